package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.meldung.Meldung;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.apache.log4j.Logger;

/**
 * Basisklasse zur Ausgabe von Meldungen zu einer Teststrecke.
 * Diese werden in den der Instanz zugeordneten Defaultausgabeort geschrieben.
 * @see <tt>AusgabeDatei</tt>
 * @see <tt>AusgabeLog</tt>
 */
public abstract class Ausgabe implements Serializable
{
  /**
   * Transient fields are not serialized, so a deserialized instance has m_bValid false and no data
   * file names.
   */
  private static final long serialVersionUID = 207L;

  protected static final Logger logger_ = Logger.getLogger(Ausgabe.class);

  /**
   * Flag fuer Informationsmeldungen.
   */
  public static final int cINFO_OUT = 0;
  /**
   * Flag fuer Fehlermeldungen.
   */
  public static final  int cERROR_OUT = 1;
  /**
   * Flag fuer Standardmeldungen (ohne den Typ Information oder Fehler).
   */
  public static final  int cSTANDARD_OUT = 3;

  /** Bezeichnung der Ausgabe, die in der Testspezifikation im Element
   * &lt;ausgabe&gt; verwendet wurde. */
  protected String m_sInstanz;
  /** Typ der Ausgabe (Fehler-, Informations- oder Standardmeldung). */
  protected int    m_nTyp;
  /** Name der Datenausgabedatei. */
  protected transient String m_sDatendatei;
  /** Name der Originaldatenausgabedatei. */
  private transient String m_sOriginalDatendatei;
  /** Wenn <tt>false</tt> werden alle Meldungen mit dieser Ausgabe ausgefiltert. */
  protected transient boolean  m_bValid = false;
  /**
   * setGroup appends to this buffer, while newGroup replaces it.
   */
  protected StringBuffer m_sGroup       = new StringBuffer("XPM Fehler");

  /**
   * Parameterloser Konstruktor, setzt eine Dummy-Instanz
   * vom Typ Standardausgabe.
   */
  public Ausgabe()
  {
    // Placeholder values until setInstanz and setTyp are called.
    m_sInstanz = "DummyInstanz";
    m_nTyp     = Ausgabe.cSTANDARD_OUT;
  }

  /**
   * Konstruktor der Klasse mit Bezeichner und Typ der Ausgabe.
   * @param  sInstanz die Bezeichnung der Ausgabe (z.B. "log")
   * @param  nTyp der zulaessige Typ der Ausgabe, z.B. Info- oder Fehlermeldungen
   *              oder Standardmeldungen.
   * @see <tt>cINFO_OUT</tt>
   * @see <tt>cERROR_OUT</tt>
   * @see <tt>cSTANDARD_OUT</tt>
   */
  public Ausgabe(String sInstanz, int nTyp)
  {
     m_sInstanz = sInstanz;
     m_nTyp     = nTyp;
  }

  /**
   * Setzt die Bezeichnung der Ausgabe, wie in der XPM-Konfigurationsdatei angegeben.
   */
  public void setInstanz(String sInstanz)
  {
    m_sInstanz = sInstanz;
  }

  /**
   * Liesst die Bezeichnung der Ausgabe, wie in der XPM-Konfigurationsdatei angegeben.
   */
  public String getInstanz()
  {
    return m_sInstanz;
  }

  /**
   * Always throws with code 73; the call is rejected on every instance.
   */
  public void setInstance() throws XPMException
  {
    throw new XPMException("Die Methode Ausgabe.setInstance() wird nicht unterst\u00fctzt!",
                           ErrorCode.cMETHOD_MISSING);
  }

  /**
   * Liefert den g&uuml;ltigen Typ der Ausgabe.
   * @return der Typ entweder <tt>Info-, Fehler- oder Standardausgabe</tt>
   *         als Konstante <tt>cINFO_OUT, cERROR_OUT, cSTANDARD_OUT</tt>.
   */
  public int getTyp()
  {
    return m_nTyp;
  }

  /**
   * Setzt die zu unterst&uuml;tzenden Typen der Ausgabe.
   */
  public void setTyp(int nTyp)
  {
    m_nTyp = nTyp;
  }

