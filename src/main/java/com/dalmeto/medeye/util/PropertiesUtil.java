/*
 * Reads configuration values from medeye.properties, which is loaded on the first lookup and then
 * kept in one static Properties object shared by all callers. The file is looked up first through
 * FileUtil.getResourceAsStream (the file system for names starting with "/", otherwise the context
 * class loader) and then under HOME/tomedo_server/. requireProperty and requireLongProperty build
 * on getProperty and turn missing, empty or non-numeric values into IllegalArgumentException.
 */
package com.dalmeto.medeye.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PropertiesUtil
{
    @SuppressWarnings("javadoc")
    public static final String DATEISOURCE = "medeye.datei.source";

    @SuppressWarnings("javadoc")
    public static final String LDT_EINGANG = "medeye.ldt.eingang";

    /**
     * Dauer zwischen Ausführungen der Worker Jobs auf den Dateiverzeichnissen
     */
    public static final String LDT_REFRESH = "medeye.ldt.refresh";

    private static final String TOMEDO_PROPERTIES_SUBDIR = "tomedo_server/";

    /**
     * Null until the first getProperty call, then reused, so later changes to the file are not
     * seen while the class stays loaded.
     */
    private static Properties properties;

    private static final String file = "medeye.properties";

    public static synchronized String getProperty(String key)
    {
        // If loading throws, the field stays null and the next call tries again; synchronized
        // keeps two threads from loading at once.
        if (properties == null) {
            properties = createPropertiesFromFile(file);
        }
        String value = properties.getProperty(key);
        LOG.debug("loaded Property with Key : {} and Value: {}", key, value);
        return value;
    }
        
    public static String requireProperty(String key)
    {
        String result = getProperty(key);
        // An empty value counts as missing, so a line "key=" fails here just as an absent key
        // does.
        if (result != null && !result.isEmpty()) {
            return result;
        }
        else {
            throw new IllegalArgumentException("Keine Angabe für Property '" + key + "' gefunden. Stellen Sie sicher dass die Datei '" + file
                    + "' existiert und den entsprechenden Eintrag enthält.");
        }
    }
    
    public static Long requireLongProperty(String key)
    {
        String result = requireProperty(key);
        try {
            // Only plain decimal longs parse, e.g. "30000"; values such as "30s" or "1.5" end in
            // the exception below.
            return Long.valueOf(result);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Angabe für Property '" + key + "' ist kein gültiger, numerischer Wert.");
        }
    }

    /**
     * Diese Methode liest eine Datei aus dem Klassenpfad (ResourceLoader) oder
     * aus dem Sachverzeichnis aus.
     * 
     * @param fileName
     *            Dateiname
     * @return Properties
     */
    public static Properties createPropertiesFromFile(String fileName)
    {
        Properties result = new Properties();
        InputStream stream = FileUtil.getResourceAsStream(fileName);
        // A stream from the class path or an absolute path wins; the home directory is only the
        // fallback.
        if (stream == null) {
            // auch im Userverzeichnis suchen
            stream = readFromUserHome(fileName);
        }
        if (stream != null) {
            try {
                LOG.debug("Loading properties from file: " + fileName);
                result.load(stream);
            } catch (IOException e) {
                throw new RuntimeException("Unable to read file: " + fileName, e);
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            return result;
        }

        // Reached only when neither lookup returned a stream.
        throw new IllegalArgumentException("Config-Datei '" + fileName + "' konnte weder im war/jar noch unter "
                + "'HOME/" + TOMEDO_PROPERTIES_SUBDIR + "' gefunden werden.");
    }

    private static InputStream readFromUserHome(String fileName)
    {
        String home = System.getProperty("user.home");
        if (home != null) {
            // Adds the separator, so "/home/x" leads to "/home/x/tomedo_server/medeye.properties".
            if (!home.endsWith("/")) {
                home = home + "/";
            }
            File file = new File(home + TOMEDO_PROPERTIES_SUBDIR + fileName);
            // isFile rejects directories and missing paths; if opening still fails, the method
            // returns null.
            if (file.isFile()) {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    // ignore
                }
            }
        }
        return null;
    }
    
    private static final Logger LOG = LoggerFactory.getLogger(PropertiesUtil.class);
}
