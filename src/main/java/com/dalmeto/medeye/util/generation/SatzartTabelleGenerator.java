/*
 * Builds and persists the field layout of the four LDT Satzart record types 8201 to 8204.
 * generation calls createSatzartType once per type. That method gets a freshly built, ordered list
 * of field elements from createfeldListforSatz, which picks hard-coded rows by switching on the
 * numeric kennung and builds each row through createFeldforFeldList. createSatzartType then
 * numbers the elements by list index, attaches and persists each one, and persists the table last.
 * main creates an instance and calls execute, which is not defined in this class.
 */
package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.data.LDTFeldElement;
import com.dalmeto.medeye.dataaccess.data.LDTSatzartTabelle;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates the LDT Satzart tables 8201 to 8204 together with their ordered field definitions.
 */
public class SatzartTabelleGenerator extends Generator
{

	/**
	 * Creates the four Satzart types in this order; each call persists its table and fields
	 * immediately.
	 */
	@Override
	protected void generation()
	{
		// Labor-Bericht
		createSatzartType("8201" , "Labor-Bericht");

		// LG-Bericht
		createSatzartType("8202" , "LG-Bericht");

		// Mikrobiologie-Bericht
		createSatzartType("8203" , "Mikrobiologie-Bericht");

		// Labor-Bericht Sonstige Einsendepraxen
		createSatzartType("8204" , "Labor-Bericht Sonstige Einsendepraxen");

	}

	/**
	 * Builds one Satzart table with its field list and persists both. Each call creates new
	 * objects; nothing here checks whether a table with the same kennung already exists.
	 */
	private LDTSatzartTabelle createSatzartType(String kennung , String bezeichnung)
	{
		final LDTSatzartTabelle ldtSatzarttabelle = new LDTSatzartTabelle();

		// The kennung is stored as the exact string passed in, while createfeldListforSatz parses
		// it to an int. A kennung of "08201" would therefore be stored as "08201" but still get
		// the 8201 field list.
		ldtSatzarttabelle.setSatzID(kennung);
		ldtSatzarttabelle.setSatzBezeichnung(bezeichnung);

		// For a kennung that has no case below, this list is empty. The loop then does nothing and
		// the table is persisted without any field elements.
		final List<LDTFeldElement> ldtFeldElementListe = createfeldListforSatz(kennung);

		// The list is not modified inside the loop, so the bound stays at the count built by
		// createfeldListforSatz: 41 for 8201, 36 for 8202, 61 for 8203 and 58 for 8204.
		for (int i = 0; i < ldtFeldElementListe.size(); i++)
		{
			// Positions are 1-based and follow list order exactly, so reordering the add calls
			// below renumbers every later field. In 8201, 8000 gets position 1 and 8490, the last
			// of 41 rows, gets 41.
			ldtFeldElementListe.get(i).setPosition(i + 1);
			ldtSatzarttabelle.addLdtFeldElement(ldtFeldElementListe.get(i));

			// Each field element is persisted individually, after its position is set and it has
			// been added to the table.
			persist(ldtFeldElementListe.get(i));
		}

		// The table is persisted only after all its field elements have been attached and
		// persisted.
		persist(ldtSatzarttabelle);

		// generation ignores the returned table.
		return ldtSatzarttabelle;
	}

