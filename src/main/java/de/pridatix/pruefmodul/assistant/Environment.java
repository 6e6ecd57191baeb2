package de.pridatix.pruefmodul.assistant;

import de.pridatix.pruefmodul.XPMException;

import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * On Windows, mirrors key files, system files and both configuration files into the user directory
 * KBV/Assistent under the user's home, and creates its Codiert and Listen folders.
 */
public class Environment {
	public final static boolean bWindows_ = System.getProperty("os.name").toLowerCase().
	indexOf("windows") != -1;

	public final static String XKM_KONFIG = "konfigKryptomodul.xml";
	public final static String XPM_KONFIG = "konfigPruefmodul.xml";
	public final static String USER_DIR = "USER_DIR";

	/**
	 * Does nothing outside Windows. System files are always overwritten; configuration files are
	 * copied only when the source is newer than the copy.
	 */
	public final static void init(PruefFrame assistant) throws XPMException {
		// Nur unter Windows kopieren
		if (!bWindows_) return;

		String sUserDir = initUserHome();
		String sSystemDir = sUserDir + "/System";

		// Kopiere Schlüssel und Systemdateien ins System-Verzeichnis
		makeDirs(new File(sSystemDir + "/keys"));
		File file = new File(sSystemDir + "/keys/Oeffentlich_KV_V02.key");
		copyFile(new File("System/keys/Oeffentlich_KV_V02.key"), file, false);
		file = new File(sSystemDir + "/keys/Oeffentlich_KV_V03.key");
		copyFile(new File("System/keys/Oeffentlich_KV_V03.key"), file, false);
		file = new File(sSystemDir + "/XKMProtokoll.jasper");
		copyFile(new File("System/XKMProtokoll.jasper"), file, false);
		file = new File(sSystemDir + "/schluesselintern.xml");
		File fileOriginal = new File("System/schluesselintern.xml");
		copyFile(fileOriginal, file, false);

		// Kopiere XKM-Konfiguration ins user-Verzeichnis
		if (assistant.defaultXKMConfigFile_) {
			file = new File(assistant.sXKMConfigFile_);
			// Default path: the source is the file of the same name in the working directory, and
			// the target keeps the path built by parseOpt.
			copyFile(new File(file.getName()), file, true);
		} else {
			file = new File(sUserDir + '/' + XKM_KONFIG);
			copyFile(new File(assistant.sXKMConfigFile_), file, true);
			// From here on the copy in the user directory is used, not the file given on the
			// command line.
			assistant.sXKMConfigFile_ = file.getPath();
		}

		// Kopiere XPM-Konfiguration ins user-Verzeichnis
		if (assistant.defaultXPMConfigFile_) {
			file = new File(assistant.sXPMConfigFile_);
			copyFile(new File(file.getName()), file, true);
		} else {
			file = new File(sUserDir + '/' + XPM_KONFIG);
			copyFile(new File(assistant.sXPMConfigFile_), file, true);
			assistant.sXPMConfigFile_ = file.getPath();
		}

		makeDirs(new File(sUserDir + "/Codiert"));
		makeDirs(new File(sUserDir + "/Listen"));
	}
	public final static String initUserHome() {
		String sUserDir = System.getProperty("user.home") + "/KBV/Assistent";
		// parseOpt and XKMThread read this property, so it has to be set before they run.
		System.setProperty(USER_DIR, sUserDir);
		return sUserDir;
	}
	/**
	 * Kopiert die Datei quelle nach ziel. <br>
	 * Der Parameter check gibt an, ob das Datum der Time-Stamps überprüft
	 * werden soll (=true), oder nicht (=false).
	 * Ist ziel bei check = true nicht älter als quelle, wird nichts getan.
	 * 
	 * @param quelle Die Originaldatei
	 * @param ziel   Die Kopie
	 * @param check  Wenn true: Kopiere nur, wenn ziel älter ist als quelle.
	 * @return Gibt true zur&uuml;ck, wenn die Datei quelle nach ziel kopiert wurde.
	 * @throws XPMException
	 */
	private final static boolean copyFile(File quelle, File ziel, boolean check)
	throws XPMException {
		boolean kopieren = true;
		if (ziel.exists()) {
			// Equal timestamps count as up to date. The copy takes over the source's timestamp, so
			// an unchanged source is not copied again.
			if (check && quelle.lastModified() <= ziel.lastModified()) {
				kopieren = false;
			} else {
				// A target that cannot be deleted aborts the copy with an error instead of being
				// written over.
				if (!ziel.delete()) {
					throw new XPMException("Die Datei '" + ziel.getAbsolutePath()
					+ "' konnte nicht gelöscht werden.\n"
					+ "Bitte überprüfen Sie Ihre Schreibrechte auf diese Datei!");
				}
			}
		}
		if (kopieren) {
			return Environment.copyFile(quelle, ziel);
		}
		return false;
	}
	/**
	 * Kopiert die Datei quelle nach ziel.
	 * 
	 * @param quelle Die Originaldatei
	 * @param ziel   Die Kopie
	 * @return Gibt true zur&uuml;ck, wenn die Datei quelle nach ziel kopiert wurde.
	 * @throws XPMException
	 */
	private final static boolean copyFile(File quelle, File ziel)
	throws XPMException {
		BufferedInputStream input = null;
		BufferedOutputStream output = null;
		try {
			input  = new BufferedInputStream(new FileInputStream(quelle));
			output = new BufferedOutputStream(new FileOutputStream (ziel));
			byte[] buffer = new byte[32768];
			int nLen;
			while ((nLen = input.read(buffer)) > 0) {
				output.write(buffer, 0, nLen);
			}
			input.close();
			output.flush();
			output.close();
			// Keeps the timestamps equal so that the check in copyFile(quelle, ziel, check) skips
			// this file next time.
			ziel.setLastModified(quelle.lastModified());
			return true;
		} catch (IOException e) {
			throw new XPMException("Fehler beim Kopieren der Datei '" + quelle.getAbsolutePath()
			+ "'.\n" + e.getMessage());
		} finally {
			IOUtils.closeQuietly(input);
			IOUtils.closeQuietly(output);
		}
	}
	private final static void makeDirs(File dir) throws XPMException {
		// An existing directory is accepted; mkdirs also creates missing parent directories.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new XPMException("Das Verzeichnis '" + dir.getAbsolutePath()
			+ "' konnte nicht erstellt werden!");
		}
	}
}
