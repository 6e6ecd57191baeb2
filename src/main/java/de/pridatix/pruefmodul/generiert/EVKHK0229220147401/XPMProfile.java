/*
 * Sets up the validation profile for the schema DMP_KoronareHerzkrankheit.xsd and hands it out as
 * one lazily built instance. The constructor records the version strings and package name and
 * links the XPMMeldungen catalogue. It then registers handlers by document path, sets a root
 * handler, and adds the error list, the statistics list and the XPMKTStamm master data. unload
 * clears a field through reflection.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0229220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

public final class XPMProfile extends Profile
{
    protected static XPMProfile instance = null;

    protected XPMProfile() throws XPMException
    {
        super(new Pruefdatei(0, "DMP_KoronareHerzkrankheit.xsd", null));

        m_sVersion = "EVKHK02.29/22014/74/01";
        m_sPaketVersion = "2.29";
        m_sPackageName = "de.pridatix.pruefmodul.generiert.EVKHK0229220147401";
        m_bCheckCharset = true;

        m_Meldungen = XPMMeldungen.getInstance();

        // Handler keys are path strings. Those containing [a-zA-Z0-9/_-]* cover any run of those
        // characters, slashes included, between /levelone/ and the last element.
        add(new LeveloneHandler("/levelone"));
        add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
        add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
        add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
        add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
        add(new Set_idHandler("/levelone/clinical_document_header/set_id"));
        add(new Krankenhaus_IKHandler("/levelone/clinical_document_header/Krankenhaus-IK"));
        add(new IdHandler("/levelone/[a-zA-Z0-9/_-]*/id"));
        add(new PatientHandler("/levelone/clinical_document_header/patient"));
        add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
        add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
        add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter"));
        add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext"));
        add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert"));
        add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm"));
        add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));

        setRootEvent(new XPMEventHandler("/", this));

        add(XPMFehlerListe.getInstance());
        add(XPMStatistikListe.getInstance());

        MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
        add(XPMKTStamm.getInstance());
        
        m_sStatistikListe = "StatistikListe";
    }

    /**
     * If the constructor throws, instance stays null, so the next call tries again.
     */
    public static XPMProfile getInstance() throws XPMException
    {
        if(null == instance)
        {
            instance = new XPMProfile();
        }
        return instance;
    }

    /**
     * Sets the given field of this object to null. Field.set ignores the target for a static field
     * such as instance.
     */
    public void unload(Field field) throws IllegalAccessException
    {
        field.set(this, null);
    }
}
