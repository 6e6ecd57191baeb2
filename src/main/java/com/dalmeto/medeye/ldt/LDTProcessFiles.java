/*
 * Turns a parsed LDT field list into lab result entities and links them to lab orders. processing
 * has LDTDatentraeger split the list into records and builds one LB820X per record with
 * createTeilbefund. createTeilbefund walks the record type's field definitions in position order
 * and copies field contents into the LB820X and its child tests, requests and fee numbers. Each
 * LB820X is then matched to a Laborauftrag by its Anforderungsident, or else to a patient by name
 * and birth date; failed matches produce LDTFehler rows. New entities are persisted through the
 * EntityManager, and most creations and changes are also recorded in the RevisionHelper.
 */
package com.dalmeto.medeye.ldt;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.dao.LaborauftragDAO;
import com.dalmeto.medeye.dataaccess.dao.LaborbefundDAO;
import com.dalmeto.medeye.dataaccess.dao.PatientDAO;
import com.dalmeto.medeye.dataaccess.data.Adresse;
import com.dalmeto.medeye.dataaccess.data.LB820X;
import com.dalmeto.medeye.dataaccess.data.LBGNR;
import com.dalmeto.medeye.dataaccess.data.LBTestLBAnforderung;
import com.dalmeto.medeye.dataaccess.data.LDTFehler;
import com.dalmeto.medeye.dataaccess.data.LDTFeldElement;
import com.dalmeto.medeye.dataaccess.data.LDTSatzartTabelle;
import com.dalmeto.medeye.dataaccess.data.Labor;
import com.dalmeto.medeye.dataaccess.data.Laborauftrag;
import com.dalmeto.medeye.dataaccess.data.Laborbefund;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.rest.revision.RevisionHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements processing for LDTProcessor; getEntityManager, entityManager and persist are not
 * declared here and come from the superclass.
 */
public class LDTProcessFiles extends LDTProcessor {

	private static final Logger LOG = LoggerFactory.getLogger(LDTProcessor.class);

	protected Laborbefund globLabBef = new Laborbefund();

	/**
	 * Complete field list of the file; processing hands it to LDTDatentraeger.readBefundSaetze,
	 * which groups it into records.
	 */
	private List<LDTFeld> dateiInhaltGesamteFeldListe;

	/**
	 * Stores the given list reference; nothing is read from it until processing runs.
	 */
	public LDTProcessFiles(List<LDTFeld> gesamteFeldListe) {
		dateiInhaltGesamteFeldListe = gesamteFeldListe;
	}

