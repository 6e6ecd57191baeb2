/*
 * Imports a coding-rule XML document into a tree of persisted rule entities. Each kodierregel
 * becomes a KRWRegel holding conditions, checks and error handling. A condition holds values, and
 * a value may hold nested conditions, so readBedingung and readWert recurse into each other. Every
 * entity is persisted through the shared EntityManager as soon as it is created and is filled
 * afterwards. Existing rules are not matched, so each run creates new rows, while referenced
 * KRWPruefkriterium rows are looked up by code through a cache.
 */
package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.dataaccess.dao.GenericDAO;
import com.dalmeto.medeye.dataaccess.data.KRWBedingung;
import com.dalmeto.medeye.dataaccess.data.KRWFehlerbehandlung;
import com.dalmeto.medeye.dataaccess.data.KRWKorrektur;
import com.dalmeto.medeye.dataaccess.data.KRWPruefkriterium;
import com.dalmeto.medeye.dataaccess.data.KRWRegel;
import com.dalmeto.medeye.dataaccess.data.KRWWert;
import com.dalmeto.medeye.rest.BusinessTransaction;
import com.dalmeto.medeye.util.DebugUtil;
import com.dalmeto.medeye.util.FileUtil;

import javax.persistence.EntityManager;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

public class KodierregelwerkImporter extends XMLParser
{
	
	/**
	 * This EntityManager is used for every persist call and for the lookups in getObject.
	 */
	private EntityManager session;
	
	public KodierregelwerkImporter(final EntityManager session)
	{
		super(Namespace.getNamespace("urn:ehd/krw/001"));
		this.session = session; 
	}
	
	/**
	 * The document must have a body in Namespaces.EHD containing a kodierregel_liste, and every
	 * child of that list is imported as a rule.
	 */
	public void importDocument(final Document document) throws Exception
	{
		DebugUtil.ASSERT(document != null);

		final Element bodyElement = document.getRootElement().getChild("body" ,Namespaces.EHD);
		DebugUtil.ASSERT(bodyElement != null);

		final Element kodierregel_listeElement = bodyElement.getChild("kodierregel_liste", namespace);
		DebugUtil.ASSERT(kodierregel_listeElement != null);
		
		for(final Element kodierregelElement : kodierregel_listeElement.getChildren())
		{
			 DebugUtil.ASSERT(kodierregelElement.getName().compareTo("kodierregel") == 0);
			 importKodierregel(kodierregelElement);
		}
	}

	protected KRWRegel importKodierregel(final Element kodierregelElement) throws Exception
	{
		// The entity is persisted first and filled afterwards; as a managed entity, its later
		// changes are still tracked by JPA.
		final KRWRegel retval = new KRWRegel(); 
		session.persist(retval);
		
		final Element codeElement = kodierregelElement.getChild("id", namespace);
		DebugUtil.ASSERT(codeElement != null);
		// The rule code comes from the EX attribute of the id element.
		final String codeString = codeElement.getAttributeValue("EX");
		DebugUtil.ASSERT(codeString != null);
		retval.setCode(codeString);
		
		readAttribute(retval, kodierregelElement, "beschreibung", "beschreibung", true);
		readAttribute(retval, kodierregelElement, "text", "text");
		readAttribute(retval, kodierregelElement, "echtzeitpruefung", "echtzeitpruefung");

		final Element service_tmrElement = kodierregelElement.getChild("service_tmr", namespace);
		DebugUtil.ASSERT(service_tmrElement != null);
		final String service_tmrString = service_tmrElement.getAttributeValue("V");
		DebugUtil.ASSERT(service_tmrString != null);
		// Both validity bounds come from the V attribute of service_tmr.
		retval.setGueltigVon(getVonDatum(service_tmrString));
		retval.setGueltigBis(getBisDatum(service_tmrString));

		final Element bezugsraumElement = kodierregelElement.getChild("bezugsraum", namespace);
		DebugUtil.ASSERT(bezugsraumElement != null);
		// The U attribute must be numeric, otherwise new Integer throws a NumberFormatException.
		retval.setBezugsraum(new Integer(bezugsraumElement.getAttributeValue("U")));

		final Element bedingung_listeElement = kodierregelElement.getChild("bedingung_liste", namespace);
		DebugUtil.ASSERT(bedingung_listeElement != null);
		
		// bedingung_liste is required, while pruefung_liste is optional.
		for(final Element bedingungElement : bedingung_listeElement.getChildren())
		{
			 DebugUtil.ASSERT(bedingungElement.getName().compareTo("bedingung") == 0);
			 final KRWBedingung bedingung = readBedingung(bedingungElement, true);
			 retval.addBedingungen(bedingung);
		}
		
		final Element pruefung_listeElement = kodierregelElement.getChild("pruefung_liste", namespace);
		if (pruefung_listeElement != null) {
			for(final Element pruefungElement : pruefung_listeElement.getChildren())
			{
				 DebugUtil.ASSERT(pruefungElement.getName().compareTo("pruefung") == 0);
				 final KRWBedingung pruefung = readBedingung(pruefungElement, true);
				 retval.addPruefungen(pruefung);
			}
		}

		final Element fehlerbehandlungElement = kodierregelElement.getChild("fehlerbehandlung", namespace);
		DebugUtil.ASSERT(fehlerbehandlungElement != null);
		final KRWFehlerbehandlung fehlerbehandlung = readFehlerbehandlung(fehlerbehandlungElement);
		retval.setFehlerbehandlung(fehlerbehandlung);
		
		return retval;
	}
	
