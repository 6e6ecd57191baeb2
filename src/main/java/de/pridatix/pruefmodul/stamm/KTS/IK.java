/*
 * Holds one institution identifier of a cost carrier together with its own validity quarters.
 * setGueltigkeit passes the raw validity text to Util.setGueltigkeit with this object as the
 * IGeultigkeit target. The two setters below implement that interface.
 */
package de.pridatix.pruefmodul.stamm.KTS;

import de.pridatix.pruefmodul.format.IGeultigkeit;
import de.pridatix.pruefmodul.format.Util;
import de.pridatix.pruefmodul.util.Quartal;

import java.io.Serializable;

/**
 * Institutionskennzeichen eines Kostentraegers mit seiner eigenen Gueltigkeit. Beginn und Ende
 * bleiben null, wenn die Stammdatei fuer das IK keine Gueltigkeit angibt.
 */
public class IK implements Serializable, IGeultigkeit
{
    private static final long serialVersionUID = 207L;

    private String sIK_;
    private Quartal gueltigkeitsBeginn_;
    private Quartal gueltigkeitsEnde_;

    public IK(String sIK)
    {
        // SatzKTS.addIK uses this value unchanged as the key of its IK map.
        sIK_ = sIK;
    }

    public String getIK()
    {
        return sIK_;
    }

    public void setGueltigkeit(String sGueltigkeit)
    {
        // Beginning and end are not touched here; they change only through the IGeultigkeit
        // setters.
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
}
