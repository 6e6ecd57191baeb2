/*
 * Checks each parameter element when its end is reached. It reads the DN attribute and uses the
 * element's XPath to decide whether the parameter sits under another observation. A top-level
 * parameter is stored in sFirstParameter_ so that a later nested parameter can be checked against
 * it. Whatever the nesting, the name is then matched against a fixed list for the current section
 * held in nAbschnitt_, and mismatches add codes to the shared m_MeldungPool.
 */
package de.pridatix.pruefmodul.generiert.EED20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler {
  /**
   * Suffix of a parameter nested one level deeper; compared with endsWith against the element's
   * full XPath.
   */
  protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  /**
   * Fragment of a deeper nested observation list; found anywhere in the XPath via indexOf, so it
   * also matches in the middle of the path.
   */
  protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  protected ParameterHandler(String pProfilElementName_)
    throws XPMException
  {
    super(pProfilElementName_);
    m_bStartEvent = true;
  }

  /**
   * elementStart() In dieser Methode beschreibt der Generator die Behandlung des
   * Starts eines XML-Elementes. In dieser Methode stehen alle Informationen des
   * Paketes f&uuml;r dieses XML-Element zur Verf&uuml;gung. Die Vorgehensweise
   * wird nicht festgelegt.
   */
  public void elementStart()
    throws XPMException
  {
    // Resets both static path strings before the element is checked at its end.
    init();
  }

  /**
   * elementEnde() In dieser Methode beschreibt der Generator die Behandlung des
   * Endes eines XML-Elementes. In dieser Methode stehen alle Informationen des
   * Paketes f&uuml;r dieses XML-Element zur Verf&uuml;gung. Die Vorgehensweise
   * wird nicht festgelegt.
   */
  public void elementEnde()
    throws XPMException
  {
    try
    {
      // Bestimmung des Parameters
      sParameter_ = m_Element.getAttributeValue("DN");
      //Parameter der Ebene 3 (DM2-PAR)
      if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {
        // Nesting is only accepted under "Empfohlene Schulung(en) wahrgenommen"; under any other
        // parent, DM2-PAR2 is reported with the parent's name.
        if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
          m_MeldungPool.addMeldung("DM2-PAR2", sFirstParameter_);
        } else {
          // Under the accepted parent only the two training kinds pass, e.g. child
          // "Diabetes-Schulung" adds nothing, while child "Raucher" adds DM2-PAR3 with parent and
          // child names.
          if (!sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung"))
            m_MeldungPool.addMeldung("DM2-PAR3", sFirstParameter_, sParameter_);
        }
        //XMLB der Ebene 3 (DM2-XML)
        if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)
          m_MeldungPool.addMeldung("DM2-XMLB", sParameter_);
      } else {
        //Bestimmen des ersten Parameters einer Dokumentation
        sFirstParameter_ = sParameter_;
      }
      //Test, ob Parameter, abhaengig vom Abschnitt, erlaubt ist
      switch (nAbschnitt_)
      {
      // Each case allows a fixed set of names for its section and reports any other name as
      // DM2-FELD; a section value without a case checks nothing.
      case cABSCHNITT_ADMIN_DATEN:
        if (!sParameter_.equals("Einschreibung wegen") && !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
          m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
        }
        break;
      case cABSCHNITT_ANAMNESE:
        if (!sParameter_.equals("K\u00f6rpergr\u00f6\u00dfe") && !sParameter_.equals("K\u00f6rpergewicht") &&
          !sParameter_.equals("Blutdruck systolisch") && !sParameter_.equals("Blutdruck diastolisch") &&
          !sParameter_.equals("Raucher") && !sParameter_.equals("Begleiterkrankungen") &&
          !sParameter_.equals("Serum-Kreatinin") && !sParameter_.equals("HbA1c") &&
          !sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") && !sParameter_.equals("Pulsstatus") &&
          !sParameter_.equals("Sensibilit\u00e4tspr\u00fcfung") && !sParameter_.equals("Fu\u00dfstatus") &&
          !sParameter_.equals("Sp\u00e4tfolgen")) {
          m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
        }
        break;
      case cABSCHNITT_REL_EREIGNISSE:
        if (!sParameter_.equals("Relevante Ereignisse") && !sParameter_.equals("Schwere Hypoglyk\u00e4mien seit der letzten Dokumentation") && !sParameter_.equals("Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")) {
          m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
        }
        break;
      case cABSCHNITT_MEDIKAMENTE:
        if (!sParameter_.equals("Insulin oder Insulin-Analoga") && !sParameter_.equals("Glibenclamid") &&
          !sParameter_.equals("Metformin") &&
          !sParameter_.equals("Sonstige orale antidiabetische Medikation") &&
          !sParameter_.equals("Thrombozytenaggregationshemmer") &&
          !sParameter_.equals("Betablocker") && !sParameter_.equals("ACE-Hemmer") &&
          !sParameter_.equals("HMG-CoA-Reduktase-Hemmer") &&
          !sParameter_.equals("Sonstige antihypertensive Medikation")) {
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
        }
        break;
      // The recommendation entry and both training kinds always pass here.
      case cABSCHNITT_SCHULUNG:
        if (!sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") && !sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung"))
        {
          // "Empfohlene Schulung(en) wahrgenommen" is reported only outside a follow-up
          // documentation: as DM2-FELDW when bASatz_ is set, otherwise as DM2-FELD.
          if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
          {
            if (!bVerlaufsDoku_)
            {
              if (bASatz_)
                m_MeldungPool.addMeldung("DM2-FELDW", sParameter_);
              else
                m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
            }
          }
          else
            m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
        }
        break;
      case cABSCHNITT_BEHANDLUNG:
        // Behandlung section: the six listed names pass, any other is reported with DM2-FELD.
        if (!sParameter_.equals("Vom Patienten gew\u00fcnschte Informationsangebote") && !sParameter_.equals("Dokumentationsintervall") && !sParameter_.equals("N\u00e4chste Dokumentationserstellung geplant am") && !sParameter_.equals("Zielvereinbarung HbA1c") && !sParameter_.equals("Ophthalmologische Netzhautuntersuchung") && !sParameter_.equals("Diabetesbezogene \u00dcber- bzw. Einweisung veranlasst")) {
          m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
        }
        break;
      }

    }
    catch (Exception ex)
    {
      // Any exception raised while checking is handed to catchException with the class name and
      // stage label.
      catchException(ex, "ParameterHandler", "Pr\u00fcfung");
    }
  }

  /**
   * init() Class-Init-Routine.
   */
  public void init() throws XPMException
  {
      // Writes the declared values back into the static, non-final fields; because they are shared
      // by all instances, this restores them for every handler.
      c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
      c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  }
}
