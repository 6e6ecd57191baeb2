/*
 * Reads the same XDT doctor directory as the importer but only corrects the BSNR of Hausarzt
 * entities that already exist; it creates none. deserialize reads the AVS0 header record, then
 * each 1450 record until the next header differs, then AVS9. For each LANR in a 1450 record, every
 * Hausarzt with that LANR is looked up and given the record's nine-digit BSNR where it differs.
 * LANRs that match more than one Hausarzt are collected and reported after the run.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.billing.internal.Deserializer;
import com.dalmeto.medeye.billing.internal.FeldFactory;
import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.billing.internal.XDTDeserializer;
import com.dalmeto.medeye.billing.internal.values.IntegerValue;
import com.dalmeto.medeye.billing.internal.values.QuartalValue;
import com.dalmeto.medeye.billing.internal.values.StringValue;
import com.dalmeto.medeye.dataaccess.dao.HausarztDAO;
import com.dalmeto.medeye.dataaccess.data.Hausarzt;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.DebugUtil;
import com.dalmeto.medeye.util.FileUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dieser Import liest das Ärzteverzeichnis der KBV-Stammdatei ein.
 * Im Gegensatz zu AerzteVerzeichnisKBVImporter wird nur die BSNR bereits
 * vorhandener Hausärzte aktualisiert.
 */
public class AerzteVerzeichnisKBVUpdater {

    private static final Logger LOG = LoggerFactory.getLogger(AerzteVerzeichnisKBVUpdater.class);

    private static final String IMPORT_FILENAME = "SDAV74_1.114";

    /**
     * Counts Hausarzt entities whose BSNR changed, not LANRs, so one LANR matching two outdated
     * entities adds 2.
     */
    private int updateCount = 0;
    private final HausarztDAO hausarztDAO;
    /**
     * Collects LANRs found on more than one Hausarzt. Because it is a set, a LANR listed in
     * several 1450 records is reported once.
     */
    private final Set<String> duplicateLANRs = new HashSet<>();
    
    private Deserializer deserializer;


    public AerzteVerzeichnisKBVUpdater(Deserializer deserializerParameter, EntityManager entityManager) {
        // The DAO is bound to the given entity manager, so queries and changes run in the caller's
        // transaction.
        hausarztDAO = new HausarztDAO(entityManager);
        deserializer = deserializerParameter;
        DebugUtil.ASSERT(deserializer != null);
    }

    /**
     * Reads the mandatory "8000" field. On a mismatch a required header throws, while an optional
     * one is put back and yields false, which ends the 1450 loop before AVS9.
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
            int i = 0;
            deserializeSatzAVS0();
            // Unlike the importer, no flush or clear runs here, so every looked-up Hausarzt stays
            // in the persistence context until the transaction ends.
            while (deserializeSatz1450()) {
                LOG.trace("Reading Satz {}", ++i);
                if (i % 10000 == 0) {
                    LOG.info("{} Sätze bearbeitet. {} Hausärzte aktualisiert.", i, updateCount);
                }
            }
            deserializeSatzAVS9();
            LOG.info("Arztverzeichnis-Import erfolgreich abgeschlossen. {} Sätze bearbeitet. {} Hausärzte aktualisiert.", i, updateCount);
            if (duplicateLANRs.size() > 0) {
                LOG.warn("Folgende {} LANRs kommen doppelt im System vor:", duplicateLANRs.size());
                for (String lanr : duplicateLANRs) {
                    // The list goes to standard output rather than the logger, after the warning
                    // line that gives the count.
                    System.out.println("\t" + lanr);
                }
            }
        } catch (Exception e) {
            // Wraps any failure with the reader's position in the file.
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

        IntegerValue usedEncoding = deserializer.readValue(IntegerValue.class, "9106", Deserializer.Mode.required);
        // Only code 3 (ISO-8859-1) is accepted, matching the reader charset in importDocuments.
        if (usedEncoding.getValue() != 3) {
            throw new RuntimeException("Die Datei benutzt ein unbekanntes Encoding  (Kennziffer " + usedEncoding.getValue() + "), zugelassen ist aber nur die Kennziffer 3 (ISO 8859-1).");
        }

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
        // Zero-pads to nine digits, e.g. 1234567 becomes "001234567", the same format the importer
        // stores.
        String bsnrString = String.format("%09d", betriebsstaetteValue.getValue());

        //1450.0200 Zusatzbezeichnungen (Bezirksstellenkennzeichen = Spalte 5-6)
        while (deserializer.readValue(Value.class, "0200", Deserializer.Mode.optional) != null) {
            // Zusatzbezeichnungen werden übersprungen
        }

        IntegerValue lanrValue;
        // Each "0212" field in the record is one LANR, and the loop stops at the first field with
        // another id.
        while ((lanrValue = deserializer.readValue(IntegerValue.class, "0212", Deserializer.Mode.optional)) != null) {
            if (bsnrString == null || bsnrString.isEmpty()) {
                continue;
            }

            String lanrString = String.format("%09d", lanrValue.getValue());
            // Returns every Hausarzt whose laNr equals the padded string; an empty list leaves
            // nothing to update.
            List<Hausarzt> hausaerzte = hausarztDAO.findBy("laNr", lanrString);

            if (hausaerzte.size() > 1) {
                duplicateLANRs.add(lanrString);
            }
            
            // Suppose LANR "000000042" has two Hausärzte, one already at the record's BSNR and one
            // not. Only the second is changed and updateCount rises by 1, while the LANR is still
            // noted as a duplicate.
            for (Hausarzt hausarzt : hausaerzte) {
                if (!bsnrString.equals(hausarzt.getBsnr())) {
                    // No persist call follows, so the change is made only on the objects the DAO
                    // returned.
                    hausarzt.setBsnr(bsnrString);
                    updateCount++;
                }
            }
        }

        return true;
    }

    private void deserializeSatzAVS9() {
        readHeader("AVS9", Deserializer.Mode.required);
    }


    public static void importDocuments(EntityManager entityManager) {
        // Uses the same classpath resource and ISO-8859-1 reading as the importer.
        String filename = "com/dalmeto/medeye/dataimport/kbv/" + IMPORT_FILENAME;
        InputStream inputStream = FileUtil.getResourceAsStream(filename);

        LOG.info("Starte Arztverzeichnis-Stammdatei-Import.");
        try {
            Reader reader = new InputStreamReader(inputStream, "ISO-8859-1");
            try {
                Deserializer deserializer = new XDTDeserializer(reader, null, new FeldFactory());
                AerzteVerzeichnisKBVUpdater importer = new AerzteVerzeichnisKBVUpdater(deserializer, entityManager);
                importer.deserialize();
            } finally {
                // Closes the reader whether or not the update succeeded.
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
                // Runs the update inside a BusinessTransaction that supplies the entity manager.
                AerzteVerzeichnisKBVUpdater.importDocuments(getEntityManager());
                return null;
            }
        }.executeTransaction();
    }
}
