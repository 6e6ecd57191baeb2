package de.pridatix.pruefmodul.generiert;

import static de.pridatix.pruefmodul.EEABPruefpaket.ressource;

import de.pridatix.pruefmodul.Main;
import de.pridatix.pruefmodul.io.PruefAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Shared set-up of the package tests: the KBV archive as the README command builds it, a check
 * through Main (m_bSystemExit off) with the configuration the package ships, and levelone
 * documents made from a few lines.
 */
public final class PaketTestBasis
{
  private PaketTestBasis()
  {
  }

  /** Builds &lt;Paket&gt;.xpm and KTStamm.bin in the folder; the key tables are those of EEAB0517420187401. */
  public static void baueArchiv( String sPaket, File dir ) throws Exception
  {
    String sTabellen = ressource( "/EEAB0517420187401" ) + '/';
    PruefAdapter.main( new String[] { "de.pridatix.pruefmodul.generiert." + sPaket, dir.getPath(), sPaket + ".xpm",
        "KTStamm=" + ressource( "/stamm/KTStamm.xml" ), "DMPTabelle=" + sTabellen + "DMPTabelle.xml",
        "PersonenGruppeTabelle=" + sTabellen + "PersonenGruppeTabelle.xml",
        "WOPTabelle=" + sTabellen + "WOPTabelle.xml" } );
  }

  /**
   * Main -c /&lt;Paket&gt;/konfigPruefmodul.xml -f datei with the folder as check path and the
   * schema from the resource folder sSchemaOrt (-z for a .zip); returns Main's return code.
   */
  public static int pruefe( String sPaket, String sSchemaOrt, File dir, File datei ) throws Exception
  {
    Main.main( new String[] { "-c", ressource( "/" + sPaket + "/konfigPruefmodul.xml" ), "-d",
        "XPM_PRUEFPFAD=" + dir.getPath(), "-d", "XPM_SCHEMA_PFAD=" + ressource( "/" + sSchemaOrt ),
        datei.getName().endsWith( ".zip" ) ? "-z" : "-f", datei.getPath() } );
    return Main.m_nReturn;
  }

  public static String fehlerListe( File dir ) throws Exception
  {
    return new String( Files.readAllBytes( new File( dir, "FehlerListe.csv" ).toPath() ), StandardCharsets.ISO_8859_1 );
  }

  public static File schreibe( File dir, String sName, byte[] inhalt ) throws Exception
  {
    dir.mkdirs();
    File file = new File( dir, sName );
    Files.write( file.toPath(), inhalt );
    return file;
  }

  /**
   * A levelone document of patient P000001 (born 1950-01-01) of doctor LANR 123456789 in practice
   * BSNR 987654321, insured with IK 109519005, dated sDatum. Body lines: a line without indent
   * starts a section, "Parameter: Text" is an Ergebnistext, "Parameter = Wert Einheit" an
   * Ergebniswert, "Parameter @ Datum" a Zeitpunkt_dttm; a line indented deeper than the one before
   * is an observation inside that one. Skin cancer screening (EHKS*) adds the gender, colonoscopy
   * (KOL*) the address (PLZ 50858) and sciphox-ssu around each section's observations. sTyp is the
   * document type code, optionally followed by a blank and its display name.
   */
  public static byte[] dokument( String sSchema, String sTyp, String sDatum, String sBefunde )
  {
    boolean bSciphox = sTyp.startsWith( "KOL" );
    StringBuilder sb = new StringBuilder( "<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>"
        + "<levelone xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\""
        + sSchema + "\"><clinical_document_header><id EX=\"1\" RT=\"987654321\"/><set_id EX=\"1\" RT=\"987654321\"/>"
        + "<document_type_cd V=\"" + sTyp.replaceFirst( " ", "\" DN=\"" ) + "\"/><service_tmr V=\"" + sDatum
        + "\"/><origination_dttm V=\"" + sDatum + "\"/><provider><person><id EX=\"123456789\" RT=\"LANR\"/><id EX=\"987654321\" RT=\"BSNR\"/></person>"
        + "</provider><patient><person><id EX=\"P000001\" RT=\"987654321\"/><person_name><nm><GIV V=\"Erika\"/>"
        + "<FAM V=\"Muster\"/></nm></person_name>" + (bSciphox ? "<addr USE=\"PST\"><ZIP V=\"50858\"/></addr>" : "")
        + "</person><birth_dttm V=\"1950-01-01\"/>" + (sTyp.startsWith( "EHKS" ) ? "<administrative_gender_cd V=\"W\"/>" : "")
        + "<local_header><sciphox-ssu>"
        + "<GesetzlicheKrankenversicherung><Kostentraegerkennung V=\"109519005\"/>"
        + "<KostentraegerAbrechnungsbereich V=\"00\"/><Versichertennummer V=\"A123456789\"/>"
        + "<VersicherungsschutzEnde V=\"2030-12-31\"/><Einlesedatum V=\"" + sDatum + "\"/>"
        + "<DMP_Kennzeichnung V=\"04\"/><BesonderePersonengruppe V=\"00\"/><WOP V=\"38\"/>"
        + "</GesetzlicheKrankenversicherung></sciphox-ssu></local_header></patient></clinical_document_header><body>" );
    String sAbschnittEnde = "";
    int nTiefe = 0; // open observations
    int nEinzug = -1;
    for ( String sZeile : sBefunde.split( "\n" ) )
    {
      if (sZeile.isBlank()) continue;
      int nZeileEinzug = sZeile.length() - sZeile.stripLeading().length();
      if (nZeileEinzug == 0)
      {
        sb.append( schliesse( nTiefe ) ).append( sAbschnittEnde );
        sb.append( "<section><caption><caption_cd DN=\"" ).append( xml( sZeile.strip() ) ).append( "\"/></caption>" );
        sb.append( bSciphox ? "<sciphox-ssu><Beobachtungen>" : "<Beobachtungen>" );
        sAbschnittEnde = bSciphox ? "</Beobachtungen></sciphox-ssu></section>" : "</Beobachtungen></section>";
        nTiefe = 0;
        nEinzug = -1;
        continue;
      }
      if (nZeileEinzug > nEinzug && nTiefe > 0)
      {
        sb.append( "<Beobachtungen>" );
      }
      else if (nTiefe > 0)
      {
        sb.append( "</Beobachtung>" );
        nTiefe--;
        if (nZeileEinzug < nEinzug)
        {
          sb.append( "</Beobachtungen></Beobachtung>" );
          nTiefe--;
        }
      }
      nEinzug = nZeileEinzug;
      sb.append( "<Beobachtung>" ).append( beobachtung( sZeile.strip() ) );
      nTiefe++;
    }
    sb.append( schliesse( nTiefe ) ).append( sAbschnittEnde ).append( "</body></levelone>" );
    return sb.toString().getBytes( StandardCharsets.ISO_8859_1 );
  }

