/*
 * Abstract base for Paket implementations that stores the package type. It also offers a static
 * helper that writes a package header through a Serializer.
 */
package com.dalmeto.medeye.billing.internal.pakete;

import com.dalmeto.medeye.billing.internal.Paket;
import com.dalmeto.medeye.billing.internal.PaketTyp;
import com.dalmeto.medeye.billing.internal.Serializer;
import com.dalmeto.medeye.billing.internal.values.StringValue;

@Deprecated
public abstract class PaketBase implements Paket
{
    protected PaketTyp paketTyp;

    protected PaketBase(final PaketTyp paketTypParameter)
    {
        paketTyp = paketTypParameter;
    }

    @Override
    public PaketTyp getPaketTyp()
    {
        return paketTyp;
    }

    public static void createHeader(final String paketname, final String erstellungsdatum, final int quartal,
            final int jahr, final Serializer serializer)
    {
        // Quarters outside 1–4 throw IllegalArgumentException before anything is written.
        if ((quartal >= 1) && (quartal <= 4))
        {
            // Field 8000 receives the package name with "0" appended, for example "ADT" becomes
            // "ADT0", followed by a fixed value in field 9212.
            serializer.serializeValue(new StringValue("8000", paketname + "0"));
            serializer.serializeValue(new StringValue("9212", "ADT0199.01"));
        }
        else
        {
            throw new IllegalArgumentException("Ungueltiges Quartal");
        }
    }
}
