/*
 * Base class for a Swing wizard window that checks and encrypts a billing file. parseOpt fills in
 * the two configuration paths and the optional input file, using defaults where
 * Environment.bWindows_ allows it. The protected fields hold the current step, the run status, the
 * shared data and message pools, the Steuerung instance and the return codes, which a worker such
 * as XPMThread reads and updates. Worker results come back through the empty hooks pruefungBeenden
 * and verschluesselungBeenden, which subclasses override. exit asks the user for confirmation
 * before ending with code 3.
 */
package de.pridatix.pruefmodul.assistant;

import de.pridatix.pruefmodul.GUI.KVDT;
import de.pridatix.pruefmodul.GUI.Util;
import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.assistant.xkm.ConfigFile;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.util.Quartal;

import gnu.getopt.Getopt;

import java.io.PrintStream;
import java.util.TreeMap;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public abstract class PruefFrame extends JFrame
{
   private static final long serialVersionUID = 207L;
   public final static String cVERSION = "2.44";
   public final static String cPROGRAMM = "KBV Prüfassistent";

   protected final static String cUSAGE =
      "Aufruf: " + cPROGRAMM + " [Optionen] -c <XPM-Konfigurationsdatei> -k <Kryptomodul-Konfigurationsdatei>\n\n" +
      "Optionen: -f<KVDT-Datei>   KVDT-Abrechnungsdatei";

   protected static String cFILE_SELECT = "Bitte die KVDT-Abrechnungsdatei auswählen!";

   /**
    * Wizard step numbers held in nSchritt_, from choosing the input file through to encryption.
    */
   protected final static int cSELECT_KVDT_FILE = 0;
   protected final static int cPRUEF_KVDT_FILE  = 1;
   protected final static int cSELECT_DEST_DIR  = 2;
   protected final static int cKRYPT_KVDT_FILE  = 3;


   // Status
   
   protected final static int cSTOP    = 0;
   protected final static int cGO      = 1;

   // Dateigrößen in Bytes
   protected final static int c1_44MB= 1457664;
   protected final static int c1_44MB_MAC = 1350000;
   protected final static int c650MB = 681574400;
   protected final static int c700MB = 734003200;
   protected final static long c47GB = 5046586572L;
   protected final static long c85GB = 9126805504L;

   /**
    * Bounds of the supported quarter range; lastQuartal_ also feeds getLastQuartalForKonfig.
    */
   protected final static Quartal firstQuartal_ = new Quartal("22012");
   protected final static Quartal lastQuartal_  = new Quartal("12013");

   protected int nSchritt_;
   protected int nStatus_ = cGO;
   protected String sXPMConfigFile_;
   protected boolean defaultXPMConfigFile_;
   protected Steuerung xpmSteuerung_;

   protected String sXKMConfigFile_;
   protected boolean defaultXKMConfigFile_;
   protected ConfigFile xkmConfig_;
   protected String sKVDTFile_;
   protected DatenPool datenPool_ = DatenPool.getInstance();
   protected MeldungPool meldungPool_ = MeldungPool.getInstance();
   protected String sQuartal_;

   private JFileChooser chooser_ = new JFileChooser();

   /**
    * Both return codes start at 3, the value exit treats as an early end that needs confirmation.
    */
   protected int nXPMRet_ = 3;
   protected int nKMRet_  = 3;

   protected PrintStream standardOutput_ = System.out;
   protected TreeMap<String,String> mapAusgabeListen_ = KVDT.createKVDTAusgabeListen();


   protected void parseOpt(String prog, String[] args) throws XPMException
   {
      // With -v the wizard starts at the destination-directory step instead of the file selection.
      Getopt opts = new Getopt(prog, args, "c:f:k:v");
      opts.setOpterr(false);
      int opt;
      while ((opt = opts.getopt()) != -1)
      {
         switch (opt)
         {
         case 'c':
            this.sXPMConfigFile_ = opts.getOptarg();
            break;
         case 'f':
            this.sKVDTFile_ = opts.getOptarg();
            break;
         case 'k':
            this.sXKMConfigFile_ = opts.getOptarg();
            break;
         case 'v':
            this.nSchritt_ = cSELECT_DEST_DIR;
            this.nStatus_ = cGO;
            break;
         default:
            throw new XPMException("\nFehlerhafte Kommandozeile: Unbekannte Option \"-" + (char) opts.getOptopt() + "\"\n");
         }
      }

      if (this.sXPMConfigFile_ == null)
      {
         // Only when Environment.bWindows_ is set does a missing path fall back to a file in the
         // directory named by the "USER_DIR" system property, with the default flag set; otherwise
         // the command line is rejected with an XPMException.
         if (!Environment.bWindows_)
            throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsatei für XPM fehlt.\n");
         else
         {
            this.sXPMConfigFile_ = System.getProperty("USER_DIR") + '/' + "konfigPruefmodul.xml";
            this.defaultXPMConfigFile_ = true;
         }
      }

      if (this.sXKMConfigFile_ == null)
      {
         if (!Environment.bWindows_)
            throw new XPMException("\nFehlerhafte Kommandozeile: Die Konfigurationsatei für das Kryptomodul fehlt.\n");
         else
         {
            this.sXKMConfigFile_ = System.getProperty("USER_DIR") + '/' + "konfigKryptomodul.xml";
            this.defaultXKMConfigFile_ = true;
         }
      }
   }


   /**
    * nMode is passed straight to JFileChooser.setFileSelectionMode. The text field is used both as
    * the chooser's starting point and as the place where the chosen absolute path is written; on
    * cancel the field is left as it was.
    */
   protected void setSelectFile(JTextField textField, int nMode)
   {
      chooser_.setFileSelectionMode(nMode);
      Util.setFileChooser(chooser_, textField.getText());
      if (chooser_.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
         textField.setText(chooser_.getSelectedFile().getAbsolutePath());
   }


   protected void pruefungBeenden(XPMException e)
   {}


   /**
    * Returns -1 unless a subclass overrides it.
    */
   protected long getDateiGroesse()
   {
      return -1;
   }
   
   
  /**
   * Reorders a quarter string "q/yyyy" into "yyyy_q"; for example "1/2013" gives "2013" + "_" +
   * "1" = "2013_1". sQuartal_ must be set and have that form, or this throws.
   */
  public String getQuartalForKonfig ()
  {
      return (this.sQuartal_.substring( 2).concat ( "_").concat( this.sQuartal_.substring( 0, 1)));
  }
   
  public static String getLastQuartalForKonfig ()
  {
      String quartal = lastQuartal_.toString(); 
      return (quartal.substring( 2).concat ( "_").concat( quartal.substring( 0, 1)));
  }
   
   
   /**
    * Maps a media-size index 0 to 5 to a byte limit; any other index falls back to the 1.44 MB
    * value.
    */
   protected long getDateiGroesse(int nDVDGroesseIndex)
   {
      switch (nDVDGroesseIndex)
      {
      case 0:
         return c1_44MB_MAC;
      case 1:
         return c1_44MB;
      case 2:
         return c650MB;
      case 3:
         return c700MB;
      case 4:
         return c47GB;
      case 5:
         return c85GB;
      }
      return c1_44MB;
   }


   protected void verschluesselungBeenden(XPMException e)
   {}


   /**
    * Code 3 shows a yes/no dialog and returns without exiting unless the user picks Yes; every
    * other code exits at once.
    */
   protected void exit(int nRet)
   {
      if (nRet == 3)
      {
         String sMessage = "Wollen Sie den Prüfassistenten wirklich vorzeitig beenden?";
         if (JOptionPane.showConfirmDialog(this, sMessage, cPROGRAMM,
             JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) != JOptionPane.YES_OPTION)
            return;
      }

      System.exit(nRet);
   }
}
