/*
 * Describes one certificate by code, description and a validity span, as a JPA entity mapped
 * through its getters. It links the certificate to an EBMKatalogEintrag and an RVMaterial through
 * lazy many-to-one references. RVZertifikatListenElement in turn refers to a certificate, so one
 * certificate row can be referenced by many list elements.
 */
package com.dalmeto.medeye.dataaccess.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

/**
 * Certificate of the Rahmenvereinbarung (RV) for a device and material.
 */
@Entity
public class RVZertifikat implements Serializable, com.dalmeto.medeye.dataaccess.Entity {

	private static final long serialVersionUID = 1705315024L;

	private String code;
	private String bezeichnung;
	/**
	 * Neither end of the span is checked here: both may be null, and no order between them is
	 * enforced.
	 */
	private Date gueltigVon;
	private Date gueltigBis;
	private EBMKatalogEintrag ebmKatalogEintrag;
	private RVMaterial material;
	private Long ident;

	public RVZertifikat() {
	}

	@Column(columnDefinition = "TEXT")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(columnDefinition = "TEXT")
	public String getBezeichnung() {
		return bezeichnung;
	}

	public void setBezeichnung(String bezeichnung) {
		this.bezeichnung = bezeichnung;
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

	/**
	 * Both references cascade only MERGE and load lazily. Merging a certificate also merges the
	 * catalog entry and the material, while persist and remove do not reach them.
	 */
	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public EBMKatalogEintrag getEbmKatalogEintrag() {
		return ebmKatalogEintrag;
	}

	public void setEbmKatalogEintrag(EBMKatalogEintrag ebmKatalogEintrag) {
		this.ebmKatalogEintrag = ebmKatalogEintrag;
	}

	@ManyToOne(cascade = CascadeType.MERGE, fetch = FetchType.LAZY)
	public RVMaterial getMaterial() {
		return material;
	}

	public void setMaterial(RVMaterial material) {
		this.material = material;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "RVZertifikat_seq_gen")
	@SequenceGenerator(name = "RVZertifikat_seq_gen", sequenceName = "RVZertifikat_seq", allocationSize = 1)
	public Long getIdent() {
		return ident;
	}

	@Override
	public void setIdent(Long ident) {
		this.ident = ident;
	}

	@Override
	public String toString() {
		// Prints only the scalar values, so the lazy references stay unloaded.
		return "RVZertifikat" + " code=" + code + " bezeichnung=" + bezeichnung + " gueltigVon=" + gueltigVon + " gueltigBis=" + gueltigBis + " ident=" + ident;
	}
}
