/*
 * Stand-in for the ksoap2 library (no registry serves it): only the members this project calls.
 * The name and type a KvmSerializable reports for one of its properties.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;
    public static final Class VECTOR_CLASS = java.util.Vector.class;

    public String name;
    public Object type;
}
