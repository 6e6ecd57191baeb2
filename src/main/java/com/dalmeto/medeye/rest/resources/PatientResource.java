/*
 * Serves REST reads for one patient's data under the "patient" segment, plus one patient search
 * and one validation run. Each endpoint builds a DAO on the transaction's entity manager, queries
 * it and serializes the result with entityToJson inside the transaction body, then passes the
 * resulting string to createResponse after executeTransaction returns. The read endpoints use a
 * BusinessTransaction or ReadOnlyTransaction, and validate uses a ChangeTransaction. Several
 * endpoints signal "not found" by returning null or an empty string from the transaction, which
 * the outer method turns into a notFound call. Others pass an empty string straight to
 * createResponse.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.BesuchDAO;
import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.dao.KVScheinDAO;
import com.dalmeto.medeye.dataaccess.dao.KartendatenDAO;
import com.dalmeto.medeye.dataaccess.dao.LB820XDAO;
import com.dalmeto.medeye.dataaccess.dao.LBTestLBAnforderungDAO;
import com.dalmeto.medeye.dataaccess.dao.PatientDAO;
import com.dalmeto.medeye.dataaccess.data.Besuch;
import com.dalmeto.medeye.dataaccess.data.Formular;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.KarteiEintrag;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.dataaccess.data.LB820X;
import com.dalmeto.medeye.dataaccess.data.LBTestLBAnforderung;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.Termin;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.rest.Resource;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.util.DateHelper;
import com.dalmeto.medeye.util.Quartal;
import com.dalmeto.medeye.validation.ValidationHelper;
import com.dalmeto.medeye.validation.ValidationTrigger;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.spi.HttpRequest;

/**
 * The template variable "resource" admits only the literal "patient". The class hands
 * Resource.PATIENT to GenericResource, and the id-based sub-paths below accept only digits in the
 * id segment.
 */
@Path("/{resource: patient}")
public class PatientResource extends GenericResource {

  /**
   * The request is injected per call and passed to GenericResource together with Resource.PATIENT.
   */
  public PatientResource(@Context
  final HttpRequest request) {
    super(Resource.PATIENT, request);
  }

  /**
   * Lists all Besuche of a patient, but only after checking that the patient exists, so an unknown
   * id and a patient without visits give different answers.
   */
  @GET
  @Path("{id: [0-9]+}/besuch")
  public Response getBesuchsListe(@PathParam("id")
  final Long id)
  {
    // BusinessTransaction yields an Object, so the null check below compares the serialized value
    // and not a typed result.
    final BusinessTransaction bt = new BusinessTransaction() {
      
      @Override
      protected Object transactionContents() {
        final PatientDAO patientDAO = new PatientDAO(getEntityManager());
        // Existence is checked first, so an unknown patient yields notFound instead of an empty
        // Besuch list.
        if (patientDAO.find(id) == null) {
          // Null is the signal for the 404 path below. An existing patient without visits still
          // gets a list.
          return null;
        }

        final BesuchDAO besuchDAO = new BesuchDAO(getEntityManager());
        final List<Besuch> besuche = besuchDAO.findForPatient(id);
        // Serializing inside the transaction keeps the entity manager open while the Besuch
        // entities are read.
        return entityToJson(besuche);
      }
    };
    final Object result = bt.executeTransaction();

    // Null can only come from the missing-patient branch, because an empty visit list still
    // serializes to a value.
    if (result == null) {
      notFound("Unable to get Besuchsliste for Patient with ID {}. Patient does not exist.", id);
    }
    return createResponse(result);
  }

