package de.pridatix.pruefmodul.stamm.KRW.pruefung;

import de.pridatix.pruefmodul.stamm.KRW.Bedingung;
import de.pridatix.pruefmodul.stamm.KRW.SatzKRW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * Das eigentliche Pruefmodul.
 *
 * <p>Hier findet die eigentliche Pruefung statt.</p>
 */
public class KRWPruefung {

	/**
	 * One instance holds the state of one check run (current ICD, error list), so calls on it must
	 * not overlap.
	 */
	private static final Logger logger_ = Logger.getLogger(KRWPruefung.class);

	private HashMap<String, SatzKRW> regeln_;

	private HashSet<String> gnrListe_;

	private HashSet<? extends ICD> icdListe_;

	private HashSet<String> barListe_;

	private String sug_;

	/**
	 * ICD, welcher gerade geprueft wird.
	 * <p>
	 *     Wird bei passender ICD-Bedingung gesetzt.
	 *     Wird bei der Pruefung von Diagnosesicherheit und Lokalisation benutzt.
	 * </p>
	 */
	private ICD icd_;

	private boolean pruefeGNR_;

	/**
	 * Liste von Fehler.
	 *
	 * <p>Speichert Fehler bis Regel komplett abgeprueft wurde.</p>
	 */
	private ArrayList<Fehler> fehlerListe_ = new ArrayList<>();

	/**
	 * Konstruktor.
	 * @param regeln Regelwerk
	 */
	public KRWPruefung(HashMap<String, SatzKRW> regeln) {
		regeln_ = regeln;
	}

	/**
	 * Fuellt Listen mit zu pruefenden Onjekten.
	 * @param gnrListe HashSet mit GNR
	 * @param icdListe HashSet mit ICD
	 * @param barListe HashSet mit BAR
	 * @param su       String
	 * @param go       g-Option
	 */
	public void init(HashSet<String> gnrListe, HashSet<? extends ICD> icdListe,
					 HashSet<String> barListe, String su, String go) {
			/*
			 * Bei den Optionen BMAE und EGO wird die Genemigungspflicht geprueft
			 */
		if (go.equals("BMAE") || go.equals("EGO")) {
			// go must not be null. Only BMAE and EGO switch GNR checking on. Otherwise the GNR
			// list is dropped and GNR conditions and tests always give false.
			gnrListe_ = gnrListe;
			pruefeGNR_ = true;
		} else {
			gnrListe_ = null;
			pruefeGNR_ = false;
		}

		icdListe_ = icdListe;
		barListe_ = barListe;
		// The same list object is cleared, so a list returned by an earlier run is emptied too.
		fehlerListe_.clear();
		sug_ = su;
	}

	/**
	 * Fuellt Listen mit zu pruefenden Onjekten.
	 * @param gnrListe HashSet mit GNR
	 * @param icdListe HashSet mit ICD
	 * @param barListe HashSet mit BAR
	 * @param su       String
	 * @param go       g-Option
	 */
	public void init(HashSet<String> gnrListe, HashSet<? extends ICD> icdListe,
					 HashSet<String> barListe, String su, int go) {
		/*
		 * Bei den g-Optionen 1 und 2 wird die Genemigungspflicht geprueft
		 */
		if (go == 1 || go == 2) {
			// Same as the String variant, with 1 and 2 as the options that enable GNR checking.
			gnrListe_ = gnrListe;
			pruefeGNR_ = true;
		} else {
			gnrListe_ = null;
			pruefeGNR_ = false;
		}

		icdListe_ = icdListe;
		barListe_ = barListe;
		fehlerListe_.clear();
		sug_ = su;
	}

	public ArrayList<Fehler> getFehlerListe() {
		return fehlerListe_;
	}

	public void setFehlerListe(ArrayList<Fehler> fehlerListe) {
		fehlerListe_ = fehlerListe;
	}

	public boolean isPruefeGNR() {
		return pruefeGNR_;
	}

	public void setPruefeGNR(boolean pruefeGNR) {
		pruefeGNR_ = pruefeGNR;
	}

	/**
	 * Prueft alle Regeln des Regelwerks.
	 * @return ArrayList Fehler
	 */
	public ArrayList<Fehler> pruefeRegelWerk() {
		// Errors of all rules accumulate in one list. HashMap order is unspecified, so the order
		// of the result follows the map.
		for (SatzKRW regel : regeln_.values()) {
			pruefeRegel(regel);
		}
		return fehlerListe_;
	}

	/**
	 * Prueft Regel.
	 * @param regelId RegelId als String
	 * @return Liste von Fehlern
	 */
	public ArrayList<Fehler> pruefeRegel(String regelId) {
		// An unknown id yields null, and pruefeRegel then throws NullPointerException.
		SatzKRW regel = regeln_.get(regelId);
		return pruefeRegel(regel);
	}

