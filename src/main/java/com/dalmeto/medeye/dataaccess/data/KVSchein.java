/*
 * Extends Schein with the data of one voucher: jahr and quartal, numbered date, text and flag
 * fields, and many-to-one references to Kartendaten, Abrechnungsbereich, a GesetzlicheKasse and
 * several key tables, so many vouchers can share one referenced row. Four sets hang below it:
 * ebmLeistungen is mapped by EBMLeistung.invKVSchein, so its add and remove methods also update
 * the element, while kvScheinFehler and the two numbered sets are owned here and kept in join
 * tables. Every association cascades merge only and loads lazily.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * Treatment voucher of statutory billing (KVDT). Fields whose name ends in a field ID are written
 * to the billing file through ScheinAttributeReader.
 */
@Entity
public class KVSchein extends Schein implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Boxed, so a voucher can exist without year or quarter; no range is enforced in this class.
	 */
	private Integer jahr;
	private Integer quartal;
	/**
	 * Setters keep the passed Date object itself, not a copy, so changing that Date later also
	 * changes this field.
	 */
	private Date ausstellungsdatum4102;
	private String zusatzangabeSKT4124;
	/**
	 * Von and Bis are two separate columns for one range; either may be null.
	 */
	private Date zusatzangabeSKT4125Von;
	private Date zusatzangabeSKT4125Bis;
	private String zusatzangabeSKT4126;
	/**
	 * Primitive flags default to false on a new instance and can never hold null, unlike the boxed
	 * flags of the KRW entities.
	 */
	private boolean unfall4202;
	private boolean eingeschraenkterLeistungsanspruchParagraph16SGBV4204;
	private String auftragstext4205;
	private Date mutmasslicherTagDerEntbindung4206;
	private String diagnose4207;
	private String befundOderMedikation4208;
	private String auftragDiagnoseVerdacht4209;
	/**
	 * BSNR and LANR values are plain strings, so leading zeros are kept.
	 */
	private String erstveranlasserBSNR4217;
	private String ueberweisendeBSNR4218;
	private boolean ueberweisenderArztIstVertragsarzt;
	private String ueberweisenderArzt;
	private String ueberweisenderArztName;
	private String ueberweisungAn4220;
	private String kurativPraeventiv4221;
	private boolean abklaerungSomatischeUrsachen4236;
	private String erstveranlasserLANR4241;
	private String weiterbehandelnderArzt4243;
	/**
	 * Typed as the base Kartendaten, so a KVKDaten or any other subclass can be linked.
	 */
	private Kartendaten kartendaten;
	private Abrechnungsbereich abrechnungsbereich;
	/**
	 * Only stored here; nothing in this class computes it from kartendaten or any other field.
	 */
	private GesetzlicheKasse abgeleiteterKostentraeger;
	private KVAbrechnungsgebiet abrechnungsgebiet;
	private KVScheingruppe scheingruppe;
	/**
	 * Refers to a KVSpezifikaErlaubteWerteFuerFeld4123 row rather than holding text, so the value
	 * must be an existing row of that table.
	 */
	private KVSpezifikaErlaubteWerteFuerFeld4123 zusatzangabe4123;
	/**
	 * Many vouchers may point to the same EBMKatalogEintrag row.
	 */
	private EBMKatalogEintrag ausnahmeindikation4229;
	private Set<EBMLeistung> ebmLeistungen = new HashSet<>();
	/**
	 * Starts empty, like the other sets, so the add and remove helpers work on a new instance; a
	 * setter given null makes them throw NullPointerException.
	 */
	private Set<KVScheinFehler> kvScheinFehler = new HashSet<>();
	private Set<BelegaerztlicheBehandlung> belegaerztlicheBehandlung4233 = new HashSet<>();
	private Set<AnerkennungsbescheidPsychotherapie> anerkennungsbescheidePsychotherapie4234 = new HashSet<>();
	/**
	 * Its position after the fields has no effect; it only pins the serialized form.
	 */
	private static final long serialVersionUID = 736354317L;

	/**
	 * No-argument constructor that JPA uses to create instances when loading rows.
	 */
	public KVSchein() {
	}

	public Integer getJahr() {
		return jahr;
	}

	public void setJahr(Integer jahr) {
		this.jahr = jahr;
	}

	public Integer getQuartal() {
		return quartal;
	}

	public void setQuartal(Integer quartal) {
		this.quartal = quartal;
	}

	public Date getAusstellungsdatum4102() {
		return ausstellungsdatum4102;
	}

	public void setAusstellungsdatum4102(Date ausstellungsdatum4102) {
		this.ausstellungsdatum4102 = ausstellungsdatum4102;
	}

	/**
	 * Stored as a TEXT column, so the schema places no length limit on the field text.
	 */
	@Column(columnDefinition = "TEXT")
	public String getZusatzangabeSKT4124() {
		return zusatzangabeSKT4124;
	}

	public void setZusatzangabeSKT4124(String zusatzangabeSKT4124) {
		this.zusatzangabeSKT4124 = zusatzangabeSKT4124;
	}

	public Date getZusatzangabeSKT4125Von() {
		return zusatzangabeSKT4125Von;
	}

	public void setZusatzangabeSKT4125Von(Date zusatzangabeSKT4125Von) {
		this.zusatzangabeSKT4125Von = zusatzangabeSKT4125Von;
	}

	public Date getZusatzangabeSKT4125Bis() {
		return zusatzangabeSKT4125Bis;
	}

	public void setZusatzangabeSKT4125Bis(Date zusatzangabeSKT4125Bis) {
		this.zusatzangabeSKT4125Bis = zusatzangabeSKT4125Bis;
	}

	@Column(columnDefinition = "TEXT")
	public String getZusatzangabeSKT4126() {
		return zusatzangabeSKT4126;
	}

	public void setZusatzangabeSKT4126(String zusatzangabeSKT4126) {
		this.zusatzangabeSKT4126 = zusatzangabeSKT4126;
	}

	/**
	 * is-prefixed getters expose these primitive booleans as properties for JPA property access.
	 */
	public boolean isUnfall4202() {
		return unfall4202;
	}

	public void setUnfall4202(boolean unfall4202) {
		this.unfall4202 = unfall4202;
	}

	public boolean isEingeschraenkterLeistungsanspruchParagraph16SGBV4204() {
		return eingeschraenkterLeistungsanspruchParagraph16SGBV4204;
	}

	public void setEingeschraenkterLeistungsanspruchParagraph16SGBV4204(boolean eingeschraenkterLeistungsanspruchParagraph16SGBV4204) {
		this.eingeschraenkterLeistungsanspruchParagraph16SGBV4204 = eingeschraenkterLeistungsanspruchParagraph16SGBV4204;
	}

	@Column(columnDefinition = "TEXT")
	public String getAuftragstext4205() {
		return auftragstext4205;
	}

	public void setAuftragstext4205(String auftragstext4205) {
		this.auftragstext4205 = auftragstext4205;
	}

	public Date getMutmasslicherTagDerEntbindung4206() {
		return mutmasslicherTagDerEntbindung4206;
	}

	public void setMutmasslicherTagDerEntbindung4206(Date mutmasslicherTagDerEntbindung4206) {
		this.mutmasslicherTagDerEntbindung4206 = mutmasslicherTagDerEntbindung4206;
	}

	@Column(columnDefinition = "TEXT")
	public String getDiagnose4207() {
		return diagnose4207;
	}

	public void setDiagnose4207(String diagnose4207) {
		this.diagnose4207 = diagnose4207;
	}

	@Column(columnDefinition = "TEXT")
	public String getBefundOderMedikation4208() {
		return befundOderMedikation4208;
	}

	public void setBefundOderMedikation4208(String befundOderMedikation4208) {
		this.befundOderMedikation4208 = befundOderMedikation4208;
	}

	@Column(columnDefinition = "TEXT")
	public String getAuftragDiagnoseVerdacht4209() {
		return auftragDiagnoseVerdacht4209;
	}

	public void setAuftragDiagnoseVerdacht4209(String auftragDiagnoseVerdacht4209) {
		this.auftragDiagnoseVerdacht4209 = auftragDiagnoseVerdacht4209;
	}

	@Column(columnDefinition = "TEXT")
	public String getErstveranlasserBSNR4217() {
		return erstveranlasserBSNR4217;
	}

	public void setErstveranlasserBSNR4217(String erstveranlasserBSNR4217) {
		this.erstveranlasserBSNR4217 = erstveranlasserBSNR4217;
	}

	@Column(columnDefinition = "TEXT")
	public String getUeberweisendeBSNR4218() {
		return ueberweisendeBSNR4218;
	}

	public void setUeberweisendeBSNR4218(String ueberweisendeBSNR4218) {
		this.ueberweisendeBSNR4218 = ueberweisendeBSNR4218;
	}

	public boolean isUeberweisenderArztIstVertragsarzt() {
		return ueberweisenderArztIstVertragsarzt;
	}

	public void setUeberweisenderArztIstVertragsarzt(boolean ueberweisenderArztIstVertragsarzt) {
		this.ueberweisenderArztIstVertragsarzt = ueberweisenderArztIstVertragsarzt;
	}

	/**
	 * LANR of the referring physician (4242), written only if ueberweisenderArztIstVertragsarzt.
	 */
	@Column(columnDefinition = "TEXT")
	public String getUeberweisenderArzt() {
		return ueberweisenderArzt;
	}

	public void setUeberweisenderArzt(String ueberweisenderArzt) {
		this.ueberweisenderArzt = ueberweisenderArzt;
	}

	/**
	 * Name of the referring physician (4219) when he is no Vertragsarzt.
	 */
	@Column(columnDefinition = "TEXT")
	public String getUeberweisenderArztName() {
		return ueberweisenderArztName;
	}

	public void setUeberweisenderArztName(String ueberweisenderArztName) {
		this.ueberweisenderArztName = ueberweisenderArztName;
	}

	@Column(columnDefinition = "TEXT")
	public String getUeberweisungAn4220() {
		return ueberweisungAn4220;
	}

	public void setUeberweisungAn4220(String ueberweisungAn4220) {
		this.ueberweisungAn4220 = ueberweisungAn4220;
	}

	@Column(columnDefinition = "TEXT")
	public String getKurativPraeventiv4221() {
		return kurativPraeventiv4221;
	}

	public void setKurativPraeventiv4221(String kurativPraeventiv4221) {
		this.kurativPraeventiv4221 = kurativPraeventiv4221;
	}

	public boolean isAbklaerungSomatischeUrsachen4236() {
		return abklaerungSomatischeUrsachen4236;
	}

	public void setAbklaerungSomatischeUrsachen4236(boolean abklaerungSomatischeUrsachen4236) {
		this.abklaerungSomatischeUrsachen4236 = abklaerungSomatischeUrsachen4236;
	}

	@Column(columnDefinition = "TEXT")
	public String getErstveranlasserLANR4241() {
		return erstveranlasserLANR4241;
	}

	public void setErstveranlasserLANR4241(String erstveranlasserLANR4241) {
		this.erstveranlasserLANR4241 = erstveranlasserLANR4241;
	}

	@Column(columnDefinition = "TEXT")
	public String getWeiterbehandelnderArzt4243() {
		return weiterbehandelnderArzt4243;
	}

	public void setWeiterbehandelnderArzt4243(String weiterbehandelnderArzt4243) {
		this.weiterbehandelnderArzt4243 = weiterbehandelnderArzt4243;
	}

	/**
	 * Merging the voucher merges the card data too, while persisting the voucher does not persist
	 * it.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Kartendaten getKartendaten() {
		return kartendaten;
	}

	public void setKartendaten(Kartendaten kartendaten) {
		this.kartendaten = kartendaten;
	}

	/**
	 * Loaded lazily: reading a field of the returned Abrechnungsbereich may trigger a query, and
	 * outside an open persistence context the provider may refuse it.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Abrechnungsbereich getAbrechnungsbereich() {
		return abrechnungsbereich;
	}

	public void setAbrechnungsbereich(Abrechnungsbereich abrechnungsbereich) {
		this.abrechnungsbereich = abrechnungsbereich;
	}

	/**
	 * Many-to-one: the voucher table holds the foreign key to the GesetzlicheKasse row.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public GesetzlicheKasse getAbgeleiteterKostentraeger() {
		return abgeleiteterKostentraeger;
	}

	public void setAbgeleiteterKostentraeger(GesetzlicheKasse abgeleiteterKostentraeger) {
		this.abgeleiteterKostentraeger = abgeleiteterKostentraeger;
	}

	/**
	 * Only the KVAbrechnungsgebiet id is stored in the voucher row; the object is fetched on first
	 * access.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KVAbrechnungsgebiet getAbrechnungsgebiet() {
		return abrechnungsgebiet;
	}

	public void setAbrechnungsgebiet(KVAbrechnungsgebiet abrechnungsgebiet) {
		this.abrechnungsgebiet = abrechnungsgebiet;
	}

	/**
	 * Because merge cascades, changes made to a detached KVScheingruppe are written back to the
	 * key table when the voucher is merged.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KVScheingruppe getScheingruppe() {
		return scheingruppe;
	}

	/**
	 * Setting null clears the group reference; the column holds null after the next flush.
	 */
	public void setScheingruppe(KVScheingruppe scheingruppe) {
		this.scheingruppe = scheingruppe;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KVSpezifikaErlaubteWerteFuerFeld4123 getZusatzangabe4123() {
		return zusatzangabe4123;
	}

	public void setZusatzangabe4123(KVSpezifikaErlaubteWerteFuerFeld4123 zusatzangabe4123) {
		this.zusatzangabe4123 = zusatzangabe4123;
	}

	/**
	 * Lazy many-to-one; merging the voucher merges the EBMKatalogEintrag too, including any
	 * detached changes to it.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public EBMKatalogEintrag getAusnahmeindikation4229() {
		return ausnahmeindikation4229;
	}

	public void setAusnahmeindikation4229(EBMKatalogEintrag ausnahmeindikation4229) {
		this.ausnahmeindikation4229 = ausnahmeindikation4229;
	}

	/**
	 * Inverse side of EBMLeistung.invKVSchein; only that reference is stored.
	 */
	@OneToMany(mappedBy = "invKVSchein", cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<EBMLeistung> getEbmLeistungen() {
		return ebmLeistungen;
	}

	/**
	 * Replaces the set without touching the elements, so each EBMLeistung keeps whatever
	 * invKVSchein it had and that field alone decides what is stored.
	 */
	public void setEbmLeistungen(Set<EBMLeistung> ebmLeistungen) {
		this.ebmLeistungen = ebmLeistungen;
	}

	/**
	 * No mappedBy, so JPA keeps voucher errors in a join table; adding to this set alone is enough
	 * for the link to be stored on merge or flush.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<KVScheinFehler> getKvScheinFehler() {
		return kvScheinFehler;
	}

	public void setKvScheinFehler(Set<KVScheinFehler> kvScheinFehler) {
		this.kvScheinFehler = kvScheinFehler;
	}

	public void addKvScheinFehler(KVScheinFehler kvScheinFehler) {
		getKvScheinFehler().add(kvScheinFehler);
	}

	public void removeKvScheinFehler(KVScheinFehler kvScheinFehler) {
		// Removing an element that is not in the set leaves it unchanged; the join table row goes
		// only once this voucher is flushed or merged.
		getKvScheinFehler().remove(kvScheinFehler);
	}

	/**
	 * Owned here like kvScheinFehler; the element class needs no reference back to the voucher.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<BelegaerztlicheBehandlung> getBelegaerztlicheBehandlung4233() {
		return belegaerztlicheBehandlung4233;
	}

	/**
	 * Replacing the set makes the join table follow the new set for this voucher.
	 */
	public void setBelegaerztlicheBehandlung4233(Set<BelegaerztlicheBehandlung> belegaerztlicheBehandlung4233) {
		this.belegaerztlicheBehandlung4233 = belegaerztlicheBehandlung4233;
	}

	public void addBelegaerztlicheBehandlung4233(BelegaerztlicheBehandlung belegaerztlicheBehandlung4233) {
		getBelegaerztlicheBehandlung4233().add(belegaerztlicheBehandlung4233);
	}

	public void removeBelegaerztlicheBehandlung4233(BelegaerztlicheBehandlung belegaerztlicheBehandlung4233) {
		getBelegaerztlicheBehandlung4233().remove(belegaerztlicheBehandlung4233);
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<AnerkennungsbescheidPsychotherapie> getAnerkennungsbescheidePsychotherapie4234() {
		return anerkennungsbescheidePsychotherapie4234;
	}

	public void setAnerkennungsbescheidePsychotherapie4234(Set<AnerkennungsbescheidPsychotherapie> anerkennungsbescheidePsychotherapie4234) {
		this.anerkennungsbescheidePsychotherapie4234 = anerkennungsbescheidePsychotherapie4234;
	}

	/**
	 * Owned side, so adding here is all the stored link needs; nothing is set on the element.
	 */
	public void addAnerkennungsbescheidePsychotherapie4234(AnerkennungsbescheidPsychotherapie anerkennungsbescheidePsychotherapie4234) {
		getAnerkennungsbescheidePsychotherapie4234().add(anerkennungsbescheidePsychotherapie4234);
	}

	public void removeAnerkennungsbescheidePsychotherapie4234(AnerkennungsbescheidPsychotherapie anerkennungsbescheidePsychotherapie4234) {
		getAnerkennungsbescheidePsychotherapie4234().remove(anerkennungsbescheidePsychotherapie4234);
	}

	/**
	 * Sets the back reference as well, because EBMLeistung.invKVSchein owns the link.
	 */
	public void addEbmLeistungen(EBMLeistung ebmLeistungen) {
		// Set first, then back reference; a managed EBMLeistung changed this way is stored through
		// its own invKVSchein mapping.
		getEbmLeistungen().add(ebmLeistungen);
		ebmLeistungen.setInvKVSchein(this);
	}

	/**
	 * Clears the back reference even if the element was not in the set; a null argument throws
	 * NullPointerException after the set call.
	 */
	public void removeEbmLeistungen(EBMLeistung ebmLeistungen) {
		getEbmLeistungen().remove(ebmLeistungen);
		ebmLeistungen.setInvKVSchein(null);
	}

	@Override
	public String toString() {
		// Prints only the scalar fields declared in this class; inherited Schein state and all
		// associations are left out, so no lazy data is loaded.
		return "KVSchein"
				+ " jahr=" + jahr
				+ " quartal=" + quartal
				+ " ausstellungsdatum4102=" + ausstellungsdatum4102
				+ " zusatzangabeSKT4124=" + zusatzangabeSKT4124
				+ " zusatzangabeSKT4125Von=" + zusatzangabeSKT4125Von
				+ " zusatzangabeSKT4125Bis=" + zusatzangabeSKT4125Bis
				+ " zusatzangabeSKT4126=" + zusatzangabeSKT4126
				+ " unfall4202=" + unfall4202
				+ " eingeschraenkterLeistungsanspruchParagraph16SGBV4204=" + eingeschraenkterLeistungsanspruchParagraph16SGBV4204
				+ " auftragstext4205=" + auftragstext4205
				+ " mutmasslicherTagDerEntbindung4206=" + mutmasslicherTagDerEntbindung4206
				+ " diagnose4207=" + diagnose4207
				+ " befundOderMedikation4208=" + befundOderMedikation4208
				+ " auftragDiagnoseVerdacht4209=" + auftragDiagnoseVerdacht4209
				+ " erstveranlasserBSNR4217=" + erstveranlasserBSNR4217
				+ " ueberweisendeBSNR4218=" + ueberweisendeBSNR4218
				+ " ueberweisenderArztIstVertragsarzt=" + ueberweisenderArztIstVertragsarzt
				+ " ueberweisenderArzt=" + ueberweisenderArzt
				+ " ueberweisenderArztName=" + ueberweisenderArztName
				+ " ueberweisungAn4220=" + ueberweisungAn4220
				+ " kurativPraeventiv4221=" + kurativPraeventiv4221
				+ " abklaerungSomatischeUrsachen4236=" + abklaerungSomatischeUrsachen4236
				+ " erstveranlasserLANR4241=" + erstveranlasserLANR4241
				+ " weiterbehandelnderArzt4243=" + weiterbehandelnderArzt4243;
	}
}
