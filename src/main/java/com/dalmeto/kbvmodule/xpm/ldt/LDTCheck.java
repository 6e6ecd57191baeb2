/*
 * Runs the LDT check module on one file and returns its status code. The config file and install
 * directory are resolved as resources, and the install path and output directory are handed over
 * as JVM system properties. The check itself runs under the lock on Steuerung.class, which the
 * KVDT runner also holds, so the two modules cannot overlap in one process. The module instance is
 * unloaded in every case, including when construction or the check throws.
 */
package com.dalmeto.kbvmodule.xpm.ldt;

import com.dalmeto.kbvmodule.KBVUtils;

import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.extern.XPMEinstieg;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LDTCheck {

    private static final Logger LOG = LoggerFactory.getLogger(LDTCheck.class);

    private static final String XPM_LDT_INSTALL_DIR = "XPM_LDT";
    private static final String XPM_LDT_CONFIG_FILE = "xpm_ldt_config.xml";

    /**
     * Prüft die Datei mit dem LDT-Prüfmodul.
     *
     * @param inputFile zu prüfende Datei
     * @param outputDir Ausgabeverzeichnis
     * @return Status des Prüfmoduls
     */
    public static int checkFile(File inputFile, File outputDir) {
        String configFile = KBVUtils.getResourceFile(XPM_LDT_CONFIG_FILE).getAbsolutePath();
        // The install path gets a trailing slash before it is passed on; the config file path gets
        // none.
        String pruefPfad = KBVUtils.getResourceFile(XPM_LDT_INSTALL_DIR).getAbsolutePath() + "/";

        System.setProperty("XPM_LDT_PRUEFPFAD", pruefPfad);
        System.setProperty("XPM_LDT_OUTPUT_PFAD", outputDir.getAbsolutePath());

        int nStatus = 99;
        synchronized (Steuerung.class) {
            // Erzeugen einer ED-Instanz
            XPMEinstieg xpm_ed = null;
            try {
                xpm_ed = new XPMEinstieg(configFile, inputFile.getAbsolutePath());

                // Kein Server-Betrieb der externen Schnittstelle
                xpm_ed.setServer(false);
                // Kein ZIP-Datei-Betrieb
                xpm_ed.setZipFile(false);
                nStatus = xpm_ed.pruefe();
                LOG.debug("LDT-XPM Einzel-Pr\u00fcfung mit Status {} beendet.", nStatus);

            } catch (XPMException e) {
                throw new RuntimeException(e);
            } finally {
                if (xpm_ed != null) {
                    xpm_ed.unload();
                }
            }
        }

        return nStatus;
    }

    public synchronized static int checkFile(String inputFilePath) {
        File inputFile = new File(inputFilePath);
        // The protocols are written next to the input, e.g. "/data/in/a.ldt" writes into
        // "/data/in".
        return checkFile(inputFile, inputFile.getAbsoluteFile().getParentFile());
    }

}
