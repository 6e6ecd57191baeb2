/*
 * Adds varargs property lookups for Hausarzt that forward to the inherited BaseDAO finders.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Hausarzt;

import java.util.List;

import javax.persistence.EntityManager;

public class HausarztDAO extends GenericDAO<Hausarzt> {

    public HausarztDAO(EntityManager entityManager) {
        super(entityManager, Hausarzt.class);
    }

    /**
     * A call with exactly two strings resolves to GenericDAO.findBy(String, String), not to this
     * method, because Java prefers non-varargs overloads. The same holds for findByUnique.
     */
    public List<Hausarzt> findBy(String... properties){
        return super.findBy(Hausarzt.class, properties);
    }

    public Hausarzt findByUnique(String... properties){
        return super.findByUnique(Hausarzt.class, properties);
    }
}
