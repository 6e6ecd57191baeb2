/*
 * Handles the end of an insurance element by reading six child V attribute values and adding DMP
 * messages to the inherited m_MeldungPool; nothing is checked on element start. It checks the read
 * date and the insurance number's format. It then looks up the KrankenkassennummerIK in KTStamm
 * under a "10" prefix to check the billing area and the IK's validity against m_dateKopf. Finally
 * it compares the until date and the read date with m_sServiceTmr. Checks guarded by m_bASatz are
 * skipped when it is set, and any exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EECO0229220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

	protected GesetzlicheKrankenversicherungHandler(String name) throws XPMException {
		super(name);
	}

	@Override
	public void elementStart() throws XPMException {
		// zunächst keine Prüfungen durchführen
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			String sKasse = m_Element.getChildAttributeValue("KrankenkassennummerIK", "V");
			String sAbrBereich = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
			String sStatus = m_Element.getChildAttributeValue("Statusergaenzung", "V");
			String sBisDatum = m_Element.getChildAttributeValue("BisDatumderGueltigkeit", "V");
			String sVersichertennummer = m_Element.getChildAttributeValue("Versichertennummer", "V");
			String sEinlesedatum = m_Element.getChildAttributeValue("KVKEinlesedatum", "V");

			if (DatumLiegtInZukunft(sEinlesedatum))
				m_MeldungPool.addMeldung("DMP-001", "KVKEinlesedatum");

			// The first character is never checked, so X1234A stops at A and adds DMP-057 once;
			// numbers of length 0 or 1 are not checked at all.
			if (!m_bASatz && sVersichertennummer.length() > 1) {
				for (int i = 1; i < sVersichertennummer.length(); i++) {
					if ("0123456789".indexOf(sVersichertennummer.charAt(i)) == -1) {
						m_MeldungPool.addMeldung("DMP-057");
						break;
					}
				}
			}
		 	FehlerListe.addParameter("KASSE_NR", sKasse);

			// The same "10"-prefixed key is used again below to find the IK inside this record.
			SatzKTS kts = KTStamm.getKTSSatz("10" + sKasse);

			if (kts == null) {
				m_MeldungPool.addMeldung("DMP-039", sKasse);
			} else {
				if (!m_bASatz) {
					if (kts.getKTABNameNachFusion(sAbrBereich) == null) {
						m_MeldungPool.addMeldung("DMP-048", sAbrBereich, sKasse);
					}
				}

				IK ik = null;
				if (kts != null) {
				    ik = kts.getIK("10" + sKasse);
				}
				
				if (ik != null && m_dateKopf != null) {
					Quartal d1 = ik.getGueltigkeitsBeginn();
					Quartal d2 = ik.getGueltigkeitsEnde();
					Quartal d3 = kts.getGueltigkeitsEnde();

					// DMP-040 is added when the IK starts after the header quarter or ends before
					// it. When neither IK bound is set, it is added if the record's own end lies
					// before that quarter.
					if ( (d1 != null && d1.compareTo(m_dateKopf) == 1) ||
					     (d2 != null && d2.compareTo(m_dateKopf) == -1) ||
					     (d1 == null && d2 == null && d3 != null && d3.compareTo(m_dateKopf) < 0)
					   )
					   m_MeldungPool.addMeldung("DMP-040", sKasse);

				}
			}

			if (!m_bASatz && !sEinlesedatum.equals("") && sStatus.isEmpty()) {
				m_MeldungPool.addMeldung("DMP-035");
			}
			if (sBisDatum.equals("") && !sEinlesedatum.equals(""))
				m_MeldungPool.addMeldung("DMP-034");

			if (!sBisDatum.equals("") && !m_sServiceTmr.equals("")) {
				try {
					// Both dates are read as YYYY-MM and turned into month counts: an until date
					// of 2023-01 against a service date of 2023-05 gives -4 and DMP-053, 2023-03
					// gives -2 and DMP-052, and 0 or more adds nothing. Bad digits are ignored
					// here, but strings that are too short reach the outer catch.
					int d1 = Integer.parseInt(sBisDatum.substring(0, 4))*12 + Integer.parseInt(sBisDatum.substring(5, 7));
					int d2 = Integer.parseInt(m_sServiceTmr.substring(0, 4))*12 + Integer.parseInt(m_sServiceTmr.substring(5, 7));
					int diff = d1 - d2;
					if (diff < -3)
						m_MeldungPool.addMeldung("DMP-053");
					else if (diff < 0)
						m_MeldungPool.addMeldung("DMP-052");
				} catch (NumberFormatException e) {}
			}
			
			if (!sEinlesedatum.equals("") && !m_sServiceTmr.equals("") &&
			 	datumBevor(m_sServiceTmr, sEinlesedatum))
				m_MeldungPool.addMeldung("DMP-054");
		} 
		catch (Exception e) {
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
