/*
 * Assembles the records of an ADT package for one billing run. generateContent must run before
 * getSaetze or serialize, because the record list stays null until then. generateContent adds a
 * header record, then one Satz010X per KVSchein whose scheingruppe is set and whose record builds
 * without InternalBillingException or IllegalArgumentException, then a trailer record. serialize
 * concatenates the records' output in that order. createError is a separate static helper that
 * formats user-facing error texts by severity.
 */
package com.dalmeto.medeye.billing.internal.pakete;

import com.dalmeto.medeye.billing.internal.AbrechnungsHelper;
import com.dalmeto.medeye.billing.internal.FeldFactory;
import com.dalmeto.medeye.billing.internal.InternalBillingException;
import com.dalmeto.medeye.billing.internal.Satz010X;
import com.dalmeto.medeye.billing.internal.SatzADT0;
import com.dalmeto.medeye.billing.internal.SatzADT9;
import com.dalmeto.medeye.billing.internal.ScheinAttributeReader;
import com.dalmeto.medeye.billing.internal.XDTSatz;
import com.dalmeto.medeye.dataaccess.dao.KVScheinDAO;
import com.dalmeto.medeye.dataaccess.dao.PatientDAO;
import com.dalmeto.medeye.dataaccess.dao.SystemEinstellungDAO;
import com.dalmeto.medeye.dataaccess.data.Abrechnung;
import com.dalmeto.medeye.dataaccess.data.EBMLeistungsFehler;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.KVScheingruppe;
import com.dalmeto.medeye.dataaccess.data.Patient;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;
import com.dalmeto.medeye.util.Quartal;

import java.util.LinkedList;
import java.util.List;

import javax.persistence.EntityManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PaketADT
{
    private static final Logger LOG = LoggerFactory.getLogger(PaketADT.class);

    private final FeldFactory feldFactory;
    private final EntityManager entityManager;

    /**
     * Replaced by a new list on every generateContent call, so repeated calls do not accumulate
     * records.
     */
    private List<XDTSatz> saetze;

    private List<EBMLeistungsFehler> fehlerList;

    public PaketADT(final FeldFactory feldFactory, final EntityManager entityManager)
    {
        this.feldFactory = feldFactory;
        this.entityManager = entityManager;
    }

    public void generateContent(final Abrechnung abrechnung)
    {
        // The billing quarter is parsed once and used only for the header record.
        Quartal abrechnungsQuartal = Quartal.create(abrechnung.getQuartal());
        SystemEinstellung systemEinstellung = new SystemEinstellungDAO(entityManager).findSingleton();
        saetze = new LinkedList<>();

        final KVScheinDAO scheinDAO = new KVScheinDAO(entityManager);
        final AbrechnungsHelper abrechnungsHelper = new AbrechnungsHelper(entityManager);
        final PatientDAO patientDAO = new PatientDAO(entityManager);

        // ADT0
        saetze.add(new SatzADT0(feldFactory, abrechnung.getDatum(), abrechnungsQuartal, systemEinstellung));

        List<KVSchein> scheine = scheinDAO.findForAbrechnung(abrechnung);

        // gesamt counts every found Schein, including those skipped later, so the final log shows
        // how many were dropped.
        int gesamt = scheine.size();
        LOG.info("{} KVScheine für Abrechnung gefunden", gesamt);

        int count = 0;
        int successCount = 0;
        for (KVSchein kvSchein : scheine)
        {
            // Each Schein is reloaded by its ident because the clear call at the end of every
            // iteration detaches entities loaded earlier.
            kvSchein = scheinDAO.find(kvSchein.getIdent());
            count++;
            LOG.debug("Verarbeite Schein {} von {}", count, gesamt);
            final Patient patient = patientDAO.findFor(kvSchein);

            KVScheingruppe scheingruppe = kvSchein.getScheingruppe();
            // A Schein without a group gets no record and is not counted as a success.
            if (scheingruppe != null)
            {
                try
                {
                    // The record type is derived from the Schein's group before the record is
                    // built.
                    final String satzart = ScheinAttributeReader.calculateSatzart(scheingruppe);
                    final XDTSatz satz010X = new Satz010X(satzart, feldFactory, abrechnungsHelper, patient, kvSchein,
                            abrechnung.getBetriebsstaette());
                    saetze.add(satz010X);
                    // Counted only after the record has been added; for example, 10 found with 2
                    // failures logs 8 of 10.
                    successCount++;
                }
                catch (final InternalBillingException e)
                {
                    // A failed record leaves only that Schein out; the remaining ones are still
                    // processed.
                    LOG.error("Fehler beim Erstellen von Satz 010X:", e);
                    LOG.warn("Überspringe Schein {} von Patient {}.", kvSchein, patient);
                }
                catch (final IllegalArgumentException e)
                {
                    LOG.error("Interner Abrechnungsfehler:", e);
                    LOG.warn("Überspringe Schein {} von Patient {}.", kvSchein, patient);
                }
            }
            else
            {
                LOG.warn("Überspringe KVSchein ohne gültige KVScheingruppe.");
            }

            // Clearing after each Schein detaches all managed entities, so the persistence context
            // does not keep every loaded Schein and patient for the whole run.
            entityManager.clear();
        }

        LOG.info("{} von {} KVScheinen erfolgreich verarbeitet.", successCount, gesamt);

        // ADT9
        saetze.add(new SatzADT9(feldFactory));
    }

    public List<XDTSatz> getSaetze()
    {
        return saetze;
    }

    public void serialize(final StringBuilder sb)
    {
        for (final XDTSatz satz : saetze)
        {
            satz.serialize(sb);
        }
    }

    public enum ErrorSeverity
    {
        WARNING,
        ERROR,
        INTERNAL_ERROR__CALL_US,
    }

    /**
     * Builds the text as a severity prefix, the given text and a sentence on whether billing may
     * proceed; createError(WARNING, "X") starts with "Warnung: X" followed by the note that
     * billing can still be carried out.
     */
    public static EBMLeistungsFehler createError(final ErrorSeverity severity, final String text)
    {
        final EBMLeistungsFehler retval = new EBMLeistungsFehler();

        final StringBuilder stringbuilder = new StringBuilder();

        switch (severity)
        {
            case WARNING:
                stringbuilder.append("Warnung: ");
                break;

            case ERROR:
                stringbuilder.append("Fehler: ");
                break;

            // The default label shares the internal-error branch, so any unlisted severity is
            // worded as an internal error.
            default:
            case INTERNAL_ERROR__CALL_US:
                stringbuilder.append("INTERNER FEHLER: ");
                break;
        }

        stringbuilder.append(text);

        switch (severity)
        {
            case WARNING:
                stringbuilder.append(" Die Abrechnung kann durchgeführt werden, sie sollten ihre Angaben aber noch mal kontrollieren.");
                break;
            case ERROR:
                stringbuilder.append(" Die Abrechnung darf nicht durchgeführt werden, sie müssen ihre Angaben erst ändern.");
                break;

            default:
            case INTERNAL_ERROR__CALL_US:
                stringbuilder.append(" Die Abrechnung darf nicht durchgeführt werden, bitte setzen sie sich umgehend mit der Muster-Software-GmbH in Verbindung.");
                break;
        }

        // Only the text is set on the returned error object.
        retval.setText(stringbuilder.toString());

        return retval;
    }

    public String serialize()
    {
        final StringBuilder sb = new StringBuilder();

        this.serialize(sb);

        return sb.toString();
    }
}
