/*
 * Persistent entity with only a sequence-generated ident, exposed through the Entity interface
 * methods getIdent and setIdent.
 */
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
public class Zuzahlungsbefreiung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private Long ident;
	private static final long serialVersionUID = 364784990L;

	public Zuzahlungsbefreiung() {
	}

	/**
	 * With allocationSize 1, each insert draws one value from Zuzahlungsbefreiung_seq; the ident
	 * is null before persist unless it was set.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Zuzahlungsbefreiung_seq_gen")
	@SequenceGenerator(name = "Zuzahlungsbefreiung_seq_gen", sequenceName = "Zuzahlungsbefreiung_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "Zuzahlungsbefreiung"
				+ " ident=" + ident;
	}
}
