/*
 * A SAX handler that assembles SatzKTS records from the cost-carrier master file and passes each
 * finished one to StammDaten.add. Each element is matched by comparing the name hash the base
 * handler provides in nHash_ against hashes computed once. A kostentraeger start opens a new
 * record, its child elements fill that record, and the kostentraeger end hands it over. ik_ is
 * non-null only between an ik start and its end, which tells whether a service_tmr belongs to the
 * IK or to the carrier.
 */
package de.pridatix.pruefmodul.stamm.KTS;

import de.pridatix.pruefmodul.stamm.EhdHandler;

import org.xml.sax.Attributes;

/**
 * Liest die Kostentraeger aus der KT-Stammdatei:
 *
 * <pre>
 * &lt;kostentraeger&gt;
 *   &lt;ktnr V="12345"/&gt;
 *   &lt;service_tmr V="..2018-06-30"/&gt;           Gueltigkeit des Kostentraegers
 *   &lt;aufnehmender_kt V="12346"/&gt;             Kostentraegernummer nach Fusion
 *   &lt;ik V="109500969"&gt;&lt;service_tmr V="2018-01-01.."/&gt;&lt;/ik&gt;
 *   &lt;ktab V="00" DN="Primaerabrechnung"/&gt;
 * &lt;/kostentraeger&gt;
 * </pre>
 */
public final class KTSStammHandler extends EhdHandler
{
    private static final int KOSTENTRAEGER_HASH = "kostentraeger".hashCode();
    private static final int KTNR_HASH = "ktnr".hashCode();
    private static final int GUELTIGKEIT_HASH = "service_tmr".hashCode();
    private static final int AUFNEHMENDER_KT_HASH = "aufnehmender_kt".hashCode();
    private static final int IK_HASH = "ik".hashCode();
    private static final int KTAB_HASH = "ktab".hashCode();

    private StammDaten stammDaten_;
    private SatzKTS satzKTS_;
    /** IK being read; null outside an ik element */
    private IK ik_;

    public KTSStammHandler(StammDaten stamm)
    {
        super(stamm.getHeader());
        stammDaten_ = stamm;
    }

    @Override
    public void startElement(String uri, String name, String qName, Attributes atts)
    {
        super.startElement(uri, name, qName, atts);

        // Body elements are handled only while the base handler is not inside the header.
        if (!bHeader_)
        {
            if (nHash_ == KOSTENTRAEGER_HASH)
            {
                // Child elements write into satzKTS_, so they must come after a kostentraeger
                // start.
                satzKTS_ = new SatzKTS();
            }
            else if (nHash_ == KTNR_HASH)
            {
                satzKTS_.setKTNr(atts.getValue("V"));
            }
            else if (nHash_ == GUELTIGKEIT_HASH)
            {
                // A service_tmr inside an open ik element sets that IK's validity; anywhere else
                // it sets the carrier's.
                if (ik_ != null)
                    ik_.setGueltigkeit(atts.getValue("V"));
                else
                    satzKTS_.setGueltigkeit(atts.getValue("V"));
            }
            else if (nHash_ == AUFNEHMENDER_KT_HASH)
            {
                satzKTS_.setAufnehmenderKTNr(atts.getValue("V"));
            }
            else if (nHash_ == IK_HASH)
            {
                ik_ = new IK(atts.getValue("V"));
                // The IK is added at its start tag, so a nested service_tmr changes the object
                // already in the record's list.
                satzKTS_.addIK(ik_);
            }
            else if (nHash_ == KTAB_HASH)
            {
                // Maps the KTAB key V to its name DN; a repeated key replaces the earlier name.
                satzKTS_.addKTAB(atts.getValue("V"), atts.getValue("DN"));
            }
        }
    }

    @Override
    public void endElement(String uri, String name, String qName)
    {
        super.endElement(uri, name, qName);

        if (nHash_ == IK_HASH)
        {
            // Clearing ik_ makes a later service_tmr in the same kostentraeger apply to the
            // carrier again.
            ik_ = null;
        }
        else if (nHash_ == KOSTENTRAEGER_HASH)
        {
            // The IK index is built here, so all ik elements must lie inside kostentraeger.
            stammDaten_.add(satzKTS_);
        }
    }
}
