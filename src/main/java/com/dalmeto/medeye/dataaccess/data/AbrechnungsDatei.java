/*
 * JPA entity holding the name of one generated billing file plus a sequence id; Abrechnung gathers
 * these in abrechnungsDateien.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Name of a generated billing file; the file itself lies in the file system.
 */
@Entity
public class AbrechnungsDatei implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String filename;
	private Long ident;
	private static final long serialVersionUID = 154856133L;

	public AbrechnungsDatei() {
	}

	/**
	 * The TEXT column type in generated schemas means a long path is not held to the default
	 * VARCHAR length.
	 */
	@Column(columnDefinition = "TEXT")
	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "AbrechnungsDatei_seq_gen")
	@SequenceGenerator(name = "AbrechnungsDatei_seq_gen", sequenceName = "AbrechnungsDatei_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "AbrechnungsDatei"
				+ " filename=" + filename
				+ " ident=" + ident;
	}
}
