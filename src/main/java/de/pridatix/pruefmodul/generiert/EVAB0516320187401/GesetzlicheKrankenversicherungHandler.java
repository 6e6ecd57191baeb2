package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks the statutory insurance block once its element has ended. An unexpected exception stops
 * the remaining checks for this element.
 */
public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

	protected GesetzlicheKrankenversicherungHandler(String sName) throws XPMException {
		super(sName);
	}

	@Override
	public void init() throws XPMException {
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			String kvkVorhanden = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");

			String kvkAbr = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");

			String versEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");

			String versVersichertennummer = m_Element.getChildAttributeValue("Versichertennummer", "V");

			String versEinlesedatum = m_Element.getChildAttributeValue("Einlesedatum", "V");

			String versBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");

			// DMP-078 has its own catch, so a failure inside it does not skip the checks below.
			pruefeVknrBeiKVKFallUndFallNach414(
			   versEinlesedatum,
	           m_Element.getChildAttributeValue("Versichertennummer", "V"),
	           m_Element.getChildAttributeValue("AbrechnungsVKNR", "V"));

			// DMP-077 is also wrapped in its own catch.
			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(versEnde, versEinlesedatum, versBeginn);

			// Fehlermeldung, wenn das Einlesedatum in der Zukunft liegt
			if (DatumLiegtInZukunft(versEinlesedatum))
			   if (!isDateTestDeactivated) {
				  m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");
	           }

			/* ------------------------------------------------------------------------- */
			// Versichertennummer darf ab der zweiten Stelle nur Zahlen enthalten
			if ((m_bASatz == false) && (versVersichertennummer.length()>1)) {
				// The first character may be anything and only the following ones must be digits.
				// For example, "A123456789" passes and "A12X45" gives DMP-057. The check is
				// skipped when an A-Satz exists.
				String zahlen = "0123456789";
				boolean gefunden = false;
				for (int j = 1; j < versVersichertennummer.length(); j++)
					if (zahlen.indexOf(versVersichertennummer.charAt(j)) == -1)
					{ // Zeichen ist keine Zahl
						gefunden = true;
						break;
					}
				if (gefunden)
					m_MeldungPool.addMeldung("DMP-057");
			}

			/* ------------------------------------------------------------------------- */
			FehlerListe.addParameter("KASSE_NR", kvkVorhanden);
			// An unknown Kassennummer gives DMP-039 and skips both the Abrechnungsbereich check
			// and the IK validity check.
			SatzKTS ktsSatz = KTStamm.getKTSSatz(kvkVorhanden);
			if (ktsSatz == null)
			{ // die Kassennummer ist nicht bekannt
				m_MeldungPool.addMeldung("DMP-039", kvkVorhanden);
			}
			else
			{
				if ((m_bASatz == false) && (ktsSatz.getKTABNameNachFusion(kvkAbr) == null)) // Kassenabrechnungsbereich wird nur ohne A-Satz geprüft
				{ // der angegebene Kassenabrechnungsbereich ist nicht bekannt
					m_MeldungPool.addMeldung("DMP-048", kvkAbr, kvkVorhanden);
				}
			}

			/* ------------------------------------------------------------------------- */
			// Gültigkeit der IK im KTS zum Quartal des Kopfdatums prüfen
			if(ktsSatz != null) {
				IK kvkIK = ((SatzKTS)ktsSatz).getIK(kvkVorhanden);
				if(kvkIK != null) { // Wenn kvkIK nicht existent, kann Quartalsvergleich entfallen
					// Without a header date no quartal comparison is possible, so DMP-040 cannot
					// be raised.
					if(m_dateKopf != null) {
						Quartal ikGueltigAb = kvkIK.getGueltigkeitsBeginn();
						Quartal ikGueltigBis = kvkIK.getGueltigkeitsEnde();
						Quartal ktsGueltigBis = ((SatzKTS)ktsSatz).getGueltigkeitsEnde(); // DMP-040: Gilt, wenn IK-Satz explizite Gültigkeit hat oder ganzer KTS-Satz nicht gültig ist
						SatzKTS ktsNachfolgersatz = ((SatzKTS)ktsSatz).getAufnehmenderKT(); // DMP-040: entfällt bei ungültigem KTS-Satz, wenn aufnehmender KT angegeben ist

						// DMP-040 is raised in three cases: the IK starts after the header date,
						// the IK ends before it, or the IK has no range of its own while the whole
						// KTS record ended before the header date with no absorbing Kostenträger.
						if (  (ikGueltigAb != null && ikGueltigAb.compareTo(m_dateKopf) == 1) || 
						   	  (ikGueltigBis != null && ikGueltigBis.compareTo(m_dateKopf) == -1)  || // IK ist ungültig
						   	  (ikGueltigAb == null && ikGueltigBis == null && ktsGueltigBis != null && ktsGueltigBis.compareTo(m_dateKopf) < 0 && ktsNachfolgersatz == null))

						{ // IK ist zum Abrechnungszeitpunkt ungültig
						   m_MeldungPool.addMeldung("DMP-040", kvkVorhanden);
	    	               }
						}
					 }
				  }

			/*-------------------------------------------------------------------------*/
			// DMP-052: Versichertenkarte muss gültig zum Schluss vorherigen Quartal sein
			if ((versEnde.isEmpty() == false) && (m_sServiceTmr.isEmpty() == false))
			{
			  // A non-numeric year or month is ignored here. A string shorter than seven
			  // characters throws outside this catch and ends in catchException.
			  try
			  {
				// Turns yyyy-MM into a running month count: "2018-03" gives 2018*12+3 = 24219.
				// Against a service date in "2018-07" (24223) the diff is -4, which gives DMP-053.
				// A diff of -1 to -3 gives DMP-052, and 0 or more is accepted.
				int ende = Integer.parseInt(versEnde.substring(0, 4)) * 12 + Integer.parseInt(versEnde.substring(5, 7));
				int tmr = Integer.parseInt(m_sServiceTmr.substring(0, 4)) * 12 + Integer.parseInt(m_sServiceTmr.substring(5, 7));
				int diff = ende - tmr;
				if (diff < -3)
					m_MeldungPool.addMeldung("DMP-053"); // Versichertenkarte nicht zum aktuellen und drei vorhergehenden Quartal gültig
				else if (diff < 0)
				 	m_MeldungPool.addMeldung("DMP-052"); // Versichertenkarte nicht zum Schluss des vorherigen Quartals gültig
			  }
			  catch (NumberFormatException e) {}
			}

			/* ------------------------------------------------------------------------- */
			// DMP-054: Versichertenkarte muss bei Behandlungsfall eingelesen sein
			if (!versEinlesedatum.isEmpty() && !m_sServiceTmr.isEmpty() && datumBevor(m_sServiceTmr, versEinlesedatum))
				m_MeldungPool.addMeldung("DMP-054");

			/* ------------------------------------------------------------------------- */
			// plausible DMP-Kennzeichnung
			String kennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
			// An empty value only warns (DMP-002W). A non-empty value missing from the table is
			// reported as DMP-101.
			if (kennzeichnung.isEmpty())
				m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung"); // Element fehlt
			else if (DMPTabelle.getKey(kennzeichnung) == null)

				m_MeldungPool.addMeldung("DMP-101", kennzeichnung, "DMP_Kennzeichnung"); // ungültiger Wert

			/* ------------------------------------------------------------------------- */
			// plausible Besondere Personengruppe
			String personengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
			if (personengruppe.isEmpty())
				m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe"); // Element ist nicht vorhanden
			else if (PersonenGruppeTabelle.getKey(personengruppe) == null)
				m_MeldungPool.addMeldung("DMP-101", personengruppe, "BesonderePersonengruppe"); // ungültiger Wert

			/* ------------------------------------------------------------------------- */
			// plausible WOP
            String wop = m_Element.getChildAttributeValue("WOP", "V");
            // WOP is optional: an empty value is not reported, only an unknown one.
            if ((wop.isEmpty() == false) && (WOPTabelle.getKey(wop) == null))
                m_MeldungPool.addMeldung("DMP-100", wop, "WOP"); // Wert nicht plausibel

			/* ------------------------------------------------------------------------- */
			// DMP-075: Krankenhaus-IK, LANR und BSNR dürfen nicht alle gleichzeitig gefüllt sein
			if ((m_sKrankenhausIK != null) && (m_sProviderIdBSNR != null) && (m_sProviderIdLANR != null))
				m_MeldungPool.addMeldung("DMP-075");
		}
		catch (Exception e)
		{
			// Reports the exception without rethrowing, so later elements are still checked.
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}

