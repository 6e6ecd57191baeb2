/*
 * Persists the description of a form kind: display texts, a numeric kind, a layout file name, font
 * and paper size, and flags for which toolbars show it and whether it is visible. Each row has a
 * sequence-generated identifier, and the JPA provider accesses state through the annotated getters
 * and their setters.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Kind of form, as FormulartypGenerator creates them.
 */
@Entity
public class Formulartyp implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String name;
	private String kuerzel;
	private String tooltip;
	/**
	 * Primitive int, so a row whose art was never set reads 0; unlike the Double and Boolean
	 * fields it cannot be null.
	 */
	private int art;
	private String xibfile;
	private String font;
	private Double fontsize;
	/**
	 * Underscore names carry into the property names papersize_width and papersize_height and so
	 * into the default column names.
	 */
	private Double papersize_width;
	private Double papersize_height;
	/**
	 * Boolean wrappers: each toolbar flag and visible can be null as well as true or false, so
	 * readers must decide how to treat null.
	 */
	private Boolean inKarteiToolbar;
	private Boolean inTageslisteToolbar;
	private Boolean visible;
	private Long ident;
	private static final long serialVersionUID = 959387340L;

	public Formulartyp() {
	}

	@Column(columnDefinition = "TEXT")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(columnDefinition = "TEXT")
	public String getKuerzel() {
		return kuerzel;
	}

	public void setKuerzel(String kuerzel) {
		this.kuerzel = kuerzel;
	}

	@Column(columnDefinition = "TEXT")
	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public int getArt() {
		return art;
	}

	public void setArt(int art) {
		this.art = art;
	}

	@Column(columnDefinition = "TEXT")
	public String getXibfile() {
		return xibfile;
	}

	public void setXibfile(String xibfile) {
		this.xibfile = xibfile;
	}

	@Column(columnDefinition = "TEXT")
	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	/**
	 * Double wrapper, so a missing size comes back as null, and unboxing it without a check throws
	 * NullPointerException.
	 */
	public Double getFontsize() {
		return fontsize;
	}

	public void setFontsize(Double fontsize) {
		this.fontsize = fontsize;
	}

	public Double getPapersize_width() {
		return papersize_width;
	}

	public void setPapersize_width(Double papersize_width) {
		this.papersize_width = papersize_width;
	}

	public Double getPapersize_height() {
		return papersize_height;
	}

	public void setPapersize_height(Double papersize_height) {
		this.papersize_height = papersize_height;
	}

	public Boolean getInKarteiToolbar() {
		return inKarteiToolbar;
	}

	public void setInKarteiToolbar(Boolean inKarteiToolbar) {
		this.inKarteiToolbar = inKarteiToolbar;
	}

	public Boolean getInTageslisteToolbar() {
		return inTageslisteToolbar;
	}

	public void setInTageslisteToolbar(Boolean inTageslisteToolbar) {
		this.inTageslisteToolbar = inTageslisteToolbar;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	/**
	 * Identifier drawn from Formulartyp_seq, one value per new row, when the row is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Formulartyp_seq_gen")
	@SequenceGenerator(name = "Formulartyp_seq_gen", sequenceName = "Formulartyp_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints every stored property; this entity has no associations to leave out.
		return "Formulartyp"
				+ " name=" + name
				+ " kuerzel=" + kuerzel
				+ " tooltip=" + tooltip
				+ " art=" + art
				+ " xibfile=" + xibfile
				+ " font=" + font
				+ " fontsize=" + fontsize
				+ " papersize_width=" + papersize_width
				+ " papersize_height=" + papersize_height
				+ " inKarteiToolbar=" + inKarteiToolbar
				+ " inTageslisteToolbar=" + inTageslisteToolbar
				+ " visible=" + visible
				+ " ident=" + ident;
	}
}
