/*
 * Shared names for the entity package and for the id, client, change date, changing user and
 * revision fields used across entity access.
 */
package com.dalmeto.medeye;

/**
 * Global verwendete Konstanten
 */
public final class Constants {

    public static final String ENTITY_PACKAGE = "com.dalmeto.medeye.dataaccess.data";
    public static final String ID_FIELD = "ident";
    public static final String CLIENT_ID_FIELD = "clientId";
    public static final String CHANGE_DATE_FIELD = "changeDate";
    public static final String CHANGING_USER_FIELD = "changingUser";
    public static final String REVISION_FIELD = "revision";

    private Constants() {
    }
}
