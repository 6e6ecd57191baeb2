/*
 * Imports the FachgruppeBAR key table S_BAR2_WBO, version 1.07, through the shared
 * SchluesseltabellenImporter and fills in missing validity bounds.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.FachgruppeBAR;
import com.dalmeto.medeye.util.DateHelper;

import org.jdom2.Element;
import org.joda.time.DateTime;

public class BARCodeImporter extends SchluesseltabellenImporter {


    private static final String NAME = "S_BAR2_WBO";
    private static final String VERSION = "1.07";

    public BARCodeImporter(BaseDAO dao) {
        super(NAME, VERSION, dao, FachgruppeBAR.class);
    }

    @Override
    protected Entity processKeyElement(Element keyElement, int elementIndex) {

        // The base class builds the entity from the key element, and this override only adds
        // defaults.
        FachgruppeBAR fachgruppeBAR = (FachgruppeBAR) super.processKeyElement(keyElement, elementIndex);
        if (fachgruppeBAR.getGueltigVon() == null) {
            // A missing start date becomes the moment of import and a missing end date becomes
            // DateHelper.forEver(), so every returned entry has both bounds.
            fachgruppeBAR.setGueltigVon(new DateTime().toDate());
        }

        if (fachgruppeBAR.getGueltigBis() == null) {
            fachgruppeBAR.setGueltigBis(DateHelper.forEver());
        }

        return fachgruppeBAR;
    }
}
