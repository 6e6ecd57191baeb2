/*
 * Rebuilds the Heilmittel catalogue in the database from literals written into this class.
 * generation clears the Heilmittel-related tables, persists the Heilmittel, then the diagnosis
 * groups with their diagnoses and Leitsymptomatiken, and last links ICD catalogue entries to
 * diagnoses through Begruendungen. Each selection string of a Leitsymptomatik is split on "/" into
 * Verordnungsvorlagen, and each of those on "#" for a hint and on "+" into Heilmittel codes looked
 * up through a DAO. The three DAO fields are set inside generation before any helper uses them,
 * Heilmittel must exist before a Vorlage names them, and diagnoses before Begruendungen look them
 * up.
 */
package com.dalmeto.medeye.dataimport;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.dao.CachingSchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.data.Heilmittel;
import com.dalmeto.medeye.dataaccess.data.HeilmittelBegruendung;
import com.dalmeto.medeye.dataaccess.data.HeilmittelDiagnose;
import com.dalmeto.medeye.dataaccess.data.HeilmittelDiagnoseGruppe;
import com.dalmeto.medeye.dataaccess.data.HeilmittelLeitsymptomatik;
import com.dalmeto.medeye.dataaccess.data.HeilmittelVerordnungsVorlage;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogEintrag;
import com.dalmeto.medeye.util.generation.Generator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.NonUniqueResultException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fills the catalogue by overriding generation. Every helper creates one entity, persists it
 * through the inherited persist or a DAO field, and returns it, so callers can attach children or
 * set further texts such as Beispiele and Hinweise on the returned object.
 */
public class HeilmittelKatalogImporter extends Generator {
	/**
	 * Logs codes that cannot be resolved. Unknown or repeated Heilmittel codes in a Vorlage are
	 * logged at error level, unknown diagnosis or ICD codes at warn level. In each case the entry
	 * is skipped and the import carries on.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(HeilmittelKatalogImporter.class);

	/**
	 * Resolves Heilmittel codes while Vorlagen are built. The field is null until generation
	 * assigns it, so generateVerordnungsvorlage must not run before that point. generateHeilmittel
	 * does not use it and persists through the inherited persist instead.
	 */
	private CachingSchluesseltabellenDAO<Heilmittel> heilmittelDAO;
	/**
	 * Persists each diagnosis in generateDiagnose and later resolves diagnosis codes such as "ZN1"
	 * in generateBegruendung. Both steps go through this one DAO, so every diagnosis has to be
	 * created before generateHeilmittelBegruendungen runs. Otherwise the lookup returns null and
	 * only a warning is written.
	 */
	private CachingSchluesseltabellenDAO<HeilmittelDiagnose> heilmittelDiagnoseDAO;
	/**
	 * Only read from, in findICDKatalogEintraege, for single codes and code ranges. This class
	 * never creates or removes ICD entries, so they must already be in the database. A code with
	 * no entry produces a warning and no Begruendung.
	 */
	private CachingSchluesseltabellenDAO<ICDKatalogEintrag> icdKatalogEintragDAO;

	/**
	 * Creates and persists one diagnosis group. typ separates the catalogue sections: generation
	 * passes 1 for the physiotherapy groups, 2 for ergotherapy and 3 for voice, speech and
	 * swallowing. The group codes "1" to "5" recur in every section, so only code and typ together
	 * identify a group. The group is persisted before any diagnosis is appended to it.
	 */
	private HeilmittelDiagnoseGruppe generateDiagnoseGruppe(String code, String bezeichnung, int typ) {
		HeilmittelDiagnoseGruppe dg = new HeilmittelDiagnoseGruppe();

		dg.setCode(code);
		dg.setBezeichnung(bezeichnung);
		dg.setTyp(typ);

		this.persist(dg);
		return dg;
	}

	/**
	 * Creates a diagnosis, persists it and appends it to parent. The amounts and the frequency
	 * stay text, such as "<=6" or ">=2", and "" stands where the catalogue has no value, as for
	 * the Folgeverordnung of WS1. Listenposition is the parent's child count plus one, read before
	 * addChildren, so positions follow call order: WS1 gets 1, WS2 gets 2, and CS, the seventh
	 * diagnosis of group 1, gets 7.
	 */
	private HeilmittelDiagnose generateDiagnose(String code, String bezeichnung, String erstVO, String folgeVO, String gesamtVO, String freq,
			boolean eigenUebung, HeilmittelDiagnoseGruppe parent) {
		HeilmittelDiagnose hmd = new HeilmittelDiagnose();

		hmd.setCode(code);
		hmd.setBezeichnung(bezeichnung);
		hmd.setMenge_erstverordnung(erstVO);
		hmd.setMenge_folgeverordnung(folgeVO);
		hmd.setMenge_gesamtverordnung(gesamtVO);
		hmd.setFrequenz(freq);
		hmd.setEigenUebungsProgramm(eigenUebung);

		// Persisted through heilmittelDiagnoseDAO rather than the inherited persist used for the
		// other entities. This is the same DAO whose findByCode later resolves diagnosis codes for
		// the Begruendungen.
		heilmittelDiagnoseDAO.persist(hmd);
		// The size is read before the add, which makes the first child 1. Swapping this line with
		// the next would start the numbering at 2 and shift every later position by one.
		hmd.setListenposition(parent.getChildren().size() + 1);
		parent.addChildren(hmd);
		return hmd;
	}

	/**
	 * Builds a Leitsymptomatik under parent. Each of vorrangig, optional, ergaenzend and kombi
	 * becomes its own set of Vorlagen: "/" separates alternatives and "" gives an empty set. For
	 * example, WS1a passes "KG/MT", "", "TR/WT/KT" and "". That yields two vorrangige Vorlagen, no
	 * optional ones, three ergaenzende and no Kombi. Listenposition follows the same
	 * count-plus-one rule as for diagnoses, so WS1a to WS1e get 1 to 5.
	 */
	private HeilmittelLeitsymptomatik generateLeitsymptomatik(String code, String bezeichnung, String ziel, String vorrangig, String optional,
			String ergaenzend, String kombi, HeilmittelDiagnose parent) {
		HeilmittelLeitsymptomatik ls = new HeilmittelLeitsymptomatik();

		ls.setCode(code);
		ls.setBezeichnung(bezeichnung);
		ls.setZiel(ziel);

		// The Leitsymptomatik is persisted before its Vorlage sets are built. Each Vorlage is
		// persisted on its own inside generateVerordnungsvorlage while the four setters below are
		// evaluated.
		this.persist(ls);

		ls.setVorrangig(vorlagenSplitHelper(vorrangig));
		ls.setOptional(vorlagenSplitHelper(optional));
		ls.setErgaenzend(vorlagenSplitHelper(ergaenzend));
		ls.setKombi(vorlagenSplitHelper(kombi));

		// The number of Leitsymptomatiken the diagnosis already has, plus one. WS2g is added after
		// WS2a to WS2f and so becomes 7. Positions count per diagnosis and restart at 1 for the
		// next one.
		ls.setListenposition(parent.getLeitsymptomatiken().size() + 1);
		parent.addLeitsymptomatiken(ls);
		return ls;
	}

	/**
	 * Overload for the ergotherapy and voice/speech sections, which adds a Faehigkeitsstoerungen
	 * text. Here the third argument is the Faehigkeitsstoerungen and the fourth the Ziel, unlike
	 * the eight-argument version. Since all are Strings, swapped arguments still compile. It
	 * delegates to the eight-argument method, which persists the plain Bezeichnung, and then
	 * rewrites Bezeichnung with a fixed heading. The voice and speech calls pass "" as
	 * Faehigkeitsstoerungen.
	 */
	private HeilmittelLeitsymptomatik generateLeitsymptomatik(String code, String bezeichnung, String faehigkeitsstoerungen, String ziel,
			String vorrangig, String optional, String ergaenzend, String kombi, HeilmittelDiagnose parent) {
		HeilmittelLeitsymptomatik hmls = generateLeitsymptomatik(code, bezeichnung, ziel, vorrangig, optional, ergaenzend, kombi, parent);
		hmls.setBezeichnung("Funktionelle/stukturelle Scha\u0308digung:\n" + bezeichnung);
		hmls.setFaehigkeitsstoerungen(faehigkeitsstoerungen);
		return hmls;
	}

	/**
	 * Turns one selection string into numbered Vorlagen. Each "/"-separated part becomes one
	 * persisted Vorlage whose Listenposition is its 1-based place in the string. For example,
	 * "ET/WT/KT/HEB" gives four Vorlagen at positions 1 to 4. The argument must not be null, since
	 * length() is called on it directly.
	 */
	private Set<HeilmittelVerordnungsVorlage> vorlagenSplitHelper(String splitString) {
		HashSet<HeilmittelVerordnungsVorlage> ret = new HashSet<HeilmittelVerordnungsVorlage>();
		// A length is never negative, so this is true only for "", which returns an empty set and
		// persists nothing. A string of spaces is not empty: it goes on to create one Vorlage
		// whose only code trims to blank, so that Vorlage has no Heilmittel.
		if (splitString.length() <= 0) {
			return ret;
		}
		else {
			// String.split drops trailing empty parts, so "KG/" yields one Vorlage. An empty
			// middle part, as in "KG//MT", still reaches generateVerordnungsvorlage and creates a
			// Vorlage without Heilmittel. Splitting on "/" happens before splitting on "#", so the
			// hint text after "#" must not itself contain "/".
			String[] parts = splitString.split("/");
			// The counter restarts at 1 for every selection string, so vorrangig, optional,
			// ergaenzend and kombi each number their own Vorlagen from 1.
			int i = 1;
			for (String part : parts) {
				HeilmittelVerordnungsVorlage vorlage = generateVerordnungsvorlage(part);
				// Positions come from the loop counter, not the set, because the HashSet keeps no
				// order. Callers that need the string order back must sort by Listenposition.
				vorlage.setListenposition(i);
				i++;
				ret.add(vorlage);
			}
		}
		return ret;
	}

	/**
	 * Builds one Vorlage from a part such as "MFB#hint" or "KG+KG-Gerät+MT". Any text after "#"
	 * becomes the Hinweis. The text before it is split on "+" into Heilmittel codes, which are
	 * trimmed, looked up and added in order, with gapless positions from 1. Unknown codes and
	 * repeats are logged and skipped. ErgaenzendAberEinzelnAuswaehlbar starts false and becomes
	 * true only when the first Heilmittel actually added is WT, ET or EST, compared ignoring case.
	 */
	private HeilmittelVerordnungsVorlage generateVerordnungsvorlage(String kuerzel) {
		HeilmittelVerordnungsVorlage ret = new HeilmittelVerordnungsVorlage();

		// Only index 1 is used, so for "A#x#y" the Hinweis is "x" and "y" is dropped. Without "#"
		// the array holds the whole part as its only element, and Hinweis is never set.
		String[] hinweisSplit = kuerzel.split("#");
		if (hinweisSplit.length > 1) {
			ret.setHinweis(hinweisSplit[1]);
		}

		// An explicit false default. The loop may switch it to true for a Vorlage led by WT, ET or
		// EST.
		ret.setErgaenzendAberEinzelnAuswaehlbar(false);

		// Persisted before the Heilmittel are attached, so the loop adds them to the
		// already-persisted object.
		this.persist(ret);

		// "+" is a regex metacharacter, hence the escape. The Kombi of EX3d,
		// "KG+KG-Gerät+MT+KMT+WT+KT+ET ", yields seven codes; the last one ends in a space that
		// trim removes before the lookup.
		String[] parts = hinweisSplit[0].split("\\+");
		// i counts only Heilmittel actually added. It is still 1 for the first successful code
		// even when earlier codes were blank or unknown, so positions stay gapless.
		int i = 1;
		for (String heilmittelcode : parts) {
			try {
				String hmc_trimmed = heilmittelcode.trim();
				// Blank parts, as produced by "KG++MT" or a trailing "+", are skipped without
				// logging and do not advance i.
				if (hmc_trimmed.length() > 0) {
					Heilmittel hm = heilmittelDAO.findByCode(hmc_trimmed);
					if (hm == null) {
						// The log shows the untrimmed code, so surrounding spaces stay visible. i
						// is unchanged, so the next found Heilmittel takes this position.
						LOG.error("Kein Heilmittel für Code " + heilmittelcode + " gefunden");
					}
					else {
						// A code listed twice in one Vorlage would yield the same Heilmittel
						// again. The collection's contains catches it, the repeat is logged and
						// dropped, and i does not move.
						if (ret.getHeilmittel().contains(hm)) {
							LOG.error("Heilmittel " + heilmittelcode + " wäre doppelt in Auswahlliste vorhanden. Wird ignoriert...");
						}
						else {
							// The flag belongs to one Vorlage, not to the Leitsymptomatik.
							// "TR/WT/KT" yields three Vorlagen, and only the "WT" one is flagged.
							// Codes are compared whole, so "WT-HR" and "WT-PVB" never set it, and
							// a WT that is not first in a "+" combination does not set it either.
							if (i == 1 && ("WT".equalsIgnoreCase(hmc_trimmed) || "ET".equalsIgnoreCase(hmc_trimmed) || "EST".equalsIgnoreCase(hmc_trimmed))) {
								ret.setErgaenzendAberEinzelnAuswaehlbar(true);
							}
							// The position is written onto the Heilmittel object returned by the
							// lookup, not onto the Vorlage. It records the code's place within the
							// Vorlage being built at that moment.
							hm.setListenposition(i);
							i++;
							ret.addHeilmittel(hm);
						}
					}
				}
			}
			catch (javax.persistence.NonUniqueResultException e) {
				// A NonUniqueResultException from the lookup, meaning more than one stored
				// Heilmittel matched the code, skips only this code. The raw code is printed to
				// standard output rather than the logger, and the loop continues with i unchanged.
				System.out.println(heilmittelcode);
			}
		}
		// The Vorlage is returned even when no code resolved. It then holds no Heilmittel but is
		// persisted and still lands in the caller's set.
		return ret;
	}

	/**
	 * Creates and persists one Heilmittel with its code and display text. Vorlage strings refer to
	 * Heilmittel only by these codes, so every code used there must match one created here
	 * exactly, including characters such as "Ü" in "ÜB" and "ä" in "KG-Gerät".
	 */
	private Heilmittel generateHeilmittel(String code, String bezeichnung) {
		Heilmittel hm = new Heilmittel();
		hm.setCode(code);
		hm.setBezeichnung(bezeichnung);
		this.persist(hm);
		return hm;
	}

