package de.pridatix.pruefmodul.stamm.KTS;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.EingabeDatei;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.util.HashMap;

/**
 * Repraesentiert die KT-Stammdatei (Kostentraeger). Ein Satz wird ueber seine
 * Kostentraegernummer gefunden und, wenn die Datei mit IK-Index gelesen wird (Klasse KTS_IK),
 * auch ueber jedes seiner IKs.
 */
public class StammDaten extends EingabeDatei
{
    protected static final long serialVersionUID = 207L;

    private EhdHeader header_ = new EhdHeader();
    /**
     * Kostentraegernummer und (mit IK-Index) IK -> Satz. An IK listed by several carriers points
     * to the one read last.
     */
    private HashMap<String, SatzKTS> saetze_ = new HashMap<String, SatzKTS>();
    private boolean bIKIndex_;

    /**
     * @param bIKIndex true: die Saetze sind auch ueber ihre IKs abrufbar
     */
    public StammDaten(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize,
            boolean bIKIndex) throws XPMException
    {
        super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);
        bIKIndex_ = bIKIndex;

        if ((nSerialize > 0) && (m_bValid == true))
            unmarshal();
    }

    @Override
    protected void unmarshal() throws XPMException
    {
        unmarshal(new KTSStammHandler(this));
        // Fusionen aufloesen, sobald alle Saetze gelesen sind
        for (SatzKTS satz : saetze_.values())
        {
            if (satz.getAufnehmenderKTNr() != null)
                satz.setAufnehmenderKT(saetze_.get(satz.getAufnehmenderKTNr()));
        }
    }

    public EhdHeader getHeader()
    {
        return header_;
    }

    public void add(SatzKTS satz)
    {
        if (satz.getKTNr() != null)
            saetze_.put(satz.getKTNr(), satz);
        if (bIKIndex_)
        {
            for (String sIK : satz.getIKListe().keySet())
                saetze_.put(sIK, satz);
        }
    }

    /**
     * Liefert den Satz zur Kostentraegernummer oder zum IK, null wenn unbekannt.
     */
    public SatzKTS getKTSSatz(String sKey)
    {
        return saetze_.get(sKey);
    }

    @Override
    protected void clearData() throws XPMException
    {
        header_ = new EhdHeader();
        saetze_.clear();
    }

    @Override
    protected void copyData(EingabeDatei eingabe) throws XPMException
    {
        StammDaten other = (StammDaten) eingabe;
        other.header_ = header_;
        other.saetze_ = saetze_;
        other.bIKIndex_ = bIKIndex_;
    }
}
