/*
 * Checks the OPS entries of a service: where an OPS catalog entry demands a side localisation, the
 * 5041 value given for it must share at least one bit with the demanded mask, or a
 * ZusatzangabeOPSFehler is added. The base class's checkLeistung drives the run by calling
 * checkIsPossible, then performCheck, and then passing the collected errors to the
 * ValidationHelper. validate is a separate path that hands the helper a new, empty list for this
 * error class.
 */
package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.EBMLeistungsFehler;
import com.dalmeto.medeye.dataaccess.data.OPSKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOPS;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOPSFehler;
import com.dalmeto.medeye.util.ConversionUtil;
import com.dalmeto.medeye.validation.ValidationHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The base class reads this type argument by reflection as the error class it reports to the
 * helper.
 */
public class ZusatzangabeOPSCheck extends EBMLeistungsCheckBase<ZusatzangabeOPSFehler> {
	
    /**
     * Setzt die Fehlerliste für die Leistung beim ValidationHelper.
     *
     * @param leistung die zu überprüfende Leistung
     * @param helper der ValidationHelper
     * @return Ist die Fehlerliste leer, wird true zurückgegeben, ansonsten false
     */
    public boolean validate(EBMLeistung leistung, ValidationHelper helper) {

        List<EBMLeistungsFehler> fehlerListe = new ArrayList<>(1);

        helper.setEBMAbrechnungsfehler(leistung, fehlerListe, ZusatzangabeOPSFehler.class);
        // The result is true unless setEBMAbrechnungsfehler adds entries to the passed list.
        return fehlerListe.isEmpty();
    }

    @Override
    protected boolean checkIsPossible(EBMLeistung leistung) {
        boolean result = super.checkIsPossible(leistung);
        // The &= operator does not short-circuit, so getZusatzangabenOPS() is called even when the
        // base check fails and must not return null.
        result &= !leistung.getZusatzangabenOPS().isEmpty();
        return result;
    }

    /**
     * OPS-Code und Seitenlokalisations-Angabe müssen zusammenpassen, wenn im OPS-Katalog eine Seitenlokalisation "Erforderlich" gekennzeichnet ist.    	 
     * 
     * Bei Seitenlokalisation wird die 5041 überprüft.
     */
    @Override
    protected void performCheck() {
        final EBMLeistung leistung = getLeistung();
        
        for (final ZusatzangabeOPS zusatzangabeOPS : leistung.getZusatzangabenOPS()) {
            final OPSKatalogEintrag opsKatalogEintrag = zusatzangabeOPS.getKatalogEintrag();
            if (opsKatalogEintrag != null) {
                final int seiteNeeded = opsKatalogEintrag.getSeitenlokalisation();
                // A zero in the catalog means no side is demanded, so the entry is skipped.
                if (seiteNeeded != 0) {
                    final int seiteGiven = ConversionUtil.convertSeitenlokalisation(zusatzangabeOPS.getSeitenlokalisation5041());
                    // Both values are bit masks, e.g. needed 3 and given 2 gives 2, so there is no
                    // error; given 0 gives 0, so an error is raised.
                    if ((seiteGiven & seiteNeeded) == 0) {
                        final StringBuffer message = new StringBuffer();
                        message.append("Der angegebene OPS-Code ").append(opsKatalogEintrag.getOpsCode());
                        message.append(" (\"").append(opsKatalogEintrag.getBezeichnung()).append("\") erfordert eine gültige Seitenlokalisation (");
                        // The needed mask is turned back into labels and joined with ", " for the
                        // message.
                        message.append(StringUtils.join(ConversionUtil.convertSeitenlokalisation(seiteNeeded), ", ")).append(").");
                        
                        final ZusatzangabeOPSFehler opsFehler = new ZusatzangabeOPSFehler();
                        opsFehler.setText(generateErrorMessage(leistung, message.toString()));
                        // Each failing OPS entry adds its own error, and since getFehlerart is not
                        // overridden, an empty art is filled with FEHLER.
                        addAbrechnungsFehler(opsFehler);
                    }
                }
            }
        }

    }
}
