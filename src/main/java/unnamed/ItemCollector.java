/*
 * Item container that can also return a List for an owner and a Function2.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;

public interface ItemCollector extends ItemContainer {
    List collectItems(Object owner, Function2 value);
}
