@file:Suppress("ClassName", "FunctionName", "unused")
package unnamed

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.LifecycleOwner

typealias zh0 = BiasAlignment
typealias m15 = LifecycleOwner
/** The composition's lifecycle owner. */
object nb5 { @JvmField val a = androidx.lifecycle.compose.LocalLifecycleOwner }

/** BlendModeColorFilter(color, blendMode), the blend mode as its int value (its position in BlendMode's order). */
fun bj0(blendMode: Int, color: Long): ColorFilter = ColorFilter.tint(color.asColor(), blendModes[blendMode])
internal val blendModes = with(BlendMode) {
    listOf(Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn, SrcOut, DstOut, SrcAtop, DstAtop, Xor, Plus, Modulate, Screen,
        Overlay, Darken, Lighten, ColorDodge, ColorBurn, Hardlight, Softlight, Difference, Exclusion, Multiply, Hue,
        Saturation, Color, Luminosity)
}

typealias xj5 = androidx.compose.ui.layout.MeasurePolicy
typealias dv4 = androidx.compose.ui.unit.LayoutDirection
/** Role(value): the semantics role by its int value. */
fun ep7(value: Int): androidx.compose.ui.semantics.Role = with(androidx.compose.ui.semantics.Role) {
    listOf(Button, Checkbox, Switch, RadioButton, Tab, Image, DropdownList, ValuePicker, Carousel)[value]
}
/** Modifier.testTag(tag). */
fun mx1.U(m: androidx.compose.ui.Modifier, tag: String): androidx.compose.ui.Modifier = m.testTag(tag)

// Platform locals read in composition, and their values' types.
val oj1.q get() = androidx.compose.ui.platform.LocalSoftwareKeyboardController
val oj1.t get() = androidx.compose.ui.platform.LocalViewConfiguration
typealias ph8 = androidx.compose.ui.platform.SoftwareKeyboardController
typealias y83 = androidx.compose.ui.focus.FocusManager
typealias y4 = androidx.compose.ui.platform.AccessibilityManager
