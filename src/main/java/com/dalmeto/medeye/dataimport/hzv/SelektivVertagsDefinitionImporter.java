/*
 * Parses a selective-contract XML file and writes its data into the given HZVVertrag. It checks
 * that the vertrag ID matches the contract code, sets number, name and flags, then rebuilds the
 * documentation entries and the cost bearers. Both rebuilds take the contract's old set, give the
 * contract a new empty set, and reuse old entities by key (TYP or IK), removing them from the old
 * set so that each is reused at most once. New entities are persisted. Leftover documentation
 * entries are deleted through the EntityManager, while leftover cost bearers are only dropped from
 * the contract. importQuartal is set first because the documentation filter depends on it.
 */
package com.dalmeto.medeye.dataimport.hzv;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.SchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.data.HZVDokumentationsAngabe;
import com.dalmeto.medeye.dataaccess.data.HZVKostentraeger;
import com.dalmeto.medeye.dataaccess.data.HZVVertrag;
import com.dalmeto.medeye.dataaccess.data.Institutionskennzeichen;
import com.dalmeto.medeye.dataimport.kbv.XMLParser;
import com.dalmeto.medeye.util.Quartal;

import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Importer fuer XML Dateien mit Selektivvertrags-Definitionen. Als Eingabe benoetigt diese Klasse die XML Datei als URL und
 * den verknuepften Vetrag aus der Datenbank.
 *
 */
public class SelektivVertagsDefinitionImporter extends XMLParser {

    private static final Logger LOG = LoggerFactory.getLogger(SelektivVertagsDefinitionImporter.class);

    /**
     * Read from the root's Jahr and Quartal attributes at the start of importDefinitionen, and
     * used by isGueltigInImportQuartal.
     */
    private Quartal importQuartal;

    private EntityManager entityManager;

    /**
     * Looks up a stored Institutionskennzeichen by code when a new cost bearer is created.
     */
    private SchluesseltabellenDAO<Institutionskennzeichen> ikDAO;

    public SelektivVertagsDefinitionImporter(final EntityManager entityManager) {
        super(Namespace.NO_NAMESPACE);
        // Date pattern given to XMLParser, matching values such as "2014-03-31".
        setDateFormat("yyyy-MM-dd");

        this.entityManager = entityManager;
        this.ikDAO = new SchluesseltabellenDAO<>(entityManager, Institutionskennzeichen.class);
    }

    void importDefinitionen(final HZVVertrag vertrag, final URL resourceUrl) {
        final Document document = parseDocument(resourceUrl);
        final Element root = document.getRootElement();
        importQuartal = readQuartal(root);

        final Element vertragElement = requireChild(root, "vertrag");
        final String code = requireAttribute(vertragElement, "ID");
        // A mismatch aborts before any field of the contract has been changed.
        if (!code.equals(vertrag.getCode()))
            throw new HZVImportException(resourceUrl.getFile(),
                    "Code-Angaben von Vertrag ({}) und xml-Datei ({}) stimmen nicht \u00fcberein.", vertrag.getCode(), code);

        vertrag.setNummer(requireIntegerAttribute(vertragElement, "NUMMER"));
        vertrag.setName(requireAttribute(vertragElement, "NAME"));
        vertrag.setFacharztVertrag(readBooleanAttribute(vertragElement, "ISTFACHARZTVERTRAG"));
        vertrag.setVerwendetAkutdiagnosen(readBooleanAttribute(vertragElement, "VERWENDETAKUTDIAGNOSEN"));

        importDokumentationsTypen(vertrag, requireChild(vertragElement, "dokumentationstyp_liste"));
        // The kostentraeger element is a child of the root, not of the vertrag element.
        importKostentraeger(vertrag, requireChild(root, "kostentraeger"));
    }

