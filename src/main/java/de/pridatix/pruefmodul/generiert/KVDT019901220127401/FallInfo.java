/*
 * Serializable holder of two String and four int public fields, starting at null and 0. Callers
 * read and write them directly.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import java.io.Serializable;

public final class FallInfo implements Serializable
{
    private static final long serialVersionUID = 200L;
    public String  m_sVKNR        = null;
    public String  m_sKTAB        = null;
    public int     m_nMStatus     = 0;
    public int     m_nFStatus     = 0;
    public int     m_nRStatus     = 0;
    public int     m_nVorQuartal  = 0;

}
