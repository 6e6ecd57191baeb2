/*
 * Deprecated generator that fills GKV status rows from an XML key table on the classpath instead
 * of from hardcoded calls. Each key element becomes one row, with its DN attribute as description
 * and its V attribute as code, marked visible and numbered from 1 in document order.
 */
package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.data.GKVStatus;

import java.io.IOException;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

@Deprecated
public class GKVStatusGenerator extends Generator {

    @Override
    public void generation() {
        int listpos = 1;

        // Children are matched by this namespace, so key table elements without it are not found.
        // getChild returns null when the root has no matching keytab child, so the file must
        // contain one.
        Namespace EHD = Namespace.getNamespace("urn:ehd/001");

        try {
            SAXBuilder builder = new SAXBuilder();
            // The key table is read from the classpath. JDOM and IO errors are rethrown unchecked,
            // so the generator does not end normally without creating any GKVStatus rows.
            Document doc = builder.build(getClass().getClassLoader().getResourceAsStream("dataimport/S_AST_VERSICHERTENSTATUS_V1.00.xml"));

            Element keytabs = doc.getRootElement();
            Element keytab = keytabs.getChild("keytab", EHD);

            for (Element e : keytab.getChildren("key", EHD)) {
                createGKVStatus(listpos++, e.getAttributeValue("DN"), e.getAttributeValue("V"), true);
            }
            
        } catch (JDOMException e1) {
            throw new IllegalStateException("GKVStatus key table could not be parsed", e1);
        } catch (IOException e1) {
            throw new IllegalStateException("GKVStatus key table could not be read", e1);
        }
    }
    

    private GKVStatus createGKVStatus(int listenposition, String name, String nummer, boolean visible) {
        GKVStatus gkvStatus = new GKVStatus();
        gkvStatus.setListenposition(listenposition);
        gkvStatus.setBezeichnung(name);
        gkvStatus.setVisible(visible);
        gkvStatus.setCode(nummer);
        
        persist(gkvStatus);
        return gkvStatus;
    }
}
