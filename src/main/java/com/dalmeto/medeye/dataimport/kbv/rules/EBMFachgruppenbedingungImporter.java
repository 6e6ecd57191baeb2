/*
 * Rebuilds an EBM catalog entry's Fachgruppe conditions, one per versorgungsbereich element of the
 * list, each linking the FachgruppeBAR entries found in a map passed at construction. The list's
 * own text decides whether the groups form a positive or a negative list, and that flag is written
 * to every condition of the entry. Old conditions are matched by Versorgungsbereich and reused.
 * Those no longer named are unlinked and deleted.
 */
package com.dalmeto.medeye.dataimport.kbv.rules;

import com.dalmeto.medeye.dataaccess.data.EBMFachgruppenBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.FachgruppeBAR;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;

import org.jdom2.Element;

public class EBMFachgruppenbedingungImporter extends EBMXMLParser implements EBMBedingungImporter {
    private final Map<Object, FachgruppeBAR> fachgruppenMap;

    public EBMFachgruppenbedingungImporter(final Map<Object, FachgruppeBAR> fachgruppenMap) {
        this.fachgruppenMap = fachgruppenMap;
    }

    @Override
    public void read(final Element bedingungElement, final EBMKatalogEintrag katalogEintrag, final EntityManager entityManager) {
        final Element fachgruppenListe = getChild(bedingungElement, "fachgruppe_liste");

        final Set<EBMFachgruppenBedingung> oldFachgruppenBedingungen = katalogEintrag.getServeronlyFachgruppenBedingung();
        // The old set becomes a pool of reusable conditions, while the entry starts from an empty
        // set and receives each condition again as it is processed.
        katalogEintrag.setServeronlyFachgruppenBedingung(new HashSet<>());

        if (fachgruppenListe != null) {
            // Eintrag, ob sich um eine Positiv- oder Negativliste handelt
            final String isPositivListe = requireValue(fachgruppenListe);
            boolean listeIsPositivListe = false;
            // Only 'true' in any case, or '1', yields a positive list; any other text, for example
            // 'yes' or '0', makes it a negative list.
            if ("true".equalsIgnoreCase(isPositivListe) || "1".equals(isPositivListe)) {
                listeIsPositivListe = true;
            }
            // Durchlaufe die Liste der versorgungsbereiche
            for (final Element versorgungsbereichElement : fachgruppenListe.getChildren("versorgungsbereich", namespace)) {
                // A Versorgungsbereich repeated in the list gets a second, new condition, because
                // the first occurrence already took the old one out of the pool.
                final Integer versorgungsbereich = requireIntegerValue(versorgungsbereichElement);
                EBMFachgruppenBedingung fachgruppenBedingung = null;
                // Wenn versorgungsbereich schon in den alten Bedingungen vorhanden ist, führe dort das Update aus
                final Iterator<EBMFachgruppenBedingung> iterator = oldFachgruppenBedingungen.iterator();
                while (iterator.hasNext()) {
                    final EBMFachgruppenBedingung oldFachgruppenBedingung = iterator.next();
                    if (versorgungsbereich.equals(oldFachgruppenBedingung.getVersorgungsbereich())) {
                        fachgruppenBedingung = oldFachgruppenBedingung;
                        // A reused condition loses its group links here so they are rebuilt from
                        // the XML alone.
                        fachgruppenBedingung.getFachgruppeBAR().clear();
                        iterator.remove();
                        break;
                    }
                }
                // Keine alte Bedingung gefunden: neue anlegen
                if (fachgruppenBedingung == null) {
                    fachgruppenBedingung = new EBMFachgruppenBedingung();
                    fachgruppenBedingung.setVersorgungsbereich(versorgungsbereich);
                    entityManager.persist(fachgruppenBedingung);
                }
                // The flag is set on reused conditions too, so a list that switches between
                // positive and negative updates them.
                fachgruppenBedingung.setFachgruppenListeIstPositivListe(listeIsPositivListe);
                // Durchlaufe die Fachgruppen des Versorgungsbereichs
                for (final Element fachgruppeElement : versorgungsbereichElement.getChildren("fachgruppe", namespace)) {
                    final String fachgruppenID = requireValue(fachgruppeElement);
                    final FachgruppeBAR referencedFachgruppe = fachgruppenMap.get(fachgruppenID);
                    // Wenn nach Fachgruppe gesucht wird, deren Eintrag nicht existiert, so wird Exception geschmissen
                    if (referencedFachgruppe == null) {
                        // An unknown group aborts the whole import.
                        throw new IllegalArgumentException("Ungültige Fachgruppe: " + fachgruppenID);
                    }
                    fachgruppenBedingung.addFachgruppeBAR(referencedFachgruppe);
                }
                katalogEintrag.addServeronlyFachgruppenBedingung(fachgruppenBedingung);
            }
        }

        // Conditions whose Versorgungsbereich no longer appears have their group links cleared
        // before they are removed.
        for (final EBMFachgruppenBedingung ebmFachgruppenBedingung : oldFachgruppenBedingungen) {
            ebmFachgruppenBedingung.getFachgruppeBAR().clear();
            entityManager.remove(ebmFachgruppenBedingung);
        }
    }
}
