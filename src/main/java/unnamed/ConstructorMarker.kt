package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// The marker parameter is unused; it only tells this constructor apart.
class ConstructorMarker(marker: DefaultConstructorMarker?)
