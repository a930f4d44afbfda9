/*
 * Marker interface that adds no members to KFunction.
 */
package unnamed;

import kotlin.reflect.KFunction;

public interface Schema extends KFunction {
}
