/*
 * Updates EBM catalogue entries in the database from a KBV XML file. processDocumentRoot walks the
 * gnr elements under body/gnr_liste and hands each one to importGebuehrennummer, which loads the
 * matching EBMKatalogEintrag and applies the Prüfzeit data through updatePruefzeit. The entity
 * manager given to the constructor backs the base DAO and also removes old rules and conditions,
 * so all changes go to the caller's persistence context. updateCount grows during the walk and is
 * reported against the number of visited elements at the end.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.EBMAnzahlBedingung;
import com.dalmeto.medeye.dataaccess.data.EBMAusschlussRegel;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.rest.BusinessTransaction;

import java.util.Set;

import javax.persistence.EntityManager;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diese Klasse dient dem Update der aktuellen EBM-Tabelle.
 * Sie parst eine Eingabedatei und trifft die entsprechenden Daten in der Datenbank.
 */
public class EBMUpdater extends KBVImporterBase {

    /**
     * body sits in the EHD namespace and everything below it in the GO namespace, so each lookup
     * must use the matching one.
     */
    private Namespace ehdNameSpace = Namespaces.EHD;
    private Namespace goNameSpace = Namespaces.GO;

    private static final Logger LOG = LoggerFactory.getLogger(EBMUpdater.class);

    private EntityManager entityManager;

    /**
     * Counts only entries whose Prüfzeit was actually set; nothing resets it, so running the same
     * instance twice keeps adding.
     */
    private int updateCount = 0;

    public EBMUpdater(String filename, EntityManager entityManager) {
        super(filename, new BaseDAO(entityManager));
        this.entityManager = entityManager;
    }

    @Override
    protected void processDocumentRoot(Element rootElement) {
        LOG.info("Start Update EBM-Tabelle");

        // getChild returns null for a missing element, so a file without body or gnr_liste ends in
        // a NullPointerException here.
        Element gnrListe = rootElement.getChild("body", ehdNameSpace).getChild("gnr_liste", goNameSpace);

        int position = 0;

        for (Element element : gnrListe.getChildren("gnr", goNameSpace)) {
            // position is 1-based, so the 1000th, 2000th and later elements get an info line, and
            // the final value equals the number of gnr elements.
            position++;

            LOG.debug("Bearbeite {}. Gebuehrennummer", position);

            if (position % 1000 == 0) {
                LOG.info("Bearbeite {}. Gebuehrennummer", position);
            }

            importGebuehrennummer(element, entityManager);

        }

        LOG.info("{} von {} Gebührennummern wurden geupdated!", updateCount, position);

    }

    protected void importGebuehrennummer(Element gnr, EntityManager session) {
        boolean updated = false;

        Element allgemein = requireChild(gnr, "allgemein", goNameSpace);
        Element bedingung = gnr.getChild("bedingung", goNameSpace);
        Element regel = gnr.getChild("regel", goNameSpace);
        Element pruefzeit = allgemein.getChild("pruefzeit", goNameSpace);

        // Elements without pruefzeit are skipped before the catalogue lookup, so they cost no
        // query and are not counted.
        if (pruefzeit == null) {
            return;
        }

        String gebuehrennummer = gnr.getAttributeValue("V");

        EBMKatalogEintrag eintrag = readFromSchluesseltabelle(gebuehrennummer, EBMKatalogEintrag.class);

        // An unknown number in attribute V is only logged; the walk continues with the next
        // element.
        if (eintrag == null) {
            LOG.warn("Gebührennummer '{}' nicht gefunden! Überspringe Update.", gebuehrennummer);
            return;
        }

        updated |= updatePruefzeit(allgemein, eintrag);

        if (updated) {
            updateCount++;
        }
    }

    /**
     * The pruefzeit value in unit U=2 (minutes) is stored times 60, e.g. 15 becomes 900. Any other
     * unit is logged and leaves the Prüfzeit unchanged, yet zeitprofilart is still written, so the
     * entry changes while the method returns false and the entry goes uncounted.
     */
    private boolean updatePruefzeit(Element allgemein, EBMKatalogEintrag ebmKatalogEintrag) {
        boolean updated = false;
        Element pruefzeit = allgemein.getChild("pruefzeit", goNameSpace);

        if (pruefzeit != null) {
            String einheit = requireAttribute(pruefzeit, "U");

            if ("2".equals(einheit)) { //2=Minuten
                ebmKatalogEintrag.setPruefzeit(requireIntegerValue(pruefzeit) * 60);
                updated = true;
            } else {
                LOG.error("Ungültiger bzw. unerwarteter Wert für die Zeiteinheit: '{}'", einheit);
            }

            Element zeitprofilart = requireChild(pruefzeit, "zeitprofilart", goNameSpace);
            ebmKatalogEintrag.setZeitprofilart(requireIntegerValue(zeitprofilart));
        }
        return updated;
    }

