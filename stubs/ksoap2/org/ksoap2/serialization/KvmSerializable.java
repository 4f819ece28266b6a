/*
 * Stand-in for the ksoap2 library (no registry serves it): only the members this project calls.
 * A bean that lists its properties by index.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

    void setProperty(int index, Object value);
}
