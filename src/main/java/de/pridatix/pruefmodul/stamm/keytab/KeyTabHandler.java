/*
 * SAX handler that fills a keytab KeyTab. The keytab element sets the table's id, name and version
 * from S, SN and SV, and each key element creates and adds a new Key. An fkey element attaches its
 * attributes to the most recently created key.
 */
package de.pridatix.pruefmodul.stamm.keytab;

import de.pridatix.pruefmodul.parser.XMLHandler;

import org.xml.sax.Attributes;

public final class KeyTabHandler extends XMLHandler
{
  private static final int KEY_TAB_HASH = "keytab".hashCode();
  private static final int KEY_HASH = "key".hashCode();
  private static final int FOREIGN_KEY_HASH = "fkey".hashCode();

  private KeyTab keyTab_;
  private Key key_;

  public KeyTabHandler(KeyTab keyTab)
  {
    keyTab_ = keyTab;
  }

  @Override
  public void startElement(String uri, String name, String qName, Attributes atts)
  {
    sValue_.delete();
    // Element names are matched through precomputed String hash codes, and the match is
    // case-sensitive, unlike StandardHandler.
    int nHash = name.hashCode();
    if (nHash == KEY_TAB_HASH)
    {
      keyTab_.setId(atts.getValue("S"));
      keyTab_.setName(atts.getValue("SN"));
      keyTab_.setVersion(atts.getValue("SV"));
    }
    else if (nHash == KEY_HASH)
    {
      key_ = new Key();
      key_.setValues(atts);
      keyTab_.add(key_);
    }
    else if (nHash == FOREIGN_KEY_HASH)
    {
      // Depends on fkey following a key element, since key_ stays null until the first key is
      // read.
      key_.setForeignValues(atts);
    }
  }
}
