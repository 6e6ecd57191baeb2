/*
 * Extends KarteiEintrag with paired Links/Rechts numeric values stored as nullable numbers, plus
 * free text and twelve text fields, each mapped through its getter and setter. It declares no
 * identifier of its own, so the getIdent that Entity requires is inherited from KarteiEintrag. No
 * method computes or checks anything: values pass unchanged between setters, getters, the database
 * and toString.
 */
package com.dalmeto.medeye.dataaccess.data;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class RefraktionEintrag extends KarteiEintrag implements java.io.Serializable, com.dalmeto.medeye.dataaccess.Entity { 
	
	private static final long serialVersionUID = -337674394L;
	/**
	 * Wrapper types let each value be null, stored as SQL NULL, so an unset field stays distinct
	 * from a real 0.0; unboxing a null getter result into a float throws NullPointerException.
	 */
	private Float sphaereLinks;
	private Float sphaereRechts;
	private Float zylinderLinks;
	private Float zylinderRechts;
	/**
	 * Nothing limits the range, so any float, negatives included, is accepted and stored.
	 */
	private Float achseLinks;
	private Float achseRechts;
	private String freitext;

	private Float scheitelabstandLinks;
	private Float scheitelabstandRechts;

	private Float prismaRechts;
	private Float prismaLinks;

	/**
	 * Whole numbers only, unlike the Float values around them.
	 */
	private Integer basisLinks;
	private Integer basisRechts;

	private Float pupillenDistanz;
	private Float addLinks;
	private Float addRechts;
	
	/**
	 * Twelve texts in two groups of six, sc and cc, each group covering Nah and Fern for Links,
	 * Rechts and Bin; all map to TEXT columns and stay null until set.
	 */
	private String scVisusNahLinksText;
	private String scVisusNahRechtsText;
	private String scVisusFernRechtsText;
	private String scVisusFernLinksText;
	private String scVisusFernBinText;
	private String scVisusNahBinText;
	
	private String ccVisusFernRechtsText;
	private String ccVisusFernLinksText;
	private String ccVisusNahRechtsText;
	private String ccVisusNahLinksText;
	private String ccVisusFernBinText;
	private String ccVisusNahBinText;
	
	public Float getSphaereLinks() {
		return sphaereLinks;
	}

	public void setSphaereLinks(Float sphaereLinks) {
		this.sphaereLinks = sphaereLinks;
	}

	public Float getSphaereRechts() {
		return sphaereRechts;
	}

	public void setSphaereRechts(Float sphaereRechts) {
		this.sphaereRechts = sphaereRechts;
	}

	public Float getZylinderLinks() {
		return zylinderLinks;
	}

	public void setZylinderLinks(Float zylinderLinks) {
		this.zylinderLinks = zylinderLinks;
	}

	public Float getZylinderRechts() {
		return zylinderRechts;
	}

	public void setZylinderRechts(Float zylinderRechts) {
		this.zylinderRechts = zylinderRechts;
	}

	public Float getAchseLinks() {
		return achseLinks;
	}

	public void setAchseLinks(Float achseLinks) {
		this.achseLinks = achseLinks;
	}

	public Float getAchseRechts() {
		return achseRechts;
	}

	public void setAchseRechts(Float achseRechts) {
		this.achseRechts = achseRechts;
	}
	
	/**
	 * Prints only fields declared in this class, nothing inherited from KarteiEintrag; null
	 * wrappers render as the word null, so an unset achseLinks gives achseLinks=null.
	 */
	@Override
	public String toString() {
		return "RefraktionEintrag " + 
				"sphaereLinks=" + this.sphaereLinks +
				" sphaereRechts=" + this.sphaereRechts + 
				" zylinderLinks=" + this.zylinderLinks +
				" zylinderRechts=" + this.zylinderRechts +
				" achseLinks=" + this.achseLinks +
				" achseRechts=" + this.achseRechts +
				" freitext=" + this.freitext +
				" scheitelabstandLinks=" + scheitelabstandLinks +
				" scheitelabstandRechts=" + this.scheitelabstandRechts +
				" prismaRechts=" + this.prismaRechts +
				" prismaLinks=" + this.prismaLinks +
				" basisLinks=" + this.basisLinks +
				" basisRechts=" + this.basisRechts +
				" pupillenDistanz=" + this.pupillenDistanz +
				" addLinks=" + this.addLinks +
				" addRechts=" + this.addRechts + 
				" scVisusNahLinksText=" + this.scVisusNahLinksText +
				" scVisusNahRechtsText=" + this.scVisusNahRechtsText + 
				" scVisusFernRechtsText=" + this.scVisusFernRechtsText +
				" scVisusFernLinksText=" + this.scVisusFernLinksText + 
				" scVisusFernBinText=" + this.scVisusFernBinText + 
				" scVisusNahBinText=" + this.scVisusNahBinText + 
				" ccVisusFernRechtsText=" + this.ccVisusFernRechtsText +
				" ccVisusFernLinksText=" + this.ccVisusFernLinksText +
				" ccVisusNahRechtsText=" + this.ccVisusNahRechtsText +
				" ccVisusNahLinksText=" + this.ccVisusNahLinksText +
				" ccVisusFernBinText=" + this.ccVisusFernBinText +
				" ccVisusNahBinText=" + this.ccVisusNahBinText;
		
	}
	
	@Column(columnDefinition="TEXT")
	public String getFreitext() {
		return freitext;
	}
	
	public void setFreitext(String freitext) {
		this.freitext = freitext;
	}

	public Float getScheitelabstandLinks() {
		return scheitelabstandLinks;
	}

	public void setScheitelabstandLinks(Float scheitelabstandLinks) {
		this.scheitelabstandLinks = scheitelabstandLinks;
	}

	public Float getScheitelabstandRechts() {
		return scheitelabstandRechts;
	}

	public void setScheitelabstandRechts(Float scheitelabstandRechts) {
		this.scheitelabstandRechts = scheitelabstandRechts;
	}

	/**
	 * This pair is declared Rechts before Links, unlike the others; the order shows only in
	 * toString output and does not change the mapping.
	 */
	public Float getPrismaRechts() {
		return prismaRechts;
	}

	public void setPrismaRechts(Float prismaRechts) {
		this.prismaRechts = prismaRechts;
	}

	public Float getPrismaLinks() {
		return prismaLinks;
	}

	public void setPrismaLinks(Float prismaLinks) {
		this.prismaLinks = prismaLinks;
	}

	public Integer getBasisLinks() {
		return basisLinks;
	}

	public void setBasisLinks(Integer basisLinks) {
		this.basisLinks = basisLinks;
	}

	public Integer getBasisRechts() {
		return basisRechts;
	}

	public void setBasisRechts(Integer basisRechts) {
		this.basisRechts = basisRechts;
	}
	
	/**
	 * A single value, not split into Links and Rechts like the fields around it.
	 */
	public Float getPupillenDistanz() {
		return pupillenDistanz;
	}
	
	public void setPupillenDistanz(Float pupillenDistanz) {
		this.pupillenDistanz = pupillenDistanz;
	}

	/**
	 * Nullable like the other Float values; setting null clears the stored value on the next
	 * flush.
	 */
	public Float getAddLinks() {
		return addLinks;
	}

	public void setAddLinks(Float addLinks) {
		this.addLinks = addLinks;
	}

	public Float getAddRechts() {
		return addRechts;
	}

	public void setAddRechts(Float addRechts) {
		this.addRechts = addRechts;
	}

	@Column(columnDefinition = "TEXT")
	public String getScVisusNahLinksText() {
		return scVisusNahLinksText;
	}

	public void setScVisusNahLinksText(String scVisusNahLinksText) {
		this.scVisusNahLinksText = scVisusNahLinksText;
	}

	@Column(columnDefinition = "TEXT")
	public String getScVisusNahRechtsText() {
		return scVisusNahRechtsText;
	}

	public void setScVisusNahRechtsText(String scVisusNahRechtsText) {
		this.scVisusNahRechtsText = scVisusNahRechtsText;
	}

	@Column(columnDefinition = "TEXT")
	public String getScVisusFernRechtsText() {
		return scVisusFernRechtsText;
	}

	public void setScVisusFernRechtsText(String scVisusFernRechtsText) {
		this.scVisusFernRechtsText = scVisusFernRechtsText;
	}

	@Column(columnDefinition = "TEXT")
	public String getScVisusFernLinksText() {
		return scVisusFernLinksText;
	}

	public void setScVisusFernLinksText(String scVisusFernLinksText) {
		this.scVisusFernLinksText = scVisusFernLinksText;
	}

	@Column(columnDefinition = "TEXT")
	public String getScVisusFernBinText() {
		return scVisusFernBinText;
	}

	public void setScVisusFernBinText(String scVisusFernBinText) {
		this.scVisusFernBinText = scVisusFernBinText;
	}

	@Column(columnDefinition = "TEXT")
	public String getScVisusNahBinText() {
		return scVisusNahBinText;
	}

	public void setScVisusNahBinText(String scVisusNahBinText) {
		this.scVisusNahBinText = scVisusNahBinText;
	}

	/**
	 * The cc group mirrors the sc group field for field, so a new distance or side added to one
	 * group also needs its twin in the other and a line in toString.
	 */
	@Column(columnDefinition = "TEXT")
	public String getCcVisusFernRechtsText() {
		return ccVisusFernRechtsText;
	}

	public void setCcVisusFernRechtsText(String ccVisusFernRechtsText) {
		this.ccVisusFernRechtsText = ccVisusFernRechtsText;
	}

	@Column(columnDefinition = "TEXT")
	public String getCcVisusFernLinksText() {
		return ccVisusFernLinksText;
	}

	public void setCcVisusFernLinksText(String ccVisusFernLinksText) {
		this.ccVisusFernLinksText = ccVisusFernLinksText;
	}

	@Column(columnDefinition = "TEXT")
	public String getCcVisusNahRechtsText() {
		return ccVisusNahRechtsText;
	}

	public void setCcVisusNahRechtsText(String ccVisusNahRechtsText) {
		this.ccVisusNahRechtsText = ccVisusNahRechtsText;
	}

	@Column(columnDefinition = "TEXT")
	public String getCcVisusNahLinksText() {
		return ccVisusNahLinksText;
	}

	public void setCcVisusNahLinksText(String ccVisusNahLinksText) {
		this.ccVisusNahLinksText = ccVisusNahLinksText;
	}

	@Column(columnDefinition = "TEXT")
	public String getCcVisusFernBinText() {
		return ccVisusFernBinText;
	}

	public void setCcVisusFernBinText(String ccVisusFernBinText) {
		this.ccVisusFernBinText = ccVisusFernBinText;
	}

	@Column(columnDefinition = "TEXT")
	public String getCcVisusNahBinText() {
		return ccVisusNahBinText;
	}

	public void setCcVisusNahBinText(String ccVisusNahBinText) {
		this.ccVisusNahBinText = ccVisusNahBinText;
	}
}
