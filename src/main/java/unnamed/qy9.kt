@file:Suppress("ClassName", "UNCHECKED_CAST")
package unnamed

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp

/** foundation/ui composables under their shrunk holder's name: the members the callers call. */
object qy9 {
    /** CompositionLocalProvider(value, content). */
    @JvmStatic fun e(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) = composer.callComposable {
        CompositionLocalProvider(value, content = content as @Composable () -> Unit)
    }
    /** rememberVectorPainter(image). */
    @JvmStatic fun N(image: ImageVector, composer: Composer): Painter = composer.callComposable { rememberVectorPainter(image) }
    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior,
     * userScrollEnabled, overscrollEffect, content); the callers pass every non-null value they give, and bit 1 of
     * [default] leaves the state to the default. The other bits they set are those of the null arguments: an argument
     * whose bit is set takes LazyColumn's default, any other is handed on.
     */
    @JvmStatic fun g(modifier: Modifier, state: Any?, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
                     horizontalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?,
                     content: Function1<*, *>, composer: Composer, changed: Int, default: Int) = composer.callComposable {
        val reverse = if (default and 8 != 0) false else reverseLayout
        LazyColumn(modifier, if (default and 2 != 0) rememberLazyListState() else state as LazyListState,
            contentPadding = if (default and 4 != 0) PaddingValues(0.dp) else contentPadding as PaddingValues,
            reverseLayout = reverse,
            verticalArrangement = if (default and 16 != 0) (if (reverse) Arrangement.Bottom else Arrangement.Top)
                else verticalArrangement as Arrangement.Vertical,
            horizontalAlignment = if (default and 32 != 0) Alignment.Start else horizontalAlignment as Alignment.Horizontal,
            flingBehavior = if (default and 64 != 0) ScrollableDefaults.flingBehavior() else flingBehavior as FlingBehavior,
            userScrollEnabled = if (default and 128 != 0) true else userScrollEnabled,
            overscrollEffect = if (default and 256 != 0) rememberOverscrollEffect() else overscrollEffect as OverscrollEffect?,
            content = content as LazyListScope.() -> Unit)
    }
}
