/*
 * Holds one LDTSatz as an ordered list of LDTFeld entries and answers lookups on it by linear
 * scans that compare each field's feldKennung. Single-value lookups return the first match or
 * count matches to reach a given occurrence. getFeldListForMultipleFeld cuts a run of related
 * fields out of the list. The satzKennung can be set explicitly, or it is taken from the first
 * field's content the first time it is read. getSatzinhaltToString and printSatz render the fields
 * for display and debug logging.
 */
package com.dalmeto.medeye.ldt;

import com.dalmeto.medeye.dataaccess.data.LDTFeldElement;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A class to handle an ldt satz
 *
 */
public class LDTSatz{
	private static final Logger LOG = LoggerFactory.getLogger(LDTSatz.class);

	/**
	 * Exactly four characters when set through setSatzKennung; otherwise null until getSatzKennung
	 * fills it from the first field.
	 */
	private String satzKennung;
	/**
	 * Insertion order matters, because occurrence lookups and getFeldListForMultipleFeld count
	 * matches in list order.
	 */
	private List<LDTFeld> feldList = new ArrayList<LDTFeld>();

	/**
	 * Sums each field's maxLaenge, not the actual content length; fields with maxLaenge 3 and 60
	 * give 63, and an empty list gives 0.
	 */
	public int getSatzLaenge(){
		int satzLaenge=0;
		
		for(int i=0;i<feldList.size();i++){
			satzLaenge+=feldList.get(i).maxLaenge;
		}
		return satzLaenge;
	}
	/**
	 * Returns true or throws; null or any length other than four raises IllegalArgumentException.
	 */
	public boolean setSatzKennung(String satzkennung) {
		//TODO check whether valid Satzkennung is fitting into adt-Shema

		if(satzkennung!=null&&satzkennung.length()==4){
			this.satzKennung = satzkennung;
			return true;
		}else{
			throw new IllegalArgumentException("Satzkennung muss genau vier Zeichen lang sein");
		}
	}


	public String getSatzKennung(){
		// On an empty list get(0) throws; the error is logged and the unchanged null or empty
		// value is returned.
		if(this.satzKennung==null || this.satzKennung.compareTo("")==0){
			try{
				this.satzKennung = this.feldList.get(0).feldInhalt;
			}catch(Exception e){
				LOG.error("[LDTSatz] error: ", e);
			}
		}
		return this.satzKennung;
				
	}
	/**
	 * Gibt die Anzahl an Felder mit der gleichen Kennung aus
	 * @param feldID
	 * @return
	 */
	public int getFeldCountForID(String feldID){
		// Matches by exact string comparison; a null feldID makes compareTo throw
		// NullPointerException.
		int zaehler = 0;
			for(int i=0;i<feldList.size();i++){
				if(feldList.get(i).feldKennung.compareTo(feldID)==0)zaehler++;
			}
			return zaehler;
	}
	
	public boolean addFeld(LDTFeld feld){

		return feldList.add(feld);
	}

	/**
	 * Stores the caller's list itself, so later changes on either side show in both; always
	 * returns true.
	 */
	public boolean setSatzInhalt(List<LDTFeld> neuefeldliste){
		this.feldList = neuefeldliste;
		return true;
	}

	/**
	 * Returns the live list, not a copy, so callers can change the record's fields through it.
	 */
	public List<LDTFeld> getSatzInhalt(){
		return feldList;
	}

	/**Liefert einen Feldinhalt anhand der Feldkennung und dessen Vorkommenposition
	 * 
	 * @param feldKennung
	 * @param listenposition
	 * @return
	 */
	public String getFeldinhaltForKennungAndOccurance(String feldKennung,int listenposition){

		// Occurrence is counted from 1 here: for fields 8410, 8420, 8410 and listenposition 2 the
		// third field's content is returned; 0 or a position past the last match gives "".
		String feldinhalt="";
		int zaehler=0;
		for(int i=0;i< feldList.size();i++){
			if(this.feldList.get(i).feldKennung.compareTo(feldKennung)==0){
				zaehler++;
				if(zaehler==listenposition){
					feldinhalt=this.feldList.get(i).feldInhalt;
					return feldinhalt;
				}
			}
		}
		return feldinhalt;
	}
	
