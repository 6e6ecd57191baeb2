/*
 * Checks each Parameter element of an observation when the element ends. It reads the element's DN
 * attribute and then takes one of two paths. A nested value is checked against the parameter of
 * the enclosing observation, while an outer value is stored as that parent. In both cases the
 * value is then tested against the set allowed in the current section. Both paths share the
 * inherited fields sParameter_ and sFirstParameter_, so a nested Parameter is judged against
 * whatever value the most recently ended outer Parameter stored. Findings go to m_MeldungPool as
 * message codes, and exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.HKSND0222320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Implementation des Event-Handlers für ein <b>BEOBACHTUNG/Parameter</b>.
 **/

public class ParameterHandler extends BeobachtungHandler
{

  /**
   * Path suffix that marks a Parameter one observation level down. It is static and not final, so
   * all instances share it and init sets it again.
   */
  protected static String ZWEI_BEOBACHTUNGEN_XPATH = 
      "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  /**
   * Path fragment for a Beobachtungen list inside an inner observation. Any Parameter path that
   * contains it sits at a third level.
   */
  protected static String DREI_BEOBACHTUNGEN_XPATH = 
      "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  

  protected ParameterHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException
  {
    init();
  }

  public void elementEnde() throws XPMException
  {
    try {
      sParameter_ = m_Element.getAttributeValue(DN);

      // Nested Parameter: its value must be one of the sub-parameters allowed under the outer
      // value stored in sFirstParameter_.
      if (m_Element.getXPath().endsWith(ZWEI_BEOBACHTUNGEN_XPATH)) {
        if (sFirstParameter_.equals(MALIGNES_MELANOM)) {
          if (!(sParameter_.equals(KLASSIFIKATION) || 
                sParameter_.equals(MELANOM_TUMORDICKE))) {
            m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
          }
        } else if (sFirstParameter_.equals(B_KARZINOM)) {
          // Example: an outer B_KARZINOM with a nested KLASSIFIKATION matches neither diameter
          // constant, so HKS-PAR3 is added with both names.
          if (!(sParameter_.equals(B_KARZINOM_H_DURCHMESSER) ||
                sParameter_.equals(B_KARZINOM_V_DURCHMESSER))) {
            m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
          }
        } else if (sFirstParameter_.equals(S_KARZINOM)) {
          if (!(sParameter_.equals(KLASSIFIKATION) || 
                sParameter_.equals(S_KARZINOM_GRADING))) {
            m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
          }
        } else {
          // An outer parameter that is none of the three diagnoses allows no nested parameter at
          // all, so HKS-PAR2 is reported whatever the nested value is.
          m_MeldungPool.addMeldung("HKS-PAR2", sFirstParameter_);
        }

        // This test runs after the diagnosis rules, so a third-level parameter can produce both a
        // PAR message and HKS-XMLB.
        if (m_Element.getXPath().indexOf(DREI_BEOBACHTUNGEN_XPATH) != -1) {
          m_MeldungPool.addMeldung("HKS-XMLB", sParameter_);
        }
      } else {
        // Outer Parameter: a value that belongs only under a diagnosis gets HKS-PAR4 naming the
        // expected parent. KLASSIFIKATION names both diagnoses it may belong to.
        if (sParameter_.equals(KLASSIFIKATION)) {
          m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, 
              MALIGNES_MELANOM + "' bzw. '" + S_KARZINOM);
        } else if (sParameter_.equals(MELANOM_TUMORDICKE)) {
          m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, MALIGNES_MELANOM);
        } else if (sParameter_.equals(B_KARZINOM_H_DURCHMESSER) || 
                   sParameter_.equals(B_KARZINOM_V_DURCHMESSER)) {
          m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, B_KARZINOM);
        } else if (sParameter_.equals(S_KARZINOM_GRADING)) {
          m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, S_KARZINOM);
        }

        // The value is stored even when PAR4 was raised, so the nested Parameters that follow are
        // checked against it.
        sFirstParameter_ = sParameter_;
      }

      // The section check runs for outer and nested parameters alike. A section value with no case
      // here skips the check.
      switch (nAbschnitt_) {
        case ABSCHNITT_OHNE_NAME :
          // The literal name is the only value accepted in this section; every other value gives
          // HKS-FELD.
          if (!sParameter_.equals("Alter")) {
            m_MeldungPool.addMeldung("HKS-FELD", sParameter_); 
          }
          break;
        case ABSCHNITT_UEBERWEISUNG :
          if (!sParameter_.equals(PATIENT_UEBERWEISUNG)) {
            m_MeldungPool.addMeldung("HKS-FELD", sParameter_); 
          }
          break;
        case ABSCHNITT_VERDACHT_DIAGNOSE :
          if (!(sParameter_.equals(MALIGNES_MELANOM) ||
                sParameter_.equals(B_KARZINOM) ||
                sParameter_.equals(S_KARZINOM))) {
            m_MeldungPool.addMeldung("HKS-FELD", sParameter_); 
          }
          break;
        case ABSCHNITT_VERDACHT_DIAGNOSE_ARZT :
          if (!(sParameter_.equals(ANGABE_DIAGNOSE) ||
                sParameter_.equals(MALIGNES_MELANOM) ||
                sParameter_.equals(B_KARZINOM) ||
                sParameter_.equals(S_KARZINOM))) {
            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
          }
          break;
        case ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE :
          if (!(sParameter_.equals(MALIGNES_MELANOM) ||
                sParameter_.equals(B_KARZINOM) ||
                sParameter_.equals(S_KARZINOM))) {
            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
          }
          break;
        case ABSCHNITT_BIOPSIE_EXZISION :
          if (!(sParameter_.equals(BIOPSIE_ENTNOMMEN))) {
            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
          }
          break;
        // This section accepts the three diagnoses together with all of their sub-parameters.
        case ABSCHNITT_HISTOPATHOLOGIE :
          if (!(sParameter_.equals(MALIGNES_MELANOM) ||
                sParameter_.equals(KLASSIFIKATION) ||
                sParameter_.equals(MELANOM_TUMORDICKE) ||
                sParameter_.equals(B_KARZINOM) ||
                sParameter_.equals(B_KARZINOM_H_DURCHMESSER) ||
                sParameter_.equals(B_KARZINOM_V_DURCHMESSER) ||
                sParameter_.equals(S_KARZINOM) ||
                sParameter_.equals(S_KARZINOM_GRADING))) {
            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
          }
          break;
        case ABSCHNITT_UNTERSUCHUNG :
          if (!(sParameter_.equals(GGUNTERSUCHUNG))) {
            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
          }
          break;
      }
    } catch (Exception ex) {
      catchException(ex, "ParameterHandler", "Prüfung");
    }
  }

  /**
   * Resets both path fields to their declared text, which undoes any change made to the shared
   * statics. elementStart calls it at every Parameter start.
   */
  public void init() throws XPMException
  {
    ZWEI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    DREI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  }
}
