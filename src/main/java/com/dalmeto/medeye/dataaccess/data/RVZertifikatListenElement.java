/*
 * Pairs a certificate, reached through a lazy many-to-one reference, with an int value and two
 * service counts, as a JPA entity mapped through its getters and keyed by a sequence value. The
 * counts are boxed Integers and may be null. rvzertifikat0305 is a primitive that reads 0 until
 * set and cannot take a null from its column.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

/**
 * RV certificate held by a site, with its service counts of the current and previous quarter.
 */
@Entity
public class RVZertifikatListenElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 837666011L;

	private RVZertifikat zertifikat;
	private int rvzertifikat0305;
	private Integer leistungenQuartal;
	private Integer leistungenVorquartal;
	private Long ident;

	public RVZertifikatListenElement() {
	}

	/**
	 * Merging a list element also merges its certificate, but persist and remove do not cascade.
	 * The certificate loads on first access inside an open persistence context.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public RVZertifikat getZertifikat() {
		return zertifikat;
	}

	public void setZertifikat(RVZertifikat zertifikat) {
		this.zertifikat = zertifikat;
	}

	public int getRvzertifikat0305() {
		return rvzertifikat0305;
	}

	public void setRvzertifikat0305(int rvzertifikat0305) {
		this.rvzertifikat0305 = rvzertifikat0305;
	}

	/**
	 * Services of the current and the previous quarter; RVZertifikatListenElementDAO counts them anew
	 * on every request for a Betriebsstaette.
	 */
	public Integer getLeistungenQuartal() {
		return leistungenQuartal;
	}

	public void setLeistungenQuartal(Integer leistungenQuartal) {
		this.leistungenQuartal = leistungenQuartal;
	}

	public Integer getLeistungenVorquartal() {
		return leistungenVorquartal;
	}

	public void setLeistungenVorquartal(Integer leistungenVorquartal) {
		this.leistungenVorquartal = leistungenVorquartal;
	}

	/**
	 * Each insert takes one value from RVZertifikatListenElement_seq.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "RVZertifikatListenElement_seq_gen")
	@SequenceGenerator(name = "RVZertifikatListenElement_seq_gen", sequenceName = "RVZertifikatListenElement_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// The certificate is left out, so printing never loads it.
		return "RVZertifikatListenElement" + " rvzertifikat0305=" + rvzertifikat0305 + " leistungenQuartal=" + leistungenQuartal + " leistungenVorquartal=" + leistungenVorquartal + " ident=" + ident;
	}
}
