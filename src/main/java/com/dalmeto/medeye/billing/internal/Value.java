/*
 * Base for a wrapped field value that pairs an optional field code with the class of the object it
 * wraps; subclasses decide how getValue and setValue store that object. The class is fixed at
 * construction, while the field code may be null and can be replaced later through setFeldcode.
 */
package com.dalmeto.medeye.billing.internal;

public abstract class Value {

    protected String feldcode;
    protected Class<?> clazzOfWrappedObject;

    protected Value(final Class<?> clazzOfWrappedObjectParameter) {
        this.clazzOfWrappedObject = clazzOfWrappedObjectParameter;
    }

    protected Value(final String feldcodeParameter, final Class<?> clazzOfWrappedObjectParameter) {
        this(clazzOfWrappedObjectParameter);
        this.feldcode = feldcodeParameter;
    }

    public abstract Object getValue();

    public abstract void setValue(Object value);

    /**
     * @return null, if no feldcode is set
     */
    public String getFeldcode() {
        return feldcode;
    }

    public void setFeldcode(final String newCode) {
        this.feldcode = newCode;
    }

    public Class<?> getClassOfWrappedObject() {
        return clazzOfWrappedObject;
    }
}
