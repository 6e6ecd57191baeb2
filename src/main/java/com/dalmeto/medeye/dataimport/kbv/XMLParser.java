package com.dalmeto.medeye.dataimport.kbv;

import com.dalmeto.medeye.util.Args;
import com.dalmeto.medeye.util.DebugUtil;
import com.dalmeto.medeye.util.SimpleCache;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstrakte Superklasse fuer DatenbankImportClasse von XML-Dateien.
 */
public abstract class XMLParser extends SimpleCache<String, Object> {

	private static final Logger LOG = LoggerFactory.getLogger(XMLParser.class);

	/**
	 * Used by every overload that takes no namespace argument, and in the error messages of all
	 * require* methods.
	 */
	protected Namespace namespace;

	/**
	 * Only assigned through setDateFormat. readDateTimeValue uses it for every non-empty value, so
	 * a subclass sets it before reading dates.
	 */
	private DateTimeFormatter dateFormat;

	/**
	 * Erzeugt bei Fehlern in einem Parser eine Exception.
	 */
	public static class XMLImportException extends RuntimeException {

		/**
		 * serialVersionUID.
		 */
		private static final long serialVersionUID = 763748127175379727L;

		/**
		 * Unchecked, so parse and require failures propagate without throws clauses. This
		 * constructor wraps the JDOM or IO cause.
		 */
		public XMLImportException(Throwable throwable) {
			super(throwable);
		}

		public XMLImportException(String msg) {
			super(msg);
		}
	}

	/**
	 * Standardkonstruktor.
	 *
	 * @param namespace der aktuell zu nutzende Namespace
	 */
	public XMLParser(Namespace namespace) {
		this.namespace = namespace;
	}

	/**
	 * Returns this for chaining. Every later call that relies on the default namespace uses the
	 * new value.
	 */
	public XMLParser setNamespace(Namespace namespace) {
		this.namespace = namespace;
		return this;
	}

	/**
	 * Pattern in Joda-Time syntax, e.g. "yyyy-MM-dd".
	 */
	protected XMLParser setDateFormat(String pattern) {
		return setDateFormat(DateTimeFormat.forPattern(pattern));
	}

	protected XMLParser setDateFormat(DateTimeFormatter dateFormat) {
		this.dateFormat = dateFormat;

		return this;
	}

	/**
	 * Never returns null. Parse and read errors are logged with the resource path and rethrown as
	 * XMLImportException.
	 */
	protected Document parseDocument(URL resourceLocation) {
		Args.checkNotNull(resourceLocation);

		final SAXBuilder builder = new SAXBuilder();
		// keine externen Entities oder DTDs nachladen
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		try {
			return builder.build(resourceLocation);
		} catch(JDOMException e) {
			LOG.error("Error parsing XML of File {}", resourceLocation.getPath());
			throw new XMLImportException(e);
		} catch(IOException e) {
			LOG.error("Error reading File {}", resourceLocation.getPath());
			throw new XMLImportException(e);
		}
	}

	/**
	 * Liest das Attribute 'V'.
	 *
	 * @param element das gerufene Element
	 * @return der Attributwert
	 * @throws Exception
	 *             falls das Attribut nicht existiert
	 */
	protected String requireValue(Element element) {
		// The value of an element is kept in its attribute "V". All *Value helpers rely on this.
		return requireAttribute(element, "V");
	}

	protected Integer requireIntegerValue(Element element) {
		return requireIntegerAttribute(element, "V");
	}

	protected Long requireLongValue(Element element) {
		return requireLongAttribute(element, "V");
	}

	/**
	 * Only a missing attribute throws. An empty attribute is returned as "".
	 */
	protected String requireAttribute(Element element, String attributeName) {
		final String result = element.getAttributeValue(attributeName);

		if(result == null) {
			throw new XMLImportException("Element " + element.getName() + " does not have the required attribute "
				+ attributeName + " for namespace " + namespace.getURI());
		}
		return result;
	}

	/**
	 * Returns null for a missing or empty attribute. A value not matching dateFormat makes
	 * DateTime.parse throw.
	 */
	protected DateTime readDateTimeValue(Element element, String attributeName) {
		final String value = element.getAttributeValue(attributeName);

		if(value != null && !value.isEmpty()) {
			return DateTime.parse(value, dateFormat);
		} else {
			return null;
		}
	}

