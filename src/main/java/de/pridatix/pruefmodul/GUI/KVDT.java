/*
 * A Swing main window of the check module reads the command line and configuration, builds the
 * file field, buttons and menus, and runs each check on a MainThread. starten disables the
 * controls and starts the thread; the thread calls pruefungBeenden, which moves the result onto
 * the event thread and enables the controls again. Each Listen menu item maps its text to an
 * output instance, whose configured path is passed to showListe.
 */
package de.pridatix.pruefmodul.GUI;

import de.pridatix.pruefmodul.MainThread;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.PruefAdapter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Das Fenster des Prüfmoduls: Prüfdatei (Datei, ZIP-Archiv oder Verzeichnis) wählen, Prüfung
 * starten und abbrechen, Ergebnis und Ausgabelisten ansehen.
 * Aufruf: KVDT [-d&lt;Schalter&gt;=&lt;Wert&gt;] -c &lt;Konfigurationsdatei&gt; [-f&lt;Prüfdatei&gt;]
 */
public class KVDT extends PruefFrame
{
  private static final long serialVersionUID = 207L;

  protected JTextField textPruefdatei_ = new JTextField(40);
  protected JButton    buttonAuswahl_  = new JButton("...");
  protected JButton    buttonPruefen_  = new JButton("Prüfen");
  protected JButton    buttonAbbruch_  = new JButton();
  protected JMenuItem  itemPruefen_    = new JMenuItem("Prüfen");
  protected JMenuItem  itemAbbrechen_  = new JMenuItem("Abbrechen");
  protected JMenu      menuListen_     = new JMenu("Listen");
  protected JTextArea  textErgebnis_   = new JTextArea(6, 50);
  protected JLabel     labelStatus_    = new JLabel(" ");

  /**
   * Ausgabelisten des KVDT-Prüfpakets: Menütext - Instanz der Ausgabe in der Konfiguration.
   */
  public static TreeMap<String, String> createKVDTAusgabeListen()
  {
    // TreeMap sorts the keys, so the Listen menu shows its items in alphabetical order of the menu
    // text.
    TreeMap<String, String> mapListen = new TreeMap<String, String>();
    mapListen.put("Fehlerliste", "FehlerListe");
    mapListen.put("Statistik", "StatistikListe");
    mapListen.put("Fallliste", "FallListe");
    mapListen.put("GNR-Liste", "GNRListe");
    mapListen.put("Klammerliste", "KlammerListe");
    mapListen.put("Sortierliste", "SortierListe");
    mapListen.put("Scheinabgabeliste", "ScheinAbgabeListe");
    return mapListen;
  }  // createKVDTAusgabeListen()


  public KVDT(String[] args)
  {
    // The arguments are parsed before configFile_ is used to initialise MainThread.
    parseOpt(args);
    setTitel();
    try
    {
      MainThread.init(configFile_, true);
    }
    catch (XPMException ex)
    {
      // A configuration error passes its message to exit.
      exit(ex.getMessage());
    }
    setPaketVersion();
    mapAusgabeListen_ = createKVDTAusgabeListen();
    // Without a file filter in the configuration the chooser keeps its default filter.
    if (configFile_.getFileFilter() != null)
    {
      fileFilter_ = new XPMFileFilter(configFile_.getFileFilter());
      chooser_.setFileFilter(fileFilter_);
    }
    // Directories must be selectable because starten checks a whole directory as cDIR.
    chooser_.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    if (sPruefFile_ != null)
      textPruefdatei_.setText(sPruefFile_);

    JMenu menuDatei = new JMenu("Datei");
    menuDatei.add(itemPruefen_);
    menuDatei.add(itemAbbrechen_);
    JMenuItem itemBeenden = new JMenuItem("Beenden");
    menuDatei.add(itemBeenden);
    for (String sListe : mapAusgabeListen_.keySet())
    {
      JMenuItem itemListe = new JMenuItem(sListe);
      // The output path is looked up when the item is clicked, not when the menu is built.
      itemListe.addActionListener(e -> showListe(configFile_.getAusgabePfad(mapAusgabeListen_.get(sListe))));
      menuListen_.add(itemListe);
    }
    JMenu menuHilfe = new JMenu("Hilfe");
    JMenuItem itemHandbuch = new JMenuItem("Handbuch");
    menuHilfe.add(itemHandbuch);
    JMenuBar menuBar = new JMenuBar();
    menuBar.add(menuDatei);
    menuBar.add(menuListen_);
    menuBar.add(menuHilfe);
    setJMenuBar(menuBar);

    itemPruefen_.addActionListener(e -> starten());
    buttonPruefen_.addActionListener(e -> starten());
    // Both cancel controls pass the button's text at click time, so abbruchOderEnde acts on what
    // the button currently shows.
    itemAbbrechen_.addActionListener(e -> abbruchOderEnde(buttonAbbruch_.getText()));
    buttonAbbruch_.addActionListener(e -> abbruchOderEnde(buttonAbbruch_.getText()));
    itemBeenden.addActionListener(e -> exit());
    itemHandbuch.addActionListener(e -> showHilfe());
    buttonAuswahl_.addActionListener(e -> {
      Util.setFileChooser(chooser_, textPruefdatei_.getText());
      if (chooser_.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        textPruefdatei_.setText(chooser_.getSelectedFile().getPath());
    });
    // Closing the window does nothing by itself; the listener below routes it to exit, like the
    // Beenden item.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      @Override
      public void windowClosing(WindowEvent e)
      {
        exit();
      }
    });

