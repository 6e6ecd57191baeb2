package de.pridatix.pruefmodul.pruefung;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.XPMBean;

/**
 * Encapsulates a Java bean. This class use a Java bean that directly understands the PruefEventHandler methods.
 *
 */
public final class PruefBeanEventHandler extends PruefEventHandler
{
	protected XPMBean m_Delegate;

	public PruefBeanEventHandler(String sXPath, XPMBean xpmBean)
	{
		super(sXPath);
		m_Delegate = xpmBean;
		// The bean receives this wrapper in the constructor, before any event is forwarded to it.
		m_Delegate.init(this);
	}

	@Override
	public void elementStart() throws XPMException
	{
		m_Delegate.elementStart();
	}

	@Override
	public void elementEnde() throws XPMException
	{
		m_Delegate.elementEnde();
	}

	@Override
	public void init() throws XPMException
	{
		m_Delegate.init();
	}

	@Override
	public void init(Element element) throws XPMException
	{
		// super.init runs first: it checks for an interrupt and sets the element before the bean
		// sees it.
		super.init(element);
		m_Delegate.init(element);
	}
}
