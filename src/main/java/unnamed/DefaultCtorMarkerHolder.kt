package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Only constructed through the synthetic marker constructor.
class DefaultCtorMarkerHolder(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
