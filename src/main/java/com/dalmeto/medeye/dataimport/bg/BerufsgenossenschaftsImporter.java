/*
 * Imports Berufsgenossenschaften from a CSV stream and creates or updates one
 * Berufsgenossenschaft, with its Kontaktdaten and Adresse, for each row whose first column starts
 * with "12". execute builds the DAO, date format and readers, then lets readHeader skip the
 * leading rows up to the first "12" row. From there the loop alternates processLine on currentLine
 * with reading the next row, so readHeader must run first to fill currentLine. Rows that do not
 * start with "12" are skipped if column 4 names one of three known groups and abort the import
 * otherwise. main runs the import of a bundled resource inside a BusinessTransaction.
 */
package com.dalmeto.medeye.dataimport.bg;

import au.com.bytecode.opencsv.CSVReader;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.Adresse;
import com.dalmeto.medeye.dataaccess.data.Berufsgenossenschaft;
import com.dalmeto.medeye.dataaccess.data.Kontaktdaten;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.DateHelper;
import com.dalmeto.medeye.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.persistence.EntityManager;

/**
 * Importiert alle Berufsgenossenschaften, die in der uebergebenen CSV-Datei enthalten sind (via
 * {@link #execute(InputStreamReader, EntityManager)}).<br>
 * <br>
 * Diese Klasse liest Zeilen aus einer CSV im folgenden Format:<br>
 * <br>
 * IK;Version;gueltig_von;gueltig_bis;vdek_kassengruppe_text;ik_name;strasse;postfach;plz;ort;
 * festnetz_vorwahl;festnetz;fax;homepage;email
 */
public class BerufsgenossenschaftsImporter {


    /**
     * Field separator given to the CSVReader; the column indexes 0 to 14 used in processLine
     * depend on rows being split with it.
     */
    private static final char SEPARATOR = ',';
    private CSVReader csvReader;
    /**
     * Row being handled, shared by readHeader, the loop in execute and processLine; null means the
     * end of the input.
     */
    private String[] currentLine;
    /**
     * Sits between the caller's reader and the CSVReader so that error messages can report how
     * many lines have been read.
     */
    private LineNumberReader lineNumberReader;
    BaseDAO dao;
    /**
     * Parses the validity columns as day.month.year, for example "01.03.2012".
     */
    private DateFormat dateFormat;
    
    /**
     * Importiert alle Berufsgenossenschaften, die in der uebergebenen CSV-Datei enthalten sind.
     * 
     * @param csvStreamReader
     *            Der Stream, aus dem die CSV-Datei gelesen wird.<br>
     *            
     * @param entityManager
     *            Der EntityManager, mit dem die importierten Entitaeten in der DB gespeichert
     *            werden.<br>
     *            
     */
    public void execute(InputStreamReader csvStreamReader, EntityManager entityManager) {
        // A new DAO is bound to the caller's EntityManager on each call, so the caller owns the
        // transaction that the persist calls run in.
        dao = new GenericDAO<>(entityManager, Berufsgenossenschaft.class); 
        dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
        
        lineNumberReader = new LineNumberReader(csvStreamReader);
        csvReader = new CSVReader(lineNumberReader, SEPARATOR);
        
        try {
            // readHeader either leaves the first data row in currentLine or throws, so the loop
            // never starts on null; it ends when readNext returns null at the end of the stream.
            readHeader();
            while (currentLine != null) {
                processLine();
                currentLine = csvReader.readNext();
            }
        } catch (IOException ex) {
            // I/O errors are wrapped in a RuntimeException; RuntimeExceptions from readHeader or
            // processLine reach the caller as they are.
            throw new RuntimeException(ex);
        }
    }
    
    private void readHeader() throws IOException {
        //ignore the first lines in the file that do not contain IKs
        while (null != (currentLine = csvReader.readNext())) {
            // More than one column is required, so a single-cell row such as a title that happens
            // to start with "12" is still skipped.
            if (currentLine.length > 1 && currentLine[0].startsWith("12")) return;
        }
        // Reached only when the whole input has been read without any data row, so an empty file
        // aborts the import here.
        throw new RuntimeException("Imported file has no row that starts with \"12\".");
    }
    
