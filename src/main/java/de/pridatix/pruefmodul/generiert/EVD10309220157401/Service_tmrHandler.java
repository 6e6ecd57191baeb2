/*
 * Reads the V attribute of the service_tmr element when it closes, checks it as a date with
 * pruefeDatum, and stores the result in the inherited dateDoku_ as the documentation's creation
 * date. elementStart and init do nothing.
 */
package de.pridatix.pruefmodul.generiert.EVD10309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Der Handler für Prüfungen im Element „service_tmr“
 */
public class Service_tmrHandler
    extends Clinical_document_headerHandler
{

    /**
     * Konstruktor
     */
    protected Service_tmrHandler(String sElementname)
        throws XPMException
    {
        super(sElementname);
    }

    @Override
    public void elementStart()
        throws XPMException
    {
    }

    @Override
    public void elementEnde()
        throws XPMException
    {

        try {
            // ermittelt das Erstellungsdatum der Dokumentation
            dateDoku_ =
                pruefeDatum(m_Element.getAttributeValue("V"),
                    "Datum der Erstellung (service_tmr)", false);
        } catch (Exception e) {
            // An exception from the date check is reported through catchException rather than
            // thrown.
            catchException(e, "Service_tmrHandler", "Prüfung");
        }
    }

    @Override
    public void init()
        throws XPMException
    {
    }
}
