/*
 * Validates the header when its element closes, using static fields read at that point: the case
 * number, the name, and the BSNr, LANr and hospital IK identifiers, which are compared with the
 * patient and document IDs. Start resets this class's three statics and opens the Header group of
 * the error list.
 */
package de.pridatix.pruefmodul.generiert.EED20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

  protected static String sDMPFallNr_     = "";
  protected static String sDokumentIdRT_  = "";
  protected static String sName_          = "";

  protected Clinical_document_headerHandler(String sElement) throws XPMException {
    super(sElement);

    m_bStartEvent = true; // -Onstartelement
  }

  @Override
  public void elementStart() throws XPMException {
    init();
    try {
      FehlerListe.newGroup("Header");
    } catch (Exception e) {
      catchException(e, "Clinical_document_headerHandler", "Initialisierung");
    }
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      if (sDMPFallNr_.isEmpty()) {
        m_MeldungPool.addMeldung("DM2-A01");
      } else if (sDMPFallNr_.length() > 7) {
        m_MeldungPool.addMeldung("DM2-A01F", sDMPFallNr_);
      }
      // Commas are blanked first, so a name made only of commas and spaces, such as ", ", counts
      // as missing.
      if (sName_.replace( ',', ' ').trim().isEmpty()) {
        m_MeldungPool.addMeldung("DM2-A02");
      }
      if (!sBSNr_.isEmpty()) {
        if (!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty()) {
          m_MeldungPool.addMeldung("DM2-A08");
        }
        // A07a and A07b are checked only when there is no hospital IK; if both BSNr and IK are
        // present, the combined check for A07e applies instead.
        if (!sBSNr_.equals( sPatientenIdRT_ ) && sKrankenhausIK_.isEmpty()) {
        	m_MeldungPool.addMeldung("DM2-A07a", sBSNr_, sPatientenIdRT_);
        }
        if (!sBSNr_.equals( sDokumentIdRT_ ) && sKrankenhausIK_.isEmpty()) {
          m_MeldungPool.addMeldung("DM2-A07b", sBSNr_, sDokumentIdRT_);
        }
        if (sLANr_.isEmpty()) {
          m_MeldungPool.addMeldung("DM2-A07c");
        }
      } else if (!sKrankenhausIK_.isEmpty()) {
        if (!sKrankenhausIK_.equals( sPatientenIdRT_ ) && sBSNr_.isEmpty()) {
        	m_MeldungPool.addMeldung("DM2-A08a", sKrankenhausIK_, sPatientenIdRT_);
        }
        if (!sKrankenhausIK_.equals( sDokumentIdRT_ ) && sBSNr_.isEmpty()) {
        	m_MeldungPool.addMeldung("DM2-A08b", sKrankenhausIK_, sDokumentIdRT_);
        }
        // The IK length rule is checked only on this branch, that is, only when BSNr is empty.
        if (sKrankenhausIK_.length() != 9) {
          m_MeldungPool.addMeldung("DM2-IK2", sKrankenhausIK_);
        }
      }
      // When both are present, DM2-A07e fires only if neither identifier equals either the patient
      // ID or the document ID.
      if (!sBSNr_.isEmpty() && !sKrankenhausIK_.isEmpty()) {
        if (!sBSNr_.equals( sPatientenIdRT_ ) && !sBSNr_.equals( sDokumentIdRT_ ) &&
                !sKrankenhausIK_.equals( sPatientenIdRT_ ) && !sKrankenhausIK_.equals( sDokumentIdRT_ )) {
          m_MeldungPool.addMeldung("DM2-A07e", sBSNr_, sKrankenhausIK_);
        }
      }
      if (!sLANr_.isEmpty() && sBSNr_.isEmpty()) {
        m_MeldungPool.addMeldung("DM2-A07d");
      }
      if (sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty()) {
        m_MeldungPool.addMeldung("DM2-A08c");
      }
    } catch (Exception e) {
      catchException(e, "Clinical_document_headerHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
    sDMPFallNr_     = "";
    sDokumentIdRT_  = "";
    sName_          = "";
  }
}
