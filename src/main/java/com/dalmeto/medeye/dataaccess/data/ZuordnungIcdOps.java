/*
 * Persistent row pairing an ICD code string with an OPS code string and a count, identified by a
 * generated ident. Both codes are TEXT columns. The class only stores these values and does not
 * update the count itself.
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
 * How often an OPS code was billed together with an ICD code.
 */
@Entity
public class ZuordnungIcdOps implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1885889802L;

	/**
	 * No unique constraint covers the icdCode/opsCode pair, so the same pair may appear in more
	 * than one row.
	 */
	private String icdCode;
	private String opsCode;
	/**
	 * Boxed, so an unset count stays null rather than 0, and toString then prints count=null.
	 */
	private Long count;
	private Long ident;

	public ZuordnungIcdOps() {
	}

	@Column(columnDefinition = "TEXT")
	public String getIcdCode() {
		return icdCode;
	}

	public void setIcdCode(String icdCode) {
		this.icdCode = icdCode;
	}

	@Column(columnDefinition = "TEXT")
	public String getOpsCode() {
		return opsCode;
	}

	public void setOpsCode(String opsCode) {
		this.opsCode = opsCode;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}

	/**
	 * One value per insert from ZuordnungIcdOps_seq (allocationSize 1).
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ZuordnungIcdOps_seq_gen")
	@SequenceGenerator(name = "ZuordnungIcdOps_seq_gen", sequenceName = "ZuordnungIcdOps_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "ZuordnungIcdOps" + " icdCode=" + icdCode + " opsCode=" + opsCode + " count=" + count + " ident=" + ident;
	}
}
