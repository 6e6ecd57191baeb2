/*
 * Imports OPS catalog entries from a bundled semicolon-separated CSV encoded in MacRoman. The
 * constructor preloads existing entries into a caching DAO keyed by opsCode. processLine finds or
 * creates the entry for column 0, merges side flags from column 1 and overwrites the name with
 * column 2.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.dao.CachingSchluesseltabellenDAO;
import com.dalmeto.medeye.dataaccess.data.OPSKatalogEintrag;
import com.dalmeto.medeye.dataimport.CSVImporterBase;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.ConversionUtil;

import javax.persistence.EntityManager;

public class OPSCodeImporter extends CSVImporterBase {

	protected static final String IMPORT_FILE_PATH =
			"com/dalmeto/medeye/dataimport/kbv/Anhang2_Stand_2013q1_extended.csv";

	protected static final String OPS_CSV_ENCODING = "MacRoman";

	private final CachingSchluesseltabellenDAO<OPSKatalogEintrag> opsDAO;

	public OPSCodeImporter(EntityManager entityManager) {
		super(IMPORT_FILE_PATH, OPS_CSV_ENCODING, ';');

		this.opsDAO = new CachingSchluesseltabellenDAO<OPSKatalogEintrag>(entityManager, OPSKatalogEintrag.class, "opsCode");
		// Preloading happens before any line is processed, so findByCode can see entries already
		// stored.
		this.opsDAO.preloadAll();
		setExpectedColumnNumber(12);
	}

	@Override
	protected void processLine(String[] line) {
		String code = line[0];
		OPSKatalogEintrag opsKatalogEintrag = opsDAO.findByCode(code);
		if (opsKatalogEintrag == null) {
			opsKatalogEintrag = new OPSKatalogEintrag();
			opsKatalogEintrag.setOpsCode(code);
			opsDAO.persist(opsKatalogEintrag);
		}

		String colSeite = readColumn(line, 1);
		// Side flags are OR-ed into the existing bitmask, so a re-import can add sides but never
		// clears one. For example, 'L,R' combines convertSeitenlokalisation('L') with
		// convertSeitenlokalisation('R').
		int seitenlokalisation = opsKatalogEintrag.getSeitenlokalisation();
		for (String seite : colSeite.split(",")) {
			// '_' is converted as an empty string.
			if ("_".equals(seite)) {
				seite = "";
			}
			seitenlokalisation |= ConversionUtil.convertSeitenlokalisation(seite);
		}
		opsKatalogEintrag.setSeitenlokalisation(seitenlokalisation);

		opsKatalogEintrag.setBezeichnung(line[2]);
	}

	public static void main(String[] args) {
		new BusinessTransaction() {
			@Override
			protected Object transactionContents() {
				new OPSCodeImporter(getEntityManager()).execute();
				return null;
			}
		}.executeTransaction();
	}

}
