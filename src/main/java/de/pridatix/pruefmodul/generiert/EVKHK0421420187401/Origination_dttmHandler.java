package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Klasse Origination_dttm
 * 
 */

public class Origination_dttmHandler extends Clinical_document_headerHandler {

    protected Origination_dttmHandler(final String sXPath) throws XPMException {
	super(sXPath);
    }

    /**
     * Methode wird kalt, wenn das Element Origination_dttm eroeffnet wird.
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
     * Methode wird warm, wenn das Element Origination_dttm geschlossen wird. Dabei werden die Daten
     * in die entsprechenden Speichervariablen uebernommen.
     * 
     * @throws XPMException
     *             Alle Ausnahmefehler
     */

    @Override
    public void elementEnde() throws XPMException {
	try {
	    m_sDokdatum = m_Element.getAttributeValue("V");
	    // DMP-001: liegt das Kopfdatum nach dem aktuellen Datum
	    if (m_sDokdatum.length() > 0) {
		// Lenient parsing rolls out-of-range fields over, so month 13 becomes month 1 of the next
		// year. DMP-036 therefore appears only for text that cannot be parsed at all.
		m_SciphoxFormat.setLenient(true);
		try {
		    // Assigned only on a successful parse. An empty or unparsable date leaves m_dateKopf
		    // as it was, which matters for the DMP-040 check.
		    m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
		    Date date = Calendar.getInstance().getTime(); // aktuelles Datum

		    // Compared with the current moment, including the time of day. isDateTestDeactivated
		    // suppresses DMP-001 but not DMP-036.
		    if (m_dateKopf.after(date)) {
			if (!isDateTestDeactivated)
			    m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
		    }
		} catch (ParseException ex) {
		    // DMP-036: Fehlerhaft gebildetes Datum
		    m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
		}

		// Runs after both the successful path and the DMP-036 path, so later users of
		// m_SciphoxFormat parse strictly again.
		m_SciphoxFormat.setLenient(false);
	    }
	} catch (Exception e) {
	    catchException(e, "Origination_dttmHandler", "Pr\u00FCfung");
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
