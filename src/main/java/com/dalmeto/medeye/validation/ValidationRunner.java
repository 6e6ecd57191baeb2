/*
 * Queues entity changes and validates them one at a time on a background thread. Callers hand a
 * Change to validate(), which accepts only the listed entity types, requires a revision above the
 * last processed one, parses the change's JSON into changed field names, enqueues the event and
 * wakes the runner. run() wakes on that notify or every MAX_WAIT_TIME ms and drains the queue in
 * arrival order. Each event runs in its own ChangeTransaction that picks EBM, XDT and custom
 * validators by entity class, after which lastRevision is updated. stop() ends the loop at its
 * next check, and an interrupt ends it at once.
 */
package com.dalmeto.medeye.validation;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.EBMLeistungDAO;
import com.dalmeto.medeye.dataaccess.dao.KVScheinDAO;
import com.dalmeto.medeye.dataaccess.dao.KartendatenDAO;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.EGKDaten;
import com.dalmeto.medeye.dataaccess.data.Ersatzverfahren;
import com.dalmeto.medeye.dataaccess.data.KVKDaten;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOPS;
import com.dalmeto.medeye.dataaccess.revision.Change;
import com.dalmeto.medeye.rest.ObjectMapperProvider;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.persistence.EntityManagerFactory;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ValidationRunner implements Runnable {

    private static final Logger LOG = LoggerFactory.getLogger(ValidationRunner.class);

    /**
     * Longest time in ms that run() waits for a notify before checking the queue and the stop flag
     * anyway, so stop() takes effect within about a second even when no events arrive.
     */
    public static final int MAX_WAIT_TIME = 1000;

    public static final int VALIDATION_DELAY = 0;

    /**
     * Entity type names that validate() accepts; changes of any other type return without the
     * revision check and without being queued.
     */
    private static final Set<String> ENTITY_TYPES = new HashSet<>(Arrays.asList("Patient", "KVSchein",
            "EBMLeistung", "KVKDaten", "EGKDaten", "Ersatzverfahren", "ZusatzangabeOPS", "Diagnose"));

    /**
     * Concurrent queue because validate() adds from caller threads while run() polls from the
     * runner thread.
     */
    private final Queue<ValidationEvent> queue = new ConcurrentLinkedQueue<ValidationEvent>();

    private final EntityManagerFactory entityManagerFactory;

    private final EBMLeistungsValidator ebmValidator;

    private final XDTRegelValidator xdtValidator;

    private final CustomValidator customValidator;

    private final ObjectMapper objectMapper;

    /**
     * Volatile so that the runner thread sees a stop() issued from another thread.
     */
    private volatile boolean isStopped = false;

    private int validationDelay = VALIDATION_DELAY;

    /**
     * Revision of the last event whose transaction returned; starting at 0, the first accepted
     * change needs a revision of at least 1.
     */
    private Long lastRevision = 0L;

    public ValidationRunner(EntityManagerFactory entityManagerFactory, EBMLeistungsValidator ebmValidator,
            XDTRegelValidator xdtValidator, CustomValidator customValidator) {
        super();
        this.entityManagerFactory = entityManagerFactory;
        this.ebmValidator = ebmValidator;
        this.xdtValidator = xdtValidator;
        this.customValidator = customValidator;
        // One mapper serves both for parsing change values in ValidationEvent and for every
        // ValidationHelper.
        objectMapper = new ObjectMapperProvider().getContext(null);
    }

    @Override
    public void run() {
        LOG.debug("ValidationRunner started execution.");

        while (!isStopped) {
            try {
                // wait() needs the monitor; events queued between two waits are still found, at
                // the latest when the timeout expires.
                synchronized (this) {
                    wait(MAX_WAIT_TIME);
                }

                if (validationDelay > 0) {
                    Thread.sleep(validationDelay);
                }
                processQueue();
            } catch (InterruptedException e) {
                LOG.debug("ValidationRunner has been interrupted. Stopping execution.");
                break;
            } catch (RuntimeException e) {
                LOG.error("ValidationRunner encountered an error. Continuing execution.", e);
            }
        }

        LOG.debug("ValidationRunner stopped execution.");
    }

    /**
     * Keeps polling until the queue is empty, so events added while draining are handled in the
     * same pass.
     */
    protected void processQueue() {
        ValidationEvent nextEvent;
        while ((nextEvent = queue.poll()) != null) {
            processEvent(nextEvent);
        }
    }

    /**
     * Example: with lastRevision 5, a change with revision 5 throws IllegalStateException and
     * revision 6 is queued. The comparison is with the last processed revision, not the last
     * queued one.
     */
    public void validate(Change change) {
        String type = change.getEntityType();
        if (ENTITY_TYPES.contains(type)) {
            Long revision = change.getRevision();
            if (revision == null) {
                throw new IllegalArgumentException("Ungültiger Change: keine Revisionsnummer gefunden.");
            }

            if (revision > lastRevision) {
                // The constructor parses the JSON value on the caller's thread, so an unreadable
                // value fails here, before anything is queued.
                ValidationEvent event = new ValidationEvent(change);
                queue.add(event);

                // notify() wakes the runner early instead of letting it sleep out MAX_WAIT_TIME;
                // it must be called while holding the same monitor the runner waits on.
                synchronized (this) {
                    notify();
                }

            } else {
                throw new IllegalStateException("Ungültige Validierungsreihenfolge der Changes: Change " + revision
                        + " soll validiert werden, Change " + lastRevision + " wurde aber bereits validiert.");
            }
        }
    }

    private void processEvent(ValidationEvent event) {
        Change change = event.change;
        String entityType = change.getEntityType();
        Long entityId = change.getEntityId();
        final Set<String> changedProperties = event.changedProperties;
        StopWatch stopWatch = null;
        // The stop watch only exists when debug logging is on, and it is stopped under the same
        // check at the end.
        if (LOG.isDebugEnabled()) {
            LOG.debug("Starte Validierung von {} auf {} (ident = {}): '{}'",
                    new Object[] { change.getChangeType(), entityType, entityId, change.getValue() });
            stopWatch = new StopWatch();
            stopWatch.start();
        }

        ChangeTransaction<Boolean> t = new ChangeTransaction<Boolean>(entityManagerFactory) {
            @Override
            protected Boolean unsynchronizedContents() {

                // Results are combined with &=, which evaluates both sides, so every matching
                // validator runs even after one has returned false.
                boolean result = true;
                ValidationHelper helper = new ValidationHelper(getEntityManager(), change, objectMapper,
                        getRevisionHelper());

                // EBMLeistung goes to EBM and XDT; KVSchein likewise, unless it has just been
                // hidden; card data types go to XDT only; ZusatzangabeOPS goes to validateSpecial
                // with the Leistung it belongs to; all other types go to validateSpecial by id.
                Class<? extends Entity> changedClass = EntityHelper.findEntityClass(entityType);
                if (changedClass.equals(EBMLeistung.class)) {
                    EBMLeistung leistung = new EBMLeistungDAO(getEntityManager()).find(entityId);
                    result &= ebmValidator.validate(leistung, changedProperties, helper);
                    result &= xdtValidator.validate(leistung, changedProperties, helper);

                } else if (changedClass.equals(KVSchein.class)) {
                    KVSchein schein = new KVScheinDAO(getEntityManager()).find(entityId);
                    // A schein whose visible flag changed to false is no longer validated; its
                    // errors are removed instead.
                    if (changedProperties.contains("visible") && !schein.isVisible()) {
                        helper.removeAllErrors(schein);
                    } else {
                        result &= ebmValidator.validate(schein, changedProperties, helper);
                        result &= xdtValidator.validate(schein, changedProperties, helper);
                    }
                } else if (changedClass.equals(KVKDaten.class) || changedClass.equals(EGKDaten.class)
                        || changedClass.equals(Ersatzverfahren.class)) {
                    Kartendaten kartendaten = new KartendatenDAO(getEntityManager()).find(entityId);
                    result &= xdtValidator.validate(kartendaten, changedProperties, helper);
                } else if (changedClass.equals(ZusatzangabeOPS.class)) {
                    EBMLeistung leistung = new EBMLeistungDAO(getEntityManager()).findForZusatzangabeOPS(entityId);
                    result &= ebmValidator.validateSpecial(changedClass, leistung, helper);
                } else {
                    result &= ebmValidator.validateSpecial(changedClass, entityId, changedProperties, helper,
                            getEntityManager());
                }

                // The custom validator runs for every entity type, after the type-specific ones.
                result &= customValidator.validate(entityId, entityType, changedProperties, helper);

                return result;
            }

        };

        t.executeTransaction();
        // Set only after executeTransaction returns normally, so an event whose transaction throws
        // does not advance lastRevision.
        lastRevision = change.getRevision();
        if (LOG.isDebugEnabled()) {
            stopWatch.stop();
            LOG.debug("Validierung nach {} ms ({} ns) beendet.", stopWatch.getTime(), stopWatch.getNanoTime());
        }
    }

    /**
     * Sets the flag only; run() ends once the current wait and queue drain have finished.
     */
    public void stop() {
        LOG.debug("ValidationRunner received stop signal.");
        isStopped = true;
    }

    /**
     * Inner, non-static class so it can use the runner's objectMapper; the changed property names
     * are computed once, when the event is created.
     */
    private class ValidationEvent {
        private final Change change;
        private final Set<String> changedProperties;

        private ValidationEvent(Change change) {
            this.change = change;
            this.changedProperties = findChangedProperties(change.getValue());
        }

        /**
         * Collects top-level field names only: a value of {"visible":false,"hasLeistung":true}
         * yields visible and hasLeistung, and nested objects add nothing.
         */
        private Set<String> findChangedProperties(String value) {
            Set<String> result = new HashSet<String>();

            JsonNode jsonTree;
            try {
                jsonTree = objectMapper.readTree(value);
            } catch (IOException e) {
                // Wrapped as unchecked, so a parse failure propagates out of the constructor and
                // out of validate().
                throw new RuntimeException(e);
            }

            Iterator<String> fieldNames = jsonTree.fieldNames();
            while (fieldNames.hasNext()) {
                result.add(fieldNames.next());
            }

            return result;
        }
    }

    public Long getLastRevision() {
        return lastRevision;
    }
}
