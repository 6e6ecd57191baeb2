package com.dalmeto.medeye.rest.resources;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.revision.Change;
import com.dalmeto.medeye.rest.IllegalRequestException;
import com.dalmeto.medeye.rest.InternalServerError;
import com.dalmeto.medeye.rest.Method;
import com.dalmeto.medeye.rest.Resource;
import com.dalmeto.medeye.rest.RestUtils;
import com.dalmeto.medeye.rest.mapping.DeepUpdater;
import com.dalmeto.medeye.rest.mapping.DefaultFilterProvider;
import com.dalmeto.medeye.rest.mapping.FlatFilterProvider;
import com.dalmeto.medeye.validation.ValidationRunner;

import java.io.IOException;
import java.util.List;

import javax.persistence.EntityManager;
import javax.servlet.ServletContext;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Providers;

import org.apache.commons.lang3.StringUtils;
import org.jboss.resteasy.spi.HttpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Produces("application/json")
public abstract class ResourceBase {

    static final Logger LOG = LoggerFactory.getLogger( ResourceBase.class);
	
	private static final String SHALLOW_PARAMETER_NAME = "flach";

    private static final String JSON_NULL = "";
	
	@HeaderParam( "clientId")
	private String clientId;
	@HeaderParam( "changeDate")
	private String changeDate;
	@HeaderParam( "changingUser")
	private String changingUser;
	@QueryParam( SHALLOW_PARAMETER_NAME)
	@DefaultValue("false")
	private boolean shallow;

	// injected by restEasy
	@Context
	private HttpRequest request;

	@Context
	private Providers providers;

	@Context
	protected ServletContext context;
	
	protected HttpRequest getRequest() {
		return request;
	}

	protected String getClientId() {
		return clientId;
	}
	
	protected String getChangeDate() {
		return changeDate;
	}

	protected String getChangingUser() {
		return changingUser;
	}

	/**
	 * Wandelt eine Liste von Identifikatoren in Json-Objekte die nur den Identifikator
	 * Wert enthalten.
	 * @param ids Liste mit Identifikatoren
	 * @return Json-Array mit Objekten im Format {@code [{"ident": [Identifikator]},...]}
	 */
	protected String identListToJson( List<Long> ids) {
		StringBuilder result = new StringBuilder( ids.size() * 12);
		result.append( "[");
		boolean first = true;
		for( Long ident : ids) {
			if( first) first = false;
			else result.append( ",");
			result.append( "{\"ident\":").append( ident).append( "}");
		}
		result.append( "]");
		return result.toString();
	}
	
	/**
	 * Method to serialize a given object to JSON. 
	 * @param object The object which should be serialized
	 * @return The serialized JSON String representation of the given object.
	 */
	protected String objectToJson( Object object) {
		try {
			return locateObjectMapper().writeValueAsString( object);
		} catch( JsonGenerationException e) {
			throw new IllegalRequestException( e);
		} catch( JsonMappingException e) {
			throw new IllegalRequestException( e);
		} catch( IOException e) {
			throw new InternalServerError( e);
		}
	}	
	
	/**
	 * Wandelt das angegebene Objekt in JSON.
	 * 
	 * Der JSON-Code wird in einem alternativen Format generiert oder nicht in Abhängigkeit
	 * von dem Parameter {@value #SHALLOW_PARAMETER_NAME}:
	 * <ul>
	 * <li>Ist der Parameter gesetzt und ='true', wird ein flacher Export genutzt.</li>
	 * <li>Ist der Parameter nicht gesetzt, oder ='false', wird ein verschachtelter Export genutzt.</li>
	 * </ul>
	 * 
	 * @param value Objekt das exportiert werden soll
	 * @see #entityToJson( Object, boolean)
	 */
	protected String entityToJson( Object value) {
		return entityToJson( value, shallow);
	}

	/**
	 * Wandelt das angegebene Objekt in JSON.
	 * 
	 * Mithilfe des Paramters {@code shallow} kann bestimmt werden ob
	 * der JSON-Code in einem flachen Format generiert wird oder nicht.
	 */
	protected String entityToJson( Object value, boolean shallow) {
		FilterProvider filterProvider;
		if (shallow) {
			filterProvider = new FlatFilterProvider();
		} else {
			filterProvider = new DefaultFilterProvider();
		}
		return entityToJson( value, filterProvider);
	}
	
	/**
	 * Wandelt das angegebene Objekt in JSON.
	 * Die grundsätzliche Ausgestaltung des JSON-Codes wird von dem angegebenen
	 * FilterProvider bestimmt.
	 * @param value Das zu wandelnde Objekt.
	 * @param filterProvider Bestimmt die grundsätzliche Ausgestaltung des JSON-Codes.
	 */
	protected String entityToJson( Object value, FilterProvider filterProvider) {
		if( value == null) {
			return JSON_NULL;
		}
		ObjectMapper objectMapper = locateObjectMapper();
	    if( !objectMapper.canSerialize( value.getClass())) {
	        LOG.error( "Unable to serialize instance of class {} to Json. No serializer available.", value.getClass());
	        throw new WebApplicationException();
	    }
	    ObjectWriter objectWriter = objectMapper.writer( filterProvider);
	    try {
			return objectWriter.writeValueAsString( value);
		} catch( JsonGenerationException e) {
			throw new IllegalRequestException( e);
		} catch( JsonMappingException e) {
			throw new IllegalRequestException( e);
		} catch( IOException e) {
			throw new InternalServerError( e);
		}
	}

	/**
	 * Deserialisiert das angegebene JSON-Objekt in Entity der angegebenen Resource.
	 * @param jsonString Das Json-Objekt welches deserialisiert werden soll.
	 * @param resource Resourcen deniniert das Ziel-Entity der Transformation.
	 * @return Das aus Json erstellte Entity.
	 * @see #jsonToEntity( String, Class)
	 */
	protected Object jsonToEntity( String jsonString, Resource resource) {
		return jsonToEntity( jsonString, resource.getEntityClass());
	}

