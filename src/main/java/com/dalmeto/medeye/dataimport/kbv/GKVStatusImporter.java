/*
 * Seeds the GKVStatus table with four fixed statuses, codes 1, 3, 5 and 0, at list positions 0 to
 * 3 in that order, but only while the table is empty.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.GKVStatus;

public class GKVStatusImporter {

    private BaseDAO dao;

    public GKVStatusImporter(BaseDAO dao){
        this.dao = dao;
    }

    public void execute() {

        // Any existing row, whatever its code, suppresses the whole import, so a rerun adds
        // nothing.
        if(dao.findAll(GKVStatus.class).size() > 0){
            //es sind schon Daten vorhanden, also nichts importieren
            return;
        }

        int listPosition = 0;

        GKVStatus gkvStatus = new GKVStatus();

        gkvStatus.setBezeichnung("Mitglied");
        gkvStatus.setCode("1");
        // Post-increment hands out 0 first, so positions follow the persist order 0, 1, 2, 3.
        gkvStatus.setListenposition(listPosition++);
        gkvStatus.setVisible(true);
        dao.persist(gkvStatus);

        gkvStatus = new GKVStatus();

        gkvStatus.setBezeichnung("Familienversichert");
        gkvStatus.setCode("3");
        gkvStatus.setListenposition(listPosition++);
        gkvStatus.setVisible(true);
        dao.persist(gkvStatus);

        gkvStatus = new GKVStatus();

        gkvStatus.setBezeichnung("Rentner");
        gkvStatus.setCode("5");
        gkvStatus.setListenposition(listPosition++);
        gkvStatus.setVisible(true);
        dao.persist(gkvStatus);

        gkvStatus = new GKVStatus();

        gkvStatus.setBezeichnung("unbekannter Status bei Ersatzverfahren eGK");
        gkvStatus.setCode("0");
        gkvStatus.setListenposition(listPosition++);
        gkvStatus.setVisible(true);
        dao.persist(gkvStatus);
    }
}
