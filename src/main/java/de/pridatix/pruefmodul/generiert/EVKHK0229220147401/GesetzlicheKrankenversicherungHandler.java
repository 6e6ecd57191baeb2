package de.pridatix.pruefmodul.generiert.EVKHK0229220147401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

/** 
 * Handler für das Element GesetzlicheKrankenversicherung
 * @generated
 */


public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

    protected GesetzlicheKrankenversicherungHandler(String sPath) throws XPMException {
        super(sPath);
    }

    public void init() throws XPMException {
    }

    // Prüfungen auf das Element GesetzlicheKrankenversicherung
    public void elementStart() throws XPMException {
    }

    // Prüfungen auf das Element GesetzlicheKrankenversicherung
    public void elementEnde() throws XPMException {
        // Prüfungen auf das Element GesetzlicheKrankenversicherung
        try {
            String sIK=m_Element.getChildAttributeValue("KrankenkassennummerIK","V");
            String sXKVNR=m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich","V");
            String sWOP=m_Element.getChildAttributeValue("Statusergaenzung","V");
            String sBegehrensdatum=m_Element.getChildAttributeValue("BisDatumderGueltigkeit","V");
            String sKVNR=m_Element.getChildAttributeValue("Versichertennummer","V");
            String sGDatum=m_Element.getChildAttributeValue("KVKEinlesedatum","V");
            if(DatumLiegtInZukunft(sGDatum))
                m_MeldungPool.addMeldung("DMP-001","KVKEinlesedatum");
            if(!m_bASatz&&sKVNR.length()>1)
            for(int nIndex=1;nIndex<sKVNR.length();nIndex++) {
                if("0123456789".indexOf(sKVNR.charAt(nIndex))==-1) {
                    m_MeldungPool.addMeldung("DMP-057");
                    break;
                }
            }
            FehlerListe.addParameter("KASSE_NR",sIK);
            SatzKTS pKTS=KTStamm.getKTSSatz("10"+sIK);
            if(pKTS==null)
                m_MeldungPool.addMeldung("DMP-039",sIK);
            else {
                if(!m_bASatz&&pKTS.getKTABNameNachFusion(sXKVNR)==null)
                    m_MeldungPool.addMeldung("DMP-048",sXKVNR,sIK);
                IK pIK=null;
                if(pKTS!=null)
                    pIK=pKTS.getIK("10"+sIK);
                if(pIK!=null&&m_dateKopf!=null) {
                    Quartal gueltigVon=pIK.getGueltigkeitsBeginn();
                    Quartal gueltigBis=pIK.getGueltigkeitsEnde();
                    Quartal gueltigBisKTS=pKTS.getGueltigkeitsEnde();
                    if(gueltigVon!=null&&gueltigVon.compareTo(m_dateKopf)==1||
                       gueltigBis!=null&&gueltigBis.compareTo(m_dateKopf)==-1||
                       gueltigVon==null&&gueltigBis==null&&gueltigBisKTS!=null&&gueltigBisKTS.compareTo(m_dateKopf)<0)
                        m_MeldungPool.addMeldung("DMP-040",sIK);
                }
            }
            if(!m_bASatz&&!sGDatum.equals("")&&sWOP.isEmpty())
                m_MeldungPool.addMeldung("DMP-035");
            if(sBegehrensdatum.equals("")&&!sGDatum.equals(""))
                m_MeldungPool.addMeldung("DMP-034");
            if(!sBegehrensdatum.equals("")&&!m_sServiceTmr.equals("")) {
                try {
                    int nIst=Integer.parseInt(sBegehrensdatum.substring(0,4))*12+Integer.parseInt(sBegehrensdatum.substring(5,7));
                    int nSoll=Integer.parseInt(m_sServiceTmr.substring(0,4))*12+Integer.parseInt(m_sServiceTmr.substring(5,7));
                    if(nIst-nSoll<-3)
                        m_MeldungPool.addMeldung("DMP-053");
                    else if(nIst-nSoll<0)
                        m_MeldungPool.addMeldung("DMP-052");
                } catch(NumberFormatException nfe) {}
            }
            if(!sGDatum.equals("")&&!m_sServiceTmr.equals("")) {
                if(datumBevor(m_sServiceTmr,sGDatum))
                    m_MeldungPool.addMeldung("DMP-054");
            }
        } catch(Exception ex) {
            catchException(ex,"GesetzlicheKrankenversicherungHandler","Prüfung");
        }
    // Ende Prüfungen
    }
}
