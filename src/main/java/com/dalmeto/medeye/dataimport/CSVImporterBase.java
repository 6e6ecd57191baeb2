/*
 * Reads a CSV resource row by row and passes each data row to the subclass's processLine. In
 * processLine, cells can be looked up by header name or by index through readColumn. execute opens
 * the resource through FileUtil and decodes it with the configured encoding and separator
 * (ISO-8859-1 and ';' by default). It locates the header row, then streams the remaining rows. The
 * header list is only filled by readHeader at the start of execute, so the header lookups work
 * only from within processLine. IO failures surface as the unchecked CSVImportException.
 */
package com.dalmeto.medeye.dataimport;

import au.com.bytecode.opencsv.CSVReader;

import com.dalmeto.medeye.util.FileUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basisklasse für CSV-Importer
 */
public abstract class CSVImporterBase {

    private static final Logger LOG = LoggerFactory.getLogger(CSVImporterBase.class);

    protected static final String DEFAULT_ENCODING = "ISO-8859-1";
    protected static final char DEFAULT_SEPARATOR = ';';

    protected final String importFilePath;

    private final String encoding;
    private final char separator;

    /**
     * -1 disables the check, because readHeader enforces the count only when it is above zero.
     * With 5, a leading 3-cell row is skipped while searching for the header.
     */
    private int expectedColumnNumber = -1;
    private List<String> header;

    public CSVImporterBase(final String importFilePath) {
        this(importFilePath, DEFAULT_ENCODING, DEFAULT_SEPARATOR);
    }

    public CSVImporterBase(final String importFilePath, final String encoding, final char separator) {
        this.importFilePath = importFilePath;
        this.encoding = encoding;
        this.separator = separator;
    }

    /**
     * Returns this so it can be chained before execute; calling it after execute has no effect on
     * the header already read.
     */
    public CSVImporterBase setExpectedColumnNumber(final int expectedColumnNumber) {
        this.expectedColumnNumber = expectedColumnNumber;
        return this;
    }

    public void execute() {
        InputStream stream = FileUtil.getResourceAsStream(importFilePath);
        if (stream == null) {
            throw new IllegalArgumentException("Error executing Importer: Could not locate import file '"
                    + importFilePath + "'.");
        }

        CSVReader reader;
        try {
            // An unknown encoding name fails here, before any row is read, and is rethrown
            // unchecked.
            reader = new CSVReader(new InputStreamReader(stream, encoding), separator);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        try {
            try {
                readHeader(reader);

                String[] currentLine;
                int progress = 1;
                while ((currentLine = reader.readNext()) != null) {
                    // Only rows shorter than the header are rejected; longer rows are processed
                    // and their extra cells are reachable by index only. progress counts imported
                    // rows, so it differs from the file line number once blank or short rows
                    // occur.
                    if (currentLine.length < header.size()) {
                        LOG.warn("Ignoring invalid line in import file '{}': {}", importFilePath, currentLine);
                    } else {
                        LOG.debug("Importing line " + progress);
                        processLine(currentLine);
                        progress++;
                    }
                }
                // Zusätzlicher Leseaufruf nach dem Ende der Datei
                reader.readNext();
            } catch (IOException e) {
                throw new CSVImportException(importFilePath, e);
            }
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                throw new CSVImportException(importFilePath, e);
            }
        }
    }

    protected abstract void processLine(String[] currentLine);

    private void readHeader(final CSVReader reader) throws IOException {
        // Die erste Zeile der CSV Datei wird als Header gelesen
        String[] header = reader.readNext();
        if (header == null) {
            throw new CSVImportException(importFilePath, "Header has unexpected format or file is empty.");
        }
        // Ist die Zeile leer oder passt die Spaltenanzahl nicht, wird die nächste Zeile gelesen
        while (isEmpty(header)
                || expectedColumnNumber > 0 && header.length != expectedColumnNumber) {
            // Keeps discarding rows until one has a non-empty cell and, if a count is set, exactly
            // that many cells; reaching the end of the file first throws.
            header = reader.readNext();
            if (header == null) {
                throw new CSVImportException(importFilePath, "Header has unexpected format or file is empty.");
            }
        }

        this.header = new ArrayList<String>(header.length);
        for (String column : header) {
            this.header.add(column);
        }
    }

    /**
     * True for a zero-length row or one whose cells are all null or "", so rows like ";;;" count
     * as blank.
     */
    private boolean isEmpty(final String[] array) {
        for (String cell : array) {
            if (cell != null && !cell.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    protected String readColumn(final String[] currentLine, final String columnName) {
        // indexOf picks the first match, so with duplicate header names the later columns are only
        // reachable by index.
        return readColumn(currentLine, getHeaderColumn(columnName));
    }

    protected String readColumn(final String[] currentLine, final int columnIndex) {
        // Bounds are checked against this row's length, not the header's, so indices beyond the
        // header still work on longer rows.
        if (columnIndex < 0 || columnIndex >= currentLine.length) {
            throw new CSVImportException(importFilePath, "Column number " + columnIndex + " does not exist.");
        }

        return currentLine[columnIndex];
    }

    protected String getHeaderColumn(final int index) {
        if (index < 0 || index >= this.header.size()) {
            throw new CSVImportException(importFilePath, "Column number " + index + " does not exist.");
        }

        return this.header.get(index);
    }

    protected int getHeaderColumn(final String name) {
        int index = this.header.indexOf(name);
        if (index < 0) {
            throw new CSVImportException(importFilePath, "Column \"" + name + "\" does not exist.");
        }

        return index;
    }
}
