/*
 * Test entry point that imports the RV material table and then the RV certificate table in one
 * BusinessTransaction. main returns silently unless it gets exactly one argument equal to the
 * guard string.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.RVMaterial;
import com.dalmeto.medeye.rest.BusinessTransaction;

public class RVZertifikatImporterExecute {

    public static void main(String[] args) {
        if (args.length != 1)
            return;

        if (args[0].compareTo("Nur_zu_Testzwecken,_niemals_aus_anderem_Code_heraus_aufrufen!!!") != 0)
            return;

        final BusinessTransaction transaction = new BusinessTransaction() {

            @Override
            protected Object transactionContents() {
                final BaseDAO dao = new BaseDAO(getEntityManager());

                // Materials must come first, because each certificate looks up its RVMaterial by
                // code.
                new SchluesseltabellenImporter("S_NVV_RV_MATERIAL", "1.00", dao, RVMaterial.class).execute();
                new RVZertifikatImporter(dao).execute();
                return null;
            }
        };

        transaction.executeTransaction();
        System.out.println("Import der Beispieldatei abgeschlossen.");
    }
}
