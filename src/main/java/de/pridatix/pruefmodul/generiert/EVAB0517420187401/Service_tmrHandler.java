package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Klasse für den Eventhandler, der das Datum der Unterschrift prüft
 * 
 */
public class Service_tmrHandler extends Clinical_document_headerHandler
{
	protected Service_tmrHandler (String name) throws XPMException
	{
		// m_bStartEvent is not set here, so it keeps the inherited value.
		super(name);
	}

	/*************************************************************************************************
	 * Start des Prüfvorgangs
	 *************************************************************************************************/
	public void elementStart() throws XPMException
	{
	}


	/*************************************************************************************************
	 * Ende des Prüfvorgangs
	 *************************************************************************************************/
	public void elementEnde() throws XPMException
	{
		try
		{
			// Prüft das Datum auf dass Format YYYY-MM-DD und das das Datum nicht in der Zukunft liegt
			m_SciphoxFormat.setLenient(true);

			try
			{
				// Stores the raw signature date. PatientHandler reads m_sServiceTmr as the
				// reference date for the patient's age.
				m_sServiceTmr = m_Element.getAttributeValue("V");
				// An empty value raises no message and leaves m_dateUnterschrift unchanged.
				if (m_sServiceTmr.length() > 0)
				{
					// Lenient parsing, so for example "2001-02-30" is accepted as 2001-03-02.
					m_dateUnterschrift = m_SciphoxFormat.parse(m_sServiceTmr);
					Date dateCurrent = Calendar.getInstance().getTime();

					// Prüfen, ob das Unterschriftsdatum in der Zukunft liegt. Ist die Datumsprüfung
					// deaktiviert, wird die DMP-001 unterdrückt
					if (m_dateUnterschrift.after(dateCurrent) && !isDateTestDeactivated)
					{
						 // isDateTestDeactivated is taken from the data-pool key
						 // "deactivateDateTest" in XPMEventHandler.elementStart.
						 m_MeldungPool.addMeldung("DMP-001", "Unterschriftsdatum"); // liegt in der Zukunft
					}
				}
			}

			catch (ParseException pe)
			{
				// Cleared on a parse error, so the age check in PatientHandler (length >= 10) is
				// skipped.
				m_sServiceTmr = "";

				// Störung in den Basisdaten: Datum nicht interpretierbar oder fehlerhaft dargestellt
				m_MeldungPool.addMeldung("DMP-036", "Unterschriftsdatum");
			}

			// Returns m_SciphoxFormat to non-lenient mode for its later users.
			m_SciphoxFormat.setLenient(false);
		}

		catch (Exception e)
		{
			catchException(e, "Service_tmrHandler", "Prüfung");
		}
	}

	/**
	 * Initialisiere den Eventhandler, wird bei Start des Prüfvorgangs einmalig durchgefuehrt
	 * 
	 * @throws XPMException 		
	 */
	public void init() throws XPMException
	{
	}
}
// -- Ende der Klasse ------------------------------------------------------------------------------------
