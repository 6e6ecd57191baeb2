/*
 * Stand-in for the KBV crypto module (de.pridatix.xkm), a separate product that is not available.
 * Written from its callers (assistant.XKMThread, com.dalmeto.kbvmodule.xkm.XKMRunner).
 */
package de.pridatix.xkm;

/**
 * Fehler des Kryptomoduls mit Returncode: 1 fehlerhafte Parameter, 2 Schlüsselfehler,
 * 3 Fehler beim Lesen, Schreiben oder Ver-/Entschlüsseln.
 */
public class XKMException extends Exception
{
    private static final long serialVersionUID = 1L;

    public static final int cPARAMETER = 1;
    public static final int cSCHLUESSEL = 2;
    public static final int cINTERN = 3;

    private final int nCode_;

    public XKMException(String sMessage, int nCode)
    {
        super(sMessage);
        nCode_ = nCode;
    }

    public int getCode()
    {
        return nCode_;
    }
}
