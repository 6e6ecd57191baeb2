package de.pridatix.pruefmodul.stamm.KRW.pruefung;

import de.pridatix.pruefmodul.stamm.KRW.Bedingung;

/**
 * Codes mit optionalem Sicherheit und Lokalisationsgrad.
 */
public class ICD {

	protected String code_;

	/**
	 * String mit Sicherheit.
	 */
	protected String sicherheit_;

	/**
	 * String mit Lokalisation
	 */
	protected String lokalisation_;

	public ICD(String code) {
		// code must not be null. Surrounding whitespace is removed here, unlike setCode, which
		// stores the value as given.
		code_ = code.trim();
	}

	public ICD(String code, String sicherheit) {
		code_ = code.trim();
		// sicherheit may be null; a DS condition then receives null.
		sicherheit_ = sicherheit;
	}

	public ICD(String code, String sicherheit, String lokalisation) {
		code_ = code.trim();
		sicherheit_ = sicherheit;
		lokalisation_ = lokalisation;
	}

	/**
	 * Always ICD, whatever certainty or localisation is set.
	 */
	public final Bedingung.PARAMETER getParameter() {
		return Bedingung.PARAMETER.ICD;
	}

	/**
	 * ICD.
	 * @return ICD
	 */
	public String getCode() {
		return code_;
	}

	/**
	 * Setzt ICD.
	 * @param code ICD
	 */
	public void setCode(String code) {
		code_ = code;
	}

	/**
	 * DiagnoseSicherheit.
	 * @return DiagnoseSicherheit DS in XML-Regelwerk
	 */
	public String getDiagnoseSicherheit() {
		return sicherheit_;
	}

	/**
	 * Setzt DiagnoseSicherheit aus XML-Regelwerk.
	 * @param sicherheit Diagnosesicherheit
	 */
	public void setDiagnoseSicherheit(String sicherheit) {
		sicherheit_ = sicherheit;
	}

	/**
	 * Lokalisation SL.
	 * @return SL in XML-Regelwerk als String
	 */
	public String getLokalisation() {
		return lokalisation_;
	}

	/**
	 * Setzt Lokalisation SL aus XML-Regelwerk.
	 * @param lokalisation SL
	 */
	public void setLokalisation(String lokalisation) {
		lokalisation_ = lokalisation;
	}

}
