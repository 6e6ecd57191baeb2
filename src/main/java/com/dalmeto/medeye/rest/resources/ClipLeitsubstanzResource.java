/*
 * Answers a numeric id in the path with a JSON list of ids, computed by a DAO inside a read-only
 * transaction.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.MedikamentDAO;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

@Path("/{resource: clipleitsubstanz}")
public class ClipLeitsubstanzResource extends ResourceBase {
	
	/**
	 * Returns only the idents of Medikamente sharing this Clip-Leitsubstanz, not the entities.
	 */
	@GET
	@Path("{id: [0-9]+}/alternativen")
	public Response getAlternativen(@PathParam("id") final Long id) {
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				// The DAO is built on the transaction's own entity manager, so it only works
				// inside transactionContents, which executeTransaction runs.
				MedikamentDAO dao = new MedikamentDAO(getEntityManager());
				List<Long> ids = dao.findIdsForClipLeitsubstanz(id);
				// The qualified this reaches the enclosing resource's identListToJson from within
				// the anonymous transaction class.
				return ClipLeitsubstanzResource.this.identListToJson(ids);
			}
		};
		String result = bt.executeTransaction();
		return createResponse(result);
	}
}
