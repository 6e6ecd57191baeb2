package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.ErsatzverfahrenTyp;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.dao.GesetzlicheKasseDAO;
import com.dalmeto.medeye.dataaccess.dao.KVSpezifikaDAO;
import com.dalmeto.medeye.dataaccess.dao.KartendatenDAO;
import com.dalmeto.medeye.dataaccess.dao.KartenleseDatumDAO;
import com.dalmeto.medeye.dataaccess.dao.SystemEinstellungDAO;
import com.dalmeto.medeye.dataaccess.data.ArztPatientenKontakt;
import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.EGKDaten;
import com.dalmeto.medeye.dataaccess.data.Ersatzverfahren;
import com.dalmeto.medeye.dataaccess.data.GKVStatus;
import com.dalmeto.medeye.dataaccess.data.GKVStatusergaenzung;
import com.dalmeto.medeye.dataaccess.data.GebuehrenordnungKBV;
import com.dalmeto.medeye.dataaccess.data.GesetzlicheKasse;
import com.dalmeto.medeye.dataaccess.data.KVKDaten;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.KVSpezifika;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.dataaccess.data.KartenleseDatum;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.Postleitzahl;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;
import com.dalmeto.medeye.util.Args;
import com.dalmeto.medeye.util.DateHelper;
import com.dalmeto.medeye.util.Quartal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hilfsklasse, stellt häufig benötigte Funktionen zur Verfügung.
 */
public class AbrechnungsHelper {
	private static final Logger LOG = LoggerFactory.getLogger(AbrechnungsHelper.class);

	/** Cache für Spezifika der KV nach Quartalen */
	private final Map<String, KVSpezifika> spezifikaCache = new HashMap<>();

	private final KartendatenDAO kartendatenDAO;
	private final GesetzlicheKasseDAO gesetzlicheKasseDAO;
	private final KartenleseDatumDAO kartenleseDatumDAO;

	private final EntityManager entityManager;
	/**
	 * Loaded on first use and kept for the lifetime of this helper; later changes to the settings
	 * are not seen.
	 */
	private SystemEinstellung systemEinstellungen;

	/**
	 * All three DAOs share the given EntityManager, so they run in the same persistence context.
	 */
	public AbrechnungsHelper(EntityManager entityManager) {
		this.entityManager = entityManager;
		kartendatenDAO = new KartendatenDAO(entityManager);
		gesetzlicheKasseDAO = new GesetzlicheKasseDAO(entityManager);
		kartenleseDatumDAO = new KartenleseDatumDAO(entityManager);
	}

	/**
	 * Liest den zu einem Schein, aber auch zu anderen Scheinen des gleichen Quartals gehörende Kartensatz aus.
	 *
	 * @param patient
	 * @param schein
	 * @return die Kartendaten für den Schein
	 */
	public Kartendaten findKartendaten(Patient patient, KVSchein schein) {
		// The result may be a later card of the same quarter than the one attached to the schein.
		Kartendaten kartendatenFuerSchein = schein.getKartendaten();

		Quartal quartal = Quartal.create(schein);
		List<Kartendaten> alleKartendatenFuerQuartal = kartendatenDAO.findForPatientAndQuartal(patient.getIdent(), quartal);
		// Die Karten müssen in neuster Reihenfolge durchlaufen werden
		Collections.reverse(alleKartendatenFuerQuartal);
		// Both loops share this iterator, so the second loop resumes right after the schein's own
		// card and never revisits earlier entries.
		Iterator<Kartendaten> itKarten = alleKartendatenFuerQuartal.iterator();
		boolean currentCardHasBeenFound = false;
		// Es wird vorwärts gelaufen bis die Karte, die mit dem Schein assoziiert ist, gefunden wurde.
		while (itKarten.hasNext()) {
			Kartendaten aktKarte = itKarten.next();

			if (aktKarte.equals(kartendatenFuerSchein)) {
				currentCardHasBeenFound = true;
				break;
			}
		}

		// Also thrown when the schein has no Kartendaten, because no card equals null.
		if (!currentCardHasBeenFound) {
			throw new InternalBillingException(patient, schein, "INTERNER FEHLER: Inkonsistenz im Datenmodell: Keine verwendbaren Kartendaten gefunden.");
		}

		// Ab jetzt wird zum letzteren Schein zurückgesucht
		while (itKarten.hasNext()) {
			Kartendaten aktKarte = itKarten.next();

			// Each card is compared with the last accepted card, not the schein's original one, so
			// a chain of compatible cards is followed until the first break.
			if (requiresFalltrennung(aktKarte, kartendatenFuerSchein)) {
				// Wir sind zeitlich weiter im Quartal als die Abrechnungsgrenze
				break;
			} else {
				kartendatenFuerSchein = aktKarte;
			}
		}

		return kartendatenFuerSchein;
	}

