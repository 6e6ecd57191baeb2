/*
 * Command-line tool that loads a serialised JasperReports print file and either exports it in a
 * chosen format or sends it to a printer. main initialises logging and the German locale, parseOpt
 * fills the print file from -p and the upper-cased format name from -f, and doIt turns that name
 * into a numeric code via AusgabeReport.getFormat and dispatches on it. Export files take the
 * print file's path with its extension replaced by the format's own. A JRException from loading or
 * exporting ends the process with cCANCEL_ERROR, while an unsupported code yields cBAD_OPTION.
 */
package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.io.AusgabeReport;

import gnu.getopt.Getopt;

import java.awt.Container;
import java.io.File;
import java.util.Locale;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRCsvExporterParameter;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.log4j.Logger;

/**
 * Diese Klasse enthält die main()-Methode des <code>AusgabeKonverter</code>.
 *
 */
public final class AusgabeKonverter
{

    //---------------------------------------------------------------------------
    // Deklarationen
    //---------------------------------------------------------------------------

    /**
     * Der Programmname für die Ausgabe einer Usage-Message.
     */
    private static final String PROGRAMM = "AusgabeKonverter";

    /**
     * Der Logger für die Ausgabe
     */
    private static final Logger logger_ = Logger.getLogger(AusgabeKonverter.class);

    /**
     * Die Druck-Datei 
     */
    protected String printFile_;

    /**
     * Das Ausgabeformat 
     */
    protected String ausgabeFormat_;

    //---------------------------------------------------------------------------
    // Hilfsmethoden
    //---------------------------------------------------------------------------

    /**
     * Gibt den Hilfetext zur Kommandozeile aus.
     *
     * @param prog Der Programmname.
     */
    private void usage(final String prog)
    {
        // The help text goes to the logger at info level, not to standard output.
        logger_.info("Aufruf:   " + prog + " [Optionen] -f <Ausgabeformat> -p <JasperReport-Druckdatei>");
        logger_.info("Optionen: -f        Ausgabeformat, mögliche Werte:");
        logger_.info("                    HTML");
        logger_.info("                    JRPXML (JasperReport-XML-Format");
        logger_.info("                    PDF");
        logger_.info("                    PRINTER (Direktausgabe an den Drucker)");
        logger_.info("                    PRINTER_DIALOG (Ausgabe an Drucker mit Dialog)");
        logger_.info("                    RTF (Rich Text Format");
        logger_.info("                    XLS (Excel-Stylesheet)");
        logger_.info("          -h        Ausgabe dieses Hilfetextes");
    }

