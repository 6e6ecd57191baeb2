/*
 * Checks the element's number against the first letter of the file name in XPM_FILE: 1 expects S,
 * 2 X, 3 A and 4 Z, in either case. A mismatch adds "LDT-FILE" with the value to m_MeldungPool.
 * Other numbers pass without a check, and a non-numeric value makes parseInt throw into
 * catchException. Example: value "2" with file "123_abc" reads 'a' and reports.
 */
package de.pridatix.pruefmodul.generiert.LDT100102420127401;

import de.pridatix.pruefmodul.XPMException;

public class F9106Handler extends XdtdataHandler {

  protected F9106Handler(String name) throws XPMException {
    super(name);
  }
  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      // Needs a non-empty XPM_FILE; otherwise charAt throws and catchException handles it. The
      // server's archive prefix '<ms>_' (LDTDirWatcher) is skipped, so the file's own name counts.
      char charAt = m_DatenPool.getString("XPM_FILE").replaceFirst("^[0-9]+_", "").charAt(0);
      sValue_ = m_Element.getValue();
      switch (Integer.parseInt(sValue_)) {
      case 1:
        if (charAt != 'S' && charAt != 's') {
          m_MeldungPool.addMeldung("LDT-FILE", sValue_);
        }
        break;
      case 2:
        if (charAt != 'X' && charAt != 'x') {
          m_MeldungPool.addMeldung("LDT-FILE", sValue_);
        }
        break;
      case 3:
        if (charAt != 'A' && charAt != 'a') {
          m_MeldungPool.addMeldung("LDT-FILE", sValue_);
        }
        break;
      case 4:
        if (charAt != 'Z' && charAt != 'z') {
          m_MeldungPool.addMeldung("LDT-FILE", sValue_);
        }
        break;
      }
    } catch (Exception e) {
      catchException(e, "F9106Handler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }

}
