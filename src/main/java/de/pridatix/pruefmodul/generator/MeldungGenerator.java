/*
 * Builds the source of a generated message class. Its constructor registers every message read by
 * the message handler and, when the profile asks for schema information, maps element names to
 * documentation texts taken from the appInfo annotations of an XML schema. Loading walks the
 * schema recursively: from the schema to its element declarations (or its complex types if it has
 * none) and to its imported schemas, from complex types to the element declarations in their
 * groups, and from each element to its type's children and its annotations. A redefine schema, if
 * one is named, is walked in a second pass whose texts replace earlier ones. The remaining methods
 * return the class modifier, parent class, imports and constructor body as text.
 */
package de.pridatix.pruefmodul.generator;

import de.pridatix.pruefmodul.ErrorCode;
import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.generator.handler.MeldungHandler;
import de.pridatix.pruefmodul.generator.handler.ProfileHandler;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.util.SchemaUtil;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.exolab.castor.xml.schema.Annotated;
import org.exolab.castor.xml.schema.Annotation;
import org.exolab.castor.xml.schema.AppInfo;
import org.exolab.castor.xml.schema.ComplexType;
import org.exolab.castor.xml.schema.ElementDecl;
import org.exolab.castor.xml.schema.Group;
import org.exolab.castor.xml.schema.Schema;
import org.exolab.castor.xml.schema.Wildcard;
import org.exolab.castor.xml.schema.XMLType;

/**
 * Der MeldungGenerator erstellt aus den Meldungen eine Java-Datei,
 * welche alle Meldungstexte und die Elementdokumentationen des
 * XML-Schemas enthält.
 **/
public class MeldungGenerator extends CodeGenerator {

  /** Name der zu erzeugenden Java-Klasse */
  public static final String cCLASS_NAME = "XPMMeldungen";

  /**
   * Messages in handler order; each becomes one add call in the generated constructor.
   */
  private ArrayList<Meldung> aMeldungen_;
  private String sXMLSchema_;
  /**
   * Maps element names to documentation text. It stays null unless schema information is
   * requested, and then the generated class gets only the three fixed documentation entries.
   */
  private HashMap<String,String> doku_;
  /**
   * Schema locations already walked, so a schema that is imported several times or in a cycle is
   * read only once.
   */
  private HashSet<String> schemaPool_ = new HashSet<String>();
  /**
   * Element declarations already handled, so an element reached again, including through a type
   * that contains itself, is not walked twice.
   */
  private HashSet<ElementDecl> elementPool_ = new HashSet<ElementDecl>();
  /**
   * The schema currently being walked. It is reassigned for each imported schema and is used to
   * look up a missing element type by name.
   */
  private Schema schema_;
  /**
   * Set for the redefine pass, in which a text replaces the earlier one instead of extending it.
   */
  private boolean bRedefine_;

  /**
   * Erzeugt ein Objekt des MeldungGenerator
   * @param sOutputDir Verzeichnis für die zu erstellende Java-Quelldatei
   * @param meldungHandler Meldungs-Handler
   * @param projektHandler ProjektHandler
   **/
  public MeldungGenerator(String sOutputDir, MeldungHandler meldungHandler,
      ProfileHandler projektHandler) throws XPMException
  {
    // The schema path is the project directory joined directly to the schema file name of the
    // check definition; no separator is inserted between them.
    this(sOutputDir, meldungHandler, projektHandler,
        projektHandler.getProjektDir() + projektHandler.getPruefdatei().getSchema());
  }

  /**
   * Erzeugt ein Objekt des MeldungGenerator
   * @param sOutputDir Verzeichnis für die zu erstellende Java-Quelldatei
   * @param meldungHandler Meldungs-Handler
   * @param projektHandler Projektdaten
   * @param sXMLSchema Name der XML-Schemadatei
   **/
  public MeldungGenerator(String sOutputDir, MeldungHandler meldungHandler,
      ProfileHandler projektHandler, String sXMLSchema) throws XPMException
  {
    super(cCLASS_NAME, sOutputDir, projektHandler);

    aMeldungen_ = meldungHandler.getObjectArray();

    sXMLSchema_ = sXMLSchema;

    if(projektHandler.getSchemaInfo())
    {
      doku_ = new HashMap<String,String>();

      // First pass over the main schema. The pools are kept afterwards, so the redefine pass skips
      // any schema location or element already in them.
      init();
      sXMLSchema_ = projektHandler.getSchemaRedefines();
      if(sXMLSchema_ != null)
      {
        bRedefine_ = true;

        init();
      }
    }
  }

