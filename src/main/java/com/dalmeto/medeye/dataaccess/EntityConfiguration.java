package com.dalmeto.medeye.dataaccess;

import com.dalmeto.medeye.Constants;

import java.util.HashMap;
import java.util.Map;

import org.reflections.Reflections;

/**
 * Kennt alle Entitaetsklassen des Pakets {@link Constants#ENTITY_PACKAGE}, gefunden per Reflections.
 */
public final class EntityConfiguration {

    private static Map<String, Class<? extends Entity>> entityClasses;

    private EntityConfiguration() {
    }

    /**
     * Sucht die Entitaetsklasse zum einfachen Klassennamen ohne Beachtung der Gross-/Kleinschreibung,
     * z.B. "LB820X" oder "EBMLEISTUNGSFEHLER".
     *
     * @return die Klasse oder null, wenn es keine gibt
     */
    public static synchronized Class<? extends Entity> findEntityClass(String name) {
        if (entityClasses == null) {
            entityClasses = new HashMap<>();
            for (Class<? extends Entity> clazz : new Reflections(Constants.ENTITY_PACKAGE).getSubTypesOf(Entity.class)) {
                entityClasses.put(clazz.getSimpleName().toUpperCase(), clazz);
            }
        }
        return entityClasses.get(name.toUpperCase());
    }
}