	/**
	 * Same instant as readDateTimeValue, or null where that returns null.
	 */
	protected Date readDateValue(Element element, String attributeName) {
		final DateTime value = readDateTimeValue(element, attributeName);
		return value == null ? null : value.toDate();
	}

	/**
	 * Liest ein Boolean, welches als String in einem Attribut gespeichert ist.
	 *
	 * @param element Element
	 * @param attributeName Name des Attributes
	 * @return true/false
	 * @throws Exception Wenn das Attribut nicht existiert.
	 */
	protected boolean requireBooleanAttribute(Element element, String attributeName) {
		// Throws both for a missing attribute and for a value readBooleanAttributeOrNull does not
		// recognise.
		final Boolean result = readBooleanAttributeOrNull(element, attributeName);

		if(result == null) {
			throw new XMLImportException("Attribute '" + attributeName + "' of Element '" + element.getName()
				+ "' can not be interpreted as boolean.");
		}
		return result.booleanValue();

	}

	/**
	 * Case-sensitive. Only "1", "true", "t" and "0", "false", "f" are accepted, so "TRUE" or "ja"
	 * gives null.
	 */
	protected Boolean readBooleanAttributeOrNull(Element element, String attributeName) {
		final String value = element.getAttributeValue(attributeName);

		if(value != null && !value.isEmpty()) {
			if("1".equals(value) || "true".equals(value) || "t".equals(value)) {
				return java.lang.Boolean.TRUE;
			} else if("0".equals(value) || "false".equals(value) || "f".equals(value)) {
				return java.lang.Boolean.FALSE;
			}
		}
		return null;
	}

	/**
	 * Liest das Boolean-Attribut.
	 *
	 * @param element Element
	 * @param attributeName Name des Attributes
	 * @return true/false
	 */
	protected boolean readBooleanAttribute(Element element, String attributeName) {
		// A missing or unrecognised value counts as false.
		final Boolean result = readBooleanAttributeOrNull(element, attributeName);

		return result != null ? result.booleanValue() : false;
	}

	protected Integer requireIntegerAttribute(Element element, String attributeName) {
		final String value = element.getAttributeValue(attributeName);

		if(value == null) {
			throw new XMLImportException("Element " + element.getName() + " does not have the required attribute "
				+ attributeName + " for namespace " + namespace.getURI());
		}

		// A non-numeric, empty or out-of-range value throws NumberFormatException, not
		// XMLImportException, e.g. "2147483648".
		return Integer.valueOf(value);
	}

	protected Long requireLongAttribute(Element element, String attributeName) {
		final String value = element.getAttributeValue(attributeName);

		if(value == null) {
			throw new XMLImportException("Element " + element.getName() + " does not have the required attribute "
				+ attributeName + " for namespace " + namespace.getURI());
		}

		// A non-numeric, empty or out-of-range value throws NumberFormatException here as well.
		return Long.valueOf(value);
	}

	/**
	 * Liest alle Kinder eines Types aus. Falls keine Solchen existieren, wird eine Exception geworfen.
	 *
	 * @param parentElement Das zu untersuchende Element.
	 * @param childElementName Der Name des Kindes.
	 * @param namespace Der namespace.
	 * @return Liste aller Kinder.
	 */
	protected List<Element> requireChildren(Element parentElement, String childElementName, Namespace namespace) {
		// JDOM returns the live child list, so changes to it change the parent element. An empty
		// list throws.
		final List<Element> result = parentElement.getChildren(childElementName, namespace);

		if(result == null || result.isEmpty()) {
			throw new XMLImportException("Element '" + parentElement.getName() + "' does not have any children '"
				+ childElementName + "' for namespace '" + namespace.getURI() + "'");
		}

		return result;
	}

	protected List<Element> requireChildren(Element parentElement, String childElementName) {
		return requireChildren(parentElement, childElementName, namespace);
	}

	protected Float requireFloatValue(Element element) {
		final String value = requireAttribute(element, "V");

		// Float.valueOf needs a dot as decimal separator: "1.5" parses, "1,5" throws
		// NumberFormatException.
		return Float.valueOf(value);
	}

