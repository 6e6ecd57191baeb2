/*
 * Handles PUT requests on Datei entities that change both the entity's fields and the file content
 * kept on the server. Both update routes look up the entity by ident inside a ChangeTransaction
 * and give it a filename, built from its Anzeigename, if it has none. They also give it a relative
 * internal path if it has none, reject paths with ".." segments, write the bytes to a local file,
 * back the file up and record an update revision. The JSON route takes content as a base64 field
 * and clears it afterwards, while the multipart route takes raw bytes from a form part. A missing
 * entity makes the transaction return FALSE and is then passed to notFound.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.Datei;
import com.dalmeto.medeye.rest.IllegalRequestException;
import com.dalmeto.medeye.rest.InternalServerError;
import com.dalmeto.medeye.rest.Resource;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.util.FileHandler;

import java.io.File;
import java.io.IOException;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.io.FileUtils;
import org.jboss.resteasy.annotations.providers.multipart.MultipartForm;
import org.jboss.resteasy.annotations.providers.multipart.PartType;
import org.jboss.resteasy.spi.HttpRequest;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resource class for the REST API path "/Datei".
 *
 */
@Path("/{resource: Datei}")
public class FileResource extends GenericResource {

    private static final Logger LOG = LoggerFactory.getLogger(FileResource.class);
    
    public FileResource(
            @Context
            HttpRequest request) {
        // Fixes the served resource to DATEI, so the null-resource check in the superclass
        // constructor does not fire for this path.
        super(Resource.DATEI, request);
    }
    
    /**
     * Creates a new path and new file, if necessary, and stores it to Datei entity.
     * Replaces the {@link Datei#getContent() content}-field with {@link Datei#getServeronlyInternalPath() serveronlyInternalPath}.
     */
    @Override
    @PUT
    @Path("/{id: [0-9]+}")
    public Response updateSingleEntity(
            String jsonString,
            @PathParam("id")
            final Long id) {
        LOG.debug("PUT request for resource {} with ID {}", Datei.class, id);
        
        // The transaction result is TRUE when the entity was found and FALSE when no Datei has
        // this ident; its last revision is read after execution to build the response.
        ChangeTransaction<Boolean> transaction = new ChangeTransaction<Boolean>() {
            @Override
            protected Boolean unsynchronizedContents() {
                GenericDAO<Datei> dao = new GenericDAO<>(getEntityManager(), Datei.class);
                Datei datei = dao.find(id);
                if (datei == null) {
                    return Boolean.FALSE;
                }
                // The JSON is merged before the content check, so a request without a content
                // field only updates fields and touches no file.
                mergeJsonIntoEntity(datei, jsonString, getEntityManager());
                if (null != datei.getContent()) {
                    String dateiName = datei.getFilename();
                    // A filename is needed before createNewInternalPath runs, because that method
                    // appends the filename as the last path segment.
                    if ((dateiName == null) || dateiName.isEmpty()) {
                        if((datei.getAnzeigename() == null) || datei.getAnzeigename().isEmpty()) {
                            throw new IllegalRequestException("Anzeigename der Datei (ident: " + id + ") ist nicht vorhanden. Anzeigename muss gesetzt werden, bevor der Inhalt der Datei hochgeladen wird.");                        
                        }
                        else {
                            dateiName = FileHandler.createDateiname(datei);                        
                            datei.setFilename(dateiName);
                        }
                    }
                    String internalPath = datei.getServeronlyInternalPath();
                    if ((null == internalPath) || internalPath.isEmpty()) {
                        internalPath = createNewInternalPath(datei);
                        datei.setServeronlyInternalPath(internalPath);
                    }
                    // The check also covers a path that was already stored on the entity, not only
                    // one built just now.
                    checkInternalPath(internalPath);
                    // The content field holds the file as a base64 string that FileHandler decodes
                    // into a local file.
                    datei = FileHandler.createLocalFileFromBase64String(datei, datei.getContent());
                    // Content is cleared before entityToJson below, so the base64 data does not go
                    // into the revision record.
                    datei.setContent(null);
                    // The backup runs only after the local file has been written.
                    FileHandler.backupFile(datei);
                }
                if (datei.isRemoved()) {
                }
                getRevisionHelper().saveUpdate(datei, entityToJson(datei),
                        getClientId(), getChangeDate(), getChangingUser());
                return Boolean.TRUE;
            }
        };
        
        boolean found = transaction.executeTransaction();
        if (!found) {
            notFound("Datei mit ident {} nicht gefunden.", id);
        }
        // The body is empty; only the last revision of the transaction is sent back.
        return createResponse("", transaction.getLastRevision());
    }
    
    public static class FileUploadForm {
        private byte[] data;