	/**
	 * Builds and persists one LB820X from a single record, driven by the field definitions of the
	 * record's Satzkennung; fields whose Vorkommen is neither "1n" nor "11" are ignored. Revision
	 * entries are written only when revisionHelper is not null.
	 */
	public static LB820X createTeilbefund(final LDTSatz aktuellerBefundDatenSatz, final EntityManager entityManager,
			final RevisionHelper revisionHelper) {
		final LB820X teilbefund = new LB820X();

		// Persisted before any field is set, so the setter calls below change an already managed
		// entity.
		entityManager.persist(teilbefund);

		// Field definitions sorted by position; the same list drives the field mapping and the raw
		// data text built after the loop.
		final List<LDTFeldElement> satzartFelderList = loadSatzartFelder(aktuellerBefundDatenSatz.getSatzKennung(), entityManager);
		int feldAnzahl = 0;

		// Shared by every date field: day, month and four-digit year as eight digits with no
		// separators.
		final DateFormat df = new SimpleDateFormat("ddMMyyyy");

		for (final LDTFeldElement aktuellesFeldElement : satzartFelderList) {
			LBTestLBAnforderung neuTest;
			LBTestLBAnforderung neueAnforderung;
			LBGNR neuGNR;
			String feldinhalt = "";

			// A "1n" definition names the head field of a group that may occur several times; each
			// occurrence is read as its own sub-list of fields.
			if (aktuellesFeldElement.getVorkommen().compareTo("1n") == 0) {
				switch (Integer.parseInt(aktuellesFeldElement.getFeldID())) {
				case 8410:

					// One LBTestLBAnforderung is created per occurrence, so three 8410 groups in
					// the record yield three tests.
					feldAnzahl = aktuellerBefundDatenSatz.getFeldCountForID(aktuellesFeldElement.getFeldID());

					for (int j = 0; j < feldAnzahl; j++) {
						neuTest = new LBTestLBAnforderung();
						entityManager.persist(neuTest);

						feldinhalt = "";

						final List<LDTFeld> testFeldList = aktuellerBefundDatenSatz.getFeldListForMultipleFeld("8410", j);

						for (int k = 0; k < testFeldList.size(); k++) {
							// Each subfield ID picks one setter and unknown IDs are ignored;
							// scalar values are overwritten by a later field with the same ID,
							// while 8431, 8460, 8470 and 8480 append their text plus a newline.
							switch (Integer.parseInt(testFeldList.get(k).feldKennung)) {
							case 8410:
								neuTest.setTestident(testFeldList.get(k).feldInhalt);
								break;
							case 8411:
								neuTest.setTestbezeichnung(testFeldList.get(k).feldInhalt);
								break;
							case 8418:
								neuTest.setTeststatus(testFeldList.get(k).feldInhalt);
								break;
							case 8420:
								// A non-numeric value, including a decimal comma like "4,5",
								// throws NumberFormatException. As with date errors, it is logged
								// and the value stays unset.
								try {
									neuTest.setErgebniswert(Float.parseFloat(testFeldList.get(k).feldInhalt));
								} catch (final NumberFormatException nfe) {
									LOG.error("Fehler beim Verarbeiten des Ergebniswerts:", nfe);
								}
								break;
							case 8421:
								neuTest.setEinheit(testFeldList.get(k).feldInhalt);
								break;
							case 8422:
								neuTest.setGrenzwertindikator(testFeldList.get(k).feldInhalt);
								break;
							case 8428:
								neuTest.setProbenmaterialident(testFeldList.get(k).feldInhalt);
								break;

							case 8429:
								// No guard here: a non-numeric value throws NumberFormatException,
								// which leaves createTeilbefund and processing.
								neuTest.setProbenmaterialindex(Integer.parseInt(testFeldList.get(k).feldInhalt));
								break;

							case 8430:
								neuTest.setProbenmaterialBezeichnung(testFeldList.get(k).feldInhalt);
								break;
							case 8431:
								// Starting from an empty string keeps "null" out of the text; two
								// 8431 fields "A" and "B" give "A\nB\n".
								if (neuTest.getProbenMaterialSpezifikationen() == null) {
									neuTest.setProbenMaterialSpezifikationen("");
								}
								neuTest.setProbenMaterialSpezifikationen(neuTest.getProbenMaterialSpezifikationen() + testFeldList.get(k).feldInhalt + "\n");
								break;
							case 8432:
								try {
									// If parsing fails, the date stays unset and the remaining
									// fields are still processed.
									neuTest.setAbnahmeDatum(df.parse(testFeldList.get(k).feldInhalt));
								} catch (final ParseException pe) {
									LOG.error("Fehler beim Verarbeiten des Datums:", pe);
								}
								break;
							case 8433:
								neuTest.setAbnahmeZeit(testFeldList.get(k).feldInhalt);
								break;

							case 8460:
								if (neuTest.getNormwertTexte() == null) {
									neuTest.setNormwertTexte("");
								}
								neuTest.setNormwertTexte(neuTest.getNormwertTexte() + testFeldList.get(k).feldInhalt + "\n");
								break;
							case 8461:
								// Unlike 8420, these float parses are not guarded, so a malformed
								// bound throws out of the method.
								neuTest.setNormalwertuntergrenze(Float.parseFloat(testFeldList.get(k).feldInhalt));
								break;
							case 8462:
								neuTest.setNormalwertobergrenze(Float.parseFloat(testFeldList.get(k).feldInhalt));
								break;
							case 8470:
								if (neuTest.getTestbezogeneHinweise() == null) {
									neuTest.setTestbezogeneHinweise("");
								}
								neuTest.setTestbezogeneHinweise(neuTest.getTestbezogeneHinweise() + testFeldList.get(k).feldInhalt + "\n");
								break;
							case 8480:
								if (neuTest.getErgebnisTexte() == null) {
									neuTest.setErgebnisTexte("");
								}
								neuTest.setErgebnisTexte(neuTest.getErgebnisTexte() + testFeldList.get(k).feldInhalt + "\n");
								break;
							// A 5001 field starts a fee-number entry that is persisted at once and
							// filled from the fields that follow it.
							case 5001:
								neuGNR = new LBGNR();
								entityManager.persist(neuGNR);

								neuGNR.setGebuehrennummer(testFeldList.get(k).feldInhalt);

								// Scans forward from the field after 5001 and stops at the end or
								// at 8418, 8428, 8429, 8431, 8420, 8421 or the next 5001. For
								// 5001, 5005 "2", 8406 "150", 8420, the entry gets multiplier 2
								// and 150 cents. The outer loop still visits the scanned fields,
								// but their IDs fall into its default branch.
								for (int l = k + 1; (l < testFeldList.size()
										&& testFeldList.get(l).feldKennung.compareTo("8418") != 0
										&& testFeldList.get(l).feldKennung.compareTo("8428") != 0
										&& testFeldList.get(l).feldKennung.compareTo("8429") != 0
										&& testFeldList.get(l).feldKennung.compareTo("8431") != 0
										&& testFeldList.get(l).feldKennung.compareTo("8420") != 0
										&& testFeldList.get(l).feldKennung.compareTo("8421") != 0
										&& testFeldList.get(l).feldKennung.compareTo("5001") != 0); l++) {
									switch (Integer.parseInt(testFeldList.get(l).feldKennung)) {
									case 5002:
										neuGNR.setArtDerUntersuchung(testFeldList.get(l).feldInhalt);
										break;
									case 5005:
										feldinhalt = testFeldList.get(l).feldInhalt;
										neuGNR.setMultiplikator(Integer.parseInt(feldinhalt));
										break;
									case 5009:
										neuGNR.setFreierBegruendungstext(testFeldList.get(l).feldInhalt);
										break;
									case 8406:
										feldinhalt = testFeldList.get(l).feldInhalt;
										neuGNR.setKostenInCent(Integer.parseInt(feldinhalt));
										break;
									case 8614:
										feldinhalt = testFeldList.get(l).feldInhalt;
										neuGNR.setAbrechnungDurch(Integer.parseInt(feldinhalt));
										break;
									default:
										break;
									}
								}

								neuTest.addLbGNR(neuGNR);
								break;
							default:
								break;
							}
						}

						// The test is added even if none of its subfields matched a case.
						teilbefund.addLbTest(neuTest);
					}
					break;
				// Request groups go through the same scheme, stored as the same
				// LBTestLBAnforderung type in the same lbTest collection; the 8434 value is set
				// via setAnforderungen.
				case 8434:

					feldAnzahl = aktuellerBefundDatenSatz.getFeldCountForID(aktuellesFeldElement.getFeldID());

					for (int j = 0; j < feldAnzahl; j++) {
						neueAnforderung = new LBTestLBAnforderung();
						entityManager.persist(neueAnforderung);

						feldinhalt = "";

						final List<LDTFeld> anforderungsFeldList = aktuellerBefundDatenSatz.getFeldListForMultipleFeld("8434", j);

						for (int k = 0; k < anforderungsFeldList.size(); k++) {
							switch (Integer.parseInt(anforderungsFeldList.get(k).feldKennung)) {
							case 8418:
								neueAnforderung.setTeststatus(anforderungsFeldList.get(k).feldInhalt);
								break;
							case 8420:
								// In this branch a non-numeric result value throws, unlike the
								// guarded parse in the test branch.
								neueAnforderung.setErgebniswert(Float.parseFloat(anforderungsFeldList.get(k).feldInhalt));
								break;
							case 8421:
								neueAnforderung.setEinheit(anforderungsFeldList.get(k).feldInhalt);
								break;
							case 8422:
								neueAnforderung.setGrenzwertindikator(anforderungsFeldList.get(k).feldInhalt);
								break;
							case 8428:
								neueAnforderung.setProbenmaterialident(anforderungsFeldList.get(k).feldInhalt);
								break;

							case 8429:
								neueAnforderung.setProbenmaterialindex(Integer.parseInt(anforderungsFeldList.get(k).feldInhalt));
								break;

							case 8430:
								neueAnforderung.setProbenmaterialBezeichnung(anforderungsFeldList.get(k).feldInhalt);
								break;
							case 8431:
								if (neueAnforderung.getProbenMaterialSpezifikationen() == null) {
									neueAnforderung.setProbenMaterialSpezifikationen("");
								}
								neueAnforderung.setProbenMaterialSpezifikationen(neueAnforderung.getProbenMaterialSpezifikationen()
										+ anforderungsFeldList.get(k).feldInhalt + "\n");
								break;
							case 8432:
								try {
									neueAnforderung.setAbnahmeDatum(df.parse(anforderungsFeldList.get(k).feldInhalt));
								} catch (final ParseException pe) {
									LOG.error("Fehler beim Verarbeiten des Datums:", pe);
								}
								break;
							case 8433:
								neueAnforderung.setAbnahmeZeit(anforderungsFeldList.get(k).feldInhalt);
								break;
							case 8434:
								neueAnforderung.setAnforderungen(anforderungsFeldList.get(k).feldInhalt);
								break;
							case 8460:
								if (neueAnforderung.getNormwertTexte() == null) {
									neueAnforderung.setNormwertTexte("");
								}
								neueAnforderung.setNormwertTexte(neueAnforderung.getNormwertTexte() + anforderungsFeldList.get(k).feldInhalt + "\n");
								break;
							case 8461:
								neueAnforderung.setNormalwertuntergrenze(Float.parseFloat(anforderungsFeldList.get(k).feldInhalt));
								break;
							case 8462:
								neueAnforderung.setNormalwertobergrenze(Float.parseFloat(anforderungsFeldList.get(k).feldInhalt));
								break;
							case 8470:
								if (neueAnforderung.getTestbezogeneHinweise() == null) {
									neueAnforderung.setTestbezogeneHinweise("");
								}
								neueAnforderung.setTestbezogeneHinweise(neueAnforderung.getTestbezogeneHinweise() + anforderungsFeldList.get(k).feldInhalt + "\n");
								break;
							case 8480:
								if (neueAnforderung.getErgebnisTexte() == null) {
									neueAnforderung.setErgebnisTexte("");
								}
								neueAnforderung.setErgebnisTexte(neueAnforderung.getErgebnisTexte() + anforderungsFeldList.get(k).feldInhalt + "\n");
								break;
							case 5001:
								neuGNR = new LBGNR();
								entityManager.persist(neuGNR);

								neuGNR.setGebuehrennummer(anforderungsFeldList.get(k).feldInhalt);

								// Uses the same stop IDs as the test branch, but only 5005, 8406
								// and 8614 are taken into the fee number here.
								for (int l = k + 1; (l < anforderungsFeldList.size()
										&& anforderungsFeldList.get(l).feldKennung.compareTo("8418") != 0
										&& anforderungsFeldList.get(l).feldKennung.compareTo("8428") != 0
										&& anforderungsFeldList.get(l).feldKennung.compareTo("8429") != 0
										&& anforderungsFeldList.get(l).feldKennung.compareTo("8431") != 0
										&& anforderungsFeldList.get(l).feldKennung.compareTo("8420") != 0
										&& anforderungsFeldList.get(l).feldKennung.compareTo("8421") != 0
										&& anforderungsFeldList.get(l).feldKennung.compareTo("5001") != 0); l++) {
									switch (Integer.parseInt(anforderungsFeldList.get(l).feldKennung)) {
									case 5005:
										feldinhalt = anforderungsFeldList.get(l).feldInhalt;
										neuGNR.setMultiplikator(Integer.parseInt(feldinhalt));
										break;
									case 8406:
										feldinhalt = anforderungsFeldList.get(l).feldInhalt;
										neuGNR.setKostenInCent(Integer.parseInt(feldinhalt));
										break;
									case 8614:
										feldinhalt = anforderungsFeldList.get(l).feldInhalt;
										neuGNR.setAbrechnungDurch(Integer.parseInt(feldinhalt));
										break;
									default:
										break;
									}
								}

								neueAnforderung.addLbGNR(neuGNR);
								break;
							default:
								break;
							}
						}
						teilbefund.addLbTest(neueAnforderung);
					}
					break;
				// Each occurrence of the field is appended with a trailing newline, so two notes
				// "X" and "Y" give "X\nY\n".
				case 8490:

					feldAnzahl = aktuellerBefundDatenSatz.getFeldCountForID(aktuellesFeldElement.getFeldID());

					for (int j = 0; j < feldAnzahl; j++) {
						feldinhalt = aktuellerBefundDatenSatz.getFeldinhaltForKennungAndOccurance(aktuellesFeldElement.getFeldID(), j);

						if (teilbefund.getAuftragsbezogeneHinweise() == null) {
							teilbefund.setAuftragsbezogeneHinweise("");
						}
						teilbefund.setAuftragsbezogeneHinweise(teilbefund.getAuftragsbezogeneHinweise() + feldinhalt + "\n");
					}
					break;

				// Same accumulation as above, into the diagnosis texts.
				case 4207:

					feldAnzahl = aktuellerBefundDatenSatz.getFeldCountForID(aktuellesFeldElement.getFeldID());

					for (int j = 0; j < feldAnzahl; j++) {
						feldinhalt = aktuellerBefundDatenSatz.getFeldinhaltForKennungAndOccurance(aktuellesFeldElement.getFeldID(), j);

						if (teilbefund.getDiagnoseTexte() == null) {
							teilbefund.setDiagnoseTexte("");
						}
						teilbefund.setDiagnoseTexte(teilbefund.getDiagnoseTexte() + feldinhalt + "\n");
					}
					break;

				default:
					break;
				}
			}

			else if (aktuellesFeldElement.getVorkommen().compareTo("11") == 0) {
				// A single-occurrence field is only mapped when its content is non-null and
				// non-empty; otherwise it is logged at info level and skipped.
				feldinhalt = aktuellerBefundDatenSatz.getFeldinhaltForKennung(aktuellesFeldElement.getFeldID());
				if (feldinhalt != null && feldinhalt.compareTo("") != 0) {
					switch (Integer.parseInt(aktuellesFeldElement.getFeldID())) {
					case 8000:
						// Satzart and Satzlaenge come from the record itself; the field content
						// only has to be present for them to be set.
						teilbefund.setSatzart(Integer.parseInt(aktuellerBefundDatenSatz.getSatzKennung()));
						break;
					case 8100:
						teilbefund.setSatzlaenge(aktuellerBefundDatenSatz.getSatzLaenge());
						break;
					case 3101:
						teilbefund.setName(feldinhalt);
						break;
					case 3102:
						teilbefund.setVorname(feldinhalt);
						break;
					case 3103:
						// Catches any Exception here, while the other date fields catch only
						// ParseException.
						try {
							teilbefund.setGeburtsdatum(df.parse(feldinhalt));
						} catch (final Exception pe) {
							LOG.error("Fehler beim Verarbeiten des Datums:", pe);
						}
						break;
					case 3104:
						teilbefund.setTitel(feldinhalt);
						break;
					case 3100:
						teilbefund.setNamenszusatz(feldinhalt);
						break;
					case 8407:
						// Non-numeric content throws NumberFormatException here, as for 8403
						// below.
						teilbefund.setGeschlecht(Integer.parseInt(feldinhalt));
						break;

					case 8301:
						try {
							teilbefund.setEingangsdatumLabor(df.parse(feldinhalt));
						} catch (final ParseException pe) {
							LOG.error("Fehler beim Verarbeiten des Datums:", pe);
						}
						break;
					case 8302:
						try {
							teilbefund.setBerichtsDatum(df.parse(feldinhalt));
						} catch (final ParseException pe) {
							LOG.error("Fehler beim Verarbeiten des Datums:", pe);
						}
						break;
					case 8303:
						teilbefund.setBerichtsZeit(feldinhalt);
						break;

					case 8311:
						teilbefund.setAuftragsnummerLabor(feldinhalt);
						break;

					case 8401:
						teilbefund.setBefundart(feldinhalt);
						break;
					case 8403:
						teilbefund.setGebuehrenordnung(Integer.parseInt(feldinhalt));
						break;

					case 8405:
						teilbefund.setPatienteninformation(feldinhalt);
						break;
					case 8609:
						teilbefund.setAbrechnungstyp(feldinhalt);
						break;
					case 8615:
						teilbefund.setAuftraggeber(feldinhalt);
						break;

					case 8310:
						teilbefund.setAnforderungsident(feldinhalt);
						break;

					default:
						break;
					}
				} else {
					LOG.info("Feld mit Kennung " + aktuellesFeldElement.getFeldID() + " nicht vorhanden bzw leer");
				}
			}
		}

		// The raw data text is built from the same sorted field definitions that drove the
		// mapping.
		teilbefund.setRohDaten(aktuellerBefundDatenSatz.getSatzinhaltToString(satzartFelderList));

		LOG.debug(teilbefund.getRohDaten());
		
		// Order of revision entries: for each test, its fee numbers first and then the test; the
		// LB820X itself comes last.
		if (revisionHelper != null) {
			for (final LBTestLBAnforderung lbTestElement : teilbefund.getLbTest()) {
				for (final LBGNR gnrElement : lbTestElement.getLbGNR()) {
					revisionHelper.saveCreate(gnrElement);
				}

				revisionHelper.saveCreate(lbTestElement);
			}
			
			revisionHelper.saveCreate(teilbefund);
		}

		return teilbefund;
	}

