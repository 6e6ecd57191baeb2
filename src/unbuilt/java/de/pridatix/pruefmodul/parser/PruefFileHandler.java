/*
 * Turns SAX parse events into Element objects. A start tag extends the shared path buffer, stores
 * a new Element with its attributes and depth in the DatenPool and lets the profile's handler for
 * that name and path initialise and react; an end tag fetches the element by path, sets its text,
 * fires the end event and trims the path. Messages are reported with the current line after each
 * tag, and XPMException is rethrown as SAXException.
 */
package de.pridatix.pruefmodul.parser;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.Element;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PruefFileHandler extends XMLFileHandler
{
	private Profile profile_;
	private PruefEventHandler handler_;
	protected Element element_;
	protected String xPath_;
	private int nDeep_;
	private boolean bInitElement_ = true;

	public PruefFileHandler(Profile profile)
	{
		profile_ = profile;
		// Existing pools are reused; the root event becomes the message handler only when this
		// constructor creates the MeldungPool.
		if (m_DatenPool == null)
			m_DatenPool = DatenPool.getInstance();
		if (m_MeldungPool == null)
		{
			m_MeldungPool = MeldungPool.getInstance();
			m_MeldungPool.setMeldungHandler(profile.getRootEvent());
		}
		nDeep_ = 0;
	}

	@Override
	public void startElement( String uri, String name, String qName, Attributes atts ) throws SAXException
	{
		try
		{
			m_sValue.delete();
			xPath_ = m_sXPath.append('/').append(name).toString();
			// Depth is pre-incremented, so the root element gets depth 1.
			element_ = new Element(name, xPath_, atts, ++nDeep_);
			m_DatenPool.add(element_);

			handler_ = profile_.getEventHandler(name, xPath_);
			if (handler_ != null)
			{
				handler_.init(element_);
				if (handler_.isMeldungHandler())
					m_MeldungPool.setMeldungHandler(handler_);
				if (handler_.hasStartEvent())
					handler_.elementStart();
			}
			m_MeldungPool.reportMeldungen( m_DocLoc.getLineNumber() );
		}
		catch(XPMException ex)
		{
			throw new SAXException(ex);
		}
	}

	@Override
	public void endElement(String uri, String name, String qName) throws SAXException
	{
		try
		{
			element_ = m_DatenPool.getElement(xPath_);
			if (element_ == null) // Element ohne Attribute
			{
				element_ = new Element(name, xPath_, null, nDeep_);
				bInitElement_ = false;
			}
			element_.setValue(m_sValue.toString());

			handler_ = profile_.getEventHandler(name, xPath_);
			if (handler_ != null)
			{
				if (!bInitElement_)	//wenn Element ohne Attribute angelegt wurde
				{
					handler_.init(element_);
					bInitElement_ = true;
				}
				if (handler_.isMeldungHandler())
					m_MeldungPool.setMeldungHandler(handler_);
				handler_.elementEnde();
			}
			// Cuts the slash and name off the path end: for path /a/b and name b, deletes from 2
			// to 4, leaving /a.
			m_sXPath.delete(m_sXPath.length() - name.length() - 1, m_sXPath.length());
			xPath_ = m_sXPath.toString();
			m_MeldungPool.reportMeldungen(m_DocLoc.getLineNumber());
			--nDeep_;
			m_sValue.delete();
		}
		catch(XPMException ex)
		{
			throw new SAXException(ex);
		}
	}
}
