package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.parser.XMLHandler;
import de.pridatix.pruefmodul.parser.XMLParser;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
	<p>	Klasse zum Einlesen von Daten am Eingang des XP-Moduls.<br/>
		Die abgeleiteten Klassen repräsentieren Stammdateien, die durch
		einen Makro-Parser eingelesen werden oder auch durch XML-Dateien.</p>
*/

public class EingabeDatei implements Serializable {

	/** Endung für Dateinamen die Daten als Objekt enthalten (*.bin) */
	public static final String cEXTENSION = ".bin";

	/** Konstante für nicht serialisierbare Eingabedaten */
	public static final int cSERIALIZE_NO = 0;
	/** Konstante für serialisierbare Eingabedaten */
	public static final int cSERIALIZE_DEAFULT = 1;
	/** Konstante f&uuml;r auf der Platte komprimiert serialisierbare Eingabedaten */
	public static final int cSERIALIZE_ZIP = 2;

	static final long serialVersionUID = 207L;
	protected static final Logger logger_ = Logger.getLogger(EingabeDatei.class);

	protected String m_sInstanz;
	protected String m_sKlasse;
	protected transient String m_sDatendatei;
	protected boolean m_bContainer;
	protected int m_nSerialize;

	protected transient boolean m_bValid = false;

	public EingabeDatei() {
		m_sInstanz = "Dummy";
		m_sKlasse = "Object";
		m_bContainer = true;
		m_nSerialize = cSERIALIZE_DEAFULT;
		m_bValid = true;
	}

	/**
		Konstruktor.
		@param sInstanz Bezeichnung der Eingabedatei
		@param	sKlasse Name der Klasse
		@param sDatendatei Name der Bestandsdatendatei
		@param bContainer true: Daten werden ins Archiv geschrieben
		@param nSerialize 0: keine Serialisierung, 1: unkomprimierte Serialisierung um Klasse zu uebertragen, 2: komprimierte Serialisierung um Klasse zu uebertragen
	*/
	public EingabeDatei(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize) {
		m_sInstanz = sInstanz;
		m_sKlasse = sKlasse;
		// ohne explizite Angabe wird der Pfad aus dem Datenpool gelesen
		if ((m_sDatendatei = sDatendatei) != null || (m_sDatendatei = DatenPool.getInstance().getString(sInstanz)) != null)
			m_bValid = true;

		m_bContainer = bContainer;
		m_nSerialize = nSerialize;
	}

	public String getInstanz() { return m_sInstanz; }
	public void setInstanz(String sInstanz) { m_sInstanz = sInstanz; }

	public void setInstance() throws XPMException {
		throw new XPMException("Die Stammdatei " + m_sKlasse + ": "
			+ "unterstützt die Instanzierung zur Laufzeit nicht!",
			ErrorCode.cMETHOD_MISSING);
	}
	public void setInstance(String sDatenpfad) throws XPMException {
		try {
			setDatendatei(sDatenpfad);
			
			if (PruefAdapter.isZipFile(sDatenpfad)) {
				ZipFile zipFile= new ZipFile(sDatenpfad);
				try {
				InputStream is = zipFile.getInputStream(zipFile.getEntry("XPM_FILE"));
				ObjectInputStream archiv = new ObjectInputStream(new BufferedInputStream(is));
				EingabeDatei eingabeDatei = (EingabeDatei) archiv.readObject();
				eingabeDatei.copyData(this);
				}
				finally {
					zipFile.close();
				}
			}
			else if (!PruefAdapter.isXMLFile(sDatenpfad)) {
				InputStream is = new FileInputStream(sDatenpfad);
				try {
				ObjectInputStream archiv = new ObjectInputStream(new BufferedInputStream(is));
				EingabeDatei eingabeDatei = (EingabeDatei) archiv.readObject();
				eingabeDatei.copyData(this);
				archiv.close();
				}
				finally {
					is.close();
				}
			}
		}
		catch (IOException e) {
			throw new XPMException("Fehler beim Lesen der Eingabedatei: "
				+ e.getMessage(), ErrorCode.cIO_ERROR);
		}
		catch (ClassNotFoundException e) {
			throw new XPMException("Fehler beim Laden der Eingabedatei: "
				+ e.getMessage(), ErrorCode.cERROR);
		}
		setInstance();
	}
	public String getKlasse() { return m_sKlasse; }
	public void setKlasse(String sKlasse) { m_sKlasse = sKlasse; }

