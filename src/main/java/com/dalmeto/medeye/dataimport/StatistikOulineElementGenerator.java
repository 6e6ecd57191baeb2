/*
 * Synchronises StatistikOutlineElement rows with the fetch entries of an XML resource, run through
 * XMLImporterBase.execute. processDocumentRoot first flags every non-custom element as removed and
 * detaches non-custom children. It then creates or reactivates, for each fetch, the element with
 * the same zsIdent, sets its fields and re-attaches it to its parent. postImport then clears the
 * children of groups that no fetch reactivated, and flushes between the steps push the changes to
 * the database.
 */
package com.dalmeto.medeye.dataimport;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.OutlineViewElement;
import com.dalmeto.medeye.dataaccess.data.StatistikOutlineElement;
import com.dalmeto.medeye.rest.BusinessTransaction;

import java.util.Iterator;

import javax.persistence.EntityManager;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatistikOulineElementGenerator extends XMLImporterBase {

    private static final Logger LOG           = LoggerFactory.getLogger(StatistikOulineElementGenerator.class);

    private EntityManager       entityManager;

    public StatistikOulineElementGenerator(String filename, EntityManager entityManager) {
        super(filename, new BaseDAO(entityManager), Namespace.NO_NAMESPACE);
        this.entityManager = entityManager;
    }

    /**
     * The flush after praeImport writes the removed flags and detached children before any lookup
     * starts.
     */
    @Override
    protected void processDocumentRoot(Element rootElement) {
        praeImport();
        entityManager.flush();

        LOG.info("Start Update StatistikOutlineElement");

        for (Iterator<Element> iterator = rootElement.getChildren("fetch").iterator(); iterator.hasNext();) {
            Element element = iterator.next();
            importFetch(element, entityManager);
        }

        entityManager.flush();

        postImport();
    }

    /**
     * Non-custom elements are flagged rather than deleted, so a later fetch with the same zsIdent
     * reactivates the same row. Non-custom children are dropped from every element so that only
     * the parent links named in the file are rebuilt, and each child must be a
     * StatistikOutlineElement or the cast throws.
     */
    protected void praeImport() {

        for (StatistikOutlineElement e : dao.findAll(StatistikOutlineElement.class, false)) {

            if (!e.isIsCustom())
                e.setRemoved(true);

            for (Iterator<OutlineViewElement> iterator = e.getChildren().iterator(); iterator.hasNext();) {
                OutlineViewElement ove = iterator.next();
                if (!((StatistikOutlineElement) ove).isIsCustom()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Looks up by zsIdent first, so running the import again updates rows instead of duplicating
     * them.
     */
    protected void importFetch(Element fetch, EntityManager session) {

        Element zsident = requireChild(fetch, "zsIdent");
        Element name = requireChild(fetch, "name");
        Element isGroup = requireChild(fetch, "isGroup");
        Element isVisibleInGUI = requireChild(fetch, "visibleInGUI");
        Element parent = requireChild(fetch, "zsIdentParent");

        StatistikOutlineElement soe = dao.findByUnique(StatistikOutlineElement.class, "zsIdent", zsident.getValue());
        if (soe == null) {
            soe = new StatistikOutlineElement();
            soe.setZsIdent(zsident.getValue());
            persist(soe);

            // Flushes the new row so that later lookups by zsIdent find it, including those for a
            // child that names it as parent.
            entityManager.flush();
        }

        soe.setRemoved(false);
        // An imported element is always marked non-custom, even when its zsIdent matched a custom
        // one.
        soe.setIsCustom(false);
        soe.setSubentityType(StatistikOutlineElement.class.getSimpleName());
        soe.setName(name.getValue());
        // Only the text "1" counts as true; "0", "true" or empty give false.
        soe.setIsGroup("1".equalsIgnoreCase(isGroup.getValue()));
        soe.setVisibleInGUI("1".equalsIgnoreCase(isVisibleInGUI.getValue()));

        Element sqlQuery = fetch.getChild("sqlQuery");

        // Defaults to the empty string, so a missing sqlQuery clears any previous query.
        soe.setSqlQuery("");
        if (sqlQuery != null) {
            String sql = sqlQuery.getValue();
            if (sql != null) {
                soe.setSqlQuery(sql);
            }
        }
        // The parent is looked up in the database, so it must have been imported earlier in this
        // file or exist from a previous run; an empty zsIdentParent attaches no parent.
        if ((parent.getValue() != null) && (parent.getValue().length() > 0)) {
            StatistikOutlineElement p = dao.findByUnique(StatistikOutlineElement.class, "zsIdent", parent.getValue());
            if (p == null) {
                LOG.error("Gruppe {} wurde nicht definiert", parent.getValue());
            }
            else if (p != soe) {
                p.addChildren(soe);
            }
            else {
                LOG.error("StatistikOutlineElement (zsIdent = {} ) tried to establish parent-child-relationship with self. Prevented...", zsident.getValue());
            }
        }

        Element stdRequestFor = fetch.getChild("stdRequestFor");
        // Stored upper-cased, so "abc" becomes "ABC"; a missing or empty element stores the empty
        // string.
        if ((stdRequestFor != null) && (stdRequestFor.getValue() != null) && (stdRequestFor.getValue().length() > 0)) {
            soe.setStdRequestFor(stdRequestFor.getValue().toUpperCase());
        }
        else {
            soe.setStdRequestFor("");
        }
    }

    /**
     * Groups still flagged removed after all fetches get their children set to null.
     */
    protected void postImport() {
        for (StatistikOutlineElement e : dao.findAll(StatistikOutlineElement.class, false)) {
            if (e.isIsGroup()) {
                if ((e.isRemoved()))
                    e.setChildren(null);
            }
        }
    }

    public static void main(String[] args) {
        new BusinessTransaction() {
            @Override
            protected Object transactionContents() {
                new StatistikOulineElementGenerator("statistikSQL.xml", getEntityManager()).execute();
                return null;
            }
        }.executeTransaction();

        System.out.println("StatistikOutlineElement-Generator erfolgreich ausgef\u00fchrt");
    }

}
