/*
 * Stores named system settings as string values, one SystemEinstellungElement per bezeichner, read
 * with findEinstellung and written with setEinstellung.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.SystemEinstellungElement;

import javax.persistence.EntityManager;

public class SystemEinstellungElementDAO extends GenericSingletonDAO<SystemEinstellungElement> {

    public SystemEinstellungElementDAO(EntityManager entityManager) {
        super(entityManager, SystemEinstellungElement.class);
    }

    public String findEinstellung(String bezeichner) {
        final SystemEinstellungElement einstellung = findByUnique("bezeichner", bezeichner);
        return einstellung == null ? null : einstellung.getWert();
    }

    /**
     * Creates and persists the element when the name is new, then sets the value. The value is set
     * after persist, and the managed entity carries it to the database at flush.
     */
    public void setEinstellung(String bezeichner, String wert) {
        SystemEinstellungElement einstellung = findByUnique("bezeichner", bezeichner);
        if (einstellung == null) {
            einstellung = new SystemEinstellungElement();
            einstellung.setBezeichner(bezeichner);
            persist(einstellung);
        }
        einstellung.setWert(wert);
    }

}
