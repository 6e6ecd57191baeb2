/*
 * Returns, as JSON, the Patientenquittung records that the DAO finds for one quarter, read inside
 * a read-only transaction.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.PatientenquittungDAO;
import com.dalmeto.medeye.dataaccess.data.Patientenquittung;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.util.Quartal;

import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{resource: patientenquittung}")
public class PatientenquittungResource extends ResourceBase {

	private static final Logger LOG = LoggerFactory.getLogger( Patientenquittung.class);

	@GET
	@Path("/forQuartal")
	public Response getForDate( @QueryParam( "quartal") Long dateTimestamp) {
		LOG.debug( "Request for Patientenquittungen for Quartal with parameter quartal set to {}", dateTimestamp);

		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
					protected String transactionContents() {
						// quartal is a millisecond timestamp rather than a quarter id. Without it
						// the current time is used, and Quartal.create derives the quarter from
						// that date.
						Date date = dateTimestamp != null ? new Date( dateTimestamp) : new Date();
						Quartal quartal = Quartal.create( date);
						PatientenquittungDAO dao = new PatientenquittungDAO( getEntityManager());
						List<Patientenquittung> result = dao.findForQuartal( quartal);
						return PatientenquittungResource.this.entityToJson( result);
					}
				};

		String result = bt.executeTransaction();
		// An empty serialization result is answered by createResponse with 204 No Content.
		return createResponse( result);
	}
}
