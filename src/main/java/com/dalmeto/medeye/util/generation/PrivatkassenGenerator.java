/*
 * Seeds the database with a fixed list of private health insurers. generation() makes one call per
 * insurer to createPrivatKasse, which fills a new Privatkasse from its arguments, gives it
 * validity bounds from DateHelper and hands it to the inherited persist. No lookup for an existing
 * row comes before each insert, so what a second run does depends on how the entity is mapped.
 */
package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.data.Privatkasse;
import com.dalmeto.medeye.util.DateHelper;

/**
 * Overrides generation() from Generator and uses Generator's persist for storage.
 */
public class PrivatkassenGenerator extends Generator {

    /**
     * Register numbers are four-digit strings starting with 4, and each occurs once in this list.
     * Rows run roughly alphabetically by full name, not by number, so place a new row by name and
     * check that its number is not already taken.
     */
    @Override
    public void generation() {
        // Arguments go register number, short name, full legal name, postal code, city, street.
        // The setters in createPrivatKasse run in a different order, so a new row must follow the
        // parameter order, not the setter order.
        createPrivatKasse("4034", "Allianz",
                          "Allianz Private Krankenversicherungs-Aktiengesellschaft", "81737", "München", "Fritz-Schäffer-Str. 9");
        // This row and the next share short name, postal code, city and street (spelled slightly
        // differently) and differ in register number and full name, so the short name cannot
        // identify an insurer.
        createPrivatKasse("4142", "Alte Oldenburger", "ALTE OLDENBURGER Krankenversicherung AG", "49377", "Vechta"
                         , "Moorgärten 12-14");
        createPrivatKasse("4010", "Alte Oldenburger", "Alte Oldenburger Krankenversicherung Versicherungsverein auf Gegenseitigkeit",
                          "49377", "Vechta", "Moorgärten 12 - 14");
        createPrivatKasse("4112", "ARAG", "ARAG KrankenversicherungsAktiengesellschaft", "81675", "München",
                          "Prinzregentenplatz 9");
        createPrivatKasse("4129", "AKA", "Augenoptiker Ausgleichskasse VVag (AKA)", "44139", "Dortmund", "Ruhrallee 9 (Ellipson)");
        createPrivatKasse("4095", "AXA", "AXA Krankenversicherung Aktiengesellschaft", "51067", "Köln", "Colonia Allee 10-20");
        createPrivatKasse("4042", "Barmenia", "Barmenia Krankenversicherung a.G.", "42119", "Wuppertal", "Kronprinzenallee 12 - 18");
        createPrivatKasse("4134", "Bayer. Beamtenkasse", "Bayerische Beamtenkrankenkasse Aktiengesellschaft", "80538", "München",
                          "Maximilianstraße 53");
        createPrivatKasse("4127", "BBV", "BBV Krankenversicherung Aktiengesellschaft", "80530", "München", "Maximilianstr.53");
        createPrivatKasse("4004", "Central", "Central Krankenversicherung Aktiengesellschaft", "50670", "Köln", "Hansaring 40 - 50");
        createPrivatKasse("4118", "Concordia", "Concordia KrankenversicherungsAktiengesellschaft", "30625", "Hannover",
                          "Karl-Wiechert-Allee 55");
        createPrivatKasse("4001", "Continentale", "Continentale Krankenversicherung a.G.", "44139", "Dortmund", "Ruhrallee 92");
        createPrivatKasse("4028", "Debeka", "Debeka Krankenversicherungsverein auf Gegenseitigkeit Sitz Koblenz am Rhein", "56058",
                          "Koblenz", "Ferdinand-Sauerbruch-Str. 18");
        createPrivatKasse("4013", "DEUTSCHER RING", "DEUTSCHER RING Krankenversicherungsverein auf Gegenseitigkeit", "20459", "Hamburg",
                          "Ludwig-Erhard-Str. 22");
        createPrivatKasse("4131", "DEVK", "DEVK KrankenversicherungsAktiengesellschaft", "50735", "Köln", "Riehler Str. 190");
        createPrivatKasse("4044", "DKV", "DKV Deutsche Krankenversicherung Aktiengesellschaft", "50933", "Köln", "Aachener Str. 300");
        createPrivatKasse("4115", "DÜSSELDORFER", "DÜSSELDORFER VERSICHERUNG, Krankenversicherungsverein a.G.", "40210", "Düsseldorf",
                          "Konrad-Adenauer-Platz 12");
        createPrivatKasse("4121", "ENVIVAS", "ENVIVAS Krankenversicherung Aktiengesellschaft", "50670", "Köln", "Gereonswall 68");
        createPrivatKasse("4089", "EUROPA", "EUROPA Krankenversicherung Aktiengesellschaft", "50931", "Köln", "Piusstr. 137");
        // The short name need not be a shortened form of the full name; here the wording differs.
        createPrivatKasse("4053", "Freie Angehörige Berufsfeuerwehr",
                          "Freie Arzt- und Medizinkasse der Angehörigen der Berufsfeuerwehr und der Polizei VVaG", "60327", "Frankfurt",
                          "Friedrich-Ebert-Anlage 3");
        createPrivatKasse("4119", "Gothaer", "Gothaer Krankenversicherung Aktiengesellschaft", "50969", "Köln", "Arnoldiplatz 1");
        createPrivatKasse("4043", "HALLESCHE", "HALLESCHE Krankenversicherung auf Gegenseitigkeit", "70178", "Stuttgart",
                          "Reinsburgstr. 10");
        // This row and the next share short name and street but differ in register number, legal
        // form and postal code; the row after that uses the same street again.
        createPrivatKasse("4018", "HanseMerkur", "HanseMerkur Krankenversicherung aG", "20352", "Hamburg", "Siegfried-Wedells-Platz 1");
        createPrivatKasse("4144", "HanseMerkur", "HanseMerkur Krankenversicherung AG", "20354", "Hamburg", "Siegfried-Wedells-Platz 1");
        createPrivatKasse("4122", "HanseMerkur Speziale", "HanseMerkur Speziale Krankenversicherung", "20352", "Hamburg",
                          "Siegfried-Wedells-Platz 1");
        createPrivatKasse("4117", "HUK-Coburg", "HUK-COBURG-Krankenversicherung AG", "96450", "Coburg", "Willi-Hussong-Straße 2");
        createPrivatKasse("4031", "INTER", "INTER Krankenversicherung aG", "68165", "Mannheim", "Erzbergerstr. 9 - 15");
        createPrivatKasse("4126", "KarstadtQuelle", "KarstadtQuelle Krankenversicherung Aktiengesellschaft", "90762", "Fürth",
                          "Nürnberger Str. 91 - 95");
        createPrivatKasse("4104", "Berufsfeuerwehr Hannover", "Krankenunterstützungskasse der Berufsfeuerwehr Hannover", "30625", "Hannover",
                          "Karl-Wiechert-Allee 60 B");
        createPrivatKasse("4011", "Landeskrankenhilfe", "Landeskrankenhilfe V.V.a.G.", "21335", "Lüneburg", "Uelzener Str. 120");
        createPrivatKasse("4051", "LIGA", "LIGA Krankenversicherung katholischer Priester Versicherungsverein auf Gegenseitigkeit Regensburg", "93055",
                          "Regensburg", "Dr. Theobald-Schrems-Str. 3");
        createPrivatKasse("4103", "Lohnfortzahlungskasse Aurich", "Lohnfortzahlungskasse Aurich VVaG", "26603", "Aurich", "Lambertistr. 16");
        createPrivatKasse("4102", "Lohnfortzahlungskasse Leer", "Lohnfortzahlungskasse Leer VVaG", "26789", "Leer", "Brunnenstr. 22");
        createPrivatKasse("4109", "LVM", "LVM Krankenversicherungs-AG", "48151", "Münster", "Kolde-Ring 21");
        createPrivatKasse("4123", "Mannheimer", "Mannheimer Krankenversicherung Aktiengesellschaft", "68165", "Mannheim", "Augustaanlage  66");
        createPrivatKasse("4141", "Mecklenburgiche", "Mecklenburgische KrankenversicherungsAktiengesellschaft", "30625", "Hannover",
                          "Berckhusenstr.146");
        createPrivatKasse("4037", "MÜNCHENER VEREIN", "MÜNCHENER VEREIN Krankenversicherung a.G.", "80336", "München", "Pettenkoferstr. 19");
        createPrivatKasse("4125", "NÜRNBERGER", "NÜRNBERGER Krankenversicherung Aktiengesellschaft", "90482", "Nürnberg",
                          "Ostendstraße 100");
        createPrivatKasse("4080", "Opel Aktiv Plus",
                          "Opel Aktiv Plus, die KrankenZuschuss-Kasse der Adam Opel AG, Versicherungsverein auf Gegenseitigkeit (VVaG)", "65428",
                          "Rüsselsheim", "Bahnhofsplatz 1");
        createPrivatKasse("4143", "PAX-FAMILIENFÜRSORGE", "PAX-FAMILIENFÜRSORGE Krankenversicherung AG", "32756", "Detmold",
                          "Doktorweg 2-4");
        createPrivatKasse("4135", "Provinzial", "Provinzial Krankenversicherung Hannover AG", "30159", "Hannover", "Schiffgraben 4");
        createPrivatKasse("4116", "R+V", "R+V KRANKENVERSICHERUNG AKTIENGESELLSCHAFT", "65193", "Wiesbaden", "Taunusstr. 1");
        createPrivatKasse("4002", "SIGNAL", "SIGNAL Krankenversicherung a.G.", "44139", "Dortmund", "Joseph-Scherer-Str. 3");
        createPrivatKasse("4082", "SONO", "SONO Krankenversicherung a.G.", "46236", "Bottrop", "Hans-Böckler-Str. 51");
        createPrivatKasse("4106", "St. Martinus Priesterverein",
                          "St. Martinus Priesterverein d. Diözese Rottenburg-Stuttgart Kranken- und Sterbekasse-(KSK) Vers.Verein auf Gegenseitigk.", "70178",
                          "Stuttgart", "Hohenzollernstr. 23");
        createPrivatKasse("4039", "Süddeutsche", "Süddeutsche Krankenversicherung a.G.", "70736", "Fellbach", "Raiffeisenplatz 5");
        createPrivatKasse("4108", "UNION", "UNION KRANKENVERSICHERUNG AKTIENGESELLSCHAFT", "66123", "Saarbrücken", "Peter-Zimmer-Straße 2");
        createPrivatKasse("4045", "uniVersa", "uniVersa Krankenversicherung a.G.", "90489", "Nürnberg", "Sulzbacher Str. 1 - 7");
        // Postal code, city and street match the first row's, so an address does not identify an
        // insurer either.
        createPrivatKasse("4132", "Vereinte Spezial", "Vereinte Spezial Krankenversicherung Aktiengesellschaft", "81737", "München",
                          "Fritz-Schäffer-Str. 9");
        createPrivatKasse("4105", "VICTORIA", "VICTORIA Krankenversicherung Aktiengesellschaft", "40198", "Düsseldorf",
                          "Victoriaplatz 2");
        createPrivatKasse("4139", "Württembergische", "Württembergische Krankenversicherung Aktiengesellschaft", "70176", "Stuttgart",
                          "Gutenbergstraße 30");
    }

    /**
     * Builds and persists one insurer and returns the same instance that went to persist. Postal
     * codes travel as strings, so a leading zero would be kept.
     */
    private Privatkasse createPrivatKasse(String registerNr, String kurzname, String name, String plz, String ort, String strasse) {
        final Privatkasse pk = new Privatkasse();

        pk.setRegisterNr(registerNr);
        // Every insurer gets the same pair of validity bounds from DateHelper; a row meant for a
        // limited period would need its own values here.
        pk.setGueltigVon(DateHelper.allAlong());
        pk.setGueltigBis(DateHelper.forEver());
        pk.setKassenName(name);
        pk.setKurzname(kurzname);
        pk.setOrt(ort);
        pk.setPlz(plz);
        pk.setStrasse(strasse);

        // Persisting comes last, after every field is set, so the entity never reaches persist
        // half filled.
        persist(pk);

        return pk;
    }
}
