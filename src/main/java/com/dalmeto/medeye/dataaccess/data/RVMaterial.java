/*
 * Keeps one code with its description, both as TEXT columns, as a JPA entity mapped through its
 * getters and keyed by a sequence value. RVZertifikat refers to a material through a many-to-one
 * link, so one material row can serve many certificates.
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
 * Key table of the materials of the Rahmenvereinbarung (RV) certificates.
 */
@Entity
public class RVMaterial implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1070190165L;

	/**
	 * Nothing here makes code unique, so two rows may share the same code.
	 */
	private String code;
	private String bezeichnung;
	private Long ident;

	public RVMaterial() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
	}

	/**
	 * Each insert takes one sequence value from RVMaterial_seq (allocationSize 1).
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "RVMaterial_seq_gen")
	@SequenceGenerator(name = "RVMaterial_seq_gen", sequenceName = "RVMaterial_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "RVMaterial" + " code=" + code + " bezeichnung=" + bezeichnung + " ident=" + ident;
	}
}
