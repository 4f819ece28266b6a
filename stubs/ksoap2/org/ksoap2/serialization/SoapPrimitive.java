/*
 * Stand-in for the ksoap2 library (no registry serves it): only the members this project calls.
 * The text of a leaf element.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