	public String getDatendatei() { return m_sDatendatei; }
	public void setDatendatei(String sDatendatei) {
		m_sDatendatei = sDatendatei;
	}

	public boolean getContainer() { return m_bContainer; }
	public void setContainer(boolean bContainer) { m_bContainer = bContainer; }

	public void setContainer(String sContainer) {
		switch (sContainer.trim().toUpperCase().charAt(0)) {
			case 'J':
				m_bContainer = true;
				break;
			case 'N':
				m_bContainer = false;
				break;
			default:
				logger_.error("Unbekannter Wert für das Flag 'container': "
					+ sContainer + "\nNur 'Ja' oder 'Nein' erlaubt.");
		}
	}

	public int getSerialize() { return m_nSerialize; }
	public void setSerialize(int serialize) { m_nSerialize = serialize; }

	public void setSerialize(String sSerialize) {
		switch (sSerialize.trim().toUpperCase().charAt(0)) {
			case 'J':
				m_nSerialize = cSERIALIZE_DEAFULT;
				break;
			case 'N':
				m_nSerialize = cSERIALIZE_NO;
				break;
			case 'Z':
				m_nSerialize = cSERIALIZE_ZIP;
				break;
			default:
				logger_.error("Unbekannter Wert für das Flag 'serialisiert': "
					+ sSerialize + "\nNur 'Ja' oder 'Nein' erlaubt.");
		}
	}

	public boolean isValid() { return m_bValid; }

	public void setValid(boolean valid) { m_bValid = valid; }

	/**
		&Auml;ndert den Bestandsdatenbestand.
		@param sDatendatei Name der Bestandsdatendatei
	*/
	public void changeData(String sDatendatei) throws XPMException {
		m_sDatendatei = sDatendatei;
		clearData();
		int nSerialize = m_nSerialize;
		m_nSerialize = cSERIALIZE_NO;
		try {
			setInstance();
		}
		finally {
			m_nSerialize = nSerialize;
		}
	}

	/**
		Löscht den Bestandsdatenbestand.
	*/
	protected void clearData() throws XPMException {
		throw new XPMException("Die Stammdatei " + m_sKlasse + " unterstützt "
			+ "die Aktualisierung des Datenbestandes nicht!",
			ErrorCode.cMETHOD_MISSING);
	}

	/**
		Repliziert den Bestandsdatenbestand.
		@param dest Ziel der Replikation
	*/
	protected void copyData(EingabeDatei dest) throws XPMException {
		throw new XPMException("Die Stammdatei " + m_sKlasse + " unterstützt "
			+ "die Replikation des Datenbestandes nicht!",
			ErrorCode.cMETHOD_MISSING);
	}

	/**
		Gibt eine Fehlermeldung aus, wenn unmarshal nicht von einer ableitenden
		Klasse &uuml;berladen worden ist.
	*/
	protected void unmarshal() throws XPMException {
		throw new XPMException("Die Stammdatei " + m_sKlasse + ": "
			+ "unterstützt die Serializierung nicht!",
			ErrorCode.cMETHOD_MISSING);
	}

	/**
	 * Parst die Datendatei mit dem übergebenen Handler.
	 * 
	 * @param handler
	 * @throws de.pridatix.pruefmodul.XPMException
	 */
	protected void unmarshal(XMLHandler handler) throws XPMException {
		try {
			XMLParser p = new XMLParser(handler);
			p.setFeature(true, true, true, true, true, true);
			p.doParse(m_sDatendatei);
		}
		catch (SAXException ex) {
			throw new XPMException("Die Initialisierung des XML-Parsers ist"
				+ " fehlgeschlagen: " + ex.getMessage(),
				ErrorCode.cXML_INIT_PARSE);
		}
	}

	/**
	 * Löscht das übergebene Attribut.
	 * 
	 * @param field
	 * @throws IllegalAccessException
	 */
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}

}
