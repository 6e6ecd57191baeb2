/*
 * Loads the server settings once, into a static singleton, when the class is initialized. The
 * constructor finds the server directory under the user home, loads tomedo.properties and resolves
 * the file directory. It then takes the database URL, user and password from hibernate.properties,
 * or from the Resource entry in Tomcat's conf/context.xml when a datasource is named there or the
 * URL is empty. Host and database name are then cut out of that URL. A missing file or required
 * value throws during construction, so first use of the class fails instead of handing out a
 * partial object.
 */
package com.dalmeto.medeye;

import com.dalmeto.medeye.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lädt die Konfiguration des Tomedo-Servers.
 *
 */
public class TomedoConfig {

    private static final Logger LOG = LoggerFactory.getLogger(TomedoConfig.class);

    /**
     * Created during static initialization; LOG is declared above it so the logger already exists
     * when the constructor logs.
     */
    private static final TomedoConfig instance = new TomedoConfig();


    /**
     * Folder name appended to the user home; tomedo.properties is read from there when it is not
     * on the classpath.
     */
    private static final String TOMEDO_PROPERTIES_SUBDIR = "tomedo_server";
    private static final String TOMEDO_PROPERTIES = "tomedo.properties";
    private static final String HIBERNATE_PROPERTIES = "hibernate.properties";

    /**
     * Key in tomedo.properties naming the file directory; without a non-empty value construction
     * fails.
     */
    private static final String TOMEDO_FILE_DIR = "tomedo.filePath";

    /**
     * Keys read from hibernate.properties; the URL must hold a "//" and a later "/" so that host
     * and database can be cut from it.
     */
    public static final String CONNECTION_URL = "hibernate.connection.url";
    public static final String CONNECTION_USERNAME = "hibernate.connection.username";
    public static final String CONNECTION_PASSWORD = "hibernate.connection.password";

    /**
     * When this key has a non-empty value, the three keys above are ignored and context.xml is
     * read instead.
     */
    public static final String CONNECTION_DATASOURCE = "hibernate.connection.datasource";

    private static final String POSTGRESQL_INSTALL_PATH = "postgresql.installPath";
    /**
     * Must be set whenever context.xml is read, since that file is looked up below this path.
     */
    private static final String TOMCAT_INSTALL_PATH = "tomcat.installPath";

    private static final String LDT_EINGANG = "tomedo.ldt.eingang";
    private static final String LDT_ARCHIV = "tomedo.ldt.archiv";

    /**
     * Read through getLongProperty, so it may be absent (null) but must be a plain integer when
     * present.
     */
    private static final String LDT_REFRESH = "tomedo.ldt.refresh";

    private final File tomedoServerDir;
    private final File tomedoFileDir;

	private final Properties tomedoProperties;
    private String connectionUrl;
    private String connectionHost;
    private String connectionDatabase;
    private String connectionUsername;
    private String connectionPassword;
	/**
	 * True only when hibernate.properties names no datasource and has a missing or empty URL, so
	 * the values came from context.xml as a fallback; the datasource branch leaves it false.
	 */
	private boolean connectionUnconfigured = false;


	public static TomedoConfig instance() {
		return instance;
	}


    private TomedoConfig() {
        // Order matters: loadTomedoProperties falls back to tomedoServerDir, and findTomedoFileDir
        // reads tomedoProperties, so each step needs the one before it.
        this.tomedoServerDir = findTomedoServerDir();
        this.tomedoProperties = loadTomedoProperties();
        this.tomedoFileDir = findTomedoFileDir();

        Properties hibernateProperties = loadHibernateProperties();
        String connectionDatasource = hibernateProperties.getProperty(CONNECTION_DATASOURCE);
        if (connectionDatasource != null && !connectionDatasource.isEmpty()) {
        	// Verbindung mit Datasource lesen aus der context.xml
        	readConnectionParamsFromContextConfig();
        } else {
        	// Verbindungsparameter direkt aus hibernate.properties
        	this.connectionUrl = hibernateProperties.getProperty(CONNECTION_URL);
        	this.connectionUsername = hibernateProperties.getProperty(CONNECTION_USERNAME);
        	this.connectionPassword = hibernateProperties.getProperty(CONNECTION_PASSWORD);

        	if (connectionUrl == null || connectionUrl.isEmpty()) {
        		LOG.info("Hibernate.Konfiguration nicht vollständig. Versuche Konfiguration aus context.xml zu lesen.");
        		connectionUnconfigured = true;

            	// Verbindungsparameter direkt aus context.xml
            	readConnectionParamsFromContextConfig();
        	}
        }

        this.connectionHost = connectionUrl.substring(connectionUrl.indexOf("//") + 2, connectionUrl.lastIndexOf("/"));
        this.connectionDatabase = connectionUrl.substring(connectionUrl.lastIndexOf("/") + 1);

        LOG.info("Tomedo-Config erfolgreich geladen...");
        LOG.info("Datenbank-Name: {}", connectionDatabase);
        LOG.info("Datenbank-Nutzer: {}", connectionUsername);
        LOG.info("Tomedo-Files-Dir: {}", tomedoFileDir);
    }


