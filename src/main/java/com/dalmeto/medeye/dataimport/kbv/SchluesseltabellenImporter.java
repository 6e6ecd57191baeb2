/*
 * Maps each key element of a KBV key table onto an entity of a given class. It writes the code
 * from V and bezeichnung from DN through reflective property writes. processDocumentRoot first
 * caches all stored entities by code and then passes every key element under keytab to
 * processKeyElement. Subclasses override processKeyElement and call super to get the created or
 * reused entity. The two constructors differ only in whether the file name includes a version.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.util.ClassUtil;

import java.util.HashMap;
import java.util.Map;

import org.jdom2.Element;

/**
 * Importiert Schlüsseltabellen.
 */
public class SchluesseltabellenImporter  extends KBVImporterBase
{
    private final Class<? extends Entity> entityClass;

    /**
     * Keyed by code.toString() so existing entities are updated instead of duplicated. New
     * entities are added here too, so a code that appears twice in one file reuses one entity.
     */
    private final Map<String, Entity> entityCache = new HashMap<>();

    /**
     * Erzwingt versionsspezifischen Dateinamen.
     */
    public SchluesseltabellenImporter(String name, String version, BaseDAO dao, Class<? extends Entity> entityClass)
    {
        super(name, version, dao);

        this.entityClass = entityClass;
    }

    /**
     * Versionsunspezifischer Dateiname (z.B.: "S_NVV_RV_MATERIAL")
     */
    public SchluesseltabellenImporter(String filename, BaseDAO dao, Class<? extends Entity> entityClass)
    {
        super(filename, dao);

        this.entityClass = entityClass;
    }

    @Override
    protected void processDocumentRoot(Element rootElement)
    {
        // Every stored entity needs a non-null code property. Its toString form is the lookup key,
        // so a numeric code 5 matches only V "5".
        for (Entity entity : dao.findAll(entityClass)) {
            final Object code = EntityHelper.readProperty(entity, "code");
            entityCache.put(code.toString(), entity);
        }

        final Element keytabElement = rootElement.getChild("keytab", namespace);
        // A missing keytab node aborts the import after the existing entities have been cached.
        if (keytabElement == null)
            throw new IllegalArgumentException(
                    "Unable to import Schluesseltabelle from file '" + resourceLocation.getPath() +
                    "': No 'keytab' node found for namespace " + namespace.getURI());

        // The index advances only when a key element yields an entity, so a key for which an
        // override returns null does not consume an index.
        int elementIndex = 0;

        for (Element keyElement : keytabElement.getChildren("key", namespace)) {
            final Entity entity = processKeyElement(keyElement, elementIndex);

            if (entity != null)
            {
                elementIndex++;
            }
        }
    }

    protected Entity processKeyElement(Element keyElement, int elementIndex)
    {
        final String code = requireCode(keyElement);
        final String bezeichnung = requireBezeichnung(keyElement);

        // Bestehenden Eintrag wiederverwenden
        Entity entity = entityCache.get(code);

        // A new entity is created and persisted with no code. It is cached immediately, and the
        // writes below set its code and name.
        if (entity == null)
        {
            entity = ClassUtil.createInstance(entityClass);
            persist(entity);
            entityCache.put(code, entity);
        }

        try {
            EntityHelper.writeProperty(entity, "code", code);
            EntityHelper.writeProperty(entity, "bezeichnung", bezeichnung);

            return entity;
        }
        catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Unable to import Schluesseltabelle into entity " +
                                               entityClass.getName() + ": Required setters not found or not accessible.");
        }
    }

    /**
     * The code comes from the V attribute, and this method can be overridden to read it from
     * elsewhere.
     */
    protected String requireCode(Element keyElement)
    {
        return requireAttribute(keyElement, "V");
    }

    /**
     * The display name comes from the DN attribute, and this method can be overridden like
     * requireCode.
     */
    protected String requireBezeichnung(Element keyElement)
    {
        return requireAttribute(keyElement, "DN");
    }
}
