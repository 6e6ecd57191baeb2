package com.dalmeto.medeye.dataaccess.revision;

import com.dalmeto.medeye.util.PropertiesUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.Properties;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Transient;

/**
 * Dokumentationsklasse für den Datenstatus des Servers.
 */

@Entity
public class ServerStatus implements Serializable {

    /**
     * Computed once per class load. It is declared before VERSION_PLACEHOLDER, which works only
     * because that constant is a String literal inlined at compile time. If it were made
     * non-constant, it would still be null when findSoftwareVersion runs.
     */
    public static final String SOFTWARE_VERSION = findSoftwareVersion();

    private static final String VERSION_PLACEHOLDER = "${maven.build.timestamp}";

    private static String findSoftwareVersion() {
        Properties softwareInfos = PropertiesUtil.createPropertiesFromFile("software_info.properties");

        // The result is "unset" when the property is missing from the file.
        String result = softwareInfos.getProperty("sv.buildTimestamp", "unset");
        // The literal placeholder remains when the Maven property was not filtered into the file,
        // as in an IDE build. The result then names that build and adds the current time in
        // milliseconds since the epoch, so it differs on every start.
        if (VERSION_PLACEHOLDER.equals(result)) {
            result = "Eclipse-Build / " + new Date().getTime();
        }
        return result;
    }

    private Long revision;
    private Date abdaVersion;

    private String serverNumber;
    private String clientNumber;

    private static final long serialVersionUID = -2025987345L;

    private Long ident;

    /**
     * Stand der Daten in dieser Datenbank.
     */
    private Date dataVersion;
    /**
     * Schema-Version der Datenbank.
     */
    private Date schemaVersion;
    /**
     * Bearbeitungsstand des Clients.
     */
    private String clientVersion;
    /**
     * Versionsinfos der Anwendung, gelesen aus software_info.properties.
     */
    private String softwareVersion = SOFTWARE_VERSION;

    /**
     * Gibt persistente id aus.
     * 
     * @return ident
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "DatabaseStatus_seq_gen")
    @SequenceGenerator(name = "DatabaseStatus_seq_gen", sequenceName = "DatabaseStatus_seq", allocationSize = 1)
    public Long getIdent() {
        // Generated from DatabaseStatus_seq, whose name does not follow the class name.
        return this.ident;
    }

    /**
     * Setzt die persistente id.
     * 
     * @param ident
     */
    public void setIdent(final Long ident) {
        this.ident = ident;
    }

    /**
     * Gibt den Datenstand zurück.
     * 
     * @return dataVersion
     */
    public Date getDataVersion() {
        return this.dataVersion;
    }

    /**
     * Setzt den Datenstand.
     * 
     * @param dataVersion
     */
    public void setDataVersion(final Date dataVersion) {
        this.dataVersion = dataVersion;
    }

    /**
     * Gibt die Schemaversion zurück.
     * 
     * @return schemaVersion
     */
    public Date getSchemaVersion() {
        return this.schemaVersion;
    }

    /**
     * Setzt die Schemaversion.
     * 
     * @param schemaVersion
     */
    public void setSchemaVersion(final Date schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @Override
    public String toString() {
        return "ServerStatus dataVersion=" + this.dataVersion + " schemaVersion=" + this.schemaVersion + " ident="
                + this.ident + " clientVersion=" + this.clientVersion + " softwareVersion=" + this.softwareVersion
                + " revision=" + this.revision + " abdaVersion=" + this.abdaVersion + " serverNumber="
                + this.serverNumber + " clientNumber=" + this.clientNumber;
    }

    /**
     * Gibt den Datenstand des Clients zurück.
     * 
     * @return clientVersion
     */
    @Column(columnDefinition = "TEXT")
    public String getClientVersion() {
        return this.clientVersion;
    }

    /**
     * Setzt den Datenstand des Clients.
     * 
     * @param clientVersion
     */
    public void setClientVersion(final String clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * Gibt die Versionsinfos zurück.
     * 
     * @return softwareVersion
     */
    @Column(columnDefinition = "TEXT")
    @Transient
    public String getSoftwareVersion() {
        // @Transient takes precedence here, so the @Column definition has no effect. A loaded
        // instance shows SOFTWARE_VERSION of the running build, set by the field initializer, and
        // not a stored value.
        return this.softwareVersion;
    }

    /**
     * Setzt die Versionsinfos.
     * 
     * @param softwareVersion
     */
    public void setSoftwareVersion(final String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    /**
     * Gibt die Revision zurück (nicht persistent).
     * 
     * @return revision
     */
    @Transient
    public Long getRevision() {
        return this.revision;
    }

    /**
     * Setzt die Revision.
     * 
     * @param revision
     */
    public void setRevision(final Long revision) {
        this.revision = revision;
    }

    /**
     * Gibt die AbdaVersion zurück.
     * 
     * @return abdaVersion
     */
    public Date getAbdaVersion() {
        return this.abdaVersion;
    }

    /**
     * Setzt die AbdaVersion.
     * 
     * @param abdaVersion
     */
    public void setAbdaVersion(final Date abdaVersion) {
        this.abdaVersion = abdaVersion;
    }

    /**
     * Gibt die ServerNummer zurück.
     * 
     * @return serverNumber
     */
    @Column(columnDefinition = "TEXT")
    public String getServerNumber() {
        return this.serverNumber;
    }

    /**
     * Setzt die ServerNummer.
     * 
     * @param serverNumber
     */
    public void setServerNumber(final String serverNumber) {
        this.serverNumber = serverNumber;
    }

    /**
     * Gibt die ClientNumber zurück.
     * 
     * @return clientNumber
     */
    @Column(columnDefinition = "TEXT")
    public String getClientNumber() {
        return this.clientNumber;
    }

    /**
     * Setzt die ClientNumber.
     * 
     * @param clientNumber
     */
    public void setClientNumber(final String clientNumber) {
        this.clientNumber = clientNumber;
    }
}
