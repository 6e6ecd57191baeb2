/*
 * Serializable holder with the public fields m_sGNR and m_sLANR and five int fields. All start at
 * null or 0 and are accessed directly.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import java.io.Serializable;

public final class GNRInfo implements Serializable
{
    private static final long serialVersionUID = 200L;
    public String  m_sGNR        = null;
    public String  m_sLANR       = null;
    public int     m_nVorQuartal = 0;
    public int     m_nSatz0101   = 0;
    public int     m_nSatz0102   = 0;
    public int     m_nSatz0103   = 0;
    public int     m_nSatz0104   = 0;

}
