/*
 * Persists one entry of the ICD-10-GM catalogue: code and label, billing and notation markers, sex
 * and age constraints with their error kinds, rarity and infection-law flags, a validity period,
 * and a set of sub-codes of the same type, which forms a tree of entries. The annotations on the
 * getters give property access, so the JPA provider goes through these accessors. ICDKatalogGruppe
 * and ICDHauskatalogEintrag both refer to entries of this class. toString lists every scalar field
 * but not the sub-codes, so printing does not load that lazy set.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

/**
 * Entry of the ICD-10-GM catalogue.
 */
@Entity
public class ICDKatalogEintrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1210162071L;

	private String code;
	private String bezeichnung;
	/**
	 * A wrapper Boolean holds null when the flag was never set, which is distinct from false. For
	 * that reason the getter uses the get prefix, and callers must check for null before unboxing.
	 */
	private Boolean abrechenbar;
	private String notationskennzeichen;
	private String geschlechtsbezug;
	private String geschlechtsbezugFehlerart;
	/**
	 * Age bounds come in two units, years and days, and each bound may be null. A null bound means
	 * unset, not zero, and an entry may carry bounds in either unit or in neither.
	 */
	private Integer untereAltersgrenzeInJahren;
	private Integer obereAltersgrenzeInJahren;
	private Integer untereAltersgrenzeInTagen;
	private Integer obereAltersgrenzeInTagen;
	private String altersbezugFehlerart;
	private Boolean krankheitInMitteleuropaSehrSelten;
	private Boolean schluesselnummerMitInhaltBelegt;
	private Boolean infektionsschutzgesetzMeldepflicht;
	private Boolean infektionsschutzgesetzAbrechnungsbesonderheit;
	/**
	 * The validity dates are mutable java.util.Date objects, and the getters return the stored
	 * reference. Changing a returned date therefore changes this entity's state.
	 */
	private Date gueltigVon;
	private Date gueltigBis;
	/**
	 * Starts empty so addUnterCodes works on a fresh instance. Without equals or hashCode
	 * overrides, two objects for the same row are distinct members.
	 */
	private Set<ICDKatalogEintrag> unterCodes = new HashSet<>();
	private Long ident;

	public ICDKatalogEintrag() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	public Boolean getAbrechenbar() {
		return abrechenbar;
	}

	public void setAbrechenbar(Boolean abrechenbar) {
		this.abrechenbar = abrechenbar;
	}

	@Column(columnDefinition = "TEXT")
	public String getNotationskennzeichen() {
		return notationskennzeichen;
	}

	public void setNotationskennzeichen(String notationskennzeichen) {
		this.notationskennzeichen = notationskennzeichen;
	}

	@Column(columnDefinition = "TEXT")
	public String getGeschlechtsbezug() {
		return geschlechtsbezug;
	}

	public void setGeschlechtsbezug(String geschlechtsbezug) {
		this.geschlechtsbezug = geschlechtsbezug;
	}

	@Column(columnDefinition = "TEXT")
	public String getGeschlechtsbezugFehlerart() {
		return geschlechtsbezugFehlerart;
	}

	public void setGeschlechtsbezugFehlerart(String geschlechtsbezugFehlerart) {
		this.geschlechtsbezugFehlerart = geschlechtsbezugFehlerart;
	}

	public Integer getUntereAltersgrenzeInJahren() {
		return untereAltersgrenzeInJahren;
	}

	public void setUntereAltersgrenzeInJahren(Integer untereAltersgrenzeInJahren) {
		this.untereAltersgrenzeInJahren = untereAltersgrenzeInJahren;
	}

	public Integer getObereAltersgrenzeInJahren() {
		return obereAltersgrenzeInJahren;
	}

	public void setObereAltersgrenzeInJahren(Integer obereAltersgrenzeInJahren) {
		this.obereAltersgrenzeInJahren = obereAltersgrenzeInJahren;
	}

	public Integer getUntereAltersgrenzeInTagen() {
		return untereAltersgrenzeInTagen;
	}

	public void setUntereAltersgrenzeInTagen(Integer untereAltersgrenzeInTagen) {
		this.untereAltersgrenzeInTagen = untereAltersgrenzeInTagen;
	}

	public Integer getObereAltersgrenzeInTagen() {
		return obereAltersgrenzeInTagen;
	}

	public void setObereAltersgrenzeInTagen(Integer obereAltersgrenzeInTagen) {
		this.obereAltersgrenzeInTagen = obereAltersgrenzeInTagen;
	}

	@Column(columnDefinition = "TEXT")
	public String getAltersbezugFehlerart() {
		return altersbezugFehlerart;
	}

	public void setAltersbezugFehlerart(String altersbezugFehlerart) {
		this.altersbezugFehlerart = altersbezugFehlerart;
	}

	public Boolean getKrankheitInMitteleuropaSehrSelten() {
		return krankheitInMitteleuropaSehrSelten;
	}

	public void setKrankheitInMitteleuropaSehrSelten(Boolean krankheitInMitteleuropaSehrSelten) {
		this.krankheitInMitteleuropaSehrSelten = krankheitInMitteleuropaSehrSelten;
	}

	public Boolean getSchluesselnummerMitInhaltBelegt() {
		return schluesselnummerMitInhaltBelegt;
	}

	public void setSchluesselnummerMitInhaltBelegt(Boolean schluesselnummerMitInhaltBelegt) {
		this.schluesselnummerMitInhaltBelegt = schluesselnummerMitInhaltBelegt;
	}

	public Boolean getInfektionsschutzgesetzMeldepflicht() {
		return infektionsschutzgesetzMeldepflicht;
	}

	public void setInfektionsschutzgesetzMeldepflicht(Boolean infektionsschutzgesetzMeldepflicht) {
		this.infektionsschutzgesetzMeldepflicht = infektionsschutzgesetzMeldepflicht;
	}

	public Boolean getInfektionsschutzgesetzAbrechnungsbesonderheit() {
		return infektionsschutzgesetzAbrechnungsbesonderheit;
	}

	public void setInfektionsschutzgesetzAbrechnungsbesonderheit(Boolean infektionsschutzgesetzAbrechnungsbesonderheit) {
		this.infektionsschutzgesetzAbrechnungsbesonderheit = infektionsschutzgesetzAbrechnungsbesonderheit;
	}

	public Date getGueltigVon() {
		return gueltigVon;
	}

	public void setGueltigVon(Date gueltigVon) {
		this.gueltigVon = gueltigVon;
	}

	public Date getGueltigBis() {
		return gueltigBis;
	}

	public void setGueltigBis(Date gueltigBis) {
		this.gueltigBis = gueltigBis;
	}

	/**
	 * A self-referencing one-to-many without mappedBy or a join column, which JPA maps through a
	 * join table by default. Merging an entry cascades down to every sub-code, and so recursively
	 * through the whole tree.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<ICDKatalogEintrag> getUnterCodes() {
		return unterCodes;
	}

	/**
	 * Replaces the set reference; the provider also calls this on load with its own collection
	 * type. Passing null makes addUnterCodes and removeUnterCodes throw NullPointerException.
	 */
	public void setUnterCodes(Set<ICDKatalogEintrag> unterCodes) {
		this.unterCodes = unterCodes;
	}

	/**
	 * Adds through getUnterCodes. The HashSet ignores a second add of the same instance, so
	 * repeated calls are harmless.
	 */
	public void addUnterCodes(ICDKatalogEintrag unterCodes) {
		getUnterCodes().add(unterCodes);
	}

	/**
	 * Removal matches by identity, so only the exact instance held in the set is removed. Another
	 * object for the same row leaves the set unchanged.
	 */
	public void removeUnterCodes(ICDKatalogEintrag unterCodes) {
		getUnterCodes().remove(unterCodes);
	}

	/**
	 * The id is null before persist and is then filled from ICDKatalogEintrag_seq, one value per
	 * insert because allocationSize is 1.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ICDKatalogEintrag_seq_gen")
	@SequenceGenerator(name = "ICDKatalogEintrag_seq_gen", sequenceName = "ICDKatalogEintrag_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Null wrappers print as null; for example, an unset abrechenbar gives abrechenbar=null.
		// Dates use Date.toString, which formats them in the JVM's default time zone.
		return "ICDKatalogEintrag" + " code=" + code + " bezeichnung=" + bezeichnung + " abrechenbar=" + abrechenbar + " notationskennzeichen=" + notationskennzeichen + " geschlechtsbezug=" + geschlechtsbezug + " geschlechtsbezugFehlerart=" + geschlechtsbezugFehlerart + " untereAltersgrenzeInJahren=" + untereAltersgrenzeInJahren + " obereAltersgrenzeInJahren=" + obereAltersgrenzeInJahren + " untereAltersgrenzeInTagen=" + untereAltersgrenzeInTagen + " obereAltersgrenzeInTagen=" + obereAltersgrenzeInTagen + " altersbezugFehlerart=" + altersbezugFehlerart + " krankheitInMitteleuropaSehrSelten=" + krankheitInMitteleuropaSehrSelten + " schluesselnummerMitInhaltBelegt=" + schluesselnummerMitInhaltBelegt + " infektionsschutzgesetzMeldepflicht=" + infektionsschutzgesetzMeldepflicht + " infektionsschutzgesetzAbrechnungsbesonderheit=" + infektionsschutzgesetzAbrechnungsbesonderheit + " gueltigVon=" + gueltigVon + " gueltigBis=" + gueltigBis + " ident=" + ident;
	}
}
