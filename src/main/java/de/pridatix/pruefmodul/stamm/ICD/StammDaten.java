/*
 * Loads the ICD master file through ICDStammHandler into a header and a map of records keyed by
 * their code, and answers lookups by exact code. The constructor reads the file only when
 * nSerialize is positive and the base class marked the input valid. clearData resets both
 * structures, and copyData hands the same objects to another instance.
 */
package de.pridatix.pruefmodul.stamm.ICD;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.EingabeDatei;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.util.HashMap;

/**
 * Repraesentiert die ICD-Stammdatei; ein Satz wird ueber seinen ICD-Code gefunden.
 */
public class StammDaten extends EingabeDatei
{
    protected static final long serialVersionUID = 207L;

    private EhdHeader header_ = new EhdHeader();
    /** ICD-Code -> Satz; a repeated code replaces the earlier record */
    private HashMap<String, SatzICD> saetze_ = new HashMap<String, SatzICD>();

    public StammDaten(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize)
            throws XPMException
    {
        super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);

        if ((nSerialize > 0) && (m_bValid == true))
            unmarshal();
    }

    @Override
    protected void unmarshal() throws XPMException
    {
        unmarshal(new ICDStammHandler(this));
    }

    public EhdHeader getHeader()
    {
        return header_;
    }

    public void add(SatzICD satz)
    {
        // The key is whatever getCode returns; a record without a code is stored under the null
        // key.
        saetze_.put(satz.getCode(), satz);
    }

    /**
     * Liefert den Satz zum ICD-Code oder null, wenn der Code unbekannt ist.
     */
    public SatzICD getICDSatz(String sCode)
    {
        // The match is exact and case-sensitive.
        return saetze_.get(sCode);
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
        // The other instance gets references to the same header and map, not copies.
        other.header_ = header_;
        other.saetze_ = saetze_;
    }
}
