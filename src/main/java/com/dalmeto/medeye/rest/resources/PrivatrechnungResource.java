/*
 * Lists Privatrechnung records for an interval given as two millisecond timestamps. The optional
 * isBGRechnung flag chooses which of three DAO queries runs inside a read-only transaction.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.PrivatrechnungDAO;
import com.dalmeto.medeye.dataaccess.data.Privatrechnung;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;

import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * (?i:) makes the path segment case-insensitive, so both privatrechnung and PrivatRechnung match.
 */
@Path("/{resource: (?i:privatrechnung)}")
public class PrivatrechnungResource extends ResourceBase {

	@GET
	@Path("/forInterval")
	public Response getList( @QueryParam( "begin") Long beginTimestamp, @QueryParam( "end") Long endTimestamp, @QueryParam( "isBGRechnung") final Boolean isBGRechnung) {
		// LOG is the logger inherited from ResourceBase.
		LOG.debug( "Request for Privatrechnung/forInterval with parameter begin = '{}' and end = '{}'", beginTimestamp, endTimestamp);

		// Both bounds are required; a missing one answers status 460 before any transaction opens.
		if (beginTimestamp == null || endTimestamp == null) {
			return invalidRequest( "Query-Parameter 'begin' und 'end' müssen gesetzt sein.");
		}
		final Date beginDate = new Date( beginTimestamp);
		final Date endDate = new Date( endTimestamp);
		
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
					protected String transactionContents() {
						PrivatrechnungDAO dao = new PrivatrechnungDAO( getEntityManager());
						List<Privatrechnung> result = null;
						// The flag has three states: absent selects findForInterval, true selects
						// the BG query, and false selects the Privatrechnung-only query.
						if (isBGRechnung == null) {
							result = dao.findForInterval( beginDate, endDate);
						} else if (isBGRechnung) {
							result = dao.findBGsForInterval( beginDate, endDate);
						} else {
							result = dao.findPrivatrechnungenForInterval( beginDate, endDate);
						}
						return PrivatrechnungResource.this.entityToJson( result);
					}
				};
		String result = bt.executeTransaction();
		return createResponse( result);
	}
}
