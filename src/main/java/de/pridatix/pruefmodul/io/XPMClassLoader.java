package de.pridatix.pruefmodul.io;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Laedt Klassen aus einem Pruefarchiv (JAR mit den generierten Klassen eines Pruefpakets).
 * Klassen des Kerns kommen weiter aus dem Klassenpfad des Programms, so dass z.B. ein
 * XDTReader aus dem Archiv ein reader.XDTFileReader des Programms ist.
 */
public class XPMClassLoader extends URLClassLoader {

	public XPMClassLoader(String sJarFile) throws MalformedURLException {
		super(new URL[] { new File(sJarFile).toURI().toURL() }, XPMClassLoader.class.getClassLoader());
	}
}
