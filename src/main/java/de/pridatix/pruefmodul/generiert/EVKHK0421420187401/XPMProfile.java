/*
 * Configures the check profile for documents validated against DMP_KoronareHerzkrankheit.xsd and
 * exposes it as a lazily created shared instance. The constructor sets the version and package
 * strings. It then uses the inherited add to register one handler per element path, a root event
 * handler, the error and statistics lists and four lookup tables, each taken from its own
 * getInstance. This registration runs once, on the first getInstance call, and later calls return
 * the same object. unload lets a caller clear a reflected field on that object.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0421420187401;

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
    /**
     * Konstruktor
     *
     * @throws XPMException
     */
    protected XPMProfile() throws XPMException
    {
        // The base profile is built on a Pruefdatei carrying 0, the schema file name and a null
        // third argument.
        super( new Pruefdatei( 0, "DMP_KoronareHerzkrankheit.xsd", null ) );

        m_sVersion        = "EVKHK04.21/42018/74/01";
        m_sPaketVersion   = "4.21";
        m_sPackageName    = "de.pridatix.pruefmodul.generiert.EVKHK0421420187401";

        m_bCheckCharset   = true;

        m_Meldungen = XPMMeldungen.getInstance();

        // Handler
        add( new LeveloneHandler( "/levelone" ) );
        add( new Clinical_document_headerHandler( "/levelone/clinical_document_header" ) );
        add( new Origination_dttmHandler( "/levelone/clinical_document_header/origination_dttm" ) );
        add( new Service_tmrHandler( "/levelone/clinical_document_header/service_tmr" ) );
        add( new Document_type_cdHandler( "/levelone/clinical_document_header/document_type_cd" ) );
        add( new Set_idHandler( "/levelone/clinical_document_header/set_id" ) );
        add( new Krankenhaus_IKHandler( "/levelone/clinical_document_header/Krankenhaus-IK" ) );
        // Paths containing [a-zA-Z0-9/_-]* leave the segments between /levelone and the tail open,
        // so one handler covers id elements at any such depth.
        add( new IdHandler( "/levelone/[a-zA-Z0-9/_-]*/id" ) );
        add( new PatientHandler( "/levelone/clinical_document_header/patient" ) );
        add( new BeobachtungHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtung" ) );
        add( new Caption_cdHandler( "/levelone/[a-zA-Z0-9/_-]*/caption_cd" ) );
        add( new ParameterHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Parameter" ) );
        add( new ErgebnistextHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebnistext" ) );
        add( new ErgebniswertHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Ergebniswert" ) );
        add( new Zeitpunkt_dttmHandler( "/levelone/[a-zA-Z0-9/_-]*/Beobachtungen/Beobachtung/Zeitpunkt_dttm" ) );
        add( new GesetzlicheKrankenversicherungHandler( "/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung" ) );
        // The root handler at "/" is given this profile along with its path.
        setRootEvent( new XPMEventHandler( "/", this ) );

        // private Objekte
        add( XPMFehlerListe.getInstance() );
        add( XPMStatistikListe.getInstance() );
        MeldungPool.getInstance().setStandardAusgabe( getStandardAusgabe() );

        // Tabellen
        add( XPMKTStamm.getInstance() );
        add( XPMDMPTabelle.getInstance() );
        add( XPMPersonenGruppeTabelle.getInstance() );
        add( XPMWOPTabelle.getInstance() );

        // Matches the name that XPMStatistikListe passes to its report base.
        m_sStatistikListe = "StatistikListe";
    }// XPMProfile


    protected static XPMProfile instance = null;

    public static XPMProfile getInstance() throws XPMException
    {
        if( null == instance )
            instance = new XPMProfile();

        return instance;
    }// getInstance


    /**
     * Writes null into the given field on this instance; Field.set throws IllegalAccessException
     * when the field is not accessible.
     */
    public void unload( Field fld ) throws IllegalAccessException
    {
        fld.set( this, null );
    }// unload

}// class