	/**
	 * Reads conf/context.xml below tomcat.installPath, parses it with JDOM and copies url,
	 * username and password from the Resource entry named jdbc/postgres; a missing attribute
	 * leaves that field null. A missing install path or file throws IllegalArgumentException,
	 * while parse errors, read errors and a missing entry throw RuntimeException.
	 */
	private void readConnectionParamsFromContextConfig() {
		final File tomcatDir = new File(requireProperty(TOMCAT_INSTALL_PATH));
        final File contextConfigFile = new File(tomcatDir.getAbsolutePath() + "/conf/context.xml");
        if (!contextConfigFile.isFile()) {
        	throw new IllegalArgumentException("Konfigurationsdatei " + contextConfigFile.getAbsolutePath() + " wurde nicht gefunden.");
        }

        final SAXBuilder builder = new SAXBuilder();
        Document document;
        try {
        	 document = builder.build(contextConfigFile);
        } catch (JDOMException e) {
        	throw new RuntimeException("Fehler beim Parsen der Konfigurationsdatei " + contextConfigFile.getPath(), e);
        } catch (IOException e) {
        	throw new RuntimeException("Fehler beim Lesen der Konfigurationsdatei " + contextConfigFile.getPath(), e);
        }

        final Element resource = findResourceElement(document.getRootElement(), "jdbc/postgres");
        if (resource == null) {
        	throw new RuntimeException("Keine gültige Resource-Definition gefunden in " + contextConfigFile.getPath());
        }

        this.connectionUrl = resource.getAttributeValue("url");
        this.connectionUsername = resource.getAttributeValue("username");
        this.connectionPassword = resource.getAttributeValue("password");
	}


	/**
	 * Searches only the root's direct Resource children and returns the first whose name attribute
	 * equals withName, or null; calling equals on withName keeps entries without a name from
	 * matching.
	 */
	private Element findResourceElement(Element rootElement, String withName) {
		final List<Element> resources = rootElement.getChildren("Resource");
		for (Element resource : resources) {
			final String name = resource.getAttributeValue("name");
			if (withName.equals(name)) {
				return resource;
			}
		}
		return null;
	}


	/**
	 * Treats an empty value like a missing one and throws IllegalArgumentException naming the key,
	 * so callers never get null or an empty string.
	 */
	private String requireProperty(String key) {
		final String result = getProperty(key);
		if (result != null && !result.isEmpty()) {
			return result;
		}
		throw new IllegalArgumentException(TOMEDO_PROPERTIES + " enthält keinen gültigen Wert für " + key);
	}


	public boolean isConnectionUnconfigured() {
		return connectionUnconfigured;
	}

    public String getConnectionUrl() {
        return connectionUrl;
    }


    public String getConnectionHost() {
        return connectionHost;
    }


    public String getConnectionDatabase() {
        return connectionDatabase;
    }


    public String getConnectionUsername() {
        return connectionUsername;
    }


    public String getConnectionPassword() {
        return connectionPassword;
    }


    public File getTomedoServerDir() {
        return tomedoServerDir;
    }


    public String getTomedoServerDirPath() {
        return tomedoServerDir.getAbsolutePath();
    }


    public File getTomedoFileDir() {
        return tomedoFileDir;
    }


    public String getTomedoFileDirPath() {
        return tomedoFileDir.getAbsolutePath();
    }


