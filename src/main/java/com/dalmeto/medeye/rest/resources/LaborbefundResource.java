/*
 * Lists lab results not yet marked as seen. The single GET handler sits under a case-insensitive
 * laborbefund segment, runs LaborbefundDAO.findNichtBereitsGesehen in a transaction and returns
 * the list as JSON through createResponse.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.LaborbefundDAO;
import com.dalmeto.medeye.dataaccess.data.Laborbefund;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

@Path("/{resource: (?i:laborbefund)}")
public class LaborbefundResource extends ResourceBase {
  
  @GET
  @Path("/nichtBereitsGesehen")
  public Response getNichtBereitsGesehen()
  {
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        final LaborbefundDAO dao = new LaborbefundDAO(getEntityManager());
        final List<Laborbefund> result = dao.findNichtBereitsGesehen();
        // The list is serialized without a null check, so an empty result still produces a JSON
        // response rather than a not-found call.
        return entityToJson(result);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }
  
}
