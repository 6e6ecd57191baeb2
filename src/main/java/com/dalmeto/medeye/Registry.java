/*
 * Holds the process-wide singleton that hands out JPA EntityManagerFactory objects for the
 * persistence units "default" and "import". Each getter creates its factory on first call and then
 * returns the same object. cleanup closes both and resets them, so a later getter call builds a
 * fresh factory. Connection settings come from TomedoConfig, which is read once in the
 * constructor.
 */
package com.dalmeto.medeye;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Die Registry dient zur Verwaltung der Instanzen auf Server-Seite
 */
public class Registry {

    private final static Logger LOG = LoggerFactory.getLogger(Registry.class);

    /**
     * Created eagerly when the class loads. A failing TomedoConfig therefore surfaces on first use
     * of Registry as an ExceptionInInitializerError, which the RuntimeException catch in the
     * constructor does not log.
     */
    private final static Registry instance = new Registry();
    private EntityManagerFactory defaultFactory;
    private EntityManagerFactory importFactory;

    private TomedoConfig tomedoConfig;

    /**
     * The error is logged and rethrown, so a failed configuration still stops class
     * initialization.
     */
    private Registry() {
        try {
            tomedoConfig = TomedoConfig.instance();
        } catch (RuntimeException e) {
            LOG.error("Beim Initialisieren des Servers ist ein Fehler aufgetreten: ", e);
            throw e;
        }
    }

    public static Registry instance() {
        return instance;
    }

    /**
     * synchronized so that concurrent first calls create only one factory.
     */
    public synchronized EntityManagerFactory getEntityManagerFactory() {
        if (defaultFactory == null) {
            defaultFactory = createEntityManagerFactory("default");
        }

        return defaultFactory;
    }

    public synchronized EntityManagerFactory getImportFactory() {
        if (importFactory == null) {
            importFactory = createEntityManagerFactory("import");
        }

        return importFactory;
    }

    /**
     * Public and uncached: each call builds a new factory that the caller must close. The URL,
     * user and password from TomedoConfig are passed only when isConnectionUnconfigured() returns
     * true; otherwise the unit's own persistence settings apply.
     */
    public EntityManagerFactory createEntityManagerFactory(String unitName) {
        Map<String, String> properties = new HashMap<>();

        if (tomedoConfig.isConnectionUnconfigured()) {
            properties.put("hibernate.connection.url", tomedoConfig.getConnectionUrl());
            properties.put("hibernate.connection.username", tomedoConfig.getConnectionUsername());
            properties.put("hibernate.connection.password", tomedoConfig.getConnectionPassword());
        }

        return Persistence.createEntityManagerFactory(unitName, properties);
    }

    
    public synchronized void cleanup() {
        if (defaultFactory != null) {
            defaultFactory.close();
            defaultFactory = null;
        }

        if (importFactory != null) {
            importFactory.close();
            importFactory = null;
        }
    }

}
