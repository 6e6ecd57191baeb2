/*
 * Reads EBMLeistung entities through named queries. Each query binds either a leistung ident or a
 * patient ident, and some also bind a katalog entry ident. Every query also binds a start and an
 * end date and returns the full result list. Unlike DMPDokumentationDAO, the dates are passed
 * through unchanged, so callers must set the time of day themselves. One lookup instead uses the
 * inherited relation search.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.data.EBMLeistung;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

public class EBMLeistungDAO extends GenericDAO<EBMLeistung> {

	public EBMLeistungDAO(EntityManager entityManager) {
		super(entityManager, EBMLeistung.class);
	}

	/**
	 * Binds the leistung ident, the katalog entry ident and the interval. setParameter returns the
	 * query, so the calls can chain in any order.
	 */
	public List<EBMLeistung> findForSamePatientAndKatalogEintrag(Long leistungIdent, Long katalogEintragIdent,
			Date start, Date end) {
		TypedQuery<EBMLeistung> query = getEntityManager()
				.createNamedQuery("EBMLeistung.findForSamePatientAndKatalogEintrag", EBMLeistung.class);
		query.setParameter("leistungIdent", leistungIdent).setParameter("start", start).setParameter("end", end)
				.setParameter("katalogEintragIdent", katalogEintragIdent);
		return query.getResultList();
	}

	public List<EBMLeistung> findForSamePatient(Long leistungIdent, Date start, Date end) {
		TypedQuery<EBMLeistung> query = getEntityManager().createNamedQuery("EBMLeistung.findForSamePatient",
				EBMLeistung.class);
		query.setParameter("leistungIdent", leistungIdent).setParameter("start", start).setParameter("end", end);
		return query.getResultList();
	}

	public List<EBMLeistung> findForPatient(Long patientIdent, Date start, Date end) {
		TypedQuery<EBMLeistung> query = getEntityManager().createNamedQuery("EBMLeistung.findForPatient",
				EBMLeistung.class);
		query.setParameter("patientIdent", patientIdent).setParameter("start", start).setParameter("end", end);
		return query.getResultList();
	}

	/**
	 * Takes the same three parameters as findForSamePatient and differs only in the named query it
	 * runs.
	 */
	public List<EBMLeistung> findForSamePatientHavingAusschlussRegel(Long leistungIdent, Date start, Date end) {
		TypedQuery<EBMLeistung> query = getEntityManager().createNamedQuery(
				"EBMLeistung.findForSamePatientHavingAusschlussRegel", EBMLeistung.class);
		query.setParameter("leistungIdent", leistungIdent).setParameter("start", start).setParameter("end", end);
		return query.getResultList();
	}

	/**
	 * Passes the association name zusatzangabenOPS to the inherited relation lookup, which gives
	 * back a single EBMLeistung for the given ident.
	 */
	public EBMLeistung findForZusatzangabeOPS(Long ident) {
		return findForRelationUnique(ident, "zusatzangabenOPS");
	}

	/**
	 * Filters by patient ident rather than leistung ident and adds the katalog entry ident. All
	 * four parameters are bound before getResultList runs.
	 */
	public List<EBMLeistung> findForPatientAndKatalogEintrag(Long patientIdent, Long katalogEintragIdent, Date start,
			Date end) {
		TypedQuery<EBMLeistung> query = getEntityManager().createNamedQuery(
				"EBMLeistung.findForPatientAndKatalogEintrag", EBMLeistung.class);
		query.setParameter("patientIdent", patientIdent).setParameter("start", start).setParameter("end", end)
				.setParameter("katalogEintragIdent", katalogEintragIdent);
		return query.getResultList();
	}

}
