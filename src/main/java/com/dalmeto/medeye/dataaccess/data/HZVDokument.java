/*
 * Persists a file name and a description as two TEXT columns, with an id from a dedicated
 * sequence.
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
 * Document of an HZV contract.
 */
@Entity
public class HZVDokument implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1888799L;

	private String dateiname;
	private String beschreibung;
	private Long ident;

	public HZVDokument() {
	}

	/**
	 * Both strings map to TEXT, so the generated schema puts no length limit on them. Either may
	 * be null, and nothing here checks that the file name refers to an existing file.
	 */
	@Column(columnDefinition = "TEXT")
	public String getDateiname() {
		return dateiname;
	}

	public void setDateiname(String dateiname) {
		this.dateiname = dateiname;
	}

	@Column(columnDefinition = "TEXT")
	public String getBeschreibung() {
		return beschreibung;
	}

	public void setBeschreibung(String beschreibung) {
		this.beschreibung = beschreibung;
	}

	/**
	 * With allocationSize 1, every insert takes exactly one value of HZVDokument_seq.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "HZVDokument_seq_gen")
	@SequenceGenerator(name = "HZVDokument_seq_gen", sequenceName = "HZVDokument_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// A missing name or description prints as "null".
		return "HZVDokument" + " dateiname=" + dateiname + " beschreibung=" + beschreibung + " ident=" + ident;
	}
}
