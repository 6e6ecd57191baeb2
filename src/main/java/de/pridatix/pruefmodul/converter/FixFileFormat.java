package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import org.apache.commons.io.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.StringTokenizer;

/**
 * Einlesen des Satzformats einer FIX-Datei.
 */
public final class FixFileFormat
{
  /** Container für je ein Feld. */
  private ArrayList<Feld> aSatzBeschreibung_;

  /** HashSet für die laufenden Nummern der Feldeinträge. */
  private HashSet<String> setLfdNr_;

  /** Semikolon-Delimiter für die Ausgangsdatei. */
  private static final String DELIMITER = ";";

  /** Verwaltungsinformationen der Felder. */
  public class Feld
  {
    private String sLfdNr_;
    private String sFeldName_;

    private int nStelleVon_;
    private int nStelleBis_;
    private String sBemerkung_;

    /**
     * Gibt die laufende Nummer des Feldes zurück.
     * @return Die laufende Nummer des Feldes 
     */
    public String getLfdNr() {
      return sLfdNr_;
    }

    /**
     *
     * @return stelleBis
     */
    public int getStelleBis() {
      return nStelleBis_;
    }

    /**
     *
     * @return stelleVon
     */
    public int getStelleVon() {
      return nStelleVon_;
    }

    public String getBemerkung() {
      return sBemerkung_;
    }

    public String getFeldName() {
      return sFeldName_;
    }
  }

  /**
   * @param sFileName Name der Satzbeschreibungsdatei
   * @throws XPMException 
   */
  public FixFileFormat(final String sFileName) 
    throws XPMException {
    aSatzBeschreibung_ = new ArrayList<Feld>();
    setLfdNr_ = new HashSet<String>();
    init(sFileName);
  }

  /**
   * Liest die Beschreibung der Daten in einer FIX-Datei.
   * @param sFileName Name der Eingangsdatei
   * @throws XPMException 
   */
  private void init(final String sFileName)
    throws XPMException {
    String sLine;
    int nCounter;
    final XPMStringBuffer buffer = new XPMStringBuffer();
    BufferedReader readInput = null;

    try {
      final File file = new File(sFileName);
      readInput =
        new BufferedReader(new FileReader(file));
      //Zeile mit Spaltenbezeichnung überlesen
      readInput.readLine();

      // einlesen
      while ((sLine = readInput.readLine()) != null) {
        sLine = sLine.trim();
        // wenn Delimiter am Zeilenanfang, dann Zeile überlesen
        if (sLine.startsWith(DELIMITER)) {
          continue;
        }
        else {
          nCounter = 0;
          final Feld feld = new Feld();
          boolean bValid = true;
          // StringTokenizer skips empty tokens. An empty column between two semicolons therefore
          // shifts every later value one column to the left.
          final StringTokenizer token = new StringTokenizer(sLine, DELIMITER);
          while (bValid && token.hasMoreTokens()) {
            // Column 0 is the sequence number, 1 the name, 2 and 3 the start and end positions,
            // and 7 the remark. All other columns are read and discarded.
            switch(nCounter++) {
              case 0 :
                feld.sLfdNr_ = token.nextToken();
                // A line whose sequence number is already in setLfdNr_ is dropped as a whole.
                if (setLfdNr_.contains(feld.sLfdNr_)) {
                  bValid = false;
                }
                break;
              case 1 :
                feld.sFeldName_ = buffer.replace("f").append(token.nextToken()).toString();
                break;
              case 2 :
                // The description uses 1-based positions, and they are stored 0-based, so 1
                // becomes 0. A non-numeric value throws NumberFormatException, which is not caught
                // here.
                feld.nStelleVon_ = Integer.parseInt(token.nextToken()) - 1;      
                break;
              case 3 :
                feld.nStelleBis_ = Integer.parseInt(token.nextToken()) - 1;
                break;
              case 7 :
                feld.sBemerkung_ = token.nextToken();
                break;
              default :
                token.nextToken();
            }
          }
          // Fields keep their order from the description file, and that order is the element order
          // inside each satz.
          if (bValid) {
            setLfdNr_.add(feld.sLfdNr_);
            aSatzBeschreibung_.add(feld);
          }
        }
      }
      readInput.close();
    }
    catch (final IOException e) {
      throw new XPMException(
        "Die Konvertierung ist fehlgeschlagen: " + e.getMessage(),
        ErrorCode.cIO_ERROR);
    }
    finally {
      IOUtils.closeQuietly(readInput);
    }
  }

  /**
   * Gibt die Satzbeschreibung zurück.
   * @return Satzbeschreibung
   */
  public ArrayList<FixFileFormat.Feld> getSatzBeschreibung() {
    // This is the internal list itself, so changes made by the caller alter this description.
    return aSatzBeschreibung_;
  }
}
