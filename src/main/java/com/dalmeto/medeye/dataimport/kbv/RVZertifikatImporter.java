/*
 * Extends the key-table import for the RV certificate table. The base class creates or reuses the
 * entity for each key and sets its code and name. This class then adds the EBM catalog entry, the
 * validity range and the material link. The Betriebsstaette list is read once in the constructor,
 * so list elements go only to sites that existed then. RVMaterial rows must already be stored,
 * because the material lookup is asserted to succeed.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.RVMaterial;
import com.dalmeto.medeye.dataaccess.data.RVZertifikat;
import com.dalmeto.medeye.dataaccess.data.RVZertifikatListenElement;
import com.dalmeto.medeye.util.DebugUtil;

import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adds the gop, gueltigkeit and Material reference to each certificate key. It also creates one
 * list element per Betriebsstaette that has none for the certificate yet.
 */
public class RVZertifikatImporter extends SchluesseltabellenImporter {

    private final static Logger LOG = LoggerFactory.getLogger(RVZertifikatImporter.class);

    /**
     * Loaded once in the constructor and reused for every key element of the import.
     */
    private final List<Betriebsstaette> betriebsstaetten;

    public RVZertifikatImporter(BaseDAO dao) {
        super("S_NVV_RV_ZERTIFIKAT", "1.05", dao, RVZertifikat.class);
        betriebsstaetten = dao.findAll(Betriebsstaette.class);
    }

    @Override
    protected Entity processKeyElement(Element keyElement, int elementIndex)
    {
        final Entity entity = super.processKeyElement(keyElement, elementIndex);
        DebugUtil.ASSERT(entity instanceof RVZertifikat);
        final RVZertifikat retval = (RVZertifikat)entity;

        Attribute tempAttribute = keyElement.getAttribute("gop");
        DebugUtil.ASSERT(tempAttribute != null);

        final String gebuehrennummerString = tempAttribute.getValue();
        // The gop value must be at least five characters long.
        DebugUtil.ASSERT(gebuehrennummerString.length() >= 5);

        final EBMKatalogEintrag gebuehrennummer = dao.findByUnique(EBMKatalogEintrag.class, "code", gebuehrennummerString);

        // A missing catalog entry is only logged. A reused certificate then keeps the reference it
        // already had, and a new one gets none.
        if (gebuehrennummer == null) {
            LOG.error("EBMKatalogEintrag mit GNR '{}' nicht gefunden. EBMImporter vergessen?", gebuehrennummerString);
        }
        else
            retval.setEbmKatalogEintrag(gebuehrennummer);

        tempAttribute = keyElement.getAttribute("gueltigkeit");
        DebugUtil.ASSERT(tempAttribute != null);

        final String gueltigkeitString = tempAttribute.getValue();
        // The 22-character validity string goes unchanged to getVonDatum and getBisDatum, which
        // derive both ends of the range from it.
        DebugUtil.ASSERT(gueltigkeitString.length() == 22);

        retval.setGueltigVon(getVonDatum(gueltigkeitString));
        retval.setGueltigBis(getBisDatum(gueltigkeitString));

        // The fkey child must carry R equal to "Material" and a non-empty V, which is the material
        // code.
        final Element fkeyElement = keyElement.getChild("fkey", namespace);
        DebugUtil.ASSERT(fkeyElement != null);

        tempAttribute = fkeyElement.getAttribute("R");
        DebugUtil.ASSERT(tempAttribute != null);

        final String expectedLabel = "Material";

        DebugUtil.ASSERT(tempAttribute.getValue().compareTo(expectedLabel) == 0);

        tempAttribute = fkeyElement.getAttribute("V");
        DebugUtil.ASSERT(tempAttribute != null);

        final String materialCode = tempAttribute.getValue();
        DebugUtil.ASSERT(materialCode.length() > 0);

        final RVMaterial material = dao.findByUnique(RVMaterial.class, "code", materialCode);
        DebugUtil.ASSERT(material != null);
        retval.setMaterial(material);

        // This also runs for reused certificates; a Betriebsstaette that already has an element for
        // the certificate gets no second one.
        createZertifikatListenElemente(retval);

        return retval;
    }

    /**
     * A site counts as already covered if any of its elements refers to this certificate by
     * EntityHelper.isSameReference. Each uncovered site gets one new element whose
     * rvzertifikat0305 starts at -1.
     */
    private void createZertifikatListenElemente(RVZertifikat zertifikat) {

        for (Betriebsstaette betriebsstaette : betriebsstaetten) {
            if (betriebsstaette.getZertifikatElemente().stream().anyMatch(element -> EntityHelper.isSameReference(element.getZertifikat(), zertifikat)))
                continue;

            final RVZertifikatListenElement zertifikatElement = new RVZertifikatListenElement();
            zertifikatElement.setRvzertifikat0305(-1);
            zertifikatElement.setZertifikat(zertifikat);
            // The element is persisted before it is added to the site's collection.
            persist(zertifikatElement);

            betriebsstaette.addZertifikatElemente(zertifikatElement);
        }
    }
}
