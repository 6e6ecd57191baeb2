/*
 * Persists an institution code with its stored and real code strings, billing and temporary flags,
 * and a validity period, as a standalone entity without associations. The annotations on the
 * getters give property access.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Institution code (IK) of a cost carrier; code holds the seven digits without the class prefix.
 */
@Entity
public class Institutionskennzeichen implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1586907069L;

	private String code;
	private String realCode;
	/**
	 * Primitive flags default to false on a new instance and cannot hold null, unlike the Boolean
	 * fields in ICDKatalogEintrag.
	 */
	private boolean abrechnungsIK;
	/**
	 * Both dates are plain mutable Date references, and the getters hand back the stored object,
	 * so editing a returned date changes this entity.
	 */
	private Date gueltigVon;
	private Date gueltigBis;
	private boolean temporaer;
	private Long ident;

	public Institutionskennzeichen() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getRealCode() {
		return realCode;
	}

	public void setRealCode(String realCode) {
		this.realCode = realCode;
	}

	/**
	 * Uses get rather than is for a primitive boolean. Bean introspection accepts both, and the
	 * JPA property name stays abrechnungsIK.
	 */
	public boolean getAbrechnungsIK() {
		return abrechnungsIK;
	}

	public void setAbrechnungsIK(boolean abrechnungsIK) {
		this.abrechnungsIK = abrechnungsIK;
	}

	public Date getGueltigVon() {
		return gueltigVon;
	}

	public void setGueltigVon(Date gueltigVon) {
		this.gueltigVon = gueltigVon;
	}

	public Date getGueltigBis() {
		return gueltigBis;
	}

	public void setGueltigBis(Date gueltigBis) {
		this.gueltigBis = gueltigBis;
	}

	public boolean isTemporaer() {
		return temporaer;
	}

	public void setTemporaer(boolean temporaer) {
		this.temporaer = temporaer;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Institutionskennzeichen_seq_gen")
	@SequenceGenerator(name = "Institutionskennzeichen_seq_gen", sequenceName = "Institutionskennzeichen_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints every field; for example, an unsaved temporary code shows temporaer=true
		// ident=null.
		return "Institutionskennzeichen" + " code=" + code + " realCode=" + realCode + " abrechnungsIK=" + abrechnungsIK + " gueltigVon=" + gueltigVon + " gueltigBis=" + gueltigBis + " temporaer=" + temporaer + " ident=" + ident;
	}
}
