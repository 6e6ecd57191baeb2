/*
 * Entity subclass of OutlineViewElement that adds three text values and two flags. Its mapping
 * annotations sit on the getters, not on the fields.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * Statistics entry of the outline view.
 */
@Entity
public class StatistikOutlineElement extends OutlineViewElement implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1282811849L;

	private String zsIdent;
	private String sqlQuery;
	private String stdRequestFor;
	private boolean isCustom;
	private boolean visibleInGUI;

	public StatistikOutlineElement() {
	}

	/**
	 * TEXT column definition, so the value is not held to a default string column length; the same
	 * holds for sqlQuery and stdRequestFor.
	 */
	@Column(columnDefinition = "TEXT")
	public String getZsIdent() {
		return zsIdent;
	}

	public void setZsIdent(String zsIdent) {
		this.zsIdent = zsIdent;
	}

	@Column(columnDefinition = "TEXT")
	public String getSqlQuery() {
		return sqlQuery;
	}

	public void setSqlQuery(String sqlQuery) {
		this.sqlQuery = sqlQuery;
	}

	@Column(columnDefinition = "TEXT")
	public String getStdRequestFor() {
		return stdRequestFor;
	}

	public void setStdRequestFor(String stdRequestFor) {
		this.stdRequestFor = stdRequestFor;
	}

	/**
	 * JavaBeans naming reads isIsCustom as the boolean property isCustom. Renaming this method
	 * renames the property that a getter-based mapping uses.
	 */
	public boolean isIsCustom() {
		return isCustom;
	}

	public void setIsCustom(boolean isCustom) {
		this.isCustom = isCustom;
	}

	public boolean isVisibleInGUI() {
		return visibleInGUI;
	}

	public void setVisibleInGUI(boolean visibleInGUI) {
		this.visibleInGUI = visibleInGUI;
	}

	@Override
	public String toString() {
		// Prints only this class's own fields, including the full query text, and nothing
		// inherited from OutlineViewElement.
		return "StatistikOutlineElement" + " zsIdent=" + zsIdent + " sqlQuery=" + sqlQuery + " stdRequestFor=" + stdRequestFor + " isCustom=" + isCustom + " visibleInGUI=" + visibleInGUI;
	}
}
