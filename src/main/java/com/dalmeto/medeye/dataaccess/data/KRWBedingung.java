/*
 * Holds one rule condition as a JPA entity whose mapping is read from the getters, because @Id
 * sits on getIdent. It points to one shared KRWPruefkriterium and owns a set of KRWWert, whose own
 * sets hold further KRWBedingung, so conditions and values nest into a tree of any depth. Both
 * links cascade only merge and load lazily.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

/**
 * Condition of a coding rule.
 */
@Entity
public class KRWBedingung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 53641600L;

	private String operator;
	/**
	 * Boxed, so the column can hold null as well as true or false.
	 */
	private Boolean existenz;
	private KRWPruefkriterium parameter;
	/**
	 * Starts empty so addWerte and removeWerte work on a new instance; after setWerte(null) they
	 * throw NullPointerException.
	 */
	private Set<KRWWert> werte = new HashSet<>();
	private Long ident;

	public KRWBedingung() {
	}

	@Column(columnDefinition = "TEXT")
	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Boolean getExistenz() {
		return existenz;
	}

	public void setExistenz(Boolean existenz) {
		this.existenz = existenz;
	}

	/**
	 * Many conditions may share one criterion row; merging a condition merges the criterion too,
	 * persisting it does not.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public KRWPruefkriterium getParameter() {
		return parameter;
	}

	public void setParameter(KRWPruefkriterium parameter) {
		this.parameter = parameter;
	}

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<KRWWert> getWerte() {
		return werte;
	}

	public void setWerte(Set<KRWWert> werte) {
		this.werte = werte;
	}

	/**
	 * The HashSet compares by identity because equals is not overridden here, so adding the same
	 * instance twice keeps one entry.
	 */
	public void addWerte(KRWWert werte) {
		getWerte().add(werte);
	}

	public void removeWerte(KRWWert werte) {
		getWerte().remove(werte);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KRWBedingung_seq_gen")
	@SequenceGenerator(name = "KRWBedingung_seq_gen", sequenceName = "KRWBedingung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "KRWBedingung" + " operator=" + operator + " existenz=" + existenz + " ident=" + ident;
	}
}
