/*
 * Exposes billing runs over REST: a PUT updates one run and, depending on which fields the update
 * changed, marks its KV-Scheine as billed and starts a background billing job, while a GET serves
 * a file produced for a run. The update body is merged into the stored entity inside a
 * ChangeTransaction that also records the revision. closeAbrechnung runs inside that same
 * transaction, and the background thread starts only after the transaction has returned.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.billing.AbrechnungsRunner;
import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.dao.KVScheinDAO;
import com.dalmeto.medeye.dataaccess.data.Abrechnung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.rest.IllegalRequestException;
import com.dalmeto.medeye.rest.Resource;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.rest.revision.RevisionHelper;

import java.io.File;
import java.util.List;

import javax.persistence.EntityManager;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{resource: Abrechnung}")
public class AbrechnungResource extends GenericResource {

	private static final Logger LOG = LoggerFactory.getLogger(AbrechnungResource.class);

	public AbrechnungResource(@Context HttpRequest request) {
		super(Resource.ABRECHNUNG, request);
	}

	@Override
	@PUT
	@Path("/{id: [0-9]+}")
	public Response updateSingleEntity(final String jsonString, @PathParam("id") final Long id) {
		LOG.debug("PUT request for resource {} with ID {}", Abrechnung.class, id);
		ChangeTransaction<Boolean> transaction = new ChangeTransaction<Boolean>() {
			@Override
			protected Boolean unsynchronizedContents() {
				GenericDAO<Abrechnung> dao = new GenericDAO<>(getEntityManager(), Abrechnung.class);
				Abrechnung abrechnung = dao.find(id);
				// Both flags are read before the merge and ANDed with the state after it, so they
				// hold only for a transition: the job starts when datum goes from null to set, and
				// closing happens when versandt goes from false to true; a run already dated or
				// sent is left alone.
				boolean shouldTriggerAbrechnung = abrechnung.getDatum() == null;
				boolean shouldCloseAbrechnung = !abrechnung.isVersandt();
				mergeJsonIntoEntity(abrechnung, jsonString, getEntityManager());
				// The merged body may carry an ident of its own; if it differs from the path id,
				// the transaction aborts with an IllegalRequestException.
				if (!abrechnung.getIdent().equals(id)) {
					throw new IllegalRequestException("Ident property of an entity must not be changed.");
				}
				shouldTriggerAbrechnung &= abrechnung.getDatum() != null;
				shouldCloseAbrechnung &= abrechnung.isVersandt();
				if (shouldCloseAbrechnung) {
					closeAbrechnung(abrechnung, getRevisionHelper(), getEntityManager());
				}
				getRevisionHelper().saveUpdate(abrechnung, jsonString, getClientId(), getChangeDate(), getChangingUser());
				return shouldTriggerAbrechnung;
			}
		};
		Boolean shouldTrigger = transaction.executeTransaction();
		if (shouldTrigger) {
			// The job receives only the id and runs on its own thread, so the PUT response does
			// not wait for billing to finish.
			Thread t = new Thread(new AbrechnungsRunner(id));
			t.start();
		}
		return createResponse("", transaction.getLastRevision());
	}

	private void closeAbrechnung(Abrechnung abrechnung, RevisionHelper revisionHelper, EntityManager entityManager) {
		// Every KV-Schein linked to the run is flagged as billed, and each flag is recorded as a
		// revision of the single attribute "abgerechnet".
		List<KVSchein> kvScheine = new KVScheinDAO(entityManager).findForAbrechnung(abrechnung);
		for (KVSchein kvSchein : kvScheine) {
			kvSchein.setAbgerechnet(true);
			revisionHelper.saveAttributeUpdate(kvSchein, "abgerechnet");
		}
	}

	@GET
	@Produces("multipart/mixed")
	@Path("/{id: [0-9]+}/{filename}")
	public Response getAbrechnungsDatei(@PathParam("id") Long id, @PathParam("filename") String filename) {
		LOG.debug("Get AbrechnungsDatei: {}/{}", id, filename);
		if (!isPlainFileName(filename)) {
			notFound("Datei {} ist nicht vorhanden.", filename);
		}
		File file = AbrechnungsRunner.findAbrechnungsDatei(id, filename);
		if (!file.isFile()) {
			notFound("Datei {} ist nicht vorhanden.", file.getAbsolutePath());
		}
		return createResponse(file, "Content-Disposition", "attachment; filename=" + filename);
	}

	/**
	 * Accepts only a bare file name, so no directory part reaches findAbrechnungsDatei: "a.txt"
	 * passes, while "..", "../x", "sub\\x" or a name containing a NUL character are rejected.
	 */
	private static boolean isPlainFileName(String filename) {
		return filename != null && !filename.isEmpty() && !".".equals(filename) && !"..".equals(filename)
				&& filename.indexOf('/') < 0 && filename.indexOf('\\') < 0 && filename.indexOf('\0') < 0
				&& new File(filename).getName().equals(filename);
	}

}
