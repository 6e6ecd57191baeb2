package de.pridatix.pruefmodul.util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Darstellung eines Quartals
 */
public final class Quartal implements Serializable, Comparable
{
   private static final long serialVersionUID = 207;

   private static XPMStringBuffer sBuffer_ = new XPMStringBuffer(7);
   private static Calendar calendar_ = Calendar.getInstance();

   private int nValue_;
   private int nQuartalImJahr_;
   private int nJahr_;
   
   /**
    * Konstruktor 
    */
   public Quartal()
   {
   }
   
   /** 
    * Konstruktor. 
    * Erzeugt ein Quartalobjekt aus einem Datumswert.
    * @param datum Datumswert
    */
   public Quartal( Date datum )
   {
      parseQuartal( datum );
   }

   /** 
    * Konstruktor. Erzeugt ein Quartalobjekt
    * aus einem String mit dem Format MJJJJ 
    * @param sQuartal String im Format MJJJJ
    */
   public Quartal(String sQuartal)
   {
      parseQuartal(sQuartal);
   }

   /**
    * Erzeugt das Quartal aus 
    * einem String mit dem Format MJJJJ
    * @param sQuartal String im Format MJJJJ
    */
   public void parseQuartal(String sQuartal)
   {
      if (sQuartal != null && sQuartal.length() == 5)
      {
         // One quarter digit followed by four year digits; a 5-character string that is not
         // numeric throws NumberFormatException.
         nQuartalImJahr_ = Integer.parseInt(sQuartal.substring(0, 1));
         nJahr_ = Integer.parseInt(sQuartal.substring(1));
         // Year times 12 plus quarter times 3, so later quarters always compare higher: "22003"
         // gives 2*3 + 2003*12 = 24042.
         nValue_ = nQuartalImJahr_ * 3 + nJahr_ * 12;
      }
      else
      {
         // Any other length, or null, gives the value 0, which isValid reports as invalid.
         nQuartalImJahr_ = nJahr_ = nValue_ = 0;
      }
   }

   /**
    * Erzeugt das Quartal aus
    * einem Datumswert.
    * @param datum Datumswert
    */
   public void parseQuartal(Date datum)
   {
      if (datum != null) 
      {
         calendar_.setTime(datum);
         nJahr_ = calendar_.get(Calendar.YEAR);
         // Calendar months run from 0 to 11, so May (4) gives 4/3+1 = 2.
         nQuartalImJahr_ = calendar_.get(Calendar.MONTH) / 3 + 1;
         nValue_ = nQuartalImJahr_ * 3 + nJahr_ * 12;
      }
      else
      {
         nQuartalImJahr_ = nJahr_ = nValue_ = 0;
      }
   }

   /** 
    * Testet, ob dieses Quartal 
    * nach dem übergebenen Quartal liegt.
    * @param quartal Zum Vergleich vorgesehenes Quartal
    * @return true, wenn dieses Quartal nach quartal liegt
    */
   public boolean after(Quartal quartal)
   {
      if (nValue_ > quartal.nValue_)
          return true;
      return false;
   }
   
   /** 
    * Testet, ob dieses Quartal 
    * vor dem übergebenen Quartal liegt.
    * @param quartal Zum Vergleich vorgesehenes Quartal
    * @return true, wenn dieses Quartal vor quartal liegt
    */
   public boolean before(Quartal quartal)
   {
      if (nValue_ < quartal.nValue_)
         return true;
      return false;
   }

   /** 
    * Testet, ob das übergebene Quartal 
    * gleich diesem Quartal ist.
    * @param quartal Zum Vergleich vorgesehenes Quartal
    * @return true, wenn dieses Quartal genauso wie quartal ist ( ==)
    */
   public boolean equals(Quartal quartal)
   {
      if (nValue_ == quartal.nValue_)
          return true;
      return false;
   }

   /**
    * Berechnet die Differenz von zwei Quartalen in Quartalensprüngen
    * @param quartal Vergleichsquartal
    * @return Differenz in Quartal
    */
   public int diff(Quartal quartal)
   {
      int nDiff = nValue_ - quartal.nValue_;
      // Values are multiples of 3, so both branches equal nDiff/3. Quarter 1 of 2004 against
      // quarter 3 of 2003 gives 24051 - 24045 = 6, which is 2 quarters. The result is negative
      // when this quarter is earlier.
      return nDiff < 12 ? nDiff / 3 : nDiff / 12 * 4 + nDiff % 12 / 3;
   }

  /**
   * Vergleicht das aktuelle Quartal mit einem anderen und 
   * liefert Werte < 0, 0 oder > 0 zurück, wenn das aktuelle
   * Quartal früher, gleich, oder nach dem Vergl-Quartal liegt
   */
  public int compareTo (Object obj)
  {
     if (obj instanceof Quartal)
     {
        return compareTo ((Quartal) obj);
     }
     // Anything that is not a Quartal, including null, compares as if this came first.
     return -1;
  }

   /** 
    * Vergleicht das übergebene Quartal mit diesem Quartal
    * @param quartal Das zu vergleichende Quartal
    * @return <0, wenn dieses Quartal vor quartal liegt
    *          0, wenn dieses Quartal gleich zu quartal ist
    *         >0, wenn dieses Quartal nach quartal liegt
    */
   public int compareTo(Quartal quartal)
   {
      return nValue_ < quartal.nValue_ 
           ? -1 
           : nValue_ == quartal.nValue_ 
           ? 0
           : 1;
   }

   /** 
    * Vergleicht ein Datum mit diesem Quartal
    * @param datum Das zu vergleichende Datum
    * @return <0, wenn dieses Quartal vor datum liegt
    *          0, wenn dieses Quartal gleich zu datum ist
    *         >0, wenn dieses Quartal nach datum liegt
    */
   public int compareTo(Date datum)
   {
      int nValue;
      calendar_.setTime(datum);
      nValue = calendar_.get(Calendar.YEAR) * 12;
      // Same scale as parseQuartal, so a date compares as 0 with its own quarter.
      switch(calendar_.get(Calendar.MONTH) + 1)
      {
         case 1: // Januar
         case 2: // Februar
         case 3: // März
            nValue += 3;
            break;
         case 4: // April
         case 5: // Mai
         case 6: // Juni
            nValue += 6;
            break;
         case 7: // Juli
         case 8: // August
         case 9: // September
            nValue += 9;
            break;
         case 10: // Oktober
         case 11: // November
         case 12: // Dezember
            nValue += 12;
            break;
      }
      
      return nValue_ < nValue ? -1 : nValue_ == nValue ? 0 : 1;
   }

   public String toString()
   {
          // Text is quarter, slash, year, for example 2/2003.
          sBuffer_.replace(String.valueOf(nQuartalImJahr_));
          sBuffer_.append('/');
          sBuffer_.append(String.valueOf(nJahr_));
         return sBuffer_.toString();
   }

   /**
    * Prüft, ob das Quartal korrekt ist.
    * @return true, wenn das Quartal korrekt ist
    */
   public boolean isValid()
   {
      // An unparsed or reset quarter has value 0.
      if(nValue_ != 0)
          return true;
      return false;
   }
   
   /**
    * Initialisiert das Quartalsobjekt.
    */
   public void reset() 
   {
      nQuartalImJahr_ = nJahr_ = nValue_ = 0;
   }
   
   /**
    * Jahr des aktuellen Quartals:
    * 2003
    */
   public int getJahr()
   {
      return nJahr_;
   }  
   
   /**
    * Quartal im Jahr: 1, 2, 3, oder 4
    */
   public int getQuartalImJahr()
   {
      return nQuartalImJahr_;
   }
}
