/*
 * Serves the billing files of an EDokuAbrechnung for download, and builds those files on request
 * for DMP and skin cancer screening documentations. Downloads and both exports use the same
 * per-billing directory, edoku_export/<ident>. Each export endpoint returns a StreamingOutput
 * whose write method runs a ChangeTransaction. That transaction streams progress text to the
 * client, exports documentations into the directory, zips them with an external zip process, runs
 * a check module, encrypts with XKMRunner and records the results as AbrechnungsDatei entries on
 * the billing. ZSProcessLauncher runs the external commands, and exportBegleitdatei fills an XML
 * template for each DMP archive.
 */
package com.dalmeto.medeye.rest.resources;

import com.dalmeto.kbvmodule.xkm.XKMRunner;
import com.dalmeto.kbvmodule.xpm.EDokuPruefmodulRunnerBase;
import com.dalmeto.kbvmodule.xpm.HKSPruefmodulRunner;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.dao.DMPDokumentationDAO;
import com.dalmeto.medeye.dataaccess.data.AbrechnungsDatei;
import com.dalmeto.medeye.dataaccess.data.DMPDokumentation;
import com.dalmeto.medeye.dataaccess.data.Datenannahmestelle;
import com.dalmeto.medeye.dataaccess.data.EDokuAbrechnung;
import com.dalmeto.medeye.dataaccess.data.EDokumentation;
import com.dalmeto.medeye.dataaccess.data.Hautkrebsscreening;
import com.dalmeto.medeye.edoku.DMPAsthmaBronchialeExporter;
import com.dalmeto.medeye.edoku.DMPDiabetes1Exporter;
import com.dalmeto.medeye.edoku.DMPDiabetes2Exporter;
import com.dalmeto.medeye.edoku.DMPExporter;
import com.dalmeto.medeye.edoku.DMP_COPD_Exporter;
import com.dalmeto.medeye.edoku.DMP_KHK_Exporter;
import com.dalmeto.medeye.edoku.HKSExporter;
import com.dalmeto.medeye.edoku.SciphoxHelper;
import com.dalmeto.medeye.rest.Resource;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.util.DebugUtil;
import com.dalmeto.medeye.util.FileHandler;
import com.dalmeto.medeye.util.FileUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.io.FileUtils;
import org.jboss.resteasy.spi.HttpRequest;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ressource fuer REST-Transaktionen zum Abruf von generierten AbrechnungsDatein
 * fuer EDoku-Veratbeitungen.
 */
@Path("/{resource: EDokuAbrechnung}")
public class EDokuAbrechnungResource extends GenericResource {
	/**
	 * Relative subdirectory that is joined with the billing ident; ident 48 gives edoku_export/48.
	 */
	private static final String			EDOKU_EXPORT_SUB_PATH	= "edoku_export/";
	/**
	 * Injected servlet response; it is null when the resource is built by hand as in main, so
	 * flushBuffers checks it before use.
	 */
	private @Context HttpServletResponse response;
	private static final Logger			LOG						= LoggerFactory.getLogger(AbrechnungResource.class);

	public EDokuAbrechnungResource(@Context HttpRequest request) {
		super(Resource.EDOKUABRECHNUNG, request);
	}

	/**
	 * Returns the export directory of one billing and creates it if it is missing. Downloads and
	 * both exports resolve the same path, so a download finds exactly what the last export wrote.
	 */
	public static File getFileBasePath(final Long ident) {
		return FileHandler.createOrFindDirectory(EDOKU_EXPORT_SUB_PATH + ident);
	}

	/**
	 * The filename is appended to the base path as given, so a caller that takes it from a request
	 * must check the result with isInsideDirectory.
	 */
	public static File findAbrechnungsDatei(final Long abrechnungsIdent, final String filename) {
		File basePath = getFileBasePath(abrechnungsIdent);
		return new File(basePath.getAbsolutePath() + File.separator + filename);
	}

