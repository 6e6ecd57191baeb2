package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 *
 * Diese Klasse enthält alle Daten, die zu einem Besuch gehören.
 *
 */
@Entity
public class Besuch implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{
	/**
	 * Mapped through getPatient as a lazy many-to-one, so many Besuch rows can point at the same
	 * Patient through a foreign key column in the Besuch table.
	 */
	private Patient patient;
	private Date ankunft;
	private Date terminZeit;
	private Date ende;
	private String infoText;
	/**
	 * Starts empty so addTodoKette works on a new, unsaved Besuch; under property access the
	 * provider may replace it through setTodoKette when loading.
	 */
	private Set<Todo> todoKette =  new HashSet<>();
	private boolean besuchOhneAnwesenheit;
	private boolean wichtig;
	private Set<BehandelnderArzt> behandelnderArzt = new HashSet<>();
	private Betriebsstaette betriebsstaette;
	private boolean kvFall;
	private boolean privatFall;
	private boolean bgFall;
	private boolean unfall;
	private String unfallort;
	private Date unfalltag;
	private Nutzer aufnahmeDurch;
	private Set<Nutzer> abgerechnet =  new HashSet<>();
	private Set<Nutzer> dokumentiert =  new HashSet<>();
	private Bett bett;
	/**
	 * A primitive int, so a Besuch whose position was never set reads 0.
	 */
	private int listenpositionBett;
	private Date imBettSeit;
	private Long ident;
	/**
	 * Static, so it is not mapped; it stays fixed so serialized Besuch objects remain readable
	 * across builds that keep this value.
	 */
	private static final long serialVersionUID = 20908853L;
	private Bett bettAnstehend;
	private boolean boolCol1;
	private String stringCol1;
	private String stringCol2;
	private boolean boolCol2;
	private boolean karteNichtGesteckt;

	/**
	 * N : 1 Patient
	 */

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Patient getPatient()
	{
		// With FetchType.LAZY this may be a proxy that only loads on first use, which needs the
		// persistence context that loaded the Besuch to still be open.
		return patient;
	}

	public void setPatient(Patient patient )
	{
		this.patient = patient;
	}

	/**
	 * Tag der Ankunft
	 */

	public Date getAnkunft()
	{
		return ankunft;
	}

	public void setAnkunft(Date ankunft )
	{
		this.ankunft = ankunft;
	}

	/**
	 * Termin (Uhrzeit)
	 */

	public Date getTerminZeit()
	{
		return terminZeit;
	}

	public void setTerminZeit(Date terminZeit )
	{
		this.terminZeit = terminZeit;
	}

	/**
	 * Ende (Uhrzeit)
	 */

	public Date getEnde()
	{
		return ende;
	}

	public void setEnde(Date ende )
	{
		this.ende = ende;
	}

	/**
	 * 1. Gesundheitsdaten : Kurzprotokoll - Anamnese - Diagnose 2. Service : Infotext eingeben 3. Work Item für
	 * Mitarbeiter
	 */

	@Column(columnDefinition = "TEXT")
	public String getInfoText()
	{
		// The TEXT column definition applies when the schema is generated, so the text is not
		// limited to the default string column length of 255.
		return infoText;
	}

	public void setInfoText(String infoText )
	{
		this.infoText = infoText;
	}

	/**
	 * 1 : N Todos
	 */

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<Todo> getTodoKette()
	{
		return todoKette;
	}

	public void setTodoKette(Set<Todo> todoKette )
	{
		this.todoKette = todoKette;
	}

	public void addTodoKette(Todo todoKette )
	{
		getTodoKette().add( todoKette );
	}

	public void removeTodoKette(Todo todoKette )
	{
		getTodoKette().remove( todoKette );
	}

	/**
	 * Besuch ohne Anwesenheit des Patienten
	 */

	public boolean isBesuchOhneAnwesenheit()
	{
		return besuchOhneAnwesenheit;
	}

	public void setBesuchOhneAnwesenheit(boolean besuchOhneAnwesenheit )
	{
		this.besuchOhneAnwesenheit = besuchOhneAnwesenheit;
	}

	/**
	 * kritischer Besuch
	 */

	public boolean isWichtig()
	{
		return wichtig;
	}

