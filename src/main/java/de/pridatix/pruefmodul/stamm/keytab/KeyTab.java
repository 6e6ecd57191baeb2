/*
 * Loads a key table file into a map sorted by key id, together with the table's own id, name and
 * version. The constructor parses through KeyTabHandler only when serialization is enabled and the
 * base file is valid. KeyTabHandler sets the table attributes and calls add for every key element.
 */
package de.pridatix.pruefmodul.stamm.keytab;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.EingabeDatei;

import java.util.TreeMap;

public class KeyTab extends EingabeDatei
{
  protected static final long serialVersionUID = 207L;
  /**
   * TreeMap keeps ids in ascending string order for anyone iterating getKeys; put with a null id
   * throws NullPointerException under natural ordering.
   */
  private TreeMap<String, Key> keys_ = new TreeMap<String, Key>();
  private String sId_;
  private String sName_;
  private String sVersion_;

  public KeyTab(String sInstanz, String sKlasse, String sDatendatei, boolean bContainer, int nSerialize) throws XPMException
  {
    super(sInstanz, sKlasse, sDatendatei, bContainer, nSerialize);
    if (m_nSerialize > 0 && m_bValid)
      unmarshal();
  }

  @Override
  protected void unmarshal() throws XPMException
  {
    unmarshal(new KeyTabHandler(this));
  }

  public int getSize()
  {
    return keys_.size();
  }

  public TreeMap<String, Key> getKeys()
  {
    // Hands out the internal map itself, so a caller's changes alter this table.
    return keys_;
  }

  public Key getKey(String sKey)
  {
    return keys_.get(sKey);
  }

  /**
   * Yields the key's DN attribute, or null when the id is unknown or when the key has no DN
   * attribute.
   */
  public String getKeyValue(String sKey)
  {
    Key key;
    key = keys_.get(sKey);
    if(key != null)
      return key.getValue();
    else
      return null;
  }

  public String getName()
  {
    return sName_;
  }

  public void setName(String name)
  {
    sName_ = name;
  }

  public String getId()
  {
    return sId_;
  }

  public void setId(String sId)
  {
    sId_ = sId;
  }

  public String getVersion()
  {
    return sVersion_;
  }

  public void setVersion(String version)
  {
    sVersion_ = version;
  }

  public void add(Key key)
  {
    // A second key with an existing id replaces the first one.
    keys_.put(key.getId(), key);
  }

  @Override
  protected void clearData() throws XPMException
  {
    keys_.clear();
  }
}