	/**entnimmt alles zu einem mehrfelligem aus der Feldliste und verpackt diese in eine neue feldliste
	 * erkennt anhand der Liste des Feldaufbaus den Startpunkt und entnimmt alles bis der Aufbau erneut beginnt
	 *  
	 * @param feldKennung
	 * @param listenposition
	 * @return
	 * 
	 */
	public List<LDTFeld> getFeldListForMultipleFeld(String feldKennung,int listenposition){
		
		List<LDTFeld> neueListeFuerFeld = new ArrayList<LDTFeld>();
		int zaehler=0;
		
		for(int i=0;i<feldList.size();i++){
			if(this.feldList.get(i).feldKennung.compareTo(feldKennung)==0){
				// Occurrence is counted from 0 here, since zaehler is incremented only after the
				// check; the copy starts at the matching field and runs until the next field with
				// identifier 8490, 8410, 8434 or 8000, or the end of the list.
				if(zaehler==listenposition){
					//add to list till next Multiple-Feld-Start-Kennung is found
					for(int j=i+0;	j<feldList.size() &&
					(	(feldList.get(j).feldKennung.compareTo("8490")!=0 && feldList.get(j).feldKennung.compareTo("8410")!=0 && feldList.get(j).feldKennung.compareTo("8434")!=0) && feldList.get(j).feldKennung.compareTo("8000")!=0)
					|| j== i;
	
					j++ ) {
						// The j == i clause always lets the start field in, even when its own
						// identifier is one of the stop identifiers; if there is no match, the
						// result is an empty list.
						neueListeFuerFeld.add(this.feldList.get(j));
					}
				}
			zaehler++;
			}
		}
		
		return neueListeFuerFeld;
	}
	
	public String getFeldinhaltForKennung(String feldKennung){
		String feldInhalt="";
		for(int i=0;i< feldList.size();i++){
			if(this.feldList.get(i).feldKennung.compareTo(feldKennung)==0){
				feldInhalt=this.feldList.get(i).feldInhalt;
				break;
			}
		}
		return feldInhalt;
	}
	public String getAnforderungsIdent() {
		// Content of the first field with identifier 8310, or "" if there is none.
		return this.getFeldinhaltForKennung("8310");
	}

	public String getSatzinhaltToString(List<LDTFeldElement> satzartFelderList){
		String satzinhalt="";
		String feldbezeichnung="";
		int laengsteFeldBezeichnung=0, laengsterInhalt=0;
		for(int i=0;i<this.feldList.size();i++) {
			for(int j=0; j<satzartFelderList.size(); j++) {
				if(satzartFelderList.get(j).getFeldID().compareTo(this.feldList.get(i).feldKennung)==0){
					feldbezeichnung=satzartFelderList.get(j).getFeldBezeichnung();
				}
				if(laengsteFeldBezeichnung<satzartFelderList.get(j).getFeldBezeichnung().length()) {
					laengsteFeldBezeichnung=satzartFelderList.get(j).getFeldBezeichnung().length();
				}
			}
			if(laengsterInhalt<this.feldList.get(i).feldInhalt.length()) {
				laengsterInhalt=this.feldList.get(i).feldInhalt.length();
			}
			// Descriptions are padded to the longest description in satzartFelderList and contents
			// to the longest content seen so far; Math.max keeps each width at least 1, since a
			// width of 0 would make an invalid format. Example: widths 20 and 4 give "%1$-5s
			// %2$-5s %3$-20s %4$-4s\n".
			String format="%1$-5s %2$-5s %3$-"+Integer.toString(Math.max(1, laengsteFeldBezeichnung))+"s %4$-"+Integer.toString(Math.max(1, laengsterInhalt))+"s\n";
			// The header row uses the first field's widths; an empty field list returns "" with no
			// header.
			if(i==0) {
				satzinhalt=String.format(format,"Satz","Feld","FeldBezeichnung","Inhalt");
			}
			
			satzinhalt= satzinhalt + String.format(format,this.satzKennung,this.feldList.get(i).feldKennung,feldbezeichnung,this.feldList.get(i).feldInhalt);
		}
		return satzinhalt;
	}
	/**
	 * Writes one debug line per field, in list order.
	 */
	public void printSatz(){
		for(int i=0;i<this.feldList.size();i++){
				LOG.debug("Satz: "+this.satzKennung+" Feld: "+this.feldList.get(i).feldKennung+" Inhalt: "+this.feldList.get(i).feldInhalt);
		}
	}
}