    JPanel panelDatei = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panelDatei.add(new JLabel("Prüfdatei:"));
    panelDatei.add(textPruefdatei_);
    panelDatei.add(buttonAuswahl_);
    JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panelButtons.add(new JLabel("Paketversion: " + sPaketVersion_ + "   "));
    panelButtons.add(labelStatus_);
    panelButtons.add(buttonPruefen_);
    panelButtons.add(buttonAbbruch_);
    textErgebnis_.setEditable(false);
    textErgebnis_.setLineWrap(true);
    JScrollPane scroll = new JScrollPane(textErgebnis_);
    scroll.setBorder(BorderFactory.createTitledBorder("Ergebnis"));
    getContentPane().add(panelDatei, BorderLayout.NORTH);
    getContentPane().add(scroll, BorderLayout.CENTER);
    getContentPane().add(panelButtons, BorderLayout.SOUTH);
    // The window starts idle: checking enabled, cancel disabled, Listen menu filled.
    enablePruefung();
    pack();
    setLocationRelativeTo(null);
  }  // KVDT()


  /**
   * Startet die Prüfung der gewählten Datei im Prüfthread.
   */
  protected void starten()
  {
    // Trimmed, so spaces around the typed path do not become part of the file name.
    sPruefFile_ = textPruefdatei_.getText().trim();
    int nPruefung = MainThread.cFILE;
    try
    {
      // A directory gives cDIR, a ZIP file cZIP, anything else keeps cFILE; if isZipFile throws,
      // cFILE remains.
      if (new File(sPruefFile_).isDirectory())
        nPruefung = MainThread.cDIR;
      else if (PruefAdapter.isZipFile(sPruefFile_))
        nPruefung = MainThread.cZIP;
    }
    catch (IOException ex)
    {
      // Die Prüfung meldet die unlesbare Datei
    }
    // Controls are disabled before the thread starts, so a second check cannot start while one
    // runs.
    disablePruefung();
    labelStatus_.setText(" ");
    textErgebnis_.setText("Prüfung von '" + sPruefFile_ + "' läuft ...");
    // This window is passed to the thread, which calls pruefungBeenden when it ends.
    pruefThread_ = new MainThread(configFile_, sPruefFile_, nPruefung, this);
    pruefThread_.start();
  }  // starten()


  /**
   * Vom Prüfthread gerufen: Ergebnis anzeigen und Bedienelemente freigeben.
   */
  @Override
  public void pruefungBeenden()
  {
    // Runs on the check thread, so reading the result and all Swing updates are queued to the
    // event dispatch thread.
    SwingUtilities.invokeLater(() -> {
      nRet_ = pruefThread_.getReturnCode();
      textErgebnis_.setText(pruefThread_.getMessage());
      labelStatus_.setText("Returncode: " + nRet_ + "   ");
      enablePruefung();
    });
  }  // pruefungBeenden()


  @Override
  protected void disablePruefung()
  {
    setPruefungControls(false);
    // While a check runs, only the cancel controls stay active.
    setCancelControls(buttonAbbruch_, itemAbbrechen_, true);
  }  // disablePruefung()


  @Override
  protected void enablePruefung()
  {
    setPruefungControls(true);
    setCancelControls(buttonAbbruch_, itemAbbrechen_, false);
    // The Listen menu is refreshed each time checking becomes possible again, at startup and after
    // every check.
    initAusgabeListen(menuListen_);
  }  // enablePruefung()


  private void setPruefungControls(boolean bEnabled)
  {
    buttonPruefen_.setEnabled(bEnabled);
    itemPruefen_.setEnabled(bEnabled);
    menuListen_.setEnabled(bEnabled);
    // File field and chooser button additionally depend on getGUISelektion, so they can stay
    // disabled while checking is enabled.
    textPruefdatei_.setEnabled(bEnabled && getGUISelektion());
    buttonAuswahl_.setEnabled(bEnabled && getGUISelektion());
  }  // setPruefungControls()


  public static void main(String[] args)
  {
    // The window is created and shown on the event dispatch thread, as Swing requires.
    SwingUtilities.invokeLater(() -> new KVDT(args).setVisible(true));
  }  // main()

}  // class KVDT