	/**
	 * Deserialisiert das angegebene JSON-Objekt in Entity der angegebenen Klasse.
	 * @param jsonString Das Json-Objekt welches deserialisiert werden soll.
	 * @param entityClass Klasse des Ziel-Entity der Transformation.
	 * @return Das aus Json erstelltes Entity.
	 * @throws IllegalRequestException wenn bei der Deserialisierung ein Fehler auftritt.
	 */
	protected <T extends Entity> T jsonToEntity( String jsonString, Class<T> entityClass) {
		ObjectMapper objectMapper = locateObjectMapper();
		try {
			return objectMapper.readValue( jsonString, entityClass);
		} catch( JsonParseException e) {
			throw new IllegalRequestException( e);
		} catch( JsonMappingException e) {
			throw new IllegalRequestException( e);
		} catch( IOException e) {
			throw new InternalServerError( e);
		}		
	}
	
	/**
	 * Merged das JSON Objekt in die angegebene Entity.
	 * @param entity Das Entity in welches die neuen Daten geschrieben werden sollen.
	 * @param jsonString Das JSON mit den Daten
	 * @param entityManager Der EntityManager zum nachladen von Entities
	 */
	protected void mergeJsonIntoEntity( Object entity, String jsonString, EntityManager entityManager) {
		DeepUpdater updater = new DeepUpdater( locateObjectMapper(), entityManager);
		updater.deepMerge( entity, jsonString);
	}

    protected Response createResponse( Object value, Long revision) {
        return createResponse( value, revision, null, null);
    }

    protected Response invalidRequest( String message) {
        LOG.info( "Ungültige Anfrage: {}", message);
        Response.ResponseBuilder responseBuilder = Response.status( 460);
		return responseBuilder.build();		
    }
    
    protected Response createResponse( Object value) {
    	return createResponse( value, null);
    }

	protected Response createResponse( Object value, String headername, Object headervalue) {
        return createResponse( value, null, headername, headervalue);
	}

    protected Response createResponse( Object value, Long revision, String headername, Object headervalue) {
        Response.ResponseBuilder responseBuilder;

        if ( value == null  || JSON_NULL.equals( value)) {
            responseBuilder = Response.noContent();
        } else {
            responseBuilder = Response.ok( value);
        }

        // Client-ID wird mitgeschickt, falls vorhanden
		String clientId = getClientId();
		if( clientId != null) {
			responseBuilder.header( "clientId", clientId);
		}
		
    	if( revision != null) {
    		responseBuilder.header( "revision", revision);
    	}

        if ( headername != null ) {
            responseBuilder.header( headername, headervalue );
        }
    	// Response erstellen
		return responseBuilder.build();
	}
	
	/**
	 * Erzeugt Fehlermeldung für nicht vorhandene Entities.
	 * @param message Nachricht. Kann optional Platzhalter {@code {}} des Loggers enthalten.
	 * @param params Parameter zum Füllen der Platzhalter der Nachricht.
	 */
	protected void notFound( String message, Object...params) {
		LOG.info( message, params);
		throw new WebApplicationException( Response.Status.NOT_FOUND);
	}

	/**
	 * Locates the <code>ObjectMapper</code> configured for the application.
	 * Requires a running servlet context to be available.
	 * @return The <code>ObjectMapper</code> configured for the application
	 */
	protected ObjectMapper locateObjectMapper() {
		ContextResolver<ObjectMapper> resolver = providers.getContextResolver( ObjectMapper.class, MediaType.WILDCARD_TYPE);
		return resolver.getContext( null);
	}

	protected void validateChange( Change change) {
		ValidationRunner validationRunner = (ValidationRunner)context.getAttribute( "validationRunner");
		if( validationRunner == null) {
			throw new IllegalStateException( "Unable to locate Validation Thread. "
											+"Make sure the ValidationRunner is "
											+"configured correctly." );
		}
		validationRunner.validate( change);
	}
	
	protected void validateChanges( List<Change> changes) {
		for( Change change : changes) {
			validateChange( change);
		}
	}

	protected void logRequest( Logger log) {
		logRequest( log, null);
	}
	
	protected void logRequest( Logger log, String jsonString) {
		if( log.isDebugEnabled() ) {
			HttpRequest request = getRequest();
			if( request != null) {
				String requestInfo = RestUtils.requestInfo( request);
				StringBuilder msg = new StringBuilder( "Processing request [" ).append( requestInfo);
				if( jsonString != null && !jsonString.isEmpty()) {
					int maxWidth = 150;
					msg.append( " Value: \"" ).append(StringUtils.abbreviate(jsonString, maxWidth)).append("\"");
				}
				msg.append( "]");
				log.debug( msg.toString());
			}
		}
	}

	/**
	 * Sucht passende Resource und validiert, ob diese requested werden kann, bzw. wirft passende Fehlermeldungen.
	 * 
	 * @param method Auf die Resource anzuwendende Methode.
	 * @throws WebApplicationException 404 Falls Resource nicht existiert.
	 * @throws WebApplicationException 405 Falls Methode nicht unterstützt wird.
	 * @deprecated Resource wird nun implizit über den Pfad ausgewählt.
	 */
	@Deprecated
	protected Resource findAndValidateResource( String resource, Method method) {
        Resource result;
        try {
            result = Resource.find( resource);
        } catch( IllegalArgumentException e) {
            throw new WebApplicationException( 404);
        }
        if( !result.supports( method)) {
            throw new WebApplicationException( 405);
        }
        return result;
    }
}
