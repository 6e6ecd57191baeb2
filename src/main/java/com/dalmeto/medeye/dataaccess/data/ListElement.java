/*
 * Persistent row that names a list, names one element of it, and records the element's position
 * and a removed flag, identified by a Long from ListElement_seq. listenposition is only stored;
 * this class does not sort or group rows by it or by listname.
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
public class ListElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String listname;
	private String elementName;
	private int listenposition;
	/**
	 * removed is a stored boolean that defaults to false; setting it changes the column only and
	 * does not delete the row.
	 */
	private boolean removed;
	@Column(columnDefinition="TEXT")
	public String getListname() {
		return listname;
	}

	public void setListname(String listname) {
		this.listname = listname;
	}
	@Column(columnDefinition="TEXT")
	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public int getListenposition() {
		return listenposition;
	}

	public void setListenposition(int listenposition) {
		this.listenposition = listenposition;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	private static final long serialVersionUID = 565120307;

	private Long ident;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ListElement_seq_gen")
	@SequenceGenerator(name = "ListElement_seq_gen", sequenceName = "ListElement_seq", allocationSize = 1)
	@Override
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * For example, listname "A", elementName "B", position 2, not removed and no id yet prints
	 * "ListElement listname=A elementName=B listenposition=2 removed=false ident=null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("ListElement ");

		sb.append("listname=").append(this.listname).append(' ');
		sb.append("elementName=").append(this.elementName).append(' ');
		sb.append("listenposition=").append(this.listenposition).append(' ');
		sb.append("removed=").append(this.removed).append(' ');
		sb.append("ident=").append(this.ident);

		return sb.toString();
	}
}
