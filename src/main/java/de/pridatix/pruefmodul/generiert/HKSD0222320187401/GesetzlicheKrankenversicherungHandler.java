package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

/**
 * Gesetzliche Krankenversicherung ELEMENT dar. Ausgelöst wird die Anforderung
 * der Methoden von XPMEventHandler, wenn das Ende des Tags Gesetzliche_
 * Krankenversicherung gefunden wurde.
 * 
 * 
 */

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {
	protected GesetzlicheKrankenversicherungHandler(String pstrTag) throws XPMException {
		super(pstrTag);
	}

	public void elementStart() throws XPMException {
	}

	/**
	 * Prüft Kostenträgerbezeichnung, Kostenträgerkennung und die
	 * Kennzeichnungen der gesetzlichen Krankenversicherung.<br>
	 * <br>
	 * 
	 * <B>MODUL-Fehlermeldungen:</B><br>
	 * HKS-H04 - Name der gesetzlichen Krankenversicherung ist erforderlich.<br>
	 * HKS-IK - IK nicht im KTS vorhanden.<br>
	 * HKS-IKQ - Quartal vor oder nach Gültigkeit des Abrechnungsträgers.<br>
	 * HKS-ZUL3 - DMP-Kennzeichnung unbekannt<br>
	 * HKS-ZUL3 - Besondere Personengruppe unbekannt<br>
	 * HKS-ZUL3 - WOP unbekannt<br>
	 */

	public void elementEnde() throws XPMException {
		// A blank or whitespace-only cost-carrier name raises HKS-H04 only when the value is
		// non-empty. A completely empty value adds no message here.
		try {
			sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
			if (sValue_.trim().length() == 0) {
				if (sValue_.length() > 0) {
					m_MeldungPool.addMeldung("HKS-H04", sValue_);
				}
			}

			// IK überprüfen gegen KTS

			String sIK = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
			// Registered before the KTS lookup, so KASSE_NR is already set when HKS-IK or HKS-IKQ
			// is added below.
			FehlerListe.addParameter("KASSE_NR", sIK);

			// If the KTS master data is not valid, the IK checks are skipped entirely and neither
			// HKS-IK nor HKS-IKQ can occur.
			if (KTStamm.isValid()) {
				SatzKTS ktsSatz = KTStamm.getKTSSatz(sIK);
				if (ktsSatz == null) {
					m_MeldungPool.addMeldung("HKS-IK", sIK);
				} else { // Gültigkeitsdatum überprüfen
					IK ik = ktsSatz.getIK(sIK);
					// The validity check needs the documentation date. If dateDoku_ is still null
					// when this element ends, HKS-IKQ is silently skipped.
					if (ik != null && dateDoku_ != null) {
						Quartal gVon = ik.getGueltigkeitsBeginn();
						Quartal gBis = ik.getGueltigkeitsEnde();
						Quartal kVon = ktsSatz.getGueltigkeitsEnde();
						SatzKTS aufnehmend = ktsSatz.getAufnehmenderKT();

						// HKS-IKQ: Wenn IK gefunden aber ungültig (Quartal ist
						// BEFORE GueltigVon oder AFTER GueltigBis)
						// (Da keine Fusion annehmen keine Meldung)

						if ((gVon != null && gVon.compareTo(dateDoku_) == 1) || (gBis != null && gBis.compareTo(dateDoku_) == -1)
								|| (gVon == null && gBis == null && kVon != null && kVon.compareTo(dateDoku_) < 0 && aufnehmend == null)) {
							m_MeldungPool.addMeldung("HKS-IKQ", sIK);
						}
					}
				}
			}

			String sDMPKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");

			// An empty value is allowed. Only a non-empty value missing from the table is
			// reported.
			if (!sDMPKennzeichnung.isEmpty() && DMPTabelle.getKey(sDMPKennzeichnung) == null) {
				// All three code checks share HKS-ZUL3 and differ only in the field name passed as
				// the last argument.
				m_MeldungPool.addMeldung("HKS-ZUL3", sDMPKennzeichnung, "DMP_Kennzeichnung");
			}

			String sBesondereGruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");

			if (!sBesondereGruppe.isEmpty() && PersonenGruppeTabelle.getKey(sBesondereGruppe) == null) {
				m_MeldungPool.addMeldung("HKS-ZUL3", sBesondereGruppe, "BesonderePersonengruppe");
			}

			String sWOP = m_Element.getChildAttributeValue("WOP", "V");

			if (!sWOP.isEmpty() && WOPTabelle.getKey(sWOP) == null) {
				m_MeldungPool.addMeldung("HKS-ZUL3", sWOP, "WOP");
			}
		}

		catch (Exception e) {
			// Any exception ends the method, so the checks after the one that threw are not run.
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}

	public void init() throws XPMException {
	}

}