    /**
     * Unlike getLdtArchiv this value is mandatory, but it is checked on each call, not at
     * construction.
     */
    public String getLdtEingang() {
        final String result = tomedoProperties.getProperty(LDT_EINGANG);
        if (result != null && !result.isEmpty()) {
            return result;
        }
        throw new IllegalArgumentException("Kein gültiger Eintrag für '" + LDT_EINGANG + "' in " + TOMEDO_PROPERTIES);
    }


    /**
     * Returns null when the key is absent and may return an empty string.
     */
    public String getLdtArchiv() {
        return tomedoProperties.getProperty(LDT_ARCHIV);
    }

    public Long getLdtRefresh() {
        return getLongProperty(LDT_REFRESH);
    }

    /**
     * Returns null for a missing or empty value, so callers must handle absence; "60" yields 60L,
     * while "60s" or a number outside the long range throws IllegalArgumentException naming the
     * key.
     */
    public Long getLongProperty(String key) {
        final String result = getProperty(key);
        if (result != null && !result.isEmpty()) {
        	try {
        		return Long.valueOf(result);
        	} catch (NumberFormatException e) {
        		throw new IllegalArgumentException("Angabe für Property '" + key + "' ist kein gültiger, numerischer Wert.");
        	}
        }
        return null;
    }

    public String getProperty(String key) {
        return tomedoProperties.getProperty(key);
    }


    public String getPostgreSQLInstallPath() {
        return tomedoProperties.getProperty(POSTGRESQL_INSTALL_PATH);
    }


    /**
     * Builds the user home plus tomedo_server, adding a slash only when the home path lacks one,
     * so /home/praxis becomes /home/praxis/tomedo_server; whether it exists is not checked here.
     */
    private File findTomedoServerDir() {
        String home = System.getProperty("user.home");
        if (home == null) {
            throw new RuntimeException("Home-Verzeichnis kann nicht bestimmt werden. System-Property 'user.home' nicht vorhanden.");
        }
        if (!home.endsWith("/")) {
            home += "/";
        }
        return new File(home + TOMEDO_PROPERTIES_SUBDIR);
    }


    /**
     * Requires tomedo.filePath and creates the directory tree when the path is not yet a
     * directory.
     */
    private File findTomedoFileDir() {
        final String filePath = getProperty(TOMEDO_FILE_DIR);
        if (filePath == null || filePath.isEmpty()) {
            throw new IllegalArgumentException(TOMEDO_PROPERTIES + " enthält keinen wert für '" + TOMEDO_FILE_DIR + "'.");
        }
        File fileDir = new File(filePath);
        if (!fileDir.isDirectory()) {
        	fileDir.mkdirs();
        }
        return fileDir;
    }


    /**
     * Prefers a copy on the classpath via FileUtil and only then opens the file in the server
     * directory; if neither exists, IllegalArgumentException is thrown.
     */
    private Properties loadTomedoProperties() {
        InputStream stream = FileUtil.getResourceAsStream(TOMEDO_PROPERTIES);
        if (stream == null) {
        	// Versuch, die Datei direkt aus dem Tomedo-Server-Verzeichnis zu lesen
        	File file = new File(tomedoServerDir.getAbsolutePath() + File.separator + TOMEDO_PROPERTIES);
			try {
				stream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
	            throw new IllegalArgumentException("Config-Datei '" + TOMEDO_PROPERTIES + "' konnte weder im war/jar noch unter '" + tomedoServerDir + "' gefunden werden.");
			}
        }
        LOG.debug("Loading properties from file: {}", TOMEDO_PROPERTIES);
        return loadProperties(stream);
    }


    /**
     * Unlike tomedo.properties, this file is looked up only through FileUtil, with no directory
     * fallback.
     */
    private Properties loadHibernateProperties() {
        final InputStream stream = FileUtil.getResourceAsStream(HIBERNATE_PROPERTIES);
        if (stream == null) {
            throw new IllegalArgumentException("Config-Datei '" + HIBERNATE_PROPERTIES + "' konnte nicht gefunden werden.");
        }
        LOG.debug("Loading properties from file: {}", HIBERNATE_PROPERTIES);
        return loadProperties(stream);
    }


    /**
     * Loads all entries and closes the stream in every case; read or close failures are rethrown
     * as RuntimeException.
     */
    private Properties loadProperties(InputStream stream) {
        final Properties result = new Properties();
        try {
			try {
				result.load(stream);
			} catch (IOException e) {
				throw new RuntimeException("Unable to read properties from stream.", e);
			}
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

}
