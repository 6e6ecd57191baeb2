/*
 * Base class for KBV importers: it prefixes the file name with "kbv/" and passes it to
 * XMLImporterBase with Namespaces.EHD, with or without a version.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataimport.XMLImporterBase;

public abstract class KBVImporterBase extends XMLImporterBase {

	public KBVImporterBase(String name, String version, BaseDAO dao) {
		super("kbv/" + name, version, dao, Namespaces.EHD);
	}

	public KBVImporterBase(String filename, BaseDAO dao) {
		super("kbv/" + filename, dao, Namespaces.EHD);
	}

}
