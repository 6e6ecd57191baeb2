/*
 * At element start clears a static parameter text and result flag; at element end reports DM2-PAR
 * with that text when some text was collected but the flag stayed false, then clears both again.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{
    /**
     * Static, so every instance and subclass shares one copy between start and end.
     */
    protected static String sParameter_="";
    protected static boolean bErgebnis_=false;

    protected BeobachtungHandler(String name) throws XPMException
    {
      super(name);
      m_bStartEvent=true;
    }
    
    public void elementStart() throws XPMException
    {            
      this.init();
    }
    
    public void elementEnde() throws XPMException
    {
      try {
          if(!(bErgebnis_) && (sParameter_.length()>0))
            m_MeldungPool.addMeldung("DM2-PAR",sParameter_);
          bErgebnis_=false;
          sParameter_="";
      }
      catch(Exception e) {catchException(e,"BeobachtungHandler","Prüfung");}
    }
    
    public void init() throws XPMException
    {
      sParameter_="";
      bErgebnis_=false;
    }
}
