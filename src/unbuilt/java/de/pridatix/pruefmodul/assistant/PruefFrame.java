/*
 * Provides the abstract Swing base for the test assistant and holds the state shared with
 * XKMThread and XPMThread. That state covers the config paths, the KVDT file, the quarter, the
 * step, and the return codes. parseOpt fills the paths from the command line. On Windows it falls
 * back to default files in the user directory, which Environment.init later copies into place. The
 * threads read these fields and report back through the hooks pruefungBeenden and
 * verschluesselungBeenden. Subclasses override those hooks and getDateiGroesse().
 */
package de.pridatix.pruefmodul.assistant;

import de.pridatix.pruefmodul.GUI.KVDT;
import de.pridatix.pruefmodul.GUI.Util;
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

public abstract class PruefFrame extends JFrame {

	private static final long serialVersionUID = 207L;

	public final static String cVERSION = "2.47";
	public final static String cPROGRAMM = "KBV Prüfassistent";
	protected final static String cUSAGE =
		"Aufruf: KBV Prüfassistent [Optionen] -c <XPM-Konfigurationsdatei> " +
		"-k <Kryptomodul-Konfigurationsdatei>\n\n" +
		"Optionen: -f<KVDT-Datei>   KVDT-Abrechnungsdatei";

	protected static String cFILE_SELECT   = "Bitte die KVDT-Abrechnungsdatei auswählen!";
	/**
	 * These are the step values for nSchritt_.
	 */
	protected final static int cSELECT_KVDT_FILE = 0;
	protected final static int cPRUEF_KVDT_FILE  = 1;
	protected final static int cSELECT_DEST_DIR  = 2;
	protected final static int cKRYPT_KVDT_FILE  = 3;
	/** 0: Stop, 1: GO */
	protected final static int cSTOP = 0;
	protected final static int cGO   = 1;

	protected final static int c1_44MB     = 1457664;
	protected final static int c1_44MB_MAC = 1350000;
	protected final static int c650MB      = 681574400;
	protected final static int c700MB      = 734003200;
	protected final static long c47GB      = 5046586572L;
	protected final static long c85GB      = 9126805504L;

	protected final static Quartal firstQuartal_ = new Quartal("12013");
	protected final static Quartal lastQuartal_  = new Quartal("42013");

	/**
	 * Option -v sets this to cSELECT_DEST_DIR.
	 */
	protected int nSchritt_;
	/** 0: Stop, 1: GO */
	protected int nStatus_ = cGO;

	protected String sXPMConfigFile_;
	/**
	 * When true, Environment.init copies a same-named file from the working directory over this
	 * path if the source is newer. When false, it copies the given file into the user directory
	 * and rewrites the path.
	 */
	protected boolean defaultXPMConfigFile_; // true: Standarddatei im Benutzerverzeichnis
	protected de.pridatix.pruefmodul.Steuerung xpmSteuerung_ ;

	protected String sXKMConfigFile_;
	protected boolean defaultXKMConfigFile_; // true: Standarddatei im Benutzerverzeichnis
	protected ConfigFile xkmConfig_;

	protected String sKVDTFile_;
	protected DatenPool datenPool_ = DatenPool.getInstance();
	protected MeldungPool meldungPool_ = MeldungPool.getInstance();
	protected String sQuartal_;
	private JFileChooser chooser_ = new JFileChooser();
	/**
	 * The initial value 3 is the same code for which exit asks for confirmation.
	 */
	protected int nXPMRet_ = 3;
	protected int nKMRet_ = 3;
	protected PrintStream standardOutput_ = System.out;

	protected TreeMap<String, String> mapAusgabeListen_ = KVDT.createKVDTAusgabeListen();