	public void setWichtig(boolean wichtig )
	{
		this.wichtig = wichtig;
	}

	/**
	 * 1 : N
	 */

	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<BehandelnderArzt> getBehandelnderArzt()
	{
		return behandelnderArzt;
	}

	public void setBehandelnderArzt(Set<BehandelnderArzt> behandelnderArzt )
	{
		this.behandelnderArzt = behandelnderArzt;
	}

	public void addBehandelnderArzt(BehandelnderArzt behandelnderArzt )
	{
		getBehandelnderArzt().add( behandelnderArzt );
	}

	public void removeBehandelnderArzt(BehandelnderArzt behandelnderArzt )
	{
		getBehandelnderArzt().remove( behandelnderArzt );
	}

	/**
	 *
	 * N : 1
	 */

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Betriebsstaette getBetriebsstaette()
	{
		return betriebsstaette;
	}

	public void setBetriebsstaette(Betriebsstaette betriebsstaette )
	{
		this.betriebsstaette = betriebsstaette;
	}

	/**
	 * Krankenkasse
	 */

	public boolean isKvFall()
	{
		return kvFall;
	}

	/**
	 * kvFall, privatFall and bgFall are three separate booleans. Nothing in this class makes them
	 * exclusive, so any combination, including all three true, is stored as given.
	 */
	public void setKvFall(boolean kvFall )
	{
		this.kvFall = kvFall;
	}

	/**
	 * Krankenkasse
	 */

	public boolean isPrivatFall()
	{
		return privatFall;
	}

	public void setPrivatFall(boolean privatFall )
	{
		this.privatFall = privatFall;
	}

	/**
	 * Krankenkasse
	 */

	public boolean isBgFall()
	{
		return bgFall;
	}

	public void setBgFall(boolean bgFall )
	{
		this.bgFall = bgFall;
	}

	/**
	 * Unfall
	 */

	public boolean isUnfall()
	{
		return unfall;
	}

	public void setUnfall(boolean unfall )
	{
		// unfallort and unfalltag are kept independently of this flag, and setting it to false
		// does not clear them.
		this.unfall = unfall;
	}

	/**
	 * Ort des Unfalls
	 */

	@Column(columnDefinition = "TEXT")
	public String getUnfallort()
	{
		return unfallort;
	}

	public void setUnfallort(String unfallort )
	{
		this.unfallort = unfallort;
	}

	/**
	 * Tag des Unfalls
	 */

	public Date getUnfalltag()
	{
		return unfalltag;
	}

	public void setUnfalltag(Date unfalltag )
	{
		this.unfalltag = unfalltag;
	}

	/**
	 * Nutzer
	 *
	 */

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Nutzer getAufnahmeDurch()
	{
		return aufnahmeDurch;
	}

	public void setAufnahmeDurch(Nutzer aufnahmeDurch )
	{
		this.aufnahmeDurch = aufnahmeDurch;
	}

	/**
	 * Nutzer N:M
	 *
	 */

	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<Nutzer> getAbgerechnet()
	{
		// abgerechnet and dokumentiert both link Besuch to Nutzer many-to-many. This one uses the
		// default join table, whose name is built from the owning and target table names.
		return abgerechnet;
	}

	public void setAbgerechnet(Set<Nutzer> abgerechnet )
	{
		this.abgerechnet = abgerechnet;
	}

	public void addAbgerechnet(Nutzer abgerechnet )
	{
		getAbgerechnet().add( abgerechnet );
	}

	public void removeAbgerechnet(Nutzer abgerechnet )
	{
		getAbgerechnet().remove( abgerechnet );
	}

	/**
	 * Nutzer N:M
	 *
	 */

	@ManyToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	@JoinTable(name = "Besuch_dokumentiert")
	public Set<Nutzer> getDokumentiert()
	{
		// The explicit join table name keeps this relation apart from abgerechnet, which would
		// otherwise get the same default join table name.
		return dokumentiert;
	}

	public void setDokumentiert(Set<Nutzer> dokumentiert )
	{
		this.dokumentiert = dokumentiert;
	}

	public void addDokumentiert(Nutzer dokumentiert )
	{
		getDokumentiert().add( dokumentiert );
	}