  /**
   * Returns the KarteiEintrag collection reached through the patient's PatientenDetails relations.
   * An unknown patient or one without PatientenDetails ends in a 404.
   */
  @GET
  @Path("/{id: [0-9]+}/karteiEintraege")
  public Response getKarteiEintraege(final @PathParam("id") Long id) {

    final BusinessTransaction transaction = new BusinessTransaction() {
      @Override
      protected Object transactionContents() {
        // A GenericDAO typed to Patient is used here, where getBesuchsListe uses PatientDAO; both
        // are only asked for find(id).
        final GenericDAO<Patient> dao = new GenericDAO<Patient>(getEntityManager(), Patient.class);
        final Patient patient = dao.find(id);
        if (patient == null || patient.getPatientenDetails() == null) {
          return null;
        }

        // Walks Patient, then PatientenDetails, then the relation holder. The collection is read
        // and serialized within the same transaction.
        final Collection<KarteiEintrag> karteiEintraege =
                patient.getPatientenDetails().getPatientenDetailsRelationen().getKarteiEintraege();

        return entityToJson(karteiEintraege);
      }
    };

    // The explicit WebApplicationException(404) after notFound ensures that createResponse is
    // never reached with a null value.
    final Object serializedValue = transaction.executeTransaction();
    if (serializedValue == null) {
      notFound("Unable to get KarteiEintraege for Patient with ID {}. Patient does not exist.", id);
      throw new WebApplicationException(404);
    }
    return createResponse(serializedValue);
  }

  /**
   * Same lookup and 404 handling as getKarteiEintraege, but it returns the patient's Formular
   * collection.
   */
  @GET
  @Path("/{id: [0-9]+}/formulare")
  public Response getFormulare(final @PathParam("id") Long id) {

    final BusinessTransaction transaction = new BusinessTransaction() {
      @Override
      protected Object transactionContents() {
        final GenericDAO<Patient> dao = new GenericDAO<Patient>(getEntityManager(), Patient.class);
        final Patient patient = dao.find(id);
        if (patient == null || patient.getPatientenDetails() == null) {
          return null;
        }

        // Same path as for the Kartei entries, ending at the Formulare collection.
        final Collection<Formular> formulare =
                patient.getPatientenDetails().getPatientenDetailsRelationen().getFormulare();

        return entityToJson(formulare);
      }
    };

    final Object serializedValue = transaction.executeTransaction();
    if (serializedValue == null) {
      notFound("Unable to get Formulare for Patient with ID {}. Patient does not exist.", id);
      throw new WebApplicationException(404);
    }
    return createResponse(serializedValue);
  }

  /**
   * Same lookup and 404 handling as getKarteiEintraege, but it returns the patient's KVSchein
   * collection.
   */
  @GET
  @Path("/{id: [0-9]+}/kvScheine")
  public Response getKVScheine(final @PathParam("id") Long id) {

    final BusinessTransaction transaction = new BusinessTransaction() {
      @Override
      protected Object transactionContents() {
        final GenericDAO<Patient> dao = new GenericDAO<Patient>(getEntityManager(), Patient.class);
        final Patient patient = dao.find(id);
        if (patient == null || patient.getPatientenDetails() == null) {
          return null;
        }

        // Same path again, ending at the KV-Scheine of the patient.
        final Collection<KVSchein> kvScheine =
                patient.getPatientenDetails().getPatientenDetailsRelationen().getKvScheine();

        return entityToJson(kvScheine);
      }
    };

    final Object serializedValue = transaction.executeTransaction();
    if (serializedValue == null) {
      notFound("Unable to get KVScheine for Patient with ID {}. Patient does not exist.", id);
      throw new WebApplicationException(404);
    }
    return createResponse(serializedValue);
  }

