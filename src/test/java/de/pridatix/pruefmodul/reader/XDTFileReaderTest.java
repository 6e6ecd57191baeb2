/*
 * Feeds a short XDT byte stream with three faulty lines into XDTFileReader and checks two things:
 * each fault adds one run error through MeldungPool, and the conversion to XML still emits every
 * field. The catalog is temporarily replaced by one containing only the three XDT messages, and
 * message storing is switched off; the finally block restores both singletons.
 */
package de.pridatix.pruefmodul.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class XDTFileReaderTest
{
  @Test
  public void meldetFormfehlerDerZeilenUndWandeltWeiter() throws Exception
  {
    MeldungContainer katalog = new MeldungContainer();
    for (String sNummer : new String[] { "XDT-LEN", "XDT-CRLF", "XDT-CHARF" })
      katalog.add(new Meldung(sNummer, Meldung.cFEHLER, sNummer + " %s", 2, -1, false));
    MeldungContainer alterKatalog = DatenPool.getInstance().getMeldungContainer();
    DatenPool.getInstance().setMeldungContainer(katalog);
    MeldungPool pool = MeldungPool.getInstance();
    pool.setStoreMeldung(false);
    // The pool is a shared singleton, so only the increase over this starting value is checked.
    int nFehler = pool.getRunErrorCounts();
    try
    {
      // Laenge 099 falsch, nur LF statt CR LF, Tabulator im Inhalt (7-bit: '[' ist 'Ä')
      byte[] aDatei = "01380000020\r\n0993101Meier\r\n0123102[nn\n0123103a\tb\r\n".getBytes(StandardCharsets.US_ASCII);
      // The third argument selects the 7-bit character set used to decode the content.
      XDTFileReader reader = new XDTFileReader(new ByteArrayInputStream(aDatei), null, "7-bit");
      StringWriter xml = new StringWriter();
      reader.transferTo(xml);
      reader.close();

      // One error each for the length, line-end and tab faults.
      assertEquals(nFehler + 3, pool.getRunErrorCounts());
      // Faulty lines are still converted: each field becomes an element named f plus its field id,
      // and the tab stays in the content.
      assertTrue(xml.toString(), xml.toString().endsWith(
          "<xdtdata><s0020>\n<f3101>Meier</f3101>\n<f3102>\u00c4nn</f3102>\n<f3103>a\tb</f3103>\n</s0020></xdtdata>\n"));
    }
    finally
    {
      pool.setStoreMeldung(true);
      DatenPool.getInstance().setMeldungContainer(alterKatalog);
    }
  }
}
