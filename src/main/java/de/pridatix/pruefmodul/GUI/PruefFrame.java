package de.pridatix.pruefmodul.GUI;

import de.pridatix.pdfviewer.Main;
import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.MainThread;
import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.io.PruefAdapter;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import gnu.getopt.Getopt;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public abstract class PruefFrame extends JFrame
{
  // Serialisierungsversionsnummer
  private static final long serialVersionUID = 207L;
  
  protected static final String cPROGRAMM      = "KBV Prüfmodul";
  protected static final String cZERO          = "0";
  
  private static final String cBEENDEN         = "Beenden";
  private static final String cABBRECHEN       = "Abbrechen";
  
  private static final String cTTIP_BEENDEN    = "Beendet das Prüfmodul";
  private static final String cTTIP_ABBRECHEN  = "Bricht eine laufende Prüfung ab";
 
  protected static final String cUSAGE =
      "Aufruf:\n" +
      cPROGRAMM + " [Optionen] -c <Konfigurationsdatei>  -f<Prüfdatei>|-z<Zip-Archiv>\n" +
      "Optionen:\n" +
      "    -d<Schalter>=<Wert>    Dem <Schalter> den <Wert> zuweisen\n" +
      "    -f<Prüfdatei>                   Prüfung einer einzelnen Prüfdatei\n" +
      "    -z<Zip-Archiv>                Prüfung eines Zip-Archivs\n" +
      "    -h                                       Ausgabe dieses Hilfetextes";

  
  /**
   * Hält die Informationen aus dem Parsen der Konfig-Datei.
   */
  protected ConfigFile configFile_;
  
  protected String sConfigFileName_;  // Name der Konfigurationsdatei
  
  // Name der Prüfdatei
  protected String sPruefFile_;
  
  // Globaler Datenpool
  protected DatenPool datenPool_;
  
  // Klasse, die alle Meldungen sammelt
  protected MeldungPool meldungPool_;
  
  protected MainThread pruefThread_;
  
  protected String m_sPruefPaket;                  // Name und Version des Prüfpakets
  protected String sPaketVersion_;                 // Version des KBV-Archivs

  // Schreiben von Log-Informationen und Nachrichten eines Prüfprogramms
  protected PrintStream standardOutput_ = System.out;
  private PrintStream errorStream_;
 
  // Rückgabewert des Pruefprogramms
  protected int nRet_ = ErrorCode.cOK;
  protected TreeMap<String, String> mapAusgabeListen_;

  protected JFileChooser chooser_ = new JFileChooser();
  protected XPMFileFilter fileFilter_;
  
  private  String sLogFile_;      // Name der LogDatei (wird ggf. nach 
                                  // Programmabbruch gelöscht)

  /**
   * Konstruktor.
   */
  public PruefFrame()
  {
    this.datenPool_   = DatenPool.getInstance();
    this.meldungPool_ = MeldungPool.getInstance();
  }  // PruefFrame()
  

  /**
   * Beendet die Pruefung.
   */
  public abstract void pruefungBeenden();


  protected abstract void disablePruefung();
  protected abstract void enablePruefung();

  
  protected void parseOpt(String[]args)
  {
    // Mögliche Optionen
    Getopt g = new Getopt(cPROGRAMM, args, "c:d:f:v:z:");
    int opt;
    
    try
    {
      // This silences Getopt's own messages. An unknown option, or one missing its argument,
      // reaches the default branch, and getOptopt supplies the offending character for the
      // message.
      g.setOpterr(false);  
  
      while ((opt = g.getopt()) != -1)
      {
        switch(opt)
        {
          case 'c':
          {
            this.sConfigFileName_ = g.getOptarg();
            // The configuration is loaded as soon as -c is seen. A later -c replaces it.
            this.configFile_ = ConfigFile.getInstance(this.sConfigFileName_);
            break;
          }
          case 'd':
          {
            this.datenPool_.add(g.getOptarg());
            break;
          }
          // -f, -v and -z all set the same field, so the last one given wins. A missing test file
          // is not rejected here.
          case 'f':
          case 'v':
          case 'z':
          {
            this.sPruefFile_ = g.getOptarg();
            break;
          }
          /*
           * Unbekannte oder defekte Option
           */  
          default:
          {
            throw new XPMException(
                "\nFehlerhafte Kommandozeile: " +
                "Unbekannte Option \"-" + (char)g.getOptopt()  + "\"\n");
          }
        } // switch(opt)
      }   // while ((opt = g.getopt()) != -1)
     
      // Kommandozeilenparameter "Konfigurationsdatei" muss ingesetzt sein
      if (this.configFile_ == null)
      {
        throw new XPMException(
            "\nFehlerhafte Kommandozeile: " +
            "Die Konfigurationsatei fehlt.\n");
      }
    }
    catch (XPMException ex)
    {
      // A faulty command line never returns from here: a dialog is shown and the process exits
      // with code 3.
      exit(ex.getMessage() + "\n\n" + PruefFrame.cUSAGE);
    }
  }  // parseOpt()
  

  /**
   * Setzt den Fenstertitel aus Name und Version des Prüfpakets,
   * die aus dem Namen des KBV-Archivs bestimmt werden.
   */
  public void setTitel()
  {
    try
    {
      // Name des Prüfpakets und der Version aus
      // Pfadnamen des zu prüfenden Zip-Archivs bestimmen
      String sPackage = PruefAdapter.getPackageName(configFile_.getXPMArchiv());

      int nLen = sPackage.length();

      // Laufende Nummer aus den letzten beiden Zeichen bestimmen
      int nNr = Integer.parseInt(sPackage.substring(nLen - 2));

      // Paketname (wie im KBV-Archiv) ohne Pfad
      // und Teilerkennung
      this.m_sPruefPaket = sPackage.substring(sPackage.lastIndexOf('.') + 1,
                                              nLen - 13);

      // Longer prefixes are tested before their shorter forms (EEABA before EEAB, EVD1A before
      // EVD1), because the shorter test would also match and hide the "A" variant. An unmatched
      // prefix keeps the raw name taken from the archive.
      if (this.m_sPruefPaket.startsWith("EEABA"))
      {
        this.m_sPruefPaket = "Asthma A(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("EEAB"))
      {
        this.m_sPruefPaket = "Asthma(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("EVABA"))
      {
        this.m_sPruefPaket = "Asthma A(VD)";
      }
      else if (this.m_sPruefPaket.startsWith("EVAB"))
      {
        this.m_sPruefPaket = "Asthma(VD)";
      }
      else if (this.m_sPruefPaket.startsWith("BKED"))
      {
        this.m_sPruefPaket = "Brustkrebs(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("BK4aED"))
      {
        this.m_sPruefPaket = "Brustkrebs A(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("BKFD"))
      {
        this.m_sPruefPaket = "Brustkrebs(FD)";
      }
      else if (this.m_sPruefPaket.startsWith("BK4aFD"))
      {
        this.m_sPruefPaket = "Brustkrebs 4a(FD)";
      }
      else if (this.m_sPruefPaket.startsWith("EECOA"))
      {
        this.m_sPruefPaket = "COPD A(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("EECO"))
      {
        this.m_sPruefPaket = "COPD(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("EVCOA"))
      {
        this.m_sPruefPaket = "COPD A(VD)";
      }
      else if (this.m_sPruefPaket.startsWith("EVCO"))
      {
        this.m_sPruefPaket = "COPD(VD)";
      }
      else if (this.m_sPruefPaket.startsWith("DIA"))
      {
        this.m_sPruefPaket = "Dialyse";
      }
      else if (this.m_sPruefPaket.startsWith("EED1A"))
      {
        this.m_sPruefPaket = "DM1 A(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("EED1"))
      {
        this.m_sPruefPaket = "DM1(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("EVD1A"))
      {
        this.m_sPruefPaket = "DM1 A(VD)";
      }
      else if (this.m_sPruefPaket.startsWith("EVD1"))
      {
        this.m_sPruefPaket = "DM1(VD)";
      }
      else if (this.m_sPruefPaket.startsWith("EED2A"))
      {
        this.m_sPruefPaket = "DM2 A(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("EED2"))
      {
        this.m_sPruefPaket = "DM2(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("EVD2A"))
      {
        this.m_sPruefPaket = "DM2 A(VD)";
      }
      else if (this.m_sPruefPaket.startsWith("EVD2"))
      {
        this.m_sPruefPaket = "DM2(VD)";
      }
      else if (this.m_sPruefPaket.startsWith("GOS"))
      {
        this.m_sPruefPaket = "GOS";
      }
      else if (this.m_sPruefPaket.startsWith("EEKHKA"))
      {
        this.m_sPruefPaket = "KHK A(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("EEKHK"))
      {
        this.m_sPruefPaket = "KHK(ED)";
      }
      else if (this.m_sPruefPaket.startsWith("EVKHKA"))
      {
        this.m_sPruefPaket = "KHK A(VD)";
      }
      else if (this.m_sPruefPaket.startsWith("EVKHK"))
      {
        this.m_sPruefPaket = "KHK(VD)";
      }
      else if (this.m_sPruefPaket.startsWith("KOL"))
      {
        this.m_sPruefPaket = "Koloskopie";
      }
      else if (this.m_sPruefPaket.startsWith("KVDT"))
      {
        this.m_sPruefPaket = "KVDT";
      }
      else if (this.m_sPruefPaket.startsWith("LDT"))
      {
        this.m_sPruefPaket = "LDT";
      }
      else if (this.m_sPruefPaket.startsWith("VDX_D"))
      {
        this.m_sPruefPaket = "VDX Data";
      }
      else if (this.m_sPruefPaket.startsWith("VDX_F"))
      {
        this.m_sPruefPaket = "VDX Frequenz";
      }

      // This appends " X/YYYY(n)" from the fixed positions above. The number is printed through
      // valueOf, so "07" shows as "7".
      m_sPruefPaket += ' ' + sPackage.substring(nLen - 9, (nLen - 9) + 1)
              + '/' + sPackage.substring(nLen - 8, (nLen - 8) + 4) + '(' +
              String.valueOf(nNr) + ')';
      setTitle(cPROGRAMM + ' ' + m_sPruefPaket);
    }
    catch (IOException ex)
    {
      String sMsg = "Die Konfigurationsdatei bzw. das KBV Archiv " +
                    "ist ungültig:\n" + ex.getMessage();

      JOptionPane.showMessageDialog(this, sMsg, cPROGRAMM, JOptionPane.ERROR_MESSAGE);
    }
    catch (XPMException ex)
    {
      JOptionPane.showMessageDialog(this, ex.getMessage(), cPROGRAMM, JOptionPane.ERROR_MESSAGE);
    }
}

  
  public void setPaketVersion()
  {
    Steuerung steuerung = MainThread.getSteuerung();
    
    // Without a Steuerung or a profile, the version is shown as "unbekannt".
    if(steuerung != null && steuerung.getProfile() != null)
      sPaketVersion_ = steuerung.getProfile().getPaketVersion();  
    else
      sPaketVersion_ = "unbekannt";
  }  // setPaketVersion()
 
  
  /**
   * Wert des Schalters "gui_optionen" bestimmen
   * @return false, wenn der Schalter auf "Nein" steht, sonst true
   */
  protected boolean getGUIOptionen()
  {
    return getConfigFlag("gui_optionen");
    
  }  // getGUIOptionen()

  
  /**
   * Wert des Schalters "gui_selektion" bestimmen
   * @return false, wenn der Schalter auf "Nein" steht, sonst true
   */
  protected boolean getGUISelektion()
  {
    return getConfigFlag("gui_selektion");
  }  // getGUISelektion()

  
  /**
   * Wert eines Schalters bestimmen
   * @param sFlag Name des Schalters (gui_optionen oder gui_selektion)
   * @return true wenn der Wert nicht auf "Nein" lautet (Case-Ableichgültig)
   */
  protected boolean getConfigFlag(String sFlag)
  {
    // A value given on the command line with -d takes precedence over the configuration file. Only
    // "nein", in any case, yields false. An unset flag counts as true.
    String sSchalter = datenPool_.getString(sFlag);
    
    if(sSchalter == null)
      sSchalter = configFile_.getSchalter(sFlag);
    
    if((sSchalter != null) && sSchalter.toLowerCase().equals("nein"))
      return false;
    else
      return true;
    
  }  // getConfigFlag()

  
  /**
   * Abbrechen-/Beenden-Button und Abbrechen im Menü je nach Prüfstatus setzen
   * @param button: Abbrechen-/Beenden-Button
   * @param menuItem: Abbrechen im Menü
   * @param bPruefung: Prüfung aktuell aktiv?
   */
  protected void setCancelControls(JButton button, JMenuItem menuItem, boolean bPruefung)
  {
    // The mnemonic matches the first letter of the caption that is set.
    if(bPruefung)
    {
      button.setMnemonic('A');
      button.setText(cABBRECHEN);
      button.setToolTipText(cTTIP_ABBRECHEN);
      
      menuItem.setEnabled(true);
    }
    else
    {
      button.setMnemonic('B');
      button.setText(cBEENDEN);
      button.setToolTipText(cTTIP_BEENDEN);
      
      menuItem.setEnabled(false);
    }
    
  }  // setCancelControls()
  

  // Welche Liste verfügbar ist bestimmen
  protected void initAusgabeListen(JMenu menuListen)
  {
	  for(int i = 0; i < menuListen.getItemCount(); ++i)
	  {
	    JMenuItem listeItem = menuListen.getItem(i);
	    // Entries such as separators come back as null and are skipped.
	    if(listeItem != null)
	    {
	      // The menu text is the key, so mapAusgabeListen_ must be filled before this runs. A list
	      // is enabled only if its output file already exists and its format is PDF.
	      String sListe = mapAusgabeListen_.get(listeItem.getText());
	      
	      String sPfad = configFile_.getAusgabePfad(sListe);
	      if(sPfad != null && configFile_.getAusgabeFormat(sListe) != null)
	        listeItem.setEnabled((new File(sPfad)).exists() &&
	                             configFile_.getAusgabeFormat(sListe).equalsIgnoreCase("PDF"));
	      else
	        listeItem.setEnabled(false);
	    }
	  } 
  }  // initAusgabeListen()

  
  /**
   * Zeigt eine PDF Liste im Grafik-PDF-Viewer an
   * @param sPath
   */
  protected void showListe(String sPath)
  {
    new Main(sPath, this);

  }  // showListe()
  
  
  /**
   * Zeigt das Handbuch zum Prüfmodul (Doku/KBV_ITA_AHEX_Handbuch_Pruefmodul.pdf)
   * an
   */
  protected void showHilfe()
  {
    String sPfad = configFile_.getDokuPfad();
    
    // A null or empty configured path falls back to a relative path, which is resolved against the
    // working directory.
    if(sPfad == null || sPfad.length() == 0)
    	sPfad = "Doku/KBV_ITA_AHEX_Handbuch_Pruefmodul.pdf";
    
    showListe(sPfad);
  
  }  // showHilfe()

  
  /**
   * Prüfthread abbrechen oder Programm beenden
   * @param sStatus
   */
  protected void abbruchOderEnde(String sStatus)
  {
    // Gedrückter Button ist "Beenden"
    if(sStatus.equals(cBEENDEN))
    {
      exit();
    }
    else   // Button ist "Abbruch"
    {
      pruefThread_.interrupt();
    }
    
  }  // abbruchOderEnde()
  
  
  /**
   * Prüft, ob die letzte Logdatei eine Länge von 0 Byte aufweist und
   * löscht sie in diesem Fall.
   */
  protected void deleteLogfile()
  {
    try
    {
      // Log-Datei schließen, wenn noch offen
      if(errorStream_ != null)
        errorStream_.close();
      
      // If sLogFile_ was never set, File throws NullPointerException here. The catch swallows it
      // so that exit still proceeds.
      File file = new File(sLogFile_);
      // Only an empty log is removed. A log with content is kept.
      if(file.length() == 0)
        file.delete();
    }
    catch(Exception e)
    {
      // ignorieren
    }
  }  // deleteLogfile()

  
  /**
   * Prüfmodul beenden
   */
  protected void exit()
  {
    // The log is cleaned up before System.exit, which does not return.
    this.deleteLogfile();
    System.exit(nRet_);
  }  // exit()
  
  
  /**
   * Zeigt eine Fehlermeldung an und beendet das Prüfmodul.
   * 
   * @param sMessage String
   */
  protected void exit(String sMessage)
  {
    JOptionPane.showMessageDialog(this, sMessage, cPROGRAMM, JOptionPane.ERROR_MESSAGE);
    this.deleteLogfile();
    // The exit code is always 3 on this path, whatever nRet_ holds.
    System.exit(ErrorCode.cCANCEL_ERROR);
  }  // exit()


}  // class PruefFrame
