/*
 * Reads a file exactly like FileInputStream while adding every byte actually read or skipped to
 * its XMLFilePosition, which callers fetch through getFilePosition to see how far the file has
 * been consumed.
 */
package de.pridatix.pruefmodul.reader;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Dateieingabestrom, der die Anzahl der gelesenen Bytes in einer XMLFilePosition mitfuehrt.
 */
public class IndexFileInputStream extends FileInputStream {

	private final XMLFilePosition filePosition_ = new XMLFilePosition();

	public IndexFileInputStream(String sFileName) throws IOException {
		super(sFileName);
	}

	public XMLFilePosition getFilePosition() {
		return filePosition_;
	}

	@Override
	public int read() throws IOException {
		int b = super.read();
		// End of file returns -1 and adds nothing.
		if (b != -1)
			filePosition_.add(1);
		return b;
	}

	@Override
	public int read(byte[] aBuffer) throws IOException {
		// Routed through the three-argument read so bulk reads are counted in one place.
		return read(aBuffer, 0, aBuffer.length);
	}

	@Override
	public int read(byte[] aBuffer, int nOff, int nLen) throws IOException {
		int nRead = super.read(aBuffer, nOff, nLen);
		if (nRead > 0)
			filePosition_.add(nRead);
		return nRead;
	}

	@Override
	public long skip(long n) throws IOException {
		long nSkip = super.skip(n);
		// XMLFilePosition.add ignores counts of zero or less, so a skip that moves nothing leaves
		// the position unchanged.
		filePosition_.add(nSkip);
		return nSkip;
	}
}
