package de.pridatix.pruefmodul.pruefung;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Die Pruef-Handler eines Profils nach Tag-Namen. Mehrere Handler koennen denselben
 * Tag haben (z.B. F5099Handler2/3); es gilt der erste, dessen XPath passt.
 * Handler, deren Tag ein regulaerer Ausdruck ist (z.B. "(FK3[4-6])"), werden fuer jedes
 * Element geprueft, fuer dessen Tag kein Handler passt.
 */
public class PruefEventHandlerMap
{
  private final HashMap<String, ArrayList<PruefEventHandler>> m_mapHandler =
    new HashMap<String, ArrayList<PruefEventHandler>>();
  private final ArrayList<PruefEventHandler> m_aMusterHandler = new ArrayList<PruefEventHandler>();

  public void put(String sTag, PruefEventHandler handler)
  {
    if (handler.m_XPathPattern != null && !sTag.matches("[\\w-]*"))
    {
      m_aMusterHandler.add(handler);
      return;
    }
    ArrayList<PruefEventHandler> aHandler = m_mapHandler.get(sTag);
    if (aHandler == null) m_mapHandler.put(sTag, aHandler = new ArrayList<PruefEventHandler>());
    aHandler.add(handler);
  }

  /**
   * Liefert den Handler fuer das Element mit dem Tag und dem vollen XPath oder <tt>null</tt>.
   */
  public PruefEventHandler getEventHandler(String sTag, String sXPath)
  {
    ArrayList<PruefEventHandler> aHandler = m_mapHandler.get(sTag);
    if (aHandler != null)
    {
      for (PruefEventHandler handler : aHandler)
      {
        if (handler.match(sXPath)) return handler;
      }
    }
    for (PruefEventHandler handler : m_aMusterHandler)
    {
      if (handler.match(sXPath)) return handler;
    }
    return null;
  }

  /**
   * Alle Handler.
   */
  public Collection<PruefEventHandler> values()
  {
    ArrayList<PruefEventHandler> aAlle = new ArrayList<PruefEventHandler>(m_aMusterHandler);
    for (ArrayList<PruefEventHandler> aHandler : m_mapHandler.values()) aAlle.addAll(aHandler);
    return aAlle;
  }

  public void clear()
  {
    m_mapHandler.clear();
    m_aMusterHandler.clear();
  }
}
