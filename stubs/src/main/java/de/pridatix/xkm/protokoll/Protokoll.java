/*
 * Stand-in for the KBV crypto module (de.pridatix.xkm), a separate product that is not available.
 * Written from its callers (assistant.XKMThread, com.dalmeto.kbvmodule.xkm.XKMRunner).
 */
package de.pridatix.xkm.protokoll;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Das Protokoll eines Laufs als Textdatei in der Protokolldatei der Schalter (ist sie ein
 * Verzeichnis, darin als XKMProtokoll.txt). Ohne Protokolldatei wird nichts geschrieben.
 */
public class Protokoll
{
    private final Schalter schalter_;
    private final Arbeitsmodi modi_;
    private final List<String> aDateien_ = new ArrayList<String>();
    private String sDestination_;

    public Protokoll(Schalter schalter, Arbeitsmodi modi)
    {
        schalter_ = schalter;
        modi_ = modi;
    }

    /** @param sDatei Eine erzeugte Datei */
    public void addDatei(String sDatei)
    {
        aDateien_.add(sDatei);
    }

    /** @param sDestination Ablageort der erzeugten Dateien, z.B. auf dem Datenträger */
    public void setDestination(String sDestination)
    {
        sDestination_ = sDestination;
    }

    /**
     * Schreibt das Protokoll.
     * @param nCode Returncode des Laufs
     * @param sText Abschlussmeldung
     */
    public void create(int nCode, String sText) throws IOException
    {
        if (schalter_.getProtokollDatei() == null)
            return;
        File file = new File(schalter_.getProtokollDatei());
        if (file.isDirectory())
            file = new File(file, "XKMProtokoll.txt");
        else if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        List<String> aZeilen = new ArrayList<String>();
        aZeilen.add("Protokoll des Kryptomoduls vom " + new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()));
        aZeilen.add("Arbeitsmodus: " + modi_.getName());
        aZeilen.add("Quelle: " + schalter_.getQuellpfad());
        if (schalter_.getPruefinfo() != null)
            aZeilen.add("Prüfinfo: " + schalter_.getPruefinfo());
        for (String sDatei : aDateien_)
            aZeilen.add("Datei: " + sDatei);
        if (sDestination_ != null)
            aZeilen.add("Ziel: " + sDestination_);
        aZeilen.add("Returncode: " + nCode);
        aZeilen.add(sText);
        Files.write(file.toPath(), aZeilen, StandardCharsets.ISO_8859_1);
    }
}
