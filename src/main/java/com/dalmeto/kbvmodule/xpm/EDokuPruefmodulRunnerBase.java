package com.dalmeto.kbvmodule.xpm;

import com.dalmeto.kbvmodule.KBVUtils;

import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.io.PruefAdapter;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import java.io.File;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prüft die eDokumentationen eines Verzeichnisses mit dem Prüfpaket ihres Dokumenttyps, je eines für
 * Erst- und Verlaufsdokumentationen (eHKS: {@link HKSPruefmodulRunner}).
 * <p>
 * Die Konfiguration eines Prüfpakets liegt als Resource "&lt;Paket&gt;/konfigPruefmodul.xml", sein
 * XML-Schema im Resource-Verzeichnis der Indikation (XPM_SCHEMA_PFAD), die Schlüsseltabellen aller
 * Pakete bei EEAB0517420187401. KBV-Archiv und KTStamm.bin werden vor der Prüfung im
 * Ausgabeverzeichnis erzeugt (XPM_PRUEFPFAD); geprüft werden die Dateien des Eingabeverzeichnisses,
 * die der datei_filter der Konfiguration nennt. Die Prüflisten tragen den Paketnamen als Präfix, da
 * Erst- und Verlaufsprüfung in dasselbe Verzeichnis schreiben.
 */
public abstract class EDokuPruefmodulRunnerBase {

    private static final Logger LOG = LoggerFactory.getLogger(EDokuPruefmodulRunnerBase.class);

    private static final String XPM_PAKET_PREFIX = "de.pridatix.pruefmodul.generiert.";
    private static final String XPM_CONFIG_FILE = "konfigPruefmodul.xml";
    private static final String XPM_KTSTAMM = "stamm/KTStamm.xml";
    private static final String XPM_TABELLEN_ORT = "EEAB0517420187401";
    private static final String[] XPM_TABELLEN = { "DMPTabelle", "PersonenGruppeTabelle", "WOPTabelle" };

    private final String erstDokumentationPaket;
    private final String verlaufsDokumentationPaket;
    private final String schemaOrt;

    /**
     * @param schemaOrt Resource-Verzeichnis mit dem XML-Schema der Indikation
     */
    protected EDokuPruefmodulRunnerBase(String erstDokumentationPaket, String verlaufsDokumentationPaket, String schemaOrt) {
        this.erstDokumentationPaket = erstDokumentationPaket;
        this.verlaufsDokumentationPaket = verlaufsDokumentationPaket;
        this.schemaOrt = schemaOrt;
    }

    public int pruefeVerzeichnisErstDokumentation(File inputDir, File outputDir) {
        return pruefe(erstDokumentationPaket, schemaOrt, inputDir, outputDir);
    }

    public int pruefeVerzeichnisVerlaufsDokumentation(File inputDir, File outputDir) {
        return pruefe(verlaufsDokumentationPaket, schemaOrt, inputDir, outputDir);
    }

    /**
     * Prüft ein Verzeichnis oder eine einzelne Datei mit dem Prüfpaket.
     *
     * @param paket Name des Prüfpakets, z.B. "EEAB0517420187401"
     * @param schemaOrt Resource-Verzeichnis mit dem XML-Schema des Pakets
     * @return Status des Prüfmoduls (0 Ok, 1 Warnung, 2 Fehler, 3 Abbruch)
     */
    static synchronized int pruefe(String paket, String schemaOrt, File input, File outputDir) {
        String configFile = KBVUtils.getResourceFile(paket + "/" + XPM_CONFIG_FILE).getAbsolutePath();
        String tabellenPfad = KBVUtils.getResourceFile(XPM_TABELLEN_ORT).getAbsolutePath();
        String pruefPfad = outputDir.getAbsolutePath();

        int errorCode;
        // Same lock as the KVDT and LDT checks: the check module keeps its state in singletons.
        synchronized (Steuerung.class) {
            // The configuration's %XPM_PRUEFPFAD% and %XPM_SCHEMA_PFAD% are read from the DatenPool,
            // as Main -d sets them; unlike system properties they do not override later command-line
            // runs.
            DatenPool datenPool = DatenPool.getInstance();
            datenPool.add("XPM_PRUEFPFAD", pruefPfad);
            datenPool.add("XPM_SCHEMA_PFAD", KBVUtils.getResourceFile(schemaOrt).getAbsolutePath());

            Steuerung steuerung = null;
            try {
                ConfigFile config = ConfigFile.getInstance(configFile);
                config.setVariable(ConfigFile.cPRUEF_DATA + "=" + input.getAbsolutePath());
                for (Iterator<String> iter = config.getAusgabenIterator(); iter.hasNext();) {
                    String ausgabe = iter.next();
                    config.setVariable(ausgabe + "=" + pruefPfad + "/" + paket + "_" + new File(config.getAusgabePfad(ausgabe)).getName());
                }

                // KBV-Archiv wie PruefAdapter.main, die Stammdateien unter ihrem Instanznamen
                datenPool.add("KTStamm", KBVUtils.getResourceFile(XPM_KTSTAMM).getAbsolutePath());
                for (String tabelle : XPM_TABELLEN) {
                    datenPool.add(tabelle, tabellenPfad + "/" + tabelle + ".xml");
                }
                PruefAdapter adapter = (PruefAdapter) Class.forName(XPM_PAKET_PREFIX + paket + ".XPMAdapter")
                        .getDeclaredConstructor().newInstance();
                adapter.saveVorgabedateien(pruefPfad + "/", new File(config.getXPMArchiv()).getName());
                adapter.getProfile().unload();

                steuerung = new Steuerung(config, input.getAbsolutePath());
                errorCode = input.isDirectory() ? steuerung.doEver(false, true) : steuerung.doOnce(false);
            } catch (XPMException | ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                if (steuerung != null) {
                    steuerung.unload();
                }
            }
        }

        LOG.info("Pr\u00fcfung von '{}' mit {} mit Status {} beendet.", input, paket, errorCode);
        return errorCode;
    }
}