	/**
	 * Liefert eine exportierte Abrechnungsdatei als Download.
	 * 
	 * @param id
	 *            Ident der EDokuAbrechnung
	 * @param filename
	 *            Name der Datei im Exportverzeichnis der Abrechnung
	 * @return Response mit der Datei
	 */
	@GET
	@Produces("multipart/mixed")
	@Path("/{id: [0-9]+}/{filename}")
	public Response getAbrechnungsDatei(@PathParam("id") Long id, @PathParam("filename") String filename) {
		LOG.debug("Get AbrechnungsDatei: {}/{}", id, filename);
		File file = findAbrechnungsDatei(id, filename);
		// The file must lie inside the billing's directory and be a regular file; otherwise
		// notFound is called with the resolved absolute path.
		if (!isInsideDirectory(getFileBasePath(id), file) || !file.isFile()) {
			notFound("Datei {} ist nicht vorhanden.", file.getAbsolutePath());
		}
		// The requested name, not the resolved path, becomes the attachment name.
		return createResponse(file, "Content-Disposition", "attachment; filename=" + filename);
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
	 * test. Path.startsWith compares whole name elements, so a file in edoku_export/48 does not
	 * count as inside edoku_export/4. If canonicalisation throws an IOException, the result is
	 * false and the caller treats the file as not found.
	 */
	private static boolean isInsideDirectory(final File directory, final File file) {
		try {
			return file.getCanonicalFile().toPath().startsWith(directory.getCanonicalFile().toPath());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Repeats one character; the builder is emptied after each call so one instance can be reused.
	 */
	class BuildString {
		private final StringBuilder builder = new StringBuilder();

		/**
		 * stringOf('1', 3) returns "111"; zero or a negative count returns an empty string.
		 */
		public String stringOf(char c, int times) {
			for (int i = 0; i < times; i++)
				builder.append(c);

			final String result = builder.toString();
			builder.delete(0, builder.length());
			return result;
		}
	}

	/**
	 * Flushes the buffered writer, then the raw stream, then the servlet response buffer when
	 * there is one, so each progress line reaches the client at once rather than at the end of the
	 * export. IOExceptions are only printed, so a failed flush does not stop the export.
	 */
	private void flushBuffers(final Writer writer, final OutputStream stream) {
		try {
			writer.flush();
			stream.flush();
			if (response != null)
				response.flushBuffer();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static and shared by all requests. Each exporter is offered every visible documentation, and
	 * the same array is walked later to find each indication's subdirectory, check module and
	 * archive code.
	 */
	private static DMPExporter[] exporters = new DMPExporter[] { new DMPAsthmaBronchialeExporter(), new DMP_COPD_Exporter(), new DMPDiabetes1Exporter(),
			new DMPDiabetes2Exporter(), new DMP_KHK_Exporter() };

	@GET
	@Path("/{id: [0-9]+}/exportDMP")
	public StreamingOutput exportDMP(@PathParam("id") final Long id) {
		// Nothing runs until the JAX-RS runtime calls write with the response stream, which
		// happens after exportDMP has returned.
		StreamingOutput stream = new StreamingOutput() {
			@Override
			public void write(final OutputStream os) throws IOException, WebApplicationException {
				new ChangeTransaction<String>() {
					@Override
					protected String unsynchronizedContents() {
						try {
							final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));
							// A line of 1500 '1' characters is written and flushed before any
							// progress text, so response bytes go out before the long-running
							// steps begin.
							writer.write((new BuildString()).stringOf('1', 1500) + "\n");
							flushBuffers(writer, os);
							writer.write("Exportiere Dokumentationen...\n");
							flushBuffers(writer, os);

							ZSProcessLauncher launcher = new ZSProcessLauncher();
							final BaseDAO dao = new BaseDAO(getEntityManager());

							// For an unknown ident the transaction returns null, and only the two
							// opening lines have been written.
							final EDokuAbrechnung abrechnung = dao.find(EDokuAbrechnung.class, id);
							if (abrechnung == null)
								return null;

							DebugUtil.ASSERT(abrechnung.getBetriebsstaette() != null);
							final File basePath = FileHandler.createOrFindDirectory(EDOKU_EXPORT_SUB_PATH + abrechnung.getIdent());
							DebugUtil.ASSERT(basePath.isDirectory());
							// Deletes the files of earlier exports from disk; AbrechnungsDatei
							// records already attached to the billing are not touched here.
							FileUtils.cleanDirectory(basePath);
							// Exporters write below this temp folder. The per-DAS zip made later
							// is built from basePath/<DAS ident>, which holds only the .idx and
							// .zip.XKM files, not temp.
							final File tempPath = new File(basePath + "/temp");

							/**
							 * Choose all documentations between the appropriate dates.
							 */
							final List<DMPDokumentation> documentations = new DMPDokumentationDAO(getEntityManager()).findForInterval(
									abrechnung.getStartDate(), abrechnung.getEndDate());

							// Documentations are chosen by the billing's date interval, not by a
							// relation to the billing. Invisible ones are skipped, and each
							// visible one is passed to every exporter.
							for (final DMPDokumentation doku : documentations) {
								for (final DMPExporter exporter : exporters) {
									if (doku.isVisible()) {
										exporter.exportDokumentation(doku, getEntityManager(), tempPath.getAbsolutePath());
									}
								}
							}

							/**
							 * Die exportierten Dateien liegen nun unter
							 * temp/<Datenannahmestelle>/<Absender>/<Indikation>/Dokumentation.
							 * Je Indikation wird ein Archiv erstellt, geprueft und
							 * verschluesselt; anschliessend wird je Datenannahmestelle
							 * ein Gesamtarchiv erstellt.
							 */
							final File dasPaths[] = tempPath.listFiles();
							// listFiles returns null when temp was never created because no
							// exporter wrote anything; the stream then ends without the completion
							// message.
							if (dasPaths == null)
								return "Nothing to do";

							/* current Datenannahmestelle */
							for (File currentDASdirectory : dasPaths) {
								DebugUtil.ASSERT(currentDASdirectory.isDirectory());
								// Directory names below temp must be numeric Datenannahmestelle
								// idents; any other name throws NumberFormatException, which is
								// wrapped and rethrown below.
								final Datenannahmestelle currentSDDA = dao.find(Datenannahmestelle.class, Long.parseLong(currentDASdirectory.getName()));
								DebugUtil.ASSERT(currentSDDA != null);

								/* current Absender */
								File absenderPaths[] = currentDASdirectory.listFiles();
								for (File currentAbsenderPath : absenderPaths) {
									// The error count is kept per Absender and summed over all of
									// that Absender's indications.
									int errors = 0;
									/* current Indication */
									for (final DMPExporter exporter : exporters) {
										// An indication with no subdirectory for this Absender is
										// skipped, so archives are made only for indications that
										// were exported.
										if (!(new File(currentAbsenderPath + "/" + exporter.getSubDirectoryName())).exists())
											continue;
										writer.write("Prüfmodul für Indikation " + currentDASdirectory + " gestartet ...\n");
										flushBuffers(writer, os);
										/* überprüfe mit Prüfmodul */
										final File currentIndicationPath = new File(currentAbsenderPath + "/" + exporter.getSubDirectoryName()
												+ "/Dokumentation");
										final Date creationDate = new Date();

										// Example: <Absender
										// directory>_<yyyyMMddHHmmss>_1_<archive code>. Two
										// indications handled within the same second differ only
										// by their code.
										final String archiveName = currentAbsenderPath.getName() + "_"
												+ (new SimpleDateFormat("yyyyMMddHHmmss")).format(creationDate) + "_1_" + exporter.getCodeForArchiveFile();

										/* Archiv des Indikations-Ordners erstellen */
										final String[] command = new String[] { "zip", "-r", "-x\"*.DS_Store\"",
												currentAbsenderPath + "/" + archiveName + ".zip", exporter.getSubDirectoryName() };
										// zip runs with the Absender directory as working
										// directory, so the archive stores the indication folder
										// under its relative name. That name matches the path
										// written into the Begleitdatei. The exit code is not
										// checked.
										launcher.runProcess(currentAbsenderPath.getAbsolutePath(), command);

										final EDokuPruefmodulRunnerBase pruefmodul = exporter.getPruefmodul();
										// The first-documentation check and the follow-up check
										// both read from and write to the indication's
										// Dokumentation folder, and their counts are added. They
										// run after zipping, so anything they write there is not
										// part of the archive.
										errors += pruefmodul.pruefeVerzeichnisErstDokumentation(currentIndicationPath, currentIndicationPath);
										errors += pruefmodul.pruefeVerzeichnisVerlaufsDokumentation(currentIndicationPath, currentIndicationPath);

										/* Erstelle Begleitdatei */
										final File exportPath = new File(basePath + "/" + currentDASdirectory.getName());
										// basePath/<DAS ident> collects the .idx and .zip.XKM
										// files for every indication of every Absender of that
										// Datenannahmestelle.
										FileUtils.forceMkdir(exportPath);
										exportBegleitdatei(currentSDDA, abrechnung, archiveName, exportPath.getAbsolutePath(),
												exporter.getSubDirectoryName());

										writer.write("Kryptomodul gestartet ...\n");
										flushBuffers(writer, os);

										/* make XKM file */
										new XKMRunner();
										final String source = currentAbsenderPath + "/" + archiveName + ".zip";
										// Encrypts with the profile "DMP_Verschluesselung" into
										// the Absender directory; the cp below expects
										// <archive>.zip.XKM there. The return value is discarded
										// here, whereas exportHKS stores it as Kryptostatus.
										XKMRunner.execute("DMP_Verschluesselung", new File(source), currentAbsenderPath.getAbsolutePath());
										final String[] copyCommand = new String[] { "cp", currentAbsenderPath + "/" + archiveName + ".zip.XKM",
												exportPath.getAbsolutePath() };
										launcher.runProcess(currentAbsenderPath.getAbsolutePath(), copyCommand);
									}
									// Checked only after every indication of this Absender has
									// been archived, encrypted and copied.
									DebugUtil.ASSERT(errors == 0);
									/* ende von Kryptmodul Aufruf in currentAbsenderPath */
									writer.write("Archiv für Datenannahmestelle wird erstellt ...\n");
									flushBuffers(writer, os);
									/* make 2nd archive */
									final String[] dasArchiveCommand = new String[] { "zip", "-r", currentDASdirectory.getName() + ".zip",
											currentDASdirectory.getName() };
									// Runs in basePath once per Absender, inside the Absender
									// loop. A Datenannahmestelle with two Absender directories is
									// therefore zipped twice and gets two AbrechnungsDatei
									// records, both named <DAS ident>.zip.
									launcher.runProcess(basePath.getAbsolutePath(), dasArchiveCommand);
									/* create AbrechnungsDatei */
									final AbrechnungsDatei abrechnungsdatei = new AbrechnungsDatei();
									// Persisted before the filename is set; the ident passed to
									// saveRelationInsert comes from this record.
									dao.persist(abrechnungsdatei);
									abrechnungsdatei.setFilename(currentDASdirectory.getName() + ".zip");
									abrechnung.addAbrechnungsdateien(abrechnungsdatei);
									getRevisionHelper().saveRelationInsert(abrechnung.getIdent(), EDokuAbrechnung.class, abrechnungsdatei.getIdent(),
											"abrechnungsdateien");
								}
							}
							writer.write("Export erfolgreich abgeschlossen ...\n");
							flushBuffers(writer, os);
							// The response stream is closed here, before executeTransaction
							// returns.
							os.close();
							return "Succeeded";
						} catch (Exception e) {
							// Every exception, including IO errors and process interruptions,
							// leaves unsynchronizedContents as a RuntimeException; lines already
							// flushed stay with the client.
							throw new RuntimeException(e);
						}
					}
				}.executeTransaction();
				return;
			}
		};
		return stream;
	}

	/**
	 * Erstelle die Begleitdatei für eine Abrechnung eines DMPs
	 * 
	 * @param basePath
	 *            Verzeichnis, in dem die Begleitdatei abgelegt wird
	 */
	protected void exportBegleitdatei(Datenannahmestelle datenannahmestelle, EDokuAbrechnung abrechnung, String archiveName, String basePath,
			String nameOfSubdirectoryInArchive) {
		// Loads the Begleitdatei template, fills in the creation date, receiver, sender, archive
		// name, folder path and period, and writes the result to basePath/<archiveName>.idx. The
		// datenannahmestelle, abrechnung and archiveName arguments are asserted to be non-null.
		DebugUtil.ASSERT(datenannahmestelle != null);
		DebugUtil.ASSERT(abrechnung != null);
		DebugUtil.ASSERT(archiveName != null);
		SAXBuilder saxBuilder = new SAXBuilder();
		Document begleitdateiDocument = null;
		try {
			URL url = FileUtil.getResourceURL("com/dalmeto/medeye/edoku/BegleitdateiTemplate.xml");
			// If the template cannot be loaded, the exception is only printed and
			// begleitdateiDocument stays null, so getRootElement below throws
			// NullPointerException.
			begleitdateiDocument = saxBuilder.build(url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		final Namespace NS_BGL = Namespace.getNamespace("bgl", "http://www.pridatix.de/ns/meta/2003-05-15");
		final SciphoxHelper helper = new SciphoxHelper(NS_BGL);
		final Element rootElement = begleitdateiDocument.getRootElement();
		helper.setValue(rootElement, "bgl:erstellungsdatum-datei", helper.SciphoxDateFormatter.format(new Date()));
		// The receiver is the Datenannahmestelle's institution code, and the sender is the
		// billing's Betriebsstaette number.
		helper.setValue(rootElement, "bgl:empfaenger/bgl:datenstelle", datenannahmestelle.getInstitutionskennzeichen(), "EX");
		helper.setValue(rootElement, "bgl:absender/bgl:arzt", abrechnung.getBetriebsstaette().getNr(), "EX");
		Element archivElement = helper.singularElementForXPath(rootElement, "bgl:archive/bgl:archiv");
		DebugUtil.ASSERT(archivElement != null);
		// Names the encrypted file, the same .zip.XKM that is copied next to this .idx.
		helper.setValue(archivElement, "bgl:name", archiveName + ".zip.XKM");
		Element verzeichnisElement = helper.singularElementForXPath(archivElement, "bgl:verzeichnis");
		DebugUtil.ASSERT(verzeichnisElement != null);
		// Must match the folder inside the zip: <indication subdirectory>/Dokumentation.
		helper.setValue(verzeichnisElement, "bgl:pfad", nameOfSubdirectoryInArchive + "/Dokumentation");
		DebugUtil.ASSERT(abrechnung.getStartDate() != null);
		DebugUtil.ASSERT(abrechnung.getEndDate() != null);
		helper.setValue(verzeichnisElement, "bgl:zeitraum/bgl:von", helper.SciphoxDateFormatter.format(abrechnung.getStartDate()));
		helper.setValue(verzeichnisElement, "bgl:zeitraum/bgl:bis", helper.SciphoxDateFormatter.format(abrechnung.getEndDate()));

		// The .idx shares its base name with the archive, so X.idx sits beside X.zip.XKM in the
		// DAS export directory.
		SciphoxHelper.saveDocumentationData(begleitdateiDocument, basePath + "/" + archiveName + ".idx");
	}

	/**
	 * Exports every documentation linked to the billing as skin cancer screening into a single
	 * eHKS archive, checks it, encrypts it and records the encrypted file. Progress streams to the
	 * client the same way as in exportDMP.
	 */
	@GET
	@Path("/{id: [0-9]+}/exportHKS")
	public StreamingOutput exportHKS(@PathParam("id") final Long id) {

		StreamingOutput stream = new StreamingOutput() {
			@Override
			public void write(final OutputStream os) throws IOException, WebApplicationException {
				new ChangeTransaction<String>() {

					@Override
					protected String unsynchronizedContents() {
						try {
							final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));
							writer.write((new BuildString()).stringOf('1', 1500) + "\n");
							flushBuffers(writer, os);
							writer.write("Exportiere Dokumentationen...\n");
							flushBuffers(writer, os);
							final BaseDAO dao = new BaseDAO(getEntityManager());

							final EDokuAbrechnung abrechnung = dao.find(EDokuAbrechnung.class, id);
							if (abrechnung == null)
								return null;

							DebugUtil.ASSERT(abrechnung.getBetriebsstaette() != null);
							final File basePath = FileHandler.createOrFindDirectory(EDOKU_EXPORT_SUB_PATH + abrechnung.getIdent());
							DebugUtil.ASSERT(basePath.isDirectory());
							// Creates the directory if needed, then removes the output of earlier
							// exports.
							FileUtils.forceMkdir(basePath);
							FileUtils.cleanDirectory(basePath);

							final HKSExporter hksExporter = new HKSExporter();

							// Documentations are chosen by their relation "edokuAbrechnung",
							// unlike the date interval used for DMP; each one is asserted to be a
							// Hautkrebsscreening.
							final List<EDokumentation> documentations = dao.findForRelation(EDokumentation.class, abrechnung.getIdent(),
									"edokuAbrechnung");

							// All documentations are written below basePath/eHKS/Dokumentation;
							// that folder is checked, and its parent eHKS is what gets zipped.
							final String temporariesPath = basePath + "/eHKS/Dokumentation";
							int numberOfNichtFreigegebenDokus = 0;
							int numberOfErroneousDokus = 0;
							int numberOfExportedDocumentations = 0;
							final List<Hautkrebsscreening> failedExports = new LinkedList<Hautkrebsscreening>();

							for (final EDokumentation currentDocumentationForExport : documentations) {
								DebugUtil.ASSERT(currentDocumentationForExport instanceof Hautkrebsscreening);
								final Hautkrebsscreening currentHKSForExport = (Hautkrebsscreening) currentDocumentationForExport;
								// A documentation that fails to export does not stop the run; it
								// is added to failedExports and the loop continues.
								try {
									hksExporter.exportDocumentation(currentHKSForExport, getEntityManager(), temporariesPath);
									numberOfExportedDocumentations++;
								} catch (Exception e) {
									failedExports.add(currentHKSForExport);
									continue;
								}
							}
							ZSProcessLauncher launcher = new ZSProcessLauncher();

							final Date creationDate = new Date();
							// Example: <Betriebsstaette number>_<yyyyMMddHHmmss>_1_eHKS, written
							// into basePath.
							final String archiveName = abrechnung.getBetriebsstaette().getNr() + "_"
									+ (new SimpleDateFormat("yyyyMMddHHmmss")).format(creationDate) + "_1_eHKS";
							final String[] commandline = new String[] { "zip", "-r", "-x\"*.DS_Store\"", archiveName + ".zip", "eHKS" };
							launcher.runProcess(basePath.getAbsolutePath(), commandline);

							int errors = 0;
							final File file = new File(temporariesPath);
							final HKSPruefmodulRunner pruefmodul = new HKSPruefmodulRunner();
							// The dermatologist check and the non-dermatologist check run on the
							// same folder after zipping, and their counts are summed.
							errors += pruefmodul.pruefeVerzeichnisOrFileDermatologe(file, file);
							errors += pruefmodul.pruefeVerzeichnisOrFileNichtDermatologe(file, file);

							final String source = basePath + "/" + archiveName + ".zip";
							// The encryption result is stored as the billing's Kryptostatus. The
							// recorded file is the .zip.XKM itself, whereas DMP records a plain
							// per-DAS zip.
							abrechnung.setKryptostatus(XKMRunner.execute("EHKS_Verschluesselung", new File(source), basePath.getAbsolutePath()));
							final AbrechnungsDatei abrechnungsdatei = new AbrechnungsDatei();
							dao.persist(abrechnungsdatei);
							abrechnungsdatei.setFilename(archiveName + ".zip.XKM");
							abrechnung.addAbrechnungsdateien(abrechnungsdatei);
							getRevisionHelper().saveRelationInsert(abrechnung.getIdent(), EDokuAbrechnung.class, abrechnungsdatei.getIdent(),
									"abrechnungsdateien");
							writer.write("Export erfolgreich abgeschlossen ...\n");
							flushBuffers(writer, os);
							// The assertion comes after the success message has been flushed to
							// the client.
							DebugUtil.ASSERT(errors == 0);
							return "Succeeded";
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}

				}.executeTransaction();
				return;

			}
		};
		return stream;
	}

	/**
	 * Runs the DMP export for billing ident 48 and writes the progress text to standard output;
	 * without a request, the injected response stays null.
	 */
	public static void main(String[] args) {
		try {
			new EDokuAbrechnungResource(null).exportDMP((long) 48).write(System.out);
		} catch (WebApplicationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs external commands in a given working directory; the gobbler fields are replaced on
	 * every runProcess call.
	 */
	class ZSProcessLauncher {
		StreamGobbler	errorGobbler;
		StreamGobbler	outputGobbler;
		Process			proc;

		public ZSProcessLauncher() {
		}

		/**
		 * Reads one process stream line by line, echoes each line to standard output and
		 * optionally copies it to a redirect stream. Draining both stdout and stderr keeps a
		 * process from blocking once its pipe buffer fills.
		 */
		class StreamGobbler extends Thread {
			InputStream		is;
			String			type;
			OutputStream	os;

			StreamGobbler(final InputStream is, final String type) {
				this(is, type, null);
			}

			StreamGobbler(final InputStream is, final String type, final OutputStream redirect) {
				this.is = is;
				this.type = type;
				this.os = redirect;
			}

			@Override
			public void run() {
				try {
					PrintWriter pw = null;
					if (os != null)
						pw = new PrintWriter(os);

					final InputStreamReader isr = new InputStreamReader(is);
					final BufferedReader br = new BufferedReader(isr);
					String line = null;
					while ((line = br.readLine()) != null) {
						if (pw != null)
							pw.println(line);

						// With type "ERROR" and the line "x", this prints "ERROR>x".
						System.out.println(type + ">" + line);
					}
					if (pw != null)
						pw.flush();
				} catch (final IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}

		/**
		 * Executes the argument array without a shell, in basePath, with the inherited
		 * environment. It starts both gobblers, blocks until the process exits and returns the
		 * exit code. The gobblers are not joined, so their last lines may print after this
		 * returns.
		 */
		int runProcess(final String basePath, final String[] commandline) throws IOException, InterruptedException {
			final Runtime rt = Runtime.getRuntime();
			final Process proc = rt.exec(commandline, null, new File(basePath));
			errorGobbler = new StreamGobbler(proc.getErrorStream(), "ERROR");
			outputGobbler = new StreamGobbler(proc.getInputStream(), "OUTPUT");
			errorGobbler.start();
			outputGobbler.start();
			return proc.waitFor();
		}
	}

}
