package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.util.PropertiesUtil;

import java.util.Properties;

/**
 * Supplies software and vendor details for a fixed set of field identifiers by looking them up in
 * software_info.properties. Each supported identifier maps to exactly one property key. readValue
 * returns that property's string, or null when the key is absent from the file, and throws
 * IllegalArgumentException for any other identifier.
 */
public class SoftwareInfoReader extends AttributeReaderBase {

    public static final int SV_NAME = 102;
    public static final int SOFTWARE_NAME = 103;
    public static final int KBV_PRUEFNUMMER = 105;
    public static final int SV_EMAIL = 111;
    public static final int SV_STRASSE = 121;
    public static final int SV_PLZ = 122;
    public static final int SV_ORT = 123;
    public static final int SV_TELEFON = 124;
    public static final int SV_FAX = 125;
    public static final int SB_NAME = 126;
    public static final int SB_STRASSE = 127;
    public static final int SB_PLZ = 128;
    public static final int SB_ORT = 129;
    public static final int SB_TELEFON = 130;
    public static final int SB_FAX = 131;
    public static final int SOFTWARE_VERSION = 132;
    public static final int AVWG_PRUEFNUMMER = 9250;

    /**
     * Loaded once per instance during construction; readValue consults only this in-memory copy,
     * so changes to the file after construction are not seen by an existing reader.
     */
    private Properties infos = PropertiesUtil.createPropertiesFromFile("software_info.properties");

    @Override
    public Object readValue(int feldKennung) {
        // Keys prefixed sv. and sb. form two parallel blocks with name, street, postal code, city,
        // phone and fax. Only the sv. block has an e-mail key.
        switch (feldKennung) {
        case SV_NAME:
            return infos.getProperty("sv.name");
        case SOFTWARE_NAME:
            return infos.getProperty("software.name");
        case KBV_PRUEFNUMMER:
            return infos.getProperty("kbv.pruefnummer");
        case SV_EMAIL:
            return infos.getProperty("sv.email");
        case SV_STRASSE:
            return infos.getProperty("sv.strasse");
        case SV_PLZ:
            return infos.getProperty("sv.plz");
        case SV_ORT:
            return infos.getProperty("sv.ort");
        case SV_TELEFON:
            return infos.getProperty("sv.telefon");
        case SV_FAX:
            return infos.getProperty("sv.fax");
        case SB_NAME:
            return infos.getProperty("sb.name");
        case SB_STRASSE:
            return infos.getProperty("sb.strasse");
        case SB_PLZ:
            return infos.getProperty("sb.plz");
        case SB_ORT:
            return infos.getProperty("sb.ort");
        case SB_TELEFON:
            return infos.getProperty("sb.telefon");
        case SB_FAX:
            return infos.getProperty("sb.fax");
        case SOFTWARE_VERSION:
            return infos.getProperty("software.version");
        case AVWG_PRUEFNUMMER:
            return infos.getProperty("avwg.pruefnummer");
        default:
            // Any identifier outside the cases above throws, so callers must route only these
            // identifiers to this reader.
            throw new IllegalArgumentException("Feldkennung " + feldKennung
                    + " wird von SoftwareverantwortlicherReader nicht unterstützt");
        }
    }

}