	/**
	 * Liefert die ersten KVK-Daten (oder Ersatzverfahren vom Typ 1) bis zum
	 * gegebenen Zeitpunkt, die keine Falltrennung zu den EGK-Daten erfordern.
	 *
	 * @param patient
	 * @param egkDaten
	 * @param untilDate
	 * @return die gefundenen Kartendaten oder null
	 */
	public Kartendaten findHistoricalKVK(Patient patient, EGKDaten egkDaten, Date untilDate) {
		// Returns the first match in DAO order; EGK data and Ersatzverfahren of any type other
		// than 1 are skipped.
		List<Kartendaten> allKartendaten = kartendatenDAO.findForPatientAndDate(patient.getIdent(), DateHelper.allAlong(), untilDate);

		for (Kartendaten kartendaten : allKartendaten) {
			// Es werden nur KVK oder Ersatzverfahren vom Typ 1 verwendet
			if (!requiresFalltrennung(kartendaten, egkDaten)) {
				if (kartendaten instanceof KVKDaten) {
					return kartendaten;
				} else if (kartendaten instanceof Ersatzverfahren) {
					if (((Ersatzverfahren) kartendaten).getErsatzverfahrenTyp() == ErsatzverfahrenTyp.ErsatzverfahrenTyp_KVK.getValue()) {
						return kartendaten;
					}
				}
			}
		}

		return null;
	}

	/**
	 * True means the two cards need separate cases; if either card has no GKV status, the result
	 * is false and only a warning is logged.
	 */
	private boolean requiresFalltrennung(Kartendaten karte1, Kartendaten karte2) {
		Args.checkNotNull(karte1);
		Args.checkNotNull(karte2);

		GKVStatus gkvStatus1 = karte1.getGkvStatus();
		GKVStatus gkvStatus2 = karte2.getGkvStatus();

		if (gkvStatus1 != null && gkvStatus2 != null) {

			if (!gkvStatus1.equals(gkvStatus2)) {
				// unterschiedliche GKV-Status entsprechen immer der Falltrennung
				return true;
			}

			// GKVStatusergänzungen
			GKVStatusergaenzung gkvStatusergaenzung1 = karte1.getGkvStatusergaenzung();
			if (gkvStatusergaenzung1 == null) {
				return true;
			}
			GKVStatusergaenzung gkvStatusergaenzung2 = karte2.getGkvStatusergaenzung();
			if (gkvStatusergaenzung2 == null) {
				return true;
			}
			String statusergaenzungCode1 = gkvStatusergaenzung1.getCode();
			String statusergaenzungCode2 = gkvStatusergaenzung2.getCode();
			// These checks run only when the codes differ; identical codes, including 6 on both
			// cards, fall through to the Kostenträger check.
			if (statusergaenzungCode1.compareTo(statusergaenzungCode2) != 0) {
				// Wechsel von 7 oder 8 zu einem anderen Code erfordert eine Falltrennung
				if ((statusergaenzungCode1.compareTo("7") == 0 || statusergaenzungCode1.compareTo("8") == 0)
						&& (statusergaenzungCode2.compareTo("7") != 0 && statusergaenzungCode2.compareTo("8") != 0)) {
					return true;
					// 6er Legitimationen benötigen immer eine Falltrennung
				} else if (statusergaenzungCode1.compareTo("6") == 0 || statusergaenzungCode2.compareTo("6") == 0) {
					return true;
				}
			}

			// Nur bei unterschiedlichen Kostenträgern ist es eine neue Karte
			if (!kartenGehoerenZumGleichenKostentraeger(karte1, karte2)) {
				return true;
			}

		} else {
			/*
			 * Kartendaten-Typ ohne GKVStatus (IKB oder GEZ) oder invalide Kartendaten
			 * führen nicht zur Falltrennung
			 */
			LOG.warn("Ungültiger GKVStatus");
		}
		return false;
	}

