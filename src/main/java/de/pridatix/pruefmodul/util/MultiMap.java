/*
 * Stores several distinct values per key on top of a HashMap delegate: a key with one value maps
 * straight to it, and a second distinct value swaps it for a nested value set holding both.
 * valCount tracks the total of stored pairs, so size, isEmpty and the value and entry views count
 * values, while the key view counts keys. Every change bumps modCounter, which each MapIterator
 * copies when created, so changes made around it make its next call fail. The lazily built views
 * and their iterators walk the delegate and flatten nested sets into single values or entries.
 */
package de.pridatix.pruefmodul.util;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Eine Map, die mehrere Werte zum selben Schluessel verwalten kann.
 * Doppelte Schluessel-Wert-Paare werden nicht gespeichert.<br>
 * <br>
 * {@link #put(Object key, Object value) put} liefert immer <i>null</i> zurueck.<br>
 * <br>
 * <tt>put(key,value1)</tt> liefert <i>null</i><br>
 * <tt>put(key,value2)</tt> liefert <i>null</i><br>
 * <br>
 * und
 * <br>
 * <tt>put(key,value)</tt> liefert <i>null</i><br>
 * <tt>put(key,value)</tt> liefert <i>null</i><br>
 * <br>
 * sind also nicht unterscheidbar.<br>
 * <br>
 * Einige Methoden, die dem Vertrag ({@link java.util.Map Map.Class}) genuegen, liefern ein anderes Ergebnis,
 * als man spontan erwarten koennte:<br>
 * {@link #size() size} zaehlt alle Werte, {@link #get(Object key) get} liefert einen
 * der zum Schluessel gespeicherten Werte.
 */

public final class MultiMap implements Map, Cloneable, Serializable
{
   /**
    * Version fuer Datenstream.
    */
   static final long serialVersionUID = 100L;

   // Konstanten fuer iterator mode
   protected static final int KEYS = 0;
   /**
    * Modes for MapIterator: KEYS yields each delegate key once, VALUES yields each stored value,
    * and ENTRIES yields one new MapEntry per stored pair.
    */
   protected static final int VALUES = 1;
   protected static final int ENTRIES = 2;
   /**
    * Shared iterator over an empty set, handed out by getIterator for missing keys; its hasNext is
    * always false.
    */
   protected static final Iterator emptyIter = new HashSet().iterator(); 

   /**
    * Vergleich zweier Objekte, bei dem auch <i>null</i> zugelassen ist:<br>
    * 
    * <pre class="snippet">
    * (o1 == null ? o2 == null : o1.equals(o2))
    * </pre>
    * 
    * @param o1
    * @param o2
    * 
    * @return boolean
    */
   public final static boolean equalOrNull(Object o1, Object o2)
   {
      return (o1 == null ? o2 == null : o1.equals(o2));
   } // equalOrNull

   /**
    * Class-wide set; getIterator does not use it and wraps a single stored value in a new set
    * per call.
    */
   protected static HashSet hashSet = new HashSet();

   /**
    * Maps each key to its single value, or to a ValueSet once a second distinct value was added; a
    * set is not turned back into a plain value when it shrinks to one, and the ValueSet marker is
    * what tells the two cases apart everywhere below.
    */
   private Map delegate;
   /**
    * Number of stored key-value pairs over all keys; a key holding a three-element set adds three,
    * and every method that adds or removes a pair adjusts it.
    */
   protected int valCount; 
   
   /**
    * Views are transient and built on first use, so a deserialized or cloned map creates fresh
    * ones bound to itself.
    */
   protected transient Set keySet;
   protected transient Collection values;
   protected transient Set entrySet;

   /**
    * Raised on every structural change; MapIterator compares it with its own copy to detect
    * changes made outside that iterator.
    */
   protected transient int modCounter = 0; // modification count

   // marker interface
   protected interface ValueSet extends Set {}
   // Menge der Werte zu einem Schluessel
   private class NestedSet extends HashSet implements ValueSet {
      /**
       * Concrete value set made by createValueSet: a plain HashSet tagged with ValueSet so that
       * nested sets can be told apart from stored values.
       */
      static final long serialVersionUID = 100L;
      public NestedSet() {super();}
   }

   public MultiMap() { delegate = new HashMap(); }
   public MultiMap(int initialCapacity) { delegate = new HashMap(initialCapacity); }

   /**
    * Each entry goes through put, so if the source is another MultiMap, its entry set yields one
    * entry per pair and put regroups them by key.
    */
   public MultiMap(Map map){
     delegate = new HashMap(map.size());
     putAll(map);
   } //MultiMap(..Map..)

   // Eigenschaftsmethoden
  /* @see Map#isEmpty() */
   public boolean isEmpty() {
      // Based on valCount rather than the delegate, so it agrees with size.
      if (valCount == 0) return true;
      return false;
   } //isEmpty()

   /* (non-Javadoc)
    * @see java.util.Map#size()
    */
   public int size() {
      return valCount;
   } //size()

   /* (non-Javadoc)
    * @see java.util.Map#get(java.lang.Object)
    */
   public Object get(Object key) {
      Object val = delegate.get(key);
      // A nested set yields whichever element its HashSet iterator returns first, so with several
      // values the result is not tied to insertion order; a missing key and a key stored with a
      // null value both give null.
      if (val instanceof ValueSet)
          if (((ValueSet)val).size() == 0)  return null;
          else return ((ValueSet)val).iterator().next();
      return val;
   } //get(key)

   /* (non-Javadoc)
    * @see java.util.Map#containsKey(java.lang.Object)
    */
   public boolean containsKey(Object key) {
       // The delegate is asked first so that a key stored with a null value counts as present; an
       // empty nested set counts as absent.
       if(delegate.containsKey(key)) {
           Object val = delegate.get(key);
           if(val instanceof ValueSet && ((ValueSet)val).size() == 0)
               return false;
           return true;
       }
       return false;
   } //containsKey(key)

   /* (non-Javadoc)
    * @see java.util.Map#containsValue(java.lang.Object)
    */
   public boolean containsValue(Object value) {
	   // values() flattens nested sets, so each cmp is normally one stored value and the
	   // equalOrNull branch decides; the scan is linear in size().
	   Iterator it = values().iterator();
	   Object cmp;
      while (it.hasNext()) {
         cmp = it.next();
         if (cmp instanceof ValueSet) {
             if( ((ValueSet)cmp).contains(value) )
                 return true;
         }
         else if(equalOrNull(cmp, value)) 
             return true;         
      } //while (..hasNext)
      return false;
   } //containsValue(value)
   
   // Modifikationsmethoden

   /* (non-Javadoc)
    * @see java.util.Map#put(java.lang.Object, java.lang.Object)
    */
   public Object put(Object key, Object value) {
      Object val;
      // The first value for a key is stored directly, without a set; for example, put(a,1) stores
      // a=1 and raises valCount to 1.
      if(!delegate.containsKey(key)) {
        delegate.put(key, value);
        valCount++;
        modCounter++;
        return null;
      } //if(..)

      val = delegate.get(key);
      // HashSet.add returns false for a duplicate, so the counters change only when the value is
      // new.
      if(val instanceof ValueSet) {
        if(((ValueSet)val).add(value)) {
          valCount++;
          modCounter++;
        } //if(..add..)
      }
      else if(!equalOrNull(val, value)) { // Element noch nicht vorhanden
          // A second distinct value promotes the key to a set holding old and new: a=1 followed by
          // put(a,2) gives a={1,2} and valCount 2, while put(a,1) again changes nothing.
          ValueSet currentSet = createValueSet();
          currentSet.add(val);
          currentSet.add(value);
          valCount++;
          modCounter++;
          delegate.put(key, currentSet);
      } //if( !equalOrNull(.. )
      return null; // return value muss nicht ausgewertet werden !
   } //put(key, value)

   /* (non-Javadoc)
    * @see java.util.Map#putAll(java.util.Map)
    */
   public void putAll(Map map) {
      Map.Entry entry;
      // Going through put drops duplicate pairs and keeps valCount and modCounter consistent.
      for(Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
        entry = (Map.Entry)it.next();
        put(entry.getKey(), entry.getValue());
      } //for(..hasNext..)
   } //putAll(map)

   /* (non-Javadoc)
    * @see java.util.Map#remove(java.lang.Object)
    */
   public Object remove(Object key) {
      // All values of the key go at once and valCount falls by the set size; the returned value is
      // one arbitrary element of the set, or the single value, which may itself be null.
      if (!delegate.containsKey(key)) return null;
      Object val = delegate.get(key);
      if (val instanceof ValueSet) {
          delegate.remove(key);
          if(((ValueSet)val).size() > 0) {
              valCount -= ((ValueSet)val).size();
              modCounter++;
              return ((ValueSet)val).iterator().next();
          } //if(..size..)
          // An empty set still loses its key but changes no counter.
          return null;
      } //if(..instanceof..)
      valCount--;
      modCounter++;
      return delegate.remove(key);
   } //remove(key)

   /* (non-Javadoc)
    * @see java.util.Map#clear()
    */
   public void clear() {
      // One modCounter step is enough to make every open iterator fail on its next call.
      delegate.clear();
      valCount = 0;
      modCounter++;
   } //clear()

   /* (non-Javadoc)
    * @see java.util.Map#keySet()
    */
   public Set keySet() {
      if(keySet == null) {
        // Key view backed directly by the delegate: its size is the number of keys, and remove(o)
        // drops every value of that key through the outer remove.
        keySet = new AbstractSet() {
            public Iterator iterator() {
              return new MapIterator(KEYS);
            }
     		public int size() {
     		    return delegate.size();
     		}
     		public boolean contains(Object o) {
     		    return (delegate.containsKey(o));
     		}
     		public boolean remove(Object o) { 
     			// Checked first because the outer remove returns null both for a missing key and
     			// for a removed null value.
     			if(!delegate.containsKey(o))
     		       return false;
     		     MultiMap.this.remove(o);
     		     return true;
     		}
     		public void clear() {
     		    MultiMap.this.clear();
     		}
        }; //new AbstractSet()
      } //if(..keySet..)
      return keySet;
   } //keySet()

   /* (non-Javadoc)
    * @see java.util.Map#values()
    */
   public Collection values() {
      if(values == null) {
        // size is valCount, so a key with three values contributes three; iteration flattens
        // nested sets in VALUES mode.
        values = new AbstractCollection() {
            public Iterator iterator() {
              return new MapIterator(VALUES);
            }
            public int size() {
                return valCount;
            }
            public boolean contains(Object o) {
                return containsValue(o);
              }
            public void clear() {
                MultiMap.this.clear();
              }
          }; //new AbstractCollection()
      } //if(..values..)
      return values;
   } //values()

   /* (non-Javadoc)
    * @see java.util.Map#entrySet()
    */
   public Set entrySet() {
      if(entrySet == null) {
        // One entry per stored pair, built on demand by MapIterator; contains and remove look the
        // pair up by key instead of scanning.
        entrySet = new AbstractSet() {
            public Iterator iterator() {
              return new MapIterator(ENTRIES);
            }
            public boolean contains(Object o) {
                if (!(o instanceof Map.Entry))
                    return false;
                Map.Entry e = (Map.Entry)o;
                Object key = e.getKey();
                if(!delegate.containsKey(key))
                  return false;
                Object val = delegate.get(key);
                if (val instanceof ValueSet)
                    return ((ValueSet)val).contains(e.getValue());
                else 
                return equalOrNull(val, e.getValue());
              }
            public boolean remove(Object o) {
                if (!(o instanceof Map.Entry))
                  return false;
                Map.Entry entry = (Map.Entry)o;
                // _remove drops just this pair, and the key as well once its set runs empty.
                return _remove(entry.getKey(), entry.getValue());
              }
            
            public int size() {
              return valCount;
            }
            public void clear() {
          	  MultiMap.this.clear();
            }
          }; //new AbstractSet()
      } //if(..entrySet..)
      return entrySet;
   } //entrySet()

   // Vergleich
   /* (non-Javadoc)
    * @see java.util.Map#equals(java.lang.Object)
    */
   public boolean equals(Object o) {
     // Compared through entry sets holding one entry per pair, so against a plain Map this holds
     // only when each key has exactly one matching value.
     if(!(o instanceof Map)) return false;
     return entrySet().equals(((Map)o).entrySet());
   } //equals(o)
   
   public int hashCode() {
      // AbstractSet sums the entry hashes, each key hash XOR value hash, which keeps it consistent
      // with equals.
      return entrySet().hashCode();
   } //hashCode()

   // Kopie
   public Object clone() throws ClassCastException {
      MultiMap copy;
      try {
        // super.clone copies valCount and the delegate reference; the delegate is then replaced by
        // a copy with fresh nested sets, so adding or removing values in the copy leaves this
        // map's sets alone, though the value objects are shared.
        copy = (MultiMap)super.clone();
        copy.delegate = cloneDelegate();
        // Views are inner objects bound to this map, so the copy must build its own.
        copy.keySet = null;
        copy.values = null;
        copy.entrySet = null;
        copy.modCounter = 0;
        return copy;
      } //try
      catch (CloneNotSupportedException ex) {
        throw new InternalError();
      }
   } //clone()
   
 // Die neuen Methoden
   public boolean contains(Object key, Object value) {
      if (!delegate.containsKey(key)) return false;
      Object val = delegate.get(key);
      if (val instanceof ValueSet)
          return ((ValueSet)val).contains(value);
      else
      return equalOrNull(val, value);
   } //contains(k, v)
   
   public boolean remove(Object key, Object value) {
      return _remove(key, value);
   } //remove(k,v)
   
   /**
    * True only for a nested set with more than one element; a set shrunk to one value counts as
    * single.
    */
   public boolean mapsToMany(Object key) {
	  Object val = delegate.get(key);
      if (val instanceof ValueSet && ((ValueSet)val).size() > 1) return true;
      return false;
   }
   
   public int getCount(Object key) {
	   Object val = delegate.get(key);
	   // A null from get is ambiguous: containsKey separates a missing key, giving 0, from a key
	   // stored with a null value, giving 1.
	   if(val == null && !delegate.containsKey(key)) return 0;
	   return (val instanceof ValueSet ? ((ValueSet)val).size() : 1);
   }
   
   public Set getAll(Object key) {
	   // Returns a new HashSet the caller may change freely, or null when the key is missing or
	   // its set is empty; a single value is wrapped in a one-element set.
	   if(!delegate.containsKey(key)) return null;
	   Object val = delegate.get(key);
	   if(val instanceof ValueSet) {
		   if(((ValueSet)val).size() == 0) return null; 
	     return copyResultSet((ValueSet)val);
	   }
	   return createResultSet(val);
   } 
   
   public Iterator getIterator(Object key) {
	   Object val = delegate.get(key); 
	   // A nested set's own iterator is returned rather than one over a copy, while a single value
	   // is wrapped in a new one-element set on each call.
	   if (val == null && !delegate.containsKey(key)) return emptyIter;
	   if(val instanceof ValueSet) {
		   if(((ValueSet)val).size() == 0) return emptyIter;
	     return ((ValueSet)val).iterator();
	   }
	   return createResultSet(val).iterator();
   } //getIterator()

   protected ValueSet createValueSet() {
	   return new NestedSet();
   } //createValueSet()
   
   protected Set copyResultSet(ValueSet aResSet) {
	   return new HashSet(aResSet);
   } //copyResultSet(ValueSet)

   protected Set createResultSet(Object obj) {
	   HashSet ret = new HashSet();
	   ret.add(obj);
	   return ret;
	   
   }
   
   protected Map cloneDelegate() throws ClassCastException {
     // HashMap.clone copies the table but shares the value objects, so each nested set in the
     // copied entries is replaced by a new set with the same elements.
     Map map = (Map)((HashMap)delegate).clone();
     for(Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
       Map.Entry entry = (Map.Entry)it.next();
       if(entry.getValue() instanceof ValueSet) {
         ValueSet set = createValueSet();
         set.addAll((ValueSet)entry.getValue());
         entry.setValue(set);
       }
     }
     return map;
   } //cloneDelegate()
   
   /**
    * Walks the delegate with entries and, inside a nested set, that set with inner; current is the
    * set being walked and lastEntry the delegate entry last taken, both needed by remove.
    */
   protected class MapIterator implements Iterator {
     protected int type;
     protected Iterator entries; // from delegate
     protected Iterator inner;
     protected ValueSet current;
     protected int expectedModCounter;
     protected Map.Entry lastEntry;
     protected Object lastValue;
     protected boolean removable;
     
     public MapIterator(int atype) {
       type = atype;
       entries = delegate.entrySet().iterator();
       inner = null;
       // Snapshot of modCounter; only this iterator's own remove advances both together.
       expectedModCounter = modCounter;
     }
     
     /**
      * An exhausted inner iterator falls back to whether more delegate entries remain.
      */
     public boolean hasNext() {
      if(inner != null)
        if(inner.hasNext()) return true;
    
      return entries.hasNext();
     } //hasNext()
     
     public Object next() {
       if(expectedModCounter != modCounter)
           throw new ConcurrentModificationException();
    
       // Loops until a value is found: an inner iterator that runs out throws
       // NoSuchElementException, which clears it so the next delegate entry is taken, and
       // entries.next throws the same once the delegate is done. In ENTRIES mode over a={1,2}, b=3
       // this yields (a,1), (a,2) and (b,3), in HashMap order.
       for(;;) {
        if(inner != null) {
          try {
            // Elemente aus Schachtelung iterieren
        	  lastValue = inner.next();
        	  removable = true;
            if(type != VALUES)
            	return new MapEntry(lastEntry.getKey(), lastValue); 
            return lastValue;
          }
          catch(NoSuchElementException exc) {
        	  // Schachtelung leer iteriert
            inner = null;
            current = null;
          } //catch
        }
        // Hole das naechste Iterator Element
        lastEntry = (Map.Entry)entries.next();
        // KEYS mode never descends into a set, so each key appears once whatever its value count.
        if (type == KEYS) {
          lastValue = lastEntry.getKey();
          removable = true;
          return lastValue;
        }
        // If the entry value is a ValueSet start iterating through it
        if (lastEntry.getValue() instanceof ValueSet) {
          current = (ValueSet)lastEntry.getValue();
          inner = current.iterator();
          continue;
        } //if(..instanceof..)
          // Direkte Verwaltung
        break;
      } //for(;;)
      // If the entry value wasn't a ValueSet return it
      lastValue = lastEntry.getValue();
      removable = true;
      if(type != VALUES)
    	  return new MapEntry(lastEntry.getKey(), lastValue); 
      return lastValue;
     } //next()
     
     public void remove() {
       if(!removable)
         throw new IllegalStateException(); 
       if(expectedModCounter != modCounter)
         throw new ConcurrentModificationException();
       // A value inside a nested set is removed there, and the delegate entry goes too once the
       // set is empty, so no empty set stays behind; the count falls by exactly one.
       if(inner != null) {
         inner.remove();
         lastValue = null;
         removable = false;
         if(current.size() == 0)
           entries.remove();
         valCount--;
         modCounter++;
         // Advanced together with modCounter so that this iterator's own removal does not trip its
         // next call.
         expectedModCounter++;
       } //if(..)
       else {
    	 // A whole delegate entry is removed: in KEYS mode the key may carry a set, so valCount
    	 // falls by its size, otherwise by one.
    	 if ( ( type == KEYS ) && ( lastEntry.getValue() instanceof ValueSet ))
    		 valCount = valCount - ((ValueSet)lastEntry.getValue()).size();
    	else  valCount--;
         entries.remove();
         lastValue = null;
         removable = false;
         modCounter++;
         expectedModCounter++;
       } //else
     } //remove()
   } //class MapIterator implements Iterator
 
  /**
   * Detached key-value pair built per step by MapIterator; setValue writes the change back to the
   * map.
   */
  protected class MapEntry implements Map.Entry {
    protected Object key;
    protected Object value;      

    public MapEntry(Object akey, Object avalue) {
      key = akey;
      value = avalue;
    } //MapEntry(..)

    public Object getKey() {
      return key;   
    } //getKey()
    
    public Object getValue() {
       return value;
    } //getValue()
    
    public Object setValue(Object val) {
      Object ret = value;
      value = val;
      // Paarung in der Map ersetzen
      if(!equalOrNull(ret, val)) {
        remove(this.key, ret);
        put(key, val);
      } //if(..)
      return ret;
     } //setValue(..)
    
    public boolean equals(Object o) {
      if (!(o instanceof Map.Entry)) return false;
      if( equalOrNull(key, ((Map.Entry)o).getKey()) 
          && equalOrNull(value, ((Map.Entry)o).getValue()) )
        return true;
      return false;
    } //equals(..)
  
    public int hashCode() {
      // XOR of the key and value hashes, as Map.Entry specifies, so these entries hash like those
      // of other maps.
      return (key == null ? 0 : key.hashCode())
        ^ (value == null ? 0 : value.hashCode());
    } //hashCode()
    
    public String toString() {
      return (super.toString() + "[" + key + "=" + value + "]"); 
    } //toString()
    
  } //class MapEntry implements Map.Entry

  /**
   * Removes one pair; an emptied set takes its key along, so containsKey and keySet stop seeing
   * it. Returns false with no change when the key is missing or the value is not stored under it.
   */
  protected boolean _remove(Object key, Object value) {
	      if (!delegate.containsKey(key)) return false;
	      Object val = delegate.get(key);
	      if (val instanceof ValueSet) {
	          boolean ret = ((ValueSet)val).remove(value);
	          if (ret) {
	              valCount--;
	              modCounter++;
	          }
	          if (((ValueSet)val).size() == 0)
	              delegate.remove(key);
	          return ret;
	      }
	      if (equalOrNull(val, value)) {
	          delegate.remove(key);
	          valCount--;
	          modCounter++;
	          return true;
	      }
	      return false;
   } //_remove(..)

}
