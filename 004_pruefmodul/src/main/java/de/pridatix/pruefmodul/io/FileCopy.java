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
		final FileOutputStream output = new FileOutputStream(dest);
		int nRead;
		while ((nRead = input.read(buffer)) > 0)
			output.write(buffer, 0, nRead);
		input.close();
		output.flush();
		output.close();
	}

	public static final void move(final File source, final File dest)
		throws IOException
	{
		copy(source, dest);
		source.delete();
	}
}
