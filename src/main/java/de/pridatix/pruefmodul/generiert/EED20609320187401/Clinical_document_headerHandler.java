/*
 * Checks the clinical document header for case number, name and the BSNR, LANR and hospital IK
 * details. The start tag clears this class's own static fields and opens a "Header" group in the
 * error list. The end tag then checks the values held by then in these and the inherited static
 * fields, and adds a message for each rule broken. Because the fields are static, the subclass
 * handlers for header child elements read and write the same values.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für den Dokumentkopf.<br>
 * Prüft Fallnummer, Name und die Angaben zu BSNR, LANR und Krankenhaus-IK.
 */
public class Clinical_document_headerHandler extends LeveloneHandler {
/**
 * Static, so one value is shared by this class and all its subclasses; init clears it at each
 * header start.
 */
protected static String sDMPFallNr_ = "";
protected static String sDokumentIdRT_ = "";
protected static String sName_ = "";

protected Clinical_document_headerHandler(String sXPath) throws XPMException {
  super(sXPath);
  m_bStartEvent = true;
}

/**
 * Starttag Verarbeitung
 */
@Override
public void elementStart() throws XPMException {
// Clearing first keeps values from an earlier header from reaching this header's end checks.
init();
  
try {
  FehlerListe.newGroup("Header");
} catch (Exception e)
{ catchException(e,"Clinical_document_headerHandler","Initialisierung"); }
}

/**
 * Endetag Verarbeitung
 */
@Override
public void elementEnde() throws XPMException {
try {
  // An empty case number and one longer than 7 characters get different messages; for example,
  // "12345678" gives DM2-A01F.
  if (sDMPFallNr_.isEmpty())
    m_MeldungPool.addMeldung("DM2-A01");
  else 
  if (sDMPFallNr_.length() > 7) 
    m_MeldungPool.addMeldung("DM2-A01F",sDMPFallNr_); 
  // Commas become spaces before trimming, so a name of only " , " counts as missing.
  if (sName_.replace(',',' ').trim().isEmpty())
    m_MeldungPool.addMeldung("DM2-A02");
  // The IK branch below is reached only when the BSNR is empty.
  if (!sBSNr_.isEmpty())
  {                 
     if (!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty())
       m_MeldungPool.addMeldung("DM2-A08");                          
     // A BSNR that differs from the patient ID is reported only when no IK is given.
     if (!sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.isEmpty()) 
       m_MeldungPool.addMeldung("DM2-A07a",sBSNr_,sPatientenIdRT_); 
     if (!sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.isEmpty())  
       m_MeldungPool.addMeldung("DM2-A07b",sBSNr_,sDokumentIdRT_);    
     if (sLANr_.isEmpty())                                               
       m_MeldungPool.addMeldung("DM2-A07c");                         
  } 
  else                                                                 
  if (!sKrankenhausIK_.isEmpty())                                        
  {                                                                    
    if (!sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.isEmpty()) 
      m_MeldungPool.addMeldung("DM2-A08a",sKrankenhausIK_,sPatientenIdRT_);
    if (!sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.isEmpty())  
      m_MeldungPool.addMeldung("DM2-A08b",sKrankenhausIK_,sDokumentIdRT_);
    // The IK must have exactly 9 characters.
    if (sKrankenhausIK_.length() != 9)                                 
      m_MeldungPool.addMeldung("DM2-IK2",sKrankenhausIK_);         
  }                                                                    
  // With both BSNR and IK given, this fires only when neither matches the patient ID or the
  // document ID.
  if (!sBSNr_.isEmpty() && !sKrankenhausIK_.isEmpty() && !sBSNr_.equals(sPatientenIdRT_) &&  
    !sBSNr_.equals(sDokumentIdRT_) && !sKrankenhausIK_.equals(sPatientenIdRT_) && 
        !sKrankenhausIK_.equals(sDokumentIdRT_))                          
     m_MeldungPool.addMeldung("DM2-A07e",sBSNr_,sKrankenhausIK_);               
  if (!sLANr_.isEmpty() && sBSNr_.isEmpty())                         
     m_MeldungPool.addMeldung("DM2-A07d");                          
  if (sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty())
     m_MeldungPool.addMeldung("DM2-A08c");                               

} catch (Exception e)
{ catchException(e,"Clinical_document_headerHandler","Prüfung"); }
}

/**
 * Initialisierung für Handler
 */
@Override
public void init() throws XPMException {
  sDMPFallNr_ = "";
  sDokumentIdRT_ = "";
  sName_ = "";
}

}
