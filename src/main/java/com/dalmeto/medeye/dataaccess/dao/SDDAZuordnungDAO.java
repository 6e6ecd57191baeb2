package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.Kostentraegergruppe;
import com.dalmeto.medeye.dataaccess.data.SDDAZuordnung;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class SDDAZuordnungDAO extends GenericDAO<SDDAZuordnung> {
    
    public SDDAZuordnungDAO(EntityManager entityManager) {
        super(entityManager, SDDAZuordnung.class);
    }
    
    public List<SDDAZuordnung> findForAnnahmestelle(Long annahmestelleIdent) {
        return super.findForRelation(annahmestelleIdent, "datenannahmestelle");
    }
    
    /**
     * Identifiziert die passende SDDA mit konfigurierter Datenannahmestelle für die Abrechnung.
     * 
     * @param indication  Name des booleschen Attributs der SDDAZuordnung, das gesetzt sein muss
     * @param kv          KV in welcher die Rechnung abgegeben werden soll
     * @param kostentraegergruppe   Kostentraegergruppe für die Rechnung
     **/
    public SDDAZuordnung findConfiguredSDDA(String indication, KassenaerztlicheVereinigung kv, Kostentraegergruppe kostentraegergruppe) {
        // kv and kostentraegergruppe are dereferenced, so they must be non-null. indication is
        // placed into the query text as sdda.<indication>, so it has to name a boolean attribute
        // of SDDAZuordnung. DISTINCT folds rows that the join over kostentraegergruppen repeats
        // for one SDDAZuordnung.
        final String jpqlString = new StringBuilder()
                .append("SELECT DISTINCT sdda FROM SDDAZuordnung sdda")
                .append(" JOIN sdda.kostentraegergruppen ktgr ")
                .append(" WHERE sdda.kassenaerztlicheVereinigung.ident = ")
                .append(kv.getIdent())
                .append(" AND ktgr.ident = ")
                .append(kostentraegergruppe.getIdent())
                .append(" AND sdda.konfigurierteDAS != null")
                .append(" AND sdda.")
                .append(indication)
                .append(" = TRUE")
                .toString();
        final TypedQuery<SDDAZuordnung> query = getEntityManager().createQuery(jpqlString, SDDAZuordnung.class);
        return getSingleResultOrNull(query);
    }
}
