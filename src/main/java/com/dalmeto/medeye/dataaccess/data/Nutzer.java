/*
 * Holds one user record as a JPA entity: names, title, flags and text properties, plus links to
 * NutzerGruppe groups, FachgruppeBAR entries, Betriebsstaette sites, Arztstempel entries and,
 * through abrechnungAuf, another Nutzer. Because @Id sits on getIdent, the provider reads and
 * writes every property through the getters and setters, so mapping annotations belong on getters,
 * not fields. Each collection starts as an empty HashSet, and the add/remove helpers change
 * whichever set the getter returns at that moment, including one the provider put in after
 * loading. Every association is lazy and cascades only MERGE, so it loads on first access and is
 * carried along only when the user is merged.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class Nutzer implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

    private String nachname;
    private String vorname;
    private String kuerzel;
    private boolean visible;
    private boolean leistungserbringer;
    private boolean isAdmin;
    /**
     * Kept as the string it was given, in a TEXT column; this class does not transform it, and
     * toString leaves it out.
     */
    private String passwort;
    private Set<NutzerGruppe> gruppen = new HashSet<NutzerGruppe>();
    private String titel;
    private boolean anwendungAnamnestischeDDIs;
    private boolean anwendungKodierregelwerk;
    /**
     * Null on a new instance until the provider assigns a value from Nutzer_seq on persist; as a
     * Long, null stands for a user not yet stored.
     */
    private Long ident;
    /**
     * Fixed, so serialized users stay readable after recompiling as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 379269669L;
    private Set<FachgruppeBAR> fachgruppeBAR = new HashSet<FachgruppeBAR>();
    private boolean isVertragsarzt;
    private String lanr;
    private String erlauterungPseudoArztNummer;
    /**
     * Another Nutzer or null; the class accepts any Nutzer here, this same instance included.
     */
    private Nutzer abrechnungAuf;
    private Set<Betriebsstaette> betriebsstaetten = new HashSet<Betriebsstaette>();
    private Set<Arztstempel> arztstempel = new HashSet<Arztstempel>();
    private String praefixEBMKatalog;
    private boolean hinweisOrdiGebuehr;
    private String haevgID;
    private boolean isHaevgarzt;

    /**
     * columnDefinition TEXT fixes the DDL type when the schema is generated, instead of the
     * provider's default VARCHAR length; every TEXT getter in this class works the same way.
     */
    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getNachname() {
        return nachname;
    }

    public void setNachname(String nachname) {
        this.nachname = nachname;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getVorname() {
        return vorname;
    }

    public void setVorname(String vorname) {
        this.vorname = vorname;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getKuerzel() {
        return kuerzel;
    }

    public void setKuerzel(String kuerzel) {
        this.kuerzel = kuerzel;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLeistungserbringer() {
        return leistungserbringer;
    }

    public void setLeistungserbringer(boolean leistungserbringer) {
        this.leistungserbringer = leistungserbringer;
    }

    /**
     * The getter name isIsAdmin yields the bean property isAdmin, which matches the field;
     * renaming the getter renames the mapped property.
     */
    public boolean isIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getPasswort() {
        return passwort;
    }

    public void setPasswort(String passwort) {
        this.passwort = passwort;
    }

    /**
     * Many-to-many through a join table; merging the user cascades to its groups, but persist and
     * remove do not, so a group that is not yet stored has to be saved first or reached through a
     * merge.
     */
    @ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<NutzerGruppe> getGruppen() {
        return gruppen;
    }

    /**
     * Stores the given set itself, not a copy, so later changes by the caller show up here;
     * passing null makes addGruppen and removeGruppen throw a NullPointerException.
     */
    public void setGruppen(Set<NutzerGruppe> list) {
        this.gruppen = list;
    }

    /**
     * NutzerGruppe does not override equals, so the set compares by identity: two loaded instances
     * of one row count as two elements, and removeGruppen only removes the very instance that was
     * added.
     */
    public void addGruppen(NutzerGruppe entity) {
        getGruppen().add(entity);
    }

    public void removeGruppen(NutzerGruppe entity) {
        getGruppen().remove(entity);
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public boolean isAnwendungAnamnestischeDDIs() {
        return anwendungAnamnestischeDDIs;
    }

    public void setAnwendungAnamnestischeDDIs(boolean anwendungAnamnestischeDDIs) {
        this.anwendungAnamnestischeDDIs = anwendungAnamnestischeDDIs;
    }

    public boolean isAnwendungKodierregelwerk() {
        return anwendungKodierregelwerk;
    }

    public void setAnwendungKodierregelwerk(boolean anwendungKodierregelwerk) {
        this.anwendungKodierregelwerk = anwendungKodierregelwerk;
    }

    /**
     * allocationSize 1 makes each new row fetch one value from Nutzer_seq instead of reserving a
     * block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = javax.persistence.GenerationType.SEQUENCE, generator = "Nutzer_seq_gen")
    @SequenceGenerator(name = "Nutzer_seq_gen", sequenceName = "Nutzer_seq", allocationSize = 1)
    @Override
    public Long getIdent() {
        return ident;
    }

    @Override
    public void setIdent(Long ident) {
        this.ident = ident;
    }

    /**
     * Same mapping as gruppen: a lazy join table that only cascades merge, with add/remove helpers
     * going through the getter.
     */
    @ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<FachgruppeBAR> getFachgruppeBAR() {
        return fachgruppeBAR;
    }

    public void setFachgruppeBAR(Set<FachgruppeBAR> list) {
        this.fachgruppeBAR = list;
    }

    public void addFachgruppeBAR(FachgruppeBAR entity) {
        getFachgruppeBAR().add(entity);
    }

    public void removeFachgruppeBAR(FachgruppeBAR entity) {
        getFachgruppeBAR().remove(entity);
    }

    public boolean isIsVertragsarzt() {
        return isVertragsarzt;
    }

    public void setIsVertragsarzt(boolean isVertragsarzt) {
        this.isVertragsarzt = isVertragsarzt;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getLanr() {
        return lanr;
    }

    public void setLanr(String lanr) {
        this.lanr = lanr;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getErlauterungPseudoArztNummer() {
        return erlauterungPseudoArztNummer;
    }

    public void setErlauterungPseudoArztNummer(String erlauterungPseudoArztNummer) {
        this.erlauterungPseudoArztNummer = erlauterungPseudoArztNummer;
    }

    /**
     * Lazy loading may hand back a proxy instead of a plain Nutzer; reading its fields needs an
     * open persistence context.
     */
    @ManyToOne(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Nutzer getAbrechnungAuf() {
        return abrechnungAuf;
    }

    public void setAbrechnungAuf(Nutzer abrechnungAuf) {
        this.abrechnungAuf = abrechnungAuf;
    }

    /**
     * Lazy many-to-many to Betriebsstaette; the set is stored without copying, as in setGruppen.
     */
    @ManyToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<Betriebsstaette> getBetriebsstaetten() {
        return betriebsstaetten;
    }

    public void setBetriebsstaetten(Set<Betriebsstaette> list) {
        this.betriebsstaetten = list;
    }

    public void addBetriebsstaetten(Betriebsstaette entity) {
        getBetriebsstaetten().add(entity);
    }

    public void removeBetriebsstaetten(Betriebsstaette entity) {
        getBetriebsstaetten().remove(entity);
    }

    /**
     * One-to-many without mappedBy, so under the JPA default it is mapped through a join table
     * rather than a foreign key column in Arztstempel.
     */
    @OneToMany(cascade = {CascadeType.MERGE}, fetch = FetchType.LAZY)
    public Set<Arztstempel> getArztstempel() {
        return arztstempel;
    }

    public void setArztstempel(Set<Arztstempel> list) {
        this.arztstempel = list;
    }

    public void addArztstempel(Arztstempel entity) {
        getArztstempel().add(entity);
    }

    public void removeArztstempel(Arztstempel entity) {
        getArztstempel().remove(entity);
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getPraefixEBMKatalog() {
        return praefixEBMKatalog;
    }

    public void setPraefixEBMKatalog(String praefixEBMKatalog) {
        this.praefixEBMKatalog = praefixEBMKatalog;
    }

    public boolean isHinweisOrdiGebuehr() {
        return hinweisOrdiGebuehr;
    }

    public void setHinweisOrdiGebuehr(boolean hinweisOrdiGebuehr) {
        this.hinweisOrdiGebuehr = hinweisOrdiGebuehr;
    }

    @Override
    public String toString() {
        // Lists only the scalar properties; passwort, abrechnungAuf and the four collections are
        // left out, so calling it never triggers a lazy load.
        return "Nutzer nachname=" + nachname + " vorname=" + vorname + " kuerzel=" + kuerzel + " visible=" + visible + " leistungserbringer=" + leistungserbringer + " isAdmin=" + isAdmin + " titel=" + titel + " anwendungAnamnestischeDDIs=" + anwendungAnamnestischeDDIs + " anwendungKodierregelwerk=" + anwendungKodierregelwerk + " ident=" + ident + " isVertragsarzt=" + isVertragsarzt + " lanr=" + lanr + " erlauterungPseudoArztNummer=" + erlauterungPseudoArztNummer + " praefixEBMKatalog=" + praefixEBMKatalog + " hinweisOrdiGebuehr=" + hinweisOrdiGebuehr + " haevgID=" + haevgID + " isHaevgarzt=" + isHaevgarzt;
    }

    @javax.persistence.Column(columnDefinition = "TEXT")
    public String getHaevgID() {
        return haevgID;
    }

    public void setHaevgID(String haevgID) {
        this.haevgID = haevgID;
    }

    public boolean isIsHaevgarzt() {
        return isHaevgarzt;
    }

    public void setIsHaevgarzt(boolean isHaevgarzt) {
        this.isHaevgarzt = isHaevgarzt;
    }

}
