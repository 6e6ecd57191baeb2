package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.TerminkalenderTag;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TerminkalenderTagDAO extends GenericDAO<TerminkalenderTag> {

    private static final Logger LOG = LoggerFactory.getLogger(TerminkalenderTagDAO.class);

    public TerminkalenderTagDAO(EntityManager entityManager) {
        super(entityManager, TerminkalenderTag.class);
    }

    /**
     * Lädt den Eintrag des Kalenders für einen bestimmten Tag.
     * 
     * @param kalenderIdent
     *            Ident eines Kalenders
     * @param day
     *            Tag
     * @return gefundener Eintrag des Kalenders oder null
     */
    public TerminkalenderTag findForKalenderAndDay(Long kalenderIdent, DateTime day) {
        final TypedQuery<TerminkalenderTag> query = getNamedQuery("TerminkalenderTag.findForKalenderAndTag");
        query.setParameter("kalenderIdent", kalenderIdent);
        // The bounds are the start of the day and the start of the next day, so daylight saving
        // days with 23 or 25 hours are covered fully.
        query.setParameter("start", day.withTimeAtStartOfDay().toDate());
        query.setParameter("end", day.plusDays(1).withTimeAtStartOfDay().toDate());
        return getSingleResultOrNull(query);
    }

    /**
     * Lädt alle Einträge der angegebenen Kalender für ein Zeitintervall sowie die über die zweite Abfrage
     * zugehörigen weiteren Einträge.
     * 
     * @param start
     *            Beginn des Zeitintervalls
     * @param end
     *            Ende des Zeitintervalls
     * @param kalenderIdents
     *            Die Idents der zu durchsuchenden Kalender
     * @param ignoreIdents
     *            Idents der Terminkalendertage, die nicht geliefert werden sollen; die Liste wird um die gefundenen ergänzt
     * @return Liste der gefundenen Terminkalendertage
     */
    public List<TerminkalenderTag> findForKalenderAndDateRange(DateTime start, DateTime end,
            List<Long> kalenderIdents, List<Long> ignoreIdents) {
        // Answers without a query, so an empty list is never bound to the kalenderIdents
        // parameter.
        if(kalenderIdents.isEmpty()) {
            LOG.warn("Keine Kalender angegeben, in denen gesucht werden kann. Überspringe Anfrage.");
            return new ArrayList<>();
        }
        // -1 keeps the ignoreIdents parameter non-empty, so it must never be a real ident. The
        // caller's list is changed here and below, so it must be mutable.
        if(ignoreIdents.isEmpty()) {
            ignoreIdents.add(-1L);
        }
        final TypedQuery<TerminkalenderTag> query1 = getNamedQuery("TerminkalenderTag.findForTagAndKalender1");
        query1.setParameter("start", start.toDate());
        query1.setParameter("end", end.toDate());
        query1.setParameter("kalenderIdents", kalenderIdents);
        query1.setParameter("ignoreIdents", ignoreIdents);
        final List<TerminkalenderTag> result = query1.getResultList();
        // Returning early also keeps tktIdents from being empty in the second query.
        if(result.isEmpty()) {
            return result;
        }
        final List<Long> tktIdents = new ArrayList<>(result.size());
        for(TerminkalenderTag terminkalenderTag : result) {
            tktIdents.add(terminkalenderTag.getIdent());
            // Adding the found idents keeps the second query from returning them again and tells
            // the caller which tags it already has.
            ignoreIdents.add(terminkalenderTag.getIdent());
        }
        final TypedQuery<TerminkalenderTag> query2 = getNamedQuery("TerminkalenderTag.findForTagAndKalender2");
        query2.setParameter("tktIdents", tktIdents);
        query2.setParameter("ignoreIdents", ignoreIdents);
        result.addAll(query2.getResultList());
        return result;
    }
    
}
