package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler fuer das XML-Element "Ergebniswert" einer Beobachtung, die unter einer anderen
 * Beobachtung steht; die Werte werden wie auf der oberen Ebene ausgewertet.
 */
public class ErgebniswertHandler2 extends ErgebniswertHandler
{
	protected ErgebniswertHandler2(String name) throws XPMException
	{
		super(name);
	}
}
