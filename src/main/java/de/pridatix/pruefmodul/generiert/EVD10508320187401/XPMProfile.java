/*
 * Sets up the single checking profile for one schema file and holds it as a lazily created
 * singleton. The constructor registers element handlers keyed by path, a root handler, the error
 * and statistics lists and the master tables, then points the shared message pool at this
 * profile's standard output. getInstance builds the profile on its first call and returns that
 * same object afterwards.
 */
package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile
{
	/* --- statische Daten --- */
	protected static XPMProfile instance = null;

	/* --- Konstruktoren --- */
	protected XPMProfile() throws XPMException
	{
		super(new Pruefdatei(0, "DMP_DiabetesMellitus1.xsd", null));

		/* --- Version --- */
		m_sVersion = "EVD105.08/32018/74/01";
		m_sPaketVersion = "5.08";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.EVD10508320187401";

		/* --- Informationen für die Meldung --- */
		m_Meldungen = XPMMeldungen.getInstance();

		/* --- Handler für die Gesamtdatei --- */
		add(new LeveloneHandler("/levelone"));
		// Paths containing [a-zA-Z0-9/_-]* are written in regular-expression form, covering any
		// chain of intermediate elements made of letters, digits, '/', '_' and '-'; the other
		// paths name one fixed location.
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add(new IdHandler("/levelone/clinical_document_header/id"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));

		// Separate handler classes for the id element under provider and under patient let the
		// same element name get different checks depending on where it occurs.
		add(new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
		add(new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
		add(new NmHandler("/levelone/clinical_document_header/patient/person/person_name/nm"));
		add(new Birth_dttmHandler("/levelone/clinical_document_header/patient/birth_dttm"));

		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));
		add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Zeitpunkt_dttm"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

		/* --- Handler für die Root --- */
		setRootEvent(new XPMEventHandler("/", this));

		/* --- Dialogdaten --- */
		add(XPMFehlerListe.getInstance());

		add(XPMStatistikListe.getInstance());

		/* --- Ausgabe --- */
		MeldungPool.getInstance().setStandardAusgabe(this.getStandardAusgabe());
		
		add(XPMKTStamm.getInstance());

		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());

		/* --- Statistik --- */
		m_sStatistikListe = "StatistikListe";
	}

	/* --- Methoden --- */
	public static XPMProfile getInstance() throws XPMException
	{
		// If the constructor throws XPMException, instance stays null and the next call tries to
		// build the profile again.
		if (null == instance)
			instance = new XPMProfile();
		return instance;
	}

	public void unload(Field field) throws IllegalAccessException
	{
		// Clears the given field on this object by reflection; a field not belonging to this class
		// hierarchy makes Field.set throw.
		field.set(this, null);
	}
}
