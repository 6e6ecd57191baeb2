package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
	<p>	Klasse zum zentralen Steuern der Ein- und Ausgabequellen, die durch die
		Klassen der Paktete XML-Einlesem Ein- und Ausgabedateien genannt werden.</p>
*/

public class PruefAdapter {
	protected ArrayList<EingabeDatei> aEingabedateien_ = new ArrayList<EingabeDatei>();
	protected ArrayList<Ausgabe> aAusgabedateien_ = new ArrayList<Ausgabe>();

	public PruefAdapter() {
	}

	/**
	 * Liefert das verwendete Profil.
	 *
	 * @return das Profil
	 */
	public Profile getProfile() throws XPMException {
		throw new XPMException("Die Methode PruefAdapter.getProfile() wird nicht unterstützt!",
			ErrorCode.cMETHOD_MISSING);
	}

	/**
		F&uuml;gt eine Eingabedatei der Datenbank hinzu.
		@param eingabedatei Klasse EingabeDatei oder eine erbende Klasse.
	*/
	protected void addEingabedatei(EingabeDatei eingabedatei) {
		aEingabedateien_.add(eingabedatei);
	}

	/**
		F&uuml;gt eine Ausgabedatei der Datenbank hinzu.
	*/
	protected void addAusgabedatei(Ausgabe ausgabe){
		aAusgabedateien_.add(ausgabe);
	}
	
	/**
		Erzeugt das KBV-Archiv eines Pr&uuml;fpakets.<br/>
		Aufruf: PruefAdapter &lt;Paket&gt; &lt;Ausgabeverzeichnis&gt; &lt;Archivname&gt; [&lt;Instanz&gt;=&lt;Datendatei&gt; ...]<br/>
		Die Datendateien der Stammdateien stehen unter ihrem Instanznamen im Datenpool.
	*/
	public static void main(String[] args) throws Exception {
		AusgabeLog.initLogger(false);
		for (int i = 3; i < args.length; i++)
			DatenPool.getInstance().add(args[i]);
		String sOutputDir = args[1].endsWith("/") ? args[1] : args[1] + '/';
		PruefAdapter adapter = (PruefAdapter) Class.forName(args[0] + ".XPMAdapter").getDeclaredConstructor().newInstance();
		adapter.saveVorgabedateien(sOutputDir, args[2]);
		adapter.getProfile().unload();
	}

	/**
		Speichert die Vorgabedateien unter dem Paketnamen des Profils.
		@param sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten
		@param sContainer Name des zu verwendenden Archivs
	*/
	public void saveVorgabedateien(String sOutputDir, String sContainer) throws XPMException {
		saveVorgabedateien(sOutputDir, sContainer, getProfile().getPackageName());
	}

