/*
 * Validates the document header when it ends. It checks the case number, the name, and how sBSNr_,
 * sLANr_ and sKrankenhausIK_ combine with each other and match sPatientenIdRT_ and sDokumentIdRT_.
 * elementStart clears the three static fields through init and opens the "Header" error group.
 * Subclasses inherit the start flag through super(name).
 */
package de.pridatix.pruefmodul.generiert.EVD10202120147401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
  /**
   * Static, so one value is shared by this handler and every subclass instance; init clears all
   * three when the header starts.
   */
  protected static String sDMPFallNr_ = "";
  protected static String sDokumentIdRT_ = "";
  protected static String sName_ = "";

  protected Clinical_document_headerHandler(String name) throws XPMException {
    super(name);

    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException
  {
    init();
    try {
    FehlerListe.newGroup("Header");
    }
    catch (Exception e) {
      catchException(e, "Clinical_document_headerHandler", "Initialisierung");
    }
  }

  /**
  * wird am Ende eines zu prüfenden Elements aufgerufen. 
  */
  public void elementEnde() throws XPMException
  {
    try {
    // An empty case number and one longer than 7 characters are reported under different codes.
    if (sDMPFallNr_.length() == 0) {
      m_MeldungPool.addMeldung("DM1-A01");
    }
    else if (sDMPFallNr_.length() > 7) {
      m_MeldungPool.addMeldung("DM1-A01F", sDMPFallNr_);
    }

    // Commas count as blanks, so a name such as ", " trims to empty and is reported as missing.
    if (sName_.replace(',', ' ').trim().length() == 0) {
      m_MeldungPool.addMeldung("DM1-A02");
    }

    if (sBSNr_.length() > 0) {
      if (sLANr_.length() > 0) {
        if (sKrankenhausIK_.length() > 0) {
          m_MeldungPool.addMeldung("DM1-A08");
        }
      }
      
      // A mismatch with an RT identifier is reported here only when no IK is given. When both
      // sBSNr_ and an IK are present, the combined DM1-A07e check further down applies instead.
      if (!sBSNr_.equals(sPatientenIdRT_)) {
        if (sKrankenhausIK_.length() == 0) { 
          m_MeldungPool.addMeldung("DM1-A07a", sBSNr_, sPatientenIdRT_);
        }
      }
      
      if (!sBSNr_.equals(sDokumentIdRT_)) {
        if (sKrankenhausIK_.length() == 0) { 
          m_MeldungPool.addMeldung("DM1-A07b", sBSNr_, sDokumentIdRT_);
        }
      }

      if (sLANr_.length() == 0) {
        m_MeldungPool.addMeldung("DM1-A07c");
      }
    }
    else if (sKrankenhausIK_.length() > 0) {
      if (!sKrankenhausIK_.equals(sPatientenIdRT_)) {
        if (sBSNr_.length() == 0) { 
          m_MeldungPool.addMeldung("DM1-A08a", sKrankenhausIK_, sPatientenIdRT_);
        }
      }

      if (!sKrankenhausIK_.equals(sDokumentIdRT_)) {
        if (sBSNr_.length() == 0) { 
          m_MeldungPool.addMeldung("DM1-A08b", sKrankenhausIK_, sDokumentIdRT_);
        }
      }

      // Only reached when sBSNr_ is empty and an IK is given; any length other than 9 is reported.
      if (sKrankenhausIK_.length() != 9) {
        m_MeldungPool.addMeldung("DM1-IK2", sKrankenhausIK_);
      }
    }

    // DM1-A07e is reported only when neither sBSNr_ nor the IK equals either RT identifier; a
    // single match is enough to suppress it.
    if ( (sBSNr_.length() > 0) && (sKrankenhausIK_.length() > 0) ) {
      if (!sBSNr_.equals(sPatientenIdRT_)) {
        if (!sBSNr_.equals(sDokumentIdRT_)) {
          if (!sKrankenhausIK_.equals(sPatientenIdRT_)) {
            if (!sKrankenhausIK_.equals(sDokumentIdRT_)) {
              m_MeldungPool.addMeldung("DM1-A07e", sBSNr_, sKrankenhausIK_);
            }
          }
        }
      }
    }
    
    if (sLANr_.length() != 0) {
      if (sBSNr_.length() == 0) { 
        m_MeldungPool.addMeldung("DM1-A07d");
      }
    }

    // Reported when none of the three identifiers is present.
    if (sKrankenhausIK_.length() == 0) {
      if (sLANr_.length() == 0) {
        if (sBSNr_.length() == 0) { 
          m_MeldungPool.addMeldung("DM1-A08c");
        }
      }
    }
    }
    catch (Exception e) {
      catchException(e, "Clinical_document_headerHandler", "Prüfung");
    }
  }

  /**
  * initialisiere die statischen Attribute 
  */
  public void init() throws XPMException 
  {
    sDMPFallNr_ = "";
    sDokumentIdRT_ = "";
    sName_ = "";
  }
}
