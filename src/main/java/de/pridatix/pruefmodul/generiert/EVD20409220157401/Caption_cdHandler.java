/*
 * Handles the caption that opens each documented section, doing all of its work at element start
 * rather than at the end. elementStart reads the DN text and compares it with the six known
 * section names, using exact, case-sensitive matching. A known name selects the matching
 * cABSCHNITT_ constant. Any other text is reported as DM2-ABS and gives section 0.
 */
package de.pridatix.pruefmodul.generiert.EVD20409220157401;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{

    protected Caption_cdHandler(String name) throws XPMException
    {
      super(name);
      m_bStartEvent=true;
    }
    
    public void elementStart() throws XPMException
    {             
      try {
         // Each caption opens a new message group named after its DN text and selects the section
         // number that ErgebnistextHandler switches on.
         sValue_=m_Element.getAttributeValue("DN");
         FehlerListe.newGroup(sValue_);
         if(sValue_.equals("Administrative Daten"))                     // Abschnitt 1
            nAbschnitt_=cABSCHNITT_ADMIN_DATEN;
         else if(sValue_.equals("Anamnese- und Befunddaten"))          // Abschnitt 2
            nAbschnitt_=cABSCHNITT_ANAMNESE;
         else if(sValue_.equals("Relevante Ereignisse"))               // Abschnitt 3
            nAbschnitt_=cABSCHNITT_REL_EREIGNISSE;
         else if(sValue_.equals("Medikamente"))                        // Abschnitt 4
            nAbschnitt_=cABSCHNITT_MEDIKAMENTE;
         else if(sValue_.equals("Schulung"))                           // Abschnitt 5
            nAbschnitt_=cABSCHNITT_SCHULUNG;
         else if(sValue_.equals("Behandlungsplanung"))                 // Abschnitt 6
            nAbschnitt_=cABSCHNITT_BEHANDLUNG;
         else {
            m_MeldungPool.addMeldung("DM2-ABS",sValue_);
            // Index 0 is still marked in m_aAbschnitte below, so it collects every unknown
            // caption. ErgebnistextHandler sends every result in such a section to its default
            // branch.
            nAbschnitt_=0;
         }
         // Marks the section as present.
         m_aAbschnitte[nAbschnitt_]=true;
      }
      catch(Exception e) {catchException(e,"Caption_cdHandler","Initialisierung");}
    }
    
    /**
     * Nothing happens at element end; the section stays selected until the next caption starts.
     */
    public void elementEnde() throws XPMException
    {
    }
    
    public void init() throws XPMException
    {
    }
}
