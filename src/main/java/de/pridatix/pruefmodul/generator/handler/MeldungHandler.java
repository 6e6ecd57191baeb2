package de.pridatix.pruefmodul.generator.handler;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.parser.XMLHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * XML handler to read an instance of a meldungsliste.
 */
public class MeldungHandler extends XMLHandler
{
    private static final String cMELDUNG   = "meldung";
    private static final String cNUMMER    = "nummer";
    private static final String cTYP       = "typ";
    private static final String cTEXT      = "text";
    private static final String cAUSGABE   = "ausgabeart";
    private static final String cMAX_COUNT = "maxcount";
    private static final String cZEILEN_NR = "zeilennr";
    private static final String cVERSION   = "version";

    private static final int cMAJOR_VERSION = 1;
    private static final int cMINOR_VERSION = 0;

    /**
     * getObjectArray returns this list itself, so callers see and share later additions.
     */
    private ArrayList<Meldung> m_List = new ArrayList<Meldung>();
    private Meldung meldung_;

    private boolean bFound_ = false;

    /**
     * Called on the start of an element
     * @param namespaceURI   Uniform Resource Identifier of the namespace
     * @param localName      Element name
     * @param rawName        Element name including prefix
     * @param atts           Attributes of the element
     */
    @Override
    public void startElement(String namespaceURI, 
                             String localName, 
                             String rawName, 
                             Attributes atts)
    {
      // Cleared at every start tag, so endElement reads only text gathered since the most recent
      // start tag.
      sValue_.delete();

      if (localName.equals(cMELDUNG)) 
      {
         // Child element values are stored in this object until the end tag of "meldung" adds it
         // to the list.
         meldung_ = new Meldung();                         
      }
    }

    /**
     * Called at the end of an element.
     * @param namespaceURI   Uniform Resource Identifier of the namespace
     * @param localName      Element name ("meldung")
     * @param rawName        Element name including prefix
     */
    @Override
    public void endElement(String namespaceURI,
                          String localName,
                          String rawName)
                                 throws SAXException
    {
       // Only the first "version" element triggers the check against 1.0. Later ones fall through,
       // match no other name and are ignored.
       if (!bFound_ && localName.equals(cVERSION))
       {
          checkVersion(cMAJOR_VERSION, cMINOR_VERSION);
          bFound_ = true;
       }
       else if (localName.equals(cMELDUNG))
       {
         m_List.add(meldung_);
       }
       else if (localName.equals(cNUMMER))
       {
         // Relies on a preceding "meldung" start tag; before the first one meldung_ is null.
         meldung_.setNummer(sValue_.toString());
       }
       else if (localName.equals(cTYP))
       {
         meldung_.setTyp(sValue_.toString());
       }
       else if (localName.equals(cTEXT))
       {
         // Several "text" elements are joined, each followed by a space: parts "A" and "B" append
         // "A B " to the current text.
         meldung_.setText(meldung_.getText() + sValue_.toString() + " ");
       }
       else if (localName.equals(cAUSGABE))
       {
         meldung_.setAusgabe(sValue_.toString());
       }
       else if (localName.equals(cMAX_COUNT))
       {
         meldung_.setMaxCount(sValue_.toString());
       }
       else if (localName.equals(cZEILEN_NR))
       {
         // Only "ja" in any letter case sets the flag; any other value, including empty text, sets
         // false.
         meldung_.setZeilenNr(sValue_.toString().equalsIgnoreCase("ja"));
       }
    }

    /**
     * Returns the list of all <code>Meldung</code> objects created so far.
     * @return  the <code>ArrayList</code> of <code>Meldung</code> objects.
     */
    public ArrayList<Meldung> getObjectArray() { return m_List; }
}
