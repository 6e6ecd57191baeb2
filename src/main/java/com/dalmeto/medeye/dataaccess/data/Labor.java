/*
 * Records the sender of an LDT file as a JPA entity mapped through its getters: eleven string
 * attributes, each stored as a TEXT column, a creation date, a one-to-one link to an Adresse and
 * the sequence-generated ident. The numeric suffixes belong to the property names and so also to
 * the default column names and JPQL attribute names; renaming a property changes the mapping.
 * Laborauftrag points to a Labor through a many-to-one link.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 * Lab that sent an LDT file.
 */
@Entity
public class Labor implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1334225413L;

	/**
	 * This is the only association of this class; every other field is a plain column.
	 */
	private Adresse adresse;
	private String allgInformationen9472;
	private String bsnr0201;
	private String bsnrBezeichnung0203;
	private String kbvPruefnummer0101;
	private String kundenNummer8312;
	private String labor8300;
	private String laborName8320;
	private String lanr0212;
	private String lanrArztName0211;
	private String satzVersion9212;
	private String zeichenSatz9106;
	/**
	 * erstellungsDatum9103 is the only date value, and unlike the strings it carries no TEXT
	 * column definition.
	 */
	private Date erstellungsDatum9103;
	private Long ident;

	public Labor() {
	}

	/**
	 * The link is one-to-one with only MERGE cascading: merging a Labor merges its Adresse, but
	 * persisting or deleting the Labor does not reach the Adresse. Because it is LAZY, the address
	 * loads on first access, which needs an open persistence context.
	 */
	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Adresse getAdresse() {
		return adresse;
	}

	public void setAdresse(Adresse adresse) {
		this.adresse = adresse;
	}

	@Column(columnDefinition = "TEXT")
	public String getAllgInformationen9472() {
		return allgInformationen9472;
	}

	public void setAllgInformationen9472(String allgInformationen9472) {
		this.allgInformationen9472 = allgInformationen9472;
	}

	@Column(columnDefinition = "TEXT")
	public String getBsnr0201() {
		return bsnr0201;
	}

	public void setBsnr0201(String bsnr0201) {
		this.bsnr0201 = bsnr0201;
	}

	@Column(columnDefinition = "TEXT")
	public String getBsnrBezeichnung0203() {
		return bsnrBezeichnung0203;
	}

	public void setBsnrBezeichnung0203(String bsnrBezeichnung0203) {
		this.bsnrBezeichnung0203 = bsnrBezeichnung0203;
	}

	@Column(columnDefinition = "TEXT")
	public String getKbvPruefnummer0101() {
		return kbvPruefnummer0101;
	}

	public void setKbvPruefnummer0101(String kbvPruefnummer0101) {
		this.kbvPruefnummer0101 = kbvPruefnummer0101;
	}

	@Column(columnDefinition = "TEXT")
	public String getKundenNummer8312() {
		return kundenNummer8312;
	}

	public void setKundenNummer8312(String kundenNummer8312) {
		this.kundenNummer8312 = kundenNummer8312;
	}

	@Column(columnDefinition = "TEXT")
	public String getLabor8300() {
		return labor8300;
	}

	public void setLabor8300(String labor8300) {
		this.labor8300 = labor8300;
	}

	@Column(columnDefinition = "TEXT")
	public String getLaborName8320() {
		return laborName8320;
	}

	public void setLaborName8320(String laborName8320) {
		this.laborName8320 = laborName8320;
	}

	@Column(columnDefinition = "TEXT")
	public String getLanr0212() {
		return lanr0212;
	}

	public void setLanr0212(String lanr0212) {
		this.lanr0212 = lanr0212;
	}

	@Column(columnDefinition = "TEXT")
	public String getLanrArztName0211() {
		return lanrArztName0211;
	}

	public void setLanrArztName0211(String lanrArztName0211) {
		this.lanrArztName0211 = lanrArztName0211;
	}

	@Column(columnDefinition = "TEXT")
	public String getSatzVersion9212() {
		return satzVersion9212;
	}

	public void setSatzVersion9212(String satzVersion9212) {
		this.satzVersion9212 = satzVersion9212;
	}

	@Column(columnDefinition = "TEXT")
	public String getZeichenSatz9106() {
		return zeichenSatz9106;
	}

	public void setZeichenSatz9106(String zeichenSatz9106) {
		this.zeichenSatz9106 = zeichenSatz9106;
	}

	public Date getErstellungsDatum9103() {
		return erstellungsDatum9103;
	}

	public void setErstellungsDatum9103(Date erstellungsDatum9103) {
		this.erstellungsDatum9103 = erstellungsDatum9103;
	}

	/**
	 * Each insert takes its key from Labor_seq one value at a time (allocationSize 1), and ident
	 * stays null until then.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Labor_seq_gen")
	@SequenceGenerator(name = "Labor_seq_gen", sequenceName = "Labor_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints every scalar property, with null shown as the text null. It leaves out adresse,
		// so logging a Labor never loads the lazy address.
		return "Labor" + " allgInformationen9472=" + allgInformationen9472 + " bsnr0201=" + bsnr0201 + " bsnrBezeichnung0203=" + bsnrBezeichnung0203 + " kbvPruefnummer0101=" + kbvPruefnummer0101 + " kundenNummer8312=" + kundenNummer8312 + " labor8300=" + labor8300 + " laborName8320=" + laborName8320 + " lanr0212=" + lanr0212 + " lanrArztName0211=" + lanrArztName0211 + " satzVersion9212=" + satzVersion9212 + " zeichenSatz9106=" + zeichenSatz9106 + " erstellungsDatum9103=" + erstellungsDatum9103 + " ident=" + ident;
	}
}
