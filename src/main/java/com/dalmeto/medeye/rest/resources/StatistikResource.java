/*
 * Serves time-demand statistics under /statistik for a time window given as optional
 * epoch-millisecond query parameters. Both endpoints replace a missing bound with a DateHelper
 * default and then run a read-only transaction. Inside it, StatisticDAO builds a list of
 * ZeitbedarfStatistik rows, which is returned as JSON. The two endpoints differ only in which DAO
 * method builds that list.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.statistic.StatisticDAO;
import com.dalmeto.medeye.statistic.ZeitbedarfStatistik;
import com.dalmeto.medeye.util.DateHelper;

import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/statistik")
public class StatistikResource extends ResourceBase {

	private static final Logger LOG = LoggerFactory.getLogger(StatistikResource.class);

	
	@GET
	@Path("/zeitbedarf")
	public Response getZeitbedarf(@QueryParam("start") Long start, @QueryParam("end") Long end){
		// A null start becomes DateHelper.allAlong() and a null end becomes DateHelper.forEver().
		// For example, start=1000 with no end gives startDate new Date(1000) and endDate
		// DateHelper.forEver().
		final Date startDate = start == null ? DateHelper.allAlong() : new Date(start);
		final Date endDate = end == null ? DateHelper.forEver() : new Date(end);
		
		LOG.debug("Ermittel Zeitbedarf von {} bis {}", startDate, endDate);
		
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				StatisticDAO dao = new StatisticDAO(getEntityManager());
				List<ZeitbedarfStatistik> result = dao.generateZeitbedarfStatistik(startDate, endDate);
				return entityToJson(result);
			}
		};
		return createResponse(bt.executeTransaction());
	}
	
	@GET
	@Path("/pruefzeit")
	public Response getPruefzeit(@QueryParam("start") Long start, @QueryParam("end") Long end) {
		// Same defaulting as getZeitbedarf; only the DAO call differs, using
		// generatePruefzeitTagesbudget for the same row type.
		final Date startDate = start == null ? DateHelper.allAlong() : new Date(start);
		final Date endDate = end == null ? DateHelper.forEver() : new Date(end);
		
		LOG.debug("Ermittel PruefzeitTagesbudget von {} bis {}", startDate, endDate);
		
		ReadOnlyTransaction<String> bt = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				StatisticDAO dao = new StatisticDAO(getEntityManager());
				List<ZeitbedarfStatistik> result = dao.generatePruefzeitTagesbudget(startDate, endDate);
				return entityToJson(result);
			}
		};
		return createResponse(bt.executeTransaction());
	}
}
