package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

/**
 * Joins List with KMappedMarker; declares no members of its own.
 */
public interface ValueList extends List, KMappedMarker {
}