	/**
	 * pruefeRegel.
	 *
	 * @param regel Regel
	 * @return fehlerListe_ von Fehler
	 */
	public ArrayList<Fehler> pruefeRegel(SatzKRW regel) {
		/*
		 * bis hier noch nichts abgeprueft
		 * 1. Schleife ueber Bedingungen
		 * 2. pruefe Bedingung
		 *  Wenn eine Bedingung nicht greift, hört die Prüfung auf
		 */
		for (Bedingung b : regel.getBedingungen()) {
			// Conditions are ANDed in list order. The first failing one ends the rule without an
			// error, and with no conditions the tests run directly.
			if (!pruefeBedingung(regel, b)) {
				return fehlerListe_;
			}
		}

		/*
		 * Wenn alle Bedingungen geprueft sind wird die 2. Stufe abgeprueft
		 */
		if (pruefe(regel.getPruefungen())) {
			// The tests describe the faulty state: when all hold, the rule's Fehler is reported.
			// An empty test list always reports it.
			fehlerListe_.add(regel.getFehler());
		}
		return fehlerListe_;
	}

	/**
	 * Prueft eine Bedingung der Regel; bei unbekanntem Parameter wird ein Fehler geloggt.
	 *
	 * @param regel Regel, die geprueft wird
	 * @param b die zu ueberpruefende Bedingung
	 * @return true, wenn die Bedingung erfuellt ist
	 */
	private boolean pruefeBedingung(SatzKRW regel, Bedingung b) {

		switch (b.getParameter()) {
			case ICD:
				for (ICD icd : icdListe_) {
					if (pruefeBedingung(icd, b)) {
						// Only the first matching ICD in HashSet iteration order is kept, and
						// later DS and SL tests read it.
						icd_ = icd;
						// The matched code is written onto the rule's own Fehler, and a later
						// matching condition overwrites it.
						regel.getFehler().setCode(icd.getCode());
						return true;
					}
				}
				return false;

			case SUG:
				if (pruefeBedingung(sug_, b)) {
					regel.getFehler().setCode(sug_);
					return true;
				}
				return false;

			case GNR:
				if (pruefeGNR_) {
					for (String gnr : gnrListe_) {
						if (pruefeBedingung(gnr, b)) {
							regel.getFehler().setCode(gnr);
							return true;
						}
					}
				}
				return false;

			case BAR:
				for (String bar : barListe_) {
					if (pruefeBedingung(bar, b)) {
						regel.getFehler().setCode(bar);
						return true;
					}
				}
				return false;
			default:
				logger_.error("Kodierregel kann nicht ausgeführt werden!");
				return false;
		}
	}

	/**
	 * pruefeBedinugng.
	 *
	 * @param code String
	 * @param b Bedingung
	 * @return boolean
	 */
	private boolean pruefeBedingung(String code, Bedingung b) {
		return b.check(code);
	}

	private boolean pruefeBedingung(ICD code, Bedingung b) {
		return b.check(code);
	}

	/**
	 * Alle Pruefungen muessen erfuellt sein.
	 *
	 * @param pruefungen ArrayList
	 * @return boolean für erfüll/nicht erfüllt
	 */
	private boolean pruefe(ArrayList<Bedingung> pruefungen) {
		boolean erg = true;
		for (Bedingung b : pruefungen) {
			// && short-circuits, so after the first false the remaining tests are not evaluated.
			erg = erg && pruefe(b);
		}
		return erg;
	}

	/**
	 * Prüfung der Bedingug.
	 *
	 * @param b Bedingung
	 * @return boolean
	 */
	private boolean pruefe(Bedingung b) {

		switch (b.getParameter()) {
			case ICD:
				return pruefeICD(b, icdListe_);
			case DS:
				// Diagnose Sicherheit
				return pruefe(b, icd_.getDiagnoseSicherheit());
			case SL:
				// Lokalisation
				return pruefe(b, icd_.getLokalisation());
			case SUG:
				return pruefe(b, sug_);
			case GNR:
				if (pruefeGNR_) {
					return pruefe(b, gnrListe_);
				}
				return false;
			case BAR:
				return pruefe(b, barListe_);
			default:
				logger_.error("Kodierregel kann nicht ausgeführt werden!");
				return false;
		}
	}

	/**
	 * Prüfe Bedingung gegen eine Liste von Codes.
	 *
	 * @param b Bedingung
	 * @param codeListe HashSet mit String
	 * @return Boolean
	 */
	private boolean pruefe(Bedingung b, HashSet<String> codeListe) {
		return b.check(codeListe);
	}

	/**
	 * Prüfe Bedingung gegen ICD.
	 *
	 * @param b Bedingung
	 * @param codeListe HashSet mit ICD
	 * @return Boolean
	 */
	private boolean pruefeICD(Bedingung b, HashSet<? extends ICD> codeListe) {
		return b.checkICD(codeListe);
	}

	/**
	 * Prüfe Bedingung gegen einen Code.
	 *
	 * @param b Bedingung
	 * @param code String
	 * @return boolean
	 */
	private boolean pruefe(Bedingung b, String code) {
		return b.check(code);
	}

}
