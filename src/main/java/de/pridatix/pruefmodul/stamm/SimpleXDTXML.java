package de.pridatix.pruefmodul.stamm;

/**
 * Zerlegt den Namen eines Elements der xDT-Daten in XML-Form: "s0101" ist ein Satz, "f9103" ein
 * Feld mit der Feldkennung 9103 (siehe reader.XDTFileReader).
 */
public class SimpleXDTXML
{
    private char cTyp_;
    private int nFeldKennung_;

    public void init(String sElementName)
    {
        cTyp_ = sElementName.length() == 0 ? 0 : sElementName.charAt(0);
        nFeldKennung_ = 0;
        if (cTyp_ == 'f')
        {
            try
            {
                nFeldKennung_ = Integer.parseInt(sElementName.substring(1));
            }
            catch (NumberFormatException ex)
            {
                // another element starting with 'f' is no field
                cTyp_ = 0;
            }
        }
    }

    /** 'f' fuer ein Feld, 0 fuer einen leeren Namen oder ein 'f' ohne Feldkennung, sonst der erste Buchstabe des Elementnamens */
    public char getTyp()
    {
        return cTyp_;
    }

    public int getFeldKennung()
    {
        return nFeldKennung_;
    }
}
