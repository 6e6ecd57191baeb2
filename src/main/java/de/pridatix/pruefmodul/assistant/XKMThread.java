/*
 * Runs the crypto module for the selected KVDT file on its own thread and hands the outcome back
 * to the PruefFrame. The constructor builds the Schalter settings from the frame's fields and the
 * crypto config, puts the public key that fits the quarter into place, and sets up the work modes.
 * run() then clears old output, runs Steuerung, copies the output files to the target directory,
 * and writes the protocol. In every case it ends by calling verschluesselungBeenden, passing null
 * on success or the error.
 */
package de.pridatix.pruefmodul.assistant;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.assistant.xkm.XKMCopyToFloppy;
import de.pridatix.pruefmodul.io.FileCopy;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.util.Quartal;
import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.Steuerung;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.krypto.Crypto;
import de.pridatix.xkm.protokoll.Protokoll;

import java.io.File;
import java.io.IOException;

public class XKMThread extends Thread {

	/**
	 * Quarters before this one get the V02 key; this quarter and later ones get V03.
	 */
	private final static Quartal QUARTAL_22012 = new Quartal("22012");

	protected PruefFrame assistent_;
	protected String sZielVerzeichnis_;

	private Schalter schalter_;
	private Arbeitsmodi modus_;


	public XKMThread(PruefFrame main, String sZielVerzeichnis, Quartal quartal)
	throws XPMException {
		assistent_ = main;
		sZielVerzeichnis_ = sZielVerzeichnis;
		// Adds a trailing separator so that run() can append the file name directly. For example,
		// "D:\out" becomes "D:\out/".
		if (!sZielVerzeichnis_.endsWith("/") && !sZielVerzeichnis_.endsWith("\\")) {
			sZielVerzeichnis_ += '/';
		}
		try {
			schalter_ = new Schalter();
			schalter_.setServerModus(false);
			schalter_.setEinzelLaufVerzeichnis(true);
			schalter_.setLoeschModus(false);
			schalter_.setQuellpfad(assistent_.sKVDTFile_);
			schalter_.setVerschluesseltpfad(assistent_.xkmConfig_.getZielPfad());
			schalter_.setPruefinfo(assistent_.xkmConfig_.getPruefInfo());
			schalter_.setProtokollDatei(assistent_.xkmConfig_.getProtokoll());

			String sSystemPfad;
			// On Windows this is the System directory under the user home that Environment.init
			// fills with keys. Elsewhere it is the relative "System" directory.
			if (Environment.bWindows_) {
				sSystemPfad = System.getProperty(Environment.USER_DIR) + "/System";
			} else {
				sSystemPfad = "System";
			}
			schalter_.setSystempfad(sSystemPfad);
			String sKeyPfad = sSystemPfad + "/keys";
			// Den zum Quartal passenden öffentlichen Schlüssel bereitstellen
			File dest = new File(sKeyPfad, "Oeffentlich_KV.key");
			// The existing Oeffentlich_KV.key is removed first, so the copy below always starts
			// from the chosen versioned key.
			if (dest.exists()) {
				dest.delete();
			}
			if (quartal.before(XKMThread.QUARTAL_22012)) {
				File source = new File(sKeyPfad, "Oeffentlich_KV_V02.key");
				FileCopy.copy(source, dest);
			} else {
				File source = new File(sKeyPfad, "Oeffentlich_KV_V03.key");
				FileCopy.copy(source, dest);
			}

			schalter_.setSchluesselpfad("keys");
			String fileName = assistent_.sKVDTFile_.toLowerCase();
			// The name is lowercased, so ".VIK" also matches. Any name ending in those three
			// letters selects mode 3.
			if (fileName.endsWith("vik")) {
				schalter_.setArbeitsModus("Abrechnungs_Verschluesselung3");
			} else {
				schalter_.setArbeitsModus("Abrechnungs_Verschluesselung");
			}
			// The value comes from getDateiGroesse(), which is -1 unless a subclass overrides it.
			schalter_.setPaketgroesse(String.valueOf(assistent_.getDateiGroesse()));
			schalter_.setAbrechnungskomprimierung("ja");
			modus_ = new Arbeitsmodi(schalter_);
			schalter_.setArbeitsmodi(modus_);
			modus_.initIntern("schluesselintern.xml", false);

			modus_.setArbeitsmodus(schalter_.getArbeitsModusN());
			schalter_.checkParameters();
			Crypto.initBouncyCastle();
		} catch (IOException ex) {
			throw new XPMException("Fehler beim Kopieren der Schlüsseldatei: " + ex.getMessage(),
			ErrorCode.cCANCEL_ERROR);
		} catch (XKMException ex) {
			throw new XPMException(ex.getMessage(), ErrorCode.cCANCEL_ERROR);
		}
	}
	@SuppressWarnings("deprecation")
    @Override
	public void run() {
		XPMException except = null;
		try {
			File file = new File(assistent_.sKVDTFile_);
			// The output prefix is the lowercased input name plus ".xkm". For example, "Z01.CON"
			// gives "z01.con.xkm".
			String sFileName = file.getName().toLowerCase() + ".xkm";

			// Alte XKM-Dateien löschen
			File outputDir = new File(assistent_.xkmConfig_.getZielPfad());
			// Old outputs are removed first so the copy step below picks up only files from this
			// run. listFiles returns null when the directory does not exist yet.
			File[] aFiles = outputDir.listFiles();
			if ( aFiles != null ) {
			    for ( int i = 0; i < aFiles.length; i++ ) {
			        if ( aFiles[i].getName().toLowerCase().startsWith( sFileName ) )
			            aFiles[i].delete();
			    }
			}
			if (!outputDir.exists())
				outputDir.mkdirs();
			new File(schalter_.getSystempfad() + "/" + "kryptotemp.V").delete();

			// === Aufruf de.pridatix.xkm.Steuerung
			Steuerung steuerung  = new Steuerung();
			Protokoll protokoll = new Protokoll(schalter_, modus_);
			// The return code is stored on the frame and also goes into the protocol text below.
			assistent_.nKMRet_ = steuerung.run(schalter_, modus_, protokoll);
			// ===

			// Im Ausgabeverzeichnis xkm-Dateien suchen und kopieren
			XKMCopyToFloppy copy = new XKMCopyToFloppy(sZielVerzeichnis_, true, assistent_);
			long nFileLength = 0;
			aFiles = outputDir.listFiles();
			for (int i=0; i<aFiles.length; i++ ) {
				if (aFiles[i].getName().toLowerCase().startsWith( sFileName ) ) {
					copy.addFile(aFiles[i].getAbsolutePath());
					// This keeps the length of the last matching file in listing order, not the
					// sum of all matching files.
					nFileLength = aFiles[i].length();
				}
			}
			// The maximum is twice the length in buffer units, because the text shown covers both
			// copying and comparing. For example, a file of 4 buffers gives a maximum of 8.
			PruefEventHandler.progress_.setMaxSize((int)(2*nFileLength/XKMCopyToFloppy.cBUFFER_SIZE));
			PruefEventHandler.progress_.setText("Kopieren und Vergleichen");
			copy.doIt();
			file = new File(sZielVerzeichnis_ + file.getName());

			// The protocol is named after the target copy of the input file with ".XKM" appended.
			protokoll.setDestination(file.getAbsolutePath() + ".XKM");
			protokoll.create(assistent_.nKMRet_, "Kryptomodul mit Returncode " + assistent_.nKMRet_ + " beendet");
		} catch (XPMException ex) {
			except = ex;
		} catch (XKMException ex) {
			except = new XPMException(ex.getMessage(), ex.getCode());
		} catch (IOException ex) {
			except = new XPMException(ex.getMessage(), ErrorCode.cIO_ERROR);
		} catch (Throwable ex) {
			except = new XPMException(ex.getClass().getName() + ": " + ex.getMessage());
		} finally {
			assistent_.verschluesselungBeenden(except);
		}
	}
}
