/*
 * Builds the single validation profile for this document package. The constructor names the schema
 * file and sets the version and package strings. It then registers one handler per element path,
 * from /levelone through the clinical document header down to the observation elements. Several
 * paths put the pattern [a-zA-Z0-9/_-]* in place of the steps between /levelone and the element.
 * After the handlers come the root event handler, the error and statistics lists and four
 * master-data tables, and getInstance hands out the one shared object.
 */
package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;


public final class XPMProfile extends Profile {
  /**
   * Holds the profile built by the first getInstance call and stays null until then.
   */
  protected static XPMProfile instance = null;

  protected XPMProfile() throws XPMException {
    super(new Pruefdatei(0, "DMP_DiabetesMellitus1.xsd", null));
    m_sVersion = "EED105.08/32018/74/01";
    m_sPaketVersion = "5.08";
    m_sPackageName = "de.pridatix.pruefmodul.generiert.EED10508320187401";
    m_Meldungen = XPMMeldungen.getInstance();
    add(new LeveloneHandler("/levelone"));
    add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
    add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
    add(new IdHandler("/levelone/clinical_document_header/id"));
    add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
    add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
    add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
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
    setRootEvent(new XPMEventHandler("/", this));
    add(XPMFehlerListe.getInstance());
    add(XPMStatistikListe.getInstance());
    MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
    add(XPMKTStamm.getInstance());
    add(XPMDMPTabelle.getInstance());
    add(XPMPersonenGruppeTabelle.getInstance());
    add(XPMWOPTabelle.getInstance());
    m_sStatistikListe = "StatistikListe";
  }

  /**
   * Only the first call creates the profile, and later calls return the same object, so the
   * handler registrations in the constructor happen once.
   */
  public static XPMProfile getInstance() throws XPMException {
    if (null == instance) {
      instance = new XPMProfile();
    }
    return instance;
  }


  /**
   * Sets the given field of this profile to null through reflection. Under Field.set, an
   * inaccessible or final field raises IllegalAccessException, and a primitive field or one
   * declared by an unrelated class raises IllegalArgumentException.
   */
  public void unload(Field field) throws IllegalAccessException {
    field.set(this, null);
  }

}
