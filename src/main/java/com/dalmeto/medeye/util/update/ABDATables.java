/*
 * Lists the ABDA drug-data tables and their _seq sequences, and offers two console diagnostics
 * over them. checkForExistence runs a count query on each listed name and reports the ones that
 * fail. listAndCountAllTables prints row counts for every public-schema table, unlisted tables
 * first and ABDA tables second. ABDAUpdate.generateUpdateScript dumps exactly the relations named
 * here.
 */
package com.dalmeto.medeye.util.update;

import com.dalmeto.medeye.Registry;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.Query;

import org.hibernate.exception.SQLGrammarException;

public class ABDATables {

	/**
	 * A name missing from this array is left out of the ABDA update dump and is counted among the
	 * non-ABDA tables.
	 */
	public static String[] TABLES = new String[]{
			"abdadokument",
			"abdadokument_seq",
			"alternativartikel",
			"alternativartikel_seq",
			"arvereinbarung",
			"arvereinbarung_seq",
			"arvregel",
			"arvregel_seq",
			"arvregel_dokumente",
			"arvregel_fachgruppenhinweise",
			"arvregel_preisintervalle",
			"arvregeltyp",
			"arvregeltyp_seq",
			"arzneimittelkomponente",
			"arzneimittelkomponente_seq",
			"arzneimittelkomponente_komponenteninhaltsstoffe",
			"atcacode",
			"atcacode_seq",
			"bezugsartikel",
			"bezugsartikel_seq",
			"clipleitsubstanz",
			"clipleitsubstanz_seq",
			"clipleitsubstanz_fachgruppenhinweise",
			"clipmetoo",
			"clipmetoo_seq",
			"clipmetoo_clipleitsubstanz",
			"darreichung",
			"darreichung_seq",
			"equivalenzmedikamentgruppe",
			"equivalenzmedikamentgruppe_seq",
			"fachgruppekbv",
			"fachgruppekbv_seq",
			"fachgruppenhinweis",
			"fachgruppenhinweis_seq",
			"fachgruppenhinweis_betroffenefachgruppen",
			"gueltigkeit",
			"gueltigkeit_seq",
			"indikationsbereich",
			"indikationsbereich_seq",
			"komponenteninhaltsstoff",
			"komponenteninhaltsstoff_seq",
			"komponenteninhaltsstoff_stoffnamen",
			"medikament",
			"medikament_seq",
			"medikamentendetails",
			"medikamentendetails_seq",
			"medikamentendetails_indikationsbereiche",
			"medikamentendetails_packunggroessen",
			"medikamentendetails_packungnorm",
			"medikamentendetails_rabattvertraege",
			"medikamentendetails_verordnungsartikelarv",
			"medikamentendetails_verordnungsvorgaben",
			"medikamentenhersteller",
			"medikamentenhersteller_seq",
			"medikamentenpharmadetails",
			"medikamentenpharmadetails_seq",
			"medikamentenpharmadetails_arzneimittelkomponenten",
			"medikamentenpharmadetails_atcacode",
			"medikamentenpharmadetails_standardhinweise",
			"packunggroesse",
			"packunggroesse_seq",
			"packungnorm",
			"packungnorm_seq",
			"preisintervall",
			"preisintervall_seq",
			"rabattvertrag",
			"rabattvertrag_seq",
			"standardhinweis",
			"standardhinweis_seq",
			"stoffname",
			"stoffname_seq",
			"verordnungsartikel",
			"verordnungsartikel_seq",
			"verordnungsvorgabe",
			"verordnungsvorgabe_seq",
			"verordnungsvorgabeelement",
			"verordnungsvorgabeelement_seq",
			"verordnungsvorgabeelement_dokumente",
			"volltextinformation",
			"volltextinformation_seq"
	};

	/**
	 * Copied from TABLES once, when the class loads, for constant-time membership tests; later
	 * changes to the array are not reflected here.
	 */
	public static final Set<String> TABLE_SET = new HashSet<String>(Arrays.asList(TABLES));

	public static void main(final String[] args) {
		listAndCountAllTables();
	}

	/**
	 * Prints a table as missing only when its count query fails with SQLGrammarException. Any
	 * other exception propagates after the cleanup call.
	 */
	public static void checkForExistence() {
		// The finally block closes this entity manager and cleans up the Registry even when a
		// non-grammar exception escapes the loop.
		EntityManager readOnlyEntityManager = Registry.instance().getEntityManagerFactory().createEntityManager();

		try {
			for (String table : TABLES) {
				String sql = "SELECT count(*) FROM " + table;
				Query tableQuery = readOnlyEntityManager.createNativeQuery(sql);
				try{
					tableQuery.getSingleResult();
				} catch(SQLGrammarException e) {
					System.out.println("Table "+table+" does not exist!");
				} catch(PersistenceException e) {
					if (!(e.getCause() instanceof SQLGrammarException)) {
						throw e;
					}
					System.out.println("Table "+table+" does not exist!");
				}
			}
		} finally {
			readOnlyEntityManager.close();
			Registry.instance().cleanup();
		}
	}

	public static void listAndCountAllTables() {
		EntityManager em = Registry.instance().getEntityManagerFactory().createEntityManager();

		try {
			// The list is fetched once and walked twice, so each table lands in exactly one of the
			// two sections, chosen by TABLE_SET membership.
			List<?> result = em.createNativeQuery("select table_name from information_schema.tables where table_schema = 'public'").getResultList();

			// Non-ABDA-Tables zuerst
			System.out.println("NON_ABDA-TABLES: ");
			for (Object object : result) {
				String tableName = object.toString();
				if (!TABLE_SET.contains(tableName)) {
					// Table names come straight from information_schema and are joined into the
					// query without quoting.
					Object count = em.createNativeQuery("select count(*) from " + tableName).getSingleResult();
					System.out.println(tableName + " : " + count);
				}
			}

			System.out.println("-----------------");

			System.out.println("ABDA-TABLES: ");
			// dann ABDA-Tables
			for (Object object : result) {
				String tableName = object.toString();
				if (TABLE_SET.contains(tableName)) {
					Object count = em.createNativeQuery("select count(*) from " + tableName).getSingleResult();
					System.out.println(tableName + " : " + count);
				}
			}
		} finally {
			em.close();
		}
	}

}
