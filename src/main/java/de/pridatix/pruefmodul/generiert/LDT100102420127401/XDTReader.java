/*
 * Reads a data file or stream against a schema by extending the generic XDTFileReader with a fixed
 * field-hierarchy table for one format version. Both constructors take the character set from the
 * shared DatenPool under the key "XPM_CHARSET" and pass everything else to the base class. The
 * init override fills the inherited fields sVersion_, bSatzLaenge_ and hierarchie_, and only then
 * calls super.init. As a result, the tables are in place before the base initialization runs.
 * hierarchie_ is a two-level map: its "xdtdata" entry lists the record type ids allowed at the
 * top, and each record type id maps field ids to int arrays.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.reader.XDTFileReader;

import java.io.InputStream;
import java.util.HashMap;

/**
 * The class is declared final, so no further subclass can override init and alter this hierarchy
 * table; changes to the table must be made here.
 */
public final class XDTReader extends XDTFileReader {
  protected static XDTReader instance = null;

  // **************************************************************************
  // **************************************************************************
  // Konstruktor
  // **************************************************************************
  // **************************************************************************

  public XDTReader(String sXDTFile, String sSchemaFile) throws XPMException {
    // The charset is read from DatenPool when the reader is constructed, so "XPM_CHARSET" must
    // already be present in the pool at that point; the trailing false is passed to the file-based
    // base constructor as it stands.
    super(sXDTFile, sSchemaFile, DatenPool.getInstance().getString("XPM_CHARSET"), false);
  }

  public XDTReader(InputStream is, String sSchemaFile) throws XPMException {
    // Uses the same charset lookup as the file constructor, but calls the base constructor for an
    // InputStream, which takes no boolean flag.
    super(is, sSchemaFile, DatenPool.getInstance().getString("XPM_CHARSET"));
  }

  // **************************************************************************
  // **************************************************************************
  // XDTVersion
  // **************************************************************************
  // **************************************************************************

