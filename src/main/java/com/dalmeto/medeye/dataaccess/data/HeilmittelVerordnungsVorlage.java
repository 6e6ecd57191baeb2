/*
 * Persists a template grouping Heilmittel records with a free-text note, a list position and a
 * flag. The mapping annotations sit on the getters, so the JPA provider uses property access and
 * calls these getters and setters when it loads and flushes; any logic added to them runs then
 * too. toString omits the remedy set, so printing never loads that lazy collection.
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
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;

/**
 * Set of remedies that are prescribed together.
 */
@Entity
public class HeilmittelVerordnungsVorlage implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 820209292L;

	/**
	 * Starts empty so addHeilmittel works on a new instance. No equals or hashCode override
	 * exists, so set membership is by object identity, and two separate objects for one row are
	 * kept twice.
	 */
	private Set<Heilmittel> heilmittel = new HashSet<>();
	private String hinweis;
	private int listenposition;
	private boolean ergaenzendAberEinzelnAuswaehlbar;
	private Long ident;

	public HeilmittelVerordnungsVorlage() {
	}

	/**
	 * Merging this template cascades a merge to each linked remedy. The set is loaded lazily on
	 * first access, which needs an open persistence context.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<Heilmittel> getHeilmittel() {
		return heilmittel;
	}

	public void setHeilmittel(Set<Heilmittel> heilmittel) {
		this.heilmittel = heilmittel;
	}

	public void addHeilmittel(Heilmittel heilmittel) {
		getHeilmittel().add(heilmittel);
	}

	public void removeHeilmittel(Heilmittel heilmittel) {
		getHeilmittel().remove(heilmittel);
	}

	@Column(columnDefinition = "TEXT")
	public String getHinweis() {
		return hinweis;
	}

	public void setHinweis(String hinweis) {
		this.hinweis = hinweis;
	}

	public int getListenposition() {
		return listenposition;
	}

	public void setListenposition(int listenposition) {
		this.listenposition = listenposition;
	}

	public boolean isErgaenzendAberEinzelnAuswaehlbar() {
		return ergaenzendAberEinzelnAuswaehlbar;
	}

	public void setErgaenzendAberEinzelnAuswaehlbar(boolean ergaenzendAberEinzelnAuswaehlbar) {
		this.ergaenzendAberEinzelnAuswaehlbar = ergaenzendAberEinzelnAuswaehlbar;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HeilmittelVerordnungsVorlage_seq_gen")
	@SequenceGenerator(name = "HeilmittelVerordnungsVorlage_seq_gen", sequenceName = "HeilmittelVerordnungsVorlage_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "HeilmittelVerordnungsVorlage" + " hinweis=" + hinweis + " listenposition=" + listenposition + " ergaenzendAberEinzelnAuswaehlbar=" + ergaenzendAberEinzelnAuswaehlbar + " ident=" + ident;
	}
}
