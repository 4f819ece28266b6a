/*
 * Stand-in for the ksoap2 library (no registry serves it): only the members this project calls.
 * An element with its child elements in order; a child's value is a SoapObject, a SoapPrimitive,
 * a plain value (written with toString) or null.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final ArrayList<String> names = new ArrayList<String>();
    private final ArrayList<Object> values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public boolean hasProperty(String name) {
        return names.contains(name);
    }

    /** The first child of that name; an absent name throws, as in ksoap2. */
    public Object getProperty(String name) {
        int i = names.indexOf(name);
        if (i < 0)
            throw new RuntimeException("illegal property: " + name);
        return values.get(i);
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public String getPropertyName(int index) {
        return names.get(index);
    }

    public int getPropertyCount() {
        return values.size();
    }
}
