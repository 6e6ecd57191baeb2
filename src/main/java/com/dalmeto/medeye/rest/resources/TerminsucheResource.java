/*
 * Offers appointment search under /terminsuche for a window given as epoch milliseconds. Both
 * endpoints reject a request lacking either bound before opening a read-only transaction. Inside
 * it, TerminsucheDAO produces a list of int arrays that is returned as JSON. forInterval filters
 * by terminart and a Kalender list; getFreeTermine takes resource idents and Kalender idents.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.TerminsucheDAO;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;

import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

@Path("/terminsuche")
public class TerminsucheResource extends ResourceBase {

	@GET
	@Path("/forInterval")
	public Response getFreeTermineForInterval(@QueryParam("begin") final Long beginTimestamp,
			@QueryParam("end") final Long endTimestamp,
			@QueryParam("terminart") final String terminart,
			@QueryParam("kalender") final List<Long> kalender) {
		LOG.debug("Request for Terminsuche/forInterval with parameter begin = '{}' and end = '{}'", beginTimestamp,
				endTimestamp);
		
		// Unlike the statistics endpoints there is no default window; a missing bound yields an
		// invalid-request response without touching the database.
		if ((beginTimestamp == null) || (endTimestamp == null)) {
			return invalidRequest("Query-Parameter 'begin' und 'end' müssen gesetzt sein.");
		}
		
		final Date beginDate = new Date(beginTimestamp);
		final Date endDate = new Date(endTimestamp);
		
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				TerminsucheDAO dao = new TerminsucheDAO(getEntityManager());
				// Each int[] is serialized as a JSON array; the meaning of its positions is set by
				// TerminsucheDAO.
				List<int[]> result = dao.findTermineForInterval(beginDate, endDate, terminart, kalender);
				return entityToJson(result);
			}
		};
		String result = bt.executeTransaction();
		return createResponse(result);
	}
	
	
	/**
	 * erstellt terminvorschlaege fuer mehrere kalender gleichzeitig 
	 */
	@GET
	@Path("/getFreeTermine")
	public Response getFreeTermine(@QueryParam("begin") final Long beginTimestamp,
			@QueryParam("end") final Long endTimestamp,
			@QueryParam("rid") final List<Long> resource,
			@QueryParam("kid") final List<Long> kalender) {
		LOG.debug("Request for Terminsuche/forInterval with parameter begin = '{}' and end = '{}'", beginTimestamp,
				endTimestamp);
		
		// The same mandatory-bounds check as getFreeTermineForInterval.
		if ((beginTimestamp == null) || (endTimestamp == null)) {
			return invalidRequest("Query-Parameter 'begin' und 'end' müssen gesetzt sein.");
		}
		
		final Date beginDate = new Date(beginTimestamp);
		final Date endDate = new Date(endTimestamp);
		
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				TerminsucheDAO dao = new TerminsucheDAO(getEntityManager());
				// The rid and kid lists are passed through unchanged; an absent parameter arrives
				// as an empty list under JAX-RS, not null.
				List<int[]> result = dao.getFreeTermine(beginDate, endDate, resource, kalender);
				return entityToJson(result);
			}
		};
		String result = bt.executeTransaction();
		return createResponse(result);
	}

}