	/**
	 * Liest ein Kind aus. Falls es nicht existiert, wird eine Exception geworfen.
	 *
	 * @param parentElement Das zu untersuchende Element.
	 * @param childElementName Der Name des Kindes.
	 * @param namespace Der Namespace.
	 * @return Der Kindelement.
	 */
	protected Element requireChild(Element parentElement, String childElementName, Namespace namespace) {
		// Returns the first matching child only. Further children with the same name are ignored.
		final Element result = parentElement.getChild(childElementName, namespace);

		if(result == null) {
			throw new XMLImportException("Element '" + parentElement.getName() + "' does not have a child '"
				+ childElementName + "' for namespace '" + namespace.getURI() + "'");
		}
		return result;
	}

	protected Element requireChild(Element parentElement, String childElementName) {
		return requireChild(parentElement, childElementName, namespace);
	}

	/**
	 * Liest <code>null</code> wenn das Kind nicht existiert.
	 *
	 * @param parentElement Das zu untersuchende Element.
	 * @param childElementName Der Name des Kindes.
	 * @param namespace Der namespace.
	 * @return <code>null</code> oder das Kindelement, wenn es existiert.
	 */
	protected Element getChild(Element parentElement, String childElementName, Namespace namespace) {
		// Returns null for a missing child; unlike requireChild it does not throw.
		return parentElement.getChild(childElementName, namespace);
	}

	protected Element getChild(Element parentElement, String childElementName) {
		return parentElement.getChild(childElementName, namespace);
	}

	protected String readChildAttribute(Element parentElement, String childElementName, String attributeName) {
		return readChildAttribute(parentElement, childElementName, attributeName, namespace);
	}

	protected String readChildAttribute(Element parentElement, String childElementName, String attributeName,
		Namespace namespace) {
		// Returns null if either the child or its attribute is missing.
		final Element element = parentElement.getChild(childElementName, namespace);
		if(element != null) {
			return element.getAttributeValue(attributeName);
		}
		return null;
	}

	protected String requireChildAttribute(Element parentElement, String childElementName, String attributeName) {
		final String result = readChildAttribute(parentElement, childElementName, attributeName);

		if(result == null) {
			throw new XMLImportException("Element '" + parentElement.getName() + "' does not have a child '"
				+ childElementName + "' with attribute '" + attributeName + "'.");
		}
		return result;
	}

	/**
	 * Liest ein Attribute aus einem Element aus.
	 *
	 * @param parentElement Das Elternelement des Elements, dessen Attribut gelesen werden soll.
	 * @param childElementName Das Element, dessen Attribut gelesen werden soll.
	 * @return Der Wert des Attributes oder <code>null</code>.
	 */
	protected String readChildValue(Element parentElement, String childElementName) {
		return readChildValue(parentElement, childElementName, namespace);
	}

	protected String readChildValue(Element parentElement, String childElementName, Namespace namespace) {
		return readChildAttribute(parentElement, childElementName, "V", namespace);
	}

	protected String requireChildValue(Element parentElement, String childElementName) {
		return requireChildValue(parentElement, childElementName, namespace);
	}

	/**
	 * An empty "V" passes. Only a missing child or attribute throws.
	 */
	protected String requireChildValue(Element parentElement, String childElementName, Namespace namespace) {
		final String result = readChildValue(parentElement, childElementName, namespace);

		if(result == null) {
			throw new XMLImportException("Element '" + parentElement.getName() + "' does not have a child '"
				+ childElementName + "' with a legal value.");
		}
		return result;
	}

