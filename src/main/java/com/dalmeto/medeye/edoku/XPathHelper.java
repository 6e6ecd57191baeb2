package com.dalmeto.medeye.edoku;

import com.dalmeto.medeye.util.DebugUtil;

import java.util.List;

import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.filter.Filters;
import org.jdom2.xpath.XPathExpression;
import org.jdom2.xpath.XPathFactory;

public class XPathHelper {

	Document _document;
	Namespace[] _namespaces; // Namespaces für die XPath-Auswertung

	/**
	 * Konstruktor
	 * 
	 * @param namespaces
	 *            Namespaces, die in XPath-Ausdrücken verwendet werden können
	 */
	public XPathHelper(Namespace... namespaces) {
		this._namespaces = namespaces;
	}

	/**
	 * Verweist auf ein Element, das mittels xPath Angabe identifiziert wird.
	 * 
	 * @param source
	 *            Knoten, von dem aus der XPath ausgewertet wird
	 * @param xPath
	 *            XPath-Angabe
	 * @return null, wenn kein Element gefunden wird, ansonsten das gesuchte
	 *         Element; die Assertion schützt davor, dass mehrere Elemente
	 *         gefunden werden.
	 */
	protected Element singularElementForXPath(Content source, String xPath) {

		// Namespaces are passed so prefixes like hl7: resolve. Filters.element drops any
		// non-element match.
		XPathExpression<Element> expression = XPathFactory.instance()
				.compile(xPath, Filters.element(), null, _namespaces);

		List<Element> nodelist = expression.evaluate(source);
		// More than one match breaks the single-element contract and is flagged here. Otherwise
		// the first match is returned.
		DebugUtil.ASSERT(nodelist.size() <= 1);

		if (nodelist.size() == 0) {
			return null;
		} else {
			return nodelist.get(0);
		}
	}
}