	/**
	 * Loads the field definitions for a record type by unique satzID and returns them sorted by
	 * position. Returns null when the key is null or empty or no table exists for it.
	 */
	private static List<LDTFeldElement> loadSatzartFelder(final String satzKennung, final EntityManager entityManager) {
		List<LDTFeldElement> satzartFelderList;

		if ((satzKennung != null) && !satzKennung.isEmpty()) {
			final GenericDAO<LDTSatzartTabelle> genericSatzDAO = new GenericDAO<LDTSatzartTabelle>(entityManager, LDTSatzartTabelle.class);

			final LDTSatzartTabelle satzArtTabelle = genericSatzDAO.findByUnique("satzID", satzKennung);

			if (satzArtTabelle != null) {
				// This check only decides whether the debug line is written; the field list is
				// used either way.
				if (satzArtTabelle.getSatzID().equals(satzKennung)) {
					LOG.debug("SatzartTabelle für Satzkennung '{}' gefunden: '{}'", satzKennung, satzArtTabelle.getSatzBezeichnung());
				}

				final Set<LDTFeldElement> satzartFelder = satzArtTabelle.getLdtFeldElement();
				satzartFelderList = new ArrayList<LDTFeldElement>(satzartFelder);

				// Sorts ascending by position, so definitions at positions 3, 1, 2 are processed
				// as 1, 2, 3.
				Collections.sort(satzartFelderList, new Comparator<LDTFeldElement>() {
					@Override
					public int compare(final LDTFeldElement o1, final LDTFeldElement o2) {
						return o1.getPosition() - o2.getPosition();
					}
				});
			} else {
				LOG.warn("Keine SatzartTabelle für Satzkennung '{}' gefunden", satzKennung);
				satzartFelderList = null;
			}

		} else {
			satzartFelderList = null;
		}
		return satzartFelderList;
	}

