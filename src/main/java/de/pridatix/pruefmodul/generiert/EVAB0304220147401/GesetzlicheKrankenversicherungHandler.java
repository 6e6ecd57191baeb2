/*
 * Checks a statutory health insurance element once it has ended, reading its child "V" values and
 * adding DMP messages to m_MeldungPool. It checks the card read date, the insured number's
 * characters, the fund and billing area in the KTS master, the fund's validity against the header
 * quartal m_dateKopf, and the card data against the service date m_sServiceTmr. Several checks are
 * skipped when m_bASatz is set. Any exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVAB0304220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler
{
  protected GesetzlicheKrankenversicherungHandler(String sXPath) throws XPMException
  {
    super(sXPath);
  }

  @Override
  public void init() throws XPMException
  {
  }

 
  @Override
  public void elementStart() throws XPMException
  {
  }

  @Override
  public void elementEnde() throws XPMException
  {
    try
    {
      String sKassenNr = m_Element.getChildAttributeValue("KrankenkassennummerIK", "V");
      String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
      String sKVKStatus = m_Element.getChildAttributeValue("Statusergaenzung", "V");
      String sKVKGueltigkeit = m_Element.getChildAttributeValue("BisDatumderGueltigkeit", "V");
      String sVersichertennr = m_Element.getChildAttributeValue("Versichertennummer", "V");
      String sEinlesedatum = m_Element.getChildAttributeValue("KVKEinlesedatum", "V");
      
      //Zukunftsprüfung
      if(DatumLiegtInZukunft(sEinlesedatum))
        m_MeldungPool.addMeldung("DMP-001", "KVKEinlesedatum");
      
      //nicht bei Akzeptanz-Satz prüfen
      if(!m_bASatz)
      {
        // nicht erlaubte Zeichen
        if(sVersichertennr.length() > 1)     // erstes Zeichen wird hier nicht geprüft
          for(int i = 1; i < sVersichertennr.length(); i++)
            if("0123456789".indexOf(sVersichertennr.charAt(i)) == -1)
            { 
              m_MeldungPool.addMeldung("DMP-057");
              break;
            }
      }

      FehlerListe.addParameter("KASSE_NR", sKassenNr);  // zum Ersetzen des Parameters $KASSE_NR in der Meldung
      
      // The lookup key is "10" put in front of the fund number. A null record reports DMP-039 and
      // skips every further fund check.
      SatzKTS satz = KTStamm.getKTSSatz("10" + sKassenNr);  // null, wenn nicht im Stamm vorhanden       
      if(satz == null)
        m_MeldungPool.addMeldung("DMP-039", sKassenNr);  // komplett unbekannt
      else
      {
        // Kostenträger-Abrechnungsbereich prüfen, nicht bei Akzeptanz-Satz
        
        if(!m_bASatz && satz.getKTABNameNachFusion(sKTAB) == null)
          m_MeldungPool.addMeldung("DMP-048", sKTAB, sKassenNr);
       
        IK ik = null;
        if (satz != null)
          ik = satz.getIK("10" + sKassenNr);
      
        if(ik != null)
        {
          if(m_dateKopf != null)  // nur wenn im Kopf ein gültiges Quartal steht
          {
            // Gültigkeitszeitraum von IK bzw. Kasse gegen das Quartal im Kopf prüfen
            Quartal ikBis = ik.getGueltigkeitsBeginn();
            Quartal ikAb = ik.getGueltigkeitsEnde();
            Quartal kasseBis = satz.getGueltigkeitsEnde();
            
            // DMP-040 is reported when the IK's begin quartal is after the header quartal, or its
            // end quartal is before it. When neither is set, it is reported only if the fund's own
            // end quartal is before the header quartal.
            if(ikBis != null && ikBis.compareTo(m_dateKopf) == 1 
              || ikAb != null && ikAb.compareTo(m_dateKopf) == -1 
              || ikBis == null && ikAb == null && kasseBis != null && kasseBis.compareTo(m_dateKopf) < 0)
              m_MeldungPool.addMeldung("DMP-040", sKassenNr);
          }
        }
      }

      // A card with a read date needs a status supplement (DMP-035, not for Akzeptanz-Satz) and an
      // expiry date (DMP-034).
      if (!m_bASatz &&
          sEinlesedatum.equals("") == false &&
          sKVKStatus.isEmpty())
      {
        m_MeldungPool.addMeldung("DMP-035");
      }
  
      if( sKVKGueltigkeit.equals("") && !sEinlesedatum.isEmpty())
      {
        m_MeldungPool.addMeldung("DMP-034");
      }
      
      if(!sKVKGueltigkeit.isEmpty() && !m_sServiceTmr.isEmpty())
      {
        try {
            // Differenz in Monaten zwischen Gültigkeitsende der Karte und Servicetermin
            int diff = Integer.parseInt(sKVKGueltigkeit.substring(0,4)) * 12 + Integer.parseInt(sKVKGueltigkeit.substring(5,7))  
                    - (Integer.parseInt(m_sServiceTmr.substring(0,4)) * 12 + Integer.parseInt(m_sServiceTmr.substring(5,7))); 
            
            if (diff < -3) {
                m_MeldungPool.addMeldung("DMP-053");
            }
            else if (diff < 0) {
                m_MeldungPool.addMeldung("DMP-052");
            }
        }
        catch(NumberFormatException ex) {}
      }
      
      // DMP-054 is added when datumBevor holds for the service date followed by the read date.
      if(!sEinlesedatum.isEmpty() && !m_sServiceTmr.isEmpty() && datumBevor(m_sServiceTmr, sEinlesedatum) )
      {
          m_MeldungPool.addMeldung("DMP-054");
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "GesetzlicheKrankenversicherungHandler", "Pr\u00fcfung");
    }    
  }
}
