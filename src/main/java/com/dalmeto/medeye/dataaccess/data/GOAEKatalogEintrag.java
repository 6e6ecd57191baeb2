/*
 * JPA entity for one catalogue entry: validity dates, two flags, several TEXT columns, a float
 * point value, euro amounts held as whole cents, a group of float factors, type codes, and three
 * associations (analog wrappers plus two sets of other entries of this same class). All mapping
 * annotations sit on getters, so the provider uses property access and derives column names from
 * the getter names. The add/remove helpers change the collection returned by the getter, and
 * toString prints only scalar state. No method derives one value from another; every amount and
 * factor is stored exactly as set.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;

@Entity
public class GOAEKatalogEintrag implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{

    /**
     * gueltigVon and gueltigBis are independent: nothing checks that one precedes the other, and
     * either may be null.
     */
    public Date getGueltigVon()
    {
        return gueltigVon;
    }

    public void setGueltigVon(Date gueltigVon)
    {
        this.gueltigVon = gueltigVon;
    }

    private Date gueltigVon;

    public Date getGueltigBis()
    {
        return gueltigBis;
    }

    public void setGueltigBis(Date gueltigBis)
    {
        this.gueltigBis = gueltigBis;
    }

    private Date gueltigBis;

    /**
     * Boolean properties use the is prefix, which JPA property access accepts, so the mapped
     * property names are analogLeistung and nutzerdefiniert.
     */
    public boolean isAnalogLeistung()
    {
        return analogLeistung;
    }

    public void setAnalogLeistung(boolean analogLeistung)
    {
        this.analogLeistung = analogLeistung;
    }

    /**
     * Primitive flags start as false on a new instance, so an unset flag cannot be told apart from
     * false.
     */
    private boolean analogLeistung;

    public boolean isNutzerdefiniert()
    {
        return nutzerdefiniert;
    }

    public void setNutzerdefiniert(boolean nutzerdefiniert)
    {
        this.nutzerdefiniert = nutzerdefiniert;
    }

    private boolean nutzerdefiniert;

    /**
     * The TEXT columnDefinition replaces the default bounded VARCHAR in generated DDL, so long
     * texts are not cut to a length limit; the type name is passed to the database as written.
     */
    @Column(columnDefinition = "TEXT")
    public String getKurztext()
    {
        return kurztext;
    }

    public void setKurztext(String kurztext)
    {
        this.kurztext = kurztext;
    }

    private String kurztext;

    @Column(columnDefinition = "TEXT")
    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    private String code;

    /**
     * Held as a float, so a value such as 0.1 is stored only approximately (about 0.100000001);
     * compare with a tolerance rather than ==.
     */
    public float getPunktwert()
    {
        return punktwert;
    }

    public void setPunktwert(float punktwert)
    {
        this.punktwert = punktwert;
    }

    private float punktwert;

    @Column(columnDefinition = "TEXT")
    public String getHinweis()
    {
        return hinweis;
    }

    public void setHinweis(String hinweis)
    {
        this.hinweis = hinweis;
    }

    private String hinweis;

    @Column(columnDefinition = "TEXT")
    public String getMindestDauer()
    {
        return mindestDauer;
    }

    public void setMindestDauer(String mindestDauer)
    {
        this.mindestDauer = mindestDauer;
    }

    private String mindestDauer;

    @Column(columnDefinition = "TEXT")
    public String getLangtext()
    {
        return langtext;
    }

    public void setLangtext(String langtext)
    {
        this.langtext = langtext;
    }

    private String langtext;

    /**
     * Money is kept as whole cents in an int: 1234 means 12.34 euro, and the largest value,
     * 2147483647, is about 21.47 million euro; sums beyond that wrap around silently.
     */
    public int getEuroWertInCent()
    {
        return euroWertInCent;
    }

    public void setEuroWertInCent(int euroWertInCent)
    {
        this.euroWertInCent = euroWertInCent;
    }

    private int euroWertInCent;

    /**
     * Each faktor_* property is its own float column, starting at 0.0f; no method here picks one
     * by name, so choosing the right factor is left to the caller.
     */
    public float getFaktor_normal()
    {
        return faktor_normal;
    }

    public void setFaktor_normal(float faktor_normal)
    {
        this.faktor_normal = faktor_normal;
    }

    private float faktor_normal;

    public float getFaktor_basistarif()
    {
        return faktor_basistarif;
    }

    public void setFaktor_basistarif(float faktor_basistarif)
    {
        this.faktor_basistarif = faktor_basistarif;
    }

    private float faktor_basistarif;

    public float getFaktor_standardtarif()
    {
        return faktor_standardtarif;
    }

    public void setFaktor_standardtarif(float faktor_standardtarif)
    {
        this.faktor_standardtarif = faktor_standardtarif;
    }

    private float faktor_standardtarif;

    public float getFaktor_student()
    {
        return faktor_student;
    }

    public void setFaktor_student(float faktor_student)
    {
        this.faktor_student = faktor_student;
    }

    private float faktor_student;

    public float getFaktor_bahn()
    {
        return faktor_bahn;
    }

    public void setFaktor_bahn(float faktor_bahn)
    {
        this.faktor_bahn = faktor_bahn;
    }

    private float faktor_bahn;

    public float getFaktor_bahn_unfall()
    {
        return faktor_bahn_unfall;
    }

    public void setFaktor_bahn_unfall(float faktor_bahn_unfall)
    {
        this.faktor_bahn_unfall = faktor_bahn_unfall;
    }

    private float faktor_bahn_unfall;

    public float getFaktor_post()
    {
        return faktor_post;
    }

    public void setFaktor_post(float faktor_post)
    {
        this.faktor_post = faktor_post;
    }

    private float faktor_post;

    public float getFaktor_post_unfall()
    {
        return faktor_post_unfall;
    }

    public void setFaktor_post_unfall(float faktor_post_unfall)
    {
        this.faktor_post_unfall = faktor_post_unfall;
    }

    private float faktor_post_unfall;

    public float getFaktor_polizei_amb()
    {
        return faktor_polizei_amb;
    }

    public void setFaktor_polizei_amb(float faktor_polizei_amb)
    {
        this.faktor_polizei_amb = faktor_polizei_amb;
    }

    private float faktor_polizei_amb;

    public float getFaktor_polizei_stat()
    {
        return faktor_polizei_stat;
    }

    public void setFaktor_polizei_stat(float faktor_polizei_stat)
    {
        this.faktor_polizei_stat = faktor_polizei_stat;
    }

    private float faktor_polizei_stat;

    public float getFaktor_bundeswehr_amb()
    {
        return faktor_bundeswehr_amb;
    }

    public void setFaktor_bundeswehr_amb(float faktor_bundeswehr_amb)
    {
        this.faktor_bundeswehr_amb = faktor_bundeswehr_amb;
    }

    private float faktor_bundeswehr_amb;

    public float getFaktor_bundeswehr_stat()
    {
        return faktor_bundeswehr_stat;
    }

    public void setFaktor_bundeswehr_stat(float faktor_bundeswehr_stat)
    {
        this.faktor_bundeswehr_stat = faktor_bundeswehr_stat;
    }

    private float faktor_bundeswehr_stat;

    public float getFaktor_entschaedigungsamt_berlin()
    {
        return faktor_entschaedigungsamt_berlin;
    }

    public void setFaktor_entschaedigungsamt_berlin(float faktor_entschaedigungsamt_berlin)
    {
        this.faktor_entschaedigungsamt_berlin = faktor_entschaedigungsamt_berlin;
    }

    private float faktor_entschaedigungsamt_berlin;

    public float getFaktor_knappschaft()
    {
        return faktor_knappschaft;
    }

    public void setFaktor_knappschaft(float faktor_knappschaft)
    {
        this.faktor_knappschaft = faktor_knappschaft;
    }

    private float faktor_knappschaft;

    @Column(columnDefinition = "TEXT")
    public String getLeistung_typ()
    {
        return leistung_typ;
    }

    public void setLeistung_typ(String leistung_typ)
    {
        this.leistung_typ = leistung_typ;
    }

    private String leistung_typ;

    /**
     * leistung_subtyp, typ and spezialBewertung are plain ints; this class defines no constants or
     * range checks for them.
     */
    public int getLeistung_subtyp()
    {
        return leistung_subtyp;
    }

    public void setLeistung_subtyp(int leistung_subtyp)
    {
        this.leistung_subtyp = leistung_subtyp;
    }

    private int leistung_subtyp;

    public int getTyp()
    {
        return typ;
    }

    public void setTyp(int typ)
    {
        this.typ = typ;
    }

    private int typ;

    /**
     * sortString is stored as given; nothing here derives it from code or any other field.
     */
    @Column(columnDefinition = "TEXT")
    public String getSortString()
    {
        return sortString;
    }

    public void setSortString(String sortString)
    {
        this.sortString = sortString;
    }

    private String sortString;

    /**
     * Unidirectional one-to-many without mappedBy, which JPA maps through a join table by default.
     * It is loaded lazily, so the first access needs an open persistence context, and only merge
     * is cascaded.
     */
    @OneToMany(cascade =
    { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<GOAEAnalogWrapper> getAnalog()
    {
        return analog;
    }

    public void setAnalog(Set<GOAEAnalogWrapper> analog)
    {
        this.analog = analog;
    }

    public void addAnalog(GOAEAnalogWrapper analog)
    {
        getAnalog().add(analog);
    }

    public void removeAnalog(GOAEAnalogWrapper analog)
    {
        getAnalog().remove(analog);
    }

    /**
     * Initialised to an empty HashSet so addAnalog works on a new instance; after setAnalog(null)
     * both helpers throw NullPointerException.
     */
    private Set<GOAEAnalogWrapper> analog = new HashSet<GOAEAnalogWrapper>();

    /**
     * allocationSize = 1 means one sequence call per new row and no block of ids reserved in
     * memory, so each ident is the value the sequence returned for that insert.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GOAEKatalogEintrag_seq_gen")
    @SequenceGenerator(name = "GOAEKatalogEintrag_seq_gen", sequenceName = "GOAEKatalogEintrag_seq",
            allocationSize = 1)
    public Long getIdent()
    {
        return ident;
    }

    @Override
    public void setIdent(Long ident)
    {
        this.ident = ident;
    }

    private Long ident;

    public int getSpezialBewertung()
    {
        return spezialBewertung;
    }

    public void setSpezialBewertung(int spezialBewertung)
    {
        this.spezialBewertung = spezialBewertung;
    }

    private int spezialBewertung;

    @ManyToMany(cascade =
    { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<GOAEKatalogEintrag> getGrundleistungen()
    {
        return grundleistungen;
    }

    public void setGrundleistungen(Set<GOAEKatalogEintrag> grundleistungen)
    {
        this.grundleistungen = grundleistungen;
    }

    public void addGrundleistungen(GOAEKatalogEintrag grundleistungen)
    {
        getGrundleistungen().add(grundleistungen);
    }

    public void removeGrundleistungen(GOAEKatalogEintrag grundleistungen)
    {
        getGrundleistungen().remove(grundleistungen);
    }

    /**
     * The elements are GOAEKatalogEintrag, which overrides neither equals nor hashCode, so the set
     * compares by object identity. Two loaded copies of the same row count as different members,
     * and remove only matches the very instance that was added.
     */
    private Set<GOAEKatalogEintrag> grundleistungen = new HashSet<GOAEKatalogEintrag>();

    /**
     * The A and B amounts are two more cent values beside euroWertInCent; all three are kept
     * separately and none is computed from another.
     */
    public int getEuroWertAHinCent()
    {
        return euroWertAHinCent;
    }

    public void setEuroWertAHinCent(int euroWertAHinCent)
    {
        this.euroWertAHinCent = euroWertAHinCent;
    }

    private int euroWertAHinCent;

    public int getEuroWertBHinCent()
    {
        return euroWertBHinCent;
    }

    public void setEuroWertBHinCent(int euroWertBHinCent)
    {
        this.euroWertBHinCent = euroWertBHinCent;
    }

    private int euroWertBHinCent;

    /**
     * * Ersetzungsliste dieses Katalogeintrags
     */
    @ManyToMany(cascade =
    { CascadeType.MERGE }, fetch = FetchType.LAZY)
    @JoinTable(name = "GOAEKatalogEintrag_ersetzungsliste")
    public Set<GOAEKatalogEintrag> getErsetzungsliste()
    {
        return ersetzungsliste;
    }

    public void setErsetzungsliste(Set<GOAEKatalogEintrag> ersetzungsliste)
    {
        this.ersetzungsliste = ersetzungsliste;
    }

    public void addErsetzungsliste(GOAEKatalogEintrag ersetzungsliste)
    {
        getErsetzungsliste().add(ersetzungsliste);
    }

    public void removeErsetzungsliste(GOAEKatalogEintrag ersetzungsliste)
    {
        getErsetzungsliste().remove(ersetzungsliste);
    }

    private Set<GOAEKatalogEintrag> ersetzungsliste = new HashSet<GOAEKatalogEintrag>();

    /**
     * Leaves out analog, grundleistungen and ersetzungsliste, so it triggers no lazy loading and
     * cannot recurse through the self-referencing sets; null fields print as "null".
     */
    @Override
    public String toString()
    {
        return "GOAEKatalogEintrag" + " gueltigVon=" + gueltigVon + " gueltigBis=" + gueltigBis
                + " analogLeistung=" + analogLeistung + " nutzerdefiniert=" + nutzerdefiniert + " kurztext=" + kurztext
                + " code=" + code + " punktwert=" + punktwert + " hinweis=" + hinweis + " mindestDauer=" + mindestDauer
                + " langtext=" + langtext + " euroWertInCent=" + euroWertInCent + " faktor_normal=" + faktor_normal
                + " faktor_basistarif=" + faktor_basistarif + " faktor_standardtarif=" + faktor_standardtarif
                + " faktor_student=" + faktor_student + " faktor_bahn=" + faktor_bahn + " faktor_bahn_unfall="
                + faktor_bahn_unfall + " faktor_post=" + faktor_post + " faktor_post_unfall=" + faktor_post_unfall
                + " faktor_polizei_amb=" + faktor_polizei_amb + " faktor_polizei_stat=" + faktor_polizei_stat
                + " faktor_bundeswehr_amb=" + faktor_bundeswehr_amb + " faktor_bundeswehr_stat="
                + faktor_bundeswehr_stat + " faktor_entschaedigungsamt_berlin=" + faktor_entschaedigungsamt_berlin
                + " faktor_knappschaft=" + faktor_knappschaft + " leistung_typ=" + leistung_typ + " leistung_subtyp="
                + leistung_subtyp + " typ=" + typ + " sortString=" + sortString + " ident=" + ident
                + " spezialBewertung=" + spezialBewertung + " euroWertAHinCent=" + euroWertAHinCent
                + " euroWertBHinCent=" + euroWertBHinCent + " allgemeinkostenInCent=" + allgemeinkostenInCent
                + " besondereKostenInCent=" + besondereKostenInCent + " sachkostenInCent=" + sachkostenInCent
                + " vollkostenInCent=" + vollkostenInCent;
    }

    /**
     * Kostenpauschalen und Regeleinzelkosten für GOÄ Leistungen
     */

    public int getAllgemeinkostenInCent()
    {
        return allgemeinkostenInCent;
    }

    public void setAllgemeinkostenInCent(int allgemeinkostenInCent)
    {
        this.allgemeinkostenInCent = allgemeinkostenInCent;
    }

    /**
     * The four cost amounts are separate int cent columns; vollkostenInCent is stored as set, not
     * summed from the other three.
     */
    private int allgemeinkostenInCent;

    public int getBesondereKostenInCent()
    {
        return besondereKostenInCent;
    }

    public void setBesondereKostenInCent(int besondereKostenInCent)
    {
        this.besondereKostenInCent = besondereKostenInCent;
    }

    private int besondereKostenInCent;

    public int getSachkostenInCent()
    {
        return sachkostenInCent;
    }

    public void setSachkostenInCent(int sachkostenInCent)
    {
        this.sachkostenInCent = sachkostenInCent;
    }

    private int sachkostenInCent;

    public int getVollkostenInCent()
    {
        return vollkostenInCent;
    }

    public void setVollkostenInCent(int vollkostenInCent)
    {
        this.vollkostenInCent = vollkostenInCent;
    }

    private int vollkostenInCent;

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible class changes;
     * changing it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 1917637828L;
}
