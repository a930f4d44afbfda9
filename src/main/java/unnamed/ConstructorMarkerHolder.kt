package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Takes only the synthetic constructor marker, which is ignored.
public class ConstructorMarkerHolder(
	@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?
) {
}