	@Override
	protected void processing(final RevisionHelper revHelper) {
		final LDTDatentraeger dt = new LDTDatentraeger();
	
		List<LDTSatz> aktuelleBefundDatenSatzListe;
		// getLabor is called only after readBefundSaetze on the same LDTDatentraeger, and that one
		// Labor is used for every record of this file.
		aktuelleBefundDatenSatzListe = dt.readBefundSaetze(dateiInhaltGesamteFeldListe);
		
		final Labor aktuellesLabor = dt.getLabor();
		
		for (final LDTSatz aktuellerBefundDatenSatz : aktuelleBefundDatenSatzListe) {
			// An exception thrown while building the entity is not caught in this loop and ends
			// processing for the remaining records.
			final LB820X neu820X = createTeilbefund(aktuellerBefundDatenSatz, getEntityManager(), revHelper);

	        final LaborbefundDAO lBDAO = new LaborbefundDAO(entityManager);
	        final PatientDAO patientDAO = new PatientDAO(entityManager);
	        final LaborauftragDAO labADAO = new LaborauftragDAO(entityManager);
	        Laborbefund lBefund = null;
	        Laborauftrag lAuftrag = null;
	        // The cutoff is taken from the current time for each record; anything created before
	        // it is not matched automatically.
	        final Date threeMonthsAgo = new DateTime().minusMonths(3).toDate();
	        
	        // stripToEmpty turns null into "" and trims whitespace, so " 123 " is looked up as
	        // "123" and a blank ident skips both lookups.
	        final String anforderungsIdent = StringUtils.stripToEmpty(neu820X.getAnforderungsident());
	        if (anforderungsIdent != null && anforderungsIdent.length() > 0) {
	            lBefund = lBDAO.findNewest(anforderungsIdent);
	            lAuftrag = labADAO.findNewest(anforderungsIdent);
	        }
	        
	        // Laborauftrag ist zu alt → keine automatische Zuordnung
	        if (lAuftrag != null && lAuftrag.getErstellt().before(threeMonthsAgo)) {
	            lAuftrag = null;
	        }

	        // Laborbefund ist zu alt → keine automatische Zuordnung
	        if (lBefund != null && lBefund.getErstellt().before(threeMonthsAgo)) {
	        	lBefund = null;
	        }

	        // A recent Laborbefund found by ident is passed along but used only if the order has
	        // no Befund yet.
	        if (lAuftrag != null) {		//anhand der ANFORDERUNGSIDENT wird der Laborauftrag direkt gefunden
	            LOG.debug("Laborbefund automatisch per Anforderungsident zugeordnet!");
	        	
	            lAuftrag = checkForBefundAndAddToLaborauftrag(lAuftrag, lBefund, neu820X, aktuellesLabor, revHelper);
	        } else if (lAuftrag == null) {//laborauftrag konnte nicht automatisch per anforderungsident zugeordnet werden -> eine neuer LDT -Fehler wird erzeugt.
	            // This error is recorded even when the patient search below later assigns the
	            // result.
	            generateLDTFehler(neu820X, "Zuordnungsfehler", "Das übermittelte Anforderungs-ID (FK 8310) ist unbekannt!");

	            try {
	                // Matches by first name, name and birth date; the birth date is null if its
	                // field was missing or did not parse.
	                final List<Patient> gefetchtePatienten = patientDAO.findWaitingForLaborbefund(neu820X.getVorname(), neu820X.getName(), neu820X.getGeburtsdatum());

                    if (gefetchtePatienten.size() == 1) {
                        LOG.debug("genau ein Patient für Laborbefund gefunden!");
                        
                        final Patient gefundenerPat = gefetchtePatienten.get(0);
                        lAuftrag = labADAO.findNewestForPatient(gefundenerPat.getIdent());
                        
                		// The result is only assigned when the newest order belongs to the patient
                		// just found; otherwise nothing further happens for this record.
                		if (gefundenerPat.getIdent().compareTo(lAuftrag.getPatient().getIdent()) == 0) {
                    		LOG.debug("Patient automatisch zugeordnet!");
                    		
                    		lAuftrag = checkForBefundAndAddToLaborauftrag(lAuftrag, lBefund, neu820X, aktuellesLabor, revHelper);
                    	} 
                    } else if (gefetchtePatienten.size() > 1) {
                        LOG.debug("mehrere Patienten für Laborbefund gefunden - manuelle Zuordnung nötig!");
	                    generateLDTFehler(neu820X, "Zuordnungsfehler", "Die übermittelten Personaliendaten sind unbekannt bzw. nicht eindeutig zuordenbar!");
	                    lBefund = checkForBefundAndAddLB820X(lBefund, neu820X, revHelper);
                    } else if (gefetchtePatienten.size() == 0) {
                        LOG.debug("keine Patienten mit offenem Laborauftrag vorhanden - manuell erstellen!");
                        generateLDTFehler(neu820X, "Zuordnungsfehler", "Die übermittelten Personaliendaten sind unbekannt!");
                        lBefund = checkForBefundAndAddLB820X(lBefund, neu820X, revHelper);
                    }
	            } catch (Exception e) {
                    LOG.error(e.toString());
	                 generateLDTFehler(neu820X, "Zuordnungsfehler", "Die übermittelten Personaliendaten sind unbekannt!");
	            }
	        }
		}
	}

