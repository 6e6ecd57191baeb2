package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * 
 * Diese Klasse beinhaltet die programmtechnische Behandlung des "Clinical_document_header"
 * 
 * Pruefmodul
 *
 */	
public class Clinical_document_headerHandler extends LeveloneHandler 
{
	/** Versichertennummer des Patienten */
	protected static String sPatientenNr_ = "";
	
	/** Root der Dokument-ID */
	protected static String sDokumentIdRT_ = "";
	
	/** Root der Patienten-ID */
	protected static String sPatientenIdRT_ = "";
	
	/** BS-Nummer des Arztes */
	protected static String sBSNr_ = "";
	
	/** LANR des Arztes */
	protected static String sLANr_ = "";
	
	/** Geschlecht des Patienten */
	protected static String sGeschlecht_ = "";
	
	/** Konstanten fuer Parametername in der Ausgabe */
	protected static final String LANR = "lebenslange Arztnummer (LANR)";
	protected static final String BSNR = "Betriebsstättennummer (BSNR)";

	/**
	 * Konstruktor
	 * @param name
	 */
	protected Clinical_document_headerHandler(final String name) throws XPMException{
		super(name);
		m_bStartEvent = true;
	}

	/**
	 *  Pruefung bei Elementbeginn
	 */
	public void elementStart() throws XPMException
	{
		// Clears all static header fields at the start of each header, so values from an earlier
		// document cannot leak into this one.
		init();
		
		try{ 	
			FehlerListe.newGroup("Header");
		}catch(Exception e)
		{
			catchException(e, "Clinical_document_headerHandler", "Initialisierung");
		}
	 
	}

	/**
	 * Pruefung bei Elementende
	 */
	public void elementEnde() throws XPMException
	{
		try{ 	
			//Fall: Patientennummer nicht angegeben
			if(sPatientenNr_.length() == 0){
				m_MeldungPool.addMeldung("HKS-H01");
			//	Fall: Patientennummer zu lang
			} else if(sPatientenNr_.length() > 8){
				m_MeldungPool.addMeldung("HKS-H01F", sPatientenNr_);
			}
			// Wenn der/die Anwender/in keine Indiaktions-Informationen angegeben hat, wird eine Warnung ausgegeben.
			if (nIndikation_ == 0)
			{
				m_MeldungPool.addMeldung("HKS-H10a");
			}

			// Wenn keine LANR angegeben wurde, wird ein Fehler ausgegeben
			if(sLANr_.length() == 0){
				m_MeldungPool.addMeldung("HKS-FEHL", LANR);
			// Wenn die LANR nicht genau 9 Stellen lang ist, wird ein Fehler ausgegeben.
			} else if(sLANr_.length() != 9){
				m_MeldungPool.addMeldung("HKS-LEN", sLANr_, LANR);
			} else{
				// The returned value is not kept. The call is made only for its check of the
				// nine-digit string.
				getLong(sLANr_, LANR);
			}
			
			if(sBSNr_.length() == 0){
				m_MeldungPool.addMeldung("HKS-FEHL", BSNR);
			} else if(sBSNr_.length() != 9){
				m_MeldungPool.addMeldung("HKS-LEN", sBSNr_, BSNR);
			} else{
				getLong(sBSNr_, BSNR);
		//		Ist der sDokumentIdRt von der sBSNr abweicht, wird ein Fehler ausgegeben
				if(sDokumentIdRT_.equals(sBSNr_) != true){
					m_MeldungPool.addMeldung("HKS-H11", sBSNr_, sDokumentIdRT_);
				}
		//		Ist der sPatienteIDRT von der sBSNr abweicht, wird ein Fehler ausgegeben
				if(sPatientenIdRT_.equals(sBSNr_) != true){
					m_MeldungPool.addMeldung("HKS-H11a", sBSNr_, sPatientenIdRT_);
				}
			}
			//		Ist der sPatienteIDRT von der sDokumentIdRT abweicht, wird ein Fehler ausgegeben
			if(sDokumentIdRT_.equals(sPatientenIdRT_) != true){
				m_MeldungPool.addMeldung("HKS-H11b", sDokumentIdRT_, sPatientenIdRT_);
			}
			if(sGeschlecht_.length() == 0){
				m_MeldungPool.addMeldung("HKS-FEHL", "Geschlecht");
			}
		}catch(Exception e)
		{
			catchException(e, "Clinical_document_headerHandler", "Prüfung");
		}
	 
	}

	/**
	 * Initialisieren
	 */
	public void init() throws XPMException
	{
		sPatientenNr_ = "";
		sDokumentIdRT_ = "";
		sPatientenIdRT_ = "";
		sBSNr_ = "";
		sLANr_ = "";
		sGeschlecht_ = "";
	}
}
