/*
 * Converts a semicolon-separated text file into an XML key-table file, writing one key element per
 * usable data line. main initialises logging and the German locale, then calls parseOpt and doIt
 * in that order, since doIt reads the paths and mode flags that parseOpt sets. doIt skips the
 * header line and picks each value in one of three ways: the rest of the line after the first ';',
 * one numbered column (-w), or columns 5 to 7 (-v). It writes either a keytabs/keytab document or,
 * with -u, a kbvtab:keytab document that carries keys only. The result is checked against a schema
 * only when -s was given.
 */
package de.pridatix.pruefmodul.converter;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeLog;
import de.pridatix.pruefmodul.util.SchemaUtil;

import gnu.getopt.Getopt;

import org.apache.commons.io.IOUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Locale;

import org.apache.log4j.Logger;

public final class CSV2XML
{
   private final static String cPROGRAMM = "CSV2XML";

   private final static Logger logger_ = Logger.getLogger(CSV2XML.class);

   /**
    * Input and output paths are the two positional arguments; the schema path stays null unless -s
    * is given, and then no validation takes place.
    */
   private String sCSVDatei_;
   private String sXMLDatei_;
   private String sSchemaDatei_;
   /**
    * Set by -u: switches the root element and writes only the key, with a fixed validity range and
    * no value.
    */
   private boolean bStandard_ = false;
   /**
    * Set by -v: keys are left-padded with zeros to five characters and the value is taken from
    * columns 5 to 7.
    */
   private boolean bVDX_ = false;
   /**
    * One-based column number from -w; -1 means the whole text after the first ';' is the value.
    */
   private int nSpalte_ = -1;


   public static void main(String[] args)

   {
      int nRet = ErrorCode.cOK;
      AusgabeLog.initLogger(false);

      // Two arguments is the least that can hold the CSV and XML paths; parseOpt checks the exact
      // count again after the options are read.
      if (args.length < 2 || args[0] == null || args[1] == null)
      {
         usage(cPROGRAMM);
         return;
      }

      try
      {
         long nStart = Calendar.getInstance().getTimeInMillis();
         Locale.setDefault(new Locale("de", "DE"));

         CSV2XML converter = new CSV2XML();
         converter.parseOpt(cPROGRAMM, args);
         File file = new File(converter.sCSVDatei_);
         logger_.info("Konvertiere '" + file.getName() + "' ...");
         converter.doIt();

         long nStop = Calendar.getInstance().getTimeInMillis();
         // Integer division truncates, so 2500 ms is logged as 2 seconds.
         logger_.info("Dauer in Sekunden: " + (nStop - nStart)/ 1000);
      }
      catch (XPMException ex)
      {
         logger_.error("Fataler Fehler: " + ex.getMessage());
         ex.printStackTrace();
         nRet = ex.getErrorCode();
      }
      catch (Exception ex)
      {
         logger_.error("Java Exception: " + ex.getMessage());
         ex.printStackTrace();
         nRet = ErrorCode.cERROR;
      }

      logger_.info("Konvertierung beendet, Status: " + nRet);
      // The exit status is cOK on success, the XPMException's own error code, or cERROR for any
      // other exception.
      System.exit(nRet);
   }


   static void usage(String prog)
   {
      logger_.info("Konvertiert CSV-Dateien in XML-Schlüsseldateien für XPM");
      logger_.info("Aufruf:   " + prog + " [Optionen] <CSV-Datei> <XML-Datei>");
      logger_.info("Optionen: -s <XML-Schema>  XML-Schemadatei");
      logger_.info("          -u Ausgabeformat ist das XML-Format der KBV UBEP-Schlüsseltabellen");
      logger_.info("          -v VDX-spezifische generierung (Wert = Spalte 5,6 und 7");
      logger_.info("          -w <Spalte>  Wert = <Spalte>");
      logger_.info("          -h Ausgabe dieses Hilfetextes");
   }