    private void importKostentraeger(final HZVVertrag vertrag, final Element kostentraegerElement) {
        final Set<HZVKostentraeger> oldKostentraeger = vertrag.getHzvKostentraeger();
        vertrag.setHzvKostentraeger(new HashSet<HZVKostentraeger>());

        for (final Element hauptkasseElement : kostentraegerElement.getChildren("hauptkasse")) {
            final HZVKostentraeger hauptkasse = findOrCreateKostentraeger(oldKostentraeger, hauptkasseElement);

            final Date gueltigVonHauptkasse = hauptkasse.getGueltigVon();
            final Date gueltigBisHauptkasse = hauptkasse.getGueltigBis();
            // Each kasse element's IK is compared with this code to tell the main fund's own entry
            // apart from its member funds.
            final String ikHauptkasse = hauptkasse.getIk().getCode();

            for (final Element kasseElement : hauptkasseElement.getChildren("kasse")) {
                final String ikCode = requireAttribute(kasseElement, "IK");
                final HZVKostentraeger kostentraeger;
                // With main fund IK "A" and kasse elements "A" and "B", element "A" updates the
                // main fund entity from its own attributes and marks it top-level. "B" becomes a
                // cost bearer linked to "A".
                if (ikHauptkasse.equals(ikCode)) {
                    kostentraeger = updateKostentraegerData(hauptkasse, kasseElement);
                    kostentraeger.setHauptkasse(null);
                } else {
                    kostentraeger = findOrCreateKostentraeger(oldKostentraeger, kasseElement);
                    kostentraeger.setHauptkasse(hauptkasse);
                }
                // Missing dates are filled from the main fund's dates, which were captured before
                // the kasse loop. A kasse element with the main fund's IK that changes those dates
                // does not affect the inherited values.
                if (kostentraeger.getGueltigVon() == null)  kostentraeger.setGueltigVon(gueltigVonHauptkasse);
                if (kostentraeger.getGueltigBis() == null)  kostentraeger.setGueltigBis(gueltigBisHauptkasse);

                // A main fund is added to the contract only if one of its kasse elements carries
                // its own IK.
                vertrag.addHzvKostentraeger(kostentraeger);
            }
        }
    }

    /**
     * Old entries without an IK are logged and skipped. If no old entry matches, a new cost bearer
     * is persisted with a stored or new Institutionskennzeichen, where realCode drops the first
     * two characters: "XY1234567" gives "1234567". A code shorter than two characters makes
     * substring throw.
     */
    private HZVKostentraeger findOrCreateKostentraeger(final Set<HZVKostentraeger> fromSet, final Element kasseElement) {
        final String ikCode = requireAttribute(kasseElement, "IK");
        HZVKostentraeger result = null;
        for (Iterator<HZVKostentraeger> iterator = fromSet.iterator(); iterator.hasNext();) {
            final HZVKostentraeger kostentraeger = iterator.next();
            final Institutionskennzeichen ik = kostentraeger.getIk();
            if (ik == null) {
                LOG.error("Inkonsistenter HZV-Kostentrager gefunden (kein IK vorhanden): {}", kostentraeger);
                continue;
            }
            if (ikCode.equals(ik.getCode())) {
                iterator.remove();
                result = kostentraeger;
                break;
            }
        }
        if (result == null) {
            result = new HZVKostentraeger();
            Institutionskennzeichen ik = ikDAO.findByCode(ikCode);
            if (ik == null) {
                ik = new Institutionskennzeichen();
                ik.setCode(ikCode);
                ik.setRealCode(ikCode.substring(2));
                persist(ik);
            }
            result.setIk(ik);
            persist(result);
        }

        // Attributes are refreshed for both reused and new cost bearers.
        updateKostentraegerData(result, kasseElement);
        return result;
    }

