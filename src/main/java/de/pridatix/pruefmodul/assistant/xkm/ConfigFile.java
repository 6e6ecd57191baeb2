package de.pridatix.pruefmodul.assistant.xkm;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.parser.Parser;
import de.pridatix.pruefmodul.parser.XMLParser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.xml.sax.SAXException;

/**
 * Holds the configuration read from the XML parameter file as tag-name/value pairs. Getters return
 * null for tags that were absent or had empty text.
 */
public final class ConfigFile
{
    // XML-Tags der Parameterdatei des Programms
    public static final String cROOT_NAME        = "konfiguration";

    public static final String cQUELL_DATA       = "quellpfad";
    public static final String cZIEL_DATA        = "zielpfad";
    public static final String cFLOPPY_DISK      = "floppy";
    public static final String cDATA_LENGTH      = "dateilaenge";
    public static final String cPROTOKOLL        = "protokoll";
    public static final String cPRUEF_INFO       = "pruefinfo";
    public static final String cVERSCHLUESSELUNG = "verschluesselung";

    public static final String cUNIX_FLOPPY      = "/media/floppy/";
    public static final String cMAC_FLOPPY       = "/Volumes/Untitled/";

    /**
     * Map für die Name-Wert-Paare der XML-Datei
     */
    private HashMap<String, String> mapConfig_;

    /**
     * Erzeugt eine leere Konfiguration mit der Dateilänge -1.
     */
    protected ConfigFile()
    {
        super();
        mapConfig_ = new HashMap<String, String>();
        // Preset so that getDateiLaenge returns -1 when the file has no non-empty dateilaenge
        // element.
        mapConfig_.put(cDATA_LENGTH, "-1");
    }

    /**
     * @param sFileName
     * @return Instanz der Klasse
     * @throws XPMException
     */
    public static ConfigFile getInstance(String sFileName) throws XPMException
    {
        ConfigFile                  config;
        ConfigFileHandler           fileHandler;
        Parser                      xmlParser;

        // The handler fills this instance through addData while doParse runs, so the instance is
        // complete once doParse returns.
        config = new ConfigFile();
        fileHandler = new ConfigFileHandler(config);
        xmlParser = null;
        try
        {
            xmlParser = new XMLParser(fileHandler, true, false, false, false, false, false);
        }
        catch (SAXException ex)
        {
            throw new XPMException("Die Initialisierung des XML-Parsers ist fehlgeschlagen:\n" + ex.getMessage(),
                                   ErrorCode.cXML_INIT_PARSE);
        }
        xmlParser.doParse(sFileName);
        return config;
    }

    /**
     * @return Der Verzeichnisname für die Daten
     */
    public String getQuellPfad()
    {
        return mapConfig_.get(cQUELL_DATA);
    }

    /**
     * @return Der Verzeichnisname für die Daten
     */
    public String getZielPfad()
    {
        return mapConfig_.get(cZIEL_DATA);
    }

    /**
     * @return Der Verzeichnisname für die Daten
     */
    public String getFloppy()
    {
        return mapConfig_.get(cFLOPPY_DISK);
    }

    /**
     * @return Die maximale Dateilänge einer Datei auf einem Datenträger.
     */
    public int getDateiLaenge()
    {
        int           nLength;
        String        sLength;

        // Returns -1 when the entry is null or empty. A non-numeric value makes parseInt throw
        // NumberFormatException.
        nLength = -1;
        sLength = mapConfig_.get(cDATA_LENGTH);
        if ((sLength != null) && (sLength.length() != 0))
        {
            nLength = Integer.parseInt(sLength);
        }
        return nLength;
    }

    /**
     * @return Das ADT / XDT Protokollverzeichnis.
     */
    public String getProtokoll()
    {
        return mapConfig_.get(cPROTOKOLL);
    }

    public void setProtokoll(String sProtokoll)
    {
        mapConfig_.put(cPROTOKOLL, sProtokoll);
    }

    /**
     * @return Das Prüfmodulverzeichnis.
     */
    public String getPruefInfo()
    {
        return mapConfig_.get(cPRUEF_INFO);
    }

    /**
     * @return Das Verschlüsselungsprogramm.
     */
    public String getVerschluesselung()
    {
        return mapConfig_.get(cVERSCHLUESSELUNG);
    }

    /**
     * @param sKey
     * @param sValue
     */
    public void addData(String sKey, String sValue)
    {
        // Das Verzeichnis muß auf einem Verzeichnis-Separator enden.
        if ((sKey.equals(cZIEL_DATA)) || (sKey.equals(cQUELL_DATA)))
        {
            // Both separators are accepted so Windows paths don't get a second one. For example,
            // "/tmp/quelle" becomes "/tmp/quelle/", while "C:\daten\" stays unchanged.
            if (!sValue.endsWith("/") && !sValue.endsWith("\\"))
            {
                sValue += "/";
            }
        }
        mapConfig_.put(sKey, sValue);
    }

    /**
     * Liefert true, wenn es sich bei dem Verzeichnis um eine Diskette handelt.
     * 
     * @param sPfad Das Verzeichnis
     *
     * @return true, wenn es sich um Diskette handelt, False sonst.
     */
    public static boolean isFloppyDir(String sPfad)
    {
        String   system;

        // os.name is matched in this order: Windows, then Linux/Unix, then Mac. Any other system
        // falls back to cUNIX_FLOPPY.
        system = System.getProperty("os.name").toLowerCase();
        if (system.indexOf("windows") != -1)
        {
            // On Windows only drives A: and B: count as floppy, in either case.
            if (sPfad.toLowerCase().startsWith("a:") || sPfad.toLowerCase().startsWith("b:"))
            {
                return true;
            }
            return false;
        }
        if ((system.indexOf("linux") != -1) || (system.indexOf("unix") != -1))
        {
            // Reads /etc/fstab again on every call.
            return sPfad.startsWith(getUnixFloppyDir());
        }
        if (system.indexOf("mac") != -1)
        {
            return sPfad.startsWith(cMAC_FLOPPY);
        }
        return sPfad.startsWith(cUNIX_FLOPPY);
    }

    /**
     * Lese den Floppy-Eintrag aus der Konfigurationsdatei "/etc/fstab"
     *
     * @return Der Mountpunkt von /dev/fd0, sonst das Standard-Floppyverzeichnis
     */
    protected static String getUnixFloppyDir()
    {
        String             ret;
        String             sLine;
        BufferedReader     reader;
        StringTokenizer    token;

        // Default for when /etc/fstab is missing, unreadable or has no /dev/fd0 entry. Any
        // exception is swallowed and this value is returned.
        ret = cUNIX_FLOPPY;
        try
        {
            reader = new BufferedReader(new FileReader("/etc/fstab"));
            while ((sLine = reader.readLine()) != null)
            {
                if (!sLine.startsWith("/dev/fd0"))
                {
                    continue;
                }
                token = new StringTokenizer(sLine);
                // fstab fields are separated by whitespace, with the mount point second. A
                // /dev/fd0 line with only one field is skipped and the search goes on.
                if (token.countTokens() > 1)
                {
                    token.nextToken();
                    ret = token.nextToken();
                    break;
                }
            }
            reader.close();
        }
        catch (Exception e)
        {
        }
        return ret;
    }
}
