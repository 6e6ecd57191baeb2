/*
 * Lists the visits (Besuch) of one day, either as full JSON entities or as a JSON list of their
 * idents, read in a read-only transaction.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.BesuchDAO;
import com.dalmeto.medeye.dataaccess.data.Besuch;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;

import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{resource: besuch}")
public class BesuchResource extends ResourceBase {

	private static final Logger LOG = LoggerFactory.getLogger(BesuchResource.class);

	@GET
	@Path("/forDay")
	public Response getList(@QueryParam("date") final Long dateTimestamp, @QueryParam("idsOnly") final boolean idsOnly) {
		LOG.debug("Request for besuch with parameter datum set to {}", dateTimestamp);
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				// The date parameter is a millisecond timestamp, and without it the current time
				// picks the day. idsOnly is a primitive, so a missing parameter reads as false and
				// the full entities are returned.
				Date date = dateTimestamp != null ? new Date(dateTimestamp) : new Date();
				BesuchDAO dao = new BesuchDAO(getEntityManager());
				if (idsOnly) {
					List<Long> besuchIds = dao.findIdsForDay(date);
					return identListToJson(besuchIds);
				} else {
					List<Besuch> besuche = dao.findForDay(date);
					return BesuchResource.this.entityToJson(besuche);
				}
			}
		};
		String result = bt.executeTransaction();
		return createResponse(result);
	}
}
