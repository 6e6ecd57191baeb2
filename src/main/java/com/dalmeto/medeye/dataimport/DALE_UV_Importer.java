/*
 * Imports accident-insurance physician reports (XML files whose root element is dabe_file) into
 * the database. internal_importPath walks each subdirectory of a root directory and hands every
 * matching .xml file to importFile. importFile wraps each file in a JDBC savepoint on the session
 * behind the shared EntityManager and calls importDABE. importDABE matches the insured person to
 * exactly one Patient and skips reports already stored for that person and accident day. It then
 * builds a BG Privatrechnung with a FormularF1000, its addresses and its diagnoses. A failure in
 * one file rolls back only that file's changes, and the walk goes on with the next file.
 */
package com.dalmeto.medeye.dataimport;

import com.dalmeto.medeye.dataaccess.dao.PatientDAO;
import com.dalmeto.medeye.dataaccess.data.Adresse;
import com.dalmeto.medeye.dataaccess.data.Diagnose;
import com.dalmeto.medeye.dataaccess.data.FormularF1000;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.Kontaktdaten;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.Privatrechnung;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.DateHelper;
import com.dalmeto.medeye.util.DebugUtil;

import java.io.File;
import java.sql.Savepoint;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang3.time.DateUtils;
import org.hibernate.Session;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DALE_UV_Importer {

	private static final Logger LOG = LoggerFactory.getLogger(
			DALE_UV_Importer.class);

	private SAXBuilder builder = new SAXBuilder();
	private EntityManager entityManager;
	private PatientDAO patientDAO;
	
	/**
	 * The PatientDAO gets the same EntityManager, so its lookups and persists belong to the same
	 * persistence context that importFile flushes, rolls back and clears.
	 */
	public DALE_UV_Importer(EntityManager entityManager) {
		this.entityManager = entityManager;
		
		patientDAO = new PatientDAO(entityManager);

		// do not resolve external entities or DTDs from imported files
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	}
	
	/**
	 * Expects path to be a directory whose subdirectories hold the XML files; see
	 * internal_importPath for which files are taken.
	 */
	public void importPath(String path) {
		internal_importPath(path);
	}
	
	/**
	 * Both formats are shared by every date and time field of every file; an HH:mm value parses to
	 * that time of day on the format's default date.
	 */
	private DateFormat ddMMyyyyDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
	private DateFormat HHmmTimeFormat = new SimpleDateFormat("HH:mm", Locale.GERMAN);

	/**
	 * Treats null and the empty string as absent and returns null; text that cannot be parsed as
	 * dd.MM.yyyy throws ParseException, which ends the import of the current file.
	 */
	private Date dateForString(
			String string) throws ParseException {
		if (string != null && string.length() > 0) {
			return ddMMyyyyDateFormat.parse(string);
		} else {
			return null;
		}
	}

	/**
	 * Same null and empty handling as dateForString, for HH:mm time values.
	 */
	private Date timeForString(
			String string) throws ParseException {
		if (string != null && string.length() > 0) {
			return HHmmTimeFormat.parse(string);
		} else {
			return null;
		}
	}

	/**
	 * Fields are stored as children named after their section plus an index, so getValue(vin, 9)
	 * reads the text of the child vin_9 under vin. A missing child yields null, but element itself
	 * must not be null, so every section read this way has to be present in the file.
	 */
	@SuppressWarnings("deprecation")
	private String getValue(
			Element element, 
			int number) {
		DebugUtil.ASSERT(element != null);
		Element childElement = element.getChild(element.getName() + "_" + number);
		if (childElement != null) {
			return childElement.getText();
		} else {
			return null;
		}
	}

	/**
	 * Runs in three stages: identify the patient and stop early when there is no unique match or a
	 * report already exists, create and link the new entities, then copy each section's fields.
	 * Any exception from a missing mandatory value or an unparsable date propagates to importFile,
	 * which rolls back the entities already persisted here.
	 */
	@SuppressWarnings("unchecked")
	private void importDABE(
			Document document) throws ParseException {
		Element parentElement = document.getRootElement().getChild("dabe");
		Element currentElement = parentElement.getChild("vin");
		String nachnameVersicherter = getValue(currentElement, 1);
		String vornameVersicherter = getValue(currentElement, 2);
		String geburtsdatumVersicherterString = getValue(currentElement, 9);
		currentElement = parentElement.getChild("uvt");
		// Read before the duplicate check because it both bounds the query below and appears in
		// the log lines.
		String tagDesUnfalls = getValue(currentElement, 4);
		
		// Unlike dateForString, this parse has no guard for a missing or empty value, so a report
		// without a usable vin_9 throws and is not imported.
		Date geburtsdatumVersicherter = ddMMyyyyDateFormat.parse(geburtsdatumVersicherterString);
		List<Patient> candidates = patientDAO.findByNameAndBirthday(
				vornameVersicherter, 
				nachnameVersicherter, 
				geburtsdatumVersicherter);
		
		
		// Zero candidates return silently, and only ambiguous matches are logged; the import
		// continues only with exactly one match.
		if (candidates.size() != 1) {
			if (candidates.size() > 1) {					
				LOG.info("Kann Durchgangsarztbericht vom " + tagDesUnfalls + " " + 						 
						 "für " + vornameVersicherter + " " + nachnameVersicherter + 
						 ", geb. " + geburtsdatumVersicherterString + " nicht eindeutig einem Patienten zuordnen.");
			}
			return;
		}

		Patient patient = candidates.get(0);
		
		// A report counts as a duplicate when a stored FormularF1000 has the same insured first
		// and last name and an accident date inside that calendar day; the birthday is not part of
		// this check.
		Query query = entityManager.createQuery("SELECT f FROM FormularF1000 f " +
				"WHERE f.nachnameVersicherter = :nachnameVersicherter AND " +
				"f.vornameVersicherter = :vornameVersicherter AND " +
				"f.unfalldatum >= :unfalltagBegin AND " +
				"f.unfalldatum < :unfalltagEnd");
		query.setParameter("nachnameVersicherter", nachnameVersicherter);
		query.setParameter("vornameVersicherter", vornameVersicherter);
		// truncate and ceiling turn the parsed day into a half-open range: day D gives D 00:00
		// inclusive to D+1 00:00 exclusive, so stored accident dates at any time of day on D
		// match.
		query.setParameter("unfalltagBegin", DateUtils.truncate(ddMMyyyyDateFormat.parse(tagDesUnfalls), Calendar.DAY_OF_MONTH));
		query.setParameter("unfalltagEnd", DateUtils.ceiling(ddMMyyyyDateFormat.parse(tagDesUnfalls), Calendar.DAY_OF_MONTH));		
		List<?> existingForms = query.getResultList();

		if (existingForms.size() > 0) {
			LOG.info("Überspringe Durchgangsarztbericht vom " + tagDesUnfalls + " " + 						 
					 "für " + vornameVersicherter + " " + nachnameVersicherter + 
					 ", geb. " + geburtsdatumVersicherterString + ", da ein Bericht für den Unfalltag bereits vorhanden ist.");
			return;				
		}

		// The invoice is created first because the form is attached to it; it is linked to the
		// patient from both sides and marked as a visible BG invoice.
		Privatrechnung rechnung = new Privatrechnung();
		patientDAO.persist(rechnung);
		patient.getPatientenDetails().getPatientenDetailsRelationen().addBgRechnungen(rechnung);
		rechnung.setPatient(patient);
		rechnung.setVisible(true);
		rechnung.setIsBGRechnung(true);
		
		FormularF1000 formular = new FormularF1000();
		patientDAO.persist(formular);
		formular.setSubentityType(FormularF1000.class.getSimpleName());
		formular.setVisible(true);
		rechnung.addBgFormulare(formular);

		// Four separate Adresse objects are created for the insured person (through Kontaktdaten),
		// the accident company, the consultant physician and the further-treating hospital; the
		// section code below fills them in only through the form's getters.
		Adresse adresse = new Adresse();
		patientDAO.persist(adresse);
		Kontaktdaten kontaktdaten = new Kontaktdaten();
		patientDAO.persist(kontaktdaten);
		kontaktdaten.setAdresse(adresse);
		formular.setKontaktdatenVersicherter(kontaktdaten);

		adresse = new Adresse();
		patientDAO.persist(adresse);
		formular.setAdresseUnfallbetrieb(adresse);

		adresse = new Adresse();
		patientDAO.persist(adresse);
		formular.setAdresseKonsiliararzt(adresse);
		
		adresse = new Adresse();
		patientDAO.persist(adresse);
		formular.setAdresseWeiterbehandelndesKrankenhaus(adresse);
		
		currentElement = parentElement.getChild("uvt");
		formular.setIkTraeger(getValue(currentElement, 2));
		formular.setErstelltAm(dateForString(getValue(currentElement, 3)));
		formular.setUnfalldatum(dateForString(getValue(currentElement, 4)));
		formular.setAktenzeichenTraeger(getValue(currentElement, 5));

		currentElement = parentElement.getChild("vin");
		formular.setNachnameVersicherter(getValue(currentElement, 1));
		formular.setVornameVersicherter(getValue(currentElement, 2));
		formular.setStaatsangehoerigkeitVersicherter(getValue(currentElement, 3));
		formular.setGeschlechtVersicherter(getValue(currentElement, 4));
		formular.getKontaktdatenVersicherter().getAdresse().setPlz(getValue(currentElement, 5));
		formular.getKontaktdatenVersicherter().getAdresse().setOrt(getValue(currentElement, 6));
		formular.getKontaktdatenVersicherter().getAdresse().setStrasse(getValue(currentElement, 7));
		formular.getKontaktdatenVersicherter().getAdresse().setLand(getValue(currentElement, 8));
		// Stored as the raw vin_9 text, unlike the Date parsed from it for the patient lookup.
		formular.setGeburtsdatumVersicherter(getValue(currentElement, 9));
		formular.getKontaktdatenVersicherter().setTelefon(getValue(currentElement, 10));
		formular.setVersichertennummerGKV(getValue(currentElement, 11));
		// Flag fields compare against "1" directly. If such a field is absent, getValue returns null
		// and compareTo throws, which aborts the file. An absent vin_12 means no Personalunfall.
		formular.setPersonalunfall("1".equals(getValue(currentElement, 12)));
		
		currentElement = parentElement.getChild("ufb");
		formular.setNameUnfallbetrieb(getValue(currentElement, 1));
		formular.getAdresseUnfallbetrieb().setLand(getValue(currentElement, 2));
		formular.getAdresseUnfallbetrieb().setPlz(getValue(currentElement, 3));
		formular.getAdresseUnfallbetrieb().setOrt(getValue(currentElement, 4));
		formular.getAdresseUnfallbetrieb().setStrasse(getValue(currentElement, 5));
		formular.setBeschaeftigtAls(getValue(currentElement, 6));
		formular.setBeschaeftigtSeit(dateForString(getValue(currentElement, 7)));
		
		currentElement = parentElement.getChild("eti");
		formular.setDatumEintreffen(dateForString(getValue(currentElement, 1)));
		formular.setUhrzeitEintreffen(timeForString(getValue(currentElement, 2)));
		
		currentElement = parentElement.getChild("ksd");
		// ksd_5 decides how ksd_1 is read: with "1" it is the main insured person's name,
		// otherwise the health insurer's name. A missing ksd_5 makes compareTo throw and aborts
		// the file.
		formular.setFamilienversichert(getValue(currentElement, 5).compareTo("1") == 0);
		
		if (formular.isFamilienversichert()) {
			formular.setNameHauptversicherter(getValue(currentElement, 1));
		} else {
			formular.setNameKasse(getValue(currentElement, 1));
		}
		formular.setIkGesetzlicheKasse(getValue(currentElement, 2));
		formular.setNamePflegekasse(getValue(currentElement, 3));
		formular.setIkPflegekasse(getValue(currentElement, 4));
		
		currentElement = parentElement.getChild("ufd");
		// ufd is the only section whose presence is checked; without it the three time fields stay
		// unset.
		if (currentElement != null) {
			formular.setUhrzeitDesUnfalls(timeForString(getValue(currentElement, 1)));
			formular.setBeginnArbeitszeit(timeForString(getValue(currentElement, 2)));
			formular.setEndeArbeitszeit(timeForString(getValue(currentElement, 3)));	
		}
		
		currentElement = parentElement.getChild("ebh");
		formular.setErstbehandlungAm(dateForString(getValue(currentElement, 1)));
		formular.setErstbehandlungDurch(getValue(currentElement, 2));
		
		currentElement = parentElement.getChild("bef");
		formular.setBlutentnahme(getValue(currentElement, 1).compareTo("1") == 0);
		// Converted with new Integer, so bef_2 must be present and numeric; null or an empty
		// string throws NumberFormatException and the file is rolled back.
		formular.setAlkoholDrogenMedikamente(new Integer(getValue(currentElement, 2)));
		formular.setAnzeichenAlkoholDrogenMedikamente(getValue(currentElement, 3));
		
		List<Element> diagnoseNodes = parentElement.getChildren("dis");
		// Each dis child becomes one Diagnose on the invoice, in document order, with dis_1 as its
		// free text.
		for (Element itDiagnosenElement : diagnoseNodes) {
			Diagnose diagnose = new Diagnose();
			patientDAO.persist(diagnose);
			diagnose.setFreitext(getValue(itDiagnosenElement, 1));
			
			// An ICD catalogue link is looked up only when dis_4 is "0" and dis_3 is non-empty.
			// The code must match exactly one catalogue entry, otherwise the diagnosis keeps just
			// its free text. When dis_4 is "0" and dis_3 is missing, length() throws.
			if (getValue(itDiagnosenElement, 4) != null &&
				getValue(itDiagnosenElement, 4).compareTo("0") == 0) {
				String diagnosencode = getValue(itDiagnosenElement, 3);
				if (diagnosencode.length() > 0) {
					List<ICDKatalogEintrag> icdKatalogEintraege = patientDAO.findBy(ICDKatalogEintrag.class, "code", diagnosencode);
					DebugUtil.ASSERT(icdKatalogEintraege.size() <= 1);
					if (icdKatalogEintraege.size() == 1) {
						diagnose.setIcdKatalogEintrag(icdKatalogEintraege.get(0));
					}
				}
			}
			rechnung.addQuartalsdiagnosen(diagnose);
		}
		
		currentElement = parentElement.getChild("tdh");
		formular.setUnfallhergang(getValue(currentElement, 1));
		formular.setUnfallverhalten(getValue(currentElement, 2));
		formular.setBefund(getValue(currentElement, 3));
		formular.setRoentgenergebnis(getValue(currentElement, 4));
		formular.setArtDerErstversorgung(getValue(currentElement, 5));
		formular.setArtDerErstversorgungNichtDArzt(getValue(currentElement, 6));
		formular.setBeeintraechtigungen(getValue(currentElement, 7));
		
		currentElement = parentElement.getChild("bed");
		formular.setBedenken(getValue(currentElement, 1).compareTo("1") == 0);
		formular.setBedenkenText(getValue(currentElement, 2));
		
		currentElement = parentElement.getChild("beh");
		// beh_1, beh_4 and beh_14 go through new Integer and must be numeric, and the flags beh_2
		// and beh_3 must be present.
		formular.setArtDerBehandlung(new Integer(getValue(currentElement, 1)));
		formular.setBegruendungKeineBehandlung(getValue(currentElement, 15));
		formular.setAmbulanteBehandlung(getValue(currentElement, 2).compareTo("1") == 0);
		formular.setBehandlungDurchMich(getValue(currentElement, 3).compareTo("1") == 0);
		formular.setVerletzungNachVAV(new Integer(getValue(currentElement, 4)));
		formular.setZifferVAVoderSAV(getValue(currentElement, 5));
		formular.setNachschauAm(dateForString(getValue(currentElement, 6)));
		formular.setWeiterbehandelndesKrankenhaus(getValue(currentElement, 7));
		formular.getAdresseWeiterbehandelndesKrankenhaus().setStrasse(getValue(currentElement, 8));
		formular.getAdresseWeiterbehandelndesKrankenhaus().setPlz(getValue(currentElement, 9));
		formular.getAdresseWeiterbehandelndesKrankenhaus().setOrt(getValue(currentElement, 10));
		formular.getAdresseWeiterbehandelndesKrankenhaus().setLand(getValue(currentElement, 11));
		formular.setArtWeiterleitung(new Integer(getValue(currentElement, 14)));
		
		currentElement = parentElement.getChild("afb");
		formular.setArbeitsfaehig(getValue(currentElement, 1).compareTo("1") == 0);
		formular.setArbeitsunfaehigAb(dateForString(getValue(currentElement, 4)));
		formular.setArbeitsfaehigAb(dateForString(getValue(currentElement, 7)));
		formular.setMindsechsMonateAU(getValue(currentElement, 8).compareTo("1") == 0);
		
		currentElement = parentElement.getChild("ber");
		formular.setBeratungErforderlich(getValue(currentElement, 1).compareTo("1") == 0);
		formular.setBegruendungBeratungsbedarf(getValue(currentElement, 2));
		
		currentElement = parentElement.getChild("kon");
		formular.setZuziehungKonsiliararzt(getValue(currentElement, 1).compareTo("1") == 0);
		formular.setNameKonsiliararzt(getValue(currentElement, 2));
		formular.getAdresseKonsiliararzt().setStrasse(getValue(currentElement, 3));
		formular.getAdresseKonsiliararzt().setPlz(getValue(currentElement, 4));
		formular.getAdresseKonsiliararzt().setOrt(getValue(currentElement, 5));
		formular.getAdresseKonsiliararzt().setLand(getValue(currentElement, 6));
		// This flag is true only for the value "2", unlike the other flags, which test for "1".
		formular.setWeiterleitungKonsiliararzt(getValue(currentElement, 7).compareTo("2") == 0);
		
		// Both the invoice creation date and the form's sending date copy uvt_3. The invoice is
		// marked as already billed with a fixed note, the accident type is always 1, and the
		// creation time comes from DateHelper.allAlong().
		rechnung.setErstelltAm(formular.getErstelltAm());
		rechnung.setFreitext("Rechnung konnte aus Informed nicht übernommen werden.");
		rechnung.setAbgerechnet(true);
		formular.setAbgesendetAm(formular.getErstelltAm());
		formular.setUnfallart(1);
		formular.setUhrzeitDerErstellung(DateHelper.allAlong());
    	
		LOG.info("Import Durchgangsarztbericht vom " + tagDesUnfalls + " " +
				 "für " + vornameVersicherter + " " +  
				 nachnameVersicherter + ", geb. " + geburtsdatumVersicherterString + " erfolgreich.");
	}
	
	/**
	 * Processes one file inside a savepoint and never lets an exception escape. A file whose root
	 * element is not dabe_file is parsed and then ignored, and its savepoint is released with no
	 * changes.
	 */
	void importFile(
			String fileName) {
		// Earlier files are flushed first, so rolling back to this savepoint undoes only this file.
		entityManager.flush();
		Session session = entityManager.unwrap(Session.class);
		// The savepoint is set on the JDBC connection behind the Hibernate Session, so it lies
		// inside the surrounding transaction and commits nothing itself.
		Savepoint savepoint = session.doReturningWork(connection -> connection.setSavepoint());
		try { 
			Document document = builder.build(fileName);
			if (document.getRootElement().getName().compareTo("dabe_file") == 0) {
				importDABE(document);
			}
			session.doWork(connection -> connection.releaseSavepoint(savepoint));
		} catch (Exception e) {
			// Any failure is logged and the import continues with the next file. What this file
			// already persisted is rolled back and dropped from the persistence context.
			LOG.error(e.getLocalizedMessage(), e);
			session.doWork(connection -> connection.rollback(savepoint));
			// clear detaches every managed entity, including those of earlier files; their changes
			// were already written by the flush at the start of this method.
			entityManager.clear();
		}
	}

	/**
	 * Only files exactly one level below path are imported; files directly in path and deeper
	 * subdirectories are not visited. A file is taken when its name ends with .xml and does not
	 * start with Protokoll.
	 */
	void internal_importPath(
			String path) {		
		File rootDirectory = new File(path);
		DebugUtil.ASSERT(rootDirectory != null);
		DebugUtil.ASSERT(rootDirectory.isDirectory());
		File[] directoriesToImport = rootDirectory.listFiles();
		
		// Counts subdirectories, not files, so the flush interval depends on how many directories
		// are walked.
		int importedDirectoriesCounter = 0;
		for (File directoryToImport : directoriesToImport) {
			if (directoryToImport.isDirectory()) {
				File[] filesInImportDirectory = directoryToImport.listFiles();
				
				for (File fileInImportDirectory : filesInImportDirectory) {
					if (fileInImportDirectory.getName().endsWith(".auf") ||
						fileInImportDirectory.getName().startsWith("Protokoll") ||
						!fileInImportDirectory.getName().endsWith(".xml")							
						) {
						continue;
					}
					importFile(fileInImportDirectory.getAbsolutePath());
				}
				
				// Pending changes are flushed after every 100 directories. Flush writes to the
				// database but does not commit.
				if (++importedDirectoriesCounter == 100) {
					entityManager.flush();
					importedDirectoriesCounter = 0;
				}
			}
		}
	}
	
	/**
	 * Imports one fixed file and then one fixed directory inside a single BusinessTransaction.
	 * Per-file failures are handled in importFile, so only errors outside it reach the catch,
	 * which logs them and rethrows them as a RuntimeException.
	 */
	public static void main(
			String args []) {
		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				LOG.info("Starting DALE_UV_Importer");
				try {
					new DALE_UV_Importer(getEntityManager()).importFile("/Users/user/Downloads/documents/evnt_0000044002/206001878_13_0000699_01.xml");					
					new DALE_UV_Importer(getEntityManager()).importPath("/Users/user/Downloads/documents2/");					
					LOG.info("DALE_UV_Importer was running succesfully.");
				} catch (Exception e) {
					LOG.info("Error in DALE_UV_Importer: " + e.getLocalizedMessage());
					throw new RuntimeException(e);
				}
				return null;
			}
		}.executeTransaction();		
	}

}
