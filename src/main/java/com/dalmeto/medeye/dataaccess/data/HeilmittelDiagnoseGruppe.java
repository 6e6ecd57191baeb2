/*
 * Persists a HeilmittelDiagnoseGruppe with a code, a bezeichnung and an int typ, and holds the
 * HeilmittelDiagnose entries that belong to it in a children set. The ident comes from a sequence,
 * and annotations on the getters give property access.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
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

@Entity
public class HeilmittelDiagnoseGruppe implements Serializable, com.dalmeto.medeye.dataaccess.Entity{
	
	private String code;
	private String bezeichnung;
	private int typ;
	/**
	 * Starts empty so addChildren works at once; replacing it with null through setChildren makes
	 * any later add or remove throw.
	 */
	private Set<HeilmittelDiagnose> children = new HashSet<HeilmittelDiagnose>();

	private Long ident;
	private static final long serialVersionUID = 980198023L;

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String value) {
		this.code = value;
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String value) {
		this.bezeichnung = value;
	}

	public int getTyp() {
		return typ;
	}

	public void setTyp(int value) {
		this.typ = value;
	}

	/**
	 * One-directional with no mappedBy, so by JPA's default the link lives in a join table. Only
	 * MERGE cascades, and the set loads lazily.
	 */
	@OneToMany(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
	public Set<HeilmittelDiagnose> getChildren() {
		return children;
	}

	public void setChildren(Set<HeilmittelDiagnose> value) {
		this.children = value;
	}

	public void addChildren(HeilmittelDiagnose value) {
		this.getChildren().add(value);
	}

	public void removeChildren(HeilmittelDiagnose value) {
		this.getChildren().remove(value);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HeilmittelDiagnoseGruppe_seq_gen")
	@SequenceGenerator(name = "HeilmittelDiagnoseGruppe_seq_gen", sequenceName = "HeilmittelDiagnoseGruppe_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long value) {
		this.ident = value;
	}

	@Override
	public String toString() {
		// Skips children, so printing never loads the lazy set.
		return "HeilmittelDiagnoseGruppe " + "code=" + code + " " + "bezeichnung=" + bezeichnung + " " + "typ=" + typ + " " + "ident=" + ident;
	}
}
