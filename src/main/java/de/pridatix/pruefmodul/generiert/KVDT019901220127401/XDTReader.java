/*
 * Builds the lookup table a base XDT file reader works from, for one fixed format version. The
 * table is two-level: the outer map keys Bereich names to inner maps, and each inner map keys
 * four-character codes, or the names of other Bereiche, to one-element int arrays. The two
 * constructors differ only in taking a file name or an input stream, and both hand the base reader
 * a charset read from the DatenPool singleton under XPM_CHARSET. init sets the version string,
 * fills hierarchie_ and only then calls the base init. Bereiche link to one another only by name,
 * from xdtdata through con0 down to the Bereiche named in con0 and the ones those name in turn.
 * This class only stores the int values and never reads them back.
 */
package de.pridatix.pruefmodul.generiert.KVDT019901220127401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.reader.XDTFileReader;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Leser, der die übergebene XDT-Datei einliest.
 */
public final class XDTReader extends XDTFileReader
{
	/** Statische Instanz des Lesers. */
	protected static XDTReader instance = null;
	
	/**
	 * Instanziiert einen neuen Testdatenleser, der auf der übergebenen
	 * XDT-Datei arbeitet.
	 * @param filename Dateiname der einzulesenden XDT-Datei.
	 * @param sSchemaFile Name der Schemadatei des Lesers.
	 * @exception XPMException Thrown wenn ein Leserfehler auftritt.
	 */
	public XDTReader(String filename, String sSchemaFile) throws XPMException
	{
	    // The charset is looked up in the DatenPool singleton while the reader is being
	    // constructed, so the reader gets whatever DatenPool holds for XPM_CHARSET at that moment.
	    // The trailing false goes through to the base constructor unchanged.
	    super(filename, sSchemaFile, DatenPool.getInstance().getString("XPM_CHARSET"), false);
	}
	
	/**
	 * Instanziiert einen neuen Testdatenleser, der auf dem übergebenen
	 * XDT-Inputstream arbeitet.
	 * @param instream Inputstream, der die einzulesenden XDT-Daten bereit-
	 * 	stellt.
	 * @param sSchemaFile Name der Schemadatei des Lesers.
	 * @exception XPMException Thrown wenn ein Leserfehler auftritt.
	 */
	public XDTReader(InputStream instream, String sSchemaFile) throws XPMException
	{
		// Uses the same charset lookup as the file-name constructor, but calls the base
		// constructor that takes no fourth flag. The stream is handed over as it is, and this
		// class itself neither reads nor closes it.
		super(instream, sSchemaFile, DatenPool.getInstance().getString("XPM_CHARSET"));
	}
	