	protected void parseOpt(String prog, String[] args)
	throws XPMException {
		// In the spec "c:f:k:v", c, f and k take an argument and v takes none. With opterr off,
		// Getopt prints nothing itself, and unexpected input reaches the default branch.
		Getopt g = new Getopt(prog, args, "c:f:k:v");
		g.setOpterr(false);
		int opt;
		while ((opt = g.getopt()) != -1) {
			switch (opt) {
			case 'f':
				sKVDTFile_ = g.getOptarg();
				break;
			case 'c':
				sXPMConfigFile_ = g.getOptarg();
				break;
			case 'k':
				sXKMConfigFile_ = g.getOptarg();
				break;
			case 'v':
				nSchritt_ = cSELECT_DEST_DIR;
				nStatus_ = cGO;
				break;
			default:
				throw new XPMException("\nFehlerhafte Kommandozeile: Unbekannte Option \"-" + (char) g.getOptopt() + "\"\n");
			}
		}
		// Fehlen -c oder -k, werden nur unter Windows die Standarddateien
		// im Benutzerverzeichnis verwendet.
		if (sXPMConfigFile_ == null) {
			if (!Environment.bWindows_) {
				throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsatei für " +
						     "XPM fehlt.\n");
			} else {
				// This path needs the USER_DIR property to be set first, which
				// Environment.initUserHome does. If it is not set, the path starts with the text
				// "null".
				sXPMConfigFile_ = System.getProperty(Environment.USER_DIR) + '/'
				+ Environment.XPM_KONFIG;
				defaultXPMConfigFile_ = true;
			}
		}
		if (sXKMConfigFile_ == null) {
			if (!Environment.bWindows_) {
				throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsatei für " +
						     "das Kryptomodul fehlt.\n");
			} else {
				sXKMConfigFile_ = System.getProperty(Environment.USER_DIR) + '/'
				+ Environment.XKM_KONFIG;
				defaultXKMConfigFile_ = true;
			}
		}
	}
	/**
	 * nMode is passed straight to JFileChooser.setFileSelectionMode. If the dialog is cancelled,
	 * the field keeps its old text.
	 */
	protected void setSelectFile(JTextField field, int nMode) {
		chooser_.setFileSelectionMode(nMode);
		Util.setFileChooser(chooser_, field.getText());
		if (chooser_.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			field.setText(chooser_.getSelectedFile().getAbsolutePath());
		}
	}
	/**
	 * This is a hook that XPMThread calls from its finally block, with null on success or with the
	 * error.
	 */
	protected void pruefungBeenden(XPMException ex) {
	}
	protected long getDateiGroesse() {
		// The base value -1 is passed to the crypto module as the package size by XKMThread.
		return -1;
	}
	public String getQuartalForKonfig() {
		// sQuartal_ must hold at least two characters. The text from index 2 comes first, then the
		// first character, and the second character is dropped. For example, "12013" gives
		// "013_1".
		return sQuartal_.substring(2).concat("_").concat(sQuartal_.substring(0, 1));
	}
	public static String getLastQuartalForKonfig() {
		String quartal = lastQuartal_.toString();
		return quartal.substring(2).concat("_").concat(quartal.substring(0, 1));
	}
	protected long getDateiGroesse(int index) {
		// Index 1 and any unlisted index fall through to the default size.
		switch (index) {
		case 0:
			return c1_44MB_MAC;
		case 2:
			return c650MB;
		case 3:
			return c700MB;
		case 4:
			return c47GB;
		case 5:
			return c85GB;
		default:
			return c1_44MB;
		}
	}

	/**
	 * This is a hook that XKMThread calls from its finally block, with null on success or with the
	 * error.
	 */
	protected void verschluesselungBeenden(XPMException ex) {
	}
	protected void exit(int nRet) {
		// Only code 3 asks for confirmation. Answering anything but Yes returns without exiting.
		if (nRet == 3) {
			String sMessage = "Wollen Sie den Prüfassistenten wirklich vorzeitig beenden?";
			if (JOptionPane.showConfirmDialog(this, sMessage,
					PruefFrame.cPROGRAMM,
					JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE) != JOptionPane.YES_OPTION)
				return;
		}
		System.exit(nRet);
	}
}
