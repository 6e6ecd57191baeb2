/*
 * Keeps the billing errors (AbrechnungsFehler) attached to KVSchein and EBMLeistung entities in
 * step with freshly computed validation results. The reconcile methods compare new errors or
 * messages with the stored ones, keep matches, and delete or add the rest through the add/remove
 * methods. Those methods persist or remove the entity, update the owner's collection, and record a
 * revision entry through RevisionHelper with a JSON snapshot. Every new error is stamped with the
 * revision and user abbreviation of one Change held for the helper's lifetime. It also offers DAO
 * lookups, a patient's age in whole years at a service date, and German error text.
 */
package com.dalmeto.medeye.validation;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.dalmeto.medeye.billing.ErrorSeverity;
import com.dalmeto.medeye.billing.internal.AbrechnungsHelper;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.ChangeDAO;
import com.dalmeto.medeye.dataaccess.dao.EBMLeistungDAO;
import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.dao.KVScheinDAO;
import com.dalmeto.medeye.dataaccess.dao.PatientDAO;
import com.dalmeto.medeye.dataaccess.data.AbrechnungsFehler;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.EBMLeistungsFehler;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.KVScheinFehler;
import com.dalmeto.medeye.dataaccess.data.Nutzer;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.revision.Change;
import com.dalmeto.medeye.rest.IllegalRequestException;
import com.dalmeto.medeye.rest.InternalServerError;
import com.dalmeto.medeye.rest.mapping.FlatFilterProvider;
import com.dalmeto.medeye.rest.revision.RevisionHelper;
import com.dalmeto.medeye.util.DateHelper;
import com.dalmeto.medeye.util.Quartal;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.ws.rs.WebApplicationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidationHelper extends AbrechnungsHelper {
	private static final Logger LOG = LoggerFactory.getLogger(ValidationHelper.class);

	private final KVScheinDAO scheinDAO;
	private final GenericDAO<AbrechnungsFehler> fehlerDAO;
	private final PatientDAO patientDAO;
	private final EBMLeistungDAO ebmLeistungDAO;

	private final ObjectMapper objectMapper;

	/**
	 * Supplies the revision number and user abbreviation written onto every error created by this
	 * helper.
	 */
	private final Change change;
	private final RevisionHelper revisionHelper;

	/**
	 * Used when no Change is given; a synthetic one is built from the latest stored revision.
	 */
	public ValidationHelper(EntityManager entityManager,
	                        ObjectMapper objectMapper, RevisionHelper revisionHelper) {
		this(entityManager, createDummyChange(entityManager), objectMapper, revisionHelper);
	}

	/**
	 * Builds a Change one revision past the latest stored one, e.g. latest 41 gives 42, with
	 * client id "SERVER" and no user abbreviation set.
	 */
	private static Change createDummyChange(EntityManager entityManager) {
		final Long currentRevision = new ChangeDAO(entityManager).findLatest().getRevision();
		final Change change = new Change();
		change.setRevision(currentRevision + 1L);
		change.setClientId("SERVER");
		return change;
	}

	public ValidationHelper(EntityManager entityManager, Change change,
	                        ObjectMapper objectMapper, RevisionHelper revisionHelper) {
		super(entityManager);
		this.scheinDAO = new KVScheinDAO(entityManager);
		this.fehlerDAO = new GenericDAO<>(entityManager, AbrechnungsFehler.class);
		this.patientDAO = new PatientDAO(entityManager);
		this.ebmLeistungDAO = new EBMLeistungDAO(entityManager);

		this.change = change;

		this.objectMapper = objectMapper;

		this.revisionHelper = revisionHelper;
	}

	public List<KVSchein> findKVScheinForKartendaten(final Long kartendatenIdent) {
		return scheinDAO.findForKartendaten(kartendatenIdent);
	}

	/**
	 * Returns the patient's Scheine up to and including the current quarter.
	 */
	public List<KVSchein> findKVScheineForPatient(Long patientIdent) {
		return scheinDAO.findForPatientUptoQuartal(patientIdent, Quartal.current());
	}

	public Patient findPatientForLeistung(final EBMLeistung leistung) {
		return patientDAO.findFor(leistung);
	}

	public EBMLeistungDAO getEBMLeistungDAO() {
		return ebmLeistungDAO;
	}

	/**
	 * Reconciles the stored errors of type errorClass with a newly computed list. Stored errors
	 * that match one in the new list are kept and the match is dropped from the list. Stored
	 * errors without a match are deleted, and whatever stays in the list is added as new. Example:
	 * stored {A, B}, new {B, C} deletes A, keeps B and adds C. The caller's list is changed in
	 * place, so it must support Iterator.remove.
	 */
	public void setEBMAbrechnungsfehler(final EBMLeistung ebmLeistung, final List<EBMLeistungsFehler> abrechnungsFehler,
			final Class<?> errorClass) {

		// Old errors are first copied into their own list so that removals in the next loop do not
		// change the collection being iterated.
		final List<EBMLeistungsFehler> alteFehler = new LinkedList<>();
		for (final EBMLeistungsFehler currentFehler : ebmLeistung.getEbmLeistungsFehler()) {
			if (EntityHelper.isInstance(errorClass, currentFehler)) {
				alteFehler.add(currentFehler);
			}
		}

		alteFehlerLoop:
		for (final EBMLeistungsFehler alterFehler : alteFehler) {
			final Iterator<EBMLeistungsFehler> iterator = abrechnungsFehler.iterator();
			while(iterator.hasNext()) {
				final EBMLeistungsFehler neuerFehler = iterator.next();
				if (isSameError(neuerFehler, alterFehler)) {
					// Dropping the match means each new error can save only one stored error; a
					// second identical stored error finds no match and is deleted.
					iterator.remove();
					continue alteFehlerLoop; // Leave the old error in the database
				}
			}
			// The new list doesn't contain the error => remove it from the database
			removeAbrechnungsFehler(ebmLeistung, alterFehler);
		}

		for (final EBMLeistungsFehler neuerFehler : abrechnungsFehler) {
			fillAbrechnungsFehler(neuerFehler);
			// The Change's abbreviation wins; the Leistung's users are only a fallback when it is
			// null.
			if (neuerFehler.getNutzerKuerzel() == null) {
				updateNutzerKuerzel(neuerFehler, ebmLeistung);
			}
			addAbrechnungsFehler(ebmLeistung, neuerFehler);
		}
	}

	/**
	 * Two errors count as the same when their runtime classes are equal and both rule and text are
	 * equal, with null matching only null; severity and date are not compared.
	 */
	private boolean isSameError(AbrechnungsFehler neuerFehler, final AbrechnungsFehler alterFehler) {
		if (!neuerFehler.getClass().equals(alterFehler.getClass())) {
			return false;
		}
		final String neueRegel = neuerFehler.getRegel();
		final String alteRegel = alterFehler.getRegel();
		if ((neueRegel == null && alteRegel != null) ||
			(neueRegel != null && !(neueRegel.equals(alteRegel)))) {

			return false;
		}
		final String neuerText = neuerFehler.getText();
		final String alterText = alterFehler.getText();
		if ((neuerText == null && alterText != null) ||
			(neuerText != null && !(neuerText.equals(alterText)))) {

			return false;
		}
		return true;
	}

	/**
	 * Entfernt alle Fehler aus einem Schein, deren Regel mit dem übergebenem String
	 * übereinstimmen
	 */
	public void removeRegelFehler(final KVSchein schein, String regelNr) {
		// Copied into an array because removeAbrechnungsFehler removes from the very collection
		// being walked. regelNr must not be null, and errors whose rule is null never match.
		KVScheinFehler[] errors = new KVScheinFehler[schein.getKvScheinFehler().size()];
		errors = schein.getKvScheinFehler().toArray(errors);
		for (KVScheinFehler fehler : errors) {
			if(regelNr.equals(fehler.getRegel()))
				removeAbrechnungsFehler(schein, fehler);
		}
	}

	/**
	 * Entfernt alle Fehler aus einer Leistung, deren Regel mit dem übergebenem String übereinstimmen
	 */
	public void removeRegelFehler(EBMLeistung leistung, String regelNr) {
		// Same array copy as for Scheine, for the same reason.
		EBMLeistungsFehler[] errors = new EBMLeistungsFehler[leistung.getEbmLeistungsFehler().size()];
		errors = leistung.getEbmLeistungsFehler().toArray(errors);
		for (EBMLeistungsFehler fehler : errors) {
			if(regelNr.equals(fehler.getRegel()))
				removeAbrechnungsFehler(leistung, fehler);
		}
	}

	/**
	 * Entfernt alle vorhandenen Leistungsfehler mit der gleichen Regelnummer, deren Meldung im Set
	 * nicht mehr enthalten ist, und legt für die übrigen, noch nicht vorhandenen Meldungen neue
	 * Leistungsfehler an.
	 */
	public void setRegelFehler(final EBMLeistung leistung, final String regelNr, final ErrorSeverity errorType, Set<String> messages) {
		// Messages are prefixed first so they match the full stored text; the caller's set is
		// replaced by a new one, not changed.
		messages = updateErrorsMessages(leistung, messages);

		// Walks a copy because removing an error changes the Leistung's own collection. Example:
		// stored texts {X, Z} for this rule, messages {X, Y}: X is kept, Z deleted, Y added. Two
		// stored errors with the same text: the first uses up the message, the second is deleted.
		Set<EBMLeistungsFehler> currentErrors = new HashSet<>(leistung.getEbmLeistungsFehler());
		for(EBMLeistungsFehler oldError : currentErrors) {
			if(regelNr.equals(oldError.getRegel())) {
				String oldMessage = oldError.getText();
				if(messages.contains(oldMessage)) {
					messages.remove(oldMessage);
				} else {
					removeAbrechnungsFehler(leistung, oldError);
				}
			}
		}

		for(String message : messages) {
			EBMLeistungsFehler fehler = new EBMLeistungsFehler();
			fillAbrechnungsFehler(fehler, errorType, message);
			fehler.setRegel(regelNr);
			if (fehler.getNutzerKuerzel() == null) {
				updateNutzerKuerzel(fehler, leistung);
			}
			addAbrechnungsFehler(leistung, fehler);
		}
	}

	/**
	 * Prefers the last user, then the documenting user; if both are null the abbreviation stays
	 * unset.
	 */
	private void updateNutzerKuerzel(final EBMLeistungsFehler fehler, final EBMLeistung leistung) {
		Nutzer nutzer = leistung.getLetzterNutzer();
		if (nutzer == null) {
			nutzer = leistung.getDokumentierenderNutzer();
		}
		if (nutzer != null) {
			fehler.setNutzerKuerzel(nutzer.getKuerzel());
		}
	}

	/**
	 * Stellt die übergebnen Messages mit einer entsprechenden Message voran
	 */
	private Set<String> updateErrorsMessages(EBMLeistung leistung, Set<String> messages) {

		// Identical prefixed texts collapse in the set, so duplicates produce one error.
		Set<String> result = new HashSet<>();
		for(String message : messages)
			result.add(generateErrorMessage(leistung, message));
		return result;

	}

	/**
	 * Stellt die übergebnen Messages mit einer entsprechenden Message voran
	 * TODO besseren Text verwenden
	 */
	private Set<String> updateErrorsMessages(KVSchein schein, Set<String> messages) {

		Set<String> result = new HashSet<>();
		for(String message : messages)
			result.add("Scheinfehler: " + message);
		return result;

	}

	/**
	 * Entfernt alle vorhandenen Scheinfehler mit der gleichen Regelnummer, deren Meldung im Set
	 * nicht mehr enthalten ist, und legt für die übrigen, noch nicht vorhandenen Meldungen neue
	 * Scheinfehler an.
	 */
	public void addRegelFehler(KVSchein schein, String regelNr, ErrorSeverity errorType, Set<String> messages) {
		// Same reconciliation as setRegelFehler, but with the "Scheinfehler: " prefix and without
		// the user fallback.
		messages = updateErrorsMessages(schein, messages);

		Set<KVScheinFehler> currentErrors = new HashSet<>(schein.getKvScheinFehler());
		for(KVScheinFehler oldError : currentErrors) {
			if(regelNr.equals(oldError.getRegel())) {
				String oldMessage = oldError.getText();
				if(messages.contains(oldMessage)) {
					messages.remove(oldMessage);
				} else {
					removeAbrechnungsFehler(schein, oldError);
				}
			}
		}

		for(String message : messages) {
			KVScheinFehler fehler = new KVScheinFehler();
			fillAbrechnungsFehler(fehler, errorType, message);
			fehler.setRegel(regelNr);
			addAbrechnungsFehler(schein, fehler);
		}
	}

	private void fillAbrechnungsFehler(AbrechnungsFehler fehler, ErrorSeverity errorType, String message) {
		// Stores the severity as the enum constant's name.
		fehler.setArt(errorType.name());
		fehler.setText(message);
		fillAbrechnungsFehler(fehler);
	}

	/**
	 * Stamps the current time, the helper's revision and user abbreviation, and the simple class
	 * name as subentity type, e.g. "KVScheinFehler".
	 */
	private void fillAbrechnungsFehler(AbrechnungsFehler fehler) {
		fehler.setDatum(new Date());
		fehler.setRevision(change.getRevision());
		fehler.setNutzerKuerzel(change.getNutzerKuerzel());
		fehler.setSubentityType(fehler.getClass().getSimpleName());
	}

	/**
	 * Does nothing when the Schein is not visible or has no patient; the error is then neither
	 * persisted nor attached, and the caller is not told.
	 */
	public void addAbrechnungsFehler(KVSchein schein, KVScheinFehler fehler) {
		if(!schein.isVisible())
			return;

		final Patient patient = patientDAO.findFor(schein);
		if (patient == null) {
			return;
		}

		fehler.setPatient(patient);
		// Persisting and linking happen before the revision entries, which use the error's ident.
		fehlerDAO.persist(fehler);

		schein.addKvScheinFehler(fehler);

		String jsonString = serializeBillingError(fehler);
		revisionHelper.saveCreate(fehler.getIdent(), KVScheinFehler.class, jsonString);
		revisionHelper.saveRelationInsert(schein.getIdent(), KVSchein.class, fehler.getIdent(), "kvScheinFehler");

	}

	public void addAbrechnungsFehler(final EBMLeistung leistung, final EBMLeistungsFehler fehler) {
		if (!leistung.isVisible()) {
			return;
		}
		final Patient patient = patientDAO.findFor(leistung);
		if (patient == null) {
			return;
		}

		fehler.setPatient(patient);
		fehlerDAO.persist(fehler);

		leistung.addEbmLeistungsFehler(fehler);

		String jsonString = serializeBillingError(fehler);
		// Uses the runtime class, so a subclass of EBMLeistungsFehler is recorded under its own
		// type, unlike the Schein variant's fixed class.
		revisionHelper.saveCreate(fehler.getIdent(), fehler.getClass(), jsonString);
		revisionHelper.saveRelationInsert(leistung.getIdent(), EBMLeistung.class, fehler.getIdent(), "ebmLeistungsFehler");
	}

	/**
	 * Reverses the add: unlink the error and record the relation deletion, then remove the entity
	 * and record its deletion.
	 */
	public void removeAbrechnungsFehler(KVSchein schein, KVScheinFehler fehler) {
		schein.removeKvScheinFehler(fehler);
		revisionHelper.saveRelationDelete(schein.getIdent(), KVSchein.class, fehler.getIdent(), "kvScheinFehler");

		fehlerDAO.remove(fehler);
		revisionHelper.saveDelete(fehler.getIdent(), KVScheinFehler.class);
	}

	public void removeAbrechnungsFehler(EBMLeistung leistung, EBMLeistungsFehler fehler) {
		leistung.removeEbmLeistungsFehler(fehler);
		revisionHelper.saveRelationDelete(leistung.getIdent(), EBMLeistung.class, fehler.getIdent(), "ebmLeistungsFehler");

		fehlerDAO.remove(fehler);
		revisionHelper.saveDelete(fehler.getIdent(), EBMLeistungsFehler.class);
	}

	/**
	 * Turns the error into the JSON kept in its revision entry. A class the mapper cannot
	 * serialize fails with WebApplicationException. Jackson generation and mapping errors become
	 * IllegalRequestException and other I/O errors InternalServerError.
	 */
	private String serializeBillingError(final AbrechnungsFehler abrechnungsfehler) {
		if (!objectMapper.canSerialize(abrechnungsfehler.getClass())) {
			LOG.error("Unable to serialize instance of class {} to Json. No serializer available.",
					abrechnungsfehler.getClass());
			throw new WebApplicationException();
		}

		final ObjectWriter objectWriter = objectMapper.writer(new FlatFilterProvider());
		try {
			return objectWriter.writeValueAsString(abrechnungsfehler);
		} catch (final JsonGenerationException e) {
			throw new IllegalRequestException(e);
		} catch (final JsonMappingException e) {
			throw new IllegalRequestException(e);
		} catch (final IOException e) {
			throw new InternalServerError(e);
		}
	}

	/**
	 * Returns null when there is no patient, no birth date or no service date.
	 */
	public Long alterInJahren(final EBMLeistung ebmLeistung) {
		final Patient patient = patientDAO.findFor(ebmLeistung);
		if (patient == null) { return null; }
		final Date geburtsdatumPatient = patient.getGeburtsDatum();
		if (geburtsdatumPatient == null) {
			return null;
		}
		if (ebmLeistung.getDatum() == null) {
			return null;
		}
		return alterInJahren(geburtsdatumPatient, ebmLeistung.getDatum());
	}

	/**
	 * Subtracts calendar years, then takes one off if the birthday has not yet come in the
	 * reference year. Example: born 15.06.1980, on 14.06.2020 gives 40 - 1 = 39, on 15.06.2020
	 * gives 40. A 29 February birthday counts as not reached on 28 February. Both dates are read
	 * in the default time zone.
	 */
	private static long alterInJahren(final Date geburtstag, final Date referenzTag) {
		final Calendar tempGeburtstag = Calendar.getInstance();
		tempGeburtstag.setTime(geburtstag);
		final Calendar tempVergleichstag = Calendar.getInstance();
		tempVergleichstag.setTime(referenzTag);
		long retval = tempVergleichstag.get(Calendar.YEAR) - tempGeburtstag.get(Calendar.YEAR);
		if (tempVergleichstag.get(Calendar.MONTH) > tempGeburtstag.get(Calendar.MONTH)) {
			return retval;
		}
		if (tempVergleichstag.get(Calendar.MONTH) < tempGeburtstag.get(Calendar.MONTH)) {
			return retval - 1;
		}
		if (tempVergleichstag.get(Calendar.DAY_OF_MONTH) >= tempGeburtstag.get(Calendar.DAY_OF_MONTH)) {
			return retval;
		}
		return retval - 1;
	}

	public KVSchein findKVSchein(final Long entityIdent) {
		return this.scheinDAO.find(entityIdent);
	}

	public KVSchein findKVScheinForDiagnose(Long entityIdent) {
		return this.scheinDAO.findForDiagnose(entityIdent);
	}

	public EBMLeistung findEBMLeistung(final Long entityIdent) {
		return this.ebmLeistungDAO.find(entityIdent);
	}

	/**
	 * Builds the prefix "Die Leistung <code> ("<short text>") vom <date> darf nicht abgerechnet
	 * werden: ", leaving out the catalog part or date when null. It is returned as a buffer so a
	 * reason can be appended.
	 */
	public StringBuffer generateErrorMessageBuffer(final EBMLeistung ebmLeistung) {
		final StringBuffer result = new StringBuffer();
		result.append("Die Leistung");
		final EBMKatalogEintrag ebmKatalogEintrag = ebmLeistung.getEbmKatalogEintrag();

		if (ebmKatalogEintrag != null) {
			result.append(" ");
			result.append(ebmKatalogEintrag.getCode());
			result.append(" (\"");
			result.append(ebmKatalogEintrag.getKurztext());
			result.append("\")");
		}
		final Date datum = ebmLeistung.getDatum();
		if (datum != null) {
			result.append(" vom ");
			result.append(DateHelper.date2String(datum));
		}
		result.append(" darf nicht abgerechnet werden: ");
		return result;
	}

	public String generateErrorMessage(final EBMLeistung ebmLeistung, String reason) {
		final StringBuffer buffer = generateErrorMessageBuffer(ebmLeistung);
		buffer.append(reason);
		return buffer.toString();
	}

	/**
	 * Deletes all errors of the Schein, then all errors of each of its Leistungen; each deletion
	 * gets its own revision entries.
	 */
	public void removeAllErrors(KVSchein schein) {
		KVScheinFehler[] errors = new KVScheinFehler[schein.getKvScheinFehler().size()];
		errors = schein.getKvScheinFehler().toArray(errors);
		for (KVScheinFehler fehler : errors)
			removeAbrechnungsFehler(schein, fehler);

		for(EBMLeistung leistung : schein.getEbmLeistungen())
			removeAllErrors(leistung);
	}

	private void removeAllErrors(EBMLeistung leistung) {
		EBMLeistungsFehler[] errors = new EBMLeistungsFehler[leistung.getEbmLeistungsFehler().size()];
		errors = leistung.getEbmLeistungsFehler().toArray(errors);
		for (EBMLeistungsFehler fehler : errors)
			removeAbrechnungsFehler(leistung, fehler);
	}
}
