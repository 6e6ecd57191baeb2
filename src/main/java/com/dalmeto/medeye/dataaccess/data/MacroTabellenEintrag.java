/*
 * Persistent entry that places one Macro at an integer position and carries a removed flag, with
 * its id from MacroTabellenEintrag_seq. The Macro link is a lazy many-to-one with merge cascade,
 * so several entries can point to the same Macro, and merging an entry also merges its Macro.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

@Entity
public class MacroTabellenEintrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private int listenposition;
	/**
	 * The mapping keeps the JPA default of optional, so this may stay null.
	 */
	private Macro macro;
	private boolean removed;
	public int getListenposition() {
		return listenposition;
	}

	public void setListenposition(int listenposition) {
		this.listenposition = listenposition;
	}

	@ManyToOne(cascade=CascadeType.MERGE, fetch = FetchType.LAZY)
	public Macro getMacro() {
		return macro;
	}

	public void setMacro(Macro macro) {
		this.macro = macro;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	private static final long serialVersionUID = 1742572564;

	private Long ident;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "MacroTabellenEintrag_seq_gen")
	@SequenceGenerator(name = "MacroTabellenEintrag_seq_gen", sequenceName = "MacroTabellenEintrag_seq", allocationSize = 1)
	@Override
	public Long getIdent() {
		return this.ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	/**
	 * Leaves out the Macro, so printing does not load it; a fresh entry prints
	 * "MacroTabellenEintrag listenposition=0 removed=false ident=null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("MacroTabellenEintrag ");

		sb.append("listenposition=").append(this.listenposition).append(' ');
		sb.append("removed=").append(this.removed).append(' ');
		sb.append("ident=").append(this.ident);

		return sb.toString();
	}

}
