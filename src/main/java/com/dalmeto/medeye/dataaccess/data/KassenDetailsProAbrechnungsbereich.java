/*
 * Stores a print name for one Abrechnungsbereich together with a validity period and a temporary
 * flag, as a JPA entity with a sequence-generated id. Nothing here checks that gueltigVon lies
 * before gueltigBis or that periods for the same Abrechnungsbereich do not overlap.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class KassenDetailsProAbrechnungsbereich implements Serializable, com.dalmeto.medeye.dataaccess.Entity {
	@Column(columnDefinition = "TEXT")
	public String getBedruckungsname() {
		return bedruckungsname;
	}

	public void setBedruckungsname(final String bedruckungsname) {
		this.bedruckungsname = bedruckungsname;
	}

	/**
	 * Lazy many-to-one with merge cascading to the Abrechnungsbereich; toString leaves it out, so
	 * printing does not load it.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Abrechnungsbereich getAbrechnungsbereich() {
		return abrechnungsbereich;
	}

	public void setAbrechnungsbereich(
			final Abrechnungsbereich abrechnungsbereich) {
		this.abrechnungsbereich = abrechnungsbereich;
	}

	public Date getGueltigVon() {
		return gueltigVon;
	}

	public void setGueltigVon(final Date gueltigVon) {
		this.gueltigVon = gueltigVon;
	}

	public Date getGueltigBis() {
		return gueltigBis;
	}

	public void setGueltigBis(final Date gueltigBis) {
		this.gueltigBis = gueltigBis;
	}

	/**
	 * A wrapper Boolean, so the column can hold null besides true and false; unboxing an unset
	 * value into a boolean throws NullPointerException.
	 */
	public Boolean getTemporaer() {
		return temporaer;
	}

	public void setTemporaer(final Boolean temporaer) {
		this.temporaer = temporaer;
	}

	/**
	 * With allocationSize 1, every insert reads the sequence once.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KassenDetailsProAbrechnungsbereich_seq_gen")
	@SequenceGenerator(name = "KassenDetailsProAbrechnungsbereich_seq_gen", sequenceName = "KassenDetailsProAbrechnungsbereich_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(final Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "KassenDetailsProAbrechnungsbereich "
				+ "bedruckungsname=" + bedruckungsname
				+ " gueltigVon=" + gueltigVon
				+ " gueltigBis=" + gueltigBis
				+ " temporaer=" + temporaer
				+ " ident=" + ident;
	}

	private String bedruckungsname;

	private Abrechnungsbereich abrechnungsbereich;

	private Date gueltigVon;

	private Date gueltigBis;

	private Boolean temporaer;

	private Long ident;

	private static final long serialVersionUID = 411895827L;
}
