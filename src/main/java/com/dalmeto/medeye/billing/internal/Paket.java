package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.data.Betriebsstaette;
import com.dalmeto.medeye.dataaccess.data.Patient;

import java.util.List;

import javax.persistence.EntityManager;

/**
 * Interface für Objekte, die Abrechnungspakete darstellen.
 * 
 */
public interface Paket {
	
	/**
	 * Gibt Auskunft über den Typ des Paketes
	 * 
	 * @return Der Typ des Paketes
	 */
	PaketTyp getPaketTyp();
	
	/**
	 * Serialisiert die Daten eines Quartals in ein Paket.
	 * 
	 * @param em Der {@link EntityManager}
	 * @param alleBetriebsstaetten Eine Liste aller Betriebsstätten der Praxis
	 * @param alleOrganisationenPatienten Eine Liste der Patienten
	 * @param jahr Das Abrechnungsjahr
	 * @param quartal Nummer des abzurechnenden Quartals
	 * @param monat Der Abrechnungsmonat
	 * @param serializer Der {@link Serializer}, der die Daten konkret serialisieren soll
	 */
	void serialize(EntityManager em, List<Betriebsstaette> alleBetriebsstaetten, List<Patient> alleOrganisationenPatienten, int jahr, int quartal, int monat, Serializer serializer);
}
