/*
 * Persists one entry of a named list: its text, the name of the list it belongs to, its position
 * and a removed flag, under a sequence-generated identifier. Entries relate to their list only by
 * matching listname strings, not by a foreign key, and the JPA provider accesses them through the
 * annotated getters.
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
 * Entry of an editable choice list in forms.
 */
@Entity
public class FormEditableListElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String name;
	private String listname;
	/**
	 * Nullable, and nothing in the mapping keeps positions unique within a listname, so callers
	 * ordering by it must handle null and ties.
	 */
	private Integer listenposition;
	/**
	 * Boolean wrapper: null is a third state besides true and false, so checks need to handle it.
	 */
	private Boolean removed;
	private Long ident;
	private static final long serialVersionUID = 1721362634L;

	public FormEditableListElement() {
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(columnDefinition = "TEXT")
	public String getListname() {
		return listname;
	}

	public void setListname(String listname) {
		this.listname = listname;
	}

	public Integer getListenposition() {
		return listenposition;
	}

	public void setListenposition(Integer listenposition) {
		this.listenposition = listenposition;
	}

	public Boolean getRemoved() {
		return removed;
	}

	public void setRemoved(Boolean removed) {
		this.removed = removed;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "FormEditableListElement_seq_gen")
	@SequenceGenerator(name = "FormEditableListElement_seq_gen", sequenceName = "FormEditableListElement_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "FormEditableListElement"
				+ " name=" + name
				+ " listname=" + listname
				+ " listenposition=" + listenposition
				+ " removed=" + removed
				+ " ident=" + ident;
	}
}
