/*
 * Static reflection helpers that let generic data-access code handle any Entity through its public
 * getters and setters instead of its concrete type. A property name maps to accessors by
 * upper-casing its first letter and adding get or is for reading and set for writing. findGetter
 * is the single lookup behind readProperty, hasProperty, isRemoveable and the reflective
 * getPropertyType. Hibernate proxies are handled two ways: classOf reads a proxy's entity class
 * without loading it, while deproxy loads the real object so identity and instanceof checks see
 * it.
 */
package com.dalmeto.medeye.dataaccess;

import com.dalmeto.medeye.Constants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import javax.persistence.EntityManagerFactory;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.PluralAttribute;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.HibernateProxyHelper;

/**
 * Reflektionshilfen fuer Entitaeten: Properties lesen und schreiben (ueber Getter/Setter), Ident, Typen
 * und Vergleiche ueber Hibernate-Proxies hinweg.
 */
public final class EntityHelper {

    private EntityHelper() {
    }

    public static boolean isEntity(Class<?> clazz) {
        // A null class counts as no entity instead of failing.
        return clazz != null && Entity.class.isAssignableFrom(clazz);
    }

    public static boolean isEntity(Object object) {
        return object instanceof Entity;
    }

    /**
     * Entitaeten mit einem boolean-Property "removed" werden beim Loeschen nur markiert.
     */
    public static boolean isRemoveable(Class<?> clazz) {
        // The flag must be readable through getRemoved or isRemoved; a setter alone does not
        // count.
        final Method getter = findGetter(clazz, "removed");
        return getter != null && (getter.getReturnType() == boolean.class || getter.getReturnType() == Boolean.class);
    }

    public static Class<? extends Entity> findEntityClass(String simpleName) {
        return EntityConfiguration.findEntityClass(simpleName);
    }

    public static boolean hasProperty(Object object, String property) {
        // Checks readability only, so true does not promise that writeProperty finds a setter.
        return findGetter(classOf(object), property) != null;
    }

    /**
     * @throws IllegalArgumentException wenn das Objekt kein lesbares Property dieses Namens hat
     */
    public static Object readProperty(Object object, String property) {
        // Fails before any call when no getter exists; an exception thrown inside the getter comes
        // back wrapped in a RuntimeException by invoke.
        return invoke(getter(object, property), object);
    }

    /**
     * @throws IllegalArgumentException wenn das Objekt kein schreibbares Property dieses Namens hat
     */
    public static void writeProperty(Object object, String property, Object value) {
        final Method getter = findGetter(classOf(object), property);
        Method setter = null;
        for (Method method : classOf(object).getMethods()) {
            // The first one-argument setter is kept, and a later one replaces it only when a
            // getter exists and the parameter type equals the getter's return type. Example: with
            // getWert() returning Integer and setters taking int and Integer, setWert(Integer)
            // wins in either order; without a getter the first one listed stays.
            if (method.getName().equals("set" + capitalize(property)) && method.getParameterTypes().length == 1
                    && (setter == null || getter != null && method.getParameterTypes()[0].equals(getter.getReturnType()))) {
                setter = method;
            }
        }
        if (setter == null) {
            throw new IllegalArgumentException("Class " + classOf(object).getName() + " has no writable property '" + property + "'");
        }
        // A value of the wrong type makes Method.invoke throw IllegalArgumentException, which
        // passes through invoke unchanged.
        invoke(setter, object, value);
    }

    public static Long readId(Object entity) {
        // A missing id getter gives IllegalArgumentException, and an id of any type other than
        // Long gives ClassCastException.
        return (Long) readProperty(entity, Constants.ID_FIELD);
    }

    public static void unsetId(Object entity) {
        // Passing null needs a setter with an object-typed parameter; Method.invoke rejects null
        // for a primitive one with IllegalArgumentException.
        writeProperty(entity, Constants.ID_FIELD, null);
    }

    /**
     * @return bei Collection-Properties der Elementtyp laut Getter-Signatur, sonst der Typ des Properties
     */
    public static Class<?> getPropertyType(Object object, String property) {
        final Method getter = getter(object, property);
        // The generic return type keeps the type arguments that getReturnType erases.
        final Type type = getter.getGenericReturnType();
        if (Collection.class.isAssignableFrom(getter.getReturnType()) && type instanceof ParameterizedType) {
            final Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A wildcard or type variable is no Class, so such collections, like raw ones, fall
            // back to the collection type. Example: Set<AbrechnungsDatei> gives
            // AbrechnungsDatei.class, while Set<?> gives Set.class.
            if (elementType instanceof Class) {
                return (Class<?>) elementType;
            }
        }
        return getter.getReturnType();
    }

