package com.dalmeto.medeye.validation.kbv;

import com.dalmeto.medeye.billing.ErrorSeverity;
import com.dalmeto.medeye.billing.internal.LeistungsAttributeReader;
import com.dalmeto.medeye.dataaccess.data.EBMKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.EBMLeistung;
import com.dalmeto.medeye.dataaccess.data.EBMLeistungsFehler;
import com.dalmeto.medeye.dataaccess.data.OPSKatalogEintrag;
import com.dalmeto.medeye.dataaccess.data.Zusatzangabe;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeOPS;
import com.dalmeto.medeye.dataaccess.data.ZusatzangabeSachkosten;
import com.dalmeto.medeye.validation.ValidationHelper;

import java.lang.reflect.ParameterizedType;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * @see EBMLeistungsCheck
 * 
 */
abstract class EBMLeistungsCheckBase<T extends EBMLeistungsFehler> implements EBMLeistungsCheck {
	protected static final Logger LOG = LoggerFactory.getLogger(EBMLeistungsCheckBase.class);

	protected static final ErrorSeverity DEFAULT_FEHLER_ART = ErrorSeverity.FEHLER;

	private List<EBMLeistungsFehler> abrechnungsFehler;
	private EBMLeistung leistung;
	protected ValidationHelper			validationHelper;

	/**
	 * Führt einen Pflichtfeld- bzw. Abhängigkeitstest für die übergebene {@link EBMLeistung} durch
	 * 
	 * @param leistungToCheck - die zu überprüfende EBMLeistung
	 * @param helper - der ValidationHelper, bei dem die gefundenen Fehler gesetzt werden
	 * @return <code>true</code>, wenn die Prüfung erfolgreich war
	 */
	@Override
	public boolean checkLeistung(final EBMLeistung leistungToCheck, final ValidationHelper helper) {
		// A null Leistung returns false without touching the helper, so no error list is set for
		// it.
		if (leistungToCheck == null) {
			LOG.warn("Zu validierende EBMLeistung ist null. Überspringe Fehlerüberprüfung ({})", getFehlerClass().getSimpleName());
			return false;
		}

		// The state lives in fields so performCheck and addAbrechnungsFehler can reach it without
		// parameters. An instance therefore serves one checkLeistung call at a time.
		abrechnungsFehler = new LinkedList<>();

		leistung = leistungToCheck;

		validationHelper = helper;

		if (checkIsPossible(leistungToCheck)) {
			performCheck();
		}

		// The result is taken before the fields are cleared. A skipped check still hands an empty
		// list to the helper and reports true.
		final boolean result = abrechnungsFehler.size() == 0;
		validationHelper.setEBMAbrechnungsfehler(leistung, abrechnungsFehler, getFehlerClass());

		// Cleared so nothing is kept between calls. getLeistung, generateErrorMessage and
		// generateErrorMessageBuffer only work inside checkLeistung.
		abrechnungsFehler = null;
		leistung = null;
		validationHelper = null;

		return result;
	}

	/**
	 * Prüft nur sichtbare Leistungen mit sichtbarem KV-Schein und vorhandenem Katalogeintrag.
	 */
	protected boolean checkIsPossible(final EBMLeistung leistung) {
		// The order matters: the null test must run before isVisible. After these tests,
		// subclasses may dereference getEbmKatalogEintrag without a null check.
		if (leistung.getInvKVSchein() == null) {
			return false;
		}

		if (!leistung.getInvKVSchein().isVisible()) {
			return false;
		}

		if (leistung.getEbmKatalogEintrag() == null) {
			return false;
		}

		return leistung.isVisible();
	}

	/**
	 * Führt auf Basis der für die Leistung definierten Bedingungen die eigentliche Überprüfung durch.
	 */
	protected abstract void performCheck();

	/**
	 * Fügt einen Abrechnungsfehler hinzu
	 * 
	 * @param fehler - der hinzuzufügende Fehler
	 */
	protected void addAbrechnungsFehler(final T fehler) {
		addAbrechnungsFehler(fehler, leistung);
	}

	/**
	 * Fügt einen Abrechnungsfehler hinzu, der zur übergebenen Leistung gehört.
	 * 
	 * @param fehler - der hinzuzufügende Fehler
	 * @param leistung - die Leistung, zu der dieser Fehler gehört
	 */
	protected void addAbrechnungsFehler(final T fehler, final EBMLeistung leistung) {
		LOG.debug("Adding EBMAbrechnungsfehler with text: '{}'", fehler.getText());
		
		// Only an empty Art is filled in, so a severity already set on the Fehler is kept.
		// Otherwise the overridable getFehlerart decides.
		if (fehler.getArt() == null || fehler.getArt().isEmpty()) {
			fehler.setArt(getFehlerart().name()); 
		}
		abrechnungsFehler.add(fehler);
	}

