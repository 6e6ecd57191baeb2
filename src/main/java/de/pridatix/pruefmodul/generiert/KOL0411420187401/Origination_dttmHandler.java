/*
 * When the element closes, its V attribute is appended to sFileName_ with the hyphens removed,
 * followed by ".38a" or ".38b". The value is then parsed as the header date, and KOL-045 is
 * reported when dateDoku_ is later.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{
    protected static final String DATUM = "Kopfdatendatum";

    protected Origination_dttmHandler(String ElementName) throws XPMException
    {
        super(ElementName);
        m_bStartEvent = true; // wird für jedes Element aufgerufen
    }

    @Override
    public void init() throws XPMException
    {
    }

    @Override
    public void elementStart() throws XPMException
    {
        init();
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            m_sValue = m_Element.getAttributeValue("V");
            if (m_sValue.length() > 0)
            {
            	sFileName_.append(m_sValue.replaceAll("-", ""));
            	if (datenSatz38a_)
            		sFileName_.append(".38a");
            	else
            		sFileName_.append(".38b");
            	dateKopf_ = pruefeDatum(m_sValue, DATUM, false);
            	// The comparison is skipped if pruefeDatum returned null or if dateDoku_ is not
            	// yet set.
            	if ( (dateKopf_ != null) && (dateDoku_ != null) && dateDoku_.after(dateKopf_) )
    				m_MeldungPool.addMeldung("KOL-045");
            }
        }
        catch (Exception ex)
        {
            catchException(ex, "Origination_dttmHandler", "Prüfung");
        }
    }

} // Origination_dttmHandler
