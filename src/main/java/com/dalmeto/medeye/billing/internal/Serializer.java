package com.dalmeto.medeye.billing.internal;

/**
 * Implementations receive values through serializeValue and hand out the text through
 * getSerializedString.
 */
public interface Serializer {
    /**
     * Eigentümer des Objekts wird Serializer. Der Aufrufer darf das übergebene
     * Objekt nicht weiter halten oder ändern.
     */
    void serializeValue(Value value);

    String getSerializedString();
}
