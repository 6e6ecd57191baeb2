package de.pridatix.pruefmodul.parser;

import de.pridatix.pruefmodul.XPMException;

/**
 * Schnittstelle der Parser des Pruefmoduls.
 */
public interface Parser
{
  /**
   * Liest die Datei und meldet ihren Inhalt an den Handler des Parsers.
   */
  void doParse(String sFileName) throws XPMException;
}
