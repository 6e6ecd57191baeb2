/*
 * Standalone override run. It sets the count condition for bezugsraum 2 to 5 on GNRs 10340 to
 * 10342 and clears gueltigBis on 03000 and 04000.
 */
package com.dalmeto.medeye.dataimport;

import com.dalmeto.medeye.dataaccess.dao.SchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;

public class CustomEBMOverride extends CustomEBMOverrideBase {

    public static void main(final String[] args) {
        new CustomEBMOverride().execute();
    }

    @Override
    protected void generation() {
        // Only ebmDAO is assigned here; zusatzangabeDAO stays null, so addZusatzangabeBedingung is
        // not usable from this class.
        ebmDAO = new SchluesseltabellenDAO<EBMKatalogEintrag>(getEntityManager(), EBMKatalogEintrag.class);

        setAnzahlBedingung("10340", 2, 5);
        setAnzahlBedingung("10341", 2, 5);
        setAnzahlBedingung("10342", 2, 5);

        removeGueltigBis("03000");
        removeGueltigBis("04000");
    }
}
