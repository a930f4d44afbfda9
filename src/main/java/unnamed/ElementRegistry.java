package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Collects named serial descriptor elements for one owner, keeping names, elements, values and
 * flags as parallel lists that share one index per element.
 */
public final class ElementRegistry {
    public final ArrayList elements;
    public List extras;
    public final ArrayList flags;
    public final ArrayList names;
    public final HashSet nameSet;
    public final String ownerName;
    public final ArrayList values;

    public ElementRegistry(String str) {
        this.ownerName = str;
        this.extras = lq2.a;
        this.names = new ArrayList();
        this.nameSet = new HashSet();
        this.elements = new ArrayList();
        this.values = new ArrayList();
        this.flags = new ArrayList();
    }

    /**
     * Each getClass call throws NullPointerException on a null argument before any state changes.
     */
    public static void register(ElementRegistry elementRegistry, String str, SerialDescriptor serialDescriptor) {
        lq2 emptyList = lq2.a;
        elementRegistry.getClass();
        str.getClass();
        serialDescriptor.getClass();
        emptyList.getClass();
        // The name set is updated first, so a duplicate name throws before any list is touched and
        // all four lists stay the same length; registering 'id' twice fails on the second call,
        // with the owner's name in the message.
        if (!elementRegistry.nameSet.add(str)) {
            throw new IllegalArgumentException(StringBuilders.concatStrings("Element with name '", str, "' is already registered in ").append(elementRegistry.ownerName).toString().toString());
        }
        elementRegistry.names.add(str);
        elementRegistry.elements.add(serialDescriptor);
        elementRegistry.values.add(emptyList);
        elementRegistry.flags.add(Boolean.valueOf(false));
    }
}
