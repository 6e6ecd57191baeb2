package com.dalmeto.medeye.edoku;

import com.dalmeto.medeye.util.DebugUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;

import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.EscapeStrategy;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Element and attribute helpers for Sciphox documents, built on XPathHelper with the given
 * namespaces.
 */
public class SciphoxHelper {

	private XPathHelper xmlHelper;

	public SciphoxHelper(Namespace... namespaces) {
		xmlHelper = new XPathHelper(namespaces);
	}

	/**
	 * Gibt ein Element zurück, wenn der übergebene XPath-String auf ein und
	 * nur ein Element verweist, oder null, wenn kein Element gefunden wird.
	 * 
	 * @param source
	 * @param xPath
	 * @return
	 */
	public Element singularElementForXPath(Content source, String xPath) {
		return xmlHelper.singularElementForXPath(source, xPath);
	}

	/**
	 * Hängt ein neues Element mit dem Namespace des Parents an einen
	 * Parent-Element an.
	 * 
	 * @param parent
	 *            Eltern-Element, an das der "Rumpf" angehängt werden soll.
	 * @param newElementName
	 *            Name des neuen Elements
	 * @return Neuer "Rumpf", der angehängt wurde.
	 */
	public Element addElement(Element parent, String newElementName) {
		// The child takes the parent's namespace, not the default one, so children of hl7 elements
		// stay in hl7.
		return addElement(parent, newElementName, parent.getNamespace());
	}

	/**
	 * Hängt ein neues Element mit dem gegebenen Namespace an einen
	 * Parent-Element an.
	 * 
	 * @param parent
	 *            Eltern-Element, an das der "Rumpf" angehängt werden soll.
	 * @param newElementName
	 *            Name des neuen Elements
	 * @param namespace
	 *            XML-Namespace
	 * @return Neuer "Rumpf", der angehängt wurde.
	 */
	public Element addElement(Element parent, String newElementName,
			Namespace namespace) {
		Element newElement = new Element(newElementName, namespace);
		// Appended as the last child, so call order fixes document order.
		parent.addContent(newElement);
		return newElement;
	}

	/**
	 * Hilfsmethode, um einen Leerstring zurückzugeben, wenn String null ist.
	 * 
	 * @param string
	 * @return
	 */
	String null2EmptyString(String string) {
		return string == null ? "" : string;
	}

	/**
	 * Verweist auf ein Element gemäß xpath String-Repräsentation und setzt das
	 * Attribut value auf den übergebenen String, wobei Unicode normalisiert wird
	 * 
	 * @param source
	 *            Element, von dem aus der XPath ausgewertet wird
	 * @param xpath
	 *            Path in Stringrepräsentation zum Element
	 * @param value
	 */
	public void setValue(Element source, String xpath, String value) {
		// Sciphox keeps most values in attribute V.
		setValue(source, xpath, value, "V");
	}

	public void setValue(Element source, String xpath, String value,
			String attributeName) {
		Element targetElement = singularElementForXPath(source, xpath);
		DebugUtil.ASSERT(targetElement != null);
		// A null value is written as an empty attribute, not omitted. NFKC folds compatibility
		// characters, for example the "ﬁ" ligature to "fi" and full-width digits to ASCII.
		targetElement.setAttribute(attributeName, Normalizer.normalize(null2EmptyString(value),
				Normalizer.Form.NFKC));
	}

	static String ZS_SCIPHOX_DATE_FORMAT = "yyyy-MM-dd";

	static String ZS_SCIPHOX_ERGEBNIS_TEXT = "Ergebnistext";
	static String ZS_SCIPHOX_ERGEBNIS_WERT = "Ergebniswert";
	static String ZS_SCIPHOX_ERGEBNIS_DATUM = "Zeitpunkt_dttm";

	/**
	 * SimpleDateFormat is not thread-safe, so this per-instance formatter must not be shared
	 * between threads.
	 */
	public DateFormat SciphoxDateFormatter = new SimpleDateFormat(
			ZS_SCIPHOX_DATE_FORMAT);

	public static void saveDocumentationData(Document document, String filename) {

		// The same encoding goes to the writer and to the XML declaration, so both agree.
		String encoding = "ISO-8859-15";

		File file = new File(filename);
		try (OutputStreamWriter os = new OutputStreamWriter(new FileOutputStream(file), encoding)) {
			Format format = Format.getPrettyFormat().clone();
			// No character becomes a numeric character reference. & and < are still escaped by the
			// outputter. Characters the writer cannot map in ISO-8859-15 become '?'.
			format.setEncoding(encoding).setEscapeStrategy(new EscapeStrategy() {

				@Override
				public boolean shouldEscape(char ch) {
					return false;
				}
			});
			new XMLOutputter(format).output(document, os);
		} catch (Exception e) {
			// Failures are only printed. The caller gets no exception, and the file may be missing
			// or partial.
			System.out.println(e.getLocalizedMessage());
		}
	}
}
