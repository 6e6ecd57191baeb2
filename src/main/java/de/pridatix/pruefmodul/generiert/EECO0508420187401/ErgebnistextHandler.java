/*
 * Checks a coded text answer against the parameter in m_sParameter and the section in
 * m_nAbschnitt, and turns each allowed answer into a bit in an int field for that parameter. An
 * unknown answer to a known parameter adds DMP-003 with the answer and the parameter. A parameter
 * the section does not know, or a section without a case, adds DMP-007 with getParameterTyp() and
 * the parameter. Because the bits are combined with OR, repeated answers for one parameter add up
 * instead of overwriting each other. Any exception goes to catchException with the phase Prüfung.
 */
package de.pridatix.pruefmodul.generiert.EECO0508420187401;

import de.pridatix.pruefmodul.XPMException;

/** Handler für Ergebnistexte */
//==============================================================================
public class ErgebnistextHandler
    extends BeobachtungHandler
//==============================================================================
{
	protected ErgebnistextHandler( String Name )
	throws XPMException { super( Name ); }

	public void init() throws XPMException {}

    public void elementStart() throws XPMException {}

	public void elementEnde() throws XPMException
	{
		try {
			// V holds the answer text; if it were null, the first equals call below would throw,
			// and catchException would handle it.
			String sEintrag = m_Element.getAttributeValue( "V" );
			// Zum Parameter liegt ein Ergebnis vor
			m_bErgebnis = true;
			// m_bErgebnis is already true here, so even an answer rejected below counts as a
			// result for the DMP-008 check in BeobachtungHandler.
			switch( m_nAbschnitt )
			{
			case cABSCHNITT_ADMINISTRATIVEDATEN: // Administrative Daten
				// Einschreibung wegen is the only parameter accepted in this section; its answers
				// use bits 1, 2, 4, 8 and 0x10, so KHK plus COPD gives 0x11 = 17.
				if( m_sParameter.equals( "Einschreibung wegen" ) )
				{
					if( sEintrag.equals( "KHK" ) )
						m_nEinschreibungWegen |= 1;
					else if( sEintrag.equals( "Diabetes mellitus Typ 1" ) )
						m_nEinschreibungWegen |= 2;
					else if( sEintrag.equals( "Diabetes mellitus Typ 2" ) )
						m_nEinschreibungWegen |= 4;
					else if( sEintrag.equals( "Asthma bronchiale" ) )
						m_nEinschreibungWegen |= 8;
					else if( sEintrag.equals( "COPD" ) )
						m_nEinschreibungWegen |= 0x10;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
			break;
			case cABSCHNITT_ANAMNESE: // Anamnese- und Befunddaten
				// Ja sets 1 and Nein sets 2, so if both answers arrive the field holds 3.
				if( m_sParameter.equals( "Raucher" ) )
				{
					if( sEintrag.equals( "Ja" ) )
						m_nRaucher |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nRaucher |= 2;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Begleiterkrankungen" ) )
				{
					// Each condition has its own bit from 1 to 0x200, and 0x20 is not used; Keine
					// der genannten Erkrankungen is 0x200, while Arterielle Hypertonie plus AVK
					// gives 0x11.
					if( sEintrag.equals( "Arterielle Hypertonie" ) )
						m_nBegleiterkrankungen |= 1;
					else if( sEintrag.equals( "Fettstoffwechselstörung" ) )
						m_nBegleiterkrankungen |= 2;
					else if( sEintrag.equals( "Diabetes mellitus" ) )
						m_nBegleiterkrankungen |= 4;
					else if( sEintrag.equals( "KHK" ) )
						m_nBegleiterkrankungen |= 8;
					else if( sEintrag.equals( "AVK" ) )
						m_nBegleiterkrankungen |= 0x10;
					else if( sEintrag.equals( "Chronische Herzinsuffizienz" ) )
						m_nBegleiterkrankungen |= 0x40;
					else if( sEintrag.equals( "Asthma bronchiale" ) )
						m_nBegleiterkrankungen |= 0x80;
					else if( sEintrag.equals( "COPD" ) )
						m_nBegleiterkrankungen |= 0x100;
					else if( sEintrag.equals( "Keine der genannten Erkrankungen" ) )
						m_nBegleiterkrankungen |= 0x200;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Aktueller FEV1-Wert (alle 6 bis 12 Monate)" ) )
				{
					// Only the text answer Nicht durchgeführt is accepted here; a numeric value
					// under the same parameter name is read by ErgebniswertHandler.
					if( sEintrag.equals( "Nicht durchgeführt" ) )
						m_bFEV1NichtDurchgefuehrt = true;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Klinische Einschätzung des Osteoporoserisikos durchgeführt" ) )
				{
					// Ja sets 1 and Nein sets 2, the same scale as the other yes/no parameters.
					if( sEintrag.equals( "Ja" ) )
						m_nEinschaetzungOsteoporoserisiko |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nEinschaetzungOsteoporoserisiko |= 2;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
			break;
			case cABSCHNITT_MEDIKATION: // Medikamente
				if( m_sParameter.equals( "Lang wirksame Anticholinergika" ) )
				{
					// The three drug-class parameters share one scale: Bei Bedarf 1,
					// Dauermedikation 2, Keine 4, Kontraindikation 8; Bei Bedarf plus
					// Dauermedikation gives 3.
					if( sEintrag.equals( "Bei Bedarf" ) )
						m_nAnticholinergika |= 1;
					else if( sEintrag.equals( "Dauermedikation" ) )
						m_nAnticholinergika |= 2;
					else if( sEintrag.equals( "Keine" ) )
						m_nAnticholinergika |= 4;
					else if( sEintrag.equals( "Kontraindikation" ) )
						m_nAnticholinergika |= 8;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Lang wirksame Beta-2-Sympathomimetika" ) )
				{
					// Same scale as the anticholinergics above, stored in m_nBetaLang.
					if( sEintrag.equals( "Bei Bedarf" ) )
						m_nBetaLang |= 1;
					else if( sEintrag.equals( "Dauermedikation" ) )
						m_nBetaLang |= 2;
					else if( sEintrag.equals( "Keine" ) )
						m_nBetaLang |= 4;
					else if( sEintrag.equals( "Kontraindikation" ) )
						m_nBetaLang |= 8;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika" ) )
				{
					// Same scale again, stored in m_nBetaKurz; the parameter text must match
					// exactly, including the und/oder wording.
					if( sEintrag.equals( "Bei Bedarf" ) )
						m_nBetaKurz |= 1;
					else if( sEintrag.equals( "Dauermedikation" ) )
						m_nBetaKurz |= 2;
					else if( sEintrag.equals( "Keine" ) )
						m_nBetaKurz |= 4;
					else if( sEintrag.equals( "Kontraindikation" ) )
						m_nBetaKurz |= 8;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Sonstige diagnosespezifische Medikation" ) )
				{
					// Nein is bit 1 and the named drug groups are 2 to 0x10, so Theophyllin plus
					// Andere gives 0x12 = 18.
					if( sEintrag.equals( "Nein" ) )
						m_nSonstMedikation |= 1;
					else if( sEintrag.equals( "Theophyllin" ) )
						m_nSonstMedikation |= 2;
					else if( sEintrag.equals( "Inhalative Glukokortikosteroide" ) )
						m_nSonstMedikation |= 4;
					else if( sEintrag.equals( "Systemische Glukokortikosteroide" ) )
						m_nSonstMedikation |= 8;
					else if( sEintrag.equals( "Andere" ) )
						m_nSonstMedikation |= 0x10;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Inhalationstechnik überprüft" ) )
				{
					// Ja sets 1 and Nein sets 2.
					if( sEintrag.equals( "Ja" ) )
						m_nTechnikUeberprueft |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nTechnikUeberprueft |= 2;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
			break;
			case cABSCHNITT_SCHULUNGEN: // Schulung
				if( m_sParameter.equals( "Empfohlene Schulung wahrgenommen" ) )
				{
					// There are four answers, bits 1 to 8; War aktuell nicht möglich sets 4 and
					// the no-recommendation answer sets 8.
					if( sEintrag.equals( "Ja" ) )
						m_nSchulungWahrgenommen |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nSchulungWahrgenommen |= 2;
					else if( sEintrag.equals( "War aktuell nicht möglich" ) )
						m_nSchulungWahrgenommen |= 4;
					else if( sEintrag.equals( "Bei letzter Dokumentation keine Schulung empfohlen" ) )
						m_nSchulungWahrgenommen |= 8;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "COPD-Schulung empfohlen (bei aktueller Dokumentation)" ) )
				{
					// Ja sets 1 and Nein sets 2 for the recommendation made in the current
					// documentation.
					if( sEintrag.equals( "Ja" ) )
						m_nSchulungEmpfohlen |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nSchulungEmpfohlen |= 2;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Schulung schon vor der Einschreibung in ein DMP bereits wahrgenommen" ) )
				{
					if( sEintrag.equals( "Ja" ) )
						m_nSchulungVorDMPWahrgenommen |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nSchulungVorDMPWahrgenommen |= 2;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
			break;
			case cABSCHNITT_BEHANDLUNGSPLAN: // Behandlungsplanung
				if( m_sParameter.equals( "Vom Patienten gewünschte Informationsangebote der Krankenkasse" ) )
				{
					// Offers can be combined: Tabakverzicht plus Körperliches Training gives 1 | 4
					// = 5.
					if( sEintrag.equals( "Tabakverzicht" ) )
						m_nInformationsangebote |= 1;
					else if( sEintrag.equals( "Ernährungsberatung" ) )
						m_nInformationsangebote |= 2;
					else if( sEintrag.equals( "Körperliches Training" ) )
						m_nInformationsangebote |= 4;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Dokumentationsintervall" ) )
				{
					// Quartalsweise sets 1 and Jedes zweite Quartal sets 2; a stored 3 means both
					// answers were given.
					if( sEintrag.equals( "Quartalsweise" ) )
						m_nIntervall |= 1;
					else if( sEintrag.equals( "Jedes zweite Quartal" ) )
						m_nIntervall |= 2;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "COPD-bezogene Über- bzw. Einweisung veranlasst" ) )
				{
					if( sEintrag.equals( "Ja" ) )
						m_nWeisungVeranlasst |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nWeisungVeranlasst |= 2;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Empfehlung zum Tabakverzicht ausgesprochen" ) )
				{
					if( sEintrag.equals( "Ja" ) )
						m_nTabakverzichtEmpfohlen |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nTabakverzichtEmpfohlen |= 2;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Empfehlung zur Teilnahme an Tabakentwöhnungsprogramm ausgesprochen" ) )
				{
					if( sEintrag.equals( "Ja" ) )
						m_nTabakentwoehnungsProgrammEmpfohlen |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nTabakentwoehnungsProgrammEmpfohlen |= 2;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "An einem Tabakentwöhnungsprogramm seit der letzten Empfehlung teilgenommen" ) )
				{
					// Beyond Ja and Nein, this parameter accepts War aktuell nicht möglich as bit
					// 4.
					if( sEintrag.equals( "Ja" ) )
						m_nTabakentwoehnungsProgrammTeilgenommen |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nTabakentwoehnungsProgrammTeilgenommen |= 2;
					else if( sEintrag.equals( "War aktuell nicht möglich" ) )
						m_nTabakentwoehnungsProgrammTeilgenommen |= 4;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else if( m_sParameter.equals( "Empfehlung zum körperlichen Training ausgesprochen" ) )
				{
					if( sEintrag.equals( "Ja" ) )
						m_nKoerperlichesTrainingEmpfohlen |= 1;
					else if( sEintrag.equals( "Nein" ) )
						m_nKoerperlichesTrainingEmpfohlen |= 2;
					else
						m_MeldungPool.addMeldung( "DMP-003", sEintrag, m_sParameter );
				}
				else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
			break;
			// Reached by any section code without a case above, such as cABSCHNITT_EREIGNISSE, for
			// which this handler accepts no text answers.
			default: m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
			}
		} catch( Exception e ) { catchException( e,
			             "ErgebnistextHandler", "Prüfung" ); }
	}

}
