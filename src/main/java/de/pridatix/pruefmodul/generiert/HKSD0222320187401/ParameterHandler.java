/*
 * Checks each Parameter element of an observation when it ends, taking the parameter name from its
 * DN attribute. A top-level parameter is stored in sFirstParameter_. A parameter nested one
 * observation level deeper is then checked against that stored main parameter, so top-level
 * parameters must be handled before their nested ones. Separately, the name is checked against the
 * set allowed for the current section nAbschnitt_. Findings go to m_MeldungPool, and exceptions go
 * to catchException.
 */
package de.pridatix.pruefmodul.generiert.HKSD0222320187401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
	/**
	 * Both XPath suffixes are static and not final, so all instances share them, and init resets
	 * them to these same values.
	 */
	protected static String ZWEI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	protected static String DREI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

	/**
	  * Standardkonstruktor.
	  * @param xPath XPath, für den der Handler erzeugt wird.
	  */
	protected ParameterHandler(String xPath) throws XPMException
	{
		super(xPath);
		m_bStartEvent = true;
	}

	/**
	  * Methode wird beim Start des Elements aufgerufen.
	  */
	public void elementStart() throws XPMException
	{
		init();
	}

	/**
	  * Methode wird beim Ende des Elements aufgerufen.
	  */
	public void elementEnde() throws XPMException
	{
		try
		{
            // Every check below compares this name with the name constants using equals, so
            // matching is case-sensitive.
            sParameter_ = m_Element.getAttributeValue(DN);
            
            // This is true for a parameter inside a nested Beobachtung, which is compared with the
            // main parameter last stored by the else branch below.
            if(m_Element.getXPath().endsWith(ZWEI_BEOBACHTUNGEN_XPATH))
            {
                // Unterparameter muss zum ersten Parameter der Liste passen
                if(sFirstParameter_.equals(MALIGNES_MELANOM))
                {
                    // For example, if the stored main parameter is MALIGNES_MELANOM, a nested
                    // MELANOM_TUMORDICKE passes, but a nested B_KARZINOM_H_DURCHMESSER gives
                    // HKS-PAR3 with both names.
                    if(!sParameter_.equals(KLASSIFIKATION) && !sParameter_.equals(MELANOM_TUMORDICKE))
                        m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
                }
                else if(sFirstParameter_.equals(B_KARZINOM))
                {
                    if(!sParameter_.equals(B_KARZINOM_H_DURCHMESSER) && !sParameter_.equals(B_KARZINOM_V_DURCHMESSER))
                        m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
                }
                else if(sFirstParameter_.equals(S_KARZINOM))
                {
                    if(!sParameter_.equals(KLASSIFIKATION) && !sParameter_.equals(S_KARZINOM_GRADING))
                        m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
                }
                else
                    m_MeldungPool.addMeldung("HKS-PAR2", sFirstParameter_);
                
                // This matches when there is a further Beobachtungen level, as in
                // Beobachtung/Beobachtungen/Beobachtung/Beobachtungen/Beobachtung/Parameter, and
                // it adds HKS-XMLB on top of the messages above.
                if(m_Element.getXPath().indexOf(DREI_BEOBACHTUNGEN_XPATH) != -1)
                    m_MeldungPool.addMeldung("HKS-XMLB", sParameter_);
            }
            else
            {
                // Unterparameter auf oberster Ebene: Hinweis auf den zugehörigen Hauptparameter
                if(sParameter_.equals(KLASSIFIKATION))
                    m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, MALIGNES_MELANOM+"' bzw. '"+S_KARZINOM);
                else if(sParameter_.equals(MELANOM_TUMORDICKE))
                    m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, MALIGNES_MELANOM);
                else if(sParameter_.equals(B_KARZINOM_H_DURCHMESSER) || sParameter_.equals(B_KARZINOM_V_DURCHMESSER))
                    m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, B_KARZINOM);
                else if(sParameter_.equals(S_KARZINOM_GRADING))
                    m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, S_KARZINOM);
                
                // Only top-level parameters update the stored name, so each nested parameter is
                // checked against the nearest preceding top-level one, even if that one was itself
                // a sub-parameter name.
                sFirstParameter_ = sParameter_;
            }

            // zulässige Parameter je Abschnitt
            switch (nAbschnitt_)
            {
                // Sections that have no case here are not checked. In each listed section, a name
                // outside the allowed set gives HKS-FELD, in addition to any message from the
                // nesting check.
                case ABSCHNITT_OHNE_NAME:
                    if(!sParameter_.equals("Alter"))
                        m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
                    break;

                case ABSCHNITT_UEBERWEISUNG:
                        if(!sParameter_.equals(PATIENT_UEBERWEISUNG))
                            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
                        break;

                case ABSCHNITT_VERDACHT_DIAGNOSE:
                        if(!sParameter_.equals(MALIGNES_MELANOM) && !sParameter_.equals(B_KARZINOM) && !sParameter_.equals(S_KARZINOM))
                            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
                        break;

                case ABSCHNITT_VERDACHT_DIAGNOSE_ARZT:
                        if(!sParameter_.equals(ANGABE_DIAGNOSE) && !sParameter_.equals(MALIGNES_MELANOM) && !sParameter_.equals(B_KARZINOM) && !sParameter_.equals(S_KARZINOM))
                            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
                        break;

                case ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE:
                        if(!sParameter_.equals(MALIGNES_MELANOM) && !sParameter_.equals(B_KARZINOM) && !sParameter_.equals(S_KARZINOM))
                            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
                        break;

                case ABSCHNITT_BIOPSIE_EXZISION:
                        if(!sParameter_.equals(BIOPSIE_ENTNOMMEN))
                            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
                        break;

                case ABSCHNITT_HISTOPATHOLOGIE:
                        // This section allows the three main parameters and all their
                        // sub-parameters, because nested parameters also reach this switch.
                        if(!sParameter_.equals(MALIGNES_MELANOM) && !sParameter_.equals(KLASSIFIKATION) && !sParameter_.equals(MELANOM_TUMORDICKE) &&
                            !sParameter_.equals(B_KARZINOM) && !sParameter_.equals(B_KARZINOM_H_DURCHMESSER) && !sParameter_.equals(B_KARZINOM_V_DURCHMESSER) &&
                            !sParameter_.equals(S_KARZINOM) && !sParameter_.equals(S_KARZINOM_GRADING))
                            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
                        break;

                case ABSCHNITT_UNTERSUCHUNG:
                        if(!sParameter_.equals(GGUNTERSUCHUNG))
                            m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
                        break;
            }
		}
		catch (Exception e)
		{
			// An exception thrown by any check is handed over with the handler name and phase, so
			// no further checks run for this element.
			catchException(e, "ParameterHandler", "Prüfung");
		}
	}

	/**
	  * Initialisierung
	  */
	public void init() throws XPMException
	{
		// The two suffixes are shared by all instances, so restoring them here affects every
		// handler, and elementStart calls this at each element start.
		ZWEI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
		DREI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
	}
}
