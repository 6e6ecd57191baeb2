package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse ID
 * 
 */

public class IdHandler extends LeveloneHandler {

    protected IdHandler(final String sXPath) throws XPMException {
	super(sXPath);
    }

    /**
     * Methode wird kalt, wenn das Element ID eroeffnet wird.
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
     * Methode wird warm, wenn das Elemement ID geschlossen wird.
     * <p>
     * 
     * Je nachdem um welche ID es sich handelt wird die Konformitaet aller Daten welche mit dieser
     * ID der konkreten Bedeutung zugeordnet werden bestimmt.
     * 
     * @throws XPMException
     *             Alle Ausnahmefehler
     */

    @Override
    public void elementEnde() throws XPMException {
	try {
	    // Only ids under the document header are evaluated. The path suffix decides which fields
	    // are filled, and any other id element is ignored.
	    if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) {
		if (m_Element.getXPath().endsWith("provider/person/id")) {
		    // RT selects the target field for EX. Provider ids with any other RT value are
		    // ignored.
		    m_sValue = m_Element.getAttributeValue("RT");
		    if (m_sValue.equals("LANR"))
			m_sProviderIdLANR = m_Element.getAttributeValue("EX");
		    else if (m_sValue.equals("BSNR"))
			m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
		    else if (m_sValue.equals("Krankenhaus-IK"))
			m_sKrankenhausIK = m_Element.getAttributeValue("EX");
		} else if (m_Element.getXPath().endsWith("patient/person/id")) {
		    // For the patient both EX and RT are kept. For the document id only RT is kept.
		    m_sPatientIdEX = m_Element.getAttributeValue("EX");
		    m_sPatientId = m_Element.getAttributeValue("RT");
		} else if (m_Element.getXPath().endsWith("clinical_document_header/id")) {
		    m_sId = m_Element.getAttributeValue("RT");
		}
	    }
	} catch (Exception e) {
	    catchException(e, "IdHandler", "Pr\u00FCfung");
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
