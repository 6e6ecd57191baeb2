/*
 * Holds one key entry: an id plus an optional validity range. The range bounds can be set directly
 * as dates or parsed from strings with the shared date format in Util. A string that fails to
 * parse is logged and stored as null instead of raising an exception.
 */
package de.pridatix.pruefmodul.stamm.Standard;

import de.pridatix.pruefmodul.format.Util;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import org.apache.log4j.Logger;

public class Key implements Serializable
{
  private static final long serialVersionUID = 207L;
  private static final org.apache.log4j.Logger logger_ = Logger.getLogger(Key.class);

  private String _sId;
  private Date _dateGueltigVon;
  private Date _dateGueltigBis;

  public String getId()
  {
    return _sId;
  }

  public void setId(String id)
  {
    _sId = id;
  }

  public Date getGueltigVon()
  {
    return _dateGueltigVon;
  }

  public void setGueltigVon(Date gueltigVon)
  {
    _dateGueltigVon = gueltigVon;
  }

  public void setGueltigVon(String gueltigVon)
  {
    _dateGueltigVon = getDate(gueltigVon);
  }

  public Date getGueltigBis()
  {
    return _dateGueltigBis;
  }

  public void setGueltigBis(Date gueltigBis)
  {
    _dateGueltigBis = gueltigBis;
  }

  public void setGueltigBis(String gueltigBis)
  {
    _dateGueltigBis = getDate(gueltigBis);
  }


  /**
   * Returns null both for a null argument and for a string the format cannot parse, so callers
   * cannot tell a missing bound from an unreadable one; only the error log shows the difference.
   */
  protected Date getDate(String sDate)
  {
    Date d = null;
    if (sDate == null) return null;
    try
    {
      d = Util.m_DateFormatEN.parse(sDate);
    }
    catch (ParseException e)
    {
      logger_.error("Ungültiges Datum: " + sDate);
    }
    return d;
  }
}