	/**
	 * Liest einen Wert aus einem Element, und setzt einen in einem Objekt existierenden String auf diesen Wert, falls
	 * das Element nicht leer ist.
	 *
	 * @param object Das Objekt, welches verwaltet wird.
	 * @param parentElement Das Parent-Element.
	 * @param attributeName Der Name des setter-Attributs.
	 * @param elementName Der Name des Kinds des Parent-Elements.
	 */
	protected void readAttribute(Object object, Element parentElement, String attributeName, String elementName,
		java.lang.Boolean isOptional) {
		// Empty and missing values are treated alike. The setter is found by comparing "set" +
		// attributeName case-insensitively, e.g. "name" matches setName.
		final String value = readChildValue(parentElement, elementName);

		if(value != null && !value.isEmpty()) {
			final Method[] methods = object.getClass().getMethods();

			for(Method method:methods) {
				if(method.getName().compareToIgnoreCase("set" + attributeName) == 0) {
					try {
						final Class<?>[] parameterTypes = method.getParameterTypes();
						DebugUtil.ASSERT(parameterTypes.length == 1);

						final Class<?> parameterClass = parameterTypes[0];

						Object castedValue = null;
						// Boolean setters accept "j"/"true" and "n"/"false", ignoring case. This
						// set differs from readBooleanAttributeOrNull.
						if(parameterClass == java.lang.Boolean.class) {
							if("j".equalsIgnoreCase(value) || "TRUE".equalsIgnoreCase(value)) {
								castedValue = java.lang.Boolean.TRUE;
							} else if("n".equalsIgnoreCase(value) || "FALSE".equalsIgnoreCase(value)) {
								castedValue = java.lang.Boolean.FALSE;
							} else {
								DebugUtil.ASSERT(false);
							}
						} else {
							DebugUtil.ASSERT(value != null);
							// Any other parameter type receives the String through Class.cast.
							castedValue = parameterClass.cast(value);
						}

						method.invoke(object, castedValue);

					} catch(Exception e) {
						// Reflection errors are printed and asserted, then rethrown.
						e.printStackTrace();
						DebugUtil.ASSERT(false);
						throw new XMLImportException(e);
					}
					// Stops at the first matching setter. Further overloads with the same name are
					// never called.
					return;
				}
			}
			// Reached only when no setter matched.
			DebugUtil.ASSERT(false);
		} else {
			// isOptional is unboxed here, so it must not be null.
			if(isOptional) {
				return;
			}
			throw new XMLImportException("Element '" + parentElement.getName() + "' does not have a child '"
				+ elementName + "' with a non-empty value.");
		}
	}

	protected void readAttribute(Object object, Element parentElement, String attributeName, String elementName) {
		readAttribute(object, parentElement, attributeName, elementName, java.lang.Boolean.FALSE);
	}

	/**
	 * Erzeugt aus einem String das Von-Datum.
	 *
	 * @param vonBisDatum String, in dem Beide Daten enthalten sind.
	 * @return Datum.
	 */
	protected Date getVonDatum(String vonBisDatum) {
		// Format "yyyy-MM-dd..yyyy-MM-dd". An open start such as "..2012-12-31" gives null.
		// Otherwise the first 10 characters are parsed: "2012-01-01..2012-12-31" gives 2012-01-01.
		if(vonBisDatum.startsWith("..")) {
			return null;
		}

		DebugUtil.ASSERT(vonBisDatum.length() >= 10);
		// A local instance per call, because SimpleDateFormat is not thread-safe.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return sdf.parse(vonBisDatum.substring(0, 10));
		} catch(Exception e) {
			e.printStackTrace();
			DebugUtil.ASSERT(false);
			throw new XMLImportException(e);
		}
	}

	/**
	 * Erzeugt aus einem String das Bis-Datum.
	 *
	 * @param vonBisDatum String, in dem Beide Daten enthalten sind.
	 * @return Datum.
	 */
	protected Date getBisDatum(String vonBisDatum) {
		// An open end gives null: "2012-01-01.." has index 10 and length 12.
		final int index = vonBisDatum.indexOf("..");
		DebugUtil.ASSERT(index >= 0);
		if(index + 2 == vonBisDatum.length()) {
			return null;
		}
		// The end date must be exactly 10 characters: "2012-01-01..2012-12-31" has index 10 and
		// length 22.
		DebugUtil.ASSERT(index + 12 == vonBisDatum.length());
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			return sdf.parse(vonBisDatum.substring(index + 2));
		} catch(Exception e) {
			LOG.error("Error parsing end date of {}", vonBisDatum);
			DebugUtil.ASSERT(false);
			throw new XMLImportException(e);
		}
	}
}
