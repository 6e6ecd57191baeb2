package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler für Element: document_type_cd
<pre>
 Hier wird der Dokumentationstyp unterschieden.

 EE: Ersteinschreibung
 EV: Verlaufsdokumentation
 </pre>
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler {

protected Document_type_cdHandler(String sXPath)
  throws XPMException {
  super(sXPath);
}

/**
 * Starttag Verarbeitung
 */
@Override
public void elementStart() throws XPMException {
}

/**
 * Endetag Verarbeitung
 */
@Override
public void elementEnde() throws XPMException {
try {
  sValue_ = m_Element.getAttributeValue("V");
  // This is a substring match, and EE is checked first. A value matching neither leaves
  // bVerlaufsDoku_ unchanged from the earlier state.
  if (sValue_.indexOf("EDMP_DIABETES2_EE") != -1)
    bVerlaufsDoku_ = false;
  else
  if (sValue_.indexOf("EDMP_DIABETES2_EV") != -1)
    bVerlaufsDoku_ = true;
} catch (Exception e)
{ catchException(e,"Document_type_cdHandler","Prüfung"); }  
}

/**
 * Initialisierung für Handler
 */
@Override
public void init() throws XPMException {
}

}