	//fügt dem mitgegebenen Laborbefund einen neuen LB820X hinzu und fügt diesen Laborbefund dem mitgegebene LDTLaborauftrag hinzu - hat der Laborauftrag noch kein Labor,
	// wird das mitgegebene Labor gesetzt.
	private Laborauftrag checkForBefundAndAddToLaborauftrag(final Laborauftrag auftrag, Laborbefund befund, final LB820X lb820x, final Labor aktLabor, final RevisionHelper rH) {
		if (auftrag.getLaborBefund() == null) { //wenn dieser LDTLaborauftrag noch keinen Befund besitzt, muss eines für diesen erstellt werden!
			befund = checkForBefundAndAddLB820X(befund, lb820x, rH);
			
			auftrag.setLaborBefund(befund);
			rH.saveAttributeUpdate(auftrag, "laborBefund");
		} else {
			befund = auftrag.getLaborBefund();
			befund.addLb820X(lb820x);
			rH.saveRelationInsert(befund.getIdent(), Laborbefund.class, lb820x.getIdent(), "lb820X");
		}

		// The LB820X always takes the order's patient, in both branches above.
		lb820x.setPatient(auftrag.getPatient());
		rH.saveAttributeUpdate(lb820x, "patient");

		if (auftrag.getLabor() == null) {
			// A Labor not yet managed by the EntityManager is persisted here; its address is
			// persisted and recorded first.
			if (!getEntityManager().contains(aktLabor)) {
				final Adresse laborAdresse = aktLabor.getAdresse();
				
				persist(laborAdresse);
				rH.saveCreate(laborAdresse);

				persist(aktLabor);

				//Adresse vorübergehend entfernen, damit sie in der Revision erst per attributeUpdate gesetzt wird
				aktLabor.setAdresse(null);
				rH.saveCreate(aktLabor);

				// The address is restored right after the create entry, so the attribute update
				// records it.
				aktLabor.setAdresse(laborAdresse);
				rH.saveAttributeUpdate(aktLabor, "adresse");
			}

			auftrag.setLabor(aktLabor);
			rH.saveAttributeUpdate(auftrag, "labor");
		}
		
		return auftrag;
	}

