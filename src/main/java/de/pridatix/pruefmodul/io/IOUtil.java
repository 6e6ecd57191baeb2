package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.pruefung.DatenPool;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;

/**
 * <p>Provides methods to write data to files.</p>
 */
public class IOUtil {

    /**
     * Liefert den Text-Output fuer die in 'generate.xml' angegebene Datei.
     *
     * @return Writer auf die Datei oder null
     */
    public static final OutputStreamWriter getXMLOutput() {
        String outputfilename = DatenPool.getInstance().getString("generate.xml");

        if (outputfilename != null) {
            try {
                return new OutputStreamWriter(
                        new BufferedOutputStream(
                                new FileOutputStream(outputfilename)));
            } catch (IOException e) {
                Logger.getLogger(IOUtil.class).warn("Falscher Parameter fuer " +
                        "die Variable 'generate.xml'. Bitte" +
                        " einen gueltigen Dateinamen uebergeben!");
            }
        }
        return null;
    }
}
