package de.pridatix.pruefmodul.pruefung;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.Ausgabe;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;
import de.pridatix.pruefmodul.meldung.SAXMeldung;
import de.pridatix.pruefmodul.meldung.XPMMeldung;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.xml.sax.Locator;

/**
 * Sammelt die Meldungen einer Pruefung, zaehlt sie je Datei und je Lauf und schreibt sie
 * mit <tt>reportMeldungen</tt> auf die Standardausgabe des Profils (ohne Standardausgabe
 * in das Log). Die Texte kommen aus dem <tt>MeldungContainer</tt> des Datenpools; die
 * Parameter ersetzen der Reihe nach die Platzhalter <tt>%s</tt>.
 * Ist im Datenpool eine Konfiguration (<tt>XPM_CONFIG_FILE</tt>) abgelegt, gelten ihre
 * Schalter info, warnungen, fehler (Ausgabe je Typ), fehler_begrenzen (maximale Anzahl
 * je Meldung und Datei), fehler_abbruch (Abbruch nach so vielen Fehlern) und spalten.
 * Der hoechste Meldungstyp der Datei steht als <tt>XPM_RETURN_CODE</tt> im Datenpool.
 */
public class MeldungPool
{
  private static final Logger logger_ = Logger.getLogger(MeldungPool.class);

  /** Ergebnistext zum Rueckgabewert 0-3. */
  public static String[] m_aErgebnistext = ErrorCode.m_aStrings;

  private static MeldungPool instance;

  private static final Pattern cNAME = Pattern.compile("'([^'\\s]+)'");

  /** Noch nicht ausgegebene Meldungen */
  private final ArrayList<Eintrag> m_aMeldungen = new ArrayList<Eintrag>();
  /** Anzahl je Meldungsnummer in der aktuellen Datei */
  private final HashMap<String, Integer> m_mapAnzahl = new HashMap<String, Integer>();
  /** Anzahl je Typ in der aktuellen Datei, im Lauf und Anzahl der Dateien je Ergebnis */
  private final int[] m_aDateiAnzahl = new int[4];
  private final int[] m_aLaufAnzahl  = new int[4];
  private final int[] m_aDateien     = new int[4];

  private Ausgabe           m_StandardAusgabe;
  /** Statistik-Ausgabe des Profils: zählt jede ausgegebene Meldung */
  private Ausgabe           m_StatistikAusgabe;
  private PruefEventHandler m_MeldungHandler;
  private Locator           m_Locator;
  private boolean           m_bStoreMeldung = true;
  private boolean           m_bZeilenNr     = true;

  /** Eine gemeldete Meldung mit Gruppe und Position */
  private static final class Eintrag
  {
    final Meldung m_Meldung;
    final String  m_sGruppe;
    final int     m_nZeile;
    final int     m_nSpalte;

    Eintrag(Meldung meldung, String sGruppe, int nZeile, int nSpalte)
    {
      m_Meldung = meldung;
      m_sGruppe = sGruppe;
      m_nZeile  = nZeile;
      m_nSpalte = nSpalte;
    }
  }

  protected MeldungPool()
  {
  }

  public static MeldungPool getInstance()
  {
    if (instance == null) instance = new MeldungPool();
    return instance;
  }

  /**
   * Meldet die Meldung mit der Nummer aus dem Meldungskatalog.
   * @param aParameter ersetzen der Reihe nach die Platzhalter %s des Texts.
   * @throws XPMException (66), wenn der Katalog die Nummer nicht kennt.
   */
  public void addMeldung(String sNummer, String... aParameter) throws XPMException
  {
    MeldungContainer container = DatenPool.getInstance().getMeldungContainer();
    Meldung vorlage = (container == null) ? null : container.getMeldung(sNummer);
    if (vorlage == null)
    {
      throw new XPMException("Die Meldung '" + sNummer + "' ist nicht definiert!", ErrorCode.cMELDUNG_MISSSING);
    }

    StringBuilder sText = new StringBuilder(vorlage.getText());
    int nPos = 0;
    for (String sParameter : aParameter)
    {
      if ((nPos = sText.indexOf("%s", nPos)) == -1) break;
      sText.replace(nPos, nPos + 2, String.valueOf(sParameter));
      nPos += String.valueOf(sParameter).length();
    }
    addMeldung(new Meldung(sNummer, vorlage.getTyp(), sText.toString(), vorlage.getAusgabe(),
                           vorlage.getMaxCount(), vorlage.getZeilenNr()), null);
  }

  public void addMeldung(Meldung meldung) throws XPMException
  {
    addMeldung(meldung, null);
  }

