package de.pridatix.pruefmodul.format;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.Ausgabe;
import de.pridatix.pruefmodul.io.AusgabeDatei;
import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.io.EingabeDatei;
import de.pridatix.pruefmodul.meldung.MeldungContainer;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.pruefung.PruefEventHandlerMap;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Basisklasse für Profiles
 */
public abstract class Profile
{

	/** Version des Prüfschema */
	protected String m_sVersion;
	/** Version des Prüfschemapakets */
	protected String m_sPaketVersion;
	/** Paketname der Prüfschemas */
	protected String m_sPackageName;
	/** Prüfschemadatei */
	protected Pruefdatei m_PruefDatei;
	/** Map mit den Eingabedateien */
	protected HashMap<String, EingabeDatei> m_mapEingabedateien;
	/** Map mit den Ausgabedateien */
	protected HashMap<String, Ausgabe> m_mapAusgaben;
	/** Ausgabedatei für Programmausgaben */
	protected Ausgabe m_FehlerAusgabe;
	/** Logische Instanz der Statistikausgaben */
	protected String  m_sStatistikListe;
	/** Referenz auf die Meldungen */
	protected MeldungContainer m_Meldungen;
	/** Event Handler Map */
	protected PruefEventHandlerMap m_mapEventHandler;
	/** Root Event Handler */
	protected PruefEventHandler m_RootEvent; 
	/** Flag für Prüfung der Zeichensätze in den Eingabedateien. */
	protected boolean m_bCheckCharset;
	
	/**
	 * Konstruktor
	 */
	public Profile(Pruefdatei pruefDatei)
	{
		m_PruefDatei = pruefDatei;
		m_mapEingabedateien = new HashMap<String, EingabeDatei>();
		m_mapAusgaben = new HashMap<String, Ausgabe>();
		m_mapEventHandler = new PruefEventHandlerMap();
	}

	/**
	 * Liefert die Meldungen.
	 * @return Meldungen.
	 */
	public MeldungContainer getMeldungen()
	{
		return m_Meldungen;
	}

	/**
	 * Setzt die Meldungen.
	 * @param meldungen Meldungen.
	 */
	public void setMeldungen(MeldungContainer meldungen)
	{
		m_Meldungen = meldungen;
	}
	
	/**
	 * Fügt eine Eingabedatei ein.
	 * @param datei
	 * @throws XPMException
	 */
	public void add(EingabeDatei datei) throws XPMException
	{
		// HashMap.put has already replaced the old entry when the exception is thrown, so the map
		// keeps the newer file.
		if ( m_mapEingabedateien.put(datei.getInstanz(), datei) != null )
			throw new XPMException("Die Eingabedatei '" + datei.getInstanz() + "' ist nicht eindeutig!", 67);
	}
	
	/**
	 * Liefert eine Eingabedatei anhand ihres logischen Namen. 
	 * @param sInstanz
	 * @return Eingabedatei 
	 */
	public EingabeDatei getEingabedatei(String sInstanz)
	{
		return m_mapEingabedateien.get(sInstanz);
	}
	
	/**
	 * Liefert alle Eingabedateien.
	 * @return Iterator
	 */
	public Iterator<EingabeDatei> getEingabedateien()
	{
		return m_mapEingabedateien.values().iterator();
	}

	/**
	 * Fügt eine Ausgabedatei ein.
	 * @param ausgabe
	 * @throws XPMException
	 */
	public void add(Ausgabe ausgabe) throws XPMException
	{
		// Type 1 marks the error output. It is set before the duplicate check, so it stays even if
		// add throws. If several are added, the last one wins.
		if(ausgabe.getTyp() == 1)
		{
			m_FehlerAusgabe = ausgabe;
		}

		if ( m_mapAusgaben.put(ausgabe.getInstanz(), ausgabe) != null )
			throw new XPMException("Die Ausgabedatei '" + ausgabe.getInstanz() + "' ist nicht eindeutig!", 67);
	}

	/**
	 * Gibt eine Ausgabe
	 * @param sKlasse Der logische Name der Ausgabe. 
	 * @return Ausgabe
	 */
	public Ausgabe getAusgabe(String sKlasse)
	{
		return m_mapAusgaben.get(sKlasse);
	}

	/**
	 * Ermitteln der "Standardausgabe".
	 * In einem Prüfschema mit Fehlerausgabe wird diese als Standardausgabe benutzt.
	 * @return
	 */
	public Ausgabe getStandardAusgabe()
	{
		// Without an error output, each call builds a new AusgabeDatei, so callers never share one
		// instance.
		if(m_FehlerAusgabe == null) return new AusgabeDatei();
		else return m_FehlerAusgabe;
	}
	
