/*
 * Serves patient lookups by insurance card data. The path carries an alphanumeric insured number
 * and a numeric IK joined by a comma. The handler queries PatientDAO inside a transaction and
 * returns the matches as JSON.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.PatientDAO;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

@Path("/{resource: kartendaten}")
public class KartendatenResource extends ResourceBase {

  @GET
  @Path("{versichertennummer: [a-zA-Z0-9]+},{ik: [0-9]*}/patient")
  public Response getPatientForKartendaten(@PathParam("versichertennummer")
  final String versichertennummer, @PathParam("ik")
  final String ik)
  {
    final ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {

      @Override
      protected String transactionContents() {
        final PatientDAO dao = new PatientDAO(getEntityManager());
        final List<Patient> result = dao.findForKartendaten(versichertennummer, ik);
        return entityToJson(result);
      }
    };
    final String result = bt.executeTransaction();
    return createResponse(result);
  }

}
