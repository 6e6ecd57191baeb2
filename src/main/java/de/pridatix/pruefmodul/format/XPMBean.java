package de.pridatix.pruefmodul.format;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.Ausgabe;
import de.pridatix.pruefmodul.io.EingabeDatei;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.Element;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;

/**
 * Basisklasse der XPMBeans, die Werte des aktuellen Elements über
 * "Getter"-Methoden bereitstellen
 **/
public abstract class XPMBean {
  /** Aus allen XPMBean-Objekten verfügbar */
  protected static DatenPool m_DatenPool;

  /** Aus allen XPMBean-Objekten verfügbar */
  protected static MeldungPool m_MeldungPool;

  /** Element, das vom XPMBean-Objekt ausgewertet wird */
  protected Element m_Element;

  /** Eventhandler der Prüfung */
  protected PruefEventHandler m_PruefHandler;

  /** Referenz auf das Profil */
  protected static Profile m_Profile;

  /** Initialisierungsflag */
  protected static boolean m_bInitInstance = false;

  /** Erzeuge eine Instanz dieser XPMBean */
  public XPMBean(Profile profile) {
    // Only the first bean ever constructed fills the shared static pools and profile. The profile
    // passed to every later constructor is ignored, and nothing here resets the flag.
    if (!m_bInitInstance) {
      m_bInitInstance = true;

      m_DatenPool = DatenPool.getInstance();
      m_MeldungPool = MeldungPool.getInstance();

      m_Profile = profile;
    }
  }

  /**
   * Must run before getElement, getValue or getXPath, which all go through the handler.
   */
  public void init(PruefEventHandler pruefHandler) {
    m_PruefHandler = pruefHandler;
  }

  public void init(Element element) throws XPMException {
    m_Element = element;
  }

  /**
   * Initialisierung und Definition Attribute
   * 
   * @throws XPMException
   */
  public abstract void init() throws XPMException;

  /** Wird beim Elementstart aufgerufen */
  public abstract void elementStart() throws XPMException;

  /** Wird beim Elementende aufgerufen */
  public abstract void elementEnde() throws XPMException;

  /***************************************************************************
   * Get-Methoden
   **************************************************************************/
  /** Liefert den DatenPool zurück, in dem alle globalen Objekte abgelegt sind */
  public final DatenPool getDatenPool() {
    return m_DatenPool;
  }

  /**
   * Liefert den MeldungPool zurück, in dem alle
   * Pruefergebnisse abgelegt sind
   */
  public final MeldungPool getMeldungPool() {
    return m_MeldungPool;
  }

  /** Aktuelles Element des Prüfhandlers zurück */
  public final Element getElement() {
    // Returns the handler's current element, not m_Element from init(Element), so the value
    // follows the parser's position.
    return m_PruefHandler.getElement();
  }

  /** Aktuellen Wert zurück */
  public final String getValue() {
    return new String(getElement().getValue());
  }

  /** Aktuellen XPath zurück */
  public final String getXPath() {
    return getElement().getXPath();
  }

  // ***************************************************************
  // Get-Methoden zum Profil
  // ***************************************************************
  public EingabeDatei getEingabedatei(String sInstanz) {
    // The profile getters use the profile given to the first bean's constructor.
    return m_Profile.getEingabedatei(sInstanz);
  }

  public Ausgabe getAusgabe(String sInstanz) {
    return m_Profile.getAusgabe(sInstanz);
  }

  public Ausgabe getStandardAusgabe() {
    return m_Profile.getStandardAusgabe();
  }
}
