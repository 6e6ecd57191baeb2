package de.pridatix.pruefmodul.stamm;

import de.pridatix.pruefmodul.parser.XMLHandler;

import org.xml.sax.Attributes;

/**
 * Basis der SAX-Handler fuer Stammdateien im EHD-Format. Liest den Kopf (Element header) in den
 * EhdHeader und fuehrt fuer die ableitenden Handler den XPath, den Hash des aktuellen
 * Elementnamens und das Kennzeichen, ob das Element im Kopf liegt.
 *
 * <pre>
 * &lt;ehd&gt;
 *   &lt;header&gt;
 *     &lt;document_type_cd V="KTS"/&gt;
 *     &lt;interface_nm V="KTS" SV="1.00"/&gt;
 *     &lt;service_tmr V="2018-10-01..2018-12-31"/&gt;
 *     &lt;origination_dttm V="2018-09-14"/&gt;
 *     &lt;provider V="KBV"/&gt;
 *   &lt;/header&gt;
 *   &lt;body&gt; ... &lt;/body&gt;
 * &lt;/ehd&gt;
 * </pre>
 */
public abstract class EhdHandler extends XMLHandler
{
    private static final int HEADER_HASH = "header".hashCode();
    private static final int DOKUMENT_TYP_HASH = "document_type_cd".hashCode();
    private static final int INTERFACE_HASH = "interface_nm".hashCode();
    private static final int ZEITRAUM_HASH = "service_tmr".hashCode();
    private static final int DATUM_HASH = "origination_dttm".hashCode();
    private static final int PROVIDER_HASH = "provider".hashCode();

    /** true zwischen Beginn und Ende des Elements header */
    protected boolean bHeader_;
    /** Hash des Namens des Elements, das gerade beginnt oder endet */
    protected int nHash_;
    /** XPath des aktuellen Elements, z.B. /ehd/body/kostentraeger_liste/kostentraeger */
    protected String sXPath_ = "";

    private EhdHeader header_;

    public EhdHandler(EhdHeader header)
    {
        header_ = header;
    }

    @Override
    public void startElement(String uri, String name, String qName, Attributes atts)
    {
        sValue_.delete();
        sXPath_ = sXPath_ + '/' + name;
        nHash_ = name.hashCode();

        if (nHash_ == HEADER_HASH)
        {
            bHeader_ = true;
        }
        else if (bHeader_)
        {
            if (nHash_ == DOKUMENT_TYP_HASH)
                header_.setDokumentTyp(atts.getValue("V"));
            else if (nHash_ == INTERFACE_HASH)
                header_.setInterfaceVersion(atts.getValue("SV"));
            else if (nHash_ == ZEITRAUM_HASH)
                header_.setGueltigkeit(atts.getValue("V"));
            else if (nHash_ == DATUM_HASH)
                header_.setDatum(atts.getValue("V"));
            else if (nHash_ == PROVIDER_HASH)
                header_.setProvider(atts.getValue("V"));
        }
    }

    @Override
    public void endElement(String uri, String name, String qName)
    {
        nHash_ = name.hashCode();
        sXPath_ = sXPath_.substring(0, sXPath_.lastIndexOf('/'));

        if (nHash_ == HEADER_HASH)
            bHeader_ = false;
    }
}
