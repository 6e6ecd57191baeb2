/*
 * Gives access to the single SystemEinstellung row through the generic singleton lookup; the
 * override only delegates to the inherited findSingleton.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;

import javax.persistence.EntityManager;

public class SystemEinstellungDAO extends GenericSingletonDAO<SystemEinstellung> {
    
    public SystemEinstellungDAO(EntityManager entityManager) {
        super(entityManager, SystemEinstellung.class);
    }
    
    @Override
    public SystemEinstellung findSingleton() {
        return super.findSingleton();
    }
    
}
