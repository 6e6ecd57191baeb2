/*
 * Checks one date element of an observation and stores its value in fields shared through
 * BeobachtungHandler. Only elementEnde does work: it reads attribute "V" and picks the target by
 * section number m_nAbschnitt (1 or 10) and the parameter text m_sParameter. A date that passes
 * validDateString is kept twice, as the raw string and as a normalized date from
 * getDatumNormalized. Parameters or sections it does not know are reported to m_MeldungPool.
 */
package de.pridatix.pruefmodul.generiert.BKFD0430420187402;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

  protected Zeitpunkt_dttmHandler(String sName) throws XPMException {
    super(sName);
  }

  public void init() throws XPMException {
  }

  public void elementStart() throws XPMException {
  }

  /**
   * Runs when the element closes, so m_Element, m_sParameter and m_nAbschnitt must already be set
   * by the caller.
   */
  public void elementEnde() throws XPMException {
    // Any exception in the checks goes to catchException with the handler name and "Prüfung" and
    // does not leave this method.
    try {
      String sWert = m_Element.getAttributeValue("V");
      m_bErgebnis = true;
      switch (m_nAbschnitt) {
      case 1 :
        FehlerListe.newGroup("Einschreibung");
        if (m_sParameter.equals("Primärtumor Datum der histologischen Sicherung")) {
          // Any non-null value clears the flag, even one that then fails the date check.
          if (sWert != null) {m_bPNPEinschreibung = false;}
          if (validDateString(sWert)) {
            m_sPrimaertumorSicherung = sWert;
            m_datePrimaertumorSicherung = getDatumNormalized(sWert, m_sParameter);
          }
        } else if (m_sParameter.equals("Kontralateraler Brustkrebs Datum der histologischen Sicherung")) {
          if (sWert != null) {m_bPNPEinschreibung = false;}
          if (validDateString(sWert)) {
            m_sKontralateralSicherung = sWert;
            m_dateKontralateralSicherung = getDatumNormalized(sWert, m_sParameter);
          }
        } else if (m_sParameter.equals("Lokoregionäres Rezidiv Datum der histologischen Sicherung")) {
          if (sWert != null) {m_bPNPEinschreibung = false;}
          if (validDateString(sWert)) {
            m_sLokorezSicherung = sWert;
            m_dateLokorezSicherung = getDatumNormalized(sWert, m_sParameter);
          }
        } else if (m_sParameter.equals("Fernmetastasen Datum der diagnostischen Sicherung von Fernmetastasen")) {
          if (sWert != null) {m_bPNPEinschreibung = false;}
          if (validDateString(sWert)) {
            m_sFernmetastasenSicherung = sWert;
            m_dateFernmetastasenSicherung = getDatumNormalized(sWert, m_sParameter);
          }
        } else {
          // A parameter text not matched above is reported as BKA-040, together with the section
          // title.
          m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Einschreibung");
        }
        break;
      // Writes the same fields as section 1 but leaves m_bPNPEinschreibung untouched, and matches
      // differently spelled parameter texts, with parentheses.
      case 10 :
        FehlerListe.newGroup("Seit der letzten Dokumentation aufgetretene Ereignisse");
        if (m_sParameter.equals("Kontralateraler Brustkrebs (Datum der histologischen Sicherung)")) {
          if (validDateString(sWert)) {
            m_sKontralateralSicherung = sWert;
            m_dateKontralateralSicherung = getDatumNormalized(sWert, m_sParameter);
          }
        } else if (m_sParameter.equals("Lokoregionäres Rezidiv (Datum der histologischen Sicherung)")) {
          if (validDateString(sWert)) {
            m_sLokorezSicherung = sWert;
            m_dateLokorezSicherung = getDatumNormalized(sWert, m_sParameter);
          }
        } else if (m_sParameter.equals("Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)")) {
          if (validDateString(sWert)) {
            m_sFernmetastasenSicherung = sWert;
            m_dateFernmetastasenSicherung = getDatumNormalized(sWert, m_sParameter);
          }
        } else {
          m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Seit der letzten Dokumentation aufgetretene Ereignisse");
        }
        break;
      // Any other section number reports BKA-048 and stores nothing.
      default :
        m_MeldungPool.addMeldung("BKA-048", m_sParameter);
        break;
      }
    } catch (Exception e) {catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");}
  }
}