        public byte[] getData() {
            return data;
        }

        @FormParam("file")
        @PartType(MediaType.APPLICATION_OCTET_STREAM)
        public void setData(byte[] data) {
            this.data = data;
        }
    }
    
    /**
     * Replaces file content of the file entity with ident given as argument.
     */
    @PUT
    @Path("/{id: [0-9]+}")
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    public Response writeContent(@MultipartForm FileUploadForm form, @PathParam("id") final Long id) {
        LOG.debug("PUT request for setting file content: ID {}", id);
        
        ChangeTransaction<Boolean> transaction = new ChangeTransaction<Boolean>() {
            @Override
            protected Boolean unsynchronizedContents() {
                GenericDAO<Datei> dao = new GenericDAO<>(getEntityManager(), Datei.class);
                Datei datei = dao.find(id);
                if (datei == null) {
                    return Boolean.FALSE;
                }
                // Same filename rule as the JSON route: without a filename, an Anzeigename is
                // required, and a missing one ends the request with IllegalRequestException.
                String dateiName = datei.getFilename();
                if ((dateiName == null) || dateiName.isEmpty()) {
                    if((datei.getAnzeigename() == null) || datei.getAnzeigename().isEmpty()) {
                        throw new IllegalRequestException("Anzeigename der Datei (ident: " + id + ") ist nicht vorhanden. Anzeigename muss gesetzt werden, bevor der Inhalt der Datei hochgeladen wird.");                        
                    }
                    else {
                        dateiName = FileHandler.createDateiname(datei);                        
                        datei.setFilename(dateiName);
                    }
                }
                String internalPath = datei.getServeronlyInternalPath();
                if ((null == internalPath) || internalPath.isEmpty()) {
                    // Unlike the JSON route, the new path is stored on the entity only after the
                    // bytes have been written without error.
                    internalPath = createNewInternalPath(datei);
                }
                checkInternalPath(internalPath);
                try {
                    File file = FileHandler.createOrLoadFilebyPathInMainSource(internalPath);
                    // Overwrites the whole file with the uploaded bytes; it does not append.
                    FileUtils.writeByteArrayToFile(file, form.getData());
                    datei.setFilename(dateiName);
                    datei.setServeronlyInternalPath(internalPath);
                }
                catch (IOException e) {
                    // Wrapping the IOException lets the catch around executeTransaction turn a
                    // failed write into an invalid-request response.
                    throw new InternalServerError(e);
                }
                FileHandler.backupFile(datei);
                getRevisionHelper().saveUpdate(datei, entityToJson(datei),
                        getClientId(), getChangeDate(), getChangingUser());
                return Boolean.TRUE;
            }
        };
        boolean found;
        try {
            found = transaction.executeTransaction();
            if (!found) {
                notFound("Datei mit ident {} nicht gefunden.", id);
            }
        } catch (InternalServerError e) {
            // Only InternalServerError is caught here, so IllegalRequestException from the
            // filename or path checks propagates unchanged.
            return invalidRequest("Datei mit ident " + id + " kann nicht geschrieben werden.");
        }
        return createResponse("", transaction.getLastRevision());
    }
    
    /**
     * Rejects internal paths that contain parent directory segments.
     */
    private static void checkInternalPath(String internalPath) {
        // Splits on both slash and backslash, so "a/../b" and "a\..\b" are rejected, while "a/..b"
        // passes because its segment is "..b".
        for (String segment : internalPath.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                throw new IllegalRequestException("Ungültiger Pfad der Datei: " + internalPath);
            }
        }
    }
    
    /**
     * Builds the internal path "[typSubPath/]year/month/filename" for the given file.
     */
    private String createNewInternalPath(Datei datei) {
        StringBuilder subPath = new StringBuilder();
        String typSubPath = datei.getKarteiTypSubPath();
        if (null != typSubPath) {
            subPath.append(typSubPath);
        }
        // A separator is added only when it is missing, so "typ" becomes "typ/" and "typ/" stays
        // as it is; with a null or empty sub-path the result starts with the year.
        if (0 < subPath.length()) {
            if (subPath.charAt(subPath.length() - 1) != '/') {
                subPath.append('/');
            }
        }
        DateTime dateTime = new DateTime();
        subPath.append(dateTime.getYear());
        subPath.append("/");
        // Pads the month to two digits, so March gives "03" and November gives "11"; with sub-path
        // "typ" and filename "f.pdf", a March call yields "typ/<year>/03/f.pdf".
        subPath.append(String.format("%02d", dateTime.getMonthOfYear()));
        subPath.append("/");
        subPath.append(datei.getFilename());
        return subPath.toString();
    }
    
}
