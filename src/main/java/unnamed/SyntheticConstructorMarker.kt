/*
 * Defines a class whose constructor takes and ignores a DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorMarker @Suppress("UNUSED_PARAMETER") constructor(marker: DefaultConstructorMarker?)