	/**
	 * Rebuilds the whole catalogue in a fixed order. It removes old rows, creates the DAOs and
	 * persists the Heilmittel. It then builds groups, diagnoses and Leitsymptomatiken section by
	 * section, and the Begruendungen last. Moving a Heilmittel below a Leitsymptomatik that uses
	 * it would make that lookup in generateVerordnungsvorlage fail and log an error instead.
	 */
	@Override
	protected void generation() {
		// BaseDAO is built on getEntityManager(), while the DAOs below use the inherited
		// entityManager field directly.
		BaseDAO baseDAO = new BaseDAO(getEntityManager());
		// Removal runs from the groups through diagnoses, Begruendungen, Leitsymptomatiken and
		// Vorlagen down to Heilmittel. ICD catalogue entries are not removed, because the
		// Begruendungen only point at them.
		baseDAO.removeAll(HeilmittelDiagnoseGruppe.class);
		baseDAO.removeAll(HeilmittelDiagnose.class);
		baseDAO.removeAll(HeilmittelBegruendung.class);
		baseDAO.removeAll(HeilmittelLeitsymptomatik.class);
		baseDAO.removeAll(HeilmittelVerordnungsVorlage.class);
		baseDAO.removeAll(Heilmittel.class);

		// The DAOs are created after the removal calls and before any helper runs.
		// generateDiagnose, generateVerordnungsvorlage, generateBegruendung and
		// findICDKatalogEintraege all use these fields without a null check.
		heilmittelDAO = new CachingSchluesseltabellenDAO<>(entityManager, Heilmittel.class);
		heilmittelDiagnoseDAO = new CachingSchluesseltabellenDAO<>(entityManager, HeilmittelDiagnose.class);
		icdKatalogEintragDAO = new CachingSchluesseltabellenDAO<>(entityManager, ICDKatalogEintrag.class);

		// Heilmittel
		generateHeilmittel("BGM", "Bindegewebsmassage");
		generateHeilmittel("CHG", "Chirogymnastik");
		generateHeilmittel("CM", "Colonmassage");
		// A code may hold digits and "-", as in "CO2-Bad", since Vorlage strings are split only on
		// "/", "#" and "+". The SO4a Leitsymptomatik refers to it by this exact text.
		generateHeilmittel("CO2-Bad", "Kohlensäure- und Kohlensäuregasbäder (Voll- oder Teilbad)");
		// EST is one of the three codes that flag a Vorlage as ErgaenzendAberEinzelnAuswaehlbar
		// when it comes first; WS2e and PNa use it in ergaenzend.
		generateHeilmittel("EST", "Elektrostimulation");
		// ET also sets the flag when it comes first. It appears as a single ergaenzende Vorlage in
		// lists like "WT/KT/ET" and as the last member of several "+" combinations, where it does
		// not set the flag.
		generateHeilmittel("ET", "Elektrotherapie");
		generateHeilmittel("HEB", "Hydroelektrische Bäder");
		generateHeilmittel("HO", "Hornhautabtragung");
		generateHeilmittel("INH", "Inhalation");
		generateHeilmittel("KG", "Allgemeine Krankengymnastik");
		generateHeilmittel("KG-AT", "Krankengymnastik Atemtherapie");
		// The only code with a non-ASCII letter besides "ÜB". It is referenced from strings such
		// as "KG/KG-Gerät", so the character must match exactly for the lookup to succeed.
		generateHeilmittel("KG-Gerät", "Gerätegestützte Krankengymnastik");
		generateHeilmittel("KG-Muko", "Krankengymnastik (Atemtherapie) zur Behandlung von Mukoviszidose");
		// Used by the adult ZNS diagnosis ZN2; the separate code below is used by ZN1. The two
		// codes differ only by their suffix, so each Leitsymptomatik names the one for its age
		// group.
		generateHeilmittel("KG-ZNS", "spezielle Krankengymnastik zur Behandlung von Erkrankungen des ZNS bzw. des Rückenmarks nach Vollendung des 18. Lebensjahrs unter Einsatz der neurophysiologischen Techniken nach Bobath, Vojta oder PNF (Propriozeptive Neuromuskuläre Fazilitation");
		// Referenced as "KG-ZNS-Kinder/KG" in ZN1a to ZN1c. The "-" inside the code is not a
		// separator, so the whole string is one code.
		generateHeilmittel("KG-ZNS-Kinder", "Spezielle Krankengymnastik zur Behandlung von Erkrankungen des ZNS bzw. des Rückenmarks längstens bis Vollendung des 18. Lebensjahrs unter Einsatz der neurophysiologischen Techniken nach Bobath oder Vojta.");
		generateHeilmittel("KMT", "Klassische Massagetherapie");
		generateHeilmittel("KT", "Kältetherapie");
		generateHeilmittel("MFB", "Motorisch-funktionelle Behandlung");
		generateHeilmittel("MT", "Manuelle Therapie");
		// The three lymph drainage codes carry their treatment length in the code. LY1a lists all
		// three with a "#" hint each, and LY2a and LY3a list only 45 and 60.
		generateHeilmittel("MLD-30", "Manuelle Lymphdrainage 30 Min. (Teilbehandlung)");
		generateHeilmittel("MLD-45", "Manuelle Lymphdrainage 45 Min. (Großbehandlung)");
		generateHeilmittel("MLD-60", "Manuelle Lymphdrainage 60 Min. (Ganzbehandlung)");
		generateHeilmittel("NA", "Nagelbearbeitung");
		generateHeilmittel("NOB", "Hirnleistungstraining / neuropsychologisch orientierte Behandlung");
		generateHeilmittel("PK", "Podologische Komplexbehandlung");
		generateHeilmittel("PM", "Periostmassage");
		generateHeilmittel("PVB", "Peloid-Vollbäder");
		generateHeilmittel("PFB", "Psychisch-funktionelle Behandlung");
		// This code contains spaces and parentheses. Splitting touches only "/", "#" and "+" and
		// trim only strips the ends, so PS4a can name it in full and still find it.
		generateHeilmittel("PFB (in der Regel Behandlung in Gruppen)", "Psychisch-funktionelle Behandlung (in der Regel Behandlung in Gruppen)");
		generateHeilmittel("SM", "Segmentmassage");
		generateHeilmittel("SPB", "Sensomotorisch-perzeptive Behandlung");
		// The ST, Spra, Spre, SS and SSS codes each come in 30, 45 and 60 minute variants. The
		// voice and speech Leitsymptomatiken pick two or three of them per Vorlage list, such as
		// "ST30/ST45".
		generateHeilmittel("ST30", "Stimmtherapie (30 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("ST45", "Stimmtherapie (45 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("ST60", "Stimmtherapie (60 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("Spra30", "Sprachtherapie (30 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("Spra45", "Sprachtherapie (45 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("Spra60", "Sprachtherapie (60 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("Spre30", "Sprechtherapie (30 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("Spre45", "Sprechtherapie (45 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("Spre60", "Sprechtherapie (60 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("SS30", "Sprech- und Sprachtherapie (30 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("SS45", "Sprech- und Sprachtherapie (45 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("SS60", "Sprech- und Sprachtherapie (60 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("SSS30", "Stimm-, Sprech- und Sprachtherapie (30 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("SSS45", "Stimm-, Sprech- und Sprachtherapie (45 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("SSS60", "Stimm-, Sprech- und Sprachtherapie (60 min.) mit dem Patienten, je nach konkretem Störungsbild und Belastbarkeit des Patienten");
		generateHeilmittel("TR", "Traktionsbehandlung");
		generateHeilmittel("TH", "Thermische Anwendungen");
		generateHeilmittel("UWM", "Unterwasserdruckstrahlmassage");
		// Starts with "Ü" and is referenced as "ÜB" in many optional and ergaenzend lists, so the
		// code must keep this exact spelling.
		generateHeilmittel("ÜB", "Übungsbehandlung");
		// Plain "WT" is the code matched by the flag rule; the two WT variants below have longer
		// codes and never set it.
		generateHeilmittel("WT", "Wärmetherapie");
		generateHeilmittel("WT-PVB", "Wärmetherapie (Peloidbäder)");
		generateHeilmittel("WT-HR", "Wärmetherapie (insb. Heiße Rolle)");

		// Physiotherapeutische Heilmittel als Teil des heilmittelrichtlinienkatalogs
		//----------------------------------------------------
		// Gruppe 1 - Erkrankungen der Stütz- und Bewegungsorgane
		HeilmittelDiagnoseGruppe physio1 = generateDiagnoseGruppe("1", "Erkrankungen der Stütz- und Bewegungsorgane", 1);
		// WS1
		HeilmittelDiagnose ws1 = generateDiagnose("WS1",
				"Wirbelsa\u0308ulenerkrankungen mit prognostisch kurzzeitigem Behandlungsbedarf", "<=6", "", "<=6", ">=2", true, physio1);
		// WS1 is the first diagnosis in physio1 and so has Listenposition 1. Its Folgeverordnung
		// is "" while Erst- and Gesamtverordnung are both "<=6". Beispiele is one text with "\n"
		// between entries, set on the object after generateDiagnose has persisted it.
		ws1.setBeispiele("Discopathien\nMyotendopathien\nBlockierungen\nOsteochondrosen\nSpondyl- "
				+ "oder Uncovertebralarthrosen\nreflektorische St\u00f6rungen\nOsteoporose\nSkoliosen/Kyphosen\nbehandlungsbed\u00fcrftige Haltungsst\u00f6rungen (obligat positiver Mathia\u00df-Test)\nstatische St\u00f6rungen");
		// WS1a
		generateLeitsymptomatik("WS1a",
				"Funktionssto\u0308rungen/Schmerzen durch Gelenkfunktionssto\u0308rung, Gelenkblockierung (auch ISG oder Kopfgelenke)",
				"Funktionsverbesserung, Schmerzreduktion durch Verringern o. Beseitigen der Gelenkfunktionssto\u0308rung", "KG/MT", "", "TR/WT/KT", "",
				ws1);
		// WS1b
		generateLeitsymptomatik("WS1b",
				"Funktionssto\u0308rungen/Schmerzen durch Fehl- oder U\u0308berbelastung discoligamenta\u0308rer Strukturen",
				"Funktionsverbesserung, Verringerung, Beseitigung der Fehl- oder U\u0308berbelastung discoligamenta\u0308rer Strukturen", "KG", "",
				"TR", "", ws1);
		// WS1c
		generateLeitsymptomatik("WS1c", "Muskeldysbalance, -insuffizienz, -verku\u0308rzung",
				"Wiederherstellung, Besserung der gesto\u0308rten Muskelfunktion", "KG/KG-Gerät", "ÜB/CHG", "", "", ws1);
		// WS1d
		generateLeitsymptomatik("WS1d", "segmentale Bewegungssto\u0308rungen",
				"Wiederherstellung, Besserung der gesto\u0308rten Beweglichkeit", "KG/MT", "ÜB/CHG", "WT/KT", "", ws1);
		// WS1e
		generateLeitsymptomatik("WS1e",
				"Schmerzen/Funktionssto\u0308rungen durch Muskelspannungs- sto\u0308rungen; Verku\u0308rzung elastischer und kontraktiler Strukturen, Gewebequellungen, -verha\u0308rtungen, -verklebungen",
				"Regulierung der schmerzhaften Muskelspannung, der Durchblutung, des Stoffwechsels, Beseitigung der Gewebequellungen, -verha\u0308rtungen und -verklebungen",
				"KMT", "UWM/SM/PM/BGM", "ET/WT/KT/HEB", "", ws1);

		// WS2
		HeilmittelDiagnose ws2 = generateDiagnose("WS2",
				"Wirbelsa\u0308ulenerkrankungen mit prognostisch la\u0308ngerdauerndem Behandlungsbedarf "
						+ "(insbesondere Einschra\u0308nkungen von relevanten Aktivita\u0308ten des ta\u0308glichen Lebens, multistrukturelle oder funktionelle Scha\u0308digung)",
				"<=6", "<=6", "<=18", ">=2", true, physio1);
		// WS2 is the second diagnosis in the group, position 2. The Hinweise text names WS1 and
		// WS2, but nothing in this class links the two diagnoses; the reference exists only as
		// text.
		ws2.setHinweise("Gesamtverordnungsmenge des Regelfalls: bis zu 18 Einheiten\n   davon fu\u0308r Massagetechniken bis zu 10 Einheiten\n   davon "
				+ "fu\u0308r standardisierte Heilmittelkombination bis zu 10 Einheiten\n\nSofern im Einzelfall verlaufsabh\u00e4ngig unmittelbar ein Wechsel "
				+ "von WS1 zu WS2 medizinisch begr\u00fcndet ist, ist die bereits zu WS1 erfolgte Verordnungsmenge auf die Gesamtverordnungsmenge von WS2 anzurechnen.\n\n"
				+ "Ein Wechsel von WS2 zu WS1 ist nicht m\u00f6glich.");
		// WS2e puts "EST" in ergaenzend, giving one flagged Vorlage. WS2g fills only kombi, with
		// one "+" combination: a single Vorlage holding seven Heilmittel at positions 1 to 7, not
		// flagged because KG comes first.
		ws2.setBeispiele("Bandscheibenprolaps insbesondere mit radicul\u00e4ren Syndromen\nSpondylolisthesis\nForamenstenosen\nKorsettversorgte Skoliosen/Kyphosen\n"
				+ "Floride juvenile Hyperkyphosen\nSeronegative Spondarthritis/M. Bechterew\nEntz\u00fcndlich-rheumatische WS-Erkrankungen");
		// WS2a
		generateLeitsymptomatik("WS2a",
				"Funktionsst\u00f6rungen/Schmerzen durch Gelenkfunktionsst\u00f6rung, Gelenkblockierung (auch ISG oder Kopfgelenke)",
				"Funktionsverbesserung, Schmerzreduktion durch Verringern oder Beseitigen der Gelenkfunktionsst\u00f6rung", "KG/MT", "", "TR/WT/KT", "",
				ws2);
		// WS2b
		generateLeitsymptomatik("WS2b",
				"Funktionsst\u00f6rungen/Schmerzen durch Fehl- oder \u00dcberbelastung discoligament\u00e4rer Strukturen",
				"Funktionsverbesserung, Verringerung, Beseitigung der Fehl- oder \u00dcberbelastung discoligament\u00e4rer Strukturen", "KG", "", "TR",
				"", ws2);
		// WS2c
		generateLeitsymptomatik("WS2c", "Muskeldysbalance, -insuffizienz, -verk\u00fcrzung",
				"Wiederherstellung, Besserung der gest\u00f6rten Muskelfunktion", "KG/KG-Gerät", "ÜB/CHG", "", "", ws2);
		// WS2d
		generateLeitsymptomatik("WS2d", "segmentale Bewegungsst\u00f6rungen",
				"Wiederherstellung, Besserung der gest\u00f6rten Beweglichkeit", "KG/MT", "ÜB/CHG", "WT/KT", "", ws2);
		// WS2e
		generateLeitsymptomatik("WS2e", "motorische Parese von Extremit\u00e4tenmuskeln/sensomotorische Defizite",
				"Erhalt der kontraktilen Strukturen, Verbesserung der Kraft der paretischen Muskulatur bei prognostisch reversibler Denervierung",
				"KG/KG-Gerät", "ÜB", "EST", "", ws2);
		// WS2f
		generateLeitsymptomatik("WS2f",
				"Schmerzen/Funktionsst\u00f6rungen durch Muskelspannungsst\u00f6rungen; Verk\u00fcrzung elastischer und kontraktiler Strukturen, "
						+ "Gewebequellungen, -verh\u00e4rtungen, -verklebungen ",
				"Regulierung der schmerzhaften Muskelspannung, der Durchblutung, des Stoffwechsels, Beseitigung der Gewebequellungen, -verh\u00e4rtungen und -verklebungen",
				"KMT", "UWM/SM/PM/BGM", "ET/WT/KT/HEB", "", ws2);
		// WS2g
		generateLeitsymptomatik("WS2g",
				"komplexe Sch\u00e4digungen/Funktionsst\u00f6rungen bei zwei f\u00fchrenden Sch\u00e4digungen/Funktionsst\u00f6rungen a) bis d) neben f)",
				"siehe a bis f", "", "", "", "KG+KG-Gerät+MT+KMT+WT+KT+ET", ws2);

		// EX1
		HeilmittelDiagnose ex1 = generateDiagnose("EX1",
				"Verletzungen/Operationen und Erkrankungen der Extremit\u00e4ten und des Beckens (mit prognostisch kurzzeitigem Behandlungsbedarf)",
				"<=6", "", "<=6", ">=2", true, physio1);
		// EX1 gets position 3. Its Leitsymptomatik EX1a has ergaenzend "WT/KT/ET", so the WT and
		// ET Vorlagen are flagged and the KT Vorlage is not.
		ex1.setBeispiele("Distorsionen, Kontusionen\nArthrosen\nentz\u00fcndlich-rheumatische Gelenkerkrankung (ohne akut entz\u00fcndlichen Schub)\n"
				+ "Periarthropathien\nBursitis\nFu\u00dffehlhaltungen (wie nicht fixierte Klump-, Spitz- und Sichelfu\u00dfhaltungen)");
		// EX1a
		generateLeitsymptomatik("EX1a", "Gelenkfunktionsst\u00f6rungen, Bewegungsst\u00f6rungen, Kontrakturen",
				"Wiederherstellung, Besserung der gest\u00f6rten Beweglichkeit", "KG/MT", "ÜB", "WT/KT/ET", "", ex1);
		// EX1b
		generateLeitsymptomatik("EX1b", "Funktionsst\u00f6rungen durch Muskeldysbalance, -insuffizienz, -verk\u00fcrzung",
				"Wiederherstellung, Besserung der gest\u00f6rten Muskelfunktion", "KG/KG-Gerät", "ÜB", "", "", ex1);
		// EX1c
		generateLeitsymptomatik("EX1c",
				"Schmerzen/Funktionsst\u00f6rungen durch Muskelspannungsst\u00f6rungen; Verk\u00fcrzung elastischer und kontraktiler Strukturen, "
						+ "Gewebequellungen, -verh\u00e4rtungen, -verklebungen",
				"Regulierung der schmerzhaften Muskelspannung, der Durchblutung, des Stoffwechsels, Beseitigung der Gewebequellungen, "
						+ "-verh\u00e4rtungen und -verklebungen",
				"KMT", "UWM/SM/PM/BGM", "ET/WT/KT/HEB", "", ex1);

		// EX2
		HeilmittelDiagnose ex2 = generateDiagnose("EX2",
				"Verletzungen/Operationen und Erkrankungen der Extremit\u00e4ten und des Beckens (mit prognostisch "
						+ "mittelfristigem Behandlungsbedarf, insbesondere Einschr\u00e4nkungen von relevanten Aktivit\u00e4ten "
						+ "des t\u00e4glichen Lebens, multistrukturelle funktionelle Sch\u00e4digungen)",
				"<=6", "<=6", "<=18", ">=2", true, physio1);
		// EX2 gets position 4 with amounts "<=6", "<=6" and "<=18". EX2d passes Ziel " siehe a bis
		// c" with a leading space, which is stored as given since only Heilmittel codes are
		// trimmed.
		ex2.setBeispiele("Frakturen\nSehenrupturen\nKreuzbandersatz, Arthrodesen, Materialentfernung nach Osteosynthesen\n"
				+ "Erkrankungen mit Gef\u00e4\u00df-, Muskel- und/oder Bindegewebsbeteiligung, insbesondere "
				+ "entz\u00fcndlich-rheumatische Gelenkerkrankungen mit akut-entz\u00fcndlichem Schub und systemische Erkrankungen\n"
				+ "Sympathische Reflexdystrophie - Stadium I bis II");
		// The references to LY1 and SO4 at the end are plain text. No link to those diagnoses is
		// created.
		ex2.setHinweise("Gesamtverordnungsmenge des Regelfalls: bis zu 18 Einheiten\n   davon fu\u0308r Massagetechniken bis zu 10 "
				+ "Einheiten\n   davon fu\u0308r standardisierte Heilmittelkombination bis zu 10 Einheiten\n\nSofern im Einzelfall "
				+ "verlaufsabh\u00e4ngig unmittelbar ein Wechsel von EX1 zu EX2 medizinisch begr\u00fcndet ist, ist die bereits zu "
				+ "EX1 erfolgte Verordnungsmenge auf die Gesamtverordnungsmenge von EX2 anzurechnen.\n\nEin Wechsel von EX2 zu EX1 ist nicht m\u00f6glich.\n\nSt\u00f6rungen "
				+ "des Lymphabflusses siehe LY1.\n\nTrophische St\u00f6rungen siehe SO4.");
		// EX2a
		generateLeitsymptomatik("EX2a", "Gelenkfunktionsst\u00f6rungen, Bewegungsst\u00f6rungen, Kontrakturen",
				"Wiederherstellung, Besserung der gest\u00f6rten Beweglichkeit", "KG/MT", "ÜB", "WT/KT/ET", "", ex2);
		// EX2b
		generateLeitsymptomatik("EX2b", "Funktionsst\u00f6rungen durch Muskeldysbalance, -insuffizienz, -verk\u00fcrzung",
				"Wiederherstellung, Besserung der gest\u00f6rten Muskelfunktion", "KG/KG-Gerät", "ÜB", "", "", ex2);
		// EX2c
		generateLeitsymptomatik("EX2c",
				"Schmerzen/Funktionsst\u00f6rungen durch Muskelspannungsst\u00f6rungen; Verk\u00fcrzung elastischer und "
						+ "kontraktiler Strukturen, Gewebequellungen, -verh\u00e4rtungen, -verklebungen",
				"Regulierung der schmerzhaften Muskelspannung, der Durchblutung, des Stoffwechsels, Beseitigung der Gewebequellungen, -verh\u00e4rtungen und -verklebungen",
				"KMT", "UWM/SM/PM/BGM", "ET/WT/KT/HEB", "", ex2);
		// EX2d
		generateLeitsymptomatik("EX2d",
				"komplexe Sch\u00e4digungen/Funktionsst\u00f6rungen - bei zwei f\u00fchrenden Sch\u00e4digungen/Funktionsst\u00f6rungen a und b neben c",
				" siehe a bis c", "", "", "", "KG+KG-Gerät+MT+KMT+WT+KT+ET", ex2);

		// EX3
		HeilmittelDiagnose ex3 = generateDiagnose("EX3",
				"Verletzungen/Operationen und Erkrankungen der Extremit\u00e4ten und des Beckens (mit prognostisch "
						+ "l\u00e4ngerem Behandlungsbedarf, insbesondere Einschr\u00e4nkungen von relevanten Aktivit\u00e4ten "
						+ "des t\u00e4glichen Lebens, multistrukturelle funktionelle Sch\u00e4digungen)",
				"<=6", "<=6", "<=30", ">=2", true, physio1);
		// EX3 gets position 5 with Gesamtverordnung "<=30". The Kombi of EX3d ends in a space;
		// trim in generateVerordnungsvorlage lets "ET" resolve anyway.
		ex3.setBeispiele("Beckenfrakturen, Gelenk-/gelenksnahe Frakturen, St\u00fcck-/Tr\u00fcmmerfrakturen\nkomplexe Sehnen-, Band-, Gelenksch\u00e4den\n"
				+ "Osteotomien gro\u00dfer R\u00f6hrenknochen, Endoprothesen, Girdlestone H\u00fcfte, Amputationen, Exartikulationen\n"
				+ "Erkrankungen mit Gef\u00e4\u00df-, Muskel- und/oder Bindegewebsbeteiligung, insbesondere entz\u00fcndlich-rheumatische "
				+ "Gelenkerkrankung mit akut entz\u00fcndlichem Schub und systemische Erkrankungen\nSympathische Reflexdystrophie "
				+ "Stadium III");
		// The newlines in Hinweise are kept as part of the stored text, so any layout depends on
		// whoever displays it.
		ex3.setHinweise("Gesamtverordnungsmenge des Regelfalls: bis zu 30 Einheiten\ndavon f\u00fcr Massagetechniken bis zu 10 Einheiten\n"
				+ "davon f\u00fcr standardisierte Heilmittelkombinationen bis zu 10 Einheiten\n\nSofern im Einzelfall verlaufsabh\u00e4ngig "
				+ "unmittelbar ein Wechsel von EX1 bzw. EX2 zu EX3 medizinisch begr\u00fcndet ist, ist die bereits zu EX1 bzw. EX2 erfolgte "
				+ "Verordnungsmenge auf die Gesamtverordnungsmenge von EX3 anzurechnen.\n\nEin Wechsel von EX3 zu EX1 oder EX2 ist nicht m\u00f6glich.\n\n"
				+ "St\u00f6rungen des Lymphabflusses siehe LY1.\n\nTrophische St\u00f6rungen siehe SO4.");
		// EX3a
		generateLeitsymptomatik("EX3a", "Gelenkfunktionsst\u00f6rungen, Bewegungsst\u00f6rungen, Kontrakturen",
				"Wiederherstellung, Besserung der gest\u00f6rten Beweglichkeit", "KG/MT", "ÜB", "WT/KT/ET", "", ex3);
		// EX3b
		generateLeitsymptomatik("EX3b", "Funktionsst\u00f6rungen durch Muskeldysbalance, -insuffizienz, -verk\u00fcrzung",
				"Wiederherstellung, Besserung der gest\u00f6rten Muskelfunktion", "KG/KG-Gerät", "ÜB", "", "", ex3);
		// EX3c
		generateLeitsymptomatik("EX3c",
				"Schmerzen/Funktionsst\u00f6rungen durch Muskelspannungsst\u00f6rungen; Verk\u00fcrzung elastischer und kontraktiler Strukturen,"
						+ " Gewebequellungen, -verh\u00e4rtungen, -verklebungen",
				"Regulierung der schmerzhaften Muskelspannung, der Durchblutung, des Stoffwechsels, Beseitigung der Gewebequellungen, -verh\u00e4rtungen und -verklebungen",
				"KMT", "UWM/SM/PM/BGM", "ET/WT/KT/HEB", "", ex3);
		// EX3d
		generateLeitsymptomatik("EX3d",
				"komplexe Sch\u00e4digungen/Funktionsst\u00f6rungen - bei zwei f\u00fchrenden Sch\u00e4digungen/Funktionsst\u00f6rungen a und b "
						+ "neben c",
				" siehe a bis c", "", "", "", "KG+KG-Gerät+MT+KMT+WT+KT+ET ", ex3);

		// EX4
		HeilmittelDiagnose ex4 = generateDiagnose("EX4",
				"Miss- und Fehlbildungen, Struktursch\u00e4den der St\u00fctz- und Bewegungsorgane (im S\u00e4uglings-, Kleinkind- und Kindesalter)",
				"<=10", "<=10", "<=50", ">=2", true, physio1);
		// EX4 gets position 6 and uses the larger amounts "<=10", "<=10" and "<=50". Its only
		// Leitsymptomatik, EX4a, is created with code "EX4a" and gets position 1 under EX4.
		ex4.setBeispiele("Fixierter Klump-, Spitz- und Sichelfu\u00df\nDysmelie\nMuskul\u00e4rer Schiefhals\nH\u00fcftgelenksluxation\n"
				+ "Fehlbildungsskoliosen\nArthrogryposis multiplex congenita");
		// AT and SO are mentioned only in text; this setter creates no relation to those
		// diagnoses.
		ex4.setHinweise("St\u00f6rungen der Atmung, des Darmes und der Ausscheidung siehe AT oder SO");
		// Ex4a
		generateLeitsymptomatik("EX4a",
				"Funktionsst\u00f6rungen durch Muskelverk\u00fcrzungen, Sehnenverk\u00fcrzungen, Kontrakturen, Muskelinsuffizienz, -dysbalance, "
						+ "-verk\u00fcrzung, segmentale Bewegungsst\u00f6rungen",
				"Wiederherstellung, Besserung der Beweglichkeit der betroffenen und benachbarten Gelenke, der Muskel-, Sehnen- und Gewebedehnbarkeit",
				"KG/MT", "", "WT/KT", "", ex4);

		// CS
		HeilmittelDiagnose cs = generateDiagnose("CS", "Chronifiziertes Schmerzsyndrom", "<=6", "<=6", "<=18", ">=1", true, physio1);
		// CS is the seventh and last diagnosis of physio1, with frequency ">=1". CSa and CSb below
		// become its Leitsymptomatiken 1 and 2.
		cs.setBeispiele("Phantomschmerzen nach Amputationen\nNeuralgie, Kausalgie\nNeuropathische Schmerzen\n"
				+ "chronisches regionales Schmerzsyndrom\nFibromyalgie");
		// The texts say CS takes over counts from other groups, but nothing here computes or
		// enforces amounts; they are stored only as text.
		cs.setHinweise("Gesamtverordnungsmenge des Regelfalls: 18 Einheiten\ndavon f\u00fcr Massagetechniken bis zu 10 Einheiten\n\n"
				+ "St\u00f6rungsbildabh\u00e4ngige Eingangsdiagnostik und dokumentiertes Schmerzstadium erforderlich.\n\nBeim Wechsel von anderen "
				+ "Diagnosengruppen des Abschnittes Physikalische Therapie ist die bereits erfolgte Verordnungsmenge auf die Gesamtverordnungsmenge CS "
				+ "anzurechnen.\n\nEin Wechsel zu einer anderen Diagnosengruppe des Abschnittes Physikalische Therapie ist nicht m\u00f6glich.");
		// CSa
		generateLeitsymptomatik("CSa",
				"Unspezifische schmerzhafte Bewegungsst\u00f6rungen, Funktionsst\u00f6rungen, auch bei allgemeiner Dekonditionierung",
				"Besserung der Beweglichkeit, Entlastung schmerzender Strukturen, Verbesserung von Ausdauer, Beweglichkeit oder Stabilit\u00e4t; physikalische "
						+ "Therapie mit aktivierendem Ansatz",
				"KG/KG-Gerät", "ÜB", "", "", cs);
		// CSb
		generateLeitsymptomatik("CSb",
				"Schmerzen/Funktionsst\u00f6rungen durch Muskelverspannungsst\u00f6rungen; "
						+ "Verk\u00fcrzung elastischer und kontraktiler Strukturen, Gewebequellungen, -verh\u00e4rtungen, -verklebungen und -verklebungen",
				"Regulierung der schmerzhaften Muskelspannung, der Durchblutung, des Stoffwechsels, Beseitigung "
						+ "der Gewebequellungen, -verh\u00e4rtungen und -verklebungen; physikalische Therapie mit entspannend sedierendem Ansatz",
				"KMT", "UWM/SM/PM/BGM", "ET/WT/KT/HEB", "", cs);

		//----------------------------------------------------
		// Gruppe 2 - Erkrankungen des Nervensystems
		HeilmittelDiagnoseGruppe physio2 = generateDiagnoseGruppe("2", "Erkrankungen des Nervensystems", 1);
		// ZN1
		HeilmittelDiagnose zn1 = generateDiagnose("ZN1",
				"ZNS-Erkrankungen einschlie\u00dflich des Ru\u0308ckenmarks la\u0308ngstens bis zur Vollendung des 18. Lebensjahrs", "<=10", "<=10", "<=50",
				">=1", false, physio2);
		// ZN1 starts physio2, and positions count per parent, so it is 1 again. It passes
		// eigenUebung false, unlike the physio1 diagnoses.
		zn1.setHinweise("Sto\u0308rungen der Atmung, des Darmes und der Ausscheidung siehe AT oder SO\nSto\u0308rungen des Lymphabflusses siehe LY1\n"
				+ "Trophische Sto\u0308rungen siehe SO4");
		// The text ends in "\n", so splitting it on newlines yields an empty last entry.
		zn1.setBeispiele("pr\u00e4-, peri-, postnatale Sch\u00e4digungen (z.B. Meningomyelocele, infantile Cerebralparese, Spina bifida)\n"
				+ "zerebrale Blutung, Tumor, Hypoxie\nSch\u00e4delhirn- und R\u00fcckenmarkverletzungen\nMeningoencephalitis, Poliomyelitis"
				+ "\nQuerschnittssyndrome\nVorderhornerkrankungen des R\u00fcckenmarks\nMuskeldystrophie\n");
		// ZN1a
		generateLeitsymptomatik("ZN1a",
				"Bewegungsst\u00f6rungen von Extremit\u00e4ten, Rumpf- und Kopfmuskulatur z.B. mit Hemi-, Tetra-, Paraplegie/-parese",
				"F\u00f6rderung und Besserung der Motorik und Sensomotorik", "KG-ZNS-Kinder/KG", "", "WT/KT", "", zn1);
		// ZN1b
		generateLeitsymptomatik("ZN1b",
				"Funktionsst\u00f6rungen durch Muskeltonusst\u00f6rungen, z.B. Spastik, auch mit Folgeerscheinungen wie Kontrakturen, zentral bedingte Muskel-Hypotonie",
				"Regulierung des Muskeltonus, Vermeidung von Kontrakturen", "KG-ZNS-Kinder/KG", "", "WT/KT", "", zn1);
		// ZN1c
		generateLeitsymptomatik("ZN1c",
				"Zentrale Koordinationsst\u00f6rungen und St\u00f6rungen der Grob- und Feinmotorik wie z.B. Dystonie, choreatisch-athetotische St\u00f6rungen, ataktische"
						+ " St\u00f6rungen",
				"F\u00f6rderung und Besserung der Koordination und der Grob- und Feinmotorik, Sicherung der Mobilit\u00e4t", "KG-ZNS-Kinder/KG", "",
				"WT/KT", "", zn1);

		// ZN2
		HeilmittelDiagnose zn2 = generateDiagnose("ZN2",
				"ZNS-Erkrankungen einschl. des R\u00fcckenmarks nach Vollendung des 18. Lebensjahrs", "<=10", "<=10", "<=30", ">=1", false, physio2);
		// ZN2 is position 2 in physio2. Its Leitsymptomatiken use "KG-ZNS/KG", the adult code,
		// while ZN1 used the children's code.
		zn2.setHinweise("St\u00f6rungen der Atmung, des Darmes und der Ausscheidung siehe AT oder SO\n\nSt\u00f6rungen des Lymphabflusses siehe LY1"
				+ "\n\nTrophische St\u00f6rungen siehe SO4");
		// As with every Beispiele text, entries are separated only by "\n" inside one String.
		zn2.setBeispiele("pr\u00e4-, peri-, postnatale Sch\u00e4digungen (z.B. Meningomyelocele, infantile Cerebralparese, Spina bifida)\nzerebrale Blutung, Tumor,"
				+ " Hypoxie\nSch\u00e4delhirn- und R\u00fcckenmarkverletzungen\nMeningoencephalitis, Poliomyelitis\nQuerschnittssyndrome\nM. Parkinson\n"
				+ "Multiple Sklerose\nSyringomyelie\nAmyotrophe Lateralsklerose\nSpinalis anterior Syndrom\nVorderhornerkrankung des R\u00fcckenmarks\n"
				+ "Muskeldystrophie");
		// ZN2a
		generateLeitsymptomatik("ZN2a",
				"Bewegungsst\u00f6rungen von Extremit\u00e4ten, Rumpf- und Kopfmuskulatur z.B. mit Hemi-, Tetra-, Paraplegie/-parese",
				"F\u00f6rderung und Besserung der Motorik und Sensomotorik", "KG-ZNS/KG", "", "WT/KT", "", zn2);
		// ZN2b
		generateLeitsymptomatik("ZN2b",
				"Funktionsst\u00f6rungen durch Muskeltonusst\u00f6rungen, z.B. Spastik, auch mit Folgeerscheinungen wie Kontrakturen, zentral bedingte Muskel-Hypotonie",
				"Regulierung des Muskeltonus, Vermeidung von Kontrakturen", "KG-ZNS/KG", "", "WT/KT", "", zn2);
		// ZN2c
		generateLeitsymptomatik("ZN2c",
				"Zentrale Koordinationsst\u00f6rungen und St\u00f6rungen der Grob- und Feinmotorik wie z.B. Dystonie, choreatisch-athetotische St\u00f6rungen, ataktische "
						+ "St\u00f6rungen",
				"F\u00f6rderung und Besserung der Koordination und der Grob- und Feinmotorik, Sicherung der Mobilit\u00e4t", "KG-ZNS/KG", "", "WT/KT", "",
				zn2);

		// PN
		HeilmittelDiagnose pn = generateDiagnose("PN", "periphere Nervenl\u00e4sionen", "<=10", "<=10", "<=30", ">=1", false, physio2);
		// PN is position 3 in physio2, after ZN1 and ZN2.
		pn.setHinweise("St\u00f6rungen der Atmung, des Darmes und der Ausscheidung siehe AT oder SO\n\nSt\u00f6rungen des Lymphabflusses siehe LY1\n\n"
				+ "Trophische St\u00f6rungen siehe SO4");
		// PNa has ergaenzend "EST/WT/KT", which yields three Vorlagen; EST and WT are flagged and
		// KT is not. PNc fills only vorrangig with "KG".
		pn.setBeispiele("Periphere Paresen (auch orofazial)\nPlexusparesen\nPolyneuritis\nPolyneuropathien\nVerletzungen der Nerven");
		// PNa
		generateLeitsymptomatik("PNa", "Komplette/inkomplette motorische Paresen der Extremit\u00e4ten",
				"F\u00f6rderung und Verbesserung der Motorik, Kraft und Ausdauer", "KG", "", "EST/WT/KT", "", pn);
		// PNb
		generateLeitsymptomatik("PNb",
				"Funktionsst\u00f6rungen durch Muskeltonusst\u00f6rungen, auch mit Folgeerscheinungen wie Kontrakturen, Muskel-Hypotonie",
				"Regulierung des Muskeltonus, Vermeidung von Kontrakturen", "KG", "", "ET/WT/KT", "", pn);
		// PNc
		generateLeitsymptomatik("PNc", "Koordinationsst\u00f6rungen und St\u00f6rungen der Grob- und Feinmotorik",
				"F\u00f6rderung und Besserung der Koordination und der Grob- und Feinmotorik, Sicherung der Mobilit\u00e4t", "KG", "", "", "", pn);

		//----------------------------------------------------
		// Gruppe 3 - Erkrankungen der inneren Organe
		HeilmittelDiagnoseGruppe physio3 = generateDiagnoseGruppe("3", "Erkrankungen der inneren Organe", 1);
		// AT1
		HeilmittelDiagnose at1 = generateDiagnose("AT1", "St\u00f6rungen der Atmung mit prognostisch kurzzeitigem Behandlungsbedarf", "<=6", "", "<=6",
				">=2", true, physio3);
		// AT1 opens physio3 at position 1. AT1a has ergaenzend "KMT/WT-HR/INH", and none of these
		// Vorlagen is flagged because "WT-HR" is not the code "WT".
		at1.setBeispiele("Pneumonie, Pleuritis\nAsthma bronchiale\nLungefibrose\nThoraxoperation");
		// AT1a
		generateLeitsymptomatik("AT1a", "Atemnot, auch anfallsweise auftretend, ggf. auch Auswurf",
				"Erlernen einer physiologischen Atmung, Verbesserung der Thoraxbeweglichkeit einschl. der Atemhilfsmuskulatur, der Expektoration und Hustentechnik",
				"KG-AT", "", "KMT/WT-HR/INH", "", at1);
		// AT1b
		generateLeitsymptomatik("AT1b", "Auswurf", "Sekretlockerung, Sekretverfl\u00fcssigung, Entz\u00fcndungshemmung", "INH", "", "", "", at1);
		// AT1c
		generateLeitsymptomatik("AT1c", "Husten, spastische Atmungsst\u00f6rungen", "Spasmolyse der Bronchialmuskulatur", "BGM", "", "INH/WT-HR", "", at1);

		// AT2
		HeilmittelDiagnose at2 = generateDiagnose("AT2", "St\u00f6rungen der Atmung mit prognostisch l\u00e4nger dauerndem Behandlungsbedarf", "<=6", "<=6",
				"<=18", ">=1", true, physio3);
		// AT2 is position 2. Its Hinweise holds the switching rule between AT1 and AT2 only as
		// text.
		at2.setHinweise("Gesamtverordnungsmenge des Regelfalls: 18 Einheiten davon f\u00fcr Massagetechniken bis zu 10 Einheiten\n\nSofern im "
				+ "Einzelfall verlaufsabh\u00e4ngig unmittelbar ein Wechsel von AT1 zu AT2 medizinisch begr\u00fcndet ist, ist die bereits zu AT1 erfolgte "
				+ "Verordnungsmenge auf die Gesamtverordnungsmenge von AT2 anzurechnen.\nEin Wechsel von AT2 zu AT1 ist nicht m\u00f6glich.");
		// Lines beginning with spaces and "-" are part of the text; no list structure is built
		// from them.
		at2.setBeispiele("ZNS-Erkrankungen\nErkrankungen des R\u00fcckenmarks\nbei chronisch persistierenden Atemwegserkrankungen wie"
				+ "\n   -Lungenfibrosen\n   -chronische Bronchitis\n   -chronisches Emphysem");
		// AT2a
		generateLeitsymptomatik("AT2a", "Atemnot, auch anfallsweise auftretend, ggf. auch Auswurf",
				"Erlernen einer physiologischen Atmung, Verbesserung der Thoraxbeweglichkeit einschl. der Atemhilfsmuskulatur, der Expektoration und Hustentechnik",
				"KG-AT", "", "KMT/WT/INH", "", at2);
		// AT2b
		generateLeitsymptomatik("AT2b", "Auswurf", "Sekretlockerung, Sekretverfl\u00fcssigung, Entz\u00fcndungshemmung", "INH", "", "", "", at2);
		// AT2c
		generateLeitsymptomatik("AT2c", "Husten, spastische Atmungsst\u00f6rungen", "Spasmolyse der Bronchialmuskulatur", "BGM", "", "INH/WT-HR", "", at2);

		// AT3
		HeilmittelDiagnose at3 = generateDiagnose("AT3",
				"St\u00f6rungen der Atmung bei Mukoviszidose mit prognostisch la\u0308ngerdauerndem Behandlungsbedarf bei schwerwiegenden Bronchialerkrankungen",
				"<=10", "<=10", "<=50", ">=1", true, physio3);
		// AT3 is position 3. AT3a's vorrangig "KG-Muko/KG-AT" gives two single-Heilmittel
		// Vorlagen. AT3c's ergaenzend "INH/WT" gives a flagged WT Vorlage, unlike AT1c and AT2c,
		// which use WT-HR.
		at3.setBeispiele("Mukoviszidose\nLungenerkrankungen, die der Mukoviszidose vergleichbare pulmonale Sch\u00e4digungen aufweisen");
		// AT3a
		generateLeitsymptomatik("AT3a", "Atemnot, auch anfallsweise auftretend",
				"Erlernen einer physiologischen Atmung, Verbesserung der Thoraxbeweglichkeit einschl. der Atemhilfsmuskulatur, der Expektoration und Hustentechnik",
				"KG-Muko/KG-AT", "", "KMT/WT-HR/INH", "", at3);
		// AT3b
		generateLeitsymptomatik("AT3b", "Auswurf", "Sekretlockerung, Sekretverfl\u00fcssigung, Entz\u00fcndungshemmung", "INH", "", "", "", at3);
		// AT3c
		generateLeitsymptomatik("AT3c", "Husten, spastische Atmungsst\u00f6rungen", "Spasmolyse der Bronchialmuskulatur", "BGM", "", "INH/WT", "", at3);

		// GE
		HeilmittelDiagnose ge = generateDiagnose("GE",
				"Arterielle Gef\u00e4\u00dferkrankungen (bei konservativer Behandlung, nach interventioneller/operativer Behandlung)", "<=6", "<=6", "<=12",
				">=1", true, physio3);
		// GE is position 4 in physio3. GEa's vorrangig is "KG/ÜB", so both Heilmittel appear as
		// separate vorrangige Vorlagen.
		ge.setHinweise("Trophische St\u00f6rungen siehe SO4");
		// Beispiele replaces nothing set earlier; generateDiagnose leaves it unset, so this call
		// is the only source of the text.
		ge.setBeispiele("periphere arterielle Verschlusskrankheit (Stadium IIa und IIb nach Fontaine)\nM. Raynaud\noffene oder perkutane Angioplastie\n"
				+ "peripherer Bypass\narterielle Embol-/Thrombektomie und Rekonstruktion");
		// GEa
		generateLeitsymptomatik("GEa",
				"Belastungsschmerz der Extremit\u00e4ten (z.B. Claudicatio intermittens), Funktionsst\u00f6rungen durch Muskeldysbalance, "
						+ "-insuffizienz, -verk\u00fcrzung",
				"Besserung der Durchblutung und des Stoffwechsels, Besserung von Ausdauer, Kraft und Koordination", "KG/ÜB", "", "WT/KT", "", ge);

		// LY1
		HeilmittelDiagnose ly1 = generateDiagnose("LY1", "Lymphabflussst\u00f6rungen mit prognostisch kurzzeitigem Behandlungsbedarf", "<=6", "<=6", "<=12",
				">=2", true, physio3);
		// LY1 is position 5. In LY1a each "/"-separated part of vorrangig carries a "#" hint,
		// giving three Vorlagen with the same Hinweis. That hint text contains no "/", which the
		// split order requires.
		ly1.setBeispiele("bei ven\u00f6ser Insuffizienz mit Hautsch\u00e4digungen (z.B. Ulcus cruris)\nbei postthrombotischem Syndrom"
				+ "\nnach interventioneller/operativer Behandlung von Gef\u00e4\u00dferkrankungen\nprim\u00e4re (angeborene) Sch\u00e4digung des "
				+ "Lymphsystems\nsekund\u00e4re (erworbene) Sch\u00e4digung des Lymphsystems, z.B. nach Operationen, Verletzungen, Entz\u00fcndungen");
		// LY1a
		generateLeitsymptomatik("LY1a",
				"Schmerzlose oder schmerzhafte, zeitweise bzw. vor\u00fcbergehende lymphatische/lymphostatische Schwellung",
				"Entstauung sowie Besserung des Lymphflusses, der aktiven Muskel-Venen-Pumpe, des Haut- und Unterhautstoffwechsels, "
						+ "auch zur Vermeidung weiterer Sekund\u00e4rkomplikationen",
				"MLD-30#einschl. Kompressionsbandagierung - ggf. erforderliche Kompressionsbinden sind als Verbandsmittel gesondert zu verordnen, "
						+ "sofern keine Hilfsmittel zur Kompressionstherapie vorhanden sind/MLD-45#einschl. Kompressionsbandagierung - ggf. "
						+ "erforderliche Kompressionsbinden sind als Verbandsmittel gesondert zu verordnen, sofern keine Hilfsmittel zur Kompressionstherapie"
						+ " vorhanden sind/MLD-60#einschl. Kompressionsbandagierung - ggf. erforderliche Kompressionsbinden sind als Verbandsmittel gesondert "
						+ "zu verordnen, sofern keine Hilfsmittel zur Kompressionstherapie vorhanden sind", "", "KT/ET/ÜB/WT-HR", "", ly1);
		// LY1b
		generateLeitsymptomatik("LY1b", "Schmerzen, Funktions-, Belastungsst\u00f6rungen durch lokale Schwellung (z.B. \u00d6dem, H\u00e4matom)",
				"Schmerzreduktion durch Reduzierung von Schwellung und Reizung", "MLD-30", "", "ET/KT", "", ly1);

		// LY2
		HeilmittelDiagnose ly2 = generateDiagnose("LY2", "Lymphabflussst\u00f6rungen mit prognostisch l\u00e4nger andauerndem Behandlungsbedarf", "<=6",
				"<=6", "<=30", ">=1", true, physio3);
		// LY2 is position 6 and LY3 below is position 7, so all seven physio3 diagnoses are
		// numbered 1 to 7 in call order.
		ly2.setHinweise("Sofern im Einzelfall verlaufsabh\u00e4ngig unmittelbar ein Wechsel von LY1 zu LY2 medizinisch begr\u00fcndet ist, ist die "
				+ "bereits zu LY1 erfolgte Verordnungsmenge auf die Gesamtverordnungsmenge von LY2 anzurechnen.\n\nEin Wechsel von LY2 zu LY1 ist "
				+ "nicht m\u00f6glich.");
		// A trailing Gesamtverordnung of "<=30" for LY2 is set in generateDiagnose; these
		// Beispiele add no further amounts.
		ly2.setBeispiele("prim\u00e4re (angeborene) Sch\u00e4digung des Lymphsystems\nsekund\u00e4re (erworbene) Sch\u00e4digung des Lymphsystems, z.B. "
				+ "nach Operationen, Bestrahlungen, Verletzungen, Entz\u00fcndungen\nbei ven\u00f6ser Insuffizienz mit Hautsch\u00e4digungen (z.B. Ulcus cruris)\n"
				+ "bei postthrombotischem Syndrom\nnach interventioneller/operativer Behandlung von Gef\u00e4\u00dferkrankungen");
		// LY2a
		generateLeitsymptomatik("LY2a",
				"Chronisches schmerzloses oder schmerzhaftes l\u00e4nger bestehendes bzw. dauerhaftes manifestes Lymph\u00f6dem mit Sekund\u00e4rsch\u00e4den "
						+ "an Haut und Unterhautgewebe (auch mit Bewegungseinschr\u00e4nkungen, Stauungsdermatosen)",
				"Entstauung sowie Besserung des lymphatischen R\u00fcckflusses, der aktiven Muskel-Venen-Pumpe, des Haut- und Unterhautstoffwechsels, "
						+ "auch zur Vermeidung weiterer Sekund\u00e4rkomplikationen",
				"MLD-45#einschl. Kompressionsbandagierung - ggf. erforderliche Kompressionsbinden sind als Verbandsmittel gesondert zu verordnen, "
						+ "sofern keine Hilfsmittel zur Kompressionstherapie vorhanden sind/MLD-60#einschl. Kompressionsbandagierung - ggf. erforderliche "
						+ "Kompressionsbinden sind als Verbandsmittel gesondert zu verordnen, sofern keine Hilfsmittel zur Kompressionstherapie vorhanden sind", "",
				"KT/ET/ÜB/WT-HR", "", ly2);

		// LY3
		HeilmittelDiagnose ly3 = generateDiagnose("LY3", "Chronische Lymphabflussst\u00f6rungen bei b\u00f6sartigen Erkrankungen", "<=10", "<=10", "<=50",
				">=1", true, physio3);
		// LY3 uses "<=10", "<=10", "<=50". LY3a offers MLD-45 and MLD-60 with hints and the same
		// four ergaenzende Vorlagen as LY2a.
		ly3.setHinweise("Sofern im Einzelfall verlaufsabh\u00e4ngig unmittelbar ein Wechsel von LY2 zu LY3 medizinisch begr\u00fcndet ist, ist die "
				+ "bereits zu LY2 erfolgte Verordnungsmenge auf die Gesamtverordnungsmenge von LY3 anzurechnen.\n\nEin Wechsel von LY3 zu LY2 ist"
				+ " nicht m\u00f6glich.");
		// LY3 is the diagnosis that the "C00...C97" range in generateHeilmittelBegruendungen is
		// attached to.
		ly3.setBeispiele("nach OP/Radiatio\nMammakarzinom\nMalignome Kopf/Hals\nMalignome des kleinen Beckens");
		// LY3a
		generateLeitsymptomatik("LY3a",
				"Chronisches schmerzloses oder schmerzhaftes l\u00e4nger bestehendes bzw. dauerhaftes manifestes Lymph\u00f6dem mit Sekund\u00e4rsch\u00e4den "
						+ "an Haut und Unterhautgewebe (auch mit Bewegungseinschr\u00e4nkungen, Stauungsdermatosen)",
				"Entstauung sowie Besserung des lymphatischen R\u00fcckflusses, der aktiven Muskel-Venen-Pumpe, des Haut- und Unterhautstoffwechsels, "
						+ "auch zur Vermeidung weiterer Sekund\u00e4rkomplikationen",
				"MLD-45#einschl. Kompressionsbandagierung - ggf. erforderliche Kompressionsbinden sind als Verbandsmittel gesondert zu verordnen, sofern"
						+ " keine Hilfsmittel zur Kompressionstherapie vorhanden sind/MLD-60#einschl. Kompressionsbandagierung - ggf. erforderliche "
						+ "Kompressionsbinden sind als Verbandsmittel gesondert zu verordnen, sofern keine Hilfsmittel zur Kompressionstherapie "
						+ "vorhanden sind", "", "KT/ET/ÜB/WT-HR", "", ly3);

		//----------------------------------------------------
		// Gruppe 4 - Sonstige Erkrankungen
		HeilmittelDiagnoseGruppe physio4 = generateDiagnoseGruppe("4", "Sonstige Erkrankungen", 1);
		// SO1
		HeilmittelDiagnose so1 = generateDiagnose("SO1", "St\u00f6rung der Dickdarmfunktion", "<=6", "<=6", "<=12", ">=2", false, physio4);
		// SO1 opens physio4 at position 1 with eigenUebung false. SO1a's vorrangig "CM/BGM" gives
		// two Vorlagen and ergaenzend "WT" one flagged Vorlage.
		so1.setBeispiele("Neurogene Darml\u00e4hmungen bei ZNS-Erkrankungen/R\u00fcckenmarkserkrankungen\nColon irritable\nColitis ulcerosa\nM. Crohn\n"
				+ "Megakolon");
		// SO1a
		generateLeitsymptomatik("SO1a",
				"Vor\u00fcbergehende oder dauerhafte chronische Sch\u00e4digung der intestinalen Funktion mit Schmerzen, Durchfall, Obstipation oder Flatulenz",
				"Besserung des Stoffwechsels, Regulierung der Darmmotilit\u00e4t", "CM/BGM", "", "WT", "", so1);

		// SO2
		HeilmittelDiagnose so2 = generateDiagnose("SO2", "St\u00f6rungen der Ausscheidung", "<=6", "<=6", "<=12", ">=2", true, physio4);
		// SO2 is position 2. SO2a's ergaenzend "ET" yields a single Vorlage that is flagged, since
		// ET is its first Heilmittel.
		so2.setBeispiele("Stuhlinkontinenz\nHarninkontinenz");
		// SO2a
		generateLeitsymptomatik("SO2a", "Motorische, funktionelle St\u00f6rungen des Schlie\u00dfmuskels bzw. der Beckenbodenmuskulatur",
				"Verbesserung der Sphinkter- und Beckenbodenmuskulatur", "KG", "ÜB", "ET", "", so2);

		// SO3
		HeilmittelDiagnose so3 = generateDiagnose("SO3", "Schwindel unterschiedlicher Genese und \u00c4tiologie", "<=6", "<=6", "<=12", ">=3", true,
				physio4);
		// SO3 is position 3 and the only diagnosis here with frequency ">=3".
		so3.setBeispiele("Benigner Lagerungsschwindel\nVestibul\u00e4rer Schwindel");
		// SO3a
		generateLeitsymptomatik("SO3a", "Gang- und Standunsicherheit, Verunsicherung, Angstzust\u00e4nde",
				"Gew\u00f6hnung (Habituation) durch Reizexposition, Beseitigung des Schwindels", "KG", "ÜB", "", "", so3);

		// SO4
		HeilmittelDiagnose so4 = generateDiagnose("SO4", "Periphere trophische St\u00f6rungen", "<=6", "<=6", "<=12", ">=2", false, physio4);
		// SO4 is position 4. SO4a's ergaenzend "BGM/SM/PM/ET/WT/KT" gives six Vorlagen at
		// positions 1 to 6; only the ET and WT ones are flagged.
		so4.setBeispiele("bei Erkrankungen der St\u00fctz- und Bewegungsorgane\nbei Erkrankungen des Nervensystems\nbei Erkrankungen peripherer Gef\u00e4\u00dfe");
		// SO4a
		generateLeitsymptomatik("SO4a", "Trophische St\u00f6rungen, lokale Durchblutungs- und Regulationsst\u00f6rungen",
				"Verbesserung des vegetativen Regulationsprozesses, des Stoffwechsels, der Durchblutung", "CO2-Bad", "", "BGM/SM/PM/ET/WT/KT", "",
				so4);

		// SO5
		HeilmittelDiagnose so5 = generateDiagnose("SO5", "Prostatitis / Adnexitis", "<=6", "<=6", "<=12", ">=2", false, physio4);
		// SO5a
		generateLeitsymptomatik("SO5a", "Schmerzen mit Schwellungen und Entz\u00fcndungen", "Schmerzen lindern, Entzündung hemmen", "WT-PVB", "", "BGM",
				"", so5);

		//----------------------------------------------------
		// Gruppe 5 - Podologische Therapie: Diabetisches Fußsyndrom
		HeilmittelDiagnoseGruppe physio5 = generateDiagnoseGruppe("5", "Podologische Therapie: Diabetisches Fu\u00dfsyndrom", 1);
		// DF
		HeilmittelDiagnose df = generateDiagnose("DF",
				"Diabetisches Fu\u00dfsyndrom (mit Neuropathie und/oder Angiopathie im Stadium Wagner 0)", "<=3", "<=6", "", "", false, physio5);
		// DF passes "" as Gesamtverordnung and frequency, and "<=3" for Erst- and "<=6" for
		// Folgeverordnung. The frequency appears only inside this Hinweise text.
		df.setHinweise("Hinweise:\nBei allen Ma\u00dfnahmen erfolgen Instruktionen zur individuell durchf\u00fchrbaren Haut- und Fu\u00dfpflege sowie "
				+ "Inspektionen des Schuhwerks und der Einlagen\n\nFrequenzhinweise:\nalle 4 bis 6 Wochen");
		// DFa to DFc each have one vorrangige Vorlage (HO, NA, PK) and empty other lists, so each
		// yields a single-Heilmittel Vorlage.
		df.setBeispiele("Abgeheiltes Plantar-Ulcus");
		// DFa
		generateLeitsymptomatik("DFa", "Schmerzlose und schmerzhafte Hyperkeratose",
				"Vermeidung von drohenden Hautsch\u00e4digungen wie Fissuren, Ulzera und Entz\u00fcndungen", "HO", "", "", "", df);
		// DFb
		generateLeitsymptomatik("DFb", "Pathologisches Nagelwachstum, Verdickung, Tendenz zum Einwachsen",
				"Vermeidung von drohenden Nagelwall- und Nagelbettsch\u00e4digungen wie Verletzungen und Entz\u00fcndungen", "NA", "", "", "", df);
		// DFc
		generateLeitsymptomatik("DFc",
				"gleichzeitige Sch\u00e4digung a und b, diab. Fu\u00dfsyndrom mit Neuro- u/o Angiopathie und Hyperkeratose, path. Nagelwachstum, "
						+ "Wagner-Stadium 0",
				"Ziel: siehe a und b", "PK", "", "", "", df);

		//----------------------------------------------------
		//  Ergotherapeutische Heilmittel als Teil des heilmittelrichtlinienkatalogs
		//----------------------------------------------------
		// Gruppe 1 - Erkrankungen des St\u00fctz- und Bewegungssystems
		HeilmittelDiagnoseGruppe ergo1 = generateDiagnoseGruppe("1", "Erkrankungen des St\u00fctz- und Bewegungssystems", 2);
		// SB1
		HeilmittelDiagnose sb1 = generateDiagnose("SB1", "Wirbels\u00e4ulenerkrankungen", "<=10", "<=10", "<=20", ">=1", false, ergo1);
		// ergo1 is created with typ 2 and the same code "1" as physio1. From here on every
		// Leitsymptomatik uses the nine-argument overload, so each Bezeichnung receives the
		// heading prefix.
		sb1.setBeispiele("M. Bechterew\nRheumatoider Arthritis mit Befall der Wirbels\u00e4ule\nWS-Frakturen (auch postoperativ)");
		// SB1a
		generateLeitsymptomatik("SB1",
				"Aktive und passive Bewegungsst\u00f6rungen\nSchmerz\nSt\u00f6rung der Haltung", "der Selbstversorgung/Alltagsbew\u00e4ltigung\nder Beweglichkeit",
				"Selbstst\u00e4ndigkeit in der Selbstversorgung (z.B. Ankleiden/Hygiene/Haushalt)\nVerbesserung der k\u00f6rperlichen Beweglichkeit\n"
						+ "Steigerung der Belastungsf\u00e4higkeit und der Ausdauer\nVerminderung der schmerzbedingten Reaktionen\nErlernen von Kompensationsmechanismen",
				"MFB", "", "", "", sb1);

		// SB2
		HeilmittelDiagnose sb2 = generateDiagnose("SB2",
				"Becken- und Extremita\u0308tenverletzungen/-operationen (Sto\u0308rungen nach traumatischer Scha\u0308digung, Operationen, Verbrennungen oder "
						+ "Vera\u0308tzungen vorwiegend im Bereich Schulter, Arm, Hand)",
				"<=10", "<=10", "<=20", ">=2", false, ergo1);
		// SB2 is position 2 in ergo1. Its vorrangig "MFB#..." and optional "SPB#..." each give one
		// Vorlage carrying a Hinweis, and ergaenzend "TH" gives one without.
		sb2.setBeispiele("nachEndoprothesen-Implantationen\nnach Arthrodesen\nnach Kontrakturen/Narben");
		// SB2a
		generateLeitsymptomatik("SB2",
				"Aktive und passive Bewegungsst\u00f6rungen\nKontrakturen, Narbenz\u00fcge\nSchmerz\nSt\u00f6rungen der K\u00f6rperwahrnehmung\nSensibilit\u00e4tsst\u00f6rungen",
				"der Selbstversorgung/Alltagsbew\u00e4ltigung\nder Beweglichkeit und Geschicklichkeit",
				"Selbstst\u00e4ndigkeit in der Selbstversorgung (Ankleiden/Hygiene)\nVerbesserung der k\u00f6rperlichen Beweglichkeit\nVerbesserung der manuellen Geschicklichkeit\nSteigerung der Belastungsf\u00e4higkeit und der Ausdauer\nErlernen von Kompensationsmechanismen",
				"MFB#ggf. erforderliche ergotherapeutische Schienen sind gesondert zu verordnen", "SPB#ggf. erforderliche ergotherapeutische Schienen sind gesondert zu verordnen",
				"TH", "", sb2);

		// SB3
		HeilmittelDiagnose sb3 = generateDiagnose("SB3",
				"Becken- und Extremit\u00e4tenverletzungen/-operationen (Amputationen nach Abschluss der Wundheilung; Angeborene Fehlbildungen)", "<=10",
				"<=10", "<=30", ">=1", false, ergo1);
		// SB3 is position 3, with Gesamtverordnung "<=30". Its Leitsymptomatik lists MFB, SPB and
		// TH without hints, so Hinweis stays unset on all three Vorlagen.
		sb3.setBeispiele("Dysmeliesyndrom (vorwiegend Arm/Hand-Region)");
		// SB3a
		generateLeitsymptomatik("SB3",
				"Bewegungsst\u00f6rungen durch z.B. Kontrakturen, auch benachbarter Gelenke\nMuskelinsuffizienz-, verk\u00fcrzung\nSensibilit\u00e4tsst\u00f6rungen "
						+ "(z.B. des Stumpfes)\nSchmerz\nSt\u00f6rungen der K\u00f6rperwahrnehmung",
				"der Selbstversorgung/Alltagsbew\u00e4ltigung\nder Beweglichkeit und Geschicklichkeit",
				"Erlernen des Umgangs mit der Prothese\nSelbstst\u00e4ndigkeit in der Selbstversorgung (Ankleiden/Hygiene)\nVerbesserung der k\u00f6rperlichen Beweglichkeit\n"
						+ "Verbesserung der manuellen Geschicklichkeit\nSteigerung der Belastungsf\u00e4higkeit und der Ausdauer\nErlernen von Kompensationsmechanismen",
				"MFB", "SPB", "TH", "", sb3);

		// SB4
		HeilmittelDiagnose sb4 = generateDiagnose("SB4",
				"Knochen-, Gelenk- und Weichteilerkrankungen (Gelenkerkrankungen: vorwiegend Schulter/Ellbogen/Hand mit prognostisch kurzzeitigem Behandlungsbedarf)",
				"<=6", "", "<=6", ">=2", false, ergo1);
		// SB4 is position 4 and, like WS1, passes "" as Folgeverordnung with "<=6" for Erst- and
		// Gesamtverordnung.
		sb4.setBeispiele("Reaktive Arthritis degenerativ/traumatisch\nArthritis psoriatica\nArthritis bei Kollagenosen\nSchultersteife\nArthrosen");
		// SB4a
		generateLeitsymptomatik("SB4",
				"Bewegungsst\u00f6rungen der Gelenke mit Bewegungseinschr\u00e4nkungen, Instabilit\u00e4t/Deviation, Subluxation\nMuskeldysbalance-, insuffizienz-, verk\u00fcrzung\nSchmerzen",
				"der Selbstversorgung/Alltagsbew\u00e4ltigung\nder Beweglichkeit und Geschicklichkeit",
				"Selbstst\u00e4ndigkeit in der Selbstversorgung (Ankleiden/Hygiene)\nVerbesserung und Erhalt der k\u00f6rperlichen Beweglichkeit\n"
						+ "Verbesserung der manuellen Geschicklichkeit\nWiederherstellung/Besserung der Belastungsf\u00e4higkeit und der Ausdauer\nErlernen von Kompensationsmechanismen",
				"MFB", "", "", "", sb4);

		// SB5
		HeilmittelDiagnose sb5 = generateDiagnose("SB5",
				"Knochen-, Gelenk- und Weichteilerkrankungen (Gelenkerkrankungen/St\u00f6rung der Gelenkfunktion mit prognostisch "
						+ "l\u00e4nger dauerndem Behandlungsbedarf)",
				"<=10", "<=10", "<=20", ">=1", false, ergo1);
		// SB5 is position 5. The Hinweise on the next line refers to SB4 only as text.
		sb5.setBeispiele("Arthritis/Arthrose\nRheumatoide Arthritis und Sonderformen\nArthritis psoriatica\nArthritis bei Kollagenosen\nSchultersteife\nArthrogryposis congenita");
		// Setting Hinweise after Beispiele makes no difference; both are separate fields set on
		// the persisted object.
		sb5.setHinweise("Sofern verlaufsabh\u00e4ngig ein Wechsel von SB4 zu SB5 medizinisch begr\u00fcndet ist, ist die bereits zu SB4 erfolgte "
				+ "Verordnungsmenge auf die Gesamtverordnungsmenge der SB5 anzurechnen.\nEin Wechsel von SB5 zu SB4 ist nicht m\u00f6glich.");
		// SB5a
		generateLeitsymptomatik("SB5",
				"Bewegungsst\u00f6rungen der Gelenke mit Bewegungseinschr\u00e4nkungen, Instabilit\u00e4t/Deviation, Subluxation\nMuskeldysbalance-, "
						+ "insuffizienz-, verk\u00fcrzung\nSchmerzen",
				"der Selbstversorgung/Alltagsbew\u00e4ltigung\nder Beweglichkeit und Geschicklichkeit",
				"Selbstst\u00e4ndigkeit in der Selbstversorgung (Ankleiden/Hygiene)\nVerbesserung und Erhalt der k\u00f6rperlichen Beweglichkeit\n"
						+ "Verbesserung der manuellen Geschicklichkeit\nWiederherstellung/Besserung der Belastungsf\u00e4higkeit und der Ausdauer\n"
						+ "Erlernen von Kompensationsmechanismen",
				"MFB#ggf. erforderliche ergotherapeutische Schienen sind gesondert zu verordnen", "", "TH", "", sb5);

		// SB6
		HeilmittelDiagnose sb6 = generateDiagnose("SB6",
				"Knochen-, Gelenk- und Weichteilerkrankungen (Sympathische Reflexdystrophie; Sudeck'sches Syndrom; CRPS (Chronisch regionales Schmerzsyndrom))",
				"<=10", "<=10", "<=30", ">=1", false, ergo1);
		// SB6 is position 6. Its Leitsymptomatik has a hinted vorrangige MFB, a hinted optional
		// SPB and an ergaenzende TH.
		sb6.setBeispiele("Stadium II und III\nvorwiegend obere Extremit\u00e4t");
		// SB6a
		generateLeitsymptomatik("SB6",
				"Bewegungsst\u00f6rungen, Schonhaltung\nLokale Durchblutungs- und Regulationsst\u00f6rungen\nSchmerzen\nSensibilit\u00e4tsst\u00f6rungen",
				"der Selbstversorgung/Alltagsbew\u00e4ltigung\nder Beweglichkeit und Geschicklichkeit",
				"Selbstst\u00e4ndigkeit in der Selbstversorgung (Ankleiden/Hygiene)\nVerbesserung der k\u00f6rperlichen Beweglichkeit\n"
						+ "Verbesserung der manuellen Geschicklichkeit\nSteigerung der Belastungsf\u00e4higkeit und der Ausdauer\nErlernen von Kompensationsmechanismen",
				"MFB#ggf. erforderliche ergotherapeutische Schienen sind gesondert zu verordnen", "SPB#ggf. erforderliche ergotherapeutische Schienen sind gesondert zu verordnen",
				"TH", "", sb6);

		// SB7
		HeilmittelDiagnose sb7 = generateDiagnose("SB7",
				"Gef\u00e4\u00df-, Muskel- und Bindegewebserkrankungen (Erkrankungen mit Gef\u00e4\u00df-, Muskel- und Bindegewebsbeteiligung,"
						+ " insbesondere systemische Erkrankungen)",
				"<=10", "<=10", "<=30", ">=1", false, ergo1);
		// SB7 is position 7. Its vorrangig string holds two hinted parts, giving MFB at position 1
		// and SPB at position 2, both with the same Hinweis.
		sb7.setBeispiele("Muskeldystrophie\nMyotonie\nMyasthenie\nSklerodermie\nDermatomyositis\nLupus erythematodes\nPolymyositis\nSharp Syndrom");
		// SB7a
		generateLeitsymptomatik("SB7",
				"St\u00f6rung von Koordination, Kraft\nSt\u00f6rung der Grob- und Feinmotorik\nSt\u00f6rung der K\u00f6rperwahrnehmung",
				"der Selbstversorgung/Alltagsbew\u00e4ltigung\nder Beweglichkeit und Geschicklichkeit",
				"Selbstst\u00e4ndigkeit in der Selbstversorgung (Ankleiden/Hygiene/Exkretion)\nErhalt/Verbesserung der k\u00f6rperlichen Beweglichkeit\n"
						+ "Erhalt/Verbesserung der manuellen Geschicklichkeit\nErhalt der Belastungsf\u00e4higkeit und der Ausdauer\nErlernen von Kompensationsmechanismen",
				"MFB#ggf. erforderliche ergotherapeutische Schienen sind gesondert zu verordnen/SPB#ggf. erforderliche ergotherapeutische Schienen"
						+ " sind gesondert zu verordnen", "", "", "", sb7);

		//----------------------------------------------------
		// Gruppe 2 - Erkrankungen des Nervensystems
		HeilmittelDiagnoseGruppe ergo2 = generateDiagnoseGruppe("2", "Erkrankungen des Nervensystems", 2);
		// EN1
		HeilmittelDiagnose en1 = generateDiagnose("EN1",
				"ZNS-Sch\u00e4digungen (ZNS-Erkrankungen und/oder Entwicklungsst\u00f6rungen l\u00e4ngstens bis zur Vollendung des "
						+ "18. Lebensjahres)",
				"<=10", "<=10", "<=60", ">=1", false, ergo2);
		// EN1 opens ergo2 at position 1 with Gesamtverordnung "<=60", the largest amount in the
		// ergotherapy section.
		en1.setHinweise("St\u00f6rungsbildabh\u00e4ngige Zwischendiagnostik nach 20 Behandlungen erforderlich");
		// In EN1's Leitsymptomatik, vorrangig yields three Vorlagen: SPB and MFB with hints and
		// NOB without, so NOB's Hinweis stays unset. Ergaenzend "TH#nur als Ergänzung zu SPB oder
		// MFB" gives one TH Vorlage with that Hinweis.
		en1.setBeispiele("Sch\u00e4delhirntrauma\nMeningoencephalitis\nZerebrale Blutung\nZerebraler Tumor\nZerebrale Hypoxie\nCerebralparese\n"
				+ "Genetisch bedingte, peri-/postnatale Struktursch\u00e4den");
		// EN1
		generateLeitsymptomatik("EN1",
				"der K\u00f6rperhaltung, K\u00f6rperbewegung und Koordination\nder Wahrnehmung und Wahrnehmungsverarbeitung\nder kognitionsst\u00fctzenden "
						+ "und h\u00f6heren kognitiven Funktionen, wie: Aufmerksamkeit, Konzentration, Ausdauer, psychomotorisches Tempo und Qualit\u00e4t, Handlungsf\u00e4higkeit "
						+ "und Probleml\u00f6sung einschlie\u00dflich der Praxie",
				"der Beweglichkeit, Geschicklichkeit\nder Selbstversorgung und Alltagsbew\u00e4ltigung\nin der zwischenmenschlichen Interaktion\nim Verhalten",
				"Selbstst\u00e4ndigkeit in der altersentsprechenden Versorgung (Ankleiden/Hygiene)\nVerbesserung der k\u00f6rperlichen Beweglichkeit und der Geschicklichkeit\n"
						+ "Verbesserung der Belastungsf\u00e4higkeit und der Ausdauer\nVerbesserung im Verhalten und in zwischenmenschlichen Beziehungen\n"
						+ "Erlernen von Kompensationsmechanismen",
				"SPB#ggf. erforderliche ergotherapeutische Schienen sind gesondert zu verordnen/MFB#ggf. erforderliche ergotherapeutische Schienen sind gesondert "
						+ "zu verordnen/NOB", "PFB", "TH#nur als Erg\u00e4nzung zu SPB oder MFB", "", en1);

		// EN2
		HeilmittelDiagnose en2 = generateDiagnose("EN2", "ZNS-Sch\u00e4digungen (ZNS-Erkrankungen nach Vollendung des 18. Lebensjahres)", "<=10", "<=10",
				"<=40", ">=1", false, ergo2);
		// EN2 is position 2. Its ergaenzend "TH# nur als ..." keeps the space after "#" in the
		// Hinweis, because only the codes are trimmed.
		en2.setBeispiele("Sch\u00e4delhirntrauma\nM. Parkinson\nMultiple Sklerose\nApoplex, Blutung\nZerebraler Tumor\nZ. n. zerebraler Hypoxie\n"
				+ "Cerebralparese");
		// EN2
		generateLeitsymptomatik("EN2",
				"der K\u00f6rperhaltung, K\u00f6rperbewegung und Koordination\nder Wahrnehmung und Wahrnehmungsverarbeitung\n"
						+ "der geistigen u. psychischen Funktionen/Stimmungen\ndes Gesichtsfeldes in Verbindung mit und ohne Neglect\n"
						+ "der kognitionsst\u00fctzenden und h\u00f6heren kognitiven Funktionen wie: Aufmerksamkeit, Konzentration, Ausdauer, Psychomotorisches "
						+ "Tempo und Qualit\u00e4t, Handlungsf\u00e4higkeit und Probleml\u00f6sung einschlie\u00dflich der Praxie",
				"der Beweglichkeit, Geschicklichkeit\nder Selbstversorgung und Alltagsbew\u00e4ltigung\nin der zwischenmenschlichen Interaktion\nim Verhalten",
				"Selbstst\u00e4ndigkeit in der altersentsprechenden Versorgung (Ankleiden/Hygiene)\nVerbesserung der k\u00f6rperlichen Beweglichkeit und der Geschicklichkeit\n"
						+ "Verbesserung der Belastungsf\u00e4higkeit und der Ausdauer\nVerbesserung im Verhalten und in zwischenmenschlichen Beziehungen\n"
						+ "Erlernen von Kompensationsmechanismen",
				"SPB#ggf. erforderliche ergotherapeutische Schienen sind gesondert zu verordnen/MFB#ggf. erforderliche ergotherapeutische Schienen sind gesondert "
						+ "zu verordnen/NOB", "PFB", "TH# nur als Erg\u00e4nzung zu SPB oder MFB", "", en2);

		// EN3
		HeilmittelDiagnose en3 = generateDiagnose("EN3", "R\u00fcckenmarkserkrankungen", "<=10", "<=10", "<=40", ">=1", false, ergo2);
		// EN3 is position 3. Its Leitsymptomatik has two hinted vorrangige Vorlagen, an optional
		// PFB and no ergaenzende ones.
		en3.setBeispiele("Querschnittsysndrom, komplett/inkomplett\nVorderhornsch\u00e4digungen (z.B. Poliomyelitis)\nAmyotrophe Lateralsklerose"
				+ " (ALS)");
		// EN3
		generateLeitsymptomatik("EN3",
				"in der Koordination und aktiven K\u00f6rperbewegung bei: Paraparese/Paraplegie und Tetraparese/Tetraplegie\n"
						+ "der Sensibilit\u00e4t und K\u00f6rperwahrnehmung",
				"der k\u00f6rperlichen Beweglichkeit und Geschicklichkeit\nder Selbstversorgung und Alltagsbew\u00e4ltigung\n"
						+ "in der Kommunikation",
				"Selbstst\u00e4ndigkeit in der Selbstversorgung (Ankleiden/Hygiene)\nVerbesserung der k\u00f6rperlichen Beweglichkeit und Geschicklichkeit\n"
						+ "Erlernen von Kompensationsmechanismen\nWiederherstellung/Verbesserung der Belastungsf\u00e4higkeit und der Ausdauer",
				"SPB#ggf. erforderliche ergotherapeutische Schienen sind gesondert zu verordnen/MFB#ggf. "
						+ "erforderliche ergotherapeutische Schienen sind gesondert zu verordnen", "PFB", "", "", en3);

		// EN4
		HeilmittelDiagnose en4 = generateDiagnose("EN4", "Erkrankungen peripherer Nerven (Periphere Nervenl\u00e4sionen)", "<=10", "<=10", "<=20", "",
				false, ergo2);
		// EN4 passes "" as frequency in generateDiagnose; the frequency is stored only in this
		// Hinweise text.
		en4.setHinweise("Frequenzhinweise:\n1 bis 3 pro Woche");
		// EN4 is position 4, the last in ergo2.
		en4.setBeispiele("Plexusparese\nPeriphere Parese\nPolyneurophathie");
		// EN4
		generateLeitsymptomatik("EN4",
				"St\u00f6rung der Grob- und Feinmotorik, Koordination\nSt\u00f6rungen der Sensibilit\u00e4t und K\u00f6rperwahrnehmung",
				"der k\u00f6rperlichen Beweglichkeit/Geschicklichkeit\nder Selbstversorgung und Alltagsbew\u00e4ltigung",
				"Selbstst\u00e4ndigkeit in der Selbstversorgung (Ankleiden/Hygiene)\nVerbesserung der k\u00f6rperlichen Beweglichkeit und Geschicklichkeit\n"
						+ "Erlernen von Kompensationsmechanismen\nWiederherstellung/Verbesserung der Belastungsf\u00e4higkeit und der Ausdauer",
				"SPB#ggf. erforderliche ergotherapeutische Schienen sind gesondert zu verordnen/MFB#ggf. "
						+ "erforderliche ergotherapeutische Schienen sind gesondert zu verordnen", "", "", "", en4);

		//----------------------------------------------------
		// Gruppe 3 - Psychische St\u00f6rungen
		HeilmittelDiagnoseGruppe ergo3 = generateDiagnoseGruppe("3", "Psychische St\u00f6rungen", 2);
		// PS1
		HeilmittelDiagnose ps1 = generateDiagnose("PS1",
				"Geistige und psychische St\u00f6rungen im Kindes- und Jugendalter (Entwicklungsst\u00f6rungen; Verhaltens- und emotionale St\u00f6rungen "
						+ "mit Beginn in Kindheit und Jugend)",
				"<=10", "<=10", "<=40", ">=1", false, ergo3);
		// ergo3 starts with PS1 at position 1. Its Leitsymptomatik offers "PFB/NOB" vorrangig and
		// "SPB" optional, three single-Heilmittel Vorlagen in all.
		ps1.setHinweise("Verordnung nur m\u00f6glich aufgrund einer kinder- und jugendpsychiatrischen Diagnostik");
		// The Beispiele texts in this group list diagnoses only as text; the link to ICD codes
		// comes from the Begruendungen later.
		ps1.setBeispiele("Fr\u00fchkindlicher Autismus\nSt\u00f6rung des Sozialverhaltens\nDepressive St\u00f6rung/Angstst\u00f6rung\nEssst\u00f6rungen");
		// PS1a
		generateLeitsymptomatik("PS1",
				"in der Wahrnehmung und Wahrnehmungsverarbeitung\ndes psychomotorischen Tempos und der Qualit\u00e4t\n"
						+ "der kognitionsst\u00fctzenden und h\u00f6heren kognitiven Funktionen\nder emotionalen und Willensfunktionen",
				"der Selbstversorgung und Alltagsbew\u00e4ltigung\nim Verhalten\nin der zwischenmenschlichen Interaktion\nder Beweglichkeit und Geschicklichkeit",
				"Verbesserung des situationsgerechten Verhaltens\nVerbesserung der Beziehungsf\u00e4higkeit\nSelbstst\u00e4ndigkeit in der altersentsprechenden "
						+ "Selbstversorgung\nVerbesserung der Belastungsf\u00e4higkeit und der Ausdauer", "PFB/NOB", "SPB", "", "", ps1);

		// PS2
		HeilmittelDiagnose ps2 = generateDiagnose("PS2",
				"Neurotische, Pers\u00f6nlichkeits- und Verhaltensst\u00f6rungen (Neurotische-, Belastungs- und somatoforme St\u00f6rungen; Verhaltensauff\u00e4lligkeiten mit "
						+ "k\u00f6rperlichen St\u00f6rungen oder Faktoren; Pers\u00f6nlichkeits- und Verhaltensst\u00f6rungen)",
				"<=10", "<=10", "<=40", ">=1", false, ergo3);
		// PS2 is position 2, with one vorrangige Vorlage, PFB.
		ps2.setHinweise("Verordnung nur m\u00f6glich aufgrund einer psychiatrischen Eingangsdiagnostik");
		// As elsewhere, the text is set after persist and replaces nothing set before.
		ps2.setBeispiele("Angstst\u00f6rung\nEssst\u00f6rung\nBorderline-St\u00f6rung");
		// PS2a
		generateLeitsymptomatik("PS2", "der emotionalen und Willensfunktionen\nder Anpassungs- und Verhaltensmuster",
				"im Verhalten\nin der zwischenmenschlichen Interaktion\nin der Selbstversorgung und Alltagsbew\u00e4ltigung",
				"Verbesserung des situationsgerechten Verhaltens, auch der sozio-emotionalen Kompetenzen und Interaktionsf\u00e4higkeiten\n"
						+ "Verbesserung der Tagesstrukturierung\nVerbesserung der Beziehungsf\u00e4higkeit\nSelbstst\u00e4ndigkeit in der Selbstversorgung\n"
						+ "Verbesserung der Belastungsf\u00e4higkeit und der Ausdauer", "PFB", "", "", "", ps2);

		// PS3
		HeilmittelDiagnose ps3 = generateDiagnose("PS3", "Schizophrenie, schizotype und wahnhafte St\u00f6rungen /Affektive St\u00f6rungen", "<=10", "<=10",
				"<=40", ">=1", false, ergo3);
		// PS3 is position 3. Its Leitsymptomatik has PFB vorrangig and NOB optional.
		ps3.setHinweise("Verordnung nur m\u00f6glich aufgrund einer psychiatrischen Eingangsdiagnostik");
		// The newline-separated texts hold no structure beyond the line breaks.
		ps3.setBeispiele("Postschizophrene Depression\nDepressive Episode");
		// PS3a
		generateLeitsymptomatik("PS3",
				"des Denkens/der Denkinhalte\nder Wahrnehmung und Wahrnehmungsverarbeitung\nder emotionalen und Willensfunktionen\n"
						+ "der Verhaltensmuster\nder kognitionsst\u00fctzenden und h\u00f6heren kognitiven Funktion",
				"im Verhalten\nin der zwischenmenschlichen Interaktion\nder Selbstversorgung und Alltagsbew\u00e4ltigung\nder Beweglichkeit und Geschicklichkeit",
				"Verbesserung des situationsgerechten Verhaltens, auch der sozio-emotionalen Kompetenzen und Interaktionsf\u00e4higkeiten\n"
						+ "Selbstst\u00e4ndigkeit in der Selbstversorgung\nVerbesserung der Beziehungsf\u00e4higkeit\nVerbesserung der Tagesstrukturierung\n"
						+ "Verbesserung der Belastungsf\u00e4higkeit und der Ausdauer",
				"PFB", "NOB", "", "", ps3);

		// PS4
		HeilmittelDiagnose ps4 = generateDiagnose("PS4", "Psychische und Verhaltensst\u00f6rungen durch psychotrope Substanzen", "<=10", "<=10", "<=40",
				">=1", false, ergo3);
		// PS4 is position 4. Its Leitsymptomatik's vorrangig "PFB (in der Regel Behandlung in
		// Gruppen)/NOB" splits into two parts. The first matches the Heilmittel created with that
		// exact long code, not plain PFB.
		ps4.setHinweise("Verordnung nur m\u00f6glich aufgrund einer psychiatrischen Eingangsdiagnostik");
		// The Beispiele here is a single entry, so the text contains no "\n".
		ps4.setBeispiele("Abh\u00e4ngigkeitssyndrom");
		// PS4a
		generateLeitsymptomatik("PS4",
				"des Antriebs und des Willens\nder Verhaltensmuster\nder Merkf\u00e4higkeit und des Kurzzeitged\u00e4chtnisses"
						+ "\nim Realit\u00e4tsbewusstsein und in der Selbsteinsch\u00e4tzung",
				"in der Selbstversorgung und Alltagsbew\u00e4ltigung\nim Verhalten",
				"Selbstst\u00e4ndigkeit in der Selbstversorgung\nVerbesserung des situationsgerechten Verhaltens\n"
						+ "Verbesserung der Tagesstrukturierung\nVerbesserung der Beziehungsf\u00e4higkeit\nVerbesserung der Belastungsf\u00e4higkeit und der Ausdauer",
				"PFB (in der Regel Behandlung in Gruppen)/NOB", "", "", "", ps4);

		// PS5
		HeilmittelDiagnose ps5 = generateDiagnose("PS5", "Organische, einschlie\u00dflich symptomatischer psychischer St\u00f6rungen (Dementielle Syndrome)",
				"<=10", "<=10", "<=40", ">=1", false, ergo3);
		// PS5 is position 5, the last in ergo3, with vorrangig "NOB/PFB" in that order, giving NOB
		// position 1 and PFB position 2.
		ps5.setHinweise("Verordnung nur m\u00f6glich aufgrund einer psychiatrischen Eingangsdiagnostik");
		// The decimal commas are plain text and are not parsed.
		ps5.setBeispiele("Morbus Alzheimer, insbesondere im Stadium der leichten Demenz (CDR 0,5 und 1,0)");
		// PS5a
		generateLeitsymptomatik("PS5",
				"der Merkf\u00e4higkeit und des Kurzzeitged\u00e4chtnisses\nder Orientierung zu Raum, Zeit und Personen\n"
						+ "der psychomotorischen Funktionen",
				"im Verhalten\nin der Selbstversorgung\nin der zwischenmenschlichen Interaktion\nder kognitiven F\u00e4higkeiten\n"
						+ "der Beweglichkeit und Geschicklichkeit",
				"Erhalt und Verbesserung der Selbstversorgung\nErhalt und Verbesserung kognitiver Funktionen\n"
						+ "Erhalt und Verbesserung der Orientierung zu Raum, Zeit und Personen",
				"NOB/PFB", "", "", "", ps5);

		//----------------------------------------------------
		//  Stimm- und Sprechheilmittel als Teil des Heilmittelrichtlinienkatalogs
		//----------------------------------------------------
		// Gruppe 1 - St\u00f6rungen der Stimme
		HeilmittelDiagnoseGruppe sprach1 = generateDiagnoseGruppe("1", "St\u00f6rungen der Stimme", 3);
		// ST1
		HeilmittelDiagnose st1 = generateDiagnose("ST1",
				"Organisch bedingte Erkrankungen der Stimme\nlokal-, ZNS-, hormonell- und l\u00e4hmungsbedingt, OP-Folgen", "<=10", "<=10", "<=20", ">=2",
				false, sprach1);
		// sprach1 is created with typ 3. ST1's Leitsymptomatik passes "" as Faehigkeitsstoerungen,
		// so that field is set to an empty string rather than left unset.
		st1.setBeispiele("Kehlkopfasymmetrien\nKehlkopftraumen\nMissbildungen\nStimmlippenl\u00e4hmung nach internistischen und neurologischen Erkrankungen"
				+ " oder operativen Eingriffen\noperative Eingriffe an Stimmlippen und Kehlkopf\nkrankhafter Verlauf des Stimmbruchs\nZustand nach Laryngektomie");
		// The indented lines are spaces inside the String; no list is built from them.
		st1.setHinweise("Weiterf\u00fchrende Diagnostik nach 10 Einheiten erforderlich, insbesondere\n    Videostroboskopie\n   Stimmfeldmessung\n   "
				+ "Elektroglottographie\n   Kl\u00e4rung psychogener Ursachen\nzur\n   Indikationsstellung operativer Ma\u00dfnahmen oder Abkl\u00e4rung einer Rehabilitationsnotwendigkeit\n   "
				+ "Beendigung oder Begr\u00fcndung der Fortsetzung der Verordnung\n");
		// ST1
		generateLeitsymptomatik("ST1",
				"Stimmst\u00f6rungen mit\n   eingeschr\u00e4nkter stimmlicher Belastbarkeit\n   Heiserkeit bis zur Aphonie\n   "
						+ "Ver\u00e4nderung der Stimmlage und Tonh\u00f6he\n   gest\u00f6rter Phonationsatmung\n   R\u00e4usperzwang, Reizhusten"
						+ "\n   Druck- und Schmerzemfindung\n   neuromuskul\u00e4rer St\u00f6rung im Halswirbelbereich",
				"", "Verbesserung der Stimmqualit\u00e4t und der stimmlichen Belastbarkeit bis zur Normalisierung oder Wiederherstellung einer stimmlichen Kommunikationsf\u00e4higkeit",
				"ST30/ST45", "", "", "", st1);

		// ST2
		HeilmittelDiagnose st2 = generateDiagnose("ST2", "Funktionell bedingte Erkrankungen der Stimme", "<=10", "<=10", "<=20", ">=2", false, sprach1);
		// ST2 is position 2 in sprach1 and offers "ST30/ST45", two Vorlagen.
		st2.setBeispiele("hypofunktionelle Dysphonie\nhyperfunktionelle Dysphonie");
		// ST1, ST2 and ST4 carry the same Hinweise text as separate String literals, so changing
		// one leaves the others as they are.
		st2.setHinweise("Weiterf\u00fchrende Diagnostik nach 10 Einheiten erforderlich, insbesondere\n    Videostroboskopie\n   Stimmfeldmessung\n   "
				+ "Elektroglottographie\n   Kl\u00e4rung psychogener Ursachen\nzur\n   Indikationsstellung operativer Ma\u00dfnahmen oder Abkl\u00e4rung einer Rehabilitationsnotwendigkeit\n   "
				+ "Beendigung oder Begr\u00fcndung der Fortsetzung der Verordnung\n");
		// ST2a
		generateLeitsymptomatik("ST2",
				"Stimmst\u00f6rungen mit\n   eingeschr\u00e4nkter stimmlicher Belastbarkeit\n   Heiserkeit bis zur Aphonie\n   "
						+ "Ver\u00e4nderung der Stimmlage und Tonh\u00f6he\n   gest\u00f6rter Phonationsatmung\n   R\u00e4usperzwang, Reizhusten\n   "
						+ "Druck- und Schmerzemfindung\n   fehlender stimmlicher Kommunikationsf\u00e4higkeit",
				"", "Verbesserung der Stimmqualit\u00e4t und der stimmlichen Belastbarkeit bis zur Normalisierung oder Wiederherstellung einer stimmlichen Kommunikationsf\u00e4higkeit",
				"ST30/ST45", "", "", "", st2);

		// ST3
		HeilmittelDiagnose st3 = generateDiagnose("ST3", "Psychogene Erkrankungen der Stimme - Aphonie", "<=5", "", "<=5", "t\u00e4gl.", false, sprach1);
		// ST3 passes "tägl." as frequency and "" as Folgeverordnung, which shows that these fields
		// hold arbitrary text, not only comparison forms like ">=2". Its Leitsymptomatik offers
		// all three ST durations.
		st3.setHinweise("bis zu mehreren Einheiten pro Tag\n   ggf. Einleitung einer Psychotherapie");
		// ST3a
		generateLeitsymptomatik("ST3", "Pl\u00f6tzlich eingetretene Stimmlosigkeit ", "", "Wiederherstellung der stimmlichen Kommunikationsf\u00e4higkeit",
				"ST30/ST45/ST60", "", "", "", st3);

		// ST4
		HeilmittelDiagnose st4 = generateDiagnose("ST4", "Psychogene Erkrankungen der Stimme - Dysphonie", "<=10", "<=10", "<=20", ">=2", false, sprach1);
		// ST4 is position 4, the last voice diagnosis.
		st4.setHinweise("Weiterf\u00fchrende Diagnostik nach 10 Einheiten erforderlich, insbesondere\n    Videostroboskopie\n   Stimmfeldmessung\n   "
				+ "Elektroglottographie\n   Kl\u00e4rung psychogener Ursachen\nzur\n   Indikationsstellung operativer Ma\u00dfnahmen oder Abkl\u00e4rung einer Rehabilitationsnotwendigkeit\n   "
				+ "Beendigung oder Begr\u00fcndung der Fortsetzung der Verordnung\n");
		// ST4a
		generateLeitsymptomatik("ST4",
				"Stimmst\u00f6rungen in Form von \n   Heiserkeit bis zur Aphonie\n   fehlender bzw. eingeschr\u00e4nkter stimmlicher "
						+ "Kommunikationsf\u00e4higkeit\n   eingeschr\u00e4nkter stimmlicher Belastbarkeit\n   gest\u00f6rter Phonationsatmung",
				"", "Verbesserung der Stimmqualit\u00e4t und der stimmlichen Belastbarkeit bis zur Normalisierung oder Wiederherstellung einer "
						+ "stimmlichen Kommunikationsf\u00e4higkeit ",
				"ST30/ST45", "", "", "", st4);

		//----------------------------------------------------
		// Gruppe 2 - St\u00f6rungen der Sprache
		HeilmittelDiagnoseGruppe sprach2 = generateDiagnoseGruppe("2", "St\u00f6rungen der Sprache", 3);
		// SP1
		HeilmittelDiagnose sp1 = generateDiagnose("SP1", "St\u00f6rungen der Sprache vor Abschluss der Sprachentwicklung", "<=10", "<=10", "<=60", ">=2",
				false, sprach2);
		// SP1 opens sprach2 at position 1, with Gesamtverordnung "<=60". Its Leitsymptomatik
		// offers "SS30/SS45".
		sp1.setBeispiele("Entwicklungsst\u00f6rungen\nfr\u00fchkindlichen Hirnsch\u00e4digungen\nperipheren und zentralen H\u00f6rst\u00f6rungen"
				+ "\nperipheren Anomalien der Sprechorgane\ngenetisch bedingten Krankheiten\nMehrfachbehinderungen\n"
				+ "famili\u00e4rer Sprachschw\u00e4che mit Krankheitswert");
		// The Hinweise text mixes amounts and timing as prose; none of it is parsed.
		sp1.setHinweise("Weiterf\u00fchrende Diagnostik erforderlich vor bzw. w\u00e4hrend der 10 Einheiten der Erstverordnung "
				+ "bzw. nach einem Therapiezeitraum von 3 Monaten; insbesondere\n    Entwicklungsdiagnostik\n   Sprach- und "
				+ "Sprechanalyse\n   zentrale H\u00f6rdiagnostik\n   neurop\u00e4diatrische/neurologische Untersuchung\nzur\n   Abkl\u00e4rung "
				+ "einer Rehabilitationsnotwendigkeit\n   Beendigung oder Begr\u00fcndung der Fortsetzung der Verordnung\n");
		// SP1a
		generateLeitsymptomatik("SP1",
				"Sprachentwicklungsst\u00f6rungen in Form von\n   eingeschr\u00e4nktem aktiven und passiven Wortschatz und/oder\n   "
						+ "Worfindungsst\u00f6rungen und/oder\n   St\u00f6rungen des Satzbaues und der Flexionsformen (Dysgrammatismus) "
						+ "und/oder\n   St\u00f6rungen der Diskrimination, Selektion und Bildung von Sprachlauten und/oder\n   "
						+ "St\u00f6rungen der auditiven Merkspanne/ des auditiven Ged\u00e4chtnisses und/oder\n   St\u00f6rung der Motorik und "
						+ "motorischer Koordination bei Respiration, Phonation und Artikulation",
				"", "Verbesserung bzw. Normalisierung der sprachlichen und kommunikativen F\u00e4higkeiten", "SS30/SS45", "", "", "", sp1);

		// SP2
		HeilmittelDiagnose sp2 = generateDiagnose("SP2",
				"St\u00f6rungen der Sprache vor Abschluss der Sprachentwicklung: St\u00f6rungen der auditiven Wahrnehmung", "<=10", "<=10", "<=20", ">=2",
				false, sprach2);
		// SP2 is position 2 and offers "Spra30/Spra45". The text on this line is stored as
		// Hinweise only.
		sp2.setHinweise("Verordnungsf\u00e4hig nur aufgrund einer neuropsychologischen Untersuchung und zentralen H\u00f6rdiagnostik.\n\n"
				+ "Eine weiterf\u00fchrende Diagnostik ist nach 10 Einheiten erforderlich; insbesondere\n    Entwicklungsdiagnostik\n   "
				+ "zentrale H\u00f6rdiagnostik \nzur\n   Abkl\u00e4rung einer Rehabilitationsnotwendigkeit\n   "
				+ "Beendigung oder Begr\u00fcndung der Fortsetzung der Verordnung\n");
		// SP2a
		generateLeitsymptomatik("SP2", "St\u00f6rungen der zentralen H\u00f6rfunktionen", "", "Verbesserung bzw. Normalisierung der sprachlichen und "
				+ "kommunikativen F\u00e4higkeiten", "Spra30/Spra45", "", "", "", sp2);

		// SP3
		HeilmittelDiagnose sp3 = generateDiagnose("SP3", "St\u00f6rungen der Artikulation - Dyslalie", "<=10", "<=10", "<=30", ">=1", false, sprach2);
		// SP3 is position 3. The Beispiele text ends in "\n", leaving an empty last line.
		sp3.setBeispiele("H\u00f6rst\u00f6rungen\nfr\u00fchkindliche Hirnsch\u00e4den\norofazialen St\u00f6rungen"
				+ "\nAnomalien der Zahnstellung des Kiefers und des Gaumens im Rahmen einer sprachlichen Reifest\u00f6rung\n");
		// SP3's Leitsymptomatik offers "SS30/SS45", the same pair as SP1.
		sp3.setHinweise("Weiterf\u00fchrende Diagnostik nach 10 Einheiten erforderlich; insbesondere\n   Entwicklungsdiagnostik\n"
				+ "   zentrale H\u00f6rdiagnostik\n   Sprach- und Sprechanalyse\n   kieferorthop\u00e4dische Diagnostik\nzur\n   "
				+ "Beendigung oder Fortsetzung der Therapie");
		// SP3a
		generateLeitsymptomatik("SP3",
				"St\u00f6rungen\n   in der Laut- und Lautverbindungsbildung\n   des orofazialen Muskelgleichgewichts\n   "
						+ "der rezeptiven Diskrimination und der zentralen phonologischen und expressiv phonetischen, motorischen "
						+ "Musterbildung (au\u00dfer Entwicklungsstammeln)",
				"", "Normalisierung und Verbesserung der Laut- und Lautverbindungsbildung ", "SS30/SS45", "", "", "", sp3);

		// SP4
		HeilmittelDiagnose sp4 = generateDiagnose("SP4", "St\u00f6rungen der Sprache bei hochgradiger Schwerh\u00f6rigkeit oder Taubheit", "<=10", "<=20",
				"<=50", ">=2", false, sprach2);
		// SP4 is position 4, with Folgeverordnung "<=20", higher than its Erstverordnung of
		// "<=10".
		sp4.setBeispiele("Angeboren\nErworben durch Infektionen, ototoxisch, Traumata, H\u00f6rsturz, Missbildungen, Tubenbel\u00fcftungsst\u00f6rung"
				+ "\nNach Cochlea-Implantat-Versorgung");
		// SP4's Leitsymptomatik offers three Spra durations, giving Vorlagen at positions 1 to 3.
		sp4.setHinweise("Weiterf\u00fchrende Diagnostik nach 10 Einheiten erforderlich; insbesondere\n   zentrale H\u00f6rdiagnostik\n"
				+ "   H\u00f6rger\u00e4te\u00fcberpr\u00fcfung\n   Sprachprozessor\u00fcberpr\u00fcfung\nzur\n   Beendigung oder Fortsetzung der "
				+ "Therapie\n   Indikationsstellung zur Rehabilitationsnotwendigkeit\n   m\u00f6glichen H\u00f6rger\u00e4teumversorgung\n   "
				+ "Entwicklung und dem Aufbau einer alternativen Kommunikation");
		// SP4a
		generateLeitsymptomatik("SP4", "St\u00f6rungen in Form von gest\u00f6rter bzw. fehlender lautsprachlicher Kommunikation", "", "Ausbildung der "
				+ "Lautsprache zur sprachlichen Kommunikation, Erhalt der Lautsprache", "Spra30/Spra45/Spra60", "", "", "", sp4);

		// SP5
		HeilmittelDiagnose sp5 = generateDiagnose("SP5", "St\u00f6rungen der Sprache nach Abschluss der Sprachentwicklung\nAphasien/Dysphasien", "<=10",
				"<=20", "<=60", ">=1", false, sprach2);
		// SP5 is position 5 with amounts "<=10", "<=20", "<=60". Its Bezeichnung contains a "\n"
		// of its own.
		sp5.setBeispiele("isch\u00e4mische Insulte\nintracerebrale Blutungen\nSubarachnoidalblutungen\nHirnkontusionen\nEncephalitiden\nHirntumoren"
				+ "\nHirnoperationen\ndegenerative Erkrankungen\nSch\u00e4del-Hirn-Traumen");
		// SP5's Leitsymptomatik offers "Spra30/Spra45/Spra60".
		sp5.setHinweise("Geeignete standardisierte Tests (z.B. AAT) zu Beginn und im Verlauf der Therapie erforderlich (Eingangstest bis sp\u00e4testens zur 5. laufenden "
				+ "Therapiesitzung); weiterf\u00fchrende Diagnostik nach 30 Einheiten erforderlich; insbesondere:\n   audiologische Diagnostik\n   neurologische "
				+ "Untersuchung\n   neuropsychologische Diagnostik\nzur\n   Beendigung oder Fortsetzung der Therapie\n   Abkl\u00e4rung einer "
				+ "Rehabilitationsnotwendigkeit\n");
		// SP5a
		generateLeitsymptomatik("SP5",
				"St\u00f6rungen im Bereich:\n   der Wortfindung\n   des Sprechens\n   des Lesens\n   des Schreibens\n   der Artikulation\n   des Satzbaus"
						+ "\n   des Sprachverst\u00e4ndnisses\nin Begleitung von neurologischen, psychischen und neuropsychologischen St\u00f6rungen",
				"", "Verbesserung der sprachlichen F\u00e4higkeit bis zur Normalisierung oder Erreichen einer sprachlichen Kommunikationsf\u00e4higkeit; "
						+ "erforderlichenfalls Schaffung nonverbaler Kommunikationsm\u00f6glichkeiten", "Spra30/Spra45/Spra60", "", "", "", sp5);

		// SP6
		HeilmittelDiagnose sp6 = generateDiagnose("SP6", "St\u00f6rungen der Sprechmotorik\nDysarthrie/Dysarthrophonie/Sprechapraxie", "<=10", "<=20",
				"<=60", ">=1", false, sprach2);
		// SP6 is position 6, the last in sprach2. Its Leitsymptomatik offers the three SSS
		// durations.
		sp6.setBeispiele("cerebralen Durchblutungsst\u00f6rungen\nTumorerkrankungen\nEntz\u00fcndungen\nTraumata\ninfantilen Cerebralparesen"
				+ "\nBulb\u00e4rparalysen\nchoreatische Krankheitsbilder\nMultipler Sklerose\nAmyotrophen Lateralsklerose\nAtaxien"
				+ "\nMyasthenia gravis\nDystonien\n");
		// Like the other Hinweise, this text is stored as given, line breaks included.
		sp6.setHinweise("Geeignete standardisierte Tests (z.B. Frenchay-D.-Test) zu Beginn und im Verlauf der Therapie erforderlich (Eingangstest bis "
				+ "sp\u00e4testens zur 5. laufenden Therapiesitzung); weiterf\u00fchrende Diagnostik nach 30 Einheiten erforderlich; insbesondere:\n   "
				+ "audiologische Diagnostik\n   endoskopische Diagnostik\n   neuropsychologische Diagnostik\n   elektrophysiologische Diagnostik"
				+ "\nzur\n   Beendigung oder Fortsetzung der Therapie\n   Abkl\u00e4rung einer Rehabilitationsnotwendigkeit");
		// SP6a
		generateLeitsymptomatik("SP6",
				"St\u00f6rungen der\n   Stimmgebung\n   Sprechatmung\n   neuralen Steuerungs- und Regelungsmechanismen hinsichtlich der Sprechmotorik "
						+ "(z.B. Schw\u00e4che, Verlangsamung, Fehlkoordination, ver\u00e4nderter Muskeltonus, hyperkinetische Symptome)\n   Prosudie\n   Artikulation\n",
				"", "Verbesserung bzw. Normalisierung des Sprechens\nErreichen einer Kommunikationsf\u00e4higkeit (erforderlichenfalls Schaffung nonverbaler "
						+ "Kommunikationsm\u00f6glichkeiten", "SSS30/SSS45/SSS60", "", "", "", sp6);

		//----------------------------------------------------
		// Gruppe 3 - St\u00f6rungen des Redeflusses
		HeilmittelDiagnoseGruppe sprach3 = generateDiagnoseGruppe("3", "St\u00f6rungen des Redeflusses", 3);
		// RE1
		HeilmittelDiagnose re1 = generateDiagnose("RE1", "Stottern", "<=10", "<=10", "<=50", ">=1", false, sprach3);
		// re1 opens sprach3 at position 1. Its Leitsymptomatik offers the three Spre durations.
		re1.setBeispiele("hirnorganische Ursachen\npsychische Ursachen\nkonstitutionelle Ursachen\ntraumatische Ursachen\nPhysiologische Sprechunfl\u00fcssigkeiten "
				+ "sind keine Indikation f\u00fcr Stimm-, Sprech- und Sprachtherapie");
		// Part of this text repeats the last Beispiele entry above; both are stored separately.
		re1.setHinweise("Physiologische Sprechunfl\u00fcssigkeiten sind keine Indikation f\u00fcr Stimm-, Sprech- und Sprachtherapie\n\n"
				+ "Verordnung wenn m\u00f6glich als Gruppentherapie\n\nWeiterf\u00fchrende Diagnostik nach 10 Einheiten erforderlich, insbesondere\n   "
				+ "Entwicklungs- bzw. Hirnleistungsdiagnostik\n   Sprachanalyse\n   neurologische/psychiatrische Untersuchung\n   "
				+ "neurop\u00e4diatrische Untersuchung\nzur\n   Beendigung oder Fortsetzung der Therapie\n   Abkl\u00e4rung einer Rehabilitationsnotwendigkeit\n   "
				+ "Abkl\u00e4rung einer psychotherapeutischen Behandlung");
		// RE1a
		generateLeitsymptomatik("RE1",
				"St\u00f6rungen des Redeflusses in Form von\n   klonischen Laut-, Silben- und Wortwiederholungen\n   Dehnungen oder tonischen Blockierungen\n   "
						+ "ausgepr\u00e4gtem St\u00f6rungsbewusstsein\n   Vermeidungsverhalten\n   mimischen und ganzk\u00f6rperlichen Mitbewegungen",
				"", "Verbesserung bzw. Normalisierung des Redeflusses unter Ber\u00fccksichtigung der Entwicklungsphase\nAufbau von Kommunikationsstrategien\n"
						+ "Koordinierung von Atmungs- und Sprechablauf\nRegulierung der Phonationsatmung\nAbbau der Begleitsymptomatik\n"
						+ "Aufkl\u00e4rung des sozialen Umfeldes", "Spre30/Spre45/Spre60", "", "", "", re1);

		// RE2
		HeilmittelDiagnose re2 = generateDiagnose("RE2", "Poltern", "<=10", "<=10", "<=20", ">=1", false, sprach3);
		// RE2 is position 2 in sprach3 and offers only "Spre30/Spre45".
		re2.setBeispiele("hirnorganische Ursachen\nkonstitutionelle Ursachen");
		// A Hinweise of one sentence and no line breaks.
		re2.setHinweise("Verordnung wenn m\u00f6glich als Gruppentherapie");
		// RE2a
		generateLeitsymptomatik("RE2",
				"St\u00f6rungen des Redeflusses in Form von\n   einem ausgepr\u00e4gten St\u00f6rungsbewusstsein\n   einem \u00fcberhasteten und "
						+ "beschleunigten Sprechablauf\n   undeutlicher und verwaschener Artikulation",
				"", "Verbesserung bzw. Normalisierung des Redeflusses\nAufbau gezielter Steuerungsvorg\u00e4nge\nVerbesserung der Artikulation\n"
						+ "Aufkl\u00e4rung des sozialen Umfeldes", "Spre30/Spre45", "", "", "", re2);

		//----------------------------------------------------
		// Gruppe 4 - St\u00f6rungen der Stimm- und Sprechfunktionen
		HeilmittelDiagnoseGruppe sprach4 = generateDiagnoseGruppe("4", "St\u00f6rungen der Stimm- und Sprechfunktionen", 3);
		// SF
		HeilmittelDiagnose sf = generateDiagnose("SF", "Rhinophonie", "<=10", "<=10", "<=20", ">=1", false, sprach4);
		// SF is the only diagnosis of sprach4. Its Leitsymptomatik offers "SS30/SS45".
		sf.setBeispiele("entz\u00fcndlich bedingt\nneurologisch bedingt\ndegenerativ bedingt\nTumor bedingt\nfunktionell bedingt"
				+ "\nOperationsfolgen\nLippen-Kiefer-Gaumen-Trauma");
		// SFa
		generateLeitsymptomatik("SF",
				"St\u00f6rungen in Form von\n   eines dumpfen, farblosen, nasalen Stimmklangs\n   verwaschener Sprache\n   einer Entstellung "
						+ "von Vokalen und Konsonanten bis zur Unkenntlichkeit\n   einer Hyperfunktion der Kehlkopf- und Zungenmuskulatur mit "
						+ "Stimmver\u00e4nderungen und Atemst\u00f6rungen",
				"", "Verbesserung bzw. Normalisierung\n   des Sprachklanges\n   der Hyperfunktion, der Kehlkopf- und Zungenmuskulatur und der Stimmver\u00e4nderungen\n   "
						+ "der Atemst\u00f6rungen",
				"SS30/SS45", "", "", "", sf);

		//----------------------------------------------------
		// Gruppe 5 - St\u00f6rungen des Schluckaktes
		HeilmittelDiagnoseGruppe sprach5 = generateDiagnoseGruppe("5", "St\u00f6rungen des Schluckaktes", 3);
		// SC1
		HeilmittelDiagnose sc1 = generateDiagnose("SC1",
				"Krankhafte St\u00f6rungen des Schluckaktes - Dysphagie\nDysphagie (Schluckst\u00f6rung, soweit sie nicht prim\u00e4r eine Indikation zur Operation darstellt)",
				"<=10", "<=10", "<=60", ">=1", false, sprach5);
		// SC1 opens sprach5 at position 1, with Gesamtverordnung "<=60". Its Leitsymptomatik
		// offers the three SSS durations.
		sc1.setBeispiele("cerebralen Durchblutungsst\u00f6rungen\nTumor\nEntz\u00fcndungen\nTrauma\ninfantilen Cerebralparesen\nBulb\u00e4rparalysen\nMorbus Parkinson"
				+ "\nMultipler Sklerose\nAmyotrophen Lateralsklerosen\nAtaxien\nDystonien\nMyasthenia gravis");
		// SC1a
		generateLeitsymptomatik("SC1",
				"St\u00f6rungen\n   des Schluckaktes (motorisch und sensorisch) in der oralen, pharyngealen und oesophagealen Phase"
						+ "\n   in Form einer Aspirationsgefahr\n   der Stimme",
				"", "Verbesserung bzw. Normalisierung des Schluckaktes\nggf. Erarbeitung von Kompensationsstrategien\nErm\u00f6glichung der "
						+ "oralen Nahrungsaufnahme", "SSS30/SSS45/SSS60", "", "", "", sc1);

		// SC2
		HeilmittelDiagnose sc2 = generateDiagnose("SC2", "Sch\u00e4digungen im Kopf-Hals-Bereich", "<=10", "<=10", "<=30", ">=1", false, sprach5);
		// SC2 is position 2. Its Leitsymptomatik repeats SC1's texts and Vorlagen under its own
		// code.
		sc2.setBeispiele("Operationsfolgen");
		// The last Hinweise in the catalogue; after it only the Begruendungen remain.
		sc2.setHinweise("Weiterf\u00fchrende Diagnostik nach 10 Einheiten erforderlich, insbesondere:\n   Endoskopische Untersuchungen\n   "
				+ "Videostroboskopie\n   R\u00f6ntgenkontrastuntersuchungen\n   Sonographie\n   Neurologische Untersuchung\n"
				+ "zur\n   Beendigung oder Fortsetzung der Therapie\n   Abkl\u00e4rung operativer Ma\u00dfnahmen\n");
		// SC2a
		generateLeitsymptomatik("SC2",
				"St\u00f6rungen\n   des Schluckaktes (motorisch und sensorisch) in der oralen, pharyngealen und oesophagealen Phase"
						+ "\n   in Form einer Aspirationsgefahr\n   der Stimme",
				"", "Verbesserung bzw. Normalisierung des Schluckaktes\nggf. Erarbeitung von Kompensationsstrategien\nErm\u00f6glichung der "
						+ "oralen Nahrungsaufnahme", "SSS30/SSS45/SSS60", "", "", "", sc2);

		// Must run last, because generateBegruendung looks up the diagnoses created above by code.
		// Called earlier, every lookup would return null and log a warning, and no Begruendung
		// would be created.
		generateHeilmittelBegruendungen();
	}

	/**
	 * Makes one generateBegruendung call per block of ICD codes. Each call gives typ, the ICD
	 * codes, the physiotherapy, ergotherapy and voice/speech diagnosis codes, and up to two hints.
	 * The first block passes typ 2 and the second typ 1. Every found ICD entry is paired with
	 * every found diagnosis of the call.
	 */
	private void generateHeilmittelBegruendungen() {
		// One ICD code times 3 + 2 + 9 Diagnosen gives 14 Begruendungen, each carrying the one
		// Dauer hint. Fewer result if the ICD entry or a Diagnose is missing.
		generateBegruendung(2, list("B94.1"), list("ZN1", "ZN2", "SO1"), list("EN1", "EN2"), list("SC1", "ST1", "SP1", "SP3", "SP4", "SP5", "RE1", "RE2", "SF"), "Längstens 1 Jahr nach Akutereignis");
		// Twenty-one ICD codes, three for C70, ten for C71 and eight for C72, times 4 + 3 + 10 =
		// 17 diagnoses. That gives 357 Begruendungen if every code and diagnosis exists, each with
		// the Dauer hint.
		generateBegruendung(2, list("C70.0", "C70.1", "C70.9",
		"C71.0", "C71.1", "C71.2", "C71.3", "C71.4", "C71.5", "C71.6", "C71.7", "C71.8", "C71.9",
		"C72.0", "C72.1", "C72.2", "C72.3", "C72.4", "C72.5", "C72.8", "C72.9"

		), list("ZN1", "ZN2", "SO1", "SO3"), list("EN1", "EN2", "EN3"), list("SC1", "ST1", "SP1", "SP2", "SP3", "SP5", "SP6", "RE1", "RE2", "SF"), "Längstens 1 Jahr nach Akutereignis");
		// No hint is given, so the Begruendungen get no Dauer or Zusatz hint. One code times 2 + 2
		// + 3 diagnoses gives 7.
		generateBegruendung(2, list("G10"), list("ZN1", "ZN2"), list("EN1", "EN2"), list("SC1", "SP5", "SP6"));
		generateBegruendung(2, list("G11.0", "G11.1", "G11.2", "G11.3", "G11.4", "G11.8", "G11.9"), list("ZN1", "ZN2"), list("EN1", "EN2"), list("SC1"));
		generateBegruendung(2, list("G14"), list("ZN1", "ZN2"), list("EN1", "EN2", "EN3"), list("SC1"));
		// Codes with a trailing "-" are looked up verbatim, hyphen included. Only an ICD entry
		// stored with exactly "G20.1-" is found; otherwise a warning is logged and this call
		// creates nothing.
		generateBegruendung(2, list("G20.1-"), list("ZN2"), list("EN2"), list("SC1", "SP6"));
		generateBegruendung(2, list("G35.0", "G35.1-", "G35.2-", "G35.3-", "G35.9", "G36.0", "G36.1", "G36.8", "G36.9"), list("ZN1", "ZN2"), list("EN1", "EN2", "EN3"), list("SC1", "ST1", "SP5", "SP6"));
		generateBegruendung(2, list("G37.0", "G37.1", "G37.2", "G37.3", "G37.4", "G37.5", "G37.8", "G37.9"), list("ZN1", "ZN2"), list("EN1", "EN2", "EN3"), list("SC1", "ST1", "SP5", "SP6"));
		generateBegruendung(2, list("G70.0"), list("ZN1", "ZN2"), list("EN1", "EN2", "SB7"), list("SC1", "SP6"));
		// An empty list() skips its loop entirely; here the voice/speech list is empty, so only
		// ZN1, ZN2, EN1 and EN2 receive Begruendungen.
		generateBegruendung(2, list("G81.0", "G81.1", "G81.9"), list("ZN1", "ZN2"), list("EN1", "EN2"), list());
		// Ten I60 codes times 2 + 2 + 4 = 8 diagnoses gives 80 Begruendungen, each with the Dauer
		// hint.
		generateBegruendung(2, list("I60.0", "I60.1", "I60.2", "I60.3", "I60.4", "I60.5", "I60.6", "I60.7", "I60.8", "I60.9"), list("ZN1", "ZN2"), list("EN1", "EN2"), list("SC1", "ST1", "SP5", "SP6"), "Längstens 1 Jahr nach Akutereignis");
		generateBegruendung(2, list("I61.0", "I61.1", "I61.2", "I61.3", "I61.4", "I61.5", "I61.6", "I61.8", "I61.9"), list("ZN1", "ZN2"), list("EN1", "EN2"), list("SC1", "ST1", "SP5", "SP6"), "Längstens 1 Jahr nach Akutereignis");
		// "I64." has a single dot, not "...", so it is looked up as one code rather than as a
		// range. The whole list has 16 codes, times 8 diagnoses, for 128 Begruendungen.
		generateBegruendung(2, list("I63.0", "I63.1", "I63.2", "I63.3", "I63.4", "I63.5", "I63.6", "I63.8", "I63.9",
		"I64.", "I69.0", "I69.1", "I69.2", "I69.3", "I69.4", "I69.8"), list("ZN1", "ZN2"), list("EN1", "EN2"), list("SC1", "ST1", "SP5", "SP6"), "Längstens 1 Jahr nach Akutereignis");
		// Two hints: the first becomes the Dauer hint and the second the Zusatz hint. Six codes
		// times 4 + 1 + 1 diagnoses gives 36 Begruendungen.
		generateBegruendung(2, list("G99.2", "M48.0", "M50.0", "M50.1", "M51.0", "M51.1"), list("WS2", "EX3", "ZN1", "ZN2"), list("EN3"), list("SC1"), "Längstens 6 Monate nach Akutereignis", "Einschränkung: nur nach neurologischer Befunderhebung und Einschränkung ab Kraftgrad ≤ 3");
		// AT2 appears in the physiotherapy list next to the ZN diagnoses, so that respiratory
		// diagnosis also receives a Begruendung for each S14 code.
		generateBegruendung(2, list("S14.0", "S14.1", "S14.2", "S14.3", "S14.4", "S14.5", "S14.6"), list("ZN1", "ZN2", "AT2"), list("EN1", "EN2", "EN3"), list(), "Längstens 1 Jahr nach Akutereignis");
		generateBegruendung(2, list("S24.0", "S24.1", "S24.2", "S24.3", "S24.4", "S24.5", "S24.6"), list("ZN1", "ZN2"), list("EN1", "EN2", "EN3"), list(), "Längstens 1 Jahr nach Akutereignis");
		generateBegruendung(2, list("S34.0", "S34.1-", "S34.2", "S34.3-", "S34.4", "S34.5", "S34.6", "S34.8"), list("ZN1", "ZN2"), list("EN1", "EN2", "EN3"), list(), "Längstens 1 Jahr nach Akutereignis");
		generateBegruendung(2, list("T09.3"), list("ZN1", "ZN2", "AT2"), list("EN3"), list(), "Längstens 1 Jahr nach Akutereignis");
		// A typ 2 block whose voice/speech list is empty. Six codes times 3 + 2 diagnoses gives
		// 30.
		generateBegruendung(2, list("M05.0-", "M05.1-", "M05.2-", "M05.3-", "M05.8-", "M05.9-"), list("WS2", "EX2", "EX3"), list("SB1", "SB5"), list());
		generateBegruendung(2, list("M06.0"), list("WS2", "EX2", "EX3"), list("SB1", "SB5"), list());
		generateBegruendung(2, list("M06.1"), list("WS2", "EX2", "EX3"), list("SB1", "SB5"), list());
		generateBegruendung(2, list("M07.0-", "M07.1-", "M07.2-", "M07.3-", "M07.4", "M07.5", "M07.6"), list("WS2", "EX2", "EX3"), list("SB1", "SB5"), list());
		generateBegruendung(2, list("M08.0-", "M08.1-", "M08.2-", "M08.3", "M08.4-", "M08.7-", "M08.8-", "M08.9-"), list("WS2", "EX2", "EX3"), list("SB1", "SB5"), list());
		generateBegruendung(2, list("M34.0", "M34.1", "M34.2", "M34.8", "M34.9"), list("WS2", "EX2", "EX3", "AT2"), list("SB1", "SB5"), list());
		generateBegruendung(2, list("M45.0-"), list("WS2", "EX2", "EX3"), list("SB1", "SB5"), list());
		generateBegruendung(2, list("M89.0-"), list("EX2", "EX3", "LY2", "PN"), list("SB2", "SB6"), list(), "Längstens 1 Jahr nach Akutereignis");
		generateBegruendung(2, list("Q66.0"), list("EX4"), list("SB3"), list());
		generateBegruendung(2, list("Q68.0"), list("EX4"), list("SB7"), list());
		// Shorter Dauer hint than most of this block; the text is stored as given in DauerHinweis.
		generateBegruendung(2, list("Z98.8"), list("EX2", "EX3"), list("SB2", "SB3"), list(), "Längstens 6 Monate nach Akutereignis");

		// The typ 1 block starts here. Three codes times 9 + 4 + 1 = 14 diagnoses gives 42
		// Begruendungen, with no hints.
		generateBegruendung(1, list("E74.0", "E75.0", "E76.0"), list("ZN1", "ZN2", "PN", "AT2", "WS2", "EX2", "EX3", "CS", "SO1"), list("EN1", "EN2", "SB1", "SB7"), list("SC1"));
		generateBegruendung(1, list("F84.2"), list("ZN1", "ZN2", "WS2", "EX2", "EX3", "AT2"), list("PS1", "EN1", "EN2", "SB1", "SB7"), list("SC1", "SP1"));
		generateBegruendung(1, list("G12.0", "G12.1", "G12.2", "G12.8", "G12.9"), list("ZN1", "ZN2"), list("EN3", "SB7"), list("SC1", "SP5", "SP6"));
		generateBegruendung(1, list("G20.2-"), list("ZN2"), list("EN2"), list("SC1", "SP6"));
		generateBegruendung(1, list("G61.8"), list("PN"), list("EN3", "EN4"), list());
		generateBegruendung(1, list("G71.0"), list("ZN1", "ZN2"), list("EN1", "EN2", "SB7"), list("SC1", "SP6"));
		generateBegruendung(1, list("G80.0", "G80.1", "G80.2", "G80.3", "G80.4", "G80.8", "G80.9"), list("ZN1", "ZN2"), list("EN1", "EN2"), list("SP1", "SP2", "SP6", "SC1"));
		generateBegruendung(1, list("G82.0-", "G82.1-", "G82.2-", "G82.3-", "G82.4-", "G82.5-"), list("ZN1", "ZN2"), list("EN1", "EN2"), list());
		generateBegruendung(1, list("G93.1", "G93.80"), list("ZN1", "ZN2"), list("EN1", "EN2"), list("SC1"));
		generateBegruendung(1, list("Q01.0", "Q01.1", "Q01.2", "Q01.8", "Q01.9"), list("ZN1", "ZN2", "AT2", "SO1", "SO3"), list("EN1", "EN2", "EN3"), list("SC1", "SP1", "SP5", "SP6"));
		generateBegruendung(1, list("Q03.0", "Q03.1", "Q03.8", "Q03.9"), list("ZN1", "ZN2", "AT2", "SO1", "SO3"), list("EN1", "EN2", "EN3"), list("SC1", "SP1", "SP5", "SP6"));
		generateBegruendung(1, list("Q04.0", "Q04.1", "Q04.2", "Q04.3", "Q04.4", "Q04.5", "Q04.6", "Q04.8", "Q04.9"), list("ZN1", "ZN2", "AT2", "SO1", "SO3"), list("EN1", "EN2", "EN3"), list("SC1", "SP1", "SP5", "SP6"));
		generateBegruendung(1, list("Q05.0", "Q05.1", "Q05.2", "Q05.3", "Q05.4", "Q05.5", "Q05.6", "Q05.7", "Q05.8", "Q05.9"), list("ZN1", "ZN2", "AT2", "SO1", "SO3"), list("EN1", "EN2", "EN3"), list("SC1", "SP1", "SP5", "SP6"));
		generateBegruendung(1, list("Q06.0", "Q06.1", "Q06.2", "Q06.3", "Q06.4", "Q06.8", "Q06.9"), list("ZN1", "ZN2", "AT2", "SO1", "SO3"), list("EN1", "EN2", "EN3"), list("SC1", "SP1", "SP5", "SP6"));
		generateBegruendung(1, list("Q87.4"), list("WS2", "EX2", "EX3", "AT2"), list("SB1", "SB7"), list());
		generateBegruendung(1, list("T90.5"), list("ZN1", "ZN2", "AT2", "SO3"), list("EN1", "EN2"), list("SC1", "SP5", "SP6"));
		generateBegruendung(1, list("M41.0-", "M41.1-"), list("WS2", "EX4"), list("SB1"), list());
		// Twelve codes, nine for Q71 and three for Q72, times 13 + 1 + 4 = 18 diagnoses gives 216
		// Begruendungen.
		generateBegruendung(1, list("Q71.0", "Q71.1", "Q71.2", "Q71.3", "Q71.4", "Q71.5", "Q71.6", "Q71.8", "Q71.9", "Q72.0", "Q72.1", "Q72.2"), list("CS", "AT2", "PN", "WS2", "EX2", "EX3", "ZN2", "GE", "LY2", "SO1", "SO2", "SO3", "SO4"), list("SB3"), list("SP5", "SP6", "RE1", "RE2"));
		generateBegruendung(1, list("Q72.3", "Q72.4", "Q72.5", "Q72.6", "Q72.7", "Q72.8", "Q72.9", "Q73.0", "Q73.1", "Q73.8"), list("CS", "AT2", "PN", "WS2", "EX2", "EX3", "ZN2", "GE", "LY2", "SO1", "SO2", "SO3", "SO4"), list("SB3"), list("SP5", "SP6", "RE1", "RE2"));
		generateBegruendung(1, list("Q74.3"), list("EX3", "EX4"), list("SB5"), list());
		// Only LY2 is named, so each found entry for this code gets exactly one Begruendung.
		generateBegruendung(1, list("I89.0"), list("LY2"), list(), list());
		// The only range in the file. findICDKatalogEintraege resolves "C00...C97" through
		// findByCodeRange, and every entry it returns is paired with LY3 alone.
		generateBegruendung(1, list("C00...C97"), list("LY3"), list(), list());
		generateBegruendung(1, list("Q82.0"), list("LY2"), list(), list());
		// Both therapy lists before the voice/speech list are empty, so only SP3 and SF receive
		// Begruendungen for the Q37 codes.
		generateBegruendung(1, list("Q37.0", "Q37.1", "Q37.2", "Q37.3", "Q37.4", "Q37.5", "Q37.8", "Q37.9"), list(), list(), list("SP3", "SF"));
		generateBegruendung(1, list("F84.0", "F84.1", "F84.3", "F84.4", "F84.5", "F84.8"), list("ZN1", "ZN2"), list("EN1", "PS1"), list("SP1"));
		generateBegruendung(1, list("Q90.0", "Q90.1", "Q90.2", "Q90.9"), list("ZN1", "ZN2"), list("EN1"), list("SP1", "SP3", "RE1", "SC1"));
		generateBegruendung(1, list("Q91.0", "Q91.1", "Q91.2", "Q91.3", "Q91.4", "Q91.5", "Q91.6", "Q91.7"), list("ZN1", "ZN2"), list("EN1"), list("SP1"));
		generateBegruendung(1, list("Q96.0", "Q96.1", "Q96.2", "Q96.3", "Q96.4", "Q96.8", "Q96.9"), list("ZN1", "ZN2"), list("EN1", "PS1"), list("SP1"));
		// The last call links one code to AT3 only.
		generateBegruendung(1, list("E84.9"), list("AT3"), list(), list());
	}

	/**
	 * Resolves the ICD codes once, then for each diagnosis code found creates one new Begruendung
	 * per ICD entry and attaches it to that diagnosis. Begruendungen are never shared between
	 * diagnoses, so the result is found ICD entries times found diagnoses. The hints are passed
	 * unchanged to every single Begruendung.
	 */
	private void generateBegruendung(int typ, List<String> icds, List<String> heilmittelDiagnosenPhysio, 
			List<String> heilmittelDiagnosenErgo, List<String> heilmittelDiagnosenStimm, String ... hinweise) {

		// Resolved before the loops, so a missing ICD code only shrinks this list. If it ends up
		// empty, the loops still look up each diagnosis and warn about missing ones but create
		// nothing.
		List<ICDKatalogEintrag> icdKatalogEintraege = findICDKatalogEintraege(icds);

		// generiere Begruendung für jeden ICD Katalogeintrag auf jede Diagnose
		for (String physioDiagnose : heilmittelDiagnosenPhysio) {
			// Looked up by code through the same DAO that persisted the diagnosis in
			// generateDiagnose.
			HeilmittelDiagnose heilmittelDiagnose = heilmittelDiagnoseDAO.findByCode(physioDiagnose);
			if (heilmittelDiagnose != null) {
				for (ICDKatalogEintrag icdKatalogEintrag : icdKatalogEintraege) {
					// A fresh entity is created and persisted for every pair, so the same ICD
					// entry yields separate Begruendungen for ZN1 and ZN2.
					HeilmittelBegruendung begruendung = generateBegruendung(typ, icdKatalogEintrag, hinweise);
					heilmittelDiagnose.addHeilmittelBegruendungen(begruendung);
				}
			}
			else {
				// Only this code is skipped; the remaining diagnoses of the list are still
				// processed.
				LOG.warn("HeilmittelDiagnose '{}' nicht gefunden. Importer noch nicht vollständig?", physioDiagnose);
			}
		}

		// This loop and the next repeat the physiotherapy loop exactly. Which list a diagnosis
		// code is placed in does not change the result; the three parameters only group the call
		// arguments by catalogue section.
		for (String ergoDiagnose : heilmittelDiagnosenErgo) {
			HeilmittelDiagnose heilmittelDiagnose = heilmittelDiagnoseDAO.findByCode(ergoDiagnose);
			if (heilmittelDiagnose != null) {
				for (ICDKatalogEintrag icdKatalogEintrag : icdKatalogEintraege) {
					HeilmittelBegruendung begruendung = generateBegruendung(typ, icdKatalogEintrag, hinweise);
					heilmittelDiagnose.addHeilmittelBegruendungen(begruendung);
				}
			}
			else {
				LOG.warn("HeilmittelDiagnose '{}' nicht gefunden. Importer noch nicht vollständig?", ergoDiagnose);
			}
		}
		
		for (String stimmDiagnose : heilmittelDiagnosenStimm) {
			HeilmittelDiagnose heilmittelDiagnose = heilmittelDiagnoseDAO.findByCode(stimmDiagnose);
			if (heilmittelDiagnose != null) {
				for (ICDKatalogEintrag icdKatalogEintrag : icdKatalogEintraege) {
					HeilmittelBegruendung begruendung = generateBegruendung(typ, icdKatalogEintrag, hinweise);
					heilmittelDiagnose.addHeilmittelBegruendungen(begruendung);
				}
			}
			else {
				LOG.warn("HeilmittelDiagnose '{}' nicht gefunden. Importer noch nicht vollständig?", stimmDiagnose);
			}
		}
	}

	/**
	 * Creates and persists one Begruendung for one ICD entry. hinweise may have zero, one or two
	 * elements. With none, both hints stay unset. With one, only DauerHinweis is set. With two,
	 * the first is DauerHinweis and the second ZusatzHinweis.
	 */
	private HeilmittelBegruendung generateBegruendung(int typ, ICDKatalogEintrag icdKatalogEintrag, String ... hinweise) {
		HeilmittelBegruendung result = new HeilmittelBegruendung();
		result.setTyp(typ);
		result.setIcdKatalogEintrag(icdKatalogEintrag);
		if(hinweise.length > 0) {
			result.setDauerHinweis(hinweise[0]);
		}
		if(hinweise.length == 2) {
			result.setZusatzHinweis(hinweise[1]);
		}
		// The check comes after the setters but before persist, so with three or more hints
		// nothing is persisted for this pair. The exception leaves generateBegruendung and
		// generation, and no later call runs.
		if(hinweise.length > 2) {
			throw new IllegalArgumentException("Maximal 2 Hinweise für HeilmittelBegründung erlaubt ('Dauer' und 'Zusätzliche').");
		}
		persist(result);
		return result;
	}

	/**
	 * Maps ICD codes to catalogue entries, keeping the order of icds. A code containing "..." is a
	 * range whose two ends go to findByCodeRange, and all results are added. Any other code is one
	 * exact lookup, and a missing entry is logged and left out. Duplicate codes are not merged, so
	 * a code given twice produces two Begruendungen per diagnosis.
	 */
	private List<ICDKatalogEintrag> findICDKatalogEintraege(List<String> icds) {
		// The size is only an initial capacity; a range can add many more entries than there are
		// codes.
		List<ICDKatalogEintrag> result = new ArrayList<>(icds.size());

		for (String icd : icds) {
			if (icd.contains("...")) {
				// Splits on the literal "..." by escaping each dot. "C00...C97" gives {"C00",
				// "C97"}. "C00..." gives only {"C00"}, since split drops trailing empty parts, and
				// "A...B...C" gives three parts; both fail the length check and throw.
				String[] range = icd.split("\\.\\.\\.");
				if(range.length != 2) {
					throw new IllegalArgumentException("Ungültige Bereichsangabe für ICD-Codes: '" + icd + "'. Gültig wäre z.B. 'C00...C97'.");
				}
				// Range results are added without a null or duplicate check, in the order the DAO
				// returns them.
				result.addAll(icdKatalogEintragDAO.findByCodeRange(range[0], range[1]));
			}
			else {
				// Every other code, including ones like "I64." or "G35.1-", is looked up as an
				// exact string.
				ICDKatalogEintrag eintrag = icdKatalogEintragDAO.findByCode(icd);
				if (eintrag == null) {
					LOG.warn("ICDKatalogEintrag '{}' nicht gefunden. ICD-Importer vergessen?", icd);
				}
				else {
					result.add(eintrag);
				}
			}
		}
		
		// May be empty when no code resolves; callers then create no Begruendungen.
		return result;
	}

	/**
	 * Short form for the literal code lists. Arrays.asList gives a fixed-size list, and list()
	 * with no arguments gives an empty one, which the loops in generateBegruendung simply skip.
	 */
	private List<String> list(String... strings) {
		return Arrays.asList(strings);
	}

	/**
	 * Entry point for running the import on its own: creates an importer and calls the inherited
	 * execute. Any exception escapes main, as its throws clause allows.
	 */
	public static void main(String[] args) throws Exception {
		HeilmittelKatalogImporter importer = new HeilmittelKatalogImporter();
		importer.execute();
	}
}
