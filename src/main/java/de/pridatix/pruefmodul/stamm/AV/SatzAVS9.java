package de.pridatix.pruefmodul.stamm.AV;

import java.io.Serializable;

/**
 * Endesatz AVS9 der AV-Stammdatei; keines seiner Felder wird gelesen.
 */
public class SatzAVS9 implements Serializable
{
    private static final long serialVersionUID = 207L;
}
