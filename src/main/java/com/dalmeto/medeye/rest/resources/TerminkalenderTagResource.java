/*
 * Returns as JSON the TerminkalenderTag rows for a list of Kalender idents within a range of whole
 * days, handing an ignore list of idents to the DAO. The start and end instants are widened to
 * full days first. A read-only transaction then queries TerminkalenderTagDAO with them.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.TerminkalenderTagDAO;
import com.dalmeto.medeye.dataaccess.data.TerminkalenderTag;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.joda.time.DateTime;

@Path("/{resource: (?i:terminkalendertag)}")
public class TerminkalenderTagResource extends ResourceBase {

	@GET
	@Path("/forKalender")
	public Response getForTagAndKalender(@QueryParam("kalIdents") final List<Long> kalenderIdents,
									@QueryParam("start") final Long start,
									@QueryParam("end") final Long end,
									@QueryParam("ignoreIdents") final List<Long> ignoreIdents) {
		// start snaps to midnight and end to 23:59:59 of its day, in the JVM default zone, while
		// end keeps its millisecond field. For example, start and end both at 14:30 on one day
		// cover that entire day. A missing value becomes the current instant.
		final DateTime startDate = new DateTime(start).withTimeAtStartOfDay();
		final DateTime endDate = new DateTime(end).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);
		
		ReadOnlyTransaction<String> transaction = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				TerminkalenderTagDAO dao = new TerminkalenderTagDAO(getEntityManager());
				List<TerminkalenderTag> result = dao.findForKalenderAndDateRange(startDate, endDate, kalenderIdents, ignoreIdents);
				return entityToJson(result);
			}
		};
		String result = transaction.executeTransaction();
		return createResponse(result);
	}
}
