/*
 * Imports a classification catalog, given as a JDOM document with Modifier, ModifierClass and
 * Class elements, into the database through two GenericDAO instances that share one EntityManager.
 * importDocument first runs importLokalisationen, which persists an OPSLokalisation for each
 * modifier subclass and indexes them by group and code in lokalisationenMap. It then walks the
 * Class elements in document order and persists one OPSKatalogEintrag per class. Each entry is
 * linked to its SuperClass through opsMap, and for each localisation that applies to it an extra
 * entry is persisted whose code and label combine both. main and importSampleDocument parse a
 * bundled XML resource and run the import inside a BusinessTransaction.
 */
package com.dalmeto.medeye.dataimport;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.OPSKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.OPSLokalisation;
import com.dalmeto.medeye.dataimport.kbv.LaendercodeImporter;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.FileUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.persistence.EntityManager;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OPSCodeImporterCLAML {
    private static final Logger LOG          = LoggerFactory.getLogger(OPSCodeImporterCLAML.class);
    protected EntityManager     session;
    protected Document          document;

    /**
     * Both DAOs are built on the given EntityManager, so every persist of one import goes through
     * the same persistence context; the document is only read.
     */
    public OPSCodeImporterCLAML(Document document, EntityManager session) {
        this.document = document;
        this.session = session;
        opsDAO = new GenericDAO<OPSKatalogEintrag>(session, OPSKatalogEintrag.class);
        lokalisationDAO = new GenericDAO<OPSLokalisation>(session, OPSLokalisation.class);
    }
    
    /**
     * Localisations must be loaded first because readModificatorsOfOPSCode looks them up in
     * lokalisationenMap.
     */
    public void importDocument() {
        importLokalisationen();
        int progress = 1;
        // Only direct Class children of the root are read, in document order; a class's SuperClass
        // must appear earlier, since opsMap holds only classes already processed.
        for (Element classElement : document.getRootElement().getChildren("Class")) {
            LOG.debug("Importiere Zeile " + progress + " OPSCodeImporter");
            progress++;
            OPSKatalogEintrag opsKatalogEintrag = new OPSKatalogEintrag();
            // A Class without a kind attribute makes getAttributeValue return null and compareTo
            // throw a NullPointerException; any kind other than "block" leaves istBlock unset.
            if (classElement.getAttributeValue("kind").compareTo("block") == 0)
                opsKatalogEintrag.setIstBlock(true);
            // getValue concatenates the text of Label and all its descendants; a Class without
            // Rubric or Label throws a NullPointerException here.
            opsKatalogEintrag.setBezeichnung(classElement.getChild("Rubric").getChild("Label").getValue());
            opsKatalogEintrag.setOpsCode(classElement.getAttributeValue("code"));
            // A repeated code replaces the earlier map entry, so later children link to the most
            // recent entry with that code.
            opsMap.put(opsKatalogEintrag.getOpsCode(), opsKatalogEintrag);
            // Derived modifier entries are persisted inside this call, before the class entry
            // itself.
            readModificatorsOfOPSCode(classElement, opsKatalogEintrag);
            Element vaterOPSCodeElement = classElement.getChild("SuperClass");
            if (vaterOPSCodeElement != null) {
                OPSKatalogEintrag vater = opsMap.get(vaterOPSCodeElement.getAttributeValue("code"));
                // Checked only with assertions enabled; otherwise a missing parent fails with a
                // NullPointerException on the next line.
                assert vater != null;
                vater.addUnterOPSCodes(opsKatalogEintrag);
            }
            opsDAO.persist(opsKatalogEintrag);
        }
    }

    /**
     * With all="true", every localisation of the group named by ModifiedBy's code applies;
     * otherwise only the codes listed as ValidModifierClass children apply. A class without
     * ModifiedBy gets none, and the group must already have been loaded by importLokalisationen.
     */
    private void readModificatorsOfOPSCode(Element classElement, OPSKatalogEintrag opsKatalogEintrag) {
        Element modifiedElement = classElement.getChild("ModifiedBy");
        if (modifiedElement != null) {

            if (modifiedElement.getAttributeValue("all") != null &&
                modifiedElement.getAttributeValue("all").compareTo("true") == 0) {
                Map<String, OPSLokalisation> lokalisationen = lokalisationenMap.get(modifiedElement.getAttributeValue("code"));
                // Iteration follows TreeMap key order, so the derived entries are persisted sorted
                // by localisation code.
                for (OPSLokalisation lokalisation: lokalisationen.values())
                    addModifierToOPSCode(opsKatalogEintrag, lokalisation);
            }
            else {
                List<Element> lokalisationenElemente = modifiedElement.getChildren("ValidModifierClass");
                for (Element lokalisationElement : lokalisationenElemente) {
                    Map<String, OPSLokalisation> modifierMap = lokalisationenMap.get(modifiedElement.getAttributeValue("code"));
                    assert modifierMap != null;
                    OPSLokalisation lokalisation = modifierMap.get(lokalisationElement.getAttributeValue("code"));
                    assert lokalisation != null;
                addModifierToOPSCode(opsKatalogEintrag, lokalisation);
                }
            }
        }
    }

    /**
     * Records the localisation on the source entry and persists a separate derived entry. For
     * example, code "X.1" labelled "B" with localisation code "a" labelled "L" gives code "X.1a"
     * labelled "B (L)". The derived entry is neither put into opsMap nor added as a child of the
     * source entry.
     */
    protected void addModifierToOPSCode(OPSKatalogEintrag opsCode, OPSLokalisation lokalisation) {
        opsCode.addMoeglicheLokalisationen(lokalisation);
        OPSKatalogEintrag katalog = new OPSKatalogEintrag();
		StringBuilder sb = new StringBuilder();
		sb.append(opsCode.getBezeichnung());
		sb.append(" (");
		sb.append(lokalisation.getBezeichnung());
		sb.append(")");
        katalog.setBezeichnung(sb.toString());
        katalog.setIstBlock(false);
        // Requires a dot in one of the two codes; checked only with assertions enabled.
        assert opsCode.getOpsCode().contains(".") || lokalisation.getCode().contains(".");
        katalog.setOpsCode(opsCode.getOpsCode() + lokalisation.getCode());
        opsDAO.persist(katalog);
    }

    /**
     * Maps the code of each Modifier group to its localisations keyed by code; filled by
     * importLokalisationen and read while classes are imported.
     */
    protected Map<String, Map<String, OPSLokalisation>> lokalisationenMap = new TreeMap<String, Map<String, OPSLokalisation>>();
    /**
     * Holds the classes processed so far, keyed by code, and is used to resolve SuperClass
     * references.
     */
    protected Map<String, OPSKatalogEintrag>                   opsMap                = new TreeMap<String, OPSKatalogEintrag>();
    protected GenericDAO<OPSKatalogEintrag>                    opsDAO;
    protected GenericDAO<OPSLokalisation>                      lokalisationDAO;

    /**
     * Runs two passes. Modifier elements create the localisations of each group; then
     * ModifierClass elements label them and may add further localisations to the same group, which
     * a later ModifierClass can label in turn.
     */
    protected void importLokalisationen() {

        for (Element modifierElement : document.getRootElement().getChildren("Modifier")) {
            Map<String, OPSLokalisation> codeMap = new TreeMap<String, OPSLokalisation>();
            for (Element subClassElement : modifierElement.getChildren("SubClass")) {
                OPSLokalisation lokalisation = new OPSLokalisation();
                lokalisation.setCode(subClassElement.getAttributeValue("code"));
                lokalisation.setGruppe(modifierElement.getAttributeValue("code"));
                // Persisted before it has a label; the label comes in the second pass from a
                // ModifierClass with the same group and code, if there is one.
                lokalisationDAO.persist(lokalisation);
                codeMap.put(lokalisation.getCode(), lokalisation);
            }
            lokalisationenMap.put(modifierElement.getAttributeValue("code"), codeMap);
        }

        for (Element modifierClassElement : document.getRootElement().getChildren("ModifierClass")) {
            String code = modifierClassElement.getAttributeValue("code");
            String modifier = modifierClassElement.getAttributeValue("modifier");
            // The group named by modifier must already be in the map, else get on the null group
            // throws; the code must be in that group for the assert to hold.
            OPSLokalisation lokalisation = lokalisationenMap.get(modifier).get(code);
            assert lokalisation != null;
            Element temp = modifierClassElement.getChild("Rubric");
            assert temp != null;
            temp = temp.getChild("Label");
            assert temp != null;
            // getText takes only the Label's own text, not text nested in child elements.
            lokalisation.setBezeichnung(temp.getText());
            List<Element> subClassElemente = modifierClassElement.getChildren("SubClass");
            Map<String, OPSLokalisation> codeMap = lokalisationenMap.get(modifierClassElement.getAttributeValue("modifier"));
            assert codeMap != null;
            for (Element subClassElement : subClassElemente) {
                OPSLokalisation unterLokalisation = new OPSLokalisation();
                unterLokalisation.setCode(subClassElement.getAttributeValue("code"));
                unterLokalisation.setGruppe(modifierClassElement.getAttributeValue("modifier"));
                lokalisationDAO.persist(unterLokalisation);
                // A code already present in the group replaces the map entry.
                codeMap.put(unterLokalisation.getCode(), unterLokalisation);
            }
        }
    }

    /**
     * Runs the sample import in one BusinessTransaction whose entity manager serves as the import
     * session.
     */
    public static void main(String[] args) {
        BusinessTransaction bt = new BusinessTransaction() {
            @Override
            protected Object transactionContents() {
                try {
                    // Exceptions are printed here and rethrown out of transactionContents.
                    OPSCodeImporterCLAML.importSampleDocument(getEntityManager());
                }
                catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
                return null;
            }
        };
        bt.executeTransaction();
    }

    public static void importSampleDocument(EntityManager entityManager) {
        try {
            SAXBuilder builder = new SAXBuilder();
            // Parses the bundled classpath resource; any parse or import exception is rethrown
            // wrapped in a RuntimeException.
            Document sampleDocument = builder.build(FileUtil.getResourceAsStream("ops2011syst_claml_20101021.xml"));
            new OPSCodeImporterCLAML(sampleDocument, entityManager).importDocument();
        }
        catch (Exception e) {
           throw new RuntimeException(e);
        }
    }
}
