/*
 * Declares a KBV specialist-group entity whose only mapped state is a sequence-generated Long
 * ident.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Specialist group of the KBV.
 */
@Entity
public class FachgruppeKBV implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * This is the fixed identifier for Java serialization; changing it breaks reading older
	 * serialized instances.
	 */
	private static final long serialVersionUID = 4868218L;

	private Long ident;

	public FachgruppeKBV() {
	}

	/**
	 * Null until persisted; each insert draws one value from FachgruppeKBV_seq.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "FachgruppeKBV_seq_gen")
	@SequenceGenerator(name = "FachgruppeKBV_seq_gen", sequenceName = "FachgruppeKBV_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "FachgruppeKBV" + " ident=" + ident;
	}
}
