package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler fuer das XML-Element "Ergebnistext" einer Beobachtung.<br>
 * Der Text wird nach dem Abschnitt der letzten Caption und dem Parameter ausgewertet. Jede
 * Auswahl eines Feldes wird als Bit (1 &lt;&lt; Index in der Werteliste) in das Feld geodert, so
 * dass Mehrfachangaben die Werte ergeben, die der LeveloneHandler als widerspruechlich meldet.
 */
public class ErgebnistextHandler extends XPMEventHandler
{
	protected static final String IN_TOTO_ENTFERNT 		  = "in toto entfernt";
	protected static final String AUSGANG 				  = "Ausgang der Komplikation";
	protected static final String SONSTIGER_BENIGNER_BEFUND = "sonstiger benigner Befund";
	protected static final String SONSTIGER_MALIGNER_BEFUND = "sonstiger maligner Befund";
	protected static final String WAHR 					  = "true";

	/** Wertelisten der Auswahlfelder; der Index i steht fuer das Bit 1 &lt;&lt; i */
	protected static final String[] aJaNein_ = { JA, NEIN };
	protected static final String[] aJaNeinUnklar_ = { JA, NEIN, UNKLAR };
	protected static final String[] aFEKScreening_ = { "Koloskopie als primäre Screening-Untersuchung", "Abklärungskoloskopie nach positivem iFOBT" };
	protected static final String[] aMakroBefund_ = { "ohne Befund", "Karzinomverdacht", "Sonstiges", "Polyp(en)" };
	protected static final String[] aPolypenZahl_ = { "1", "2-4", ">4" };
	protected static final String[] aPolypenForm_ = { "gestielt", "sessil", "flach" };
	protected static final String[] aPolypenGroesse_ = { "<5 mm", "5-10 mm", "11-20 mm", ">20 mm" };
	protected static final String[] aPolypenLokalisation_ = { "Rektum", "Kolon", "Rektum und Kolon" };
	protected static final String[] aPolypenEntfernt_ = { "alle", "ein Teil", "keine" };
	protected static final String[] aKomplikation_ = { JA, NEIN, "kardiopulmonal", "Blutung", "Perforation", "andere" };
	protected static final String[] aBehandlung_ = { "konservativ", "operativ", "ambulant", "stationär" };
	protected static final String[] aAusgang_ = { "ohne Folgen", "mit Folgen", "Tod", "unbekannt" };
	protected static final String[] aPolyp_ = { "hyperplastisch", "sonstiger" };
	protected static final String[] aAdenom_ = { "tubulär", "tubulovillös", "villös", "serratiert" };
	protected static final String[] aDiagnose_ = { "Darmpolyp(en)", "Adenome", "Rektum-Ca.", "Kolon-Ca.", "Sonstige" };
	protected static final String[] aMassnahme_ = { JA, NEIN, "endoskopische Polypenabtragung", "ambulant", "stationär", "Operation", "Kontrollkoloskopie" };
	protected static final String[] aKolonRektumCaT_ = { "Tis", "T1", "T2", "T3", "T4" };
	protected static final String[] aKolonRektumCaN_ = { "N0", "N1", "N2", "NX" };
	protected static final String[] aKolonRektumCaM_ = { "M0", "M1", "MX" };
	protected static final String[] aRadikalitaet_ = { "R0", "R1", "R2", "RX" };

	protected ErgebnistextHandler(String name) throws XPMException
	{
		super(name);
	}

	public void init() throws XPMException
	{
	}

	public void elementStart() throws XPMException
	{
	}

