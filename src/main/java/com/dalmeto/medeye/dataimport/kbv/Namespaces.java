/*
 * Holds three JDOM Namespace constants for eHD URNs; the abstract class serves only as a static
 * holder.
 */
package com.dalmeto.medeye.dataimport.kbv;

import org.jdom2.Namespace;

public abstract class Namespaces {
	public static final Namespace EHD = Namespace.getNamespace("urn:ehd/001");
	public final static Namespace GO = Namespace.getNamespace("urn:ehd/go/001");
	public final static Namespace KEYTABS = Namespace.getNamespace("urn:ehd/keytabs/001");
}
