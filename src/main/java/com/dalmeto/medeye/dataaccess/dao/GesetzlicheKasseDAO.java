/*
 * Finds a statutory fund by its ik value. A nine-character value is shortened before the named
 * query is run.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.GesetzlicheKasse;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class GesetzlicheKasseDAO extends GenericDAO<GesetzlicheKasse> {

    public GesetzlicheKasseDAO(EntityManager entityManager) {
        super(entityManager, GesetzlicheKasse.class);
    }
    
    public GesetzlicheKasse findForIk(String ik) {
    	TypedQuery<GesetzlicheKasse> query = getNamedQuery("GesetzlicheKasse.findForIk");
    	// For a nine-character ik, the first two characters are dropped. For example, "123456789"
    	// is bound as "3456789". Other lengths pass unchanged. A null ik throws
    	// NullPointerException here.
    	if(ik.length() == 9){
    		query.setParameter("ik", ik.substring(2, 9));
    	}else{
    		query.setParameter("ik", ik);
    	}
    	return getSingleResultOrNull(query);
    }
    
}
