/*
 * Answers GET nichtAbgerechnet with the JSON of the AbrechnungsFehler entities returned by the
 * DAO's findAllNichtAbgerechnet, loaded and serialized inside one read-only transaction.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.AbrechnungsFehlerDAO;
import com.dalmeto.medeye.dataaccess.data.AbrechnungsFehler;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

@Path("/{resource: abrechnungsfehler}")
public class AbrechnungsFehlerResource extends ResourceBase {
	@GET
	@Path("nichtAbgerechnet")
	public Response getAllNichtAbgerechnet() {
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				AbrechnungsFehlerDAO dao = new AbrechnungsFehlerDAO(getEntityManager());
				List<AbrechnungsFehler> result = dao.findAllNichtAbgerechnet();
				// The JSON is built before the transaction ends, so the entities are serialized
				// while their entity manager is still in use.
				return AbrechnungsFehlerResource.this.entityToJson(result);
			}
		};
		String result = bt.executeTransaction();
		return createResponse(result);
	}

}