	/**
	 * Überprüft, ob die übergebenen Kartendaten zum gleiche Kostenträger gehören.
	 * Berücksichtigt dabei auch ob eine der Kassen ein Auflösedatum hat. Ist
	 * das Auflösedatum der einen Kasse nicht nach dem Einlesedatum der
	 * Versichertenkarte, so wird die aufnehmende Kasse ermittelt, wenn diese
	 * übereinstimmt sind sie dann auch dem gleichen Kostenträger zugehörig.
	 *
	 * @param kartendaten1 erste Versichertenkarte.
	 * @param kartendaten2 zweite Versichertenkarte.
	 *
	 * @return <code>true</code> wenn die Karten dem gleichen Kostenträger angehören.
	 *         Ansonsten <code>false</code>
	 */
	public boolean kartenGehoerenZumGleichenKostentraeger(Kartendaten kartendaten1, Kartendaten kartendaten2) {
		String ik1 = kartendaten1.getIk();
		String ik2 = kartendaten2.getIk();
		// A missing or empty IK never matches, even when both cards lack one.
		if (ik1 == null || ik1.isEmpty() || ik2 == null || ik2.isEmpty()) {
			return false;
		}
		if (ik1.equals(ik2)) {
			return true;
		}

		GesetzlicheKasse kasse1 = gesetzlicheKasseDAO.findForIk(ik1);
		GesetzlicheKasse kasse2 = gesetzlicheKasseDAO.findForIk(ik2);

		if (kasse1 == null || kasse2 == null) {
			// Wenn wenigstens eine Kasse nicht gefunden wird, so wird angenommen, dass die Kassen unterschiedlich sind
			return false;
		}

		// Checked in both directions, each time with the read date of the card whose Kasse may
		// have been dissolved; the card must have a current read date.
		if (istAufnehmendeKasse(kasse1, kasse2, kartendaten1.getAktuellesKartenlesedatum().getDatum())) {
			return true;
		}

		if (istAufnehmendeKasse(kasse2, kasse1, kartendaten2.getAktuellesKartenlesedatum().getDatum())) {
			return true;
		}

		return false;
	}

	/**
	 * Follows the chain of absorbing Kassen from kasse1 while each one ended by the read date. If
	 * A ended before the card was read and was absorbed by B, then A and B count as the same
	 * Kostenträger.
	 */
	private boolean istAufnehmendeKasse(GesetzlicheKasse kasse1, GesetzlicheKasse kasse2, Date einlesedatum) {
		if (kasse1.equals(kasse2)) {
			return true;
		}

		Date aufloesedatum = kasse1.getExistenzbeendigung();
		if (aufloesedatum == null) {
			return false;
		}

		// A dissolution on the read date itself counts as already dissolved.
		if (aufloesedatum.after(einlesedatum)) {
			// Die Kasse1 bestand zum Einlesedatum noch => nicht abgelöst
			return false;
		}

		GesetzlicheKasse aufnehmendeKasse = kasse1.getAufnehmendeKasse();
		if (aufnehmendeKasse == null) {
			return false;
		}

		return istAufnehmendeKasse(aufnehmendeKasse, kasse2, einlesedatum);
	}

	public KartenleseDatum findLetztesEinlesedatumImQuartal(Kartendaten kartendaten, Quartal quartal) {
		// Only KVK and EGK data are looked up here; every other card type yields null.
		if (!EntityHelper.isInstance(KVKDaten.class, kartendaten)
				&& !EntityHelper.isInstance(EGKDaten.class, kartendaten)) {

			return null;
		}

		return kartenleseDatumDAO.findLastForQuartal(kartendaten.getIdent(), quartal);
	}

	public GebuehrenordnungKBV findGebuehrenordnung(String institutionskennzeichen) {
		// Null both for an empty IK and for an IK with no known Kasse.
		if (institutionskennzeichen == null || institutionskennzeichen.isEmpty()) {
			return null;
		}

		GesetzlicheKasse kasse = gesetzlicheKasseDAO.findForIk(institutionskennzeichen);
		if (kasse == null) {
			return null;
		}

		return kasse.getGebuehrenordnungKBV();
	}

