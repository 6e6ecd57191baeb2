/*
 * Checks the text answer of one observation element (its "V" attribute) when the element ends,
 * using the current section number (m_nAbschnitt) and parameter name (m_sParameter) held by the
 * BeobachtungHandler base. For each known parameter, each accepted answer sets its own bit in an
 * integer mask for that parameter, so several answers to the same parameter add up by OR. An
 * answer outside the list is recorded as BKA-029, and a parameter unknown for the section as
 * BKA-040 with the section title. The masks, m_bErgebnis and the message pool are base-class state
 * shared with other handlers, and m_bFolgeDoku decides which section a few parameters are accepted
 * in.
 */
package de.pridatix.pruefmodul.generiert.BKFD0430420187402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler for text results whose checking is done entirely in elementEnde; elementStart and init
 * are empty.
 */
public class ErgebnistextHandler extends BeobachtungHandler
{
	/**
	 * Hands the element name straight to the base constructor and sets up no state of its own.
	 */
	protected ErgebnistextHandler(String name) throws XPMException
	{
		super(name);
	}

	@Override
	public void elementStart() throws XPMException
	{
	}

	@Override
	public void elementEnde() throws XPMException
	{
		// Any exception from the checks below goes to catchException with this handler's name
		// instead of leaving the method; this includes a NullPointerException from equals when the
		// value or the parameter is null.
		try
		{
			// Ergebnis des Elements für die Prüfung lesen
			String sMusterErgebnis = m_Element.getAttributeValue("V");
			

			// es liegt mindestens ein Ergebnis vor
			m_bErgebnis = true;

			// abschnittsabhängige Prüfungen
			switch (m_nAbschnitt)
			{
				case 1: // Einschreibung
				{
					// in Abschnitt 1 ist kein Ergebnistext zulässig
					m_MeldungPool.addMeldung("BKA-051", "Einschreibung", m_sParameter); 
					break;
				}

				case 2: // Anamnese
				{
					// This is the only parameter known in section 2. The break inside the block
					// skips the BKA-040 report below, so every other parameter name falls through
					// to that report.
					if (m_sParameter.equals("Operative Therapie"))
					{
						if (sMusterErgebnis.equals("BET"))
						{
							// Each answer owns one bit: "BET" followed by
							// "Sentinel-Lymphknoten-Biopsie" leaves 1 | 4 = 5, and repeating an
							// answer leaves the mask unchanged.
							m_nOperativeTherapie |= 1;
						}
						else if (sMusterErgebnis.equals("Mastektomie"))
						{
							m_nOperativeTherapie |= 2;
						}
						else if (sMusterErgebnis.equals("Sentinel-Lymphknoten-Biopsie"))
						{
							m_nOperativeTherapie |= 4;
						}
						else if (sMusterErgebnis.equals("Axilläre Lymphonodektomie"))
						{
							m_nOperativeTherapie |= 8;
						}
						else if (sMusterErgebnis.equals("Anderes Vorgehen"))
						{
							m_nOperativeTherapie |= 16;
						}
						else if (sMusterErgebnis.equals("OP geplant"))
						{
							m_nOperativeTherapie |= 32;
						}
						else if (sMusterErgebnis.equals("OP nicht geplant"))
						{
							m_nOperativeTherapie |= 64;
						}
						else
						{
							// An unrecognised answer adds no bit, so the mask keeps its earlier
							// value and only the message is recorded.
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
						break;
					}
			

					
					// Parameter unbekannt
					m_MeldungPool.addMeldung("BKA-040", m_sParameter, 
							"Anamnese und Behandlungsstatus des Primärtumors/kontralateralen Brustkrebses");
					break;
				}
				
				case 3: // Aktueller Befundstatus
				{
					// Section 3 uses one else-if chain, so for each element exactly one parameter
					// branch or the BKA-040 report runs.
					if (m_sParameter.equals("TNM-Klassifizierung"))
					{
						if (sMusterErgebnis.equals("(p) Pathologisch (postoperativ)"))
						{
							m_nTNMKlassifizierung |= 1;
						}
						else if (sMusterErgebnis.equals("(c) Klinisch"))
						{
							m_nTNMKlassifizierung |= 2;
						}
						else if (sMusterErgebnis.equals("(yp) Pathologisch (postoperativ) nach neoadjuvanter Therapie"))
						{
							m_nTNMKlassifizierung |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					// T
					else if (m_sParameter.equals("T"))
					{
						// T answers are matched as exact strings, so "1" is accepted while "1a" or
						// " 1" goes to BKA-029; "X" maps to bit 64.
						if (sMusterErgebnis.equals("Tis"))
						{
							m_npT |= 1;
						}
						else if (sMusterErgebnis.equals("0"))
						{
							m_npT |= 2;
						}
						else if (sMusterErgebnis.equals("1"))
						{
							m_npT |= 4;
						}
						else if (sMusterErgebnis.equals("2"))
						{
							m_npT |= 8;
						}
						else if (sMusterErgebnis.equals("3"))
						{
							m_npT |= 16;
						}
						else if (sMusterErgebnis.equals("4"))
						{
							m_npT |= 32;
						}
						else if (sMusterErgebnis.equals("X"))
						{
							m_npT |= 64;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}
					
					// N
					else if (m_sParameter.equals("N"))
					{
						// N uses the same scheme with five values, but here "0" is bit 1 rather
						// than bit 2 as in the T mask, so a bit's meaning holds only within its
						// own mask.
						if (sMusterErgebnis.equals("0"))
						{
							m_npN |= 1;
						}
						else if (sMusterErgebnis.equals("1"))
						{
							m_npN |= 2;
						}
						else if (sMusterErgebnis.equals("2"))
						{
							m_npN |= 4;
						}
						else if (sMusterErgebnis.equals("3"))
						{
							m_npN |= 8;
						}
						else if (sMusterErgebnis.equals("X"))
						{
							m_npN |= 16;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}
					
					// M
					else if (m_sParameter.equals("M"))
					{
						// M knows only "0" and "1"; unlike T and N, an "X" is reported as BKA-029
						// here.
						if (sMusterErgebnis.equals("0"))
						{
							m_nM |= 1;
						}
						else if (sMusterErgebnis.equals("1"))
						{
							m_nM |= 2;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
						}
					
					
					else if (m_sParameter.equals("Hormonrezeptorstatus Östrogen und/oder Progesteron (gemäß Immunreaktiver Score [IRS])"))
					{
						if (sMusterErgebnis.equals("Positiv"))
						{
							m_nRezeptorstatus |= 1;
						}
						else if (sMusterErgebnis.equals("Negativ"))
						{
							m_nRezeptorstatus |= 2;
						}
						else if (sMusterErgebnis.equals("Unbekannt"))
						{
							m_nRezeptorstatus |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					
					
					// Parameter unbekannt
					else
					{
						m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Aktueller Befundstatus des Primärtumors/kontralateralen Brustkrebses");
					}
					break;
				}		
				
				// Sections 4 and 9 share one parameter list and the same mask fields; only the
				// section title in the BKA-040 message differs, and m_bFolgeDoku picks it.
				case 4: // Behandlung
				case 9: // Behandlungsstatus nach operativer Therapie (Folgedokumentation)
				{
					if (m_sParameter.equals("Aktuelle adjuvante endokrine Therapie"))
					{
						if (sMusterErgebnis.equals("Aromataseinhibitoren"))
						{
							m_nAktuelleAdjuvanteEndokrineTherapie |= 1;
						}
						else if (sMusterErgebnis.equals("Tamoxifen"))
						{
							m_nAktuelleAdjuvanteEndokrineTherapie |= 2;
						}
						else if (sMusterErgebnis.equals("Andere"))
						{
							m_nAktuelleAdjuvanteEndokrineTherapie |= 4;
						}
						else if (sMusterErgebnis.equals("Keine"))
						{
							m_nAktuelleAdjuvanteEndokrineTherapie |= 8;
						}
						else if (sMusterErgebnis.equals("Endokrine Therapie geplant"))
						{
							m_nAktuelleAdjuvanteEndokrineTherapie |= 16;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
						
					}

					else if (m_sParameter.equals("Nebenwirkungen der aktuellen adjuvanten endokrinen Therapie"))
					{
						if (sMusterErgebnis.equals("Nein"))
						{
							m_nNebenwirkungAktuelleAdjuvanteTherapie |= 1;
						}
						else if (sMusterErgebnis.equals("nicht belastend"))
						{
							m_nNebenwirkungAktuelleAdjuvanteTherapie |= 2;
						}
						else if (sMusterErgebnis.equals("mäßig belastend"))
						{
							m_nNebenwirkungAktuelleAdjuvanteTherapie |= 4;
						}
						else if (sMusterErgebnis.equals("stark belastend"))
						{
							m_nNebenwirkungAktuelleAdjuvanteTherapie |= 8;
						}
						else if (sMusterErgebnis.equals("nicht erfragt"))
						{
							m_nNebenwirkungAktuelleAdjuvanteTherapie |= 16;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if ((m_sParameter.equals("Fortführung der adjuvanten endokrinen Therapie")
							|| (m_sParameter.equals("Fortführung der adjuvanten endokrinen Therapie seit der letzten Dokumentation"))))
					{
						if (sMusterErgebnis.equals("Vor dem abgeschlossenen 5. Jahr abgebrochen"))
						{
							m_nFortfuehrungAdjuvanteEndokrineTherapie |= 1;
						}
						else if (sMusterErgebnis.equals("Regulär nach fünf Jahren abgeschlossen"))
						{
							m_nFortfuehrungAdjuvanteEndokrineTherapie |= 2;
						}
						else if (sMusterErgebnis.equals("Aktuell andauernd, seit weniger als 5 Jahren"))
						{
							m_nFortfuehrungAdjuvanteEndokrineTherapie |= 4;
						}
						else if (sMusterErgebnis.equals("Aktuell andauernd, Fortführung über fünf Jahre hinaus"))
						{
							m_nFortfuehrungAdjuvanteEndokrineTherapie |= 8;
						}
						else if (sMusterErgebnis.equals("Keine endokrine Therapie durchgeführt"))
						{
							m_nFortfuehrungAdjuvanteEndokrineTherapie |= 16;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if (m_sParameter.equals("Bei Patientinnen unter adjuvanter Therapie mit Aromataseinhibitoren, " +
							"sofern die Absicht für eine spezifische medikamentöse Therapie einer Osteoporose besteht: DXA-Befund"))
					{
						if (sMusterErgebnis.equals("Auffällig"))
						{
							m_nDXABefund |= 1;
						}
						else if (sMusterErgebnis.equals("Unauffällig"))
						{
							m_nDXABefund |= 2;
						}
						else if (sMusterErgebnis.equals("Unbekannt"))
						{
							m_nDXABefund |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

			
					else
					{
						// Follow-up documents get the adjuvant-therapy title that the section 9
						// comment names, and first documents get the treatment title.
						m_MeldungPool.addMeldung("BKA-040", m_sParameter, m_bFolgeDoku ? 
								"Behandlungsstatus nach operativer Therapie des Primärtumors/kontralateralen Brustkrebses (adjuvante Therapie)" :
								"Behandlung des Primärtumors/kontralateralen Brustkrebses");
					}
					break;
				}
				
	
				case 6: // Fernmetastasierte Erkrankung
				{
					if (m_sParameter.equals("Lokalisation von Fernmetastasen"))
					{
						if (sMusterErgebnis.equals("Knochen"))
						{
							m_nLokalisationFernmetastasen |= 1;
						}
						else if (sMusterErgebnis.equals("viszeral"))
						{
							m_nLokalisationFernmetastasen |= 2;
						}
						else if (sMusterErgebnis.equals("ZNS"))
						{
							m_nLokalisationFernmetastasen |= 4;
						}
						else if (sMusterErgebnis.equals("Andere"))
						{
							m_nLokalisationFernmetastasen |= 8;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if (!m_bFolgeDoku && m_sParameter.equals("Therapie bei Knochenmetastasen (Bisphosphonate)"))
					{
						if (sMusterErgebnis.equals("Ja"))
						{
							m_nBisphosphonate |= 1;
						}
						else if (sMusterErgebnis.equals("Nein"))
						{
							m_nBisphosphonate |= 2;
						}
						else if (sMusterErgebnis.equals("Kontraindikation"))
						{
							m_nBisphosphonate |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if (!m_bFolgeDoku && m_sParameter.equals("Therapie bei Knochenmetastasen (Denosumab)"))
					{
						if (sMusterErgebnis.equals("Ja"))
						{
							m_nDenosumab |= 1;
						}
						else if (sMusterErgebnis.equals("Nein"))
						{
							m_nDenosumab |= 2;
						}
						else if (sMusterErgebnis.equals("Kontraindikation"))
						{
							m_nDenosumab |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					
					// Parameter unbekannt
					else
					{
						m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Befunde und Therapie von Fernmetastasen");
					}
					break;
				}

				case 7: // Sonstige Befunde
				{
					// Lymphödem is accepted in this section only outside follow-up documentation.
					// With m_bFolgeDoku set, the same parameter is accepted in section 10 and sets
					// the same m_nLymphoedem bits.
					if (!m_bFolgeDoku && m_sParameter.equals("Symptomatisches Lymphödem"))
					{
						if (sMusterErgebnis.equals("Ja, Kompressionsarmstrumpftherapie erforderlich"))
						{
							m_nLymphoedem |= 1;
						}
						else if (sMusterErgebnis.equals("Ja, keine Kompressionsarmstrumpftherapie erforderlich"))
						{
							m_nLymphoedem |= 2;
						}
						else if (sMusterErgebnis.equals("Nein"))
						{
							m_nLymphoedem |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if (m_sParameter.equals("Empfehlung zu regelmäßigem körperlichen Training abgegeben"))
					{
						if (sMusterErgebnis.equals("Ja"))
						{
							m_nEmpfehlungTraining |= 1;
						}
						else if (sMusterErgebnis.equals("Nein"))
						{
							m_nEmpfehlungTraining |= 2;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if (m_sParameter.equals("Z. n. besonders kardiotoxischer Tumortherapie"))
					{
						if (sMusterErgebnis.equals("Anthrazykline (Doxorubicin, Epirubicin)"))
						{
							m_nKardiotoxischeTumortherapie |= 1;
						}
						else if (sMusterErgebnis.equals("Trastuzumab"))
						{
							m_nKardiotoxischeTumortherapie |= 2;
						}
						else if (sMusterErgebnis.equals("linksthorakale Bestrahlung"))
						{
							m_nKardiotoxischeTumortherapie |= 4;
						}
						else if (sMusterErgebnis.equals("Unbekannt"))
						{
							m_nKardiotoxischeTumortherapie |= 8;
						}
						else if (sMusterErgebnis.equals("Nein"))
						{
							m_nKardiotoxischeTumortherapie |= 16;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}
					else
					{
					m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Sonstige Befunde");
					}
					
					break;
				}

				case 8: // Einschreibung wegen ...
				{
					if (m_sParameter.equals("Einschreibung erfolgte wegen"))
					{
						// Answers must match these literals exactly, so "Primärtumor" without the
						// trailing "s" would be recorded as BKA-029.
						if (sMusterErgebnis.equals("Primärtumors"))
						{
							m_nEinschreibungWegen |= 1;
						}
						else if (sMusterErgebnis.equals("Kontralateralen Brustkrebses"))
						{
							m_nEinschreibungWegen |= 2;
						}
						else if (sMusterErgebnis.equals("Lokoregionären Rezidivs"))
						{
							m_nEinschreibungWegen |= 4;
						}
						else if (sMusterErgebnis.equals("Fernmetastasen"))
						{
							m_nEinschreibungWegen |= 8;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Einschreibung erfolgte wegen");
					};
					break;
				}
			
				case 10: // Ereignisse seit der letzten Dokumentation
				{
					// For this parameter and the contralateral one below, "Nein" is the only
					// accepted text; any other text is recorded as BKA-029 and sets no bit.
					if (m_sParameter.equals("Lokoregionäres Rezidiv (Datum der histologischen Sicherung)"))
					{
						if (sMusterErgebnis.equals("Nein"))
						{
							m_nLokalregionaer |= 1;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if (m_sParameter.equals("Kontralateraler Brustkrebs (Datum der histologischen Sicherung)"))
					{
						if (sMusterErgebnis.equals("Nein"))
						{
							m_nKontralateral |= 1;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if (m_sParameter.equals("Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)"))
					{
						// Unlike the section 6 mask m_nLokalisationFernmetastasen, this mask has a
						// fifth bit, 16, for "Nein".
						if (sMusterErgebnis.equals("Knochen"))
						{
							m_nFernmetastasen |= 1;
						}
						else if (sMusterErgebnis.equals("viszeral"))
						{
							m_nFernmetastasen |= 2;
						}
						else if (sMusterErgebnis.equals("ZNS"))
						{
							m_nFernmetastasen |= 4;
						}
						else if (sMusterErgebnis.equals("Andere"))
						{
							m_nFernmetastasen |= 8;
						}
						else if (sMusterErgebnis.equals("Nein"))
						{
							m_nFernmetastasen |= 16;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if (m_sParameter.equals("Bioptische Sicherung der viszeralen Metastasen"))
					{
						if (sMusterErgebnis.equals("Ja"))
						{
							m_nBioptischeSicherung |= 1;
						}
						else if (sMusterErgebnis.equals("Nein"))
						{
							m_nBioptischeSicherung |= 2;
						}
						else if (sMusterErgebnis.equals("geplant"))
						{
							m_nBioptischeSicherung |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if (m_bFolgeDoku && m_sParameter.equals("Symptomatisches Lymphödem"))
					{
						if (sMusterErgebnis.equals("Ja, Kompressionsarmstrumpftherapie erforderlich"))
						{
							m_nLymphoedem |= 1;
						}
						else if (sMusterErgebnis.equals("Ja, keine Kompressionsarmstrumpftherapie erforderlich"))
						{
							m_nLymphoedem |= 2;
						}
						else if (sMusterErgebnis.equals("Nein"))
						{
							m_nLymphoedem |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Seit der letzten Dokumentation aufgetretene Ereignisse");
					}
					break;
				}
			// Section 11 has no comment label in the switch; its title appears only in the group
			// name and in the BKA-040 text.
			case 11: 
				{
				// This opens a new group in FehlerListe for every element of this section, before
				// the parameter is checked, so even an unknown parameter triggers it.
				FehlerListe.newGroup("Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)");
				// Reached only for follow-up documents. In first documents both therapy parameters
				// are reported as unknown here, because section 6 accepts them instead.
				if ((m_bFolgeDoku) && m_sParameter.equals("Therapie bei Knochenmetastasen (Bisphosphonate)"))
					{
						if (sMusterErgebnis.equals("Ja"))
						{
							m_nBisphosphonate |= 1;
						}
						else if (sMusterErgebnis.equals("Nein"))
						{
							m_nBisphosphonate |= 2;
						}
						else if (sMusterErgebnis.equals("Kontraindikation"))
						{
							m_nBisphosphonate |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					}

					else if ((m_bFolgeDoku) && m_sParameter.equals("Therapie bei Knochenmetastasen (Denosumab)"))
					{
						if (sMusterErgebnis.equals("Ja"))
						{
							m_nDenosumab |= 1;
						}
						else if (sMusterErgebnis.equals("Nein"))
						{
							m_nDenosumab |= 2;
						}
						else if (sMusterErgebnis.equals("Kontraindikation"))
						{
							m_nDenosumab |= 4;
						}
						else
						{
							m_MeldungPool.addMeldung("BKA-029", sMusterErgebnis, m_sParameter);
						}
					
					}
				else
					{
						m_MeldungPool.addMeldung("BKA-040", m_sParameter, "Behandlung bei fortgeschrittener Erkrankung (lokoregionäres Rezidiv/Fernmetastasen)");
					}
				break;
				}
			}
			
		} catch (Exception e)
		{
			// The handler name and "Prüfung" are passed along with the exception; after that,
			// elementEnde returns normally unless catchException itself throws.
			catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}

	/**
	 * Nothing is reset here, so the masks kept in the base class are not cleared by this handler.
	 */
	@Override
	public void init() throws XPMException
	{
	}
}
