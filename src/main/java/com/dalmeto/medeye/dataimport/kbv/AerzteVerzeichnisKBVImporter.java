/*
 * Reads a fixed XDT resource file of practice and doctor numbers and creates a placeholder
 * Hausarzt for each new LANR found in it. importDocuments opens the file as ISO-8859-1 and hands
 * an XDTDeserializer to deserialize. deserialize reads one AVS0 record, then 1450 records until
 * the next header is not 1450, then the closing AVS9 record. Each Hausarzt gets a Kontaktdaten
 * with an Adresse set to country "D", and the BSNR of its enclosing 1450 record. Within one run, a
 * LANR seen once creates no further Hausarzt.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.billing.internal.Deserializer;
import com.dalmeto.medeye.billing.internal.FeldFactory;
import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.billing.internal.XDTDeserializer;
import com.dalmeto.medeye.billing.internal.values.IntegerValue;
import com.dalmeto.medeye.billing.internal.values.QuartalValue;
import com.dalmeto.medeye.billing.internal.values.StringValue;
import com.dalmeto.medeye.dataaccess.data.Adresse;
import com.dalmeto.medeye.dataaccess.data.Hausarzt;
import com.dalmeto.medeye.dataaccess.data.Kontaktdaten;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.DebugUtil;
import com.dalmeto.medeye.util.FileUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dieser Import liest das Ärzteverzeichnis der KBV-Stammdatei ein. Für bereits
 * importierte LANRs wird kein weiterer Hausarzt angelegt.
 */
@Deprecated
public class AerzteVerzeichnisKBVImporter {

    private static final Logger LOG = LoggerFactory.getLogger(AerzteVerzeichnisKBVImporter.class);

    private static final String IMPORT_FILENAME = "SDAV74_1.114";
    private final EntityManager entityManager;
    /**
     * Holds the nine-digit LANR strings created by this instance. It survives the periodic
     * entityManager.clear(), so duplicate detection does not depend on the persistence context.
     * The initial capacity only presizes the table.
     */
    private final Set<String> importedLANRs = new HashSet<>(200000);
    /**
     * Counts persisted Hausarzt entities; it is used only in the progress and final log lines.
     */
    private int importCount = 0;

    private Deserializer deserializer;


    /**
     * Entities are persisted through the given entity manager, and the caller owns its
     * transaction.
     */
    public AerzteVerzeichnisKBVImporter(Deserializer deserializerParameter, EntityManager entityManager) {
        this.entityManager = entityManager;
        deserializer = deserializerParameter;
        DebugUtil.ASSERT(deserializer != null);
    }

    /**
     * Reads the next "8000" field, which is always required, and compares it with headername. On a
     * mismatch a required header throws, while an optional one is pushed back so the next read
     * sees the same header. deserializeSatz1450 relies on this to stop at the AVS9 record without
     * consuming it.
     */
    private boolean readHeader(String headername, Deserializer.Mode optionality) {
        StringValue value = deserializer.readValue(StringValue.class, "8000", Deserializer.Mode.required);
        if (value.getValue().compareTo(headername) != 0) {
            if (optionality == Deserializer.Mode.required) {
                throw new RuntimeException("Der Satz " + headername + " konnte nicht gefunden werden, stattdessen wurde der Satz \"" + value.getValue() + "\" gefunden.");
            } else {
                deserializer.putback(value);
                return false;
            }
        }
        return true;
    }

    public void deserialize() {
        try {
            // Counts 1450 records read. It is incremented before the modulo test, so the first
            // flush happens right after the 10000th record.
            int i = 0;
            deserializeSatzAVS0();
            while (deserializeSatz1450()) {
                LOG.trace("Reading Satz {}", ++i);
                if (i % 10000 == 0) {
                    LOG.info("{} Sätze bearbeitet. {} Hausärzte importiert.", i, importCount);
                    // Flushing and then clearing every 10000 records writes the pending inserts
                    // and detaches them, so the persistence context does not grow with the whole
                    // file.
                    entityManager.flush();
                    entityManager.clear();
                }
            }
            deserializeSatzAVS9();
            LOG.info("Arztverzeichnis-Import erfolgreich abgeschlossen. {} Sätze bearbeitet. {} Hausärzte importiert.", i, importCount);
        } catch (Exception e) {
            // Any failure, including header and version mismatches, is rethrown with the reader's
            // position so the faulty record can be located.
            throw new RuntimeException(deserializer.getStateOfReaderForErrorMessage() + ": " + e.getLocalizedMessage(), e);
        }
    }

