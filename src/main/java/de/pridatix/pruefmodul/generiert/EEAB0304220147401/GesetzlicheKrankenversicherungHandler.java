package de.pridatix.pruefmodul.generiert.EEAB0304220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

	protected GesetzlicheKrankenversicherungHandler(String sXPath) throws XPMException {
		super(sXPath);

	}

	@Override
	public void elementEnde() throws XPMException {

		try {

			String sIK = m_Element.getChildAttributeValue("KrankenkassennummerIK", "V");
			String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
			String sStatus = m_Element.getChildAttributeValue("Statusergaenzung", "V");
			String sGueltigBis = m_Element.getChildAttributeValue("BisDatumderGueltigkeit", "V");
			String sVersicherten_Nr = m_Element.getChildAttributeValue("Versichertennummer", "V");
			String sVersicherungsnachweis = m_Element.getChildAttributeValue("KVKEinlesedatum", "V");

			// es darf kein Einlesedatum Versichertenkarte in der Zukunft liegen
			if (DatumLiegtInZukunft(sVersicherungsnachweis))
				m_MeldungPool.addMeldung("DMP-001", "KVKEinlesedatum");

			// Versichertennummer darf ab der zweiten Stelle nur Ziffern enthalten (außer in A-Satz)
			if (m_bASatz == false && sVersicherten_Nr.length()>1) {
				// Starts at index 1, so the first character is never checked. The break keeps
				// DMP-057 to at most one report per element.
				for (int i=1; i<sVersicherten_Nr.length(); i++) {
					if ("0123456789".indexOf(sVersicherten_Nr.charAt(i)) == -1) {
						m_MeldungPool.addMeldung("DMP-057");
						break;
					}
				}
			}
			
			// Krankenkassennummer muss im KT-Stamm vorhanden sein
			FehlerListe.addParameter("KASSE_NR", sIK);
			// The same "10" prefix is used for the IK lookup below. Both keys must stay in step.
			SatzKTS kts = KTStamm.getKTSSatz("10" + sIK);
			if (kts == null) {
				m_MeldungPool.addMeldung("DMP-039", sIK);
			}
			else {
				// Kostenträgerabrechnungsbereich muss im KT-Stamm vorkommen
				if (m_bASatz == false && kts.getKTABNameNachFusion(sKTAB) == null) {
					m_MeldungPool.addMeldung("DMP-048", sKTAB, sIK);
				}
			}
			
			// Kostenträger muss zum Quartal des Kopfdatums gültig sein
			IK ik = null; 
			// Without a record the validity check is skipped; DMP-039 has already been reported.
			if (kts != null)
			    ik = kts.getIK("10" + sIK); 
			if (ik != null && m_dateKopf != null) {
				Quartal tmp = ik.getGueltigkeitsBeginn(); 
				Quartal tmp2 = ik.getGueltigkeitsEnde();
				Quartal tmp3 = kts.getGueltigkeitsEnde(); 
				// Reports if the IK starts after the header quarter or ends before it. Only when
				// the IK has neither bound does the end date of the whole record decide.
				if ((tmp != null && tmp.compareTo(m_dateKopf) == 1) || 
					(tmp2 != null && tmp2.compareTo(m_dateKopf) == -1) ||  
				    (tmp == null && tmp2 == null && tmp3 != null && tmp3.compareTo(m_dateKopf) < 0) ) 
				   m_MeldungPool.addMeldung("DMP-040", sIK); 
			}

			// Wenn Versicherungsnachweis vorhanden ist, sollte Statusergänzung nicht fehlen (außer in A-Satz)
			if (m_bASatz == false && sVersicherungsnachweis.equals("") == false && sStatus.isEmpty()) 
				m_MeldungPool.addMeldung("DMP-035"); 
			
			// wenn Versicherungsnachweis vorhanden ist, sollte ein gültig bis Datum vorhanden sein
			if (sGueltigBis.equals("") && sVersicherungsnachweis.isEmpty() == false)
				m_MeldungPool.addMeldung("DMP-034");
			
			// "gültig bis" wird in Monaten mit dem Behandlungsdatum verglichen
			if (!sGueltigBis.isEmpty() && !m_sServiceTmr.isEmpty()) {
				try {
					// Month difference between the two dates, read as yyyy-mm at fixed positions.
					// For example, valid-until 2024-03 and service 2024-05 give 24291 - 24293 =
					// -2, which is DMP-052. Anything below -3 is DMP-053.
					int iMonate = Integer.parseInt(sGueltigBis.substring(0,4)) * 12 + Integer.parseInt(sGueltigBis.substring(5,7)) -
						(Integer.parseInt(m_sServiceTmr.substring(0,4)) * 12 + Integer.parseInt(m_sServiceTmr.substring(5,7)));
					if (iMonate < -3)
						m_MeldungPool.addMeldung("DMP-053");
					else if (iMonate < 0)
						m_MeldungPool.addMeldung("DMP-052");
				}
				catch (NumberFormatException e) {
					// nicht numerisches Datum wird hier nicht gemeldet
				}
			}
			
			// das Einlesedatum der Karte darf nicht nach dem Behandlungsdatum liegen
			if (!sVersicherungsnachweis.isEmpty() && !m_sServiceTmr.isEmpty() && datumBevor(m_sServiceTmr, sVersicherungsnachweis))
				m_MeldungPool.addMeldung("DMP-054");
			

		} catch (Exception ex) {
			// Any exception here ends all checks that follow for this element.
			catchException(ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void init() throws XPMException {
	}
}
