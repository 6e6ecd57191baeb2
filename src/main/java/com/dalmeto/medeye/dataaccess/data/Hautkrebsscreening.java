/*
 * Adds a fixed set of flags and measurements to an EDokumentation record and persists them through
 * JPA. The class declares no identifier of its own, so its key and any shared columns come from
 * EDokumentation. Every getter returns its field and every setter stores its argument unchanged,
 * with no validation, no derived values and no checks between related fields, so callers own
 * consistency. The wrapper types (Boolean, Integer, Float) can be null for an answer never given,
 * while the three primitive boolean fields always read true or false.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;

@Entity
public class Hautkrebsscreening extends EDokumentation implements Serializable, com.dalmeto.medeye.dataaccess.Entity{
	

	/**
	 * The fixed serialVersionUID keeps earlier serialized instances readable while it stays the
	 * same. It has to be changed by hand if a field change makes old serialized forms
	 * incompatible.
	 */
	private static final long serialVersionUID = 206898474L;
	/**
	 * Boolean wrappers like this one start as null and stay null until their setter runs, so null
	 * means no answer was given. Callers that unbox them in an if or with ! get a
	 * NullPointerException on null.
	 */
	private Boolean aufUeberweisung;
	/**
	 * The three Ueberweisender flags and the three Dermatologe flags below pair up by the same
	 * three diagnoses. Nothing links each pair, so any mix of true, false and null can be stored.
	 */
	private Boolean verdachtUeberweisenderBasalzellkarzinom;
	private Boolean verdachtUeberweisenderMalignesMelanom;
	private Boolean verdachtUeberweisenderSpinozellulaeresKarzinom;
	private Boolean verdachtDermatologeBasalzellkarzinom;
	private Boolean verdachtDermatologeMalignesMelanom;
	private Boolean verdachtDermatologeSpinozellulaeresKarzinom;
	/**
	 * From here the fields come in one group per diagnosis: a flag, an in-situ flag where present,
	 * and a number. The number is tumordicke for MalignesMelanom, two diameters for
	 * Basalzellkarzinom and a grading for SpinozellulaeresKarzinom.
	 */
	private Boolean biopsieMalignesMelanom;
	private Boolean melanomaInSitu;
	/**
	 * Integer, so null stays distinct from 0. No unit or range is enforced in this class, and the
	 * setter accepts negatives.
	 */
	private Integer tumordickeMelanom;
	private Boolean biopsieBasalzellkarzinom;
	/**
	 * Float keeps both null and fractional values. Each diameter is set on its own, so one may
	 * hold a value while the other is null.
	 */
	private Float horizontalerDurchmesserBasalzellkarzinom;
	private Float vertikalerDurchmesserBasalzellkarzinom;
	private Boolean biopsieSpinozellulaeresKarzinom;
	private Boolean spinozellulaereKarzinomaInSitu;
	/**
	 * No range check: the setter stores any Integer, null included.
	 */
	private Integer gradingSpinozellulaeresKarzinom;
	/**
	 * Unlike the wrappers, this field, biopsieLiegtVor and nichtdermatologe default to false and
	 * can never hold null, so "not answered" and an explicit false look the same.
	 */
	private boolean biopsieBeauftragt;
	private boolean biopsieLiegtVor;
	private Boolean imRahmenErgaenzendeVertraege;
	private Boolean gleichzeitigGesundheitsuntersuchung;
	private boolean nichtdermatologe;
	/**
	 * Stored independently of the three Ueberweisender flags; setting it does not change them.
	 */
	private Boolean verdachtsdiagnoseUeberweiserLiegtVor;
	private Boolean biopsieOderExzisionDurchgefuehrt;

	/**
	 * @return Boolean
	 */
	public Boolean getAufUeberweisung() {
		return aufUeberweisung;
	}

	/**
	 * Like every setter here, stores the argument as given, null included, and touches no other
	 * field.
	 */
	public void setAufUeberweisung(Boolean aufUeberweisung) {
		this.aufUeberweisung = aufUeberweisung;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getVerdachtUeberweisenderBasalzellkarzinom() {
		return verdachtUeberweisenderBasalzellkarzinom;
	}

	public void setVerdachtUeberweisenderBasalzellkarzinom(
			Boolean verdachtUeberweisenderBasalzellkarzinom) {
		this.verdachtUeberweisenderBasalzellkarzinom = verdachtUeberweisenderBasalzellkarzinom;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getVerdachtUeberweisenderMalignesMelanom() {
		return verdachtUeberweisenderMalignesMelanom;
	}

	public void setVerdachtUeberweisenderMalignesMelanom(
			Boolean verdachtUeberweisenderMalignesMelanom) {
		this.verdachtUeberweisenderMalignesMelanom = verdachtUeberweisenderMalignesMelanom;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getVerdachtUeberweisenderSpinozellulaeresKarzinom() {
		return verdachtUeberweisenderSpinozellulaeresKarzinom;
	}

	public void setVerdachtUeberweisenderSpinozellulaeresKarzinom(
			Boolean verdachtUeberweisenderSpinozellulaeresKarzinom) {
		this.verdachtUeberweisenderSpinozellulaeresKarzinom = verdachtUeberweisenderSpinozellulaeresKarzinom;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getVerdachtDermatologeBasalzellkarzinom() {
		return verdachtDermatologeBasalzellkarzinom;
	}

	public void setVerdachtDermatologeBasalzellkarzinom(
			Boolean verdachtDermatologeBasalzellkarzinom) {
		this.verdachtDermatologeBasalzellkarzinom = verdachtDermatologeBasalzellkarzinom;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getVerdachtDermatologeMalignesMelanom() {
		return verdachtDermatologeMalignesMelanom;
	}

	public void setVerdachtDermatologeMalignesMelanom(
			Boolean verdachtDermatologeMalignesMelanom) {
		this.verdachtDermatologeMalignesMelanom = verdachtDermatologeMalignesMelanom;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getVerdachtDermatologeSpinozellulaeresKarzinom() {
		return verdachtDermatologeSpinozellulaeresKarzinom;
	}

	public void setVerdachtDermatologeSpinozellulaeresKarzinom(
			Boolean verdachtDermatologeSpinozellulaeresKarzinom) {
		this.verdachtDermatologeSpinozellulaeresKarzinom = verdachtDermatologeSpinozellulaeresKarzinom;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getBiopsieMalignesMelanom() {
		return biopsieMalignesMelanom;
	}

	public void setBiopsieMalignesMelanom(Boolean biopsieMalignesMelanom) {
		this.biopsieMalignesMelanom = biopsieMalignesMelanom;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getMelanomaInSitu() {
		return melanomaInSitu;
	}

	public void setMelanomaInSitu(Boolean melanomaInSitu) {
		this.melanomaInSitu = melanomaInSitu;
	}

	/**
	 * @return Integer
	 */
	public Integer getTumordickeMelanom() {
		return tumordickeMelanom;
	}

	public void setTumordickeMelanom(Integer tumordickeMelanom) {
		this.tumordickeMelanom = tumordickeMelanom;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getBiopsieBasalzellkarzinom() {
		return biopsieBasalzellkarzinom;
	}

	public void setBiopsieBasalzellkarzinom(Boolean biopsieBasalzellkarzinom) {
		this.biopsieBasalzellkarzinom = biopsieBasalzellkarzinom;
	}

	/**
	 * @return Float
	 */
	public Float getHorizontalerDurchmesserBasalzellkarzinom() {
		return horizontalerDurchmesserBasalzellkarzinom;
	}

	public void setHorizontalerDurchmesserBasalzellkarzinom(
			Float horizontalerDurchmesserBasalzellkarzinom) {
		this.horizontalerDurchmesserBasalzellkarzinom = horizontalerDurchmesserBasalzellkarzinom;
	}

	/**
	 * @return Float
	 */
	public Float getVertikalerDurchmesserBasalzellkarzinom() {
		return vertikalerDurchmesserBasalzellkarzinom;
	}

	public void setVertikalerDurchmesserBasalzellkarzinom(
			Float vertikalerDurchmesserBasalzellkarzinom) {
		this.vertikalerDurchmesserBasalzellkarzinom = vertikalerDurchmesserBasalzellkarzinom;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getBiopsieSpinozellulaeresKarzinom() {
		return biopsieSpinozellulaeresKarzinom;
	}

	public void setBiopsieSpinozellulaeresKarzinom(
			Boolean biopsieSpinozellulaeresKarzinom) {
		this.biopsieSpinozellulaeresKarzinom = biopsieSpinozellulaeresKarzinom;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getSpinozellulaereKarzinomaInSitu() {
		return spinozellulaereKarzinomaInSitu;
	}

	public void setSpinozellulaereKarzinomaInSitu(
			Boolean spinozellulaereKarzinomaInSitu) {
		this.spinozellulaereKarzinomaInSitu = spinozellulaereKarzinomaInSitu;
	}

	/**
	 * @return Integer
	 */
	public Integer getGradingSpinozellulaeresKarzinom() {
		return gradingSpinozellulaeresKarzinom;
	}

	public void setGradingSpinozellulaeresKarzinom(
			Integer gradingSpinozellulaeresKarzinom) {
		this.gradingSpinozellulaeresKarzinom = gradingSpinozellulaeresKarzinom;
	}

	/**
	 * @return boolean
	 */
	public boolean isBiopsieBeauftragt() {
		// The is prefix suits only primitive boolean under JavaBeans rules; the Boolean wrapper
		// properties in this class keep get accessors, the form bean tools recognise for wrappers.
		return biopsieBeauftragt;
	}

	/**
	 * The parameter is primitive, so a caller passing a null Boolean gets a NullPointerException
	 * from auto-unboxing before this line runs.
	 */
	public void setBiopsieBeauftragt(boolean biopsieBeauftragt) {
		this.biopsieBeauftragt = biopsieBeauftragt;
	}

	/**
	 * @return boolean
	 */
	public boolean isBiopsieLiegtVor() {
		return biopsieLiegtVor;
	}

	public void setBiopsieLiegtVor(boolean biopsieLiegtVor) {
		this.biopsieLiegtVor = biopsieLiegtVor;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getImRahmenErgaenzendeVertraege() {
		return imRahmenErgaenzendeVertraege;
	}

	public void setImRahmenErgaenzendeVertraege(
			Boolean imRahmenErgaenzendeVertraege) {
		this.imRahmenErgaenzendeVertraege = imRahmenErgaenzendeVertraege;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getGleichzeitigGesundheitsuntersuchung() {
		return gleichzeitigGesundheitsuntersuchung;
	}

	public void setGleichzeitigGesundheitsuntersuchung(
			Boolean gleichzeitigGesundheitsuntersuchung) {
		this.gleichzeitigGesundheitsuntersuchung = gleichzeitigGesundheitsuntersuchung;
	}

	/**
	 * @return boolean
	 */
	public boolean isNichtdermatologe() {
		return nichtdermatologe;
	}

	public void setNichtdermatologe(boolean nichtdermatologe) {
		this.nichtdermatologe = nichtdermatologe;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getVerdachtsdiagnoseUeberweiserLiegtVor() {
		return verdachtsdiagnoseUeberweiserLiegtVor;
	}

	public void setVerdachtsdiagnoseUeberweiserLiegtVor(
			Boolean verdachtsdiagnoseUeberweiserLiegtVor) {
		this.verdachtsdiagnoseUeberweiserLiegtVor = verdachtsdiagnoseUeberweiserLiegtVor;
	}

	/**
	 * @return Boolean
	 */
	public Boolean getBiopsieOderExzisionDurchgefuehrt() {
		return biopsieOderExzisionDurchgefuehrt;
	}

	public void setBiopsieOderExzisionDurchgefuehrt(
			Boolean biopsieOderExzisionDurchgefuehrt) {
		this.biopsieOderExzisionDurchgefuehrt = biopsieOderExzisionDurchgefuehrt;
	}
	
	@Override
	public String toString() {
		// Builds one line of name=value pairs in field order, with a single space between pairs;
		// null wrappers print as null and primitives as true or false. Fields from EDokumentation
		// are left out because super.toString() is not called, and a new field here appears only
		// if it is added to this concatenation by hand.
		return "Hautkrebsscreening " + "aufUeberweisung=" + aufUeberweisung + " " + "verdachtUeberweisenderBasalzellkarzinom=" + verdachtUeberweisenderBasalzellkarzinom + " " + "verdachtUeberweisenderMalignesMelanom=" + verdachtUeberweisenderMalignesMelanom + " " + "verdachtUeberweisenderSpinozellulaeresKarzinom=" + verdachtUeberweisenderSpinozellulaeresKarzinom + " " + "verdachtDermatologeBasalzellkarzinom=" + verdachtDermatologeBasalzellkarzinom + " " + "verdachtDermatologeMalignesMelanom=" + verdachtDermatologeMalignesMelanom + " " + "verdachtDermatologeSpinozellulaeresKarzinom=" + verdachtDermatologeSpinozellulaeresKarzinom + " " + "biopsieMalignesMelanom=" + biopsieMalignesMelanom + " " + "melanomaInSitu=" + melanomaInSitu + " " + "tumordickeMelanom=" + tumordickeMelanom + " " + "biopsieBasalzellkarzinom=" + biopsieBasalzellkarzinom + " " + "horizontalerDurchmesserBasalzellkarzinom=" + horizontalerDurchmesserBasalzellkarzinom + " " + "vertikalerDurchmesserBasalzellkarzinom=" + vertikalerDurchmesserBasalzellkarzinom + " " + "biopsieSpinozellulaeresKarzinom=" + biopsieSpinozellulaeresKarzinom + " " + "spinozellulaereKarzinomaInSitu=" + spinozellulaereKarzinomaInSitu + " " + "gradingSpinozellulaeresKarzinom=" + gradingSpinozellulaeresKarzinom + " " + "biopsieBeauftragt=" + biopsieBeauftragt + " " + "biopsieLiegtVor=" + biopsieLiegtVor + " " + "imRahmenErgaenzendeVertraege=" + imRahmenErgaenzendeVertraege + " " + "gleichzeitigGesundheitsuntersuchung=" + gleichzeitigGesundheitsuntersuchung + " " + "nichtdermatologe=" + nichtdermatologe + " " + "verdachtsdiagnoseUeberweiserLiegtVor=" + verdachtsdiagnoseUeberweiserLiegtVor + " " + "biopsieOderExzisionDurchgefuehrt=" + biopsieOderExzisionDurchgefuehrt;
	}
}
