/*
 * Holds the check data of one ICD master record. Its setters take the text values as they come
 * from the master file and turn them into typed fields: a flag keeps its first character, the
 * primary-code flag becomes a boolean, and the age limits become Float. Null or empty text leaves
 * a flag at char 0 and an age limit at null, so a missing limit can be told apart from a limit of
 * zero.
 */
package de.pridatix.pruefmodul.stamm.ICD;

import java.io.Serializable;

/**
 * Satz eines ICD-Codes der ICD-Stammdatei mit seinen Pruefangaben. Nicht angegebene Kennzeichen
 * sind 0, nicht angegebene Altersgrenzen null.
 */
public class SatzICD implements Serializable
{
    private static final long serialVersionUID = 207L;

    private String sCode_;
    /**
     * True only when setPrimaerCode got "j" in any case; "n", null or any other text gives false.
     */
    private boolean bPrimaerCode_;
    /** 'M' oder 'W' */
    private char cGeschlecht_;
    /** 'm' Muss-Fehler, 'k' Kann-Fehler */
    private char cGeschlechtFehlerArt_;
    /** Jahre; Werte unter 1 sind Tage in Hundertsteln (0.28 = 28 Tage) */
    private Float untereAltersGrenze_;
    private Float obereAltersGrenze_;
    private char cAlterFehlerArt_;
    /** "j", wenn die Diagnose selten ist */
    private String sSelten_;
    /** 'j' oder 'n': Code ist mit Inhalt belegt */
    private char cMitInhalt_;

    public String getCode()
    {
        return sCode_;
    }

    public void setCode(String sCode)
    {
        sCode_ = sCode;
    }

    public boolean isPrimaerCode()
    {
        return bPrimaerCode_;
    }

    public void setPrimaerCode(String sPrimaerCode)
    {
        // The constant is the receiver, so a null argument gives false instead of throwing, and
        // "J" counts like "j".
        bPrimaerCode_ = "j".equalsIgnoreCase(sPrimaerCode);
    }

    public char getGeschlecht()
    {
        return cGeschlecht_;
    }

    public void setGeschlecht(String sGeschlecht)
    {
        // Only the first character is kept, so "M" and "Mxyz" both store 'M'.
        cGeschlecht_ = getChar(sGeschlecht);
    }

    public char getGeschlechtFehlerArt()
    {
        return cGeschlechtFehlerArt_;
    }

    public void setGeschlechtFehlerArt(String sArt)
    {
        cGeschlechtFehlerArt_ = getChar(sArt);
    }

    public Float getUntereAltersGrenze()
    {
        return untereAltersGrenze_;
    }

    public void setUntereAltersGrenze(String sAlter)
    {
        // Text that is not a number makes Float.valueOf throw NumberFormatException; "0.28" is
        // stored as 0.28f.
        untereAltersGrenze_ = getFloat(sAlter);
    }

    public Float getObereAltersGrenze()
    {
        return obereAltersGrenze_;
    }

    public void setObereAltersGrenze(String sAlter)
    {
        obereAltersGrenze_ = getFloat(sAlter);
    }

    public char getAlterFehlerArt()
    {
        return cAlterFehlerArt_;
    }

    public void setAlterFehlerArt(String sArt)
    {
        cAlterFehlerArt_ = getChar(sArt);
    }

    public String getSelten()
    {
        return sSelten_;
    }

    public void setSelten(String sSelten)
    {
        // Stored as the full string, unlike the other flags, so callers must compare it as a
        // string.
        sSelten_ = sSelten;
    }

    public char getMitInhalt()
    {
        return cMitInhalt_;
    }

    public void setMitInhalt(String sMitInhalt)
    {
        cMitInhalt_ = getChar(sMitInhalt);
    }

    private static char getChar(String s)
    {
        // Returns char 0 for null or empty text; "k" and "kann" both give 'k'.
        return (s == null || s.length() == 0) ? 0 : s.charAt(0);
    }

    private static Float getFloat(String s)
    {
        // Null rather than 0 marks an absent limit, so a check can skip a missing bound.
        return (s == null || s.length() == 0) ? null : Float.valueOf(s);
    }
}
