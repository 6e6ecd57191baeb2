/*
 * Wraps the attributes of a key element and, optionally, those of a nested foreign-key element,
 * each in an ElementAttributes. Id, value and extra flag map to attributes V, DN and kzseite. Both
 * fields start null, so the plain getters need setValues and the foreign getters need
 * setForeignValues first.
 */
package de.pridatix.pruefmodul.stamm.keytab;

import de.pridatix.pruefmodul.pruefung.ElementAttributes;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class Key implements Serializable
{
  private static final long serialVersionUID = 207L;

  private ElementAttributes attributes_;
  private ElementAttributes foreignAttributes_;

  public String getValue(String name)
  {
    return attributes_.getValue(name);
  }

  public void setValues(Attributes atts)
  {
    attributes_ = new ElementAttributes(atts);
  }

  public String getId()
  {
    return attributes_.getValue("V");
  }

  public String getValue()
  {
    return attributes_.getValue("DN");
  }

  public String getZusatz()
  {
    return attributes_.getValue("kzseite");
  }

  public String getForeignValue(String name)
  {
    return foreignAttributes_.getValue(name);
  }

  public String getForeignId()
  {
    return foreignAttributes_.getValue("V");
  }

  public String getForeignValue()
  {
    return foreignAttributes_.getValue("DN");
  }

  public void setForeignValues(Attributes atts)
  {
    foreignAttributes_ = new ElementAttributes(atts);
  }
}
