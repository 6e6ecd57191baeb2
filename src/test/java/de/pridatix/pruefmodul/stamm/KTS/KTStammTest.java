/*
 * Loads the bundled KT master file through XPMKTStamm and a temporary key table through
 * XPMDMPTabelle, each found through a path registered in DatenPool under its name. The master
 * object is put through Java serialization before any lookup, so the assertions check the
 * deserialized state. tearDown removes both DatenPool entries so later tests do not load these
 * files.
 */
package de.pridatix.pruefmodul.stamm.KTS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads the shipped sample KT master file (stamm/KTStamm.xml) and a key table through the
 * generated master-data classes, as the check packages look them up.
 */
public class KTStammTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown()
    {
        DatenPool.getInstance().add("KTStamm", null);
        DatenPool.getInstance().add("DMPTabelle", null);
    }

    @Test
    public void ktStammLiefertSatzUeberIKundKTNrAuchNachSerialisierung() throws Exception
    {
        // XPMKTStamm reads the file whose path is registered under "KTStamm", so the entry must
        // exist before the constructor runs.
        DatenPool.getInstance().add("KTStamm", new File(getClass().getResource("/stamm/KTStamm.xml").toURI()).getPath());
        XPMKTStamm gelesen = new XPMKTStamm();
        assertTrue(gelesen.isValid());

        // the check reads the object from its .bin file
        ByteArrayOutputStream bin = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bin);
        out.writeObject(gelesen);
        out.close();
        // The round trip uses in-memory streams; the result is used through the StammDaten type.
        StammDaten kts = (StammDaten) new ObjectInputStream(new ByteArrayInputStream(bin.toByteArray())).readObject();

        // Joins the header fields into one string; the quarter's text loses its first slash
        // through replaceFirst before the comparison.
        assertEquals("KTS1.00/42018/KBV/2018-09-14", kts.getHeader().getDokumentTyp() + kts.getHeader().getInterfaceVersion()
            + '/' + kts.getHeader().getQuartal().toString().replaceFirst("/", "") + '/' + kts.getHeader().getProvider()
            + '/' + kts.getHeader().getDatum());

        SatzKTS alt = kts.getKTSSatz("108018121");
        // Lookup by IK and by KT number return the same record object; a key that is not present
        // returns null.
        assertSame(alt, kts.getKTSSatz("38825"));
        assertNull(kts.getKTSSatz("999999999"));
        assertEquals("38825", alt.getKTNr());
        assertEquals("2/2018", alt.getGueltigkeitsEnde().toString());

        // IK validity: open start, own end, none at all
        IK ik = alt.getIK("108018121");
        assertNull(ik.getGueltigkeitsBeginn());
        assertEquals("4/2017", ik.getGueltigkeitsEnde().toString());
        assertNull(alt.getIK("108018007").getGueltigkeitsEnde());
        assertNull(alt.getIK("109519005"));
        assertEquals("1/2019", kts.getKTSSatz("109519016").getIK("109519016").getGueltigkeitsBeginn().toString());

        // fusion: the absorbing carrier's KTAB name wins, the own one is the fallback
        SatzKTS neu = alt.getAufnehmenderKT();
        // The absorbing carrier is itself a record of the same table, found again through its KT
        // number.
        assertSame(kts.getKTSSatz("72101"), neu);
        assertEquals("Primaerabrechnung", alt.getKTABNameNachFusion("00"));
        assertEquals("Sonderabrechnung", alt.getKTABNameNachFusion("07"));
        assertNull(alt.getKTABNameNachFusion("99"));
        // The absorbing record has no entry for "07"; the name above comes from the fallback on
        // the old record.
        assertNull(neu.getKTABNameNachFusion("07"));
        // A record without a fusion returns null instead of itself.
        assertNull(kts.getKTSSatz("61125").getAufnehmenderKT());
    }

    @Test
    public void schluesseltabelleKenntNurIhreSchluessel() throws Exception
    {
        File xml = tmp.newFile("DMPTabelle.xml");
        // A minimal key table with two keys; getKeyValue returns the DN of the key with the
        // matching V.
        Files.write(xml.toPath(), ("<?xml version=\"1.0\"?><keytab S=\"DMP\" SN=\"DMP-Kennzeichnung\" SV=\"1.00\">"
            + "<key V=\"01\" DN=\"Brustkrebs\"/><key V=\"06\" DN=\"Asthma bronchiale\"/></keytab>").getBytes("UTF-8"));
        DatenPool.getInstance().add("DMPTabelle", xml.getPath());

        XPMDMPTabelle tabelle = new XPMDMPTabelle();
        assertEquals("Asthma bronchiale", tabelle.getKeyValue("06"));
        assertNotNull(tabelle.getKey("01"));
        // A value missing from the table returns null, with no exception.
        assertNull(tabelle.getKey("02"));
    }
}
