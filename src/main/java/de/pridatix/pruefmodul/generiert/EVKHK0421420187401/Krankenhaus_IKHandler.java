package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handelt das Element Krankenhaus-IK
 * 
 */

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

    protected Krankenhaus_IKHandler(final String sXPath) throws XPMException {
	super(sXPath);
    }

    /**
     * Handelt das Element Krankenhaus-IK
     * <p>
     * 
     * Diese generierte Methode existiert lediglich der Syntax wegen. Dort wo sie benoetigt wird,
     * wurde diese Methode von Hand mit Inhalt gefuellt.
     * 
     * @throws XPMException
     *             Alle Ausnahmefehler
     */

    @Override
    public void elementStart() throws XPMException {
    }

    /**
     * Handelt das Element Krankenhaus IK und uebernimmt den Wert des Attributs EX.
     * <p>
     * 
     * 
     * @throws XPMException
     *             Alle Ausnahmefehler
     */

    @Override
    public void elementEnde() throws XPMException {
	try {
	    // Writes m_sKrankenhausIK, the same field IdHandler fills for a provider id with RT
	    // "Krankenhaus-IK". It is read by the DMP-075 check.
	    m_sKrankenhausIK = m_Element.getAttributeValue("EX");
	} catch (Exception e) {
	    catchException(e, "Krankenhaus_IKHandler", "Pr\u00FCfung");
	}
    }

    /**
     * Init Funktion.
     * <p>
     * 
     * Diese generierte Methode existiert lediglich der Syntax wegen. Dort wo sie benoetigt wird,
     * wurde diese Methode von Hand mit Inhalt gefuellt.
     * 
     * @throws XPMException
     *             Alle Ausnahmefehler.
     */

    @Override
    public void init() throws XPMException {
	// -- Eigener Code wird nach dieser Zeile eingefuegt ...
    }

}