  /**
   * An xDT file from lines "FFFFInhalt" (field code, content), each written as "LLLFFFFInhalt" CR LF.
   * 8000 starts a record; a bare "8100" gets the record length, a bare "9202" the file length.
   */
  public static byte[] xdt( String sZeilen )
  {
    String[] zeilen = sZeilen.strip().split( "\\s*\n\\s*" );
    int[] laenge = new int[zeilen.length];
    int nDatei = 0;
    for ( int i = 0; i < zeilen.length; i++ )
    {
      if (zeilen[i].equals( "8100" )) zeilen[i] += "00000";
      if (zeilen[i].equals( "9202" )) zeilen[i] += "00000000";
      laenge[i] = zeilen[i].length() + 5;
      nDatei += laenge[i];
    }
    StringBuilder sb = new StringBuilder();
    for ( int i = 0; i < zeilen.length; i++ )
    {
      int nSatz = 0;
      if (zeilen[i].startsWith( "8100" ))
        for ( int j = i - 1; j < zeilen.length && (j < i || !zeilen[j].startsWith( "8000" )); j++ )
          nSatz += laenge[j];
      String sZeile = zeilen[i].startsWith( "8100" ) ? String.format( "8100%05d", nSatz )
          : zeilen[i].startsWith( "9202" ) ? String.format( "9202%08d", nDatei ) : zeilen[i];
      sb.append( String.format( "%03d", laenge[i] ) ).append( sZeile ).append( "\r\n" );
    }
    return sb.toString().getBytes( StandardCharsets.ISO_8859_1 );
  }

  private static String schliesse( int nTiefe )
  {
    return nTiefe == 0 ? "" : "</Beobachtung>" + "</Beobachtungen></Beobachtung>".repeat( nTiefe - 1 );
  }

  private static String beobachtung( String sBefund )
  {
    int i = sBefund.indexOf( ": " );
    if (i > 0)
      return parameter( sBefund.substring( 0, i ) ) + "<Ergebnistext V=\"" + xml( sBefund.substring( i + 2 ) ) + "\"/>";
    i = sBefund.indexOf( " @ " );
    if (i > 0)
      return parameter( sBefund.substring( 0, i ) ) + "<Zeitpunkt_dttm V=\"" + sBefund.substring( i + 3 ) + "\"/>";
    i = sBefund.indexOf( " = " );
    String[] wert = sBefund.substring( i + 3 ).split( " ", 2 );
    return parameter( sBefund.substring( 0, i ) ) + "<Ergebniswert V=\"" + wert[0] + "\""
        + (wert.length > 1 ? " U=\"" + xml( wert[1] ) + "\"" : "") + "/>";
  }

  private static String parameter( String sName )
  {
    return "<Parameter DN=\"" + xml( sName ) + "\"/>";
  }

  private static String xml( String s )
  {
    return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" );
  }
}