  /**
   * Setzt die zu unterstützenden Typen der Ausgabe.
   */
  public void setTyp(String sTyp)
  {
    // Only the first letter counts, in any case: "fehler", "Info" and "s" all match. An empty
    // string throws StringIndexOutOfBoundsException. Unknown letters log an error and leave the
    // type unchanged.
    switch (sTyp.toUpperCase().charAt(0))
    {
       case 'F': m_nTyp = cERROR_OUT;
                 break;
       case 'I': m_nTyp = cINFO_OUT;
                 break;
       case 'S': m_nTyp = cSTANDARD_OUT;
                 break;
       default:  logger_.error("Unbekannter Typ der Ausgabe: " + sTyp + "\n" +
                               "Nur 'Info', 'Fehler' oder 'Standrd' erlaubt.");
    }
  }

  /**
   * Liefert den Dateinamen f&uuml;r die Datenwerte zur&uuml;ck.
   * @return  null, falls keine Datenausgabe erfolgen soll.
   */
  public String getDatendatei()
  {
    return m_sDatendatei;
  }

  /**
   * The first non-null name is kept as the original. Later calls change only the current name,
   * which restoreDatendatei can reset.
   */
  public void setDatendatei(String sDatendatei)
  {
    m_sDatendatei = sDatendatei;
    if (m_sOriginalDatendatei == null) m_sOriginalDatendatei = sDatendatei;
  }

  /**
   * Liefert den zuerst gesetzten Dateinamen f&uuml;r die Datenwerte zur&uuml;ck.
   */
  public String getOriginalDatendatei()
  {
    return m_sOriginalDatendatei;
  }

  /**
   * Reverts to the first non-null name; if none was ever set, the current name becomes null.
   */
  public void restoreDatendatei()
  {
    m_sDatendatei = m_sOriginalDatendatei;
  }

  /**
   * Liefert den Indikator, ob die Ausgabe g&uuml;ltig ist.
   */
  public boolean getValid() { return m_bValid; }

  /**
   * Setzt den Indikator, ob die Ausgabe g&uuml;ltig ist.
   * @param bValid <code>false</code>, wenn alle Meldungen ausgefiltert werden sollen.
   */
  public void setValid(boolean bValid) { m_bValid = bValid; }

  /**
   * Liefert den aktuellen Gruppennamen.
   */
  public StringBuffer getGroup() { return m_sGroup;}

  /**
   * Setzt den Gruppennamen f&uuml;r diese Ausgabe neu.
   */
  public StringBuffer newGroup(String sGroup)
  {
    // Callers that got the old buffer from getGroup keep that old object, not the new one.
    m_sGroup = new StringBuffer(sGroup);
    return m_sGroup;
  }

  /**
   * Hängt den Gruppennamen an den aktuellen Gruppennamen dieser Ausgabe an.
   */
  public void setGroup(String sGroup)
  {
    // Appends with no separator: the default "XPM Fehler" plus "A" gives "XPM FehlerA".
    m_sGroup.append(sGroup);
  }

  /**
   * Schliesst die Ausgabeeinrichtung.
   * @throws <tt>XPMException</tt>
   */
  public abstract void close() throws XPMException;

  /**
   * Schreibt den String sText ohne Konvertierung auf die Ausgabeeinrichtung.
   * @param sText   der zu schreibende Text.
   * @throws <tt>XPMException</tt>
   */
  public abstract void write(String sText) throws XPMException;

  /**
   * Schreibt die formatierte Ausgabe der Meldung <code>meldung</code>
   * auf die Ausgabeeinrichtung.
   * @param meldung die auszugebende Meldung.
   * @param sText   der zus&auml;tzliche Meldungstext.
   * @throws <code>XPMException</code>
   */
  public abstract void write(Meldung meldung, String sText) throws XPMException;

  /**
   * Schreibt die formatierte Ausgabe der Meldung <code>meldung</code>
   * auf die Ausgabeeinrichtung.
   * @param meldung die auszugebende Meldung.
   * @param sText   der zus&auml;tzliche Meldungstext.
   * @param sZusatz String, der an den Meldungstext angeh&auml;ngt wird.
   * @throws <code>XPMException</code>
   */
  public abstract void write(Meldung meldung, String sText, String sZusatz) throws XPMException;

  /**
   * Schreibt den String und wechselt zur n&auml;chsten Zeile.
   * @param   sText   der zu schreibende Text.
   * @throws <tt>XPMException</tt>
   */
  public void writeln(String sText) throws XPMException
  {
    // The default appends '\n' and routes the text through write(String).
    write(sText + '\n');
  }

  /**
   * Sets the given field of this instance to null. For a primitive field, Field.set throws
   * IllegalArgumentException.
   */
  public void unload(Field field) throws IllegalAccessException
  {
    field.set(this, null);
  }
}
