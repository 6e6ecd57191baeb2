/*
 * Runs one check of the frame's input file on its own thread. It takes the quarter from the frame,
 * publishes it as the QUARTAL system property, and rebuilds the frame's Steuerung whenever the
 * quarter differs from the one used last. Depending on the quarter it drops one input-file entry
 * from the shared config, then runs doOnce and stores its result in nXPMRet_. It always calls
 * pruefungBeenden, passing null on success or the exception that occurred.
 */
package de.pridatix.pruefmodul.assistant;

import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

public class XPMThread extends Thread
{
   private PruefFrame assistent_;
   /**
    * Static, so the last quarter is remembered across all XPMThread instances for the life of the
    * process.
    */
   private static String sLetztesQuartal_ = "";


   public XPMThread(PruefFrame assistent)
   {
      this.assistent_ = assistent;
   }


   public void run()
   {
      XPMException xpmException = null;

      try
      {
         String sQuartal = this.assistent_.getQuartalForKonfig();
         System.setProperty("QUARTAL", sQuartal);

         // A quarter change unloads and discards the existing Steuerung so that a new one is built
         // below from the config for the new quarter.
         if (!sLetztesQuartal_.equals(sQuartal) && this.assistent_.xpmSteuerung_ != null)
         {
            this.assistent_.xpmSteuerung_.unload();
            this.assistent_.xpmSteuerung_ = null;
         }

         sLetztesQuartal_ = sQuartal;

         ConfigFile configFile = ConfigFile.getInstance(this.assistent_.sXPMConfigFile_);

          // These comparisons use the raw "q/yyyy" form of sQuartal_, not the converted form
          // stored in sQuartal.
          if ( this.assistent_.sQuartal_.equals( "1/2013"))
              configFile.removeEingabedatei( "ICDStamm2011");
          else if ( this.assistent_.sQuartal_.equals( "4/2012"))
              configFile.removeEingabedatei( "ICDStamm2013"); 
          else if ( this.assistent_.sQuartal_.equals( "3/2012"))
              configFile.removeEingabedatei( "ICDStamm2013"); 
          else if ( this.assistent_.sQuartal_.equals( "2/2012"))
              configFile.removeEingabedatei( "ICDStamm2013"); 
         
         if (this.assistent_.xpmSteuerung_ == null)
            this.assistent_.xpmSteuerung_ = new Steuerung(configFile, this.assistent_.sKVDTFile_);
         else
         {
            // A reused Steuerung gets the config again, and the message pool's standard output is
            // reset from its profile.
            this.assistent_.xpmSteuerung_.setConfigFile(configFile);
            MeldungPool.getInstance().setStandardAusgabe(this.assistent_.xpmSteuerung_.getProfile().getStandardAusgabe());
         }
         
         this.assistent_.xpmSteuerung_.m_sPruefFile = this.assistent_.sKVDTFile_;
         this.assistent_.nXPMRet_ = this.assistent_.xpmSteuerung_.doOnce(false);
      }
      catch (XPMException ex)
      {
         xpmException = ex;
      }
      catch (Throwable t)
      {
         // Any other error, including Errors, is wrapped so that the frame always gets an
         // XPMException.
         xpmException = new XPMException(t.getClass().getName() + ": " + t.getMessage());
      }
      finally
      {
         this.assistent_.pruefungBeenden(xpmException);
      }
   }
}
