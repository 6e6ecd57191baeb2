/*
 * JPA entity for an ARV rule with a hint text, an integer preisvorgabe and an abdaKey. It links to
 * one ARVRegeltyp and to sets of ABDADokument, Preisintervall and FachgruppenHinweis. Each link is
 * lazy and cascades only MERGE, so persisting a new rule does not persist new linked entities,
 * while merging does. Each collection uses its own join table. Each collection has add and remove
 * helpers that change only this side of the link.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class ARVRegel implements
		Serializable, com.dalmeto.medeye.dataaccess.Entity
{

	private String hinweis;
	/**
	 * A primitive int, so an unset preisvorgabe is 0 and never null.
	 */
	private int preisvorgabe;
	private ARVRegeltyp regeltyp;
	/**
	 * The collections start as empty sets, so the add helpers work on a freshly constructed rule.
	 * The setters replace the whole set.
	 */
	private Set<ABDADokument> dokumente = new HashSet<ABDADokument>();
	private Set<Preisintervall> preisintervalle = new HashSet<Preisintervall>();
	private Set<FachgruppenHinweis> fachgruppenHinweise = new HashSet<FachgruppenHinweis>();
	private String abdaKey;
	private Long ident;
	private static final long serialVersionUID = 625520705L;

	@Column(columnDefinition = "TEXT")
	public String getHinweis()
	{
		return hinweis;
	}

	public void setHinweis(String hinweis)
	{
		this.hinweis = hinweis;
	}

	public int getPreisvorgabe()
	{
		return preisvorgabe;
	}

	public void setPreisvorgabe(int preisvorgabe)
	{
		this.preisvorgabe = preisvorgabe;
	}

	/**
	 * Many rules can share one ARVRegeltyp. It is loaded only on first access.
	 */
	@ManyToOne(cascade =
	{ CascadeType.MERGE }, fetch = FetchType.LAZY)
	public ARVRegeltyp getRegeltyp()
	{
		return regeltyp;
	}

	public void setRegeltyp(ARVRegeltyp regeltyp)
	{
		this.regeltyp = regeltyp;
	}

	/**
	 * The link rows live in the table ARVRegel_dokumente, keyed by both sides. The same document
	 * can belong to several rules.
	 */
	@ManyToMany(cascade =
	{ CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinTable(name = "ARVRegel_dokumente")
	public Set<ABDADokument> getDokumente()
	{
		return dokumente;
	}

	public void setDokumente(Set<ABDADokument> dokumente)
	{
		this.dokumente = dokumente;
	}

	/**
	 * Goes through the getter rather than the field, so the collection that JPA manages is the one
	 * modified.
	 */
	public void addDokumente(ABDADokument dokumente)
	{
		getDokumente().add(dokumente);
	}

	public void removeDokumente(ABDADokument dokumente)
	{
		getDokumente().remove(dokumente);
	}

	/**
	 * A OneToMany without mappedBy uses a join table, not a foreign key in
	 * Preisintervall.
	 */
	@OneToMany(cascade =
	{ CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinTable(name = "ARVRegel_preisintervalle")
	public Set<Preisintervall> getPreisintervalle()
	{
		return preisintervalle;
	}

	public void setPreisintervalle(Set<Preisintervall> preisintervalle)
	{
		this.preisintervalle = preisintervalle;
	}

	public void addPreisintervalle(Preisintervall preisintervalle)
	{
		getPreisintervalle().add(preisintervalle);
	}

	public void removePreisintervalle(Preisintervall preisintervalle)
	{
		getPreisintervalle().remove(preisintervalle);
	}

	/**
	 * Like preisintervalle, this is a OneToMany over a join table. Each FachgruppenHinweis may
	 * therefore belong to at most one rule.
	 */
	@OneToMany(cascade =
	{ CascadeType.MERGE }, fetch = FetchType.LAZY)
	@JoinTable(name = "ARVRegel_fachgruppenHinweise")
	public Set<FachgruppenHinweis> getFachgruppenHinweise()
	{
		return fachgruppenHinweise;
	}

	public void setFachgruppenHinweise(Set<FachgruppenHinweis> fachgruppenHinweise)
	{
		this.fachgruppenHinweise = fachgruppenHinweise;
	}

	public void addFachgruppenHinweise(FachgruppenHinweis fachgruppenHinweise)
	{
		getFachgruppenHinweise().add(fachgruppenHinweise);
	}

	public void removeFachgruppenHinweise(FachgruppenHinweis fachgruppenHinweise)
	{
		getFachgruppenHinweise().remove(fachgruppenHinweise);
	}

	@Column(columnDefinition = "TEXT")
	public String getAbdaKey()
	{
		return abdaKey;
	}

	public void setAbdaKey(String abdaKey)
	{
		this.abdaKey = abdaKey;
	}

	/**
	 * allocationSize 1 makes each insert draw one value from ARVRegel_seq.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ARVRegel_seq_gen")
	@SequenceGenerator(name = "ARVRegel_seq_gen", sequenceName = "ARVRegel_seq", allocationSize = 1)
	@Override
	public Long getIdent()
	{
		return ident;
	}

	@Override
	public void setIdent(Long ident)
	{
		this.ident = ident;
	}

	/**
	 * Prints only the simple fields. Reading the lazy relations here would trigger loading, so
	 * they are left out.
	 */
	@Override
	public String toString()
	{
		return "ARVRegel" + " hinweis=" + this.hinweis + " preisvorgabe=" + this.preisvorgabe + " abdaKey=" + this.abdaKey +
				" ident=" + this.ident;
	}
}
