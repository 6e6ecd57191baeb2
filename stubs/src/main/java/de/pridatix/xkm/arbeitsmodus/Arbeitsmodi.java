/*
 * Stand-in for the KBV crypto module (de.pridatix.xkm), a separate product that is not available.
 * Written from its callers (assistant.XKMThread, com.dalmeto.kbvmodule.xkm.XKMRunner).
 */
package de.pridatix.xkm.arbeitsmodus;

import de.pridatix.xkm.Schalter;
import de.pridatix.xkm.XKMException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Die Arbeitsmodi des Kryptomoduls; die Nummer eines Modus ist sein Index in cMODI. Alle Modi
 * außer cENTSCHLUESSELUNG verschlüsseln mit dem öffentlichen Schlüssel "Oeffentlich_KV.key",
 * die Entschlüsselung nimmt den privaten Schlüssel "Privat.key" (beide im Schlüsselpfad).
 */
public class Arbeitsmodi
{
    public static final String[] cMODI = { "Abrechnungs_Verschluesselung", "Abrechnungs_Verschluesselung3",
        "DMP_Verschluesselung", "EHKS_Verschluesselung", "Entschluesselung" };
    public static final int cENTSCHLUESSELUNG = 4;

    private final Schalter schalter_;
    /** Schlüsseldatei je Arbeitsmodus aus der internen Schlüsselzuordnung */
    private final Properties schluessel_ = new Properties();
    private int nArbeitsmodus_ = -1;

    public Arbeitsmodi(Schalter schalter)
    {
        schalter_ = schalter;
    }

    /**
     * Liest die interne Schlüsselzuordnung (Properties-XML: Arbeitsmodus = Schlüsseldatei) aus dem
     * Systempfad; ohne die Datei gelten die Standardnamen.
     * @param sDatei Name der Datei im Systempfad
     * @param bPflicht true, wenn die Datei vorhanden sein muss
     */
    public void initIntern(String sDatei, boolean bPflicht) throws XKMException
    {
        File file = new File(schalter_.getSystempfad(), sDatei);
        if (!file.exists())
        {
            if (bPflicht)
                throw new XKMException("Die Datei '" + file.getPath() + "' fehlt.", XKMException.cPARAMETER);
            return;
        }
        try (InputStream input = new FileInputStream(file))
        {
            schluessel_.loadFromXML(input);
        }
        catch (IOException ex)
        {
            throw new XKMException("Die Datei '" + file.getPath() + "' ist ungültig: " + ex.getMessage(),
                                   XKMException.cPARAMETER);
        }
    }

    /**
     * @return Die Nummer des Arbeitsmodus mit dem Namen sName
     */
    public int getNummer(String sName) throws XKMException
    {
        for (int i = 0; i < cMODI.length; i++)
        {
            if (cMODI[i].equals(sName))
                return i;
        }
        throw new XKMException("Unbekannter Arbeitsmodus '" + sName + "'", XKMException.cPARAMETER);
    }

    public void setArbeitsmodus(int nArbeitsmodus)
    {
        nArbeitsmodus_ = nArbeitsmodus;
    }

    public String getName()
    {
        return cMODI[nArbeitsmodus_];
    }

    public boolean isVerschluesselung()
    {
        return nArbeitsmodus_ != cENTSCHLUESSELUNG;
    }

    /**
     * @return Der Name der Schlüsseldatei des gesetzten Arbeitsmodus
     */
    public String getSchluesseldatei()
    {
        return schluessel_.getProperty(getName(), isVerschluesselung() ? "Oeffentlich_KV.key" : "Privat.key");
    }
}
