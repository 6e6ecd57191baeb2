/*
 * JPA entity extending Leistung that records one item: a link to a GOAEKatalogEintrag, a float
 * factor, cent amounts, several TEXT columns, flags, and three references to other GOAELeistung
 * objects (a set of cost items, one grundleistung and one ersetzung). Like the catalogue entity,
 * it maps through annotated getters. Every setter stores its argument unchanged, so this class
 * never combines catalogue values with steigerungsfaktor into a price.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

@Entity
public class GOAELeistung extends Leistung implements Serializable, com.dalmeto.medeye.dataaccess.Entity
{

    /**
     * Many-to-one with a foreign-key column in this table by default. It is loaded lazily, and
     * only merge cascades, so persisting this object does not persist a new catalogue entry.
     */
    @ManyToOne(cascade =
    { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public GOAEKatalogEintrag getGoaeKatalogEintrag()
    {
        return goaeKatalogEintrag;
    }

    public void setGoaeKatalogEintrag(GOAEKatalogEintrag goaeKatalogEintrag)
    {
        this.goaeKatalogEintrag = goaeKatalogEintrag;
    }

    private GOAEKatalogEintrag goaeKatalogEintrag;

    /**
     * setSteigerungsfaktor does not consult steigerungFix; the setter accepts any value.
     */
    public float getSteigerungsfaktor()
    {
        return steigerungsfaktor;
    }

    public void setSteigerungsfaktor(float steigerungsfaktor)
    {
        this.steigerungsfaktor = steigerungsfaktor;
    }

    private float steigerungsfaktor;

    /**
     * An int number of cents: 2500 is 25.00 euro. Nothing here computes it from the catalogue
     * entry or the factor.
     */
    public int getKostenInCent()
    {
        return kostenInCent;
    }

    public void setKostenInCent(int kostenInCent)
    {
        this.kostenInCent = kostenInCent;
    }

    private int kostenInCent;

    /**
     * Free-text TEXT columns; each number suffix is part of the property name and therefore of the
     * column name.
     */
    @Column(columnDefinition = "TEXT")
    public String getArtDerUntersuchung5002()
    {
        return artDerUntersuchung5002;
    }

    public void setArtDerUntersuchung5002(String artDerUntersuchung5002)
    {
        this.artDerUntersuchung5002 = artDerUntersuchung5002;
    }

    private String artDerUntersuchung5002;

    @Column(columnDefinition = "TEXT")
    public String getBegruendung5009()
    {
        return begruendung5009;
    }

    public void setBegruendung5009(String begruendung5009)
    {
        this.begruendung5009 = begruendung5009;
    }

    private String begruendung5009;

    @Column(columnDefinition = "TEXT")
    public String getOrgan5015()
    {
        return organ5015;
    }

    public void setOrgan5015(String organ5015)
    {
        this.organ5015 = organ5015;
    }

    private String organ5015;

    @Column(columnDefinition = "TEXT")
    public String getMedikament5050()
    {
        return medikament5050;
    }

    public void setMedikament5050(String medikament5050)
    {
        this.medikament5050 = medikament5050;
    }

    private String medikament5050;

    @Column(columnDefinition = "TEXT")
    public String getSkelettAbschnitt5055()
    {
        return skelettAbschnitt5055;
    }

    public void setSkelettAbschnitt5055(String skelettAbschnitt5055)
    {
        this.skelettAbschnitt5055 = skelettAbschnitt5055;
    }

    private String skelettAbschnitt5055;

    @Column(columnDefinition = "TEXT")
    public String getSachkostenName()
    {
        return sachkostenName;
    }

    public void setSachkostenName(String sachkostenName)
    {
        this.sachkostenName = sachkostenName;
    }

    private String sachkostenName;

    /**
     * * Kennzeichen, ob diese Leistung Sachkosten darstellt
     */
    public boolean isIsSachkosten()
    {
        return isSachkosten;
    }

    public void setIsSachkosten(boolean isSachkosten)
    {
        this.isSachkosten = isSachkosten;
    }

    /**
     * Because the getter is named isIsSachkosten, the JPA property and column are named
     * isSachkosten; renaming the getter renames the column.
     */
    private boolean isSachkosten;

    /**
     * Self-referencing one-to-many without mappedBy, stored in a join table by default. It is
     * loaded lazily and cascades only merge.
     */
    @OneToMany(cascade =
    { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public Set<GOAELeistung> getLeistungsspezifischeSachkosten()
    {
        return leistungsspezifischeSachkosten;
    }

    public void setLeistungsspezifischeSachkosten(Set<GOAELeistung> leistungsspezifischeSachkosten)
    {
        this.leistungsspezifischeSachkosten = leistungsspezifischeSachkosten;
    }

    public void addLeistungsspezifischeSachkosten(GOAELeistung leistungsspezifischeSachkosten)
    {
        getLeistungsspezifischeSachkosten().add(leistungsspezifischeSachkosten);
    }

    public void removeLeistungsspezifischeSachkosten(GOAELeistung leistungsspezifischeSachkosten)
    {
        getLeistungsspezifischeSachkosten().remove(leistungsspezifischeSachkosten);
    }

    /**
     * Starts empty so the add helper works on a new instance; after
     * setLeistungsspezifischeSachkosten(null) both helpers throw NullPointerException.
     */
    private Set<GOAELeistung> leistungsspezifischeSachkosten = new HashSet<GOAELeistung>();

    public boolean isSteigerungFix()
    {
        return steigerungFix;
    }

    public void setSteigerungFix(boolean steigerungFix)
    {
        this.steigerungFix = steigerungFix;
    }

    private boolean steigerungFix;

    /**
     * Owning one-to-one to another GOAELeistung, stored as a foreign-key column in this table;
     * lazy and merge-only like the other associations.
     */
    @OneToOne(cascade =
    { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public GOAELeistung getGrundleistung()
    {
        return grundleistung;
    }

    public void setGrundleistung(GOAELeistung grundleistung)
    {
        this.grundleistung = grundleistung;
    }

    private GOAELeistung grundleistung;

    /**
     * * Ersetzungsleistung
     */
    @ManyToOne(cascade =
    { CascadeType.MERGE }, fetch = FetchType.LAZY)
    public GOAELeistung getErsetzung()
    {
        return ersetzung;
    }

    public void setErsetzung(GOAELeistung ersetzung)
    {
        this.ersetzung = ersetzung;
    }

    /**
     * ersetzung is many-to-one, so several items may point to the same replacement, unlike
     * grundleistung, which is mapped one-to-one.
     */
    private GOAELeistung ersetzung;

    /**
     * * Automatische Kostenreduktion
     */
    public boolean isKostenAutoReduktion()
    {
        return kostenAutoReduktion;
    }

    public void setKostenAutoReduktion(boolean kostenAutoReduktion)
    {
        this.kostenAutoReduktion = kostenAutoReduktion;
    }

    /**
     * Flag only; no method here reduces kostenInCent when it is set.
     */
    private boolean kostenAutoReduktion;

    /**
     * Prints only this class's scalar fields. It calls no super.toString() and omits
     * goaeKatalogEintrag, leistungsspezifischeSachkosten, grundleistung and ersetzung, so it never
     * loads lazy references.
     */
    @Override
    public String toString()
    {
        return "GOAELeistung" + " steigerungsfaktor=" + steigerungsfaktor + " kostenInCent=" + kostenInCent
                + " artDerUntersuchung5002=" + artDerUntersuchung5002 + " begruendung5009=" + begruendung5009
                + " organ5015=" + organ5015 + " medikament5050=" + medikament5050 + " skelettAbschnitt5055="
                + skelettAbschnitt5055 + " sachkostenName=" + sachkostenName + " isSachkosten=" + isSachkosten
                + " steigerungFix=" + steigerungFix + " kostenAutoReduktion=" + kostenAutoReduktion
                + " allgemeinkostenInCent=" + allgemeinkostenInCent + " besondereKostenInCent="
                + besondereKostenInCent + " sachkostenInCent=" + sachkostenInCent + " vollkostenInCent="
                + vollkostenInCent;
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
     * The same four cost amounts as on GOAEKatalogEintrag, kept per item. This class stores them
     * independently and never copies them from goaeKatalogEintrag.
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
     * A fixed serialVersionUID keeps serialized instances compatible across compatible field
     * changes.
     */
    private static final long serialVersionUID = 1268986836L;
}
