/*
 * Holds one condition of a coding rule: a parameter kind, a combining operator, an existence flag
 * and a list of Value tests that KRWStammHandler fills while parsing. Each check overload folds
 * the results of the Value tests into one boolean. The first Value sets the result, and each later
 * one is joined by OR when operator_ is OR and by AND otherwise. Every single result is compared
 * with existenz_, so with existenz_ false a Value counts as met when it does not match. An empty
 * values_ list makes every check return false.
 */
package de.pridatix.pruefmodul.stamm.KRW;

import de.pridatix.pruefmodul.stamm.KRW.pruefung.ICD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 *
 * Bedingungen der Kodierregeln
 *
 *
 */
public class Bedingung implements Serializable
{
    private static final Logger logger_ = Logger.getLogger(Bedingung.class);

    private static final long serialVersionUID = 207L;

    /**
     * Operatoren fuer die logische Verknuepfung der Bedingungen untereinander.
     *
     */
    public static enum OPERATOR
    {
        /**
         * setOperator maps only the strings AND and OR. The check methods test only for OR and
         * treat every other value, null included, as AND.
         */
        AND, OR, XOR
    }

    /**
     * Moegliche Parameter
     *
     */
    public static enum PARAMETER
    {
        ICD, DS, SL, SUG, GNR, BAR
    }

    protected PARAMETER parameter_;
    protected OPERATOR operator_;
    /**
     * Target outcome for each Value test. It stays false until setExistenz_ is called, so by
     * default a non-matching Value is what satisfies the condition.
     */
    protected boolean existenz_;

    protected ArrayList<Value> values_ = new ArrayList<Value>();

    public Bedingung(String parameter)
    {
        setParameter(parameter);
    }

    /**
     * Liefert den Parameter
     *
     * @return
     */
    public PARAMETER getParameter()
    {
        return parameter_;
    }

    /**
     * Setzt den Parameter
     *
     * @param parameter
     */
    public void setParameter(String parameter)
    {
        // An unknown string only logs an error and leaves parameter_ as it was, which is null
        // right after construction. A null argument throws NullPointerException at equals.
        if (parameter.equals("ICD"))
        {
            parameter_ = PARAMETER.ICD;
        }
        else if (parameter.equals("DS"))
        {
            parameter_ = PARAMETER.DS;
        }
        else if (parameter.equals("SL"))
        {
            parameter_ = PARAMETER.SL;
        }
        else if (parameter.equals("SUG"))
        {
            parameter_ = PARAMETER.SUG;
        }
        else if (parameter.equals("GNR"))
        {
            parameter_ = PARAMETER.GNR;
        }
        else if (parameter.equals("BAR"))
        {
            parameter_ = PARAMETER.BAR;
        }
        else
        {
            logger_.error("Unbekannter Parameter: " + parameter);
        }
    }

    /**
     * Liefert den Operator
     *
     * @return
     */
    public OPERATOR getOperator()
    {
        return operator_;
    }

    /**
     * Setzt den Operator
     *
     * @param operator
     */
    public void setOperator(String operator)
    {
        // Any other string, XOR included, leaves operator_ unchanged.
        if (operator.equals("AND"))
        {
            operator_ = OPERATOR.AND;
        }
        else if (operator.equals("OR"))
        {
            operator_ = OPERATOR.OR;
        }
    }

    /**
     * Liefert das Flag fuer die Existenz
     *
     * @return
     */
    public boolean getExistenz()
    {
        return existenz_;
    }

    /**
     * Setzt den Flag fuer die Existenz
     *
     * @param value
     */
    public void setExistenz_(String value)
    {
        // Boolean.parseBoolean gives true only for "true" in any letter case; null or any other
        // text gives false.
        existenz_ = Boolean.parseBoolean(value);
    }

    /**
     * Liefert die Pruefungen
     *
     * @return
     */
    public ArrayList<Value> getValues()
    {
        // Returns the live list, so changes made by callers affect later checks.
        return values_;
    }

    /**
     * Fuegt eine Pruefung hinzu
     *
     * @param value
     */
    public void addValue(Value value)
    {
        values_.add(value);
    }

