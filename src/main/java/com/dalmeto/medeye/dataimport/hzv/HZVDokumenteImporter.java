/*
 * Handles each row of the Dokumente mapping CSV for the row's contract. A deleted entry has its
 * copied file removed. A public entry gets its HZVDokument created or updated, the referenced file
 * copied to the location that hzvHelper gives for it, and the document attached to the contract
 * again. findHZVDokument takes the matching document out of the contract's collection, and every
 * path except deletion adds it back.
 */
package com.dalmeto.medeye.dataimport.hzv;

import com.dalmeto.medeye.dataaccess.data.HZVDokument;
import com.dalmeto.medeye.dataaccess.data.HZVVertrag;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;

import javax.persistence.EntityManager;

import org.apache.commons.io.FileUtils;

public class HZVDokumenteImporter extends HZVCSVImporterBase {

    private static final String DOKUMENTE_SUBDIR = "Dokumente";

    private static final String MAPPING_FILE = "_Dokumente_Matchingtabelle.csv";

    public HZVDokumenteImporter(final EntityManager entityManager, final String hzvBaseDir) {
        super(entityManager, hzvBaseDir, DOKUMENTE_SUBDIR, MAPPING_FILE);
    }

    @Override
    protected void processEntry(final HZVVertrag vertrag) {
        final String dateiname = readDateiname();
        // For deleted entries the copied file is removed and the HZVDokument entity is detached
        // from the contract.
        if (isDeleted()) {
            // The result is not used, and the entity itself is not removed through the
            // EntityManager; only the contract's collection changes.
            findHZVDokument(vertrag, dateiname);
            final File datei = hzvHelper.getExistingHzvFile(dateiname);
            // If getExistingHzvFile returns null, nothing is deleted. A failed delete is only
            // logged, and the import goes on with the next row.
            if (datei != null && !datei.delete()) {
                LOG.error("Kann HZV-Dokument '{}' nicht löschen (Interner Pfad: '{}')", dateiname, datei.getAbsolutePath());
            }
            return;
        }
        // Deletion is checked first, so deleted entries are handled whatever their release value.
        // Entries that are neither deleted nor public leave the contract's documents untouched.
        if (!isOeffentlich()) return;
        // The document found here was removed from the collection and is added back by
        // addHzvDokumente at the end, so an update keeps a single entry.
        HZVDokument dokument = findHZVDokument(vertrag, dateiname);
        if (dokument == null) {
            LOG.info("Erstelle Dokument '{}' mit Änderungs-Status '{}'.", dateiname, readAenderung());
            dokument = new HZVDokument();
            dokument.setDateiname(dateiname);
            entityManager.persist(dokument);
        }
        dokument.setBeschreibung(readBeschreibung());
        final URL source = getDateiAsUrl();
        final File destination = hzvHelper.getHzvFile(dateiname);
        try {
            // Overwrites any existing file at the destination. A copy failure aborts the import
            // with the import file path and the cause's message.
            FileUtils.copyURLToFile(source, destination);
        } catch (final IOException e) {
            throw new HZVImportException(importFilePath, "Fehler beim Kopieren des HZV-Dokumentes '{}': {}",
                    dateiname, e.getMessage());
        }
        vertrag.addHzvDokumente(dokument);
    }

    /**
     * Searches linearly for an exact match of the file name. The first match is removed through
     * the iterator and returned, and null means no document has that name.
     */
    private HZVDokument findHZVDokument(final HZVVertrag vertrag, final String dateiname) {
        final Iterator<HZVDokument> iterator = vertrag.getHzvDokumente().iterator();
        while (iterator.hasNext()) {
            final HZVDokument dokument = iterator.next();
            if (dateiname.equals(dokument.getDateiname())) {
                iterator.remove();
                return dokument;
            }
        }
        return null;
    }

}
