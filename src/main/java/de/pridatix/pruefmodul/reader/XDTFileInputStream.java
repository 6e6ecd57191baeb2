/*
 * Opens a file as a buffered xDT stream and keeps the FileInputStream so getChannel can expose its
 * channel.
 */
package de.pridatix.pruefmodul.reader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

/**
 * xDT-Eingabestrom auf einer Datei; der Dateikanal zeigt den Lesefortschritt.
 */
public class XDTFileInputStream extends XDTInputStream {

	private final FileInputStream fileInput_;

	public XDTFileInputStream(String sFileName) throws FileNotFoundException {
		this(new FileInputStream(sFileName));
	}

	private XDTFileInputStream(FileInputStream fileInput) {
		super(fileInput);
		fileInput_ = fileInput;
	}

	/**
	 * The channel position counts bytes the buffer has fetched, which can run up to 16384 ahead of
	 * what was consumed.
	 */
	public FileChannel getChannel() {
		return fileInput_.getChannel();
	}
}