	/**
	 * Liest den Text (Attribut V) als Ergebnis der Beobachtung; ein im Abschnitt nicht
	 * zulaessiger Parameter gibt KOL-001.
	 */
	public void elementEnde() throws XPMException
	{
		try
		{
			m_sValue = m_Element.getAttributeValue("V");
			sErgebnis_ = m_sValue;
			if (!pruefeFeld())
				m_MeldungPool.addMeldung("KOL-001", m_sValue, sParameter_);
		}
		catch (Exception e)
		{
			catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}

	/**
	 * Ordnet den Text dem Feld des Parameters im aktuellen Abschnitt zu.
	 * @return false, wenn der Parameter im Abschnitt nicht vorgesehen ist
	 */
	protected boolean pruefeFeld() throws Exception
	{
		switch (nAbschnitt_)
		{
			case ABSCHNITT_OHNE_NAME:
				if (sParameter_.equals(PLZ_WOHNORT))
					pruefePLZWohnort();
				else if (sParameter_.equals(SEDIERUNG_ANALGESIE))
					nSedierungAnalgesie_ |= codiere(aJaNein_);
				else if (sParameter_.equals(BILD_DOKU))
					nBildDoku_ |= codiere(aJaNein_);
				else if (sParameter_.equals(ZOEKUM))
					nZoekum_ |= codiere(aJaNein_);
				else if (sParameter_.equals(GRUND))
					nGrund_ |= 1; // jede Angabe zaehlt als Grund
				else if (sParameter_.equals(FEKSCREENING))
					nFEKScreening_ |= codiere(aFEKScreening_);
				else
					return false;
				return true;
			case ABSCHNITT_MAKRO_BEFUND:
				if (!sParameter_.equals(MAKRO_BEFUND))
					return false;
				nMakroBefund_ |= codiere(aMakroBefund_);
				return true;
			case ABSCHNITT_POLYPEN:
				if (sParameter_.equals("Zahl"))
					nPolypenZahl_ |= codiere(aPolypenZahl_);
				else if (sParameter_.equals("Form"))
					nPolypenForm_ |= codiere(aPolypenForm_);
				else if (sParameter_.equals("Größe"))
					nPolypenGroesse_ |= codiere(aPolypenGroesse_);
				else if (sParameter_.equals("Lokalisation"))
					nPolypenLokalisation_ |= codiere(aPolypenLokalisation_);
				else
					return false;
				return true;
			case ABSCHNITT_BIOPSIE:
				if (sParameter_.equals(POLYPEKTOMIE))
					nPolypektomie_ |= codiere(aJaNein_);
				else if (sParameter_.equals(ZANGENABTRAGUNG))
					nZangenabtragung_ |= codiere(aJaNein_);
				else if (sParameter_.equals(POLYPEN_ENTFERNT))
					nPolypenEntfernt_ |= codiere(aPolypenEntfernt_);
				else if (sParameter_.equals(POLYPEN_GEBORGEN))
					nPolypenGeborgen_ |= codiere(aJaNein_);
				else if (sParameter_.equals(BIOPSIE_ENTNOMMEN))
					nBiopsieEntnommen_ |= codiere(aJaNein_);
				else
					return false;
				return true;
			case ABSCHNITT_KOMPLIKATION:
				if (sParameter_.equals(KOMPLIKATION))
					nKomplikation_ |= codiere(aKomplikation_);
				else if (sParameter_.equals(BEHANDLUNG))
					nBehandlung_ |= codiere(aBehandlung_);
				else if (sParameter_.equals(AUSGANG))
					nAusgang_ |= codiere(aAusgang_);
				else
					return false;
				return true;
			case ABSCHNITT_HISTO_BEFUND:
				if (sParameter_.equals(BEFUND_NR))
					sBefundNr_ = m_sValue;
				else if (sParameter_.equals(POLYP))
					nPolyp_ |= codiere(aPolyp_);
				else if (sParameter_.equals(ADENOM))
					nAdenom_ |= codiere(aAdenom_);
				// Ein anderer Text als 'true' laesst das Karzinom offen (KOL-062 im BeobachtungHandler).
				else if (sParameter_.equals(KARZINOM))
					nKarzinom_ = m_sValue.equals(WAHR) ? 1 : 0;
				else if (sParameter_.equals(SONSTIGER_BENIGNER_BEFUND))
					nBenigne_ = m_sValue.equals(WAHR) ? 1 : 0;
				else if (sParameter_.equals(SONSTIGER_MALIGNER_BEFUND))
					nMaligne_ = m_sValue.equals(WAHR) ? 1 : 0;
				else
					return false;
				return true;
			case ABSCHNITT_DIAGNOSE:
				// Im Datensatz 38b heisst der Abschnitt "Postoperative Diagnose" (Document_type_cdHandler).
				if (!sParameter_.equals(aAbschnittTexte_[ABSCHNITT_DIAGNOSE]))
					return false;
				nDiagnose_ |= codiere(aDiagnose_);
				return true;
			case ABSCHNITT_MASSNAHME:
				if (!sParameter_.equals(MASSNAHME))
					return false;
				nMassnahme_ |= codiere(aMassnahme_);
				return true;
			case ABSCHNITT_OPERATION:
				if (sParameter_.equals("T"))
					nKolonRektumCaT_ |= codiere(aKolonRektumCaT_);
				else if (sParameter_.equals("N"))
					nKolonRektumCaN_ |= codiere(aKolonRektumCaN_);
				else if (sParameter_.equals("M"))
					nKolonRektumCaM_ |= codiere(aKolonRektumCaM_);
				else if (sParameter_.equals("Radikalität"))
					nRadikalitaet_ |= codiere(aRadikalitaet_);
				else
					return false;
				return true;
			default:
				return false;
		}
	}

	/**
	 * Liefert das Bit des Textes in der Werteliste; ein anderer Text gibt KOL-071 und 0.
	 */
	protected final int codiere(String[] aWerte) throws Exception
	{
		for (int i = 0; i < aWerte.length; i++)
		{
			if (aWerte[i].equals(m_sValue))
				return 1 << i;
		}
		m_MeldungPool.addMeldung("KOL-071", m_sValue, sParameter_);
		return 0;
	}

	/**
	 * Die PLZ - Wohnort besteht aus den ersten drei Stellen der Patienten-PLZ (AddrHandler),
	 * ohne Patienten-PLZ aus dem Ersatzwert 000.
	 */
	protected final void pruefePLZWohnort() throws Exception
	{
		sPLZWohnort_ = m_sValue;
		if (!m_sValue.matches("\\d{3}"))
			m_MeldungPool.addMeldung("KOL-040a", m_sValue);
		else if (sPLZ_.length() == 0)
		{
			if (!m_sValue.equals("000"))
				m_MeldungPool.addMeldung("KOL-040b");
		}
		else if (!sPLZ_.startsWith(m_sValue))
			m_MeldungPool.addMeldung("KOL-040", m_sValue, sPLZ_);
	}
}
