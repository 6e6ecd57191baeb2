/*
 * Serves as the base for importers of HZV mapping CSV files. The constructor passes the path
 * baseDir plus mapping file name to CSVImporterBase, which hands each row to processLine.
 * processLine stores the row, finds or creates the HZVVertrag named in the "Vertrag" column, and
 * passes it to the subclass's processEntry. The helper readers and the is-checks read from that
 * stored row, so they only give meaningful results during processEntry. getDateiAsUrl resolves the
 * file named in the row relative to baseDir.
 */
package com.dalmeto.medeye.dataimport.hzv;

import com.dalmeto.medeye.dataaccess.dao.CreatingSchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.data.HZVVertrag;
import com.dalmeto.medeye.dataimport.CSVImporterBase;
import com.dalmeto.medeye.hzv.HZVHelper;
import com.dalmeto.medeye.util.FileUtil;

import java.io.File;
import java.net.URL;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Verarbeitet HZV-Vertraege in einer CSV-Datei.
 *
 */
public abstract class HZVCSVImporterBase extends CSVImporterBase {

    protected static final Logger LOG = LoggerFactory.getLogger(CSVImporterBase.class);

    /**
     * Header names of the mapping CSV columns, looked up by readColumn.
     */
    protected static final String COL_VERTRAG = "Vertrag";

    protected static final String COL_DATEINAME = "Dateiname";

    protected static final String COL_AENDERUNG = "Aenderung";

    protected static final String COL_BESCHREIBUNG = "Beschreibung";

    protected static final String COL_FREIGABE = "Dokumentenfreigabe";

    /**
     * Finds an HZVVertrag by its code and creates it if none exists.
     */
    private final CreatingSchluesseltabellenDAO<HZVVertrag> vertragsDao;

    protected final HZVHelper hzvHelper = new HZVImportHelper();

    protected final String baseDir;

    protected final EntityManager entityManager;

    /**
     * Set in processLine before processEntry runs, so the no-argument readers always see the row
     * being processed.
     */
    private String[] currentLine;

    public HZVCSVImporterBase(EntityManager entityManager, String hzvBaseDir, 
            String mappingSubDir, String mappingFileName) {
        // With hzvBaseDir "/data/hzv", subdir "Dokumente" and file
        // "_Dokumente_Matchingtabelle.csv", the path becomes
        // "/data/hzv/Dokumente/_Dokumente_Matchingtabelle.csv" on a system whose separator is '/'.
        super(createBaseDir(hzvBaseDir, mappingSubDir) + mappingFileName);
        this.entityManager = entityManager;
        this.vertragsDao = new CreatingSchluesseltabellenDAO<>(entityManager, HZVVertrag.class);
        this.baseDir = createBaseDir(hzvBaseDir, mappingSubDir);
    }

    @Override
    protected final void processLine(final String[] currentLine) {
        this.currentLine = currentLine;
        final HZVVertrag vertrag = findOrCreateVertrag(readColumn(currentLine, COL_VERTRAG));
        processEntry(vertrag);
    }

    protected abstract void processEntry(final HZVVertrag vertrag);

    /**
     * Gibt die in der CSV-Datei referenzierte Datei als URL zurueck.
     */
    protected URL getDateiAsUrl() {
        // First tries the path as written, then the same path after replaceUmlaute. If both
        // lookups fail, an HZVImportException names the import file and the path as it was first
        // tried.
        final String fileLocation = baseDir + readDateiname();
        URL resourceUrl = FileUtil.getResourceURL(fileLocation);
        if (resourceUrl == null) {
            final String fileLocationReplaced = replaceUmlaute(fileLocation);
            resourceUrl = FileUtil.getResourceURL(fileLocationReplaced);
        }
        if (resourceUrl == null) throw new HZVImportException(importFilePath,
                "Datei '{}' nicht gefunden.", fileLocation);
        return resourceUrl;
    }

    protected String readDateiname() {
        return super.readColumn(currentLine, COL_DATEINAME);
    }
    
    protected String readColumn(final String columnName) {
        return super.readColumn(currentLine, columnName);
    }

    private static String createBaseDir(final String importDir, final String mappingSubDir) {
        final StringBuilder result = new StringBuilder(importDir);
        // A separator is added only when one is missing, so "/data/hzv" and "/data/hzv/" give the
        // same result. An empty importDir makes charAt(-1) throw StringIndexOutOfBoundsException.
        if (result.charAt(result.length() - 1) != File.separatorChar) {
            result.append(File.separatorChar);
        }
        result.append(mappingSubDir).append(File.separatorChar);
        return result.toString();
    }

    private HZVVertrag findOrCreateVertrag(final String vertragsCode) {
        return vertragsDao.findOrCreateByCode(vertragsCode);
    }

    protected String readBeschreibung() {
        return readColumn(currentLine, COL_BESCHREIBUNG);
    }

    protected String readAenderung() {
        return readColumn(currentLine, COL_AENDERUNG);
    }

    /**
     * @return true, falls im aktuellen Eintrag keine Aenderungen hinterlegt sind.
     */
    protected boolean isUnchanged() {
        final String aenderung = readAenderung();
        // An empty value or "NEIN" in any case counts as unchanged. Any other value that is
        // neither "NEU" nor "GELOESCHT" makes isUnchanged, isNew and isDeleted all return false.
        return aenderung.isEmpty() || "NEIN".equalsIgnoreCase(aenderung);
    }

    /**
     * @return true, falls der aktuelle Eintrag neu ist.
     */
    protected boolean isNew() {
        final String aenderung = readAenderung();
        return "NEU".equalsIgnoreCase(aenderung);
    }

    /**
     * @return true, falls der aktuelle Eintrag zum Loeschen markiert ist.
     */
    protected boolean isDeleted() {
        final String aenderung = readAenderung();
        return "GELOESCHT".equalsIgnoreCase(aenderung);
    }

    /**
     * @return true, falls die im aktuellen Eintrag referenzierte Datei oeffentlich ist.
     */
    protected boolean isOeffentlich() {
        final String freigabe = readColumn(COL_FREIGABE);
        // Compared case-insensitively, so any capitalisation of the value in the release column
        // counts as public.
        return "\u00f6ffentlich".equalsIgnoreCase(freigabe);
    }

    /**
     * Builds the alternative path for the second lookup in getDateiAsUrl; a path without the
     * listed characters comes back unchanged.
     */
    private String replaceUmlaute(String fileLocation) {
        fileLocation = fileLocation.replace("\u00E4", "N\u0303");
        fileLocation = fileLocation.replace("\u00DC", "o\u0308");
        fileLocation = fileLocation.replace("\u00FC", "A\u030A");
        return fileLocation;
    }
}
