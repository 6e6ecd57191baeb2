/*
 * Base Jackson property filter: it drops Hibernate proxy properties, passes every other property
 * to its own writer, and gives subclasses serializeIdOnly to replace a related entity or entity
 * collection with small ID objects. The ident field of those objects is what DeepUpdater reads
 * back when it merges incoming JSON.
 */
package com.dalmeto.medeye.rest.mapping;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Base class for Jackson filter implementations.
 * 
 * Extensions can use serializeIdOnly() on entities they don't want to be serialized.
 */
public class CuttingFilterBase extends SimpleBeanPropertyFilter {

   /**
    * Properties that Hibernate proxy objects carry; they are skipped instead of written.
    */
   protected static final Set<String> HIBERNATE_PROPERTIES = new HashSet<>(Arrays.asList("handler", "hibernateLazyInitializer"));
   /**
    * Also read by DeepUpdater, so renaming it changes both the output format and the accepted
    * input.
    */
   protected static final String ID_FIELD = "ident";
   private static final String SUBENTITY_TYPE_FIELD = "subentityType";

   @Override
   public void serializeAsField(Object bean, JsonGenerator jgen, SerializerProvider prov, BeanPropertyWriter writer) throws Exception {
      if (isHibernateProperty(writer.getName())) {
         return;
      }
      writer.serializeAsField(bean, jgen, prov);
   }

   /**
    * Check if property name is an Hibernate property which should not be serialized.
    */
   protected boolean isHibernateProperty(String name) {
      return HIBERNATE_PROPERTIES.contains(name);
   }

   /**
    * Accepts every property; exclusion happens in serializeAsField.
    */
   @Override
   protected boolean include(BeanPropertyWriter writer) {
      return true;
   }

   /**
    * Serialize an entity or a collection of entities as a property by just providing the ID.
    */
   protected void serializeIdOnly(String propertyName, Object object, JsonGenerator jgen) throws Exception {
      // The field name comes first, so this must be called while an object is open, as it is when
      // a filter serializes a field.
      jgen.writeFieldName(propertyName);
      if (object instanceof Collection) {
         serializeIdOnly((Collection<?>)object, jgen);
      } else {
         serializeIdOnly(object, jgen);
      }
   }

   private void serializeIdOnly(Collection<?> entityCollection, JsonGenerator jgen) throws Exception {
      jgen.writeStartArray();
      for (Object entity : entityCollection) {
         serializeIdOnly(entity, jgen);
      }
      jgen.writeEndArray();
   }

   /**
    * Writes e.g. {"ident": 5, "subentityType": "A"}. The second field is left out when the entity
    * has no such property and written as null when it reads null. A non-Entity object, including
    * one inside a collection, raises IllegalArgumentException.
    */
   private void serializeIdOnly(Object entity, JsonGenerator jgen) throws Exception {
      if (!(entity instanceof Entity)) {
         throw new IllegalArgumentException("Unable to serialize entity ID: Object of class " + entity.getClass().getCanonicalName()
               + " is no valid Entity");
      }
      jgen.writeStartObject();
      jgen.writeFieldName(ID_FIELD);
      Long childId = ((Entity)entity).getIdent();
      jgen.writeNumber(childId);

      if (EntityHelper.hasProperty(entity, SUBENTITY_TYPE_FIELD)) {
         jgen.writeFieldName(SUBENTITY_TYPE_FIELD);

         Object value = EntityHelper.readProperty(entity, SUBENTITY_TYPE_FIELD);
         if (value == null) {
            jgen.writeNull();
         } else {
            jgen.writeString(value.toString());
         }
      }
      jgen.writeEndObject();
   }

}
