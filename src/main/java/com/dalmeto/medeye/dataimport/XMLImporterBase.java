/*
 * Serves as the base for importers that parse an XML resource from a fixed classpath directory and
 * write entities through a BaseDAO. The constructor resolves the resource and fails at once if it
 * is missing. execute parses the resource, hands the root element to the subclass's
 * processDocumentRoot and logs the time the whole run took. Helper methods build lookup maps over
 * all stored entities of a class and read code-keyed table entries through a cache.
 */
package com.dalmeto.medeye.dataimport;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataimport.kbv.XMLParser;
import com.dalmeto.medeye.util.FileUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.StopWatch;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class XMLImporterBase extends XMLParser {

    private static final Logger  LOG                 = LoggerFactory.getLogger(XMLImporterBase.class);

    private static final String  RESOURCE_DIRECTORY  = "com/dalmeto/medeye/dataimport/";

    protected final URL          resourceLocation;

    protected final BaseDAO      dao;

    /**
     * Builds the file name from name and version via createFilename.
     */
    public XMLImporterBase(String name, String version, BaseDAO dao, Namespace namespace) {
        this(createFilename(name, version), dao, namespace);
    }

    public XMLImporterBase(String filename, BaseDAO dao, Namespace namespace) {
        super(namespace);

        this.dao = dao;

        // The file name is resolved relative to RESOURCE_DIRECTORY on the classpath.
        resourceLocation = FileUtil.getResourceURL(RESOURCE_DIRECTORY + filename);

        if (resourceLocation == null) {
            throw new IllegalArgumentException("Unable to import Schluesseltabelle " + filename + ": Resource file not found. Make sure it's located under '" + RESOURCE_DIRECTORY + "'.");
        }
    }

    /**
     * Narrows the return type so calls can be chained on this class.
     */
    @Override
    public XMLImporterBase setNamespace(Namespace namespace) {
        super.setNamespace(namespace);
        return this;
    }

    /**
     * Maps each stored entity of the class by the value of keyAttribute. A value seen twice,
     * including two nulls, throws IllegalArgumentException, so the attribute must be unique across
     * all rows.
     */
    protected <T extends Entity> Map<Object, T> createCacheMap(Class<T> entityClass, String keyAttribute) {
        Map<Object, T> result = new HashMap<>();

        List<T> list = dao.findAll(entityClass);

        for (T entity : list) {
            Object key = EntityHelper.readProperty(entity, keyAttribute);

            T previous = result.put(key, entity);
            if (previous != null) {
                throw new IllegalArgumentException("Attribut " + keyAttribute + " ist nicht eindeutig f\u00fcr Klasse " + entityClass.getSimpleName() + ". Eintrag " + key + " kommt mehrfach vor.");
            }
        }
        return result;
    }

    /**
     * The logged time covers both parsing and subclass processing.
     */
    public void execute() {
        StopWatch sw = new StopWatch();
        sw.start();

        LOG.info("Starting Import of {}", resourceLocation.getPath());

        Document document = parseDocument(resourceLocation);

        Element rootElement = document.getRootElement();

        processDocumentRoot(rootElement);

        sw.stop();
        LOG.info("Finished Import after {} ms", sw.getTime());
    }

    protected abstract void processDocumentRoot(Element rootElement);

    protected void persist(Entity entity) {
        dao.persist(entity);
    }

    protected Entity merge(Entity entity) {
        return dao.merge(entity);
    }

    /**
     * The cache key joins the class's simple name and the code, so class Land with code "D" gives
     * "LandD" and codes from different tables do not collide; on a cache miss the entity is loaded
     * by its code property and stored.
     */
    protected <V> V readFromSchluesseltabelle(String code, Class<V> entityClass) {
        String key = entityClass.getSimpleName() + code;

        V result = (V) fromCache(key);

        if (result == null) {
            result = dao.findByUnique(entityClass, "code", code);
            toCache(key, result);
        }
        return result;
    }

    /**
     * A version without a dot gets ".00" appended: ("tab", "2") gives "tab_V2.00.xml", while
     * ("tab", "2.01") gives "tab_V2.01.xml".
     */
    private static String createFilename(String name, String version) {
        if (version.indexOf('.') < 0) {
            version += ".00";
        }
        return name + "_V" + version + ".xml";
    }
}
