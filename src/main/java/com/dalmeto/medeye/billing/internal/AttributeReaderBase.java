package com.dalmeto.medeye.billing.internal;

import java.lang.reflect.Field;

public abstract class AttributeReaderBase implements AttributeReader {

	@Override
	public boolean isResponsibleFor(int feldKennung) {
		// Decided from the constants of the concrete runtime class; constants inherited from
		// superclasses are not counted.
		return isResponsibleFor(this.getClass(), feldKennung);
	}

	/**
	 * Überprüft ob die übergebene Klasse für das übergebene Feld zuständig ist
	 *
	 * @param clazz
	 * @param feldKennung
	 * @return ob die übergebene Klasse für das übergebene Feld zuständig ist
	 */
	public static boolean isResponsibleFor(Class<? extends AttributeReader> clazz, int feldKennung) {
		// Alle deklarierten Felder der Klasse
		Field[] fields = clazz.getDeclaredFields();

		for (Field field : fields) {
			// Nur int-Konstanten (public static final) sind bei der Prüfung relevant
			if (field.getType().getSimpleName().equals("int") && field.getModifiers() == 25) {
				try {
					int fieldId = field.getInt(null);
					if (fieldId == feldKennung) {
						return true;
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
		return false;
	}

}
