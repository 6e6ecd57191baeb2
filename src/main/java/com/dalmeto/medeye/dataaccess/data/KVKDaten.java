package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * Data read from a Krankenversichertenkarte (KVK).
 */
@Entity
public class KVKDaten extends Kartendaten implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private String vknrWOP;
	private static final long serialVersionUID = 2078169646L;

	public KVKDaten() {
	}

	/**
	 * VKNR by place of residence; Helper.wohnortprinzip reads the digits after a leading "000".
	 */
	@Column(columnDefinition = "TEXT")
	public String getVknrWOP() {
		return vknrWOP;
	}

	public void setVknrWOP(String vknrWOP) {
		this.vknrWOP = vknrWOP;
	}

	@Override
	public String toString() {
		return "KVKDaten"
				+ " vknrWOP=" + vknrWOP;
	}
}