  /**
   * A read error becomes an XPMException. Any other failure while reading or walking the schema is
   * only logged, and the documentation collected so far is kept.
   */
  private void init() throws XPMException {
    try
    {
      // lese die XML-Schemadatei ein
      schema_ = SchemaUtil.getCastorSchema(sXMLSchema_);
      init(schema_);
    }
    catch (IOException e)
    {
      throw new XPMException("Das Einlesen der Schemadatei ist fehlgeschlagen:\n" +
          e.getMessage(), ErrorCode.cIO_ERROR);
    }
    catch (Exception ex)
    {
      logger_.error("Castor konnte die XML-Schemadatei nicht einlesen:\n" + ex.getMessage());
    }
  }

  private void init(Schema schema) throws IOException {
    if(schemaPool_.contains(schema.getSchemaLocation()))
    {
      return;
    }
    schemaPool_.add(schema.getSchemaLocation());

    Enumeration<ElementDecl> elements = schema.getElementDecls();
    boolean bElements = false;
    while(elements.hasMoreElements())
    {
      bElements = true;
      init(elements.nextElement());
    }

    Enumeration<ComplexType> types = schema.getComplexTypes();
    // Complex types are walked only when the schema declares no top-level elements.
    while(!bElements && types.hasMoreElements()) {
      init(types.nextElement());
    }

    // importierte Schemas ebenfalls auswerten
    Enumeration<Schema> enumSchema = schema.getImportedSchema();
    while(enumSchema.hasMoreElements()) {
      // schema_ now points to the imported schema, which is then read again from its location URL
      // before the recursion.
      schema_ = enumSchema.nextElement();
      init(SchemaUtil.getCastorSchema(new URL(schema_.getSchemaLocation())));
    }
  }


  /**
   * Each top-level particle is treated as a group. Element declarations directly inside it, and
   * inside its direct subgroups, are handled; groups nested deeper are not entered. Wildcards are
   * skipped and anything else is logged as a warning.
   */
  private void init(ComplexType complexType) {
    Enumeration elements = complexType.enumerate();
    while(elements.hasMoreElements()) {
      Group group = (Group)elements.nextElement();
      Enumeration children = group.enumerate();
      while(children.hasMoreElements()) {
        Object object = children.nextElement();
        if(object instanceof ElementDecl) {
          init((ElementDecl)object);
        }
        else if(object instanceof Group) {
          Group subGroup = (Group)object;
          Enumeration subChildren = subGroup.enumerate();
          while(subChildren.hasMoreElements()) {
            Object subElement = subChildren.nextElement();
            if(subElement instanceof ElementDecl) {
              init((ElementDecl)subElement);
            }
          }
        }
        else if(object instanceof Wildcard) {
          // Wildcards werden ignoriert
        }
        else {
          logger_.warn("Meldung-Generator Warnung: Element " + object + "nicht verarbeitet!");
        }
      }
    }
  }

  private void init(ElementDecl element) {
    // The element is marked before the recursion, so meeting it again further down returns here at
    // once.
    if(elementPool_.contains(element)) {
      return;
    }

    elementPool_.add(element);

    // werte die Unterelemente eines komplexen Typs aus
    if(element.hasChildren()) {
      XMLType type = element.getType();
      if(type instanceof ComplexType) {
        init((ComplexType)type);
      }
    }
    init((Annotated)element);
  }

