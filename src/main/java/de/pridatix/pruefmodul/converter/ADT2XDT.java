/*
 * Command-line converter that reads an ADT text file line by line and writes each line to an XDT
 * file with a three-digit total record length in front and CRLF at the end. main sets up logging
 * and the German locale, parseOpt fills the two file paths from -a and -x, and doIt then performs
 * the conversion. parseOpt must run first because doIt opens both paths directly. Any IOException
 * ends the process with cCANCEL_ERROR.
 */
package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import gnu.getopt.Getopt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Diese Klasse enthält die main()-Methode des <code>ADT2XDT</code>-Konverters.
 */
public final class ADT2XDT
{
    private static final String cPROGRAMM = "ADT2XDT";
    /**
     * Pads the length prefix to three digits, so 8 becomes "008"; a length of 1000 or more yields
     * four digits.
     */
    protected static final DecimalFormat cLINE_FORMAT = new DecimalFormat("000");

    private static final Logger logger_ = Logger.getLogger(ADT2XDT.class);

    /**
     * Both paths are filled only by parseOpt and opened by doIt exactly as given.
     */
    private String sADTFile_;
    private String sXDTFile_;

    protected ADT2XDT()
    {
        super();
    }

    /**
     * Eigentliche Konvertierung. Jeder Zeile der ADT-Datei wird die dreistellige
     * Zeilenlänge vorangestellt, das Ergebnis wird mit CRLF in die XDT-Datei geschrieben.
     *
     * @return Der Status der Konvertierung
     * @throws IOException
     */
    protected int doIt() throws IOException
    {
        String             sLine;
        XPMStringBuffer    sNewLine;
        BufferedReader     reader;
        BufferedWriter     writer;
        int                nRet;

        nRet = ErrorCode.cOK;
        reader = new BufferedReader(new FileReader(sADTFile_));
        try
        {
        // The writer is opened inside the reader's try block so the reader is still closed if the
        // XDT file cannot be created; the nested finally blocks close the writer before the
        // reader.
        writer = new BufferedWriter(new FileWriter(sXDTFile_));
        try
        {
        sNewLine = new XPMStringBuffer();
        while ((sLine = reader.readLine()) != null)
        {
           // For the line "ABC" this formats 3 + 3 + 2 = 8 and writes "008ABC" followed by CRLF,
           // eight characters in total, so the prefix counts itself and the terminator.
           sNewLine.replace(cLINE_FORMAT.format(sLine.length() + 3 + 2));  // 3 für die Längenangabe, 2 für den CRLF
           sNewLine.append(sLine);
           sNewLine.append("\r\n");
           writer.write(sNewLine.toString());
        }
        }
        finally
        {
            writer.close();
        }
        }
        finally
        {
            reader.close();
        }
        return nRet;
    }

    /**
     * @param prog
     */
    private static void usage(final String prog)
    {
        logger_.info("Aufruf:   " + prog + " -a <ADT-Datei> -x <XDT-Datei>");
        logger_.info("Optionen: -h             Ausgabe dieses Hilfetextes");
    }

    /**
     * Hauptprogramm.
     *
     * @param args
     *            Kommandozeilenparameter
     */
    public static void main(String[] args)
    {
        ADT2XDT      converter;
        int          nRet;
        File         file; 
        nRet = ErrorCode.cOK;
        try
        {
            AusgabeLog.initLogger(false);
            Locale.setDefault(new Locale("de", "DE"));
            converter = new ADT2XDT();
            converter.parseOpt(cPROGRAMM, args);
            file = new File(converter.sADTFile_);
            logger_.info("Konvertiere '" + file.getName() + "' ...");
            // doIt returns cOK whenever it completes; any failure reaches main as an IOException.
            nRet = converter.doIt();
        }
        catch (IOException ex)
        {
            logger_.error("IO Exception: " + ex.getMessage());
            ex.printStackTrace();
            nRet = ErrorCode.cCANCEL_ERROR;
        }
        logger_.info("Konvertierung beendet Status: " + nRet);
        // The status becomes the process exit code.
        System.exit(nRet);
    }

    /**
     * Auswertung der Kommandozeile
     *
     * @param prog
     * @param args
     */
    void parseOpt(String prog, String[] args)
    {
        int c;
        Getopt g;

        // -a and -x each require an argument, -h takes none.
        g = new Getopt(prog, args, "a:hx:");
        g.setOpterr(false); // We'll do our own error handling
        while ((c = g.getopt()) != -1)
        {
            switch (c)
            {
                case 'a':
                    sADTFile_ = g.getOptarg();
                    break;

                case 'h':
                    usage(prog);
                    System.exit(ErrorCode.cOK);
                    return;

                case 'x':
                    sXDTFile_ = g.getOptarg();
                    break;

                default:
                    logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) g.getOptopt() + "'");
                    usage(prog);
                    System.exit(ErrorCode.cCANCEL_ERROR);
                    return;
            }
        }
        // Both paths are mandatory: a missing one prints the help text and exits with
        // cCANCEL_ERROR before doIt runs.
        if (    (sADTFile_ == null))
        {
            logger_.error("Fehlerhafte Kommandozeile: Die ADT-Datei fehlt.");
            usage(prog);
            System.exit(ErrorCode.cCANCEL_ERROR);
            return;
        }
        if (    (sXDTFile_ == null))
        {
            logger_.error("Fehlerhafte Kommandozeile: Die XDT-Datei fehlt.");
            usage(prog);
            System.exit(ErrorCode.cCANCEL_ERROR);
            return;
        }
    }
}
