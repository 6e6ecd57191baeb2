package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

//class Clinical_document_headerHandler  --------------------------------------
public class Clinical_document_headerHandler extends LeveloneHandler
{
  /**
   * Static, so these are shared with subclasses such as Birth_dttmHandler. They are cleared by
   * init at each header start.
   */
  protected static String sDMPFallNr_ = "";
  protected static String sDokumentIdRT_ = "";
  protected static String sName_ = "";



//Konstruktor

  protected Clinical_document_headerHandler(final String sName) throws XPMException
  {
    super( sName);
    m_bStartEvent = true;
  }


//elementStart -------------------------

  @Override
public void elementStart() throws XPMException
    {
    // Called outside the try, so an XPMException from init propagates instead of going to
    // catchException.
    init();

    try
    {
      FehlerListe.newGroup("Header");
    }
    catch ( Exception e)
    {
      catchException(e, "Clinical_document_headerHandler", "Initialisierung");
    } //catch
  } //elementStart


//elementEnde -------------------------

  @Override
public void elementEnde() throws XPMException
  {
    try
    {
      // A case number of up to 7 characters passes; 8 or more raises DM1-A01F.
      if (sDMPFallNr_.isEmpty())
      {
        //Prüfung 1
        m_MeldungPool.addMeldung("DM1-A01");
      } //if
      else if (sDMPFallNr_.length() > 7)
      {
        //Prüfung 1a
        m_MeldungPool.addMeldung("DM1-A01F", sDMPFallNr_);
      } //else if

      // A name made only of commas and spaces, such as " , ", counts as missing.
      if (sName_.replace(',', ' ').trim().isEmpty())
      {
        //Prüfung 1b
        m_MeldungPool.addMeldung("DM1-A02");
      } //if

      // The IK branch below runs only when the BSNR is empty.
      if (!sBSNr_.isEmpty())
      {
        //LANR und IKNR nicht beide vorhanden
        if (!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty())
        {
          m_MeldungPool.addMeldung("DM1-A08");
        } //if

        // A07a and A07b apply only when no IK is given alongside the BSNR.
        if (!sBSNr_.equals(sPatientenIdRT_)
        && sKrankenhausIK_.isEmpty())
        {
          //Prüfung 7a: Keine Übereinstimmung mit RootTemplate (Patienten-ID)
          m_MeldungPool.addMeldung("DM1-A07a", sBSNr_, sPatientenIdRT_);
        } //if
        if (!sBSNr_.equals(sDokumentIdRT_)
        && sKrankenhausIK_.isEmpty())
        {
          //Prüfung 7b: Keine Übereinstimmung mit RootTemplate (Dokument-ID)
          m_MeldungPool.addMeldung("DM1-A07b", sBSNr_, sDokumentIdRT_);
        } //if
        if (sLANr_.isEmpty())
        {
          //BSNR ohne LANR
          m_MeldungPool.addMeldung("DM1-A07c");
        } //if
      } //if
      else if (!sKrankenhausIK_.isEmpty())
      {
        // sBSNr_ is always empty in this branch, so only the IK comparison decides.
        if (!sKrankenhausIK_.equals(sPatientenIdRT_)
        && sBSNr_.isEmpty())
        {
          //Prüfung 8a: Abweichung zur Patienten-ID im RootTemplate
          m_MeldungPool.addMeldung("DM1-A08a", sKrankenhausIK_, sPatientenIdRT_);
        } //if
        if (!sKrankenhausIK_.equals(sDokumentIdRT_)
        && sBSNr_.isEmpty())
        {
          //Prüfung 8b: Abweichung zur Dokument-ID im RootTemplate
          m_MeldungPool.addMeldung("DM1-A08b", sKrankenhausIK_, sDokumentIdRT_);
        } //if
        // The IK must be exactly 9 characters long.
        if (sKrankenhausIK_.length() != 9)
        {
          //Prüfung 8c: Inkorrekte Länge des IK
          m_MeldungPool.addMeldung("DM1-IK2", sKrankenhausIK_);
        } //if
      } //else if
      // With both BSNR and IK present, A07e fires only if neither matches either root-template ID.
      if (!sBSNr_.isEmpty()
      &&  !sKrankenhausIK_.isEmpty()
      &&  !sBSNr_.equals(sPatientenIdRT_)
      &&  !sBSNr_.equals(sDokumentIdRT_)
      &&  !sKrankenhausIK_.equals(sPatientenIdRT_)
      &&  !sKrankenhausIK_.equals(sDokumentIdRT_)
         )
      {
        //Prüfung 7e: Kein RootTemplate identisch mit Org
        m_MeldungPool.addMeldung("DM1-A07e", sBSNr_, sKrankenhausIK_);
      } //if
      if (!sLANr_.isEmpty() && sBSNr_.isEmpty())
      {
        //LANR ohne BSNR
        m_MeldungPool.addMeldung("DM1-A07d");
      } //if
      if (sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty())
      {
        //Weder IK noch LANR noch BSNR vorhanden
        m_MeldungPool.addMeldung("DM1-A08c");
      } //if
    }
    catch ( Exception e)
    {
      catchException(e, "Clinical_document_headerHandler", "Prüfung");
    } //catch
  } //elementEnde


//init -------------------------------------

  @Override
public void init() throws XPMException
    {
    // Only these three are cleared here. The BSNR, LANR, IK and patient-ID fields keep their
    // values.
    sDMPFallNr_ = "";
    sDokumentIdRT_ = "";
    sName_ = "";
  } //init

} //class Handler
