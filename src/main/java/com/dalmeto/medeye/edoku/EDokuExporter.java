/*
 * Builds a HL7/SCIPHOX clinical document from an EDokumentation record by parsing an XML template
 * and then filling in, adding or removing its elements. createSciphoxDocument must run first. It
 * parses the template, creates the DAO, and caches the header, provider, patient and insurance
 * elements in fields, along with the KV-Schein and its card data; the later export methods write
 * into those cached elements. Subclasses supply the patient ID, document codes, schema, check
 * number and substitute flag. The body is built with addParagraph, then addBeobachtung or
 * addSubBeobachtung, then the addErgebnis methods. XPath lookups, element creation and value
 * writes are handed to one static SciphoxHelper bound to the hl7 and sciphox namespaces.
 */
package com.dalmeto.medeye.edoku;

import com.dalmeto.medeye.ErsatzverfahrenTyp;
import com.dalmeto.medeye.Helper;
import com.dalmeto.medeye.billing.internal.AbrechnungsHelper;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.dataaccess.data.EDokumentation;
import com.dalmeto.medeye.dataaccess.data.EGKDaten;
import com.dalmeto.medeye.dataaccess.data.Ersatzverfahren;
import com.dalmeto.medeye.dataaccess.data.KVKDaten;
import com.dalmeto.medeye.dataaccess.data.KVSchein;
import com.dalmeto.medeye.dataaccess.data.Kartendaten;
import com.dalmeto.medeye.dataaccess.data.KartenleseDatum;
import com.dalmeto.medeye.dataaccess.data.Nutzer;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellungElement;
import com.dalmeto.medeye.util.DebugUtil;
import com.dalmeto.medeye.util.FileUtil;
import com.dalmeto.medeye.util.PropertiesUtil;
import com.dalmeto.medeye.util.Quartal;

import java.net.URL;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.persistence.EntityManager;

import org.jdom2.Attribute;
import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

public abstract class EDokuExporter
{
  /**
   * Source record for the whole export; getDocumentID asserts it is set, so it must be assigned
   * before createSciphoxDocument runs.
   */
  EDokumentation _eDoku;
  EntityManager _entityManager;
  /**
   * The template's clinical_document_header, cached by createSciphoxDocument; the header, provider
   * and patient fields below all hang off it.
   */
  Element _cdh_Element;
  Element _providerElement;
  Element _providerPersonElement;
  Document _document;
  BaseDAO _dao;
  Element _patientElement;
  Element _kassenElement;
  /**
   * Stays as it was when the record has no KV-Schein, because createSciphoxDocument returns before
   * the card data is read; exportPatientData checks this field and writes nothing in that case.
   */
  KVSchein _schein;
  Kartendaten _kartendaten;
  
  /**
   * Subclass hooks supplying the values that differ per documentation type; createSciphoxDocument
   * and the patient export call them.
   */
  protected abstract String getPatientID();
  protected abstract String getSciphoxCode();
  protected abstract String getSciphoxDescription();
  protected abstract String getSchema();
  protected abstract String getSchemaVersion();
  protected abstract String getPruefnummer();
  /**
   * When this returns false, exportArztID removes the template's function_cd from the provider
   * element.
   */
  protected abstract boolean isVertreter();
    
  /**
   * Converts an 8-character day-month-year string into year-month-day, with zero placeholders
   * replaced by 01. For example, "15031980" gives "1980-03-15" and "00031980" gives "1980-03-01".
   * Both "00001980" and "15001980" give "1980-01-01", so a known day is dropped when the month is
   * unknown. Null, empty or all-zero input returns null, which lets callers fall back to another
   * date.
   */
  public static String kbvDate2SciphoxDate(String kbvBirthday)
  {
    if (kbvBirthday == null || kbvBirthday.length() == 0)
    {
      return null;
    }
    DebugUtil.ASSERT(kbvBirthday.length() == 8);
    if (kbvBirthday.compareTo("00000000") == 0)
    {
      return null;
    }
    if (kbvBirthday.substring(0, 4).compareTo("0000") == 0)
    {
      return kbvBirthday.substring(4, 8) + "-01-01";
    }
    if (kbvBirthday.substring(2, 4).compareTo("00") == 0)
    {
      return kbvBirthday.substring(4, 8) + "-01-01";
    }
    if (kbvBirthday.substring(0, 2).compareTo("00") == 0)
    {
      return (kbvBirthday.subSequence(4, 8) + "-" + kbvBirthday.substring(2, 4) + "-" + "01");
    }
    return (kbvBirthday.subSequence(4, 8) + "-" + kbvBirthday.substring(2, 4) + "-" + kbvBirthday.substring(0, 2));
  }
  
