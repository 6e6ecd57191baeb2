/*
 * Extends EDokumentation with flags for the DMP indications covered, completeness flags, an int
 * per indication, and a set of DMPParameter name-value rows. No id mapping appears here, so the
 * getIdent and setIdent that Entity requires are inherited from EDokumentation. The parameters are
 * separate entities behind a lazy one-to-many link. add and remove edit the in-memory set only.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;

/**
 * DMP documentation for one or more indications.
 */
@Entity
public class DMPDokumentation extends EDokumentation implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1914074829L;

	private boolean visible;
	/**
	 * Unlike copd, diabetes, diabetes2 and khk, the asthma indication has no DokuComplete flag in
	 * this class.
	 */
	private boolean asthmaBronchiale;
	/**
	 * The ErstFolgeDoku ints default to 0 and are stored as given; this class enforces no range on
	 * them.
	 */
	private int asthmaBronchialeErstFolgeDoku;
	private boolean copd;
	private boolean copdDokuComplete;
	private int copdErstFolgeDoku;
	private boolean diabetes;
	private boolean diabetesDokuComplete;
	private int diabetesErstFolgeDoku;
	private boolean diabetes2;
	private boolean diabetes2DokuComplete;
	private int diabetes2ErstFolgeDoku;
	private boolean khk;
	private boolean khkDokuComplete;
	private int khkErstFolgeDoku;
	/**
	 * Starts as an empty HashSet, so addDmpParameter and removeDmpParameter work on a new object
	 * without a null check. After setDmpParameter(null), both throw NullPointerException.
	 */
	private Set<DMPParameter> dmpParameter = new HashSet<>();

	public DMPDokumentation() {
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isAsthmaBronchiale() {
		return asthmaBronchiale;
	}

	public void setAsthmaBronchiale(boolean asthmaBronchiale) {
		this.asthmaBronchiale = asthmaBronchiale;
	}

	public int getAsthmaBronchialeErstFolgeDoku() {
		return asthmaBronchialeErstFolgeDoku;
	}

	public void setAsthmaBronchialeErstFolgeDoku(int asthmaBronchialeErstFolgeDoku) {
		this.asthmaBronchialeErstFolgeDoku = asthmaBronchialeErstFolgeDoku;
	}

	public boolean isCopd() {
		return copd;
	}

	public void setCopd(boolean copd) {
		this.copd = copd;
	}

	public boolean isCopdDokuComplete() {
		return copdDokuComplete;
	}

	public void setCopdDokuComplete(boolean copdDokuComplete) {
		this.copdDokuComplete = copdDokuComplete;
	}

	public int getCopdErstFolgeDoku() {
		return copdErstFolgeDoku;
	}

	public void setCopdErstFolgeDoku(int copdErstFolgeDoku) {
		this.copdErstFolgeDoku = copdErstFolgeDoku;
	}

	public boolean isDiabetes() {
		return diabetes;
	}

	public void setDiabetes(boolean diabetes) {
		this.diabetes = diabetes;
	}

	public boolean isDiabetesDokuComplete() {
		return diabetesDokuComplete;
	}

	public void setDiabetesDokuComplete(boolean diabetesDokuComplete) {
		this.diabetesDokuComplete = diabetesDokuComplete;
	}

	public int getDiabetesErstFolgeDoku() {
		return diabetesErstFolgeDoku;
	}

	public void setDiabetesErstFolgeDoku(int diabetesErstFolgeDoku) {
		this.diabetesErstFolgeDoku = diabetesErstFolgeDoku;
	}

	public boolean isDiabetes2() {
		return diabetes2;
	}

	public void setDiabetes2(boolean diabetes2) {
		this.diabetes2 = diabetes2;
	}

	public boolean isDiabetes2DokuComplete() {
		return diabetes2DokuComplete;
	}

	public void setDiabetes2DokuComplete(boolean diabetes2DokuComplete) {
		this.diabetes2DokuComplete = diabetes2DokuComplete;
	}

	public int getDiabetes2ErstFolgeDoku() {
		return diabetes2ErstFolgeDoku;
	}

	public void setDiabetes2ErstFolgeDoku(int diabetes2ErstFolgeDoku) {
		this.diabetes2ErstFolgeDoku = diabetes2ErstFolgeDoku;
	}

	public boolean isKhk() {
		return khk;
	}

	public void setKhk(boolean khk) {
		this.khk = khk;
	}

	public boolean isKhkDokuComplete() {
		return khkDokuComplete;
	}

	public void setKhkDokuComplete(boolean khkDokuComplete) {
		this.khkDokuComplete = khkDokuComplete;
	}

	public int getKhkErstFolgeDoku() {
		return khkErstFolgeDoku;
	}

	public void setKhkErstFolgeDoku(int khkErstFolgeDoku) {
		this.khkErstFolgeDoku = khkErstFolgeDoku;
	}

	/**
	 * Without mappedBy, this is a unidirectional one-to-many, which JPA maps through a join table
	 * by default. Only MERGE cascades, so persisting or removing a documentation does not cascade
	 * to its parameters.
	 */
	@OneToMany(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public Set<DMPParameter> getDmpParameter() {
		return dmpParameter;
	}

	/**
	 * Replaces the whole collection. Under property access, the provider may also call this with
	 * its own set implementation when loading.
	 */
	public void setDmpParameter(Set<DMPParameter> dmpParameter) {
		this.dmpParameter = dmpParameter;
	}

	/**
	 * Goes through the getter, so it works on whatever set is current. DMPParameter overrides
	 * neither equals nor hashCode, so the set compares by identity: two separate parameters with
	 * equal bezeichner and wert are both kept.
	 */
	public void addDmpParameter(DMPParameter dmpParameter) {
		getDmpParameter().add(dmpParameter);
	}

	/**
	 * Removes only the very instance that was added. A separately built object with the same
	 * values is not found, and the call changes nothing.
	 */
	public void removeDmpParameter(DMPParameter dmpParameter) {
		getDmpParameter().remove(dmpParameter);
	}

	@Override
	public String toString() {
		// Omits dmpParameter and the inherited identity, so printing neither loads the lazy
		// collection nor shows which row this is.
		return "DMPDokumentation" + " visible=" + visible + " asthmaBronchiale=" + asthmaBronchiale + " asthmaBronchialeErstFolgeDoku=" + asthmaBronchialeErstFolgeDoku + " copd=" + copd + " copdDokuComplete=" + copdDokuComplete + " copdErstFolgeDoku=" + copdErstFolgeDoku + " diabetes=" + diabetes + " diabetesDokuComplete=" + diabetesDokuComplete + " diabetesErstFolgeDoku=" + diabetesErstFolgeDoku + " diabetes2=" + diabetes2 + " diabetes2DokuComplete=" + diabetes2DokuComplete + " diabetes2ErstFolgeDoku=" + diabetes2ErstFolgeDoku + " khk=" + khk + " khkDokuComplete=" + khkDokuComplete + " khkErstFolgeDoku=" + khkErstFolgeDoku;
	}
}
