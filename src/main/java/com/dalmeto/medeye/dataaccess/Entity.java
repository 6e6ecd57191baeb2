package com.dalmeto.medeye.dataaccess;

/**
 * Gemeinsamer Typ aller Entitaeten des Pakets {@link com.dalmeto.medeye.Constants#ENTITY_PACKAGE}: jede
 * Entitaet hat einen Long-Identifier "ident".
 */
public interface Entity {

    Long getIdent();

    void setIdent(Long ident);
}
