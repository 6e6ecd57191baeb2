/*
 * Loads a KBV key table XML resource once per name and version and serves its code-to-name
 * lookups. find builds the cache key and constructs an instance on the first request. The
 * constructor reads the file and copies every key element's V and DN attributes into a map that
 * get queries.
 */
package com.dalmeto.medeye.dataimport.kbv;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Schluesseltabelle {

    private static final String PATH = "com/dalmeto/medeye/dataimport/kbv/";
    private static final Logger LOG = LoggerFactory.getLogger(Schluesseltabelle.class);

    /**
     * A static cache that is filled only under the synchronized find and never emptied.
     */
    private static final Map<String, Schluesseltabelle> instances = new HashMap<>();

    /**
     * @param name      Beispiele: "S_OPS" bzw. "S_KV_VERSICHERTENARTEN"
     * @param version   Beispiele: "2.01" für "S_OPS_V2.01" bzw. "4.00" für "S_KV_VERSICHERTENARTEN_V4.00"
     */
    public static synchronized Schluesseltabelle find(String name, String version) {
        // A version without a dot gets ".00", so "4" becomes "4.00" and the key becomes
        // "S_KV_VERSICHERTENARTEN_V4.00". "4.0" contains a dot and stays as it is.
        if (version.indexOf('.') < 0) {
            version = version + ".00";
        }

        final String key = name + "_V" + version;
        // If the constructor throws, nothing is cached, so a later call tries the file again.
        if (!instances.containsKey(key)) {
            instances.put(key, new Schluesseltabelle(key));
        }

        return instances.get(key);
    }

    private final Document document;
    /**
     * Maps each V code to its DN name. When a code repeats, the later key element overwrites the
     * earlier one.
     */
    private final Map<String, String> keys = new HashMap<>();

    protected Schluesseltabelle(String key) {
        this.document = readXmlFile(PATH + key + ".xml");

        parseDocument();
    }

    public String get(String key) {
        return keys.get(key);
    }

    /**
     * Every key element under keytab must carry both a V and a DN attribute.
     */
    private void parseDocument() {
        final Element keytab = document.getRootElement().getChild("keytab", Namespaces.EHD);

        for (Element feldElement : keytab.getChildren("key", Namespaces.EHD)) {
            keys.put(feldElement.getAttribute("V").getValue(), feldElement.getAttribute("DN").getValue());
        }
    }

    private Document readXmlFile(String filename) {
        // The file is resolved through the thread's context class loader, and a missing resource
        // throws IllegalArgumentException.
        final InputStream fileStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(filename);
        if (fileStream == null) {
            throw new IllegalArgumentException("Unable to read Schluesseltabelle from file " + filename);
        }

        final SAXBuilder builder = new SAXBuilder();
        // Keine externen Entities auflösen
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try {
            return builder.build(fileStream);
        } catch (JDOMException e) {
            LOG.error("Error parsing XML of Schluesseltabelle file {}", filename);
            throw new RuntimeException(e);
        } catch (IOException e) {
            LOG.error("Error reading file {}", filename);
            throw new RuntimeException(e);
        } finally {
            // A failure while closing the stream is only logged, so it cannot hide the parse
            // result or an earlier exception.
            try {
                fileStream.close();
            } catch (IOException e) {
                LOG.warn("Error closing file {}", filename);
            }
        }
    }
}
