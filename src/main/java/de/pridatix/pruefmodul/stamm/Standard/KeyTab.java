/*
 * Collects Standard Key objects from an input file and offers lookup by id. The constructor parses
 * the file through StandardHandler only when serialization is enabled and the base class marks the
 * file valid, and the handler calls add once per key element.
 */
package de.pridatix.pruefmodul.stamm.Standard;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.EingabeDatei;

import java.util.HashMap;
import java.util.Iterator;

public class KeyTab extends EingabeDatei
{
  protected static final long serialVersionUID = 207L;
  /**
   * Keyed by Key.getId(); iteration order over getKeys is unspecified.
   */
  private HashMap<String, Key> keys_ = new HashMap<String, Key>();

  public KeyTab(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize) throws XPMException
  {
    super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);
    if (m_nSerialize > 0 && m_bValid)
      unmarshal();
  }

  @Override
  protected void unmarshal() throws XPMException
  {
    unmarshal(new StandardHandler(this));
  }

  public Iterator<Key> getKeys()
  {
    return keys_.values().iterator();
  }

  public Key getKey(String sKey)
  {
    return keys_.get(sKey);
  }

  public void add(Key key)
  {
    // A second key with the same id replaces the first, and a null id is kept as one ordinary
    // HashMap entry.
    keys_.put(key.getId(), key);
  }

  @Override
  protected void clearData() throws XPMException
  {
    keys_.clear();
  }
}
