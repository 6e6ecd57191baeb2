/*
 * Persists a coded, labelled group that links to a set of GOAEKatalogEintrag rows. This is the
 * lowest level below GOAEUnterabschnitt. The link is many-to-many, so one catalogue entry can
 * belong to several blocks. The collection loads lazily, cascades only merges, and is edited
 * through helpers that go through the getter.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;

/**
 * Block of GOAE catalogue entries.
 */
@Entity
public class GOAEBlock implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 357957640L;

	private String code;
	private String bezeichnung;
	/**
	 * Begins empty so the helpers can be used straight away. Whether an entry counts as a
	 * duplicate depends on the equals and hashCode of GOAEKatalogEintrag.
	 */
	private Set<GOAEKatalogEintrag> katalogEintraege = new HashSet<>();
	private Long ident;

	public GOAEBlock() {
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
	 * Kept in a default join table that pairs block ids with entry ids. Removing an entry from
	 * this set deletes only the link row on flush, not the catalogue entry itself.
	 */
	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<GOAEKatalogEintrag> getKatalogEintraege() {
		return katalogEintraege;
	}

	/**
	 * Replacing the set swaps every link at once. Passing null makes addKatalogEintraege and
	 * removeKatalogEintraege throw NullPointerException.
	 */
	public void setKatalogEintraege(Set<GOAEKatalogEintrag> katalogEintraege) {
		this.katalogEintraege = katalogEintraege;
	}

	public void addKatalogEintraege(GOAEKatalogEintrag katalogEintraege) {
		getKatalogEintraege().add(katalogEintraege);
	}

	public void removeKatalogEintraege(GOAEKatalogEintrag katalogEintraege) {
		getKatalogEintraege().remove(katalogEintraege);
	}

	/**
	 * Ids come one at a time from GOAEBlock_seq because allocationSize is 1.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GOAEBlock_seq_gen")
	@SequenceGenerator(name = "GOAEBlock_seq_gen", sequenceName = "GOAEBlock_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only code, label and id, so a lazy collection is never loaded just to log a
		// block.
		return "GOAEBlock" + " code=" + code + " bezeichnung=" + bezeichnung + " ident=" + ident;
	}
}
