/*
 * Checks a numeric result for the two sections that take numbers, anamnesis and events. It stores
 * the V value, its parsed number and a presence flag, and checks the unit given in U. A wrong unit
 * adds DMP-043 with the unit and the value's label. An unknown parameter or section adds DMP-007,
 * and any exception goes to catchException with the phase Prüfung.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

/** Handler für Ergebniswerte */
//==============================================================================
public class ErgebniswertHandler
    extends BeobachtungHandler
//==============================================================================
{
	protected ErgebniswertHandler( String Name )
	throws XPMException
    { super( Name ); }

	public void init() throws XPMException {}

    public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException
	{
		try {
			String sEintrag = m_Element.getAttributeValue( "V" );
			// Zum Parameter liegt ein Ergebnis vor
			m_bErgebnis = true;
			// As in ErgebnistextHandler, m_bErgebnis is set first, so a value rejected below still
			// counts as a result.
			switch( m_nAbschnitt )
			{
			case cABSCHNITT_ANAMNESE: // Anamnese- und Befunddaten
				// A new FehlerListe group is opened for every value in this section, before its
				// parameter is checked.
				FehlerListe.newGroup( "Anamnese- und Befunddaten" );
				if( m_sParameter.equals( "Körpergröße" ) )
				{
					m_sKoerpergroesse = sEintrag;
					m_dKoerpergroesse = getDouble( sEintrag, "Körpergröße" );
					m_bKoerpergroesse = true;

					String sEinheit = m_Element.getAttributeValue( "U" );
					// An empty U or m is accepted, which is what the empty if body means; any
					// other unit adds DMP-043 naming that unit.
					if ((sEinheit.equals(""))||(sEinheit.equals("m")))
					{
					}
					else m_MeldungPool.addMeldung( "DMP-043",
							m_Element.getAttributeValue( "U" ), "Körpergröße" );
				}
				else if( m_sParameter.equals( "Körpergewicht" ) )
				{
					// Weight is parsed as an int, not a double like height, and its raw string is
					// not kept.
					m_nKoerpergewicht = getInt( sEintrag, "Körpergewicht" );
					m_bKoerpergewicht = true;

					String sEinheit = m_Element.getAttributeValue( "U" );
					if ((sEinheit.equals(""))||(sEinheit.equals("kg")))
					{
					}
					else m_MeldungPool.addMeldung( "DMP-043",
							m_Element.getAttributeValue( "U" ), "Körpergewicht" );
				}
				else if( m_sParameter.equals( "Blutdruck systolisch" ) )
				{
					m_sBlutdruckSystolisch = sEintrag;
					m_nBlutdruckSystolisch = getInt(
							sEintrag, "Blutdruck systolisch" );
					m_bBlutdruckSystolisch = true;

					String sEinheit = m_Element.getAttributeValue( "U" );
					if ((sEinheit.equals(""))||(sEinheit.equals("mmHg")))
					{
					}
					else m_MeldungPool.addMeldung( "DMP-043",
							m_Element.getAttributeValue( "U" ), "Blutdruck systolisch" );
				}
				else if( m_sParameter.equals( "Blutdruck diastolisch" ) )
				{
					m_sBlutdruckDiastolisch = sEintrag;
					m_nBlutdruckDiastolisch = getInt(
							sEintrag, "Blutdruck diastolisch" );
					m_bBlutdruckDiastolisch = true;

					String sEinheit = m_Element.getAttributeValue( "U" );
					if ((sEinheit.equals(""))||(sEinheit.equals("mmHg")))
					{
					}
					else m_MeldungPool.addMeldung( "DMP-043",
							m_Element.getAttributeValue( "U" ), "Blutdruck diastolisch" );
				}
				else if( m_sParameter.equals( "Aktueller FEV1-Wert (alle 6 bis 12 Monate)" ) )
				{
					m_sFEV1 = sEintrag;
					m_dFEV1 = getDouble( sEintrag, "FEV1-Wert" );

					// U must be exactly Prozent des Soll-Wertes here; unlike height, weight and
					// blood pressure, an empty unit adds DMP-043.
					if ((m_Element.getAttributeValue( "U" ).equals("Prozent des Soll-Wertes")))
					{
					}
					else m_MeldungPool.addMeldung( "DMP-043",
							m_Element.getAttributeValue( "U" ), "FEV1-Wert" );
				}
				else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
			break;
			case cABSCHNITT_EREIGNISSE: // Relevante Ereignisse
				FehlerListe.newGroup( "Relevante Ereignisse" );
				// Without braces, the first else belongs to the inner if on m_bFolgeDoku and the
				// following else to this parameter test; keep that pairing when editing. Values
				// are stored only when m_bFolgeDoku is true, otherwise DMP-038 is added with the
				// parameter name.
				if( m_sParameter.equals( "Häufigkeit von Exazerbationen seit der letzten Dokumentation" ) )
					if( m_bFolgeDoku )
					{
						m_nHaeufigkeitExazerbationen = getInt( sEintrag, m_sParameter );
						m_bHaeufigkeitExazerbationen = true;

						// Counts need the exact unit Anzahl, so an empty U also adds DMP-043.
						if ((m_Element.getAttributeValue( "U" ).equals("Anzahl")))
						{
						}
						else m_MeldungPool.addMeldung( "DMP-043",
							m_Element.getAttributeValue( "U" ), "Häufigkeit von Exazerbationen seit der letzten Dokumentation" );
					}
					else
						m_MeldungPool.addMeldung( "DMP-038", m_sParameter );
				else if( m_sParameter.equals( "Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation" ) )
					if( m_bFolgeDoku )
					{
						// Follows the same rules as the exacerbation count, stored in
						// m_nStationaereBehandlungen.
						m_nStationaereBehandlungen = getInt( sEintrag, m_sParameter );
						m_bStationaereBehandlungen = true;

						if ((m_Element.getAttributeValue( "U" ).equals("Anzahl")))
						{
						}
						else m_MeldungPool.addMeldung( "DMP-043",
							m_Element.getAttributeValue( "U" ), "Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation" );
					}
					else
						m_MeldungPool.addMeldung( "DMP-038", m_sParameter );
				else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
			break;
			// Any other section code, such as cABSCHNITT_MEDIKATION, adds DMP-007 for a numeric
			// value.
			default: m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
			}
		} catch( Exception e ) { catchException( e,
			             "ErgebniswertHandler", "Prüfung" ); }
	}

}
