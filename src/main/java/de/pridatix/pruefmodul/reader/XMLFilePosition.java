package de.pridatix.pruefmodul.reader;

/**
 * Position (in Bytes) bis zu der eine XML-Datei gelesen wurde; wird vom IndexFileInputStream
 * fortgeschrieben.
 */
public final class XMLFilePosition {

	private long nPosition_;

	public long getPosition() {
		return nPosition_;
	}

	void add(long nBytes) {
		if (nBytes > 0)
			nPosition_ += nBytes;
	}
}