  /**
   * Meldet eine fertige Meldung.
   * @param sGruppe Gruppe, unter der sie ausgegeben wird (null: die aktuelle Gruppe der Ausgabe).
   */
  public void addMeldung(Meldung meldung, String sGruppe) throws XPMException
  {
    int nTyp = Math.max(ErrorCode.cOK, Math.min(ErrorCode.cCANCEL_ERROR, meldung.getTyp()));
    m_aDateiAnzahl[nTyp]++;
    m_aLaufAnzahl[nTyp]++;
    DatenPool datenPool = DatenPool.getInstance();
    String sReturnCode = datenPool.getString(DatenPool.cRETURN_CODE);
    if (sReturnCode == null || Integer.parseInt(sReturnCode) < nTyp)
      datenPool.add(DatenPool.cRETURN_CODE, String.valueOf(nTyp));

    ConfigFile config = getConfigFile();
    boolean bAusgeben = true;
    if (meldung.getMaxCount() >= 0 && (config == null || config.getFehlerBegrenzen()))
    {
      Integer nAnzahl = m_mapAnzahl.get(meldung.getNummer());
      nAnzahl = (nAnzahl == null) ? 1 : nAnzahl + 1;
      m_mapAnzahl.put(meldung.getNummer(), nAnzahl);
      bAusgeben = nAnzahl <= meldung.getMaxCount();
    }
    if (config != null)
    {
      switch (nTyp)
      {
        case ErrorCode.cOK:      bAusgeben &= config.getInfoAusgabe();     break;
        case ErrorCode.cWARNING: bAusgeben &= config.getWarnungAuagabe();  break;
        case ErrorCode.cERROR:   bAusgeben &= config.getFehlerAusgabe();   break;
        default:
      }
    }

    if (bAusgeben)
    {
      if (m_MeldungHandler != null) m_MeldungHandler.init(meldung);

      Eintrag eintrag;
      if (meldung instanceof XPMMeldung)
        eintrag = new Eintrag(meldung, sGruppe, ((XPMMeldung)meldung).getZeile(), ((XPMMeldung)meldung).getSpalte());
      else
        eintrag = new Eintrag(meldung, sGruppe, 0, 0);

      if (m_bStoreMeldung) m_aMeldungen.add(eintrag);
      else                 write(eintrag, getZeile());
    }

    if (config != null && config.getFehlerAbbruch() > 0
        && m_aDateiAnzahl[ErrorCode.cERROR] >= config.getFehlerAbbruch() && nTyp == ErrorCode.cERROR)
    {
      reportMeldungen();
      throw new XPMException("Die Pr\u00fcfung wurde nach " + config.getFehlerAbbruch() + " Fehlern abgebrochen!",
                             ErrorCode.cCANCEL_ERROR);
    }
  }

  /**
   * Gibt die gesammelten Meldungen mit der aktuellen Zeile des Parsers aus.
   */
  public void reportMeldungen() throws XPMException
  {
    reportMeldungen(getZeile());
  }

  /**
   * Gibt die gesammelten Meldungen aus; Meldungen ohne eigene Position erhalten die Zeile.
   */
  public void reportMeldungen(int nZeile) throws XPMException
  {
    for (Eintrag eintrag : m_aMeldungen)
    {
      write(eintrag, nZeile);
    }
    m_aMeldungen.clear();
  }

  /**
   * Gibt die gesammelten Meldungen aus.
   * @param bZusammenfassung <tt>true</tt>: danach die Anzahl je Meldungstyp ins Log schreiben.
   */
  public void reportMeldungen(boolean bZusammenfassung) throws XPMException
  {
    reportMeldungen();
    if (bZusammenfassung)
    {
      logger_.info("Infos: " + getInfoCounts() + ", Warnungen: " + getWarningCounts()
                   + ", Fehler: " + getErrorCounts() + ", Abbr\u00fcche: " + getCancelErrorCounts());
    }
  }

  private void write(Eintrag eintrag, int nZeile) throws XPMException
  {
    Meldung meldung = eintrag.m_Meldung;
    ConfigFile config = getConfigFile();
    if (eintrag.m_nZeile > 0) nZeile = eintrag.m_nZeile;

    String sText = meldung.getText();
    String sZusatz = "";
    if (m_bZeilenNr && meldung.getZeilenNr() && nZeile > 0)
    {
      sZusatz = (sText.endsWith(" ") ? "(Zeile " : " (Zeile ") + nZeile;
      if (config != null && config.getSpalten() && eintrag.m_nSpalte > 0) sZusatz += ", Spalte " + eintrag.m_nSpalte;
      sZusatz += ")";
    }

    MeldungContainer container = DatenPool.getInstance().getMeldungContainer();
    if (meldung instanceof SAXMeldung && container != null)
    {
      // Elementnamen und Datentypen des Parsers um ihre Dokumentation ergaenzen
      Matcher matcher = cNAME.matcher(sText);
      StringBuffer sBuffer = new StringBuffer();
      while (matcher.find())
      {
        String sDoku = container.getDokumentation(matcher.group(1));
        matcher.appendReplacement(sBuffer, Matcher.quoteReplacement(
            sDoku == null ? matcher.group() : matcher.group() + " (" + sDoku + ")"));
      }
      sText = matcher.appendTail(sBuffer).toString();
    }

    if (m_StandardAusgabe == null)
    {
      String sMeldung = meldung.getNummer() + " (" + meldung.getTypString() + "): " + sText + sZusatz;
      switch (meldung.getTyp())
      {
        case ErrorCode.cOK:      logger_.info(sMeldung);  break;
        case ErrorCode.cWARNING: logger_.warn(sMeldung);  break;
        default:                 logger_.error(sMeldung);
      }
      return;
    }

    String sAlteGruppe = null;
    if (eintrag.m_sGruppe != null)
    {
      sAlteGruppe = m_StandardAusgabe.getGroup().toString();
      m_StandardAusgabe.newGroup(eintrag.m_sGruppe);
    }
    if (sZusatz.length() > 0) m_StandardAusgabe.write(meldung, sText, sZusatz);
    else                      m_StandardAusgabe.write(meldung, sText);
    if (sAlteGruppe != null) m_StandardAusgabe.newGroup(sAlteGruppe);
    if (m_StatistikAusgabe != null && m_StatistikAusgabe != m_StandardAusgabe) m_StatistikAusgabe.write(meldung, sText);
  }

