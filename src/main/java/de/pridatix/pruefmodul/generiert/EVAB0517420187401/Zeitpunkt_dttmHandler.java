/*
 * At the end of a Zeitpunkt_dttm element, this handler checks its V attribute according to the
 * section held in the inherited m_nAbschnitt. The value is accepted only in the Anamnese section
 * with the parameter "Diagnose bekannt seit". There it is stored as an int and flagged as present.
 * Every other combination reports message DMP-007 with the parameter type and name.
 */
package de.pridatix.pruefmodul.generiert.EVAB0517420187401;

import de.pridatix.pruefmodul.XPMException;

public class Zeitpunkt_dttmHandler extends  BeobachtungHandler{

protected Zeitpunkt_dttmHandler( String sXPath) throws  XPMException{
  super(sXPath);
}

public void  init() throws  XPMException {
}
public void  elementStart() throws  XPMException {
}

public void elementEnde() throws  XPMException{

 try {
  String theValue = m_Element.getAttributeValue("V");
  m_bErgebnis = true;
  switch (m_nAbschnitt)
    {
	  // Starts a new error group, so findings for this section are listed under the anamnesis
	  // heading.
	  case cABSCHNITT_ANAMNESE: FehlerListe.newGroup("Anamnese- und Befunddaten");
		      if (   m_sParameter.equals("Diagnose bekannt seit")) { // Diagnose bekannt seit
		         m_nDiagnoseBekanntSeit = getInt(theValue,"Diagnose bekannt seit");
		         m_bDiagnoseBekanntSeit=true;
              } else {
                 m_MeldungPool.addMeldung("DMP-007", getParameterTyp(),m_sParameter );
              }         
	         break;
	  case cABSCHNITT_BEHANDLUNGSPLAN: 
		  m_MeldungPool.addMeldung("DMP-007", getParameterTyp(),m_sParameter );
          break;
	  default :
        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(),m_sParameter );  
    }
  } catch (Exception ex){
    // Any exception during the check, for example a missing parameter name, is passed on together
    // with the handler name and the phase "Prüfung" instead of propagating.
    catchException(ex,"Zeitpunkt_dttmHandler","Prüfung");
  }
}

}
