package com.dalmeto.medeye.rest.mapping;

import com.fasterxml.jackson.databind.introspect.AnnotatedClass;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;
import com.dalmeto.medeye.dataaccess.EntityHelper;

public class ResourceFilterAnnotationIntrospector extends JacksonAnnotationIntrospector {
    private static final long serialVersionUID = -5631849826127145228L;
    
    @Override
    public Object findFilterId(AnnotatedClass ac) {
        Class<?> clazz = ac.getAnnotated();
        
        // Für objektbasierte Anfragen muss der Filter gefunden werden,
        // Entitäten werden somit auf ihre Klasse gematched und abhängig davon der Beanfilter ausgewählt
        if (EntityHelper.isEntity(clazz)) {
            // The class itself serves as filter id; the providers here only need it to be
            // non-null. Returning null means no filter is applied, so non-entity classes are
            // neither cut nor stripped of serveronly or inv properties.
            return clazz;
        }
        
        // Andere Klassen sind nicht zu beachten
        return null;
    }
}
