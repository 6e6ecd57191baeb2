/*
 * Finds KV-Scheine where a Zuschlag catalog entry could still be billed, and adds such Zuschlag
 * services to Scheine on request. findCandidates runs a named query whose rows pair a Patient and
 * Schein with a Grundleistung and a Zuschlag. It keeps the pairs that pass isZuschlagApplicable
 * and groups their codes into one proposal per Schein. applyCandidates takes requests naming a
 * Schein and a code. It looks up the Schein's earliest matching Grundleistung, re-runs the same
 * check, then persists a new EBMLeistung, records the relation revision and flushes. main runs
 * findCandidates inside a read-only transaction and prints the proposals.
 */
package com.dalmeto.medeye.dataaccess.dao;

import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.data.EBMAnzahlBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMAusschlussRegel;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.rest.ReadOnlyTransaction;
import com.dalmeto.medeye.rest.revision.RevisionHelper;
import com.dalmeto.medeye.validation.kbv.Bezugsraum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.apache.commons.lang.time.StopWatch;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Has no instance state of its own. Every query, find, persist and flush goes through the entity
 * manager passed to BaseDAO.
 */
public class ZuschlagsleistungenOptimierer extends BaseDAO
{
	private static final Logger LOG = LoggerFactory.getLogger(ZuschlagsleistungenOptimierer.class);

	public ZuschlagsleistungenOptimierer(EntityManager entityManager)
	{
		super(entityManager);
	}

	/**
	 * Input to applyCandidates. The Schein is looked up by ident and the Zuschlag by catalog code.
	 */
	public static class OptimierungsAnfrage
	{
		private Long kvScheinIdent;
		private String leistungsCode;

		public Long getKvScheinIdent()
		{
			return kvScheinIdent;
		}

		public String getLeistungsCode()
		{
			return leistungsCode;
		}

		public void setKvScheinIdent(Long kvScheinIdent)
		{
			this.kvScheinIdent = kvScheinIdent;
		}

		public void setLeistungsCode(String leistungsCode)
		{
			this.leistungsCode = leistungsCode;
		}
	}

	/**
	 * One proposal per Schein from findCandidates. leistungsCodes is the same set instance held in
	 * the codeSets map, so codes added after construction appear here too.
	 */
	public static class OptimierungsVorschlag
	{
		private Long patientIdent;
		private KVSchein kvSchein;
		private Set<String> leistungsCodes;

		public OptimierungsVorschlag(Long patientIdent, KVSchein kvSchein, Set<String> leistungsCodes)
		{
			this.patientIdent = patientIdent;
			this.kvSchein = kvSchein;
			this.leistungsCodes = leistungsCodes;
		}

		public Long getPatientIdent()
		{
			return patientIdent;
		}

		public KVSchein getKvSchein()
		{
			return kvSchein;
		}

		public Set<String> getLeistungsCodes()
		{
			return leistungsCodes;
		}
	}

	/**
	 * Returns proposals in the order in which each Schein first had a Zuschlag pass the check. An
	 * empty query result yields an empty list.
	 */
	public List<OptimierungsVorschlag> findCandidates()
	{
		final EBMLeistungDAO leistungsDAO = new EBMLeistungDAO(getEntityManager());
		final TypedQuery<Object[]> query = getEntityManager().createNamedQuery("ZuschlagsleistungenOptimierer.findCandidates", Object[].class);
		final List<OptimierungsVorschlag> result = new ArrayList<ZuschlagsleistungenOptimierer.OptimierungsVorschlag>();
		// Maps a Schein ident to its shared code set. This makes sure each Schein gets exactly one
		// proposal and each code is checked successfully at most once per Schein.
		final Map<Long, Set<String>> codeSets = new HashMap<Long, Set<String>>();

		final List<Object[]> resultList = query.getResultList();
		final int total = resultList.size();
		LOG.info("Untersuche {} mögliche Kandidaten für Zuschlagsleistungen...", total);

		int i = 0;
		for (Object[] res : resultList)
		{
			i++;
			LOG.debug("Verarbeite Kandidat {}/{}.", i, total);
			// The casts expect each query row to hold exactly Patient, KVSchein, EBMLeistung and
			// EBMKatalogEintrag in that order.
			final Patient p = (Patient) res[0];
			final KVSchein schein = (KVSchein) res[1];
			final EBMLeistung grundLeistung = (EBMLeistung) res[2];
			final EBMKatalogEintrag zuschlag = (EBMKatalogEintrag) res[3];
			final String zuschlagCode = zuschlag.getCode();

			final Long scheinIdent = schein.getIdent();
			// Suppose two Grundleistungen on one Schein both pair with Zuschlag X and the first
			// row passes. Then the second row is skipped before the costly check. A code is only
			// recorded after it passes, so if the first row fails, the second is still checked.
			if (codeSets.containsKey(scheinIdent) && codeSets.get(scheinIdent).contains(zuschlagCode))
				continue; // Schein berücksichtigen wir nur 1x

			if (!isZuschlagApplicable(leistungsDAO, schein, grundLeistung, zuschlag))
				continue;

			// The first code that passes for a Schein creates its proposal. Later codes go only
			// into the shared set.
			if (!codeSets.containsKey(schein.getIdent()))
			{
				final Set<String> codeSet = new HashSet<String>();
				result.add(new OptimierungsVorschlag(p.getIdent(), schein, codeSet));
				codeSets.put(schein.getIdent(), codeSet);
			}
			codeSets.get(schein.getIdent()).add(zuschlag.getCode());
		}
		return result;
	}

