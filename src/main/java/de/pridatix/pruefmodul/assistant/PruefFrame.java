package de.pridatix.pruefmodul.assistant;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.GUI.KVDT;
import de.pridatix.pruefmodul.GUI.Util;
import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.assistant.xkm.ConfigFile;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.util.Quartal;

import gnu.getopt.Getopt;

import java.io.PrintStream;
import java.util.TreeMap;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Abstrakte Oberklasse der Fenster des Prüfassistenten.
 */
public abstract class PruefFrame extends JFrame
{
	
	private static final long serialVersionUID = 207L;

	//	 Konstanten
	public static final String cVERSION = "2.50";
	public static final String cPROGRAMM = "KBV Prüfassistent";
	protected static final String cUSAGE = "Aufruf: " + cPROGRAMM + " "
		+ "[Optionen] -c <XPM-Konfigurationsdatei> -k <Kryptomodul-Konfigurationsdatei>\n\n"
		+ "Optionen: -f<KVDT-Datei>   KVDT-Abrechnungsdatei";
	protected static String cFILE_SELECT = "Bitte die KVDT-Abrechnungsdatei auswählen!";

	protected static final int cSELECT_KVDT_FILE = 0;
	protected static final int cPRUEF_KVDT_FILE = 1;
	protected static final int cSELECT_DEST_DIR = 2;
	protected static final int cKRYPT_KVDT_FILE = 3;
	protected static final int cSTOP = 0;
	protected static final int cGO = 1;
	/**
	 * Sizes in bytes. The CD and DVD values use binary units, e.g. 650 * 1024 * 1024 = 681574400
	 * and 4.7 * 1024^3, truncated, = 5046586572.
	 */
	protected static final int c1_44MB = 1457664;
	protected static final int c1_44MB_MAC = 1350000;
	protected static final int c650MB = 681574400;
	protected static final int c700MB = 734003200;
	/**
	 * The DVD sizes exceed Integer.MAX_VALUE, so they must stay long.
	 */
	protected static final long c47GB = 5046586572L;
	protected static final long c85GB = 9126805504L;

	/** Das erste einzugebene Quartal */
	protected static final Quartal firstQuartal_ = new Quartal("22013");
	/** Das letzte einzugebene Quartal */
	protected static final Quartal lastQuartal_  = new Quartal("12014");

	/** Aktueller Schritt des KV-Assistenten */
	protected int nSchritt_;
//////////////////////////////////////////////////////////////////////////////////////
//  Einstellungen, die den Programmverlauf steuern
//////////////////////////////////////////////////////////////////////////////////////
	/** Steuert den Programmverlauf wird per Kommandozeileoption gesetzt */
	protected int nStatus_ = cGO;
	/** Name der Konfigurationsdatei für den XPM */
	protected String sXPMConfigFile_;
	/** Flag zeigt, ob die Standard Konfigurationsdatei für den XPM verwendet wird */
	protected boolean defaultXPMConfigFile_;
	/** Instanz des Prüfmoduls */
	protected Steuerung xpmSteuerung_;
	/** Name der Konfigurationsdatei für das KryptoModul */
	protected String sXKMConfigFile_;
	/** Flag zeigt, ob die Standard Konfigurationsdatei für das Kryptomodul verwendet wird */
	protected boolean defaultXKMConfigFile_;
	/** Konfiguration des Kryptomoduls */
	protected ConfigFile xkmConfig_;
	/** Name der Abrechnungsdatei/Container */
	protected String sKVDTFile_;

	/**
	 * Both pools are process-wide singletons, not separate copies for each window.
	 */
	protected DatenPool    datenPool_   = DatenPool.getInstance();
	protected MeldungPool  meldungPool_ = MeldungPool.getInstance();
	
	protected String sQuartal_;

	private JFileChooser chooser_ = new JFileChooser();

	/** Sammelvariable für Rückgabewerte des Prüfmoduls */
	protected int nXPMRet_ = ErrorCode.cCANCEL_ERROR;
	/** Sammelvariable für Rückgabewert des Kryptomoduls */
	protected int nKMRet_ = 3;

	/** Standardausgabedatei bevor der XPM geladen ist */
	protected PrintStream standardOutput_ = System.out;

	/** Cache für Ausgabelisten zur Auswahl */
	protected TreeMap<String,String> mapAusgabeListen_ = KVDT.createKVDTAusgabeListen();
	
