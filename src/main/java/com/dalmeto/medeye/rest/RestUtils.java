/*
 * Helpers shared by the timing interceptors: one formats a request as a single log line, the other
 * tells whether a resource opted out of request logging through the ReducedLogging annotation.
 */
package com.dalmeto.medeye.rest;

import com.dalmeto.medeye.util.Args;

import java.lang.reflect.Method;
import java.util.List;

import javax.ws.rs.core.HttpHeaders;

import org.jboss.resteasy.spi.HttpRequest;

public abstract class RestUtils {

   /**
    * Builds "clientId: METHOD path[?query]", e.g. header clientId "app1", a GET on /patients and
    * query "page=2" give "app1: GET /patients?page=2".
    */
   public static String requestInfo(HttpRequest request) {
      Args.checkNotNull(request);
      StringBuilder result = new StringBuilder();

      // clientId
      String clientId = null;
      HttpHeaders headers = request.getHttpHeaders();
      if (headers != null) {
         List<String> clientIdList = headers.getRequestHeader("clientId");
         // Only the first value of a repeated clientId header is used; a missing or empty header
         // becomes UNKNOWN below.
         if (clientIdList != null && clientIdList.size() > 0) {
            clientId = clientIdList.get(0);
         }
      }
      if (clientId == null) clientId = "UNKNOWN";
      result.append(clientId).append(": ");

      result.append(request.getHttpMethod()).append(" ");
      result.append(request.getPreprocessedPath());
      String query = request.getUri().getRequestUri().getQuery();
      if (query != null && !query.isEmpty()) {
         result.append("?").append(query);
      }
      return result.toString();
   }

   /**
    * The annotation on either the class or the method is enough; a null argument counts as not
    * annotated.
    */
   public static boolean shouldReduceLogging(Class<?> resourceClass, Method method) {
      if (resourceClass != null && resourceClass.isAnnotationPresent(ReducedLogging.class)) {
         return true;
      }
      if (method != null && method.isAnnotationPresent(ReducedLogging.class)) {
         return true;
      }
      return false;
   }
}
