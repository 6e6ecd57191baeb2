/*
 * Retrieves KV certificates by patient, quarter, card data, billing run or diagnosis.
 * Quarter-based queries always bind the quarter number and year as two separate parameters taken
 * from a Quartal. findForAbrechnung picks one of two named queries depending on whether a
 * Betriebsstaette is set, and findForValidation reuses the query without it, adding paging.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Abrechnung;
import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.util.Args;
import com.dalmeto.medeye.util.Quartal;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class KVScheinDAO extends GenericDAO<KVSchein> {

    public KVScheinDAO (EntityManager entityManager) {
        super(entityManager, KVSchein.class);
    }

    public List<KVSchein>  findForPatientAndQuartal (Long patientId, Quartal quartal) {

        TypedQuery<KVSchein> query = getNamedQuery("KVSchein.findForPatientAndQuartal");
        query.setParameter("patientId", patientId);

        query.setParameter("quartal", quartal.getQuartal()).setParameter("jahr", quartal.getJahr());

        return query.getResultList();
    }

    /**
     * Calls BaseDAO's findForRelation with the class given explicitly, walking the "kartendaten"
     * association from the given id.
     */
    public List<KVSchein> findForKartendaten(Long kartendatenIdent) {
        return findForRelation(KVSchein.class, kartendatenIdent, "kartendaten");
    }

    /**
     * Same binding as findForPatientAndQuartal; the "up to" meaning comes from the named query.
     */
    public List<KVSchein> findForPatientUptoQuartal (Long patientId, Quartal bisQuartal) {

        TypedQuery<KVSchein> query = getNamedQuery("KVSchein.findForPatientUptoQuartal");
        query.setParameter("patientId", patientId);

        query.setParameter("quartal", bisQuartal.getQuartal()).setParameter("jahr", bisQuartal.getJahr());

        return query.getResultList();
    }


    /**
     * findForQuartal
     * @param quartal
     * @return list of KV scheins in the given quartal
     */
    public List<KVSchein> findForQuartal(Quartal quartal) {
    	TypedQuery<KVSchein> query = getNamedQuery("KVSchein.findForQuartal");
    	query.setParameter("quartal", quartal.getQuartal())
    	     .setParameter("jahr",    quartal.getJahr());
        return query.getResultList();
    }

    /**
     * findForAbrechnung
     * @param abrechnung not null
     * @return list of KV scheins that are a) in the abrechnung's quartal
     *                                     and
     *                                     b) fit the abrechnung's betriebsstaette, if it has one
     */
    public List<KVSchein> findForAbrechnung(Abrechnung abrechnung) {
    	Args.checkNotNull(abrechnung);
    	Args.checkNotNull(abrechnung.getQuartal());
        Quartal  quartal = Quartal.create(abrechnung.getQuartal());
        Betriebsstaette betriebsstaette = abrechnung.getBetriebsstaette();
        TypedQuery<KVSchein> query;
        // The betriebsstaette parameter exists only in the second named query. Binding it on the
        // first one would fail, so it is set inside this branch.
        if (betriebsstaette == null) {
            query = getNamedQuery("KVSchein.findForAbrechnung");
        } else {
            query = getNamedQuery("KVSchein.findForAbrechnungWithBetriebsstaette");
            query.setParameter("betriebsstaette", betriebsstaette);
        }
        // Both queries take quartal and jahr, so these are bound after the branch for either
        // choice.
        query .setParameter("quartal", quartal.getQuartal())
              .setParameter("jahr",    quartal.getJahr());
        return query.getResultList();
    }

    /**
     * findForValidation
     * like {@link #findForAbrechnung(Abrechnung)} without betriebsstaette, but with slices
     * @param quartal
     * @param limit
     * @param offset
     * @return list of KV scheins that are in the given quartal
     */
    public List<KVSchein> findForValidation(Quartal quartal, int limit, int offset) {
    	Args.checkNotNull(quartal);
        TypedQuery<KVSchein> query = getNamedQuery("KVSchein.findForAbrechnung");
        query .setParameter("quartal", quartal.getQuartal())
              .setParameter("jahr",    quartal.getJahr());
        // Offset is zero-based. With limit 100 and offset 200, rows 200 to 299 of the result are
        // returned.
        query.setFirstResult(offset);
        query.setMaxResults(limit);
        return query .getResultList();
    }

    /**
     * Goes through GenericDAO, which supplies KVSchein.class, and follows the "quartalsdiagnosen"
     * association.
     */
    public KVSchein findForDiagnose(Long ident) {
        return super.findForRelationUnique(ident, "quartalsdiagnosen");
    }
}