	/**
	 * Each request is handled on its own; invalid ones are logged and skipped without an
	 * exception. Each successful insert is flushed, so later queries in this transaction see it
	 * when the next request is checked.
	 */
	public void applyCandidates(List<OptimierungsAnfrage> anfragen, RevisionHelper revisionHelper)
	{
		final CachingSchluesseltabellenDAO<EBMKatalogEintrag> gnrDAO = new CachingSchluesseltabellenDAO<EBMKatalogEintrag>(getEntityManager(),
				EBMKatalogEintrag.class);
		final EBMLeistungDAO ebmLeistungDAO = new EBMLeistungDAO(getEntityManager());
		for (OptimierungsAnfrage optimierungsAnfrage : anfragen)
		{
			final KVSchein kvSchein = find(KVSchein.class, optimierungsAnfrage.getKvScheinIdent());
			final EBMKatalogEintrag zuschlag = gnrDAO
					.findByCode(optimierungsAnfrage.getLeistungsCode());
			EBMLeistung grundleistung = null;

			// Works on a date-sorted copy, so the first Leistung whose catalog entry is among the
			// Zuschlag's Grundleistungen is the earliest one.
			final List<EBMLeistung> leistungen = getLeistungenOrderedByDate(kvSchein);
			for (EBMLeistung ebmLeistung : leistungen)
			{
				if (EntityHelper.isMember(ebmLeistung.getEbmKatalogEintrag(), zuschlag.getGrundleistungen()))
				{
					grundleistung = ebmLeistung;
					break; // Über die Sortierung ist sicher gestellt, dass es sich um die chronologisch älteste Grundleistung handelt
				}
			}

			if (grundleistung == null)
			{
				LOG.error("Überspringe ungültige Zuschlagsleistung-Anfrage (Schein: {}, Zuschlag: {}): Keine passende Grundleistung gefunden.", kvSchein.getIdent(), zuschlag.getCode());
			}
			else
			{
				// The applicability rules are evaluated again against the current data, rather
				// than relying on an earlier proposal.
				if (!isZuschlagApplicable(ebmLeistungDAO, kvSchein, grundleistung, zuschlag))
				{
					LOG.error("Überspringe ungültige Zuschlagsleistung-Anfrage (Schein: {}, Zuschlag: {}): Zuschlag ist nicht zulässig für diesen Schein.", kvSchein.getIdent(), zuschlag.getCode());
				}
				else
				{
					final EBMLeistung zuschlagsLeistung = new EBMLeistung();
					zuschlagsLeistung.setVisible(true);
					zuschlagsLeistung.setAnzahl(1);
					zuschlagsLeistung.setEbmKatalogEintrag(zuschlag);
					// Places the Zuschlag one second after its Grundleistung, for example 10:00:00
					// becomes 10:00:01. Date sorting then puts it directly behind the
					// Grundleistung. Joda's DateTime treats a null argument as the current time.
					zuschlagsLeistung.setDatum(new DateTime(grundleistung.getDatum()).plusSeconds(1).toDate());
					// The Zuschlag inherits the doctor, provider, contact and site of its
					// Grundleistung.
					zuschlagsLeistung.setAbrechnenderArzt(grundleistung.getAbrechnenderArzt());
					zuschlagsLeistung.setLeistungserbringer(grundleistung.getLeistungserbringer());
					zuschlagsLeistung.setArztPatientenKontakt(grundleistung.getArztPatientenKontakt());
					zuschlagsLeistung.setBetriebsstaette(grundleistung.getBetriebsstaette());
					// persist comes before saveRelationInsert, which reads
					// zuschlagsLeistung.getIdent().
					persist(zuschlagsLeistung);
					kvSchein.addEbmLeistungen(zuschlagsLeistung);
					revisionHelper.saveRelationInsert(kvSchein.getIdent(), KVSchein.class,
							zuschlagsLeistung.getIdent(), "ebmLeistungen");
					getEntityManager().flush();
				}
			}
		}
	}

