/*
 * Marker annotation for types or methods, kept at runtime so it can be read by reflection; it has
 * no elements.
 */
package com.dalmeto.medeye.rest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ReducedLogging {

}