// ----------------------------------------------------------------------------------------
// --- Methode DMP-078

	/* Der Fall kommt von einer KVK (Versichertennummer beginnt mit einer Ziffer) und das Einlesedatum ist nach 31.12.2014 und die
	 * Stellen 3 bis 5 der Abrechnungs-VKNR liegen im Bereich 000-799.
	 */
	 public void pruefeVknrBeiKVKFallUndFallNach414(String einleseDat, String versichertennummer, String abrechnungsVknr) throws Exception
	 {
	    try
	    {
		   // Counts as KVK case only when the Versichertennummer has at least two characters and
		   // starts with a digit.
		   boolean von_KVK=false;
	  	   if((versichertennummer!=null) && (versichertennummer.length()>1) && (versichertennummer.substring(0,1).matches("[0-9]")))
		      von_KVK=true;

		   Date einlesedatum = null;
		   boolean nachStichtag = false;
		   if ((einleseDat != null) && (einleseDat.isEmpty() == false))
		      einlesedatum = getDatum(einleseDat, "Einlesedatum");

		   if((einlesedatum!=null) && (einlesedatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31"))))
		      nachStichtag = true;

		   if((abrechnungsVknr!=null) && (abrechnungsVknr.length()>=5))
		   {
	          int letzteStellen=0;
		      // Uses positions 3 to 5 (indices 2 to 4): "10345" gives 345, which is below 800 and
		      // so gives DMP-078 if the other two conditions hold. A null or shorter VKNR skips
		      // the check.
		      letzteStellen= getInt(abrechnungsVknr.substring(2,5), "AbrechnungsVKNR");
	          if (von_KVK && nachStichtag && letzteStellen<800)
		         m_MeldungPool.addMeldung("DMP-078");
		   }
	    }
	 	catch (Exception e)
	 	{
		   catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}
	 }

// ----------------------------------------------------------------------------------------
// --- Methode DMP-077

	 public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String versEnde, String einlesedatum, String versBeginn) throws Exception
	 {
	    try {
		   // Only runs without an A-Satz and only when all three dates are present.
		   if (m_bASatz == false && !versEnde.isEmpty() && !einlesedatum.isEmpty() && !versBeginn.isEmpty())
	        {
		   	   Date currentDateVersEnde = getDatum(versEnde, "VersicherungsschutzEnde");
		   	   Date currentDateEinlesedatum  = getDatum(einlesedatum, "Einlesedatum");
		   	   // Versicherungsschutzbeginn wird nur auf gültiges Datum geprüft
		   	   getDatum(versBeginn, "Versicherungsschutzbeginn");

			   // DMP-077 is raised when coverage ended strictly before the card was read; equal
			   // dates do not trigger it.
			   if ((currentDateEinlesedatum  != null) && (currentDateVersEnde != null) && (currentDateVersEnde.before(currentDateEinlesedatum)))
				  m_MeldungPool.addMeldung("DMP-077");
	    	}

	    }	catch (Exception e) {
		 catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
	    }
	 }

}
