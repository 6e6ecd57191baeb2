package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Kalender;
import com.dalmeto.medeye.dataaccess.data.Termin;
import com.dalmeto.medeye.dataaccess.data.TerminkalenderTag;
import com.dalmeto.medeye.rest.revision.RevisionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.joda.time.DateTime;

/**
 * DAO for Termin and for repeat series, which are chained forward through serveronlyNext. Revision
 * entries for updates go through the RevisionHelper that is passed in.
 */
public class TerminDAO extends GenericDAO<Termin> {

    public TerminDAO(EntityManager entityManager) {
        super(entityManager, Termin.class);
    }
    
    /**
     * Takes the calendar day from date and the clock time from time. Milliseconds are dropped, and
     * the result is in the default time zone.
     */
    private DateTime combineDateAndTime(DateTime date, DateTime time) {
        return new DateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(),
                            time.getHourOfDay(), time.getMinuteOfHour(), time.getSecondOfMinute());
    }
    
    /**
     * Compares calendar fields only, each in its own DateTime zone; the time of day is ignored.
     */
    private boolean isSameDay(DateTime day1, DateTime day2) {
        return day1.getYear() == day2.getYear() && day1.getMonthOfYear() == day2.getMonthOfYear() &&
               day1.getDayOfMonth() == day2.getDayOfMonth();
    }
    
    /**
     * Sucht über die Verlinkung der wiederholten Termine rückwärts den ersten
     * Termin der Serie.
     * 
     * @param daoT
     *            - DAO-Instanz für Termine
     * @param termin
     *            - aktueller Termin (mit dem man sich eine Serie auffaltet)
     * @return ersten Termin der Wiederholungsserie
     */
    private Termin findFirstWdhTermin(GenericDAO<Termin> daoT, Termin termin) {
        // Walks backwards by asking which Termin has the current one as serveronlyNext, one query
        // per step. Returns termin itself when it has no predecessor.
        Termin prevTermin = termin, currentTermin;
        do {
            currentTermin = prevTermin;
            prevTermin = daoT.findForRelationUnique(currentTermin.getIdent(), "serveronlyNext");
        } while(prevTermin != null);
        return currentTermin;
    }

    /**
     * The info "serverseitig" marks the tag, so the lookups in this class, which filter on that
     * info, find it again. The tag is persisted at once.
     */
    private TerminkalenderTag generateNewTerminkalenderTag(RevisionHelper revisionHelper, Date date, Kalender kalender) {
        TerminkalenderTag tkt = new TerminkalenderTag();
        tkt.setKalender(kalender);
        tkt.setTag(date);
        tkt.setInfo("serverseitig");
        getEntityManager().persist(tkt);
        return tkt;
    }

    /**
     * Über einen Termin lässt sich wieder herausfinden welche Kalender dieser Termin beinhaltet.
     * Hierbei wird berücksichtigt, ob der Kalender gelöscht/nicht sichtbar ist oder gelöscht worden ist.
     *
     * @param daoTKT - dao für Tabelle Terminkalendertage
     * @param termin - der zu prüfende Termin
     * @return List mit Kalendereinträgen, in denen Termin vorkommt
     */
    public List<Kalender> findKalenderForTermin(GenericDAO<TerminkalenderTag> daoTKT, Termin termin) {
        // Only non-removed, serverseitig tags with a visible Kalender count. A Kalender linked
        // through several such tags is listed once per tag.
        final List<Kalender> kalender = new ArrayList<>();
        final List<TerminkalenderTag> tkts = daoTKT.findForRelation(termin.getIdent(), "termine");
        
        for(TerminkalenderTag tkt : tkts) {
            if(!tkt.isRemoved() && tkt.getKalender() != null && tkt.getKalender().isVisible()
                && tkt.getInfo().equals("serverseitig")) {
                    kalender.add(tkt.getKalender());
            }
        }
        
        return kalender;
    }

    /**
     * Zeilen in der Terminkalendertage-Tabelle widerspiegeln die Einträge eines Kalendertages. Diese liegen an einem Tag pro Kalender vor.
     * Entsprechend lassen sich diese Tabelle zur Syncronisation der Kalenderdaten(Zuordnung Termine <-> Kalendertage) nutzen
     *
     * @param daoTKT - DAO für Terminkalendertage
     * @param date   - das betreffente Datum, dessen Einträge man haben will
     * @param ks     - Liste aller Kalender, deren Einträge interessant sind
     * @param generateNew
     *               - sollen neue serverseitige Terminkalendertage-Einträge erzeugt werden, falls kein passender Eintrag gefunden worden ist
     * @return Liste der passenden Terminkalendereinträge
     */
    public List<TerminkalenderTag> findTerminkalenderTagForKalender(RevisionHelper revisionHelper, GenericDAO<TerminkalenderTag> daoTKT, GenericDAO<Kalender> daoK, Date date, List<Kalender> ks, boolean generateNew) {
        // Yields at most one tag per Kalender, in the order of ks. A Kalender without a matching
        // tag is left out unless generateNew creates one. Every tag of each Kalender is loaded.
        List<TerminkalenderTag> tkts = new ArrayList<>();
        for(Kalender k : ks) {
            TerminkalenderTag newtkt = null;
            List<TerminkalenderTag> currenttkts = daoTKT.findForRelation(k.getIdent(), "kalender");
            for(TerminkalenderTag currenttkt : currenttkts) {
                if(currenttkt.isRemoved())
                    continue;
                Date day = currenttkt.getTag();
                Date dayStart = new DateTime(day).withTimeAtStartOfDay().toDate();
                Date dayEnd = new DateTime(day).withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).toDate();
                // The first non-removed serverseitig tag whose day contains date is reused; later
                // ones are ignored.
                if(!date.before(dayStart) && date.before(dayEnd) && currenttkt.getInfo().equals("serverseitig")) {
                    newtkt = currenttkt;
                    break;
                }
            }
            if(newtkt == null && generateNew) {
                newtkt = generateNewTerminkalenderTag(revisionHelper, date, k);
            }
            if(newtkt != null)
                tkts.add(newtkt);
        }
        return tkts;
    }

    /**
     * Holt die Liste der Termine einer Termin-Reihe, welche vor einem gegebenen Termin der Reihe sind.
     *
     * @param daoT  - dao für Termine
     * @param termin
     *              - mit dem man sich die "Kette" zu Beginn zusammensucht
     * @return Liste der Termine, welche chronisch vor dem Eingabetermin liegen
     */
    public List<Termin> findBeginWdhTerminKette(GenericDAO<Termin> daoT, Termin termin) {
        // Stops when termin is reached by reference, so termin itself is excluded, and an empty
        // list means termin is the first of the series. This relies on the chain returning the
        // same instance as the one passed in.
        List<Termin> termine = new ArrayList<>();
        Termin currentTermin = findFirstWdhTermin(daoT, termin);
        while(currentTermin != null && currentTermin != termin) {
            termine.add(currentTermin);
            currentTermin = currentTermin.getServeronlyNext();
        }
        return termine;
    }

    /**
     * Holt die Liste der Termine einer Termin-Reihe, welche nach einem gegebenen Termin der Reihe sind.
     *
     * @param daoT - dao für Termine
     * @param termin
     *             - mit dem man sich die "Kette" zum Ende zusammensucht (der entsprechende Termin wird nicht mit aufgeführt)
     *
     * @return Liste der Termine, welche chronisch hinter dem Eingabetermin liegen
     */
    public List<Termin> findEndWdhTerminKette(GenericDAO<Termin> daoT, Termin termin) {
        List<Termin> termine = new ArrayList<>();
        // Starts after termin, so termin itself is never part of the list.
        Termin currentTermin = termin.getServeronlyNext();
        while(currentTermin != null) {
            termine.add(currentTermin);
            currentTermin = currentTermin.getServeronlyNext();
        }
        return termine;
    }

    /**
     * Bricht eine Wiederholungskette beim angegebenen Termin ab
     *
     * @param daoT
     *            - dao für Termine
     * @param termin
     *            - Termin, ab welchem die Verbindungen abgeschnitten werden sollen
     */
    public void disconnectWdhTerminKette(RevisionHelper revisionHelper, GenericDAO<Termin> daoT, Termin termin) {
        // Must run before the predecessor is unlinked: afterwards the backward walk would stop at
        // termin and find no beginning.
        List<Termin> begin = findBeginWdhTerminKette(daoT, termin);
        Termin prevTermin = daoT.findForRelationUnique(termin.getIdent(), "serveronlyNext");
        if(prevTermin != null) {
            prevTermin.setServeronlyNext(null);
        }
        // With two or more earlier Termine, the front part is still a series, now ending at
        // prevTermin's end. begin is only non-empty when termin has a predecessor, so prevTermin
        // is set here.
        if(begin.size() > 1) {
            for(Termin t : begin) {
                t.setWdhEnde(prevTermin.getEnde());
                final String changeValue = RevisionHelper.generateAttributeUpdate(t, "wdhEnde");
                revisionHelper.saveUpdate(t.getIdent(), Termin.class, changeValue);
            }
        } else if(begin.size() == 1) {
            // A single earlier Termin no longer forms a series, so its repetition is cleared.
            for(Termin t : begin) {
                t.setWdhEnde(null);
                t.setWiederholung(0);
                final String changeValue = RevisionHelper.generateAttributeUpdate(t, "wiederholung", "wdhEnde");
                revisionHelper.saveUpdate(t.getIdent(), Termin.class, changeValue);
            }
        }

        // termin stays the head of the cut-off rest while it has successors; when it has none, it
        // loses its repetition as well.
        if(termin.getServeronlyNext() == null) {
            termin.setWdhEnde(null);
            termin.setWiederholung(0);
            final String changeValue = RevisionHelper.generateAttributeUpdate(termin, "wiederholung", "wdhEnde");
            revisionHelper.saveUpdate(termin.getIdent(), Termin.class, changeValue);
        }
    }

    /**
     * Holt einen wiederholten Termin ausgehend von einem anderen Termin, fügt ihn alle passenden Kalender hinzu und verknüpft ihn mit den
     * angegebenen Termin. Liegt der neue Tag nach dem stopDay, werden stattdessen alle nachfolgenden Termine entfernt.
     *
     * Dabei wird die Liste der Termine (des Termins) zu den entsprechenden Kalendern hinzugefügt. Kalender werden dabei jedoch nicht mehr
     * umgestellt.
     *
     * @param daoTKT
     *            - DAO für Terminkalendertage
     * @param daoK
     *            - DAO für Kalender
     * @param kalender
     *            - Liste der Kalendereinträge, welche alle Kalender enthalten, die zu das Ziel des Termines enthalten
     * @param termin
     *            - zugehöriger Termin
     * @param stopDay
     *            - Datum, an dem spätesten sich ein wiederholter Termin liegen darf
     * @param wdhDays
     *            - in welchem Abstand (in Tagen) sich die Termine wiederholen
     * @return Der neue Termin, genau genommen ein neuer Wiederholungstermin. Also ein Termin der irgendwann n-mal wiederholte Termine plus
     *         1. Liegt dieser nach dem stopDay, null.
     */
    public Termin setWdhTermin(RevisionHelper revisionHelper, GenericDAO<TerminkalenderTag> daoTKT, GenericDAO<Kalender> daoK, List<Kalender> kalender, Termin termin, DateTime stopDay, int wdhDays) {
        // newDay keeps termin's time. Example: wdhDays 7 gives the same weekday and time one week
        // later.
        Termin newTermin = null;
        DateTime newDay = new DateTime(termin.getBeginn()).plusDays(wdhDays);
        // stopDay is inclusive by calendar day, whatever its time of day.
        if(newDay.isBefore(stopDay) || isSameDay(newDay, stopDay)) {
            if(termin.getServeronlyNext() == null) {
                newTermin = new Termin();
            } else {
                // An existing successor is reused. It is first taken off all its day tags so that
                // it does not remain on its old day.
                newTermin = termin.getServeronlyNext();
                
                List<TerminkalenderTag> tkts = daoTKT.findForRelation(newTermin.getIdent(), "termine");
                for(TerminkalenderTag tkt : tkts) {
                    tkt.removeTermine(newTermin);

                    revisionHelper.saveRelationDelete(tkt.getIdent(), TerminkalenderTag.class, newTermin.getIdent(), "termine");
                }
            }

            newTermin.setBeginn(combineDateAndTime(newDay, new DateTime(termin.getBeginn())).toDate());
            newTermin.setEnde(combineDateAndTime(newDay, new DateTime(termin.getEnde())).toDate());
            newTermin.setInfo(termin.getInfo());
            newTermin.setTerminArt(termin.getTerminArt());
            newTermin.setDokumentierenderNutzer(termin.getDokumentierenderNutzer());
            newTermin.setWiederholung(termin.getWiederholung());
            newTermin.setWdhEnde(termin.getWdhEnde());
            // New Termine are persisted; a reused one only gets a revision entry for the copied
            // attributes.
            if(termin.getServeronlyNext() == null) {
                getEntityManager().persist(newTermin);
            } else {
                final String changeValue = RevisionHelper.generateAttributeUpdate(newTermin, "beginn", "ende", "info", "terminArt", "dokumentierenderNutzer", "wdhEnde", "wiederholung");
                revisionHelper.saveUpdate(newTermin.getIdent(), Termin.class, changeValue);
            }

            final List<TerminkalenderTag> tkts = findTerminkalenderTagForKalender(revisionHelper, daoTKT, daoK, newDay.toDate(), kalender, true);
            for(TerminkalenderTag tkt : tkts) {
                tkt.addTermine(newTermin);

                revisionHelper.saveRelationInsert(tkt.getIdent(), TerminkalenderTag.class, newTermin.getIdent(), "termine");
            }

            // Links the new or reused Termin as successor, so the next call can continue the
            // series from it.
            termin.setServeronlyNext(newTermin);
        } else {
            // Past stopDay, the rest of the chain is marked removed and null is returned.
            if(termin.getServeronlyNext() != null) {
                removeWdhTerminKette(revisionHelper, termin);
            }
        }
        return newTermin;
    }

    /**
     * Ändert die Uhrzeit des Beginns und Endes einer Terminserie.
     * Weitere Änderungen bedürfen der Logik der setWdhTermin Methode.
     * Dabei verbleiben die wiederholten Termine in ihrem Kalender und werden kompakt umgestellt.
     *
     * @param daoTKT
     *              - DAO für Termin Kalendertage
     * @param daoK
     *              - DAO für Kalender
     * @param termin
     *              - der Ausgangstermin, von dem jegliche Wiederholung abhängt
     * @param begin
     *              - Uhrzeit und Datum des Serienbeginns
     * @param ende
     *              - Uhrzeit und Datum des Seriendendes
     * @param kalender
     *              - alle Kalender, die es betrifft
     */
    public void changWdhTerminKette(RevisionHelper revisionHelper, GenericDAO<TerminkalenderTag> daoTKT, GenericDAO<Kalender> daoK, Termin termin, Date begin, Date ende, List<Kalender> kalender) {
        // termin takes the full values of begin and ende, while the following Termine only use
        // their clock time.
        termin.setBeginn(new DateTime(begin).toDate());
        termin.setEnde(new DateTime(ende).toDate());

        String changeValue = RevisionHelper.generateAttributeUpdate(termin, "beginn", "ende");
        revisionHelper.saveUpdate(termin.getIdent(), Termin.class, changeValue);

        Termin newTermin = termin.getServeronlyNext();
        while(newTermin != null) {
            // Each following Termin is taken off its day tags first and added again afterwards to
            // the tags of its day, which are created if missing.
            List<TerminkalenderTag> tkts = daoTKT.findForRelation(newTermin.getIdent(), "termine");
            for(TerminkalenderTag tkt : tkts) {
                tkt.removeTermine(newTermin);

                revisionHelper.saveRelationDelete(tkt.getIdent(), TerminkalenderTag.class, newTermin.getIdent(), "termine");
            }

            // Each following Termin keeps its own day and gets the new clock time; wiederholung
            // and wdhEnde are left as they are.
            DateTime newDay = new DateTime(newTermin.getBeginn());
            newTermin.setBeginn(combineDateAndTime(newDay, new DateTime(begin)).toDate());
            newTermin.setEnde(combineDateAndTime(newDay, new DateTime(ende)).toDate());
            newTermin.setInfo(termin.getInfo());
            newTermin.setTerminArt(termin.getTerminArt());
            newTermin.setDokumentierenderNutzer(termin.getDokumentierenderNutzer());

            changeValue = RevisionHelper.generateAttributeUpdate(newTermin, "beginn", "ende", "info", "terminArt", "dokumentierenderNutzer");
            revisionHelper.saveUpdate(newTermin.getIdent(), Termin.class, changeValue);

            tkts = findTerminkalenderTagForKalender(revisionHelper, daoTKT, daoK, newDay.toDate(), kalender, true);
            for(TerminkalenderTag tkt : tkts) {
                tkt.addTermine(newTermin);
                
                revisionHelper.saveRelationInsert(tkt.getIdent(), TerminkalenderTag.class, newTermin.getIdent(), "termine");
            }

            newTermin = newTermin.getServeronlyNext();
        }
    }

    /**
     * Eine Methode mithilfe welcher sich Termine rekursiv löschen lassen.
     *
     * @param revisionHelper - Revisionierer, der die Änderungen speichert
     * @param termin - Termin, dessen nachfolgende Termine gelöscht werden; er selbst wird nur von der Kette getrennt
     */
    public void removeWdhTerminKette(RevisionHelper revisionHelper, Termin termin) {
        // The link is cut before recursing, and the recursion depth equals the number of following
        // Termine. Removal only sets the removed flag; the rows stay in place.
        final Termin nextTermin = termin.getServeronlyNext();

        termin.setServeronlyNext(null);

        if(nextTermin != null) {
            nextTermin.setRemoved(true);
            final String changeValue = RevisionHelper.generateAttributeUpdate(nextTermin, "removed");
            revisionHelper.saveUpdate(nextTermin.getIdent(), Termin.class, changeValue);

            removeWdhTerminKette(revisionHelper, nextTermin);
        }
    }

    /**
     * Lädt alle TerminkalenderTage, die den Termin mit der übergebenen id enthalten.
     * 
     * @param id Ident des Termins
     * @return List von Tages-Tupelen mithilfe derer auf die die dazu gehörigen Kalender gefunden werden können
     */
    public List<TerminkalenderTag> getTerminkalenderTage(Long id) {
        final String jpql = "SELECT tkt FROM TerminkalenderTag tkt JOIN tkt.termine t where t.ident = :tid";
        final TypedQuery<TerminkalenderTag> query = getEntityManager().createQuery(jpql, TerminkalenderTag.class);
        query.setParameter("tid", id);
        return query.getResultList();
    }

    /**
     * Lädt alle Kalender, die dem Termin mit der übergebenen id entsprechen
     * @param id Ident des Termins
     * @return Liste der dazugehörigen Kalender
     */
    public List<Kalender> getKalenders(Long id) {
        // There is no DISTINCT, so a Kalender appears once per day tag that links it to the
        // Termin.
        final String jpql = "SELECT k FROM TerminkalenderTag tkt JOIN tkt.termine t JOIN tkt.kalender k where t.ident = :tid AND k.ident = tkt.kalender.ident";
        final TypedQuery<Kalender> query = getEntityManager().createQuery(jpql, Kalender.class);
        query.setParameter("tid", id);
        return query.getResultList();
    }

}
