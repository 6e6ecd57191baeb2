/*
 * Turns the ICD master file into SatzICD records. The base class first updates the XPath, nHash_
 * and the header flag and fills the EhdHeader; startElement then creates a fresh SatzICD for each
 * icd element and copies the V value of each known child into it, and endElement passes the
 * finished record to StammDaten when icd closes. Elements are matched by the hash code of their
 * local name, so the order of the children inside icd does not matter.
 */
package de.pridatix.pruefmodul.stamm.ICD;

import de.pridatix.pruefmodul.stamm.EhdHandler;

import org.xml.sax.Attributes;

/**
 * Liest die ICD-Codes aus der ICD-Stammdatei; jede Angabe steht im Attribut V:
 *
 * <pre>
 * &lt;icd&gt;
 *   &lt;code V="N40"/&gt; &lt;primaercode V="j"/&gt;
 *   &lt;geschlecht V="M"/&gt; &lt;geschlecht_fehlerart V="m"/&gt;
 *   &lt;alter_von V="0.28"/&gt; &lt;alter_bis V="124"/&gt; &lt;alter_fehlerart V="k"/&gt;
 *   &lt;selten V="n"/&gt; &lt;mit_inhalt V="j"/&gt;
 * &lt;/icd&gt;
 * </pre>
 */
public final class ICDStammHandler extends EhdHandler
{
    private static final int ICD_HASH = "icd".hashCode();
    private static final int CODE_HASH = "code".hashCode();
    private static final int PRIMAER_HASH = "primaercode".hashCode();
    private static final int GESCHLECHT_HASH = "geschlecht".hashCode();
    private static final int GESCHLECHT_FEHLER_HASH = "geschlecht_fehlerart".hashCode();
    private static final int ALTER_VON_HASH = "alter_von".hashCode();
    private static final int ALTER_BIS_HASH = "alter_bis".hashCode();
    private static final int ALTER_FEHLER_HASH = "alter_fehlerart".hashCode();
    private static final int SELTEN_HASH = "selten".hashCode();
    private static final int MIT_INHALT_HASH = "mit_inhalt".hashCode();

    private StammDaten stammDaten_;
    /**
     * Children write into this record, so each of them must come after an icd start tag.
     */
    private SatzICD satzICD_;

    public ICDStammHandler(StammDaten stamm)
    {
        super(stamm.getHeader());
        stammDaten_ = stamm;
    }

    @Override
    public void startElement(String uri, String name, String qName, Attributes atts)
    {
        super.startElement(uri, name, qName, atts);

        // Elements inside header were handled by the base class and must not reach the record
        // branches.
        if (bHeader_)
            return;

        // Read once for every branch; an absent attribute gives null, which is handed to the
        // setter as is.
        String sValue = atts.getValue("V");
        if (nHash_ == ICD_HASH)
            satzICD_ = new SatzICD();
        else if (nHash_ == CODE_HASH)
            satzICD_.setCode(sValue);
        else if (nHash_ == PRIMAER_HASH)
            satzICD_.setPrimaerCode(sValue);
        else if (nHash_ == GESCHLECHT_HASH)
            satzICD_.setGeschlecht(sValue);
        else if (nHash_ == GESCHLECHT_FEHLER_HASH)
            satzICD_.setGeschlechtFehlerArt(sValue);
        else if (nHash_ == ALTER_VON_HASH)
            satzICD_.setUntereAltersGrenze(sValue);
        else if (nHash_ == ALTER_BIS_HASH)
            satzICD_.setObereAltersGrenze(sValue);
        else if (nHash_ == ALTER_FEHLER_HASH)
            satzICD_.setAlterFehlerArt(sValue);
        else if (nHash_ == SELTEN_HASH)
            satzICD_.setSelten(sValue);
        else if (nHash_ == MIT_INHALT_HASH)
            satzICD_.setMitInhalt(sValue);
    }

    @Override
    public void endElement(String uri, String name, String qName)
    {
        super.endElement(uri, name, qName);

        // The base endElement has just set nHash_ to the closing name, so the record is added only
        // when icd closes, after all its children.
        if (nHash_ == ICD_HASH)
            stammDaten_.add(satzICD_);
    }
}
