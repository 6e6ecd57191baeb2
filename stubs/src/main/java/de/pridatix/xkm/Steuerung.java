/*
 * Stand-in for the KBV crypto module (de.pridatix.xkm), a separate product that is not available.
 * Written from its callers (assistant.XKMThread, com.dalmeto.kbvmodule.xkm.XKMRunner).
 */
package de.pridatix.xkm;

import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;
import de.pridatix.xkm.krypto.Crypto;
import de.pridatix.xkm.protokoll.Protokoll;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Ein Lauf des Kryptomoduls: verschlüsselt jede Datei des Quellpfads nach
 * &lt;Verschlüsseltpfad&gt;/&lt;Name&gt;.XKM bzw. entschlüsselt jede .XKM-Datei dorthin (ohne ".XKM").
 * Ist eine verschlüsselte Datei länger als die Paketgröße, wird sie in Teile &lt;Name&gt;.XKM.001,
 * .002, ... zerlegt (ein Teil je Datenträger); aneinandergehängt ergeben sie wieder die .XKM-Datei.
 */
public class Steuerung
{
    /**
     * @return 0, wenn alle Dateien bearbeitet wurden
     */
    public int run(Schalter schalter, Arbeitsmodi modi, Protokoll protokoll) throws XKMException
    {
        boolean bVerschluesseln = modi.isVerschluesselung();
        File schluessel = new File(new File(schalter.getSystempfad(), schalter.getSchluesselpfad()),
                                   modi.getSchluesseldatei());
        File quelle = new File(schalter.getQuellpfad());
        File[] aQuellen = quelle.isDirectory() ? quelle.listFiles(File::isFile) : new File[] { quelle };
        List<File> aDateien = new ArrayList<File>();
        for (File datei : aQuellen)
        {
            if (datei.getName().toLowerCase().endsWith(".xkm") != bVerschluesseln)
                aDateien.add(datei);
        }
        if (aDateien.isEmpty())
            throw new XKMException("Im Quellpfad '" + quelle.getPath() + "' ist keine Datei zu bearbeiten.",
                                   XKMException.cPARAMETER);
        File zielpfad = new File(schalter.getVerschluesseltpfad());
        zielpfad.mkdirs();
        for (File datei : aDateien)
        {
            String sName = datei.getName();
            if (bVerschluesseln)
            {
                File ziel = new File(zielpfad, sName + ".XKM");
                Crypto.verschluesseln(datei, ziel, Crypto.leseOeffentlichenSchluessel(schluessel),
                                      schalter.isKomprimierung());
                for (File teil : teile(ziel, schalter.getPaketgroesse()))
                    protokoll.addDatei(teil.getPath());
            }
            else
            {
                File ziel = new File(zielpfad, sName.substring(0, sName.length() - 4));
                Crypto.entschluesseln(datei, ziel, Crypto.lesePrivatenSchluessel(schluessel));
                protokoll.addDatei(ziel.getPath());
            }
            if (schalter.isLoeschModus())
                datei.delete();
        }
        return 0;
    }

    /**
     * Zerlegt die Datei in Teile von höchstens nPaketgroesse Bytes.
     * @return Die Teile oder die Datei selbst, wenn sie nicht länger ist
     */
    private static List<File> teile(File datei, long nPaketgroesse) throws XKMException
    {
        List<File> aTeile = new ArrayList<File>();
        if (nPaketgroesse <= 0 || datei.length() <= nPaketgroesse)
        {
            aTeile.add(datei);
            return aTeile;
        }
        byte[] buffer = new byte[65536];
        try (InputStream input = new FileInputStream(datei))
        {
            for (long nRest = datei.length(); nRest > 0; nRest -= nPaketgroesse)
            {
                File teil = new File(datei.getPath() + String.format(".%03d", aTeile.size() + 1));
                try (OutputStream output = new FileOutputStream(teil))
                {
                    for (long nTeil = Math.min(nRest, nPaketgroesse), nRead; nTeil > 0; nTeil -= nRead)
                    {
                        nRead = input.read(buffer, 0, (int) Math.min(buffer.length, nTeil));
                        output.write(buffer, 0, (int) nRead);
                    }
                }
                aTeile.add(teil);
            }
        }
        catch (IOException ex)
        {
            throw new XKMException("Fehler beim Zerlegen von '" + datei.getPath() + "': " + ex, XKMException.cINTERN);
        }
        datei.delete();
        return aTeile;
    }
}
