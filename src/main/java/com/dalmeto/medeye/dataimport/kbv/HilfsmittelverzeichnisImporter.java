/*
 * Generates a small fixed sample Hilfsmittel hierarchy: two groups and two places, three subgroups
 * each tied to one group and one place, four kinds tied to subgroups, and five aids tied to kinds.
 * Parents are created and persisted before the children that refer to them. Each aid's full code
 * is built by generateFullCode from the finished chain, and main starts the generation through the
 * inherited execute.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.data.Hilfsmittel;
import com.dalmeto.medeye.dataaccess.data.HilfsmittelArt;
import com.dalmeto.medeye.dataaccess.data.HilfsmittelGruppe;
import com.dalmeto.medeye.dataaccess.data.HilfsmittelOrt;
import com.dalmeto.medeye.dataaccess.data.HilfsmittelUntergruppe;
import com.dalmeto.medeye.util.generation.Generator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HilfsmittelverzeichnisImporter extends Generator {

    private static final Logger LOG = LoggerFactory.getLogger(HilfsmittelverzeichnisImporter.class);

    @Override
    protected void generation() {
        //Gruppe1
        HilfsmittelGruppe g1 = new HilfsmittelGruppe();

        g1.setName("Gruppe1");
        g1.setCode("01");
        g1.setBeschreibung("Beschreibung gruppe1");

        persist(g1);

        //Gruppe2
        HilfsmittelGruppe g2 = new HilfsmittelGruppe();

        g2.setName("Gruppe2");
        g2.setCode("02");
        g2.setBeschreibung("Beschreibung gruppe2");

        persist(g2);

        //Ort1
        HilfsmittelOrt o1 = new HilfsmittelOrt();

        o1.setName("Ort1");
        o1.setCode("01");

        persist(o1);

        //Ort2
        HilfsmittelOrt o2 = new HilfsmittelOrt();

        o2.setName("Ort2");
        o2.setCode("02");

        persist(o2);

        //Untergruppe1
        HilfsmittelUntergruppe ug1 = new HilfsmittelUntergruppe();

        ug1.setName("Untergruppe1");
        ug1.setCode("01");
        ug1.setBeschreibung("beschreibung untergruppe1");

        // Group and place both feed the full code; a subgroup left without either makes
        // generateFullCode fail for every aid below it.
        ug1.setHilfsmittelGruppe(g1);
        ug1.setHilfsmittelOrt(o1);

        persist(ug1);

        //Untergruppe2
        HilfsmittelUntergruppe ug2 = new HilfsmittelUntergruppe();

        ug2.setName("Untergruppe2");
        ug2.setCode("02");
        ug2.setBeschreibung("beschreibung untergruppe2");

        ug2.setHilfsmittelGruppe(g2);
        ug2.setHilfsmittelOrt(o2);

        persist(ug2);

        //Untergruppe3
        HilfsmittelUntergruppe ug3 = new HilfsmittelUntergruppe();

        ug3.setName("Untergruppe3");
        ug3.setCode("03");
        ug3.setBeschreibung("beschreibung untergruppe3");

        // Untergruppe3 combines group 1 with place 2, so the sample holds a subgroup whose group
        // and place codes differ.
        ug3.setHilfsmittelGruppe(g1);
        ug3.setHilfsmittelOrt(o2);

        persist(ug3);

        // Art1 mit der untergruppe1 verbinden
        HilfsmittelArt a1 = new HilfsmittelArt();

        a1.setName("art1");
        a1.setCode("01");
        a1.setBeschreibung("beschreibugn art1");
        a1.setThesaurus("thesaurus art1");

        // Two kinds share Untergruppe1, so their aids differ only in the last two code segments.
        a1.setHilfsmittelUntergruppe(ug1);

        persist(a1);

        // Art2 mit der untergruppe1 verbinden
        HilfsmittelArt a2 = new HilfsmittelArt();

        a2.setName("art2");
        a2.setCode("02");
        a2.setBeschreibung("beschreibugn art2");
        a2.setThesaurus("thesaurus art2");

        a2.setHilfsmittelUntergruppe(ug1);

        persist(a2);

        // Art3 mit der untergruppe2 verbinden
        HilfsmittelArt a3 = new HilfsmittelArt();

        a3.setName("art3");
        a3.setCode("03");
        a3.setBeschreibung("beschreibugn art3");
        a3.setThesaurus("thesaurus art3");

        a3.setHilfsmittelUntergruppe(ug2);

        persist(a3);

        // Art4 mit der untergruppe3 verbinden
        HilfsmittelArt a4 = new HilfsmittelArt();

        a4.setName("art4");
        a4.setCode("04");
        a4.setBeschreibung("beschreibugn art4");
        a4.setThesaurus("thesaurus art4");

        a4.setHilfsmittelUntergruppe(ug3);

        persist(a4);

        // HMs für Art1 generieren
        Hilfsmittel hm1 = new Hilfsmittel();

        hm1.setCode("01");
        hm1.setName("hilfsmittel1");
        hm1.setHersteller("hersteller1");
        hm1.setHilfsmittelArt(a1);
        hm1.setMerkmale("merkmale1");
        // Must follow setHilfsmittelArt, because the code is read through the kind; here it yields
        // 01.01.01.01.01.
        hm1.setFullCode(generateFullCode(hm1));

        persist(hm1);

        Hilfsmittel hm2 = new Hilfsmittel();

        hm2.setCode("02");
        hm2.setName("hilfsmittel2");
        hm2.setHersteller("hersteller2");
        hm2.setHilfsmittelArt(a1);
        hm2.setMerkmale("merkmale2");
        hm2.setFullCode(generateFullCode(hm2));

        persist(hm2);

        // HMs für Art2 generieren
        Hilfsmittel hm3 = new Hilfsmittel();

        hm3.setCode("03");
        hm3.setName("hilfsmittel3");
        hm3.setHersteller("hersteller3");
        hm3.setHilfsmittelArt(a2);
        hm3.setMerkmale("merkmale3");
        // Through art2, still under Untergruppe1, this gives 01.01.01.02.03.
        hm3.setFullCode(generateFullCode(hm3));

        persist(hm3);

        // HMs für Art3 generieren
        Hilfsmittel hm4 = new Hilfsmittel();

        hm4.setCode("04");
        hm4.setName("hilfsmittel4");
        hm4.setHersteller("hersteller4");
        hm4.setHilfsmittelArt(a3);
        hm4.setMerkmale("merkmale4");
        // Through art3 and Untergruppe2 (group 02, place 02) this gives 02.02.02.03.04.
        hm4.setFullCode(generateFullCode(hm4));

        persist(hm4);

        // HMs für Art4 generieren
        Hilfsmittel hm5 = new Hilfsmittel();

        hm5.setCode("05");
        hm5.setName("hilfsmittel5");
        hm5.setHersteller("hersteller5");
        hm5.setHilfsmittelArt(a4);
        hm5.setMerkmale("merkmale5");
        // Through art4 and Untergruppe3 (group 01, place 02) this gives 01.02.03.04.05.
        hm5.setFullCode(generateFullCode(hm5));

        persist(hm5);
    }

    /**
     * Joins five codes with dots, top down: group, place, subgroup, kind, aid. Every link from the
     * aid up to group and place must be set, or a NullPointerException is thrown. Codes are joined
     * as stored, so their leading zeros stay and no length check is made.
     */
    public static String generateFullCode(Hilfsmittel hm){
        return  hm.getHilfsmittelArt().getHilfsmittelUntergruppe().getHilfsmittelGruppe().getCode()+
                "."+hm.getHilfsmittelArt().getHilfsmittelUntergruppe().getHilfsmittelOrt().getCode()+
                "."+hm.getHilfsmittelArt().getHilfsmittelUntergruppe().getCode()+
                "."+hm.getHilfsmittelArt().getCode()+
                "."+hm.getCode();
    }

    /**
     * Declares Exception, so any failure in execute ends the run with the exception uncaught.
     */
    public static void main(String[] args) throws Exception {
        HilfsmittelverzeichnisImporter importer = new HilfsmittelverzeichnisImporter();
        importer.execute();
    }
}
