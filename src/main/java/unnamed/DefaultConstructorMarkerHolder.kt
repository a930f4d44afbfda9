package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Empty holder; the marker only gives the constructor its signature
@Suppress("RedundantVisibilityModifier", "UNUSED_PARAMETER")
public class DefaultConstructorMarkerHolder(marker: DefaultConstructorMarker?)