   /**
    * Any bad input ends the process through System.exit instead of throwing, so a caller never
    * gets control back after an invalid command line.
    */
   void parseOpt(String prog, String[] args)
   {
      Getopt opts = new Getopt(prog, args, "hs:uvw:");
      opts.setOpterr(false);
      int opt;


      while ((opt = opts.getopt()) != -1)
      {
         switch (opt)
         {
         case 'h':
            usage(prog);
            System.exit(ErrorCode.cOK);
            break;
         case 's':
            this.sSchemaDatei_ = opts.getOptarg();
            break;
         case 'u':
            this.bStandard_ = true;
            break;
         case 'v':
            this.bVDX_ = true;
            break;
         case 'w':
            try
            {
               this.nSpalte_ = Integer.parseInt(opts.getOptarg());
            }
            catch (NumberFormatException ne)
            {
               logger_.error("Fehlerhafte Kommandozeile: Der Parameter 'w' bezeichnet die Spalte der CSV-Datei und muss nummerisch sein!");
               usage(prog);
               System.exit(ErrorCode.cBAD_OPTION);
            }

            break;
         default:
            logger_.error("Fehlerhafte Kommandozeile: Unbekannte Option '-" + (char) opts.getOptopt() + "'");
            usage(prog);
            System.exit(ErrorCode.cBAD_OPTION);
         }
      }

      // After the options, exactly two operands must remain. For "-s x.xsd a.csv b.xml",
      // getOptind() is 2: 2+1=3 is below length 4, and 2+2=4 is not, so both checks pass.
      if (opts.getOptind() + 1 >= args.length)
      {
         logger_.error("Fehlerhafte Kommandozeile: Die CSV-Datei bzw. die XML-Datei fehlt.");
         usage(prog);
         System.exit(ErrorCode.cBAD_OPTION);
      }

      if (opts.getOptind() + 2 < args.length)
      {
         logger_.error("Fehlerhafte Kommandozeile: Mehr als eine CSV- und eine XML-Datei angegeben.");
         usage(prog);
         System.exit(ErrorCode.cBAD_OPTION);
      }

      this.sCSVDatei_ = args[opts.getOptind()];
      this.sXMLDatei_ = args[opts.getOptind() + 1];
   }


