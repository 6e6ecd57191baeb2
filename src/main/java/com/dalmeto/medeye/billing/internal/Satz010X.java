/*
 * Assembles one patient-case record of type 101 to 104 from a KVSchein, entirely inside the
 * constructor. Patient, card and Schein fields are written through attribute readers. Card-related
 * fields depend on the card's runtime type, and other fields depend on the record type checked by
 * isSatzart. The billable Leistungen from AbrechnungsHelper are then split day by day with
 * extractNextDay and written through buildLeistungsTag or the KV "93" variant, each ending in
 * buildLeistungsInfos, which also files that Leistung's fields in specificFeldLists. Diagnoses
 * follow last, non-DDI before DDI, and psychotherapy approvals are written only for types 101 and
 * 102.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.billing.XDTRegelFehler;
import com.dalmeto.medeye.billing.internal.rules.XDTRegel;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.data.AnerkennungsbescheidPsychotherapie;
import com.dalmeto.medeye.dataaccess.data.BelegaerztlicheBehandlung;
import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.BewilligteLeistung;
import com.dalmeto.medeye.dataaccess.data.Diagnose;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.EGKDaten;
import com.dalmeto.medeye.dataaccess.data.Ersatzverfahren;
import com.dalmeto.medeye.dataaccess.data.Familienversicherung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.KVSpezifika;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.dataaccess.data.KartenleseDatum;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOPS;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeSachkosten;
import com.dalmeto.medeye.util.ClassUtil;
import com.dalmeto.medeye.util.Quartal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Satz010X extends XDTSatz {

    private static final Logger LOG = LoggerFactory.getLogger( Satz010X.class );

    /**
     * The four record types; isSatzart compares these against the parsed constructor string, so
     * only "101" to "104" select the intended type-specific fields.
     */
    public final static int BEHANDLUNG = 101;
    public final static int UEBERWEISUNG = 102;
    public final static int BELEGAERZTLICHE = 103;
    public final static int NOTFALL = 104;

    private final int satzart;
    /**
     * Filled by buildLeistungsInfos with the fields added for each Leistung; as a HashMap keyed by
     * EBMLeistung, two Leistungen that compare equal share one entry and the later list replaces
     * the earlier.
     */
    private Map<EBMLeistung, List<XDTFeld>> specificFeldLists = new HashMap<>();

    /**
     * Instanziiert ein Satz_010x. Es sind die Satzarten 101, 102, 103, und 104 erlaubt.
     * @param satzart die Satzart 101, 102, 103, oder 104
     * @param feldFactory die FeldFactory
     * @param patient der Patient
     * @param schein der KVSchein
     */
    public Satz010X(String satzart, FeldFactory feldFactory, AbrechnungsHelper abrechnungsHelper,
                    Patient patient, KVSchein schein) {
        // Delegates with a null Betriebsstätte, which is handed unchanged to
        // findLeistungenFuerAbrechnung.
        this( satzart, feldFactory, abrechnungsHelper, patient, schein, null );
    }

    /**
     * Instanziiert ein Satz_010x. Es sind die Satzarten 101, 102, 103, und 104 erlaubt.
     * @param satzart die Satzart 101, 102, 103, oder 104
     * @param feldFactory die FeldFactory
     * @param patient der Patient
     * @param schein der KVSchein
     * @param betriebsstaette die Betriebsstätte, zu welcher die Leistungen auf diesem Satz abzurechnen sind
     */
    public Satz010X(String satzart, FeldFactory feldFactory, AbrechnungsHelper abrechnungsHelper,
                    Patient patient, KVSchein schein, Betriebsstaette betriebsstaette) {
        super( feldFactory, satzart );

        // Integer.valueOf throws NumberFormatException for a non-numeric satzart, so construction
        // fails before any field is added.
        this.satzart = Integer.valueOf( satzart );

        PatientenAttributReader patientReader = new PatientenAttributReader( patient );
        ScheinAttributeReader scheinReader = new ScheinAttributeReader( schein );

        add( 3000, patientReader );

        add( 3003, scheinReader );

        Kartendaten kartendaten = schein.getKartendaten();
        // The type checks and the EGKDaten cast below operate on the object returned by deproxy,
        // not on the one taken from the Schein.
        kartendaten = EntityHelper.deproxy( kartendaten, Kartendaten.class );

        // One reader serves every card field; the EGK branch briefly points it at another card.
        KartendatenAttributeReader kartendatenReader = new KartendatenAttributeReader( kartendaten );

        add( 3004, kartendatenReader );
        add( 3006, kartendatenReader );

        add( 3100, kartendatenReader );
        require( 3101, kartendatenReader );
        require( 3102, kartendatenReader );
        require( 3103, kartendatenReader );
        add( 3104, kartendatenReader );

        if ( EntityHelper.isInstance( EGKDaten.class, kartendaten ) ) {
            // Looks up an older card of the patient that applies up to the end of the Schein's
            // quarter.
            Kartendaten historicalKVK = abrechnungsHelper.findHistoricalKVK(patient, (EGKDaten) kartendaten,
                                                                            Quartal.create( schein ).getEndDate());
            if (historicalKVK != null) {
                // The reader sees the historical card only for 3105 and is reset right after;
                // without the reset, 3119 and every later card field would be read from the
                // historical card.
                kartendatenReader.setKartendaten( historicalKVK );
                require(3105, kartendatenReader);
                kartendatenReader.setKartendaten( kartendaten );
            }
            require( 3119, kartendatenReader );
        } else {
            // Cards other than EGK supply 3105 from themselves, with no historical lookup.
            require( 3105, kartendatenReader );
        }

        add( 3107, kartendatenReader );
        require( 3112, kartendatenReader );
        add( 3114, kartendatenReader );
        add( 3113, kartendatenReader );
        add( 3116, kartendatenReader );
        require( 3108, kartendatenReader );

        require( 3110, patientReader );
        require( 4101, scheinReader );

        // 4102 is left out only for emergency records (104).
        addIf( !isSatzart( NOTFALL ), 4102, scheinReader );
        require( 4104, scheinReader );
        require( 4106, scheinReader );

        add( 4108, kartendatenReader );

        // Ersatzverfahren cards need only 4111, the other three are optional, and no reading date
        // 4109 is looked up.
        if ( EntityHelper.isInstance( Ersatzverfahren.class, kartendaten ) ) {

            add( 4110, kartendatenReader );
            require( 4111, kartendatenReader );
            add( 4112, kartendatenReader );
            add( 4113, kartendatenReader );

        } else {

            // Latest reading date of this card within the Schein's quarter; when none is found,
            // null is passed for 4109.
            KartenleseDatum letztesEinlesedatum = abrechnungsHelper
                                                                   .findLetztesEinlesedatumImQuartal( kartendaten,
                                                                                                      Quartal
                                                                                                             .create(
                                                                                                                      schein ) );
            add( 4109, letztesEinlesedatum != null ? letztesEinlesedatum.getDatum() : null );
            require( 4110, kartendatenReader );
            require( 4111, kartendatenReader );
            require( 4112, kartendatenReader );
            require( 4113, kartendatenReader );

        }

        require( 4121, scheinReader );
        require( 4122, scheinReader );
        add( 4123, scheinReader );
        add( 4124, scheinReader );

        addIf( isSatzart( BEHANDLUNG, UEBERWEISUNG, NOTFALL ), 4125, scheinReader );

        add( 4126, scheinReader );
        add( 4202, scheinReader );

        // 4204 and 4206 apply to types 101 to 103, while 4205, 4207 and 4208 apply only to 102 and
        // 103.
        addIf( isSatzart( BEHANDLUNG, UEBERWEISUNG, BELEGAERZTLICHE ), 4204, scheinReader );
        addIf( isSatzart( UEBERWEISUNG, BELEGAERZTLICHE ), 4205, scheinReader );
        addIf( isSatzart( BEHANDLUNG, UEBERWEISUNG, BELEGAERZTLICHE ), 4206, scheinReader );
        addIf( isSatzart( UEBERWEISUNG, BELEGAERZTLICHE ), 4207, scheinReader );
        addIf( isSatzart( UEBERWEISUNG, BELEGAERZTLICHE ), 4208, scheinReader );

        // addIf reports whether the field went in, so 4241 is required only when 4217 was added,
        // and 4242 only after 4218.
        if ( addIf( isSatzart( UEBERWEISUNG ), 4217, scheinReader ) ) {
            require( 4241, scheinReader );
        }
        if ( addIf( isSatzart( UEBERWEISUNG, BELEGAERZTLICHE ), 4218, scheinReader ) ) {
            require( 4242, scheinReader );
        }
        addIf( isSatzart( UEBERWEISUNG ), 4219, scheinReader );

        addIf( isSatzart( UEBERWEISUNG ), 4220, scheinReader );
        addIf( isSatzart( UEBERWEISUNG ), 4221, scheinReader );
        addIf( isSatzart( UEBERWEISUNG ), 4229, scheinReader );

        if ( isSatzart( BELEGAERZTLICHE ) ) {

            // One 4233 entry holding the von/bis pair per belegärztliche Behandlung; an entry
            // missing either date is skipped without an error.
            for ( BelegaerztlicheBehandlung belegaerztlicheBehandlung : schein.getBelegaerztlicheBehandlung4233() ) {
                Date von = belegaerztlicheBehandlung.getVonDatum();
                Date bis = belegaerztlicheBehandlung.getBisDatum();
                if ( von != null && bis != null ) {
                    add( 4233, new Date[]{von, bis} );
                }
            }

        }

        if ( isSatzart( BEHANDLUNG, UEBERWEISUNG ) ) {

            Set<AnerkennungsbescheidPsychotherapie> psychotherapien = schein
                                                                            .getAnerkennungsbescheidePsychotherapie4234();
            // 4234 is written once with value 1 when at least one approval exists, followed by
            // each approval's details; with none, no 4234 appears.
            if ( psychotherapien.size() > 0 ) {

                add( 4234, 1 );

                for ( AnerkennungsbescheidPsychotherapie psychotherapie : psychotherapien ) {

                    buildPsychotherapieInfos( psychotherapie );

                }

            }

        }

        addIf( isSatzart( BEHANDLUNG ), 4236, scheinReader );

        require( 4239, scheinReader );
        // 4243 is required only for emergency records.
        requireIf( isSatzart( NOTFALL ), 4243, scheinReader );

        KVSpezifika kvSpezifika = abrechnungsHelper.findSpezifikaForQuartal( Quartal.create( schein ) );

        // When no KVSpezifika exists for the quarter, the time of the first treatment is treated
        // as necessary.
        boolean uhrzeitFuerErsteBehandlungNotwendig = (kvSpezifika == null) ? true : kvSpezifika
                                                                                                .isUhrzeitFuerErsteBehandlungNotwendig9400();

        List<EBMLeistung> leistungen = abrechnungsHelper.findLeistungenFuerAbrechnung( schein, betriebsstaette );

        // An empty result records an error and writes no Leistung fields at all.
        if ( leistungen.size() < 1 ) {

            addError( "KVSchein muss mindestens eine abzurechnende Leistung enthalten." );

        } else {

            String kvBereich = abrechnungsHelper.getKVBereich();


            // Each pass takes the next day's Leistungen; the loop ends only once leistungen is
            // empty, so extractNextDay must remove what it returns or the loop never terminates.
            do {

                List<EBMLeistung> leistungenFuerTag = abrechnungsHelper.extractNextDay( leistungen );

                // KV area "93" keeps the helper's order and demands 5006 only where a time was set
                // explicitly; every other area sorts the day by time first.
                if ( "93".equals( kvBereich ) ) {

                    buildLeistungsTagKVThueringen( leistungenFuerTag );

                } else {

                    buildLeistungsTag(abrechnungsHelper.sortByUhrzeit(leistungenFuerTag), uhrzeitFuerErsteBehandlungNotwendig);
                }

            } while ( leistungen.size() > 0 );
        }


        // Diagnoses come after all Leistungen, in the order of orderDiagnosen, and invisible ones
        // are skipped.
        for ( Diagnose diagnose : orderDiagnosen( schein.getQuartalsdiagnosen() ) ) {

            if ( !diagnose.isVisible() ) {
                continue;
            }

            buildDiagnoseInfos( diagnose );

        }

    }

    /**
     * Writes a single 5000 date for the day, taken from the first Leistung, then each Leistung,
     * with 5006 required only when getUmUhrzeit5006 is set. An empty day only logs an error and
     * writes nothing.
     */
    private void buildLeistungsTagKVThueringen(List<EBMLeistung> leistungenFuerTag) {

        if ( leistungenFuerTag.isEmpty() ) {
            LOG.error( "Keine Leistungen für Tag gefunden!" );
            return;
        }

        Date leistungsTag = leistungenFuerTag.get( 0 ).getDatum();

        require( 5000, leistungsTag );

        for ( EBMLeistung leistung : leistungenFuerTag ) {
            boolean uhrzeitRequired = (leistung.getUmUhrzeit5006() != null);
            buildLeistungsInfos( leistung, uhrzeitRequired );
        }

    }

    /**
     * Requires 5006 and repeats the 5000 date whenever the time changes. Example with
     * uhrzeitFuerErsteBehandlungNotwendig false and times 09:00, 09:00, 10:30: the first Leistung
     * gets 5000 without a required time, the second repeats 09:00 and gets neither, and the third
     * changes time and gets 5000 plus a required 5006. With the flag true, the first one also
     * requires 5006.
     */
    private void buildLeistungsTag(List<EBMLeistung> leistungenFuerTag,
                                   boolean uhrzeitFuerErsteBehandlungNotwendig) {

        boolean isFirstLeistung = true;
        String lastUhrzeit = null;
        for ( EBMLeistung leistung : leistungenFuerTag ) {

            boolean isUhrzeitRequired = false;

            LeistungsAttributeReader lar = new LeistungsAttributeReader( leistung );
            String uhrzeit = (String) lar.readValue( 5006 );

            // An explicitly set time forces 5006 whatever the change check below decides.
            if (leistung.getUmUhrzeit5006() != null) {
                isUhrzeitRequired = true;
            }

            // The time differs from the last non-null time; for the first Leistung this counts
            // only when the KV demands the time of the first treatment.
            if ( uhrzeit != null && !uhrzeit.equals( lastUhrzeit )
                    && (isFirstLeistung == false || uhrzeitFuerErsteBehandlungNotwendig) ) {
                isUhrzeitRequired = true;
            }

            // The first Leistung always opens the day with 5000; later ones repeat it only
            // together with a required time.
            if ( isUhrzeitRequired || isFirstLeistung ) {
                require( 5000, leistung.getDatum() );
            }

            buildLeistungsInfos( leistung, isUhrzeitRequired );

            // Updated only for non-null times, so a Leistung without a time does not break a run
            // of equal times.
            if ( uhrzeit != null ) {
                lastUhrzeit = uhrzeit;
            }
            isFirstLeistung = false;

        }

    }

    @Deprecated
    private void buildLeistungsTagOLD(AbrechnungsHelper abrechnungsHelper, List<EBMLeistung> leistungenFuerTag,
                                      boolean uhrzeitFuerErsteBehandlungNotwendig) {

        List<EBMLeistung> leistungenFuerAPK = abrechnungsHelper.extractNextAPK( leistungenFuerTag );

        if ( leistungenFuerTag.isEmpty() ) {

            require( 5000, leistungenFuerAPK.get( 0 ).getDatum() );
            for ( EBMLeistung leistung : leistungenFuerAPK ) {
                buildLeistungsInfos( leistung, false );
            }

        } else {

            boolean firstAPK = true;

            do {

                require( 5000, leistungenFuerAPK.get( 0 ).getDatum() );

                boolean uhrzeitRequired;
                if ( firstAPK ) {
                    uhrzeitRequired = uhrzeitFuerErsteBehandlungNotwendig;
                    firstAPK = false;
                } else {
                    uhrzeitRequired = true;
                }

                for ( EBMLeistung leistung : leistungenFuerAPK ) {
                    buildLeistungsInfos( leistung, uhrzeitRequired );
                    uhrzeitRequired = false;
                }
                leistungenFuerAPK = abrechnungsHelper.extractNextAPK( leistungenFuerTag );

            } while ( leistungenFuerAPK.size() > 0 );

        }
    }

    private void validateXDTRules(AbrechnungsHelper abrechnungsHelper) {

        Map<Integer, XDTFeld> feldMap = new HashMap<>();
        for ( XDTFeld feld : felder ) {
            feldMap.put( feld.getKennung(), feld );
        }

        Set<Class<? extends XDTRegel>> regelClasses = new HashSet<>( XDTRegel.REGEL_CLASSES );

        Set<Class<? extends XDTRegel>> leistungsRegeln = extractLeistungsRegeln(regelClasses);

        for ( Class<? extends XDTRegel> regelClass : regelClasses ) {

            XDTRegel regel = ClassUtil.createInstance( regelClass );
            regel.initialize( feldFactory, feldMap );
            regel.validate( abrechnungsHelper );

            for ( String error : regel.getErrors() ) {
                addError( new XDTRegelFehler( regel.getRegelNummer(), error, regel.getErrorType() ) );
            }

        }



        for ( Class<? extends XDTRegel> regelClass : leistungsRegeln ) {

            for ( Map.Entry<EBMLeistung, List<XDTFeld>> entry : specificFeldLists.entrySet() ) {

                XDTRegel regel = ClassUtil.createInstance( regelClass );
                List<XDTFeld> leistungsFelder = entry.getValue();

                Map<Integer, XDTFeld> specificFeldMap = new HashMap<>( feldMap );
                for ( XDTFeld xdtFeld : leistungsFelder ) {
                    specificFeldMap.put( xdtFeld.getKennung(), xdtFeld );
                }

                regel.initialize( feldFactory, specificFeldMap );
                regel.validate( abrechnungsHelper );

                for ( String error : regel.getErrors() ) {

                    XDTRegelFehler regelFehler = new XDTRegelFehler( regel
                                                                          .getRegelNummer(), error, regel
                                                                                                         .getErrorType() );
                    addError( regelFehler );

                }


            }
            
        }

    }

    private Set<Class<? extends XDTRegel>> extractLeistungsRegeln(Set<Class<? extends XDTRegel>> regelClasses) {

        Set<Class<? extends XDTRegel>> result = new HashSet<>();

        for ( Class<? extends XDTRegel> regelClass : regelClasses ) {

            XDTRegel regel = ClassUtil.createInstance( regelClass );

            for ( Integer feldKennung : regel.findRequiredFelder() ) {

                if ( AttributeReaderBase.isResponsibleFor( LeistungsAttributeReader.class, feldKennung ) ) {

                    result.add( regelClass );
                    break;
                }
            }

        }

        regelClasses.removeAll( result );

        return result;
    }

    /**
     * Returns a sorted copy and leaves the input collection as it was. The comparator yields -1, 0
     * or 1 from the DDI flag alone, and Collections.sort is stable, so input order holds within
     * each group. Example: [DDI a, x, DDI b, y] becomes [x, y, a, b].
     */
    protected static List<Diagnose> orderDiagnosen( Collection<Diagnose> diagnosen ) {

        List<Diagnose> result = new ArrayList<Diagnose>( diagnosen );
        Collections.sort( result, new Comparator<Diagnose>() {

            @Override
            public int compare( Diagnose o1, Diagnose o2 ) {
                int result = o1.isIsDDI() ? 1 : 0;
                result -= o2.isIsDDI() ? 1 : 0;
                return result;
            }

        } );
        return result;

    }

    /**
     * True if the record type equals any argument; with no arguments it returns false.
     */
    private boolean isSatzart( int... satzarten ) {

        boolean result = false;

        for ( int satzart : satzarten ) {

            result |= (satzart == this.satzart);
        }

        return result;
    }

    /**
     * Writes fields 5001 to 5099 for one Leistung; when requireUmUhrzeit5006 is false, 5006 is not
     * written here at all.
     */
    private void buildLeistungsInfos( EBMLeistung leistung, boolean requireUmUhrzeit5006 ) {

        LeistungsAttributeReader reader = new LeistungsAttributeReader( leistung );

        // The list is passed to setCopyFieldsTo before the first field and detached with null
        // after the last, then stored under the Leistung, so the null call must stay after every
        // add of this method.
        List<XDTFeld> feldListCopy = new ArrayList<>();
        setCopyFieldsTo( feldListCopy );

        require( 5001, reader );
        add( 5002, reader );
        add( 5005, reader );
        if ( requireUmUhrzeit5006 ) {
            require( 5006, reader );
        }

        add( 5008, reader );
        add( 5009, reader );

        for ( ZusatzangabeSachkosten sachkosten : leistung.getSachkosten() ) {
            // For each Sachkosten item, the name 5011 becomes mandatory only when its cost 5012
            // was added.
            if ( add( 5012, sachkosten.getKostenInCent5012() ) ) {
                require( 5011, sachkosten.getBezeichnung5011() );
            }

        }

        add( 5013, reader );

        // 5015 and 5016 are read as arrays and written as repeated fields through addMultiple.
        String[] organe = (String[]) reader.readValue( 5015 );

        addMultiple( 5015, organe );

        String[] aerzte = (String[]) reader.readValue( 5016 );
        addMultiple( 5016, aerzte );

        // 5017 is omitted for belegärztliche records (103).
        addIf( !isSatzart( BELEGAERZTLICHE ), 5017, reader );

        add( 5018, reader );

        add( 5019, reader );

        // 5021 is added only after 5020 went in.
        if ( add( 5020, reader ) ) {
            add( 5021, reader );
        }

        add( 5023, reader );
        add( 5024, reader );
        add( 5025, reader );
        add( 5026, reader );

        add( 5034, reader );

        for ( ZusatzangabeOPS ops : leistung.getZusatzangabenOPS() ) {

            // An OPS entry without a catalog entry passes null as 5035; 5041 is added for each
            // entry either way.
            String opsCode = (ops.getKatalogEintrag() != null) ? ops.getKatalogEintrag().getOpsCode() : null;
            add( 5035, opsCode );
            add( 5041, ops.getSeitenlokalisation5041() );

        }

        // One 5036 is written for each additional GNR catalog entry.
        for ( EBMKatalogEintrag gnr : leistung.getZusatzangabeGNR5036() ) {
            add( 5036, gnr.getCode() );
        }

        add( 5037, reader );
        add( 5038, reader );
        add( 5040, reader );

        // 5043 becomes mandatory once 5042 was added.
        if ( add( 5042, reader ) ) {
            require( 5043, reader );
        }

        // 5098 and 5099 close the block of each Leistung.
        require( 5098, reader );
        require( 5099, reader );

        setCopyFieldsTo( null );
        specificFeldLists.put( leistung, feldListCopy );
    }

    /**
     * DDI diagnoses use the 3673 to 3677 group with 3673 mandatory; all others use 6001 to 6008
     * with 6001 mandatory.
     */
    private void buildDiagnoseInfos( Diagnose diagnose ) {

        DiagnoseAttributeReader reader = new DiagnoseAttributeReader( diagnose );

        if ( diagnose.isIsDDI() ) {

            require( 3673, reader );
            add( 3674, reader );
            add( 3675, reader );
            add( 3676, reader );
            add( 3677, reader );

        } else {

            require( 6001, reader );
            add( 6003, reader );
            add( 6004, reader );
            add( 6006, reader );
            add( 6008, reader );

        }

    }

    /**
     * Writes one approval: 4235 is required and 4247 optional, then a mandatory 4244/4245/4246
     * triple follows for each approved Leistung. A missing catalog entry hands null to require as
     * the 4244 code.
     */
    private void buildPsychotherapieInfos( AnerkennungsbescheidPsychotherapie psychotherapie ) {

        require( 4235, psychotherapie.getDatum4235() );
        add( 4247, psychotherapie.getAntragsdatum4247() );

        for ( BewilligteLeistung leistung : psychotherapie.getBewilligteLeistungen4244() ) {

            String leistungsCode = null;

            EBMKatalogEintrag eintrag = leistung.getEbmKatalogEintrag();
            if ( eintrag != null ) {
                leistungsCode = eintrag.getCode();
            }

            require( 4244, leistungsCode );
            require( 4245, leistung.getAnzahlBewilligterLeistungen4245() );
            require( 4246, leistung.getAnzahlAbgerechneterLeistungen4246() );
        }

    }

    private void buildFamilienversicherungsInfos3200bis3209(Familienversicherung hauptversicherter) {
        if (hauptversicherter == null) {
            return;
        }
        HauptversichertenAttributeReader reader = new HauptversichertenAttributeReader(hauptversicherter);

        add(3200, reader);
        add(3201, reader);
        add(3202, reader);
        add(3203, reader);
        add(3206, reader);
        add(3205, reader);
        add(3207, reader);
        add(3209, reader);
    }
}
