/*
 * Builds the adt0 header record from the software information, the system settings, the creation
 * date and the quarter, all in the constructor.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.data.Bezirksstelle;
import com.dalmeto.medeye.dataaccess.data.KassenaerztlicheVereinigung;
import com.dalmeto.medeye.dataaccess.data.SystemEinstellung;
import com.dalmeto.medeye.util.Quartal;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SatzADT0 extends XDTSatz {

	private static final Logger LOG = LoggerFactory.getLogger(SatzADT0.class);

	private static final String ADT_VERSION = "ADT0199.01";

	public SatzADT0(FeldFactory feldFactory, Date erstellungsDatum, Quartal quartal,
			SystemEinstellung systemEinstellung) {
		super(feldFactory, "adt0");

		SoftwareInfoReader softwareInfoReader = new SoftwareInfoReader();
		require(105, softwareInfoReader);

		Bezirksstelle bezirksstelle = systemEinstellung.getBezirksstelle();
		if (bezirksstelle != null) {
			// The Bezirksstelle code takes precedence; without it the KV code is used, and when
			// neither exists null goes to require.
			require(9102, bezirksstelle.getCode());
		} else {
			KassenaerztlicheVereinigung kvBereich = systemEinstellung.getKvBereich();
			require(9102, (kvBereich != null) ? kvBereich.getCode() : null);
		}

		require(9212, ADT_VERSION);

		require(102, softwareInfoReader);
		require(121, softwareInfoReader);
		require(122, softwareInfoReader);
		require(123, softwareInfoReader);
		require(124, softwareInfoReader);
		add(125, softwareInfoReader);
		add(111, softwareInfoReader);
		require(126, softwareInfoReader);
		require(127, softwareInfoReader);
		require(128, softwareInfoReader);
		require(129, softwareInfoReader);
		require(130, softwareInfoReader);
		add(131, softwareInfoReader);
		require(103, softwareInfoReader);
		add(132, softwareInfoReader);

		// 9115 carries the creation date passed in, and 9204 the quarter.
		add(9115, erstellungsDatum);

		require(9204, quartal);

		// Selects the source of 9250: value 0 reads it from the software information, 1 takes it
		// from the settings, and 2 writes none. Any other value only logs a warning and likewise
		// writes no 9250.
		switch (systemEinstellung.getVerwendetesAVS()) {
		case 0:
			// Prüfnummer aus den Software-Informationen
			add(9250, softwareInfoReader);
			break;
		case 1:
			// Prüfnummer des alternativen AVS aus der Systemeinstellung
			add(9250, systemEinstellung.getPruefnummerAlternativesAVS9250());
			break;
		case 2:
			// keine Prüfnummer angeben
			break;
		default:
			LOG.warn("Ungültige Angabe für SystemEinstellung#verwendetesAVS: '{}'. Muss '0', '1' oder '2' sein.",
					systemEinstellung.getVerwendetesAVS());
		}

	}
}
