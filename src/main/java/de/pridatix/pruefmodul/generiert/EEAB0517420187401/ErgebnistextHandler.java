/*
 * Checks the text results of an observation against the section chosen by Caption_cdHandler and
 * the parameter name held in m_sParameter. For each known parameter, each allowed text value ORs
 * its own bit into a field for that parameter, so repeated entries accumulate rather than
 * overwrite. A value outside the allowed list adds DMP-003 with the value and the parameter name.
 * A parameter name not known in its section adds DMP-007 with getParameterTyp() and the name.
 * m_bErgebnis is set before any check, so it is true even when the value is rejected.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler
{
	protected ErgebnistextHandler(String sBaum) throws XPMException
	{
		super(sBaum);
	}

    @Override
    public void init() throws XPMException {
    }

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			// The comparisons below use String.equals, so they are exact and case-sensitive: "ja"
			// or a value with a trailing space is reported as DMP-003.
			String sWert = m_Element.getAttributeValue("V");
			m_bErgebnis = true;

			// Sections 3 and 4 and unknown section numbers have no case here, so text results in
			// them pass without any message.
			switch (m_nAbschnitt)
			{
				case cABSCHNITT_ADMINISTRATIVEDATEN :	// Administrative Daten
						// The parameter name decides which field is updated. A name not matched
						// within this section ends in the DMP-007 branch, even if the same name is
						// valid in another section.
						if (m_sParameter.equals("Einschreibung wegen"))
						{
							// Enrolment reasons use one bit each, from 0x01 to 0x10, and several
							// results combine: KHK followed by COPD leaves m_nEinschreibungWegen
							// at 0x11.
							if      (sWert.equals("KHK"))                         m_nEinschreibungWegen |= 0x01;
							else if (sWert.equals("Diabetes mellitus Typ 1"))     m_nEinschreibungWegen |= 0x02;
							else if (sWert.equals("Diabetes mellitus Typ 2"))     m_nEinschreibungWegen |= 0x04;
							else if (sWert.equals("Asthma bronchiale"))           m_nEinschreibungWegen |= 0x08;
							else if (sWert.equals("COPD"))                        m_nEinschreibungWegen |= 0x10;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
						{
							// Ja and Nein set separate bits rather than a boolean. A document that
							// gives both leaves 0x03, and one that gives neither leaves the field
							// untouched by this handler.
							if      (sWert.equals("Ja"))                          m_nModulTeilnahme |= 0x01;
							else if (sWert.equals("Nein"))                        m_nModulTeilnahme |= 0x02;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else
							m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
						break;

				case cABSCHNITT_ANAMNESE :	// Anamnese- und Befunddaten
						if (m_sParameter.equals("Raucher"))
						{
							// This is the same Ja/Nein bit pair: Ja sets 0x01 and Nein sets 0x02
							// in m_nRaucher.
							if      (sWert.equals("Ja"))                               m_nRaucher |= 0x01;
							else if (sWert.equals("Nein"))                             m_nRaucher |= 0x02;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Begleiterkrankungen"))
						{
							// No value here sets bit 0x020; the list goes from AVK at 0x010 to
							// Chronische Herzinsuffizienz at 0x040. "Keine der genannten
							// Erkrankungen" has its own bit 0x200, so given together with KHK it
							// yields 0x208.
							if      (sWert.equals("Arterielle Hypertonie"))            m_nBegleiterkrankungen |= 0x001;
							else if (sWert.equals("Fettstoffwechselstörung"))          m_nBegleiterkrankungen |= 0x002;
							else if (sWert.equals("Diabetes mellitus"))                m_nBegleiterkrankungen |= 0x004;
							else if (sWert.equals("KHK"))                              m_nBegleiterkrankungen |= 0x008;
							else if (sWert.equals("AVK"))                              m_nBegleiterkrankungen |= 0x010;
							else if (sWert.equals("Chronische Herzinsuffizienz"))      m_nBegleiterkrankungen |= 0x040;
							else if (sWert.equals("Asthma bronchiale"))                m_nBegleiterkrankungen |= 0x080;
							else if (sWert.equals("COPD"))                             m_nBegleiterkrankungen |= 0x100;
							else if (sWert.equals("Keine der genannten Erkrankungen")) m_nBegleiterkrankungen |= 0x200;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Häufigkeit von Asthma-Symptomen"))
						{
							// Each frequency level gets its own bit, so more than one result
							// leaves more than one bit set: Keine and "bis zu 2mal wöchentlich"
							// give 0x06.
							if      (sWert.equals("Häufiger als 2mal wöchentlich"))   m_nHaeufigkeitSymptome |= 0x01;
							else if (sWert.equals("bis zu 2mal wöchentlich"))         m_nHaeufigkeitSymptome |= 0x02;
							else if (sWert.equals("Keine"))                           m_nHaeufigkeitSymptome |= 0x04;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Aktueller Peak-Flow-Wert"))
						{
							// Only the text "Nicht durchgeführt" is accepted here. A measured peak
							// flow arrives as a numeric result and is parsed into m_nPeakflow by
							// ErgebniswertHandler.
							if      (sWert.equals("Nicht durchgeführt"))              m_bPeakflowNichtDurchgefuehrt = true;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else
							m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
						break;

				case cABSCHNITT_MEDIKATION :	// Medikamente
						// The four drug-class parameters below share one value coding, each in its
						// own field: Bei Bedarf 0x01, Dauermedikation 0x02, Keine 0x04,
						// Kontraindikation 0x08.
						if (m_sParameter.equals("Inhalative Glukokortikosteroide"))
						{
							if      (sWert.equals("Bei Bedarf"))                      m_nInhalGluko  |= 0x01;
							else if (sWert.equals("Dauermedikation"))                 m_nInhalGluko  |= 0x02;
							else if (sWert.equals("Keine"))                           m_nInhalGluko  |= 0x04;
							else if (sWert.equals("Kontraindikation"))                m_nInhalGluko  |= 0x08;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Inhalative lang wirksame Beta-2-Sympathomimetika"))
						{
							if      (sWert.equals("Bei Bedarf"))                      m_nInhalLang  |= 0x01;
							else if (sWert.equals("Dauermedikation"))                 m_nInhalLang  |= 0x02;
							else if (sWert.equals("Keine"))                           m_nInhalLang  |= 0x04;
							else if (sWert.equals("Kontraindikation"))                m_nInhalLang  |= 0x08;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Kurz wirksame inhalative Beta-2-Sympathomimetika"))
						{
							if      (sWert.equals("Bei Bedarf"))                      m_nBeta2  |= 0x01;
							else if (sWert.equals("Dauermedikation"))                 m_nBeta2  |= 0x02;
							else if (sWert.equals("Keine"))                           m_nBeta2  |= 0x04;
							else if (sWert.equals("Kontraindikation"))                m_nBeta2  |= 0x08;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Systemische Glukokortikosteroide"))
						{
							if      (sWert.equals("Bei Bedarf"))                      m_nSysGluko  |= 0x01;
							else if (sWert.equals("Dauermedikation"))                 m_nSysGluko  |= 0x02;
							else if (sWert.equals("Keine"))                           m_nSysGluko  |= 0x04;
							else if (sWert.equals("Kontraindikation"))                m_nSysGluko  |= 0x08;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Sonstige asthmaspezifische Medikation"))
						{
							// Here Nein takes 0x01 instead of Keine, and the two named kinds of
							// medication follow at 0x02 and 0x04.
							if      (sWert.equals("Nein"))                              m_nSonstMedikation  |= 0x01;
							else if (sWert.equals("Leukotrien-Rezeptor-Antagonisten"))  m_nSonstMedikation  |= 0x02;
							else if (sWert.equals("Andere"))                            m_nSonstMedikation  |= 0x04;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Inhalationstechnik überprüft"))
						{
							if      (sWert.equals("Ja"))                              m_nTechnikUeberprueft  |= 0x01;
							else if (sWert.equals("Nein"))                            m_nTechnikUeberprueft  |= 0x02;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else
							m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
						break;

				case cABSCHNITT_SCHULUNGEN :	// Schulung
						if (m_sParameter.equals("Empfohlene Schulung wahrgenommen"))
						{
							// Each of the four answers maps to its own bit from 0x01 to 0x08 in
							// m_nSchulungWahrgenommen. The answers must match exactly, including
							// the long last one.
							if      (sWert.equals("Ja"))                                            m_nSchulungWahrgenommen  |= 0x01;
							else if (sWert.equals("Nein"))                                          m_nSchulungWahrgenommen  |= 0x02;
							else if (sWert.equals("War aktuell nicht möglich"))                     m_nSchulungWahrgenommen  |= 0x04;
							else if (sWert.equals("Bei letzter Dokumentation keine Schulung empfohlen")) m_nSchulungWahrgenommen |= 0x08;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Asthma-Schulung empfohlen (bei aktueller Dokumentation)"))
						{
							if      (sWert.equals("Ja"))                                            m_nSchulungEmpfohlen  |= 0x01;
							else if (sWert.equals("Nein"))                                          m_nSchulungEmpfohlen  |= 0x02;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else
							m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
						break;

				case cABSCHNITT_BEHANDLUNGSPLAN :	// Behandlungsplanung
						if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote der Krankenkasse"))
						{
							// Several offers can be wanted at once, so their bits combine:
							// Tabakverzicht and Körperliches Training give 0x05.
							if      (sWert.equals("Tabakverzicht"))                                m_nInformationsangebote  |= 0x01;
							else if (sWert.equals("Ernährungsberatung"))                           m_nInformationsangebote  |= 0x02;
							else if (sWert.equals("Körperliches Training"))                        m_nInformationsangebote  |= 0x04;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Dokumentationsintervall"))
						{
							// If both interval values appear, m_nIntervall becomes 0x03.
							if      (sWert.equals("Quartalsweise"))                                m_nIntervall  |= 0x01;
							else if (sWert.equals("Jedes zweite Quartal"))                         m_nIntervall  |= 0x02;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Schriftlicher Selbstmanagementplan"))
						{
							// Beside Ja and Nein, "Nicht durchführbar" is a third accepted answer
							// with bit 0x04.
							if      (sWert.equals("Ja"))                                           m_nSelbstmanagement  |= 0x01;
							else if (sWert.equals("Nein"))                                         m_nSelbstmanagement  |= 0x02;
							else if (sWert.equals("Nicht durchführbar"))                           m_nSelbstmanagement  |= 0x04;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else if (m_sParameter.equals("Asthmabezogene Über- bzw. Einweisung veranlasst"))
						{
							if      (sWert.equals("Ja"))                                           m_nWeisungVeranlasst  |= 0x01;
							else if (sWert.equals("Nein"))                                         m_nWeisungVeranlasst  |= 0x02;
							else
								m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
						}
						else
							m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
						break;
			}
		}
		catch (Exception ex)
		{
			// Any exception during the check is handed to catchException with the handler name and
			// the stage "Prüfung". Bits that were ORed in before the exception stay set.
			catchException(ex, "ErgebnistextHandler", "Prüfung");
		}
	}

}
