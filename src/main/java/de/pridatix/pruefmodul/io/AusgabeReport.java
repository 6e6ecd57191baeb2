package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.XPMPrint;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRCsvExporterParameter;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRSaver;

/**
 * Basisklasse der Ausgabelisten (Fehler-, Statistik- und weitere Listen) eines Pr&uuml;fpakets.
 * Die Zeilen sammelt die generierte Unterklasse; <code>write()</code> f&uuml;llt damit die
 * JasperReports-Vorlage samt Parametern und schreibt sie im Format, das der Eintrag der Ausgabe in
 * <code>ausgabedateien</code> der Konfiguration angibt (Format, Trennzeichen, Seitenbreite, Option).
 */
public abstract class AusgabeReport extends Ausgabe
{
  private static final long serialVersionUID = 207L;

  /**
   * Namen der Ausgabeformate; der Index ist die Formatnummer (<code>m_nFormat</code>).
   */
  private static final String[] cFORMATE = { "PRINTER", "PRINTER_DIALOG", "XML", "JRPXML", "PDF",
      "HTML", "XLS", "CSV", "JRPRINT", "TEXT", "RTF", "JRCSV" };

  /** Die &uuml;bersetzte Report-Vorlage. */
  public JasperReport m_Report;
  /** Die Parameter des Reports (Name - Wert). */
  protected Map<String, Object> m_Parameter = new HashMap<String, Object>();
  /** Der gef&uuml;llte Report. */
  protected transient JasperPrint m_Print;
  /** Das Ausgabeformat (Index in <code>cFORMATE</code>). */
  protected int m_nFormat;
  /** Das Trennzeichen der CSV-Ausgabe. */
  protected String m_sDelimiter = ";";
  /**
   * <code>true</code>, wenn die Unterklasse ihre Zeilen schon beim Hinzuf&uuml;gen ausgibt
   * (XML/CSV) bzw. in <code>m_Print</code> f&uuml;llt; <code>write()</code> exportiert dann nur
   * noch <code>m_Print</code>.
   */
  protected boolean m_bSerialize = false;

  /** Seitenbreite der Textausgabe in Zeichen. */
  private transient int m_nSeitenBreite;
  /** Option der Ausgabe: der Name des Druckers bei PRINTER / PRINTER_DIALOG. */
  private transient String m_sOption;
  /** <code>true</code>, sobald die Einstellungen der Konfiguration gelesen sind. */
  private transient boolean m_bInit;
  /** Anzahl und Text je Meldung bei Listen ohne eigene Meldungszeilen (Statistik). */
  private transient TreeMap<String, Object[]> m_mapStatistik;

  /**
   * Konstruktor mit der Report-Vorlage als Datei.
   * @param sInstanz  der Bezeichner der Ausgabe aus der XPM-Konfigurationsdatei.
   * @param nTyp      der zugelassene Typ der Ausgabe.
   * @param nFormat   das Ausgabeformat, falls die Konfiguration keines angibt.
   * @param sReport   die Vorlage (JRXML oder .jasper). Fehlt die Datei, wird sie unter dem Pfad
   *                  unterhalb von <tt>Projekte</tt> im Klassenpfad gesucht.
   */
  public AusgabeReport(String sInstanz, int nTyp, int nFormat, String sReport) throws XPMException
  {
    this(sInstanz, nTyp, nFormat, loadReport(sReport));
  }

  /**
   * Konstruktor mit einer bereits &uuml;bersetzten Report-Vorlage (z.B. der einer anderen Liste).
   */
  public AusgabeReport(String sInstanz, int nTyp, int nFormat, JasperReport report)
  {
    super(sInstanz, nTyp);
    m_nFormat = nFormat;
    m_Report  = report;
  }

  /**
   * Liefert die Nummer des Ausgabeformats zum Namen (z.B. "PDF" - 4), -1 f&uuml;r unbekannte Namen.
   */
  public static int getFormat(String sFormat)
  {
    for (int i = 0; i < cFORMATE.length; i++)
    {
      if (cFORMATE[i].equalsIgnoreCase(sFormat)) return i;
    }
    return -1;
  }

  /**
   * L&auml;dt bzw. &uuml;bersetzt die Report-Vorlage.
   */
  private static JasperReport loadReport(String sReport) throws XPMException
  {
    String sName = sReport.replace('\\', '/');
    try
    {
      InputStream is;
      if (new File(sReport).isFile())
      {
        is = new FileInputStream(sReport);
      }
      else
      {
        // "C:/.../Projekte/EASTHMA/../Common/Reports/X.xml" -> "Common/Reports/X.xml"
        int nPos = sName.lastIndexOf("/Projekte/");
        if (nPos != -1) sName = sName.substring(nPos + 10);
        String sVorher;
        do
        {
          sVorher = sName;
          sName   = sName.replaceFirst("[^/]+/\\.\\./", "");
        }
        while (!sName.equals(sVorher));
        is = AusgabeReport.class.getClassLoader().getResourceAsStream(sName);
        if (is == null)
          throw new XPMException("Die Report-Vorlage '" + sReport + "' wurde nicht gefunden!",
                                 ErrorCode.cFOPEN);
      }
      try
      {
        if (sName.endsWith(".jasper")) return (JasperReport) JRLoader.loadObject(is);
        return JasperCompileManager.compileReport(is);
      }
      finally
      {
        is.close();
      }
    }
    catch (JRException ex)
    {
      throw new XPMException("Die Report-Vorlage '" + sReport + "' konnte nicht \u00fcbersetzt werden:\n"
                             + ex.getMessage(), ErrorCode.cCOMPILER_ERROR);
    }
    catch (IOException ex)
    {
      throw new XPMException(ex.getMessage(), ErrorCode.cFREAD);
    }
  }

