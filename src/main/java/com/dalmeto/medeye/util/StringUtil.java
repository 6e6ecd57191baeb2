/*
 * Replaces each "{}" in the string, left to right, with the next argument's toString(), using
 * empty text for null; the search resumes after the inserted text, so a "{}" inside an argument
 * stays. Example: ("a{}b{}", "x") gives "axb{}".
 */
package com.dalmeto.medeye.util;

@SuppressWarnings("javadoc")
/**
 * Stellt die String Funktion {@link StringUtil#fillWithArgs(String, Object...)} bereit.
 */
public class StringUtil
{
    public static String fillWithArgs(String string, Object... arguments)
    {
        StringBuilder result = new StringBuilder(string);
        int lastReplaceEnd = 0;
        for (Object arg : arguments) {
            String stringArg = arg != null ? arg.toString() : "";
            int startIndex = result.indexOf("{}", lastReplaceEnd);
            if (startIndex < 0) {
                break;
            }
            result.replace(startIndex, startIndex + 2, stringArg);
            lastReplaceEnd = startIndex + stringArg.length();
        }
        return result.toString();
    }

}
