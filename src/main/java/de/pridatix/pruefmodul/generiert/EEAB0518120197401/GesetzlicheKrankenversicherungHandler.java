/*
 * Validates a GesetzlicheKrankenversicherung element once it has been read completely. elementEnde
 * reads the child V attributes and runs the checks in a fixed order: the VKNR check and the date
 * check from the two public methods, then the insured number, the cost-bearer table lookup and its
 * validity, the coverage end against the service time, the DMP and person-group codes, WOP and the
 * provider ids. Each finding is added to the shared m_MeldungPool as a DMP code. Any exception
 * stops the remaining checks and is passed to catchException rather than thrown. Several checks
 * are skipped when m_bASatz is set.
 */
package de.pridatix.pruefmodul.generiert.EEAB0518120197401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Handler for checking the XML element GesetzlicheKrankenversicherung.
 * Reads the child elements:
 * - Kostentraegerkennung
 * - KostentraegerAbrechnungsbereich
 * - VersicherungsschutzBeginn
 * - VersicherungsschutzEnde
 * - Versichertennummer
 * - Einlesedatum
 * - AbrechnungsVKNR
 * - DMP_Kennzeichnung
 * - BesonderePersonengruppe
 * - WOP
 */
public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{
    // Konstruktor
    protected GesetzlicheKrankenversicherungHandler(String sElementName) throws XPMException
	{
        super(sElementName);
    }
    
    // Versicherungsende darf nicht vor dem Einlesedatum liegen. Wenn diese Bedingung nicht erfüllt ist wird DMP-077 Meldung erzeugt.
    public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String VersEnde, String einlesedatum, String versBeginn) throws Exception
    {
    	try
        {
            if (!m_bASatz)
            {
            	// Nothing is checked unless all three values are non-empty, so a missing read-in
            	// date never raises DMP-077.
            	if (!VersEnde.isEmpty() && !einlesedatum.isEmpty() && !versBeginn.isEmpty())
            	{
            		Date dateVersEnde = getDatum(VersEnde, "VersicherungsschutzEnde");
    				Date date_einlesedatum = getDatum(einlesedatum, "Einlesedatum");
    				// The begin date goes through getDatum, but its result is not used; only the
    				// end date and the read-in date are compared.
    				getDatum(versBeginn, "Versicherungsschutzbeginn");
    				
    				// before is strict, so an end date on the same day as the read-in date raises
    				// no message.
    				if (date_einlesedatum != null && dateVersEnde != null)
    					if (dateVersEnde.before(date_einlesedatum))
    						m_MeldungPool.addMeldung("DMP-077");
                }
            } 
        }
        catch (Exception e)
        {
            catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
        }    	
    }

	// Prüft, ob bei KVK-Fall der Fall nach dem 31.12.2014 eingelesen wurde, ob die Abrechnungs-VKNR nicht kleiner 800 ist
    public void pruefeVknrBeiKVKFallUndFallNach414(String einlesedatum, String impVersichertennummer, String abrechnungsVKNR)
			       throws Exception
	{
		try
		{
			// A number counts as a KVK case only if it has more than one character and starts with
			// a digit.
			int kvk = 0;
			// KVK-Fall: Versichertennummer beginnt mit einer Ziffer
			if (impVersichertennummer != null && impVersichertennummer.length() > 1
					&& impVersichertennummer.substring(0, 1).matches("[0-9]"))
				kvk = 1;
			int fallNach311214 = 0;
			Date dateEinlesedatum = null;
			if (einlesedatum != null && !einlesedatum.isEmpty())
				dateEinlesedatum = getDatum(einlesedatum, "Einlesedatum");
			SimpleDateFormat sdfEinlese = new SimpleDateFormat("yyyy-MM-dd");
			// after is strict, so a read-in date that falls on the cutoff itself does not count as
			// a later case.
			Date dateEinlesegrenze = sdfEinlese.parse("2014-12-31");
			if (dateEinlesedatum != null && dateEinlesedatum.after(dateEinlesegrenze))
				fallNach311214 = 1;
			if (abrechnungsVKNR != null && abrechnungsVKNR.length() >= 5)
			{
				int vknr = 0;
					// Characters 2 to 4 of the VKNR are read as a number. For example, "12345"
					// gives 345, which is below 800, so DMP-078 is raised if both flags are set.
					// The length check above keeps substring(2,5) in range.
					vknr = getInt(abrechnungsVKNR.substring(2, 5), "AbrechnungsVKNR");
			   if (kvk != 0 && fallNach311214 != 0)
				{
					if (vknr < 800)
						m_MeldungPool.addMeldung("DMP-078");
				}
			}
		}
		catch (Exception e)
		{
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}
	}

	@Override
	public void elementStart() throws XPMException
	{
		// Wird bewusst leer gelassen !
	}

	@Override
	public void elementEnde() throws XPMException
	{
        try
        {
        	String kvNummer 	= m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
           	String abrechungsbereich = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");                
            String VersEnde 	= m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
            String impVersichertennummer = m_Element.getChildAttributeValue("Versichertennummer", "V");
            String einlesedatum = m_Element.getChildAttributeValue("Einlesedatum", "V");
            String versBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
            
            // Versichertennummer is read again here, and AbrechnungsVKNR is read only for this
            // call.
            pruefeVknrBeiKVKFallUndFallNach414(einlesedatum, m_Element.getChildAttributeValue("Versichertennummer", "V"), m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"));
            
            checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(VersEnde, einlesedatum, versBeginn);
            
            //Datum liegt in Zukunft ! 
            if (DatumLiegtInZukunft(einlesedatum))
            	if (!this.isDateTestDeactivated)
            		m_MeldungPool.addMeldung("DMP-001", "Einlesedatum"); 
            
            // The first character is skipped, so a leading letter is allowed. For example, "A12X"
            // fails at 'X' and raises DMP-057, and a single-character number is not checked.
            boolean numerisch = true;
            // Versichertennummer muss ab dem zweiten Zeichen numerisch sein
            if (!m_bASatz && impVersichertennummer.length() > 1)
            {
            	String zeichen = "0123456789";

            	for (int i = 1 ; i < impVersichertennummer.length(); i++)
            	{
            		if (zeichen.indexOf(impVersichertennummer.charAt(i)) == -1)
            		{
            			numerisch = false;
            			break;
            		}
            	}
            	if (!numerisch)
               		m_MeldungPool.addMeldung("DMP-057");
			}
                
        	// Registers the cost-bearer number as KASSE_NR before the table lookup and the
        	// messages that follow.
        	FehlerListe.addParameter("KASSE_NR", kvNummer);
            SatzKTS KTSSatz = KTStamm.getKTSSatz(kvNummer);
              
			// prüfe, ob Kostenträgerkennung in der KT-Tabelle enthalten ist
			if (KTSSatz == null)
			{
			   m_MeldungPool.addMeldung("DMP-039", kvNummer);
			}
			else 
			{
				// The accounting-area check is skipped in the A-Satz case, but the validity check
				// below still runs.
				if (!m_bASatz)
				{
					// Prüfe, ob es sich um eine gültige KT-Abrechnungsbereichskennung handelt
					if (KTSSatz.getKTABNameNachFusion(abrechungsbereich)==null)
					{
						m_MeldungPool.addMeldung("DMP-048", abrechungsbereich, kvNummer);
					}
				}
			   // Prüfe, ob der KT zum Zeitpunkt der Behandlung gültig ist:
			   IK ik = null;
			   if (KTSSatz != null)
				   ik = KTSSatz.getIK(kvNummer);
			   // diese Prüfung greift nur, wenn eine IK gefunden wurde 
			   // und das Kopfdatum vorhanden ist
			   if (ik != null && m_dateKopf != null)
			   {
					Quartal ikVon  = ik.getGueltigkeitsBeginn();
					Quartal ikBis  = ik.getGueltigkeitsEnde();
					Quartal ktsBis = KTSSatz.getGueltigkeitsEnde();
					// aufnehmender KT ist nur relevant, wenn die IK keinen Gültigkeitszeitraum hat
					SatzKTS aufKT = KTSSatz.getAufnehmenderKT();

					// DMP-040 is raised in three cases: the IK starts after the header date, the
					// IK ends before it, or the IK has no period at all while the KTS record ends
					// before the header date and has no receiving cost bearer.
					if (ikVon != null && ikVon.compareTo(m_dateKopf) == 1
							|| ikBis != null && ikBis.compareTo(m_dateKopf) == -1
							|| ikVon == null && ikBis == null && ktsBis != null && ktsBis.compareTo(m_dateKopf) < 0 && aufKT == null)
					{
						m_MeldungPool.addMeldung("DMP-040", kvNummer);
					}
			   }
			}

            // Differenz des Versicherungsendes zum Service-Zeitpunkt in Monaten
            if (!VersEnde.isEmpty() && !m_sServiceTmr.isEmpty())
            {
            	try
				{
					// Both values are read as yyyy-MM prefixes and turned into month counts. For
					// example, an end in month 3 and a service time in month 7 of the same year
					// give -4.
					int diffInMonate = 	(Integer.parseInt(VersEnde.substring(0, 4))) * 12 + Integer.parseInt(VersEnde.substring(5, 7)) - 
						((Integer.parseInt(m_sServiceTmr.substring(0, 4))) * 12 + Integer.parseInt(m_sServiceTmr.substring(5, 7)));
					// More than three months past the end raises DMP-053, and one to three months
					// raises DMP-052. A non-numeric part is ignored, but a value too short for
					// substring goes to the outer catch.
					if (diffInMonate < -3)  
						m_MeldungPool.addMeldung("DMP-053");
					else if (diffInMonate < 0)
						m_MeldungPool.addMeldung("DMP-052");
				}
				catch (NumberFormatException e)
				{
					// nicht numerische Datumsteile werden hier nicht gemeldet
				}
			}
            
            // Vergleich von Service-Zeitpunkt und Einlesedatum: DMP-054
            if (!einlesedatum.isEmpty() && !m_sServiceTmr.isEmpty())
            {
            	// DMP-054 is raised when datumBevor holds for the service time against the read-in
            	// date.
            	if (datumBevor(m_sServiceTmr, einlesedatum))
                   	m_MeldungPool.addMeldung("DMP-054");
        	}
            
        	// Both the DMP code and the person group are checked only outside the A-Satz case.
        	// Each goes through the same steps: a missing value raises DMP-002, a length other
        	// than 2 raises DMP-082, and a key missing from the table raises DMP-101.
        	if (!m_bASatz)
        	{
	            String dmpKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");    
	            if (dmpKennzeichnung == null || dmpKennzeichnung.isEmpty())
	            	m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
	            else
	            	if (dmpKennzeichnung.length() != 2)
                        m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
	            	else
	            		if (DMPTabelle.getKey(dmpKennzeichnung) == null)
	            			m_MeldungPool.addMeldung("DMP-101", dmpKennzeichnung, "DMP_Kennzeichnung");
            
        	String Personengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");                
            if (Personengruppe == null || Personengruppe.isEmpty())
            	m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
            else
            	if (Personengruppe.length() != 2)
                    m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
                else
            		if (PersonenGruppeTabelle.getKey(Personengruppe) == null)
            			m_MeldungPool.addMeldung("DMP-101", Personengruppe, "BesonderePersonengruppe");
            }
            
        	// WOP is checked in every case. An empty value is accepted, and a value missing from
        	// WOPTabelle raises DMP-100.
        	String WOP = m_Element.getChildAttributeValue("WOP", "V");  
        	if (!WOP.isEmpty())
        		if (WOPTabelle.getKey(WOP) == null)
        			m_MeldungPool.addMeldung("DMP-100", WOP, "WOP");

            // DMP-075 is raised only when a Krankenhaus-IK, a BSNR and a LANR are all non-null.
            if (m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null)
                m_MeldungPool.addMeldung("DMP-075");
        }
        catch (Exception e)
        {
            catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException
    {
        // nicht benötigt!        
    }

}