	/**
	 * Liefert alle abrechnungsfähigen Leistungen eines Scheins. Die Leistungen
	 * werden nach Datum sortiert. Ist der Schein an mehreren Betriebsstätten
	 * dokumentiert wird bei Angabe einer Betriebsstätte nur diese geliefert.
	 *
	 * @param schein
	 * @param betriebsstaette optionale Betriebsstätte
	 * @return die Leistungen
	 */
	public List<EBMLeistung> findLeistungenFuerAbrechnung(KVSchein schein,Betriebsstaette betriebsstaette) {
		// Sorted insertion via binary search. Services on the same date land at whichever equal
		// index the search returns, so their input order is not kept.
		List<EBMLeistung> result = new LinkedList<>();
		Comparator<? super EBMLeistung> comparator = new Comparator<EBMLeistung>() {
			@Override
			public int compare(EBMLeistung o1, EBMLeistung o2) {
				Date d1 = o1.getDatum();
				Date d2 = o2.getDatum();
				// A visible service without a date fails here as soon as it is compared, that is,
				// once the result list is not empty.
				Args.checkNotNull(d1);
				Args.checkNotNull(d2);

				return d1.compareTo(d2);
			}
		};

		for (EBMLeistung ebmLeistung : schein.getEbmLeistungen()) {
			// Invisible services are skipped; with a Betriebsstaette given, only services with the
			// same reference are kept.
			if (ebmLeistung.isVisible() && (betriebsstaette == null || EntityHelper.isSameReference(ebmLeistung.getBetriebsstaette(), betriebsstaette))) {
				// Die Liste ist sortiert, damit binäre Suche möglich ist
				int index = Collections.binarySearch(result, ebmLeistung, comparator);
				// Falls das Objekt nicht gefunden wird, wird der Index des Element an dem es stehen müsste angegeben
				if (index < 0) {
					// Converts the search result back to the insertion point, e.g. -3 becomes 2.
					index = ~index;
				}
				result.add(index, ebmLeistung);
			}
		}

		return result;
	}

	/**
	 * Liefert alle Leistungen vom selben Tag wie die oberste Leistung. Die
	 * zurückgelieferten Leistungen werden aus der übergebenen Liste entfernt damit
	 * nicht doppelt abgerechnet wird.
	 *
	 * @param leistungen
	 * @return die Leistungen
	 */
	public List<EBMLeistung> extractNextDay(List<EBMLeistung> leistungen) {
		// Mutates the input: every service on the first entry's day is removed, not only the
		// adjacent ones.
		List<EBMLeistung> result = new ArrayList<>();

		if (leistungen.size() > 0) {
			Date currentDay = leistungen.get(0).getDatum();
			// Without a date on the first entry, the whole list is handed over at once and the
			// input is left empty.
			if (currentDay == null) {
				result.addAll(leistungen);
				leistungen.clear();
				return result;
			}

			for (Iterator<EBMLeistung> iterator = leistungen.iterator(); iterator.hasNext();) {
				EBMLeistung ebmLeistung = iterator.next();
				if (DateHelper.isSameDay(currentDay, ebmLeistung.getDatum())) {
					iterator.remove();
					result.add(ebmLeistung);
				}
			}
		}

		return result;
	}

	/**
	 * Sortiert die Leistungen anhand der Feld-Kennung 5006 mit Fallback auf die Zeit des
	 * Arzt-Patienten-Kontakts und nach Datum aufsteigend.
	 *
	 * @param leistungen
	 * @return die sortierte Liste
	 */
	public List<EBMLeistung> sortByUhrzeit(List<EBMLeistung> leistungen) {
		// Works on a copy; the input list keeps its order.
		List<EBMLeistung> result = new ArrayList<>(leistungen);

		Collections.sort(result, new Comparator<EBMLeistung>() {
			@Override
			public int compare(EBMLeistung o1, EBMLeistung o2) {
				Integer zeit1 = findTime(o1);
				Integer zeit2 = findTime(o2);

				int result = 0;

				if (zeit1 == null && zeit2 == null) {
					result = 0;
				} else if (zeit1 == null) {
					// Services without any time sort after those with one; ties are broken by
					// date, with missing dates first.
					result = 1;
				} else if (zeit2 == null) {
					result = -1;
				} else {
					result = zeit1.compareTo(zeit2);
				}

				if (result == 0) {
					Date date1 = o1.getDatum();
					Date date2 = o2.getDatum();
					if (date1 == null && date2 == null) {
						result = 0;
					} else if (date1 == null) {
						result = -1;
					} else if (date2 == null) {
						result = +1;
					} else {
						result = date1.compareTo(date2);
					}
				}

				return result;
			}

			private Integer findTime(EBMLeistung leistung) {
				Date date = leistung.getUmUhrzeit5006();
				if (date == null) {
					date = getApkZeit(leistung);
				}

				if (date != null) {
					DateTime dateTime = new DateTime(date);
					// Minutes since midnight, e.g. 08:30 gives 510.
					return dateTime.getMinuteOfDay();
				}

				return null;
			}
		});


		return result;
	}