  private int getZeile()
  {
    return (m_Locator == null) ? 0 : m_Locator.getLineNumber();
  }

  private static ConfigFile getConfigFile()
  {
    Object config = DatenPool.getInstance().getObject(DatenPool.cCONFIG_FILE);
    return (config instanceof ConfigFile) ? (ConfigFile)config : null;
  }

  /**
   * Beginnt einen neuen Pruefungslauf: alle Zaehler auf 0.
   */
  public void initLauf()
  {
    java.util.Arrays.fill(m_aLaufAnzahl, 0);
    java.util.Arrays.fill(m_aDateien, 0);
    initDatei();
  }

  /**
   * Beginnt eine neue Pruefdatei: Zaehler der Datei auf 0, offene Meldungen verworfen,
   * <tt>XPM_RETURN_CODE</tt> = "0".
   */
  public void initDatei()
  {
    java.util.Arrays.fill(m_aDateiAnzahl, 0);
    m_mapAnzahl.clear();
    m_aMeldungen.clear();
    DatenPool.getInstance().add(DatenPool.cRETURN_CODE, String.valueOf(ErrorCode.cOK));
  }

  /**
   * Schliesst die Pruefdatei ab: gibt die offenen Meldungen aus und zaehlt die Datei
   * unter ihrem Ergebnis.
   * @return das Ergebnis der Datei (hoechster Meldungstyp, 0-3).
   */
  public int beendeDatei() throws XPMException
  {
    reportMeldungen();
    int nErgebnis = ErrorCode.cOK;
    for (int nTyp = ErrorCode.cWARNING; nTyp <= ErrorCode.cCANCEL_ERROR; nTyp++)
    {
      if (m_aDateiAnzahl[nTyp] > 0) nErgebnis = nTyp;
    }
    m_aDateien[nErgebnis]++;
    return nErgebnis;
  }

  public void setStandardAusgabe(Ausgabe ausgabe) { m_StandardAusgabe = ausgabe; }

  public void setStatistikAusgabe(Ausgabe ausgabe) { m_StatistikAusgabe = ausgabe; }

  /**
   * Setzt den Handler, dessen <tt>init(Meldung)</tt> jede ausgegebene Meldung erhaelt.
   */
  public void setMeldungHandler(PruefEventHandler handler) { m_MeldungHandler = handler; }

  public void setLocator(Locator locator) { m_Locator = locator; }

  /**
   * <tt>false</tt>: jede Meldung wird sofort ausgegeben statt bis <tt>reportMeldungen</tt> gesammelt.
   */
  public void setStoreMeldung(boolean bStoreMeldung) { m_bStoreMeldung = bStoreMeldung; }

  public void hideLineNumber() { m_bZeilenNr = false; }

  public void showLineNumber() { m_bZeilenNr = true; }

  public int getInfoCounts()          { return m_aDateiAnzahl[ErrorCode.cOK]; }
  public int getWarningCounts()       { return m_aDateiAnzahl[ErrorCode.cWARNING]; }
  public int getErrorCounts()         { return m_aDateiAnzahl[ErrorCode.cERROR]; }
  public int getCancelErrorCounts()   { return m_aDateiAnzahl[ErrorCode.cCANCEL_ERROR]; }
  public int getRunInfoCounts()       { return m_aLaufAnzahl[ErrorCode.cOK]; }
  public int getRunWarningCounts()    { return m_aLaufAnzahl[ErrorCode.cWARNING]; }
  public int getRunErrorCounts()      { return m_aLaufAnzahl[ErrorCode.cERROR]; }
  public int getRunCancelErrorCounts(){ return m_aLaufAnzahl[ErrorCode.cCANCEL_ERROR]; }
  public int getOkFilesCounts()       { return m_aDateien[ErrorCode.cOK]; }
  public int getWarningFilesCounts()  { return m_aDateien[ErrorCode.cWARNING]; }
  public int getErrorFilesCounts()    { return m_aDateien[ErrorCode.cERROR]; }
  public int getCancelFilesCounts()   { return m_aDateien[ErrorCode.cCANCEL_ERROR]; }
}
