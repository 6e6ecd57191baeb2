/*
 * Handles the end of a Zeitpunkt_dttm element inside an observation. It reads the V attribute and,
 * in the anamnesis section, accepts it only for the parameter "Diagnose bekannt seit", storing the
 * integer value and a flag in inherited fields. Every other section or parameter yields message
 * DMP-007, and any exception is passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EEAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Funktion für Handler Zeitpunkt_dttm
 */

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
   protected Zeitpunkt_dttmHandler(String path) throws XPMException
   {
      super(path);
   }

   public void init() throws XPMException
   {
   }

   public void elementStart() throws XPMException
   {
   }

   public void elementEnde() throws XPMException
   {
      try
      {
         String sValue = m_Element.getAttributeValue("V");
         // Set before the section check, so it is true for every section, including those that
         // only produce a message.
         m_bErgebnis = true;
         switch (m_nAbschnitt)
         {
            case cABSCHNITT_ANAMNESE   : // Daten zur Anamnese
            {
               FehlerListe.newGroup("Anamnese- und Befunddaten");

               // Any other parameter name in this section is reported as DMP-007 rather than
               // stored.
               if (m_sParameter.equals("Diagnose bekannt seit"))
               {
                  m_nDiagnoseBekanntSeit = getInt(sValue, "Diagnose bekannt seit");
                  m_bDiagnoseBekanntSeit = true;
               }
               else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
               break;
            }
            case cABSCHNITT_BEHANDLUNGSPLAN   :
            {
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
               break;
            }
            default  :
            {
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
               break;
            }
         }

      } catch (Exception e)
        {
            catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
        }
   }
}
