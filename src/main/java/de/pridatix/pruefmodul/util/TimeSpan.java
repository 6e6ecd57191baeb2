/*
 * Holds a date range made of two Day values, each storing year, month (1 to 12) and day. A range
 * is built from Day objects, from two "yyyy-MM-dd" strings, or from one combined string. getFirst
 * and getLast return the bounds as new GregorianCalendar objects, and equals and
 * compareTo(Quartal) work on those.
 */
package de.pridatix.pruefmodul.util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeSpan implements Serializable {
	private static final long serialVersionUID = 207L;
	/**
	 * One formatter is shared by all instances, and Day locks on it while parsing. Because it is
	 * lenient, "2024-02-30" parses as 2024-03-01.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN); 
	private Day first;
	private Day last;
	
	/**
	 * Day is a non-static inner class, so every Day keeps a reference to its enclosing TimeSpan,
	 * and that reference is serialized along with it.
	 */
	protected class Day implements Serializable {
		private static final long serialVersionUID = 207L;
		protected int day;
		protected int month;
		protected int year;
		
		protected Day(Calendar cal) {
  	  	  day   = cal.get(Calendar.DAY_OF_MONTH);
  	  	  // Calendar.MONTH counts from 0, so one is added here to store 1 to 12; getFirst and
  	  	  // getLast subtract it again.
  	  	  month = cal.get(Calendar.MONTH) + 1;
  	  	  year  = cal.get(Calendar.YEAR);
		}
		
		protected Day(String datum) throws ParseException {
			Calendar cal = Calendar.getInstance();
			synchronized (dateFormat) { cal.setTime(dateFormat.parse(datum)); }
  	  	  	day   = cal.get(Calendar.DAY_OF_MONTH);
  	  	  	month = cal.get(Calendar.MONTH) + 1;
  	  	  	year  = cal.get(Calendar.YEAR);
		}
		
		public int getDay() {
			return day;
		}
		public void setDay(int value) {
			day = value;
		}
		public int getMonth() {
			return month;
		}
		public void setMonth(int value) {
			month = value;
		}
		public int getYear() {
			return year;
		}
		public void setYear(int value) {
			year = value;
		}
 	    /*
 	     * Compare two Day objects for equality.
 	     */
 	    @Override
		public boolean equals(Object o) {
 	        if (o != null) {
 	            if (this == o)
 	                return true;
 	            if (o instanceof Day) {
 	                Day target = (Day) o;
 	                if ((year == target.year)
							&& (month == target.month)
							&& (day == target.day))
 	                    return true;
	                else
	                    return false;
 	            }
 	        }
 	        return false;
 	    }

 	    /*
 	     * Compare a Day object with this Day object.
 	     */
	    public int compareTo(Day other) {
	      if (year > other.year)
	        return -1;
	      if (year < other.year)
	        return 1;
	      if (month > other.month)
	        return -1;
	      if (month < other.month)
	        return 1;
	      if (day > other.day)
	        return -1;
	      if (day < other.day)
	        return 1;
	      return 0;
	    }
	    
	    @Override
		public String toString() {
	    	// Month and day are not zero-padded, so 5 March 2024 prints as "2024-3-5".
	    	return (new StringBuilder(String.valueOf(year)))
	    		.append('-')
	    		.append(month)
	    		.append('-')
	    		.append(day).toString();
	    }
		    
	}
  
	public TimeSpan(Day firstDay, Day lastDay) {
  	  	first = firstDay;
  	  	last  = lastDay;
	}

	public TimeSpan(String firstDay, String lastDay) throws ParseException {
  	  	first = new Day(firstDay);
  	  	last  = new Day(lastDay);
	}

	public TimeSpan(String timeSpan) throws ParseException {
  	  	first = new Day(timeSpan.substring(0, 10));
  	  	// Takes fixed positions: for "2024-01-01..2024-03-31", characters 0 to 9 are the first
  	  	// day, 10 and 11 are the separator, and 12 to 21 are the last day.
  	  	last  = new Day(timeSpan.substring(12, 22));
	}

 	/*
 	 * Compare two TimeSpan objects for equality.
 	 */
    @Override
	public boolean equals(Object o) {
        if (o != null) {
            if (this == o)
                return true;
            if (o instanceof TimeSpan) {
                TimeSpan target = (TimeSpan) o;
                // Compares the rebuilt calendars. Both are built the same way from year, month and
                // day, so this amounts to comparing the stored fields.
                if (getFirst().equals(target.getFirst()) && 
                	 getLast().equals(target.getLast()))
                    return true;
                else
                    return false;
            }
        }
        return false;
    }
 	/*
 	 * Vergleiche Quartal mit diesem TimeSpan-Objekt. Bei
 	 * Uebereinstimmung wird 0 zurueckgegeben (-1, wenn Quartal
 	 * vor dem TimeSpan-Objekt liegt und 1, falls nach diesem).
 	 */
    public int compareTo(Quartal quartal) {
      // The lower bound is checked first, so a quarter that fails both checks returns -1.
      if (quartal.compareTo(getFirst().getTime()) < 0)
        return -1;
      if (quartal.compareTo(getLast().getTime()) > 0)
        return 1;
      return 0;
    } 

	@Override
	public String toString() {
		return new StringBuilder(first.toString())
						.append("..")
						.append(last.toString()).toString();
	}
	
    protected int getFirstDay() {
  	  return first.getDay();
    }
    
    protected int getLastDay() {
  	  return last.getDay();
    }

    protected int getFirstMonth() {
  	  return first.getMonth();
    }
    
    public int getLastMonth() {
  	  return last.getMonth();
    }

    protected int getFirstYear() {
  	  return first.getYear();
    }
    
    protected int getLastYear() {
  	  return last.getYear();
    }
    
    /**
     * A new calendar is built on every call, set to midnight in the default time zone; changing it
     * does not affect this range.
     */
    public Calendar getFirst() {
    	return new GregorianCalendar(getFirstYear(),
    					getFirstMonth()-1,
    					getFirstDay());
    }

    public Calendar getLast() {
      return new GregorianCalendar(getLastYear(),
                  getLastMonth()-1,
                  getLastDay());
    }  
}
