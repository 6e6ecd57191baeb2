/*
 * Handles a field whose content is a code from a key table. On output, an entity value is reduced
 * to its "code" property before the usual string conversion. On input, the code string is looked
 * up through the DAO and wrapped in a new instance of the configured Value class.
 */
package com.dalmeto.medeye.billing.internal;

import com.dalmeto.medeye.dataaccess.Entity;
import com.dalmeto.medeye.dataaccess.EntityHelper;
import com.dalmeto.medeye.dataaccess.dao.BaseDAO;
import com.dalmeto.medeye.util.ClassUtil;

import javax.persistence.NonUniqueResultException;

/**
 * Hilfsklasse für XDT-Felder, welche als Inhalt einen Code aus einer Schlüsseltabelle besitzen.
 * 
 */
public class XDTSchluesseltabellenFeld extends XDTFeld
{
    /**
     * Value subclass instantiated on each deserialize call; its getClassOfWrappedObject decides
     * which entity type is queried.
     */
    private Class<? extends Value> valueClazz;

    public XDTSchluesseltabellenFeld(final Integer feldKennungParameter, final String entityNameParameter,
            final Class<? extends Value> valueClassParameter)
    {
        super(feldKennungParameter, entityNameParameter);
        this.valueClazz = valueClassParameter;
    }

    /**
     * Konvertiert den Wert in einen String.
     * 
     * <p>
     * Dabei wird nur der Code der entsprechenden Parameter genommen.
     * </p>
     * 
     * @param value
     *            Inhalt, welcher in einen String umgewandelt werden soll
     * @return String-Repräsentation des Inhaltes
     */
    @Override
    protected String valueToString(Object value)
    {
        // Values that are not entities, such as a plain code string, go to the base conversion
        // unchanged.
        if ((value != null) && EntityHelper.isInstance(Entity.class, value))
        {
            value = EntityHelper.readProperty(value, "code");
        }

        return super.valueToString(value);
    }

    @Override
    public Value deserialize(final String identString, final BaseDAO baseDAO)
    {
        // The instance is created before the lookup because the query needs the class it wraps.
        final Value retval = ClassUtil.createInstance(this.valueClazz);

        Object object = null;

        try
        {
            object = baseDAO
                    .findByUnique(retval.getClassOfWrappedObject(), "code", identString);
        }
        catch (final NonUniqueResultException nonUniqueException)
        {
            // Two rows with the same code are reported as an internal error that names the code
            // and the field description, with the original exception kept as the cause.
            throw new RuntimeException("INTERNER FEHLER: Schlüsseltabellenwert \"" + identString
                    + "\" aus Schlüsseltabelle für \"" + this.getDescription() + "\" ist zweimal vorhanden.",
                    nonUniqueException);
        }

        if (object == null)
        {
            // A code with no matching row is rejected rather than producing an empty Value.
            throw new RuntimeException("Der gefundene Wert \"" + identString
                    + "\" ist keine gültiger Schlüsselwert für: " + this.getDescription());
        }

        // The result carries this field's identifier together with the entity that was found.
        retval.setFeldcode(this.feldKennungString);
        retval.setValue(object);

        return retval;
    }
}
