/*
 * Returns the change records for a revision as JSON, or 410 Gone when the DAO yields null for it.
 * The class carries ReducedLogging, and the transaction logs through this class's logger.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.ChangeDAO;
import com.dalmeto.medeye.dataaccess.revision.Change;
import com.dalmeto.medeye.rest.GenericBusinessTransaction;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.rest.ReducedLogging;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ReducedLogging
@Path("/change")
public class ChangeResource extends ResourceBase {

	private static final Logger LOG = LoggerFactory.getLogger(ChangeResource.class);

	@GET
	public Response getList(@QueryParam("revision") final Long revision) {
		GenericBusinessTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				ChangeDAO dao = new ChangeDAO(getEntityManager());
				List<Change> changes = dao.findForRevision(revision);
				// A null list from the DAO is passed on as null so it can be told apart from an
				// empty list, which still serializes and returns normally.
				return changes == null ? null : objectToJson(changes);
			}

			@Override
			protected Logger getLog() {
				return ChangeResource.LOG;
			}
		};
		String serializedValue = bt.executeTransaction();
		if (serializedValue == null) {
			return Response.status(Response.Status.GONE).build();
		}
		return createResponse(serializedValue);
	}

}
