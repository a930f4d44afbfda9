@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "unused")
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

// The image-vector builder and path nodes under their shrunk names (the app's animated icons).
typealias ro6 = PathBuilder
typealias zo6 = PathNode.MoveTo
typealias hp6 = PathNode.RelativeMoveTo
typealias dp6 = PathNode.RelativeArcTo
typealias wo6 = PathNode.CurveTo
fun PathBuilder.f(x: Float, y: Float) = moveTo(x, y)
fun PathBuilder.d(x: Float, y: Float) = lineTo(x, y)
fun PathBuilder.e(dx: Float, dy: Float) = lineToRelative(dx, dy)
fun PathBuilder.b(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
fun PathBuilder.h(dy: Float) = verticalLineToRelative(dy)
fun PathBuilder.c(dx: Float) = horizontalLineToRelative(dx)
fun PathBuilder.g(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
fun PathBuilder.a() = close()
/** The builder's own node list (an ArrayList); callers also add nodes to it directly. */
val PathBuilder.a: MutableList<PathNode> get() = nodes as MutableList<PathNode>
fun ImageVector.Builder.b(): ImageVector = build()
/** SolidColor(color); the colour travels as a raw long. */
fun sh8(color: Long): androidx.compose.ui.graphics.SolidColor = androidx.compose.ui.graphics.SolidColor(color.asColor())

fun <T> State<T>.getValue(): T = value

/** spring(dampingRatio, stiffness, visibilityThreshold); $default bit 2 = visibilityThreshold. */
fun fk9.s0(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, default: Int): AnimationSpec<Float> =
    if (default and 4 != 0) spring(dampingRatio, stiffness) else spring(dampingRatio, stiffness, visibilityThreshold)

// The app's security icon, built once by its first caller and kept here.
private var securityIcon: ImageVector? = null
var go4.g: ImageVector?
    get() = securityIcon
    set(value) { securityIcon = value }
