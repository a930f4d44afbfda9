/*
 * Holds a string key, a parameter map, a type descriptor and a metadata value, each in a final
 * field set once by the constructor.
 */
package unnamed;

import java.util.Map;

public final class ServiceBinding {
    public final String key;
    public final Map params;
    public final TypeDescriptor type;
    public final Metadata value;

    public ServiceBinding(String key, Map params, TypeDescriptor type, Metadata value) {
        this.key = key;
        this.params = params;
        this.type = type;
        this.value = value;
    }
}
