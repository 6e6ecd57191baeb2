/*
 * Collects each XML element's text and, when the element ends, stores it in the given ConfigFile
 * under the element's local name, filling its map during parsing.
 */
package de.pridatix.pruefmodul.assistant.xkm;

import de.pridatix.pruefmodul.parser.XMLFileHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * XML-Handler für die Konfigurationsdatei.
 * Empfangen Start- und Endeflags.
 */
public class ConfigFileHandler extends XMLFileHandler
{
    private ConfigFile m_ConfigFile;

    public ConfigFileHandler(ConfigFile config)
    {
        super();
        m_ConfigFile = config;
    }

    /* Event-Handler definieren */
    @Override
    public void startElement(String uri, String name, String qName, Attributes atts)
    {
        m_sValue.delete();
    }

    @Override
    public void endElement(String uri, String name, String qName)
    throws SAXParseException
    {
        // Elements without text are skipped, so an empty tag leaves an earlier value, such as the
        // default file length, untouched.
        if (m_sValue.length() > 0)
        {
            if (m_sValue.indexOf("%") != -1)
            {
                replaceVar();
            }
            m_ConfigFile.addData(name, m_sValue.toString());
        }
    }
}