    /**
     * (ADT) S_ADT0199(1.01)_NP==(NP_Bezeichnung)%DQ%ADT0199.01%DQ%
     * (ADT) S_SDAV0304(1.01)_SNP==(SNP_Bezeichnung)%DQ%SDAV0304.01%DQ%
     */
    private void deserializeSatzAVS0() {
        readHeader("AVS0", Deserializer.Mode.required);

        deserializer.readValue(Value.class, "9103", Deserializer.Mode.required);

        // Only code 3 is accepted, matching the ISO-8859-1 reader that importDocuments opens.
        IntegerValue usedEncoding = deserializer.readValue(IntegerValue.class, "9106", Deserializer.Mode.required);
        if (usedEncoding.getValue() != 3) {
            throw new RuntimeException("Die Datei benutzt ein unbekanntes Encoding  (Kennziffer " + usedEncoding.getValue() + "), zugelassen ist aber nur die Kennziffer 3 (ISO 8859-1).");
        }

        // The quarter value is read only to advance the reader and is not used.
        deserializer.readValue(QuartalValue.class, "9111", Deserializer.Mode.required);

        String adtVersion = deserializer.readValue(StringValue.class, "9212", Deserializer.Mode.required).getValue();
        if (adtVersion.compareTo("SDAV0304.01") != 0) {
            throw new RuntimeException("Die Datei wurde in einer unbekannten Version (" + adtVersion + ") erstellt. Es kann nur die Version SDAV0304.01 verarbeitet werden.");
        }

        String referenceVersion = deserializer.readValue(StringValue.class, "9222", Deserializer.Mode.required).getValue();
        if (referenceVersion.compareTo("ADT0199.01") != 0) {
            throw new RuntimeException("Die Datei wurde in einer unbekannten Version (" + referenceVersion + ") erstellt. Es kann nur die Version ADT0199.01 verarbeitet werden.");
        }
    }


    /**
     * (ADT) S_1450(1.02)_NP==(NP_Bezeichnung)%DQ%Ärzteverzeichnis%DQ%
     */
    private boolean deserializeSatz1450() {
        if (!readHeader("1450", Deserializer.Mode.optional)) {
            return false;
        }

        IntegerValue betriebsstaetteValue = deserializer.readValue(IntegerValue.class, "0201", Deserializer.Mode.required);
        // Zero-pads the BSNR to nine digits, e.g. 1234567 becomes "001234567", the same width as
        // the padded LANR.
        String bsnrString = String.format("%09d", betriebsstaetteValue.getValue());

        //1450.0200 Zusatzbezeichnungen (Bezirksstellenkennzeichen = Spalte 5-6)
        while (deserializer.readValue(Value.class, "0200", Deserializer.Mode.optional) != null) {
            // Zusatzbezeichnungen werden übersprungen
        }

        IntegerValue lanrValue;
        // A 1450 record may list zero or more LANRs, and each one gets the same BSNR. The loop
        // ends when the next field is not "0212".
        while ((lanrValue = deserializer.readValue(IntegerValue.class, "0212", Deserializer.Mode.optional)) != null) {
            String lanrString = String.format("%09d", lanrValue.getValue());
            if (!importedLANRs.contains(lanrString)) {
                Hausarzt hausarzt = new Hausarzt();
                hausarzt.setVisible(true);
                hausarzt.setGeschlecht("U");
                hausarzt.setLaNr(lanrString);

                Kontaktdaten kontaktdaten = new Kontaktdaten();
                // Kontaktdaten and Adresse are persisted as separate entities and linked before
                // the Hausarzt itself is persisted.
                entityManager.persist(kontaktdaten);
                Adresse adresse = new Adresse();
                adresse.setLand("D");
                entityManager.persist(adresse);
                kontaktdaten.setAdresse(adresse);
                hausarzt.setPraxiskontakt(kontaktdaten);

                hausarzt.setBsnr(bsnrString);

                entityManager.persist(hausarzt);
                // The LANR is added only after persist returns, so a failing persist does not mark
                // it as imported.
                importedLANRs.add(lanrString);
                importCount++;
            } else {
                LOG.debug("Überspringe Hausarzt mit LANR {}, da dieser bereits importiert wurde", lanrString);
            }
        }

        return true;
    }

    private void deserializeSatzAVS9() {
        readHeader("AVS9", Deserializer.Mode.required);
    }


    public static void importDocuments(EntityManager entityManager) {
        // The file is loaded from the classpath, not from the file system.
        String filename = "com/dalmeto/medeye/dataimport/kbv/" + IMPORT_FILENAME;
        InputStream inputStream = FileUtil.getResourceAsStream(filename);

        LOG.info("Starte Arztverzeichnis-Stammdatei-Import.");
        try {
            Reader reader = new InputStreamReader(inputStream, "ISO-8859-1");
            try {
                Deserializer deserializer = new XDTDeserializer(reader, null, new FeldFactory());
                AerzteVerzeichnisKBVImporter importer = new AerzteVerzeichnisKBVImporter(deserializer, entityManager);
                importer.deserialize();
            } finally {
                // Closing the reader in finally also closes the resource stream beneath it, even
                // when deserialize throws.
                reader.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("Fehler beim Lesen der Datei " + filename + ": " + e.getLocalizedMessage(), e);
        }
    }


    public static void main(String[] args) {
        new BusinessTransaction() {
            @Override
            protected Object transactionContents() {
                // Runs the import inside a BusinessTransaction, which supplies the entity manager.
                AerzteVerzeichnisKBVImporter.importDocuments(getEntityManager());
                return null;
            }
        }.executeTransaction();
    }
}
