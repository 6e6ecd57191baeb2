/*
 * Answers lab order queries: orders without a result, the newest open order for a patient, a
 * patient's latest orders, and an order found by its request ident. Every handler follows the same
 * sequence: a transaction body builds LaborauftragDAO from the transaction's entity manager,
 * executeTransaction runs it, and createResponse receives the JSON string. The single-order
 * lookups return null from the body instead of serializing, which the handler inspects afterwards.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.LaborauftragDAO;
import com.dalmeto.medeye.dataaccess.data.Laborauftrag;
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

@Path("/{resource: laborauftrag}")
public class LaborauftragResource extends ResourceBase {
  private static final Logger LOG = LoggerFactory.getLogger(LaborauftragResource.class);
  
  @GET
  @Path("/withoutBefund")
  public Response getWithoutBefund() {
    LOG.debug("Request for Laborauftrag#withoutBefund");
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      
      @Override
      protected String transactionContents() {
        final LaborauftragDAO dao = new LaborauftragDAO(getEntityManager());
        final List<Laborauftrag> result = dao.findWithoutBefund();
        return entityToJson(result);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }
  
  @GET
  @Path("/withoutBefundForPatient/{patientenIdent}")
  public Response getWithoutBefundForPatient(@PathParam("patientenIdent")
  final Long patientenIdent)
  {
    LOG.debug("Request for Laborauftrag#withoutBefundForPatient");
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        final LaborauftragDAO dao = new LaborauftragDAO(getEntityManager());
        final Laborauftrag result = dao.findNewestWithoutBefundForPatient(patientenIdent);
        // Returning null instead of JSON signals that the patient has no open order, which the
        // check after the transaction reports through notFound.
        return result != null ? entityToJson(result) : null;
      }
    };
    final String result = bt.executeTransaction();
    if (result == null) {
      notFound("Kein offener Laborauftrag für Patient {} gefunden.", patientenIdent);
    }
    return createResponse(result);
  }
  
  @GET
  @Path("/forPatient/{patientenIdent}")
  public Response getForPatient(@PathParam("patientenIdent")
  final Long patientenIdent,
      @QueryParam("limit")
      final Integer limit)
  {
    LOG.debug("Request for Laborauftrag#forPatient");
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
      @Override
      protected String transactionContents() {
        final LaborauftragDAO dao = new LaborauftragDAO(getEntityManager());
        // limit comes from an optional query parameter and is passed on unchanged, including null
        // when the caller omits it.
        final List<Laborauftrag> result = dao.findNewestForPatient(patientenIdent, limit);
        return entityToJson(result);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }
  
  @GET
  @Path("/byDate/{anforderungsident}")
  public Response getLaborauftragByAnforderungsIdent(@QueryParam("date") final Long dateTimestamp,
      @PathParam("anforderungsident") final String anforderungsident)
  {
    LOG.debug("Request for Laborauftrag with parameter AnforderungsIdent : {}", anforderungsident);
    // The timestamp is converted before the transaction because the anonymous body can only read
    // final locals. A null date later selects the newest order instead of a dated lookup.
    final Date date = (dateTimestamp != null) ? new Date(dateTimestamp) : null;
    if (anforderungsident != null) {
      final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
        @Override
        protected String transactionContents() {
          final LaborauftragDAO dao = new LaborauftragDAO(getEntityManager());
          final Laborauftrag auftrag;
          // Without a date the newest order for the ident is taken, e.g. byDate/X17 with no date
          // calls findNewest("X17"), while date=0 calls findbyDate with the epoch start.
          if (date == null) {
            auftrag = dao.findNewest(anforderungsident);
          }
          else {
            auftrag = dao.findbyDate(anforderungsident, date);
          }
          return auftrag == null ? null : entityToJson(auftrag);
        }
      };
      // Unlike the patient lookup, a null body result here goes straight to createResponse without
      // a notFound call.
      return createResponse(bt.executeTransaction());
    }
    else {
      throw new IllegalArgumentException("anforderungsident is null!");
    }
  }
}
