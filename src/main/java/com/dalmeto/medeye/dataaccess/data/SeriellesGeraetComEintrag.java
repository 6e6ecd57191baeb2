/*
 * Persists one entry with a name, a text pattern, a list position and two flags, mapped through
 * its getters. Nothing is validated or derived, and values round-trip unchanged.
 */
package com.dalmeto.medeye.dataaccess.data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class SeriellesGeraetComEintrag implements java.io.Serializable, com.dalmeto.medeye.dataaccess.Entity {
	
	private static final long serialVersionUID = 1689834888L;
	private Long ident;
	private String pattern;
	private boolean sendToDevice;
	private boolean removed;
	private String name;
	private int listenpos;

	/**
	 * Lists every property, so the output matches the persisted state field for field.
	 */
	@Override
	public String toString() {
		return "SeriellesGeraetComEintrag " +
				"ident=" + ident + 
				" pattern=" + pattern + 
				" sendToDevice=" + sendToDevice + 
				" removed=" + removed +
				" name=" + name +
				" listenpos=" + listenpos;
	}
	
	/**
	 * Identifiers come from the sequence SeriellesGeraetFormat_seq, whose name does not follow the
	 * class name; changing sequenceName would make inserts use a different database sequence than
	 * the one existing rows came from.
	 */
	@Override
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SeriellesGeraetFormat_seq_gen")
	@SequenceGenerator(name="SeriellesGeraetFormat_seq_gen", sequenceName="SeriellesGeraetFormat_seq", allocationSize = 1)
	public Long getIdent() {
		return this.ident;
	}
	
	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}
	
	@Column(columnDefinition="TEXT")
	public String getPattern() {
		return pattern;
	}
	
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	
	public boolean isSendToDevice() {
		return sendToDevice;
	}
	
	public void setSendToDevice(boolean sendToDevice) {
		this.sendToDevice = sendToDevice;
	}
	
	/**
	 * A stored flag only; nothing here acts on it, so callers decide what a removed entry means.
	 */
	public boolean isRemoved() {
		return removed;
	}
	
	public void setRemoved(boolean removed) {
		this.removed = removed;
	}
	
	@Column(columnDefinition="TEXT")
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public int getListenpos() {
		return listenpos;
	}
	
	public void setListenpos(int listenpos) {
		this.listenpos = listenpos;
	}
}