	/**
	 * Alle Ausgaben.
	 * @return
	 */
	public Iterator<Ausgabe> getAusgaben()
	{
		return m_mapAusgaben.values().iterator();
	}
	
	/**
	 * Gibt die Ausgaben-Map.
	 * @return
	 */
	public HashMap<String, Ausgabe> getAusgabeMap()
	{
		// Returns the live map, so changes to it affect this profile.
		return m_mapAusgaben;
	}
	
	/**
	 * Schließt alle Ausgaben außer der Statistikausgabe.
	 * @throws XPMException
	 */
	public void closeAusgaben() throws XPMException
	{
		Iterator<Ausgabe> iter = getAusgaben();
		Ausgabe ausgabe;

		while(iter.hasNext())
		{
			ausgabe = iter.next();

			// A report-type error output is written before it is closed.
			if((ausgabe == m_FehlerAusgabe) && (ausgabe instanceof AusgabeReport))
			{
				((AusgabeReport)ausgabe).write();
			}
			
			// Closes every output except the one whose instance name equals m_sStatistikListe.
			// With no statistics list, all are closed. The order follows HashMap iteration and is
			// unspecified.
			if((m_sStatistikListe == null) || ((m_sStatistikListe != null && ausgabe.getInstanz().equals(m_sStatistikListe)) == false))
				ausgabe.close();
		}
	}
	
	/**
	 * Ermitteln der Prüfschemadatei
	 * @return Referenz auf die Prüfschemadatei
	 */
	public Pruefdatei getPruefdatei()
	{
		return m_PruefDatei;
	}
	
	/**
	 * Fügt einen Event Handler in die Map ein.
	 * 
	 * <p> Beispiel:
	 * <pre>
	 *    Satzart satzart;
	 *    satzart = new Satzart(this);
	 *    profile.add(satzart);
	 * </pre>
	 * 
	 * @param handler Event Handler.
	 */
	public void add(PruefEventHandler handler)
	{
		m_mapEventHandler.put(handler.getTag(), handler);
	}
	
	/**
	 * Liefert einen gespeicherten Event Handler für Tag und XPath.
	 * <p> Beispiel:
	 * <pre>
	 *    profile.getEventHandler("satzart", "self::eingabe");
	 * </pre>
	 * @param sTag Tag.
	 * @param sXPath XPath für Tag.
	 * @return Event Handler.
	 */
	public PruefEventHandler getEventHandler(String sTag, String sXPath)
	{
		return m_mapEventHandler.getEventHandler(sTag, sXPath);
	}
	
	/**
	 * Iterator über alle Event Handler. 
	 * @return Iterator über alle Event Handler.
	 */
	public Iterator<PruefEventHandler> getEventHandler()
	{
		return m_mapEventHandler.values().iterator();
	}

	/**
	 * Liefert den Root-Event Handler. 
	 * @return Root-Event Handler.
	 */
	public PruefEventHandler getRootEvent()
	{
		return m_RootEvent;
	}

	/**
	 * Setzt den Root-Event Handler. 
	 * @param rootEvent (Root-)Event Handler.
	 */
	public void setRootEvent(PruefEventHandler rootEvent)
	{
		m_RootEvent = rootEvent;
	}

	/**
	 * Ermitteln der Version der Prüfschemadatei.
	 * 
	 * @return Version der Prüfschemadatei.
	 */
	public String getVersion()
	{
		return m_sVersion;
	}

	/**
	 * Setzt die Version der Prüfschemadatei.
	 * 
	 * @param sVersion Version der Prüfschemadatei.
	 */
	public void setVersion(String sVersion)
	{
		m_sVersion = sVersion;
	}

	/**
	 * Ermitteln der Version des Prüfschemapakets.
	 * @return Version des Prüfschemapakets.
	 */
	public String getPaketVersion()
	{
		return m_sPaketVersion;
	}

	/**
	 * Setzt die Version des Prüfschemapakets.
	 * 
	 * @param sVersion Version des Prüfschemapakets.
	 */
	public void setPaketVersion(String sVersion)
	{
		m_sPaketVersion = sVersion;
	}

	/**
	 * Ermitteln des Paketnamen des Prüfschemapakets.
	 * 
	 * @return Paketname.
	 */
	public String getPackageName()
	{
		return m_sPackageName;
	}

	/**
	 * Setzt den Paketnamen des Prüfschemapakets.
	 * 
	 * @param sName Paketname.
	 */
	public void setPackageName(String sName)
	{
		m_sPackageName = sName;
	}

	/**
	 * Name der Liste für die Statistik.
	 * @return
	 */
	public String getStatistikListe()
	{
		return m_sStatistikListe;
	}

