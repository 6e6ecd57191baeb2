package de.pridatix.pruefmodul.generiert.EVD10508320187401;

import de.pridatix.pruefmodul.XPMException;

/**
* Handler für das XML-Element CLINICAL_DOCUMENT_HEADER
*/
public class Clinical_document_headerHandler extends LeveloneHandler
{

  //Header-Parameter
  protected static String sDMPFallNr_ = "";
  protected static String sDokumentIdRT_ = "";
  protected static String sName_ = ""; //Name

  /**
  * Konstruktor
  * 
  * @throws XPMException
  */
  protected Clinical_document_headerHandler(String sXPath) throws XPMException
  {
    super(sXPath);
    m_bStartEvent = true;
  }

  /**
  * startElement für Clinical_document_header.
  */
  @Override
  public void elementStart() throws XPMException
  {
    init();
    try
    {
      FehlerListe.newGroup("Header");
    }
    catch (Exception e)
    {
      catchException(e, "Clinical_document_headerHandler", "Initialisierung");
    }
  }

  /**
  * endElement für Clinical_document_header.
  */
  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      // Commas become spaces before trimming, so a name of only commas and blanks counts as empty.
      // For example, " , " gives "". A DMP number longer than 7 characters is reported, while
      // exactly 7 passes.
      String sName = sName_.replace(',',' ').trim();

      //DMP-Dokumentationsnummer prüfen
      if (sDMPFallNr_.isEmpty()) m_MeldungPool.addMeldung("DM1-A01");
      else if (sDMPFallNr_.length() > 7) m_MeldungPool.addMeldung("DM1-A01F", sDMPFallNr_);

      //Name prüfen (Vorname, Name)
      if (sName.isEmpty()) m_MeldungPool.addMeldung("DM1-A02");

      //BSNR prüfen
      if (sBSNr_.isEmpty())
      {
        //Krankenhaus-IK prüfen
        if (! sKrankenhausIK_.isEmpty()) //Krankenhaus, nur IK
        {
          //Parent- & Document-ID muss mit IK-Nr gefüllt sein
          if (! sKrankenhausIK_.equals(sPatientenIdRT_))
            m_MeldungPool.addMeldung("DM1-A08a", sKrankenhausIK_, sPatientenIdRT_);
          // This is checked separately from the parent ID, so a mismatch in both IDs gives two
          // messages.
          if (! sKrankenhausIK_.equals(sDokumentIdRT_))
            m_MeldungPool.addMeldung("DM1-A08b", sKrankenhausIK_, sDokumentIdRT_);

          //IK-Länge muss 9Stellen besitzen
          if (sKrankenhausIK_.length() != 9) m_MeldungPool.addMeldung("DM1-IK2", sKrankenhausIK_);
        }
      }
      else
      {
        //LANR darf in Verbindung mit BSNR und Krankenhaus-IK nicht gefüllt sein
        if ((! sLANr_.isEmpty()) && (! sKrankenhausIK_.isEmpty())) m_MeldungPool.addMeldung("DM1-A08");

        //Ist BSNR erfasst, muss Parent- und Document-ID übereinstimmen
        if ((! sBSNr_.equals(sPatientenIdRT_)) && sKrankenhausIK_.isEmpty())
          m_MeldungPool.addMeldung("DM1-A07a", sBSNr_, sPatientenIdRT_);

        // A07a and A07b apply only without a hospital IK. With both BSNR and IK present, the A07e
        // rule below applies instead.
        if ((! sBSNr_.equals(sDokumentIdRT_)) && sKrankenhausIK_.isEmpty())
          m_MeldungPool.addMeldung("DM1-A07b", sBSNr_, sDokumentIdRT_);

        //Wenn BSNR vorhanden, dann ist LANR verpflichtend
        if (sLANr_.isEmpty()) m_MeldungPool.addMeldung("DM1-A07c");
      }

      //Sind BSNR und IK erfasst, muss eine davon als Parent- oder Document-ID verwendet werden
      if ((! sBSNr_.isEmpty()) && (! sKrankenhausIK_.isEmpty()) &&
        (! sBSNr_.equals(sPatientenIdRT_)) && (! sBSNr_.equals(sDokumentIdRT_)) &&
        (! sKrankenhausIK_.equals(sPatientenIdRT_)) && (! sKrankenhausIK_.equals(sDokumentIdRT_)))
      {
        // Reported only when neither BSNR nor IK equals either ID. One match on any side is
        // enough.
        m_MeldungPool.addMeldung("DM1-A07e", sBSNr_, sKrankenhausIK_);
      }

      //Wenn LANR vorhanden, dann muss die Arzt-BSNR erfasst sein
      if ((! sLANr_.isEmpty()) && (sBSNr_.isEmpty()))
      {
        // This can only fire when there is no BSNR, a case that skips the BSNR rules above.
        m_MeldungPool.addMeldung("DM1-A07d");
      }

      //Muss entweder die Krankenhaus-IK, BSNR oder LANR angegeben sein
      if ((sKrankenhausIK_.isEmpty()) && (sLANr_.isEmpty()) && (sBSNr_.isEmpty()))
        m_MeldungPool.addMeldung("DM1-A08c");
    }
    catch (Exception e)
    {
      catchException(e, "Clinical_document_headerHandler", "Prüfung");
    }
  }
  
  @Override
  public void init() throws XPMException
  {
    // Header values are static and cleared at each header start. sBSNr_, sLANr_ and
    // sKrankenhausIK_ are not reset here.
    sDMPFallNr_ = "";
    sDokumentIdRT_ = "";
    sName_ = "";
  }

}
