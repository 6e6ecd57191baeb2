/*
 * Runs the XPM check of the frame's KVDT file on its own thread. It reuses one Steuerung across
 * runs until the configured quarter changes. The result code goes to nXPMRet_, and pruefungBeenden
 * receives null or the error.
 */
package de.pridatix.pruefmodul.assistant;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

public class XPMThread extends Thread {

	/**
	 * This field is static, so all threads share it. It starts empty, so the first run never
	 * unloads.
	 */
	private static String sLetztesQuartal_ = "";
	private PruefFrame assistent_;


	public XPMThread(PruefFrame main) {
		assistent_ = main;
	}
	@Override
	public void run() {
		XPMException except = null;
		try {
			String sQuartal = assistent_.getQuartalForKonfig();
			System.setProperty("QUARTAL", sQuartal);
			// Bei Quartalswechsel die Steuerung neu laden
			if (!sLetztesQuartal_.equals(sQuartal) && assistent_.xpmSteuerung_ != null) {
				assistent_.xpmSteuerung_.unload();
				assistent_.xpmSteuerung_ = null;
			}
			sLetztesQuartal_ = sQuartal;

			ConfigFile configFile = ConfigFile.getInstance(assistent_.sXPMConfigFile_);
			if (assistent_.xpmSteuerung_ == null) {
				assistent_.xpmSteuerung_ = new de.pridatix.pruefmodul.Steuerung(configFile, assistent_.sKVDTFile_);
			} else {
				// A reused instance gets the current config and its standard output. m_sPruefFile
				// is then set below because it was built for an earlier file.
				assistent_.xpmSteuerung_.setConfigFile(configFile);
				MeldungPool.getInstance().setStandardAusgabe(assistent_.xpmSteuerung_.getProfile().
						getStandardAusgabe());
			}
			assistent_.xpmSteuerung_.m_sPruefFile = assistent_.sKVDTFile_;

			assistent_.nXPMRet_ = assistent_.xpmSteuerung_.doOnce(false);
		} catch (XPMException ex) {
			except = ex;
		} catch (Throwable ex) {
			except = new XPMException(ex.getClass().getName() + ": " + ex.getMessage());
		} finally {
			assistent_.pruefungBeenden(except);
		}
	}
}
