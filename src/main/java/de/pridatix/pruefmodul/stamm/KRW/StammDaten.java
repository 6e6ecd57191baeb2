/*
 * Holds the coding-rule data set: a header and a map from rule id to SatzKRW that KRWStammHandler
 * fills through add during unmarshal. The pruefeRegelWerk overloads create one KRWPruefung over
 * the rule map on first use, give it the current inputs through init and return its list of
 * Fehler. initKVDTFehlerTexte rewrites the error text of every rule so that it names the rule and
 * includes the hinweis.
 */
package de.pridatix.pruefmodul.stamm.KRW;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.EingabeDatei;
import de.pridatix.pruefmodul.stamm.EhdHeader;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.Fehler;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.ICD;
import de.pridatix.pruefmodul.stamm.KRW.pruefung.KRWPruefung;
import de.pridatix.pruefmodul.util.Quartal;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 *
 * Repraesentiert die Kodierregeldaten
 *
 *
 */
public class StammDaten extends EingabeDatei
{
    protected static final long serialVersionUID = 207L;

    private EhdHeader header_ = new EhdHeader();
    private HashMap<String, SatzKRW> regeln_ = new HashMap<String, SatzKRW>();
    /**
     * Created on the first check with regeln_ and reused by all later calls. Being transient, it
     * is not serialized.
     */
    private transient KRWPruefung pruefung_;

    public StammDaten(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize)
            throws XPMException
    {
        super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);

        // Parses the file only when nSerialize is positive and the base class has marked the input
        // valid.
        if ((nSerialize > 0) && (m_bValid == true))
            unmarshal();
    }

    @Override
    protected void unmarshal() throws XPMException
    {
        unmarshal(new KRWStammHandler(this));
    }

    /**
     * Liefert alle Kodierregeln
     *
     * @return
     */
    public HashMap<String, SatzKRW> getRegeln()
    {
        return regeln_;
    }

    /**
     * Fuegt eine Kodierregel hinzu
     *
     * @param satzKRW
     */
    public void add(SatzKRW satzKRW)
    {
        regeln_.put(satzKRW.getId(), satzKRW);
    }

    public EhdHeader getHeader()
    {
        return header_;
    }

    @Override
    protected void clearData() throws XPMException
    {
        // The map is cleared in place, so any holder of the same map, such as pruefung_, sees it
        // empty.
        header_ = new EhdHeader();
        regeln_.clear();
    }

    @Override
    protected void copyData(EingabeDatei eingabe) throws XPMException
    {
        // The other instance receives references to this header and map, so both share the same
        // objects.
        StammDaten other = (StammDaten) eingabe;
        other.header_ = header_;
        other.regeln_ = regeln_;
    }

    public ArrayList<Fehler> pruefeRegelWerk(HashSet<String> gnrListe, HashSet<? extends ICD> icdListe,
            HashSet<String> bar, String sug, String go, Quartal quartal)
    {
        if (pruefung_ == null)
        {
            pruefung_ = new KRWPruefung(regeln_);
        }

        // Checks run only when the header period equals the given quarter. Otherwise init is
        // skipped and an empty list is returned.
        if (header_.getZeitRaum().compareTo(quartal) == 0)
        {
            pruefung_.init(gnrListe, icdListe, bar, sug, go);
            return pruefung_.pruefeRegelWerk();
        }
        else
        {
            return new ArrayList<Fehler>();
        }
    }

    public ArrayList<Fehler> pruefeRegelWerk(HashSet<String> gnrListe, HashSet<? extends ICD> icdListe, HashSet<String> bar,
            String sug, String go)
    {
        if (pruefung_ == null)
        {
            pruefung_ = new KRWPruefung(regeln_);
        }

        // Unlike the overload with a quarter, this one checks without comparing the header period.
        pruefung_.init(gnrListe, icdListe, bar, sug, go);
        return pruefung_.pruefeRegelWerk();
    }

    public ArrayList<Fehler> pruefeRegelWerk(HashSet<String> gnrListe, HashSet<? extends ICD> icdListe, HashSet<String> bar,
            String sug, int go)
    {
        if (pruefung_ == null)
        {
            pruefung_ = new KRWPruefung(regeln_);
        }

        pruefung_.init(gnrListe, icdListe, bar, sug, go);
        return pruefung_.pruefeRegelWerk();
    }

    public void initKVDTFehlerTexte()
    {
        XPMStringBuffer buffer = new XPMStringBuffer();

        int nCounter = 0;

        // Every rule must carry a Fehler, otherwise fehler.getText() throws NullPointerException.
        // Example: id R1, text T and hinweis H give the text "Kodierregel R1: T (H)", and the
        // hinweis is then cleared. A second call would add the prefix again.
        for (SatzKRW regel : regeln_.values())
        {
            Fehler fehler = regel.getFehler();
            buffer.replace("Kodierregel ");
            buffer.append(regel.getId());
            buffer.append(": ");
            buffer.append(fehler.getText());

            if (fehler.getHinweis() != null)
            {
                buffer.append(" (");
                buffer.append(fehler.getHinweis());
                buffer.append(')');

                fehler.setHinweis(null);
            }

            nCounter++;

            // Requests a garbage collection after every 1000th rule, for example after rules 1000
            // and 2000.
            if ((nCounter % 1000) == 0)
            {
                System.gc();
            }

            fehler.setText(buffer.toString());
        }
    }
}
