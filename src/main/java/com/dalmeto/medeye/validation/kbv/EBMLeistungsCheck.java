package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.validation.ValidationHelper;

/**
 * Checks eines EBMLeistung gegen a minimal set of rules.
 *
 *
 */
public interface EBMLeistungsCheck {

	/**
	 * Starts checking a single EBM record.
	 *
	 * @param newLeistung
	 *            new EBM record
	 * @param validationHelper
	 *            ValidationHelper
	 * @return true, if check is possible
	 */
	boolean checkLeistung(EBMLeistung newLeistung, ValidationHelper validationHelper);
}
