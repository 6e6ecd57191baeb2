/*
 * Serves files for download by name in two ways: through a Datei record found by its unique
 * filename and loaded by FileHandler inside a transaction, or straight from FileHandler's base
 * path. Both send the file as an attachment named after the requested name.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.Datei;
import com.dalmeto.medeye.rest.GenericBusinessTransaction;
import com.dalmeto.medeye.util.FileHandler;

import java.io.File;
import java.io.FileNotFoundException;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * Ressource zur Ausgabe von Dateien anhand ihres Dateinamens.
 */
@Path("/{resource: filebyname}")
public class FileByNameResource extends ResourceBase {

	@GET
	@Produces("multipart/mixed")
	@Path("/{fileName}")
	public Response getFile(@PathParam("fileName") String fileName) {
		LOG.debug("Lade Datei: " + fileName);

		GenericBusinessTransaction<File> transaction = new GenericBusinessTransaction<File>() {

			@Override
			protected File transactionContents() {
				GenericDAO<Datei> dao = new GenericDAO<Datei>(getEntityManager(), Datei.class);
				Datei datei = dao.findByUnique("filename", fileName);
				try {
					// A FileNotFoundException is logged and turned into null, which the code after
					// the transaction reports with notFound.
					return FileHandler.loadFile(datei);
				} catch (FileNotFoundException e) {
					ResourceBase.LOG.warn("Fehler beim Laden der Datei: '{}'", e.getMessage());
					return null;
				}
			}
		};
		// The transaction only finds and loads the file; the response is built after it has
		// finished.
		File file = transaction.executeTransaction();

		if (file == null) {
			notFound("Datei '{}' nicht gefunden.", fileName);
		}

		return createResponse(file, "Content-Disposition", "attachment; filename=" + fileName);
	}

	@GET
	@Produces("multipart/mixed")
	@Path("/serverinternal/{fileName}")
	public Response getServerinternalFile(@PathParam("fileName") String fileName) {
		LOG.debug("Lade Datei: " + fileName);

		File file = null;
		try {
			// No database lookup is made; the name goes to loadFileFromBasePath as given. On
			// FileNotFoundException, notFound is called and file stays null.
			file = FileHandler.loadFileFromBasePath(fileName);
		} catch (FileNotFoundException e) {
			notFound("Datei '{}' nicht gefunden.", fileName);
		}

		return createResponse(file, "Content-Disposition", "attachment; filename=" + fileName);
	}
}
