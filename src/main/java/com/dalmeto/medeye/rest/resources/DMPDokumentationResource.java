/*
 * Offers three read-only queries over DMPDokumentation records: those in a time interval, all open
 * ones and all marked for sending. Each runs its DAO query in its own ReadOnlyTransaction and
 * returns the list as JSON.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.DMPDokumentationDAO;
import com.dalmeto.medeye.dataaccess.data.DMPDokumentation;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;

import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

@Path("/{resource: (?i:dmpDokumentation)}") // case insensitive
public class DMPDokumentationResource extends ResourceBase {

	@GET
	@Path("/forInterval")
	public Response getList(@QueryParam("begin") final Long beginTimestamp, @QueryParam("end") final Long endTimestamp) {
		LOG.debug("Request for DMPDokumentation/forInterval with parameter begin = '{}' and end = '{}'", beginTimestamp, endTimestamp);
		// Both bounds are required millisecond timestamps. If either is missing, the request is
		// answered through invalidRequest and no transaction is opened.
		if (beginTimestamp != null && endTimestamp != null) {
			// The dates are built before the transaction and captured as finals by the anonymous
			// class.
			final Date beginDate = new Date(beginTimestamp);
			final Date endDate = new Date(endTimestamp);

			ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
				@Override
				protected String transactionContents() {
					DMPDokumentationDAO dao = new DMPDokumentationDAO(getEntityManager());
					List<DMPDokumentation> result = dao.findForInterval(beginDate, endDate);
					return entityToJson(result);
				}
			};
			String result = bt.executeTransaction();
			return createResponse(result);
		} else {
			return invalidRequest("Query-Parameter 'begin' und 'end' müssen gesetzt sein.");
		}
	}

	@GET
	@Path("/allOpen")
	public Response getAllOpen() {
		LOG.debug("Request for all open DMPDokumentation");
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				DMPDokumentationDAO dao = new DMPDokumentationDAO(getEntityManager());
				// Which records count as open is decided entirely by findAllOpen; here the result
				// is only serialized.
				List<DMPDokumentation> result = dao.findAllOpen();
				return entityToJson(result);
			}
		};
		String result = bt.executeTransaction();
		return createResponse(result);
	}

	@GET
	@Path("/allForVersand")
	public Response getAllForVersand() {
		LOG.debug("Request for all DMPDokumentation that have been marked as Ready for Transmission");
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				DMPDokumentationDAO dao = new DMPDokumentationDAO(getEntityManager());
				// The selection of records ready for sending comes from findAllForVersand; an
				// empty result still serializes as a JSON list.
				List<DMPDokumentation> result = dao.findAllForVersand();
				return entityToJson(result);
			}
		};
		String result = bt.executeTransaction();
		return createResponse(result);
	}

}
