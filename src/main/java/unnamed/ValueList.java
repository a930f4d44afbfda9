package unnamed;

import java.util.List;

/**
 * Joins List with SetMarker; declares no members of its own.
 */
public interface ValueList extends List, SetMarker {
}