   /**
    * Reads the input with the platform default charset and writes ISO-8859-15, the same encoding
    * the XML declaration names. Any IOException becomes an XPMException with cIO_ERROR.
    */
   public void doIt() throws XPMException
   {
      BufferedReader bufferedReader = null;
      BufferedWriter bufferedWriter = null;
      try
      {
         File file = new File(this.sCSVDatei_);
         bufferedReader = new BufferedReader(new FileReader(file));
         // The first line is a header; it is read and then discarded when the loop below
         // overwrites sLine.
         String sLine = bufferedReader.readLine();  // Kopfzeile lesen

         bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.sXMLDatei_), "ISO-8859-15"));
         bufferedWriter.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");

         if (this.bStandard_)
         {
            bufferedWriter.write("\n<kbvtab:keytab xmlns:kbvtab=\"http://www.pridatix.de/ns/kbvspectab\" ");
            bufferedWriter.write("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ");
            bufferedWriter.write("xsi:schemaLocation=\"http://www.pridatix.de/ns/kbvspectab\nxmlubep_kbvkeytab.xsd\">\n");
         }
         else
         {
            bufferedWriter.write("\n<keytabs xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:ehd=\"urn:ehd/001\" ");
            bufferedWriter.write("xmlns=\"urn:ehd/001\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ");
            bufferedWriter.write("xsi:noNamespaceSchemaLocation=\"keytabs.xsd\">\n");
            bufferedWriter.write("\t<keytab S=\"1.2.276.0.76.5.xxx\" SN=\"" + file.getName() + "\" SV=\"1.00\">\n");
         }

         // Each line is trimmed. It needs a ';' and at least three characters, otherwise it is
         // ignored.
         while ((sLine = bufferedReader.readLine()) != null)
         {
            sLine = sLine.trim();
            int nPos = sLine.indexOf(';');

            if (nPos != -1 && sLine.length() >= 3)
            {
               String sKey = sLine.substring(0, nPos).trim();
               String sValue;

               if (this.bVDX_)
               {
                  // Pads the key, for example "42" becomes "00042"; keys of five or more
                  // characters stay unchanged.
                  while (sKey.length() < 5)
                     sKey = "0" + sKey;

                  sValue = getSpalten5_6_7(sLine);
               }
               else
               {
                  if (this.nSpalte_ == -1)
                     sValue = sLine.substring(nPos + 1).trim();
                  else
                     sValue = getSpalte(sLine);
               }

               // A line is dropped when its key or value is empty. In -u mode the value is never
               // written, but it still decides whether the key is kept.
               if (sKey.length() != 0 && sValue.length() != 0)
               {
                  // Wert in Anführungszeichen kann über mehrere Zeilen gehen
                  if (sValue.startsWith("\"") && !sLine.endsWith("\""))
                  {
                     // Continuation lines are appended untrimmed and joined with "\n" until a line
                     // ends with a quote or the input runs out.
                     while ((sLine = bufferedReader.readLine()) != null)
                     {
                        sValue += sLine;

                        if (sLine.endsWith("\""))
                           break;
                        else
                           sValue += "\n";
                     }
                  }

                  if (this.bStandard_)
                  {
                     bufferedWriter.write("\t<key key=\"");
                     // getValidAttributeValue is applied to every key and value before it goes
                     // inside a quoted attribute.
                     bufferedWriter.write(SchemaUtil.getValidAttributeValue(sKey));
                     bufferedWriter.write("\" gueltigvon=\"1970-01-01\" gueltigbis=\"2999-12-31\"/>\n");
                  }
                  else
                  {
                     bufferedWriter.write("\t\t<key V=\"");
                     bufferedWriter.write(SchemaUtil.getValidAttributeValue(sKey));
                     bufferedWriter.write("\" S=\"1.2.276.0.76.5.xxx\" SV=\"1.00\" DN=\"");
                     bufferedWriter.write(SchemaUtil.getValidAttributeValue(sValue));
                     bufferedWriter.write("\"/>\n");
                  }
               }
            }
         }

         if (this.bStandard_)
            bufferedWriter.write("</kbvtab:keytab>\n");
         else
            bufferedWriter.write("\t</keytab>\n</keytabs>\n");

         // The writer is flushed and closed before validation so the schema check reads the
         // complete file; closeQuietly in finally covers the error paths.
         bufferedWriter.flush();
         bufferedWriter.close();
         bufferedReader.close();

         if (this.sSchemaDatei_ != null)
            SchemaUtil.validate(this.sXMLDatei_, this.sSchemaDatei_);
      }
      catch (IOException ex)
      {
         throw new XPMException("Die Konvertierung ist fehlgeschlagen: " + ex.getMessage(), ErrorCode.cIO_ERROR);
      }
      finally
      {
         IOUtils.closeQuietly(bufferedReader);
         IOUtils.closeQuietly(bufferedWriter);
      }
   }


   /**
    * Returns columns 5 to 7 joined by ';'. For "a;b;c;d;E;F;G;h", the 4th ';' sets nStart at E,
    * and the 7th ends the cut: "E;F;G". An empty column 6 turns "E;;G" into "E;G", and an empty
    * column 7 turns "E;F;" into "E;F". With fewer than seven ';' it returns "".
    */
   private String getSpalten5_6_7(String s)
   {
      int nCount = 0;
      int nStart = 0;
      for (int i = 0; i < s.length(); i++)
      {
         switch (s.charAt(i))
         {
         case ';':
            if (++nCount == 4)
               nStart = i + 1;
            else if (nCount == 7)
            {
               s = s.substring(nStart, i).replaceAll(";;", ";");
               if (s.endsWith(";"))
                  s = s.substring(0, s.length() - 1);
               return s;
            }
         }
      }

      return "";
   }


   /**
    * Returns column nSpalte_, which lies between semicolons nSpalte_-1 and nSpalte_. For "a;b;c;"
    * with nSpalte_=2, the first ';' sets nStart=2 and the second, at index 3, gives "b". The
    * column must be followed by a ';', otherwise the result is "" and doIt skips the line. For
    * nSpalte_=1, nStart stays 0 and the first column is returned.
    */
   private String getSpalte(String s)
   {
      int nCount = 0;
      int nStart = 0;
      for (int i = 0; i < s.length(); i++)
      {
         switch (s.charAt(i))
         {
         case ';':
            nCount++;
            if (nCount == this.nSpalte_ - 1)
               nStart = i + 1;
            else if (nCount == this.nSpalte_)
            {
               s = s.substring(nStart, i);
               if (s.endsWith(";"))
                  s = s.substring(0, s.length() - 1);
               return s;
            }
         }
      }

      return "";
   }

}
