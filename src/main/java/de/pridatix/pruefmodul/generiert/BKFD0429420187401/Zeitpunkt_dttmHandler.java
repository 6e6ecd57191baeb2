package de.pridatix.pruefmodul.generiert.BKFD0429420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Diese Klasse dient zur Pr&uuml;fung des Elements Zeitpunkt_dttm
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

  /**
   * Dieser Konstruktor ruft den Konstruktor der Basisklasse mit den &uuml;bergebenen Daten auf...
   * @param name Name des aktuellen Elements
   * @throws XPMException
   */
  protected Zeitpunkt_dttmHandler (String name) throws XPMException {
    super(name);
  } // end Zeitpunkt_dttmHandler ()
  
  /**
   * Hier wird diese Methode nicht implementiert, da nichts bearbeitet werden muss.
   */
  public void init() throws XPMException {
  } // end init()
  
  /**
   * Das Element wird erst in elementEnde ausgewertet und daher ist diese Methode nicht implementiert.
   */  
  public void elementStart() throws XPMException {
  } // end elementStart()

  /**
   * Diese Methode wertet das Element und seine Daten aus.
   */
  public void elementEnde() throws XPMException {
		try {
			// Null when the element has no V attribute; that case changes no field.
			String sDatum = m_Element.getAttributeValue("V");
			// Set before the switch, so the element counts as checked even when an unknown
			// parameter only reports BKA-040 or BKA-048.
			m_bErgebnis = true;
			
			switch (m_nAbschnitt) {
				
			case 1:
				
				// The group is opened first so that a BKA-040 message below is filed under it.
				FehlerListe.newGroup("Einschreibung");
				
				if (m_sParameter.equals("Primärtumor Datum der histologischen Sicherung")) {
					
					// Any V attribute present, even one that fails validDateString, clears
					// m_bPNPEinschreibung; only valid dates are stored below.
					if (sDatum != null)
						m_bPNPEinschreibung = false;
					
					if (validDateString(sDatum)) {
						// The string is assigned before normalizing, so an exception there leaves
						// it set while the date field keeps its old value.
						m_sPrimaertumorSicherung = sDatum;	
						m_datePrimaertumorSicherung = getDatumNormalized(sDatum, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Kontralateraler Brustkrebs Datum der histologischen Sicherung")) {
					
					if (sDatum != null)
						m_bPNPEinschreibung = false;
					
					if (validDateString(sDatum)) {
						m_sKontralateralSicherung = sDatum;
						m_dateKontralateralSicherung = getDatumNormalized(sDatum, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Lokoregionäres Rezidiv Datum der histologischen Sicherung")) {
					
					if (sDatum != null)
						m_bPNPEinschreibung = false;
					
					if (validDateString(sDatum)) {
						m_sLokorezSicherung = sDatum;
						m_dateLokorezSicherung = getDatumNormalized(sDatum, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Fernmetastasen Datum der diagnostischen Sicherung von Fernmetastasen")) {
					
					if (sDatum != null)
						m_bPNPEinschreibung = false;
					
					if (validDateString(sDatum)) {
						m_sFernmetastasenSicherung = sDatum;
						m_dateFernmetastasenSicherung = getDatumNormalized(sDatum, m_sParameter);
					}
				}
				else
					// zusätzliche Beobachtung <beobachtungsparameter>
					m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Einschreibung");	
				
				break;
				
			case 10:
				
				FehlerListe.newGroup("Seit der letzten Dokumentation aufgetretene Ereignisse");
				
				// Section 10 names carry parentheses and omit the primary tumour, so section 1
				// names reaching here report BKA-040. This section never touches
				// m_bPNPEinschreibung.
				if ( m_sParameter.equals("Kontralateraler Brustkrebs (Datum der histologischen Sicherung)")) {
					
					if (validDateString(sDatum)) {
						m_sKontralateralSicherung = sDatum;
						m_dateKontralateralSicherung = getDatumNormalized(sDatum, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Lokoregionäres Rezidiv (Datum der histologischen Sicherung)")) {
					
					if (validDateString(sDatum)) {
						m_sLokorezSicherung = sDatum;
						m_dateLokorezSicherung = getDatumNormalized(sDatum, m_sParameter);
					}
				}
				else if (m_sParameter.equals("Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)")) {
					
					if (validDateString(sDatum)) {
						m_sFernmetastasenSicherung = sDatum;
						m_dateFernmetastasenSicherung = getDatumNormalized(sDatum, m_sParameter);
					}
				}
				else
					// zusätzliche Beobachtung <beobachtungsparameter>
					m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Seit der letzten Dokumentation aufgetretene Ereignisse");
				
				break;
				
			default:
				//	keine Regeln definiert, um zusätzliche Beobachtung <beobachtungsparameter> auszuwerten
				m_MeldungPool.addMeldung("BKA-048", m_sParameter);
				break;
			}
		} catch (Exception ex) {
			// Exceptions, including those from getDatumNormalized, are reported here instead of
			// propagating.
			catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung");	
		}
	} // end elementEnde()

} //Ende <class Zeitpunkt_dttmHandler>
