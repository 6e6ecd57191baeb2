package com.dalmeto.kbvmodule.xpm.kvdt;

import com.dalmeto.kbvmodule.KBVUtils;

import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PruefmodulRunner {

    private static final Logger LOG = LoggerFactory.getLogger(PruefmodulRunner.class);

    private static final String XPM_PAKET_VERSION = "V1.88";
    private static final String XPM_QUARTAL_VERSION = "Q141_1";
    private static final String XPM_INSTALL_DIR = "XPM_KVDT.Praxis";
    private static final String XPM_CONFIG_FILE = "xpm_kvdt_config.xml";


    public static void main(String[] args) throws Exception {
        pruefe(new File("/tmp/Z01935304499_24.02.2013_18.48.CON"), new File("/tmp"));
    }

    /**
     * Prüft die Datei mit dem KVDT-Prüfmodul.
     *
     * @param pruefFile zu prüfende Datei
     * @param outputPath Ausgabeverzeichnis für die Prüfprotokolle
     * @return Status des Prüfmoduls
     */
    public static synchronized int pruefe(File pruefFile, File outputPath) {
        String configFile = KBVUtils.getResourceFile(XPM_CONFIG_FILE).getAbsolutePath();
        String pruefPfad = KBVUtils.getResourceFile(XPM_INSTALL_DIR).getAbsolutePath();

        // Any exception propagates instead of returning this value, so 99 only comes back if
        // doOnce itself returns it.
        int errorCode = 99;
        // Locks the same class as LDTCheck, so KVDT and LDT checks never run at the same time.
        synchronized (Steuerung.class) {
            // The check module reads its paths and versions from the DatenPool, so they must be set
            // before Steuerung is constructed. Unlike system properties they do not override the
            // folders of later eDoku checks in the same process.
            DatenPool datenPool = DatenPool.getInstance();
            datenPool.add("XPM_PRUEFPFAD", pruefPfad);
            datenPool.add("XPM_PAKET_VERSION", XPM_PAKET_VERSION);
            datenPool.add("XPM_QUARTAL_VERSION", XPM_QUARTAL_VERSION);
            datenPool.add("XPM_OUTPUT_PFAD", outputPath.getAbsolutePath());

            Steuerung steuerung = null;

            try {
                // StartParameter:
                // absoluter XML-Pfad
                // absoluter CON- oder ZIP-File-Pfad, der geprüft werden soll
                try {
                    steuerung = new Steuerung(configFile, pruefFile.getAbsolutePath());
                } catch (XPMException e) {
                    // If construction fails, steuerung stays null and the finally block skips
                    // unload.
                    throw new RuntimeException(e);
                }

                // Pruefung durchführen und Fehlerstatus zurückliefern:
                errorCode = steuerung.doOnce(false);
            } finally {
                // Unload runs even when doOnce throws.
                if (steuerung != null) {
                    steuerung.unload();
                }
            }
        }

        LOG.info("Einzel-Pr\u00fcfung mit Status " + errorCode + " beendet.");
        LOG.info("Die PDFs mit den Pr\u00fcfprotkollen befinden sich unter '" + outputPath.getAbsolutePath() + "'");

        return errorCode;
    }
}
