/*
 * Stores a file's metadata: file name, display name, optional text content, two path strings,
 * extension, creation and last-change timestamps, and two flags. Every string maps to a TEXT
 * column, so none is limited by the default column length. Nothing here reads or writes the file
 * system. The paths and dates are plain values that other code must keep consistent with the file,
 * and the ident comes from Datei_seq.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * File stored in the server's file folder.
 */
@Entity
public class Datei implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 399974240L;

	private String filename;
	private String anzeigename;
	/**
	 * content may be null. As an ordinary basic column, it is loaded together with the rest of the
	 * row.
	 */
	private String content;
	private String serveronlyInternalPath;
	private String karteiTypSubPath;
	private String extension;
	/**
	 * Both dates are stored as given. This class does not set them on creation or on change, so
	 * callers must keep lastChangeDate current themselves.
	 */
	private Date creationDate;
	private Date lastChangeDate;
	/**
	 * removed and longliving default to false. Setting removed does not delete the record.
	 */
	private boolean removed;
	private boolean longliving;
	private Long ident;

	public Datei() {
	}

	@Column(columnDefinition = "TEXT")
	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	@Column(columnDefinition = "TEXT")
	public String getAnzeigename() {
		return anzeigename;
	}

	public void setAnzeigename(String anzeigename) {
		this.anzeigename = anzeigename;
	}

	@Column(columnDefinition = "TEXT")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(columnDefinition = "TEXT")
	public String getServeronlyInternalPath() {
		return serveronlyInternalPath;
	}

	public void setServeronlyInternalPath(String serveronlyInternalPath) {
		this.serveronlyInternalPath = serveronlyInternalPath;
	}

	@Column(columnDefinition = "TEXT")
	public String getKarteiTypSubPath() {
		return karteiTypSubPath;
	}

	public void setKarteiTypSubPath(String karteiTypSubPath) {
		this.karteiTypSubPath = karteiTypSubPath;
	}

	@Column(columnDefinition = "TEXT")
	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	public boolean isLongliving() {
		return longliving;
	}

	public void setLongliving(boolean longliving) {
		this.longliving = longliving;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Datei_seq_gen")
	@SequenceGenerator(name = "Datei_seq_gen", sequenceName = "Datei_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Includes content in full, so a large stored text makes this string equally large.
		return "Datei" + " filename=" + filename + " anzeigename=" + anzeigename + " content=" + content + " serveronlyInternalPath=" + serveronlyInternalPath + " karteiTypSubPath=" + karteiTypSubPath + " extension=" + extension + " creationDate=" + creationDate + " lastChangeDate=" + lastChangeDate + " removed=" + removed + " longliving=" + longliving + " ident=" + ident;
	}
}
