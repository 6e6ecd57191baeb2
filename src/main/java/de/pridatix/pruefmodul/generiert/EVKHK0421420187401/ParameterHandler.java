package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handelt das Element Parameter
 * 
 */

public class ParameterHandler extends BeobachtungHandler {

    protected ParameterHandler(final String sXPath) throws XPMException {
	super(sXPath);
	m_bStartEvent = true;
    }

    /**
     * Methode wird kalt, wenn das Element Parameter eroeffnet wird.
     * <p>
     * 
     * Ruft die Initialisierung des Handlers auf.
     * 
     * @throws XPMException
     *             Alle Ausnahmefehler
     */

    @Override
    public void elementStart() throws XPMException {
	// Runs on every Parameter opening and reassigns the static XPath strings to the same values.
	init();
    }

    /**
     * Methode wird warm, wenn das Element Parameter geschlossen wird. Abhaengig vom Abschnitt wird
     * der Parameter auf korrekte Form und ggf. Inhalt geprueft.
     * 
     * @throws XPMException
     *             Alle Ausnahmefehler
     */

    @Override
    public void elementEnde() throws XPMException {
	try {
	    // Set to false for a top-level training parameter, so it cannot replace the remembered
	    // sFirstParameter_.
	    boolean bEsIstKeinRohrkrepierer = true;
	    m_sParameter = m_Element.getAttributeValue("DN");
	    // DMP KHK darf nur einfach geschachtelt sein

	    // Schulungsparameter auf oberster Ebene sind nur unter
	    // "Empfohlene Schulung(en) wahrgenommen" zulaessig
	    if (m_Element.getXPath().endsWith("sciphox-ssu/Beobachtungen/Beobachtung/Parameter") &&
		("Hypertonie-Schulung".equals(m_sParameter) || "Diabetes-Schulung".equals(m_sParameter))) {
		// sFirstParameter_ holds the last top-level parameter other than a training before this
		// one, so every training following "Empfohlene Schulung(en) wahrgenommen" is accepted.
		if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
		    m_MeldungPool.addMeldung("KHK-STRUKTUR", m_sParameter);
		}
		bEsIstKeinRohrkrepierer = false;
	    }

	    // A nested parameter is allowed only below "Empfohlene Schulung(en) wahrgenommen" (else
	    // KHK-PAR2), and only as one of the two trainings (else KHK-PAR3). Nested parameters never
	    // update sFirstParameter_.
	    if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {
		if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
		    m_MeldungPool.addMeldung("KHK-PAR2", sFirstParameter_);
		}
		else
		    if (!(m_sParameter.equals("Diabetes-Schulung") || m_sParameter.equals("Hypertonie-Schulung"))) {
			m_MeldungPool.addMeldung("KHK-PAR3", sFirstParameter_, m_sParameter);
		    }
		// A path containing a further Beobachtungen level is one nesting too deep and raises
		// KHK-XMLB.
		if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)
		    m_MeldungPool.addMeldung("KHK-XMLB", m_sParameter);
	    }
	    else {
		/* Falls wahrer Parameter */
		if (bEsIstKeinRohrkrepierer)
		    sFirstParameter_ = m_sParameter;
	    }

	    // Each section has a fixed list of allowed names, and any other name gives KHK-FELD.
	    // Sections without a case, such as 3, are not checked.
	    switch (m_nAbschnitt) {
		case cABSCHNITT_ADMINISTRATIVEDATEN:
		    if (!(m_sParameter.equals("Einschreibung wegen") || m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz")))
			m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
		    break;

		case cABSCHNITT_ANAMNESE:
		    if (!(m_sParameter.equals("K\u00F6rpergr\u00F6\u00DFe")
			|| m_sParameter.equals("K\u00F6rpergewicht") || m_sParameter.equals("Blutdruck systolisch")
			|| m_sParameter.equals("Blutdruck diastolisch") || m_sParameter.equals("Raucher")
			|| m_sParameter.equals("Begleiterkrankungen") || m_sParameter.equals("Angina pectoris")
			|| m_sParameter.equals("Serum-Elektrolyte") || m_sParameter.equals("LDL-Cholesterin")))
			m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
		    break;

		case cABSCHNITT_EREIGNISSE:
		    if (!(m_sParameter.equals("Relevante Ereignisse")
			|| m_sParameter.equals("Diagnostische und/oder koronartherapeutische Intervention")
			|| m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation")))
			m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
		    break;

		case cABSCHNITT_MEDIKATION:
		    if (!(m_sParameter.equals("Thrombozytenaggregationshemmer") || m_sParameter.equals("Betablocker")
			|| m_sParameter.equals("ACE-Hemmer") || m_sParameter.equals("HMG-CoA-Reduktase-Hemmer")
			|| m_sParameter.equals("Sonstige Medikation")))
			m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
		    break;

		case cABSCHNITT_SCHULUNGEN:
		    if (!(m_sParameter.equals("Schulung empfohlen (bei aktueller Dokumentation)")
			|| m_sParameter.equals("Empfohlene Schulung(en) wahrgenommen")
			|| m_sParameter.equals("Diabetes-Schulung") || m_sParameter.equals("Hypertonie-Schulung")))
			m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
		    break;

		case cABSCHNITT_BEHANDLUNGSPLAN:
		    if (!(m_sParameter.equals("Vom Patienten gew\u00FCnschte Informationsangebote der Krankenkasse")
			|| m_sParameter.equals("Dokumentationsintervall")
			|| m_sParameter.equals("KHK-bezogene \u00DCberweisung veranlasst")
			|| m_sParameter.equals("KHK-bezogene Einweisung veranlasst")
			|| m_sParameter.equals("Regelm\u00E4\u00DFige Gewichtskontrolle empfohlen?")
			))
			m_MeldungPool.addMeldung("KHK-FELD", m_sParameter);
		    break;
	    }
	} catch (Exception e) {
	    catchException(e, "ParameterHandler", "Pr\u00FCfung");
	}

    }

    protected static String cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    /**
     * c2 is matched as a path suffix, while c3 is matched anywhere in the path.
     */
    protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

    /**
     * Dient der Initialisierung dieses Handlers.
     * <p>
     * 
     * @throws XPMException
     *             Alle Ausnahmefehler.
     */

    @Override
    public void init() throws XPMException {
	cBEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    }

}
