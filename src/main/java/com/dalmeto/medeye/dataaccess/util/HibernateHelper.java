package com.dalmeto.medeye.dataaccess.util;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.hibernate.HibernateException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diese Klasse ist ein Singleton. Das Session-Management erfolgt über BusinessTransaction.
 */
public class HibernateHelper {

    private static final Logger LOG = LoggerFactory.getLogger(HibernateHelper.class);

    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static HibernateHelper singleton = new HibernateHelper();
    private EntityManagerFactory factory;

    private ThreadLocal<?> currentEntityManager = null;

    private HibernateHelper() {
    }

    /**
     * Nicht mehr verwenden: erzeugt falsche Tabellennamen.
     * 
     * @param args
     * @throws Exception
     */
    @Deprecated
    public static void main(final String[] args) throws Exception {
        // Always throws, so this entry point cannot be used to create tables.
        throw new UnsupportedOperationException(
                "Don't use this to create tables, since it will generate wrong table names.");
    }

    /**
     * Liefert DAS (einzige) HibernateHelper-Objekt.
     *
     * @return singleton
     */
    public static HibernateHelper getInstance() {
        return HibernateHelper.singleton;
    }

    /**
     * Nicht unterstützt.
     *
     * @return nie
     * @throws HibernateException
     */
    @Deprecated
    public synchronized EntityManagerFactory getFactory() throws HibernateException {
        // Always throws, so no factory is handed out from this class.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return "HibernateHelper";
    }

    /**
     * Nicht unterstützt, das Session-Management erfolgt über BusinessTransaction.
     *
     * @throws HibernateException
     */
    public synchronized void close() throws HibernateException {
        // Always throws. Sessions and entity managers are opened and closed by
        // BusinessTransaction, not here.
        throw new UnsupportedOperationException("Session management is handled by BusinessTransaction.java");
    }

    /**
     * Nicht unterstützt, das Session-Management erfolgt über BusinessTransaction.
     * 
     * @return nie
     */
    public EntityManager getEntityManager() {
    	// Always throws, like close and closeEntityManager.
    	throw new UnsupportedOperationException("Session management is handled by BusinessTransaction.java");
    }

    /**
     * Nicht unterstützt, das Session-Management erfolgt über BusinessTransaction.
     */
    public void closeEntityManager() {
    	throw new UnsupportedOperationException("Session management is handled by BusinessTransaction.java");
    }
}
