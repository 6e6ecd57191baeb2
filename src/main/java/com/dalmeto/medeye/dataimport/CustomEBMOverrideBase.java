/*
 * Helpers for subclasses that patch EBM catalog entries looked up by GNR through ebmDAO. A
 * subclass must assign ebmDAO, and zusatzangabeDAO for addZusatzangabeBedingung, inside generation
 * before calling any helper. Every helper logs an error and returns without change when the GNR is
 * not found. New condition objects are passed to the inherited persist before being attached to
 * the entry; other edits act directly on the loaded entry.
 */
package com.dalmeto.medeye.dataimport;

import com.dalmeto.medeye.dataaccess.dao.CachingSchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.dao.SchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.data.EBMAnzahlBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMZusatzangabenBedingung;
import com.dalmeto.medeye.dataaccess.data.Zusatzangabe;
import com.dalmeto.medeye.util.generation.Generator;

/**
 * Abstraktes Stammdaten-Update für nachträgliche Änderungen an EBM-Katalogeinträgen.
 */
public abstract class CustomEBMOverrideBase extends Generator {

    protected SchluesseltabellenDAO<EBMKatalogEintrag> ebmDAO;
    protected CachingSchluesseltabellenDAO<Zusatzangabe> zusatzangabeDAO;

    protected void removeAnzahlBedingung(final String gnr) {
        final EBMKatalogEintrag ebmKatalogEintrag = ebmDAO.findByCode(gnr);
        if (ebmKatalogEintrag == null) {
            LOG.error("GNR {} nicht gefunden.", gnr);
            return;
        }

        // Removes every count condition of the entry, whatever its bezugsraum.
        ebmKatalogEintrag.getServeronlyAnzahlBedingung().clear();
    }

    protected void setAnzahlBedingung(final String gnr, final int bezugsraum, final int anzahlAnsetzungen) {
        final EBMKatalogEintrag ebmKatalogEintrag = ebmDAO.findByCode(gnr);
        if (ebmKatalogEintrag == null) {
            LOG.error("GNR {} nicht gefunden.", gnr);
            return;
        }

        EBMAnzahlBedingung bedingungToUpdate = null;
        // Only the first condition with the same bezugsraum is updated. Example:
        // setAnzahlBedingung("10340", 2, 5) on an entry already holding bezugsraum 2 just sets its
        // count to 5.
        for (final EBMAnzahlBedingung bedingung : ebmKatalogEintrag.getServeronlyAnzahlBedingung()) {
            if (bezugsraum == bedingung.getBezugsraum()) {
                bedingungToUpdate = bedingung;
                break;
            }
        }

        if (bedingungToUpdate == null) {
            bedingungToUpdate = new EBMAnzahlBedingung();
            bedingungToUpdate.setBezugsraum(bezugsraum);
            // The new condition is persisted before it is added to the entry's collection.
            persist(bedingungToUpdate);
            ebmKatalogEintrag.addServeronlyAnzahlBedingung(bedingungToUpdate);
        }

        // Applies to both the found and the newly created condition.
        bedingungToUpdate.setAnzahlAnsetzungen(anzahlAnsetzungen);
    }

    protected void addZusatzangabeBedingung(final String gnr, final String code) {
        final EBMKatalogEintrag ebmKatalogEintrag = ebmDAO.findByCode(gnr);
        if (ebmKatalogEintrag == null) {
            LOG.error("GNR {} nicht gefunden.", gnr);
            return;
        }

        // Scans every field of every existing condition, so calling this again with the same GNR
        // and code adds nothing and only warns.
        for (final EBMZusatzangabenBedingung zsb : ebmKatalogEintrag.getEbmZusatzangabenBedingung()) {
            for (final Zusatzangabe feld : zsb.getFeld()) {
                if (code.equals(feld.getCode())) {
                    LOG.warn("GNR {} hat bereits eine Zusatzangabenbedingung für Feld {}.", gnr, code);
                    return;
                }
            }
        }

        final EBMZusatzangabenBedingung zusatzangabenBedingung = new EBMZusatzangabenBedingung();
        // Each call creates a condition holding exactly one field.
        zusatzangabenBedingung.addFeld(zusatzangabeDAO.findByCode(code));

        persist(zusatzangabenBedingung);
        ebmKatalogEintrag.addEbmZusatzangabenBedingung(zusatzangabenBedingung);
    }

    protected void removeGueltigBis(final String gnr) {
        final EBMKatalogEintrag ebmKatalogEintrag = ebmDAO.findByCode(gnr);
        if (ebmKatalogEintrag == null) {
            LOG.error("GNR {} nicht gefunden.", gnr);
            return;
        }

        ebmKatalogEintrag.setGueltigBis(null);
    }

}
