package net.sf.jasperreports.engine;

import de.pridatix.pruefmodul.util.FileList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Document object containing the report pages resulting from generating a
 * {@link net.sf.jasperreports.engine.JasperReport report} with data.
 * 
 * @see net.sf.jasperreports.engine.JasperFillManager
 * @see net.sf.jasperreports.engine.JRPrintPage
 */

public final class XPMPrint extends JasperPrint
{

	private static final long serialVersionUID = 10200L;


	/**
	 * The report pages.
	 */
	private FileList pages = new FileList(null);
	
	/**
	 * Not serialized, so after deserialization it starts as null and is rebuilt on the next call
	 * to getAnchorIndexes.
	 */
	private transient Map anchorIndexes = null;

	/**
	 * Returns a collection of <code>JRPrintPage</code> instances.
	 * 
	 * @return a collection of <code>JRPrintPage</code> instances
	 * @see net.sf.jasperreports.engine.JRPrintPage
	 */
	public List getPages()
	{
		// Returns the page list itself; changes made through it do not clear the anchor index.
		return pages;
	}


	/**
	 * Adds a page to the report.
	 * <p>
	 * This is a convenience method to facilitate creation of customized report
	 * documents.
	 * </p>
	 * 
	 * @param page the page to add
	 * @see #addPage(int, JRPrintPage)
	 */
	@Override
	public synchronized void addPage(JRPrintPage page)
	{
		// Any change to the page list clears the anchor index so that stored page numbers are
		// never stale; the next lookup rebuilds it.
		anchorIndexes = null;
		pages.add(page);
	}
	
	/**
	 * Adds a page to the report.
	 * <p>
	 * This is a convenience method to facilitate creation of customized report
	 * documents.
	 * </p>
	 * 
	 * @param pageIndex the zero-based index of the page to add
	 * @param page the page to add
	 * @see #addPage(JRPrintPage)
	 * @see #removePage(int)
	 */
	public synchronized void addPage(int pageIndex, JRPrintPage page)
	{
		anchorIndexes = null;
		pages.add(pageIndex, page);
	}

	/**
	 * Deletes a page from the report.
	 * 
	 * @param pageIndex the zero-based index of the page to remove
	 * @see #addPage(int, JRPrintPage)
	 * @see #addPage(JRPrintPage)
	 */
	public synchronized JRPrintPage removePage(int pageIndex)
	{
		anchorIndexes = null;
		return (JRPrintPage) pages.remove(pageIndex);
	}
	

	/**
	 * Get anchor indexes.
	 * 
	 * An index is created if a page contains an anchor. This index allows
	 * quick navigation between anchors for ex. for bookmarks.
	 * 
	 * @return Map for navigate between anchors
	 * @see net.sf.jasperreports.engine.JRPrintAnchorIndex
	 */
	public synchronized Map getAnchorIndexes()
	{
		// Built lazily over all pages; the page index counts from zero in list order.
		if(anchorIndexes == null)
		{
			anchorIndexes = new HashMap();
			int index = 0;			
			for(Iterator itp = pages.iterator(); itp.hasNext();)
			{
				JRPrintPage page = (JRPrintPage)itp.next();  
	
				Collection elements = page.getElements();
				collectAnchors(elements, index, 0, 0);
				++index;
			}
		}
		return anchorIndexes;
	}


	/**
	 * Requires anchorIndexes to be non-null. Null or empty collections add nothing.
	 */
	protected void collectAnchors(Collection elements, int pageIndex, int offsetX, int offsetY)
	{
		JRPrintElement element = null;
		if((elements != null) && (elements.size() > 0))
		{
			for(Iterator it = elements.iterator(); it.hasNext();)
			{
				element = (JRPrintElement)it.next();
				if(element instanceof JRPrintAnchor)
				{
					// A duplicate anchor name replaces the earlier entry, so the last one in page
					// and traversal order wins.
					anchorIndexes.put(((JRPrintAnchor)element).getAnchorName(), new JRPrintAnchorIndex(pageIndex, element, offsetX, offsetY));
				}
				if(element instanceof JRPrintFrame)
				{
					JRPrintFrame frame = (JRPrintFrame)element; 
					Collection frameElements = frame.getElements();
					// Frame positions add up through nesting: an anchor in a frame at x=5 inside a
					// frame at x=10 gets offsetX 15.
					collectAnchors(frameElements, pageIndex, offsetX + frame.getX(), offsetY + frame.getY());
				}
			}
		}
	}

	/**
	 * Creates a simple JasperPrint Instance
   * with data from this XPMPrint Object.
   * 
  * @return JasperPrint object 	 
	 */
	public JasperPrint toJasperPrint() throws JRException 
	{
		JasperPrint jasperPrint = new JasperPrint();
		
    jasperPrint.setName( this.getName() );
    jasperPrint.setPageWidth( this.getPageWidth() );
    jasperPrint.setPageHeight( this.getPageHeight() );
    jasperPrint.setOrientation( this.getOrientation() );
		
    List list = this.getFontsList();
    Iterator iter = list.iterator();
    while (iter.hasNext())
    {
      jasperPrint.addFont( (JRReportFont)iter.next() );
		}

    list = this.getStylesList();
    iter = list.iterator();
    while (iter.hasNext())
    {
      jasperPrint.addStyle( (JRStyle)iter.next() );
		}
    
    // Pages are added in their current order, so page indexes stay the same.
    for ( int i = 0; i < pages.size(); i++)
    {
			jasperPrint.addPage( (JRPrintPage)pages.get(i) );
		}

    jasperPrint.setDefaultFont( this.getDefaultFont() );
    jasperPrint.setLocaleCode( this.getLocaleCode() );
		jasperPrint.setTimeZoneId( this.getTimeZoneId() );
		return jasperPrint;
	}

	public void delete() {
		pages.delete(); 	
	}
	
}