  private void init(Annotated annotated) {
    String sName = null;
    XMLType type = null;

    if(annotated instanceof ElementDecl) {
      ElementDecl element = (ElementDecl)annotated;
      sName = element.getName();

      type = element.getType();
      // A declaration without a type is looked up by its own name in the current schema.
      if(type == null) {
        type = schema_.getType(sName);
      }
    }
    else if(annotated instanceof ComplexType) {
      sName = ((ComplexType)annotated).getName();
    }
    else {
      return;
    }

    String sAppInfo = new String();
    boolean bFirstTime = true;
    Enumeration<Annotation> annotations = annotated.getAnnotations();

    // ohne eigene Annotation die des Typs verwenden
    if(!annotations.hasMoreElements() && type != null) {
      annotations = type.getAnnotations();
    }

    while(annotations.hasMoreElements()) {
      Annotation anno = annotations.nextElement();
      Enumeration<AppInfo> infos = anno.getAppInfo();
      while(infos.hasMoreElements()) {
        AppInfo appInfo = infos.nextElement();
        if(bFirstTime) {
          bFirstTime = false;
        }
        else {
          sAppInfo += "\n";
        }
        sAppInfo += appInfo.getContent();
      }
    }

    if(sAppInfo.length() > 0) {
      // The pieces were joined with line breaks, and all line breaks are removed here, so separate
      // appInfo contents are joined directly: "Name des" and "Versicherten" become "Name
      // desVersicherten".
      sAppInfo = sAppInfo.replaceAll("\n","");

      // Speicher die Dokumentation, ohne eine "appInfo" doppelt anzuhängen
      if(bRedefine_) {
        doku_.put(sName, sAppInfo);
      }
      else {
        String sLastInfo = doku_.get(sName);
        if(sLastInfo != null) {
          // A text that is already contained, even as part of the earlier text, is not added
          // again. Otherwise "Datum" followed by "Geburtsdatum" gives "Datum bzw. Geburtsdatum".
          if(sLastInfo.indexOf(sAppInfo) == -1) {
            doku_.put(sName, sLastInfo + " bzw. " + sAppInfo);
          }
        }
        else {
          doku_.put(sName, sAppInfo);
        }
      }
    }
  }

  protected String getClassModifier() {
    return "final";
  }

  protected String getParentClassName() {
    return "MeldungContainer";
  }

  /**
   * Emits the constructor of the generated class. A message with number 100 gives a line such as
   * add(new Meldung("100",1,"Text",2,5,10)). Message texts and documentation values go through
   * maskString; element names do not.
   */
  protected String getConstructorLines() {
    XPMStringBuffer sCode = new XPMStringBuffer();

    sCode.append("\t/** Standardkonstruktor */\n");
    sCode.append("\tprotected ").append(cCLASS_NAME).append("() {\n");
    sCode.append("\t\tsuper();\n\n");

    sCode.append("\t\t/** Fuelle die Meldungsliste */\n");

    for(int i = 0; i < aMeldungen_.size(); i++) {
      Meldung meldung = aMeldungen_.get(i);

      sCode.append("\t\tadd(new Meldung(");
      sCode.append("\"").append(meldung.getNummer()).append("\",");
      sCode.append(String.valueOf(meldung.getTyp())).append(',');
      sCode.append("\"").append(maskString(meldung.getText())).append("\",");
      sCode.append(String.valueOf(meldung.getAusgabe())).append(',');
      sCode.append(String.valueOf(meldung.getMaxCount())).append(',');
      sCode.append(String.valueOf(meldung.getZeilenNr())).append("));\n");
    }

    if(doku_ != null) {
      Iterator<Map.Entry<String, String>> iter = doku_.entrySet().iterator();
      sCode.append("\n\t\t/* Fuelle die Elementdokumentationen */\n");
      // Entries come out in HashMap iteration order, so the documentation lines are not in schema
      // order.
      while(iter.hasNext()) {
        Map.Entry<String,String> entry = iter.next();
        sCode.append("\t\tadd(\"").append(entry.getKey()).append("\", \"").append(maskString(entry.getValue())).append("\");\n");
      }
    }
    // These three built-in type names are registered even when no schema was read.
    sCode.append("\t\tadd(\"dateTime\", \"Datumsangabe\");\n");
    sCode.append("\t\tadd(\"gYearMonth\", \"Jahr-Monat\");\n");
    sCode.append("\t\tadd(\"float\", \"Fließkommazahl\");\n");

    sCode.append("\t}\n\n");

    return sCode.toString();
  }

  protected String[] getImportClassNames() {
    return new String[] {
        "de.pridatix.pruefmodul.meldung.Meldung",
        "de.pridatix.pruefmodul.meldung.MeldungContainer"
    };
  }
}
