package com.dalmeto.medeye.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers only. A name that starts with "/" is read from the file system. Any other name is
 * looked up through the context class loader.
 */
public abstract class FileUtil
{    
    /**
     * Ist der Name ein absoluter Pfad, wird die Datei unter diesem Pfad
     * geöffnet. Andernfalls wird nach einer Resource mit dem gegebenen
     * Namen gesucht.  
     * 
     * @param name Name auf Dateisystem oder Name der Resource
     * @return der gefundene Stream, oder null   
     */
    public static InputStream getResourceAsStream(String name)
    {
        // A path beginning with "/" never falls back to the class loader, so a missing file yields
        // null.
        if (isAbsolute(name)) {
            try {
                return new FileInputStream(name);
            } catch (FileNotFoundException e) {
                // ignore: return null, if not found
                return null;
            }
        }
        
        // Relative names resolve against the calling thread's context class loader, so the result
        // can depend on which thread calls.
        return Thread.currentThread().getContextClassLoader().getResourceAsStream(name);
    }

    /**
     * Follows the same absolute/relative rule as getResourceAsStream. Returns null when an
     * absolute file does not exist or no resource is found.
     */
    public static URL getResourceURL(String name)
    {
        if (isAbsolute(name)) {
            File file = new File(name);
            if (file.exists()) {
                try {
                    return file.toURI().toURL();
                } catch (MalformedURLException e) {
                    LOG.error("Ungültige URL. ", e);
                    return null;
                }
            }
            return null;
        }

        return Thread.currentThread().getContextClassLoader().getResource(name);
    }

    /** Diese Methode durchsucht das in JAR/WAR gepackte Verzeichnis mit dem Namen, der bei base übergeben wird nach Dateien.
     *  Es wird geprüft, ob sich die gefundenen Dateinamen mit allen Pattern in filterPatterns matchen.
     * @param baseResourceName Name des Verzeichnis in JAR/WAR
     * @param filterPatterns
     * @return URLs der gefundenen Dateien
     */
    public static List<URL> getSubResources(String baseResourceName, Pattern... filterPatterns)
    {
        List<URL> result = new ArrayList<>();
        URL baseResource = getResourceURL(baseResourceName);
        
        // An unknown base name yields an empty list rather than an exception.
        if (baseResource != null) {
            // Achtung: Für diese Art des Handlings ist es essentiell, dass die URLs ein "/" am Ende haben,
            // damit die in JAR gesuchten Einträge nicht auch für ähnlich benamte Dateien gefunden werden.
            // Beispiel: 'xyz/aufl' soll NICHT auch 'xyz/aufl2/text.sql' matchen
    
            if ("jar".equals(baseResource.getProtocol())) {
                // Sonderbehandlung für JAR
                Object content = null;
                try {
                    content = baseResource.openConnection();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                if (!(content instanceof JarURLConnection)) {
                    throw new IllegalArgumentException("Unerwarteter Content-Type: " + content.getClass());
                }
                JarURLConnection con = (JarURLConnection) content;  
                JarFile jar = null;
                try {
                    jar = con.getJarFile();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                // Walks every entry of the whole archive, not just the base directory.
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
                    JarEntry jarEntry = entries.nextElement();
                    String name = jarEntry.getName();
                    // Entry names are compared as directory prefixes of baseResourceName. The length
                    // check drops the entry for the base directory itself.
                    if (name.startsWith(baseResourceName) && name.length() > baseResourceName.length()
                            && (baseResourceName.isEmpty() || baseResourceName.endsWith("/")
                                    || name.charAt(baseResourceName.length()) == '/')) {
                        String resourceName = name.substring(baseResourceName.length()); 
                        if (resourceName.startsWith("/")) {
                            // führenden Slash entfernen, damit die Pattern auf den relativen Namen passen
                            resourceName = resourceName.substring(1);
                        }
                        boolean matches = true;
                        // Every pattern must match the whole relative name, and with no patterns
                        // every entry is accepted. Example: base "xyz/aufl" and entry
                        // "xyz/aufl/text.sql" give "text.sql".
                        for (Pattern pattern : filterPatterns) {
                            if (!pattern.matcher(resourceName).matches()) {
                                matches = false;
                                break;
                            }
                        }
                        if (matches) {
                            // jarEntry.getName() enthält den kompletten Pfad, Beispiel: xyz/aufl/text.sql
                            URL url = getResourceURL(name);
                            if (url != null) {
                                result.add(url);
                            }
                            else {
                                // A matching entry that the class loader cannot resolve aborts the
                                // whole listing instead of being skipped.
                                throw new RuntimeException("Subresource " + resourceName + " does not exist under " + baseResourceName
                                        + ", but should.");
                            }
                        }
                    }
                }
            } else if ("file".equals(baseResource.getProtocol())) {
                // Sonderbehandlung für Dateien
                File baseDir;
                try {
                    baseDir = new File(baseResource.toURI());
                } catch (URISyntaxException e) {
                    throw new RuntimeException(e);
                }
                // Only direct children are listed, and patterns see the bare file name, not a
                // relative path.
                File[] files = baseDir.listFiles();
                for (File file : files) {
                    String fileName = file.getName();
                    boolean matches = true;
                    for (Pattern pattern : filterPatterns) {
                        if (!pattern.matcher(fileName).matches()) {
                            matches = false;
                            break;
                        }
                    }
                    if (matches) {
                        try {
                            result.add(file.toURI().toURL());
                        } catch (MalformedURLException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            else {
                // Any protocol other than jar and file is rejected.
                throw new IllegalArgumentException("Unerwartetes Protokoll: " + baseResource.getProtocol());
            }
        }
        return result;
    }

    private static boolean isAbsolute(String name)
    {
        // Null is never absolute, so it falls through to the class loader lookup.
        return name != null && name.startsWith("/");
    }

    private static final Logger LOG = LoggerFactory.getLogger(FileUtil.class);
}
