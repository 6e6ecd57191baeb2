package com.dalmeto.medeye.dataaccess.revision;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Transient;

/**
 * Grundklasse zum Speichern von Änderungen.
 */

@Entity
public class Change implements Serializable {

    private String entityType;
    private Long entityId;
    private String value;
    private String clientId;
    private static final long serialVersionUID = -1383484150L;
    private String changeDate;
    private String nutzerKuerzel;
    private Long revision;

    /**
     * Gibt den Dokumenttyp zurück.
     * 
     * @return entityType
     */
    @Column(columnDefinition = "TEXT")
    public String getEntityType() {
        return this.entityType;
    }

    /**
     * Setzt den Dokumenttyp.
     * 
     * @param entityType
     */
    public void setEntityType(final String entityType) {
        this.entityType = entityType;
    }

    /**
     * Gibt die Id des Dokuments zurück.
     * 
     * @return entityId
     */
    public Long getEntityId() {
        return this.entityId;
    }

    /**
     * Setzt die Id des Dokuments.
     * 
     * @param entityId
     */
    public void setEntityId(final Long entityId) {
        this.entityId = entityId;
    }

    /**
     * Gibt die Änderungsdaten zurück.
     * 
     * @return value
     */
    @Column(columnDefinition = "TEXT")
    public String getValue() {
        return this.value;
    }

    /**
     * Setzt die Änderungsdaten.
     * 
     * @param value
     */
    public void setValue(final String value) {
        this.value = value;
    }

    /**
     * Gibt die clientId zurück.
     * 
     * @return clientId
     */
    @Column(columnDefinition = "TEXT")
    public String getClientId() {
        return this.clientId;
    }

    /**
     * Setzt die clientId.
     * 
     * @param clientId
     */
    public void setClientId(final String clientId) {
        this.clientId = clientId;
    }

    @Transient
    public String getChangeType() {
        return getClass().getSimpleName();
    }

    /**
     * Lists every field. Create, Delete and Update override this with only their type name, so
     * their instances print none of these values.
     */
    @Override
    public String toString() {
        return "Change entityType=" + this.entityType + " entityId=" + this.entityId + " value=" + this.value
                + " clientId=" + this.clientId + " changeDate=" + this.changeDate + " nutzerKuerzel="
                + this.nutzerKuerzel + " revision=" + this.revision;
    }

    /**
     * Gibt das Änderungsdatum zurück.
     * 
     * @return changeDate
     */
    @Column(columnDefinition = "TEXT")
    public String getChangeDate() {
        return this.changeDate;
    }

    /**
     * Setzt das Änderungsdatum.
     * 
     * @param changeDate
     */
    public void setChangeDate(final String changeDate) {
        this.changeDate = changeDate;
    }

    /**
     * Gibt das Nutzerkürzel zurück, von welchem eine Änderung vorgenommen wurde.
     * 
     * @return nutzerKuerzel
     */
    @Column(columnDefinition = "TEXT")
    public String getNutzerKuerzel() {
        return this.nutzerKuerzel;
    }

    /**
     * Setzt das Nutzerkürzel, von welchem eine Änderung vorgenommen wurde.
     * 
     * @param nutzerKuerzel
     */
    public void setNutzerKuerzel(final String nutzerKuerzel) {
        this.nutzerKuerzel = nutzerKuerzel;
    }

    /**
     * revision, die auch gleichzeitig als Primary key dient.
     * 
     * Zur Vergabe der Revisionen wird eine Sequence verwendet.
     * 
     * @return revision
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "Change_seq_gen")
    @SequenceGenerator(name = "Change_seq_gen", sequenceName = "Change_seq", allocationSize = 1)
    public Long getRevision() {
        // Assigned from Change_seq when the entity is persisted. With allocationSize 1, every new
        // row takes one sequence call, so ids are not reserved in blocks.
        return this.revision;
    }

    /**
     * Setzt die revision.
     * 
     * @param revision
     */
    public void setRevision(final Long revision) {
        this.revision = revision;
    }
}
