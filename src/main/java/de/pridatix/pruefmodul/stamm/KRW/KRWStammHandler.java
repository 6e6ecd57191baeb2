/*
 * Builds SatzKRW rules from SAX events and hands each finished rule to StammDaten. Elements are
 * recognised by comparing nHash_ with precomputed name hashes, and nothing is read while bHeader_
 * is set. bereich_ records which section is open: plain rule data, a rule's conditions, its
 * checks, a condition nested inside a value, or a correction list. The handler depends on element
 * order. An id element must create the rule before its other elements, a parameter element must
 * create the Bedingung before operator, existenz and value, and fehlertext must come before
 * fehlerstatus, hinweis and auto_option. When a kodierregel element closes, the current rule is
 * stored.
 */
package de.pridatix.pruefmodul.stamm.KRW;

import de.pridatix.pruefmodul.stamm.EhdHandler;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.Fehler;

import org.xml.sax.Attributes;

/**
 *
 * Liest die Kodierregeln aus den Stammdaten aus
 *
 *
 */
public final class KRWStammHandler extends EhdHandler
{
    /**
     * Names are compared through their String.hashCode, computed once here. Two names with the
     * same hash would therefore take the same branch.
     */
    private static final int REGEL_HASH = "kodierregel".hashCode();
    private static final int SATZ_KRW_HASH = "id".hashCode();
    private static final int GUELTIGKEIT_HASH = "service_tmr".hashCode();
    private static final int TEXT_HASH = "text".hashCode();
    private static final int ICD_RICHTLINIE_HASH = "ref_kodierrichtlinie".hashCode();
    private static final int PRIORITAET_HASH = "prioritaet".hashCode();
    private static final int BESCHREIBUNG_HASH = "beschreibung".hashCode();
    private static final int BEZUGSRAUM_HASH = "bezugsraum".hashCode();
    private static final int ECHTZEIT_PRUEFUNG_HASH = "echtzeitpruefung".hashCode();
    private static final int BEDINGUNG_HASH = "bedingung".hashCode();
    private static final int PRUEFUNG_HASH = "pruefung".hashCode();
    private static final int PARAMETER_HASH = "parameter".hashCode();
    private static final int OPERATOR_HASH = "operator".hashCode();
    private static final int EXISTENZ_HASH = "existenz".hashCode();
    private static final int VALUE_HASH = "value".hashCode();
    private static final int FEHLER_TEXT_HASH = "fehlertext".hashCode();
    private static final int FEHLER_STATUS_HASH = "fehlerstatus".hashCode();
    private static final int HINWEIS_HASH = "hinweis".hashCode();
    private static final int AUTO_OPTION_HASH = "auto_option".hashCode();
    private static final int KORREKTUR_HASH = "korrektur_liste".hashCode();

    private StammDaten stammDaten_;
    private SatzKRW satzKRW_;

    /**
     * REGEL is the neutral state. The _VALUE variants mark a bedingung or pruefung found under a
     * /value/bedingung_liste/ path, and KORREKTUR covers a correction list.
     */
    private enum BEREICH
    {
        REGEL, BEDINGUNG, PRUEFUNG, BEDINGUNG_VALUE, PRUEFUNG_VALUE, KORREKTUR
    }

    private BEREICH bereich_ = BEREICH.REGEL;
    private Bedingung bedingung_;
    private Value value_;
    /**
     * Holds the outer condition while a nested condition is read. Only one level is saved here.
     */
    private Bedingung mainBedingung_;
    /**
     * Holds the outer value while a nested condition is read.
     */
    private Value mainValue_;
    private Fehler fehler_;

    public KRWStammHandler(StammDaten stamm)
    {
        super(stamm.getHeader());
        stammDaten_ = stamm;
    }

