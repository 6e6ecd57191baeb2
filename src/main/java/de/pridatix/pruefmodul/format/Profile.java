package de.pridatix.pruefmodul.format;

import de.pridatix.pruefmodul.ErrorCode;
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
 * Diese ist die Basis-Profil-Klasse.
 */
public abstract class Profile {

	// Version des Tabellenpakets
	protected String m_sVersion;
	// Version des gesamten Pakets
	protected String m_sPaketVersion;
	// Name des Pakets
	protected String m_sPackageName;

	// Verweis auf das Pruefdatei-Objekt
	protected Pruefdatei m_PruefDatei;
	// Menge von Eingabedatei-Objekten
	protected HashMap <String, EingabeDatei>m_mapEingabedateien;
	// Menge von Ausgabedatei- oder -report-Objekten
	protected HashMap <String, Ausgabe>m_mapAusgaben;
	// Verweis auf die Standard-Ausgabedatei / -report
	protected Ausgabe m_FehlerAusgabe;
	// Instanz der Statistik-Liste
	protected String m_sStatistikListe;
	// Verweis auf das Objekt der aktuellen Meldungen
	protected MeldungContainer m_Meldungen;
	// Event-Handler
	protected PruefEventHandlerMap m_mapEventHandler;
	protected PruefEventHandler m_RootEvent;

	/** Zeichensatzpruefung des Profils (nicht der Pruefdatei) */
	protected boolean m_bCheckCharset; 
	/*}}}*/

	//*** Standard-Methoden ***//*{{{*/
	/**
	 * Konstruktor fuer ein Profil.
	 */
	public Profile(Pruefdatei pruefDatei) {

		m_PruefDatei = pruefDatei;

		m_mapEingabedateien = new HashMap<String, EingabeDatei>();
		m_mapAusgaben = new HashMap<String, Ausgabe>();
		m_mapEventHandler = new PruefEventHandlerMap();

	}
	//*}}}*/

	//*** Public Methoden ***//*{{{*/
	public MeldungContainer getMeldungen() {

		return m_Meldungen;

	}
	
	public void setMeldungen(MeldungContainer meldungen) {

		m_Meldungen = meldungen;

	}

	/**
	 * Fuegt ein Eingabedatei-Objekt in die Eingabedatei-Menge ein.
	 */
	public void add(EingabeDatei ed) throws XPMException {

		// HashMap.put has already stored the new object when a duplicate is detected. The map then
		// holds the later object, and the exception is still thrown.
		if ( m_mapEingabedateien.put(ed.getInstanz(), ed) != null) {

			throw new XPMException("Die Eingabedatei '" + ed.getInstanz() + "' ist nicht eindeutig!",
					ErrorCode.cKEY_INVALID);

		}

	}

	/**
	 * Liefert das Eingabedatei-Objekt der entspechenden Instanz zurueck.
	 */
	public EingabeDatei getEingabedatei(String sInstanz) {

		return m_mapEingabedateien.get(sInstanz);

	}

	/**
	 * Liefert einen Iterator fuer die Eingabedatei-Objekte zurueck.
	 */
	public Iterator<EingabeDatei> getEingabedateien() {

		return m_mapEingabedateien.values().iterator();

	}
	
	/**
	 * Fuegt ein Ausgabedatei- bzw. -Report-Objekt in die Ausgabedatei-Menge ein.
	 */
	public void add(Ausgabe ad) throws XPMException {
		
		// wenn Typ der Datei = Fehlerliste ist, dann auf m_FehlerAusgabe referenzieren
		if ( ad.getTyp() == Ausgabe.cERROR_OUT ) {
	
			// A later output of type cERROR_OUT replaces the earlier reference. It is set even if the put
			// below then throws for a duplicate instance.
			m_FehlerAusgabe = ad;
			
		}

		if ( m_mapAusgaben.put(ad.getInstanz(), ad) != null) {

			throw new XPMException("Die Ausgabedatei '"	+ ad.getInstanz() + "' ist nicht eindeutig!", 
					ErrorCode.cKEY_INVALID);

		}

	}

