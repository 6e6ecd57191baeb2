/*
 * Maps a numeric field identifier to the matching value of one KVSchein. readValue dispatches on
 * the identifier: many cases return a getter's result directly, while others reduce a referenced
 * object to its code, turn booleans into 1 or null, or return null when a condition on the Schein
 * is not met. Identifiers it does not know throw IllegalArgumentException. The static
 * calculateSatzart derives the value for 8000 from the first character of the Scheingruppe code.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.data.Abrechnungsbereich;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.KVScheingruppe;
import com.dalmeto.medeye.dataaccess.data.KVSpezifikaErlaubteWerteFuerFeld4123;
import com.dalmeto.medeye.util.Args;
import com.dalmeto.medeye.util.Quartal;

import java.util.Date;

public class ScheinAttributeReader extends AttributeReaderBase {

    public static final int SCHEINGRUPPE = 8000;
    public static final int SCHEINUNTERGRUPPE = 4239;
    public static final int SCHEIN_ID = 3003;

    public static final int QUARTAL_BEHANDLUNGSFALL = 4101;
    public static final int AUSSTELLUNGSDATUM = 4102;
    public static final int ABRECHNUNGS_VKNR = 4104;
    public static final int KTAB = 4106;
    public static final int GEBUEHRENORDNUNG = 4121;
    public static final int ABRECHNUNGSGEBIET = 4122;
    public static final int PERSONENKREIS_UNTERSUCHUNGSKATEGORIE = 4123;
    public static final int SKT_ZUSATZANGABEN = 4124;
    public static final int GUELTIGKEITSZEITRAUM_VON_BIS = 4125;
    public static final int SKT_BEMERKUNGEN = 4126;
    public static final int UNFALL_UNFALLFOLGEN = 4202;
    public static final int EINGESCHRAENKTER_LEISTUNGSANSPRUCH = 4204;
    public static final int AUFTRAG = 4205;
    public static final int MUTMASSLICHER_TAG_DER_ENTBINDUNG = 4206;
    public static final int DIAGNOSE_VERDACHTSDIAGNOSE = 4207;
    public static final int BEFUND_MEDIKATION = 4208;
    public static final int AUFTRAG_DIAGNOSE_VERDACHT = 4209;
    public static final int ERSTVERANLASSER_BSNR = 4217;
    public static final int UEBERWEISER_BSNR = 4218;
    public static final int UEBERWEISER_ANDERER_ARZT = 4219;
    public static final int UEBERWEISUNG_AN = 4220;
    public static final int KURATIV_PRAEVENTIV_ESS = 4221;
    public static final int AUSNAHMEINDIKATION = 4229;
    public static final int STATIONAERE_BEHANDLUNG_VON_BIS = 4233;
    public static final int ABKLAERUNG_SOMATISCHER_URSACHEN = 4236;
    public static final int ERSTVERANLASSER_LANR = 4241;
    public static final int UEBERWEISER_LANR = 4242;
    public static final int WEITERBEHANDELNDER_ARZT = 4243;

    /**
     * The constructor does not check this for null, and every branch of readValue uses it.
     */
    private final KVSchein schein;

    public ScheinAttributeReader(KVSchein schein) {
        this.schein = schein;
    }

    /**
     * The result is whatever type the getter yields (String, Date, code, Integer 1), or a Date[]
     * for 4125; null means the data is missing or a condition below is not met.
     */
    @Override
    public Object readValue(int feldKennung) {
        switch (feldKennung) {
        case ScheinAttributeReader.SCHEIN_ID: {
            return schein.getIdent();
        }
        case ScheinAttributeReader.QUARTAL_BEHANDLUNGSFALL: {
            // An IllegalArgumentException from Quartal.create or toKVDTString becomes null instead
            // of leaving readValue.
            try {
                return Quartal.create(schein).toKVDTString();
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        case ScheinAttributeReader.AUSSTELLUNGSDATUM: {
            return schein.getAusstellungsdatum4102();
        }
        case ScheinAttributeReader.ABRECHNUNGS_VKNR: {
            // Both 4104 and 4121 come from the derived Kostentraeger, so either one is null when
            // no Kostentraeger is derived.
            return schein.getAbgeleiteterKostentraeger() != null ? schein.getAbgeleiteterKostentraeger().getKostentraegernummer() : null;
        }
        case ScheinAttributeReader.KTAB: {
            final Abrechnungsbereich ktab = schein.getAbrechnungsbereich();
            return ktab != null ? ktab.getCode() : null;
        }
        case ScheinAttributeReader.GEBUEHRENORDNUNG: {
            return schein.getAbgeleiteterKostentraeger() != null ? schein.getAbgeleiteterKostentraeger().getGebuehrenordnungKBV() : null;
        }
        case ScheinAttributeReader.ABRECHNUNGSGEBIET: {
            return schein.getAbrechnungsgebiet() != null ? schein.getAbrechnungsgebiet().getCode() : null;
        }
        case ScheinAttributeReader.PERSONENKREIS_UNTERSUCHUNGSKATEGORIE: {
            KVSpezifikaErlaubteWerteFuerFeld4123 spezifika4123 = schein.getZusatzangabe4123();
            return spezifika4123 != null
                    ? spezifika4123.getCode()
                    : null;
        }
        case ScheinAttributeReader.SKT_BEMERKUNGEN: {
            return schein.getZusatzangabeSKT4126();
        }
        case ScheinAttributeReader.SCHEINGRUPPE: {
            // 8000 gets the Satzart computed from the first character of the Scheingruppe code,
            // not the code itself; for example, code "24" gives "0102".
            return calculateSatzart(schein.getScheingruppe());
        }
        case SKT_ZUSATZANGABEN: {
            return schein.getZusatzangabeSKT4124();
        }
        // Both ends are required: if either date is missing the whole range is dropped. Otherwise
        // a two-element Date[] is returned, the array form that XDTDatumsFeld writes as
        // consecutive dates.
        case GUELTIGKEITSZEITRAUM_VON_BIS: {
            final Date von = schein.getZusatzangabeSKT4125Von();
            final Date bis = schein.getZusatzangabeSKT4125Bis();
            if (von == null || bis == null)
                return null;

            return new Date[] {von, bis};
        }
        case UNFALL_UNFALLFOLGEN: {
            // Flags map to 1 when set and to null, not 0, when unset, so a false flag yields no
            // value; 4204 and 4236 follow the same rule.
            return schein.isUnfall4202() ? 1 : null;
        }
        case EINGESCHRAENKTER_LEISTUNGSANSPRUCH: {
            return schein.isEingeschraenkterLeistungsanspruchParagraph16SGBV4204() ? 1 : null;
        }
        case AUFTRAG: {
            return schein.getAuftragstext4205();
        }
        case MUTMASSLICHER_TAG_DER_ENTBINDUNG: {
            return schein.getMutmasslicherTagDerEntbindung4206();
        }
        case DIAGNOSE_VERDACHTSDIAGNOSE: {
            return schein.getDiagnose4207();
        }
        case BEFUND_MEDIKATION: {
            return schein.getBefundOderMedikation4208();
        }
        case AUFTRAG_DIAGNOSE_VERDACHT: {
            return schein.getAuftragDiagnoseVerdacht4209();
        }
        // 4239 carries the full Scheingruppe code, while 8000 carries only the Satzart derived
        // from its first character.
        case SCHEINUNTERGRUPPE: {
            final KVScheingruppe scheingruppe = schein.getScheingruppe();
            return scheingruppe != null ? scheingruppe.getCode() : null;
        }
        case AUSNAHMEINDIKATION: {
            EBMKatalogEintrag ausnahmeIndikation = schein.getAusnahmeindikation4229();
            if (ausnahmeIndikation == null)
                return null;
            else
                return ausnahmeIndikation.getCode();
        }
        case ABKLAERUNG_SOMATISCHER_URSACHEN: {
            return schein.isAbklaerungSomatischeUrsachen4236() ? 1 : null;
        }
        case ERSTVERANLASSER_BSNR: {
            return schein.getErstveranlasserBSNR4217();
        }
        case UEBERWEISER_BSNR: {
            // 4218, 4219 and 4242 hinge on the same flag. A Vertragsarzt referrer supplies BSNR
            // and LANR, any other referrer only the name in 4219, so the two sides are never both
            // returned.
            return schein.isUeberweisenderArztIstVertragsarzt() ? schein.getUeberweisendeBSNR4218() : null;
        }
        case UEBERWEISER_ANDERER_ARZT: {
            return schein.isUeberweisenderArztIstVertragsarzt()
                    ? null
                    : schein.getUeberweisenderArztName();
        }
        case UEBERWEISUNG_AN: {
            return schein.getUeberweisungAn4220();
        }
        case KURATIV_PRAEVENTIV_ESS: {
            final KVScheingruppe scheingruppe = schein.getScheingruppe();
            // 4221 is read only for Scheingruppe codes "27" and "28"; compareTo(...) == 0 acts as
            // an equality check here.
            if (scheingruppe != null
                    && (scheingruppe.getCode().compareTo("27") == 0 || scheingruppe.getCode().compareTo("28") == 0))
                return schein.getKurativPraeventiv4221();
            else
                return null;
        }
        case ERSTVERANLASSER_LANR: {
            return schein.getErstveranlasserLANR4241();
        }
        case UEBERWEISER_LANR: {
            // Unlike 4241, this returns whatever getUeberweisenderArzt yields rather than a
            // dedicated LANR getter, and only for a Vertragsarzt referrer.
            return schein.isUeberweisenderArztIstVertragsarzt() ? schein.getUeberweisenderArzt() : null;
        }
        case WEITERBEHANDELNDER_ARZT: {
            return schein.getWeiterbehandelnderArzt4243();
        }
        default:
            // Unsupported identifiers throw rather than return null, which keeps "no value"
            // distinct from "field not handled here".
            throw new IllegalArgumentException("Feldkennung " + feldKennung + " wird von ScheinAttributeReader nicht unterstützt");
        }
    }

    /**
     * Returns "010" plus the first character of the code, except that a leading "0" gives "0101".
     * For example, "01" gives "0101" and "31" gives "0103". A null Scheingruppe gives null, and
     * the code goes to Args.checkNotEmpty before substring(0, 1) is taken.
     */
    public static String calculateSatzart(final KVScheingruppe scheingruppe) {
        String result = null;

        if (scheingruppe != null) {
            final String code = scheingruppe.getCode();
            Args.checkNotEmpty(code);

            final String satzart = code.substring(0, 1); /* die erste Ziffer */

            if("0".equals(satzart)) {
                result = "0101";
            } else {
                result = "010" + satzart;
            }
        }

        return result;
    }

}
