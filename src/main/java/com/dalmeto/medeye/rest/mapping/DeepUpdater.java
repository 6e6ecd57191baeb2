/*
 * Applies a JSON object to an existing entity graph in place. Nested objects, and arrays on
 * collection properties, are resolved by their ident field to entities loaded through the
 * EntityManager, merged recursively and removed from the node. The scalar fields that remain are
 * then copied onto each object by Jackson's updating reader. Bad or unresolvable input raises
 * JsonRequestException; other I/O failures raise InternalServerError.
 */
package com.dalmeto.medeye.rest.mapping;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.rest.InternalServerError;
import com.dalmeto.medeye.rest.JsonRequestException;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.persistence.EntityManager;

public class DeepUpdater {

   private final ObjectMapper objectMapper;
   private final EntityManager entityManager;

   public DeepUpdater(ObjectMapper objectMapper, EntityManager entityManager) {
      this.objectMapper = objectMapper;
      this.entityManager = entityManager;
   }

   /**
    * Only a JSON object is accepted at the root; an array or a scalar is rejected before any
    * entity is touched.
    */
   public void deepMerge(Object object, String jsonString) throws JsonRequestException {
      JsonNode rootNode;
      try {
         rootNode = objectMapper.readTree(jsonString);
      } catch (JsonProcessingException e) {
         throw new JsonRequestException(e);
      } catch (IOException e) {
         throw new InternalServerError(e);
      }
      if (!rootNode.isObject()) {
         throw new JsonRequestException("JSON string represents no valid JSON Object: " + jsonString);
      }
      deepMerge(object, (ObjectNode)rootNode);
   }

   /**
    * Mutates the node: handled container fields are removed so the final readValue sees only
    * fields to set directly. E.g. {"name":"x","ward":{"ident":7,"floor":2}} replaces the ward with
    * entity 7 if the current ward has another id, sets floor 2 on it, then sets name. An unknown
    * property name becomes a JsonRequestException.
    */
   private void deepMerge(Object object, ObjectNode node) throws JsonRequestException {
      Iterator<Map.Entry<String, JsonNode>> nodeFields = node.fields();
      while (nodeFields.hasNext()) {
         Map.Entry<String, JsonNode> entry = nodeFields.next();
         JsonNode childNode = entry.getValue();
         if (childNode.isContainerNode()) {
            String propertyName = entry.getKey();
            Object childObject;
            try {
               childObject = EntityHelper.readProperty(object, propertyName);
            } catch (IllegalArgumentException e) {
               throw new JsonRequestException(e);
            }
            if (childNode.isObject()) {
               // Without an integral ident the current child is kept and merged into; an ident
               // equal to the current child's id loads nothing.
               Long newChildId = readIdField((ObjectNode)childNode);
               if (newChildId != null) {
                  if (childObject == null || !newChildId.equals(EntityHelper.readId(childObject))) {
                     childObject = entityManager.find(EntityHelper.getPropertyType(object, propertyName, entityManager.getEntityManagerFactory()),
                           newChildId);
                     if (childObject == null) {
                        throw new JsonRequestException("Unable to set property " + propertyName + ": No object with ID " + newChildId + " found");
                     }
                     EntityHelper.writeProperty(object, propertyName, childObject);
                  }
               }
               if (childObject == null) {
                  throw new JsonRequestException("Unable to set property " + propertyName + ": No object and no ID given");
               }
               // Removed before the final update so Jackson does not read the nested object onto
               // the property a second time.
               nodeFields.remove();
               deepMerge(childObject, (ObjectNode)childNode);
            } else if (childNode.isArray() && childObject instanceof Collection) {
               nodeFields.remove();
               mergeCollection(object, propertyName, (ArrayNode)childNode);
            }
         }
      }
      ObjectReader updatingReader = objectMapper.readerForUpdating(object);
      try {
         updatingReader.readValue(node);
      } catch (JsonProcessingException e) {
         throw new JsonRequestException(e);
      } catch (IOException e) {
         throw new InternalServerError(e);
      }
   }

   /**
    * Returns null for a missing ident or a non-integral one, e.g. the string "7" or 7.5.
    */
   private Long readIdField(ObjectNode objectNode) {
      JsonNode idNode = objectNode.get(CuttingFilterBase.ID_FIELD);
      if (idNode != null && idNode.isIntegralNumber()) {
         return idNode.longValue();
      }
      return null;
   }

   /**
    * Each object element must name an existing entity by ident; it is loaded, added to the
    * collection and merged recursively. Non-object elements are skipped, and this method only adds
    * members and never removes any.
    */
   private void mergeCollection(Object parentObject, String collectionPropertyName, ArrayNode arrayNode) throws JsonRequestException {
      Class<?> collectionType = EntityHelper.getPropertyType(parentObject, collectionPropertyName, entityManager.getEntityManagerFactory());
      Iterator<JsonNode> nodeFields = arrayNode.elements();
      while (nodeFields.hasNext()) {
         JsonNode node = nodeFields.next();
         if (node.isObject()) {
            Long nodeId = readIdField((ObjectNode)node);
            if (nodeId == null) {
               throw new JsonRequestException("JSON object to merge has no ID field or ID field has illegal value.");
            }
            Object object = entityManager.find(collectionType, nodeId);
            if (object == null) {
               throw new JsonRequestException("No object with ID " + nodeId + " found for class " + collectionType.getName());
            }
            EntityHelper.addToCollectionProperty(parentObject, collectionPropertyName, object);
            nodeFields.remove();
            deepMerge(object, (ObjectNode)node);
         }
      }
   }
}
