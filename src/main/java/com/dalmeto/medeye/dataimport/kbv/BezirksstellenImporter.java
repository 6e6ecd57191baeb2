/*
 * Imports the Bezirksstelle key table and links each entry to its KassenaerztlicheVereinigung
 * through the element's "fkey" child. Three kinds of entry are removed again through the DAO and
 * yield null: code 74, a code equal to its KV code, and entries belonging to KV 93.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.Bezirksstelle;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.DebugUtil;

import org.jdom2.Attribute;
import org.jdom2.Element;

public class BezirksstellenImporter extends SchluesseltabellenImporter {

    public BezirksstellenImporter(BaseDAO dao) {
        super("S_KBV_BEZIRKSSTELLE", "1.07", dao, Bezirksstelle.class);
    }

    @Override
    protected Entity processKeyElement(Element keyElement, int elementIndex) {
        Bezirksstelle entity = (Bezirksstelle) super.processKeyElement(keyElement, elementIndex);
        DebugUtil.ASSERT(entity instanceof Bezirksstelle);

        // Bezirksstelle mit Code 74 wird nicht übernommen
        if (entity.getCode().compareTo("74") == 0) {
            dao.remove(entity);
            return null;
        }


        // requireCode returns the element's code; the same helper reads the KV code from the fkey
        // element below.
        String keyElementValue = requireCode(keyElement);

        Element fkeyElement = keyElement.getChild("fkey", namespace);
        DebugUtil.ASSERT(fkeyElement != null);

        Attribute tempAttribute = fkeyElement.getAttribute("R");
        DebugUtil.ASSERT(tempAttribute != null);
        // The fkey must point to the KV table through attribute R="KV" and must carry a V
        // attribute.
        DebugUtil.ASSERT(tempAttribute.getValue().compareTo("KV") == 0);

        tempAttribute = fkeyElement.getAttribute("V");
        DebugUtil.ASSERT(tempAttribute != null);

        String fkeyElementValue = requireCode(fkeyElement);

        // An entry whose code equals its KV code is dropped, e.g. Bezirksstelle "52" under KV
        // "52".
        if (keyElementValue.compareTo(fkeyElementValue) == 0) {
            dao.remove(entity);
            return null;
        }

        if (fkeyElementValue.compareTo("93") == 0) {
            dao.remove(entity);
            return null;
        }

        // The KV must already exist, so the KV table has to be imported first, as main does.
        KassenaerztlicheVereinigung kv = dao.findByUnique(KassenaerztlicheVereinigung.class, "code", fkeyElementValue);
        DebugUtil.ASSERT(kv != null);
        entity.setKassenaerztlicheVereinigung(kv);

        return entity;
    }


    public static void main(String[] args) {
        new BusinessTransaction() {
            @Override
            protected Object transactionContents() {
                BaseDAO dao = new BaseDAO(getEntityManager());
                // Imports the KV table first and removes KV code 74, then runs the Bezirksstellen
                // import, whose lookups need those KV rows.
                new SchluesseltabellenImporter("S_KBV_KV", "1.05", dao, KassenaerztlicheVereinigung.class).execute();
                dao.remove(dao.findByUnique(KassenaerztlicheVereinigung.class, "code", "74"));


                new BezirksstellenImporter(dao).execute();

                return null;
            }
        }.executeTransaction();
    }
}
