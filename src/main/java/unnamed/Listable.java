/*
 * Keyed type that also exposes its contents through items().
 */
package unnamed;

import java.util.List;

public interface Listable extends Keyed {
    List items();
}
