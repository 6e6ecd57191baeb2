package com.dalmeto.kbvmodule;

import com.dalmeto.medeye.util.FileUtil;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Hilfsfunktionen für die Anbindung der KBV-Module.
 */
public abstract class KBVUtils {

    /**
     * Liefert die Datei oder das Verzeichnis eines KBV-Moduls. Ein absoluter Name wird im
     * Dateisystem gesucht, jeder andere als Resource (wie {@link FileUtil#getResourceURL(String)}).
     *
     * @param name Name der Datei oder Resource, z.B. "xpm_kvdt_config.xml" oder "XPM_KVDT.Praxis"
     * @return die gefundene Datei
     * @throws IllegalArgumentException wenn es die Datei nicht gibt oder sie nicht im Dateisystem liegt
     */
    public static File getResourceFile(String name) {
        URL url = FileUtil.getResourceURL(name);
        if (url == null || !"file".equals(url.getProtocol())) {
            throw new IllegalArgumentException("Die Datei '" + name + "' des KBV-Moduls wurde nicht gefunden: " + url);
        }
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
