package com.dalmeto.medeye.dataimport.xdt;

import com.dalmeto.medeye.billing.internal.FeldFactory;
import com.dalmeto.medeye.billing.internal.XDTFeld;
import com.dalmeto.medeye.billing.internal.XDTSatz;
import com.dalmeto.medeye.billing.internal.XDTTextFeld;

/**
 * A Satz built line by line, with a cursor over felder for sequential reading. currentFeldPointer
 * -1 means before the first field.
 */
public class ImportedXDTSatz extends XDTSatz {

	/**
	 * Kennung of the previously added line, used to detect continuation lines.
	 */
	private String lastKennung = null;
	private int currentFeldPointer = -1;

	public static ImportedXDTSatz createFromLine(FeldFactory feldFactory, XDTLine line) {
		if (!line.isSatzart()) {
			throw new XDTParseException("Ungültiger Zeilentyp: '{}' (muss 8000 sein)", line.getKennung());
		}

		String wert = line.getWert();
		// The Satzart value must be exactly four characters.
		if (wert.length() != 4) {
			throw new XDTParseException("Ungültiger Wert für Satzart (Darf nicht leer sein).");
		}

		return new ImportedXDTSatz(feldFactory, wert);
	}


	
	public ImportedXDTSatz(FeldFactory feldFactory, String satzart) {
		super(feldFactory, satzart);
	}


	public void add(XDTLine xdtLine) {
		String kennung = xdtLine.getKennung();

		// Wenn es sich um eine Fortsetzungszeile handelt, muss den Inhalt
		// an das vorherige Feld andsetzen.
		if (lastKennung != null && lastKennung.equals(kennung)) {
			// Same Kennung as the previous line: appended to the last field only if it is a
			// multi-line XDTTextFeld. Otherwise it becomes a new field.
			XDTFeld lastFeld = felder.get(felder.size() - 1);
			if (lastFeld.isMultiLine() && lastFeld instanceof XDTTextFeld) {
				((XDTTextFeld) lastFeld).addInhalt(xdtLine.getWert());
				return;
			}
		}
		
		lastKennung = kennung;
		this.add(kennung, xdtLine.getWert());
	}


	/**
     * Liefert das einzige Feld mit gegebener Feldkennung.
     * 
     * @param feldKennung die Feldkennung
     * @return Feld mit Kennung feldKennung oder null, falls keines gefunden
     * wurde
     */
    public XDTFeld findFeld(Integer feldKennung) {
    	// Returns null when absent and throws when the Kennung occurs more than once. Compares the
    	// numeric getKennung.
    	XDTFeld result = null;

    	for (XDTFeld xdtFeld: this.felder) {
    		if (feldKennung.equals(xdtFeld.getKennung())) {
    			if (result != null) {
    				throw new XDTParseException("Mehr als ein Feld mit Kennung '{}' gefunden.", feldKennung);
    			}
    			
    			result = xdtFeld;
    		}
    	}
    	
    	return result;
    }

    /**
     * Liefert das einzige Feld mit gegebener Feldkennung.
     * 
     * @param feldKennung die Feldkennung als String
     * @return Feld mit Kennung feldKennung oder null, falls keines gefunden
     * wurde
     */
    public XDTFeld findFeld(String feldKennung) {
    	// Same rules as findFeld(Integer), but compares getFeldKennungString.
    	XDTFeld result = null;

    	for (XDTFeld xdtFeld: this.felder) {
    		if (feldKennung.equals(xdtFeld.getFeldKennungString())) {
    			if (result != null) {
    				throw new XDTParseException("Mehr als ein Feld mit Kennung '{}' gefunden.", feldKennung);
    			}
    			
    			result = xdtFeld;
    		}
    	}
    	
    	return result;
    }

    /**
     * Liefert das aktuell von der aktuellen Postion im XDTSatz auf das am
     * nähesten liegende feld dessen Feldkennung in der eingegebenen Array
     * enthalten ist.
     * 
     * @param feldKennungen Array mit den Feldkennungen, die nach dem Current
     *            Pointer gesucht werden sollen.
     * @return das am nähesten liegende XDTFeld bezogen auf den Current Pointer
     */
    public XDTFeld getNextFeld(String... feldKennungen) {
        // With no match the cursor is restored. With a match it stays on the found field, so the
        // next call continues after it.
        int feldPointerBackup = currentFeldPointer;

        XDTFeld result = null;
        while ( (result = this.getNextFeld()) != null) {
            for (String feldKennung: feldKennungen) {
            	if (feldKennung.equals(result.getFeldKennungString())) {
            		return result;
            	}
            }
        }

        currentFeldPointer = feldPointerBackup;
        return null;
    }


    
    /**
     * Setzt den Pointer eine Position weiter und liefert das Feld zur neuen Position zurück.
     *
     * @return Das XDTFeld an der aktuellen Position. Diese wird vor der Rückgabe inkrementiert.
     * null, falls es kein weiteres Feld mehr gibt
     */
    public XDTFeld getNextFeld() {
        // When exhausted, the cursor stays on the last index and null is returned.
        if( currentFeldPointer < felder.size()-1){
            currentFeldPointer++;
            return felder.get(currentFeldPointer);
        }
        return null;
    }

