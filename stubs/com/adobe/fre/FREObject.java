// Stand-in for the AIR runtime's Java API (com.adobe.fre), which only the AIR runtime supplies.
package com.adobe.fre;

/** An ActionScript value handed across the extension boundary: here a string or a boolean. */
public class FREObject {
    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(String value) {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) {
        return new FREObject(value);
    }

    /** Throws IllegalStateException when the value is not a string, as the runtime refuses it. */
    public String getAsString() {
        // The runtime throws FRETypeMismatchException here, while this stub throws
        // IllegalStateException.
        if (!(value instanceof String)) {
            throw new IllegalStateException("not a String: " + value);
        }
        return (String) value;
    }

    /** Throws IllegalStateException when the value is not a boolean. */
    public boolean getAsBool() {
        if (!(value instanceof Boolean)) {
            throw new IllegalStateException("not a Boolean: " + value);
        }
        return (Boolean) value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
