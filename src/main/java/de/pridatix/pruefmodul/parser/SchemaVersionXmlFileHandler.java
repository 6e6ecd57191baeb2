/*
 * Walks the document only to build element paths and keeps the V attribute of the element at
 * VERSION_XPATH; getSchemaVersion returns it after parsing, or null when no such element was seen.
 */
package de.pridatix.pruefmodul.parser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SchemaVersionXmlFileHandler extends XMLFileHandler{
	
  private final String VERSION_XPATH = "/levelone/clinical_document_header/local_header/sciphox-ssu/Software/Software/SoftwareVersion";
  
  protected String xPath_;  
  private String version = null;
  
  public void startElement(String uri, String lName, String name, Attributes atts) throws SAXException {
    m_sValue.delete();
    xPath_ = m_sXPath.append('/').append(lName).toString();
    if(xPath_.equals(VERSION_XPATH)) {
      // A later element at the same path replaces the earlier value.
      version = atts.getValue("V");
    }
  }

  public void endElement(String uri, String lName, String name) throws SAXException {
    m_sXPath.delete(m_sXPath.length()-lName.length()-1, m_sXPath.length());
    xPath_ = m_sXPath.toString();
  }
  
  public String getSchemaVersion() {
    return version;
  }

}
