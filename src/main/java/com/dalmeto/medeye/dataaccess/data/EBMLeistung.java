/*
 * Maps an EBMLeistung record onto the database as a JPA entity that extends Leistung. It holds
 * scalar values as plain properties and links to an EBMKatalogEintrag, a KVSchein, an
 * ArztPatientenKontakt and several sets of detail records. The mapping annotations sit on the
 * getters. Each collection has add and remove helpers that go through its getter, so they act on
 * whichever set is currently installed. Every association declared here is lazy and cascades only
 * merge, so new related objects must be persisted on their own. The link to EBMLeistungsFehler is
 * the inverse side of a two-sided mapping, and its helpers keep both sides in step.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.Index;

/**
 * No id is declared here, so it comes from Leistung. com.dalmeto.medeye.dataaccess.Entity is
 * written out in full because the simple name Entity is already taken by the imported JPA
 * annotation.
 */
@Entity
public class EBMLeistung extends Leistung implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

    private EBMKatalogEintrag ebmKatalogEintrag;
    private KVSchein invKVSchein;
    private String freitextBegruendung5009;
    private String artDerUntersuchung5002;
    /**
     * Primitive int fields start at 0 and cannot hold null, so an unset value and an entered 0
     * look the same to callers.
     */
    private int doppelKilometer5008;
    private int prozentDerLeistung5013;
    /**
     * Collections start as empty HashSets so the add helpers work on a new, unsaved entity without
     * a null check. Membership and duplicates follow the element's equals and hashCode.
     */
    private Set<ZusatzangabeSachkosten> sachkosten = new HashSet<>();
    private String ortHausbesuch5017;
    private String zoneHausbesuch5018;
    private String erbringungsort5019;
    private boolean wiederholungsuntersuchung5020;
    private int jahrLetzteKrebsfrueherkennung5021;
    private String gebuehrenordungsnummernzusatz5023;
    private boolean poststationaereLeistung5024;
    /**
     * The setters store the given Date object itself, so a caller who later changes that object
     * also changes this entity's value.
     */
    private Date aufnahmedatum5025;
    private Date entlassungsdatum5026;
    private Date opDatum5034;
    private int gesamtSchnittNahtZeit5037;
    private String komplikation5038;
    private Set<ZusatzangabeOPS> zusatzangabenOPS = new HashSet<>();
    private String organe5015;
    private String aerzte5016;
    private Set<EBMLeistungsFehler> ebmLeistungsFehler = new HashSet<>();
    private Set<EBMKatalogEintrag> zusatzangabeGNR5036 = new HashSet<>();
    private ArztPatientenKontakt arztPatientenKontakt;
    private int kontrastOderArzneimittelMenge5042;
    private int kontrastOderArzneimittelEinheit5043;
    private String patientenNrFEKBogen5040;
    private Date umUhrzeit5006;

    /**
     * The explicit serialVersionUID keeps Java serialization from using a computed id. Field edits
     * keep the same id unless it is changed here.
     */
    private static final long serialVersionUID = 861405986L;

    @ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    @Index(name = "index_ebmKatalogEintrag")
    public EBMKatalogEintrag getEbmKatalogEintrag() {
        return ebmKatalogEintrag;
    }

    public void setEbmKatalogEintrag(EBMKatalogEintrag ebmKatalogEintrag) {
        this.ebmKatalogEintrag = ebmKatalogEintrag;
    }

    /**
     * Same pattern as the EBMKatalogEintrag link: an owning many-to-one with its own named index,
     * so the KVSchein foreign key lives in this entity's table.
     */
    @ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    @Index(name = "index_invKVSchein")
    public KVSchein getInvKVSchein() {
        return invKVSchein;
    }

    public void setInvKVSchein(KVSchein invKVSchein) {
        this.invKVSchein = invKVSchein;
    }

    /**
     * columnDefinition TEXT sets the column type used when the schema is generated, so the value
     * is not bound to a default varchar length.
     */
    @Column(columnDefinition = "TEXT")
    public String getFreitextBegruendung5009() {
        return freitextBegruendung5009;
    }

    public void setFreitextBegruendung5009(String freitextBegruendung5009) {
        this.freitextBegruendung5009 = freitextBegruendung5009;
    }

    @Column(columnDefinition = "TEXT")
    public String getArtDerUntersuchung5002() {
        return artDerUntersuchung5002;
    }

    public void setArtDerUntersuchung5002(String artDerUntersuchung5002) {
        this.artDerUntersuchung5002 = artDerUntersuchung5002;
    }

    public int getDoppelKilometer5008() {
        return doppelKilometer5008;
    }

    public void setDoppelKilometer5008(int doppelKilometer5008) {
        this.doppelKilometer5008 = doppelKilometer5008;
    }

    public int getProzentDerLeistung5013() {
        return prozentDerLeistung5013;
    }

    public void setProzentDerLeistung5013(int prozentDerLeistung5013) {
        this.prozentDerLeistung5013 = prozentDerLeistung5013;
    }

    /**
     * With no mappedBy, this is a unidirectional one-to-many that JPA maps through a join table by
     * default. Merge cascades to the elements, but persist and remove do not.
     */
    @OneToMany(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<ZusatzangabeSachkosten> getSachkosten() {
        return sachkosten;
    }

    public void setSachkosten(Set<ZusatzangabeSachkosten> sachkosten) {
        this.sachkosten = sachkosten;
    }

    /**
     * Goes through getSachkosten, so it also works after setSachkosten has replaced the set.
     * Adding an element that is already present leaves the set unchanged.
     */
    public void addSachkosten(ZusatzangabeSachkosten sachkosten) {
        getSachkosten().add(sachkosten);
    }

    public void removeSachkosten(ZusatzangabeSachkosten sachkosten) {
        getSachkosten().remove(sachkosten);
    }

    @Column(columnDefinition = "TEXT")
    public String getOrtHausbesuch5017() {
        return ortHausbesuch5017;
    }

    public void setOrtHausbesuch5017(String ortHausbesuch5017) {
        this.ortHausbesuch5017 = ortHausbesuch5017;
    }

    @Column(columnDefinition = "TEXT")
    public String getZoneHausbesuch5018() {
        return zoneHausbesuch5018;
    }

    public void setZoneHausbesuch5018(String zoneHausbesuch5018) {
        this.zoneHausbesuch5018 = zoneHausbesuch5018;
    }

    @Column(columnDefinition = "TEXT")
    public String getErbringungsort5019() {
        return erbringungsort5019;
    }

    public void setErbringungsort5019(String erbringungsort5019) {
        this.erbringungsort5019 = erbringungsort5019;
    }

    /**
     * Primitive boolean, so an entity that never had it set stores false.
     */
    public boolean isWiederholungsuntersuchung5020() {
        return wiederholungsuntersuchung5020;
    }

    public void setWiederholungsuntersuchung5020(boolean wiederholungsuntersuchung5020) {
        this.wiederholungsuntersuchung5020 = wiederholungsuntersuchung5020;
    }

    /**
     * The year is kept as a plain int, and an unset value reads as 0.
     */
    public int getJahrLetzteKrebsfrueherkennung5021() {
        return jahrLetzteKrebsfrueherkennung5021;
    }

    public void setJahrLetzteKrebsfrueherkennung5021(int jahrLetzteKrebsfrueherkennung5021) {
        this.jahrLetzteKrebsfrueherkennung5021 = jahrLetzteKrebsfrueherkennung5021;
    }

    @Column(columnDefinition = "TEXT")
    public String getGebuehrenordungsnummernzusatz5023() {
        return gebuehrenordungsnummernzusatz5023;
    }

    public void setGebuehrenordungsnummernzusatz5023(String gebuehrenordungsnummernzusatz5023) {
        this.gebuehrenordungsnummernzusatz5023 = gebuehrenordungsnummernzusatz5023;
    }

    public boolean isPoststationaereLeistung5024() {
        return poststationaereLeistung5024;
    }

    public void setPoststationaereLeistung5024(boolean poststationaereLeistung5024) {
        this.poststationaereLeistung5024 = poststationaereLeistung5024;
    }

    public Date getAufnahmedatum5025() {
        return aufnahmedatum5025;
    }

    public void setAufnahmedatum5025(Date aufnahmedatum5025) {
        this.aufnahmedatum5025 = aufnahmedatum5025;
    }

    public Date getEntlassungsdatum5026() {
        return entlassungsdatum5026;
    }

    public void setEntlassungsdatum5026(Date entlassungsdatum5026) {
        this.entlassungsdatum5026 = entlassungsdatum5026;
    }

    public Date getOpDatum5034() {
        return opDatum5034;
    }

    public void setOpDatum5034(Date opDatum5034) {
        this.opDatum5034 = opDatum5034;
    }

    public int getGesamtSchnittNahtZeit5037() {
        return gesamtSchnittNahtZeit5037;
    }

    public void setGesamtSchnittNahtZeit5037(int gesamtSchnittNahtZeit5037) {
        this.gesamtSchnittNahtZeit5037 = gesamtSchnittNahtZeit5037;
    }

    @Column(columnDefinition = "TEXT")
    public String getKomplikation5038() {
        return komplikation5038;
    }

    public void setKomplikation5038(String komplikation5038) {
        this.komplikation5038 = komplikation5038;
    }

    /**
     * Unidirectional one-to-many like the Sachkosten set, mapped through a join table. Merge
     * cascades to the ZusatzangabeOPS elements; persist and remove do not.
     */
    @OneToMany(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<ZusatzangabeOPS> getZusatzangabenOPS() {
        return zusatzangabenOPS;
    }

    public void setZusatzangabenOPS(Set<ZusatzangabeOPS> zusatzangabenOPS) {
        this.zusatzangabenOPS = zusatzangabenOPS;
    }

    public void addZusatzangabenOPS(ZusatzangabeOPS zusatzangabenOPS) {
        getZusatzangabenOPS().add(zusatzangabenOPS);
    }

    public void removeZusatzangabenOPS(ZusatzangabeOPS zusatzangabenOPS) {
        getZusatzangabenOPS().remove(zusatzangabenOPS);
    }

    @Column(columnDefinition = "TEXT")
    public String getOrgane5015() {
        return organe5015;
    }

    public void setOrgane5015(String organe5015) {
        this.organe5015 = organe5015;
    }

    @Column(columnDefinition = "TEXT")
    public String getAerzte5016() {
        return aerzte5016;
    }

    public void setAerzte5016(String aerzte5016) {
        this.aerzte5016 = aerzte5016;
    }

    /**
     * Inverse side: mappedBy names invEBMLeistung on EBMLeistungsFehler, so changes made only to
     * this set are not written. The link column belongs to the error row.
     */
    @OneToMany(mappedBy = "invEBMLeistung", cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<EBMLeistungsFehler> getEbmLeistungsFehler() {
        return ebmLeistungsFehler;
    }

    public void setEbmLeistungsFehler(Set<EBMLeistungsFehler> ebmLeistungsFehler) {
        this.ebmLeistungsFehler = ebmLeistungsFehler;
    }

    /**
     * The back reference is set as well, because only the owning side is persisted. Without the
     * setInvEBMLeistung call the error would stay unlinked in the database.
     */
    public void addEbmLeistungsFehler(EBMLeistungsFehler ebmLeistungsFehler) {
        getEbmLeistungsFehler().add(ebmLeistungsFehler);
        ebmLeistungsFehler.setInvEBMLeistung(this);
    }

    /**
     * Clears the owning side after dropping the element, which is what unlinks it in the database.
     * Without orphanRemoval, the EBMLeistungsFehler row itself is kept with an empty link.
     */
    public void removeEbmLeistungsFehler(EBMLeistungsFehler ebmLeistungsFehler) {
        getEbmLeistungsFehler().remove(ebmLeistungsFehler);
        ebmLeistungsFehler.setInvEBMLeistung(null);
    }

    /**
     * Many-to-many without mappedBy, so this entity owns the join table to EBMKatalogEintrag. This
     * set is separate from the single ebmKatalogEintrag link.
     */
    @ManyToMany(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<EBMKatalogEintrag> getZusatzangabeGNR5036() {
        return zusatzangabeGNR5036;
    }

    public void setZusatzangabeGNR5036(Set<EBMKatalogEintrag> zusatzangabeGNR5036) {
        this.zusatzangabeGNR5036 = zusatzangabeGNR5036;
    }

    public void addZusatzangabeGNR5036(EBMKatalogEintrag zusatzangabeGNR5036) {
        getZusatzangabeGNR5036().add(zusatzangabeGNR5036);
    }

    public void removeZusatzangabeGNR5036(EBMKatalogEintrag zusatzangabeGNR5036) {
        getZusatzangabeGNR5036().remove(zusatzangabeGNR5036);
    }

    /**
     * Owning many-to-one to ArztPatientenKontakt, with no named index, unlike the
     * EBMKatalogEintrag and KVSchein links.
     */
    @ManyToOne(cascade = { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public ArztPatientenKontakt getArztPatientenKontakt() {
        return arztPatientenKontakt;
    }

    public void setArztPatientenKontakt(ArztPatientenKontakt arzt_patientenKontakt) {
        this.arztPatientenKontakt = arzt_patientenKontakt;
    }

    public int getKontrastOderArzneimittelMenge5042() {
        return kontrastOderArzneimittelMenge5042;
    }

    public void setKontrastOderArzneimittelMenge5042(int kontrastOderArzneimittelMenge5042) {
        this.kontrastOderArzneimittelMenge5042 = kontrastOderArzneimittelMenge5042;
    }

    public int getKontrastOderArzneimittelEinheit5043() {
        return kontrastOderArzneimittelEinheit5043;
    }

    public void setKontrastOderArzneimittelEinheit5043(int kontrastOderArzneimittelEinheit5043) {
        this.kontrastOderArzneimittelEinheit5043 = kontrastOderArzneimittelEinheit5043;
    }

    @Column(columnDefinition = "TEXT")
    public String getPatientenNrFEKBogen5040() {
        return patientenNrFEKBogen5040;
    }

    public void setPatientenNrFEKBogen5040(String patientenNrFEKBogen5040) {
        this.patientenNrFEKBogen5040 = patientenNrFEKBogen5040;
    }

    public Date getUmUhrzeit5006() {
        return umUhrzeit5006;
    }

    public void setUmUhrzeit5006(Date umUhrzeit5006) {
        this.umUhrzeit5006 = umUhrzeit5006;
    }

    /**
     * Lists only scalar fields of this class, so calling it never touches a lazy association and
     * cannot trigger a load. Null values print as null, and inherited Leistung state is left out.
     */
    @Override
    public String toString() {
        return "EBMLeistung freitextBegruendung5009=" + freitextBegruendung5009 + " artDerUntersuchung5002="
                + artDerUntersuchung5002 + " doppelKilometer5008=" + doppelKilometer5008 + " prozentDerLeistung5013="
                + prozentDerLeistung5013 + " ortHausbesuch5017=" + ortHausbesuch5017 + " zoneHausbesuch5018="
                + zoneHausbesuch5018 + " erbringungsort5019=" + erbringungsort5019 + " wiederholungsuntersuchung5020="
                + wiederholungsuntersuchung5020 + " jahrLetzteKrebsfrueherkennung5021=" + jahrLetzteKrebsfrueherkennung5021
                + " gebuehrenordungsnummernzusatz5023=" + gebuehrenordungsnummernzusatz5023 + " poststationaereLeistung5024="
                + poststationaereLeistung5024 + " aufnahmedatum5025=" + aufnahmedatum5025 + " entlassungsdatum5026="
                + entlassungsdatum5026 + " opDatum5034=" + opDatum5034 + " gesamtSchnittNahtZeit5037="
                + gesamtSchnittNahtZeit5037 + " komplikation5038=" + komplikation5038 + " organe5015=" + organe5015
                + " aerzte5016=" + aerzte5016 + " kontrastOderArzneimittelMenge5042=" + kontrastOderArzneimittelMenge5042
                + " kontrastOderArzneimittelEinheit5043=" + kontrastOderArzneimittelEinheit5043 + " patientenNrFEKBogen5040="
                + patientenNrFEKBogen5040 + " umUhrzeit5006=" + umUhrzeit5006;
    }

}
