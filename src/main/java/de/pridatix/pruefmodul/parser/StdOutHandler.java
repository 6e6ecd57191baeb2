/*
 * Collects element text into a plain String and records the most severe SAX problem reported as an
 * error code, logging each warning, error and fatal error with its line number. None of the
 * callbacks throws, and getErrorCode gives the result once parsing is done.
 */
package de.pridatix.pruefmodul.parser;

import de.pridatix.pruefmodul.ErrorCode;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class StdOutHandler extends DefaultHandler {
  private static final Logger logger_ = Logger.getLogger(StdOutHandler.class);

  protected Locator m_DocLoc;
  protected String m_sValue;
  protected int m_nErrorCode = ErrorCode.cOK;

  public StdOutHandler() {
    m_sValue = "";
  }

  public void startElement(String uri, String lName, String name, Attributes atts) throws SAXException {
    m_sValue = new String();
  }

  /**
   * Concatenates because a parser may deliver one element's text in several chunks; startElement
   * resets it.
   */
  public void characters(char[] ch, int start, int length) {
    m_sValue = m_sValue + new String(ch, start, length);
  }

  public void endElement(String uri, String lName, String name) throws SAXException {
  }

  public void setDocumentLocator(Locator locator) {
    m_DocLoc = locator;
  }

  public void warning(SAXParseException exception) throws SAXException {
    // The code is only raised: each level is stored only when the current code is lower, so a
    // later, milder report leaves a higher code in place.
    if (m_nErrorCode < ErrorCode.cWARNING) m_nErrorCode = ErrorCode.cWARNING;
    logger_.warn("XML-Warnung("+exception.getLineNumber()+"): "+ exception.getMessage());
  }

  public void error(SAXParseException exception) throws SAXException {
    if (m_nErrorCode < ErrorCode.cERROR) m_nErrorCode = ErrorCode.cERROR;
    logger_.error("XML-Fehler("+exception.getLineNumber()+"): "+ exception.getMessage());
  }

  public void fatalError(SAXParseException exception) throws SAXException {
    if (m_nErrorCode < ErrorCode.cCANCEL_ERROR) m_nErrorCode = ErrorCode.cCANCEL_ERROR;
    logger_.error("XML-Abbruch("+exception.getLineNumber()+"): "+ exception.getMessage());
  }

  public int getErrorCode() {
    return m_nErrorCode;
  }

}
