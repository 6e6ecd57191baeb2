package com.dalmeto.medeye.rest.mapping;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.util.Args;

import java.util.Map;
import java.util.Set;

/**
 * Three checks run in a fixed order: property name, declared property type, then bean class
 * hierarchy. The first match writes the id only and returns. A match whose value is null falls
 * through to the next check and finally to normal serialization.
 */
public class MixedCuttingFilter extends CuttingFilterBase {
    /**
     * Liste der Eigenschaften, welche geschnitten werden sollen
     */
    private final Set<String> propertiesToCut;
    /**
     * Liste der Klassen, welche geschnitten werden sollen
     */
    private final Set<Class<?>> classesToCut;
    /**
     * Liste der Eigenschaften, welche für einzelne Klassen geschnitten werden sollen
     */
    private Map<Class<?>, Set<String>> classPropertiesToCut;
    
    /**
     * Standardkonstruktor
     * 
     * @param propertiesToCut
     *            Die Liste der Eigenschaften, welche geschnitten werden sollen
     * @param classesToCut
     *            Die Liste der Klassen, welche geschnitten werden sollen
     * @param classPropertiesToCut
     *            Die Liste der Eigenschaften, welche für einzelne Klassen geschnitten werden sollen
     */
    public MixedCuttingFilter(Set<String> propertiesToCut, Set<Class<?>> classesToCut, Map<Class<?>, Set<String>> classPropertiesToCut) {
        Args.checkNotNull(propertiesToCut);
        Args.checkNotNull(classesToCut);
        Args.checkNotNull(classPropertiesToCut);
        this.propertiesToCut = propertiesToCut;
        this.classesToCut = classesToCut;
        this.classPropertiesToCut = classPropertiesToCut;
    }
    
    @Override
    public void serializeAsField(Object bean, JsonGenerator jgen, SerializerProvider prov,
            BeanPropertyWriter writer) throws Exception {
        String name = writer.getName();
        
        // Beschneidung nach Eigenschaft
        if (propertiesToCut.contains(name)) {
            // A null value is not cut here; the later checks still apply to it.
            Object childEntity = writer.get(bean);
            if (childEntity != null) {
                serializeIdOnly(name, childEntity, jgen);
                return;
            }
        }
        
        // Beschneidung nach Klasse
        // Da Java mit Generics die interne Repräsentation verliert,
        // muss
        // hier ein Umweg gegangen werden, da mit getGenericType
        // nur
        // Typen hinter List-Interfaces gefunden werden können
        JavaType type = writer.getType();
        Class<?> propertyClass;
        // For collections the element type decides, e.g. List<Nutzer> is checked as Nutzer. If the
        // element type is only known as Object, the real type is looked up from the bean's
        // property instead.
        if (type.isCollectionLikeType()) {
            type = type.getContentType();
            propertyClass = type.getRawClass();
            if (propertyClass.equals(Object.class)) {
                propertyClass = EntityHelper.getPropertyType(bean, name);
            }
        } else {
            propertyClass = type.getRawClass();
        }
        
        // Exact class match: a subclass of a listed class is not cut.
        if (classesToCut.contains(propertyClass)) {
            Object childEntity = writer.get(bean);
            if (childEntity != null) {
                serializeIdOnly(name, childEntity, jgen);
                return;
            }
        }
        
        // Beschneidung nach Klasse und Eigenschaft
        Class<?> beanClass = bean.getClass();
        // Walks up to Object, so an entry for a superclass also applies to beans of its
        // subclasses.
        while (beanClass != null) {
            if (classPropertiesToCut.containsKey(beanClass) && classPropertiesToCut.get(beanClass).contains(name)) {
                Object childEntity = writer.get(bean);
                if (childEntity != null) {
                    serializeIdOnly(name, childEntity, jgen);
                    return;
                }
            }
            beanClass = beanClass.getSuperclass();
        }
        
        // Beschneidung nicht vorgenommen -> Abarbeitung der Eigenschaft
        super.serializeAsField(bean, jgen, prov, writer);
    }
}
