package de.pridatix.pruefmodul.generiert.EED20302120147401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für das Element <document_type_cd>
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
  /**
   *  Konstruktor 
   *  @param sName Name des zugeh. Elements
   */
	protected Document_type_cdHandler(String sName) throws XPMException	
	{
		super(sName);
	}
	
	/**
	 * Start-Tag
	 */
	public void elementStart() throws XPMException {}
	
	/**
	 * Bestimmt den Dokumenten-Typ (Eingangsdokumentation/Verlaufsdokumentation)
	 */
	public void elementEnde() throws XPMException 
	{
		try
	  {
		  // The match is on a substring. If neither marker appears, bVerlaufsDoku_ keeps its
		  // previous value. EE is tested first, so a value containing both counts as an initial
		  // documentation.
		  sValue_ = m_Element.getAttributeValue("V");
		  
		  // Erkennen der Dokumentationsart
		  if (	sValue_.indexOf("EDMP_DIABETES2_EE") != -1 ) {
		    bVerlaufsDoku_ = false;
		  }
		  else if ( sValue_.indexOf("EDMP_DIABETES2_EV") != -1) {
		    bVerlaufsDoku_ = true;
		  }
		}
	  catch (Exception e)
	  {
	  	catchException(e, "Document_type_cdHandler", "Pr\u00fcfung");
	  }
	}	
	
	/**
	 * Keine Initialisierung nötig
	 * @throws XPMException
	 */
	public void init() throws XPMException {
	}
}
