/*
 * Handles Hibernate post-insert and post-update events. On an update of an Ersatzverfahren it maps
 * each dirty property index to its name and looks for "plz" or "abrechnungsbereich". The update
 * handler returns true on every path, and the insert handler returns false. The package-private
 * performCheck loads an Ersatzverfahren by ident inside a BusinessTransaction.
 */
package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.Ersatzverfahren;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.validation.PostInsertOrUpdateValidator;
import com.dalmeto.medeye.validation.Validator;

import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostUpdateEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Erkennt Änderungen an Postleitzahl oder Abrechnungsbereich eines Ersatzverfahrens.
 */
@Validator
public class KBVPostleitzahlenValidator implements PostInsertOrUpdateValidator {
	private static final Logger LOG = LoggerFactory.getLogger(KBVPostleitzahlenValidator.class);

	@Override
	public boolean validate(final PostUpdateEvent event) {
		// The array holds indexes into the persister's property-name array, not names; a null
		// array ends the method with true after a warning.
		final int[] dirtyProperties = event.getDirtyProperties();
		if (dirtyProperties == null) {
			LOG.warn("Unable to read dirty properties: PostUpdateEvent#getDirtyProperties() returned null. Skipping validation!");
			return true;
		}

		boolean haveToPerformCheck = false;
		final Object entity = event.getEntity();
		if (entity instanceof Ersatzverfahren) {
			for (final int dirtyProperty : dirtyProperties) {
				// Each index is resolved by position, e.g. dirty index 2 selects the third entry
				// of getPropertyNames().
				final String nameOfDirtyProperty = event.getPersister().getPropertyNames()[dirtyProperty];
				
				// Comparing from the constant side keeps a null property name from throwing.
				if ("plz".equals(nameOfDirtyProperty) || "abrechnungsbereich".equals(nameOfDirtyProperty)) {
					haveToPerformCheck = true;
				}
			}
		}
		
		return true;
	}
	

	@Override
	public boolean validate(final PostInsertEvent event) {
		return false;
	}
	
	boolean performCheck(final Long ersatzverfahrenIdent) {
		final BusinessTransaction bt = new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				final GenericDAO<Ersatzverfahren> ersatzverfahrenDAO = new GenericDAO<>(getEntityManager(), Ersatzverfahren.class);
				// The Long ident is passed as its decimal string, e.g. 42L becomes "42"; a null
				// ident throws on toString.
				return ersatzverfahrenDAO.findByUnique("ident", ersatzverfahrenIdent.toString());
			}
		};
		
		final Ersatzverfahren ersatzverfahren = (Ersatzverfahren) bt.executeTransaction();
		
		// This assertion only runs when the JVM has assertions enabled.
		assert ersatzverfahren != null;
		
		return false;
	}
}