	/**
	 * Builds one condition from its operator, existence flag, parameter and values.
	 * existenzRequired is inverted for readAttribute's last argument; it is true for ordinary
	 * conditions and false when an automatic correction is read.
	 */
	protected KRWBedingung readBedingung(final Element bedingungElement, Boolean existenzRequired)
	{
		final KRWBedingung retval = new KRWBedingung(); 
		session.persist(retval);
		
		readAttribute(retval, bedingungElement, "operator", "operator");
		readAttribute(retval, bedingungElement, "existenz", "existenz", !existenzRequired);
		
		final Element parameterElement = bedingungElement.getChild("parameter", namespace);
		DebugUtil.ASSERT(parameterElement != null);
		// The parameter is looked up by the code in its U attribute, not created.
		retval.setParameter(getObject(parameterElement.getAttributeValue("U"),
				KRWPruefkriterium.class));

		final Element value_listeElement = bedingungElement.getChild("value_liste", namespace);
		DebugUtil.ASSERT(value_listeElement != null);
		
		for(final Element valueElement : value_listeElement.getChildren())
		{
			 DebugUtil.ASSERT(valueElement.getName().compareTo("value") == 0);
			 final KRWWert wert = readWert(valueElement);
			 retval.addWerte(wert);
		}
		 
		
		return retval;
	}
	
	/**
	 * The V attribute holds the expression; an optional bedingung_liste makes this value recurse
	 * back into readBedingung.
	 */
	protected KRWWert readWert(final Element valueElement)
	{
		final KRWWert retval = new KRWWert(); 
		session.persist(retval);
 
		final String expressionString = valueElement.getAttributeValue("V");
		DebugUtil.ASSERT(expressionString != null);
		retval.setAusdruck(expressionString);
		
		// unterbedingungen
		final Element bedingung_listeElement = valueElement.getChild("bedingung_liste", namespace);
		if (bedingung_listeElement != null) {
			for(final Element bedingungElement : bedingung_listeElement.getChildren())
			{
				 DebugUtil.ASSERT(bedingungElement.getName().compareTo("bedingung") == 0);
				 final KRWBedingung bedingung = readBedingung(bedingungElement, true);
				 retval.addUnterBedingungen(bedingung);
			}
		}
		return retval;
	}

	protected KRWFehlerbehandlung readFehlerbehandlung(final Element fehlerbehandlungElement)
	{
		final KRWFehlerbehandlung retval = new KRWFehlerbehandlung(); 
		session.persist(retval);

		readAttribute(retval, fehlerbehandlungElement, "fehlertext", "fehlertext");
		readAttribute(retval, fehlerbehandlungElement, "fehlerstatus", "fehlerstatus");
		
		final Element korrektur_listeElement = fehlerbehandlungElement.getChild("korrektur_liste", namespace);
		if (korrektur_listeElement != null)
		{
			// setKorrektur is called once per korrektur element, so when several are present the
			// last one remains.
			for(final Element korrekturElement : korrektur_listeElement.getChildren())
			{
				 DebugUtil.ASSERT(korrekturElement.getName().compareTo("korrektur") == 0);
				 final KRWKorrektur korrektur = readKorrektur(korrekturElement);
				 retval.setKorrektur(korrektur);
			}
		}
		

		return retval;
	}
	
	protected KRWKorrektur readKorrektur(final Element korrekturElement)
	{
		final KRWKorrektur retval = new KRWKorrektur(); 
		session.persist(retval);

		readAttribute(retval, korrekturElement, "autoOption", "auto_option");
		readAttribute(retval, korrekturElement, "hinweis", "hinweis");

		// Only automatic corrections read a condition and a rule; the korrektur element itself is
		// parsed as the condition, with existenz not required.
		if(retval.getAutoOption().compareTo("automatisch") == 0)
		{
			final KRWBedingung bedingung = readBedingung(korrekturElement, false);
			retval.setBedingung(bedingung);
			readAttribute(retval, korrekturElement, "regel", "regel");
		}

		return retval;
	}
	
	/**
	 * The cache key is the simple class name followed by the code, so KRWPruefkriterium with code
	 * "12" becomes "KRWPruefkriterium12". Because the check is result == null, a code the DAO
	 * cannot find is queried again on every call.
	 */
	@SuppressWarnings("unchecked")
	protected <T> T getObject(final String code, final Class<T> theClass)
	{
		final String key = theClass.getSimpleName() + code;
		T result = (T) fromCache(key);
		if (result == null)
		{
			final GenericDAO<T> dao = new GenericDAO<T>(session, theClass) ;
			result = dao.findByUnique("code", code);
			toCache(key, result);
		}
		return result;
	}

	public void importExampleFile() throws Exception{
		final SAXBuilder builder = new SAXBuilder();
		// keine externen Entitaeten oder DTDs nachladen
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// The example file is read as a resource and imported in full through importDocument.
		final Document exampleFile = builder.build(FileUtil.getResourceAsStream("krw_1.20_74_tf+2010q3_nr+1_du+KRWBeispieldatei.xml"));
		importDocument(exampleFile);
	}
	
	public static void main(final String[] args) {
	    new BusinessTransaction() {

            @Override
            protected Object transactionContents() {
                // Exceptions are printed and rethrown unchecked, so the transaction does not end
                // normally.
                try {
                    new KodierregelwerkImporter(getEntityManager()).importExampleFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
                return null;
            }
        }.executeTransaction();
	}
}
