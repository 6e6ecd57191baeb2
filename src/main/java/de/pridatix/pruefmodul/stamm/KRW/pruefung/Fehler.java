package de.pridatix.pruefmodul.stamm.KRW.pruefung;

import de.pridatix.pruefmodul.stamm.KRW.SatzKRW;

import java.io.Serializable;

/**
 * Fehler einer Kodierregel.
 */
public class Fehler implements Serializable {
    protected static final long serialVersionUID = 207L;

    /** Fehlermeldung */
    protected String text_;

    /**
     * Hinweistext.
     *
     * <p>Es koennen mehrere Hinweistexte genutzt werden; diese werden kumuliert.</p>
     */
    protected String hinweis_;

    /** Option zur automatischen Korrektur. */
    protected String autoOption_;

    /**
     * Holds 0, 1 or 2 as listed at getStatus.
     */
    protected int status_;

    /**
     * Referenz auf Regel.
     */
    protected SatzKRW regel_;

    /**
     * Code bei Fehler.
     *
     * <p>Wenn es sich um einen ICD-Fehler handelt, koennen so die betroffenen Fehler ermittelt werden.</p>
     */
    protected transient String code_;

    /**
     * Konstruktor.
     * @param text Fehlertext
     * @param regel Referenz auf Regel
     */
    public Fehler(String text, SatzKRW regel) {
        // status_ stays 0 (Hinweis) with this constructor.
        text_ = text;
        regel_ = regel;
    }

    public Fehler(String text, int status, SatzKRW regel) {
        text_ = text;
        status_ = status;
        regel_ = regel;
    }

    /**
     * Fehlertext.
     * @return String Fehlertext
     */
    public String getText() {
        return text_;
    }

    public void setText(String text) {
        text_ = text;
    }


    /**
     * 0 = Hinweis, 1 = Warnung, 2 = Fehler
     * @return status
     */
    public int getStatus() {
        return status_;
    }

    /**
     * 0 = Hinweis, 1 = Warnung, 2 = Fehler
     * @param statusNeu Status
     */
    public void setStatus(int statusNeu) {
        status_ = statusNeu;
    }

    /**
     * Setzt den Status anhand der Regelnbeschreibung.
     * @param statusString String
     */
    public void setStatus(String statusString) {
        // The match is exact and case-sensitive. Any other text leaves the status unchanged, and
        // null throws NullPointerException.
        if (statusString.equals("Fehler")) {
            status_ = 2;
        }
        else if (statusString.equals("Warnung")) {
            status_ = 1;
        }
        else if (statusString.equals("Hinweis")) {
            status_ = 0;
        }
    }

    /**
     * Fuegt einen weiteren Hinweistext an, getrennt durch ein Leerzeichen.
     * @param text Text
     */
    public void addHinweis(String text) {
        if (hinweis_ == null) {
            hinweis_ = text;
        }
        else {
            // Example: "A" then "B" gives "A B". A null first text leaves the field null, so the
            // next call starts afresh.
            hinweis_ = hinweis_ + ' ' + text;
        }
    }

    public String getHinweis() {
        return hinweis_;
    }

    public void setHinweis(String hinweis) {
        // Replaces all accumulated hints instead of appending.
        hinweis_ = hinweis;
    }

    /**
     * Code, wenn es sich um einen ICD-Fehler handelt.
     * @return Code
     */
    public String getCode() {
        return code_;
    }

    /**
     * code_ is transient, so it is lost when a Fehler is serialized and comes back as null.
     */
    public void setCode(String code) {
        code_ = code;
    }

    public String getAutoOption() {
        return autoOption_;
    }

    public void setAutoOption(String autoOption) {
        autoOption_ = autoOption;
    }

    public SatzKRW getRegel() {
        return regel_;
    }
}
