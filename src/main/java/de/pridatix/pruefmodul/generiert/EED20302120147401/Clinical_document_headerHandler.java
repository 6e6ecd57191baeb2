package de.pridatix.pruefmodul.generiert.EED20302120147401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für das Element <clinical_document_header>.
 */
public class Clinical_document_headerHandler extends LeveloneHandler
{
  /** Hält die zugeordnete DMP-Fallnummer */
  protected static String sDMPFallNr_ = "";
  
  /** Hält die zugeordnete Dokument-ID laut Root */
  protected static String sDokumentIdRT_ = "";
	  
  /** Hält den Namen des Patienten */
  protected static String sName_ = "";
	
  /**
   * Konstruktor 
   * @param sName Name des zugeh. Elements
   * @throws XPMException
   */
	protected Clinical_document_headerHandler(String sName) throws XPMException	
	{
		super(sName);
		m_bStartEvent = true;
	}
	
	/**
	 * Start-Tag: initialisiert die Flags und legt die Fehlergruppe an.
	 */
	public void elementStart() throws XPMException {
		// The reset runs outside the try, so it happens even if opening the group fails.
		init();
		try
		{
		  FehlerListe.newGroup("Header");
		}
	  catch (Exception e)
	  {
	  	catchException(e, "Clinical_document_headerHandler", "Initialisierung");
	  }
	}	
	
	/**
	 * Prüft die DMP-Fallnummer, den Namen des Patienten sowie BSNr, LANR und
	 * Krankenhaus-IK gegen die Kennungen des Patienten und des Dokuments
	 */
	public void elementEnde() throws XPMException {
		// The case number must not be empty and may have at most 7 characters. Exactly 7
		// characters are accepted.
		try
		{
		  // Hier wird die DMP-Nummer des Patienten (Fallnummer) geprüft.
      if (sDMPFallNr_.length() == 0)
        m_MeldungPool.addMeldung("DM2-A01");
      else if (sDMPFallNr_.length() > 7)
      	m_MeldungPool.addMeldung("DM2-A01F", sDMPFallNr_);
      
      // Commas count as blanks, so a name of only ", " is treated as missing.
      if (sName_.replace(',',' ').trim().length() == 0)
        m_MeldungPool.addMeldung("DM2-A02");
        
      // Prüfung der Kennungen auf Korrektheit und Gültigkeit
      if (sBSNr_.length() > 0) {
      	// BSNr, LANR and hospital IK may not all appear together.
      	if (sLANr_.length() > 0 && sKrankenhausIK_.length() > 0)
      	  m_MeldungPool.addMeldung("DM2-A08");
      	// Die BSNr muss überall gleich sein
      	if (!sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.length() == 0)
      	  m_MeldungPool.addMeldung("DM2-A07a", sBSNr_, sPatientenIdRT_);
      	// BSNr is compared with the root IDs only when no hospital IK is given. With both present,
      	// the combined check further down applies.
      	if (!sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.length() == 0)
      	  m_MeldungPool.addMeldung("DM2-A07b", sBSNr_, sDokumentIdRT_);
      	// A BSNr requires a LANR.
      	if (sLANr_.length() == 0)
      	  m_MeldungPool.addMeldung("DM2-A07c");
      }
      else if (sKrankenhausIK_.length() > 0) {
      	if (!sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.length() == 0)
      	  m_MeldungPool.addMeldung("DM2-A08a", sKrankenhausIK_, sPatientenIdRT_);
      	if (!sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.length() == 0)
      	  m_MeldungPool.addMeldung("DM2-A08b", sKrankenhausIK_, sDokumentIdRT_);
      	// The hospital IK must have exactly 9 characters.
      	if (sKrankenhausIK_.length() != 9) 
      	  m_MeldungPool.addMeldung("DM2-IK2", sKrankenhausIK_);
      }
      // Sind BSNr und Krankenhaus-IK angegeben, muss eine davon zu den Kennungen passen
      if (sBSNr_.length() > 0 && sKrankenhausIK_.length() > 0) {
      	// With both BSNr and IK present, one match among the four comparisons is enough.
      	if (!sBSNr_.equals(sPatientenIdRT_) && !sBSNr_.equals(sDokumentIdRT_) &&
      			!sKrankenhausIK_.equals(sPatientenIdRT_) && !sKrankenhausIK_.equals(sDokumentIdRT_))
      	  m_MeldungPool.addMeldung("DM2-A07e", sBSNr_, sKrankenhausIK_);
      }
      // A LANR without a BSNr is reported.
      if (sLANr_.length() != 0 && sBSNr_.length() == 0)
      	m_MeldungPool.addMeldung("DM2-A07d");
      // At least one of the three identifiers must be present.
      if (sKrankenhausIK_.length() == 0 && sLANr_.length() == 0 && sBSNr_.length() == 0)
      	m_MeldungPool.addMeldung("DM2-A08c");
	  }
	  catch (Exception e)
	  {
	  	catchException(e, "Clinical_document_headerHandler", "Pr\u00fcfung");
	  }
	}	
	
	/**
	 * Initialisiert die Flags
	 * @throws XPMException
	 */
	public void init() throws XPMException {
		// Only these three values are reset per header.
		sDMPFallNr_ = "";
		sDokumentIdRT_ = "";
		sName_ = "";
	}
}
