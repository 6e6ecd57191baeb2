package com.dalmeto.kbvmodule.xkm;

import com.dalmeto.kbvmodule.KBVUtils;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.Steuerung;
import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.krypto.Crypto;
import de.pridatix.xkm.protokoll.Protokoll;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ruft das Kryptomodul (XKM) auf. Systempfad ist die Resource "XKM", die Schlüssel liegen darin
 * unter "keys" (Oeffentlich_KV.key zum Verschlüsseln, Privat.key zum Entschlüsseln).
 */
public class XKMRunner {

    private static final Logger LOG = LoggerFactory.getLogger(XKMRunner.class);

    private static final String XKM_INSTALL_DIR = "XKM";
    private static final String XKM_KEY_DIR = "keys";
    private static final String XKM_SCHLUESSEL_INTERN = "schluesselintern.xml";
    private static final String XKM_ENDUNG = ".XKM";

    /**
     * Verschlüsselt die Abrechnungsdatei; die .XKM-Datei wird neben ihr abgelegt.
     *
     * @return Returncode des Kryptomoduls
     */
    public static int encryptAbrechnung(File abrechnungsDatei) {
        String modus = abrechnungsDatei.getName().toLowerCase().endsWith("vik") ? "Abrechnungs_Verschluesselung3"
                : "Abrechnungs_Verschluesselung";
        return execute(modus, abrechnungsDatei, abrechnungsDatei.getAbsoluteFile().getParent());
    }

    /**
     * Führt das Kryptomodul im angegebenen Arbeitsmodus aus.
     *
     * @param modus Arbeitsmodus, z.B. "DMP_Verschluesselung"
     * @param source zu bearbeitende Datei oder Verzeichnis
     * @param targetDir Ausgabeverzeichnis
     * @return Returncode des Kryptomoduls (0 = fehlerfrei)
     */
    public static int execute(String modus, File source, String targetDir) {
        try {
            Schalter schalter = new Schalter();
            schalter.setServerModus(false);
            schalter.setEinzelLaufVerzeichnis(true);
            schalter.setLoeschModus(false);
            schalter.setQuellpfad(source.getAbsolutePath());
            schalter.setVerschluesseltpfad(targetDir);
            schalter.setSystempfad(KBVUtils.getResourceFile(XKM_INSTALL_DIR).getAbsolutePath());
            schalter.setSchluesselpfad(XKM_KEY_DIR);
            schalter.setArbeitsModus(modus);
            schalter.setAbrechnungskomprimierung("ja");
            Arbeitsmodi modi = new Arbeitsmodi(schalter);
            schalter.setArbeitsmodi(modi);
            modi.initIntern(XKM_SCHLUESSEL_INTERN, false);
            modi.setArbeitsmodus(schalter.getArbeitsModusN());
            schalter.checkParameters();
            Crypto.initBouncyCastle();

            int status = new Steuerung().run(schalter, modi, new Protokoll(schalter, modi));
            LOG.info("Kryptomodul ({}) für '{}' mit Returncode {} beendet.", modus, source, status);
            return status;
        } catch (XKMException e) {
            LOG.error("Fehler im Kryptomodul (" + modus + ") für '" + source + "': ", e);
            return e.getCode();
        }
    }

    /**
     * Entschlüsselt eine .XKM-Datei in ihr Verzeichnis.
     *
     * @param path Pfad der verschlüsselten Datei
     * @return die entschlüsselte Datei (Name ohne ".XKM")
     */
    public static File decryptFile(String path) {
        File source = new File(path).getAbsoluteFile();
        int status = execute("Entschluesselung", source, source.getParent());
        if (status != 0) {
            throw new RuntimeException("Die Datei '" + path + "' konnte nicht entschlüsselt werden (Returncode " + status + ").");
        }
        String name = source.getName();
        return new File(source.getParentFile(), name.substring(0, name.length() - XKM_ENDUNG.length()));
    }
}
