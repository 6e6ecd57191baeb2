/*
 * Creates Betriebsstaette entities over REST and lists their RVZertifikat list elements. A POST
 * persists the new entity in one ChangeTransaction. A second transaction then gives it one new
 * list element for each stored RVZertifikat, and only after that are the first transaction's
 * changes validated. Creations and relations are recorded through the revision helper.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.dao.RVZertifikatListenElementDAO;
import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.RVZertifikat;
import com.dalmeto.medeye.dataaccess.data.RVZertifikatListenElement;
import com.dalmeto.medeye.rest.GenericBusinessTransaction;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.rest.revision.CreateTransaction;

import java.util.List;

import javax.persistence.EntityManager;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{resource: (?i:betriebsstaette)}") // case insensitive
public class BetriebsstaetteResource extends ResourceBase {

	private static final Logger LOG = LoggerFactory.getLogger(BetriebsstaetteResource.class);

	@POST
	public Response createSingleEntity(final String jsonString) {
		logRequest(LOG, jsonString);
		final Betriebsstaette betriebsstatte = jsonToEntity(jsonString, Betriebsstaette.class);

		ChangeTransaction<String> transaction = new ChangeTransaction<String>() {

			@Override
			protected String unsynchronizedContents() {
				StringBuilder result = new StringBuilder("{");
				String changeValue;
				// A client may send a temporary ident, normally negative. It is cleared so persist
				// assigns a real one, and the response maps old to new: ident -3 stored as 57
				// yields {"-3":57}. Non-negative idents are still accepted but logged as a
				// warning.
				Long oldId = betriebsstatte.getIdent();
				if (oldId != null) {
					if (oldId >= 0) {
						BetriebsstaetteResource.LOG.warn("Entities created via POST should not have an ident field with positive value.");
					}
					betriebsstatte.setIdent(null);
					getEntityManager().persist(betriebsstatte);
					result.append("\"");
					result.append(oldId);
					result.append("\":");
					// The revision keeps the client's own JSON with the temporary ident replaced
					// by the new one, rather than re-serializing the entity.
					changeValue = CreateTransaction.replaceNegativeIds(jsonString, oldId, betriebsstatte.getIdent());
				} else {
					getEntityManager().persist(betriebsstatte);
					changeValue = entityToJson(betriebsstatte, true);
				}
				result.append(betriebsstatte.getIdent());
				result.append("}");

				getRevisionHelper().saveCreate(betriebsstatte, changeValue, getClientId(), getChangeDate(), getChangingUser());
				return result.toString();
			}
		};
		String serializedValue = transaction.executeTransaction();

		// This runs after the first transaction has returned, so the new ident is already assigned
		// when the second transaction looks it up.
		createZertifikatListenElemente(betriebsstatte);

		validateChanges(transaction.getChanges());

		return createResponse(serializedValue, transaction.getLastRevision());
	}

	private void createZertifikatListenElemente(final Betriebsstaette createdBetriebsstatte) {
		new ChangeTransaction<Object>() {

			@Override
			protected Object unsynchronizedContents() {
				EntityManager entityManager = getEntityManager();
				// The entity is found again by ident in this transaction's entity manager rather
				// than reusing the object persisted earlier.
				Betriebsstaette betriebsstaette = new GenericDAO<>(getEntityManager(), Betriebsstaette.class).find(createdBetriebsstatte.getIdent());
				List<RVZertifikat> zertifikate = new GenericDAO<>(getEntityManager(), RVZertifikat.class).findAll();
				GenericDAO<RVZertifikatListenElement> zertifikatElementDAO = new GenericDAO<>(entityManager, RVZertifikatListenElement.class);
				// For each certificate one element is persisted and recorded as a create with its
				// own JSON. It is then attached to the Betriebsstaette and recorded as an insert
				// into its "zertifikatElemente" relation. With no certificates, nothing is added.
				for (RVZertifikat rvZertifikat : zertifikate) {
					RVZertifikatListenElement zertifikatElement = new RVZertifikatListenElement();
					zertifikatElement.setZertifikat(rvZertifikat);
					zertifikatElementDAO.persist(zertifikatElement);
					String createValue = entityToJson(zertifikatElement, true);
					getRevisionHelper().saveCreate(zertifikatElement.getIdent(), RVZertifikatListenElement.class, createValue);
					betriebsstaette.addZertifikatElemente(zertifikatElement);
					getRevisionHelper().saveRelationInsert(betriebsstaette.getIdent(), Betriebsstaette.class, zertifikatElement.getIdent(), "zertifikatElemente");
				}
				return null;
			}
		}.executeTransaction();
	}

	@GET
	@Path("/{id: [0-9]+}/zertifikatElemente")
	public Response getList(@PathParam("id") final Long betriebsstaetteIdent) {
		LOG.debug("Request for all RVZertifikatListenElement entities of Betriebsstaette {}", betriebsstaetteIdent);
		// Unlike the read-only queries elsewhere, this uses GenericBusinessTransaction, since the
		// DAO call both finds and updates the elements.
		GenericBusinessTransaction<String> bt = new GenericBusinessTransaction<String>() {
			@Override
			protected String transactionContents() {
				RVZertifikatListenElementDAO dao = new RVZertifikatListenElementDAO(getEntityManager());
				List<RVZertifikatListenElement> listenElemente = dao.findAndUpdateForBetriebsstaette(betriebsstaetteIdent);
				return BetriebsstaetteResource.this.entityToJson(listenElemente);
			}
		};

		String result = bt.executeTransaction();
		return createResponse(result);
	}

}
