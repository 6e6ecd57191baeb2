package de.pridatix.pruefmodul.assistant;

import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

/**
 * Thread zum Starten des XPM
 */
public class XPMThread extends Thread
{

    /**
     * This field is static, so the last quarter is shared by all threads and frames. Because it
     * starts empty, an existing Steuerung is unloaded on the first run.
     */
    private static String sLetztesQuartal_ = "";

	private PruefFrame assistent_;

	public XPMThread(PruefFrame main)
	{
		assistent_ = main;
	}
	
	@Override
	public void run()
	{
		XPMException ex = null;
		try
		{
			// Das Quartal wird als Systemvariable für die Konfigurationsdatei gesetzt
            String sQuartal = assistent_.getQuartalForKonfig();
			// Must be set before the config file is loaded below, because the configuration reads
			// QUARTAL.
			System.setProperty("QUARTAL", sQuartal);
			
			// Hier wird stets das Quartal aus der vorhergehenden Laufzeit
			// gespeichert. Bei Quartalswechsel wird die Steuerung entladen
			// und neu erzeugt.
			if(!sLetztesQuartal_.equals(sQuartal) && assistent_.xpmSteuerung_ != null)
			{
				// a) Entladen der aktuellen Steuerung für alte Konfigurationsdatei
				assistent_.xpmSteuerung_.unload();
				// b) Delete Reference 
				assistent_.xpmSteuerung_ = null;
			}
			sLetztesQuartal_ = sQuartal;

			// Abhängig vom Quartal werden nicht benötigte ICD-Stammdateien entfernt.
			ConfigFile configFile = ConfigFile.getInstance(assistent_.sXPMConfigFile_);
			
			// Compares the "Q/YYYY" form, not the "YYYY_Q" key. Any other quarter removes no ICD
			// file.
			if (assistent_.sQuartal_.equals("1/2014"))
				configFile.removeEingabedatei("ICDStamm2012");
			else if (assistent_.sQuartal_.equals("4/2013"))
				configFile.removeEingabedatei("ICDStamm2014");
			else if (assistent_.sQuartal_.equals("3/2013"))
				configFile.removeEingabedatei("ICDStamm2014");
			else if (assistent_.sQuartal_.equals("2/2013"))
				configFile.removeEingabedatei("ICDStamm2014");

			if (assistent_.xpmSteuerung_ == null)
			{
				Steuerung steuerung = new Steuerung(configFile, assistent_.sKVDTFile_);
				// Loaded before it is kept, so a load error ends this check as an exception and
				// the next check builds a new Steuerung.
				steuerung.ladePaket();
				assistent_.xpmSteuerung_ = steuerung;
			}
			else
			{
				// Beim erneuten Laden die Standardausgabe übernehmen
				assistent_.xpmSteuerung_.setConfigFile(configFile);
				MeldungPool.getInstance().setStandardAusgabe(assistent_.xpmSteuerung_.getProfile().getStandardAusgabe());
			}
			// Set on both paths, because a reused Steuerung still holds the previous file.
			assistent_.xpmSteuerung_.m_sPruefFile = assistent_.sKVDTFile_;
			assistent_.nXPMRet_ = assistent_.xpmSteuerung_.doOnce(false);
		}
		catch (XPMException e)
		{
			ex = e;
		}
		catch (Throwable t)
		{
			// Any other error is wrapped, so pruefungBeenden always receives a result. A null
			// message appears as "null".
			ex = new XPMException(t.getClass().getName() + ": " + t.getMessage());
		}
		finally
		{
			// Runs on this worker thread, not on the Swing event thread. ex is null only on
			// success.
			assistent_.pruefungBeenden(ex);
		}
	}

}
