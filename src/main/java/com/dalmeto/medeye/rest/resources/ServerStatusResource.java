/*
 * Exposes server status under /serverstatus as a JSON status object, the latest change revision as
 * plain text, and the software version constant. The two database-backed endpoints each run a
 * ReadOnlyTransaction whose transactionContents loads the newest Change through ChangeDAO. That
 * Change is turned into a number by findRevision, so both endpoints report the same revision for
 * the same database state. The version endpoint needs no transaction and answers straight from
 * ServerStatus.SOFTWARE_VERSION.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.ChangeDAO;
import com.dalmeto.medeye.dataaccess.dao.GenericSingletonDAO;
import com.dalmeto.medeye.dataaccess.revision.Change;
import com.dalmeto.medeye.dataaccess.revision.ServerStatus;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.rest.ReducedLogging;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/serverstatus")
public class ServerStatusResource extends ResourceBase {

	@ReducedLogging
	@GET
	public Response getStatus() {
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {

			@Override
			protected String transactionContents() {
				ChangeDAO dao = new ChangeDAO(getEntityManager());
				Change change = dao.findLatest();
				final Long revision = findRevision(change);

				GenericSingletonDAO<ServerStatus> serverStatusDAO = new GenericSingletonDAO<>(getEntityManager(), ServerStatus.class);
				ServerStatus serverStatus = serverStatusDAO.findSingletonOrNull();
				// A missing ServerStatus row is treated as a configuration error and thrown as a
				// RuntimeException rather than answered with an empty status.
				if (serverStatus == null) {
					throw new RuntimeException("ServerStatus ist nicht richtig konfiguriert. Bitte sicherstellen, dass ServerStatusGenerator korrekt ausgeführt wurde!");
				}
				// The revision is set on the loaded entity just before serialization, so the JSON
				// carries the current change number rather than whatever the stored row holds.
				serverStatus.setRevision(revision);

				return entityToJson(serverStatus, false);
			}

		};
		return createResponse(bt.executeTransaction());
	}

	@GET
	@Path("/revision")
	@Produces(MediaType.TEXT_PLAIN)
	public Response getRevision() {

		ReadOnlyTransaction<Long> bt = new ReadOnlyTransaction<Long>() {
			@Override
			protected Long transactionContents() {
				ChangeDAO dao = new ChangeDAO(getEntityManager());
				Change change = dao.findLatest();
				return findRevision(change);
			}
		};
		return createResponse(bt.executeTransaction());
	}

	@GET
	@Path("/version")
	@Produces(MediaType.TEXT_PLAIN)
	public Response getVersion() {
		return createResponse(ServerStatus.SOFTWARE_VERSION);
	}

	/**
	 * With no Change recorded yet the revision is 0 instead of null, so an empty change history
	 * still yields a number.
	 */
	private static Long findRevision(final Change change) {
		return change == null ? Long.valueOf(0L) : change.getRevision();
	}

}
