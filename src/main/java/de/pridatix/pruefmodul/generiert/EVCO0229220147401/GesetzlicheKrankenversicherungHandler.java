/*
 * Checks an element's child V values when the element ends. It looks the insurer number up in
 * KTStamm and adds DMP messages to m_MeldungPool for a future read date, a non-digit insured
 * number, an unknown or out-of-period insurer, and validity or read dates that clash with
 * m_sServiceTmr. Several checks are skipped when m_bASatz is set.
 */
package de.pridatix.pruefmodul.generiert.EVCO0229220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

	protected GesetzlicheKrankenversicherungHandler(String name)
			throws XPMException {
		super(name);
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {
		try {
			String d, k, s, v, w, z;

			k = m_Element.getChildAttributeValue("KrankenkassennummerIK", "V");
			d = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
			s = m_Element.getChildAttributeValue("Statusergaenzung", "V");
			v = m_Element.getChildAttributeValue("BisDatumderGueltigkeit", "V");
			w = m_Element.getChildAttributeValue("Versichertennummer", "V");
			z = m_Element.getChildAttributeValue("KVKEinlesedatum", "V");

			if (DatumLiegtInZukunft(z))
				m_MeldungPool.addMeldung("DMP-001", "KVKEinlesedatum");

			// Ab der zweiten Stelle darf die Versichertennummer nur Ziffern
			// enthalten
			if (!m_bASatz && w.length() > 1) {
				for (int i = 1; i < w.length(); i++) {
					if ("0123456789".indexOf(w.charAt(i)) == -1) {
						m_MeldungPool.addMeldung ("DMP-057");
						break;
					}
				}
			}

			FehlerListe.addParameter("KASSE_NR", k);

			// Both the KTStamm lookup and getIK use k with "10" put in front. An unknown key gives
			// DMP-039 and skips the period checks.
			SatzKTS r = KTStamm.getKTSSatz("10"+k);
			if (r == null)
				m_MeldungPool.addMeldung("DMP-039", k);
			else {
				if (!m_bASatz)
					if (r.getKTABNameNachFusion(d) == null)
						m_MeldungPool.addMeldung("DMP-048", d, k);

				IK i = null;
				if (r != null)
					i = r.getIK("10"+k);
				if (i != null && m_dateKopf != null) {
					Quartal j1 = i.getGueltigkeitsBeginn();
					Quartal j2 = i.getGueltigkeitsEnde();
					Quartal j3 = r.getGueltigkeitsEnde();
					// DMP-040 is added if the IK starts after m_dateKopf or ends before it. When
					// the IK has neither bound, it is added if the record's own end lies before
					// m_dateKopf.
					if (j1 != null && j1.compareTo(m_dateKopf) == 1
							|| j2 != null && j2.compareTo(m_dateKopf) == -1
							|| j1 == null && j2 == null && j3 != null
							&& j3.compareTo(m_dateKopf) < 0)
						m_MeldungPool.addMeldung("DMP-040", k);
				}
			}
			if (!m_bASatz && !z.equals("") && s.isEmpty())
				m_MeldungPool.addMeldung("DMP-035");
			if (v.equals("") && !z.equals(""))
				m_MeldungPool.addMeldung("DMP-034");
			if (!v.equals("") && !m_sServiceTmr.equals(""))
				try {
					// Both dates become month counts, year times 12 plus month, read from
					// characters 0 to 3 and 5 to 6. A difference of -2 gives DMP-052, -4 or less
					// gives DMP-053, and zero or more gives nothing. Non-numeric parts are
					// ignored.
					int vint = Integer.parseInt(v.substring(0, 4)) * 12
							+ Integer.parseInt(v.substring(5, 7));
					int sint = Integer.parseInt(m_sServiceTmr.substring(0, 4))
							* 12 + Integer.parseInt(m_sServiceTmr.substring(5, 7));
					if (vint - sint < -3)
						m_MeldungPool.addMeldung("DMP-053");
					else if (vint - sint < 0)
						m_MeldungPool.addMeldung("DMP-052");
				} catch (NumberFormatException n) {
				}
			if (!z.equals("") && !m_sServiceTmr.equals("")
					&& datumBevor(m_sServiceTmr, z))
				m_MeldungPool.addMeldung("DMP-054");
		} catch (Exception e) {
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}
}
