/*
 * Turns an insets source into four padding values: each side is read from insets using the stored
 * density and passed through density.P, and two of the sides also depend on layout direction.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

data class InsetsPaddingValues(val insets: ContentKey, val density: Density) : Density3 {

    public override fun b(dv: LayoutDirection): Float = density.P(insets.d(density, dv))

    public override fun c(dv: LayoutDirection): Float = density.P(insets.b(density, dv))

    public override fun a(): Float = density.P(insets.c(density))

    public override fun d(): Float = density.P(insets.a(density))
}
