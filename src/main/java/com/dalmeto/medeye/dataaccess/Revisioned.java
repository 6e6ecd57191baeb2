package com.dalmeto.medeye.dataaccess;

/**
 * Entitaeten mit gemapptem Attribut "revision": die Revision ihrer letzten Aenderung.
 */
public interface Revisioned {

    Long getRevision();

    void setRevision(Long revision);
}
