package de.pridatix.pruefmodul.stamm;

import de.pridatix.pruefmodul.format.IGeultigkeit;
import de.pridatix.pruefmodul.format.Util;
import de.pridatix.pruefmodul.util.Quartal;

import java.io.Serializable;

/**
 * Kopfdaten einer Stammdatei im EHD-Format (Element header):
 * Dokumenttyp, Schnittstellenversion, Gueltigkeitszeitraum, Hersteller und Erstellungsdatum.
 */
public class EhdHeader implements Serializable, IGeultigkeit
{
    private static final long serialVersionUID = 207L;

    private String sDokumentTyp_;
    private String sInterfaceVersion_;
    private String sProvider_;
    private String sDatum_;
    /**
     * Quarter in which the validity period of the file begins; an unparsed period leaves the
     * invalid quarter 0/0.
     */
    private Quartal quartal_ = new Quartal();

    public String getDokumentTyp()
    {
        return sDokumentTyp_;
    }

    public void setDokumentTyp(String sDokumentTyp)
    {
        sDokumentTyp_ = sDokumentTyp;
    }

    public String getInterfaceVersion()
    {
        return sInterfaceVersion_;
    }

    public void setInterfaceVersion(String sInterfaceVersion)
    {
        sInterfaceVersion_ = sInterfaceVersion;
    }

    public String getProvider()
    {
        return sProvider_;
    }

    public void setProvider(String sProvider)
    {
        sProvider_ = sProvider;
    }

    public String getDatum()
    {
        return sDatum_;
    }

    public void setDatum(String sDatum)
    {
        sDatum_ = sDatum;
    }

    /**
     * Quartal, fuer das die Stammdatei gilt (Beginn des Gueltigkeitszeitraums).
     */
    public Quartal getQuartal()
    {
        return quartal_;
    }

    /**
     * Zeitraum der Stammdatei; the first quarter of the period in service_tmr, the quarter the
     * data was issued for.
     */
    public Quartal getZeitRaum()
    {
        return quartal_;
    }

    /**
     * Sets the period from "yyyy-MM-dd..yyyy-MM-dd" (or an open form, see Util.setGueltigkeit).
     */
    public void setGueltigkeit(String sGueltigkeit)
    {
        Util.setGueltigkeit(sGueltigkeit, this);
    }

    @Override
    public void setGueltigkeitsBeginn(Quartal qb)
    {
        quartal_ = qb;
    }

    @Override
    public void setGueltigkeitsEnde(Quartal qe)
    {
        // Only the first quarter of the period is kept.
    }
}
