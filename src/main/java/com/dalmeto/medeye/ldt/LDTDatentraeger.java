/*
 * Groups the flat field list read from an LDT file into records, each starting at a field 8000,
 * and sorts them by record Kennung. Carrier and packet header and footer records are kept in their
 * own fields, and all other records form the findings list. When an 8220 record is met, its fields
 * are parsed into lab and practice values, which getLabor() later copies into a new Labor.
 * readBefundSaetze is the entry point, and the getters show parsed data only after it has run.
 */
package com.dalmeto.medeye.ldt;

import com.dalmeto.medeye.dataaccess.data.Adresse;
import com.dalmeto.medeye.dataaccess.data.Labor;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ablaufbeschreibung:
 * Die Felder einer LDT-Datei werden zu Saetzen zusammengefasst (ein neuer Satz beginnt mit Feld 8000).
 * Die Datentraeger Header (Satzkennung 0020) und Footer (Satzkennung 0021) werden als LDTSatz aufgesammelt.
 * Gleiches gilt fuer den Datenpaketheader (8220) und Footer (8221). Die eigentlichen Befundsaetze werden in einer Liste
 * gespeichert.
 * Aus dem Datenpaketheader werden die Laborinformationen gelesen, die ueber getLabor() abrufbar sind. Iterative
 * Felder (0211, 0212, 9472) werden dabei mit einem Newline verkettet.
 */
public class LDTDatentraeger {
	private static final Logger LOG = LoggerFactory.getLogger(LDTDatentraeger.class);

	private boolean alreadyInitiated = false;

	/**
	 * Empty placeholders until readBefundSaetze replaces them with the matching record; if the
	 * file has no such record, the getters return these empty objects.
	 */
	private LDTSatz datentraegerheader = new LDTSatz(); //Satzkennung 0020
	private LDTSatz datentraegerfooter = new LDTSatz(); //Satzkennung 0021
	private LDTSatz ldatenpaketheader = new LDTSatz(); //Satzkennung 8220
	private LDTSatz ldatenpaketfooter = new LDTSatz(); //Satzkennung 8221

	private String versionDerSatzbeschreibung; //9212
	private String bsnr; //0201
	private String bsnrBezeichnung; //0203
	private String lanr; //0212
	private String arztName; //0211
	private Adresse bsnrAdresse = new Adresse();
	private String laborName; //8320
	private String labor8300; //8300
	private Adresse laboradresse = new Adresse();
	private String kbvPruefnummer; //0101

	private String zeichensatz; //9106
	private String kundenNummer; //8312
	/**
	 * Defaults to the construction time and keeps that value when the header has no 9103 field or
	 * the value does not parse.
	 */
	private Date erstellungsDatum = new Date();
	private String allgemeineInformationen; //9472

	private List<LDTSatz> befundsaetze = new ArrayList<LDTSatz>();

	/**
	 * Both addresses start with country "D"; the header fields set only street, postal code and
	 * city.
	 */
	public LDTDatentraeger() {
		bsnrAdresse.setLand("D");
		laboradresse.setLand("D");
	}

	//Endausgaben zur Labornachricht
	public LDTSatz getDatenTraegerHeader() {
		return this.datentraegerheader;
	}

	public LDTSatz getDatenTraegerFooter() {
		return this.datentraegerfooter;
	}

	public LDTSatz getLDatenPaketHeader() {
		return this.ldatenpaketheader;
	}

	public LDTSatz getLDatenPaketFooter() {
		return this.ldatenpaketfooter;
	}

	public List<LDTSatz> getBefundsaetze() {
		// Returns the list stored by the last readBefundSaetze call, not a copy; it is empty
		// before the first call.
		return this.befundsaetze;
	}