    /**
     * Setzt den Pointer eine Position weiter und liefert das Feld zur neuen Position zurück, falls das Feld mit ^ endet wird sein Inhalt ohne ^ dem nächsten Feld vorangestellt
     *
     * @return Das XDTFeld an der aktuellen Position. Diese wird vor der Rückgabe inkrementiert.
     * null, falls es kein weiteres Feld mehr gibt
     */
    public XDTFeld getNextFeldComplete() {
        if( currentFeldPointer < felder.size()-1){
            currentFeldPointer++;
            XDTFeld feld = felder.get(currentFeldPointer);
            // A field ending in "^" is merged into the following one. replace removes every "^",
            // not only the trailing one. Example: "Muster^" then "str. 5" gives "Musterstr. 5" in
            // the second field, with the cursor on it.
            if (feld.getInhalt().endsWith("^"))
                return getNextFeldComplete(feld.getInhalt().replace("^", ""));
            else
                return feld;
        }
        return null;
    }

    /**
     * Setzt den Pointer eine Position weiter und stellt dem Feld zur neuen Position den übergebenen Inhalt voran, falls das Feld mit ^ endet wird sein Inhalt ohne ^ dem nächsten Feld vorangestellt
     *
     * @return Das XDTFeld an der aktuellen Position. Diese wird vor der Rückgabe inkrementiert.
     * null, falls es kein weiteres Feld mehr gibt
     */
    public XDTFeld getNextFeldComplete(String inhalt) {
        if( currentFeldPointer < felder.size()-1){
            currentFeldPointer++;

            XDTFeld feld = felder.get(currentFeldPointer);
            // Changes the stored field content in place. The chain continues while the result
            // still ends in "^". If no field follows, null is returned and the carried text is
            // dropped.
            feld.setInhalt(inhalt+feld.getInhalt());

            if (feld.getInhalt().endsWith("^"))
                return getNextFeldComplete(feld.getInhalt().replace("^", ""));
            else
                return feld;
        }
        return null;
    }

    public void rewind(){
        // Never moves below -1.
        if (currentFeldPointer >= 0)
            currentFeldPointer--;
    }

    public void reset(){
        currentFeldPointer = -1;
    }


    /**
     * Liefert zurück, ob nach der aktuellen Position im XDTSatz ein XDTfeld mit
     * einer der Feldkennungen in der uebergebenen Liste steht. Dabei werden
     * keine Seiteneffeckte auf den CurrentFeldPointer ausgeübt.
     * 
     * @param feldKennungen: Array mit 3 stelligen Feldkennungnen nach denen
     *            gesucht werden soll
     * @return true, falls nach der aktuellen Position ein Feld mit gesuchter
     * Kennung existiert, false sonst
     */
    public boolean hasNextFeld(String... feldKennungen) {
        // The cursor is restored in both outcomes.
        int feldPointerBackup = currentFeldPointer;

        XDTFeld result = null;
        while ( (result = this.getNextFeld()) != null) {
            for (String feldKennung : feldKennungen) {
            	if (feldKennung.equals(result.getFeldKennungString())) {
            		currentFeldPointer = feldPointerBackup;
            		return true;
            	}
            }
        }

        currentFeldPointer = feldPointerBackup;
        return false;
    }

    /**
     * Liefert ob das als nächstes folgende Feld im XDTSatz eine der übergebenen
     * Feldkennung aufweist oder nicht.
     * 
     * @param feldKennungen: Array mit 3 stelligen Feldkennungnen nach denen
     *            gesucht werden soll
     * @return true, falls das als nächstes folgende Feld eine der gesuchten
     * Feldkennungen besitzt, false sonst
     */
    public boolean isNextFeld(String... feldKennungen) {
        // Checks only the field directly after the cursor, then restores the cursor.
        int feldPointerBackup = currentFeldPointer;

        XDTFeld result = null;
        if ( (result = this.getNextFeld()) != null) {
            for (String feldKennung: feldKennungen) {
            	if (feldKennung.equals(result.getFeldKennungString())) {
                	currentFeldPointer = feldPointerBackup;
            		return true;
            	}
            }
        }

        currentFeldPointer = feldPointerBackup;
        return false;
    }


	public boolean isNextFeldLowerThanOrLast(int feldKennung) {
		// True when no field follows the cursor or the next field's numeric Kennung is below feldKennung.
		if(currentFeldPointer+1 > felder.size() - 1)
			return true;
		
		if(felder.get(currentFeldPointer + 1).getKennung() < feldKennung)
			return true;
		else
			return false;
	}

}