	//fügt dem mitgegebenen LBBefund einen mitgegebenen LB820X hinzu
	private Laborbefund checkForBefundAndAddLB820X(Laborbefund befund, final LB820X lb820x, final RevisionHelper rH) {
		if (befund == null) {
			befund = new Laborbefund();
			persist(befund);
			rH.saveCreate(befund);

			// Copies the trimmed ident; an LB820X without one leaves an empty string here.
			befund.setAnforderungsIdent(StringUtils.stripToEmpty(lb820x.getAnforderungsident()));
			rH.saveAttributeUpdate(befund, "anforderungsIdent");

			befund.setErstellt(new Date());
			rH.saveAttributeUpdate(befund, "erstellt");
		}

		befund.addLb820X(lb820x);
		rH.saveRelationInsert(befund.getIdent(), Laborbefund.class, lb820x.getIdent(), "lb820X");

		return befund;
	}

	//erstellt einen entsprechenden LDTFehler und setzt als Fehlerquelle den mitgegebenen LB820X
	private void generateLDTFehler(final LB820X lb820x, final String art, final String text) {
		final LDTFehler patErr = new LDTFehler();
		
		patErr.setFehlerQuelle(lb820x.getIdent().toString());
		patErr.setArt(art);
		patErr.setErstellt(new Date());
		patErr.setText(text);

		persist(patErr);
	}
}