	/**
	 * The switch has no default branch. This annotation only silences the compiler's warning about
	 * that; it does not change behaviour.
	 */
	@SuppressWarnings("incomplete-switch")
	private List<LDTFeldElement> createfeldListforSatz(String satzkennung)
	{
		// A new list and new element objects are built on every call. Each element therefore
		// belongs to exactly one Satzart, and setting its position cannot affect another type.
		final List<LDTFeldElement> feldList = new ArrayList<LDTFeldElement>();

		// parseInt throws NumberFormatException for a kennung that is not a plain integer. A
		// numeric kennung without a case label matches nothing, because there is no default, and
		// yields an empty list.
		switch(Integer.parseInt(satzkennung))
		{
			// Case labels compare the parsed int, so "8201" and "08201" both reach this case. This
			// type has 41 rows and no repeated field IDs.
			case 8201:
				// The first two rows, 8000 and 8100, head every one of the four lists with the
				// same values.
				feldList.add(createFeldforFeldList("8000" , "11" , "Satzart" , "M" , 0 , ""));
				// Across all four lists, only 8100, 8311 and 8615 carry a non-empty Erläuterung.
				// Every other row passes an empty string.
				feldList.add(createFeldforFeldList("8100" , "11" , "Satzlänge" , "M" , 0 , "Summe aller Feldlängen des Satzes in Bytes"));
				// 8310 is "m" with 409 here and in 8203. 8202 and 8204 use other combinations.
				feldList.add(createFeldforFeldList("8310" , "11" , "Anforderungs-Ident" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("8311" , "11" , "Auftragsnummer des Labors" , "K" , 0 , "Tagesnummer"));
				// 8301 and 8302 are "M" with 0 in every one of the four types.
				feldList.add(createFeldforFeldList("8301" , "11" , "Eingangsdatum Labor" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8302" , "11" , "Berichtsdatum" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8303" , "11" , "Berichtszeit" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("3100" , "11" , "Namenszusatz/Vorsatzwort" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("3101" , "11" , "Name des Patienten" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("3102" , "11" , "Vorname des Patienten" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("3103" , "11" , "Geburtsdatum des Patienten" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("3104" , "11" , "Titel des Patienten" , "K" , 0 , ""));
				// 4207 appears only in 8201 and 8203. Its absence in 8204 shifts every later 8204
				// position down by one compared with 8203.
				feldList.add(createFeldforFeldList("4207" , "1n" , "Diagnose/Verdachtsdiagnose" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("8401" , "11" , "Befundart" , "M" , 0 , ""));
				// 8609 and 8403 carry "m" with 387 in all four types.
				feldList.add(createFeldforFeldList("8609" , "11" , "Abrechungstyp" , "m" , 387 , ""));
				// 8615 sits at position 16 here. In 8202 the missing patient rows move it up to
				// position 11.
				feldList.add(createFeldforFeldList("8615" , "11" , "Auftraggeber" , "k" , 719 , "LANR/Arztnummer/Arztident"));
				feldList.add(createFeldforFeldList("8403" , "11" , "Gebührenordnung" , "m" , 387 , ""));
				feldList.add(createFeldforFeldList("8405" , "11" , "Patienteninformation" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("8407" , "11" , "Geschlecht des Patienten" , "K" , 0 , ""));
				// In this type 8410 is "M" with 0 and comes right after 8407. In 8203 and 8204 the
				// row in this spot is 8434, and 8410 carries 401.
				feldList.add(createFeldforFeldList("8410" , "1n" , "Test-Ident" , "M" , 0 , ""));
				// 8411 is "K" here and in 8202, but "k" in the repeated block of 8203 and 8204.
				feldList.add(createFeldforFeldList("8411" , "21" , "Testbezeichnung" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("5001" , "2n" , "Gebührennummer GNR" , "k" , 391 , ""));
				// 8406 is "m" with 384 in every occurrence except the second block of 8204, where
				// it is "M".
				feldList.add(createFeldforFeldList("8406" , "31" , "Kosten in Cent" , "m" , 384 , ""));
				feldList.add(createFeldforFeldList("5005" , "31" , "Multiplikator" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8614" , "31" , "Abrechnung durch" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8418" , "21" , "Test-Status" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8428" , "21" , "Probenmaterial-Ident" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8429" , "21" , "Probenmaterial-Index" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8430" , "21" , "Probenmaterial-Bezeichnung" , "k" , 0 , ""));
				// 8431 is "k" with 393 in every occurrence in all four lists.
				feldList.add(createFeldforFeldList("8431" , "2n" , "Probenmaterial-Spezifikation" , "k" , 393 , ""));
				// 8432 and 8433 appear here, in 8203 and in 8204, but not in 8202.
				feldList.add(createFeldforFeldList("8432" , "21" , "Abnahme-Datum" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8433" , "21" , "Abnahme-Zeit" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8420" , "21" , "Ergebniswert" , "k" , 0 , ""));
				// 8421 is "m" with 378 in every occurrence in all four lists.
				feldList.add(createFeldforFeldList("8421" , "21" , "Einheit" , "m" , 378 , ""));
				feldList.add(createFeldforFeldList("8480" , "2n" , "Ergebnis-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8470" , "2n" , "Testbezogene Hinweise" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8460" , "2n" , "Normalwert-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8461" , "21" , "Normalwert-Untergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8462" , "21" , "Normalwert-Obergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8422" , "21" , "Grenzwert-Indikator" , "k" , 0 , ""));
				// 8490 is the last row of every list. Its position therefore equals the list size:
				// 41 here, 36 in 8202, 61 in 8203 and 58 in 8204.
				feldList.add(createFeldforFeldList("8490" , "1n" , "Auftragsbezogene Hinweise" , "k" , 0 , ""));
				break;

			// This type has 36 rows. It lacks 3100, 3101, 3102, 3104, 4207, 8432 and 8433, and it
			// is the only one with 5002 and 5009.
			case 8202:
				feldList.add(createFeldforFeldList("8000" , "11" , "Satzart" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8100" , "11" , "Satzlänge" , "M" , 0 , "Summe aller Feldlängen des Satzes in Bytes"));
				// This type differs from 8201 in individual values: 8310 is "M" with 0 here but
				// "m" with 409 in 8201, and there are no patient name fields.
				feldList.add(createFeldforFeldList("8310" , "11" , "Anforderungs-Ident" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8311" , "11" , "Auftragsnummer des Labors" , "K" , 0 , "Tagesnummer"));
				feldList.add(createFeldforFeldList("8301" , "11" , "Eingangsdatum Labor" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8302" , "11" , "Berichtsdatum" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8303" , "11" , "Berichtszeit" , "K" , 0 , ""));
				// Only this type lists 3103 as "K" with 0. The other three types give it "m" with
				// 409.
				feldList.add(createFeldforFeldList("3103" , "11" , "Geburtsdatum des Patienten" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("8401" , "11" , "Befundart" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8609" , "11" , "Abrechungstyp" , "m" , 387 , ""));
				// Here 8615 carries 425; the other three types use 719 for the same field.
				feldList.add(createFeldforFeldList("8615" , "11" , "Auftraggeber" , "k" , 425 , "LANR/Arztnummer/Arztident"));
				feldList.add(createFeldforFeldList("8403" , "11" , "Gebührenordnung" , "m" , 387 , ""));
				feldList.add(createFeldforFeldList("8405" , "11" , "Patienteninformation" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("8407" , "11" , "Geschlecht des Patienten" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("8410" , "1n" , "Test-Ident" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8411" , "21" , "Testbezeichnung" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("5001" , "2n" , "Gebührennummer GNR" , "k" , 391 , ""));
				feldList.add(createFeldforFeldList("8406" , "31" , "Kosten in Cent" , "m" , 384 , ""));
				// 5002 occurs in no other Satzart.
				feldList.add(createFeldforFeldList("5002" , "31" , "Art der Untersuchung" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("5005" , "31" , "Multiplikator" , "k" , 0 , ""));
				// 5009 occurs in no other Satzart and sits between 5005 and 8614.
				feldList.add(createFeldforFeldList("5009" , "31" , "freier Begründungstext" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8614" , "31" , "Abrechnung durch" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8418" , "21" , "Test-Status" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8428" , "21" , "Probenmaterial-Ident" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8429" , "21" , "Probenmaterial-Index" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8430" , "21" , "Probenmaterial-Bezeichnung" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8431" , "2n" , "Probenmaterial-Spezifikation" , "k" , 393 , ""));
				// 8420 directly follows 8431 here because this type has no 8432 or 8433 rows.
				feldList.add(createFeldforFeldList("8420" , "21" , "Ergebniswert" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8421" , "21" , "Einheit" , "m" , 378 , ""));
				feldList.add(createFeldforFeldList("8480" , "2n" , "Ergebnis-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8470" , "2n" , "Testbezogene Hinweise" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8460" , "2n" , "Normalwert-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8461" , "21" , "Normalwert-Untergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8462" , "21" , "Normalwert-Obergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8422" , "21" , "Grenzwert-Indikator" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8490" , "1n" , "Auftragsbezogene Hinweise" , "k" , 0 , ""));
				break;

			// This type has 61 rows: 40 up to 8422 and then 21 in the block that starts at 8410.
			case 8203:
				feldList.add(createFeldforFeldList("8000" , "11" , "Satzart" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8100" , "11" , "Satzlänge" , "M" , 0 , "Summe aller Feldlängen des Satzes in Bytes"));
				// 8310 matches 8201 here ("m" with 409), unlike 8202 and 8204.
				feldList.add(createFeldforFeldList("8310" , "11" , "Anforderungs-Ident" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("8311" , "11" , "Auftragsnummer des Labors" , "K" , 0 , "Tagesnummer"));
				feldList.add(createFeldforFeldList("8301" , "11" , "Eingangsdatum Labor" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8302" , "11" , "Berichtsdatum" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8303" , "11" , "Berichtszeit" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("3100" , "11" , "Namenszusatz/Vorsatzwort" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("3101" , "11" , "Name des Patienten" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("3102" , "11" , "Vorname des Patienten" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("3103" , "11" , "Geburtsdatum des Patienten" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("3104" , "11" , "Titel des Patienten" , "K" , 0 , ""));
				// 4207 is kept in this type but dropped in 8204. That one row explains the
				// one-position offset between the two otherwise parallel lists.
				feldList.add(createFeldforFeldList("4207" , "1n" , "Diagnose/Verdachtsdiagnose" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("8401" , "11" , "Befundart" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8609" , "11" , "Abrechungstyp" , "m" , 387 , ""));
				feldList.add(createFeldforFeldList("8615" , "11" , "Auftraggeber" , "k" , 719 , "LANR/Arztnummer/Arztident"));
				feldList.add(createFeldforFeldList("8403" , "11" , "Gebührenordnung" , "m" , 387 , ""));
				feldList.add(createFeldforFeldList("8405" , "11" , "Patienteninformation" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("8407" , "11" , "Geschlecht des Patienten" , "K" , 0 , ""));
				// In this type, 8434 replaces the 8410 Test-Ident row that 8201 has at this spot.
				// 8410 only appears further down as the start of its own block.
				feldList.add(createFeldforFeldList("8434" , "1n" , "Anforderungen" , "m" , 401 , ""));
				
				// The first block has no 8411 row, so 5001 directly follows 8434. In the repeated
				// block, 8411 sits between 8410 and 5001.
				feldList.add(createFeldforFeldList("5001" , "2n" , "Gebührennummer GNR" , "k" , 391 , ""));
				feldList.add(createFeldforFeldList("8406" , "31" , "Kosten in Cent" , "m" , 384 , ""));
				feldList.add(createFeldforFeldList("5005" , "31" , "Multiplikator" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8614" , "31" , "Abrechnung durch" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8418" , "21" , "Test-Status" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8428" , "21" , "Probenmaterial-Ident" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8429" , "21" , "Probenmaterial-Index" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8430" , "21" , "Probenmaterial-Bezeichnung" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8431" , "2n" , "Probenmaterial-Spezifikation" , "k" , 393 , ""));
				feldList.add(createFeldforFeldList("8432" , "21" , "Abnahme-Datum" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8433" , "21" , "Abnahme-Zeit" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8420" , "21" , "Ergebniswert" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8421" , "21" , "Einheit" , "m" , 378 , ""));
				feldList.add(createFeldforFeldList("8480" , "2n" , "Ergebnis-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8470" , "2n" , "Testbezogene Hinweise" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8460" , "2n" , "Normalwert-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8461" , "21" , "Normalwert-Untergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8462" , "21" , "Normalwert-Obergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8422" , "21" , "Grenzwert-Indikator" , "k" , 0 , ""));
				
				// From here the Test-Ident block repeats field IDs already listed above (5001,
				// 8406, 8418 and the rest), so within this Satzart a field ID is not unique. Only
				// the position tells the two occurrences apart: 5001 lands at position 21 and
				// again at position 42.
				feldList.add(createFeldforFeldList("8410" , "1n" , "Test-Ident" , "m" , 401 , ""));
				// 8411 is "k" here, while 8201 and 8202 list it as "K".
				feldList.add(createFeldforFeldList("8411" , "21" , "Testbezeichnung" , "k" , 0 , ""));
				// This second 5001 gets position 42: 8410 is 40 and 8411 is 41.
				feldList.add(createFeldforFeldList("5001" , "2n" , "Gebührennummer GNR" , "k" , 391 , ""));
				feldList.add(createFeldforFeldList("8406" , "31" , "Kosten in Cent" , "m" , 384 , ""));
				feldList.add(createFeldforFeldList("5005" , "31" , "Multiplikator" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8614" , "31" , "Abrechnung durch" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8418" , "21" , "Test-Status" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8428" , "21" , "Probenmaterial-Ident" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8429" , "21" , "Probenmaterial-Index" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8430" , "21" , "Probenmaterial-Bezeichnung" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8431" , "2n" , "Probenmaterial-Spezifikation" , "k" , 393 , ""));
				feldList.add(createFeldforFeldList("8432" , "21" , "Abnahme-Datum" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8433" , "21" , "Abnahme-Zeit" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8420" , "21" , "Ergebniswert" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8421" , "21" , "Einheit" , "m" , 378 , ""));
				feldList.add(createFeldforFeldList("8480" , "2n" , "Ergebnis-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8470" , "2n" , "Testbezogene Hinweise" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8460" , "2n" , "Normalwert-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8461" , "21" , "Normalwert-Untergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8462" , "21" , "Normalwert-Obergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8422" , "21" , "Grenzwert-Indikator" , "k" , 0 , ""));
				// In this type 8490 is "K", while 8201 and 8202 list it as "k".
				feldList.add(createFeldforFeldList("8490" , "1n" , "Auftragsbezogene Hinweise" , "K" , 0 , ""));
				break;

			// This type has 58 rows: 38 up to 8422 and then 20 in the repeated block. It matches
			// 8203 apart from the missing 4207 row and the flag differences noted in its comments.
			case 8204:
				feldList.add(createFeldforFeldList("8000" , "11" , "Satzart" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8100" , "11" , "Satzlänge" , "M" , 0 , "Summe aller Feldlängen des Satzes in Bytes"));
				// 8310 here is "M" together with 409, a combination none of the other three types
				// uses.
				feldList.add(createFeldforFeldList("8310" , "11" , "Anforderungs-Ident" , "M" , 409 , ""));
				feldList.add(createFeldforFeldList("8311" , "11" , "Auftragsnummer des Labors" , "K" , 0 , "Tagesnummer"));
				feldList.add(createFeldforFeldList("8301" , "11" , "Eingangsdatum Labor" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8302" , "11" , "Berichtsdatum" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8303" , "11" , "Berichtszeit" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("3100" , "11" , "Namenszusatz/Vorsatzwort" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("3101" , "11" , "Name des Patienten" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("3102" , "11" , "Vorname des Patienten" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("3103" , "11" , "Geburtsdatum des Patienten" , "m" , 409 , ""));
				feldList.add(createFeldforFeldList("3104" , "11" , "Titel des Patienten" , "K" , 0 , ""));
				// 8401 follows 3104 directly because this type has no 4207 row. 8401 is position
				// 13 here but 14 in 8203.
				feldList.add(createFeldforFeldList("8401" , "11" , "Befundart" , "M" , 0 , ""));
				feldList.add(createFeldforFeldList("8609" , "11" , "Abrechungstyp" , "m" , 387 , ""));
				feldList.add(createFeldforFeldList("8615" , "11" , "Auftraggeber" , "k" , 719 , "LANR/Arztnummer/Arztident"));
				feldList.add(createFeldforFeldList("8403" , "11" , "Gebührenordnung" , "m" , 387 , ""));
				feldList.add(createFeldforFeldList("8405" , "11" , "Patienteninformation" , "K" , 0 , ""));
				feldList.add(createFeldforFeldList("8407" , "11" , "Geschlecht des Patienten" , "K" , 0 , ""));
				// 8434 is "m" with 401, as in 8203, and lands at position 19 here versus 20 in
				// 8203.
				feldList.add(createFeldforFeldList("8434" , "1n" , "Anforderungen" , "m" , 401 , ""));
				
				feldList.add(createFeldforFeldList("5001" , "2n" , "Gebührennummer GNR" , "k" , 391 , ""));
				feldList.add(createFeldforFeldList("8406" , "31" , "Kosten in Cent" , "m" , 384 , ""));
				feldList.add(createFeldforFeldList("5005" , "31" , "Multiplikator" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8614" , "31" , "Abrechnung durch" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8418" , "21" , "Test-Status" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8428" , "21" , "Probenmaterial-Ident" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8429" , "21" , "Probenmaterial-Index" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8430" , "21" , "Probenmaterial-Bezeichnung" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8431" , "2n" , "Probenmaterial-Spezifikation" , "k" , 393 , ""));
				feldList.add(createFeldforFeldList("8432" , "21" , "Abnahme-Datum" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8433" , "21" , "Abnahme-Zeit" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8420" , "21" , "Ergebniswert" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8421" , "21" , "Einheit" , "m" , 378 , ""));
				feldList.add(createFeldforFeldList("8480" , "2n" , "Ergebnis-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8470" , "2n" , "Testbezogene Hinweise" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8460" , "2n" , "Normalwert-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8461" , "21" , "Normalwert-Untergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8462" , "21" , "Normalwert-Obergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8422" , "21" , "Grenzwert-Indikator" , "k" , 0 , ""));
				
				// As in 8203, the field IDs from here on repeat the block above, so 5001 sits at
				// positions 20 and 41. Unlike 8203, this block has 8410 and 8406 as "M" rather
				// than "m", and 8310 above is "M" with 409.
				feldList.add(createFeldforFeldList("8410" , "1n" , "Test-Ident" , "M" , 401 , ""));
				feldList.add(createFeldforFeldList("8411" , "21" , "Testbezeichnung" , "k" , 0 , ""));
				// This second 5001 is position 41: 8410 is 39 and 8411 is 40.
				feldList.add(createFeldforFeldList("5001" , "2n" , "Gebührennummer GNR" , "k" , 391 , ""));
				feldList.add(createFeldforFeldList("8406" , "31" , "Kosten in Cent" , "M" , 384 , ""));
				feldList.add(createFeldforFeldList("5005" , "31" , "Multiplikator" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8614" , "31" , "Abrechnung durch" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8418" , "21" , "Test-Status" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8428" , "21" , "Probenmaterial-Ident" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8429" , "21" , "Probenmaterial-Index" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8430" , "21" , "Probenmaterial-Bezeichnung" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8431" , "2n" , "Probenmaterial-Spezifikation" , "k" , 393 , ""));
				feldList.add(createFeldforFeldList("8432" , "21" , "Abnahme-Datum" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8433" , "21" , "Abnahme-Zeit" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8420" , "21" , "Ergebniswert" , "k" , 0 , ""));
				// 8421 keeps "m" with 378 in the repeated block, unlike 8406 two rows above it.
				feldList.add(createFeldforFeldList("8421" , "21" , "Einheit" , "m" , 378 , ""));
				feldList.add(createFeldforFeldList("8480" , "2n" , "Ergebnis-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8470" , "2n" , "Testbezogene Hinweise" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8460" , "2n" , "Normalwert-Text" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8461" , "21" , "Normalwert-Untergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8462" , "21" , "Normalwert-Obergrenze" , "k" , 0 , ""));
				feldList.add(createFeldforFeldList("8422" , "21" , "Grenzwert-Indikator" , "k" , 0 , ""));
				// The list ends here at position 58.
				feldList.add(createFeldforFeldList("8490" , "1n" , "Auftragsbezogene Hinweise" , "K" , 0 , ""));
				break;
		}

		// For a matched kennung, every element is new, unpersisted and without a position. The
		// caller relies on that to number and persist them in list order.
		return feldList;
	}

	/**
	 * Creates one field element that has not been persisted yet. Its position is left unset;
	 * createSatzartType assigns it from the element's index in the list.
	 */
	private LDTFeldElement createFeldforFeldList(String feldkennung , String vorkommen , String feldbezeichnung , String feldart , int bedingung , String erlaeuterung)
	{
		// A new element is created per row, even for field IDs repeated inside one Satzart. Each
		// occurrence becomes a separate object with its own position.
		final LDTFeldElement aktuellesFeldElement = new LDTFeldElement();

		// The field ID stays a string exactly as written in the call; it is never parsed or
		// checked here.
		aktuellesFeldElement.setFeldID(feldkennung);
		// Vorkommen is passed through unchanged. The lists use "11", "1n", "21", "2n" and "31".
		aktuellesFeldElement.setVorkommen(vorkommen);
		// The Bezeichnung is stored as written, including umlauts such as in "Satzlänge".
		aktuellesFeldElement.setFeldBezeichnung(feldbezeichnung);
		// Feldart is stored exactly as passed. The lists use "M", "m", "K" and "k", so case is
		// part of the value.
		aktuellesFeldElement.setFeldart(feldart);
		// Rows without a Bedingung number pass 0; all other values are taken verbatim from the
		// call.
		aktuellesFeldElement.setBedingung(bedingung);
		// Every call site passes a string literal, "" where there is no explanation, so this
		// setter never receives null from this class.
		aktuellesFeldElement.setErlaeuterung(erlaeuterung);

		// The element is returned without being attached to any table or persisted;
		// createSatzartType does both.
		return aktuellesFeldElement;
	}

	/**
	 * Nothing in this class calls generation directly; main only creates a fresh generator and
	 * calls execute on it.
	 */
	public static void main(String[] args)
	{
		new SatzartTabelleGenerator().execute();
	}

}
