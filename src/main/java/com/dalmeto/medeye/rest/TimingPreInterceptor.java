/*
 * Runs before each resource method. When debug is on for TimingPostInterceptor's logger, it starts
 * a StopWatch and stores it on the request for that interceptor to stop; when debug is on for its
 * own logger, it logs which resource class and method will handle the request. Resources marked
 * ReducedLogging are skipped by both steps.
 */
package com.dalmeto.medeye.rest;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.time.StopWatch;
import org.jboss.resteasy.annotations.interception.ServerInterceptor;
import org.jboss.resteasy.core.ResourceMethod;
import org.jboss.resteasy.core.ServerResponse;
import org.jboss.resteasy.spi.Failure;
import org.jboss.resteasy.spi.HttpRequest;
import org.jboss.resteasy.spi.interception.PreProcessInterceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interceptor to start timing a request and log to which resource it is delegated
 * 
 */
@Provider
@ServerInterceptor
public class TimingPreInterceptor implements PreProcessInterceptor {

   private static final Logger LOG = LoggerFactory.getLogger(TimingPreInterceptor.class);

   /**
    * Key shared with TimingPostInterceptor; both must use the same name or the post step finds no
    * watch.
    */
   static final String STOP_WATCH_ATTRIBUTE = "requestStopWatch";

   @Override
   public ServerResponse preProcess(HttpRequest request, ResourceMethod method) throws Failure, WebApplicationException {
      // Gated on the post interceptor's logger, not this one's, so a watch is created only when
      // the post step will stop and log it.
      if (TimingPostInterceptor.LOG.isDebugEnabled()) {
         if (!shouldReduceLogging(method)) {
            StopWatch watch = new StopWatch();
            watch.start();
            request.setAttribute(STOP_WATCH_ATTRIBUTE, watch);
         }
      }
      if (LOG.isDebugEnabled()) {
         if (!shouldReduceLogging(method)) {
            String requestInfo = RestUtils.requestInfo(request);
            StringBuilder msg = new StringBuilder("Request [").append(requestInfo);
            msg.append("]");
            Class<?> resourceClass = method.getResourceClass();
            if (resourceClass != null) {
               msg.append(" delegated to ").append(resourceClass.getSimpleName());
               if (method != null && method.getMethod() != null) {
                  msg.append("#").append(method.getMethod().getName());
               }
            }
            LOG.debug(msg.toString());
         }
      }
      // Returning null lets RESTEasy go on to invoke the resource method; a response here would be
      // sent in its place.
      return null;
   }

   private boolean shouldReduceLogging(ResourceMethod resourceMethod) {
      return RestUtils.shouldReduceLogging(resourceMethod.getResourceClass(), resourceMethod.getMethod());
   }
}