    /**
     * Auswertung der Kommandozeile
     *
     * @param prog
     * @param args
     */
    private void parseOpt(final String prog, final String[] args)
    {
        int    c;
        Getopt g;

        // -f and -p each require an argument, -h takes none; with opterr off, unknown options
        // reach the default branch.
        g = new Getopt(prog, args, "hf:p:");
        g.setOpterr(false); // We'll do our own error handling
        while ((c = g.getopt()) != -1)
        {
            switch (c)
            {
                case 'f':
                    // Upper-casing means -f pdf and -f PDF pass the same name to
                    // AusgabeReport.getFormat.
                    ausgabeFormat_ = g.getOptarg().toUpperCase();
                    break;

                case 'h':
                    usage(PROGRAMM);
                    System.exit(ErrorCode.cOK);
                    return;

                case 'p':
                    printFile_ = g.getOptarg();
                    break;

                default:
                    logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) g.getOptopt() + "'");
                    usage(PROGRAMM);
                    System.exit(ErrorCode.cBAD_OPTION);
                    return;
            }
        }
        // Both -p and -f are required; each check exits with cBAD_OPTION, so doIt is reached only
        // with both fields set.
        if (printFile_ == null)
        {
            logger_.error("Fehlerhafte Kommandozeile: Die JasperReport-Druckdatei fehlt.");
            usage(PROGRAMM);
            System.exit(ErrorCode.cBAD_OPTION);
            return;

        }
        if (ausgabeFormat_ == null)
        {
            logger_.error("Fehlerhafte Kommandozeile: Das Ausgabeformat fehlt.");
            usage(PROGRAMM);
            System.exit(ErrorCode.cBAD_OPTION);
            return;

        }

    }

    //---------------------------------------------------------------------------
    // Programmstart und operative Abwicklung
    //---------------------------------------------------------------------------

    /**
     * Hauptmethode
     * @param args
     */
    public static void main(String[] args)
    {
        int                nRet;
        AusgabeKonverter konverter;
        nRet = ErrorCode.cOK;
        try
        {
            // Logging is initialised before parseOpt because option errors are reported through
            // the logger.
            AusgabeLog.initLogger("AusgabeKonverter.log");
            Locale.setDefault(new Locale("de", "DE"));
            konverter = new AusgabeKonverter();
            konverter.parseOpt(PROGRAMM, args);
            // Only JRException is caught; an unchecked exception leaves main without the status
            // log line or System.exit.
            nRet = konverter.doIt();
        }
        catch (JRException ex)
        {
            logger_.error("JasperReport-Fehler: " + ex.getMessage());
            nRet = ErrorCode.cCANCEL_ERROR;
        }
        logger_.info("Konvertierung beendet. Status: " + nRet);
        // The returned status becomes the process exit code.
        System.exit(nRet);
    }

    /**
     * Operative Arbeit
     */
    public int doIt()
    throws JRException
    {
        int                  nFormat;
        int                  nReturn;
        String               outputFile;

        nReturn = ErrorCode.cOK;
        // The case labels of the switch below must match the codes this call returns.
        nFormat = AusgabeReport.getFormat(ausgabeFormat_);
        int punkt = printFile_.lastIndexOf('.');
        // The dot only counts as the start of an extension if it lies after the last slash or
        // platform separator and is not the first character of the file name. For
        // /tmp/bericht.jrprint the dot is at 12 and the slash at 4, so 12 > 5 and the base becomes
        // /tmp/bericht. For /tmp/.jrprint the dot at 5 is not greater than 5, and without any dot
        // the index is -1, so in both cases the full name is kept.
        if (punkt <= Math.max(printFile_.lastIndexOf('/'), printFile_.lastIndexOf(File.separatorChar)) + 1)
        {
            outputFile = printFile_;
        }
        else
        {
            outputFile = printFile_.substring(0, punkt);
        }
        // Druckdatei laden
        JasperPrint         print;
        // JRLoader deserialises the saved object; a file holding another type fails at this cast
        // with ClassCastException.
        print = (JasperPrint) JRLoader.loadObject(printFile_);

        // Every export branch writes to outputFile plus its own extension, in the print file's
        // directory.
        switch (nFormat)
        {
            case 4:
                JasperExportManager.exportReportToPdfFile(print, outputFile + ".pdf");
                break;

            case 3:
                // true tells JasperReports to embed the report's images in the XML file.
                JasperExportManager.exportReportToXmlFile(print, outputFile + ".jrpxml", true);
                break;

            case 10:
                {
                    //Rich Text
                    JRAbstractExporter exporter;
                    exporter = new JRRtfExporter();
                    exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
                    exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, outputFile + ".rtf");
                    // RTF and HTML output use ISO-8859-15 as character encoding.
                    exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
                    exporter.exportReport();
                }
                break;

            case 9:
                {
                    //Plain Text
                    JRAbstractExporter exporter;
                    exporter = new JRTextExporter();

                    exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
                    exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, outputFile + ".txt");
                    // Each page is laid out on an 80 by 120 character grid, and pages are
                    // separated by a form feed.
                    exporter.setParameter(JRTextExporterParameter.PAGE_WIDTH, new Integer(80));
                    exporter.setParameter(JRTextExporterParameter.PAGE_HEIGHT, new Integer(120));
                    exporter.setParameter(JRTextExporterParameter.BETWEEN_PAGES_TEXT, "\f");
                    exporter.exportReport();
                }
                break;

            case 11:
                {
                    //Komma separated values
                    JRAbstractExporter exporter;
                    exporter = new JRCsvExporter();
                    exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
                    exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, outputFile + ".csv");
                    // Fields are separated by semicolons instead of the exporter's default comma.
                    exporter.setParameter(JRCsvExporterParameter.FIELD_DELIMITER, ";");
                    exporter.exportReport() ;
                }
                break;

            case 6:
                {
                    //MS-EXCEL
                    JRAbstractExporter exporter;
                    exporter = new JRXlsExporter();
                    exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
                    exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, outputFile + ".xls");
                    // Each report page becomes its own worksheet.
                    exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.TRUE);
                    exporter.exportReport();
                }
                break;

            case 5:
                {
                    JRAbstractExporter exporter;
                    exporter = new JRHtmlExporter();
                    exporter.setParameter(JRExporterParameter.JASPER_PRINT, print);
                    exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, outputFile + ".html");
                    exporter.setParameter(JRExporterParameter.CHARACTER_ENCODING, "ISO-8859-15");
                    exporter.exportReport();
                }
                break;

            // Without a break, code 1 continues into case 0. printReport receives nFormat == 1 as
            // its dialog flag, so only code 1 shows the print dialog and code 0 prints straight to
            // the default printer.
            case 1:
                // Ausgabe an Drucker mit Dialog
                new Container();
            case 0:
                JasperPrintManager.printReport(print, nFormat == 1);
                break;

            // Unsupported codes are logged and returned as cBAD_OPTION instead of thrown, so main
            // still logs the status and exits with it.
            default:
                nReturn = ErrorCode.cBAD_OPTION;
                logger_.error("Unbekanntes bzw. nicht unterstütztes Auagabeformat: " + ausgabeFormat_);
                break;
        }
        return nReturn;
    }
}
