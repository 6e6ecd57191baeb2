/*
 * Checks the document header when its element ends. At the start, init clears the static header
 * fields and a "Header" group is opened in the error list. At the end, messages are raised for a
 * missing BSNR or LANR, for a historical number equal to the current one, and for an ANR given
 * together with a historical number.
 */
package de.pridatix.pruefmodul.generiert.KOL0411420187401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

/**
 * Prüft Mindestumfänge des Dokumentkopfes.
 */
public class Clinical_document_headerHandler extends LeveloneHandler
  {

  protected final static String cV = "V";
  protected final static String EX = "EX";
  protected final static String cRT = "RT";
  /**
   * These fields are static, so every instance and subclass shares one header state until the next
   * header start clears it.
   */
  protected static String sLANR_ = "";
  protected static String sBSNR_ = "";
  protected static String sHistoLANR_ = "";
  protected static String sHistoBSNR_ = "";
  protected static String sHistoANR_ = "";
  protected static String sDokumentIdRT_ = "";
  protected static Date dateKopf_ = null;

  /**
   * Initialisierung, Vermerkung Starten eines Events
   * 
   * @param name Name des Events
   * @throws XPMException
   */
  protected Clinical_document_headerHandler(String name) throws XPMException
    {
    super(name);
    m_bStartEvent = true;
    }

  public void elementStart() throws XPMException
    {
    // Clearing runs before the group opens, so values left from a previous header cannot raise
    // messages for this one.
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
   * Prüfprozeduren für jedes Element.
   *
   * @throws XPMException
   */
  public void elementEnde() throws XPMException
    {
    try
      {
      // An empty BSNR gives KOL-066. A set one gives KOL-064 only if the historical BSNR is set
      // and equal, e.g. 123 and 123.
      if (sBSNR_.length() > 0)
        {
        if (sHistoBSNR_.length() > 0)
          {
          if (sHistoBSNR_.equals(sBSNR_))
            {
            m_MeldungPool.addMeldung("KOL-064", sBSNR_, sHistoBSNR_);
            }
          }
        }
      else
        {
        m_MeldungPool.addMeldung("KOL-066");
        }
      // The LANR check works the same way, with KOL-067 for an empty LANR and KOL-065 for an equal
      // historical LANR.
      if (sLANR_.length() > 0)
        {
        if (sHistoLANR_.length() > 0)
          {
          if (sHistoLANR_.equals(sLANR_))
            {
            m_MeldungPool.addMeldung("KOL-065", sLANR_, sHistoLANR_);
            }
          }
        }
      else
        {
        m_MeldungPool.addMeldung("KOL-067");
        }

      // KOL-070
      if ((sHistoLANR_.length() > 0) || (sHistoBSNR_.length() > 0))
        if (sHistoANR_.length() > 0)
          {
          // KOL-070 needs an ANR together with at least one historical LANR or BSNR.
          m_MeldungPool.addMeldung("KOL-070");
          }
      }

    catch (Exception e)
      {
      catchException(e, "Clinical_document_headerHandler", "Prüfung");
      }
    }

  public void init() throws XPMException
    {
    // Daten des Dokumentkopfes zurücksetzen
    sLANR_ = "";
    sBSNR_ = "";
    sHistoLANR_ = "";
    sHistoBSNR_ = "";
    sHistoANR_ = "";
    sDokumentIdRT_  = "";
    dateKopf_ = null;
    }

  }
