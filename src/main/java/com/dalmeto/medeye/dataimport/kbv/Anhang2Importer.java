/*
 * Reads a semicolon-separated, MacRoman-encoded CSV from the classpath and tags EBM catalogue
 * entries with an Anhang-2 type. Each cell in columns 4 to 11 holds a code, and the column decides
 * which type name the entry with that code receives. CSVImporterBase drives the reading and calls
 * processLine once per row.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.dao.CachingSchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataimport.CSVImporterBase;
import com.dalmeto.medeye.rest.BusinessTransaction;

import java.util.Hashtable;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Anhang2Importer extends CSVImporterBase {

    private static final Logger LOG = LoggerFactory.getLogger(Anhang2Importer.class);

    /**
     * Looks up EBM entries by code; the caching DAO serves codes that appear in several rows.
     */
    private final CachingSchluesseltabellenDAO<EBMKatalogEintrag> ebmDAO;

    /**
     * Maps a zero-based column index to the type name stored for codes found in that column.
     */
    private final Hashtable<Integer, String> columDefinitions = new Hashtable<>();

    private String[] header;

    public Anhang2Importer(EntityManager entityManager) {
        super("com/dalmeto/medeye/dataimport/kbv/Anhang2_Stand_2013q1_extended.csv", "MacRoman", ';');

        this.ebmDAO = new CachingSchluesseltabellenDAO<>(entityManager, EBMKatalogEintrag.class);

        columDefinitions.put(4, "ebmOperationAmbulant");
        columDefinitions.put(5, "ebmOperationBelegarzt");
        columDefinitions.put(6, "ebmUeberwachungAmbulant");
        columDefinitions.put(7, "ebmUeberwachungBelegarzt");
        columDefinitions.put(8, "ebmBehandlungskomplexUeberweisung");
        columDefinitions.put(9, "ebmBehandlungskomplexOperateur");
        columDefinitions.put(10, "ebmAnaesthesieAmbulant");
        columDefinitions.put(11, "ebmAnaesthesieBelegarzt");
    }

    @Override
    protected void processLine(String[] line) {
        // Hashtable key order is unspecified, so columns are visited in no fixed order. Each row
        // needs at least 12 fields, or line[col] throws.
        for (Integer col : columDefinitions.keySet()) {
            String code = line[col];
            if ((code == null) || (code.equals(""))) {
                continue;
            }
            EBMKatalogEintrag ke = ebmDAO.findByCode(code);
            String prevTyp = ke.getAnhang2Typ();
            String newTyp = columDefinitions.get(col);
            // A code with no type yet takes this column's type, e.g. code "X" found in column 4
            // becomes "ebmOperationAmbulant".
            if ((prevTyp == null) || (prevTyp.equals(""))) {
                ke.setAnhang2Typ(newTyp);
                ebmDAO.persist(ke);
            } else if (prevTyp.equals(newTyp)) {
                // A code already tagged with the same type is left as is. With a different type
                // the earlier one is kept, and only an error is logged.
                continue;
            } else {
                // Hier muss nochmal manuell nachgeschaut werden -- welche Variante ist richtig?
                LOG.error("duplicate types for Leistung {}", ke.getCode());
            }
        }
    }

    public static void main(String[] args) {
        BusinessTransaction bt = new BusinessTransaction() {
            @Override
            protected Object transactionContents() {

                try {
                    // Exceptions are printed and rethrown, so the transaction does not commit
                    // partial updates.
                    new Anhang2Importer(getEntityManager()).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }

                return null;
            }
        };

        bt.executeTransaction();
    }
}
