/*
 * Checks the statutory health insurance data once its element closes, adding DMP messages to the
 * shared pool. The code first reads the child values. It then checks the card read date, the
 * characters of the insured number and the cost bearer found in KTStamm. For that cost bearer it
 * checks the billing area and whether its IK is valid on the header date m_dateKopf. Last come the
 * status supplement, the validity end and the card read date, compared with m_sServiceTmr. When
 * m_bASatz is true, several of these checks are skipped.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0229220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

/**
 * Handler-Klasse für gesetzlicheKrankenversicherung GesetzlicheKrankenversicherungHandler.java
 * 
 */
public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

	public void init() throws XPMException {
	}

	protected GesetzlicheKrankenversicherungHandler(String xpfad)
			throws XPMException {
		super(xpfad);
	}

	public void elementStart() throws XPMException {

	}

	@Override
	public void elementEnde() throws XPMException {
		try {

			// Felder ueber Langnamen bei den Kindelementen holen
			String sKasseNr = m_Element.getChildAttributeValue("KrankenkassennummerIK", "V");
			String sKassenverzeichniskennzeichenPlus = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
			String sKassenverzeichniskennzeichenMinus = m_Element.getChildAttributeValue("BisDatumderGueltigkeit", "V");
			String sVersichertennummer = m_Element.getChildAttributeValue("Versichertennummer", "V");
			String sStatus = m_Element.getChildAttributeValue("Statusergaenzung", "V");
			String sKVKDatum = m_Element.getChildAttributeValue("KVKEinlesedatum", "V");

			// KVK-Datum in der Zukunft ?
			if (DatumLiegtInZukunft(sKVKDatum)) {
				m_MeldungPool.addMeldung("DMP-001", "KVKEinlesedatum");
			}

			// ausser beim A-Satz nur Ziffern ab der zweiten Stelle der Versichertennummer
			if (!m_bASatz && (sVersichertennummer.length() > 1)) {
				// The loop starts at index 1, so the first character may be anything. For example,
				// "A123456789" passes, while "A12X" reports DMP-057 only once.
				for (int nSt = 1; nSt < sVersichertennummer.length(); nSt++) {
					// gueltige Ziffer ?
					if (("0123456789".indexOf(sVersichertennummer.charAt(nSt))) == -1) {
						m_MeldungPool.addMeldung("DMP-057");
						break; // eine Warnung reicht
					}
				}
			}

			SatzKTS kasse;
			IK oIK = null;

			// Kostenträger prüfen (ins Protokoll)
			FehlerListe.addParameter("KASSE_NR", sKasseNr);
			// The lookup key is "10" followed by the IK number, and the same key is used for getIK
			// below.
			kasse = KTStamm.getKTSSatz("10" + sKasseNr);

			if (kasse == null) {
				// Kostenträger-Nr. nicht gefunden
				m_MeldungPool.addMeldung("DMP-039", sKasseNr);
			}
			else {
				// Abrechnungsbereich ?
				if (!m_bASatz && (kasse.getKTABNameNachFusion(sKassenverzeichniskennzeichenPlus) == null)) {
					m_MeldungPool.addMeldung("DMP-048",
							sKassenverzeichniskennzeichenPlus, sKasseNr);
				}

				// Gilt KostenträgerIK am Doku-Datum?
				if (kasse != null) {
					oIK = kasse.getIK("10" + sKasseNr);
				}
				if (oIK != null && m_dateKopf != null) {
					Quartal beginn = oIK.getGueltigkeitsBeginn();
					Quartal ende = oIK.getGueltigkeitsEnde();
					Quartal endeSatz = kasse.getGueltigkeitsEnde();
					// DMP-040 is reported in three cases: the IK validity begins after the header
					// date (compareTo exactly 1), it ends before that date (exactly -1), or the IK
					// has no bounds and the record's own end lies before that date.
					if ((beginn != null && beginn.compareTo(m_dateKopf) == 1) ||
							(ende != null && ende.compareTo(m_dateKopf) == -1) ||
							(beginn == null && ende == null && endeSatz != null && endeSatz.compareTo(m_dateKopf) < 0)) {
						m_MeldungPool.addMeldung("DMP-040", sKasseNr);
					}
				}
			}

			// Statusergänzung fehlt trotz KVK-Einlesedatum ?
			if (!m_bASatz && !sKVKDatum.equals("") && sStatus.isEmpty()) {
				m_MeldungPool.addMeldung("DMP-035");
			}

			// Feld Bis-Datum muss ausgefüllt sein ?
			if (sKassenverzeichniskennzeichenMinus.equals("") && !sKVKDatum.equals("")) {
				m_MeldungPool.addMeldung("DMP-034");
			}


			// Gueltigkeitsende in der Vergangenheit? Warnung bei bis 3 Monaten
			// Format jjjj-mm-tt
			if (!sKassenverzeichniskennzeichenMinus.equals("") && !m_sServiceTmr.equals("")) {
				int nGueltigkeitsende;
				try {
					// Computes the gap in months as (year*12 + month) of the validity end minus
					// the same for m_sServiceTmr. For example, an end in month 1 and a service
					// date in month 5 of the same year gives -4, which reports DMP-053. An end in
					// month 3 gives -2, which reports the warning DMP-052. A gap of zero or more
					// reports nothing. Non-numeric parts are silently ignored, while strings that
					// are too short fall through to the outer catch.
					nGueltigkeitsende = Integer.parseInt(sKassenverzeichniskennzeichenMinus.substring(0, 4))
					* 12 + Integer.parseInt(sKassenverzeichniskennzeichenMinus.substring(5, 7))
					- (Integer.parseInt(m_sServiceTmr.substring(0, 4)) * 12
							+ Integer.parseInt(m_sServiceTmr.substring(5, 7)));
					if (nGueltigkeitsende < -3) { // Fehler
						m_MeldungPool.addMeldung("DMP-053");
					}
					else if (nGueltigkeitsende < 0){ // Warnung
					m_MeldungPool.addMeldung("DMP-052");
					}
				}
				catch (NumberFormatException e) {
				}
			}

			// KVK-Einlesedatum größer als Fristende-Datum
			if (!sKVKDatum.equals("") && !m_sServiceTmr.equals("")) {
				// This check runs only when both strings are non-empty, so datumBevor is never
				// given an empty date here.
				if (datumBevor(m_sServiceTmr, sKVKDatum)) {
					m_MeldungPool.addMeldung("DMP-054");
				}
			}


		}
		catch (Exception e) {
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}

	}
}
