/*
 * Jackson property filter that writes a property as IDs only when its type, or the element type
 * for collections, is one of the configured classes; all other properties go through the base
 * filter's normal handling.
 */
package com.dalmeto.medeye.rest.mapping;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.dalmeto.medeye.dataaccess.EntityHelper;

import java.util.Set;

/**
 * Extension of CuttingFilterBase that cuts all properties of a given set of classes and replaces
 * the value by the IDs of the objects.
 * 
 */
public class ClassCuttingFilter extends CuttingFilterBase {

   private final Set<Class<?>> classesToCut;

   public ClassCuttingFilter(Set<Class<?>> classesToCut) {
      this.classesToCut = classesToCut;
   }

   @Override
   public void serializeAsField(Object bean, JsonGenerator jgen, SerializerProvider prov, BeanPropertyWriter writer) throws Exception {
      JavaType type = writer.getType();
      Class<?> propertyClass;
      if (type.isCollectionLikeType()) {
         type = type.getContentType();
         propertyClass = type.getRawClass();
         // A collection with Object elements gives no usable element type, so the property's real
         // type is looked up on the bean.
         if (propertyClass.equals(Object.class)) {
            propertyClass = EntityHelper.getPropertyType(bean, writer.getName());
         }
      } else {
         propertyClass = type.getRawClass();
      }
      // Class objects are compared exactly, so subclasses of a listed class are not cut.
      if (classesToCut.contains(propertyClass)) {
         Object childEntity = writer.get(bean);
         // A null value is not cut and is serialized normally.
         if (childEntity != null) {
            serializeIdOnly(writer.getName(), childEntity, jgen);
            return;
         }
      }
      super.serializeAsField(bean, jgen, prov, writer);
   }
}
