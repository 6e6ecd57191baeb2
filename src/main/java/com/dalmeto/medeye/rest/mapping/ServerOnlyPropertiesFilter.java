package com.dalmeto.medeye.rest.mapping;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.BeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.dalmeto.medeye.util.DebugUtil;

/**
 * Ein BeanFilter welcher Eigenschaften filtert die mit "serveronly" oder "inv" beginnen
 * 
 */
public class ServerOnlyPropertiesFilter extends SimpleBeanPropertyFilter {
    private BeanPropertyFilter nextFilterInChain;
    
    public ServerOnlyPropertiesFilter(BeanPropertyFilter nextFilterInChainParam) {
        // The filter only removes properties and relies on a successor to write everything else.
        DebugUtil.ASSERT(nextFilterInChainParam != null);
        nextFilterInChain = nextFilterInChainParam;
    }
    
    @Override
    public void serializeAsField(Object bean, JsonGenerator jgen, SerializerProvider prov,
            BeanPropertyWriter writer) throws Exception {
        // filtere properties die mit serveronly beginnen
        if (writer.getName().startsWith("serveronly")) {
            return;
        }
        
        // filtere properties die mit inv beginnen
        if (writer.getName().startsWith("inv")) {
            return;
        }
        
        // fals die nicht gefiltert werden gebe an den nächsten filter
        nextFilterInChain.serializeAsField(bean, jgen, prov, writer);
    }
    
    @Override
    protected boolean include(BeanPropertyWriter writer) {
        // Every property counts as included here, because the removal decision is made in
        // serializeAsField.
        return true;
    }
}
