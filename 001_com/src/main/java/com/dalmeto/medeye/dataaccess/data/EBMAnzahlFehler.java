package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Kept by the client; the server uses only its ident.
 */
@Entity
public class EBMAnzahlFehler implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private Long ident;
	private static final long serialVersionUID = 702229510L;

	public EBMAnzahlFehler() {
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EBMAnzahlFehler_seq_gen")
	@SequenceGenerator(name = "EBMAnzahlFehler_seq_gen", sequenceName = "EBMAnzahlFehler_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "EBMAnzahlFehler"
				+ " ident=" + ident;
	}
}
