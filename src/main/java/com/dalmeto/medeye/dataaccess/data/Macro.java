/*
 * Persistent entity storing a text short key, a long text, a button text, a last-usage timestamp
 * and a removed flag, with a Long id from Macro_seq. The three text columns are declared TEXT
 * rather than a sized varchar. The getters carry the annotations, making the accessors the mapped
 * properties. MacroTabellenEintrag refers to it through a many-to-one link.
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

@Entity
public class Macro implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String kuerzel;
	/**
	 * getLastUsage returns this same Date object and setLastUsage keeps the caller's object, so
	 * mutating either one changes the entity's value without a setter call.
	 */
	private Date lastUsage;
	private String langtext;
	private String buttontext;

	private boolean removed;

	@Column(columnDefinition="TEXT")
	public String getKuerzel() {
		return kuerzel;
	}

	public void setKuerzel(String kuerzel) {
		this.kuerzel = kuerzel;
	}

	public Date getLastUsage() {
		return lastUsage;
	}

	public void setLastUsage(Date lastUsage) {
		this.lastUsage = lastUsage;
	}
	@Column(columnDefinition="TEXT")
	public String getLangtext() {
		return langtext;
	}

	public void setLangtext(String langtext) {
		this.langtext = langtext;
	}
	@Column(columnDefinition="TEXT")
	public String getButtontext() {
		return buttontext;
	}

	public void setButtontext(String buttontext) {
		this.buttontext = buttontext;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	private static final long serialVersionUID = -820585407;

	private Long ident;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Macro_seq_gen")
	@SequenceGenerator(name = "Macro_seq_gen", sequenceName = "Macro_seq", allocationSize = 1)
	@Override
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Writes every field, including the full langtext, so the output grows with that text.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Macro ");

		sb.append("kuerzel=").append(this.kuerzel).append(' ');
		sb.append("lastUsage=").append(this.lastUsage).append(' ');
		sb.append("langtext=").append(this.langtext).append(' ');
		sb.append("buttontext=").append(this.buttontext).append(' ');
		sb.append("removed=").append(this.removed).append(' ');
		sb.append("ident=").append(this.ident);

		return sb.toString();
	}
}
