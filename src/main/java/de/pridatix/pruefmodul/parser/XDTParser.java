/*
 * Checks an XDT file with the XML schema parser in two steps. First, initValues scans the first
 * lines of the raw text file for header fields, read with ADTFeldData, and stores the values it
 * finds under XPM_ keys in the DatenPool. Second, the Profile supplies the Reader that feeds the
 * schema parse. A plain file name and a zip entry both go through these two steps.
 */
package de.pridatix.pruefmodul.parser;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.converter.CharsetDecoder;
import de.pridatix.pruefmodul.format.ADTFeldData;
import de.pridatix.pruefmodul.format.Charset;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Util;
import de.pridatix.pruefmodul.pruefung.DatenPool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class XDTParser extends XMLParser{
	
	private Profile profile_;
	
	public XDTParser(DefaultHandler handler, String sSchemaFile, Profile profile) 
		throws SAXException, XPMException
	{   
		super(handler, sSchemaFile);
		
		// Turns on schema, full schema and ID/IDREF checks, and leaves namespace checking, plain
		// validation and external schema locations off.
		setFeature(true,	//SchemaValidation
			false,				//Namespace-Validator
			true,				//SchemaFull-Validator
			true,				//CheckIdIdref
			false,				//Validation wie schemaValidator
			false);				//externalSchemaLocation von aussen vorgeben
		
		profile_ = profile;
	}
	
    public void doParse(String filename) throws XPMException {
    	try{
			// The header scan opens its own stream, which initValues closes, so the Profile's
			// reader reads the file again from the start.
			initValues(new FileInputStream(new File(filename)), filename, 20);
			doParse(new InputSource(profile_.getReader(filename, m_sSchemaFile)));
    	}catch(IOException ex) {
    		throw new XPMException("Fehler beim Oeffnen der Datei: '" + filename + ".'\n" + ex.getMessage(), ErrorCode.cFOPEN);
    	}
    }
    
    public void doParse(ZipFile file, ZipEntry entry) throws XPMException {
    	try{
    		// The entry is opened twice because initValues closes the first stream after scanning.
    		initValues(file.getInputStream(entry), entry.getName(), 20);
    		InputStream inputStream = file.getInputStream(entry);
			doParse(new InputSource(profile_.getReader(inputStream, m_sSchemaFile)));
    	}catch(Exception ex) {
    		throwException(ex);        	
    	}
    }
    
	/**
	 * Reads at most nMaxLines lines (-1 means no limit) and stops early after field 9204; returns
	 * a message for the last malformed line found, or null when no line was malformed.
	 */
	public static String initValues(InputStream inputStream, String sFileName, int nMaxLines) 
		throws IOException
	{
		String sCharSet = null;
		String sBSNR = null;
		String sBSNRBez = null;
		String sReturn = null;
		int nLine = 0;
		boolean bRead = true;
		
		DatenPool pool = DatenPool.getInstance();
		ADTFeldData adtData = new ADTFeldData();
		
		// Both keys are added with null before the scan; fields 105 and 9204 add them again with
		// the field content.
		pool.add("XPM_FILE_QUARTAL", null);
		pool.add("XPM_KBV_PRF_NR", null);

		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		
		// readLine runs before the other tests, so with nMaxLines 20 a 21st line is read, but
		// ++nLine = 21 ends the loop before it is used.
		for(String sLine; (sLine = reader.readLine()) != null && bRead == true && (++nLine <= nMaxLines || nMaxLines == -1); ){
			adtData.init(sLine);

			if(!adtData.isValid()){
				sReturn = "Fehler in Zeile " + nLine;
				
				if(adtData.m_sKennung != null && adtData.m_sKennung.length() == 4)
					sReturn += " (FK " + adtData.m_sKennung + ')';

				if(!adtData.isValidLength())
					sReturn += ": Die L\u00e4nge der Zeile wurde nicht korrekt angegeben.";
				else				
					sReturn += ": Zeile ohne Inhalt.";
			}else if(adtData.isNumericKennung()){
				switch(Integer.parseInt(adtData.getKennung())){
					case 105:
						pool.add("XPM_KBV_PRF_NR", adtData.getInhalt());
						break;
						
					case 201:
						// Only the first 201 and the first 203 field are kept.
						if(sBSNR == null) sBSNR = adtData.getInhalt();
						break;
						
					case 203:
						if(sBSNRBez == null) sBSNRBez = adtData.getInhalt();
						break;
						
					case 9103:
						 try{
							// Parsed with Util.m_DateFormat8 and formatted again with
							// Util.m_DateFormat; an unparsable date means XPM_FILE_DATE is not
							// added.
							pool.add("XPM_FILE_DATE",Util.m_DateFormat.format(Util.m_DateFormat8.parse(adtData.getInhalt())));
						}catch(ParseException ignore){}							
						break;

					case 9106:
						// Only the first character selects the charset: '1' gives 7-bit, '2' IBM,
						// '3' ISO-8859-1, anything else ISO-8859-15; a later 9106 field overrides
						// an earlier one.
						switch(adtData.getInhalt().charAt(0)){
							case '1': 
								sCharSet = "7-bit";
								break;							
							
							case '2': 
								sCharSet = "IBM";
								break;
							
							case '3': 
								sCharSet = "ISO-8859-1";
								break;
							
							default: 
								sCharSet = "ISO-8859-15";
						}
						break;	

					case 9204:
						pool.add("XPM_FILE_QUARTAL", adtData.getInhalt());
						// Ends the scan after the quarter field, so later header lines are not
						// examined.
						bRead = false;
						break;
				}

			}
		
		}

		// Without a 9106 field the charset comes from Charset.getCharset for the file name,
		// falling back to ISO-8859-15.
		if(sCharSet == null){
			sCharSet = Charset.getCharset(sFileName);

			if(sCharSet == null)
				sCharSet = "ISO-8859-15";
			
		}
		
		pool.add("XPM_CHARSET", sCharSet);
		pool.add("XPM_BSNR", sBSNR);

		if(sBSNRBez == null)
			sBSNRBez = "unbekannt";


		// For any other charset the name is decoded to ISO-8859-15 by CharsetDecoder from the
		// string's default-charset bytes; any Throwable keeps the undecoded text.
		if(sCharSet.equals("ISO-8859-15")){
			pool.add("XPM_BSNR_BEZ", sBSNRBez);
		}else{
			try{
				//Konvertierung notwendig 
				CharsetDecoder decoder = new CharsetDecoder(sCharSet,"ISO-8859-15");
				char[] aBSNRBez = new char[sBSNRBez.length()];
				decoder.decode(sBSNRBez.getBytes(), aBSNRBez);
				pool.add("XPM_BSNR_BEZ", new String(aBSNRBez));
			}catch(Throwable ignore){
				pool.add("XPM_BSNR_BEZ", sBSNRBez);
			}
		}

		reader.close();
		inputStream.close();
		
		
		return sReturn;
	}
}
