package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.rest.BusinessTransaction;

import javax.persistence.EntityManager;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstrakte Basisklasse fuer Klassen, die Daten fuer die Datenbank generieren.
 */
public abstract class Generator {

    protected static final Logger LOG = LoggerFactory.getLogger(Generator.class);
    protected BaseDAO baseDAO;
    protected EntityManager entityManager;

    /**
     * Initialisiert die Transaktion und ruft die {@link #generation()}-Methode
     * auf. Wird in einem statischen Main ausgeführt und muss deshalb public
     * sein.
     */
    public void execute() {
        // The stop watch exists only when info logging is on. Its stop call below sits behind the
        // same check.
        StopWatch stopWatch = null;
        if (LOG.isInfoEnabled()) {
            LOG.info("Starte Generator '{}'", getClass().getName());
            stopWatch = new StopWatch();
            stopWatch.start();
        }

        new BusinessTransaction() {

            @Override
            protected Object transactionContents() {
                // The entity manager is set inside the transaction. Only from here does
                // getEntityManager() work for generation() and persist().
                Generator.this.entityManager = getEntityManager();
                Generator.this.baseDAO = new BaseDAO(Generator.this.entityManager);
                Generator.this.generation();
                
                return null;
            }
        }.executeTransaction();

        // Cleared after the transaction, so later persist() or getEntityManager() calls throw
        // IllegalStateException.
        entityManager = null;
        if (LOG.isInfoEnabled()) {
            stopWatch.stop();
            LOG.info("Generator '{}' nach {} ms beendet.", getClass().getName(), stopWatch.getTime());
        }
    }

    /**
     * Eigentliche Generierungs-Methode, ist innerhalb der Transaktion von
     * {@link #execute()} aufgerufen.
     */
    protected abstract void generation();

    /**
     * Einfache Hilfsmethode zur Persistierung von Entitäten (+Logging).
     */
    protected void persist(Object... objects) {
        // Objects are persisted in argument order. No arguments means nothing happens.
        EntityManager entityManager = getEntityManager();
        for (Object object : objects) {
            entityManager.persist(object);
            LOG.debug("Persisting {}: {}", object.getClass().getSimpleName(), object);
        }
    }

    /**
     * Precondition: only callable while execute() is running generation().
     */
    protected EntityManager getEntityManager() {
        if (entityManager == null) {
            throw new IllegalStateException("Can only access entityManager while Generator is executed.");
        }
        return entityManager;
    }
    
    protected boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