  /**
   * Uses the stored document ID when it is non-empty; otherwise it builds one from a fixed prefix
   * plus the record's ident, so every export gets an ID.
   */
  protected String getDocumentID()
  {
    DebugUtil.ASSERT(_eDoku != null);
    String retval = _eDoku.getDokumentID();
    if (retval == null || retval.length() == 0)
    {
      retval = "tomedo_" + _eDoku.getIdent();
    }
    return retval;
  }
  
  /**
   * Single builder shared by every instance and reused for each template parse.
   */
  static SAXBuilder __saxBuilder = new SAXBuilder();
  /**
   * Must run before every other export method. If the template cannot be loaded, it prints the
   * stack trace and returns, leaving _document and all cached element fields unset.
   */
  protected void createSciphoxDocument()
  {
    _dao = new BaseDAO(_entityManager);
    
    try
    {
      URL url = FileUtil.getResourceURL("com/dalmeto/medeye/edoku/SciphoxTemplate.xml");
      _document = __saxBuilder.build(url);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    _cdh_Element = singularElementForXPath(_document.getRootElement(), "/hl7:levelone/hl7:clinical_document_header");
    DebugUtil.ASSERT(_cdh_Element != null);
    
    // Both values go into the same hl7:id element: the practice number with "RT" and the document
    // ID with "EX".
    setValue(_cdh_Element, "hl7:id", _eDoku.getBetriebsstaette().getNr(), "RT");
    setValue(_cdh_Element, "hl7:id", getDocumentID(), "EX");
    
    setValue(_cdh_Element, "hl7:document_type_cd", getSciphoxCode());
    setValue(_cdh_Element, "hl7:document_type_cd", getSciphoxDescription(), "DN");
    // A version of 1 or lower has no predecessor, so the template's document_relationship is
    // dropped. Later versions get the predecessor's document ID, with the practice number as RT.
    if (_eDoku.getVersion() <= 1)
    {
      _cdh_Element.removeChild("document_relationship", NS_HL7);
    }
    else
    {
      Element idRelatedDocumentElement = singularElementForXPath(_cdh_Element, "hl7:document_relationship/hl7:related_document/hl7:id");
      setValue(idRelatedDocumentElement, ".", _eDoku.getVorgaengerDokumentID(), "EX");
      idRelatedDocumentElement.setAttribute("RT", _eDoku.getBetriebsstaette().getNr());
    }
    setValue(_cdh_Element, "hl7:origination_dttm", helper.SciphoxDateFormatter.format(_eDoku.getErstelltAm()));
    
    // The signature date is preferred for service_tmr; an unsigned record falls back to its
    // creation date.
    Date service_tmrDate = _eDoku.getUnterschriftsdatum();
    if (service_tmrDate == null)
    {
      service_tmrDate = _eDoku.getErstelltAm();
    }
    setValue(_cdh_Element, "hl7:service_tmr", helper.SciphoxDateFormatter.format(service_tmrDate));
    
    Element softwareElement = singularElementForXPath(_cdh_Element, "hl7:local_header/sciphox:sciphox-ssu/sciphox:Software");
    DebugUtil.ASSERT(softwareElement != null);
    
    // Software name and version come from software_info.properties and are trimmed before writing.
    Properties properties = PropertiesUtil.createPropertiesFromFile("software_info.properties");
    setValue(softwareElement, "sciphox:id", getPruefnummer(), "EX");
    setValue(softwareElement, "sciphox:SoftwareName", properties.getProperty("software.name").trim());
    setValue(softwareElement, "sciphox:SoftwareVersion", properties.getProperty("software.version").trim());
    // A Software element nested inside the outer Software element holds the schema name and
    // version from the subclass.
    Element schemaElement = singularElementForXPath(softwareElement, "sciphox:Software");
    setValue(schemaElement, "sciphox:SoftwareName", getSchema());
    setValue(schemaElement, "sciphox:SoftwareVersion", getSchemaVersion());
    
    // These cached elements are the write targets for exportArztID, exportArztdaten,
    // exportPatientData and exportKassendaten.
    _providerElement = singularElementForXPath(_cdh_Element, "hl7:provider");
    _providerPersonElement = _providerElement.getChild("person", NS_HL7);
    
    _patientElement = _cdh_Element.getChild("patient", NS_HL7);

    _kassenElement = singularElementForXPath(_patientElement, "hl7:local_header/sciphox:sciphox-ssu/sciphox:GesetzlicheKrankenversicherung");
    _schein = _eDoku.getKvSchein();
    if (_schein == null)
    {
      return;
    }
    // The KV-Schein and the card data both pass through EntityHelper.deproxy before being stored,
    // and exportKassendaten later tests the card data's type with instanceof.
    _schein = EntityHelper.deproxy(_schein, KVSchein.class);
    _kartendaten = _schein.getKartendaten();
    _kartendaten = EntityHelper.deproxy(_kartendaten, Kartendaten.class);
  }
  
  /**
   * Writes set_id and version_nbr. A missing set ID is only expected on version 1 or lower; it is
   * then taken from getDocumentID, so the first version's set ID equals its document ID.
   */
  protected void exportDocumentSetID()
  {
    String documentSetID = _eDoku.getDokumentenSetID();
    if (documentSetID == null || documentSetID.length() == 0)
    {
      DebugUtil.ASSERT(_eDoku.getVersion() <= 1);
      documentSetID = getDocumentID();
    }
    setValue(_cdh_Element, "hl7:set_id", _eDoku.getBetriebsstaette().getNr(), "RT");
    setValue(_cdh_Element, "hl7:set_id", documentSetID, "EX");
    setValue(_cdh_Element, "hl7:version_nbr", Long.toString(_eDoku.getVersion()));
  }

  /**
   * Overridable source of the treating user; exportArztID and exportArztdaten call it on each use
   * instead of caching it.
   */
  protected Nutzer getLeistungserbringer()
  {
    return _eDoku.getLeistungserbringer();
  }
  
  /**
   * The template provides one person id per RT value (LANR and BSNR), selected by attribute
   * predicate. Each is filled only when its source object exists; otherwise the template value
   * stays.
   */
  protected void exportArztID()
  {
    if (getLeistungserbringer() != null)
    {
      setValue(_providerPersonElement, "hl7:id[@RT='LANR']", getLeistungserbringer().getLanr(), "EX");
    }
    if (_eDoku.getBetriebsstaette() != null)
    {
      setValue(_providerPersonElement, "hl7:id[@RT='BSNR']", _eDoku.getBetriebsstaette().getNr(), "EX");
    }
    if (!isVertreter())
    {
      _providerElement.removeChild("function_cd", NS_HL7);
    }
  }
  
  /**
   * Fills provider ID, name, address and contact data. The name source depends on a system
   * setting: if it exists and is non-zero, the practice name goes into FAM and GIV is removed;
   * otherwise the user's surname and first name are used.
   */
  protected void exportArztdaten()
  {
    exportArztID();

    Element providerNameElement = singularElementForXPath(_providerPersonElement, "hl7:person_name/hl7:nm");
    SystemEinstellungElement systemEinstellungElement = Helper.getSystemEinstellungElement("eDokumentation: Betriebsstättendaten für Export verwenden", _entityManager);
    // A missing setting, or a setting whose value parses to 0, selects the personal-name branch; a
    // non-numeric value makes parseLong throw.
    if (systemEinstellungElement != null && Long.parseLong(systemEinstellungElement.getWert()) != 0)
    {
      if (_eDoku.getBetriebsstaette() != null)
      {
        setValue(providerNameElement, "hl7:FAM", _eDoku.getBetriebsstaette().getName());
        providerNameElement.removeChild("GIV", NS_HL7);
      }
    }
    else
    {
      if (getLeistungserbringer() != null)
      {
        setValue(providerNameElement, "hl7:FAM", getLeistungserbringer().getNachname());
        setValue(providerNameElement, "hl7:GIV", getLeistungserbringer().getVorname());
      }
    }
    
    // Address and contact data come only from the practice. A telecom element is appended for each
    // non-empty phone, fax, e-mail or homepage entry, with the matching URI scheme prefix and USE
    // set to WP.
    if (_eDoku.getBetriebsstaette() != null)
    {
      Element addrProviderElement = _providerPersonElement.getChild("addr", NS_HL7);
      setValue(addrProviderElement, "hl7:STR", _eDoku.getBetriebsstaette().getKontaktdaten().getAdresse().getStrasse());
      setValue(addrProviderElement, "hl7:ZIP", _eDoku.getBetriebsstaette().getKontaktdaten().getAdresse().getPlz());
      setValue(addrProviderElement, "hl7:CTY", _eDoku.getBetriebsstaette().getKontaktdaten().getAdresse().getOrt());
      
      Element telecomElement;
      String tempString;
      tempString = _eDoku.getBetriebsstaette().getKontaktdaten().getTelefon();
      if (tempString != null && tempString.length() > 0)
      {
        telecomElement = addElement(_providerPersonElement, "telecom");
        telecomElement.setAttribute("V", "tel:" + tempString);
        telecomElement.setAttribute("USE", "WP");
      }
      tempString = _eDoku.getBetriebsstaette().getKontaktdaten().getFax();
      if (tempString != null && tempString.length() > 0)
      {
        telecomElement = addElement(_providerPersonElement, "telecom");
        telecomElement.setAttribute("V", "fax:" + tempString);
        telecomElement.setAttribute("USE", "WP");
      }
      tempString = _eDoku.getBetriebsstaette().getKontaktdaten().getEmail();
      if (tempString != null && tempString.length() > 0)
      {
        telecomElement = addElement(_providerPersonElement, "telecom");
        telecomElement.setAttribute("V", "mailto:" + tempString);
        telecomElement.setAttribute("USE", "WP");
      }
      tempString = _eDoku.getBetriebsstaette().getKontaktdaten().getHomepage();
      if (tempString != null && tempString.length() > 0)
      {
        telecomElement = addElement(_providerPersonElement, "telecom");
        if (tempString.startsWith("http://") || tempString.startsWith("https://"))
        {
          telecomElement.setAttribute("V", tempString);
        }
        else
        {
          telecomElement.setAttribute("V", "http://" + tempString);
        }
        telecomElement.setAttribute("USE", "WP");
      }
    }
  }
  
  /**
   * The person's id element receives the subclass patient ID in EX and the practice number in RT.
   */
  void exportPatientID()
  {
    setValue(_patientElement, "hl7:person/hl7:id", getPatientID(), "EX");
    setValue(_patientElement, "hl7:person/hl7:id", _eDoku.getBetriebsstaette().getNr(), "RT");
  }
  
  /**
   * Takes the birth date from the card data first; if that yields null, the official DMP birth
   * date is used, formatted like the header dates. If both are missing, birth_dttm keeps its
   * template content.
   */
  void exportPatientGeburtsdatum()
  {
    String birthdayString = kbvDate2SciphoxDate(_kartendaten.getGeburtstag());
    if (birthdayString == null && _eDoku.getPatient().getPatientenDetails().getAmtlichesGeburtsdatumDMP() != null)
    {
      birthdayString = helper.SciphoxDateFormatter.format(_eDoku.getPatient().getPatientenDetails().getAmtlichesGeburtsdatumDMP());
    }
    if (birthdayString != null)
    {
      setValue(_patientElement, "hl7:birth_dttm", birthdayString);
    }
  }
  
  /**
   * Maps M to M, W to F and U to UN. Any other code leaves sciphoxGeschlecht as the empty string,
   * which is still written.
   */
  void exportPatientGeschlecht()
  {
    String geschlecht = _eDoku.getPatient().getPatientenDetails().getGeschlecht();
    String sciphoxGeschlecht = "";
    if (geschlecht.compareToIgnoreCase("M") == 0)
    {
      sciphoxGeschlecht = "M";
    }
    else if (geschlecht.compareToIgnoreCase("W") == 0)
    {
      sciphoxGeschlecht = "F";
    }
    else
    {
      if (geschlecht.compareToIgnoreCase("U") == 0)
      {
        sciphoxGeschlecht = "UN";
      }
      else
      {
        DebugUtil.ASSERT(false);
      }
    }
    setValue(_patientElement, "hl7:administrative_gender_cd", sciphoxGeschlecht);
  }
  
  /**
   * Needs createSciphoxDocument to have run. Without a KV-Schein it returns at once, so no patient
   * element is filled.
   */
  void exportPatientData()
  {
    if (_schein == null)
    {
      return;
    }
    exportPatientID();
    exportPatientGeschlecht();
    exportPatientGeburtsdatum();
    
    Element patientPersonElement = singularElementForXPath(_patientElement, "hl7:person");
    
    Element patientNameElement = singularElementForXPath(patientPersonElement, "hl7:person_name/hl7:nm");
    setValue(patientNameElement, "hl7:GIV", _kartendaten.getVorname());
    setValue(patientNameElement, "hl7:FAM", _kartendaten.getNachname());
    String tempString = _kartendaten.getNamenszusatz();
    // The name prefixes are picked by QUAL: NB for the name affix, AC for the academic title. Each
    // one is filled or removed, so the output never holds an empty prefix.
    Element patientNobilityElement = singularElementForXPath(patientNameElement, "hl7:PFX[@QUAL='NB']");
    if (tempString != null && tempString.length() > 0)
    {
      setValue(patientNobilityElement, ".", tempString);
    }
    else
    {
      // removeContent runs as the ASSERT argument, so the removal takes place whatever ASSERT then
      // does with the result.
      DebugUtil.ASSERT(patientNameElement.removeContent(patientNobilityElement));
    }
    tempString = _kartendaten.getTitel();
    Element patientAcademicTitleElement = singularElementForXPath(patientNameElement, "hl7:PFX[@QUAL='AC']");
    if (tempString != null && tempString.length() > 0)
    {
      setValue(patientAcademicTitleElement, ".", tempString);
    }
    else
    {
      DebugUtil.ASSERT(patientNameElement.removeContent(patientAcademicTitleElement));
    }
    
    Element patientAddrElement = singularElementForXPath(patientPersonElement, "hl7:addr");
    setValue(patientAddrElement, "hl7:STR", _kartendaten.getStrasse());
    setValue(patientAddrElement, "hl7:ZIP", _kartendaten.getPlz());
    setValue(patientAddrElement, "hl7:CTY", _kartendaten.getOrt());
    // The country element is optional; without a country code, CNT is removed using the address
    // element's own namespace.
    if (_kartendaten.getLaendercode() != null)
    {
      setValue(patientAddrElement, "hl7:CNT", _kartendaten.getLaendercode().getCode());
    }
    else
    {
      patientAddrElement.removeChild("CNT", patientAddrElement.getNamespace());
    }
  }
  
  /**
   * Writes the printed insurer name and the IK number. A 9-character IK loses its first two
   * characters, so "108310400" becomes "8310400"; other lengths are written unchanged.
   */
  void exportKassenID()
  {
    setValue(_kassenElement, "sciphox:Kostentraegerbezeichnung", Helper.getBedruckungsname(_schein));
    String ikWithoutPrefix = _schein.getKartendaten().getIk();
    if (ikWithoutPrefix.length() == 9)
    {
      ikWithoutPrefix =  ikWithoutPrefix.substring(2);
    }
    setValue(_kassenElement, "sciphox:KrankenkassennummerIK", ikWithoutPrefix);
  }
  
  /**
   * Fills the statutory insurance block from the KV-Schein and card data cached by
   * createSciphoxDocument. Each optional field is either written or removed from the template.
   */
  void exportKassendaten()
  {
    exportKassenID();
    
    setValue(_kassenElement, "sciphox:KostentraegerAbrechnungsbereich", _schein.getAbrechnungsbereich().getCode());
    // KVBereich is written only for a non-empty residence-region value and is removed otherwise.
    String wop = Helper.wohnortprinzip(_kartendaten);
    if (wop != null && wop.length() > 0)
    {
      setValue(_kassenElement, "sciphox:KVBereich", wop);
    }
    else
    {
      _kassenElement.removeChild("KVBereich", _kassenElement.getNamespace());
    }
    setValue(_kassenElement, "sciphox:AbrechnungsVKNR", _schein.getAbgeleiteterKostentraeger().getKostentraegernummer());
    
    if ( _schein.getZusatzangabeSKT4124() != null && _schein.getZusatzangabeSKT4124().length() > 0)
    {
      setValue(_kassenElement, "sciphox:SKTZusatzangabe", _schein.getZusatzangabeSKT4124());
    }
    else
    {
      _kassenElement.removeChild("SKTZusatzangabe", NS_SCIPHOX);
    }
    
    setValue(_kassenElement, "sciphox:Versichertennummer", _kartendaten.getVersichertennummer());
    
    // KVK and eGK cards, and replacement procedures of those two kinds, write insured status field
    // 4112 into VersichertenstatusKVK. All other card data writes the GKV status code into
    // VersichertenartMFR. Exactly one of the two elements remains.
    Ersatzverfahren ersatzverfahren = null;
    if (_kartendaten instanceof Ersatzverfahren)
    {
      ersatzverfahren = (Ersatzverfahren)_kartendaten;
    }
    if ( _kartendaten instanceof KVKDaten ||
         _kartendaten instanceof EGKDaten ||
         ( _kartendaten instanceof Ersatzverfahren &&
         ( ersatzverfahren.getErsatzverfahrenTyp() == ErsatzverfahrenTyp.ErsatzverfahrenTyp_KVK.getValue() ||
           ersatzverfahren.getErsatzverfahrenTyp() == ErsatzverfahrenTyp.ErsatzverfahrenTyp_eGK.getValue())))
    {
      setValue(_kassenElement, "sciphox:VersichertenstatusKVK", _kartendaten.getVersichertenstatus4112());
      _kassenElement.removeChild("VersichertenartMFR", NS_SCIPHOX);
    }
    else
    {
      setValue(_kassenElement, "sciphox:VersichertenartMFR", _kartendaten.getGkvStatus().getCode());
      _kassenElement.removeChild("VersichertenstatusKVK", NS_SCIPHOX);
    }
    
    if ( _kartendaten.getGkvStatusergaenzung() != null)
    {
      setValue(_kassenElement, "sciphox:Statusergaenzung", _kartendaten.getGkvStatusergaenzung().getCode());
    }
    else
    {
      _kassenElement.removeChild("Statusergaenzung", NS_SCIPHOX);
    }
    
    // The validity field is read as month then two-digit year, with the century fixed at 20:
    // "0325" becomes "2025-03".
    if (_kartendaten.getGueltigBis4110() != null && _kartendaten.getGueltigBis4110().length() > 0)
    {
      String expirationDate = "20" + _kartendaten.getGueltigBis4110().substring(2, 4) + "-" + _kartendaten.getGueltigBis4110().substring(0, 2);
      setValue(_kassenElement, "sciphox:BisDatumderGueltigkeit", expirationDate);
    }
    else
    {
      _kassenElement.removeChild("BisDatumderGueltigkeit", NS_SCIPHOX);
    }
    
    // The last card read date within the KV-Schein's year and quarter is looked up only when the
    // card data has a current read date; if none is found, KVKEinlesedatum is removed.
    KartenleseDatum lastCardReadDate = null;
    if (_kartendaten.getAktuellesKartenlesedatum() != null)
    {
      AbrechnungsHelper abrechnungsHelper = new AbrechnungsHelper(_entityManager);
      Quartal quartal = new Quartal(_schein.getJahr(), _schein.getQuartal());
      lastCardReadDate = abrechnungsHelper.findLetztesEinlesedatumImQuartal(_kartendaten, quartal);
    }
    if (lastCardReadDate != null)
    {
      setValue(_kassenElement, "sciphox:KVKEinlesedatum", helper.SciphoxDateFormatter.format(lastCardReadDate.getDatum()));
    }
    else
    {
      _kassenElement.removeChild("KVKEinlesedatum", NS_SCIPHOX);
    }
  }
  
  /**
   * Namespaces for the template's hl7 and sciphox elements; the prefixes in every XPath string
   * here refer to them.
   */
  static final Namespace NS_HL7 = Namespace.getNamespace("hl7", "urn::hl7-org/cda");
  static final Namespace NS_SCIPHOX = Namespace.getNamespace("sciphox", "urn::sciphox-org/sciphox");

  /**
   * Returns the Beobachtungen element of the body paragraph whose caption_cd DN equals the
   * NFKC-normalized name. If no such paragraph exists, it builds paragraph, caption and content
   * with the sciphox-ssu observation markup. Repeated calls with the same name therefore reuse one
   * paragraph.
   */
  protected Element addParagraph(String paragraphName)
  {
    Element sectionElement = singularElementForXPath(_document.getRootElement(), "/hl7:levelone/hl7:body/hl7:section");
    DebugUtil.ASSERT(sectionElement != null);
    
    Element retval = singularElementForXPath
      (sectionElement,
       "hl7:paragraph/hl7:caption/hl7:caption_cd[@DN='"
       + Normalizer.normalize(paragraphName, Normalizer.Form.NFKC)
       + "']"
       + "/../../hl7:content/hl7:local_markup/sciphox:sciphox-ssu/sciphox:Beobachtungen");
    if (retval != null)
    {
      return retval;
    }
    
    // addElement puts each new element in its parent's namespace. paragraph through local_markup
    // land in hl7; sciphox-ssu is created explicitly in sciphox, so Beobachtungen inherits
    // sciphox.
    Element paragraphElement = addElement(sectionElement, "paragraph");
    Element captionElement = addElement(paragraphElement, "caption");
    Element caption_cdElement = addElement(captionElement, "caption_cd");
    caption_cdElement.setAttribute("DN", Normalizer.normalize(paragraphName, Normalizer.Form.NFKC));
    Element contentElement = addElement(paragraphElement, "content");
    Element local_markupElement = addElement(contentElement, "local_markup");
    local_markupElement.setAttribute("ignore", "all");
    local_markupElement.setAttribute("descriptor", "sciphox");
    Element sciphox_ssuElement = addElement(local_markupElement, "sciphox-ssu", NS_SCIPHOX);
    sciphox_ssuElement.setAttribute("type", "observation");
    sciphox_ssuElement.setAttribute("country", "de");
    sciphox_ssuElement.setAttribute("version", "v1");
    return addElement(sciphox_ssuElement, "Beobachtungen");
  }

  /**
   * Target must be a Beobachtungen element from addParagraph. "../../../../." climbs sciphox-ssu,
   * local_markup, content and then paragraph, which the first assert checks. Appends a Beobachtung
   * whose Parameter DN is the normalized name and returns it for the addErgebnis methods.
   */
  protected Element addBeobachtung(Element target, String name)
  {
    Element paragraphElement = singularElementForXPath(target, "../../../../.");
    DebugUtil.ASSERT(paragraphElement.getName().compareToIgnoreCase("paragraph") == 0);
    DebugUtil.ASSERT(target.getName().compareToIgnoreCase("Beobachtungen") == 0);

    Element beobachtungElement = addElement(target, "Beobachtung");
    DebugUtil.ASSERT(beobachtungElement != null);
    Element parameterElement = addElement(beobachtungElement, "Parameter");
    DebugUtil.ASSERT(parameterElement != null);
    parameterElement.setAttribute("DN", Normalizer.normalize(name, Normalizer.Form.NFKC));
    return beobachtungElement;
  }
  
  /**
   * Creates the nested Beobachtungen under the given Beobachtung on first use and reuses it
   * afterwards. The new child has the same shape as one from addBeobachtung.
   */
  protected Element addSubBeobachtung(Element target, String name)
  {
    DebugUtil.ASSERT(target.getName().equalsIgnoreCase("Beobachtung"));
    Element subBeobachtungenElement = singularElementForXPath(target, "sciphox:Beobachtungen");
    if (subBeobachtungenElement == null)
    {
      subBeobachtungenElement = addElement(target, "Beobachtungen");
    }
    DebugUtil.ASSERT(subBeobachtungenElement != null);
    Element subBeobachtungElement = addElement(subBeobachtungenElement, "Beobachtung");
    DebugUtil.ASSERT(subBeobachtungElement != null);
    Element parameterElement = addElement(subBeobachtungElement, "Parameter");
    DebugUtil.ASSERT(parameterElement != null);
    parameterElement.setAttribute("DN", Normalizer.normalize(name, Normalizer.Form.NFKC));
    return subBeobachtungElement;
  }
  

  /**
   * Appends a result-text child whose V is NFKC-normalized; target must be a Beobachtung.
   */
  Element addErgebnistext(Element target, String value)
  {
    DebugUtil.ASSERT(target.getName().compareTo("Beobachtung") == 0);
    Element retval = addElement(target, helper.ZS_SCIPHOX_ERGEBNIS_TEXT);
    DebugUtil.ASSERT(retval != null);
    retval.setAttribute("V", java.text.Normalizer.normalize(value, java.text.Normalizer.Form.NFKC));
    return retval;
  }
  
  /**
   * Unlike addErgebnistext, the value is written to V without normalization.
   */
  Element addErgebniswert(Element target, String value)
  {
    DebugUtil.ASSERT(target.getName().compareTo("Beobachtung") == 0);
    Element retval = addElement(target, helper.ZS_SCIPHOX_ERGEBNIS_WERT);
    DebugUtil.ASSERT(retval != null);
    retval.setAttribute("V", value);
    return retval;
  }
  
  /**
   * Formats the date with the helper's SciphoxDateFormatter, the same formatter used for the
   * header dates.
   */
  Element addErgebnisDatum(Element target, Date date)
  {
    DebugUtil.ASSERT(target.getName().compareTo("Beobachtung") == 0);
    Element retval = addElement(target, helper.ZS_SCIPHOX_ERGEBNIS_DATUM);
    DebugUtil.ASSERT(retval != null);
    retval.setAttribute("V", helper.SciphoxDateFormatter.format(date));
    return retval;
  }
  
  /**
   * Writes true as "Ja" and false as "Nein" through addErgebnistext.
   */
  Element addBoolValue(Element target, boolean boolValue)
  {
    return addErgebnistext(target, boolValue ? "Ja" : "Nein");
  }
  
  /**
   * Target must be the element returned by addErgebniswert; the unit is normalized and stored as
   * its U attribute.
   */
  Element addUnit(Element target, String unitString)
  {
    DebugUtil.ASSERT(target.getName().compareTo(helper.ZS_SCIPHOX_ERGEBNIS_WERT) == 0);
    target.setAttribute(new Attribute("U", java.text.Normalizer.normalize(unitString, java.text.Normalizer.Form.NFKC)));
    return target;
  }
  
  DateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy");
  
  protected Element singularElementForXPath(Content source, String xPath)
  {
    return helper.singularElementForXPath(source, xPath);
  }
  
  /**
   * Using the parent's namespace is what keeps children under sciphox-ssu in sciphox without
   * naming it.
   */
  protected Element addElement(Element parent, String newElementName)
  {
    return addElement(parent, newElementName, parent.getNamespace());
  }
  
  protected Element addElement(Element parent, String newElementName, Namespace namespace)
  {
    return helper.addElement(parent, newElementName, namespace);
  }
  
  protected String null2EmptyString(String string)
  {
    return helper.null2EmptyString(string);
  }
  
  protected void setValue(Element source, String elementName, String value)
  {
    helper.setValue(source, elementName, value);
  }
  
  protected void setValue(Element source, String elementName, String value, String attributeName)
  {
    helper.setValue(source, elementName, value, attributeName);
  }  
  
  /**
   * Static fields initialize in textual order, so this must stay below NS_HL7 and NS_SCIPHOX,
   * which it receives as arguments; one instance serves every exporter.
   */
  protected static SciphoxHelper helper = new SciphoxHelper(NS_HL7, NS_SCIPHOX);
}
