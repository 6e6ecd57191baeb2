/*
 * Checks each Parameter element of an observation when the element ends, using its DN attribute
 * value as the parameter name. A Parameter of an outer observation is checked for being a
 * sub-parameter used out of place and is then remembered in sFirstParameter_. A Parameter nested
 * one observation level deeper is checked against that remembered name, so the outer Parameter
 * must end before its nested observations. Each name is then matched against the names allowed in
 * the current section nAbschnitt_, and each violation goes to m_MeldungPool as a message code with
 * the names involved.
 */
package de.pridatix.pruefmodul.generiert.HKSD0223420187401;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler
{
   protected static String ZWEI_BEOBACHTUNGEN_XPATH  = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
   protected static String DREI_BEOBACHTUNGEN_XPATH  = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

   protected ParameterHandler(String sXPath) throws XPMException
   {
      super(sXPath);

      m_bStartEvent = true;
   }

	@Override
	public void elementStart() throws XPMException
	{
		init();
	}

	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			sParameter_ = m_Element.getAttributeValue(DN);
			
			// The nested level is recognised by the path's ending. A path that ends this way after
			// a further Beobachtung/Beobachtungen level also contains DREI_BEOBACHTUNGEN_XPATH, so
			// it gets the pair check and is additionally reported as HKS-XMLB below.
			if (m_Element.getXPath().endsWith(ZWEI_BEOBACHTUNGEN_XPATH))
			{
				// With MALIGNES_MELANOM remembered, a nested KLASSIFIKATION or MELANOM_TUMORDICKE
				// passes silently. Any other name, such as B_KARZINOM_H_DURCHMESSER, yields
				// HKS-PAR3 with both names.
				if (sFirstParameter_.equals(MALIGNES_MELANOM))
				{
					if (!(sParameter_.equals(KLASSIFIKATION) || sParameter_.equals(MELANOM_TUMORDICKE)))
					{
						m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
					}
				}
				else if (sFirstParameter_.equals(B_KARZINOM))
				{
					if (!(sParameter_.equals(B_KARZINOM_H_DURCHMESSER) || sParameter_.equals(B_KARZINOM_V_DURCHMESSER)))
					{
						m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
					}
				}
				else if (sFirstParameter_.equals(S_KARZINOM))
				{
					if (!(sParameter_.equals(KLASSIFIKATION) || sParameter_.equals(S_KARZINOM_GRADING)))
					{
						m_MeldungPool.addMeldung("HKS-PAR3", sFirstParameter_, sParameter_);
					}
				}
				else
				{
					// A remembered name that has no sub-parameters yields HKS-PAR2 with only the
					// outer name, whatever the nested name is.
					m_MeldungPool.addMeldung("HKS-PAR2", sFirstParameter_);
				}
				
				if (m_Element.getXPath().indexOf(DREI_BEOBACHTUNGEN_XPATH) != -1)
				{
					m_MeldungPool.addMeldung("HKS-XMLB", sParameter_);
				}
			}
			else
			{
				// A sub-parameter used at the outer level is reported as HKS-PAR4 together with
				// the parent name it belongs under. For KLASSIFIKATION, both possible parents are
				// joined into one text.
				if (sParameter_.equals(KLASSIFIKATION))
				{
					m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, MALIGNES_MELANOM + "' bzw. '" + S_KARZINOM);
				}
				else if (sParameter_.equals(MELANOM_TUMORDICKE))
				{
					m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, MALIGNES_MELANOM);
				}
				else if (sParameter_.equals(B_KARZINOM_H_DURCHMESSER) || sParameter_.equals(B_KARZINOM_V_DURCHMESSER))
				{
					m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, B_KARZINOM);
				}
				else if (sParameter_.equals(S_KARZINOM_GRADING))
				{
					m_MeldungPool.addMeldung("HKS-PAR4", sParameter_, S_KARZINOM);
				}

				// Stored for every outer parameter, even one just reported, so the following
				// nested parameters are checked against it.
				sFirstParameter_ = sParameter_;
			}

			// zulässige Parameter je Abschnitt
			switch (nAbschnitt_)
			{
				// The section check applies to outer and nested names alike. Values of nAbschnitt_
				// that have no case here allow any name.
				case ABSCHNITT_OHNE_NAME:
					if (!sParameter_.equals("Alter"))
					{
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
				break;

				case ABSCHNITT_UEBERWEISUNG:
					if (!sParameter_.equals(PATIENT_UEBERWEISUNG))
					{
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
				break;

				case ABSCHNITT_VERDACHT_DIAGNOSE:
					if (!(sParameter_.equals(MALIGNES_MELANOM) || sParameter_.equals(B_KARZINOM) || sParameter_.equals(S_KARZINOM)))
					{
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
				break;

				case ABSCHNITT_VERDACHT_DIAGNOSE_ARZT:
					if (!(sParameter_.equals(ANGABE_DIAGNOSE) || sParameter_.equals(MALIGNES_MELANOM) || sParameter_.equals(B_KARZINOM) || sParameter_.equals(S_KARZINOM)))
					{
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
				break;

				case ABSCHNITT_VERDACHT_DIAGNOSE_DERMATOLOGE:
					if (!(sParameter_.equals(MALIGNES_MELANOM) || sParameter_.equals(B_KARZINOM) || sParameter_.equals(S_KARZINOM)))
					{
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
				break;

				case ABSCHNITT_BIOPSIE_EXZISION:
					if (!sParameter_.equals(BIOPSIE_ENTNOMMEN))
					{
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
				break;

				case ABSCHNITT_HISTOPATHOLOGIE:
					if (!(sParameter_.equals(MALIGNES_MELANOM) || sParameter_.equals(KLASSIFIKATION) || sParameter_.equals(MELANOM_TUMORDICKE) || sParameter_.equals(B_KARZINOM) ||
							  sParameter_.equals(B_KARZINOM_H_DURCHMESSER) || sParameter_.equals(B_KARZINOM_V_DURCHMESSER) || sParameter_.equals(S_KARZINOM) || sParameter_.equals(S_KARZINOM_GRADING)))
					{
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
				break;

				case ABSCHNITT_UNTERSUCHUNG:
					if (!sParameter_.equals(GGUNTERSUCHUNG))
					{
						m_MeldungPool.addMeldung("HKS-FELD", sParameter_);
					}
				break;
			}
		}
		catch (Exception ex)
		{
			// Any exception raised during the checks goes to catchException with the handler name
			// and stage instead of propagating.
			catchException(ex, "ParameterHandler", "Pr\u00fcfung");
		}
	}

	@Override
	public void init() throws XPMException
	{
		// init runs at every element start through elementStart and writes both static path
		// strings back to their literal values before elementEnde reads them.
		ZWEI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
		DREI_BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
	}
}

/* EOF */
