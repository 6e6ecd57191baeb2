/*
 * Builds the check profile for this package: one object that holds the schema reference, version
 * strings, the message catalogue, a table of handlers keyed by paths under /xdtdata, the output
 * lists and the Stamm and Tabelle objects. Everything is registered in the constructor, so the
 * first getInstance call performs the whole setup, and each registered output, table and message
 * object is itself obtained through its own class's getInstance. Handlers are added first, then
 * the root event handler, then the outputs; the standard output is handed to MeldungPool between
 * the outputs and the tables. Input readers come from getReader, which pairs an XDTReader with the
 * caller's schema file.
 */
package de.pridatix.pruefmodul.generiert.KVDTP019901120147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMAnbieterStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMGOStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMICDStamm2013;
import de.pridatix.pruefmodul.generiert.stamm.XPMICDStamm2014;
import de.pridatix.pruefmodul.generiert.stamm.XPMKRWStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm01;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm02;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm03;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm17;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm20;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm38;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm46;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm51;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm52;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm71;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm72;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm73;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm78;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm83;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm88;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm93;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm98;
import de.pridatix.pruefmodul.generiert.stamm.XPMKVStamm99;
import de.pridatix.pruefmodul.generiert.stamm.XPMOMIMGTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMOMIMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMOPSTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMPLZStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMRVZTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWBOTabelle;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;

public final class XPMProfile extends Profile {
	/**
	 * Holds the profile once getInstance has built it; it stays null while construction has not
	 * yet succeeded.
	 */
	protected static XPMProfile instance = null;
	