  /**
   * Setzt einen Parameter des Reports.
   */
  public void addParameter(String sName, String sWert)
  {
    m_Parameter.put(sName, sWert);
  }

  /**
   * Setzt einen Parameter des Reports.
   */
  public void addParameter(String sName, Integer nWert)
  {
    m_Parameter.put(sName, nWert);
  }

  /**
   * F&uuml;gt eine Zeile hinzu; wird von der Liste implementiert.
   */
  protected void addData(JRDataSource data) throws XPMException
  {
    throw new XPMException("Die Methode AusgabeReport.addData(JRDataSource) wird nicht unterst\u00fctzt!",
                           ErrorCode.cMETHOD_MISSING);
  }

  /**
   * Liefert die Datenquelle &uuml;ber alle Zeilen der Liste.
   */
  protected JRDataSource createReportData()
  {
    return null;
  }

  /**
   * Liefert eine Meldungszeile (Gruppe, Meldungsnummer, Text) oder <code>null</code>, wenn die
   * Liste keine Meldungszeilen f&uuml;hrt.
   */
  protected JRDataSource createReportData(Object gruppe, String sNummer, String sText)
  {
    return null;
  }

  /**
   * Liefert eine Statistikzeile (Gruppe, Meldungsnummer, Anzahl, Text) oder <code>null</code>.
   */
  protected JRDataSource createReportData(Object gruppe, String sNummer, String sAnzahl, String sText)
  {
    return null;
  }

  /**
   * Liefert die Anzahl der Zeilen.
   */
  public int getDataSize()
  {
    return 0;
  }

  /**
   * Schliesst die Daten ab, nachdem alle Zeilen hinzugef&uuml;gt wurden.
   */
  public void closeData() throws XPMException
  {
  }

  /**
   * Gibt den gef&uuml;llten Report und die Parameter frei; die Einstellungen werden beim
   * n&auml;chsten Schreiben neu gelesen.
   */
  public void close()
  {
    m_Print = null;
    m_Parameter.clear();
    m_mapStatistik = null;
    m_bInit = false;
  }

  /**
   * Schreibt den Text als Zeile ohne Meldungsnummer.
   */
  public void write(String sText) throws XPMException
  {
    addZeile("", "", sText);
  }

  /**
   * Schreibt die Meldung als Zeile der Liste; eine Liste ohne Meldungszeilen z&auml;hlt sie.
   */
  public void write(Meldung meldung, String sText) throws XPMException
  {
    addZeile(meldung.getNummer(), meldung.getText(), sText);
  }

  public void write(Meldung meldung, String sText, String sZusatz) throws XPMException
  {
    write(meldung, sText + sZusatz);
  }

  private void addZeile(String sNummer, String sMeldungText, String sText) throws XPMException
  {
    initAusgabe();
    if (!m_bValid) return;
    String sGruppe = m_sGroup.toString();
    JRDataSource zeile = createReportData(sGruppe, sNummer, sText);
    if (zeile != null)
    {
      addData(zeile);
      return;
    }
    if (m_mapStatistik == null) m_mapStatistik = new TreeMap<String, Object[]>();
    Object[] eintrag = m_mapStatistik.get(sGruppe + '\0' + sNummer);
    if (eintrag == null)
      m_mapStatistik.put(sGruppe + '\0' + sNummer, new Object[] { sGruppe, sNummer, new int[] { 1 }, sMeldungText });
    else
      ((int[]) eintrag[2])[0]++;
  }

  /**
   * Liest die Einstellungen der Ausgabe aus der Konfiguration im DatenPool.
   */
  private void initAusgabe() throws XPMException
  {
    if (m_bInit) return;
    m_nSeitenBreite = 120;
    Object object = DatenPool.getInstance().getObject(DatenPool.cCONFIG_FILE);
    if (object instanceof ConfigFile && ((ConfigFile) object).getAusgabePfad(m_sInstanz) != null)
    {
      ConfigFile config = (ConfigFile) object;
      if (m_sDatendatei == null) setDatendatei(config.getAusgabePfad(m_sInstanz));
      m_bValid = true;
      String sFormat = config.getAusgabeFormat(m_sInstanz);
      if (sFormat != null)
      {
        m_nFormat = getFormat(sFormat.trim());
        if (m_nFormat == -1)
          throw new XPMException("Unbekanntes Ausgabeformat '" + sFormat + "' der Ausgabe '"
                                 + m_sInstanz + "'!", ErrorCode.cBAD_OPTION);
      }
      if (config.getDelimiter(m_sInstanz) != null) m_sDelimiter = config.getDelimiter(m_sInstanz);
      if (config.getSeitenBreite(m_sInstanz) != null)
        m_nSeitenBreite = Integer.parseInt(config.getSeitenBreite(m_sInstanz).trim());
      m_sOption = config.getAusgabeOption(m_sInstanz);
    }
    m_bInit = true;
  }