	/**
	 * Baut die Satz- und Feldhierarchie auf und initialisiert anschließend
	 * den Basisleser.
	 * @param sVersion Version, wird an den Basisleser weitergereicht (dort nur
	 *  genutzt, wenn sVersion_ nicht gesetzt ist).
	 * @param bBuffer Flag, das an den Basisleser weitergereicht wird (true: XML-Kopf,
	 *  Wurzel und Version in den Puffer schreiben).
	 */
	@Override
	public void init(String sVersion, boolean bBuffer)
	{	
		// Set first and without looking at the sVersion argument, so every init call leaves the
		// same version string in sVersion_, whatever the caller passes.
		this.sVersion_ = "KVDT0199.01/1.00";
		// A new outer map is created on each call, so calling init twice replaces the earlier
		// table instead of adding to it. A Bereich or code removed from this method cannot survive
		// from an earlier run. With the raw HashMap type, anything reading the table back gets
		// Object values and has to cast them to HashMap for a Bereich and to int[] for an entry.
		this.hierarchie_ = new HashMap();
		// hier is reused for every Bereich, and each block first assigns it a fresh
		// HashMap. Filling an old map again would merge the keys of two Bereiche into one object
		// stored under both keys.
		HashMap hier;

		// ---- Bereich 0101
		hier = new HashMap();
		// The inner map is registered before it is filled. put stores a reference, so the puts
		// that follow still land in the map now held under 0101.
		this.hierarchie_.put("0101", hier);
		// Each entry gets its own one-element int array, so no two entries share an array object,
		// and changing one element would affect only that entry. Across all Bereiche the values
		// used are 0, 11, 12, 13 and their negatives.
		hier.put("3000", new int[]{ 0 });
		hier.put("3003", new int[]{ 0 });
		hier.put("3004", new int[]{ 0 });
		hier.put("3100", new int[]{ 0 });
		hier.put("3101", new int[]{ 0 });
		hier.put("3102", new int[]{ 0 });
		hier.put("3103", new int[]{ 0 });
		hier.put("3104", new int[]{ 0 });
		hier.put("3105", new int[]{ 0 });
		hier.put("3107", new int[]{ 0 });
		hier.put("3108", new int[]{ 0 });
		hier.put("3110", new int[]{ 0 });
		hier.put("3112", new int[]{ 0 });
		hier.put("3113", new int[]{ 0 });
		hier.put("3114", new int[]{ 0 });
		hier.put("3116", new int[]{ 0 });
		hier.put("3119", new int[]{ 0 });
		hier.put("3200", new int[]{ 0 });
		hier.put("3201", new int[]{ 0 });
		hier.put("3202", new int[]{ 0 });
		hier.put("3203", new int[]{ 0 });
		hier.put("3205", new int[]{ 0 });
		hier.put("3206", new int[]{ 0 });
		hier.put("3207", new int[]{ 0 });
		hier.put("3209", new int[]{ 0 });
		hier.put("3300", new int[]{ 0 });
		// This is the first non-zero value in 0101. A code's value is fixed per Bereich, not per
		// code: 3673 carries -11 here but -12 in st13.
		hier.put("3673", new int[]{ -11 });
		hier.put("3674", new int[]{ 11 });
		hier.put("3675", new int[]{ 11 });
		hier.put("3676", new int[]{ 11 });
		hier.put("3677", new int[]{ 11 });
		hier.put("4101", new int[]{ 0 });
		hier.put("4102", new int[]{ 0 });
		hier.put("4104", new int[]{ 0 });
		hier.put("4106", new int[]{ 0 });
		hier.put("4108", new int[]{ 0 });
		hier.put("4109", new int[]{ 0 });
		hier.put("4110", new int[]{ 0 });
		hier.put("4111", new int[]{ 0 });
		hier.put("4112", new int[]{ 0 });
		hier.put("4113", new int[]{ 0 });
		hier.put("4121", new int[]{ 0 });
		hier.put("4122", new int[]{ 0 });
		hier.put("4123", new int[]{ 0 });
		hier.put("4124", new int[]{ 0 });
		hier.put("4125", new int[]{ 0 });
		hier.put("4126", new int[]{ 0 });
		hier.put("4202", new int[]{ 0 });
		hier.put("4204", new int[]{ 0 });
		hier.put("4206", new int[]{ 0 });
		hier.put("4234", new int[]{ -11 });
		hier.put("4235", new int[]{ -12 });
		// Only 0101 lists 4236; 0102, 0103 and 0104 do not. For example,
		// hierarchie_.get("0102").get("4236") returns null.
		hier.put("4236", new int[]{ 0 });
		hier.put("4239", new int[]{ 0 });
		hier.put("4244", new int[]{ -13 });
		hier.put("4245", new int[]{ 13 });
		hier.put("4246", new int[]{ 13 });
		hier.put("4247", new int[]{ 12 });
		// The order of these puts carries no meaning once they are inside a HashMap, whose
		// iteration order is unrelated to insertion order. Nothing iterating this map can rely on
		// meeting 5000 before 5001.
		hier.put("5000", new int[]{ -11 });
		hier.put("5001", new int[]{ -12 });
		hier.put("5002", new int[]{ 12 });
		hier.put("5005", new int[]{ 12 });
		hier.put("5006", new int[]{ 12 });
		hier.put("5008", new int[]{ 12 });
		hier.put("5009", new int[]{ 12 });
		hier.put("5011", new int[]{ 13 });
		hier.put("5012", new int[]{ -13 });
		hier.put("5013", new int[]{ 12 });
		hier.put("5015", new int[]{ 12 });
		hier.put("5016", new int[]{ 12 });
		hier.put("5017", new int[]{ 12 });
		hier.put("5018", new int[]{ 12 });
		hier.put("5019", new int[]{ 12 });
		hier.put("5020", new int[]{ -13 });
		hier.put("5021", new int[]{ 13 });
		hier.put("5023", new int[]{ 12 });
		hier.put("5024", new int[]{ 12 });
		hier.put("5025", new int[]{ 12 });
		hier.put("5026", new int[]{ 12 });
		hier.put("5034", new int[]{ 12 });
		hier.put("5035", new int[]{ -13 });
		hier.put("5036", new int[]{ 12 });
		hier.put("5037", new int[]{ 12 });
		hier.put("5038", new int[]{ 12 });
		hier.put("5040", new int[]{ 12 });
		hier.put("5041", new int[]{ 13 });
		hier.put("5042", new int[]{ -13 });
		hier.put("5043", new int[]{ 13 });
		hier.put("5098", new int[]{ 12 });
		hier.put("5099", new int[]{ 12 });
		hier.put("6001", new int[]{ -11 });
		hier.put("6003", new int[]{ 11 });
		hier.put("6004", new int[]{ 11 });
		hier.put("6006", new int[]{ 11 });
		hier.put("6008", new int[]{ 11 });

		// ---- Bereich 0102
		hier = new HashMap();
		// 0102 repeats every code of 0101 with the same value except 4236. It adds 4205, 4207 to
		// 4209, 4217 to 4221, 4229, 4241, 4242 and 5044. For example, get("0102").get("4218")
		// yields {-11}, while the same lookup under 0101 yields null.
		this.hierarchie_.put("0102", hier);
		hier.put("3000", new int[]{ 0 });
		hier.put("3003", new int[]{ 0 });
		hier.put("3004", new int[]{ 0 });
		hier.put("3100", new int[]{ 0 });
		hier.put("3101", new int[]{ 0 });
		hier.put("3102", new int[]{ 0 });
		hier.put("3103", new int[]{ 0 });
		hier.put("3104", new int[]{ 0 });
		hier.put("3105", new int[]{ 0 });
		hier.put("3107", new int[]{ 0 });
		hier.put("3108", new int[]{ 0 });
		hier.put("3110", new int[]{ 0 });
		hier.put("3112", new int[]{ 0 });
		hier.put("3113", new int[]{ 0 });
		hier.put("3114", new int[]{ 0 });
		hier.put("3116", new int[]{ 0 });
		hier.put("3119", new int[]{ 0 });
		hier.put("3200", new int[]{ 0 });
		hier.put("3201", new int[]{ 0 });
		hier.put("3202", new int[]{ 0 });
		hier.put("3203", new int[]{ 0 });
		hier.put("3205", new int[]{ 0 });
		hier.put("3206", new int[]{ 0 });
		hier.put("3207", new int[]{ 0 });
		hier.put("3209", new int[]{ 0 });
		hier.put("3300", new int[]{ 0 });
		hier.put("3673", new int[]{ -11 });
		hier.put("3674", new int[]{ 11 });
		hier.put("3675", new int[]{ 11 });
		hier.put("3676", new int[]{ 11 });
		hier.put("3677", new int[]{ 11 });
		hier.put("4101", new int[]{ 0 });
		hier.put("4102", new int[]{ 0 });
		hier.put("4104", new int[]{ 0 });
		hier.put("4106", new int[]{ 0 });
		hier.put("4108", new int[]{ 0 });
		hier.put("4109", new int[]{ 0 });
		hier.put("4110", new int[]{ 0 });
		hier.put("4111", new int[]{ 0 });
		hier.put("4112", new int[]{ 0 });
		hier.put("4113", new int[]{ 0 });
		hier.put("4121", new int[]{ 0 });
		hier.put("4122", new int[]{ 0 });
		hier.put("4123", new int[]{ 0 });
		hier.put("4124", new int[]{ 0 });
		hier.put("4125", new int[]{ 0 });
		hier.put("4126", new int[]{ 0 });
		hier.put("4202", new int[]{ 0 });
		hier.put("4204", new int[]{ 0 });
		hier.put("4205", new int[]{ 0 });
		hier.put("4206", new int[]{ 0 });
		hier.put("4207", new int[]{ 0 });
		hier.put("4208", new int[]{ 0 });
		hier.put("4209", new int[]{ 0 });
		// 4217 and 4218 both carry -11 here, so two codes in one Bereich may share a value. Values
		// cannot be used to find a code back.
		hier.put("4217", new int[]{ -11 });
		hier.put("4218", new int[]{ -11 });
		hier.put("4219", new int[]{ 0 });
		hier.put("4220", new int[]{ 0 });
		hier.put("4221", new int[]{ 0 });
		hier.put("4229", new int[]{ 0 });
		hier.put("4234", new int[]{ -11 });
		hier.put("4235", new int[]{ -12 });
		hier.put("4239", new int[]{ 0 });
		hier.put("4241", new int[]{ 11 });
		hier.put("4242", new int[]{ 11 });
		hier.put("4244", new int[]{ -13 });
		hier.put("4245", new int[]{ 13 });
		hier.put("4246", new int[]{ 13 });
		hier.put("4247", new int[]{ 12 });
		hier.put("5000", new int[]{ -11 });
		hier.put("5001", new int[]{ -12 });
		hier.put("5002", new int[]{ 12 });
		hier.put("5005", new int[]{ 12 });
		hier.put("5006", new int[]{ 12 });
		hier.put("5008", new int[]{ 12 });
		hier.put("5009", new int[]{ 12 });
		hier.put("5011", new int[]{ 13 });
		hier.put("5012", new int[]{ -13 });
		hier.put("5013", new int[]{ 12 });
		hier.put("5015", new int[]{ 12 });
		hier.put("5016", new int[]{ 12 });
		hier.put("5017", new int[]{ 12 });
		hier.put("5018", new int[]{ 12 });
		hier.put("5019", new int[]{ 12 });
		hier.put("5020", new int[]{ -13 });
		hier.put("5021", new int[]{ 13 });
		hier.put("5023", new int[]{ 12 });
		hier.put("5024", new int[]{ 12 });
		hier.put("5025", new int[]{ 12 });
		hier.put("5026", new int[]{ 12 });
		hier.put("5034", new int[]{ 12 });
		hier.put("5035", new int[]{ -13 });
		hier.put("5036", new int[]{ 12 });
		hier.put("5037", new int[]{ 12 });
		hier.put("5038", new int[]{ 12 });
		hier.put("5040", new int[]{ 12 });
		hier.put("5041", new int[]{ 13 });
		hier.put("5042", new int[]{ -13 });
		hier.put("5043", new int[]{ 13 });
		// 5044 is listed under 0102 only, among all the Bereiche built in this method.
		hier.put("5044", new int[]{ 12 });
		hier.put("5098", new int[]{ 12 });
		hier.put("5099", new int[]{ 12 });
		hier.put("6001", new int[]{ -11 });
		hier.put("6003", new int[]{ 11 });
		hier.put("6004", new int[]{ 11 });
		hier.put("6006", new int[]{ 11 });
		hier.put("6008", new int[]{ 11 });

		// ---- Bereich 0103
		hier = new HashMap();
		// 0103 keeps 0102's 3xxx codes and most of its 41xx codes, but drops 4125, 4217, 4219 to
		// 4221, 4229, 4234, 4235, 4241, 4244 to 4247, 5017 and 5044. It adds 4233, which none of
		// 0101, 0102 or 0104 lists.
		this.hierarchie_.put("0103", hier);
		hier.put("3000", new int[]{ 0 });
		hier.put("3003", new int[]{ 0 });
		hier.put("3004", new int[]{ 0 });
		hier.put("3100", new int[]{ 0 });
		hier.put("3101", new int[]{ 0 });
		hier.put("3102", new int[]{ 0 });
		hier.put("3103", new int[]{ 0 });
		hier.put("3104", new int[]{ 0 });
		hier.put("3105", new int[]{ 0 });
		hier.put("3107", new int[]{ 0 });
		hier.put("3108", new int[]{ 0 });
		hier.put("3110", new int[]{ 0 });
		hier.put("3112", new int[]{ 0 });
		hier.put("3113", new int[]{ 0 });
		hier.put("3114", new int[]{ 0 });
		hier.put("3116", new int[]{ 0 });
		hier.put("3119", new int[]{ 0 });
		hier.put("3200", new int[]{ 0 });
		hier.put("3201", new int[]{ 0 });
		hier.put("3202", new int[]{ 0 });
		hier.put("3203", new int[]{ 0 });
		hier.put("3205", new int[]{ 0 });
		hier.put("3206", new int[]{ 0 });
		hier.put("3207", new int[]{ 0 });
		hier.put("3209", new int[]{ 0 });
		hier.put("3300", new int[]{ 0 });
		hier.put("3673", new int[]{ -11 });
		hier.put("3674", new int[]{ 11 });
		hier.put("3675", new int[]{ 11 });
		hier.put("3676", new int[]{ 11 });
		hier.put("3677", new int[]{ 11 });
		hier.put("4101", new int[]{ 0 });
		hier.put("4102", new int[]{ 0 });
		hier.put("4104", new int[]{ 0 });
		hier.put("4106", new int[]{ 0 });
		hier.put("4108", new int[]{ 0 });
		hier.put("4109", new int[]{ 0 });
		hier.put("4110", new int[]{ 0 });
		hier.put("4111", new int[]{ 0 });
		hier.put("4112", new int[]{ 0 });
		hier.put("4113", new int[]{ 0 });
		hier.put("4121", new int[]{ 0 });
		hier.put("4122", new int[]{ 0 });
		hier.put("4123", new int[]{ 0 });
		hier.put("4124", new int[]{ 0 });
		hier.put("4126", new int[]{ 0 });
		hier.put("4202", new int[]{ 0 });
		hier.put("4204", new int[]{ 0 });
		hier.put("4205", new int[]{ 0 });
		hier.put("4206", new int[]{ 0 });
		hier.put("4207", new int[]{ 0 });
		hier.put("4208", new int[]{ 0 });
		hier.put("4209", new int[]{ 0 });
		hier.put("4218", new int[]{ -11 });
		hier.put("4233", new int[]{ 0 });
		hier.put("4239", new int[]{ 0 });
		// 4242 keeps the value 11 it has in 0102, but here it appears without 4241, which
		// accompanies it there.
		hier.put("4242", new int[]{ 11 });
		hier.put("5000", new int[]{ -11 });
		hier.put("5001", new int[]{ -12 });
		hier.put("5002", new int[]{ 12 });
		hier.put("5005", new int[]{ 12 });
		hier.put("5006", new int[]{ 12 });
		hier.put("5008", new int[]{ 12 });
		hier.put("5009", new int[]{ 12 });
		hier.put("5011", new int[]{ 13 });
		hier.put("5012", new int[]{ -13 });
		hier.put("5013", new int[]{ 12 });
		hier.put("5015", new int[]{ 12 });
		hier.put("5016", new int[]{ 12 });
		hier.put("5018", new int[]{ 12 });
		hier.put("5019", new int[]{ 12 });
		hier.put("5020", new int[]{ -13 });
		hier.put("5021", new int[]{ 13 });
		hier.put("5023", new int[]{ 12 });
		hier.put("5024", new int[]{ 12 });
		hier.put("5025", new int[]{ 12 });
		hier.put("5026", new int[]{ 12 });
		hier.put("5034", new int[]{ 12 });
		hier.put("5035", new int[]{ -13 });
		hier.put("5036", new int[]{ 12 });
		hier.put("5037", new int[]{ 12 });
		hier.put("5038", new int[]{ 12 });
		hier.put("5040", new int[]{ 12 });
		hier.put("5041", new int[]{ 13 });
		hier.put("5042", new int[]{ -13 });
		hier.put("5043", new int[]{ 13 });
		hier.put("5098", new int[]{ 12 });
		hier.put("5099", new int[]{ 12 });
		hier.put("6001", new int[]{ -11 });
		hier.put("6003", new int[]{ 11 });
		hier.put("6004", new int[]{ 11 });
		hier.put("6006", new int[]{ 11 });
		hier.put("6008", new int[]{ 11 });

		// ---- Bereich 0104
		hier = new HashMap();
		// 0104 has the smallest 42xx group of the four 010x Bereiche: only 4202, 4239 and 4243,
		// and no other Bereich lists 4243. Its 41xx group also lacks 4102, which 0101 to 0103
		// list.
		this.hierarchie_.put("0104", hier);
		hier.put("3000", new int[]{ 0 });
		hier.put("3003", new int[]{ 0 });
		hier.put("3004", new int[]{ 0 });
		hier.put("3100", new int[]{ 0 });
		hier.put("3101", new int[]{ 0 });
		hier.put("3102", new int[]{ 0 });
		hier.put("3103", new int[]{ 0 });
		hier.put("3104", new int[]{ 0 });
		hier.put("3105", new int[]{ 0 });
		hier.put("3107", new int[]{ 0 });
		hier.put("3108", new int[]{ 0 });
		hier.put("3110", new int[]{ 0 });
		hier.put("3112", new int[]{ 0 });
		hier.put("3113", new int[]{ 0 });
		hier.put("3114", new int[]{ 0 });
		hier.put("3116", new int[]{ 0 });
		hier.put("3119", new int[]{ 0 });
		hier.put("3200", new int[]{ 0 });
		hier.put("3201", new int[]{ 0 });
		hier.put("3202", new int[]{ 0 });
		hier.put("3203", new int[]{ 0 });
		hier.put("3205", new int[]{ 0 });
		hier.put("3206", new int[]{ 0 });
		hier.put("3207", new int[]{ 0 });
		hier.put("3209", new int[]{ 0 });
		hier.put("3300", new int[]{ 0 });
		hier.put("3673", new int[]{ -11 });
		hier.put("3674", new int[]{ 11 });
		hier.put("3675", new int[]{ 11 });
		hier.put("3676", new int[]{ 11 });
		hier.put("3677", new int[]{ 11 });
		hier.put("4101", new int[]{ 0 });
		hier.put("4104", new int[]{ 0 });
		hier.put("4106", new int[]{ 0 });
		hier.put("4108", new int[]{ 0 });
		hier.put("4109", new int[]{ 0 });
		hier.put("4110", new int[]{ 0 });
		hier.put("4111", new int[]{ 0 });
		hier.put("4112", new int[]{ 0 });
		hier.put("4113", new int[]{ 0 });
		hier.put("4121", new int[]{ 0 });
		hier.put("4122", new int[]{ 0 });
		hier.put("4123", new int[]{ 0 });
		hier.put("4124", new int[]{ 0 });
		hier.put("4125", new int[]{ 0 });
		hier.put("4126", new int[]{ 0 });
		hier.put("4202", new int[]{ 0 });
		hier.put("4239", new int[]{ 0 });
		hier.put("4243", new int[]{ 0 });
		hier.put("5000", new int[]{ -11 });
		hier.put("5001", new int[]{ -12 });
		hier.put("5002", new int[]{ 12 });
		hier.put("5005", new int[]{ 12 });
		hier.put("5006", new int[]{ 12 });
		hier.put("5008", new int[]{ 12 });
		hier.put("5009", new int[]{ 12 });
		hier.put("5011", new int[]{ 13 });
		hier.put("5012", new int[]{ -13 });
		hier.put("5013", new int[]{ 12 });
		hier.put("5015", new int[]{ 12 });
		hier.put("5016", new int[]{ 12 });
		hier.put("5017", new int[]{ 12 });
		hier.put("5018", new int[]{ 12 });
		hier.put("5019", new int[]{ 12 });
		hier.put("5020", new int[]{ -13 });
		hier.put("5021", new int[]{ 13 });
		hier.put("5023", new int[]{ 12 });
		hier.put("5024", new int[]{ 12 });
		hier.put("5025", new int[]{ 12 });
		hier.put("5026", new int[]{ 12 });
		hier.put("5034", new int[]{ 12 });
		hier.put("5035", new int[]{ -13 });
		hier.put("5036", new int[]{ 12 });
		hier.put("5037", new int[]{ 12 });
		hier.put("5038", new int[]{ 12 });
		hier.put("5040", new int[]{ 12 });
		hier.put("5041", new int[]{ 13 });
		hier.put("5042", new int[]{ -13 });
		hier.put("5043", new int[]{ 13 });
		hier.put("5098", new int[]{ 12 });
		hier.put("5099", new int[]{ 12 });
		hier.put("6001", new int[]{ -11 });
		hier.put("6003", new int[]{ 11 });
		hier.put("6004", new int[]{ 11 });
		hier.put("6006", new int[]{ 11 });
		hier.put("6008", new int[]{ 11 });

		// ---- Bereich 0109
		hier = new HashMap();
		// 0109 shares the 300x and 31xx codes and part of the 41xx codes with the 010x Bereiche.
		// It has no 3116, 32xx, 3300, 3673 to 3677, 4101, 4106 or 4121 to 4126. Of the 50xx codes
		// it keeps only 5000, 5001, 5098 and 5099. In exchange it lists 4261 to 4271, which no
		// other Bereich has.
		this.hierarchie_.put("0109", hier);
		hier.put("3000", new int[]{ 0 });
		hier.put("3003", new int[]{ 0 });
		hier.put("3004", new int[]{ 0 });
		hier.put("3100", new int[]{ 0 });
		hier.put("3101", new int[]{ 0 });
		hier.put("3102", new int[]{ 0 });
		hier.put("3103", new int[]{ 0 });
		hier.put("3104", new int[]{ 0 });
		hier.put("3105", new int[]{ 0 });
		hier.put("3107", new int[]{ 0 });
		hier.put("3108", new int[]{ 0 });
		hier.put("3110", new int[]{ 0 });
		hier.put("3112", new int[]{ 0 });
		hier.put("3113", new int[]{ 0 });
		hier.put("3114", new int[]{ 0 });
		hier.put("3119", new int[]{ 0 });
		hier.put("4102", new int[]{ 0 });
		hier.put("4104", new int[]{ 0 });
		hier.put("4108", new int[]{ 0 });
		hier.put("4109", new int[]{ 0 });
		hier.put("4110", new int[]{ 0 });
		hier.put("4111", new int[]{ 0 });
		hier.put("4112", new int[]{ 0 });
		hier.put("4113", new int[]{ 0 });
		hier.put("4261", new int[]{ 0 });
		hier.put("4262", new int[]{ 0 });
		hier.put("4263", new int[]{ 0 });
		hier.put("4264", new int[]{ 0 });
		hier.put("4265", new int[]{ 0 });
		hier.put("4266", new int[]{ 0 });
		// Within the 4261 to 4271 run, only 4267 and 4268 carry non-zero values (-11 and 11);
		// every other code in the run carries 0.
		hier.put("4267", new int[]{ -11 });
		hier.put("4268", new int[]{ 11 });
		hier.put("4269", new int[]{ 0 });
		hier.put("4270", new int[]{ 0 });
		hier.put("4271", new int[]{ 0 });
		hier.put("5000", new int[]{ -11 });
		hier.put("5001", new int[]{ -12 });
		hier.put("5098", new int[]{ 12 });
		hier.put("5099", new int[]{ 12 });
		hier.put("6001", new int[]{ -11 });
		hier.put("6003", new int[]{ 11 });
		hier.put("6004", new int[]{ 11 });
		hier.put("6006", new int[]{ 11 });
		hier.put("6008", new int[]{ 11 });

		// ---- Bereich adt0
		hier = new HashMap();
		// adt0, kad0, sad0 and std0 share the 0102 to 0132 codes, plus 9102, 9212 and 9250. Each
		// has one 91xx code of its own (9115 here), and they differ in which Bereiche they name.
		// Only adt0 lists 9260 and 9261, and only adt0 lists any non-zero value among these four.
		this.hierarchie_.put("adt0", hier);
		hier.put("0102", new int[]{ 0 });
		hier.put("0103", new int[]{ 0 });
		hier.put("0105", new int[]{ 0 });
		hier.put("0111", new int[]{ 0 });
		hier.put("0121", new int[]{ 0 });
		hier.put("0122", new int[]{ 0 });
		hier.put("0123", new int[]{ 0 });
		hier.put("0124", new int[]{ 0 });
		hier.put("0125", new int[]{ 0 });
		hier.put("0126", new int[]{ 0 });
		hier.put("0127", new int[]{ 0 });
		hier.put("0128", new int[]{ 0 });
		hier.put("0129", new int[]{ 0 });
		hier.put("0130", new int[]{ 0 });
		hier.put("0131", new int[]{ 0 });
		hier.put("0132", new int[]{ 0 });
		hier.put("9102", new int[]{ 0 });
		hier.put("9115", new int[]{ 0 });
		hier.put("9204", new int[]{ 0 });
		hier.put("9212", new int[]{ 0 });
		hier.put("9250", new int[]{ 0 });
		hier.put("9260", new int[]{ -11 });
		hier.put("9261", new int[]{ 11 });
		// From here on the keys are the names of Bereiche 0101 to 0104 built above. Codes and
		// Bereich names therefore share one key space in this map and are told apart only by the
		// string itself.
		hier.put("0101", new int[]{ 0 });
		// 0102 and 0103 were already put at the top of this block. HashMap.put replaces the value
		// for a key that is already present, so adt0 holds one entry each for 0102 and 0103. Each
		// of those entries holds the array from these later puts, again {0}, and the map's size
		// counts each key once.
		hier.put("0102", new int[]{ 0 });
		hier.put("0103", new int[]{ 0 });
		hier.put("0104", new int[]{ 0 });

		// ---- Bereich besa
		hier = new HashMap();
		// besa and rvsa are the only Bereiche with 02xx keys, and both list 0201 with 0.
		this.hierarchie_.put("besa", hier);
		hier.put("0201", new int[]{ 0 });
		hier.put("0203", new int[]{ 0 });
		hier.put("0205", new int[]{ 0 });
		hier.put("0208", new int[]{ 0 });
		hier.put("0209", new int[]{ 0 });
		hier.put("0211", new int[]{ 11 });
		hier.put("0212", new int[]{ -11 });
		hier.put("0215", new int[]{ 0 });
		hier.put("0216", new int[]{ 0 });
		hier.put("0218", new int[]{ 0 });
		hier.put("0219", new int[]{ 11 });
		hier.put("0220", new int[]{ 11 });
		hier.put("0221", new int[]{ 11 });

		// ---- Bereich con0
		hier = new HashMap();
		// con0 is the only map that names six other Bereiche. With its own codes 9103, 9106 and
		// 9132, it sits between xdtdata, which names it, and adt0, besa, kad0, rvsa, sad0 and
		// std0.
		this.hierarchie_.put("con0", hier);
		hier.put("9103", new int[]{ 0 });
		hier.put("9106", new int[]{ 0 });
		hier.put("9132", new int[]{ 0 });
		// Every Bereich name used as a key in this method also has its own entry in hierarchie_
		// once init has finished, so a lookup by any of these names finds a map. The key version
		// in xdtdata is the one exception.
		hier.put("adt0", new int[]{ 0 });
		hier.put("besa", new int[]{ 0 });
		hier.put("kad0", new int[]{ 0 });
		hier.put("rvsa", new int[]{ 0 });
		hier.put("sad0", new int[]{ 0 });
		hier.put("std0", new int[]{ 0 });

		// ---- Bereich kad0
		hier = new HashMap();
		// kad0 matches adt0's codes, except that it has 9116 instead of 9115 and no 9260 or 9261.
		// It names the single Bereich 0109.
		this.hierarchie_.put("kad0", hier);
		hier.put("0102", new int[]{ 0 });
		hier.put("0103", new int[]{ 0 });
		hier.put("0105", new int[]{ 0 });
		hier.put("0111", new int[]{ 0 });
		hier.put("0121", new int[]{ 0 });
		hier.put("0122", new int[]{ 0 });
		hier.put("0123", new int[]{ 0 });
		hier.put("0124", new int[]{ 0 });
		hier.put("0125", new int[]{ 0 });
		hier.put("0126", new int[]{ 0 });
		hier.put("0127", new int[]{ 0 });
		hier.put("0128", new int[]{ 0 });
		hier.put("0129", new int[]{ 0 });
		hier.put("0130", new int[]{ 0 });
		hier.put("0131", new int[]{ 0 });
		hier.put("0132", new int[]{ 0 });
		hier.put("9102", new int[]{ 0 });
		hier.put("9116", new int[]{ 0 });
		hier.put("9204", new int[]{ 0 });
		hier.put("9212", new int[]{ 0 });
		hier.put("9250", new int[]{ 0 });
		hier.put("0109", new int[]{ 0 });

		// ---- Bereich rvsa
		hier = new HashMap();
		// In rvsa only 0201 carries 0. All the 03xx codes carry non-zero values, with -12 used
		// twice, for 0301 and 0304.
		this.hierarchie_.put("rvsa", hier);
		hier.put("0201", new int[]{ 0 });
		hier.put("0300", new int[]{ -11 });
		hier.put("0301", new int[]{ -12 });
		hier.put("0302", new int[]{ -13 });
		hier.put("0303", new int[]{ 13 });
		hier.put("0304", new int[]{ -12 });
		hier.put("0305", new int[]{ 12 });

		// ---- Bereich sad0
		hier = new HashMap();
		// sad0 differs from adt0 in having 9122 instead of 9115 and no 9260 or 9261. It names
		// sad1, sad2 and sad3, the only Bereiche that list 3005.
		this.hierarchie_.put("sad0", hier);
		hier.put("0102", new int[]{ 0 });
		hier.put("0103", new int[]{ 0 });
		hier.put("0105", new int[]{ 0 });
		hier.put("0111", new int[]{ 0 });
		hier.put("0121", new int[]{ 0 });
		hier.put("0122", new int[]{ 0 });
		hier.put("0123", new int[]{ 0 });
		hier.put("0124", new int[]{ 0 });
		hier.put("0125", new int[]{ 0 });
		hier.put("0126", new int[]{ 0 });
		hier.put("0127", new int[]{ 0 });
		hier.put("0128", new int[]{ 0 });
		hier.put("0129", new int[]{ 0 });
		hier.put("0130", new int[]{ 0 });
		hier.put("0131", new int[]{ 0 });
		hier.put("0132", new int[]{ 0 });
		hier.put("9102", new int[]{ 0 });
		hier.put("9122", new int[]{ 0 });
		hier.put("9204", new int[]{ 0 });
		hier.put("9212", new int[]{ 0 });
		hier.put("9250", new int[]{ 0 });
		hier.put("sad1", new int[]{ 0 });
		hier.put("sad2", new int[]{ 0 });
		hier.put("sad3", new int[]{ 0 });

		// ---- Bereich sad1
		hier = new HashMap();
		// sad1 and sad3 are built with the same twelve keys and values, but as two separate map
		// objects, so changing one at runtime leaves the other as it is. sad2 is sad1 plus 4209,
		// 4218, 4220 and 4242.
		this.hierarchie_.put("sad1", hier);
		hier.put("3005", new int[]{ 0 });
		hier.put("3300", new int[]{ 0 });
		hier.put("4101", new int[]{ 0 });
		hier.put("4104", new int[]{ 0 });
		hier.put("4111", new int[]{ 0 });
		hier.put("5000", new int[]{ -11 });
		hier.put("5001", new int[]{ -12 });
		hier.put("5009", new int[]{ 12 });
		hier.put("5011", new int[]{ 13 });
		hier.put("5012", new int[]{ -13 });
		hier.put("5098", new int[]{ 12 });
		hier.put("5099", new int[]{ 12 });

		// ---- Bereich sad2
		hier = new HashMap();
		this.hierarchie_.put("sad2", hier);
		hier.put("3005", new int[]{ 0 });
		hier.put("3300", new int[]{ 0 });
		hier.put("4101", new int[]{ 0 });
		hier.put("4104", new int[]{ 0 });
		hier.put("4111", new int[]{ 0 });
		hier.put("4209", new int[]{ 0 });
		// In sad2, 4218 carries -11 and 4242 carries 11, the same values these codes have in 0102
		// and 0103.
		hier.put("4218", new int[]{ -11 });
		hier.put("4220", new int[]{ 0 });
		hier.put("4242", new int[]{ 11 });
		hier.put("5000", new int[]{ -11 });
		hier.put("5001", new int[]{ -12 });
		hier.put("5009", new int[]{ 12 });
		hier.put("5011", new int[]{ 13 });
		hier.put("5012", new int[]{ -13 });
		hier.put("5098", new int[]{ 12 });
		hier.put("5099", new int[]{ 12 });

		// ---- Bereich sad3
		hier = new HashMap();
		// Same content as sad1, built as its own map; see the note on sad1.
		this.hierarchie_.put("sad3", hier);
		hier.put("3005", new int[]{ 0 });
		hier.put("3300", new int[]{ 0 });
		hier.put("4101", new int[]{ 0 });
		hier.put("4104", new int[]{ 0 });
		hier.put("4111", new int[]{ 0 });
		hier.put("5000", new int[]{ -11 });
		hier.put("5001", new int[]{ -12 });
		hier.put("5009", new int[]{ 12 });
		hier.put("5011", new int[]{ 13 });
		hier.put("5012", new int[]{ -13 });
		hier.put("5098", new int[]{ 12 });
		hier.put("5099", new int[]{ 12 });

		// ---- Bereich st13
		hier = new HashMap();
		// st13 is the only Bereich with 09xx codes. It also gives shared codes values different
		// from those in 0101 to 0104: 3673 and 6001 are -12 here against -11 there, and 3674 to
		// 3677 and 6003 to 6008 are 12 against 11.
		this.hierarchie_.put("st13", hier);
		hier.put("0915", new int[]{ 13 });
		hier.put("0917", new int[]{ 13 });
		hier.put("0918", new int[]{ 12 });
		hier.put("0919", new int[]{ -13 });
		hier.put("0920", new int[]{ 13 });
		hier.put("0922", new int[]{ 13 });
		hier.put("0923", new int[]{ 13 });
		hier.put("0925", new int[]{ 12 });
		hier.put("0950", new int[]{ 12 });
		hier.put("0951", new int[]{ 12 });
		hier.put("0952", new int[]{ 12 });
		hier.put("0953", new int[]{ 12 });
		hier.put("0960", new int[]{ -12 });
		hier.put("0961", new int[]{ 13 });
		hier.put("0962", new int[]{ 12 });
		hier.put("0970", new int[]{ 13 });
		hier.put("0971", new int[]{ 12 });
		hier.put("0972", new int[]{ 12 });
		hier.put("0975", new int[]{ 12 });
		hier.put("0976", new int[]{ 13 });
		hier.put("0977", new int[]{ 12 });
		hier.put("0978", new int[]{ 12 });
		// Besides its 09xx codes, st13 lists a small part of the 3xxx and 41xx codes. Among these,
		// 3111, 3649, 3651 and 3652 appear in no other Bereich.
		hier.put("3000", new int[]{ 0 });
		hier.put("3108", new int[]{ 0 });
		hier.put("3110", new int[]{ 0 });
		hier.put("3111", new int[]{ 0 });
		hier.put("3112", new int[]{ 0 });
		hier.put("3114", new int[]{ 0 });
		hier.put("3116", new int[]{ 0 });
		hier.put("3649", new int[]{ -11 });
		hier.put("3651", new int[]{ -11 });
		hier.put("3652", new int[]{ -12 });
		hier.put("3673", new int[]{ -12 });
		hier.put("3674", new int[]{ 12 });
		hier.put("3675", new int[]{ 12 });
		hier.put("3676", new int[]{ 12 });
		hier.put("3677", new int[]{ 12 });
		hier.put("4104", new int[]{ 0 });
		hier.put("4106", new int[]{ 0 });
		hier.put("4111", new int[]{ 0 });
		hier.put("4112", new int[]{ 0 });
		hier.put("4113", new int[]{ 0 });
		hier.put("4206", new int[]{ 0 });
		hier.put("4233", new int[]{ 0 });
		hier.put("5000", new int[]{ -11 });
		hier.put("6001", new int[]{ -12 });
		hier.put("6003", new int[]{ 12 });
		hier.put("6004", new int[]{ 12 });
		hier.put("6006", new int[]{ 12 });
		hier.put("6008", new int[]{ 12 });
		// The 62xx codes appear only in st13. 6210 is the only one of them carrying -13; the
		// others carry ±11 or ±12.
		hier.put("6210", new int[]{ -13 });
		hier.put("6211", new int[]{ -12 });
		hier.put("6215", new int[]{ -12 });
		hier.put("6285", new int[]{ -11 });
		hier.put("6287", new int[]{ -12 });
		hier.put("6288", new int[]{ 12 });
		hier.put("6289", new int[]{ 12 });
		hier.put("6290", new int[]{ -11 });
		hier.put("6292", new int[]{ -12 });
		hier.put("6293", new int[]{ 12 });
		hier.put("6294", new int[]{ 12 });

		// ---- Bereich std0
		hier = new HashMap();
		// std0 has 9118 and 9601 as codes of its own, lacks the 9204 that adt0, kad0 and sad0
		// list, and names only st13.
		this.hierarchie_.put("std0", hier);
		hier.put("0102", new int[]{ 0 });
		hier.put("0103", new int[]{ 0 });
		hier.put("0105", new int[]{ 0 });
		hier.put("0111", new int[]{ 0 });
		hier.put("0121", new int[]{ 0 });
		hier.put("0122", new int[]{ 0 });
		hier.put("0123", new int[]{ 0 });
		hier.put("0124", new int[]{ 0 });
		hier.put("0125", new int[]{ 0 });
		hier.put("0126", new int[]{ 0 });
		hier.put("0127", new int[]{ 0 });
		hier.put("0128", new int[]{ 0 });
		hier.put("0129", new int[]{ 0 });
		hier.put("0130", new int[]{ 0 });
		hier.put("0131", new int[]{ 0 });
		hier.put("0132", new int[]{ 0 });
		hier.put("9102", new int[]{ 0 });
		hier.put("9118", new int[]{ 0 });
		hier.put("9212", new int[]{ 0 });
		hier.put("9250", new int[]{ 0 });
		hier.put("9601", new int[]{ 0 });
		hier.put("st13", new int[]{ 0 });

		// ---- Bereich xdtdata
		hier = new HashMap();
		// xdtdata is the top of the name chain: no other map has xdtdata as a key, and it names
		// con0, which names the rest. It alone lists 9213 and the 923x codes.
		this.hierarchie_.put("xdtdata", hier);
		hier.put("9213", new int[]{ 0 });
		hier.put("9230", new int[]{ 0 });
		hier.put("9231", new int[]{ 0 });
		hier.put("9232", new int[]{ 0 });
		hier.put("9234", new int[]{ 0 });
		hier.put("9235", new int[]{ 0 });
		hier.put("9236", new int[]{ 0 });
		hier.put("9237", new int[]{ 0 });
		hier.put("con0", new int[]{ 0 });
		// Unlike con0, version has no map of its own in hierarchie_, so hierarchie_.get("version")
		// returns null after init.
		hier.put("version", new int[]{ 0 });

		// Runs only after sVersion_ and every Bereich are in place, so the base init sees the
		// final state of both. Moving this call up would let it run on a partly filled table.
		// bBuffer is passed through unchanged, and sVersion reaches the base init here.
		super.init(sVersion, bBuffer);
	}
}
