/*
 * Maps an entity with only a generated identifier, taken from BehandelnderArzt_seq when the
 * provider inserts the row.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

/**
 * Treating physician of a visit.
 */
@Entity
public class BehandelnderArzt implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1662797390L;

	private Long ident;

	public BehandelnderArzt() {
	}

	/**
	 * Because the mapping annotations sit on this getter, the provider accesses all state of the
	 * class through its getters and setters.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "BehandelnderArzt_seq_gen")
	@SequenceGenerator(name = "BehandelnderArzt_seq_gen", sequenceName = "BehandelnderArzt_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		return "BehandelnderArzt" + " ident=" + ident;
	}
}