	/**
	 * Auswertung der Kommandozeilenoptionen
	 * @param prog Name des Programms, wird lediglich für evtl. Fehlermeldungen benötigt.
	 * @param args String-Array der Kommandozeilenparamter
	 * @throws XPMException
	 */
	protected void parseOpt(String prog, String args[]) throws XPMException
	{
	    // Options c, f and k take an argument. Option v takes none.
	    Getopt getOpt = new Getopt(prog, args, "c:f:k:v");
	    // Getopt prints no message of its own, so a bad option shows up only through the exception
	    // below.
	    getOpt.setOpterr(false);
	    
	    int c;
		while ((c = getOpt.getopt()) != -1)
		{
			switch (c)
			{
				// A repeated option overwrites the earlier value, so the last one wins.
				case 'c':
					sXPMConfigFile_ = getOpt.getOptarg();
					break;
				case 'k':
					sXKMConfigFile_ = getOpt.getOptarg();
					break;
				case 'f':
					sKVDTFile_ = getOpt.getOptarg();
					break;
				case 'v':
					// Option -v makes the assistant start at the destination-directory step and
					// forces the status to go.
					nSchritt_ = cSELECT_DEST_DIR;
					nStatus_  = cGO;
					break;
				// A missing argument for -c, -k or -f also ends up here, because getopt returns
				// '?' for it. getOptopt then holds that option letter.
				default:
			        // Unbekannte Optionen abarbeiten
					throw new XPMException("\nFehlerhafte Kommandozeile: " + "Unbekannte Option \"-" + (char)getOpt.getOptopt() + "\"\n");
			}
		}
		// Only Windows falls back to default files. On other systems -c and -k are mandatory.
		if (sXPMConfigFile_ == null)
		{
			if (!Environment.bWindows_)
				throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsatei für XPM fehlt.\n");
			// USER_DIR is a custom system property, not user.dir. If it is unset, the path begins
			// with "null/".
			sXPMConfigFile_ = System.getProperty("USER_DIR")+'/'+"konfigPruefmodul.xml";
			// Records that the path was derived rather than given on the command line.
			defaultXPMConfigFile_ = true;
		}
		if (sXKMConfigFile_ == null)
		{
			if (!Environment.bWindows_)
				throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsatei für das Kryptomodul fehlt.\n");
			sXKMConfigFile_ = System.getProperty("USER_DIR")+'/'+"konfigKryptomodul.xml";
			defaultXKMConfigFile_ = true;
		}
	}
	
	/**
	 * Starten des Dateiaufklappmenus
	 * @param textfeld Feld mit Dateinamen
	 * @param nMode Feldauswahlmodus
	 */
	protected void setSelectFile(JTextField textfeld, int nMode)
	{
		// nMode is a JFileChooser selection mode such as FILES_ONLY or DIRECTORIES_ONLY. The
		// chooser is shared, so it keeps its last directory between calls.
		chooser_.setFileSelectionMode(nMode);
		Util.setFileChooser(chooser_, textfeld.getText());
		// On cancel the text field keeps its old value.
		if (chooser_.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			textfeld.setText(chooser_.getSelectedFile().getAbsolutePath());
		}
	}
	
	/**
	 * Prüfdurchlauf beenden
	 * @param ex Fehlercode des beendeten Prüfdurchlaufs
	 */
	protected void pruefungBeenden(XPMException ex)
	{
	}
	
	/**
	 * Größe der Zieldatei(en) in Bytes
	 * @return long 
	 */
	protected long getDateiGroesse()
	{
		// A value of -1 means no known size. The indexed overload below maps a concrete medium to
		// its size.
		return -1;
	}
	
	/**
	 * Das Quartal für die Konfigurationsdatei
	 * @return String z.B. 2008_1
	 */
	public String getQuartalForKonfig()
	{
		// Expects sQuartal_ in the form "Q/YYYY". For "1/2014", substring(2) is "2014" and the
		// first character is "1", giving "2014_1". A null or shorter string throws.
		return sQuartal_.substring(2).concat("_").concat(sQuartal_.substring(0,1));
	}
	/**
	 * Das letzte einzugebende Quartal für die Konfigurationsdatei
	 * @return String z.B. 2008_1
	 */
	public static String getLastQuartalForKonfig()
	{
		// Applies the same slicing to Quartal.toString(), so it relies on that method producing
		// the same "Q/YYYY" layout.
		String s = lastQuartal_.toString();
		return s.substring(2).concat("_").concat(s.substring(0,1));
	}
	
	/**
	 * Ermitteln der Dateigröße in Bytes
	 * @param nIndex Index in die Checkbox-Liste der Box "Schnittstelle"
	 * @return long
	 */
	protected long getDateiGroesse(int nIndex)
	{
		// Index 1 and every unknown index, negatives included, fall through to the default 1.44 MB
		// size.
		switch (nIndex)
		{
			case 0: return c1_44MB_MAC;
			case 2: return c650MB;
			case 3: return c700MB;
			case 4: return c47GB;
			case 5: return c85GB;
			default: return c1_44MB;
		}
	}

	/**
	 * Kryptomodulldurchlauf beenden
	 * @param ex Fehlercode des beendeten Kryptomodul-Durchlaufs
	 */
	protected void verschluesselungBeenden(XPMException ex)
	{
	}
	
	/**
	 * Beenden des KV-Assistenten
	 * @param nRet Return-Code
	 */
	protected void exit(int nRet)
	{
		// Only code 3 asks for confirmation. If the user declines, the method returns and the
		// program keeps running.
		if (nRet == 3)
		{
			String sMessage = "Wollen Sie den Prüfassistenten wirklich vorzeitig beenden?";
			if (JOptionPane.showConfirmDialog(this, sMessage, cPROGRAMM, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) != JOptionPane.YES_OPTION)
				return;			
		}
		// Ends the whole JVM, including any running XPMThread.
		System.exit(nRet);
	}
	
}
