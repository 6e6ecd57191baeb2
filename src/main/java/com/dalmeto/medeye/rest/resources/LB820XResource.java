/*
 * Exposes read endpoints for LB820X records under a case-insensitive resource segment. Each
 * handler builds an anonymous transaction body that opens a DAO on the transaction's entity
 * manager, runs one query and converts the result to JSON. The handler then runs the transaction
 * and wraps the string via createResponse.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.LB820XDAO;
import com.dalmeto.medeye.dataaccess.dao.LaborbefundDAO;
import com.dalmeto.medeye.dataaccess.data.LB820X;
import com.dalmeto.medeye.dataaccess.data.Laborbefund;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;

import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{resource: (?i:lb820x)}")
public class LB820XResource extends ResourceBase {
  private static final Logger LOG = LoggerFactory.getLogger(LB820XResource.class);
  
  @GET
  @Path("/forDate")
  public Response getForDate(@QueryParam("date")
  final Long dateTimestamp)
  {
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {

      @Override
      protected String transactionContents() {
        // The query parameter is epoch milliseconds; when it is absent the current time is used,
        // so /forDate with no date queries for the moment of the request.
        final Date date = dateTimestamp != null ? new Date(dateTimestamp)
            : new Date();
        final LB820XDAO dao = new LB820XDAO(getEntityManager());
        final List<LB820X> result = dao.findForDate(date);
        return entityToJson(result);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }
  
  @GET
  @Path("{id: [0-9]+}/laborbefund")
  public Response getLaborbefund(@PathParam("id")
  final Long id)
  {
    final BusinessTransaction bt = new BusinessTransaction() {
      
      @Override
      protected Object transactionContents() {
        final LaborbefundDAO dao = new LaborbefundDAO(getEntityManager());
        // Finds the Laborbefund reached from this LB820X id through the relation named lb820X; a
        // missing match stays null instead of being serialized, so the handler can detect it.
        final Laborbefund result = dao.findForRelationUnique(id, "lb820X");
        return result == null ? null : entityToJson(result);
      }
    };
    final Object result = bt.executeTransaction();
    // Null means no unique Laborbefund was found for the id, and notFound is called with that id
    // before the response is built.
    if (result == null) {
      notFound("LB820X mit ident {} existiert nicht oder gehört zu keinem Laborbefund.", id);
    }
    return createResponse(result);
  }
  
  @GET
  @Path("/nichtBereitsGesehen")
  public Response getNichtBereitsGesehen()
  {
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        final LB820XDAO dao = new LB820XDAO(getEntityManager());
        final List<LB820X> result = dao.findNichtBereitsGesehen();
        return entityToJson(result);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }
  
}
