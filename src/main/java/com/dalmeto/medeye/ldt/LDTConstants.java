package com.dalmeto.medeye.ldt;

/**
 * LDT_SUFFIX has no leading dot; the other values are configuration keys, not paths or intervals.
 */
public final class LDTConstants {
	/** Dateierweiterung von LDT-File. */
	public static final String LDT_SUFFIX     = "ldt";

	/** Konfig: Das Eingangsverzeichnis für LDT-Dateien. */
	public static final String LDT_EINGANG    = "ldtEingang";

	/** Konfig: Das Archivierungsverzeichnis für LDT-Dateien. Ist dies null, wird das dafuer Unterverzeichnis 'archiv' der Eingangsverz. verwendet. */
	public static final String LDT_ARCHIV     = "ldtArchiv";

	/** Konfig: Das Refresh-Intervall fuer das LDT-Verzeichnis. */
	public static final String LDT_REFRESH    = "ldtRefresh";
}
