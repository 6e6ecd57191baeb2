/*
 * Checks a document header. Element start clears the case number, document id and name fields,
 * then opens a Header group in the error list. Element end expects those static fields to be
 * filled by then. It reports an empty or overlong case number and an empty name. It also reports
 * inconsistent combinations of sBSNr_, sLANr_, sKrankenhausIK_ and the patient and document ids.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
    /**
     * Static, so this handler and its subclass handlers read and write the same values.
     */
    protected static String sDMPFallNr_="";
    protected static String sDokumentIdRT_="";
    protected static String sName_="";
    
    protected Clinical_document_headerHandler(String name) throws XPMException
    {
      super(name);
      m_bStartEvent=true;
    }
    
    public void elementStart() throws XPMException
    {
      // Clearing first keeps static values from an earlier header out of this header's checks.
      this.init();
      try {  
         FehlerListe.newGroup("Header");
      }
      catch(Exception e) {catchException(e,"Clinical_document_headerHandler","Initialisierung");}
    }
    
    public void elementEnde() throws XPMException
    {
        try {
           // An empty case number gives DM2-A01, and one longer than 7 characters (e.g. 8) gives
           // DM2-A01F, never both.
           if(sDMPFallNr_.isEmpty())
             m_MeldungPool.addMeldung("DM2-A01");
           else if(sDMPFallNr_.length()>7)
             m_MeldungPool.addMeldung("DM2-A01F",sDMPFallNr_);
           // Commas become spaces first, so a name of only ", " counts as empty.
           if((sName_.replace(',',' ')).trim().isEmpty())
             m_MeldungPool.addMeldung("DM2-A02");
           if(!sBSNr_.isEmpty())                                 // BSNR vorhanden?
           {
             if(!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty()) // LANR und KH-IK gefüllt?
               m_MeldungPool.addMeldung("DM2-A08");
             if(!sBSNr_.equals(sPatientenIdRT_)                   // BSNR stimmt nicht mit Patienten-Id überein?
                 && sKrankenhausIK_.isEmpty())                    // und KH-IK leer?
               m_MeldungPool.addMeldung("DM2-A07a",sBSNr_,sPatientenIdRT_);
             if(!sBSNr_.equals(sDokumentIdRT_)                    // BSNR stimmt nicht mit Dokument-Id überein?
                 && sKrankenhausIK_.isEmpty())                    // und KH-IK leer?
               m_MeldungPool.addMeldung("DM2-A07b",sBSNr_,sDokumentIdRT_);
             if(sLANr_.isEmpty())                                 // LANR leer?
               m_MeldungPool.addMeldung("DM2-A07c");
           }
           else if(!sKrankenhausIK_.isEmpty())                   // KH-IK vorhanden?
           {
             // In this branch sBSNr_ is known to be empty, so only the id comparison decides A08a
             // and A08b.
             if(!sKrankenhausIK_.equals(sPatientenIdRT_)          // KH-IK stimmt nicht mit Patienten-Id überein?
                 && sBSNr_.isEmpty())                             // und BSNR leer?
               m_MeldungPool.addMeldung("DM2-A08a",sKrankenhausIK_,sPatientenIdRT_);
             if(!sKrankenhausIK_.equals(sDokumentIdRT_)           // KH-IK stimmt nicht mit Dokument-Id überein?
                 && sBSNr_.isEmpty())                             // und BSNR leer?
               m_MeldungPool.addMeldung("DM2-A08b",sKrankenhausIK_,sDokumentIdRT_);
             if(sKrankenhausIK_.length()!=9)                      // KH-IK ist nicht 9-stellig?
               m_MeldungPool.addMeldung("DM2-IK2",sKrankenhausIK_);
           }
           // Runs after both branches, so A07e can be added on top of their messages when neither
           // number matches either id.
           if(!sBSNr_.isEmpty() && !sKrankenhausIK_.isEmpty())   // BSNR und KH-IK vorhanden
             if(!sBSNr_.equals(sPatientenIdRT_)                   // und kein Bezug dazu?
                 && !sBSNr_.equals(sDokumentIdRT_)
                 && !sKrankenhausIK_.equals(sPatientenIdRT_)
                 && !sKrankenhausIK_.equals(sDokumentIdRT_))
               m_MeldungPool.addMeldung("DM2-A07e",sBSNr_,sKrankenhausIK_);
           if(!sLANr_.isEmpty() && sBSNr_.isEmpty())             //   LANR vorhanden und BSNR leer?
             m_MeldungPool.addMeldung("DM2-A07d");
           // Covers the one case that neither branch above handles.
           if(sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty())
             m_MeldungPool.addMeldung("DM2-A08c");
        }
        catch(Exception e) {catchException(e,"Clinical_document_headerHandler","Prüfung");}
    }
    
    public void init() throws XPMException
    {
      // Only these three fields are reset; inherited ones such as sBSNr_ keep their values here.
      sDMPFallNr_="";
      sDokumentIdRT_="";
      sName_="";
    }
}
