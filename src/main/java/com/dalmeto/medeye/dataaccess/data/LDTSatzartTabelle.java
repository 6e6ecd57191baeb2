/*
 * Groups the fields of one LDT record type under a record ID and name, as a JPA entity mapped
 * through its getters. The fields live in a HashSet linked by a one-to-many association, which JPA
 * maps through a join table because no mappedBy is given. Add and remove go through the getter, so
 * they act on whatever set a setter or the persistence provider has put in place.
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

/**
 * Table of the fields of one LDT record type.
 */
@Entity
public class LDTSatzartTabelle implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1255813213L;

	private String satzID;
	private String satzBezeichnung;
	private Set<LDTFeldElement> ldtFeldElement = new HashSet<>();
	private Long ident;

	public LDTSatzartTabelle() {
	}

	@Column(columnDefinition = "TEXT")
	public String getSatzID() {
		return satzID;
	}

	public void setSatzID(String satzID) {
		this.satzID = satzID;
	}

	@Column(columnDefinition = "TEXT")
	public String getSatzBezeichnung() {
		return satzBezeichnung;
	}

	public void setSatzBezeichnung(String satzBezeichnung) {
		this.satzBezeichnung = satzBezeichnung;
	}

	/**
	 * Only MERGE cascades: merging a table also merges its field elements, but persisting or
	 * deleting it leaves them alone. Because the set is LAZY, it loads on first access inside an
	 * open persistence context.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<LDTFeldElement> getLdtFeldElement() {
		return ldtFeldElement;
	}

	public void setLdtFeldElement(Set<LDTFeldElement> ldtFeldElement) {
		this.ldtFeldElement = ldtFeldElement;
	}

	public void addLdtFeldElement(LDTFeldElement ldtFeldElement) {
		getLdtFeldElement().add(ldtFeldElement);
	}

	public void removeLdtFeldElement(LDTFeldElement ldtFeldElement) {
		getLdtFeldElement().remove(ldtFeldElement);
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "LDTSatzartTabelle_seq_gen")
	@SequenceGenerator(name = "LDTSatzartTabelle_seq_gen", sequenceName = "LDTSatzartTabelle_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "LDTSatzartTabelle" + " satzID=" + satzID + " satzBezeichnung=" + satzBezeichnung + " ident=" + ident;
	}
}
