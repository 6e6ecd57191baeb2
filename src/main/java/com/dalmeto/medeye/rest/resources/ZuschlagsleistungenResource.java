/*
 * Serves the Zuschlagsleistung optimization over REST: a GET lists the optimizer's suggestions as
 * JSON, and a PUT applies a client's list of requests. Suggestions are read and serialized inside
 * one read-only transaction, with a filter built from the KVSchein class set. Requests are parsed
 * fully before any database work, then run in a ChangeTransaction whose recorded changes are
 * validated and whose last revision goes back in the response.
 */
package com.dalmeto.medeye.rest.resources;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.ser.BeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.dalmeto.medeye.dataaccess.dao.ZuschlagsleistungenOptimierer;
import com.dalmeto.medeye.dataaccess.dao.ZuschlagsleistungenOptimierer.OptimierungsAnfrage;
import com.dalmeto.medeye.dataaccess.dao.ZuschlagsleistungenOptimierer.OptimierungsVorschlag;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.revision.Change;
import com.dalmeto.medeye.rest.InternalServerError;
import com.dalmeto.medeye.rest.JsonRequestException;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.rest.mapping.ClassSerializingFilter;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{resource: (?i:zuschlagsleistung)}")
public class ZuschlagsleistungenResource extends ResourceBase {

	private static final Logger LOG = LoggerFactory.getLogger(ZuschlagsleistungenResource.class);

	@GET
	@Path("/candidates")
	public Response findCandidates() {
		ReadOnlyTransaction<String> transaction = new ReadOnlyTransaction<String>() {
			@Override
			protected String transactionContents() {
				// Every filter id resolves to the same filter, built once when this provider is
				// created, so each filtered bean in the candidates is handled by the
				// KVSchein-based ClassSerializingFilter.
				FilterProvider filterProvider = new FilterProvider() {

					private BeanPropertyFilter filter;

					{
						Set<Class<?>> serializedClasses = new HashSet<Class<?>>(
								Arrays.asList(KVSchein.class));

						this.filter = new ClassSerializingFilter(serializedClasses);
					}

					@Override
					public BeanPropertyFilter findFilter(Object filterId) {
						return filter;
					}
				};

				// The writer comes from the resource's ObjectMapper, so that mapper's
				// configuration applies, with this provider supplying the filters.
				ObjectWriter objectWriter = ZuschlagsleistungenResource.this.locateObjectMapper()
						.writer(filterProvider);

				ZuschlagsleistungenOptimierer optimierer = new ZuschlagsleistungenOptimierer(getEntityManager());
				List<OptimierungsVorschlag> candidates = optimierer.findCandidates();

				// Serialization runs inside the transaction, while its entity manager is still in
				// use; a serialization failure becomes an InternalServerError.
				try {
					return objectWriter.writeValueAsString(candidates);
				} catch (JsonProcessingException e) {
					throw new InternalServerError(e);
				}
			}
		};

		String result = transaction.executeTransaction();

		return createResponse(result);
	}

	@PUT
	@Path("/candidates/apply")
	public Response applyCandidates(String jsonString) {
		final List<OptimierungsAnfrage> anfrageListe = new ArrayList<OptimierungsAnfrage>();

		ObjectMapper objectMapper = locateObjectMapper();

		try {
			// The body is read as a tree and each child node is bound on its own to an
			// OptimierungsAnfrage; any parse or binding error becomes a JsonRequestException
			// before a transaction starts.
			JsonNode tree = objectMapper.readTree(jsonString);

			for(JsonNode jsonNode : tree) {
				anfrageListe.add(objectMapper.readValue(jsonNode.traverse(), OptimierungsAnfrage.class));
			}
		} catch (JsonParseException e) {
			throw new JsonRequestException(e);
		} catch (JsonMappingException e) {
			throw new JsonRequestException(e);
		} catch (IOException e) {
			throw new JsonRequestException(e);
		}

		ChangeTransaction<List<Change>> transaction = new ChangeTransaction<List<Change>>() {

			@Override
			protected List<Change> unsynchronizedContents() {
				ZuschlagsleistungenOptimierer optimierer = new ZuschlagsleistungenOptimierer(getEntityManager());
				// The optimizer records its changes through this transaction's RevisionHelper; the
				// returned value is not used, so null is returned.
				optimierer.applyCandidates(anfrageListe, getRevisionHelper());

				return null;
			}
		};

		transaction.executeTransaction();
		// getChanges and getLastRevision are only valid after executeTransaction; if it failed,
		// they give an empty list and null.
		validateChanges(transaction.getChanges());

		return createResponse("", transaction.getLastRevision());
	}
}
