package de.pridatix.pruefmodul.reader;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Gepufferter Eingabestrom, aus dem der XDTFileReader die Zeilen einer xDT-Datei liest.
 */
public class XDTInputStream extends BufferedInputStream {

	public XDTInputStream(InputStream input) {
		super(input, 16384);
	}
}
