/*
 * SAX handler that turns each element named key, compared ignoring case, into a Key and adds it to
 * the KeyTab given to the constructor.
 */
package de.pridatix.pruefmodul.stamm.Standard;

import de.pridatix.pruefmodul.parser.XMLHandler;

import org.xml.sax.Attributes;

public class StandardHandler extends XMLHandler
{
  private static final String cKEY = "key";
  private static final String cGUELTIG_VON = "gueltigvon";
  private static final String cGUELTIG_BIS = "gueltigbis";

  private KeyTab m_KeyTab;
  private Key m_Key;

  public StandardHandler(KeyTab keyTab)
  {
    m_KeyTab = keyTab;
  }

  @Override
  public void startElement(String uri, String name, String qName,
                           Attributes atts)
  {
    sValue_.delete();
    if (name.equalsIgnoreCase(cKEY))
    {
      m_Key = new Key();
      // The id is read from an attribute also named key; a missing attribute gives null, and
      // missing date attributes likewise leave the bounds null.
      m_Key.setId(atts.getValue(cKEY));
      m_Key.setGueltigVon(atts.getValue(cGUELTIG_VON));
      m_Key.setGueltigBis(atts.getValue(cGUELTIG_BIS));
      m_KeyTab.add(m_Key);
    }
  }
}
