package de.pridatix.pruefmodul.format;

import de.pridatix.pruefmodul.util.Quartal;

/**
 * Interface mit Methoden zum setzen der Gueltigkeit fuer die Eingangssatzart-Felder
 * 
 */
public interface IGeultigkeit {
	
	/** Setzt den Beginn der Gueltigkeit. */
	public void setGueltigkeitsBeginn( Quartal qb );
	
	/** Setzt das Ende der Gueltigkeit. */
	public void setGueltigkeitsEnde( Quartal qe );

}
