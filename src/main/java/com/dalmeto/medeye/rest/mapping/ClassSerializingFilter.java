/*
 * Inverse of ClassCuttingFilter: entity properties and collections of entities are written in full
 * only when their class is in the configured set, and are reduced to IDs otherwise; non-entity
 * properties are always serialized normally through the base filter.
 */
package com.dalmeto.medeye.rest.mapping;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.dalmeto.medeye.dataaccess.EntityHelper;

import java.util.Set;

/**
 * Extension of CuttingFilterBase that fully serializes only entity properties of classes from a
 * given set and replaces all other entity properties by the entities IDs.
 * 
 */
public class ClassSerializingFilter extends CuttingFilterBase {

   private final Set<Class<?>> classesToSerialize;

   public ClassSerializingFilter(Set<Class<?>> classesToSerialize) {
      this.classesToSerialize = classesToSerialize;
   }

   @Override
   public void serializeAsField(Object bean, JsonGenerator jgen, SerializerProvider prov, BeanPropertyWriter writer) throws Exception {
      JavaType type = writer.getType();
      // For collections the element type decides, e.g. a List of an unlisted entity class becomes
      // an array of ID objects.
      if (type.isCollectionLikeType()) {
         type = type.getContentType();
      }
      Class<?> propertyClass = type.getRawClass();
      if (EntityHelper.isEntity(propertyClass)) {
         if (!classesToSerialize.contains(propertyClass)) {
            Object childEntity = writer.get(bean);
            // Null entity values are serialized normally rather than as IDs.
            if (childEntity != null) {
               serializeIdOnly(writer.getName(), childEntity, jgen);
               return;
            }
         }
      }
      super.serializeAsField(bean, jgen, prov, writer);
   }
}
