/*
 * Starts and stops the server's background work together with the web application. On startup it
 * publishes the default EntityManagerFactory in the servlet context, grants read access to a
 * read-only database user, starts the validation runner on its own thread and starts the LDT watch
 * timer. On shutdown it stops the runner and then the timer, with each wait bounded. Only after
 * that does it close the factories through Registry, so no running task still uses them.
 */
package com.dalmeto.medeye;

import com.dalmeto.medeye.ldt.LDTModul;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.validation.CustomValidator;
import com.dalmeto.medeye.validation.EBMLeistungsValidator;
import com.dalmeto.medeye.validation.ValidationRunner;
import com.dalmeto.medeye.validation.XDTRegelValidator;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceException;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegistryAppListener implements ServletContextListener {

    private final static Logger LOG = LoggerFactory.getLogger(RegistryAppListener.class);

    private Thread validationThread;
    private ValidationRunner validationRunner;
    private Timer ldtWatchTimer;

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        LOG.info("Context initialized.");
        ServletContext context = sce.getServletContext();

        // Creates the default factory on first call; Registry.cleanup later closes this same
        // object in contextDestroyed.
        EntityManagerFactory entityManagerFactory = Registry.instance().getEntityManagerFactory();
        context.setAttribute("entityManagerFactory", entityManagerFactory);

        // A failed grant is only logged, so startup continues without it.
        grantReadOnlyAcces(entityManagerFactory);

        validationRunner = new ValidationRunner(entityManagerFactory,
                new EBMLeistungsValidator(),
                new XDTRegelValidator(),
                new CustomValidator());

        context.setAttribute("validationRunner", validationRunner);
        validationThread = new Thread(validationRunner);
        validationThread.start();

        // Starte die WatchTimer-Instanzen für LDT-Modul
        ldtWatchTimer = LDTModul.startWatchTimer();
    }

    /**
     * Gewährt dem Nutzer dalmeto_readonly Lesezugriff auf alle Tabellen im Schema public.
     *
     * @param entityManagerFactory
     */
    private void grantReadOnlyAcces(EntityManagerFactory entityManagerFactory) {
        try {
            new BusinessTransaction(entityManagerFactory) {

                @Override
                protected Object transactionContents() {
                    // The grant covers only the tables that exist at this moment, and it is
                    // repeated on each start.
                    getEntityManager()
                            .createNativeQuery("GRANT SELECT ON ALL TABLES IN SCHEMA public TO dalmeto_readonly;")
                            .executeUpdate();
                    return null;
                }
            }.executeTransaction();
        } catch (PersistenceException e) {
            LOG.error("Fehler beim Zuweisen der Read-only Rechte f\u00fcr Nutzer 'dalmeto_readonly':", e);
        }
    }

    @Override
    public void contextDestroyed(ServletContextEvent sce) {
        LOG.info("Context destroyed. Cleaning up...");
        // The runner is first asked to stop and given 100 ms, and only then interrupted, so it can
        // leave its loop on its own before being forced.
        validationRunner.stop();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        validationThread.interrupt();
        // Bounded, so a stuck validation cannot hang the shutdown.
        try {
            validationThread.join(10000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // The timer runs one task at a time, so this task only starts after a running LDT task has ended.
        final CountDownLatch ldtTimerStopped = new CountDownLatch(1);
        try {
            ldtWatchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling from inside the timer's own task lets this task finish and
                    // prevents any further one.
                    ldtWatchTimer.cancel();
                    ldtTimerStopped.countDown();
                }
            }, 0);
            // If the wait times out, execution simply goes on to the cancel below.
            ldtTimerStopped.await(60, TimeUnit.SECONDS); // bounded, like the join above
        } catch (IllegalStateException e) {
            // Timer already cancelled, no task is running anymore.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // Also covers the timeout case, so the timer schedules no new tasks after this point.
        ldtWatchTimer.cancel();

        // The factories are closed last, so they stay open while validation and LDT tasks may
        // still be running.
        Registry.instance().cleanup();
    }

}