    @Override
    public void startElement(String uri, String name, String qName, Attributes atts)
    {
        // The checks below read nHash_, bHeader_ and sXPath_ after the superclass has handled the
        // element.
        super.startElement(uri, name, qName, atts);

        if (!bHeader_)
        {
            // Inside a correction list only hinweis and auto_option are handled. All other
            // elements are ignored until korrektur_liste closes.
            if (bereich_ != BEREICH.KORREKTUR)
            {
                if (nHash_ == KORREKTUR_HASH)
                {
                    bereich_ = BEREICH.KORREKTUR;
                }
                else if (nHash_ == SATZ_KRW_HASH)
                {
                    // Each id element starts a new rule, and every setter below writes into it. An
                    // element such as text that arrives before any id therefore throws
                    // NullPointerException.
                    satzKRW_ = new SatzKRW();
                    satzKRW_.setId(atts.getValue("EX"));
                }
                else if (nHash_ == GUELTIGKEIT_HASH)
                {
                    satzKRW_.setGueltigkeit(atts.getValue("V"));
                }
                else if (nHash_ == TEXT_HASH)
                {
                    satzKRW_.setTitel(atts.getValue("V"));
                }
                else if (nHash_ == BEZUGSRAUM_HASH)
                {
                    // The U attribute is the period code and V is the multiplier.
                    satzKRW_.setBezugsraum(atts.getValue("U"), atts.getValue("V"));
                }
                else if (nHash_ == ICD_RICHTLINIE_HASH)
                {
                    satzKRW_.setIcdRichtlinie(atts.getValue("V"));
                }
                else if (nHash_ == PRIORITAET_HASH)
                {
                    satzKRW_.setPrioritaet(atts.getValue("V"));
                }
                else if (nHash_ == BESCHREIBUNG_HASH)
                {
                    satzKRW_.setBeschreibung(atts.getValue("V"));
                }
                else if (nHash_ == ECHTZEIT_PRUEFUNG_HASH)
                {
                    satzKRW_.setEchtZeitPruefung(atts.getValue("V"));
                }
                else if (nHash_ == BEDINGUNG_HASH)
                {
                    // The xpath decides whether this condition belongs directly to the rule or
                    // sits inside a value.
                    if (sXPath_.indexOf("/value/bedingung_liste/") == -1)
                    {
                        bereich_ = BEREICH.BEDINGUNG;
                    }
                    else
                    {
                        bereich_ = BEREICH.BEDINGUNG_VALUE;
                    }
                }
                else if (nHash_ == PRUEFUNG_HASH)
                {
                    if (sXPath_.indexOf("/value/bedingung_liste/") == -1)
                    {
                        bereich_ = BEREICH.PRUEFUNG;
                    }
                    else
                    {
                        bereich_ = BEREICH.PRUEFUNG_VALUE;
                    }
                }
                else if (nHash_ == PARAMETER_HASH)
                {
                    // In REGEL state no case matches and the parameter is ignored. In the nested
                    // states the current condition and value are saved, and the new condition is
                    // attached to that value instead of to the rule.
                    switch (bereich_)
                    {
                    case BEDINGUNG:
                        bedingung_ = new Bedingung(atts.getValue("V"));
                        satzKRW_.addBedingung(bedingung_);
                        break;

                    case PRUEFUNG:
                        bedingung_ = new Bedingung(atts.getValue("V"));
                        satzKRW_.addPruefung(bedingung_);
                        break;

                    case BEDINGUNG_VALUE:
                    case PRUEFUNG_VALUE:
                        mainBedingung_ = bedingung_;
                        mainValue_ = value_;
                        bedingung_ = new Bedingung(atts.getValue("V"));
                        value_.setBedingung(bedingung_);
                        break;
                    }
                }
                else if (nHash_ == OPERATOR_HASH)
                {
                    // Operator, existence and value go to the newest bedingung_, which is the
                    // nested one while a nested condition is open.
                    bedingung_.setOperator(atts.getValue("V"));
                }
                else if (nHash_ == EXISTENZ_HASH)
                {
                    bedingung_.setExistenz_(atts.getValue("V"));
                }
                else if (nHash_ == VALUE_HASH)
                {
                    // The new value also becomes value_, the target that a following nested
                    // parameter attaches its condition to.
                    value_ = new Value(atts.getValue("V"));
                    bedingung_.addValue(value_);
                }
                else if (nHash_ == FEHLER_TEXT_HASH)
                {
                    // Hinweis, auto_option and fehlerstatus later act on this latest Fehler.
                    fehler_ = new Fehler(atts.getValue("V"), satzKRW_);
                    satzKRW_.setFehler(fehler_);
                }
                else if (nHash_ == FEHLER_STATUS_HASH)
                {
                    fehler_.setStatus(atts.getValue("V"));
                }
            }
            else
            {
                if (nHash_ == HINWEIS_HASH)
                {
                    fehler_.addHinweis(atts.getValue("V"));
                }
                else if (nHash_ == AUTO_OPTION_HASH)
                {
                    fehler_.setAutoOption(atts.getValue("V"));
                }
            }
        }
    }

    @Override
    public void endElement(String uri, String name, String qName)
    {
        super.endElement(uri, name, qName);

        // Closing any condition or check resets bereich_ to REGEL, even when a nested one closes
        // inside an outer one. If a nested condition was open, bedingung_ and value_ return to the
        // saved outer objects.
        if (((nHash_ == BEDINGUNG_HASH) || (nHash_ == PRUEFUNG_HASH)) && (bereich_ != BEREICH.KORREKTUR))
        {
            bereich_ = BEREICH.REGEL;
            if (mainBedingung_ != null)
            {
                bedingung_ = mainBedingung_;
                mainBedingung_ = null;
                value_ = mainValue_;
                mainValue_ = null;
            }
        }
        else if (nHash_ == REGEL_HASH)
        {
            // StammDaten keys rules by id, so a later rule with the same id replaces the earlier
            // one.
            stammDaten_.add(satzKRW_);
        }
        else if (nHash_ == KORREKTUR_HASH)
        {
            bereich_ = BEREICH.REGEL;
        }
    }
}
