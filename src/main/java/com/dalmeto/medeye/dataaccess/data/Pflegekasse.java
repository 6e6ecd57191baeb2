/*
 * Persists an entity that has a sequence-generated ident and two text fields,
 * institutionskennzeichen and name, and no relations.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class Pflegekasse implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1866865335L;
	private Long ident;
	private String institutionskennzeichen;
	private String name;

	public Pflegekasse() {
	}

	/**
	 * With allocationSize 1, each insert reads the next value from Pflegekasse_seq; ident is null
	 * before the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Pflegekasse_seq_gen")
	@SequenceGenerator(name = "Pflegekasse_seq_gen", sequenceName = "Pflegekasse_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * In generated schema, a TEXT column definition replaces the default string length of 255. The
	 * value is stored as a String, so any leading zeros are kept.
	 */
	@Column(columnDefinition = "TEXT")
	public String getInstitutionskennzeichen() {
		return institutionskennzeichen;
	}

	public void setInstitutionskennzeichen(String institutionskennzeichen) {
		this.institutionskennzeichen = institutionskennzeichen;
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return "Pflegekasse"+" ident="+ident+" institutionskennzeichen="+institutionskennzeichen+" name="+name;
	}

}
