package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Reads the examination date when the element closes.
 */
public class Service_tmrHandler extends Clinical_document_headerHandler
{
	/**
	  * Standardkonstruktor.
	  * @param xPath XPath, für den der Handler erzeugt wird.
	  */
	protected Service_tmrHandler(String xPath) throws XPMException
	{
		super(xPath);
	}

	/**
	  * Methode wird beim Start des Elements aufgerufen.
	  */
	public void elementStart() throws XPMException
	{
	}

	/**
	  * Methode wird beim Ende des Elements aufgerufen.
	  */
	public void elementEnde() throws XPMException
	{
		try
		{
			// Expects yyyy-MM-dd. With bWarnung false, a future date is an HKS-ZEIT error rather
			// than a warning. An empty value leaves dateDoku_ null.
			dateDoku_ = pruefeDatum(m_Element.getAttributeValue(V), "Untersuchungsdatum", false);
		}
		catch (Exception e)
		{
			catchException(e, "Service_tmrHandler", "Prüfung");
		}
	}

	/**
	  * Initialisierung
	  */
	public void init() throws XPMException
	{
	}
}
