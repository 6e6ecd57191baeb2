/*
 * Holds the parsed AV master file, filled through AVStammHandler while unmarshal runs. The
 * constructor parses only for a positive nSerialize and valid input; clearData and copyData let
 * the superclass reset this data or pass it to another instance.
 */
package de.pridatix.pruefmodul.stamm.AV;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.EingabeDatei;

import java.util.ArrayList;

/**
 * Repraesentiert die AV-Stammdatei (xDT-Daten in XML-Form): den Kopfsatz AVS0, den Endesatz
 * AVS9 und die Inhalte aller Felder 201.
 */
public class StammDaten extends EingabeDatei
{
    protected static final long serialVersionUID = 207L;

    private SatzAVS0 satzAVS0_;
    private SatzAVS9 satzAVS9_;
    private ArrayList<String> aFeld201_ = new ArrayList<String>();

    public StammDaten(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize)
            throws XPMException
    {
        super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);

        // m_bValid is set by the superclass; parsing is skipped when nSerialize is zero or
        // negative or the file is invalid.
        if ((nSerialize > 0) && (m_bValid == true))
            unmarshal();
    }

    @Override
    protected void unmarshal() throws XPMException
    {
        // the handler creates and sets new AVS0/AVS9 records
        unmarshal(new AVStammHandler(this));
    }

    public void add(String sFeld201)
    {
        // Values are appended in reading order; duplicates are kept.
        aFeld201_.add(sFeld201);
    }

    public void setSatzAVS0(SatzAVS0 satzAVS0)
    {
        satzAVS0_ = satzAVS0;
    }

    public void setSatzAVS9(SatzAVS9 satzAVS9)
    {
        satzAVS9_ = satzAVS9;
    }

    @Override
    protected void clearData() throws XPMException
    {
        // Only the field-201 list is emptied; the AVS0 and AVS9 records stay in place.
        aFeld201_.clear();
    }

    @Override
    protected void copyData(EingabeDatei eingabe) throws XPMException
    {
        // The cast throws ClassCastException unless the target is an AV StammDaten.
        StammDaten other = (StammDaten) eingabe;
        other.satzAVS0_ = satzAVS0_;
        other.satzAVS9_ = satzAVS9_;
        // The list is shared by reference, so later adds on either instance show in both.
        other.aFeld201_ = aFeld201_;
    }
}
