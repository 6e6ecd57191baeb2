package de.pridatix.pruefmodul.generiert.EED10508320187401;

import de.pridatix.pruefmodul.XPMException;

//class Caption_cdHandler  --------------------------------------
public class Caption_cdHandler extends LeveloneHandler
{
//Konstruktor
  protected Caption_cdHandler(final String sName) throws XPMException
  {
    super( sName);
    m_bStartEvent = true;
  }


//elementStart -------------------------

  @Override
public void elementStart() throws XPMException
    {
    try
    {
      sValue_ = m_Element.getAttributeValue("DN");
      // A new group is opened for every caption, including unrecognised ones.
      FehlerListe.newGroup(sValue_);
      // Exact, case-sensitive match on the DN attribute.
      if (sValue_.equals("Administrative Daten"))
      {
        nAbschnitt_ = cABSCHNITT_ADMIN_DATEN;
      } //if
      else if (sValue_.equals("Anamnese- und Befunddaten"))
      {
        nAbschnitt_ = cABSCHNITT_ANAMNESE;
      } //else if
      else if (sValue_.equals("Relevante Ereignisse"))
      {
        nAbschnitt_ = cABSCHNITT_REL_EREIGNISSE;
      } //else if
      else if (sValue_.equals("Medikamente"))
      {
        nAbschnitt_ = cABSCHNITT_MEDIKAMENTE;
      } //else if
      else if (sValue_.equals("Schulung"))
      {
        nAbschnitt_ = cABSCHNITT_SCHULUNG;
      } //else if
      else if (sValue_.equals("Behandlungsplanung"))
      {
        nAbschnitt_ = cABSCHNITT_BEHANDLUNG;
      } //else if
      else
      {
        //Prüfung 7: Abschnittsbezeichnung
        m_MeldungPool.addMeldung("DM1-ABS", sValue_);
        nAbschnitt_ = 0;
      } //else

      // An unrecognised caption clears nAbschnitt_, so its results are not checked under the
      // previous caption's section.
      m_aAbschnitte[nAbschnitt_] = true;

    }
    catch ( Exception e)
    {
      catchException(e, "Caption_cdHandler", "Initialisierung");
    } //catch
  } //elementStart


//elementEnde -------------------------

  @Override
public void elementEnde() throws XPMException
  {
  } //elementEnde


//init -------------------------------------

  @Override
public void init() throws XPMException
  {
  } //init

} //class Handler
