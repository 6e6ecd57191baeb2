/*
 * Static lookups used around billing records: a system setting by name, the print name of the
 * derived payer, the residence-principle code from card data and the billing institution code of a
 * statutory fund. A lookup that finds nothing returns null for the setting and an empty string for
 * the others.
 */
package com.dalmeto.medeye;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.EGKDaten;
import com.dalmeto.medeye.dataaccess.data.GesetzlicheKasse;
import com.dalmeto.medeye.dataaccess.data.Institutionskennzeichen;
import com.dalmeto.medeye.dataaccess.data.KVKDaten;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.dataaccess.data.KassenDetailsProAbrechnungsbereich;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellungElement;

import java.util.List;

import javax.persistence.EntityManager;

public class Helper {

    /**
     * Among all settings with this bezeichner, the one with the lowest ident wins, e.g. idents 7,
     * 3, 5 give 3; no match gives null.
     */
    public static SystemEinstellungElement getSystemEinstellungElement (String systemeinstellungName, EntityManager entityManager){
        BaseDAO dao = new BaseDAO(entityManager);
        List<SystemEinstellungElement> systemEinstellungElementListe = dao.findBy(SystemEinstellungElement.class, "bezeichner", systemeinstellungName);
        SystemEinstellungElement retval = null;
        for (int i = 0; i < systemEinstellungElementListe.size(); i++) {
            if (retval == null || retval.getIdent() > systemEinstellungElementListe.get(i).getIdent()) {
                retval = systemEinstellungElementListe.get(i);
            }
        }
        return retval;
    }

    public static String getBedruckungsname (KVSchein schein) {
        if (schein.getAbrechnungsbereich() != null && schein.getAbgeleiteterKostentraeger() != null) {
            KassenDetailsProAbrechnungsbereich kd = null;
            for (KassenDetailsProAbrechnungsbereich currentKD : schein.getAbgeleiteterKostentraeger().getDetailsProAbrechnungsbereich()) {
                // Compared with ==, not equals; the first match ends the loop.
                if (currentKD.getAbrechnungsbereich() == schein.getAbrechnungsbereich()) {
                    kd = currentKD;
                    break;
                }
            }
            if (kd == null) {
                return "";
            }
            return kd.getBedruckungsname();
        }
        return "";
    }

    public static String wohnortprinzip (Kartendaten kd) {
        if (kd instanceof KVKDaten) {
            KVKDaten kvkDaten = (KVKDaten) kd;

            // Only values starting with "000" are used, minus that prefix, e.g. "00012" gives
            // "12"; any other value gives an empty string.
            if (kvkDaten.getVknrWOP().startsWith("000")) {
                return kvkDaten.getVknrWOP().substring(3);
            } else {
                return "";
            }
        } else if (kd instanceof EGKDaten) {
            EGKDaten egkDaten = (EGKDaten) kd;
            return egkDaten.getWop();
        }
        // Also reached for null card data, since instanceof is false for null.
        return "";
    }

    public static String getAbrechnungsIK (GesetzlicheKasse kasse) {
        for (Institutionskennzeichen ik : kasse.getInstitutionskennzeichen()){
            // The first Institutionskennzeichen flagged as billing IK wins; without one the result
            // is empty.
            if (ik.getAbrechnungsIK()){
                return ik.getRealCode();
            }
        }
        return "";
    }
}
