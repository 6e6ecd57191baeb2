package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.Element;

/**
 * Handler fuer das XML-Element "Ergebnistext" einer Beobachtung, die unter einer anderen
 * Beobachtung steht (z.B. "in toto entfernt" unter "Adenom" bzw. "Karzinom").
 */
public class ErgebnistextHandler2 extends ErgebnistextHandler
{
	protected ErgebnistextHandler2(String name) throws XPMException
	{
		super(name);
	}

	/**
	 * "in toto entfernt" gilt dem Feld der aeusseren Beobachtung; andere Parameter werden wie
	 * auf der oberen Ebene ausgewertet.
	 */
	@Override
	protected boolean pruefeFeld() throws Exception
	{
		if (!sParameter_.equals(IN_TOTO_ENTFERNT))
			return super.pruefeFeld();
		if (nAbschnitt_ != ABSCHNITT_HISTO_BEFUND)
			return false;
		String sOberParameter = getOberParameter();
		if (sOberParameter.equals(ADENOM))
			nAdenomEntfernt_ |= codiere(aJaNeinUnklar_);
		else if (sOberParameter.equals(KARZINOM))
			nKarzinomEntfernt_ |= codiere(aJaNeinUnklar_);
		else
			return false;
		return true;
	}

	/**
	 * Parameter der aeusseren Beobachtung: Ergebnistext &lt; Beobachtung &lt; Beobachtungen &lt; Beobachtung
	 */
	protected final String getOberParameter()
	{
		Element beobachtung = m_Element.getParent().getParent().getParent();
		return beobachtung.getChildAttributeValue("Parameter", "DN");
	}
}
