/*
 * Fills a StammDaten from SAX events. The constructor creates and registers the two record
 * objects, and startElement clears the inherited text buffer. endElement decodes the element name
 * and, for field-type elements, stores the collected text by field number.
 */
package de.pridatix.pruefmodul.stamm.AV;

import de.pridatix.pruefmodul.parser.XMLHandler;
import de.pridatix.pruefmodul.stamm.SimpleXDTXML;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AVStammHandler extends XMLHandler {

  /**
   * Held per instance; it is re-initialised for every closing element.
   */
  private SimpleXDTXML xdtFeld_ = new SimpleXDTXML();

  private StammDaten xdtData_;

  private SatzAVS0 satzAVS0_;

  private SatzAVS9 satzAVS9_;

  public AVStammHandler(StammDaten xdtdata) {
    xdtData_ = xdtdata;
    satzAVS0_ = new SatzAVS0();
    xdtData_.setSatzAVS0(satzAVS0_);
    satzAVS9_ = new SatzAVS9();
    xdtData_.setSatzAVS9(satzAVS9_);
  }

  public void startElement(String uri, String name, String qName, Attributes atts) {
    sValue_.delete();
  }

  public void endElement(String uri, String name, String qName) throws SAXException {
    // Elements whose type is not 'f', or whose number is not listed below, are ignored.
    xdtFeld_.init(name);
    if (xdtFeld_.getTyp() == 'f') {
      switch (xdtFeld_.getFeldKennung()) {
        case 9103:
          satzAVS0_.setFeld9103(sValue_.toString());
          break;
        case 9106:
          satzAVS0_.setFeld9106(sValue_.toString());
          break;
        case 9111:
          satzAVS0_.setFeld9111(sValue_.toString());
          break;
        case 9212:
          satzAVS0_.setFeld9212(sValue_.toString());
          break;
        case 9222:
          satzAVS0_.setFeld9222(sValue_.toString());
          break;
        // Field 201 may repeat; each value is appended to the StammDaten itself rather than to a
        // record.
        case 201:
          xdtData_.add(sValue_.toString());
          break;
      }
    }
  }
}