	/**
	 * Liefert die Art des durch diese Klasse erzeugten Fehlers.
	 * 
	 * @return Default: {@link #DEFAULT_FEHLER_ART} (FEHLER)
	 */
	protected ErrorSeverity getFehlerart() {
		return DEFAULT_FEHLER_ART;
	}

	/**
	 * @return die aktuell überprüfte Leistung
	 */
	protected EBMLeistung getLeistung() {
		return leistung;
	}

	/**
	 * Überprüft für die Leistung des übergebenen Readers, ob die übergebene {@link Zusatzangabe} vorhanden ist.
	 * 
	 * @param leistungsReader - Reader für die zu überprüfende {@link EBMLeistung}
	 * @param zusatzangabe - die {@link Zusatzangabe}, die überprüft werden soll.
	 * @return <code>true</code>, wenn die Zusatzangabe einen Wert hat
	 */
	protected boolean hasRequiredZusatzangabe(final LeistungsAttributeReader leistungsReader, final Zusatzangabe zusatzangabe) {
		// The code must be numeric; any other text makes parseInt throw NumberFormatException.
		final int code = Integer.parseInt(zusatzangabe.getCode());
		final EBMLeistung leistung = leistungsReader.getLeistung();

		switch (code) {
		// These codes are read from the Leistung's own collections instead of the reader. Each one
		// counts as present once a single matching entry exists.
		case 5011:
			for (final ZusatzangabeSachkosten za : leistung.getSachkosten()) {
				if (za != null && za.getBezeichnung5011() != null && !za.getBezeichnung5011().isEmpty())
					return true;
			}
			break;
		case 5012:
			for (final ZusatzangabeSachkosten za : leistung.getSachkosten()) {
				// For 5012, any non-null Sachkosten entry is enough, whatever its content.
				if (za != null)
					return true;
			}
			break;
		case 5035:
			for (final ZusatzangabeOPS zusatzangabeOPS : leistung.getZusatzangabenOPS()) {
				if (zusatzangabeOPS != null && !isEmpty(zusatzangabeOPS.getKatalogEintrag()))
					return true;
			}
			break;
		case 5036:
			for (final EBMKatalogEintrag ebmKatalogEintrag : leistung.getZusatzangabeGNR5036()) {
				if (ebmKatalogEintrag != null && ebmKatalogEintrag.getCode() != null && !ebmKatalogEintrag.getCode().isEmpty())
					return true;
			}
			break;
		case 5041:
			for (final ZusatzangabeOPS zusatzangabeOPS : leistung.getZusatzangabenOPS()) {
				if (zusatzangabeOPS != null && zusatzangabeOPS.getSeitenlokalisation5041() != null
						&& !zusatzangabeOPS.getSeitenlokalisation5041().isEmpty())
					return true;
			}
			break;
		default:
			// For all other codes, an empty String counts as missing. A String[] needs at least
			// one non-empty element. Any other non-null value counts as present.
			final Object value = leistungsReader.readValue(code);
			if (value != null) {
				if (value instanceof String && ((String) value).isEmpty())
					return false;
				if (value instanceof String[]) {
					for (final String string : (String[]) value) {
						if (string != null && !string.isEmpty())
							return true;
					}
					return false;
				}
				return true;
			}
			break;
		}
		return false;
	}

	private boolean isEmpty(final OPSKatalogEintrag opsKatalogEintrag) {
		return opsKatalogEintrag == null || opsKatalogEintrag.getOpsCode() == null || opsKatalogEintrag.getOpsCode().isEmpty();
	}

	@SuppressWarnings("unchecked") // Workaround for erasure
	private Class<T> getFehlerClass() {
		// This only works if the concrete class extends EBMLeistungsCheckBase directly with a
		// concrete type argument. A further subclass level gives a non-parameterized superclass
		// and a ClassCastException.
		return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	protected StringBuffer generateErrorMessageBuffer(final EBMLeistung ebmLeistung) {
		return validationHelper.generateErrorMessageBuffer(ebmLeistung);
	}

	protected String generateErrorMessage(final EBMLeistung ebmLeistung, final String reason) {
		return validationHelper.generateErrorMessage(ebmLeistung, reason);
	}
}
