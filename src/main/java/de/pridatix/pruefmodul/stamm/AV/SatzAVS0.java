/*
 * A Serializable holder for the five fields of the AVS0 header record; each setter simply stores
 * the string it gets, null included, and AV StammDaten keeps the record through setSatzAVS0.
 */
package de.pridatix.pruefmodul.stamm.AV;

import java.io.Serializable;

/**
 * Kopfsatz AVS0 der AV-Stammdatei mit den Feldern 9103, 9106, 9111, 9212 und 9222.
 */
public class SatzAVS0 implements Serializable
{
    /**
     * Changing this value makes data serialized with the old value unreadable.
     */
    private static final long serialVersionUID = 207L;

    private String sFeld9103_;
    private String sFeld9106_;
    private String sFeld9111_;
    private String sFeld9212_;
    private String sFeld9222_;

    public void setFeld9103(String sFeld)
    {
        sFeld9103_ = sFeld;
    }

    public void setFeld9106(String sFeld)
    {
        sFeld9106_ = sFeld;
    }

    public void setFeld9111(String sFeld)
    {
        sFeld9111_ = sFeld;
    }

    public void setFeld9212(String sFeld)
    {
        sFeld9212_ = sFeld;
    }

    public void setFeld9222(String sFeld)
    {
        sFeld9222_ = sFeld;
    }
}