	/**
	 * Liefert die Statistikausgabe.
	 * @return Statistikausgabe.
	 */
	public Ausgabe getStatistikAusgabe()
	{
		if(m_sStatistikListe == null) return null;
		
		// Also returns null when the name has no matching output.
		return getAusgabe(m_sStatistikListe);
	}

	/**
	 * Liefert einen Reader für eine CSV-Eingabedatei.
	 * 
	 * @param sFileName Name der Eingabedatei
	 * @param sSchemaFile Name des (CSV-)Schemas
	 * @return CSV Reader
	 * @throws XPMException
	 */
	public Reader getReader(String sFileName, String sSchemaFile) throws XPMException
	{
		// Profiles that read CSV must override both getReader methods. The default always fails
		// with code 73.
		throw new XPMException("Die Methode CSVFileReader.getCSVReader(String,String) wird nicht unterstützt!", 73);
	}
	
	/**
	 * Liefert einen Reader für eine CSV-Eingabedatei.
	 * 
	 * @param inputStream Eingabestrom
	 * @param sSchemaFile Name des (CSV-)Schemas
	 * @return CSV Reader
	 * @throws XPMException
	 */
	public Reader getReader(InputStream inputStream, String sSchemaFile) throws XPMException
	{
		throw new XPMException("Die Methode CSVFileReader.getCSVReader(InputStream,String) wird nicht unterstützt!", 73);
	}
	
	/**
	 * Zerstören von Dateien und Objekten dieses Prüfschemas
	 * 
	 */
	public void unload()
	{
		// Root Event Handler zurücksetzen
		m_RootEvent = null;
		
		// Eingabedateien zuerst
		Iterator<EingabeDatei> iterE = getEingabedateien();
		// Each map is cleared only after its entries have been unloaded; clearing first would skip
		// them.
		while (iterE.hasNext())
		{
			EingabeDatei dat = iterE.next();
			unload(dat);
		}
		
		// Eingabedateien zurücksetzen
		m_mapEingabedateien.clear();
		
		// Dann Ausgabedateien
		Iterator<Ausgabe> iterA = getAusgaben();
		while (iterA.hasNext())
		{
			Ausgabe aus = iterA.next();
			unload(aus);
		}
		
		// Ausgabedateien zurücksetzen
		m_mapAusgaben.clear();

		// EventHandler 
		m_mapEventHandler.clear();
		
		// Jetzt Profile selber
		unload(this);
		
		// Garbage Collector aufrufen
		System.gc();
	}
	
	/**
	 * Setzten von Feldern auf <code>null</code>
	 * 
	 */
	public void unload(Object object)
	{
		// Felder der Klasse ermitteln
		Field[] fields = object.getClass().getDeclaredFields();
		
		// getDeclaredFields returns only fields declared by the runtime class itself. Inherited
		// fields, including those of Profile, are never visited. A null argument throws
		// NullPointerException.
		for (int n = 0; n < fields.length; n++)
		{
			Field field = fields[n];
			
			// Nur Felder unseres Prüfschemapackets freigeben
			Class declaringClass = field.getDeclaringClass();
			String sPkgeName = declaringClass.getName();
			// A declared field's declaring class is the object's own class. So this skips every
			// field of an object whose class lies outside de.pridatix.pruefmodul.
			if(sPkgeName.startsWith("de.pridatix.pruefmodul") == false) continue;
			
			// Access and argument errors are ignored for each field, so one failing field does not
			// stop the rest.
			try
			{
				// Objects of any other type are passed over untouched.
				if(object instanceof EingabeDatei)
				{
					EingabeDatei eingabe = (EingabeDatei)object;
					eingabe.unload(field);
				}
				else if(object instanceof Ausgabe)
				{
					Ausgabe ausgabe = (Ausgabe)object;
					ausgabe.unload(field);
				}
				else if(object instanceof Profile)
				{
					Profile profile = (Profile)object;
					// Dispatches to the subclass's abstract unload(Field).
					profile.unload(field);
				}
			}
			catch (IllegalAccessException e)
			{
			}
			catch (IllegalArgumentException e)
			{
			}
		}
	}
	
	/**
	 * Setzten von Feldern des Profiles auf <code>null</code>
	 */
	public abstract void unload(Field field)  throws IllegalAccessException;

	/**
	 * Liefert das Ergebnis der Prüfung der Zeichensätze in den Eingabedateien.
	 * @return true, wenn die Zeichen in einer CSV-Eingabedatei geprüft werden sollen
	 */
	public boolean getCheckCharset()
	{
		return m_bCheckCharset;
	}

	/**
	 * Setzt das Ergebnis der Prüfung des Zeichensatzes in den Eingabedateien.
	 */
	public void setCheckCharset(boolean bCheckCharset)
	{
		m_bCheckCharset = bCheckCharset;
	}
	
}
