/*
 * Holds the EBM master file as an EhdHeader plus a map from GNR number to entry. unmarshal hands
 * this object to EBMStammHandler, and getHeader exposes the header it fills.
 */
package de.pridatix.pruefmodul.stamm.EBM;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.EingabeDatei;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.util.HashMap;

/**
 * Repraesentiert die GO-Stammdatei (EBM): die Gebuehrenordnungspositionen nach ihrer Nummer.
 */
public class StammDaten extends EingabeDatei
{
    protected static final long serialVersionUID = 207L;

    private EhdHeader header_ = new EhdHeader();
    /** GNR -> Eintrag; a repeated number replaces the earlier entry */
    private HashMap<String, Gnr> gnrListe_ = new HashMap<String, Gnr>();

    public StammDaten(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize)
            throws XPMException
    {
        super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);

        // Parsing runs only for a positive nSerialize and when the superclass marked the file
        // valid.
        if ((nSerialize > 0) && (m_bValid == true))
            unmarshal();
    }

    @Override
    protected void unmarshal() throws XPMException
    {
        unmarshal(new EBMStammHandler(this));
    }

    public EhdHeader getHeader()
    {
        return header_;
    }

    public void add(Gnr gnr)
    {
        gnrListe_.put(gnr.getId(), gnr);
    }

    @Override
    protected void clearData() throws XPMException
    {
        // Unlike the AV variant, the header is replaced as well, so a reference taken earlier from
        // getHeader keeps the old values.
        header_ = new EhdHeader();
        gnrListe_.clear();
    }

    @Override
    protected void copyData(EingabeDatei eingabe) throws XPMException
    {
        StammDaten other = (StammDaten) eingabe;
        // Header and map are shared with the target by reference, not copied.
        other.header_ = header_;
        other.gnrListe_ = gnrListe_;
    }
}
