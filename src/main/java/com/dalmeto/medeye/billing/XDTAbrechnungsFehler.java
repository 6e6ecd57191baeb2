/*
 * Empty base type for billing errors; AbrechnungsRunner collects them and XDTFeldFehler extends
 * it.
 */
package com.dalmeto.medeye.billing;

public class XDTAbrechnungsFehler {
}
