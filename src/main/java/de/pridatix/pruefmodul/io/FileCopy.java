/*
 * Copies a file byte for byte through a 64 KiB buffer, and moves a file by copying it and then
 * deleting the source.
 */
package de.pridatix.pruefmodul.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
	<p>	Kopiert eine Datei.</p>
*/

public final class FileCopy {

	public FileCopy() {
	}

	public static final void copy(final File source, final File dest)
		throws IOException
	{
		final  byte[] buffer = new byte[65536];
		final FileInputStream input = new FileInputStream(source);
		try {
			final FileOutputStream output = new FileOutputStream(dest);
			try {
				int nRead;
				// read returns -1 at end of file, and never 0 for a non-empty buffer, so the loop
				// stops only at the end.
				while ((nRead = input.read(buffer)) > 0)
					output.write(buffer, 0, nRead);
				output.flush();
			} finally {
				output.close();
			}
		} finally {
			input.close();
		}
	}

	public static final void move(final File source, final File dest)
		throws IOException
	{
		copy(source, dest);
		// If the delete fails, the copy at dest stays in place, so both files exist when the
		// IOException is thrown.
		if (!source.delete())
			throw new IOException("Datei kann nicht geloescht werden: " + source);
	}
}
