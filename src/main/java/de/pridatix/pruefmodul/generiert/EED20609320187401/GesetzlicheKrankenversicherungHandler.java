/*
 * Checks the statutory health insurance block of a DMP document header when its element ends, and
 * reports findings as message codes in m_MeldungPool. elementEnde reads the element's child values
 * and looks the carrier IK up in KTStamm. It checks validity quarters, cover end and read-in date
 * against dateDoku_, which another header handler sets; while dateDoku_ is null those comparisons
 * are skipped. It then passes the read-in date to the two public check methods and finally checks
 * the insured number and three code tables. All steps share one try block, so an exception in one
 * step skips every later check for that element.
 */
package de.pridatix.pruefmodul.generiert.EED20609320187401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {

	protected GesetzlicheKrankenversicherungHandler(String path) throws XPMException
	{
		super( path );
	}

	/**
	 * Adds DMP-077 when the cover end date lies strictly before the card read-in date; if getDatum
	 * yields null for either date, nothing is added.
	 */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String versEnde, String einlesedatum, String versBeginn) throws Exception
	{
		try
		{
			if( ! this.bASatz_ )               // DM2 nur für NICHT A-Satz
			{
				Date datum = this.getDatum( versEnde, "VersicherungsschutzEnde");
				Date datum1 = this.getDatum( einlesedatum, "Einlesedatum");
				// The parsed cover start is discarded; no comparison here uses it.
				this.getDatum( versBeginn, "Versicherungsschutzbeginn");

				if( datum1 != null && datum != null)
				{
					// Equal dates pass because before is strict.
					if( datum.before(datum1) )
					{//Versicherungsschutz Ende warning schreiben
						this.m_MeldungPool.addMeldung("DMP-077");
					}
				}
			}
		}
		catch (Exception ex) {
			this.catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}


	/**
	 * Adds DMP-078 only when three conditions hold together: the insured number starts with a
	 * digit, the read-in date is after a fixed cutoff, and the number in characters three to five
	 * of the billing VKNR is below 800. Example: VKNR 12345 gives 345, which is below 800, so the
	 * message is added if the other two conditions also hold.
	 */
	public void pruefeVknrBeiKVKFallUndFallNach414(String einlesedatum, String versichertennummer, String abrechnungsVknr) throws Exception
	{
		try
		{
			int nummerBeginntNumerisch = 0, nachStichtag = 0;

			// Needs at least two characters, so a one-character number never counts as numeric.
			if( versichertennummer != null && versichertennummer.length()> 1 && versichertennummer.substring(0,1).matches("[0-9]") )
			{//Versichertennummer beginnt mit einer Ziffer
				nummerBeginntNumerisch  = 1;
			}
			Date date = null;
			if( einlesedatum != null && ! einlesedatum.isEmpty() ){
				date = getDatum( einlesedatum, "Einlesedatum");
			}
			if( date != null )
			{
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				// A read-in date equal to this parsed instant is not after it and leaves
				// nachStichtag at 0.
				final Date stichtag =  format.parse("2014-12-31");
				if(date.after(stichtag) )
				{//Einlesedatum nach 2014
					nachStichtag = 1;
				}
			}

			// Shorter values skip the check because substring(2, 5) needs at least five
			// characters.
			if( abrechnungsVknr != null && abrechnungsVknr.length() >= 5  )
			{
				int zaehler = 0;
				// Takes the characters at indices 2 to 4.
				int vknr = this.getInt(abrechnungsVknr.substring(2, 5), "AbrechnungsVKNR");

				if( nummerBeginntNumerisch != 0 && nachStichtag != 0 && vknr<800  )
				{//Versichertennummer ist Numerisch und verweist auf eine KVK-Versicherung
					this.m_MeldungPool.addMeldung("DMP-078");
				}
			}
		}
		catch (Exception ex) {
			this.catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
		}
	}

    @Override
	public void elementStart() throws XPMException
    {
    }

    @Override
	public void elementEnde() throws XPMException
    {

    	try
    	{

            // ----------------------------------------------------------------------------------------------------------------
    		sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
    		// An empty name is not flagged; only a non-empty value that trims to nothing is.
    		if( sValue_.trim().length() == 0 && sValue_.length() > 0 )
    		{ // Name besteht nur aus Leerzeichen
				this.m_MeldungPool.addMeldung("DM2-A04",  sValue_);
    		}

    		String kassenNr = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
    		// Registered before the carrier table lookup, so the parameter is set even when the
    		// table is not valid.
    		this.FehlerListe.addParameter("KASSE_NR", kassenNr);

			String kassenBereich = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");

            // Every carrier check below is skipped when the carrier table is not valid.
            if( this.KTStamm.isValid() )
            {
                SatzKTS satzKTS = this.KTStamm.getKTSSatz( kassenNr );
                if( satzKTS == null )
                { // Kassen-IK nicht in KTT!
    				this.m_MeldungPool.addMeldung("DM2-IK",  kassenNr);
                }
                else
                {
	        		String sAbrechnungsVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
	        		String sKassenVKNR = satzKTS.getKTNr();
	        		// The VKNR comparison runs only when the table holds a VKNR and the document
	        		// gives a non-empty one.
	        		if( sKassenVKNR != null && sAbrechnungsVKNR.length() > 0 )
	        		{
	        			if( ! sAbrechnungsVKNR.equals(sKassenVKNR) )
						{ // Abrechnungs-VKNR ungleich Kassen-VKNR!
	    					this.m_MeldungPool.addMeldung("DM2-VKNR",  sAbrechnungsVKNR, sKassenVKNR);
						}
					}

                    IK ik = satzKTS.getIK( kassenNr );

					if( ik == null || this.dateDoku_ == null )
					{ // keine Gültigkeitsprüfung möglich
					}
					else
					{
						Quartal qIKgueltigVon = ik.getGueltigkeitsBeginn();
						Quartal qIKgueltigBis = ik.getGueltigkeitsEnde();
						Quartal qKTgueltigBis = satzKTS.getGueltigkeitsEnde();
						SatzKTS satz = satzKTS.getAufnehmenderKT();

						// Because && binds tighter than ||, the leading true pairs only with the
						// first clause, so the message is added when any one of the three clauses
						// holds. The third clause applies only when the IK has no validity
						// quarters at all, the carrier's own validity ends before the
						// documentation date, and there is no receiving carrier.
						if( true 
							&& ( qIKgueltigVon != null && qIKgueltigVon.compareTo(this.dateDoku_) == 1   )// IK gültig ab?
							|| ( qIKgueltigBis != null && qIKgueltigBis.compareTo(this.dateDoku_) == -1 ) // IK endet noch vor Dokudatum?
							|| ( qIKgueltigVon == null && qIKgueltigBis == null && 
									qKTgueltigBis != null && qKTgueltigBis.compareTo(this.dateDoku_) <0 && satz == null   ) // KT endet vor dem Dokudatum?
						)
						{ // IK am Dokudatum nicht gültig
							this.m_MeldungPool.addMeldung("DM2-IKQ",  kassenNr);
						}
					}

                    // A null name for this billing area means the area does not belong to the
                    // carrier.
                    if( satzKTS.getKTABNameNachFusion( kassenBereich ) == null )
                    { // Kassen-IK und Abrechnungsbereich passen nicht zusammen!
						this.m_MeldungPool.addMeldung("DM2-KTAB",  kassenBereich, kassenNr);
                    }
                }
            }

        	sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
        	Date versEnde = this.getBisDatum( sValue_, "Versicherungsschutzendedatum der eGK");

            // Only a documentation date after the cover end is reported, and how far after decides
            // which message is used.
            if( this.dateDoku_ != null && versEnde != null && this.dateDoku_.after(versEnde) )
            {
                Calendar cal = Calendar.getInstance();
                cal.setTime( versEnde );
                // Three months past the cover end splits the two cases. A documentation date up to
                // that point gives the warning variant DM2-EGKGw, and a later one gives DM2-EGKG.
                cal.add(Calendar.MONTH, 3);
                Date versEndeWarningStart = cal.getTime();
            	if ( this.dateDoku_.after(versEndeWarningStart) ) {
					this.m_MeldungPool.addMeldung("DM2-EGKG");
                } else {
					this.m_MeldungPool.addMeldung("DM2-EGKGw");
                }
            }

        	sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
            Date dEinlesedatum = this.pruefeDatum( sValue_, "Einlesedatum", true);

            if( dEinlesedatum != null )
            {
                if( this.dateDoku_ != null )
                {
                    // A read-in date equal to the documentation date passes, since after is
                    // strict.
                    if( dEinlesedatum.after(this.dateDoku_) )
					{//DatumEinlesedatum > DokumentationsDatum
						this.m_MeldungPool.addMeldung("DM2-EGK");
                    }
                }
            }
            
        	String versichStart = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
        	String versichEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
        	String versichertenNr = m_Element.getChildAttributeValue("Versichertennummer", "V");
        	String abrechnungsvknr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");

        	// sValue_ still holds the read-in date read above, so it must not be reassigned before
        	// these two calls.
        	this.pruefeVknrBeiKVKFallUndFallNach414(sValue_,versichertenNr, abrechnungsvknr );
        	this.checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(versichEnde, sValue_,versichStart);


            // ----------------------------------------------------------------------------------------------------------------
            sValue_ = m_Element.getChildAttributeValue("Versichertennummer", "V");
            // The length check and the digit check are independent, so one number can get both
            // messages.
            if( sValue_.length() > 12 )
            {
            	this.m_MeldungPool.addMeldung("DM2-A06",  sValue_);
            }
            // Starts at index 1, so the first character may be a letter. For example, A123456789
            // passes, while A12B4 is reported only once because of the break.
            for( int i = 1; i < sValue_.length(); i++ )
            { // ab der zweiten Stelle nur Ziffern erlaubt
            	char c = sValue_.charAt( i );
            	if( c < '0' || c > '9' )
            	{
            		this.m_MeldungPool.addMeldung("DM2-A06a",  sValue_);
            		break;
            	}
            }

            // ----------------------------------------------------------------------------------------------------------------

            // DMP_Kennzeichnung muß im Stamm vorhanden sein
            String dmp_kennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");

            // A missing value gives the general warning instead of a table lookup.
            if ( dmp_kennzeichnung.isEmpty() ) {
				this.m_MeldungPool.addMeldung("DMP-002W", "DMP_Kennzeichnung");
            } else if ( this.DMPTabelle.getKey(dmp_kennzeichnung) == null ) {
				this.m_MeldungPool.addMeldung("DM2-ZUL3",  dmp_kennzeichnung, "DMP_Kennzeichnung");
            }

            // BesonderePersonengruppe muß im Stamm vorhanden sein
            String gruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");

            if ( gruppe.isEmpty() ) {
				this.m_MeldungPool.addMeldung("DMP-002W", "BesonderePersonengruppe");
            } else if ( this.PersonenGruppeTabelle.getKey(gruppe) == null ) {
				this.m_MeldungPool.addMeldung("DM2-ZUL3",  gruppe, "BesonderePersonengruppe");
            }

            // WOP muß im Stamm vorhanden sein
            String wop = m_Element.getChildAttributeValue("WOP", "V");

            // Unlike the two fields above, an empty WOP is accepted without a message.
            if ( ! wop.isEmpty() && this.WOPTabelle.getKey(wop) == null ) {
				this.m_MeldungPool.addMeldung("DM2-ZUL2",  wop, "WOP");
            }

    	}
    	catch (Exception ex)
    	{
            this.catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");
    	}
    }

    @Override
	public void init() throws XPMException
    {
    }
}
