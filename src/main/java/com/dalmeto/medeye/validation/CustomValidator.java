/*
 * Applies a fixed set of rules to KVSchein and EBMLeistung entities and reports each rule's result
 * to a ValidationHelper. The validateComplete overloads run every rule for a Schein, including its
 * Leistungen, or for one Leistung. The public validate entry point turns each changed property
 * into a "Class#property" signature and reruns only the rules tied to it. Every rule method
 * collects message strings into a set, adds one only when its condition fails, and always hands
 * the set to the helper with a rule number and severity. Every rule checks visibility first, so
 * hidden entities report an empty set.
 */
package com.dalmeto.medeye.validation;

import com.dalmeto.medeye.billing.ErrorSeverity;
import com.dalmeto.medeye.dataaccess.data.Abrechnungsbereich;
import com.dalmeto.medeye.dataaccess.data.Diagnose;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.GesetzlicheKasse;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.dataaccess.data.KassenDetailsProAbrechnungsbereich;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.util.DateHelper;
import com.dalmeto.medeye.validation.kbv.EBMAlterCheck;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomValidator {

	/**
	 * Used only to log card birth dates that fail to parse.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(CustomValidator.class);
	
	/**
	 * Runs every Schein-level rule, including all diagnosis rules, then the Leistung rules for
	 * each EBMLeistung on the Schein; hidden Leistungen are passed too, since each Leistung rule
	 * checks visibility itself.
	 */
	public void validateComplete(KVSchein schein, ValidationHelper helper) {
		// Rules for KVSchein
		validateKTAB(schein, helper);
		validateKartendaten(schein, helper);
		validateAltersangabe(schein, helper);
		validateDiagnosenComplete(schein, helper);
		// Rules for EBMLeistung
		for(EBMLeistung leistung : schein.getEbmLeistungen()) {
			validateComplete(leistung, helper);
		}
	}
	
	/**
	 * Runs the four rules that concern a single Leistung; it is called per Leistung from the
	 * Schein variant and when a Leistung's visibility changes.
	 */
	public void validateComplete(EBMLeistung leistung, ValidationHelper helper) {
		validateLeistungserbringer(leistung, helper);
		validateLeistungserbringerBetriebsstaette(leistung, helper);
		validateOpDatumPostOP(leistung, helper);
		validateOpDatumPlausibilitaet(leistung, helper);
	}
	
	/**
	 * Each changed property becomes a signature, for example "EBMLeistung#datum" for class
	 * "EBMLeistung" and property "datum", and is dispatched on its own, so two changed properties
	 * can rerun the same rule twice. Results reach the caller only through the helper; this method
	 * returns false on every path.
	 */
	public boolean validate(Long entityIdent, String changedClassName, Set<String> changedProperties, ValidationHelper helper) {
		for(String changedProperty : changedProperties) {
			String signature = changedClassName + "#" + changedProperty;
			validate(entityIdent, signature, helper);
		}
		return false;
	}

	/**
	 * The if blocks below are tested independently rather than as an else-chain, so one signature
	 * can start several rule groups: "EBMLeistung#abrechnenderArzt" matches both the
	 * Leistungserbringer block and the Betriebsstaette block. Diagnose signatures look up the
	 * owning Schein and skip their rules when none is found.
	 */
	private void validate(Long entityIdent, String signature, ValidationHelper helper) {
		//KVSchein
		if(hasMatch(signature, "KVSchein#hasLeistung", "KVSchein#ebmLeistungen", "KVSchein#visible")) {
			// A change to the Leistungen list, the Leistung flag or visibility can change what
			// hasLeistungen returns, and that result gates most Schein rules, so the whole Schein
			// is revalidated.
			KVSchein schein = helper.findKVSchein(entityIdent);
			validateComplete(schein, helper);
		}
		
		if(hasMatch(signature, "KVSchein#quartalsdiagnosen")) {
			KVSchein schein = helper.findKVSchein(entityIdent);
			validateDiagnosenComplete(schein, helper);
		}
		
		//Diagnosen
		if(hasMatch(signature, "Diagnose#icdKatalogEintrag")) {
			// A new ICD catalogue entry changes the code, validity dates and billability these
			// rules read, so the primary-diagnosis, Sicherheit, date and billability rules rerun.
			KVSchein schein = helper.findKVScheinForDiagnose(entityIdent);
			if(schein != null) {
				validateDiagnosen(schein, helper);
				validateDiagnoseSicherheit(schein, helper);
				validateDiagnoseDatumGueltig(schein, helper);
				validateDiagnoseAbrechenbar(schein, helper);
			}
		}
		
		if(hasMatch(signature, "Diagnose#visible")) {
			KVSchein schein = helper.findKVScheinForDiagnose(entityIdent);
			if(schein != null) {
				validateDiagnosenComplete(schein, helper);
			}
		}
		
		if(hasMatch(signature, "Diagnose#datum")) {
			KVSchein schein = helper.findKVScheinForDiagnose(entityIdent);
			if(schein != null) {
				validateDiagnoseDatumGueltig(schein, helper);
			}
		}
		
		if(hasMatch(signature, "Diagnose#isDDI")) {
			KVSchein schein = helper.findKVScheinForDiagnose(entityIdent);
			if(schein != null) {
				validateDauerdiagnoseSicherheit(schein, helper);
			}
		}
		
		if(hasMatch(signature, "Diagnose#typ")) {
			KVSchein schein = helper.findKVScheinForDiagnose(entityIdent);
			if(schein != null) {
				// Typ feeds both the V/A rule for long-term diagnoses and the empty-Sicherheit
				// rule.
				validateDauerdiagnoseSicherheit(schein, helper);
				validateDiagnoseSicherheit(schein, helper);
			}
		}
		
		//EBMLeistung
		if(hasMatch(signature, "EBMLeistung#visible")) {
			EBMLeistung leistung = helper.findEBMLeistung(entityIdent);
			validateComplete(leistung, helper);
		}
		
		if(hasMatch(signature, "EBMLeistung#abrechnenderArzt")) {
			EBMLeistung leistung = helper.findEBMLeistung(entityIdent);
			validateLeistungserbringer(leistung, helper);
		}
		
		if(hasMatch(signature, "EBMLeistung#betriebsstaette", "EBMLeistung#abrechnenderArzt")) {
			EBMLeistung leistung = helper.findEBMLeistung(entityIdent);
			validateLeistungserbringerBetriebsstaette(leistung, helper);
		}
		
		// Both OP-date rules require catalogue entry, Leistungsdatum and OP date before they
		// evaluate anything, so a change to any of the three reruns both.
		if(hasMatch(signature, "EBMLeistung#ebmKatalogEintrag", "EBMLeistung#datum", "EBMLeistung#opDatum5034")) {
			EBMLeistung leistung = helper.findEBMLeistung(entityIdent);
			validateOpDatumPostOP(leistung, helper);
			validateOpDatumPlausibilitaet(leistung, helper);
		}
		
		//KVSchein + KVKDaten/EGKDaten/Ersatzverfahren
		if(hasMatch(signature, "KVSchein#kartendaten")) {
			// The card data carries the birth date compared by the age rule, so both card-related
			// rules rerun.
			KVSchein schein = helper.findKVSchein(entityIdent);
			validateKartendaten(schein, helper);
			validateAltersangabe(schein, helper);
		}
		
		// These three properties are exactly the inputs of the Abrechnungsbereich check.
		if(hasMatch(signature, "KVSchein#abgeleiteterKostentraeger", "KVSchein#abrechnungsbereich", "KVSchein#ausstellungsdatum4102")) {
			KVSchein schein = helper.findKVSchein(entityIdent);
			validateKTAB(schein, helper);
		}
		
		if(hasMatch(signature, "KVKDaten#geburtstag", "EGKDaten#geburtstag", "Ersatzverfahren#geburtstag")) {
			// One card record can be linked to several Scheine, so every linked Schein rechecks
			// its birth date.
			List<KVSchein> scheine = helper.findKVScheinForKartendaten(entityIdent);
			for(KVSchein kvSchein : scheine) {
				validateAltersangabe(kvSchein, helper);
			}
		}
		
		//Patient
		if(hasMatch(signature, "Patient#geburtsDatum")) {
			List<KVSchein> scheine = helper.findKVScheineForPatient(entityIdent);
			// A patient birth date change affects both the card comparison and the age rules of
			// EBMAlterCheck. One check instance is reused for all Leistungen of all the patient's
			// Scheine.
			EBMAlterCheck check = new EBMAlterCheck();
			for(KVSchein kvSchein : scheine) {
				validateAltersangabe(kvSchein, helper);
				for(EBMLeistung leistung : kvSchein.getEbmLeistungen()) {
					check.checkLeistung(leistung, helper);
				}
			}
		}
		
	}

	
	
	/*
	 * Prueft den abrechnungsbereich auf dem Schein.
	 * CUSTOM-Regel
	 */
	private void validateKTAB(KVSchein schein, ValidationHelper helper) {
		String regelNummer = "Schein-001";
		Set<String> messages = new HashSet<>();
		Abrechnungsbereich scheinAbrechnungsbereich = schein.getAbrechnungsbereich();
		GesetzlicheKasse scheinKostentraeger = schein.getAbgeleiteterKostentraeger();
		
		// Runs only when the Schein is visible, has a visible Leistung, and carries Kostentraeger,
		// Abrechnungsbereich and issue date; otherwise an empty set is reported.
		if(schein.isVisible() && hasLeistungen(schein) && scheinKostentraeger != null
				&& scheinAbrechnungsbereich != null && schein.getAusstellungsdatum4102() != null) {
			boolean isAllowed = false;
			Set<KassenDetailsProAbrechnungsbereich> kassenDetails = 
					scheinKostentraeger.getDetailsProAbrechnungsbereich();
			if(kassenDetails != null) {
				for(KassenDetailsProAbrechnungsbereich details : kassenDetails) {
					Date scheinDatum = schein.getAusstellungsdatum4102();
					// Bounds are inclusive and a null bound is open. With gueltigVon 1 Jan,
					// gueltigBis 31 Mar and an issue date of 31 Mar at the same time of day,
					// neither test fails, so the entry is in force. Full Date values are compared,
					// so a time part on a bound counts.
					if((details.getGueltigVon() == null || !details.getGueltigVon().after(scheinDatum))
						    && (details.getGueltigBis() == null || !details.getGueltigBis().before(scheinDatum))) {
						// Areas are compared by code rather than by object, and the first in-force
						// entry with a matching code ends the search.
						if(details.getAbrechnungsbereich().getCode().equals(scheinAbrechnungsbereich.getCode())) {
							isAllowed = true;
							break;
						}
					}
				}
			}
			// A null or empty details set leaves isAllowed false, so a Kostentraeger without any
			// entries always gets the warning.
			if(!isAllowed) {
				messages.add("Ungültiger Abrechnungsbereich \"" + scheinAbrechnungsbereich.getBezeichnung()
						+ "\" für Kostentraeger \"" + scheinKostentraeger.getKassenName() + "\".");
			}
		}
		// Called even when messages is empty, so the helper also receives the passing result for
		// this rule number.
		helper.addRegelFehler(schein, regelNummer, ErrorSeverity.WARNUNG, messages);
	}

	/*
	 * Es muss eine Kartendat auf dem Schein vorhanden sein
	 * CUSTOM-Regel
	 */
	private void validateKartendaten(KVSchein schein, ValidationHelper helper) {
		String regelNummer = "CUSTOM-003";
		Set<String> messages = new HashSet<>();
		if(schein.isVisible() && hasLeistungen(schein)) {
			if(schein.getKartendaten() == null) {
				messages.add("Keine gültigen Kartendaten vorhanden.");
			}
		}
		// Reported even with an empty set, like every rule here.
		helper.addRegelFehler(schein, regelNummer, ErrorSeverity.FEHLER, messages);
	}

	/*
	 *  Das Geburtsdatum der Kartendaten und das Geburtsdatum des Patienten sollen uebereinstimmen.
	 *  CUSTOM-Regel
	 */
	private void validateAltersangabe(KVSchein schein, ValidationHelper helper) {
		String regelNummer = "Kartendaten-Alter-001";
		Set<String> messages = new HashSet<>();
		Kartendaten kartendaten = schein.getKartendaten();
		if(schein.isVisible() && hasLeistungen(schein) && kartendaten != null) {
			String geburtstag = kartendaten.getGeburtstag();
			if(geburtstag != null) {
				Patient patient = kartendaten.getPatient();
				if(patient != null) {
					try {
						// The pattern reads day, month, then year; with more than two y letters
						// SimpleDateFormat takes the year literally, so "15031980" parses as 15
						// March 1980.
						Date geburtstagDate = new SimpleDateFormat("ddMMyyy").parse(geburtstag);
						if(!DateHelper.isSameDay(patient.getGeburtsDatum(), geburtstagDate)) {
							messages.add("Das auf der Karte eingetragene Geburtsdatum stimmt nicht mit dem Geburtsdatum des Patienten "
									+ "überein. Das kann zu Fehlern bei der Abrechnungs-Validierung führen.");
						}
					} catch (ParseException e) {
						// An unparsable card date is only logged and adds no message, so the rule
						// reports a pass.
						LOG.warn("Ungültiges Geburtsdatum auf Karte: {}", geburtstag);
					}
				}
			}
		}
		helper.addRegelFehler(schein, regelNummer, ErrorSeverity.WARNUNG, messages);
	}

	/*
	 * Jede Leistung muss einen abrechnenden Arzt haben
	 */
	private void validateLeistungserbringer(EBMLeistung leistung, ValidationHelper helper) {
		String regelNummer = "CUSTOM-002";
		Set<String> messages = new HashSet<>();
		if(leistung.isVisible()) {
			if(leistung.getAbrechnenderArzt() == null) {
				messages.add("Kein gültiger Abrechnender Arzt gewählt.");
			}
		}
		// Leistung rules report through setRegelFehler, while the Schein rules use addRegelFehler.
		helper.setRegelFehler(leistung, regelNummer, ErrorSeverity.FEHLER, messages);
	}

	/*
	 * Der Arzt muss in einer der Betriebsstaetten sein, in der er abrechnet
	 */
	private void validateLeistungserbringerBetriebsstaette(EBMLeistung leistung, ValidationHelper helper) {
		String regelNummer = "Leistungen-001";
		Set<String> messages = new HashSet<>();
		if(leistung.isVisible()) {
			if(leistung.getAbrechnenderArzt() != null && leistung.getBetriebsstaette() != null) {
				// Membership is decided by the contains method of the doctor's Betriebsstaetten
				// collection.
				if(!leistung.getAbrechnenderArzt().getBetriebsstaetten().contains(leistung.getBetriebsstaette())) {
					messages.add("Arzt " + leistung.getAbrechnenderArzt().getNachname() 
							+ " darf nicht in Betriebsstätte " + leistung.getBetriebsstaette().getName() + " abrechnen.");
				}
			}
		}
		helper.setRegelFehler(leistung, regelNummer, ErrorSeverity.FEHLER, messages);
	}

	/*
	 * Fuer postoperative Kompexe muss ein vor dem Leistungstag liegendes OpDatum angegeben werden.
	 */
	private void validateOpDatumPostOP(EBMLeistung leistung, ValidationHelper helper) {
		String regelNummer = "Leistungen-002";
		Set<String> messages = new HashSet<>();
		if(leistung.isVisible()) {
			if(leistung.getDatum() != null && leistung.getEbmKatalogEintrag() != null && leistung.getOpDatum5034() != null) {
				String ziffer = leistung.getEbmKatalogEintrag().getCode();
				//TODO: ggf. Checks auch auf Abrechnungsfaelle ohne Beginn von 316 oder 317?
				if((ziffer != null) && (ziffer.startsWith("316") || ziffer.startsWith("317"))) {
					// Both dates are cut to midnight so only the calendar day counts. An operation
					// at 14:00 on the 10th and a Leistung at 09:00 on the 10th both become 00:00
					// on the 10th; opTag is not before leistungsTag, so the warning is added. The
					// day boundary follows DateTime's default time zone.
					DateTime leistungsTag = new DateTime(leistung.getDatum()).withTime(0,0,0,0);
					DateTime opTag = new DateTime(leistung.getOpDatum5034()).withTime(0,0,0,0);
					
					if(!opTag.isBefore(leistungsTag)) {
						messages.add("Für Postoperative Leistungskomplexe muss das OP-Datum vor dem Leistungstag liegen.");
					}
				}
			}
		}
		helper.setRegelFehler(leistung, regelNummer, ErrorSeverity.WARNUNG, messages);

	}

	/*
	 * Liegt das OP-Datum vor dem Jahr 1900, ist es unplausibel
	 */
	private void validateOpDatumPlausibilitaet(EBMLeistung leistung, ValidationHelper helper) {
		String regelNummer = "Leistungen-003";
		Set<String> messages = new HashSet<>();
		if(leistung.isVisible()) {
			// Only the OP date is examined, but the rule still requires Leistungsdatum and
			// catalogue entry, matching the preconditions of validateOpDatumPostOP.
			if(leistung.getDatum() != null && leistung.getEbmKatalogEintrag() != null && leistung.getOpDatum5034() != null) {
				DateTime opTag = new DateTime(leistung.getOpDatum5034()).withTime(0,0,0,0);
				// An OP date in 1899 gives year 1899 and the error, while 1 Jan 1900 passes.
				if(opTag.getYear() < 1900) {
					messages.add("Das angegebene OP-Datum ist unplausibel.");
				}
			}
		}
		helper.setRegelFehler(leistung, regelNummer, ErrorSeverity.FEHLER, messages);
	}

	/*
	 * Alle Regeln zu den Diagnosen
	 */
	private void validateDiagnosenComplete(KVSchein schein, ValidationHelper helper) {
		// Groups the primary-diagnosis check with the per-diagnosis checks; the Diagnose branches
		// of validate rerun subsets of these.
		validateDiagnosen(schein, helper);
		validateDiagnoseSicherheit(schein, helper);
		validateDauerdiagnoseSicherheit(schein, helper);
		validateDiagnoseDatumGueltig(schein, helper);
		validateDiagnoseAbrechenbar(schein, helper);
	}
	
	/*
	 * Liegt mindestens eine gueltige Diagnose (primaere Diagnose) vor?
	 * CUSTOM-Regel
	 */
	private void validateDiagnosen(KVSchein schein, ValidationHelper helper) {
		String regelNummer = "CUSTOM-001";
		Set<String> messages = new HashSet<>();
		if(schein.isVisible() && hasLeistungen(schein)) {
			// Only diagnoses that are visible and linked to a catalogue entry count, via
			// hasDiagnose.
			if(!hasDiagnose(schein)) {
				messages.add("Dieser Schein kann nicht abgerechnet werden, da keine primäre Diagnose angegeben ist.");
			}
		}
		helper.addRegelFehler(schein, regelNummer, ErrorSeverity.FEHLER, messages);
	}

	/*
	 * Das Feld "Sicherheit" muss bei Diagnosen gefuellt sein.
	 */
	private void validateDiagnoseSicherheit(KVSchein schein, ValidationHelper helper) {
		String regelNummer = "Diagnosen-002";
		// A set, so two diagnoses with the same code and the same problem produce a single
		// message.
		HashSet<String> messages = new HashSet<>();
		if(schein.isVisible()) {
			for (Diagnose diagnose : schein.getQuartalsdiagnosen()) {
				if(diagnose.isVisible() && diagnose.getIcdKatalogEintrag() != null) {
					// Only a null or empty typ is flagged; any other value passes, including one
					// outside V, Z, A or G.
					if(diagnose.getTyp() == null || diagnose.getTyp().isEmpty()) {
						messages.add("Für Diagnose " + diagnose.getIcdKatalogEintrag().getCode() + " wurde keine Diagnosesicherheit (V,Z,A oder G) angegeben.");
					}
				}
			}
		}
		helper.addRegelFehler(schein, regelNummer, ErrorSeverity.FEHLER, messages);
	}
	
	/*
	 * Bei einer Dauerdiagnose sollte keine Vermutungsdiagnose vorliegen.
	 */
	private void validateDauerdiagnoseSicherheit(KVSchein schein, ValidationHelper helper) {
		String regelNummer = "Diagnosen-003";
		HashSet<String> messages = new HashSet<>();
		if(schein.isVisible()) {
			for (Diagnose diagnose : schein.getQuartalsdiagnosen()) {
				if(diagnose.isVisible() && diagnose.getIcdKatalogEintrag() != null) {
					// Applies only to diagnoses flagged as long-term. The exact typ values V and A
					// are matched case-sensitively through hasMatch, and the result is reported
					// only as INFO.
					if(diagnose.getTyp() != null && diagnose.isIsDDI()) {
						if (hasMatch(diagnose.getTyp(), "V", "A")) {
							messages.add("Für die Dauerdiagnose " + diagnose.getIcdKatalogEintrag().getCode() 
									+ " wurde als Diagnosesicherheit " +  diagnose.getTyp() + " angegeben, was nur in "
											+ "spefizifischen Konstellationen oder Grenzfällen möglich ist.");
						}
					}
				}
			}
		}
		helper.addRegelFehler(schein, regelNummer, ErrorSeverity.INFO, messages);
	}

	/*
	 * Diagnosen muessen zum Abrechnungszeitpunkt gueltig sein
	 */
	private void validateDiagnoseDatumGueltig(KVSchein schein, ValidationHelper helper) {
		String regelNummer = "Diagnosen-004";
		HashSet<String> messages = new HashSet<>();
		if(schein.isVisible()) {
			for (Diagnose diagnose : schein.getQuartalsdiagnosen()) {
				if(diagnose.isVisible() && diagnose.getIcdKatalogEintrag() != null && diagnose.getDatum() != null) {
					Date gueltigBis = diagnose.getIcdKatalogEintrag().getGueltigBis();
					Date gueltigVon = diagnose.getIcdKatalogEintrag().getGueltigVon();
					// The end date is tested first, so a diagnosis gets at most one of the two
					// messages, and a null bound is never violated. A catalogue entry valid until
					// 31 Dec with a diagnosis dated 2 Jan of the following year gives the
					// no-longer-valid message.
					if(gueltigBis != null && diagnose.getDatum().after(gueltigBis)) {
						messages.add("Die Diagnose " + diagnose.getIcdKatalogEintrag().getCode() 
								+ " ist zum Abrechnungszeitpunkt nicht mehr gültig.");
					} else if (gueltigVon != null && diagnose.getDatum().before(gueltigVon)) {
						messages.add("Die Diagnose " + diagnose.getIcdKatalogEintrag().getCode() 
								+ " ist zum Abrechnungszeitpunkt noch nicht gültig.");
					}
				}
			}
		}
		helper.addRegelFehler(schein, regelNummer, ErrorSeverity.FEHLER, messages);
	}

	/*
	 * Es duerfen nur abrechenbare Diagnosen verwendet werden
	 */
	private void validateDiagnoseAbrechenbar(KVSchein schein, ValidationHelper helper) {
		String regelNummer = "Diagnosen-005";
		HashSet<String> messages = new HashSet<>();
		if(schein.isVisible()) {
			for (Diagnose diagnose : schein.getQuartalsdiagnosen()) {
				if(diagnose.isVisible() && diagnose.getIcdKatalogEintrag() != null) {
					// A null abrechenbar flag counts as billable; only an explicit false raises
					// the error.
					if(diagnose.getIcdKatalogEintrag().getAbrechenbar() != null 
							&& !diagnose.getIcdKatalogEintrag().getAbrechenbar()) {
						messages.add("Die Diagnose " + diagnose.getIcdKatalogEintrag().getCode() 
								+ " ist nicht abrechenbar.");
					}
				}
			}
		}
		helper.addRegelFehler(schein, regelNummer, ErrorSeverity.FEHLER, messages);
	}

	/**
	 * True only when the Schein's Leistung flag is set and at least one of its Leistungen is
	 * visible; an empty list gives false even when the flag is set.
	 */
	private boolean hasLeistungen(KVSchein schein) {
		if(!schein.isHasLeistung()) {
			return false;
		}
		for(EBMLeistung leistung : schein.getEbmLeistungen()) {
			if(leistung.isVisible()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A diagnosis counts when it is visible and has a catalogue entry; its typ is not considered.
	 */
	private boolean hasDiagnose(KVSchein schein) {
		for(Diagnose diagnose : schein.getQuartalsdiagnosen()) {
			if(diagnose.isVisible() && diagnose.getIcdKatalogEintrag() != null) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Exact, case-sensitive equality against each candidate, and false when no candidates are
	 * given. Also used to match diagnosis typ values.
	 */
	private boolean hasMatch(String signature, String...strings) {
		for(String string : strings) {
			if(string.equals(signature)) {
				return true;
			}
		}
		return false;
	}
	
}