    private void processLine() {
        String ik = currentLine[0];
        
        // Column 4 is compared exactly and case-sensitively; any other label aborts the whole
        // import. A row with fewer than 5 columns throws ArrayIndexOutOfBoundsException here, and
        // "12" rows need 15 columns for the reads below.
        if (!ik.startsWith("12")) {
            if (currentLine[4].compareTo("Landwirtschaftliche Berufsgenossenschaften") == 0)
                return;
            if (currentLine[4].compareTo("Unfallkassen / Gemeindeunfallversicherungen") == 0)
                return;
            if (currentLine[4].compareTo("Verbindungsstellen") == 0)
                return;
            throw new RuntimeException("Unexpected format found in line "
                    + lineNumberReader.getLineNumber());
        }
        
        // The lookup by the unique institutionskennzeichen makes a repeated import update existing
        // rows instead of creating duplicates.
        Berufsgenossenschaft berufsgenossenschaft = dao.findByUnique(Berufsgenossenschaft.class,
                "institutionskennzeichen", ik);
        // A new entity gets persisted Kontaktdaten and Adresse so that the getters further down
        // return objects. For a stored entity the code relies on its existing Kontaktdaten and
        // Adresse.
        if (berufsgenossenschaft == null) {            
            berufsgenossenschaft = new Berufsgenossenschaft();
            dao.persist(berufsgenossenschaft);
            
            Kontaktdaten kontaktdaten = new Kontaktdaten();
            dao.persist(kontaktdaten);
            berufsgenossenschaft.setKontaktdaten(kontaktdaten);
            
            Adresse adresse = new Adresse();
            dao.persist(adresse);
            kontaktdaten.setAdresse(adresse);
        }
        berufsgenossenschaft.setInstitutionskennzeichen(ik);
        // Joins columns 4 and 5, so "X" and "Y" give the name "X - Y".
        berufsgenossenschaft.setName(currentLine[4]
                + " - "
                + currentLine[5]);
        try {
            // An empty column 2 makes parse throw, and the ParseException ends the import as a
            // RuntimeException. An empty column 3 means open-ended validity via
            // DateHelper.forEver().
            berufsgenossenschaft.setGueltigVon(dateFormat.parse(currentLine[2]));
            if (currentLine[3].length() > 0)
                berufsgenossenschaft.setGueltigBis(dateFormat
                        .parse(currentLine[3]));
            else
                berufsgenossenschaft.setGueltigBis(DateHelper.forEver());
        } catch (ParseException ex) {
            throw new RuntimeException(ex);
        }
        Kontaktdaten kontaktdaten = berufsgenossenschaft.getKontaktdaten();
        kontaktdaten.setEmail(currentLine[14]);
        // Telephone and fax share the area code from column 10: "030" and "1234" give "030/1234",
        // and empty columns give just "/".
        kontaktdaten.setTelefon(currentLine[10] + "/"
                + currentLine[11]);
        kontaktdaten.setFax(currentLine[10] + "/"
                + currentLine[12]);
        Adresse adresse = kontaktdaten.getAdresse();
        adresse.setPostfach(currentLine[7]);
        adresse.setStrasse(currentLine[6]);
        adresse.setPlz(currentLine[8]);
        adresse.setOrt(currentLine[9]);
    }

    /**
     * Imports the bundled CSV resource in a transaction. Any error is printed and rethrown, and
     * the stream is closed whether or not the import succeeds.
     */
    public static void main(String[] args) {
        new BusinessTransaction() {
            
            @Override
            protected Object transactionContents() {
                InputStream fileStream = null;
                try {
                    fileStream = FileUtil
                            .getResourceAsStream("com/dalmeto/medeye/dataimport/bg/2012_03_01_ik_list_xls.csv");
                    // The CSV resource is read as UTF-8. Errors are printed and rethrown, so the
                    // transaction rolls back.
                    new BerufsgenossenschaftsImporter().execute(new InputStreamReader(fileStream,
                            "utf-8"), getEntityManager());
                    System.out.println("BerufsgenossenschaftsImporter erfolgreich abgeschlossen.");
                } catch (Exception ex) {
                    System.out.println("Fehler in BerufsgenossenschaftsImporter:");
                    ex.printStackTrace();
                    throw new RuntimeException(ex);
                } finally {
                    try {
                        // A failure while closing is only printed and does not change the result
                        // of the transaction.
                        if (fileStream != null) fileStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }.executeTransaction();
    }
    
}
