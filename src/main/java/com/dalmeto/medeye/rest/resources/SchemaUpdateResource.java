/*
 * Lets a client run a Hibernate schema update against the database of the "default" persistence
 * unit, or only generate its DDL script as a plain-text download. Both paths read the exceptions
 * SchemaUpdate collects instead of throwing. Any such errors are reported in the response body,
 * joined by separator lines.
 */
package com.dalmeto.medeye.rest.resources;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.hibernate.ejb.Ejb3Configuration;
import org.hibernate.tool.hbm2ddl.SchemaUpdate;
import org.hibernate.tool.hbm2ddl.Target;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/{resource: schema}")
@Produces("text/html")
public class SchemaUpdateResource extends ResourceBase {

    private static final Logger LOG = LoggerFactory.getLogger( SchemaUpdateResource.class);

    @GET
    @Produces("text/plain")
    @Path( "/update")
    public Response update( @QueryParam( "execute") boolean execute,
			 			@QueryParam( "withSemicolon") @DefaultValue( "true")boolean withSemicolon) throws IOException, SQLException {

    	// The configuration is built anew from the "default" persistence unit on every call.
    	Ejb3Configuration conf = new Ejb3Configuration().configure( "default", new HashMap());
    	SchemaUpdate su = new SchemaUpdate( conf.getHibernateConfiguration());

        Response response;

		if( execute) {
			LOG.info( "Führe Schema Update aus");
			// Target.BOTH applies the DDL to the database and also emits it as script output.
			su.execute( Target.BOTH);

			List<Exception> exceptions = su.getExceptions();
			// Errors still answer with a normal response whose body carries the warning text, so
			// callers must read the body to tell success from failure.
			if( exceptions.size() > 0) {
				String errorMessage = generateErrorMessage( exceptions);
				String ausgabe = "ACHTUNG es sind Fehler aufgetreten:" + errorMessage;
				LOG.error( "Fehlerhaftes Schema Update:\n {}", errorMessage);
                response = createResponse( ausgabe);
			} else {
				LOG.info( "Erfolgreiches Schema Update");
                response = createResponse( "Erfolgreiches Update");
			}
		} else {
			LOG.info( "Generiere Schema Update Script");

			// The temporary file lasts only until the JVM exits. Its path becomes SchemaUpdate's
			// output file, and the File itself is returned as the body.
			File script = File.createTempFile( "schemaUpdate", ".sql");
			script.deleteOnExit();
			su.setOutputFile( script.getAbsolutePath());

			// withSemicolon defaults to true; when false, statements are written without a
			// delimiter.
			if( withSemicolon) {
				su.setDelimiter( ";");
			}

			su.execute( Target.SCRIPT);

			List<Exception> exceptions = su.getExceptions();
			if( exceptions.size() > 0) {
				String errorMessage = generateErrorMessage( exceptions);
				LOG.error( "Fehler beim Generieren des Schema Update Scriptes:\n {}", errorMessage);
				response = createResponse( "ACHTUNG es sind Fehler aufgetreten:" + errorMessage);
			} else {
				response = createResponse( script);
			}
		}
        return response;
    }
    
    private static String generateErrorMessage( List<Exception> exceptions) {
        // Each message is framed by separator blocks. Example: exceptions A and B give separator,
        // A, separator, B, separator.
        StringBuilder result = new StringBuilder( "\n\n------------------\n\n");
        for( Exception e : exceptions) {
            result.append( e.getMessage());
            result.append( "\n\n------------------\n\n");
        }
        return result.toString();
    }
}
