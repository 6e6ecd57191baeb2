package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Klasse ErgebniswertHandler
 * 
 */

public class ErgebniswertHandler extends BeobachtungHandler {

    /**
     * Konstruktor fuer einen ErgebniswertHandler.
     * 
     * @param sXPath
     *            String mit Inhalt des Element
     */

    protected ErgebniswertHandler(final String sXPath) throws XPMException {
	super(sXPath);
    }

    /**
     * Methode wird kalt, wenn das Element Ergebniswert eroeffnet wird.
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
     * Methode wird warm, wenn das Elemement Ergebniswert geschlossen wird. Es wird die Konformitaet
     * des Ergebniswerts ueberprueft.
     * 
     * @throws XPMException
     *             Alle Ausnahmefehler
     */

    @Override
    public void elementEnde() throws XPMException {
	// Any exception from the checks below goes to catchException, which ends this method without
	// running the remaining checks.
	try {
	    String sErgebniswert = m_Element.getAttributeValue("V");
	    // Set before the section switch, so it is true even when the parameter is rejected with
	    // DMP-007.
	    m_bErgebnis = true;
	    // Result values are checked only in sections 2 and 4. Every other section reports DMP-007
	    // for any parameter.
	    switch (m_nAbschnitt) {

		case cABSCHNITT_ANAMNESE:
		    FehlerListe.newGroup("Anamnese- und Befunddaten");
		    // Formular konforme Pruefungen werden durchgefuehrt
		    if (m_sParameter.equals("K\u00F6rpergr\u00F6\u00DFe")) {
			m_sKoerpergroesse = sErgebniswert;
			m_dKoerpergroesse = getDouble(sErgebniswert, "K\u00F6rpergr\u00F6\u00DFe");
			m_bKoerpergroesse = true;
			String sEinheit = m_Element.getAttributeValue("U");
			// An empty unit is accepted. Only a non-empty unit other than "m" gives DMP-043.
			// Weight and both blood pressures follow the same rule with "kg" and "mmHg".
			if (!sEinheit.equals("")) {
			    if (!sEinheit.equals("m"))
				m_MeldungPool
					.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
						"K\u00F6rpergr\u00F6\u00DFe");
			}
		    } else if (m_sParameter.equals("K\u00F6rpergewicht")) {
			m_nKoerpergewicht = getInt(sErgebniswert, "K\u00F6rpergewicht");
			m_bKoerpergewicht = true;
			String sEinheit = m_Element.getAttributeValue("U");
			if (!sEinheit.equals("")) {
			    if (!sEinheit.equals("kg"))
				m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
					"K\u00F6rpergewicht");
			}
		    } else if (m_sParameter.equals("Blutdruck systolisch")) {
			m_sBlutdruckSystolisch = sErgebniswert;
			m_nBlutdruckSystolisch = getInt(sErgebniswert, "Blutdruck systolisch");
			m_bBlutdruckSystolisch = true;
			String sEinheit = m_Element.getAttributeValue("U");
			if (!sEinheit.equals("")) {
			    if (!sEinheit.equals("mmHg"))
				m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
					"Blutdruck systolisch");
			}
		    } else if (m_sParameter.equals("Blutdruck diastolisch")) {
			m_sBlutdruckDiastolisch = sErgebniswert;
			m_nBlutdruckDiastolisch = getInt(sErgebniswert, "Blutdruck diastolisch");
			m_bBlutdruckDiastolisch = true;
			String sEinheit = m_Element.getAttributeValue("U");
			if (!sEinheit.equals("")) {
			    if (!sEinheit.equals("mmHg"))
				m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
					"Blutdruck diastolisch");
			}
		    } else if (m_sParameter.equals("LDL-Cholesterin")) {

			// The unit decides which range applies. A unit outside the three listed is reported
			// with DMP-003, which names the value and the parameter.
			String sEinheit = m_Element.getAttributeValue("U");
			Double dLDLCholesterin = getDouble(sErgebniswert, "LDL-Cholesterin");

			// Wertebereich prüfen
			if (sEinheit.equals("mmol/l")) {
			    // Bit 1 marks mmol/l, bit 2 "nicht bestimmt" and bit 4 mg/dl. OR keeps the bits of
			    // earlier LDL entries, so one mmol/l and one mg/dl entry give 5. For mmol/l, "3.4"
			    // passes, while "3" or "3.45" gives DMP-081. Values outside 0..25.9 give DMP-076.
			    m_nLDLCholesterin = m_nLDLCholesterin | 1;
			    // Formel kontrolle, 1 Nachkommastelle ?
			    if (getNumberOfDecimalPlaces(sErgebniswert, '.') != 1)
				m_MeldungPool.addMeldung("DMP-081");

			    // falls kleiner 0 oder groesser 25,9 mmol/l Hinweis ausgeben
			    if ((dLDLCholesterin < 0) || (dLDLCholesterin > 25.9))
				m_MeldungPool.addMeldung("DMP-076");

			} else if (sEinheit.equals("nicht bestimmt")) {
			    m_nLDLCholesterin = m_nLDLCholesterin | 2;

			} else if (sEinheit.equals("mg/dl")) {
			    // For mg/dl the value is read again as an integer. The range 0..999 is inclusive.
			    int dLDLCholesterin_alt = getInt(sErgebniswert, "LDL-Cholesterin");
			    m_nLDLCholesterin = m_nLDLCholesterin | 4;
			    // falls kleiner 0 oder groesser 999 mg/dl Hinweis ausgeben
			    if ((dLDLCholesterin_alt < 0) || (dLDLCholesterin_alt > 999))
				m_MeldungPool.addMeldung("DMP-079");
			}

			else
			    m_MeldungPool.addMeldung("DMP-003", sErgebniswert, m_sParameter);
		    } else
			m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
		    break;


		case cABSCHNITT_EREIGNISSE:
		    FehlerListe.newGroup("Relevante Ereignisse");
		    // Formular konforme Pruefungen werden durchgefuehrt
		    if (m_sParameter
			    .equals("Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation")) {
			// The count is accepted only in a follow-up documentation; otherwise DMP-038 is
			// raised. Unlike section 2, the unit must be exactly "Anzahl", so an empty unit also
			// gives DMP-043.
			if (m_bFolgeDoku) {
			    m_nStationaereBehandlungen = getInt(sErgebniswert, m_sParameter);
			    m_bStationaereBehandlungen = true;
			    String sEinheit = m_Element.getAttributeValue("U");
			    if (!sEinheit.equals("Anzahl"))
				m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"),
					"Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen KHK seit der letzten Dokumentation");
			} else
			    m_MeldungPool.addMeldung("DMP-038", m_sParameter);
		    } else
			m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
		    break;

		default:
		    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
	    }
	} catch (Exception e) {
	    catchException(e, "ErgebniswertHandler", "Pr\u00FCfung");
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
