package com.dalmeto.medeye.dataaccess.util;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.id.SequenceGenerator;
import org.hibernate.jdbc.Work;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Erzeugt Ids als Sequence, kann aber über {@link #setNextId(Class, Long)} und {@link #setNextSequenceValue(Session, Class, Long)} überschrieben werden.
 * Bitte beachten, dass über Setzen willkürlicher Werte Konflikte entstehen können!
 */
public class CustomIdGenerator extends SequenceGenerator {

    private static final Logger LOG = LoggerFactory.getLogger(CustomIdGenerator.class);

    // Map mit zu verwendenden Ids differenziert nach Klassen
    private static ThreadLocal<Map<Class<?>, Long>> nextIdMap = new ThreadLocal<Map<Class<?>, Long>>() {
        @Override
        protected Map<Class<?>, Long> initialValue() {
            // Each thread gets its own map, so an id set via setNextId is seen only by generate
            // calls on the same thread.
            return Collections.synchronizedMap(new HashMap<Class<?>, Long>());
        }
    };

    /**
     * Gibt das nächste zu verwendende Id zurück, wird kein überschriebenes Id in Bezug auf die übergebene Klasse gefunden wird die Sequence verwendet.
     */
    @Override
    public Serializable generate(final SessionImplementor session, final Object entity) {
        // Looked up by the exact runtime class, so an entry for a superclass does not match a
        // subclass entity.
        Long id = nextIdMap.get().get(entity.getClass());
        if (id != null) {
            // Wenn vorhanden wird das Id in der Map entfernt und der Sequence-Wert entsprechend gesetzt
            nextIdMap.get().remove(entity.getClass());
            try {
                // Moves the sequence past the custom id. For example, custom id 500 makes the next
                // generated id 501.
                callSetval(session.connection(), entity.getClass(), id + 1L);
            } catch (SQLException e) {
                // On failure only a warning is logged, and the custom id is still used.
                LOG.warn("Could not adjust the sequence for class " + entity.getClass(), e);
            }

            LOG.debug("Using custom ID " + id + " for class " + entity.getClass());
            return id;
        }
        return super.generate(session, entity);
    }

    /**
     * Setzt das nächste Id, das für die übergebene Klasse verwendet werden soll.
     * 
     * @param clazz
     * @param id
     */
    public static void setNextId(final Class<?> clazz, final Long id) {
        if (clazz == null || id == null) {
            throw new IllegalArgumentException("Neither class nor id argument may be null!");
        }

        LOG.debug("Setting custom ID " + id + " for class " + clazz);
        // Replaces any pending id for this class. The next generate call for that class removes
        // the entry.
        nextIdMap.get().put(clazz, id);
    }

    /**
     * Setzt den Next-Value für die Sequenz der übergebenen Klasse.
     * 
     * @param session
     * @param clazz
     * @param value
     */
    public static void setNextSequenceValue(final Session session, final Class<?> clazz, final Long value) {
        session.doWork(new Work() {
            @Override
            public void execute(final Connection connection) throws SQLException {
                callSetval(connection, clazz, value);
            }
        });

    }

    private static void callSetval(final Connection connection, Class<?> clazz, final Long value) throws SQLException {
        Statement stat = connection.createStatement();
        try {

        // Die Sequenz gehört zur obersten Oberklasse im selben Paket
        while (clazz.getSuperclass() != null && clazz.getSuperclass().getPackage().equals(clazz.getPackage())) {
            clazz = clazz.getSuperclass();
        }
        // The class walk stops at the highest superclass in the same package, so Create, Delete
        // and Update all use Change_SEQ.
        String sequence = clazz.getSimpleName() + "_SEQ";
        // With 'false', PostgreSQL's setval makes the next nextval return value itself, not value
        // + 1.
        stat.execute(String.format("SELECT setval('%s', '%d', 'false')", sequence, value));
        } finally {
            stat.close();
        }
    }

}
