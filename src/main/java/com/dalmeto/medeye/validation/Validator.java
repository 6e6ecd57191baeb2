/*
 * Marks a class as a validator that the post-insert/update listener finds by reflection, so it
 * must be retained at runtime.
 */
package com.dalmeto.medeye.validation;

import com.dalmeto.medeye.dataaccess.Entity;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Definiert einen Validator, welcher mit dem
 * ValidatorPostInsertOrUpdateEventListener automatisch ausgeführt wird.
 * 
 */
@Target({
        ElementType.TYPE
})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Validator {
    // Entity class, including subclasses, whose events the validator receives; the default
    // Entity.class means all entities.
    Class<? extends Entity> forClass() default Entity.class;
}
