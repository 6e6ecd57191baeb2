/*
 * Imports KV-specific billing rules from bundled resource files into the database. importDocuments
 * first seeds the lookup tables for fields 4124 and 4123 if they are empty. It then runs a fresh
 * importer instance over each matching resource file. Each instance loads the existing
 * KVSpezifika, EBM entries and Scheingruppen once in its constructor. deserializeKVSpezifika then
 * reads the sections kvx0 to kvx3 in that fixed order from one shared deserializer, and a step
 * that reads a value it does not own puts it back for the next step. Before a re-import, existing
 * child entries are removed from their sets and deleted, so a file's data replaces the stored data
 * rather than adding to it.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.billing.internal.Deserializer;
import com.dalmeto.medeye.billing.internal.FeldFactory;
import com.dalmeto.medeye.billing.internal.Value;
import com.dalmeto.medeye.billing.internal.XDTDeserializer;
import com.dalmeto.medeye.billing.internal.values.ErlaubteWerteFeld4123Value;
import com.dalmeto.medeye.billing.internal.values.GKVStatusValue;
import com.dalmeto.medeye.billing.internal.values.IntegerValue;
import com.dalmeto.medeye.billing.internal.values.KTABValue;
import com.dalmeto.medeye.billing.internal.values.KVAbrechnungsgebietValue;
import com.dalmeto.medeye.billing.internal.values.KVValue;
import com.dalmeto.medeye.billing.internal.values.KostentraegergruppeValue;
import com.dalmeto.medeye.billing.internal.values.QuartalValue;
import com.dalmeto.medeye.billing.internal.values.ScheingruppeValue;
import com.dalmeto.medeye.billing.internal.values.StringValue;
import com.dalmeto.medeye.billing.internal.values.ZusatzangabeFeld4124Value;
import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.KVScheingruppe;
import com.dalmeto.medeye.dataaccess.data.KVSpezifika;
import com.dalmeto.medeye.dataaccess.data.KVSpezifikaDatenpaket;
import com.dalmeto.medeye.dataaccess.data.KVSpezifikaErlaubteWerteFuerFeld4123;
import com.dalmeto.medeye.dataaccess.data.KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein;
import com.dalmeto.medeye.dataaccess.data.KVSpezifikaZusatzangabeFuerFeld4124;
import com.dalmeto.medeye.dataaccess.data.KVSpezifikaZusatzangabenSKTBedingung;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.DebugUtil;
import com.dalmeto.medeye.util.FileUtil;
import com.dalmeto.medeye.util.Quartal;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KVSpezifikaImporter {

  private static final Logger LOG = LoggerFactory.getLogger(KVSpezifikaImporter.class);

  /**
   * Name of the resource directory below com/dalmeto/medeye/dataimport/kbv that importDocuments
   * scans for Kvsp files.
   */
  private static final String IMPORT_DIRNAME = "74E14101.sdkv";

  /**
   * Version des KVS, welches die Spezifika-Dateien beinhaltet.
   */
  private static final String KVS_VERSION = "SDKV0199.04";


  /**
   * Charset for the reader opened in importDocuments; deserializeKVX0 rejects any file whose field
   * 9106 is not 3, which its error message names as ISO 8859-1.
   */
  private static final String SPEZIFIKA_ENCODING = "ISO-8859-1";


  /**
   * Keyed by KV code; filled once in the constructor and only read afterwards, so a KVSpezifika
   * created in deserializeKVX0 is not added here.
   */
  private final Map<String, KVSpezifika> spezifikaMap = new HashMap<>();

  /**
   * Keyed by catalogue code; deserializeKVX1 uses it to resolve pseudo material-cost GNRs from
   * field 9410.
   */
  private final Map<String, EBMKatalogEintrag> ebmMap = new HashMap<>();
  /**
   * All Scheingruppen, scanned in deserializeKVX3 to mark those excluded by a Satzart from field
   * 9406.
   */
  private final List<KVScheingruppe> scheingruppen;
  /**
   * Optional KV code, null when built through the two-argument constructor; it only decides which
   * missing-GNR warnings deserializeKVX1 logs.
   */
  private final String kvBereich;

  private BaseDAO baseDAO;
  private Deserializer deserializer;

  /**
   * Delegates with a null kvBereich, so every missing pseudo GNR is logged with the longer hint
   * text.
   */
  public KVSpezifikaImporter(Deserializer deserializerParameter, BaseDAO baseDAOParameter) {
    this(deserializerParameter, baseDAOParameter, null);
  }

  /**
   * Both collaborators are asserted non-null before the three tables are loaded. importDocuments
   * builds one instance per file, so these queries run again for every file.
   */
  public KVSpezifikaImporter(Deserializer deserializerParameter, BaseDAO baseDAOParameter, String kvBereich) {
    baseDAO = baseDAOParameter;
    DebugUtil.ASSERT(baseDAO != null);
    this.deserializer = deserializerParameter;
    DebugUtil.ASSERT(this.deserializer != null);
    this.kvBereich = kvBereich;

    // If two KVSpezifika share a KV code, the one listed later replaces the earlier in the map.
    List<KVSpezifika> spezifikaList = baseDAO.findAll(KVSpezifika.class);
    for (KVSpezifika kvSpezifika : spezifikaList) {
      spezifikaMap.put(kvSpezifika.getKassenaerztlicheVereinigung().getCode(), kvSpezifika);
    }

    // A duplicate catalogue code likewise keeps only the last entry found.
    List<EBMKatalogEintrag> ebmList = baseDAO.findAll(EBMKatalogEintrag.class);
    for (EBMKatalogEintrag ebmKatalogEintrag : ebmList) {
      ebmMap.put(ebmKatalogEintrag.getCode(), ebmKatalogEintrag);
    }

    scheingruppen = baseDAO.findAll(KVScheingruppe.class);

  }


  /**
   * Deserialisiert die Sätze kvx0 bis kvx3 einer KV-Spezifika-Datei.
   * 
   * @param quartal
   *          wird nicht ausgewertet.
   */
  public void deserializeKVSpezifika(Quartal quartal) {

    // kvx1 to kvx3 are read only when kvx0 returns a KVSpezifika, that is when the file's quarter
    // differs from the stored one. Any exception is rethrown prefixed with the deserializer's
    // reader state, so the message locates the failing position in the file.
    try {
      KVSpezifika spezifika = this.deserializeKVX0();
      if (spezifika != null) {
        this.deserializeKVX1(spezifika);
        this.deserializeKVX2(spezifika);
        this.deserializeKVX3(spezifika);
      }
    } catch (Exception ex) {
      throw new RuntimeException(deserializer.getStateOfReaderForErrorMessage() + ": " + ex.getLocalizedMessage(), ex);
    }
  }

  /**
   * Liest den Header eines Satzes. Es wird geprüft, dass der Satz dem erwarteten Satz entspricht.
   * Falls optionality == required muss der Satz vorhanden sein.
   * 
   * @param headername
   *          der erwartete Satz
   * @param optionality
   *          ob der Satz vorhanden sein muss
   * @throws RuntimeException
   *           wenn ein falscher Header gefunden wurden und der Satz pflichtgemäß vorhanden sein muss
   * @return true wenn der Header gefunden wurde
   */
  private boolean readHeader(String headername, Deserializer.Mode optionality) {
    // Field 8000 is always read as required, even when the section itself is optional; only the
    // comparison below depends on optionality.
    StringValue value =
      deserializer.readValue(StringValue.class, "8000", Deserializer.Mode.required);
    if (value.getValue().compareTo(headername) != 0) {
      if (optionality == Deserializer.Mode.required) {
        throw new RuntimeException("Der Satz " + headername + " konnte nicht gefunden werden, "
          + "stattdessen wurde der Satz \"" + value.getValue() + "\" gefunden.");
      } else {
        // Putting the value back lets the next reader see this 8000 field again, for example when
        // the optional kvx3 section is missing.
        deserializer.putback(value);
        return false;
      }
    }
    return true;
  }


  /**
   * Reads the file header, finds or creates the KVSpezifika for the KV in field 9113, and returns
   * null to skip the whole file when that KV already holds the same quarter. Otherwise it replaces
   * the stored data packages with those from fields 9135 and 9138.
   */
  private KVSpezifika deserializeKVX0() {
    this.readHeader("kvx0", Deserializer.Mode.required);

    // feld 9103
    deserializer.readValue(Value.class, "9103", Deserializer.Mode.required);
    // feld 9106
    IntegerValue usedEncoding =
      deserializer.readValue(IntegerValue.class, "9106", Deserializer.Mode.required);
    // Only code 3 is accepted; any other value aborts the import of this file.
    if (usedEncoding.getValue() != 3) {
      throw new RuntimeException("Die KV-Spezifika-Datei benutzt ein unbekanntes Encoding  (Kennziffer "
        + usedEncoding.getValue() + "), zugelassen ist aber nur die Kennziffer 3 (ISO 8859-1).");
    }
    // feld 9111
    QuartalValue gueltigkeitsquartal =
      deserializer.readValue(QuartalValue.class, "9111", Deserializer.Mode.required);
    // feld 9113
    KVValue geltungsbereichValue =
      deserializer.readValue(KVValue.class, "9113", Deserializer.Mode.required);
    KassenaerztlicheVereinigung foundKV = geltungsbereichValue.getValue();

    // KVSpezifika are looked up by KV code, so each KV keeps a single row that is overwritten for
    // each new quarter.
    KVSpezifika spezifika = spezifikaMap.get(foundKV.getCode());

    // A new entity is persisted at once with a null quarter. It therefore can never match the skip
    // test below and is always filled.
    if (spezifika == null) {
      LOG.info("Keine KVSpezifika für KV {} gefunden. Lege neue an.", foundKV.getCode());
      spezifika = new KVSpezifika();
      spezifika.setKassenaerztlicheVereinigung(foundKV);
      baseDAO.persist(spezifika);
    }

    // The quarter is compared in its KVDT string form, the same form stored by setQuartal below.
    String quartal = gueltigkeitsquartal.getValue().toKVDTString();

    // Returning null here leaves the rest of the file unread; deserializeKVSpezifika then reads
    // nothing further from it.
    if (spezifika.getQuartal() != null && spezifika.getQuartal().equals(quartal)) {
      LOG.info("Spezifika für KV {} und Quartal {} bereits importiert. Überspringe Datei.",
        foundKV.getCode(),
        quartal);
      return null;
    }

    spezifika.setQuartal(quartal);
    spezifika.setGueltigVon(gueltigkeitsquartal.getValue().getStartDate());

    String version =
      deserializer.readValue(StringValue.class, "9212", Deserializer.Mode.required).getValue();
    // A version mismatch is only logged; the import goes on with the fields as read.
    if (!KVS_VERSION.equals(version)) {
      LOG.warn("Die in der Spezifika-Datei angebene KVS-Version ({}) stimmt nicht mit der Version des Importers ({}) "
        + "überein. Das kann zu Fehlern beim Import führen.", version, KVS_VERSION);
    }

    // Old packages are removed from the set and deleted before new ones are read, so a re-import
    // leaves no leftovers.
    clearSetAndDeleteEntries(spezifika.getHandhabungDatenpakete());

    Value paket = null;
    // Each package starts with field 9135 (combinable) or 9138 (not combinable). The first other
    // value ends the loop and is put back, normally the 8000 header of kvx1. A null from readValue
    // also ends the loop.
    while ((paket = deserializer.readValue()) != null) {

      boolean kombinierbaresPaket;

      // Handhabung kombinierbare Pakete
      if (paket.getFeldcode().compareTo("9135") == 0) {
        kombinierbaresPaket = true;
      }

      // Handhabung nicht-kombinierbare Pakete
      else if (paket.getFeldcode().compareTo("9138") == 0) {
        kombinierbaresPaket = false;
      } else {
        deserializer.putback(paket);
        break;
      }

      KVSpezifikaDatenpaket kvSpezifikaDatenpaket = new KVSpezifikaDatenpaket();
      // The package is persisted and linked before its fields are set, so the setters below act on
      // an entity that is already managed.
      baseDAO.persist(kvSpezifikaDatenpaket);
      spezifika.addHandhabungDatenpakete(kvSpezifikaDatenpaket);

      kvSpezifikaDatenpaket.setKombinierteAbrechnung(kombinierbaresPaket);
      // The package number must deserialize to an Integer; anything else fails the cast, and the
      // caller wraps that exception.
      kvSpezifikaDatenpaket.setPaket((Integer) paket.getValue());

      // Field 9136 is required for every package, while 9137 (valid until) and 9139 (billing
      // through another KV) may be absent and leave their properties unset.
      QuartalValue gueltigAbQuartal =
        deserializer.readValue(QuartalValue.class, "9136", Deserializer.Mode.required);
      kvSpezifikaDatenpaket.setGueltigAbJahr(gueltigAbQuartal.getValue().getJahr());
      kvSpezifikaDatenpaket.setGueltigAbQuartal(gueltigAbQuartal.getValue().getQuartal());
      // optionales Ende der Gueltigkeit des Pakets
      QuartalValue gueltigBisQuartal =
        deserializer.readValue(QuartalValue.class, "9137", Deserializer.Mode.optional);
      if (gueltigBisQuartal != null) {
        kvSpezifikaDatenpaket.setGueltigBisJahr(gueltigBisQuartal.getValue().getJahr());
        kvSpezifikaDatenpaket.setGueltigBisQuartal(gueltigBisQuartal.getValue().getQuartal());
      }
      // anderweitige Abrechnung (einzelner KVBereich)
      KVValue abweichendeKV =
        deserializer.readValue(KVValue.class, "9139", Deserializer.Mode.optional);
      if (abweichendeKV != null) {
        kvSpezifikaDatenpaket.setAbweichendeAbrechnung9139(abweichendeKV.getValue());
      }

    }

    return spezifika;
  }

  /**
   * Reads the kvx1 section: the first-treatment time flag, the transfer setting for pseudo GNRs,
   * and the list of pseudo material-cost GNRs with their descriptions.
   */
  private void deserializeKVX1(KVSpezifika spezifika) {
    this.readHeader("kvx1", Deserializer.Mode.required);

    // The flag is true only for the exact string "1"; any other value, such as "0", gives false.
    spezifika.setUhrzeitFuerErsteBehandlungNotwendig9400(
      deserializer.readValue(StringValue.class, "9400", Deserializer.Mode.required)
        .getValue().compareTo("1") == 0);
    // Fields 9401 and 9409 must be present but their values are not stored.
    deserializer.readValue(StringValue.class, "9401", Deserializer.Mode.required);
    deserializer.readValue(StringValue.class, "9409", Deserializer.Mode.required);

    spezifika.setUebertragungPseudoGNR9405(
      deserializer.readValue(IntegerValue.class, "9405", Deserializer.Mode.required)
        .getValue());

    // The set is only cleared, not deleted through the DAO, because its members are shared EBM
    // catalogue entries.
    spezifika.getPseudosachkostenGNRs().clear();
    Value pseudoGNRValue;
    // Values are read until one has a field code other than 9410. That value is put back after the
    // loop so that deserializeKVX2 can read its header.
    while ((pseudoGNRValue = deserializer.readValue()).getFeldcode().compareTo("9410") == 0) {
      DebugUtil.ASSERT(pseudoGNRValue instanceof StringValue);
      DebugUtil.ASSERT(spezifika.getKassenaerztlicheVereinigung() != null);

      String pseudoGNRString = ((StringValue) pseudoGNRValue).getValue();
      String pseudoGNRDescription =
        deserializer.readValue(StringValue.class, "9411", Deserializer.Mode.required)
          .getValue();

      // An unknown GNR is skipped. If kvBereich is set, a warning is logged only when it equals
      // this file's KV; if kvBereich is null, every miss is logged with a hint naming the file's
      // KV.
      EBMKatalogEintrag pseudoGNR = ebmMap.get(pseudoGNRString);
      if (pseudoGNR == null) {
        if (kvBereich != null) {
          if (kvBereich.equals(spezifika.getKassenaerztlicheVereinigung().getCode())) {
            LOG.warn("Kein Katalogeintrag für Pseudo-Sachkosten-GNR " + pseudoGNRString + " gefunden!");
          }
        } else {
          LOG.warn("Kein Katalogeintrag für Pseudo-Sachkosten-GNR " + pseudoGNRString
            + " gefunden. (Nur problematisch wenn Ihr aktueller KV-Bereich '"
            + spezifika.getKassenaerztlicheVereinigung().getCode() + "' ist)");
        }
      } else {
        spezifika.addPseudosachkostenGNRs(pseudoGNR);
        // The catalogue entry's long text is overwritten with the description from field 9411.
        pseudoGNR.setLangtext(pseudoGNRDescription);
      }

    }
    // Returns the non-9410 value, usually the kvx2 header, to the deserializer.
    deserializer.putback(pseudoGNRValue);
  }

  /**
   * Reads the repeated 4106 billing areas, then Scheingruppen from field 4239, each followed by
   * any number of 4122 areas. One entity is created per pair: for example, 4239 A, 4122 x, 4122 y,
   * 4239 B, 4122 x gives three entities (A,x), (A,y) and (B,x).
   */
  private void deserializeKVX2(KVSpezifika spezifika) {
    this.readHeader("kvx2", Deserializer.Mode.required);
    KTABValue abrechnungsbereich;
    spezifika.getZulaessigeAbrechnungsbereiche4106().clear();
    while ((abrechnungsbereich = deserializer.readValue(KTABValue.class, "4106", Deserializer.Mode.optional)) != null) {
      spezifika.addZulaessigeAbrechnungsbereiche4106(abrechnungsbereich.getValue());
    }

    clearSetAndDeleteEntries(spezifika.getErlaubteAbrechnungsgebieteFuerScheine());
    ScheingruppeValue scheingruppe;
    while ((scheingruppe = deserializer.readValue(ScheingruppeValue.class, "4239", Deserializer.Mode.optional)) != null) {
      KVAbrechnungsgebietValue abrechnungsgebiet;
      while ((abrechnungsgebiet = deserializer.readValue(KVAbrechnungsgebietValue.class, "4122", Deserializer.Mode.optional)) != null) {

        KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein erlaubtesAbrechnungsgebietFuerSchein =
          new KVSpezifikaErlaubtesAbrechnungsgebietFuerSchein();
        erlaubtesAbrechnungsgebietFuerSchein.setScheinuntergruppe4239(scheingruppe.getValue());
        erlaubtesAbrechnungsgebietFuerSchein.setAbrechnungsgebiet4122(abrechnungsgebiet.getValue());
        baseDAO.persist(erlaubtesAbrechnungsgebietFuerSchein);
        spezifika.addErlaubteAbrechnungsgebieteFuerScheine(erlaubtesAbrechnungsgebietFuerSchein);

      }
    }

  }

  /**
   * Removing through the iterator empties the set while walking it without a
   * ConcurrentModificationException. Each entry leaves the set before the DAO deletes it; an empty
   * set does nothing.
   */
  private void clearSetAndDeleteEntries(Set<? extends Entity> setToClear) {
    Iterator<? extends Entity> iterator = setToClear.iterator();
    while (iterator.hasNext()) {
      Entity entry = iterator.next();
      iterator.remove();
      baseDAO.remove(entry);
    }
  }

  private void deserializeKVX3(KVSpezifika spezifika) {
    // kvx3 is optional: if another section header follows, readHeader puts it back and nothing
    // here changes, so stored SKT conditions stay as they were.
    if (!this.readHeader("kvx3", Deserializer.Mode.optional)) {
      return;
    }

    // Feld 2018
    clearSetAndDeleteEntries(spezifika.getZusatzangabenSKTBedingungen());
    KostentraegergruppeValue kostentraegergruppe;
    // Each 2018 cost-bearer group may be followed by several 4106 areas, and each area creates one
    // condition that owns the 9402 to 9407 fields after it. For example, 2018 G, 4106 a, 9402 v,
    // 4106 b gives two conditions, (G,a) with value v and (G,b) with none.
    while ((kostentraegergruppe =
      deserializer.readValue(KostentraegergruppeValue.class, "2018", Deserializer.Mode.optional)) != null) {
      // Feld 4106
      KTABValue ktabValue;
      while ((ktabValue = deserializer.readValue(KTABValue.class, "4106", Deserializer.Mode.optional)) != null) {
        KVSpezifikaZusatzangabenSKTBedingung zusatzangabenSKTBedingung = new KVSpezifikaZusatzangabenSKTBedingung();
        baseDAO.persist(zusatzangabenSKTBedingung);

        spezifika.addZusatzangabenSKTBedingungen(zusatzangabenSKTBedingung);
        zusatzangabenSKTBedingung.setKostentraegergruppe2018(kostentraegergruppe.getValue());
        zusatzangabenSKTBedingung.setAbrechnungsbereich4106(ktabValue.getValue());

        ErlaubteWerteFeld4123Value erlaubteWerteFuerFeld4123;
        // Repeated 9402 values all add to this condition's allowed values for field 4123.
        while ((erlaubteWerteFuerFeld4123 =
          deserializer.readValue(ErlaubteWerteFeld4123Value.class, "9402", Deserializer.Mode.optional)) != null) {
          zusatzangabenSKTBedingung.addErlaubteWerteFuerFeld4123(erlaubteWerteFuerFeld4123.getValue());
        }

        // At most one 9403 value is read per condition; a second one would not match the next
        // reads.
        ZusatzangabeFeld4124Value zusatzangabeFeld4124Value =
          deserializer.readValue(ZusatzangabeFeld4124Value.class, "9403", Deserializer.Mode.optional);
        if (zusatzangabeFeld4124Value != null) {
          zusatzangabenSKTBedingung.setZusatzangabeFuerFeld4124(zusatzangabeFeld4124Value.getValue());
        }

        IntegerValue zusaetzlicheAbrechnungsinformationenSKT = null;
        // Each 9404 value sets one flag: 1 for validity period, 2 for civilian service duration, 4
        // for compensation-authority remark. Repeated values combine, so 1 then 4 sets both flags;
        // any other number aborts the import.
        while ((zusaetzlicheAbrechnungsinformationenSKT =
          deserializer.readValue(IntegerValue.class, "9404", Deserializer.Mode.optional)) != null) {

          int z = zusaetzlicheAbrechnungsinformationenSKT.getValue();

          if (z == 1) {
            zusatzangabenSKTBedingung.setGueltigkeitErforderlich(true);
          } else if (z == 2) {
            zusatzangabenSKTBedingung.setZivildienstdauerErforderlich(true);
          } else if (z == 4) {
            zusatzangabenSKTBedingung.setBemerkungEntschaedigungsbehoerdeErforderlich(true);
          } else {
            throw new RuntimeException(
              deserializer.getStateOfReaderForErrorMessage() + ": Der Wert für die zusätzlich erforderlichen Abrechnungsinformationen ist unzulässig. "
                + "Gefunden wurde der Wert \"" + z + "\", erlaubt sind die Werte "
                + "1 = Gu\u0308ltigkeitszeitraum unter FK 4125 erforderlich, "
                + "2 = Zivildienstdauer unter FK 4125 erforderlich und "
                + "4 = Bemerkung der Entschädigungsbehörde unter FK 4126 erforderlich");
          }
        }

        StringValue unzulaessigeSatzart;
        // Each 9406 value must be 0101 to 0104 or the import aborts.
        while ((unzulaessigeSatzart = deserializer.readValue(StringValue.class, "9406", Deserializer.Mode.optional)) != null) {
          String satz = unzulaessigeSatzart.getValue();
          if (!satz.matches("010[1234]")) {
            throw new RuntimeException(
              deserializer.getStateOfReaderForErrorMessage() + ": Der Wert für die unzulässigen Satzarten ist unzulässig. "
                + "Gefunden wurde der Wert \"" + satz + "\", erlaubt sind die Werte "
                + "0101 = Ambulante Behandlung, "
                + "0102 = Überweisung, "
                + "0103 = Belegärztliche Behandlung, "
                + "0104 = Notfalldienst / Vertretung / Notfall.");
          }
          // Alle Scheingruppen, deren Code mit der letzten Ziffer der Satzart
          // beginnt, werden als unzulaessig markiert.
          for (KVScheingruppe gruppe : scheingruppen) {
            // The last digit of the Satzart selects the groups: 0102 gives "2", so every
            // Scheingruppe whose code starts with "2" is marked as not allowed.
            if (gruppe.getCode().startsWith(satz.substring(3))) {
              zusatzangabenSKTBedingung.addUnzulaessigeScheingruppen(gruppe);
            }
          }
        }

        GKVStatusValue unzulaessigerStatus;
        // Repeated 9407 values add GKV statuses that are not allowed for this condition.
        while ((unzulaessigerStatus = deserializer.readValue(GKVStatusValue.class, "9407", Deserializer.Mode.optional)) != null) {
          zusatzangabenSKTBedingung.addUnzulaessigeStatusse(unzulaessigerStatus.getValue());
        }
      }
    }
  }


  /**
   * Seeds the two lookup tables if they are empty and then imports every Kvsp resource file in
   * turn. The first failing file aborts the whole run, and the files not yet read are skipped.
   */
  public static void importDocuments(EntityManager entityManager) {

    LOG.info("Starte KVSpezifika-Import.");

    try {

      BaseDAO baseDAO = new BaseDAO(entityManager);

      // The ten 4124 entries are created only when the table is completely empty; a table that
      // already has some rows is left untouched.
      if (baseDAO.findAll(KVSpezifikaZusatzangabeFuerFeld4124.class).size() == 0) {
        LOG.info("Erzeuge Inhalte Feld 4124");
        KVSpezifikaZusatzangabeFuerFeld4124 temp = new KVSpezifikaZusatzangabeFuerFeld4124();
        temp.setCode("1");
        temp.setBezeichnung("Grundlistennummer Versorgungsamt");
        baseDAO.persist(temp);

        temp = new KVSpezifikaZusatzangabeFuerFeld4124();
        temp.setCode("2");
        temp.setBezeichnung("Registriernummer");
        baseDAO.persist(temp);

        temp = new KVSpezifikaZusatzangabeFuerFeld4124();
        temp.setCode("3");
        temp.setBezeichnung("Aktenzeichen der Entschädigungsbehörde");
        baseDAO.persist(temp);

        temp = new KVSpezifikaZusatzangabeFuerFeld4124();
        temp.setCode("4");
        temp.setBezeichnung("Aktenzeichen der Kostenstelle");
        baseDAO.persist(temp);

        temp = new KVSpezifikaZusatzangabeFuerFeld4124();
        temp.setCode("5");
        temp.setBezeichnung("Name des Auslands");
        baseDAO.persist(temp);

        temp = new KVSpezifikaZusatzangabeFuerFeld4124();
        temp.setCode("6");
        temp.setBezeichnung("Personalnummer");
        baseDAO.persist(temp);

        temp = new KVSpezifikaZusatzangabeFuerFeld4124();
        temp.setCode("7");
        temp.setBezeichnung("Personenkennnummer");
        baseDAO.persist(temp);

        temp = new KVSpezifikaZusatzangabeFuerFeld4124();
        temp.setCode("8");
        temp.setBezeichnung("Dienststelle");
        baseDAO.persist(temp);

        temp = new KVSpezifikaZusatzangabeFuerFeld4124();
        temp.setCode("9");
        temp.setBezeichnung("Schule/Universität/Kindergarten");
        baseDAO.persist(temp);

        temp = new KVSpezifikaZusatzangabeFuerFeld4124();
        temp.setCode("10");
        temp.setBezeichnung("Personalnummer der Dienststelle");
        baseDAO.persist(temp);
      } else {
        LOG.info("Feldinhalte für Feld 4124 bereits vorhanden. Überspringe Generierung...");
      }

      // Same rule for field 4123. Its codes are two-digit strings with a leading zero, from "01"
      // to "12".
      if (baseDAO.findAll(KVSpezifikaErlaubteWerteFuerFeld4123.class).size() == 0) {
        LOG.info("Erzeuge Inhalte Feld 4123");
        KVSpezifikaErlaubteWerteFuerFeld4123 temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("01");
        temp.setBezeichnung("Beschädigter");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("02");
        temp.setBezeichnung("Schwerbeschädigter");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("03");
        temp.setBezeichnung("Angehöriger");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("04");
        temp.setBezeichnung("Hinterbliebener");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("05");
        temp.setBezeichnung("Pflegeperson");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("06");
        temp.setBezeichnung("Tauglichkeitsuntersuchung");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("07");
        temp.setBezeichnung("ärztliche Versorgung");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("08");
        temp.setBezeichnung("Bewerber");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("09");
        temp.setBezeichnung("Erstuntersuchung");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("10");
        temp.setBezeichnung("Nachuntersuchung");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("11");
        temp.setBezeichnung("Ergänzungsuntersuchung");
        baseDAO.persist(temp);

        temp = new KVSpezifikaErlaubteWerteFuerFeld4123();
        temp.setCode("12");
        temp.setBezeichnung("Verfolgte");
        baseDAO.persist(temp);
      } else {
        LOG.info("Feldinhalte für Feld 4123 bereits vorhanden. Überspringe Generierung...");
      }

      // Lists resources in the import directory whose names match "Kvsp.+".
      List<URL> spezifikaFiles = FileUtil.getSubResources("com/dalmeto/medeye/dataimport/kbv/" + IMPORT_DIRNAME,
        Pattern.compile("Kvsp.+"));
      for (URL url : spezifikaFiles) {
        String name = url.getFile();
        // Any resource whose path contains "Kvsp99" is skipped.
        if (name.contains("Kvsp99")) {
          continue;
        }

        try {
          // The reader is closed in the finally block even when deserializing fails. The failure
          // is then rethrown with the file name in the message.
          Reader reader = new InputStreamReader(url.openStream(), SPEZIFIKA_ENCODING);
          try {
            LOG.info("Verarbeite Datei " + name);
            // A new deserializer and importer are built for each file, using the two-argument
            // constructor, so kvBereich is null. The quarter argument is passed as null, as the
            // method does not read it.
            XDTDeserializer d = new XDTDeserializer(reader, baseDAO, new FeldFactory());
            KVSpezifikaImporter kvSpezifikaImporter = new KVSpezifikaImporter(d, baseDAO);
            kvSpezifikaImporter.deserializeKVSpezifika(null);
          } finally {
            reader.close();
          }
        } catch (Exception ex) {
          throw new RuntimeException("Fehler beim Lesen der Datei " + name + ": " + ex.getLocalizedMessage(), ex);
        }
      }



      LOG.info("KVSpezifika-Import erfolgreich abgeschlossen.");
    } catch (Exception e) {
      // Any failure, including the per-file RuntimeException, is wrapped once more, so callers
      // always receive a RuntimeException.
      throw new RuntimeException(e);
    }
  }

  /**
   * Runs importDocuments inside a BusinessTransaction with that transaction's EntityManager; there
   * is no result, so the transaction body returns null.
   */
  public static void main(String[] args) {
    new BusinessTransaction() {

      @Override
      protected Object transactionContents() {
        importDocuments(getEntityManager());
        return null;
      }
    }.executeTransaction();
  }

}