    protected boolean updateAusschlussBedingung(Element regelElement, EBMKatalogEintrag eintrag) {
        boolean updated = false;
        //Vorhandene Regeln erst entfernen
        Set<EBMAusschlussRegel> oldAusschlussBedingungen = eintrag.getServeronlyAusschlussRegel();
        for (EBMAusschlussRegel oldAusschlussBedingung : oldAusschlussBedingungen) {
            entityManager.remove(oldAusschlussBedingung);
        }
        // The set is cleared only after the loop, because changing it while iterating could break
        // the iterator.
        oldAusschlussBedingungen.clear();


        if (regelElement != null) {
            Element ausschlussListe = regelElement.getChild("ausschluss_liste", goNameSpace);
            if (ausschlussListe != null) {

                for (Element bezugsraumElement : ausschlussListe.getChildren("bezugsraum", goNameSpace)) {
                    EBMAusschlussRegel ausschlussRegel = new EBMAusschlussRegel();

                    ausschlussRegel.setBezugsraum(requireIntegerAttribute(bezugsraumElement, "U"));

                    Element gnrListe = bezugsraumElement.getChild("gnr_liste", goNameSpace);
                    if (gnrListe != null) {
                        for (Element ausschlussGnr : gnrListe.getChildren("gnr", goNameSpace)) {
                            EBMKatalogEintrag ausschlussEintrag = readFromSchluesseltabelle(requireValue(ausschlussGnr), EBMKatalogEintrag.class);
                            // Referenced numbers missing from the catalogue are dropped silently,
                            // so a rule can hold chapters only or nothing.
                            if (ausschlussEintrag != null) {
                                ausschlussRegel.addAusschlussGNR(ausschlussEintrag);
                            }
                        }
                    }

                    Element kapitelListe = bezugsraumElement.getChild("kap_liste", goNameSpace);
                    if (kapitelListe != null) {
                        for (Element ausschlussKapitel : kapitelListe.getChildren("kap_bez", goNameSpace)) {
                            ausschlussRegel.addAusschlussKapitel(requireAttribute(ausschlussKapitel, "DN"));
                        }
                    }
                    persist(ausschlussRegel);
                    eintrag.addServeronlyAusschlussRegel(ausschlussRegel);
                    updated = true;
                }
            }
        }
        return updated;
    }

    /**
     * Same scheme for count conditions: old ones are removed, then each bezugsraum yields one
     * condition with period U and its anzahl value. bedingung must not be null, since getChild is
     * called on it directly.
     */
    private boolean updateAnzahlBedingung(Element bedingung, EBMKatalogEintrag eintrag) {
        boolean updated = false;
        //Vorhandene Bedingungen erst entfernen
        Set<EBMAnzahlBedingung> oldAnzahlBedingungen = eintrag.getServeronlyAnzahlBedingung();
        for (EBMAnzahlBedingung oldAnzahlBedingung : oldAnzahlBedingungen) {
            entityManager.remove(oldAnzahlBedingung);
        }
        oldAnzahlBedingungen.clear();

        Element anzahlbedingungListe = bedingung.getChild("anzahlbedingung_liste", goNameSpace);
        if (anzahlbedingungListe != null) {

            for (Element bezugsraumElement : anzahlbedingungListe.getChildren("bezugsraum", goNameSpace)) {
                EBMAnzahlBedingung ebmAnzahlBedingung = new EBMAnzahlBedingung();
                ebmAnzahlBedingung.setBezugsraum(requireIntegerAttribute(bezugsraumElement, "U"));

                Element anzahl = requireChild(bezugsraumElement, "anzahl", goNameSpace);
                ebmAnzahlBedingung.setAnzahlAnsetzungen(requireIntegerValue(anzahl));
                persist(ebmAnzahlBedingung);
                eintrag.addServeronlyAnzahlBedingung(ebmAnzahlBedingung);
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Each minute-valued zeit entry overwrites zeitbedarf with value×60, and the loop stops right
     * after the first entry typed AL. E.g. 10 (other), 20 (AL), 30 gives 1200; without AL the last
     * valid entry wins, and an AL entry with another unit keeps the earlier value.
     */
    protected boolean updateZeitbedarf(Element allgemein, EBMKatalogEintrag ebmKatalogEintrag) {
        Element zeitbedarfsListe = allgemein.getChild("zeitbedarf_liste", goNameSpace);
        boolean updated = false;

        if (zeitbedarfsListe != null) {

            for (Element zeit : zeitbedarfsListe.getChildren("zeit", goNameSpace)) {
                String einheit = requireAttribute(zeit, "U");

                if ("2".equals(einheit)) { //2=Minuten
                    ebmKatalogEintrag.setZeitbedarf(requireIntegerValue(zeit) * 60);
                    updated = true;
                } else {
                    LOG.error("Ungültiger bzw. unerwarteter Wert für die Zeiteinheit: '{}'", einheit);
                }

                Element leistungstyp = requireChild(zeit, "leistung_typ", goNameSpace);
                if ("AL".equals(requireValue(leistungstyp))) { //Arztleistung
                    break;
                }
            }
        }
        return updated;
    }


    /**
     * Runs the update for one fixed file inside a single BusinessTransaction; the message is
     * printed only if executeTransaction returns normally.
     */
    public static void main(String[] args) {
        new BusinessTransaction() {
            @Override
            protected Object transactionContents() {
                new EBMUpdater("851_01.30_93_tf2013q3_nr1.xml", getEntityManager()).execute();
                return null;
            }
        }.executeTransaction();

        System.out.print("Update EBM-Katalog erfolgreich");
    }
}
