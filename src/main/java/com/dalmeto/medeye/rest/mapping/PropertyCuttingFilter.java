/*
 * Cuts bean properties whose names match any of a set of regular expressions, writing a matching
 * non-null value through serializeIdOnly and passing every other property to CuttingFilterBase.
 */
package com.dalmeto.medeye.rest.mapping;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Ein CuttingFilter, welcher nach regulären Ausdrücken beschneidet
 * 
 */
public class PropertyCuttingFilter extends CuttingFilterBase {
    /**
     * Liste der Reguleren Ausdrücke
     */
    private final Set<Pattern> propertiesToCut = new HashSet<Pattern>();
    
    /**
     * Standardkonstruktor
     * 
     * @param propertiesToCut
     *            Liste der Regulären Ausdrücke
     */
    public PropertyCuttingFilter(Set<String> propertiesToCut) {
        for (String s : propertiesToCut) {
            // Each expression is compiled once here, so an invalid one fails at construction with
            // PatternSyntaxException rather than during serialization.
            this.propertiesToCut.add(Pattern.compile(s));
        }
    }
    
    @Override
    public void serializeAsField(Object bean, JsonGenerator jgen, SerializerProvider prov,
            BeanPropertyWriter writer) throws Exception {
        String name = writer.getName();
        // Beschneidung nach Eigenschaft
        for (Pattern p : propertiesToCut) {
            // find matches anywhere in the name, so "tient" cuts "patient"; use ^ and $ for an
            // exact name. A null value does not end the loop, and a property with no non-null
            // match falls through to the normal path.
            if (p.matcher(name).find()) {
                Object childEntity = writer.get(bean);
                if (childEntity != null) {
                    serializeIdOnly(name, childEntity, jgen);
                    return;
                }
            }
        }
        
        super.serializeAsField(bean, jgen, prov, writer);
    }
}