  /**
   * Initialisierung der XDTData-Struktur
   */
  @Override
  public void init(String sVersion, boolean bBuffer) {
    // The version string is fixed here, whatever the caller passes; the sVersion argument does not
    // change it and is only forwarded to super.init at the end of this method.
    this.sVersion_ = "LDT1001.02/1.00";
    // This is set before super.init, so the flag already holds true when the base initialization
    // runs.
    this.bSatzLaenge_ = true;
    // A new outer map is built on every call, so calling init again replaces the whole table
    // rather than adding to it. The outer keys are the twelve record type ids plus "xdtdata".
    this.hierarchie_ =
      new HashMap<String, HashMap<String, int[]>>();
    {
      // Each braced block has its own local hier, so every record type gets a separate inner map.
      // The inner map is put into hierarchie_ before it is filled; this works because the outer
      // map stores the reference, and later puts show through it.
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      this.hierarchie_.put("0020", hier);
      // Each of the twelve record maps holds both "8100" and "atzlaenge". Both keys are used
      // exactly as written, and a new record block would have to include them to match the others.
      hier.put("8100", new int[]{0});
      hier.put("9105", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      this.hierarchie_.put("0021", hier);
      hier.put("8100", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      this.hierarchie_.put("8201", hier);
      hier.put("3100", new int[]{0});
      hier.put("3101", new int[]{0});
      hier.put("3102", new int[]{0});
      hier.put("3103", new int[]{0});
      hier.put("3104", new int[]{0});
      hier.put("4207", new int[]{0});
      // The int arrays are stored as given and are not interpreted in this class. The values that
      // occur are 0, 11, -11, 12 and -12; here, 5001 gets -12 and 5005 gets 12. HashMap.put
      // replaces on a duplicate key, so listing a field id twice in one block would silently keep
      // only the last array.
      hier.put("5001", new int[]{-12});
      hier.put("5005", new int[]{12});
      hier.put("8100", new int[]{0});
      hier.put("8301", new int[]{0});
      hier.put("8302", new int[]{0});
      hier.put("8303", new int[]{0});
      hier.put("8310", new int[]{0});
      hier.put("8311", new int[]{0});
      hier.put("8401", new int[]{0});
      hier.put("8403", new int[]{0});
      hier.put("8405", new int[]{0});
      hier.put("8406", new int[]{12});
      hier.put("8407", new int[]{0});
      hier.put("8410", new int[]{-11});
      // In 8201, 8410 is the only entry with -11, and 8411 through 8480 all carry 11, except 8490,
      // which is listed with 0.
      hier.put("8411", new int[]{11});
      hier.put("8418", new int[]{11});
      hier.put("8420", new int[]{11});
      hier.put("8421", new int[]{11});
      hier.put("8422", new int[]{11});
      hier.put("8428", new int[]{11});
      hier.put("8429", new int[]{11});
      hier.put("8430", new int[]{11});
      hier.put("8431", new int[]{11});
      hier.put("8432", new int[]{11});
      hier.put("8433", new int[]{11});
      hier.put("8460", new int[]{11});
      hier.put("8461", new int[]{11});
      hier.put("8462", new int[]{11});
      hier.put("8470", new int[]{11});
      hier.put("8480", new int[]{11});
      hier.put("8490", new int[]{0});
      hier.put("8609", new int[]{0});
      hier.put("8614", new int[]{12});
      hier.put("8615", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      // Compared with 8201, this record has no 3100, 3101, 3102, 3104, 4207, 8432 or 8433 entries,
      // but adds 5002 and 5009, each with 12.
      this.hierarchie_.put("8202", hier);
      hier.put("3103", new int[]{0});
      hier.put("5001", new int[]{-12});
      hier.put("5002", new int[]{12});
      hier.put("5005", new int[]{12});
      hier.put("5009", new int[]{12});
      hier.put("8100", new int[]{0});
      hier.put("8301", new int[]{0});
      hier.put("8302", new int[]{0});
      hier.put("8303", new int[]{0});
      hier.put("8310", new int[]{0});
      hier.put("8311", new int[]{0});
      hier.put("8401", new int[]{0});
      hier.put("8403", new int[]{0});
      hier.put("8405", new int[]{0});
      hier.put("8406", new int[]{12});
      hier.put("8407", new int[]{0});
      hier.put("8410", new int[]{-11});
      hier.put("8411", new int[]{11});
      hier.put("8418", new int[]{11});
      hier.put("8420", new int[]{11});
      hier.put("8421", new int[]{11});
      hier.put("8422", new int[]{11});
      hier.put("8428", new int[]{11});
      hier.put("8429", new int[]{11});
      hier.put("8430", new int[]{11});
      hier.put("8431", new int[]{11});
      hier.put("8460", new int[]{11});
      hier.put("8461", new int[]{11});
      hier.put("8462", new int[]{11});
      hier.put("8470", new int[]{11});
      hier.put("8480", new int[]{11});
      hier.put("8490", new int[]{0});
      hier.put("8609", new int[]{0});
      hier.put("8614", new int[]{12});
      hier.put("8615", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      // 8203 matches 8201 entry for entry, except for the added "8434" at -11. A change to a field
      // id shared by several records must therefore be made in each block separately.
      this.hierarchie_.put("8203", hier);
      hier.put("3100", new int[]{0});
      hier.put("3101", new int[]{0});
      hier.put("3102", new int[]{0});
      hier.put("3103", new int[]{0});
      hier.put("3104", new int[]{0});
      hier.put("4207", new int[]{0});
      hier.put("5001", new int[]{-12});
      hier.put("5005", new int[]{12});
      hier.put("8100", new int[]{0});
      hier.put("8301", new int[]{0});
      hier.put("8302", new int[]{0});
      hier.put("8303", new int[]{0});
      hier.put("8310", new int[]{0});
      hier.put("8311", new int[]{0});
      hier.put("8401", new int[]{0});
      hier.put("8403", new int[]{0});
      hier.put("8405", new int[]{0});
      hier.put("8406", new int[]{12});
      hier.put("8407", new int[]{0});
      hier.put("8410", new int[]{-11});
      hier.put("8411", new int[]{11});
      hier.put("8418", new int[]{11});
      hier.put("8420", new int[]{11});
      hier.put("8421", new int[]{11});
      hier.put("8422", new int[]{11});
      hier.put("8428", new int[]{11});
      hier.put("8429", new int[]{11});
      hier.put("8430", new int[]{11});
      hier.put("8431", new int[]{11});
      hier.put("8432", new int[]{11});
      hier.put("8433", new int[]{11});
      hier.put("8434", new int[]{-11});
      hier.put("8460", new int[]{11});
      hier.put("8461", new int[]{11});
      hier.put("8462", new int[]{11});
      hier.put("8470", new int[]{11});
      hier.put("8480", new int[]{11});
      hier.put("8490", new int[]{0});
      hier.put("8609", new int[]{0});
      hier.put("8614", new int[]{12});
      hier.put("8615", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      // 8204 equals 8203 without the "4207" entry.
      this.hierarchie_.put("8204", hier);
      hier.put("3100", new int[]{0});
      hier.put("3101", new int[]{0});
      hier.put("3102", new int[]{0});
      hier.put("3103", new int[]{0});
      hier.put("3104", new int[]{0});
      hier.put("5001", new int[]{-12});
      hier.put("5005", new int[]{12});
      hier.put("8100", new int[]{0});
      hier.put("8301", new int[]{0});
      hier.put("8302", new int[]{0});
      hier.put("8303", new int[]{0});
      hier.put("8310", new int[]{0});
      hier.put("8311", new int[]{0});
      hier.put("8401", new int[]{0});
      hier.put("8403", new int[]{0});
      hier.put("8405", new int[]{0});
      hier.put("8406", new int[]{12});
      hier.put("8407", new int[]{0});
      hier.put("8410", new int[]{-11});
      hier.put("8411", new int[]{11});
      hier.put("8418", new int[]{11});
      hier.put("8420", new int[]{11});
      hier.put("8421", new int[]{11});
      hier.put("8422", new int[]{11});
      hier.put("8428", new int[]{11});
      hier.put("8429", new int[]{11});
      hier.put("8430", new int[]{11});
      hier.put("8431", new int[]{11});
      hier.put("8432", new int[]{11});
      hier.put("8433", new int[]{11});
      hier.put("8434", new int[]{-11});
      hier.put("8460", new int[]{11});
      hier.put("8461", new int[]{11});
      hier.put("8462", new int[]{11});
      hier.put("8470", new int[]{11});
      hier.put("8480", new int[]{11});
      hier.put("8490", new int[]{0});
      hier.put("8609", new int[]{0});
      hier.put("8614", new int[]{12});
      hier.put("8615", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      // 8218 is the largest record map here. Values depend on the record type: for example, 8614
      // is {0} here but {12} in 8201 to 8204.
      this.hierarchie_.put("8218", hier);
      hier.put("2002", new int[]{0});
      hier.put("3004", new int[]{0});
      hier.put("3100", new int[]{0});
      hier.put("3101", new int[]{0});
      hier.put("3102", new int[]{0});
      hier.put("3103", new int[]{0});
      hier.put("3104", new int[]{0});
      hier.put("3105", new int[]{0});
      hier.put("3107", new int[]{0});
      hier.put("3108", new int[]{0});
      hier.put("3112", new int[]{0});
      hier.put("3113", new int[]{0});
      hier.put("3114", new int[]{0});
      hier.put("3116", new int[]{0});
      hier.put("3119", new int[]{0});
      hier.put("3622", new int[]{0});
      hier.put("3623", new int[]{0});
      hier.put("4104", new int[]{0});
      hier.put("4106", new int[]{0});
      hier.put("4109", new int[]{0});
      hier.put("4110", new int[]{0});
      hier.put("4111", new int[]{0});
      hier.put("4112", new int[]{0});
      hier.put("4113", new int[]{0});
      hier.put("4122", new int[]{0});
      hier.put("4202", new int[]{0});
      hier.put("4203", new int[]{0});
      hier.put("4204", new int[]{0});
      hier.put("4205", new int[]{0});
      hier.put("4207", new int[]{0});
      hier.put("4208", new int[]{0});
      hier.put("4217", new int[]{-11});
      hier.put("4218", new int[]{-11});
      hier.put("4219", new int[]{0});
      hier.put("4220", new int[]{0});
      hier.put("4221", new int[]{0});
      hier.put("4229", new int[]{0});
      hier.put("4231", new int[]{0});
      hier.put("4239", new int[]{0});
      hier.put("4241", new int[]{11});
      hier.put("4242", new int[]{11});
      hier.put("8100", new int[]{0});
      hier.put("8310", new int[]{0});
      hier.put("8313", new int[]{0});
      hier.put("8403", new int[]{0});
      hier.put("8405", new int[]{0});
      hier.put("8407", new int[]{0});
      hier.put("8410", new int[]{-11});
      hier.put("8411", new int[]{11});
      hier.put("8428", new int[]{11});
      hier.put("8429", new int[]{11});
      hier.put("8430", new int[]{11});
      hier.put("8431", new int[]{11});
      // These two entries are the only arrays with two elements, {0, 11}; in 8219 the same field
      // ids hold the single value {11}. An inner value is therefore not always a one-element
      // array.
      hier.put("8432", new int[]{0, 11});
      hier.put("8433", new int[]{0, 11});
      hier.put("8434", new int[]{-11});
      hier.put("8501", new int[]{-11});
      hier.put("8503", new int[]{0});
      hier.put("8504", new int[]{0});
      hier.put("8510", new int[]{-11});
      hier.put("8511", new int[]{11});
      hier.put("8512", new int[]{0});
      hier.put("8520", new int[]{-12});
      hier.put("8521", new int[]{12});
      hier.put("8522", new int[]{12});
      hier.put("8601", new int[]{0});
      hier.put("8602", new int[]{0});
      hier.put("8606", new int[]{0});
      hier.put("8607", new int[]{0});
      hier.put("8608", new int[]{0});
      hier.put("8609", new int[]{0});
      hier.put("8610", new int[]{0});
      hier.put("8611", new int[]{-12});
      hier.put("8612", new int[]{12});
      hier.put("8613", new int[]{0});
      hier.put("8614", new int[]{0});
      hier.put("8615", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      // 8219 shares most of its keys with 8218, but adds 8423, 8424 and 8425. Of the 2xxx to 4xxx
      // fields of 8218, it keeps only 3103, 3622 and 3623.
      this.hierarchie_.put("8219", hier);
      hier.put("3103", new int[]{0});
      hier.put("3622", new int[]{0});
      hier.put("3623", new int[]{0});
      hier.put("8100", new int[]{0});
      hier.put("8310", new int[]{0});
      hier.put("8313", new int[]{0});
      hier.put("8403", new int[]{0});
      hier.put("8405", new int[]{0});
      hier.put("8407", new int[]{0});
      hier.put("8410", new int[]{-11});
      hier.put("8411", new int[]{11});
      hier.put("8423", new int[]{0});
      hier.put("8424", new int[]{0});
      hier.put("8425", new int[]{0});
      hier.put("8428", new int[]{11});
      hier.put("8429", new int[]{11});
      hier.put("8430", new int[]{11});
      hier.put("8431", new int[]{11});
      hier.put("8432", new int[]{11});
      hier.put("8433", new int[]{11});
      hier.put("8501", new int[]{-11});
      hier.put("8503", new int[]{0});
      hier.put("8504", new int[]{0});
      hier.put("8510", new int[]{-11});
      hier.put("8511", new int[]{11});
      hier.put("8512", new int[]{0});
      hier.put("8520", new int[]{-12});
      hier.put("8521", new int[]{12});
      hier.put("8522", new int[]{12});
      hier.put("8609", new int[]{0});
      hier.put("8611", new int[]{-12});
      hier.put("8612", new int[]{12});
      hier.put("8613", new int[]{0});
      hier.put("8614", new int[]{0});
      hier.put("8615", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      // 8220 and 8230 have identical keys and values, as do 8221 and 8231. Each pair is written
      // out in full, so editing one block does not change its twin.
      this.hierarchie_.put("8220", hier);
      hier.put("0101", new int[]{0});
      hier.put("0201", new int[]{0});
      hier.put("0203", new int[]{0});
      hier.put("0205", new int[]{0});
      hier.put("0211", new int[]{11});
      hier.put("0212", new int[]{-11});
      hier.put("0215", new int[]{0});
      hier.put("0216", new int[]{0});
      hier.put("8100", new int[]{0});
      hier.put("8300", new int[]{0});
      hier.put("8312", new int[]{0});
      hier.put("8320", new int[]{0});
      hier.put("8321", new int[]{0});
      hier.put("8322", new int[]{0});
      hier.put("8323", new int[]{0});
      hier.put("9103", new int[]{0});
      hier.put("9106", new int[]{0});
      hier.put("9212", new int[]{0});
      hier.put("9300", new int[]{0});
      hier.put("9301", new int[]{0});
      hier.put("9472", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      this.hierarchie_.put("8221", hier);
      hier.put("8100", new int[]{0});
      hier.put("9202", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      this.hierarchie_.put("8230", hier);
      hier.put("0101", new int[]{0});
      hier.put("0201", new int[]{0});
      hier.put("0203", new int[]{0});
      hier.put("0205", new int[]{0});
      hier.put("0211", new int[]{11});
      hier.put("0212", new int[]{-11});
      hier.put("0215", new int[]{0});
      hier.put("0216", new int[]{0});
      hier.put("8100", new int[]{0});
      hier.put("8300", new int[]{0});
      hier.put("8312", new int[]{0});
      hier.put("8320", new int[]{0});
      hier.put("8321", new int[]{0});
      hier.put("8322", new int[]{0});
      hier.put("8323", new int[]{0});
      hier.put("9103", new int[]{0});
      hier.put("9106", new int[]{0});
      hier.put("9212", new int[]{0});
      hier.put("9300", new int[]{0});
      hier.put("9301", new int[]{0});
      hier.put("9472", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      this.hierarchie_.put("8231", hier);
      hier.put("8100", new int[]{0});
      hier.put("9202", new int[]{0});
      hier.put("atzlaenge", new int[]{0});
    }
    {
      HashMap<String, int[]> hier =
        new HashMap<String, int[]>();
      // The "xdtdata" entry is the root: it lists all twelve record type ids defined above plus
      // "version", each with {0}. A new record block must also be listed here. A type listed here
      // without its own block would have no inner map in hierarchie_.
      this.hierarchie_.put("xdtdata", hier);
      hier.put("0020", new int[]{0});
      hier.put("0021", new int[]{0});
      hier.put("8201", new int[]{0});
      hier.put("8202", new int[]{0});
      hier.put("8203", new int[]{0});
      hier.put("8204", new int[]{0});
      hier.put("8218", new int[]{0});
      hier.put("8219", new int[]{0});
      hier.put("8220", new int[]{0});
      hier.put("8221", new int[]{0});
      hier.put("8230", new int[]{0});
      hier.put("8231", new int[]{0});
      hier.put("version", new int[]{0});
    }
    // super.init runs last and receives the caller's sVersion and bBuffer unchanged. Calling it
    // earlier would run the base initialization before hierarchie_ and the other fields are set.
    super.init(sVersion, bBuffer);
  }
}
