/*
 * Checks a date element inside a documentation section and records the date in inherited state.
 * The check runs when the element ends: it reads attribute V, then chooses a branch by section
 * number (m_nAbschnitt) and by the exact parameter text (m_sParameter). A valid date is stored
 * twice, as the raw string and as a normalized date, for the primary tumour, contralateral cancer,
 * locoregional recurrence or distant metastases. Parameters or sections it does not know are
 * reported to m_MeldungPool.
 */
package de.pridatix.pruefmodul.generiert.BKED0430420187402;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

protected Zeitpunkt_dttmHandler( String pxmlName) throws XPMException {
    super( pxmlName);
  }


/**
 * Does nothing here; the attribute is read and checked only in elementEnde.
 */
@Override
public void elementStart() throws XPMException {
  }
  
  
@Override
public void elementEnde() throws XPMException {
    try {
        // May be null; the branches below treat null as an absent value.
        String sWert = m_Element.getAttributeValue("V");
        // Set to true before any branch runs, and no path in this method sets it back to false.
        m_bErgebnis = true;
        
        switch ( m_nAbschnitt){
            case 1:    // Einschreibung
                
                FehlerListe.newGroup("Einschreibung");
                
                // The match is exact. Section 10 uses different wording with parentheses, so the
                // same text falls through to BKA-040 there.
                if ( m_sParameter.equals("Primärtumor Datum der histologischen Sicherung")){
                    // Any non-null value clears the flag, even one that validDateString rejects.
                    if ( sWert != null){
                        m_bPNPEinschreibung = false;
                    }
                    // The raw string and the normalized date are updated together and only for a
                    // valid date, so an invalid value leaves any earlier pair in place.
                    if ( validDateString( sWert)){
                        m_sPrimaertumorSicherung   = sWert;
                        m_datePrimaertumorSicherung = getDatumNormalized( sWert, m_sParameter);
                    }
                } else if ( m_sParameter.equals("Kontralateraler Brustkrebs Datum der histologischen Sicherung")){
                    if ( sWert != null){
                        m_bPNPEinschreibung = false;
                    }
                    if ( validDateString( sWert)){
                        m_sKontralateralSicherung  = sWert;
                        m_dateKontralateralSicherung = getDatumNormalized( sWert, m_sParameter);
                    }
                } else if ( m_sParameter.equals("Lokoregionäres Rezidiv Datum der histologischen Sicherung")){
                    if ( sWert != null){
                        m_bPNPEinschreibung = false;
                    }
                    if ( validDateString( sWert)){
                        m_sLokorezSicherung         = sWert;
                        m_dateLokorezSicherung        = getDatumNormalized( sWert, m_sParameter);
                    }
                } else if ( m_sParameter.equals("Fernmetastasen Datum der diagnostischen Sicherung von Fernmetastasen")){
                    if ( sWert != null){
                        m_bPNPEinschreibung = false;
                    }
                    if ( validDateString( sWert)){
                        m_sFernmetastasenSicherung = sWert;
                        m_dateFernmetastasenSicherung  = getDatumNormalized( sWert, m_sParameter);
                    }
                }else{
                    // The parameter text did not match any of the four known texts for this
                    // section.
                    m_MeldungPool.addMeldung( "BKA-040", m_sParameter, "Einschreibung");
                }
                break;
                
                
            // Unlike section 1, this section never changes m_bPNPEinschreibung.
            case 10:      // Seit der letzten Dokumentation aufgetretene Ereignisse
                FehlerListe.newGroup("Seit der letzten Dokumentation aufgetretene Ereignisse");
                
                if ( m_sParameter.equals("Kontralateraler Brustkrebs (Datum der histologischen Sicherung)")){
                    if ( validDateString( sWert)){
                        m_sKontralateralSicherung  = sWert;
                        m_dateKontralateralSicherung = getDatumNormalized( sWert, m_sParameter);
                    }
                } else if ( m_sParameter.equals("Lokoregionäres Rezidiv (Datum der histologischen Sicherung)")){
                    if ( validDateString( sWert)){
                        m_sLokorezSicherung         = sWert;
                        m_dateLokorezSicherung        = getDatumNormalized( sWert, m_sParameter);
                    }
                } else if ( m_sParameter.equals("Lokalisation von Fernmetastasen (Datum der diagnostischen Sicherung)")){
                    if ( validDateString( sWert)){
                        m_sFernmetastasenSicherung = sWert;
                        m_dateFernmetastasenSicherung  = getDatumNormalized( sWert, m_sParameter);
                    }
                }else{
                    m_MeldungPool.addMeldung( "BKA-040", m_sParameter , "Seit der letzten Dokumentation aufgetretene Ereignisse");
                }
                break;
                
            // Reached for every section number other than 1 and 10.
            default:
                m_MeldungPool.addMeldung( "BKA-048", m_sParameter);
        }
        
    } catch (Exception e) {
        // Any exception, including one from getDatumNormalized, goes to catchException with the
        // handler name and context, so this method does not rethrow it directly.
        catchException( e, "Zeitpunkt_dttmHandler", "Prüfung");
    }
  }



/**
 * Does nothing; this handler has no state of its own to prepare.
 */
@Override
public void init() throws XPMException{
    
    }

}
