/*
 * Checks the V attribute of a Zeitpunkt_dttm element at its end tag. In the anamnesis section, the
 * parameter "Diagnose bekannt seit" has its value stored as an int and marked as set. Any other
 * parameter there, and every parameter in other sections, gets message DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVAB0516320187401;

import de.pridatix.pruefmodul.XPMException;

/*
 * Handler für Pfad Zeitpunkt_dttm
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
  
  /*
   * Handler für Pfad Zeitpunkt_dttm
   */
  protected Zeitpunkt_dttmHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  /*
   * Initialisierung
   */
  @Override
  public void init () throws XPMException
  {
  }
 
  /*
   * Start des Elements
   */
  @Override
  public void elementStart () throws XPMException
  {
  }
 
  /*
   * Ende des Elements Zeitpunkt_dttm
   */
  @Override
  public void elementEnde () throws XPMException
  {
    try
    {
      String    sZeitpunkt = m_Element.getAttributeValue ("V");
          
      // The result flag is set before the section check, so it is true on every path that does not
      // throw.
      m_bErgebnis = true;
      
      switch (m_nAbschnitt)
      {
        case cABSCHNITT_ANAMNESE:
          FehlerListe.newGroup("Anamnese- und Befunddaten");
          // If m_sParameter is null, equals throws, and the exception is handled by the catch
          // below.
          if (m_sParameter.equals("Diagnose bekannt seit"))
          {
            // Wert übernehmen und Feld als vorbelegt markieren
            m_nDiagnoseBekanntSeit  = getInt(sZeitpunkt, m_sParameter);
            m_bDiagnoseBekanntSeit  = true;
          }
          else
          // DMP-007
          m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
          break;
        case cABSCHNITT_BEHANDLUNGSPLAN:
          // DMP-007
          m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
          break;
        default:
          // DMP-007
          m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
      }
    }
    catch (Exception ex)
    {
      // Any failure, including a value that getInt cannot use, is handed to catchException with
      // the handler name.
      catchException (ex, "Zeitpunkt_dttmHandler", "Prüfung");
    }
  }
  
}
