/*
 * Holds nothing: its constructor takes a nullable DefaultConstructorMarker and keeps no field.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorMarkerHolder2(marker: DefaultConstructorMarker?)
