package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Klasse zum Behandeln von Ausgaben an eine Datei.
 */
public class AusgabeDatei extends Ausgabe
{
  private static final long serialVersionUID = 207L;

  /**
   * Static, so it is shared by all instances; each formatted write overwrites it.
   */
  private static final XPMStringBuffer sBuffer_ = new XPMStringBuffer();

  /**
   * Flag, ob die Ausgabedatei überschrieben oder angehängt werden soll.
   */
  private boolean  m_bAnhaengen = false;
  /**
   * Writer f&uuml;r die Datenausgabe.
   */
  private transient OutputStreamWriter m_Writer;

  /**
   * Parameterloser Konstruktor.
   */
  public AusgabeDatei () { super(); }

  /**
   * Konstruktor der Klasse mit Bezeichner, Typ der Ausgabe und Anhänge-Flag.
   * @param  sInstanz der Bezeichner der Ausgabe aus der XPM-Konfigurationsdatei.
   * @param  nTyp     der zugelassene Typ der Ausgabe.
   * @param   bAnhaengen true, falls die Daten an eine evtl. vorh. Datei angehaengt werden sollen.
   */
  public AusgabeDatei(String sInstanz, int nTyp, boolean bAnhaengen)
  {
    super(sInstanz, nTyp);
    m_bAnhaengen = bAnhaengen;
  }

  /**
   * Schliesst die Dateien.
   * @throws <tt>XPMException</tt>
   */
  public void close() throws XPMException
  {
    if (m_Writer != null)
    {
      try
      {
        m_Writer.flush();
        m_Writer.close();
        // Cleared so the next write reopens the file. With m_bAnhaengen false, reopening truncates
        // the earlier output.
        m_Writer = null;
      }
      catch (IOException ex)
      {
        throw new XPMException(ex.getMessage(), ErrorCode.cFWRITE);
      }
    }
  }

  /**
   * Liefert die Information, ob die Ausgabe angehängt werden soll.
   * @return <i>true</i>, falls neue Meldung angehängt werden soll.
   */
  public boolean getAnhaengen()
  {
    return m_bAnhaengen;
  }

  /**
   * Setzt den Wert, ob neue Ausgabedaten an eine bereits bestehende
   * Ausgabedatei angehängt werden sollen.
   */
  public void setAnhaengen(boolean bAnhaengen)
  {
    m_bAnhaengen = bAnhaengen;
  }

  /**
   * Setzt den Wert, ob neue Ausgebedaten an eine bereits bestehende
   * Ausgabedatei angehängt werden sollen.
   */
  public void setAnhaengen(String sAnhaengen)
  {
    // Only the first non-blank character counts ("ja", "J", "Nein"). Empty or blank input throws
    // StringIndexOutOfBoundsException; unknown values are logged and the flag is kept.
    switch (sAnhaengen.trim().toUpperCase().charAt(0))
    {
       case 'J': m_bAnhaengen = true;
                 break;
       case 'N': m_bAnhaengen = false;
                 break;
       default:  logger_.error("Unbekannter Wert f\u00fcr das Flag 'anhaengen': " + sAnhaengen + "\n" +
                               "Nur 'Ja' oder 'Nein' erlaubt.");
    }
  }

  /**
   * Liefert den Writer für die Datenausgabe.
   * @return der OutputStreamWriter zur Ausgabe von Texten.
   */
  public OutputStreamWriter getDataWriter() throws IOException
  {
    // Opened on first use and kept until close. m_bAnhaengen is read only here, so changing it
    // later does not affect an open file. No charset is given, so the platform default applies.
    if (m_Writer == null)
    {
      // A missing file name surfaces as IOException, which the write methods turn into
      // XPMException 51.
      if (m_sDatendatei == null || m_sDatendatei.length() == 0) throw new IOException("Die Ausgabedatei wurde nicht spezifiziert!");
      m_Writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(m_sDatendatei,
                                        m_bAnhaengen)));
    }
    return m_Writer;
  }

  /**
   * Schreibt den String sText ohne Konvertierung in die Datei.
   * @param   sText der zu schreibende Text.
   * @throws <tt>XPMException</tt>
   */
  public void write(String sText) throws XPMException
  {
    try
    {
      // When invalid, text is dropped and the file is never opened.
      if (m_bValid) getDataWriter().write(sText);
    }
    catch (IOException ex)
    {
      throw new XPMException(ex.getMessage(), ErrorCode.cIO_ERROR);
    }
  }

  /**
   * Schreibt den String und wechselt zur n&auml;chsten Zeile.
   * @param   sText der zu schreibende Text.
   * @throws <tt>XPMException</tt>
   */
  public void writeln(String sText) throws XPMException
  {
    try
    {
      if (m_bValid)
      {
        // kein flush hier, das geschieht erst in close()
        if (m_Writer == null) getDataWriter();
        m_Writer.write(sText);
        m_Writer.write('\n');
      }
    }
    catch (IOException ex)
    {
      throw new XPMException(ex.getMessage(), ErrorCode.cIO_ERROR);
    }
  }

  /**
   * Schreibt die Meldung in dem für diese Ausgabeeinrichtung definierten
   * Datenformat in die Datei.
   * @param meldung die auszugebende Meldung.
   * @param sText   der Meldungstext
   * @throws <code>XPMException</code>
   */
  public void write(Meldung meldung, String sText) throws XPMException
  {
    if (m_bValid)
    {
      // Meldungsnummer und Meldungstyp vorausschicken
      sBuffer_.replace("\n- Meldungsnr.: ");
      sBuffer_.append(meldung.getNummer());
      sBuffer_.append(", Meldungstyp: ");
      sBuffer_.append(meldung.getTypString());
      sBuffer_.append('\n');

      // Gruppe voranstellen (falls vorhanden)
      if (m_sGroup != null && m_sGroup.length() > 0)
      {
        sBuffer_.append(m_sGroup).append(": ");
      }

      // und den übergebenen Text anfügen
      sBuffer_.append(sText);
      // Adds a newline only if sText lacks one, so each message ends with exactly one.
      if (!sText.endsWith("\n")) sBuffer_.append('\n');

      write(sBuffer_.toString());  // Text direkt in die Ausgabedatei schreiben
    }
  }

  public void write(Meldung meldung, String sText, String sZusatz) throws XPMException
  {
    // The argument is built into a String before the inner write calls replace on the same buffer,
    // so sText and sZusatz survive.
    write(meldung, sBuffer_.replace(sText).append(sZusatz).toString());
  }

  /**
   * Schreibt den String direkt (!) auf die Ausgabeeinrichtung.
   * @param  sText   der zu schreibende Text.
   * @throws <tt>XPMException</tt>
   */
  public void writeDirect(String sText) throws XPMException
  {
    try
    {
      // Ignores m_bValid and does not open the writer; an earlier getDataWriter or write must have
      // set m_Writer.
      m_Writer.write(sText);
    }
    catch (IOException ex)
    {
      throw new XPMException(ex.getMessage(), ErrorCode.cIO_ERROR);
    }
  }

  /**
   * Schreibt den String und wechselt zur nächsten Zeile.
   * @param   sText  der zu schreibende Text.
   * @throws <tt>XPMException</tt>
   */
  public void writelnDirect(String sText) throws XPMException
  {
    try
    {
      m_Writer.write(sText);
      m_Writer.write('\n');
    }
    catch (IOException ex)
    {
      throw new XPMException(ex.getMessage(), ErrorCode.cIO_ERROR);
    }
  }
}
