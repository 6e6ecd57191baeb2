package de.pridatix.pruefmodul.stamm.KTS;

import de.pridatix.pruefmodul.format.IGeultigkeit;
import de.pridatix.pruefmodul.format.Util;
import de.pridatix.pruefmodul.util.Quartal;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Satz eines Kostentraegers der KT-Stammdatei: Kostentraegernummer (VKNR), Gueltigkeit, seine IKs,
 * seine Kostentraegerabrechnungsbereiche (KTAB) mit Namen und, nach einer Fusion, der
 * aufnehmende Kostentraeger.
 */
public class SatzKTS implements Serializable, IGeultigkeit
{
    private static final long serialVersionUID = 207L;

    private String sKTNr_;
    private Quartal gueltigkeitsBeginn_;
    private Quartal gueltigkeitsEnde_;
    private HashMap<String, IK> ikListe_ = new HashMap<String, IK>();
    /** KTAB-Schluessel -> Name des Abrechnungsbereichs */
    private HashMap<String, String> ktabListe_ = new HashMap<String, String>();
    /** Kostentraegernummer des aufnehmenden Kostentraegers, wie sie in der Datei steht */
    private String sAufnehmenderKTNr_;
    /** Set by StammDaten after the whole file is read; null without fusion. */
    private SatzKTS aufnehmenderKT_;

    public String getKTNr()
    {
        return sKTNr_;
    }

    public void setKTNr(String sKTNr)
    {
        sKTNr_ = sKTNr;
    }

    public void setGueltigkeit(String sGueltigkeit)
    {
        Util.setGueltigkeit(sGueltigkeit, this);
    }

    public Quartal getGueltigkeitsBeginn()
    {
        return gueltigkeitsBeginn_;
    }

    @Override
    public void setGueltigkeitsBeginn(Quartal beginn)
    {
        gueltigkeitsBeginn_ = beginn;
    }

    public Quartal getGueltigkeitsEnde()
    {
        return gueltigkeitsEnde_;
    }

    @Override
    public void setGueltigkeitsEnde(Quartal ende)
    {
        gueltigkeitsEnde_ = ende;
    }

    public HashMap<String, IK> getIKListe()
    {
        return ikListe_;
    }

    public void addIK(IK ik)
    {
        ikListe_.put(ik.getIK(), ik);
    }

    /**
     * Liefert das IK dieses Kostentraegers oder null, wenn er es nicht fuehrt.
     */
    public IK getIK(String sIK)
    {
        return ikListe_.get(sIK);
    }

    public void addKTAB(String sKTAB, String sName)
    {
        ktabListe_.put(sKTAB, sName);
    }

    /**
     * Liefert den Namen des Abrechnungsbereichs dieses Kostentraegers oder null.
     */
    public String getKTABName(String sKTAB)
    {
        return ktabListe_.get(sKTAB);
    }

    /**
     * Liefert den Namen des Abrechnungsbereichs, der nach einer Fusion gilt: zuerst beim
     * aufnehmenden Kostentraeger (ueber alle Fusionen hinweg), sonst beim eigenen; null, wenn
     * keiner der beiden den Bereich fuehrt.
     */
    public String getKTABNameNachFusion(String sKTAB)
    {
        String sName = null;
        if (aufnehmenderKT_ != null)
            sName = aufnehmenderKT_.getKTABNameNachFusion(sKTAB);
        if (sName == null)
            sName = getKTABName(sKTAB);
        return sName;
    }

    public SatzKTS getAufnehmenderKT()
    {
        return aufnehmenderKT_;
    }

    public void setAufnehmenderKT(SatzKTS aufnehmenderKT)
    {
        aufnehmenderKT_ = aufnehmenderKT;
    }

    public String getAufnehmenderKTNr()
    {
        return sAufnehmenderKTNr_;
    }

    public void setAufnehmenderKTNr(String sKTNr)
    {
        sAufnehmenderKTNr_ = sKTNr;
    }
}
