/*
 * Recomputes how often each ICD code occurs together with each OPS code on visible KVSchein
 * records and synchronises the ZuordnungIcdOps table with the result. generateStats counts the
 * pairs with one grouped JPQL query into IcdToOps values. generation matches these against the
 * stored mappings: it updates the counts of existing pairs, persists new pairs and removes stored
 * pairs that are no longer counted. main starts the run through Generator.execute.
 */
package com.dalmeto.medeye.dataimport;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.ZuordnungIcdOps;
import com.dalmeto.medeye.util.generation.Generator;

import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class IcdToOpsAnalyzer extends Generator {


    /**
     * Result row built by the JPQL constructor expression, whose nested-class name uses $; the
     * constructor's parameter types must match the selected columns, and count(*) delivers a Long.
     */
    protected static class IcdToOps {

        private String icd;
        private String ops;
        private Long count;


        public IcdToOps(String icd, String ops, Long count) {
            super();
            this.icd = icd;
            this.ops = ops;
            this.count = count;
        }
        public String getIcd() {
            return icd;
        }
        public String getOps() {
            return ops;
        }

        public Long getCount() {
            return count;
        }


        public ZuordnungIcdOps toEntity()
        {
            ZuordnungIcdOps result = new ZuordnungIcdOps();
            result.setIcdCode(icd);
            result.setOpsCode(ops);
            result.setCount(count);
            return result;
        }

        @Override
        public String toString() {
            return "ICD: " + icd + " OPS: " + ops + " COUNT: " + count;
        }

        /**
         * Compares the two codes only and ignores the count.
         */
        public boolean isSameZuordnung(ZuordnungIcdOps currentZuordnung) {
            return icd.equals(currentZuordnung.getIcdCode()) && ops.equals(currentZuordnung.getOpsCode());
        }



    }



    @Override
    protected void generation() {

        List<ZuordnungIcdOps> currentZuordnungen = new GenericDAO<ZuordnungIcdOps>(getEntityManager(), ZuordnungIcdOps.class).findAll();

        List<IcdToOps> result = generateStats(getEntityManager());

        // Each stored mapping is removed from currentZuordnungen once matched, so whatever is left
        // afterwards was not found in the new statistics. Example: stored (A,X) and (B,Y) with
        // stats (A,X,5) and (C,Z,2) give count 5 on (A,X), a new (C,Z) row and removal of (B,Y).
        nextStat: for (IcdToOps icdToOps : result) {
            Iterator<ZuordnungIcdOps> iterator = currentZuordnungen.iterator();
            while(iterator.hasNext()) {
                ZuordnungIcdOps currentZuordnung = iterator.next();

                if (icdToOps.isSameZuordnung(currentZuordnung))
                {
                    // existing mapping updated, nothing new to persist
                    currentZuordnung.setCount(icdToOps.getCount());
                    iterator.remove();
                    continue nextStat;
                }
            }
            ZuordnungIcdOps zuordnung = icdToOps.toEntity();
            persist(zuordnung);
        }

        for (ZuordnungIcdOps zuordnungIcdOps : currentZuordnungen) {
            getEntityManager().remove(zuordnungIcdOps);
        }
    }

    protected static List<IcdToOps> generateStats(EntityManager entityManager) {
        // count(*) counts joined rows, so one record with ICD A and two visible EBM services that
        // both carry OPS X adds 2 to the pair (A,X).
        String jpql = "SELECT new com.dalmeto.medeye.dataimport.IcdToOpsAnalyzer$IcdToOps(icd.code, ops.opsCode, count(*)) "
                + "FROM KVSchein schein "
                + "JOIN schein.quartalsdiagnosen qd "
                + "JOIN qd.icdKatalogEintrag icd "
                + "JOIN schein.ebmLeistungen ebm "
                + "JOIN ebm.zusatzangabenOPS zs "
                + "JOIN zs.katalogEintrag ops "
                + "WHERE schein.visible = true "
                + "AND qd.visible = true "
                + "AND ebm.visible = true "
                + "GROUP BY icd.code, ops.opsCode";


        TypedQuery<IcdToOps> query = entityManager.createQuery(jpql, IcdToOps.class);

        return query.getResultList();
    }

    public static void main(String[] args) {

        new IcdToOpsAnalyzer().execute();

    }

}
