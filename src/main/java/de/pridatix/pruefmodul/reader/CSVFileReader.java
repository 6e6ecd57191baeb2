/*
 * Converts a CSV input into an XML character stream. read pulls lines through readLine and wraps
 * each one in a record element whose numbered children hold the non-empty fields in CDATA. It
 * collects the text in sBuffer_ and hands it out in the requested lengths. init chooses between
 * prefix-identified record lines and a header-plus-data layout. At end of input the closing root
 * tag is appended and bEOF_ stops further reading.
 */
package de.pridatix.pruefmodul.reader;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.util.StringTokenizer;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class CSVFileReader extends XPMFileReader {

  public static final String cCSV_ROOT = "csvdata";

  protected char trennZeichen_;

  private boolean bHeaderColumn_;

  private int nIgnoreHeaderLines_;

  public CSVFileReader(String sCSVFileName, String sSchemaFileName) throws XPMException {
    super(sCSVFileName, sSchemaFileName);
  }

  public CSVFileReader(InputStream csvStream, String sSchemaFileName) {
    super(csvStream, sSchemaFileName);
  }

  protected void init(String sSchemaFileName) {
    cXML_ROOT = cCSV_ROOT;

    bHeaderColumn_ = (sHeaderSatz_ != null && sDatenSatz_ != null);

    nIgnoreHeaderLines_ = -1;
    String value = DatenPool.getInstance().getString("ignore.csv.header");

    if (value != null) {
      try {
        nIgnoreHeaderLines_ = Integer.parseInt(value);
      } catch (NumberFormatException ex) {
        Logger.getLogger(CSVFileReader.class).warn("Falscher Parameter fuer die Variable 'ignore.csv.header'. Nur Werte goesser gleich 0 erlaubt!");
      }
    }

    super.init(sSchemaFileName);

  }

  public final int read(char[] cbuf, int off, int len) throws IOException {
    // One call may convert several lines, or none if the buffer already holds len characters.
    while (sBuffer_.length() < len && !bEOF_) {
      if (readLine() == null) {
        sBuffer_.append("</").append(cCSV_ROOT).append('>');
        bEOF_ = true;
        break;
      }
      nLine_++;

      if (sLine_.length() == 0) {
        addMeldung("CSV-LEER", null);
        // Empty, unrecognised and skipped lines still emit a newline, so each input line yields
        // one output line.
        sBuffer_.append('\n');
        continue;
      }
      boolean bCheckDelimiter = false;

      if (bHeaderColumn_) {
        // Header is tried before data and end, so the first matching prefix wins.
        if (sLine_.indexOf(sHeaderSatz_) == 0) {
          sSatz_ = sHeaderSatz_;
        } else if (sLine_.indexOf(sDatenSatz_) == 0) {
          sSatz_ = sDatenSatz_;
        } else if (sLine_.indexOf(sEndeSatz_) == 0) {
          sSatz_ = sEndeSatz_;
        } else {
          addMeldung("CSV-UNB", sLine_);
          sBuffer_.append('\n');
          continue;
        }
        // Record names must be at least three characters long here.
        sFeld_ = sSatz_.substring(0, 3);
      } else {
        if (nLine_ <= nIgnoreHeaderLines_) {
          sBuffer_.append('\n');
          continue;
        }
        if (nLine_ == 1 && nIgnoreHeaderLines_ != 0) {
          sSatz_ = "header";
          sFeld_ = "hc";
        } else {
          sSatz_ = "root";
          sFeld_ = "rc";
          bCheckDelimiter = true;
        }
      }
      sBuffer_.append('<').append(sSatz_).append('>');

      StringTokenizer token = new StringTokenizer(sLine_.toString(), trennZeichen_);

      if (bCheckDelimiter) {
        int delimiters = token.countDelimiters();
        // With nColumns_ 3, two delimiters pass, three report CSV-COL and one reports CSV-COL2.
        if (delimiters >= nColumns_) {
          addMeldung("CSV-COL", sLine_);
        } else if (delimiters + 1 < nColumns_) {
          addMeldung("CSV-COL2", sLine_);
        }
      }
      for (int nCounter = 1; token.hasMoreTokens(); nCounter++) {
        String value = token.nextToken();
        // An empty token emits nothing but still advances nCounter, so with ';' as the delimiter
        // "a;;b" gives rc1 and rc3.
        if (value.length() > 0) {
          sBuffer_.append('<').append(sFeld_).append(nCounter).append('>');
          sBuffer_.append("<![CDATA[").append(value).append("]]>");
          sBuffer_.append("</").append(sFeld_).append(nCounter).append('>');
        }
      }
      sBuffer_.append("</").append(sSatz_).append(">\n");
    }
    // If the buffer is short, the remainder is returned instead; -1 comes only once the buffer is
    // empty.
    if (len <= sBuffer_.length()) {
      sBuffer_.getChars(0, len, cbuf, off);
      if (outputWriter_ != null) {
        outputWriter_.write(cbuf, off, len);
      }
      sBuffer_.delete(0, len);
      return len;
    } else {
      len = sBuffer_.length();
      if (len > 0) {
        sBuffer_.getChars(0, len, cbuf, off);
        if (outputWriter_ != null) {
          outputWriter_.write(cbuf, off, len);
        }
        sBuffer_.delete(0, len);
        return len;
      }
    }
    return -1;
  }
}