    /**
     * @return die gemappte Zielklasse des Properties (bei Collections der Elementtyp) laut JPA-Metamodell
     */
    public static Class<?> getPropertyType(Object entity, String property, EntityManagerFactory entityManagerFactory) {
        // classOf is needed because the metamodel knows only entity classes, not proxy classes; an
        // unmanaged class or unknown attribute makes managedType or getAttribute throw
        // IllegalArgumentException.
        final Attribute<?, ?> attribute = entityManagerFactory.getMetamodel().managedType(classOf(entity)).getAttribute(property);
        if (attribute instanceof PluralAttribute) {
            return ((PluralAttribute<?, ?, ?>) attribute).getElementType().getJavaType();
        }
        return attribute.getJavaType();
    }

    /**
     * Changes the collection instance the getter returns, so that getter must hand out the live,
     * mutable collection; a null value gives NullPointerException and a non-collection
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public static void addToCollectionProperty(Object object, String property, Object element) {
        ((Collection<Object>) readProperty(object, property)).add(element);
    }

    /**
     * Matches by the element's equals, unlike isMember, which matches by class and id.
     */
    public static void removeFromCollectionProperty(Object object, String property, Object element) {
        ((Collection<?>) readProperty(object, property)).remove(element);
    }

    /**
     * @return ob die Collection ein Element enthaelt, das dieselbe Entitaet ist ({@link #isSameReference})
     */
    public static boolean isMember(Object entity, Collection<?> collection) {
        // Linear scan; an empty collection gives false, and each comparison may load proxies.
        for (Object element : collection) {
            if (isSameReference(entity, element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gleiche Entitaet: dasselbe Objekt (auch hinter einem Proxy) oder gleiche Klasse und gleicher Ident.
     */
    public static boolean isSameReference(Object first, Object second) {
        // Deproxying first makes a proxy and its loaded object the same reference and lets
        // getClass compare the real entity classes.
        first = deproxy(first);
        second = deproxy(second);
        if (first == second) {
            return true;
        }
        // Two nulls already returned true above; one null, or differing runtime classes such as a
        // subclass and its superclass with the same id, never match.
        if (first == null || second == null || !first.getClass().equals(second.getClass())) {
            return false;
        }
        final Long ident = readId(first);
        // An entity whose id is null matches only itself, so two unsaved objects are never the
        // same. Example: two Adresse objects with id 7 give true.
        return ident != null && ident.equals(readId(second));
    }

    /**
     * instanceof-Pruefung auf das Objekt hinter einem Hibernate-Proxy.
     */
    public static boolean isInstance(Class<?> clazz, Object object) {
        // Testing the loaded object lets a proxy typed as a superclass pass for its actual
        // subclass.
        return clazz.isInstance(deproxy(object));
    }

    /**
     * @return das Objekt hinter einem Hibernate-Proxy (laedt es, falls noetig), sonst das Objekt selbst
     */
    public static <T> T deproxy(T entity, Class<T> clazz) {
        // Null stays null; an object of another type makes cast throw ClassCastException.
        return clazz.cast(deproxy(entity));
    }

    private static Object deproxy(Object object) {
        if (object instanceof HibernateProxy) {
            // getImplementation loads the entity through its session when it is not loaded yet.
            return ((HibernateProxy) object).getHibernateLazyInitializer().getImplementation();
        }
        return object;
    }

    private static Class<?> classOf(Object object) {
        return HibernateProxyHelper.getClassWithoutInitializingProxy(object);
    }

    private static Method getter(Object object, String property) {
        final Method getter = findGetter(classOf(object), property);
        if (getter == null) {
            throw new IllegalArgumentException("Class " + classOf(object).getName() + " has no property '" + property + "'");
        }
        return getter;
    }

    private static Method findGetter(Class<?> clazz, String property) {
        // get is tried before is, so getX wins when both exist; a void getX falls through to isX.
        for (String prefix : new String[] { "get", "is" }) {
            try {
                // getMethod finds public no-argument methods only, inherited ones included.
                final Method method = clazz.getMethod(prefix + capitalize(property));
                if (method.getReturnType() != void.class) {
                    return method;
                }
            } catch (NoSuchMethodException e) {
                // naechstes Praefix
            }
        }
        return null;
    }

    private static String capitalize(String property) {
        // Example: "ident" becomes "Ident"; an empty name stays empty, so the lookups use plain
        // "get", "is" and "set".
        return property.isEmpty() ? property : Character.toUpperCase(property.charAt(0)) + property.substring(1);
    }

    private static Object invoke(Method method, Object object, Object... arguments) {
        try {
            return method.invoke(object, arguments);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        } catch (InvocationTargetException e) {
            // The getter's or setter's own exception becomes the cause, so callers do not see
            // InvocationTargetException.
            throw new RuntimeException(e.getCause());
        }
    }
}
