/*
 * Reflective helpers that create objects through a class's accessible no-argument constructor.
 * Reflection failures are turned into a logged error plus a RuntimeException. The collection
 * variant builds one instance per class in iteration order, and the object variant creates a new
 * instance of the given object's runtime class.
 */
package com.dalmeto.medeye.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ClassUtil {

  private static final Logger LOG = LoggerFactory.getLogger(ClassUtil.class);

  public static <T> List<T> createInstances(Collection<Class<? extends T>> classes) {
    // The first class that cannot be instantiated aborts the whole loop, so no partial list is
    // ever returned.
    List<T> result = new ArrayList<T>(classes.size());
    for (Class<? extends T> clazz : classes)
      result.add(createInstance(clazz));
    return result;
  }

  public static <T> T createInstance(Class<? extends T> clazz) {
    try {
      return clazz.newInstance();
    } catch (InstantiationException e) {
      LOG.error(
          "Could not create instance of {}. Make sure class is not abstract and has an empty default constructor.",
          clazz);
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      LOG.error("Could not create instance of {}. Make sure class and constructor have the correct scope.",
          clazz);
      throw new RuntimeException(e);
    }
  }

  public static <T> T createInstance(T object) {
    // The cast matches the object's own runtime class. The result is a newly constructed object
    // and carries none of the given object's field values.
    @SuppressWarnings("unchecked")
    Class<T> clazz = (Class<T>) object.getClass();
    return createInstance(clazz);
  }
}
