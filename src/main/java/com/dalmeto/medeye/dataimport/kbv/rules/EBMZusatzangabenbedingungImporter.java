/*
 * Rebuilds an EBM catalog entry's Zusatzangaben conditions from the gnr_zusatzangaben element. An
 * entry may hold at most one OR-linked and one AND-linked condition, and these are taken out
 * first. Each list in the XML then reuses the old condition of its kind, or persists a new one,
 * and relinks its fields from the map given at construction. Old conditions that were not reused
 * are unlinked and deleted at the end.
 */
package com.dalmeto.medeye.dataimport.kbv.rules;

import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMZusatzangabenBedingung;
import com.dalmeto.medeye.dataaccess.data.Zusatzangabe;

import java.util.Map;

import javax.persistence.EntityManager;

import org.jdom2.Element;

public class EBMZusatzangabenbedingungImporter extends EBMXMLParser implements EBMBedingungImporter {
    private final Map<Object, Zusatzangabe> zusatzangabeMap;

    public EBMZusatzangabenbedingungImporter(final Map<Object, Zusatzangabe> zusatzangabeMap) {
        this.zusatzangabeMap = zusatzangabeMap;
    }

    @Override
    public void read(final Element bedingungElement, final EBMKatalogEintrag katalogEintrag, final EntityManager entityManager) {
        final Element zusatzangabenElement = getChild(bedingungElement, "gnr_zusatzangaben");

        // Ermittelt mögliche alte Zusatzangabenbedingungen
        EBMZusatzangabenBedingung oldOderBedingung = null;
        EBMZusatzangabenBedingung oldUndBedingung = null;
        // Stored conditions are split by kind; a second condition of the same kind breaks the
        // one-per-kind rule that this reuse depends on, and it stops the import.
        for(final EBMZusatzangabenBedingung bedingung : katalogEintrag.getEbmZusatzangabenBedingung()) {
            if(bedingung.isOderVerknuepft()) {
                if(oldOderBedingung != null) {
                    throw new IllegalStateException("Mehr als eine Oder-Bedingung für katalogEintrag " + katalogEintrag.getCode() + " gefunden.");
                }
                oldOderBedingung = bedingung;
            } else {
                if(oldUndBedingung != null) {
                    throw new IllegalStateException("Mehr als eine Und-Bedingung für katalogEintrag " + katalogEintrag.getCode() + " gefunden.");
                }
                oldUndBedingung = bedingung;
            }
        }

        // The entry's collection is emptied so that only conditions named by the XML are added
        // back below.
        katalogEintrag.getEbmZusatzangabenBedingung().clear();
        // Durchsucht alle Listen von Feldern, die in XML-Datei zu gesuchtem ebm-element existieren
        if(zusatzangabenElement != null) {
            for(final Element liste : zusatzangabenElement.getChildren("gnr_zusatzangaben_liste", namespace)) {
                // Typ kann "Auswahl" sein, die sich auf die Zusatzangaben bezieht, sodass es sich um eine ODER-Bedingung handelt, wenn "auswahl" gegeben ist
                final String typ = requireValue(liste);
                // Any type other than AUSWAHL, in any case, counts as AND-linked.
                final boolean isOderVerknuepft = "AUSWAHL".equalsIgnoreCase(typ);
                EBMZusatzangabenBedingung zusatzangabenBedingung;
                if(isOderVerknuepft && oldOderBedingung != null) {
                    zusatzangabenBedingung = oldOderBedingung;
                    // Nulling the old reference marks it as reused, so a second list of the same
                    // kind gets a new entity and the cleanup below skips this one.
                    oldOderBedingung = null;
                } else if(!isOderVerknuepft && oldUndBedingung != null) {
                    zusatzangabenBedingung = oldUndBedingung;
                    oldUndBedingung = null;
                } else {
                    zusatzangabenBedingung = new EBMZusatzangabenBedingung();
                    zusatzangabenBedingung.setOderVerknuepft(isOderVerknuepft);
                    entityManager.persist(zusatzangabenBedingung);
                }
                // Clearing drops any fields of a reused condition that the new list no longer
                // names.
                zusatzangabenBedingung.getFeld().clear();
                // durchlaufe verschiedene Felder
                for(final Element feldElement : liste.getChildren("gnr_zusatzangabe", namespace)) {
                    final Zusatzangabe zusatzangabe = zusatzangabeMap.get(requireValue(feldElement));
                    zusatzangabenBedingung.addFeld(zusatzangabe);
                }

                katalogEintrag.addEbmZusatzangabenBedingung(zusatzangabenBedingung);
            }
        }

        // Only an old condition that no list claimed is still referenced here; its field links are
        // cleared before it is removed.
        if(oldOderBedingung != null) {
            oldOderBedingung.getFeld().clear();
            entityManager.remove(oldOderBedingung);
        }

        if(oldUndBedingung != null) {
            oldUndBedingung.getFeld().clear();
            entityManager.remove(oldUndBedingung);
        }
    }
}
