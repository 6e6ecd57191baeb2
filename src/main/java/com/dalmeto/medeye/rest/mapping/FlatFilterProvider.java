package com.dalmeto.medeye.rest.mapping;

import com.fasterxml.jackson.databind.ser.BeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.FilterProvider;

import java.util.HashSet;

/**
 * Ein Beanfilterprovider welcher keine Eigenschaften beschneidet, aber server only Eigenschaften ignoriert
 * 
 */
public class FlatFilterProvider extends FilterProvider {
    /**
     * Ein Beanfilter, welcher keine Eigenschaften beschneidet, aber server only Eigenschaften entfernt
     */
    private static final BeanPropertyFilter FLAT_FILTER = new ServerOnlyPropertiesFilter(new ClassSerializingFilter(new HashSet<Class<?>>()));
    
    /**
     * Every filter id gets the same filter. Only names starting with serveronly or inv are dropped
     * before the inner filter sees a property.
     */
    @Override
    public BeanPropertyFilter findFilter(Object filterId) {
        return FLAT_FILTER;
    }
}
