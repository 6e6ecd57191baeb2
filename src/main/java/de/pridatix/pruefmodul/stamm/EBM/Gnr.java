/*
 * Holds one entry identified by id_, filled by EBMStammHandler during parsing. Every collection is
 * created on its first add, so the getters return null until then, while the boolean lookups
 * return false. The getters return the internal collections themselves, so changes made through
 * them alter the entry.
 */
package de.pridatix.pruefmodul.stamm.EBM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class Gnr implements Serializable {
  private static final long serialVersionUID = 207L;

  protected String id_;

  protected HashSet<String> opsCodes_;

  protected HashSet<String> gnrCodes_;

  /**
   * Maps a unit to its values in insertion order and keeps repeats; addBewertung("1","X") twice
   * gives {"X": ["1","1"]}.
   */
  protected HashMap<String, ArrayList<String>> bewertung_;

  protected HashMap<String, ArrayList<String>> kvBewertung_;

  protected ArrayList<String> gkvKontenart_;

  /**
   * A set, so a repeated value is stored once, unlike gkvKontenart_, which keeps duplicates.
   */
  protected HashSet<String> zusatzAngabe_;

  protected String vertragsart_;

  public String getId() {
    return id_;
  }

  public void setId(String id) {
    id_ = id;
  }

  public HashSet<String> getOpsCodes() {
    return opsCodes_;
  }

  protected void addOpsCode(String sCode) {
    if (null == opsCodes_) opsCodes_ = new HashSet<String>();
    opsCodes_.add(sCode);
  }

  /**
   * Returns false both when the code is absent and when no code was ever added.
   */
  public boolean getOpsCode(String sCode) {
    if (null != opsCodes_)
      return opsCodes_.contains(sCode);
    return false;
  }

  public HashSet<String> getGNrCodes() {
    return gnrCodes_;
  }

  protected void addGNrCode(String sCode) {
    if (null == gnrCodes_) gnrCodes_ = new HashSet<String>();
    gnrCodes_.add(sCode);
  }

  public boolean getGNrCode(String sCode) {
    if (null != gnrCodes_)
      return gnrCodes_.contains(sCode);
    return false;
  }

  public boolean containsValutaEinheit(String sValue) {
    if (bewertung_ != null)
      return bewertung_.containsKey(sValue);
    return false;
  }

  /**
   * keySet is a live view backed by the map, so later adds appear in it.
   */
  public Set<String> getValutaEinheit() {
    if (bewertung_ != null)
      return bewertung_.keySet();
    else
      return null;
  }

  public HashMap<String, ArrayList<String>> getBewertung() {
    return bewertung_;
  }

  public ArrayList<String> getBewertung(String valutaEinheit) {
    if (bewertung_ != null)
      return bewertung_.get(valutaEinheit);
    else
      return null;
  }

  /**
   * Note the parameter order, value first and unit second. Both branches end with the value
   * appended to the unit's list: the first creates the map and the list together, the second
   * reuses or creates the list.
   */
  public void addBewertung(String bewertung, String valutaEinheit) {
    if (bewertung_ == null) {
      bewertung_ = new HashMap<String, ArrayList<String>>();
      ArrayList<String> list = new ArrayList<String>();
      list.add(bewertung);
      bewertung_.put(valutaEinheit, list);
    } else {
      ArrayList<String> list = bewertung_.get(valutaEinheit);
      if (list == null) {
        list = new ArrayList<String>();
        bewertung_.put(valutaEinheit, list);
      }
      list.add(bewertung);
    }
  }

  public boolean containsKvValutaEinheit(String valutaEinheit) {
    if (kvBewertung_ != null)
      return kvBewertung_.containsKey(valutaEinheit);
    return false;
  }

  public Set<String> getKvValutaEinheit() {
    if (kvBewertung_ != null)
      return kvBewertung_.keySet();
    else
      return null;
  }

  public HashMap<String, ArrayList<String>> getKvBewertung() {
    return kvBewertung_;
  }

  public ArrayList<String> getKvBewertung(String valutaEinheit) {
    if (kvBewertung_ != null)
      return kvBewertung_.get(valutaEinheit);
    else
      return null;
  }

  /**
   * Works like addBewertung but writes to kvBewertung_, so regional and general valuations never
   * mix.
   */
  public void addKvBewertung(String bewertung, String valutaEinheit) {
    if (kvBewertung_ == null) {
      kvBewertung_ = new HashMap<String, ArrayList<String>>();
      ArrayList<String> list = new ArrayList<String>();
      list.add(bewertung);
      kvBewertung_.put(valutaEinheit, list);
    } else {
      ArrayList<String> list = kvBewertung_.get(valutaEinheit);
      if (list == null) {
        list = new ArrayList<String>();
        kvBewertung_.put(valutaEinheit, list);
      }
      list.add(bewertung);
    }
  }


  public ArrayList<String> getGKVKontenart() {
    return gkvKontenart_;
  }

  public void addGKVKontenart(String kontenart) {
    if (gkvKontenart_ == null)
      gkvKontenart_ = new ArrayList<String>();
    gkvKontenart_.add(kontenart);
  }

  public HashSet<String> getZusatzangabe() {
    return zusatzAngabe_;
  }

  public void addZusatzangabe(String angabe) {
    if (zusatzAngabe_ == null)
      zusatzAngabe_ = new HashSet<String>();
    zusatzAngabe_.add(angabe);
  }

  public String getVertragsart() {
    return vertragsart_;
  }

  public void setVertragsart(String va) {
    vertragsart_ = va;
  }

}