	public Date getApkZeit(EBMLeistung leistung) {
		ArztPatientenKontakt apk = leistung.getArztPatientenKontakt();
		if (apk != null) {
			return apk.getKontaktZeit();
		}

		return null;
	}

	/**
	 * Liefert alle Leistungen vom selben APK wie die oberste Leistung. Die
	 * zurückgelieferten Leistungen werden aus der übergebenen Liste entfernt damit
	 * nicht doppelt abgerechnet wird.
	 *
	 * @param leistungenFuerTag
	 * @return die Leistungen
	 */
	@Deprecated
	public List<EBMLeistung> extractNextAPK(List<EBMLeistung> leistungenFuerTag) {
		// Mutates the input. Services without an APK always join the first group; if the first has
		// none, only services without an APK are taken.
		List<EBMLeistung> result = new ArrayList<>();

		if (leistungenFuerTag.size() > 0) {
			ArztPatientenKontakt apk = leistungenFuerTag.get(0).getArztPatientenKontakt();

			for (Iterator<EBMLeistung> iterator = leistungenFuerTag.iterator(); iterator.hasNext();) {
				EBMLeistung ebmLeistung = iterator.next();
				ArztPatientenKontakt currentApk = ebmLeistung.getArztPatientenKontakt();
				if (currentApk == null || currentApk.equals(apk)) {
					iterator.remove();
					result.add(ebmLeistung);
				}
			}
		}

		return result;
	}

	/**
	 * Prüft ob die PLZ in der Datenbank der gültigen PLZ existiert
	 *
	 * @param plz
	 * @return ob es die PLZ gibt
	 */
	public boolean checkPLZExists(String plz) {
		// Throws for an empty code; otherwise looks up the unique field "code".
		Args.checkNotEmpty(plz);

		GenericDAO<Postleitzahl> plzDAO = new GenericDAO<>(entityManager, Postleitzahl.class);
		Postleitzahl postleitzahl = plzDAO.findByUnique("code", plz);
		return postleitzahl != null;
	}

	private SystemEinstellung getSystemEinstellungen() {
		if (systemEinstellungen == null) {
			systemEinstellungen = new SystemEinstellungDAO(entityManager).findSingleton();
		}

		return systemEinstellungen;
	}

	/**
	 * liefert die Spezifika der Abrechnenden KV für das gegebene Quartal
	 *
	 * @param quartal
	 * @return KVSpezifika, wenn keine Konfiguriert wirft es ein Exception
	 */
	public KVSpezifika findSpezifikaForQuartal(Quartal quartal) {
		Args.checkNotNull(quartal);

		String key = quartal.toKVDTString();
		// A null result is cached as well, so a quarter without Spezifika is not queried again and
		// keeps returning null.
		if (!spezifikaCache.containsKey(key)) {
			SystemEinstellung systemEinstellung = getSystemEinstellungen();
			KassenaerztlicheVereinigung kv = systemEinstellung.getKvBereich();
			if (kv == null) {
				throw new RuntimeException("Es wurde noch keine abrechnende KV konfiguriert!");
			}

			// The Spezifika valid on the last day of the quarter apply.
			KVSpezifika spezifika = new KVSpezifikaDAO(entityManager).findForDate(kv.getIdent(), quartal.getEndDate());
			spezifikaCache.put(key, spezifika);
		}

		return spezifikaCache.get(key);
	}

	/**
	 * @return der Code der abrechnenden Kassenärztlichen Vereinigung oder ein leerer String
	 */
	public String getKVBereich() {
		// An empty string instead of an exception when no KV is configured.
		KassenaerztlicheVereinigung kvBereich = getSystemEinstellungen().getKvBereich();
		if (kvBereich == null) {
			LOG.error("KVBereich nicht korrekt konfiguriert!");
			return "";
		}

		return kvBereich.getCode();
	}
}
