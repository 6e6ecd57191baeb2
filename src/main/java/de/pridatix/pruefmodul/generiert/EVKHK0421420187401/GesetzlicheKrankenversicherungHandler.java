package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

/**
 * Klasse GesetzlicheKrankenversicherungHandler
 * 
 */

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

    /**
     * Konstruktor fuer einen GesetzlicheKrankenversicherungHandler.
     * 
     * @param sXPath
     *            String mit Inhalt des Element
     */

    protected GesetzlicheKrankenversicherungHandler(final String sXPath) throws XPMException {
	super(sXPath);
    }

    /**
     * Methode wird kalt, wenn das Element GesetzlicheKrankenversicherung eroeffnet wird.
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
     * Methode wird warm, wenn das Element GesetzlicheKrankenversicherung geschlossen wird.
     * <p>
     * Es werden die Kassendaten auf Richtigkeit geprueft.
     * 
     * 
     * @throws XPMException
     *             Alle Ausnahmefehler.
     */

    @Override
    public void elementEnde() throws XPMException {
	try {

	    String sKostentraegerkennung = m_Element.getChildAttributeValue(
		    "Kostentraegerkennung", "V");
	    String sKostentraegerAbrechnungsbereich = m_Element.getChildAttributeValue(
		    "KostentraegerAbrechnungsbereich", "V");
	    String sVersicherungsschutzEnde = m_Element.getChildAttributeValue(
		    "VersicherungsschutzEnde", "V");
	    String sVersichertennummer = m_Element.getChildAttributeValue("Versichertennummer",
		    "V");
	    String sEinlesedatum = m_Element.getChildAttributeValue("Einlesedatum", "V");

	    // -- Pruefen, das Einlesedatum nicht im Futur liegt
	    if (DatumLiegtInZukunft(sEinlesedatum) && !isDateTestDeactivated)
		m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");

	    // ---- Versichertennummer pruefen, wenn kein A-Satz
	    if (!m_bASatz && sVersichertennummer.length() > 1) {
		// Starts at index 1, so the first character may be anything. At most one DMP-057 is added
		// however many positions fail. Numbers of length 0 or 1 are not checked.
		for (int i = 1; i < sVersichertennummer.length(); i++) {
		    if (("0123456789".indexOf(sVersichertennummer.charAt(i)) == -1)) {
			// Die i-te Stelle der Versichertennummer ist keine Ziffer
			m_MeldungPool.addMeldung("DMP-057");
			break; // Ab der zweiten Stelle der Versichertennummer soll nur Ziffer
			// vorhanden sein
		    }
		}
	    }

	    // ---- Kassen-namen und KTAB-namen ggf. ermitteln
	    FehlerListe.addParameter("KASSE_NR", sKostentraegerkennung);
	    // With no carrier record, DMP-039 is raised and the KTAB, IK and DMP-040 checks are all
	    // skipped.
	    SatzKTS satzKTS = KTStamm.getKTSSatz(sKostentraegerkennung);
	    if (satzKTS == null) {
		m_MeldungPool.addMeldung("DMP-039", sKostentraegerkennung);
	    } else {
		if (!m_bASatz) {
		    // A null name means the billing area is unknown for this carrier. This is checked only
		    // when there is no A-Satz.
		    String sFusionierterKTABname = satzKTS.getKTABNameNachFusion(sKostentraegerAbrechnungsbereich);
		    if (sFusionierterKTABname == null) {
			m_MeldungPool.addMeldung("DMP-048", sKostentraegerAbrechnungsbereich, sKostentraegerkennung); // KTAB Name
											// fehlt
		    }
		}
	    }

	    IK ik = null;
	    if (satzKTS != null)
		ik = satzKTS.getIK(sKostentraegerkennung);

	    // DMP-040 needs both an IK and a parsed header date. Without a header date no validity
	    // check happens.
	    if ((ik != null) && (m_dateKopf != null)) {
		Quartal dIK_GueltigkeitsBeginn = ik.getGueltigkeitsBeginn();
		Quartal dIK_GueltigkeitsEnde = ik.getGueltigkeitsEnde();

		Quartal dKT_GueltigkeitsEnde = satzKTS.getGueltigkeitsEnde();
		// A successor carrier excuses an expired carrier period only when the IK has no bounds of
		// its own. An IK whose own period excludes the header date is reported regardless.
		SatzKTS KNachfolger = satzKTS.getAufnehmenderKT();

		// DMP-040: Kasse am Dokudatum nicht gueltig und ist nicht nachgefolgt von anderer Kasse
		if ((dIK_GueltigkeitsBeginn != null && dIK_GueltigkeitsBeginn.compareTo(m_dateKopf) == 1)
			|| (dIK_GueltigkeitsEnde != null && dIK_GueltigkeitsEnde.compareTo(m_dateKopf) == -1)
			|| (dIK_GueltigkeitsBeginn == null && dIK_GueltigkeitsEnde == null
				&& dKT_GueltigkeitsEnde != null && dKT_GueltigkeitsEnde
					.compareTo(m_dateKopf) < 0 && KNachfolger == null)) {
		    m_MeldungPool.addMeldung("DMP-040", sKostentraegerkennung);
		}
	    }

	    // Both dates are read as year at positions 0-3 and month at positions 5-6. Coverage ending
	    // in month 1 and a service date in month 5 of the same year give 13-17 = -4, which raises
	    // DMP-053. Results of -1 to -3 raise DMP-052, and 0 or more raise nothing. Strings shorter
	    // than seven characters throw StringIndexOutOfBoundsException, which reaches the outer
	    // catch rather than the inner one.
	    if (!sVersicherungsschutzEnde.equals("") && !m_sServiceTmr.equals("")) {
		// Pruefen, ob die Dokumentation mehr als 3 Monate nach dem Versichertenschutzende
		// stattfindet

		try {
		    // Abstand in Monaten berechnen
		    int MonateServiceTmr = Integer
			    .parseInt(sVersicherungsschutzEnde.substring(0, 4))
			    * 12
			    + Integer.parseInt(sVersicherungsschutzEnde.substring(5, 7))
			    - (Integer.parseInt(m_sServiceTmr.substring(0, 4))
				    * 12 + Integer.parseInt(m_sServiceTmr.substring(5, 7)));

		    if (MonateServiceTmr < -3)
			m_MeldungPool.addMeldung("DMP-053");
		    else {
			// Pruefen, ob Versichertenschutzende ueberschritten ist
			if (MonateServiceTmr < 0)
			    m_MeldungPool.addMeldung("DMP-052");
		    }
		} catch (NumberFormatException ex) {
		    // nicht numerische Datumsangaben werden hier nicht gemeldet
		}
	    }
	    // Pruefen, ob das Servicequartal vor dem Einlesedatum liegt
	    if (!sEinlesedatum.equals("") && !m_sServiceTmr.equals("")) {
		if (datumBevor(m_sServiceTmr, sEinlesedatum))
		    m_MeldungPool.addMeldung("DMP-054");
	    }

	    // -- Pflichtfelder nur wenn kein A-Satz
	    if (!m_bASatz) {
		// Each of the two fields gives at most one message. Null or empty raises DMP-002, a length
		// other than 2 raises DMP-082, and a code missing from its table raises DMP-101.
		String sDMPKennzeichen = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
		if (sDMPKennzeichen == null || sDMPKennzeichen.isEmpty())
		    m_MeldungPool.addMeldung("DMP-002", "DMP_Kennzeichnung");
		else {
		    // DMP-082: es muessen 2 Stellen sein.
		    if (sDMPKennzeichen.length() != 2)
			m_MeldungPool.addMeldung("DMP-082", "DMP_Kennzeichnung");
		    else {
			// DMP-101: Prüfe, ob DMP-Kennzeichnung erlaubt ist
			if (DMPTabelle.getKey(sDMPKennzeichen) == null) {
			    m_MeldungPool.addMeldung("DMP-101", sDMPKennzeichen, "DMP_Kennzeichnung");
			}
		    }
		}

		String sBesPersengruppe = m_Element
			.getChildAttributeValue("BesonderePersonengruppe", "V");
		if (sBesPersengruppe == null || sBesPersengruppe.isEmpty())
		    m_MeldungPool.addMeldung("DMP-002", "BesonderePersonengruppe");
		else {
		    // DMP-082: es muessen 2 Stellen sein.
		    if (sBesPersengruppe.length() != 2)
			m_MeldungPool.addMeldung("DMP-082", "BesonderePersonengruppe");
		    else {
			// DMP-101: Prüfe, ob BesonderePersonengruppe erlaubt ist
			if (PersonenGruppeTabelle.getKey(sBesPersengruppe) == null) {
			    m_MeldungPool.addMeldung("DMP-101", sBesPersengruppe,
				    "BesonderePersonengruppe");
			}
		    }
		}
	    }
	    // DMP-100: Prüfe, ob WOP-Kennzeichnung erlaubt ist (fuer alle wenn vorhanden)
	    String sWOPKennzeichnung = m_Element.getChildAttributeValue("WOP", "V");
	    // WOP is checked with or without an A-Satz. Empty counts as absent, and there is no length
	    // check.
	    if (!sWOPKennzeichnung.isEmpty())
	    {
		if (WOPTabelle.getKey(sWOPKennzeichnung) == null) {
		    m_MeldungPool.addMeldung("DMP-100", sWOPKennzeichnung, "WOP");
		}
	    }

	    // DMP-075: Krankenhaus-IK, BSNR und LANR sind gleichzeitig angegeben
	    if (m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null) {
		// Sees only the provider ids already stored when this element closes. Those are set by
		// IdHandler and Krankenhaus_IKHandler.
		m_MeldungPool.addMeldung("DMP-075");
	    }

	} catch (Exception e) {
	    catchException(e, "GesetzlicheKrankenversicherungHandler", "Pr\u00FCfung");
	}
    }

    /**
     * Init Funktion.
     * <p>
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