	/**
	 * Sorts a copy, so the Schein's own collection keeps its order. Collections.sort is stable, so
	 * Leistungen with equal dates keep their collection order.
	 */
	private List<EBMLeistung> getLeistungenOrderedByDate(KVSchein kvSchein)
	{
		final List<EBMLeistung> result = new ArrayList<EBMLeistung>(kvSchein.getEbmLeistungen());
		Collections.sort(result, new Comparator<EBMLeistung>()
		{

			@Override
			public int compare(EBMLeistung o1, EBMLeistung o2)
			{
				final Date d1 = o1.getDatum();
				final Date d2 = o2.getDatum();
				// Null dates sort first. For example, null, 2.1. and 1.1. become null, 1.1., 2.1.
				if (d1 == null)
					return d2 == null ? 0 : -1;
				if (d2 == null)
					return 1;
				return d1.compareTo(d2);
			}
		});

		return result;
	}

	/**
	 * Returns false when no count condition exists at all. It also returns false when any count
	 * condition reaches its limit, or when any exclusion rule finds an excluded GNR. A rule whose
	 * Bezugsraum cannot be built from the Grundleistung is logged and ignored instead of failing
	 * the check.
	 */
	private boolean isZuschlagApplicable(EBMLeistungDAO leistungsDAO, KVSchein schein, EBMLeistung grundleistung, EBMKatalogEintrag zuschlag)
	{
		Set<EBMAnzahlBedingung> anzahlBedingungen = zuschlag.getServeronlyAnzahlBedingung();
		// Only the Zuschlag's own conditions are used when it has any; the Grundleistung's
		// conditions are a fallback.
		if (anzahlBedingungen.isEmpty()) // Ggf. sind die Anzahlbedingungen an der Grundleistung hinterlegt
			anzahlBedingungen = grundleistung.getEbmKatalogEintrag().getServeronlyAnzahlBedingung();

		if (anzahlBedingungen.isEmpty()) // Es scheint keine Anzahlbedingung hinterlegt zu sein?
		{
			LOG.warn("Keine verwendbare Anzahlbedingung zur Zuschlagsberechnung gefunden. Überspringe Zuschlagsleistung '{}'", zuschlag.getCode());
			return false;
		}
		// Prüfen ob die maximale Anzahl nicht überschritten wurde
		for (EBMAnzahlBedingung anzahlBedingung : anzahlBedingungen)
		{
			final Bezugsraum bezugsraum;
			try
			{
				bezugsraum = Bezugsraum.create(anzahlBedingung.getBezugsraum(), grundleistung);
			} catch (IllegalArgumentException e)
			{
				LOG.info("Kann Bezugsraum nicht erstellen: {}", e.getMessage());
				continue;
			}
			// Sums the anzahl of existing Leistungen of this Zuschlag in the Bezugsraum. With a
			// limit of 2 and an existing anzahl of 1, the sum 1 stays below 2 and one more is
			// allowed. With a limit of 1, the sum 1 blocks it.
			int anzahl = 0;
			for (EBMLeistung leistung : bezugsraum.getLeistungenWithEintrag(leistungsDAO, zuschlag))
			{
				anzahl += leistung.getAnzahl();
			}
			if (anzahl >= anzahlBedingung.getAnzahlAnsetzungen())
				return false;
		}

		// Exclusion rules come only from the Zuschlag, with no fallback to the Grundleistung.
		for (EBMAusschlussRegel ausschlussRegel : zuschlag.getServeronlyAusschlussRegel())
		{
			final Bezugsraum bezugsraum;
			try
			{
				bezugsraum = Bezugsraum.create(ausschlussRegel.getBezugsraum(), grundleistung);
			} catch (IllegalArgumentException e)
			{
				LOG.info("Kann Bezugsraum nicht erstellen: {}", e.getMessage());
				continue;
			}
			final List<EBMLeistung> leistungen = bezugsraum.getLeistungen(leistungsDAO);
			for (EBMLeistung ebmLeistung : leistungen)
			{
				// Any single Leistung in the Bezugsraum whose catalog entry is in the rule's
				// excluded set blocks the Zuschlag.
				if (EntityHelper.isMember(ebmLeistung.getEbmKatalogEintrag(), ausschlussRegel.getAusschlussGNR()))
					return false;
			}
		}

		return true;
	}

	/**
	 * Diagnostic entry point that only reads and prints. It does not call applyCandidates.
	 */
	public static void main(String[] args)
	{
		new ReadOnlyTransaction<Object>()
		{
			@Override
			protected Object transactionContents()
			{
				final StopWatch watch = new StopWatch();
				watch.start();
				final List<OptimierungsVorschlag> result = new ZuschlagsleistungenOptimierer(getEntityManager()).findCandidates();
				watch.stop();
				for (OptimierungsVorschlag opt : result)
				{
					// Proposals containing this code are left out of the printout but are still
					// counted in the Treffer total, since that uses result.size().
					if (opt.getLeistungsCodes().contains("10220"))
						continue;
					System.out.print(opt.patientIdent + " (" + opt.kvSchein.getJahr() + "/" + opt.kvSchein.getQuartal() + "): ");
					for (String code : opt.getLeistungsCodes())
						System.out.print(code + " ");
					System.out.println();
				}
				System.out.println();
				System.out.println("Dauer: " + watch.getTime() + " / Treffer: " + result.size());
				return result;
			}
		}.executeTransaction();
	}
}
