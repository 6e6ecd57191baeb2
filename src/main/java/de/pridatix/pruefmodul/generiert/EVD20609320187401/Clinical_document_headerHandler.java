/*
 * Checks the document header. The start event clears the case number, document RT and physician
 * name, and opens a "Header" group in the error list. The end event validates those values
 * together with the inherited BSNR, LANR, hospital IK and patient RT. These static fields are
 * filled by other handlers while the header is open, and the inherited ones are not reset in this
 * file.
 */
package de.pridatix.pruefmodul.generiert.EVD20609320187401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

  /** Dokumenten-Identifikation/identifikationsnummerRTYPE.
  * Nur auf Ebene <clinical-document-header> zurücksetzen! */
  protected static String sDMPFallNr_ = "";
  /** Dokumenten-Identifikation/RTYPE. */
  protected static String sDokumentIdRT_ = "";
  /** Arzt/name. */
  protected static String sName_ = "";

  protected Clinical_document_headerHandler(String sElementPath) throws XPMException {
    super(sElementPath);
    m_bStartEvent = true;
  } // ctor

  @Override
  public void elementStart() throws XPMException {
    // Resetting here keeps values from an earlier header out of this document's checks.
    init();
    try {
      FehlerListe.newGroup("Header");
    } catch (Exception ex) {
      catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
    }
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      // The case number must be present and at most 7 characters long, so an 8-character number
      // gives DM2-A01F.
      if (sDMPFallNr_.isEmpty()) {
        m_MeldungPool.addMeldung("DM2-A01");
      } else if (sDMPFallNr_.length() > 7) {
        m_MeldungPool.addMeldung("DM2-A01F", sDMPFallNr_);
      }
      // Commas become spaces before trimming, so a name made only of commas and blanks, such as ",
      // ", counts as missing.
      if (sName_.replace(',',' ').trim().isEmpty()) {
        m_MeldungPool.addMeldung("DM2-A02");
      }
      // Prüfung der Patienten-BSNR: RT muss übereinstimmen
      if (!sBSNr_.isEmpty()) {
        // The RT comparisons only raise messages when no hospital IK is set. A BSNR given together
        // with both a LANR and an IK gives DM2-A08 instead.
        if (!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty())
          m_MeldungPool.addMeldung("DM2-A08");
        if (!sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.isEmpty())
          m_MeldungPool.addMeldung("DM2-A07a", sBSNr_, sPatientenIdRT_);
        // Prüfung der Doku-BSNR: RT muss übereinstimmen
        if (!sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.isEmpty())
          m_MeldungPool.addMeldung("DM2-A07b", sBSNr_, sDokumentIdRT_);
        if (sLANr_.isEmpty()) m_MeldungPool.addMeldung("DM2-A07c");
      } else
      if (!sKrankenhausIK_.isEmpty()) {
        // Prüfung der Patienten-Krankenhaus-IK: RT muss übereinstimmen
        if (!sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.isEmpty())
          m_MeldungPool.addMeldung("DM2-A08a", sKrankenhausIK_, sPatientenIdRT_);
        // Prüfung der Doku-Krankenhaus-IK: RT muss übereinstimmen
        if (!sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.isEmpty())
          m_MeldungPool.addMeldung("DM2-A08b", sKrankenhausIK_, sDokumentIdRT_);
        // The hospital IK must be exactly 9 characters long.
        if (sKrankenhausIK_.length() != 9) m_MeldungPool.addMeldung("DM2-IK2", sKrankenhausIK_);
      }
      // DM2-A07e is raised when both BSNR and IK are given and neither matches the patient RT or
      // the document RT.
      if (!sBSNr_.isEmpty() && !sKrankenhausIK_.isEmpty() &&
          !sBSNr_.equals(sPatientenIdRT_) && !sBSNr_.equals(sDokumentIdRT_) &&
          !sKrankenhausIK_.equals(sPatientenIdRT_) && !sKrankenhausIK_.equals(sDokumentIdRT_))
        m_MeldungPool.addMeldung("DM2-A07e", sBSNr_, sKrankenhausIK_);
      // Prüfung zw.-BSR-Nummer/Krankenhaus-IK und LANR
      if (!sLANr_.isEmpty() && sBSNr_.isEmpty()) {
        // A LANR without a BSNR is reported even if a hospital IK is present.
        m_MeldungPool.addMeldung("DM2-A07d");
      }
      // Pflicht wenn keine der Nummern gefüllt/übergeben wurde
      if (sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty())
        m_MeldungPool.addMeldung("DM2-A08c");
    } catch (Exception ex) {
      catchException(ex, "Clinical_document_headerHandler", "Prüfung");
    }
  }


  @Override
  public void init() throws XPMException {
    sDMPFallNr_ = "";
    sDokumentIdRT_ = "";
    sName_ = "";
  }
}
