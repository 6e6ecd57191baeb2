/*
 * Looks up billing catalogue entries in the shared GenericDAO/BaseDAO style, one lookup per named
 * query. Two lookups bind only "code", and three bind "code" plus a "date" parameter. Each method
 * builds its query directly from the entity manager, which is equivalent to getNamedQuery, then
 * hands the query to getSingleResultOrNull. The query text lives with the entity, so changing
 * which rows match means editing the named query, not this class.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.GOAEKatalogEintrag;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class GOAEKatalogEintragDAO extends GenericDAO<GOAEKatalogEintrag> {

    public GOAEKatalogEintragDAO (EntityManager entityManager) {
        super(entityManager, GOAEKatalogEintrag.class);
    }

    /**
     * Binds only the code; any date or validity filtering is left to the named query itself.
     */
    public GOAEKatalogEintrag findForPrivatRechnungUnique(String code) {

        TypedQuery<GOAEKatalogEintrag> query = getEntityManager()
                .createNamedQuery("GOAEKatalogEintrag.findforPrivatRechnung", GOAEKatalogEintrag.class);
        query.setParameter("code", code);

        return getSingleResultOrNull(query);
    }

    public GOAEKatalogEintrag findForBGRechnungUnique(String code) {

        TypedQuery<GOAEKatalogEintrag> query = getEntityManager()
                .createNamedQuery("GOAEKatalogEintrag.findforBGRechnung", GOAEKatalogEintrag.class);
        query.setParameter("code", code);

        return getSingleResultOrNull(query);
    }
    
    /**
     * The same date value is passed straight through. Whether it must fall inside a validity range
     * is decided by the named query.
     */
    public GOAEKatalogEintrag findGOAEKatalogEintragForDate(String code, Date date) {
        TypedQuery<GOAEKatalogEintrag> query = getEntityManager()
                .createNamedQuery("GOAEKatalogEintrag.findGOAEKatalogEintragForDate", GOAEKatalogEintrag.class);
        query.setParameter("code", code);
        query.setParameter("date", date);

        return getSingleResultOrNull(query);
    }

    public GOAEKatalogEintrag findUVGOAEKatalogEintragForDate(String code, Date date) {
        TypedQuery<GOAEKatalogEintrag> query = getEntityManager()
                .createNamedQuery("GOAEKatalogEintrag.findUVGOAEKatalogEintragForDate", GOAEKatalogEintrag.class);
        query.setParameter("code", code);
        query.setParameter("date", date);

        return getSingleResultOrNull(query);
    }

    /**
     * Follows the same code-and-date pattern as the two lookups above, against its own named
     * query.
     */
    public GOAEKatalogEintrag findSachleistungKrankenhausKatalogEintragForDate(String code, Date date) {
        TypedQuery<GOAEKatalogEintrag> query = getEntityManager()
        .createNamedQuery("GOAEKatalogEintrag.findSachleistungKrankenhausKatalogEintragForDate", GOAEKatalogEintrag.class);
        query.setParameter("code", code);
        query.setParameter("date", date);

        return getSingleResultOrNull(query);
    }
}