    private HZVKostentraeger updateKostentraegerData(final HZVKostentraeger kostentraeger, final Element kasseElement) {
        // Bezeichnung is required, while the dates may stay null; importKostentraeger fills those
        // from the main fund.
        kostentraeger.setBezeichnung(requireAttribute(kasseElement, "Bezeichnung"));
        kostentraeger.setGueltigVon(readDateValue(kasseElement, "GueltigAbReferenzdatum"));
        kostentraeger.setGueltigBis(readDateValue(kasseElement, "GueltigBisReferenzdatum"));

        final List<Element> kindElemente = kasseElement.getChildren("kontakt");
        if (kindElemente.size() > 0)
            LOG.warn("Kindelemente 'kontakt' von 'kasse' gefunden, Import unterst\u00fctzt diese jedoch bislang nicht.");
        // TODO Hier muss noch die 'kontakt'-Verzweigung implementiert werden
        return kostentraeger;
    }

    private void importDokumentationsTypen(final HZVVertrag vertrag, final Element dokumentationenListe) {
        // Old entries that are still listed and valid are taken out of oldAngaben by extractEntry,
        // and removeAll deletes whatever is left.
        final Set<HZVDokumentationsAngabe> oldAngaben = vertrag.getHzvDokumentationsAngaben();
        vertrag.setHzvDokumentationsAngaben(new HashSet<HZVDokumentationsAngabe>());
        for (final Element dokumentationsTyp : dokumentationenListe.getChildren("dokumentationstyp")) {
            // Entries that ended before the import quarter are skipped; if they exist in the old
            // set, they are deleted at the end.
            if (!isGueltigInImportQuartal(dokumentationsTyp)) continue;

            final String typ = requireAttribute(dokumentationsTyp, "TYP");
            // Matches through the entity's "typ" property. Because matches leave the old set, a
            // TYP repeated in the XML creates a second new entry.
            HZVDokumentationsAngabe angabe = extractEntry(oldAngaben, "typ", typ);
            if (angabe == null) {
                angabe = new HZVDokumentationsAngabe();
                angabe.setTyp(typ);
                persist(angabe);
            }

            angabe.setFuerAbrechnung(readBooleanAttribute(dokumentationsTyp, "IstVerpflichtendFuerAbrechnung"));
            angabe.setFuerVerordnung(readBooleanAttribute(dokumentationsTyp, "IstVerpflichtendFuerVerordnung"));

            vertrag.addHzvDokumentationsAngaben(angabe);
        }
        // Deletes the old entries that are no longer listed or have expired.
        removeAll(oldAngaben);
    }

    private boolean isGueltigInImportQuartal(final Element dokumentationsTyp) {
        final DateTime gueltigBis = readDateTimeValue(dokumentationsTyp, "GueltigBisReferenzdatum");

        // Without an end date, the entry counts as valid for any quarter.
        if (gueltigBis == null) return true;

        // The check is strict, so an end date equal to the quarter's start date counts as expired.
        return gueltigBis.toDate().after(importQuartal.getStartDate());
    }

    private Quartal readQuartal(final Element root) {
        final int jahr = requireIntegerAttribute(root, "Jahr");
        final int quartal = requireIntegerAttribute(root, "Quartal");

        return new Quartal(jahr, quartal);
    }

    private void persist(final Entity entity) {
        entityManager.persist(entity);
    }

    /**
     * Removes each entity through the EntityManager; the set itself is not cleared.
     */
    private void removeAll(final Set<?> set) {
        for (Object object : set) {
            entityManager.remove(object);
        }
    }

    /**
     * Compares the given value with the property read via EntityHelper, so attributeValue must not
     * be null. The first match is removed from the set and returned, and null means none matched.
     */
    private <T> T extractEntry(final Set<T> fromSet, final String attributeName, final Object attributeValue) {
        for (java.util.Iterator<T> iterator = fromSet.iterator(); iterator.hasNext();) {
            final T t = iterator.next();
            final Object currentValue = EntityHelper.readProperty(t, attributeName);
            if (attributeValue.equals(currentValue)) {
                iterator.remove();
                return t;
            }
        }
        return null;
    }

}