  /**
   * F&uuml;llt den Report mit den Zeilen und Parametern und schreibt ihn im eingestellten Format.
   */
  public void write() throws XPMException
  {
    initAusgabe();
    if (!m_bValid) return;
    closeData();
    try
    {
      if (m_bSerialize)
      {
        if (m_Print != null) export(m_Print);
        return;
      }
      if (m_mapStatistik != null)
      {
        Iterator<Object[]> iter = m_mapStatistik.values().iterator();
        while (iter.hasNext())
        {
          Object[] eintrag = iter.next();
          addData(createReportData(eintrag[0], (String) eintrag[1],
                                   String.valueOf(((int[]) eintrag[2])[0]), (String) eintrag[3]));
        }
        m_mapStatistik = null;
      }
      JRDataSource data = createReportData();
      if (m_nFormat == 2 || m_nFormat == 7)
      {
        exportData(data);
      }
      else
      {
        // fillReport traegt eigene Parameter in die uebergebene Map ein
        m_Print = JasperFillManager.fillReport(m_Report, new HashMap<String, Object>(m_Parameter),
                                               data != null ? data : new JREmptyDataSource(0));
        export(m_Print);
      }
    }
    catch (JRException ex)
    {
      throw new XPMException("Die Ausgabeliste '" + m_sInstanz + "' konnte nicht erzeugt werden:\n"
                             + ex.getMessage(), ErrorCode.cIO_ERROR);
    }
    catch (IOException ex)
    {
      throw new XPMException("Die Ausgabeliste '" + m_sInstanz + "' konnte nicht geschrieben werden:\n"
                             + ex.getMessage(), ErrorCode.cIO_ERROR);
    }
  }

  /**
   * Schreibt die Felder der Zeilen als XML (Format 2) bzw. CSV (Format 7).
   */
  private void exportData(JRDataSource data) throws IOException, JRException
  {
    OutputStreamWriter writer = new OutputStreamWriter(new BufferedOutputStream(
                                                       new FileOutputStream(m_sDatendatei)));
    try
    {
      ReportExporter exporter = (m_nFormat == 2) ? new XMLReportExporter()
                                                 : new CSVReportExporter(m_sDelimiter);
      JRField[] fields = m_Report.getFields();
      exporter.exportHeader(writer, fields, m_Parameter);
      while (data != null && data.next())
      {
        exporter.exportData(writer, fields, data);
      }
      exporter.exportFooter(writer);
    }
    finally
    {
      writer.close();
    }
  }

  /**
   * Exportiert den gef&uuml;llten Report in die Ausgabedatei bzw. auf den Drucker.
   */
  private void export(JasperPrint print) throws JRException
  {
    JRAbstractExporter exporter;
    switch (m_nFormat)
    {
      case 0:
      case 1:
        exporter = new JRPrintServiceExporter();
        exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG,
                              Boolean.valueOf(m_nFormat == 1));
        if (m_sOption != null)
        {
          HashPrintServiceAttributeSet attribute = new HashPrintServiceAttributeSet();
          attribute.add(new PrinterName(m_sOption, null));
          exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, attribute);
        }
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
        exporter.exportReport();
        return;

      case 3:
        JasperExportManager.exportReportToXmlFile(print, m_sDatendatei, true);
        return;

      case 4:
        JasperExportManager.exportReportToPdfFile(print, m_sDatendatei);
        return;

      case 8:
        // die Seiten eines XPMPrint liegen in einer temporaeren Datei
        JRSaver.saveObject(print instanceof XPMPrint ? ((XPMPrint) print).toJasperPrint() : print,
                           m_sDatendatei);
        return;

      case 5:
        exporter = new JRHtmlExporter();
        exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
        exporter.setParameter(JRHtmlExporterParameter.IS_USING_IMAGES_TO_ALIGN, Boolean.FALSE);
        break;

      case 6:
        exporter = new JRXlsExporter();
        exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);
        break;

      case 9:
        exporter = new JRTextExporter();
        exporter.setParameter(JRTextExporterParameter.PAGE_WIDTH, Integer.valueOf(m_nSeitenBreite));
        exporter.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, Float.valueOf(12f));
        exporter.setParameter(JRTextExporterParameter.BETWEEN_PAGES_TEXT, "\f");
        break;

      case 10:
        exporter = new JRRtfExporter();
        exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
        break;

      case 11:
        exporter = new JRCsvExporter();
        exporter.setParameter(JRCsvExporterParameter.FIELD_DELIMITER, m_sDelimiter);
        break;

      default:
        throw new JRException("Nicht unterst\u00fctztes Ausgabeformat: " + m_nFormat);
    }
    exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
    exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, m_sDatendatei);
    exporter.exportReport();
  }
}
