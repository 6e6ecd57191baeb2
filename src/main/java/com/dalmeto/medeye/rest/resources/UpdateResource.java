package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.GenericSingletonDAO;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.PatientenDetailsRelationen;
import com.dalmeto.medeye.dataaccess.data.Privatrechnung;
import com.dalmeto.medeye.dataaccess.revision.ServerStatus;
import com.dalmeto.medeye.dataimport.StatistikOulineElementGenerator;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.generation.FormulartypGenerator;

import java.util.Date;

import javax.persistence.TypedQuery;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

/**
 * The path template accepts only the literal segment "update", so this resource answers under
 * /internal/update.
 */
@Path("/internal/{resource: update}")
public class UpdateResource extends ResourceBase {

	/**
	 * Triggered by a GET-Request to "/internal/update/130925". Only updates the version stamps of the
	 * {@link ServerStatus}.
	 */
	@GET
	@Path("/130925")
	public Response trigger130925() {
		{
			//updating version stamps
			updateServerStatus();
		}

		return createResponse("");
	}

	/**
	 * Regenerates the Formulartypen and the Statistik outline elements, repairs the Privatrechnungen and updates the
	 * version stamps of the {@link ServerStatus}.
	 */
	@SuppressWarnings("deprecation")
	public Response trigger130923() {
		// Formulartypen and outline elements are regenerated first; the version stamps are set
		// only after the Privatrechnung repair has run.
		new FormulartypGenerator().execute();
		StatistikOulineElementGenerator.main(null);

		repairPrivatrechnungBug();
		updateServerStatus();

		return createResponse("");
	}

	/**
	 * Adds every {@link Privatrechnung} with isBGRechnung == false to the Rechnungen of its patient's
	 * {@link PatientenDetailsRelationen}, unless it is a member of the BG-Rechnungen.
	 */
	private void repairPrivatrechnungBug() {
		// The repair runs in its own transaction, separate from the one that later sets the
		// version stamps.
		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				String jpql = "SELECT p FROM Privatrechnung p WHERE p.isBGRechnung = false";
				TypedQuery<Privatrechnung> query = getEntityManager().createQuery(jpql, Privatrechnung.class);

				for(Privatrechnung rechnung : query.getResultList()) {
					Patient patient = rechnung.getPatient();
					PatientenDetailsRelationen pdr = patient.getPatientenDetails().getPatientenDetailsRelationen();

					// Invoices already among the BG-Rechnungen are skipped, so one invoice is not
					// placed in both relations of the same patient.
					if(!EntityHelper.isMember(rechnung, pdr.getBgRechnungen())) {
						pdr.addRechnungen(rechnung);
					}
				}

				return null;
			}
		}.executeTransaction();
	}

	/**
	 * Sets the schema version and the data version of the {@link ServerStatus} to the current time.
	 */
	private void updateServerStatus() {
		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				GenericSingletonDAO<ServerStatus> dao =
						new GenericSingletonDAO<ServerStatus>(getEntityManager(), ServerStatus.class);
				ServerStatus serverStatus = dao.findSingleton();

				// Each stamp gets its own Date instance, so schema and data version can differ by
				// a few milliseconds.
				serverStatus.setSchemaVersion(new Date());
				serverStatus.setDataVersion(new Date());

				return null;
			}
		}.executeTransaction();
	}

}