	public Labor getLabor() {
		// Each call builds a new Labor from whatever the last parsed 8220 record set; values
		// missing from that record stay null.
		Labor result = new Labor();
		result.setAdresse(laboradresse);
		result.setSatzVersion9212(versionDerSatzbeschreibung);
		result.setBsnr0201(bsnr);
		result.setBsnrBezeichnung0203(bsnrBezeichnung);
		result.setLanr0212(lanr);
		result.setLanrArztName0211(arztName);
		result.setLaborName8320(laborName);
		result.setLabor8300(labor8300);
		result.setKbvPruefnummer0101(kbvPruefnummer);
		result.setZeichenSatz9106(zeichensatz);
		result.setKundenNummer8312(kundenNummer);
		result.setErstellungsDatum9103(erstellungsDatum);
		result.setAllgInformationen9472(allgemeineInformationen);
		return result;
	}

	//Trennen des Gesamtsatzlistes in einzelne Bestandteile und Aufrufen der Initialisierungsfunktionen
	private List<LDTSatz> readBefundSaetzeFromCompleteSatzlist(List<LDTSatz> alleSaetze) {
		// Removes the header and footer records from the caller's list, so afterwards alleSaetze
		// holds the same findings, in the same order, as the returned list.
		List<LDTSatz> befundSaetze = new ArrayList<LDTSatz>();

		for (int i = 0; i < alleSaetze.size(); i++) {

			if (alleSaetze.get(i).getSatzKennung().compareTo("0020") == 0) { //Datentraegerheader
				// remove shifts the following records left, so i-- makes the loop look at the same
				// index again instead of skipping a record; a second record of the same kind
				// overwrites the first.
				datentraegerheader = alleSaetze.remove(i--); //liefert den entfernten wert zurueck
			} else if (alleSaetze.get(i).getSatzKennung().compareTo("0021") == 0) { //Datentraegerfooter
				datentraegerfooter = alleSaetze.remove(i--);
			} else if (alleSaetze.get(i).getSatzKennung().compareTo("8220") == 0) { //Datensatzheader
				ldatenpaketheader = alleSaetze.remove(i--);
				// Must run after the field is set, because fillDatensatzInformation reads
				// ldatenpaketheader; a further 8220 record is parsed again, overwriting single
				// values and appending to the iterative ones.
				fillDatensatzInformation();
			} else if (alleSaetze.get(i).getSatzKennung().compareTo("8221") == 0) { //Datensatzfooter
				ldatenpaketfooter = alleSaetze.remove(i--);
			} else {
				befundSaetze.add(alleSaetze.get(i)); //Beinhaltet die tatsaechlichen Befunde
			}
		}

		return befundSaetze;
	}

	//Befuellt Nachrichtendata aus dem Datensatzheader
	private void fillDatensatzInformation() {

		// Kennungen are compared as numbers, so "0101" matches case 101; fields with any other
		// number are ignored, and a non-numeric Kennung throws NumberFormatException.
		Integer feldAnzahl = ldatenpaketheader.getSatzInhalt().size();
		DateFormat df = new SimpleDateFormat("ddMMyyyy");

		for (int i = 0; i < feldAnzahl; i++) {
			LDTFeld aktuellesFeld = ldatenpaketheader.getSatzInhalt().get(i);

			switch (Integer.parseInt(aktuellesFeld.getKennung())) {
				case 101:
					this.kbvPruefnummer = aktuellesFeld.getFeldInhalt();
					break;
				case 201:
					this.bsnr = aktuellesFeld.getFeldInhalt();
					break;
				case 203:
					this.bsnrBezeichnung = aktuellesFeld.getFeldInhalt();
					break;
				case 205:
					this.bsnrAdresse.setStrasse(aktuellesFeld.getFeldInhalt());
					break;
				case 211:
					if (this.arztName == null) {
						this.arztName = "";
					}
					// Each repetition is added with a trailing newline, so two 0211 fields "A" and
					// "B" give "A\nB\n".
					this.arztName = this.arztName + aktuellesFeld.getFeldInhalt() + "\n"; //Iteratives Feld
					break;
				case 212:
					if (this.lanr == null) {
						this.lanr = "";
					}
					this.lanr = this.lanr + aktuellesFeld.getFeldInhalt() + "\n"; //Iteratives Feld
					break;
				case 215:
					this.bsnrAdresse.setPlz(aktuellesFeld.getFeldInhalt());
					break;
				case 216:
					this.bsnrAdresse.setOrt(aktuellesFeld.getFeldInhalt());
					break;
				case 8300:
					this.labor8300 = aktuellesFeld.getFeldInhalt();
					break;
				case 8312:
					this.kundenNummer = aktuellesFeld.getFeldInhalt();
					break;
				case 8320:
					this.laborName = aktuellesFeld.getFeldInhalt();
					break;
				case 8321:
					this.laboradresse.setStrasse(aktuellesFeld.getFeldInhalt());
					break;
				case 8322:
					this.laboradresse.setPlz(aktuellesFeld.getFeldInhalt());
					break;
				case 8323:
					this.laboradresse.setOrt(aktuellesFeld.getFeldInhalt());
					break;
				case 9103:
					try {
						// On a parse error the previous date stays and the loop goes on with the
						// next field.
						this.erstellungsDatum = df.parse(aktuellesFeld.getFeldInhalt());
					} catch (ParseException pe) {
						LOG.error("Fehler im Datentraeger-Datum: ", pe);
						pe.printStackTrace();
					}
					break;
				case 9106:
					this.zeichensatz = aktuellesFeld.getFeldInhalt();
					break;
				case 9212:
					this.versionDerSatzbeschreibung = aktuellesFeld.getFeldInhalt();
					break;
				case 9472:
					if (this.allgemeineInformationen == null) {
						this.allgemeineInformationen = "";
					}
					this.allgemeineInformationen = this.allgemeineInformationen + aktuellesFeld.getFeldInhalt() + "\n"; //Iteratives Feld
					break;
			}
		}
	}