	public void removeDokumentiert(Nutzer dokumentiert )
	{
		getDokumentiert().remove( dokumentiert );
	}

	/**
	 * Bett
	 *
	 */

	@OneToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Bett getBett()
	{
		// Mapped one-to-one, while bettAnstehend below is many-to-one, so the pending Bett may be
		// named by several Besuch rows.
		return bett;
	}

	public void setBett(Bett bett )
	{
		this.bett = bett;
	}


	/**
	 * Listenplatz im Bett
	 */
	public int getListenpositionBett()
	{
		return listenpositionBett;
	}

	public void setListenpositionBett(int listenpositionBett )
	{
		this.listenpositionBett = listenpositionBett;
	}

	/**
	 * Datum, seit dem ein Patient im Bett liegt
	 */

	public Date getImBettSeit()
	{
		return imBettSeit;
	}

	public void setImBettSeit(Date imBettSeit )
	{
		this.imBettSeit = imBettSeit;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Besuch_seq_gen")
	@SequenceGenerator(name = "Besuch_seq_gen", sequenceName = "Besuch_seq", allocationSize=1)
	public Long getIdent()
	{
		// Null until the Besuch is persisted. With allocationSize=1, each new Besuch takes exactly
		// one value from Besuch_seq instead of reserving a block of values in memory.
		return ident;
	}

	@Override
	public void setIdent(Long ident )
	{
		// Under property access the provider calls this when loading a row; new rows get their
		// value from the sequence on persist.
		this.ident = ident;
	}

	/**
	 * zuzuweisendes Bett
	 */

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Bett getBettAnstehend()
	{
		return bettAnstehend;
	}

	public void setBettAnstehend(Bett bettAnstehend )
	{
		this.bettAnstehend = bettAnstehend;
	}

	/**
	 *
	 * Feld für einen Bool'schen Datentyp
	 */

	public boolean isBoolCol1()
	{
		return boolCol1;
	}

	public void setBoolCol1(boolean boolCol1 )
	{
		this.boolCol1 = boolCol1;
	}

	/**
	 * Feld für String
	 */

	@Column(columnDefinition = "TEXT")
	public String getStringCol1()
	{
		return stringCol1;
	}

	public void setStringCol1(String stringCol1 )
	{
		this.stringCol1 = stringCol1;
	}

	/**
	 * Feld für String
	 */

	@Column(columnDefinition = "TEXT")
	public String getStringCol2()
	{
		return stringCol2;
	}

	public void setStringCol2(String stringCol2 )
	{
		this.stringCol2 = stringCol2;
	}

	/**
	 * Feld für einen Bool'schen Datentyp
	 */

	public boolean isBoolCol2()
	{
		return boolCol2;
	}

	public void setBoolCol2(boolean boolCol2 )
	{
		this.boolCol2 = boolCol2;
	}

	@Override
	public String toString()
	{
		// Lists only column values and ident, none of the associations, so printing a Besuch does
		// not touch lazy references. Dates print through Date.toString, and null values appear as
		// the word null.
		return "Besuch"
				+" ankunft="+ankunft
				+" terminZeit="+terminZeit
				+" ende="+ende
				+" infoText="+infoText
				+" besuchOhneAnwesenheit="+besuchOhneAnwesenheit
				+" wichtig="+wichtig
				+" kvFall="+kvFall
				+" privatFall="+privatFall
				+" bgFall="+bgFall
				+" unfall="+unfall
				+" unfallort="+unfallort
				+" unfalltag="+unfalltag
				+" listenpositionBett="+listenpositionBett
				+" imBettSeit="+imBettSeit
				+" ident="+ident
				+" boolCol1="+boolCol1
				+" stringCol1="+stringCol1
				+" stringCol2="+stringCol2
				+" boolCol2="+boolCol2
				+" karteNichtGesteckt="+karteNichtGesteckt
				;
	}

	/**
	 * Versichertenkarte nicht gesteckt
	 */
	public boolean isKarteNichtGesteckt()
	{
		return karteNichtGesteckt;
	}

	public void setKarteNichtGesteckt(boolean karteNichtGesteckt)
	{
		// A primitive boolean, so a Besuch that never sets it reads false.
		this.karteNichtGesteckt = karteNichtGesteckt;
	}

}
