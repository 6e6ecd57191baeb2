/*
 * Stand-in for the KBV crypto module (de.pridatix.xkm), a separate product that is not available.
 * Written from its callers (assistant.XKMThread, com.dalmeto.kbvmodule.xkm.XKMRunner).
 */
package de.pridatix.xkm;

import de.pridatix.xkm.arbeitsmodus.Arbeitsmodi;

import java.io.File;

/**
 * Die Parameter eines Laufs des Kryptomoduls. Der Quellpfad ist eine Datei oder ein Verzeichnis,
 * dessen Dateien einzeln bearbeitet werden; der Schlüsselpfad ist relativ zum Systempfad.
 */
public class Schalter
{
    private boolean bServerModus_;
    private boolean bEinzelLaufVerzeichnis_;
    private boolean bLoeschModus_;
    private boolean bKomprimierung_;
    private long nPaketgroesse_ = -1;
    private String sQuellpfad_;
    private String sVerschluesseltpfad_;
    private String sPruefinfo_;
    private String sProtokollDatei_;
    private String sSystempfad_;
    private String sSchluesselpfad_;
    private String sArbeitsModus_;
    private Arbeitsmodi arbeitsmodi_;

    public void setServerModus(boolean bServerModus)
    {
        bServerModus_ = bServerModus;
    }

    public void setEinzelLaufVerzeichnis(boolean bEinzelLaufVerzeichnis)
    {
        bEinzelLaufVerzeichnis_ = bEinzelLaufVerzeichnis;
    }

    /** @param bLoeschModus true: die Quelldateien werden nach der Bearbeitung gelöscht */
    public void setLoeschModus(boolean bLoeschModus)
    {
        bLoeschModus_ = bLoeschModus;
    }

    public boolean isLoeschModus()
    {
        return bLoeschModus_;
    }

    public void setQuellpfad(String sQuellpfad)
    {
        sQuellpfad_ = sQuellpfad;
    }

    public String getQuellpfad()
    {
        return sQuellpfad_;
    }

    public void setVerschluesseltpfad(String sVerschluesseltpfad)
    {
        sVerschluesseltpfad_ = sVerschluesseltpfad;
    }

    public String getVerschluesseltpfad()
    {
        return sVerschluesseltpfad_;
    }

    public void setPruefinfo(String sPruefinfo)
    {
        sPruefinfo_ = sPruefinfo;
    }

    public String getPruefinfo()
    {
        return sPruefinfo_;
    }

    public void setProtokollDatei(String sProtokollDatei)
    {
        sProtokollDatei_ = sProtokollDatei;
    }

    public String getProtokollDatei()
    {
        return sProtokollDatei_;
    }

    public void setSystempfad(String sSystempfad)
    {
        sSystempfad_ = sSystempfad;
    }

    public String getSystempfad()
    {
        return sSystempfad_;
    }

    public void setSchluesselpfad(String sSchluesselpfad)
    {
        sSchluesselpfad_ = sSchluesselpfad;
    }

    public String getSchluesselpfad()
    {
        return sSchluesselpfad_;
    }

    public void setArbeitsModus(String sArbeitsModus)
    {
        sArbeitsModus_ = sArbeitsModus;
    }

    public void setArbeitsmodi(Arbeitsmodi arbeitsmodi)
    {
        arbeitsmodi_ = arbeitsmodi;
    }

    /** @return Die Nummer des gesetzten Arbeitsmodus (siehe Arbeitsmodi) */
    public int getArbeitsModusN() throws XKMException
    {
        return arbeitsmodi_.getNummer(sArbeitsModus_);
    }

    /** @param sPaketgroesse Größte Länge einer Ausgabedatei in Bytes, &lt;= 0: unbegrenzt */
    public void setPaketgroesse(String sPaketgroesse)
    {
        nPaketgroesse_ = Long.parseLong(sPaketgroesse.trim());
    }

    public long getPaketgroesse()
    {
        return nPaketgroesse_;
    }

    /** @param sKomprimierung "ja": die Daten werden vor dem Verschlüsseln komprimiert */
    public void setAbrechnungskomprimierung(String sKomprimierung)
    {
        bKomprimierung_ = "ja".equalsIgnoreCase(sKomprimierung);
    }

    public boolean isKomprimierung()
    {
        return bKomprimierung_;
    }

    /**
     * Prüft die Parameter vor einem Lauf.
     */
    public void checkParameters() throws XKMException
    {
        if (bServerModus_ && !bEinzelLaufVerzeichnis_)
            throw new XKMException("Der Dauerbetrieb im Servermodus wird nicht unterstützt.", XKMException.cPARAMETER);
        if (sQuellpfad_ == null || !new File(sQuellpfad_).exists())
            throw new XKMException("Der Quellpfad '" + sQuellpfad_ + "' existiert nicht.", XKMException.cPARAMETER);
        if (sVerschluesseltpfad_ == null)
            throw new XKMException("Der Zielpfad fehlt.", XKMException.cPARAMETER);
        if (sSystempfad_ == null || sSchluesselpfad_ == null)
            throw new XKMException("System- oder Schlüsselpfad fehlt.", XKMException.cPARAMETER);
        getArbeitsModusN();
    }
}