	/**
	 * Liefert das Ausgabedatei- bzw. -report-Objekt der entsprechenden Instanz zurueck.
	 */
	public Ausgabe getAusgabe(String sInstanz) {

		return m_mapAusgaben.get(sInstanz);

	}

	/**
	 * Liefert die Standard-Ausgabe zurueck.
	 */
	public Ausgabe getStandardAusgabe() {

		if ( m_FehlerAusgabe == null ) {

			// A fresh AusgabeDatei is created on each call and is not kept in the map.
			return new AusgabeDatei();
			
		} else {

			return m_FehlerAusgabe;

		}

	}

	/**
	 * Liefert einen Iterator fuer die Ausgabedatei- bzw. -report-Objekte zurueck.
	 */
	public Iterator<Ausgabe> getAusgaben() {

		return m_mapAusgaben.values().iterator();

	}
	
	/**
	 * This returns the profile's own map, so changes made by the caller affect the profile.
	 */
	public HashMap<String, Ausgabe> getAusgabeMap() {
		
		return m_mapAusgaben;
		
	}

	//*+++++++++++++++++++++++++++++++++++++++++//*{{{*/
	/**
	 * Schliesst alle Ausgabe-Objekte ausser der Statistik-Ausgabe.
	 */
	public void closeAusgaben() throws XPMException {

		Iterator<Ausgabe> iter = getAusgaben();

		// The output whose instance name equals the statistics list name is left open by this
		// method.
		String sStatistik = getStatistikListe();

		while (iter.hasNext()) {

			Ausgabe ausgabe = iter.next();

			// Bei Report das Schreiben in die Datei einleiten
			if ( ausgabe == m_FehlerAusgabe && ausgabe instanceof AusgabeReport ) {
				
				((AusgabeReport)ausgabe).write();
				
			}
			
			// This runs after the write of the error report above. Without a statistics list name,
			// every output is closed.
			if ( sStatistik == null || !ausgabe.getInstanz().equals(sStatistik)) {

				ausgabe.close();
				
			}	

		}

	}
	/*}}}*/

	/**
	 * Liefert das Pruefdatei-Objekt zurueck.
	 */
	public Pruefdatei getPruefdatei() {

		return m_PruefDatei;

	}

	/**
	 * Fuegt ein PruefEventHandler-Objekt der Event-Handler-Menge hinzu.
	 */
	public void add(PruefEventHandler peh) {

		m_mapEventHandler.put(peh.getTag(), peh);

	}

	/**
	 * Liefert den Event-Handler fuer den entsprechenden Tag und den XPath-Ausdruck zurueck.
	 */
	public PruefEventHandler getEventHandler(String sTag, String sXPath) {

		return m_mapEventHandler.getEventHandler(sTag, sXPath);

	}

	/**
	 * Liefert einen Iterator der Event-Handler-Liste zurueck.
	 */
	public Iterator<PruefEventHandler> getEventHandler() {

		return m_mapEventHandler.values().iterator();

	}

	/**
	 * Liefert das Rootelement-Event-Handler-Objekt.
	 * @return Objekt des RootEvents
	 */
	public PruefEventHandler getRootEvent() {

		return m_RootEvent;

	}

	/**
	 * Setzt das Rootelement-Event-Handler-Objekt.
	 */
	public void setRootEvent(PruefEventHandler peh) {

		m_RootEvent = peh;

	}

	/**
	 * Liefert die Version des Profils zurueck.
	 */
	public String getVersion() {

		return m_sVersion;

	}

	/**
	 * Setzt die Version des Profils.
	 */
	public void setVersion(String sVersion) {

		m_sVersion = sVersion;

	}

	/**
	 * Liefert die Version des Pakets zurueck.
	 */
	public String getPaketVersion() {

		return m_sPaketVersion;

	}

	/**
	 * Setzt die Version des Pakets.
	 */
	public void setPaketVersion(String sVersion) {

		m_sPaketVersion = sVersion;

	}

	/**
	 * Liefert den Namen des Pakets zurueck.
	 */
	public String getPackageName() {

		return m_sPackageName;

	}

	/**
	 * Setzt den Namen des Pakets.
	 */
	public void setPackageName(String sName) {

		m_sPackageName = sName;

	}

