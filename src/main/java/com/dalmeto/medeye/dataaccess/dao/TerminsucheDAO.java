package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.Termin;
import com.dalmeto.medeye.dataaccess.data.TerminArt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

/**
 * Terminsuche: freie Zeiten zwischen begin und end, in denen keiner der angegebenen Kalender und
 * keine der angegebenen Ressourcen (TerminArten) durch einen Termin belegt ist. Jede Zeit wird als
 * int[]{von, bis} in Minuten ab begin geliefert.
 */
public class TerminsucheDAO extends BaseDAO {

	private static final long MILLIS_PER_MINUTE = 60 * 1000L;

	public TerminsucheDAO(EntityManager entityManager) {
		super(entityManager);
	}

	/**
	 * Freie Termine fuer eine TerminArt (gesucht ueber ihr Kuerzel): die freien Zeiten der Kalender
	 * und der Ressource der TerminArt, geteilt in Stuecke von der Laenge der TerminArt; kuerzere Reste
	 * entfallen. Ohne Laenge werden die freien Zeiten selbst geliefert.
	 */
	public List<int[]> findTermineForInterval(Date begin, Date end, String terminart, List<Long> kalender) {
		final TerminArt art = findByUnique(TerminArt.class, "kuerzel", terminart);
		final List<Long> resource = new ArrayList<>();
		if (art != null && art.getTerminResourceVerbindung() != null) {
			resource.add(art.getTerminResourceVerbindung().getIdent());
		}
		final List<int[]> free = getFreeTermine(begin, end, resource, kalender);
		if (art == null || art.getLaenge() <= 0) {
			return free;
		}
		final List<int[]> result = new ArrayList<>();
		for (int[] slot : free) {
			for (int start = slot[0]; start + art.getLaenge() <= slot[1]; start += art.getLaenge()) {
				result.add(new int[] { start, start + art.getLaenge() });
			}
		}
		return result;
	}

	/**
	 * Freie Zeiten, in denen alle Kalender (kid) und alle Ressourcen (rid) zugleich frei sind. Ein
	 * Kalender ist durch die nicht geloeschten Termine seiner Terminkalendertage belegt (Info-Termine
	 * belegen nichts), eine Ressource durch die Termine ihrer TerminArt und der mit ihr verbundenen
	 * TerminArten.
	 */
	public List<int[]> getFreeTermine(Date begin, Date end, List<Long> resource, List<Long> kalender) {
		final List<Termin> belegt = new ArrayList<>();
		if (kalender != null && !kalender.isEmpty()) {
			final TypedQuery<Termin> query = getEntityManager().createQuery(
					"SELECT DISTINCT te FROM TerminkalenderTag t JOIN t.termine te LEFT JOIN te.terminArt ta"
							+ " WHERE t.kalender.ident IN (:kalender) AND t.removed = false AND te.removed = false"
							+ " AND (ta IS NULL OR ta.infoTermin = false) AND te.beginn < :end AND te.ende > :begin",
					Termin.class);
			query.setParameter("kalender", kalender);
			belegt.addAll(query.setParameter("begin", begin).setParameter("end", end).getResultList());
		}
		if (resource != null && !resource.isEmpty()) {
			final TypedQuery<Termin> query = getEntityManager().createQuery(
					"SELECT te FROM Termin te JOIN te.terminArt ta LEFT JOIN ta.terminResourceVerbindung r"
							+ " WHERE (ta.ident IN (:resource) OR r.ident IN (:resource)) AND te.removed = false"
							+ " AND te.beginn < :end AND te.ende > :begin",
					Termin.class);
			query.setParameter("resource", resource);
			belegt.addAll(query.setParameter("begin", begin).setParameter("end", end).getResultList());
		}
		Collections.sort(belegt, new Comparator<Termin>() {
			@Override
			public int compare(Termin t1, Termin t2) {
				return t1.getBeginn().compareTo(t2.getBeginn());
			}
		});

		final List<int[]> result = new ArrayList<>();
		long frei = begin.getTime();
		for (Termin termin : belegt) {
			if (termin.getBeginn().getTime() > frei) {
				result.add(new int[] { toMinutes(begin, frei), toMinutes(begin, termin.getBeginn().getTime()) });
			}
			frei = Math.max(frei, termin.getEnde().getTime());
		}
		if (frei < end.getTime()) {
			result.add(new int[] { toMinutes(begin, frei), toMinutes(begin, end.getTime()) });
		}
		return result;
	}

	private static int toMinutes(Date begin, long time) {
		return (int) ((time - begin.getTime()) / MILLIS_PER_MINUTE);
	}
}
