/*
 * Persists a letter template with a display name, an optional list position, a paper number, three
 * flags and a reference to the Datei holding its file. Several templates may point at the same
 * Datei through the lazy many-to-one link, and merging a template merges its file record as well.
 * The ident comes from BriefVorlage_seq.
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

/**
 * Letter template.
 */
@Entity
public class BriefVorlage implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 963974633L;

	private String name;
	/**
	 * An Integer, unlike papier, so a template may have no list position; toString then shows
	 * "listenpos=null".
	 */
	private Integer listenpos;
	private int papier;
	private boolean custom;
	private boolean formular;
	/**
	 * A flag kept on the row. Setting it does not delete the template from the table.
	 */
	private boolean removed;
	private Datei datei;
	private Long ident;

	public BriefVorlage() {
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getListenpos() {
		return listenpos;
	}

	public void setListenpos(Integer listenpos) {
		this.listenpos = listenpos;
	}

	public int getPapier() {
		return papier;
	}

	public void setPapier(int papier) {
		this.papier = papier;
	}

	public boolean isCustom() {
		return custom;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}

	public boolean isFormular() {
		return formular;
	}

	public void setFormular(boolean formular) {
		this.formular = formular;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Datei getDatei() {
		return datei;
	}

	public void setDatei(Datei datei) {
		this.datei = datei;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "BriefVorlage_seq_gen")
	@SequenceGenerator(name = "BriefVorlage_seq_gen", sequenceName = "BriefVorlage_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Leaves out datei, so logging a template does not touch the lazy file association.
	 */
	@Override
	public String toString() {
		return "BriefVorlage" + " name=" + name + " listenpos=" + listenpos + " papier=" + papier + " custom=" + custom + " formular=" + formular + " removed=" + removed + " ident=" + ident;
	}
}