	//Bildet aus der Feldergesamtliste eine Liste von LDTSaetzen
	private List<LDTSatz> splitFelderArrayIntoSaetze(List<LDTFeld> gesamteFeldListe) {
		//neuer Satz beginnt: 8000
		List<LDTSatz> alleSaetze = new ArrayList<LDTSatz>();
		// index counts the fields already added; after each add, the next field is looked at, and
		// an 8000 there closes the current record.
		int index = 0;
		LDTSatz aktuellerSatz = new LDTSatz();

		// Trace for fields 8000a, x, 8000b, y: x is added to a record started by 8000a; the 8000b
		// ahead closes it; 8000b and y go into a second record, which is stored when the list
		// ends, giving two records. Fields before the first 8000 join the first record.
		while (index <= gesamteFeldListe.size()) {
			index++;
			aktuellerSatz.addFeld(gesamteFeldListe.get(index - 1));
			if (gesamteFeldListe.size() == index) { //Das Ende ist erreicht
				alleSaetze.add(aktuellerSatz);
				break;
			}
			if (gesamteFeldListe.get(index).getKennung().compareTo("8000") == 0) { //neuer Satz beginnt
				alleSaetze.add(aktuellerSatz);
				aktuellerSatz = new LDTSatz();
			}
		}

		LOG.debug(alleSaetze.toString());

		return alleSaetze;
	}

	//Entrypoint Methode fuer Auslesen der Befundsaetze: erzeugt die Feldersaetze
	//und wandelt diese in Befundsaetze um
	public List<LDTSatz> readBefundSaetze(List<LDTFeld> gesamteFeldListe) {
		List<LDTSatz> gesamteDatenSatzListe;
		gesamteDatenSatzListe = this.splitFelderArrayIntoSaetze(gesamteFeldListe);
		this.befundsaetze = this.readBefundSaetzeFromCompleteSatzlist(gesamteDatenSatzListe);
		return befundsaetze;
	}

	//Erstellt aus einer Liste von Feldern einen Datensatz
	public LDTSatz initiateXDTSatzFromFeldList(List<LDTFeld> feldList) {
		LDTSatz newXDTSatz = new LDTSatz();
		// The record's Kennung is the content of the first field, not its Kennung: a first field
		// 8000 with content 8220 yields Kennung 8220. feldList must not be empty.
		newXDTSatz.setSatzKennung(feldList.get(0).feldInhalt);
		newXDTSatz.setSatzInhalt(feldList);

		return newXDTSatz;
	}
}
