/*
 * Regional override run. It builds both DAOs and adds single-field Zusatzangabe conditions for
 * codes 5006, 5016, 5037 and 5035 to the listed GNRs. It then clears all count conditions of GNR
 * 32001.
 */
package com.dalmeto.medeye.dataimport;

import com.dalmeto.medeye.dataaccess.dao.CachingSchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.dao.SchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.Zusatzangabe;

public class CustomEBMOverrideThueringen extends CustomEBMOverrideBase {

    public static void main(final String[] args) {
        new CustomEBMOverrideThueringen().execute();
    }

    @Override
    protected void generation() {
        ebmDAO = new SchluesseltabellenDAO<EBMKatalogEintrag>(getEntityManager(), EBMKatalogEintrag.class);
        // Required because addZusatzangabeBedingung resolves each field code through this DAO; the
        // base class leaves it unset.
        zusatzangabeDAO = new CachingSchluesseltabellenDAO<Zusatzangabe>(getEntityManager(), Zusatzangabe.class);

        // Zusatzangabe 5006
        addZusatzangabeBedingung("01100", "5006");
        // Each call is independent: a missing GNR only logs an error, and a code already present
        // only logs a warning, so the rest of the list still runs.
        addZusatzangabeBedingung("01101", "5006");
        addZusatzangabeBedingung("01102", "5006");
        addZusatzangabeBedingung("01210", "5006");
        addZusatzangabeBedingung("01214", "5006");
        addZusatzangabeBedingung("01216", "5006");
        addZusatzangabeBedingung("01218", "5006");
        addZusatzangabeBedingung("30131", "5006");

        // Zusatzangabe 5016
        addZusatzangabeBedingung("01602", "5016");

        // Zusatzangabe 5006
        addZusatzangabeBedingung("31145", "5006");
        // Grouping is by code only; each GNR still receives its own separate condition.
        addZusatzangabeBedingung("31146", "5006");
        addZusatzangabeBedingung("31147", "5006");

        // Zusatzangabe 5037
        addZusatzangabeBedingung("31108", "5037");
        addZusatzangabeBedingung("31118", "5037");
        addZusatzangabeBedingung("31128", "5037");
        addZusatzangabeBedingung("31138", "5037");
        addZusatzangabeBedingung("31148", "5037");
        addZusatzangabeBedingung("31158", "5037");
        addZusatzangabeBedingung("31168", "5037");
        addZusatzangabeBedingung("31178", "5037");
        addZusatzangabeBedingung("31188", "5037");
        addZusatzangabeBedingung("31198", "5037");
        addZusatzangabeBedingung("31208", "5037");
        addZusatzangabeBedingung("31218", "5037");
        addZusatzangabeBedingung("31228", "5037");
        addZusatzangabeBedingung("31238", "5037");
        addZusatzangabeBedingung("31248", "5037");
        addZusatzangabeBedingung("31258", "5037");
        // Rerunning the whole list is harmless for these calls, since the duplicate check in the
        // base skips codes already attached.
        addZusatzangabeBedingung("31268", "5037");
        addZusatzangabeBedingung("31278", "5037");
        addZusatzangabeBedingung("31288", "5037");
        addZusatzangabeBedingung("31298", "5037");
        addZusatzangabeBedingung("31308", "5037");
        addZusatzangabeBedingung("31318", "5037");
        addZusatzangabeBedingung("31328", "5037");
        addZusatzangabeBedingung("31338", "5037");
        addZusatzangabeBedingung("31348", "5037");

        // Zusatzangabe 5035
        addZusatzangabeBedingung("31821", "5035");
        addZusatzangabeBedingung("31822", "5035");
        addZusatzangabeBedingung("31823", "5035");
        addZusatzangabeBedingung("31824", "5035");
        addZusatzangabeBedingung("31825", "5035");
        addZusatzangabeBedingung("31826", "5035");
        addZusatzangabeBedingung("31827", "5035");

        // Zusatzangabe 5006
        addZusatzangabeBedingung("30731", "5006");

        // Clears every count condition of this entry, not just one bezugsraum.
        removeAnzahlBedingung("32001");
    }
}