	/**
	 * Liefert die Statistik-Liste zurueck.
	 */
	public String getStatistikListe() {

		return m_sStatistikListe;

	}

  /**
   * Liefert das Ausgabe-Objekt zurueck, das fuer die Statistik verantwortlich ist.
   * Wenn keine Statistik gesetzt wurde oder wenn es kein entsprechendes Ausgabeobjekt
   * gibt, wird <code>null</code> zurueckgegeben.
   *
   * @return Statistikausgabe
   */
  public Ausgabe getStatistikAusgabe() {

    // null results both from a missing name and from a name with no registered output.
    if ( m_sStatistikListe == null ) {

      return null;

    }

    return getAusgabe(m_sStatistikListe);

	}
	//*}}}*/

	//*+++++++++++++++++++++++++++++++++++++++++//*{{{*/
	/**
	 * Wird in der Basisklasse nicht unterstuetzt und wirft immer eine XPMException.
	 *
	 */
	public Reader getReader(String sFileName, String sSchemaFile) throws XPMException
	{
		// Both getReader variants always throw with code 73 in this class.
		throw new XPMException("Die Methode CSVFileReader.getCSVReader(String,String) wird nicht unterst\u00fctzt!",
				ErrorCode.cMETHOD_MISSING);	
	}
	
	public Reader getReader(InputStream inputStream, String sSchemaFile) throws XPMException
	{
		throw new XPMException("Die Methode CSVFileReader.getCSVReader(InputStream,String) wird nicht unterst\u00fctzt!",
				ErrorCode.cMETHOD_MISSING);	
	}

	
	/*}}}*/

	//*+++++++++++++++++++++++++++++++++++++++++//*{{{*/

	/**
	 * Mit dieser Methode muss der Speicher wieder aufgeraeumt werden.
	 */
	public void unload() {

		// Each input and output is unloaded while still reachable through its map. The maps are
		// cleared only afterwards, and the profile's own fields come last.
		m_RootEvent = null;

		Iterator<EingabeDatei> iterE = getEingabedateien();
		
		while ( iterE.hasNext()) {
			
			unload(iterE.next());
			
		}
		
		m_mapEingabedateien.clear();

		Iterator<Ausgabe> iterA = getAusgaben();
		while (iterA.hasNext() ) {
			
			unload(iterA.next());
			
		}

		m_mapAusgaben.clear();
		
		m_mapEventHandler.clear();

		unload(this);

		// This is only a request to the JVM to run garbage collection.
		System.gc();
		
	}
	
	public void unload(Object object) {

		// getDeclaredFields returns only fields of the object's runtime class, not inherited ones.
		Field [] fields = object.getClass().getDeclaredFields();
			
		for ( int i = 0; i < fields.length; i++ ) {
			
			Field field = fields[i];
			
			// The declaring class here is always the object's class, so this filters by that
			// class's package name.
			if ( field.getDeclaringClass().getName().startsWith("de.pridatix.pruefmodul")) {
				
				try {
					
					// Access and argument exceptions are swallowed, so one failing field does not
					// stop the remaining ones.
					if ( object instanceof EingabeDatei ) {
						
						((EingabeDatei)object).unload(field);
						
					} else if ( object instanceof Ausgabe ) {
						
						((Ausgabe)object).unload(field);
						
					} else if ( object instanceof Profile ) {

						((Profile)object).unload(field);
						
					}
					
				} catch ( IllegalAccessException iae ) {
					
				} catch ( IllegalArgumentException iae ) {
				
				}
					
			}
			   
		}
		
	}
		
	/**
	 * This is called once for each declared field of this profile's class by unload(Object).
	 */
	public abstract void unload(Field field) throws IllegalAccessException;
	
	/*}}}*/
	
	public boolean getCheckCharset() {
		
		return m_bCheckCharset;
		
	}
	
	public void setCheckCharset(boolean bCheckCharset) {
		
		m_bCheckCharset = bCheckCharset;
				
	}

	public void setStatistikAusgabe(Ausgabe statistikAusgabe) {
		
		// The output is stored under the current statistics name, replacing any entry there. If
		// the name is null, HashMap stores it under the null key.
		m_mapAusgaben.put(m_sStatistikListe, statistikAusgabe);
									
	}

}
