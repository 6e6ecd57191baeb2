/*
 * Imports five-digit postal codes from a line-oriented KBV record file into Postleitzahl entities.
 * importKBVFile opens the bundled resource and passes a reader to importDocument. importDocument
 * preloads every stored entity into a map keyed by code, checks a fixed header, then reads
 * four-line records until the closing record. readNextLine fills the shared current-line fields
 * that the verify methods inspect, so each check must follow the read that loaded its line. main
 * runs the whole import inside one BusinessTransaction.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.Postleitzahl;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.FileUtil;
import com.dalmeto.medeye.util.Quartal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PLZImportUpdater {

    private static final Logger LOG = LoggerFactory.getLogger(PLZImportUpdater.class);
    private static final String IMPORT_FILENAME = "plz74_1.114";

    /**
     * Holds stored entities plus any persisted during this run, so a code that appears twice in
     * the file reuses one entity instead of being persisted again.
     */
    private Map<String, Postleitzahl> plzMap = new HashMap<>();

    /**
     * Per-line state written only by readNextLine and read by the verify methods and the import
     * loop.
     */
    private BufferedReader reader;
    private String currentFeld;
    private String currentKennung;
    private String currentContent;

    public void importDocument(BufferedReader reader, EntityManager entityManager) throws Exception {
        this.reader = reader;

        LOG.info("Starte PLZ-Importer");
        GenericDAO<Postleitzahl> plzDAO = new GenericDAO<Postleitzahl>(entityManager, Postleitzahl.class);

        LOG.info("Lade vorhandene PLZs vom Server.");
        List<Postleitzahl> allPlz = plzDAO.findAll(Postleitzahl.class);
        for (Postleitzahl postleitzahl : allPlz) {
            this.plzMap.put(postleitzahl.getCode(), postleitzahl);
        }

        // The header lines must appear in exactly this order, and any mismatch throws before the
        // first record is read.
        readNextLine();

        verifyCurrentFeld("8000", "plz0");
        readNextLine();

        verifyCurrentKennung("9103");
        readNextLine();

        verifyCurrentFeld("9106", "3");
        readNextLine();

        verifyCurrentKennung("9111");
        // The quarter given in the 9111 line supplies the start date for postal codes that have no
        // gueltigAb yet.
        final Quartal erstesGueltigkeitsQuartal = Quartal.create(currentContent);
        readNextLine();

        verifyCurrentFeld("9212", "PLZ0102.01");
        int i = 0;

        // Each record is an 8000 line with content 2150, a 0150 line carrying the code, then a
        // 3116 and a 3117 line. The loop ends only on an 8000 line whose content is plz9. If the
        // file ends first, currentKennung is null and the next check throws.
        while (true) {
            i++;

            LOG.debug("Importiere " + i + ". PLZ");

            readNextLine();
            verifyCurrentKennung("8000");
            if ("plz9".equals(currentContent)) {
                break;
            }
            verifyCurrentContent("2150");
            readNextLine();
            verifyCurrentKennung("0150");

            final String plzCode = currentContent;

            if (plzCode.length() != 5) {
                throw new IllegalArgumentException("Ungültige PLZ: " + plzCode);
            }

            Postleitzahl plz = plzMap.get(plzCode);

            if (plz == null) {
                plz = new Postleitzahl();
                plz.setCode(plzCode);
                plzDAO.persist(plz);
                plzMap.put(plzCode, plz);
            }

            // Existing entities keep their own start date, and only a null value is filled with
            // the quarter's start.
            if (plz.getGueltigAb() == null) {
                plz.setGueltigAb(erstesGueltigkeitsQuartal.getStartDate());
            }

            // The 3116 and 3117 lines are checked only for their field id, and their content is
            // discarded.
            readNextLine();
            verifyCurrentKennung("3116");

            // nicht importieren
            readNextLine();
            verifyCurrentKennung("3117");
        }

        LOG.info("PLZs erfolgreich importiert.");
    }

    /**
     * Splits a line into the id at characters 3 to 6 and the content from character 7. For
     * example, "0138000plz0" gives id "8000" and content "plz0". A line shorter than 7 characters
     * makes substring throw. At end of input both fields become null and false is returned. An
     * IOException is rethrown as a RuntimeException.
     */
    protected boolean readNextLine() {
        try {
            currentFeld = reader.readLine();
            if (currentFeld != null) {
                currentKennung = currentFeld.substring(3, 7);
                currentContent = currentFeld.substring(7);
                return true;
            } else {
                currentKennung = null;
                currentContent = null;
                return false;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Comparing in this direction means a null current id, as at end of input, fails the check.
     * The method returns true or throws, so its result never carries false.
     */
    private boolean verifyCurrentKennung(String requiredKennung) {
        boolean result = requiredKennung.equals(currentKennung);
        if (!result) {
            throw new IllegalArgumentException("Feldkennung '" + requiredKennung + "' erwartet, aber '" + currentKennung + "' gefunden.");
        }
        return result;
    }

    private boolean verifyCurrentContent(String requiredContent) {
        boolean result = requiredContent.equals(currentContent);
        if (!result) {
            throw new IllegalArgumentException("Feldinhalt '" + requiredContent + "' erwartet, aber '" + currentContent + "' gefunden.");
        }
        return result;
    }

    private boolean verifyCurrentFeld(String requiredKennung, String requiredContent) {
        return verifyCurrentKennung(requiredKennung) && verifyCurrentContent(requiredContent);
    }

    /**
     * Any failure, including a format error, reaches the caller as a RuntimeException, and the
     * finally block closes the reader either way. The InputStreamReader has no charset argument,
     * so the platform default charset decodes the file.
     */
    public static void importKBVFile(EntityManager session) {
        try {
            InputStream stream = FileUtil.getResourceAsStream("com/dalmeto/medeye/dataimport/kbv/" + IMPORT_FILENAME);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            try {
                new PLZImportUpdater().importDocument(reader, session);
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        new BusinessTransaction() {
            @Override
            protected Object transactionContents() {
                PLZImportUpdater.importKBVFile(getEntityManager());
                return null;
            }
        }.executeTransaction();
    }
}
