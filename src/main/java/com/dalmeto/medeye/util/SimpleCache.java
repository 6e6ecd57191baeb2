package com.dalmeto.medeye.util;

import java.util.HashMap;
import java.util.Map;

/** Schlichter Cache auf Basis einer HashMap. Wird als Startpunkt für feinkörnigere Caches benutzt, die einfach zu implementieren sein sollen. */
public abstract class SimpleCache<K, V>
{
    /** Fügt Element in Cache ein. */
    protected void toCache(K key, V value)
    {
        this.cache.put(key, value);
    }

    /** Fragt Element aus Cache ab. */
    protected V fromCache(K key)
    {
        return this.cache.get(key);
    }    
    
    /** Cache erneut initialisieren */
    public void clearCache()
    {
        this.cache.clear();
    }
    
    /**
     * Unsynchronized HashMap. Null keys and values are accepted, and fromCache returns null both
     * for a missing key and for a cached null.
     */
    private final Map<K, V> cache = new HashMap<K, V>();
}
