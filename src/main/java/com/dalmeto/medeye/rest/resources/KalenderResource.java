/*
 * Serves the TerminkalenderTag of a given Kalender for a given day and creates that entry on first
 * request. Only one such entry should exist per calendar and day, so the lookup and the creation
 * run together under one lock held across the whole transaction.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.TerminkalenderTagDAO;
import com.dalmeto.medeye.dataaccess.data.Kalender;
import com.dalmeto.medeye.dataaccess.data.TerminkalenderTag;
import com.dalmeto.medeye.rest.GenericBusinessTransaction;
import com.dalmeto.medeye.rest.IllegalRequestException;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import org.joda.time.DateTime;

@Path("/{resource: (?i:kalender)}")
public class KalenderResource extends ResourceBase {

    @GET
    @Path("/{id: [0-9]+}/{day: [0-9]+}/terminkalenderTag")
    public Response getForTagAndKalender(@PathParam("id") final Long kalenderIdent, @PathParam("day") final Long dayTimestamp) {
        // The path segment is taken as milliseconds since the epoch and is read in the JVM's
        // default time zone.
        final DateTime day = new DateTime(dayTimestamp);
        String result = "";
        
        //Synchronize the whole body and not only the unsynchronized content, because there are multiple steps 
        //that must be performed in one block to ensure uniqueness of the terminkalenderTag entities
        synchronized(getClass()) {
            GenericBusinessTransaction<String> transaction = new GenericBusinessTransaction<String>() {
                @Override
                protected String transactionContents() {
                    TerminkalenderTagDAO dao = new TerminkalenderTagDAO(getEntityManager());
                    // A null result means no entry exists yet for this calendar and day, and one
                    // is created below.
                    TerminkalenderTag tkt = dao.findForKalenderAndDay(kalenderIdent, day);
                    if (tkt == null) {
                        Kalender kalender = getEntityManager().find(Kalender.class, kalenderIdent);
                        if (null == kalender) {
                            // An unknown calendar ident ends the request before anything is
                            // persisted.
                            throw new IllegalRequestException("Kalender mit ident " + kalenderIdent + " existiert nicht.");
                        }
                        tkt = new TerminkalenderTag();
                        tkt.setKalender(kalender);
                        tkt.setTag(day.toDate());
                        tkt.setInfo("serverseitig");
                        // Persisting inside the locked transaction lets a concurrent request that
                        // follows find this entry instead of creating a second one.
                        dao.persist(tkt);
                    }
                    return entityToJson(tkt, true);
                }
            };
            result = transaction.executeTransaction();
        }
        return createResponse(result);
    }
    
}