	/**
		Speichert die Vorgabedateien.
		@param sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten
		@param sContainer Name des zu verwendenden Archivs
		@param sProjektPackage Name des Paketes, in dem die Klassen liegen
	*/
	protected void saveVorgabedateien(String sOutputDir, String sContainer, String sProjektPackage)
		throws XPMException
	{
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(sOutputDir + sContainer))) {
			zos.putNextEntry(new ZipEntry("XPM_FILE"));
			ObjectOutputStream archiv = new ObjectOutputStream(new BufferedOutputStream(zos));
			archiv.writeObject(sProjektPackage);
			saveEingabedateien(archiv, sOutputDir);
			saveAusgabedateien(archiv);
			archiv.close();
		}
		catch (IOException e) {
			throw new XPMException("Fehler beim Serialisieren der Eingabe-/"
				+ "Ausgabe-Dateien: " + e.getMessage(), ErrorCode.cIO_ERROR);
		}
	}

	/**
		Speichert die Eingabedateien(konfiguration).
		@param archiv Zugriffsschl&uuml;ssel auf das (Zip-)Archiv
		@param sOutputDir Ausgabeort f&uuml;r das Archiv und die Daten

		@throws IOException Fehler der Ein- und Ausgabe
	*/
	private void saveEingabedateien(ObjectOutputStream archiv, String sOutputDir) throws IOException {
		int nAnzahl = 0;
		for (int i=0; i<aEingabedateien_.size(); i++) {
			EingabeDatei eingabe = aEingabedateien_.get(i);
			if (eingabe.getContainer() && eingabe.getSerialize() > EingabeDatei.cSERIALIZE_NO)
				nAnzahl++;
		}
		archiv.writeObject(new Integer(nAnzahl));
		for (int i=0; i<aEingabedateien_.size(); i++) {
			EingabeDatei eingabe = aEingabedateien_.get(i);
			if (eingabe.getContainer()) {
				if (eingabe.getSerialize() > EingabeDatei.cSERIALIZE_NO)
					archiv.writeObject(eingabe);
			} else {
				if (eingabe.getSerialize() == EingabeDatei.cSERIALIZE_ZIP) {
					ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(sOutputDir + eingabe.getInstanz() + EingabeDatei.cEXTENSION));
					zos.putNextEntry(new ZipEntry("XPM_FILE"));
					ObjectOutputStream stammArchiv = new ObjectOutputStream(new BufferedOutputStream(zos));
					stammArchiv.writeObject(eingabe);
					stammArchiv.close();
				} else if (eingabe.getSerialize() == EingabeDatei.cSERIALIZE_DEAFULT) {
					FileOutputStream fs = new FileOutputStream(sOutputDir + eingabe.getInstanz() + EingabeDatei.cEXTENSION);
					ObjectOutputStream stammArchiv = new ObjectOutputStream(new BufferedOutputStream(fs));
					stammArchiv.writeObject(eingabe);
					stammArchiv.close();
				}
			}
		}
	}

	/**
		Speichert die Eingabedateien ohne Konfiguration.
		@param archiv Zugriffsschl&uuml;ssel auf das (Zip-)Archiv
		@throws IOException Fehler der Ein- und Ausgabe
	*/
	protected void saveEingabedateien(ObjectOutputStream archiv) throws IOException {
		archiv.writeObject(new Integer(aEingabedateien_.size()));
		for (int i=0; i<aEingabedateien_.size(); i++) {
			archiv.writeObject(aEingabedateien_.get(i));
		}
	}

	/**
		Speichert die Ausgabedateien(konfiguration) ohne Konfiguration.
		@param archiv Zugriffsschl&uuml;ssel auf das (Zip-)Archiv
		@throws IOException Fehler der Ein- und Ausgabe
	*/
	protected void saveAusgabedateien(ObjectOutputStream archiv) throws IOException {
		archiv.writeObject(new Integer(aAusgabedateien_.size()));
		for (int i=0; i<aAusgabedateien_.size(); i++) {
			archiv.writeObject(aAusgabedateien_.get(i));
		}
	}

	/**
		L&auml;dt die Vorgabedateiinformationen.
		@param config Konfigurationsdatei des Pr&uuml;fziels
	*/
	public void loadVorgabedateien(ConfigFile config) throws XPMException {
		try (ZipFile zipFile = new ZipFile(config.getXPMArchiv())) {
			InputStream is = zipFile.getInputStream(zipFile.getEntry("XPM_FILE"));
			ObjectInputStream archiv = new ObjectInputStream(new BufferedInputStream(is));
			archiv.readObject();
			loadEingabedateien(archiv);
			loadAusgabedateien(archiv);
			archiv.close();
			loadEingabedateien(config);
		}
		catch (Exception ex) {
			throw new XPMException("Fehler beim Laden von serialisierten"
				+ " Ein- und Ausgabedateien:\n" + ex.getMessage(),
				ErrorCode.cIO_ERROR);
		}
	}

	/**
		L&auml;dt die Eingabedateiinformationen ohne Konfiguration.
		@param archiv Zugriffsschl&uuml;ssel auf das (Zip-)Archiv
		@throws IOException Fehler der Ein- und Ausgabe
	*/
	public void loadEingabedateien(ObjectInputStream archiv)
		throws IOException, XPMException
	{
		try {
			int nAnzahl = ((Integer)archiv.readObject()).intValue();
			for (int i = 0; i < nAnzahl; i++) {
				EingabeDatei eingabe = (EingabeDatei)archiv.readObject();
				eingabe.setInstance();
			}
		}
		catch (ClassNotFoundException e) {
			throw new XPMException("Fehler beim Laden der Eingabedateien: "
				+ e.getMessage(), ErrorCode.cERROR);
		}
	}

	/**
		L&auml;dt die Eingabedateiinformationen.
		@param config Singleton-Konfiguration
		@throws IOException Fehler der Ein- und Ausgabe
	*/
	private void loadEingabedateien(ConfigFile config) throws IOException, XPMException {
		Iterator<String> iter = config.getEingabenIterator();
		while (iter.hasNext()) {
			String sKey = iter.next();
			String sPfad = config.getEingabePfad(sKey);
			String sEinlesen = config.getEingabeEinlesen(sKey);
			if (sPfad.endsWith(EingabeDatei.cEXTENSION) &&
				(sEinlesen == null || sEinlesen.equals("ja")))
			{
				ZipFile zipFile = null;
				try {
					InputStream is;
					if (isZipFile(sPfad)){
						zipFile= new ZipFile(sPfad);
						is = zipFile.getInputStream(zipFile.getEntry("XPM_FILE"));
					}
					else{
						is = new FileInputStream(sPfad);
					}
					ObjectInputStream archiv = new ObjectInputStream(new BufferedInputStream(is));
					EingabeDatei eingabe = (EingabeDatei)archiv.readObject();
					eingabe.setInstance();
					eingabe.setDatendatei(sPfad);
					archiv.close();
				} catch (ClassNotFoundException e) {
					throw new XPMException("Fehler beim Laden der Eingabedateien: "
						+ e.getMessage(), ErrorCode.cERROR);
				} finally {
					if (zipFile != null)
						zipFile.close();
				}
			}
		}
	}

	/**
		L&auml;dt die Ausgabedateiinformationen.
		@param archiv Zugriffsschl&uuml;ssel auf das (Zip-)Archiv
		@throws IOException Fehler der Ein- und Ausgabe
	*/
	public void loadAusgabedateien(ObjectInputStream archiv)
		throws IOException, XPMException
	{
		try {
			int nAnzahl = ((Integer)archiv.readObject()).intValue();
			for (int i=0; i<nAnzahl; i++) {
				Ausgabe ausgabe = (Ausgabe)archiv.readObject();
				ausgabe.setInstance();
			}
		}
		catch (ClassNotFoundException e) {
			throw new XPMException("Fehler beim Serialisieren der "
				+ "Ausgabedateien!\n" + e.getClass().getName() + ": "
				+ e.getMessage(), ErrorCode.cERROR);
		}
	}

	/**
		&Auml;ndert die Daten der Eingabedateien in einem Archiv.
		@param sArchiveFile Archiv
		@param sKlasse Eingabedatei, die ge&auml;ndert werden soll
		@param sInstanz Instanz der Eingabedatei oder null f&uuml;r alle Instanzen
		@param sDatendatei Eingabedatendatei, die ge&auml;ndert werden soll
		@throws IOException Fehler der Ein- und Ausgabe
	*/
	public void changeData(String sArchiveFile, String sKlasse, String sInstanz, String sDatendatei)
		throws IOException, XPMException
	{
		try {
			String sProjektPackage = null;
			aEingabedateien_.clear();
			aAusgabedateien_.clear();
			ZipFile zipFile = null;
			InputStream is;
			if (isZipFile(sArchiveFile)){
				zipFile = new ZipFile(sArchiveFile);
				is = zipFile.getInputStream(zipFile.getEntry("XPM_FILE"));
			}
			else{
				is = new FileInputStream(sArchiveFile);
			}
			ObjectInputStream archive = new ObjectInputStream(is);
			Object object = archive.readObject();
			boolean bContainer = (object instanceof String);
			if (bContainer) {
				changeContainerData(archive, sKlasse, sInstanz, sDatendatei);
				sProjektPackage = (String)object;
			} else {
				changeArchiveData((EingabeDatei)object, sDatendatei);
			}
			archive.close();
			is.close();

			File newFile = File.createTempFile("XPM", "tmp");
			OutputStream os;
			if (zipFile != null){
				os = new ZipOutputStream(new FileOutputStream(newFile));
				((ZipOutputStream)os).putNextEntry(new ZipEntry("XPM_FILE"));
			}
			else{
				os = new FileOutputStream(newFile);
			}
			ObjectOutputStream newArchive = new ObjectOutputStream(os);
			if (bContainer) {
				newArchive.writeObject(sProjektPackage);
				saveEingabedateien(newArchive);
				saveAusgabedateien(newArchive);
			} else {
				newArchive.writeObject(object);
			}
			newArchive.close();
			os.close();
			if (zipFile != null){
				zipFile.close();
			}
			File oldFile = new File(sArchiveFile);
			if (!oldFile.delete())
				throw new XPMException("Fehler beim Löschen von '" + sArchiveFile + "'.",
					ErrorCode.cIO_ERROR);
			if (!newFile.renameTo(oldFile)) {
				FileCopy.move(newFile, oldFile);
			}
		}
		catch (ClassNotFoundException e) {
			throw new XPMException("Fehler beim Aktualisieren der Eingabedateien!\n"
				+ e.getClass().getName() + ": " + e.getMessage(),
				ErrorCode.cERROR);
		}
	}

	/**
		Aktualisiert innerhalb eines Archivs die Daten eines Containers.
		Dabei werden auch die Ausgabedateien gelesen.

		@param archiv Archiv-Zugriffsschl&uuml;ssel
		@param sKlasse Eingabedatei, die ge&auml;ndert werden soll
		@param sInstanz Instanz der Eingabedatei oder null f&uuml;r alle Instanzen
		@param sDatendatei Eingabedatendatei, die ge&auml;ndert werden soll
		@throws IOException Fehler der Ein- und Ausgabe
	*/
	private void changeContainerData(ObjectInputStream archiv, String sKlasse, String sInstanz, String sDatendatei)
		throws IOException, XPMException, ClassNotFoundException
	{
		EingabeDatei eingabe;
		// Eingabedateien einlesen
		int nAnzahl = ((Integer)archiv.readObject()).intValue();
		for (int i = 0; i < nAnzahl; i++) {
			eingabe = (EingabeDatei)archiv.readObject();
			eingabe.setInstance();
			aEingabedateien_.add(eingabe);
			if (eingabe.getKlasse().equals(sKlasse))
				if (sInstanz == null || sInstanz.equals(eingabe.getInstanz())) {
					eingabe.changeData(sDatendatei); // Hier wird erst richtig verändert
					eingabe.setDatendatei(null);
				}
		}
		nAnzahl = ((Integer)archiv.readObject()).intValue();
		for (int i = 0; i < nAnzahl; i++) {
			Ausgabe ausgabe = (Ausgabe)archiv.readObject();
			ausgabe.setInstance();
			aAusgabedateien_.add(ausgabe);
		}
	}

	/**
		Aktualisiert Stammdatendatei innerhalb eines serialisierten Archivs.
		@param eingabe Stammdatendatei
		@param sDatendatei Eingabedatendatei, die ge&auml;ndert werden soll
	*/
	private void changeArchiveData(EingabeDatei eingabe, String sDatendatei)
		throws XPMException
	{
		eingabe.changeData(sDatendatei);
		eingabe.setDatendatei(null);
	}

	public static boolean isZipFile(String sPath) throws IOException{
		boolean isZipFile = false;
		FileReader is = new FileReader(sPath);
		if (is.read() == 'P' && is.read() == 'K')
			isZipFile = true;
		is.close();
		return isZipFile;
	}

	public static boolean isXMLFile(String sPath) throws IOException {
		boolean isXMLFile = false;
		FileReader is = new FileReader(sPath);
		if (is.read() == '<' && is.read() == '?'
			&& is.read() == 'x' && is.read() == 'm' && is.read() == 'l')
			isXMLFile = true;
		is.close();
		return isXMLFile;
	}

	public static String getPackageName(String sArchiv) throws IOException, XPMException {
		String sName = null;
		try (ZipFile zipFile = new ZipFile(sArchiv)) {
			InputStream is = zipFile.getInputStream(zipFile.getEntry("XPM_FILE"));
			ObjectInputStream archiv = new ObjectInputStream(is);
			sName = (String) archiv.readObject();
			archiv.close();
		}
		catch (ClassNotFoundException e) {
			throw new XPMException("Fehler beim Laden der KBV Archivdatei: "
				+ e.getMessage(), ErrorCode.cERROR);
		}

		return sName;
	}
}
