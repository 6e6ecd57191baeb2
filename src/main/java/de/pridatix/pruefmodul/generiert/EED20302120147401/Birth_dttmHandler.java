package de.pridatix.pruefmodul.generiert.EED20302120147401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Handler für das Element <birth_dttm>.
 * 
 */
public class Birth_dttmHandler extends Clinical_document_headerHandler
{
  /**
   *  Konstruktor 
   *  @param sName Name des zugeh. Elements
   */
	protected Birth_dttmHandler(String sName) throws XPMException	
	{
		super(sName);
	}
	
	/**
	 * Start-Tag
	 */
	public void elementStart() throws XPMException {}	
	
	/**
	 * Untersucht das Geburtsdatum
	 */
	public void elementEnde() throws XPMException {
		try {
			// An empty V attribute skips every date check and leaves dateGeburt_ and bVollJaehrig_
			// unchanged.
			sValue_ = m_Element.getAttributeValue("V");
	    if (sValue_.length() > 0) {
	    	// Das Geburtsdatum wird auf eine sinnvolle Spanne überprüft.
	    	Calendar cal = Calendar.getInstance();
	    	
	    	// If the date cannot be parsed, getDatum returns null. Then no range check runs and
	    	// GEB_AM is not added.
	    	dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
			  if (dateGeburt_ != null) {
		      // The comparison with the documentation date runs only if that date was already read
		      // earlier in the document.
		      if (dateDoku_ != null) {
		        // Das Geburtsdatum muss vor dem Dokumentationsdatum liegen.
		        if (!dateGeburt_.before(dateDoku_))
		          m_MeldungPool.addMeldung("DM2-A03", sValue_);
	        }
	        // Das Geburtsjahr muss nach 1900 liegen.
	        cal.setTime(dateGeburt_);
	        // The year 1900 itself is rejected, so 1900-06-01 gives DM2-A03a and 1901-01-01
	        // passes.
	        if (cal.get(Calendar.YEAR) <= 1900)
	          m_MeldungPool.addMeldung("DM2-A03a", sValue_);
	      		      
		      FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));		          
			  }
	    	
	      // Volljährigkeit zum Dokumentationsdatum bestimmen
	    	if (dateDoku_ != null) {
       	  // This reuses the same Calendar. Example: documentation date 2020-03-15 gives the cutoff
       	  // 2002-03-15. A birth on 2002-03-16 is after it, so the patient counts as under age. A
       	  // birth on the cutoff day counts as of age. The flag is only ever set to false here.
       	  cal.setTime(dateDoku_);
 	        cal.add(Calendar.YEAR, -18);
 	        if (dateGeburt_ != null && dateGeburt_.after(cal.getTime()))
 	      	  bVollJaehrig_ = false;
	    	}
	    }
	  }
	  catch (Exception e)
	  {
	  	catchException(e, "Birth_dttmHandler", "Pr\u00fcfung");
	  }
	}	
	
	/**
	 * Keine Initialisierung nötig
	 * @throws XPMException
	 */
	public void init() throws XPMException {}
}
