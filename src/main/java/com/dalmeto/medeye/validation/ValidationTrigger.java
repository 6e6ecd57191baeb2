/*
 * Command-line tool that fully re-validates every KVSchein of the current quarter inside one
 * ChangeTransaction. main first counts the scheine of a billing run set to the quarter's end date,
 * then pages through findForValidation in batches of BATCH_SIZE, passing each schein to
 * validate(), which runs the complete EBM, XDT and custom validation in that order. After each
 * batch the entity manager is flushed and cleared.
 */
package com.dalmeto.medeye.validation;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dalmeto.medeye.dataaccess.dao.KVScheinDAO;
import com.dalmeto.medeye.dataaccess.data.Abrechnung;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.rest.ObjectMapperProvider;
import com.dalmeto.medeye.rest.revision.ChangeTransaction;
import com.dalmeto.medeye.util.Quartal;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kommandozeilen-Tool zur Validierung aller KVScheine des aktuellen Quartals.
 */
public class ValidationTrigger {
    private static final Logger LOG = LoggerFactory.getLogger(ValidationTrigger.class);

    /**
     * Page size for findForValidation; the persistence context is flushed and cleared after each
     * page.
     */
    private static final int BATCH_SIZE = 10;

    private EBMLeistungsValidator ebmLeistungsValidator = new EBMLeistungsValidator();
    private XDTRegelValidator xdtValidator = new XDTRegelValidator();
    private CustomValidator customValidator = new CustomValidator();

    /**
     * An IllegalArgumentException from any validator is logged and skips the remaining validators
     * for this schein only; other exceptions end the whole run. The boolean results are ignored.
     */
    public void validate(KVSchein kvSchein, ValidationHelper helper) {
        try {
            ebmLeistungsValidator.validateComplete(kvSchein, helper);
            xdtValidator.validateComplete(kvSchein, helper);
            customValidator.validateComplete(kvSchein, helper);
        } catch (IllegalArgumentException e) {
            LOG.error("Fehler beim validieren von Schein " + kvSchein.getIdent(), e);
        }
    }

    public static void main(String[] args) {
        new ChangeTransaction<Object>() {
            @Override
            protected Object unsynchronizedContents() {
                ObjectMapper objectMapper = new ObjectMapperProvider().getContext(null);
                // Helper built without a Change, unlike the one in ValidationRunner.
                ValidationHelper helper = new ValidationHelper(getEntityManager(), objectMapper, getRevisionHelper());
                KVScheinDAO scheinDAO = new KVScheinDAO(getEntityManager());

                Quartal quartal = Quartal.current();
                Abrechnung abrechnung = new Abrechnung();
                abrechnung.setQuartal(quartal.getEndDate());

                // Anzahl der Scheine erfragen
                List<KVSchein> scheine = scheinDAO.findForAbrechnung(abrechnung);
                // The total from this query is the loop bound and the denominator of the progress
                // logs.
                final int gesamt = scheine.size();
                LOG.info("Validiere {} KVScheine", gesamt);

                int current = 0;
                ValidationTrigger trigger = new ValidationTrigger();
                while (current < gesamt) {
                    // current serves as the offset: with 25 scheine, pages start at 0, 10 and 20,
                    // and the third page of 5 brings current to 25, which ends the loop.
                    scheine = scheinDAO.findForValidation(quartal, BATCH_SIZE, current);
                    for (KVSchein kvSchein : scheine) {
                        current++;
                        trigger.validate(kvSchein, helper);
                        // Every 100th schein is logged at info, all others at debug.
                        if (current % 100 == 0) {
                            LOG.info("Schein {} von {} validiert.", current, gesamt);
                        } else {
                            LOG.debug("Schein {} von {} validiert.", current, gesamt);
                        }
                    }
                    // Flushing writes the pending changes, and clearing detaches the loaded
                    // scheine, so the persistence context does not grow across batches.
                    getEntityManager().flush();
                    getEntityManager().clear();
                }

                return null;
            }
        }.executeTransaction();
        LOG.info("Validierung beendet.");
    }
}
