/*
 * Creates the singleton system settings on a first import and ties them to a KV region looked up
 * by code, with an optional district office. When settings already exist, generation leaves them
 * unchanged and the constructor arguments have no effect. Either way it ends by creating the DAO
 * that the element helper reads.
 */
package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.dao.SystemEinstellungDAO;
import com.dalmeto.medeye.dataaccess.dao.SystemEinstellungElementDAO;
import com.dalmeto.medeye.dataaccess.data.Bezirksstelle;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellungElement;

public class SystemEinstellungenGenerator extends Generator {

    private final String kvBereich;

    private final String bezirksstelle;

    private SystemEinstellungElementDAO einstellungenElementDAO;

    /**
     * Passes a null KV code, so this form works only when settings already exist; on a first
     * import generation throws.
     */
    public SystemEinstellungenGenerator() {
        this(null);
    }

    public SystemEinstellungenGenerator(String kvBereich) {
        this(kvBereich, null);
    }

    public SystemEinstellungenGenerator(String kvBereich, String bezirksstelle) {
        this.kvBereich = kvBereich;
        this.bezirksstelle = bezirksstelle;
    }

    @Override
    public void generation() {
        SystemEinstellung systemPref = new SystemEinstellungDAO(getEntityManager()).findSingletonOrNull();

        // TODO was ist wenn sich der KV-Bereich ändert?!
        if (systemPref == null) {
            systemPref = new SystemEinstellung();
            systemPref.setMedikWerbung(false);
            systemPref.setModulEDoku(false);
            systemPref.setVerwendetesAVS(0);
            systemPref.setUseKalender(true);
            systemPref.setPunktWertGOAE(5.82873f);
            // The check comes after the defaults are set but before anything is persisted, so a
            // missing code leaves nothing stored.
            if (kvBereich == null) {
                throw new IllegalArgumentException("Beim Erst-Import muss ein Wert für den KV-Bereich für welchen importiert werden soll " +
                                "angegeben sein!");
            }
            KassenaerztlicheVereinigung kassenaerztlicheVereinigung =
                    new BaseDAO(entityManager).findByUnique(KassenaerztlicheVereinigung.class, "code", kvBereich);
            // A code that matches no row is rejected the same way, before the settings are
            // persisted.
            if (kassenaerztlicheVereinigung == null) {
                throw new IllegalArgumentException("KV-Bereich '" + kvBereich +
                                "' nicht gefunden." +
                                " Kein gültiger KV-Bereich oder KV-Bereiche wurden nicht korrekt importiert.");
            }
            systemPref.setKvBereich(kassenaerztlicheVereinigung);
            // The district office is optional, and its lookup result goes to the setter as
            // returned, without the null check the KV lookup gets.
            if (bezirksstelle != null) {
                systemPref.setBezirksstelle(new BaseDAO(entityManager).findByUnique(Bezirksstelle.class, "code", bezirksstelle));
            }
            persist(systemPref);
        }

        // Assigned on every run, including when the settings already existed.
        einstellungenElementDAO = new SystemEinstellungElementDAO(getEntityManager());
    }

    /**
     * Adds an element only when none with this identifier exists, so an existing value is kept
     * rather than overwritten. It reads einstellungenElementDAO, which is set only at the end of
     * generation, so it must not run before that.
     */
    @Deprecated
    private void createSystemEinstellungenElement(String bezeichner, String wert) {
        SystemEinstellungElement systemEinstellungElement = einstellungenElementDAO.findByUnique("bezeichner", bezeichner);
        if (systemEinstellungElement == null) {
            systemEinstellungElement = new SystemEinstellungElement();
            systemEinstellungElement.setBezeichner(bezeichner);
            systemEinstellungElement.setWert(wert);
            persist(systemEinstellungElement);
        }
    }

    /**
     * Uses the no-argument constructor, so it succeeds only against a database that already holds
     * system settings.
     */
    public static void main(String[] args) {
        new SystemEinstellungenGenerator().execute();
    }

}
