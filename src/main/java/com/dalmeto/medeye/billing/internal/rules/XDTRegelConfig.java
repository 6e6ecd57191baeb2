package com.dalmeto.medeye.billing.internal.rules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Die Feldkennungen, deren Änderung eine XDT-Regel auslöst. Sind {@link #felder()} angegeben,
 * gelten nur diese; sonst die Kartendaten-, Schein- und Leistungsfelder.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XDTRegelConfig {

    int[] felder() default {};

    int[] kartendatenFelder() default {};

    int[] scheinFelder() default {};

    int[] leistungsFelder() default {};
}
