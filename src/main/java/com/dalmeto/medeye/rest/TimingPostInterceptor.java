/*
 * Finishes the timing begun by TimingPreInterceptor. After a resource method has produced its
 * response, it takes the StopWatch stored under the shared request attribute, stops it and writes
 * one debug line with the request description, the answering class and method, and the elapsed
 * time. Nothing happens unless debug is on for this class's logger, which TimingPreInterceptor
 * also checks before it starts the watch.
 */
package com.dalmeto.medeye.rest;

import java.lang.reflect.Method;

import javax.ws.rs.core.Context;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.time.StopWatch;
import org.jboss.resteasy.annotations.interception.ServerInterceptor;
import org.jboss.resteasy.core.ServerResponse;
import org.jboss.resteasy.spi.HttpRequest;
import org.jboss.resteasy.spi.interception.PostProcessInterceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Interceptor to log the time needed after a request was processed.
 * 
 */
@Provider
@ServerInterceptor
public class TimingPostInterceptor implements PostProcessInterceptor {

   /**
    * Package-visible because TimingPreInterceptor reads its level to decide whether to start a
    * watch.
    */
   static final Logger LOG = LoggerFactory.getLogger(TimingPostInterceptor.class);

   @Context
   private HttpRequest request;

   @Override
   public void postProcess(ServerResponse response) {
      if (LOG.isDebugEnabled()) {
         Class<?> resourceClass = response.getResourceClass();
         Method method = response.getResourceMethod();
         if (RestUtils.shouldReduceLogging(resourceClass, method)) {
            return;
         }
         StopWatch watch = (StopWatch) request.getAttribute(TimingPreInterceptor.STOP_WATCH_ATTRIBUTE);
         // Without a watch the pre step started none, e.g. when debug was switched on between the
         // two steps, and nothing is logged.
         if (watch != null) {
            watch.stop();
            String requestInfo = RestUtils.requestInfo(request);
            StringBuilder msg = new StringBuilder("Request [").append(requestInfo);
            msg.append("] answered");
            if (resourceClass != null) {
               msg.append(" by ").append(resourceClass.getSimpleName());
               if (method != null) {
                  msg.append("#").append(method.getName());
               }
            }
            // Both figures measure the same interval, e.g. "after 12 ms (12345678 ns)".
            msg.append(" after ").append(watch.getTime()).append(" ms (").append(watch.getNanoTime()).append(" ns)");
            LOG.debug(msg.toString());
         }
      }
   }

}
