package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Prüft das übergebene DocumentType Attribut
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
  {

  /**
   * Vermerkt Starten eines Events
   * 
   * @param name Name des gestarteten Events
   * @throws XPMException
   */
  protected Document_type_cdHandler(String name) throws XPMException
    {
    super(name);
    }

  public void elementStart() throws XPMException
    {

    }

  /**
   * Prüfprozeduren. führt Prüfungen aus und setzt Statusvariablen
   * 
   * @throws XPMException
   */
  public void elementEnde() throws XPMException
    {
    try
      {
      m_sValue = m_Element.getAttributeValue(cV);
      // The comparison ignores case, so kol_38a also matches. A missing V attribute throws and
      // goes to catchException.
      datenSatz38a_ = m_sValue.toUpperCase().equals("KOL_38A");
      // Section text 6, which Caption_cdHandler matches captions against, is set for every
      // document, so a KOL_38A after a KOL_38B gets "Diagnose" back.
      aAbschnittTexte_[ABSCHNITT_DIAGNOSE] = datenSatz38a_ ? DIAGNOSE : "Postoperative Diagnose";
      }
    catch (Exception e)
      {
      catchException(e, "Document_type_cdHandler", "Prüfung");
      }
    }

  public void init() throws XPMException
    {

    }

  }
