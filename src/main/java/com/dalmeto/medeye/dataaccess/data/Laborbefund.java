/*
 * Persistent entity holding a text identifier, a creation timestamp and a lazily loaded
 * one-to-many set of LB820X entities, with a Long id taken one value at a time from
 * Laborbefund_seq. The mapping annotations sit on the getters, so the provider reads and writes
 * state through the accessors.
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

@Entity
public class Laborbefund implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String anforderungsIdent;
	/**
	 * Starts as an empty HashSet so addLb820X works on a new instance; after setLb820X(null), both
	 * add and remove throw NullPointerException.
	 */
	private Set<LB820X> lb820X = new HashSet<>();
	private Date erstellt;

	private Long ident;

	@Column(columnDefinition="TEXT")
	public String getAnforderungsIdent() {
		return anforderungsIdent;
	}

	public void setAnforderungsIdent(String anforderungsIdent) {
		this.anforderungsIdent = anforderungsIdent;
	}

	@OneToMany(cascade=CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<LB820X> getLb820X() {
		return lb820X;
	}
	public void setLb820X(Set<LB820X> lb820X) {
		this.lb820X = lb820X;
	}
	/**
	 * Goes through the getter so the change reaches whichever set is installed, including one the
	 * provider put in; adding an element equal to one already present leaves the set unchanged.
	 */
	public void addLb820X(LB820X lb820X) {
		getLb820X().add(lb820X);
	}
	public void removeLb820X(LB820X lb820X) {
		getLb820X().remove(lb820X);
	}

	public Date getErstellt() {
		return erstellt;
	}

	public void setErstellt(Date erstellt) {
		this.erstellt = erstellt;
	}

	private static final long serialVersionUID = -623425939;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Laborbefund_seq_gen")
	@SequenceGenerator(name = "Laborbefund_seq_gen", sequenceName = "Laborbefund_seq", allocationSize = 1)
	@Override
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Omits the set, so printing does not load the lazy collection.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Laborbefund ");

		sb.append("anforderungsIdent=").append(this.anforderungsIdent).append(' ');
		sb.append("erstellt=").append(this.erstellt).append(' ');
		sb.append("ident=").append(this.ident);

		return sb.toString();
	}
}
