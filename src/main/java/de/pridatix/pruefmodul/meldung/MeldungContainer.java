package de.pridatix.pruefmodul.meldung;

import java.util.HashMap;

/**
 * Meldungskatalog eines Pruefpakets: die Meldungen nach Nummer und die Dokumentation
 * der Elemente und Datentypen des XML-Schemas (fuer lesbare Parser-Meldungen).
 * Jede generierte Klasse <tt>XPMMeldungen</tt> fuellt ihn in ihrem Konstruktor.
 */
public class MeldungContainer
{
  protected HashMap<String, Meldung> m_mapMeldungen = new HashMap<String, Meldung>();
  protected HashMap<String, String>  m_mapDokumentation = new HashMap<String, String>();

  public MeldungContainer()
  {
  }

  /**
   * Nimmt eine Meldung auf; eine gleiche Nummer ersetzt die vorige.
   */
  public void add(Meldung meldung)
  {
    m_mapMeldungen.put(meldung.getNummer(), meldung);
  }

  /**
   * Nimmt die Dokumentation eines Elements oder Datentyps auf.
   */
  public void add(String sElement, String sDokumentation)
  {
    m_mapDokumentation.put(sElement, sDokumentation);
  }

  /**
   * Liefert die Meldung zur Nummer oder <tt>null</tt>.
   */
  public Meldung getMeldung(String sNummer)
  {
    return m_mapMeldungen.get(sNummer);
  }

  /**
   * Liefert die Dokumentation eines Elements oder Datentyps oder <tt>null</tt>.
   */
  public String getDokumentation(String sElement)
  {
    return m_mapDokumentation.get(sElement);
  }
}
