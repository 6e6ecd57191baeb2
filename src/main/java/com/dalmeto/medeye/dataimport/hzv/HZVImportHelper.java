package com.dalmeto.medeye.dataimport.hzv;

import com.dalmeto.medeye.hzv.HZVHelper;

/**
 * Vom HZV-Import verwendete Variante des {@link HZVHelper}.
 *
 */
public class HZVImportHelper extends HZVHelper {
    
}
