package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/** Created only through the default-constructor marker. */
class LongComparison(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
