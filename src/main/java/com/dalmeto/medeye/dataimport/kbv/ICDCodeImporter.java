/*
 * Imports an ICD catalogue XML file into persisted chapter, group and entry entities, updating
 * rows that already exist instead of duplicating them. The constructor loads the existing chapters
 * and entries into maps keyed by code. processDocumentRoot reads the service period from the
 * header and walks every chapter. Each chapter updates its groups, and each group rebuilds its
 * entries, recursing into sub-codes. Every code seen is recorded in the two 'importierte' sets,
 * and after the walk those sets decide which chapters are deleted and which entries get an end
 * date. importKapitel and importDiagnose rely on the header dates and sets that
 * processDocumentRoot prepares, so they are only meaningful when called from it.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogGruppe;
import com.dalmeto.medeye.dataaccess.data.ICDKatalogKapitel;
import com.dalmeto.medeye.rest.BusinessTransaction;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ICDCodeImporter extends KBVImporterBase {

	private static final Logger LOG = LoggerFactory.getLogger(ICDCodeImporter.class);
	
	/**
	 * KBVImporterBase prefixes this name with "kbv/" before handing it to XMLImporterBase.
	 */
	public static final String IMPORT_FILENAME = "icd_1.4_74_tf+2014q1.xml";

	/**
	 * Existing rows are loaded once at construction and used both for lookup by code and, after
	 * the walk, to find the rows the file no longer contains.
	 */
	private final Map<Object, ICDKatalogKapitel> icdKapitelMap;
	private final Map<Object, ICDKatalogEintrag> icdMap;

	/**
	 * Holds the chapter codes seen in the current file; any cached chapter whose key is not in
	 * this set is deleted at the end.
	 */
	private final HashSet<String> importierteKapitel;
	/**
	 * Holds every ICD code seen, including sub-codes reached by recursion in importDiagnose.
	 */
	private final HashSet<String> importierteIcdCodes;
	private Date serviceDatumStart;
	private Date serviceDatumEnd;
	/**
	 * Set to one day before serviceDatumStart, and used as the end date for entries that are
	 * absent from the file.
	 */
	private Date gueltigkeitAbgelaufen;
	
	
	public ICDCodeImporter(final EntityManager entityManager) {
		super(IMPORT_FILENAME, new BaseDAO(entityManager));
		// Body elements are read in this ICD namespace, while the header and body wrappers use
		// Namespaces.EHD.
		setNamespace(Namespace.getNamespace("urn:ehd/icd/001"));
		this.icdKapitelMap = createCacheMap(ICDKatalogKapitel.class, "code");
		this.icdMap = createCacheMap(ICDKatalogEintrag.class, "code");

		this.importierteKapitel = new HashSet<String>();
		this.importierteIcdCodes = new HashSet<String>();
	}

	
	@Override
	protected void processDocumentRoot(Element rootElement) {
		// "header"-Element
        Element headerElement = requireChild(rootElement, "header", Namespaces.EHD);
        // service_tmr holds a period; if either bound cannot be derived, the import stops before
        // any chapter is touched.
        String serviceDatum = requireChildValue(headerElement, "service_tmr", Namespaces.EHD);
        serviceDatumStart = getVonDatum(serviceDatum);
        serviceDatumEnd   = getBisDatum(serviceDatum);
        
		if(serviceDatumStart == null || serviceDatumEnd == null)
			throw new XMLParser.XMLImportException("Ungültige Angabe in 'service_tmr': '" + serviceDatum + "'.");
        
        // Joda's minusDays(1) keeps the time of day. For example, a period starting on day D
        // yields an expiry of D minus one day, so a dropped code is no longer valid on the first
        // day of the new period.
        gueltigkeitAbgelaufen = new DateTime(serviceDatumStart).minusDays(1).toDate();
        
		// "body"-Element
		Element bodyElement = requireChild(rootElement, "body", Namespaces.EHD);
		
		//--- "icd_stammdaten"-Element
				
		Element icd_stammdatenElement = requireChild(bodyElement, "icd_stammdaten", namespace);
		Element kapitel_listeElement = requireChild(icd_stammdatenElement, "kapitel_liste", namespace);
		
        // The counter only numbers the log lines, starting at 1.
        int count = 1;
        for (final Element kapitelElement : kapitel_listeElement.getChildren()) {
            // Kapitel-Element
        	LOG.info("Lese {}. Kapitelelement ", count);
        	++count;
            importKapitel(kapitelElement);
		}
		
        // nicht importierte kapitel samt gruppen entfernen
        for(Map.Entry<Object, ICDKatalogKapitel> entry : icdKapitelMap.entrySet()) {
        	if(importierteKapitel.contains(entry.getKey()) == false) {
        		ICDKatalogKapitel kapitel = entry.getValue();
        		Iterator<ICDKatalogGruppe> iterator = kapitel.getIcdKatalogGruppe().iterator();
        		while (iterator.hasNext()) {
					ICDKatalogGruppe gruppe = iterator.next();
					gruppe.getIcdKatalogEintrag().clear();
					iterator.remove();
					dao.remove(gruppe);
				}
        		dao.remove(kapitel);
        	} 
		} 
        
        // nicht importierte icd codes als ungültig markieren
        for(Map.Entry<Object, ICDKatalogEintrag> entry : icdMap.entrySet()) {
        	if(importierteIcdCodes.contains(entry.getKey()) == false) {
        		ICDKatalogEintrag icdEintrag = entry.getValue();
        		if(icdEintrag.getGueltigBis() == null || icdEintrag.getGueltigBis().after(gueltigkeitAbgelaufen))
         			icdEintrag.setGueltigBis(gueltigkeitAbgelaufen);
        	} 
		} 

	}

	/**
	 * Finds or creates the chapter by "nummer", refreshes its text and code range, then syncs its
	 * groups and prunes the groups the file no longer lists.
	 */
	protected ICDKatalogKapitel importKapitel(final Element kapitelElement) {
		final String code = requireChildValue(kapitelElement, "nummer");
		 
		// The code is recorded before the lookup, so both existing and new chapters count as
		// imported.
		importierteKapitel.add(code);
		ICDKatalogKapitel icdKapitel = icdKapitelMap.get(code);
		if(icdKapitel == null) {
			icdKapitel = new ICDKatalogKapitel();
			icdKapitel.setCode(code);
			persist(icdKapitel);
		}
		
		readAttribute(icdKapitel, kapitelElement, "bezeichnung", "bezeichnung");
		readAttribute(icdKapitel, kapitelElement, "vonICD", "von_icd_code"); 
		readAttribute(icdKapitel, kapitelElement, "bisICD", "bis_icd_code"); 
				
        // gruppen-liste
		
		Set<ICDKatalogGruppe> importierteGruppen = new HashSet<ICDKatalogGruppe>();
		// This child is read without a null check, so every chapter element must contain a
		// gruppen_liste.
		Element  gruppen_listeElement = kapitelElement.getChild("gruppen_liste", namespace);
        
		for(final Element gruppeElement : gruppen_listeElement.getChildren()){
			String gruppeVon = requireChildValue(gruppeElement, "von_icd_code");
			ICDKatalogGruppe gruppe = null;
			// Groups are matched by von_icd_code, but only among the groups already attached to
			// this chapter.
			for (ICDKatalogGruppe icdKatalogGruppe : icdKapitel.getIcdKatalogGruppe()) {
				if(gruppeVon.equals(icdKatalogGruppe.getVonICD())) {
					gruppe = icdKatalogGruppe;
					break;
				}
			}
			if(gruppe == null) {
				gruppe = new ICDKatalogGruppe();
				gruppe.setVonICD(gruppeVon);
				persist(gruppe);
				// A new group is persisted before it is attached to the chapter.
				icdKapitel.addIcdKatalogGruppe(gruppe);
			}
			gruppe.setBisICD(requireChildValue(gruppeElement, "bis_icd_code"));
			gruppe.setBezeichnung(requireChildValue(gruppeElement, "bezeichnung"));
			
			importEintraegeFuerGruppe(gruppe, gruppeElement);
			importierteGruppen.add(gruppe);
		}
		
		// zugeordnete gruppen auf gültigkeit prüfen
		Iterator<ICDKatalogGruppe> iterator = icdKapitel.getIcdKatalogGruppe().iterator();
		while (iterator.hasNext()) {
			ICDKatalogGruppe icdKatalogGruppe = iterator.next();
			// Gruppe wurde nicht importiert => nicht mehr gültig
			if(EntityHelper.isMember(icdKatalogGruppe, importierteGruppen) == false) {
				icdKatalogGruppe.getIcdKatalogEintrag().clear();
				dao.remove(icdKatalogGruppe);
				iterator.remove();
			}
		}
		return icdKapitel;	}

	/**
	 * Rebuilds only the group-to-entry links: the list is cleared, then refilled with entries
	 * found or created by importDiagnose. The gruppe element must contain a diagnosen_liste.
	 */
	private void importEintraegeFuerGruppe(final ICDKatalogGruppe gruppe, final Element gruppeElement) {
		final Element diagnosen_listeElement = gruppeElement.getChild("diagnosen_liste", namespace);
		
		// wir fangen nochmal von vorne an
		gruppe.getIcdKatalogEintrag().clear();
		
		for(final Element diagnoseElement : diagnosen_listeElement.getChildren()) 
		{
			final ICDKatalogEintrag icdKatalogEintrag = importDiagnose(diagnoseElement);
			gruppe.addIcdKatalogEintrag(icdKatalogEintrag);
		}
	}

	/**
	 * Finds or creates the entry by "icd_code", refreshes its attributes and age limits, then
	 * rebuilds its sub-codes by recursing into a nested diagnosen_liste. gueltigVon is only set
	 * for new entries.
	 */
	private ICDKatalogEintrag importDiagnose(final Element diagnoseElement) {
		final String code = requireChildValue(diagnoseElement, "icd_code");
 		
		importierteIcdCodes.add(code);
		ICDKatalogEintrag icdEintrag = icdMap.get(code);
		if(icdEintrag == null) {
			icdEintrag = new ICDKatalogEintrag();
			icdEintrag.setCode(code);
			icdEintrag.setGueltigVon(serviceDatumStart);
			persist(icdEintrag);
		}

		// Gültigkeitsende wird wieder entfernt, falls es nicht nach dem Ende des Service-Zeitraums liegt
		if(icdEintrag.getGueltigBis() ==  null || icdEintrag.getGueltigBis().after(serviceDatumEnd)==false) 
			icdEintrag.setGueltigBis(null);
		
		readAttribute(icdEintrag, diagnoseElement, "bezeichnung", "bezeichnung");
		readAttribute(icdEintrag, diagnoseElement, "abrechenbar", "abrechenbar");
		// The trailing true is passed to readAttribute. KodierregelwerkImporter passes
		// !existenzRequired in the same position, so true marks an element that is not required.
		readAttribute(icdEintrag, diagnoseElement, "notationskennzeichen", "notationskennzeichen", true);
		readAttribute(icdEintrag, diagnoseElement, "geschlechtsbezug", "geschlechtsbezug", true);
		readAttribute(icdEintrag, diagnoseElement, "geschlechtsbezugFehlerart", "geschlechtsbezug_fehlerart", true);
		
		
		// U must be present whenever the element exists, because compareTo is called on it. "Tag"
		// fills the days field and "Jahr" fills the years field, while any other unit sets
		// nothing. When the element is absent, earlier values stay in place.
		Element altersbezugElement = diagnoseElement.getChild("untere_altersgrenze", namespace);
		if (altersbezugElement != null) {
			String zeiteinheit = altersbezugElement.getAttributeValue("U");
			if(zeiteinheit.compareTo("Tag") == 0)
				icdEintrag.setUntereAltersgrenzeInTagen(new Integer(altersbezugElement.getAttributeValue("V")));
			else if(zeiteinheit.compareTo("Jahr") == 0)
				icdEintrag.setUntereAltersgrenzeInJahren(new Integer(altersbezugElement.getAttributeValue("V")));
		}
		
		altersbezugElement = diagnoseElement.getChild("obere_altersgrenze", namespace);
		if (altersbezugElement != null) {
			final String zeiteinheit = altersbezugElement.getAttributeValue("U");
			if(zeiteinheit.compareTo("Tag") == 0)
				icdEintrag.setObereAltersgrenzeInTagen(new Integer(altersbezugElement.getAttributeValue("V")));
			else if(zeiteinheit.compareTo("Jahr") == 0)
				icdEintrag.setObereAltersgrenzeInJahren(new Integer(altersbezugElement.getAttributeValue("V")));
		}
		
		
			
		readAttribute(icdEintrag, diagnoseElement, "altersbezugFehlerart", "altersbezug_fehlerart", true);
		readAttribute(icdEintrag, diagnoseElement, "krankheitInMitteleuropaSehrSelten", "krankheit_in_mitteleuropa_sehr_selten", true);
		// The name spells ü as u followed by the combining diaeresis U+0308, so it matches only
		// that exact form.
		readAttribute(icdEintrag, diagnoseElement, "schluesselnummerMitInhaltBelegt", "schlu\u0308sselnummer_mit_inhalt_belegt", true);
		readAttribute(icdEintrag, diagnoseElement, "infektionsschutzgesetzMeldepflicht", "infektionsschutzgesetz_meldepflicht", true);
		readAttribute(icdEintrag, diagnoseElement, "infektionsschutzgesetzAbrechnungsbesonderheit", "infektionsschutzgesetz_abrechnungsbesonderheit", true);
		
		// Clear untercodes und neu aufbauen
		icdEintrag.getUnterCodes().clear();
		Element diagnosen_listeElement = diagnoseElement.getChild("diagnosen_liste", namespace);
		if(diagnosen_listeElement != null) {
			for(final Element subDiagnoseElement : diagnosen_listeElement.getChildren()) 
			{
				final ICDKatalogEintrag subDiagnose = importDiagnose(subDiagnoseElement);
				icdEintrag.addUnterCodes(subDiagnose);
			}
		}
		return icdEintrag;
	}

	public static void main(final String[] args) {
	    // Runs the whole import inside one BusinessTransaction using its EntityManager.
	    new BusinessTransaction() {
            @Override
            protected Object transactionContents() {
                new ICDCodeImporter(getEntityManager()).execute();
                return null;
            }
        }.executeTransaction();
	}


}