  /**
   * Returns the serialized PatientenDetailsRelationen object itself, not one of its collections.
   * The empty string is the not-found signal instead of null.
   */
  @GET
  @Path("/{id: [0-9]+}/patientenDetailsRelationen")
  public Response getRelationen(final @PathParam("id") Long id) {

    // ReadOnlyTransaction<String> is typed, so the sentinel must be a String; hence "" rather than
    // a null Object.
    final ReadOnlyTransaction<String> transaction = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        final PatientDAO dao = new PatientDAO(getEntityManager());
        final Patient patient = dao.find(id);
        // A missing patient and a missing PatientenDetails both map to "", which the caller treats
        // as not found.
        if (patient != null && patient.getPatientenDetails() != null) {
          return entityToJson(patient.getPatientenDetails().getPatientenDetailsRelationen());
        }
        return "";
      }
    };

    final String result = transaction.executeTransaction();
    // Both null and "" lead to the not-found branch.
    if (result == null || result.isEmpty()) {
      notFound("Resource {} for Patient with ID {} does not exists",
        "PatientenDetailsRelationen", id);
      throw new WebApplicationException(404);
    }
    else {
      return createResponse(result);
    }

  }

  /**
   * Answers whether the patient has a current KV-Schein. The body is the plain string form of the
   * DAO result, so no JSON wrapping happens here.
   */
  @GET
  @Path("/{id: [0-9]+}/hasCurrentKVSchein")
  public Response hasKVSchein(@PathParam("id")
  final Long id)
  {
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        final PatientDAO dao = new PatientDAO(getEntityManager());
        // The result is sent as its toString() form, not serialized through entityToJson.
        return dao.hasCurrentKVSchein(id).toString();
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }

  /**
   * Checks for a Besuch on one day. For example, date=0 checks the day of the epoch start, while
   * an absent parameter checks the current day.
   */
  @GET
  @Path("/{id: [0-9]+}/hasBesuch")
  public Response hasBesuch(@PathParam("id")
  final Long id, @QueryParam("date")
  final Long datum)
  {
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        // Without a date query parameter the check is for today. datum is epoch milliseconds.
        final Date date = datum != null ? new Date(datum) : new Date();
        final PatientDAO dao = new PatientDAO(getEntityManager());
        // The id is not checked for an existing patient. The DAO answer for that id is returned as
        // is.
        return dao.hasBesuchForDay(id, date).toString();
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }

  /**
   * Returns the patient's last Besuch that has an end; the "" answer means none exists.
   */
  @GET
  @Path("/{id: [0-9]+}/lastBesuchWithEnd")
  public Response getLastBesuchWithEnd(@PathParam("id")
  final Long id)
  {
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        final BesuchDAO dao = new BesuchDAO(getEntityManager());
        final Besuch besuch = dao.findLastWithEndForPatient(id);
        // When no Besuch with an end exists, an empty string is passed to createResponse rather
        // than calling notFound.
        return besuch == null ? "" : entityToJson(besuch);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }

  @GET
  @Path("/{id: [0-9]+}/lastBesuch")
  public Response getLastBesuch(@PathParam("id")
  final Long id)
  {
    // Same pattern as getLastBesuchWithEnd, but through findLastForPatient, so Besuche without an
    // end are not filtered out here.
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        final BesuchDAO dao = new BesuchDAO(getEntityManager());
        final Besuch besuch = dao.findLastForPatient(id);
        // As above: no Besuch gives an empty string, not a not-found answer.
        return besuch == null ? "" : entityToJson(besuch);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }

  /**
   * Lists Kartendaten for a patient and day; date is epoch milliseconds when given.
   */
  @GET
  @Path("/{id: [0-9]+}/kartendaten")
  public Response getKartendaten(@PathParam("id")
  final Long id, @QueryParam("date")
  final Long datum)
  {
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        // Without a date, DateHelper.allAlong() is passed in place of a concrete day.
        final Date date = datum != null ? new Date(datum) : DateHelper.allAlong();
        final KartendatenDAO dao = new KartendatenDAO(getEntityManager());
        // The same DAO method serves both cases, receiving either the concrete date or the
        // DateHelper.allAlong() value.
        final List<Kartendaten> kartendaten = dao.findForPatientAndDate(id, date);
        return entityToJson(kartendaten);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }

  @GET
  @Path("/{id: [0-9]+}/lbTestLBAnforderungen")
  public Response getLBTestLBAnforderung(@PathParam("id")
  final Long id, @QueryParam("testident")
  final String testident, @QueryParam("bezeichnung")
  final String bezeichnung)
  {
    // Picks one of three DAO queries from the query parameters; whichever list comes back is
    // serialized as is.
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        final LBTestLBAnforderungDAO dao = new LBTestLBAnforderungDAO(getEntityManager());
        List<LBTestLBAnforderung> lbTests = null;
        // A non-empty testident takes precedence over bezeichnung. For example, testident "" with
        // bezeichnung "X" filters by bezeichnung. When both are null or empty, all entries for the
        // patient are returned.
        if (testident != null && !testident.isEmpty()) {
          lbTests = dao.findForTestidentAndPatient(testident, id);
        }
        else if (bezeichnung != null && !bezeichnung.isEmpty()) {
          lbTests = dao.findForBezeichnungAndPatient(bezeichnung, id);
        }
        else {
          lbTests = dao.findForPatient(id);
        }
        return entityToJson(lbTests);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }

  /**
   * Returns the LB820X entries of the patient as JSON.
   */
  @GET
  @Path("/{id: [0-9]+}/lb820x")
  public Response getLB820X(@PathParam("id")
  final Long id, @QueryParam("name")
  final String name, @QueryParam("anforderungsident")
  final String anforderungsident)
  {
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        // The entries are selected by patient id alone through findForPatient.
        final LB820XDAO dao = new LB820XDAO(getEntityManager());
        List<LB820X> lb820x = null;
        // The id path segment matches only digits, so through HTTP this branch is always taken.
        if (id != null) {
          lb820x = dao.findForPatient(id);
        }
        return entityToJson(lb820x);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }

  /**
   * Not tied to a patient id: it searches patients waiting for a Laborbefund by name and birth
   * date. Any query parameter may be absent and reaches the DAO as null.
   */
  @GET
  @Path("waitingForLaborbefund")
  public Response getWaitingForLaborbefund(@QueryParam("vorname")
  final String vorname, @QueryParam("nachname")
  final String nachname, @QueryParam("geburtsDatum")
  final Long geburtsDatum)
  {
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        // A missing geburtsDatum is passed on as null rather than being replaced by today.
        final Date date = geburtsDatum != null ? new Date(geburtsDatum) : null;
        final PatientDAO dao = new PatientDAO(getEntityManager());
        final List<Patient> result = dao.findWaitingForLaborbefund(vorname, nachname, date);
        return entityToJson(result);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }

  /**
   * A GET endpoint that runs KV-Schein validation inside a ChangeTransaction and answers with an
   * empty body once the transaction has run.
   */
  @GET
  @Path("/{id: [0-9]+}/kvSchein/validate")
  public Response validate(@PathParam("id")
  final Long id) {
    // A ChangeTransaction rather than a ReadOnlyTransaction. ValidationHelper shares its entity
    // manager and revision helper.
    final ChangeTransaction<Object> bt = new ChangeTransaction<Object>() {
      @Override
      protected Object unsynchronizedContents() {
        // The helper gets the same entity manager as the DAO below, so validation works on the
        // same entities that were loaded.
        final ValidationHelper validationHelper =
                new ValidationHelper(getEntityManager(), locateObjectMapper(), getRevisionHelper());

        final KVScheinDAO dao = new KVScheinDAO(getEntityManager());
        // Only KV-Scheine of this patient up to Quartal.current() are validated.
        final List<KVSchein> scheine = dao.findForPatientUptoQuartal(id, Quartal.current());

        // One trigger instance is reused for every Schein of this call.
        final ValidationTrigger trigger = new ValidationTrigger();
        // Each Schein is validated in turn. An empty list validates nothing and still gets the
        // normal answer.
        for (final KVSchein kvSchein : scheine) {
          trigger.validate(kvSchein, validationHelper);
        }

        // No value is needed, because the response is always the empty string.
        return null;
      }
    };
    // The returned value is ignored; only the side effects of validation matter here.
    bt.executeTransaction();
    return createResponse("");
  }

  /**
   * Lists the patient's Termine as returned by PatientDAO.getTermine, serialized to JSON.
   */
  @GET
  @Path("/{id: [0-9]+}/termine")
  public Response termine(@PathParam("id")
  final Long id)
  {
    // Logs the requested id at debug level before the lookup.
    LOG.debug("Request forPatientenTermineList with parameter '{}'", id);
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        final PatientDAO dao = new PatientDAO(getEntityManager());
        // No existence check is made first, so an unknown id gets whatever the DAO returns for it,
        // serialized like any other list.
        final List<Termin> result = dao.getTermine(id);
        return entityToJson(result);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }
}
