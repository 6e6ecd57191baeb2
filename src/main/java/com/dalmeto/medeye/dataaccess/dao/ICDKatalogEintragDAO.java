/*
 * Looks up ICD catalogue entries by house catalogue name through one named query.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.ICDKatalogEintrag;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class ICDKatalogEintragDAO extends GenericDAO<ICDKatalogEintrag> {

    public ICDKatalogEintragDAO(EntityManager entityManager) {
        super(entityManager, ICDKatalogEintrag.class);
    }

    /**
     * Delegates to getSingleResultOrNull, so a name matching several entries goes through that
     * helper's handling.
     */
    public ICDKatalogEintrag findForHauskatalogName (String name) {
        TypedQuery<ICDKatalogEintrag> query = getNamedQuery("ICDKatalogEintrag.findForHauskatalogName");
        query.setParameter("name", name);

        return getSingleResultOrNull(query);
    }
}
