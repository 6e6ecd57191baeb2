package com.dalmeto.medeye.validation;

import com.dalmeto.medeye.dataaccess.Entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostInsertEventListener;
import org.hibernate.event.spi.PostUpdateEvent;
import org.hibernate.event.spi.PostUpdateEventListener;
import org.reflections.Reflections;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class ValidatorPostInsertOrUpdateEventListener sucht alle Validatoren und
 * benachrichtigt sie bei PostInsert- und PostUpdate-Events von Hibernate.
 */
public class ValidatorPostInsertOrUpdateEventListener implements PostUpdateEventListener, PostInsertEventListener {

    /** Versions-nummer */
    private static final long serialVersionUID = 3859999998152388744L;

    /** Logger */
    final static Logger LOG = LoggerFactory.getLogger(ValidatorPostInsertOrUpdateEventListener.class);

    /** Map aller Entitaetsklasse auf die passenden PostUpdateValidatoren */
    private static final Map<Class<? extends Entity>, Set<PostUpdateValidator>> updateValidators = new HashMap<Class<? extends Entity>, Set<PostUpdateValidator>>();

    /** Map aller Entitaetsklasse auf die passenden PostInsertValidatoren */
    private static final Map<Class<? extends Entity>, Set<PostInsertValidator>> insertValidators = new HashMap<Class<? extends Entity>, Set<PostInsertValidator>>();

    static {
        // PostInsertValidator und PostUpdateValidatoren per Reflections aus dem
        // Package laden,
        Reflections ref = new Reflections("com.dalmeto.medeye.validation");

        // Alle, mit unserem speziellen Annotation markierten Klassen
        Set<Class<?>> validatorClasses = ref.getTypesAnnotatedWith(Validator.class);

        // In Hashmaps registrieren
        for (Class<?> validatorClass : validatorClasses) {
            // Each annotated class needs an accessible no-argument constructor. Otherwise loading
            // this class fails with a RuntimeException.
            Validator annotation = validatorClass.getAnnotation(Validator.class);
            Class<? extends Entity> entityClass = annotation.forClass();
            Object validator = createValidator(validatorClass);
            // A class that implements both interfaces gets one shared instance, which is
            // registered in both maps.
            if (validator instanceof PostUpdateValidator) {
                LOG.info("Registering PostUpdateValidator {} for entity class {}", validatorClass, entityClass);
                registerValidator((PostUpdateValidator) validator, entityClass, updateValidators);
            }
            if (validator instanceof PostInsertValidator) {
                LOG.info("Registering PostInsertValidator {} for entity class {}", validatorClass, entityClass);
                registerValidator((PostInsertValidator) validator, entityClass, insertValidators);
            }
        }

    }

    /** {@inheritDoc} */
    @Override
    public void onPostUpdate(PostUpdateEvent event) {
        Object entity = event.getEntity();
        if (entity instanceof Entity) {

            // Zur Hashmap mit den Validatoren hochwandern
            Class<?> entityClass = entity.getClass();
            while (Entity.class.isAssignableFrom(entityClass)) {
                notifyValidators(event, updateValidators.get(entityClass));
                entityClass = entityClass.getSuperclass();
            }

            // Validatoren, die fuer alle Entitaeten registriert sind
            notifyValidators(event, updateValidators.get(Entity.class));
        }
    }

    /**
     * Die gegebenen validatoren werden mit dem gegebenen Event von Hibernate
     * benachrichtigt.
     * 
     * @param event
     *            Das Event von Hibernate
     * @param validators
     *            Einige PostUpdateValidatoren. Wenn null ignoriert
     */
    private void notifyValidators(PostUpdateEvent event, Set<PostUpdateValidator> validators) {
        if (validators != null) {
            // Validators registered for the same class sit in a HashSet, so their call order is
            // not defined.
            for (PostUpdateValidator v : validators) {
                v.validate(event);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onPostInsert(PostInsertEvent event) {

        Object entity = event.getEntity();
        if (entity instanceof Entity) {

            // Zur Hashmap mit den Validatoren hochwandern
            Class<?> entityClass = entity.getClass();
            while (Entity.class.isAssignableFrom(entityClass)) {
                notifyValidators(event, insertValidators.get(entityClass));
                entityClass = entityClass.getSuperclass();
            }

            // Validatoren, die fuer alle Entitaeten registriert sind
            notifyValidators(event, insertValidators.get(Entity.class));
        }
    }

    /**
    * Die gegebenen validatoren werden mit dem gegebenen Event von Hibernate
    * benachrichtigt.
    * 
    * @param event
    *            Das Event von Hibernate
    * @param validators
    *            Einige PostInsertValidatoren. Wenn null ignoriert
    */
    private void notifyValidators(PostInsertEvent event, Set<PostInsertValidator> validators) {
        if (validators != null) {
            for (PostInsertValidator v : validators) {
                v.validate(event);
            }
        }
    }

    /**
    * Fuegt einen gegebenen Validator der richtigen Map hinzu
    * 
    * @param validator
    *            PostUpdateValidator oder PostInsertValidator
    * @param entityClass
    *            Entitaetsklasse, fuer die der Validator registriert wird
    * @param validatorMap
    *            Map, in die der gegebene Validator eingetragen wird
    * @param <V>
    *            PostUpdateValidator oder PostInsertValidator
    */
    private static <V> void registerValidator(V validator, Class<? extends Entity> entityClass,
            Map<Class<? extends Entity>, Set<V>> validatorMap) {
        // The set is created on the first registration for an entity class. Later validators for
        // the same class are added to it.
        Set<V> validators = validatorMap.get(entityClass);
        if (validators == null) {
            validators = new HashSet<V>();
            validatorMap.put(entityClass, validators);
        }
        validators.add(validator);
    }

    /**
    * Eine Instanz des angegebenen {@link PostUpdateValidator} oder
    * {@link PostInsertValidator} wird mit Hilfe von Reflektionen erstellt.
    * 
    * @param entityValidator
    *            Klasse des Validators
    * @return Eine neue Instanz des Validators
    */
    private static Object createValidator(Class<?> entityValidator) {
        // Both failure cases are logged and rethrown unchecked, which aborts the static
        // initialisation of this listener.
        Object result = null;
        try {
            result = entityValidator.newInstance();
        } catch (InstantiationException e) {
            LOG.error("Unable to instanciate validator of type {}", entityValidator);
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            LOG.error("Unable to create validator of type {}, access not allowed", entityValidator);
            throw new RuntimeException(e);
        }
        return result;
    }
}
