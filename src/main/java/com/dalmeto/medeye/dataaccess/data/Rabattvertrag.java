/*
 * Holds one persisted record of two numeric settings and two text values, with no checks on any of
 * them. JPA maps it through its getters because the @Id sits on getIdent, and the identifier comes
 * from the database sequence on insert.
 */
package com.dalmeto.medeye.dataaccess.data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class Rabattvertrag implements java.io.Serializable, com.dalmeto.medeye.dataaccess.Entity {

	/**
	 * Stored as a signed byte, so only -128 to 127 fit; a caller holding an int must cast, and
	 * (byte) 200 arrives as -56.
	 */
	private byte mehrkostenverzicht;
	private int zuzahlungsfaktor;
	private String abdaKey;
	private Long ident;
	private static final long serialVersionUID = -1258739890L;
	private String ikList;
	
	public byte getMehrkostenverzicht() {
		return mehrkostenverzicht;
	}

	public void setMehrkostenverzicht(byte mehrkostenverzicht) {
		this.mehrkostenverzicht = mehrkostenverzicht;
	}

	public int getZuzahlungsfaktor() {
		return zuzahlungsfaktor;
	}

	public void setZuzahlungsfaktor(int zuzahlungsfaktor) {
		this.zuzahlungsfaktor = zuzahlungsfaktor;
	}
	
	/**
	 * When the schema is generated, TEXT replaces the provider's default bounded string column, so
	 * long values are kept whole.
	 */
	@Column(columnDefinition="TEXT")
	public String getAbdaKey() {
		return abdaKey;
	}

	public void setAbdaKey(String abdaKey) {
		this.abdaKey = abdaKey;
	}

	/**
	 * With allocationSize 1 each insert fetches one value from Rabattvertrag_seq, and ident stays
	 * null until the entity is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="Rabattvertrag_seq_gen")
	@SequenceGenerator(name="Rabattvertrag_seq_gen", sequenceName="Rabattvertrag_seq", allocationSize = 1)
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}
	
	@Column(columnDefinition="TEXT")
	public String getIkList() {
		return ikList;
	}

	public void setIkList(String ikList) {
		this.ikList = ikList;
	}

	@Override
	public String toString() {
		return "Rabattvertrag " +
				"mehrkostenverzicht=" + mehrkostenverzicht + 
				" zuzahlungsfaktor=" + zuzahlungsfaktor + 
				" abdaKey=" + abdaKey + 
				" ident=" + ident + 
				" ikList=" + ikList;
	}
}