	/**
	 * Any XPMException from superclass setup or from one of the getInstance calls below leaves the
	 * constructor, so the partly built object is never stored in instance.
	 */
	protected XPMProfile() throws XPMException {
		// The Pruefdatei is created inline because super must be the first statement of a Java
		// constructor, before any field below can be set.
		super(new Pruefdatei(1, "xdtdata.xsd", null));
		this.m_sVersion = "KVDTP0199.01/12014/74/01";
		this.m_sPaketVersion = "1.88";
		// This string repeats the package declared at the top of the file, so the two must be kept
		// in step if the class moves.
		this.m_sPackageName = "de.pridatix.pruefmodul.generiert.KVDTP019901120147401";
		// The message catalogue is set before any handler is added, so it is already in place
		// while the handler table is being built.
		m_Meldungen = XPMMeldungen.getInstance();
		// Ninety-nine handlers follow, each constructed with the path string it is registered
		// under and added in the order listed.
		this.add(new Scon0Handler("/xdtdata/scon0"));
		this.add(new F9106Handler("/xdtdata/scon0/f9106"));
		this.add(new F9132Handler("/xdtdata/scon0/f9132"));
		// From here on, some segments are written with dots, such as s.... and s010., instead of a
		// single element name, while other entries spell out s0101 to s0104 in full; compare both
		// forms before adding a path that could overlap an existing one.
		this.add(new F9102Handler("/xdtdata/scon0/s..../f9102"));
		this.add(new F0105Handler("/xdtdata/scon0/s..../f0105"));
		this.add(new F3000Handler("/xdtdata/scon0/s..../s010./f3000"));
		this.add(new F3003Handler("/xdtdata/scon0/s..../s010./f3003"));
		this.add(new F3103Handler("/xdtdata/scon0/s..../s010./f3103"));
		// This is the only path in the table with .* in place of named segments, sitting between
		// scon0 and f3110.
		this.add(new F3110Handler("/xdtdata/scon0/.*/f3110"));
		this.add(new F4101Handler("/xdtdata/scon0/s..../s..../f4101"));
		this.add(new F4109Handler("/xdtdata/scon0/s..../s010./f4109"));
		this.add(new F4110Handler("/xdtdata/scon0/s..../s010./f4110"));
		this.add(new F4121Handler("/xdtdata/scon0/s..../s010./f4121"));
		this.add(new F4242Handler("/xdtdata/scon0/s..../s..../s....f4218/f4242"));
		this.add(new F5002Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5002"));
		this.add(new F5005Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5005"));
		this.add(new F5006Handler("/xdtdata/scon0/s..../s010./s010.f5000/s010.f5001/f5006"));
		this.add(new F9204Handler("/xdtdata/scon0/s..../f9204"));
		// Each group under scon0 (sbesa, srvsa, sadt0, skad0, ssad0) gets a handler for the group
		// path itself before the handlers for its children.
		this.add(new SbesaHandler("/xdtdata/scon0/sbesa"));
		this.add(new F0201Handler("/xdtdata/scon0/sbesa/f0201"));
		this.add(new F0203Handler("/xdtdata/scon0/sbesa/f0203"));
		this.add(new F0212Handler("/xdtdata/scon0/sbesa/sbesaf0212/f0212"));
		this.add(new SrvsaHandler("/xdtdata/scon0/srvsa"));
		// F0201Handler2 is a separate class from F0201Handler, for the same f0201 element under
		// srvsa instead of sbesa; a numeric suffix appears whenever an element name repeats in
		// another group.
		this.add(new F0201Handler2("/xdtdata/scon0/srvsa/f0201"));
		this.add(new Srvsaf0300Handler("/xdtdata/scon0/srvsa/srvsaf0300"));
		this.add(new Srvsaf0301Handler("/xdtdata/scon0/srvsa/srvsaf0300/srvsaf0301"));
		this.add(new Srvsaf0304Handler("/xdtdata/scon0/srvsa/srvsaf0300/srvsaf0304"));
		this.add(new Sadt0Handler("/xdtdata/scon0/sadt0"));
		this.add(new F9261Handler("/xdtdata/scon0/sadt0/sadt0f9260/f9261"));
		this.add(new S0101Handler("/xdtdata/scon0/sadt0/s0101"));
		this.add(new S0102Handler("/xdtdata/scon0/sadt0/s0102"));
		this.add(new S0103Handler("/xdtdata/scon0/sadt0/s0103"));
		this.add(new S0104Handler("/xdtdata/scon0/sadt0/s0104"));
		this.add(new F4125Handler("/xdtdata/scon0/sadt0/s010./f4125"));
		this.add(new F4218Handler("/xdtdata/scon0/sadt0/s010./s010.f4218/f4218"));
		this.add(new F4239Handler("/xdtdata/scon0/sadt0/s010./f4239"));
		this.add(new F4241Handler("/xdtdata/scon0/sadt0/s0102/s0102f4217/f4241"));
		this.add(new F5000Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/f5000"));
		// These four cover the f5001 group element of each branch s0101 to s0104, while
		// F5001Handler below covers the f5001 child inside it with one dotted path.
		this.add(new S0101f5001Handler("/xdtdata/scon0/sadt0/s0101/s0101f5000/s0101f5001"));
		this.add(new S0102f5001Handler("/xdtdata/scon0/sadt0/s0102/s0102f5000/s0102f5001"));
		this.add(new S0103f5001Handler("/xdtdata/scon0/sadt0/s0103/s0103f5000/s0103f5001"));
		this.add(new S0104f5001Handler("/xdtdata/scon0/sadt0/s0104/s0104f5000/s0104f5001"));
		this.add(new F5001Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5001"));
		this.add(new F5008Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5008"));
		this.add(new F5012Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5012/f5012"));
		this.add(new F5013Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5013"));
		this.add(new F5017Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5017"));
		this.add(new F5018Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5018"));
		this.add(new F5019Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5019"));
		this.add(new F5020Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5020/f5020"));
		this.add(new F5021Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5020/f5021"));
		this.add(new F5023Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5023"));
		this.add(new F5024Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5024"));
		this.add(new F5025Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5025"));
		this.add(new F5026Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5026"));
		this.add(new F5034Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5034"));
		this.add(new F5037Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5037"));
		this.add(new F5040Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5040"));
		this.add(new F5042Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5042/f5042"));
		this.add(new F5043Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s010.f5042/f5043"));
		this.add(new F5044Handler("/xdtdata/scon0/sadt0/s0102/s0102f5000/s0102f5001/f5044"));
		this.add(new F5098Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5098"));
		this.add(new F5099Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5099"));
		// For f6001, f3673 and f5071, each of the branches s0101 to s0104 has its own handler
		// class rather than one dotted entry.
		this.add(new S0101f6001Handler("/xdtdata/scon0/sadt0/s0101/s0101f6001"));
		this.add(new S0102f6001Handler("/xdtdata/scon0/sadt0/s0102/s0102f6001"));
		this.add(new S0103f6001Handler("/xdtdata/scon0/sadt0/s0103/s0103f6001"));
		this.add(new S0104f6001Handler("/xdtdata/scon0/sadt0/s0104/s0104f6001"));
		this.add(new S0101f3673Handler("/xdtdata/scon0/sadt0/s0101/s0101f3673"));
		this.add(new S0102f3673Handler("/xdtdata/scon0/sadt0/s0102/s0102f3673"));
		this.add(new S0103f3673Handler("/xdtdata/scon0/sadt0/s0103/s0103f3673"));
		this.add(new S0104f3673Handler("/xdtdata/scon0/sadt0/s0104/s0104f3673"));
		// These four share the dotted s010./s010.f5000/s010.f5001 prefix and differ only in the
		// last segment, s0101f5035 to s0104f5035.
		this.add(new S0101f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0101f5035"));
		this.add(new S0102f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0102f5035"));
		this.add(new S0103f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0103f5035"));
		this.add(new S0104f5035Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/s0104f5035"));
		this.add(new F5036Handler("/xdtdata/scon0/sadt0/s010./s010.f5000/s010.f5001/f5036"));
		this.add(new S0101f5071Handler("/xdtdata/scon0/sadt0/s0101/s0101f5000/s0101f5001/s0101f5071"));
		this.add(new S0102f5071Handler("/xdtdata/scon0/sadt0/s0102/s0102f5000/s0102f5001/s0102f5071"));
		this.add(new S0103f5071Handler("/xdtdata/scon0/sadt0/s0103/s0103f5000/s0103f5001/s0103f5071"));
		this.add(new S0104f5071Handler("/xdtdata/scon0/sadt0/s0104/s0104f5000/s0104f5001/s0104f5071"));
		this.add(new Skad0Handler("/xdtdata/scon0/skad0"));
		this.add(new S0109Handler("/xdtdata/scon0/skad0/s0109"));
		this.add(new F4264Handler("/xdtdata/scon0/skad0/s0109/f4264"));
		this.add(new F4265Handler("/xdtdata/scon0/skad0/s0109/f4265"));
		this.add(new F4266Handler("/xdtdata/scon0/skad0/s0109/f4266"));
		// The suffix counts repeats of a class name across groups: F5000Handler is the sadt0
		// version, Handler2 the skad0 one, and Handler3 below the ssad0 one, whereas F5012Handler2
		// under ssad0 is only the second F5012 handler.
		this.add(new F5000Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/f5000"));
		this.add(new F5001Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5001"));
		this.add(new F5098Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5098"));
		this.add(new F5099Handler2("/xdtdata/scon0/skad0/s0109/s0109f5000/s0109f5001/f5099"));
		this.add(new S0109f6001Handler("/xdtdata/scon0/skad0/s0109/s0109f6001"));
		this.add(new Ssad0Handler("/xdtdata/scon0/ssad0"));
		// Ssad1 to Ssad3 each get their own handler, while their children below are registered
		// once under the dotted ssad. segment.
		this.add(new Ssad1Handler("/xdtdata/scon0/ssad0/ssad1"));
		this.add(new Ssad2Handler("/xdtdata/scon0/ssad0/ssad2"));
		this.add(new Ssad3Handler("/xdtdata/scon0/ssad0/ssad3"));
		this.add(new F5000Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/f5000"));
		this.add(new F5001Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5001"));
		this.add(new F5012Handler2("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/ssad.f5012/f5012"));
		this.add(new F5098Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5098"));
		this.add(new F5099Handler3("/xdtdata/scon0/ssad0/ssad./ssad.f5000/ssad.f5001/f5099"));
		// The root handler is set only after every path handler is in the table, and it receives
		// the profile itself as its second argument.
		this.setRootEvent(new XPMEventHandler("/", this));
		// Eighteen output lists follow; for the output classes shown, getInstance returns one
		// stored static object, so the profile and any other caller share the same output.
		this.add(XPMPDTListe.getInstance());
		this.add(XPMKommunikationsSatz.getInstance());
		this.add(XPMFehlerListe.getInstance());
		this.add(XPMStatistikListe.getInstance());
		this.add(XPMScheinAbgabeListe.getInstance());
		this.add(XPMUeScheinAbgabeListe.getInstance());
		this.add(XPMUeScheinPlusAbgabeListe.getInstance());
		this.add(XPMDokuAbgabeListe.getInstance());
		this.add(XPMSortierListe.getInstance());
		this.add(XPMKDT_SortierListe.getInstance());
		this.add(XPMSADT_SortierListe.getInstance());
		this.add(XPMFallListe.getInstance());
		this.add(XPMKDT_FallListe.getInstance());
		this.add(XPMSADT_FallListe.getInstance());
		this.add(XPMGNRListe.getInstance());
		this.add(XPMKDT_GNRListe.getInstance());
		this.add(XPMSADT_GNRListe.getInstance());
		this.add(XPMKlammerListe.getInstance());
		// This runs after the outputs are added and before the tables, so getStandardAusgabe is
		// asked only once all eighteen outputs are registered; moving it above the output lists
		// would query the standard output before any output exists.
		MeldungPool.getInstance().setStandardAusgabe(this.getStandardAusgabe());
		// Thirty Stamm and Tabelle objects are registered last, each again fetched through its own
		// class's getInstance.
		this.add(XPMKTStamm.getInstance());
		this.add(XPMPLZStamm.getInstance());
		this.add(XPMICDStamm2013.getInstance());
		this.add(XPMICDStamm2014.getInstance());
		this.add(XPMAnbieterStamm.getInstance());
		this.add(XPMKVStamm01.getInstance());
		this.add(XPMKVStamm02.getInstance());
		this.add(XPMKVStamm03.getInstance());
		this.add(XPMKVStamm17.getInstance());
		this.add(XPMKVStamm20.getInstance());
		this.add(XPMKVStamm38.getInstance());
		this.add(XPMKVStamm46.getInstance());
		this.add(XPMKVStamm51.getInstance());
		this.add(XPMKVStamm52.getInstance());
		this.add(XPMKVStamm71.getInstance());
		this.add(XPMKVStamm72.getInstance());
		this.add(XPMKVStamm73.getInstance());
		this.add(XPMKVStamm78.getInstance());
		this.add(XPMKVStamm83.getInstance());
		this.add(XPMKVStamm88.getInstance());
		this.add(XPMKVStamm93.getInstance());
		this.add(XPMKVStamm98.getInstance());
		this.add(XPMKVStamm99.getInstance());
		this.add(XPMGOStamm.getInstance());
		this.add(XPMOPSTabelle.getInstance());
		this.add(XPMKRWStamm.getInstance());
		this.add(XPMWBOTabelle.getInstance());
		this.add(XPMRVZTabelle.getInstance());
		this.add(XPMOMIMGTabelle.getInstance());
		this.add(XPMOMIMPTabelle.getInstance());
		// The list is named by a plain string, the same form the output classes pass to their
		// superclass, such as PDTListe.
		this.m_sStatistikListe = "StatistikListe";
	}
	/**
	 * getInstance gibt einen gültigen Verweis auf die Profile-Instanz zurück<br/>
	 * @return XPMProfile
	 */
	public static XPMProfile getInstance() throws XPMException {
		// The first call performs the full constructor setup; if that throws, instance stays null
		// and the next call tries again from scratch.
		if (null == instance) {
			instance = new XPMProfile();
		}
		return instance;
	}
	/**
	 * Input is read through XDTReader with the caller's schema file. The stream overload serves
	 * sources that have no file name.
	 */
	public Reader getReader(String sFileName, String sSchemaFile) throws XPMException {
		// Each call creates a new XDTReader; the profile does not keep the reader.
		return new XDTReader(sFileName, sSchemaFile);
	}
	public Reader getReader(InputStream fs, String sSchemaFile) throws XPMException {
		return new XDTReader(fs, sSchemaFile);
	}
	/**
	 * Sets the given field of this profile to null by reflection; Field.set throws
	 * IllegalAccessException if the field is inaccessible and IllegalArgumentException if it is
	 * not a field of this object or is primitive.
	 */
	public void unload(Field field) throws IllegalAccessException {
		field.set(this, null);
	}
}