    /**
     * Prueft ein Element des Parameters
     *
     * @param value
     * @return
     */
    public boolean check(String value)
    {
        // Example with Values A (matches) and B (no match) and existenz_ true: OR gives true ||
        // false = true, and AND gives true && false = false. Because || and && short-circuit,
        // later Value checks are skipped once OR has reached true or AND has reached false.
        boolean erg = false;
        boolean firstTime = true;

        for (Value pruefung : values_)
        {
            if (firstTime)
            {
                erg = (pruefung.check(value) == existenz_);
                firstTime = false;
            }
            else
            {
                if (operator_ == OPERATOR.OR)
                {
                    erg = erg || (pruefung.check(value) == existenz_);
                }
                else
                {
                    erg = erg && (pruefung.check(value) == existenz_);
                }
            }
        }

        return erg;
    }

    /**
     * Prueft eine ICD
     *
     * @param value
     * @return
     */
    public boolean check(ICD value)
    {
        // Same fold as check(String), with each Value testing the ICD object directly.
        boolean erg = false;
        boolean firstTime = true;

        for (Value pruefung : values_)
        {
            if (firstTime)
            {
                erg = (pruefung.check(value) == existenz_);
                firstTime = false;
            }
            else
            {
                if (operator_ == OPERATOR.OR)
                {
                    erg = erg || (pruefung.check(value) == existenz_);
                }
                else
                {
                    erg = erg && (pruefung.check(value) == existenz_);
                }
            }
        }

        return erg;
    }

    /**
     * Prueft eine Elementliste (DS, GOP)
     *
     * @param liste
     * @return
     */
    public boolean check(HashSet<String> liste)
    {
        // Here the comparison with existenz_ happens inside check(Value, set) and not in this
        // loop.
        boolean erg = false;
        boolean firstTime = true;

        for (Value value : values_)
        {
            if (firstTime)
            {
                erg = check(value, liste);
                firstTime = false;
            }
            else
            {
                if (operator_ == OPERATOR.OR)
                {
                    erg = erg || check(value, liste);
                }
                else
                {
                    erg = erg && check(value, liste);
                }
            }
        }

        return erg;
    }

    /**
     * Prueft eine Liste von ICD
     *
     * @param liste
     * @return
     */
    public boolean checkICD(HashSet<? extends ICD> liste)
    {
        boolean erg = false;
        boolean firstTime = true;

        for (Value value : values_)
        {
            if (firstTime)
            {
                erg = checkICD(value, liste);
                firstTime = false;
            }
            else
            {
                if (operator_ == OPERATOR.OR)
                {
                    erg = erg || checkICD(value, liste);
                }
                else
                {
                    erg = erg && checkICD(value, liste);
                }
            }
        }

        return erg;
    }

    /**
     * Prueft den eigentlichen Wert der Liste (DS, GOP)
     *
     * @param value
     * @param set
     *            die zu pruefende Liste
     * @return
     */
    public boolean check(Value value, HashSet<String> set)
    {
        // Without a pattern, the Value is met by exact membership of value_ in the set. Example:
        // set {"A","B"}, value_ "C" and existenz_ false give contains false == false, so the
        // result is true.
        if (value.pattern_ == null)
        {
            if (set.contains(value.value_) == existenz_)
            {
                return true;
            }

            return false;
        }
        else
        {
            boolean exist = false;

            // This loop has no break, so value.check runs on every code even after a match.
            for (String code : set)
            {
                if (value.check(code))
                {
                    exist = true;
                }
            }

            if (exist == existenz_)
            {
                return true;
            }

            return false;
        }
    }

    /**
     * Prueft einen Wert gegen eine Liste von ICD
     *
     * @param value
     *            der zu pruefende Wert
     * @param set
     *            die Liste der ICD, die geprueft wird
     * @return
     */
    public boolean checkICD(Value value, HashSet<? extends ICD> set)
    {
        // Stops at the first matching ICD. An empty set leaves exist false, so the result is true
        // only when existenz_ is false.
        boolean exist = false;

        for (ICD code : set)
        {
            if (value.check(code))
            {
                exist = true;
                break;
            }
        }

        if (exist == existenz_)
        {
            return true;
        }

        return false;
    }
}
