/*
 * Loads the postcode master file into a map from postcode to place and answers lookups by
 * postcode. An anonymous EhdHandler fills the header and stores each plz element found outside the
 * header. The constructor reads the file only when nSerialize is positive and the base class
 * marked the input valid. clearData empties the data, and copyData shares the same objects with
 * another instance.
 */
package de.pridatix.pruefmodul.stamm.PLZ;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.EingabeDatei;
import de.pridatix.pruefmodul.stamm.EhdHeader;
import de.pridatix.pruefmodul.stamm.EhdHandler;

import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Repraesentiert die PLZ-Stammdatei: Postleitzahl -> Ort, aus Elementen
 * &lt;plz V="10115" DN="Berlin"/&gt; im Rumpf einer EHD-Datei.
 */
public class StammDaten extends EingabeDatei
{
    protected static final long serialVersionUID = 207L;

    private EhdHeader header_ = new EhdHeader();
    private HashMap<String, String> orte_ = new HashMap<String, String>();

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
        unmarshal(new EhdHandler(header_)
        {
            // The hash is computed once per handler instance and compared with the current
            // element's hash.
            private final int PLZ_HASH = "plz".hashCode();

            @Override
            public void startElement(String uri, String name, String qName, Attributes atts)
            {
                super.startElement(uri, name, qName, atts);
                // A repeated postcode keeps the place read last. A plz without DN stores null,
                // which a lookup cannot tell apart from an unknown postcode.
                if (!bHeader_ && nHash_ == PLZ_HASH)
                    orte_.put(atts.getValue("V"), atts.getValue("DN"));
            }
        });
    }

    /**
     * Liefert den Ort zur Postleitzahl oder null, wenn sie unbekannt ist.
     */
    public String getSatz2150(String sPLZ)
    {
        // The match is the exact string, so a postcode with surrounding spaces is not found.
        return orte_.get(sPLZ);
    }

    @Override
    protected void clearData() throws XPMException
    {
        header_ = new EhdHeader();
        orte_.clear();
    }

    @Override
    protected void copyData(EingabeDatei eingabe) throws XPMException
    {
        StammDaten other = (StammDaten) eingabe;
        // The other instance gets references to this header and map, not copies.
        other.header_ = header_;
        other.orte_ = orte_;
    }
}
