/*
 * Builds the rvsa record from a list of Betriebsstaette objects. For each visible entry it writes
 * the number (201) and a 0/1 flag (300). Only when that flag is set does it also write 301, a
 * 302/303 pair per RVGeraet, and 304/305 for each certificate element whose 0305 value is not
 * negative. A null or empty list adds an error instead of any fields.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.RVGeraet;
import com.dalmeto.medeye.dataaccess.data.RVZertifikat;
import com.dalmeto.medeye.dataaccess.data.RVZertifikatListenElement;

import java.util.List;

/**
 * .rvsa
 */
public class SatzRVSA extends XDTSatz {

    public SatzRVSA(FeldFactory feldFactory, List<Betriebsstaette> betriebsstaetten) {
        super(feldFactory, "rvsa");
        if (betriebsstaetten == null || betriebsstaetten.size() == 0)
            addError("Mindestens eine Betriebsstätte muss angegeben werden.");
        else {
            for (Betriebsstaette bs : betriebsstaetten) {
                // Invisible entries are skipped entirely, so a list holding only invisible entries
                // adds neither fields nor an error.
                if (!bs.isVisible())
                    continue;

                require(201, bs.getNr());
                // Field 300 is required for every visible entry, written as 1 or 0 from the same
                // flag that gates fields 301 to 305 below.
                require(300, bs.isAbrechnungLaborleistungen0300() ? 1 : 0);

                if (bs.isAbrechnungLaborleistungen0300()) {
                    add(301, bs.getVerwendungUnitUse0301());
                    for (RVGeraet geraet : bs.getRvGeraete()) {
                        add(302, geraet.getGeraetetyp0302());
                        add(303, geraet.getHersteller0303());
                    }
                    for (RVZertifikatListenElement zertifikatElement : bs.getZertifikatElemente()) {
                        // Negative 0305 values drop the element. Field 304 is written only when a
                        // certificate object is attached, but 305 is written either way.
                        if (zertifikatElement.getRvzertifikat0305() >= 0) {
                            RVZertifikat zertifikat = zertifikatElement.getZertifikat();
                            if (zertifikat != null)
                                add(304, zertifikat.getCode());
                            add(305, zertifikatElement.getRvzertifikat0305());
                        }
                    }
                }
            }
        }
    }
}
