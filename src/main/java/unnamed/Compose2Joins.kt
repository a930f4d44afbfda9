@file:Suppress("ClassName", "unused")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlin.reflect.KClass

// Static helpers that the lowered Java screens call under R8 names (part/compose2), handing on to the real library.

/**
 * material3's indeterminate CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize)
 * (CircularProgressIndicator-4lLiAd8: the same arguments); bits of [default] by that order.
 */
object o27 {
    @JvmStatic fun a(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, default: Int,
    ) {
        fun dflt(bit: Int) = default and (1 shl bit) != 0
        composer.callComposable {
            CircularProgressIndicator(
                modifier = if (dflt(0) || modifier == null) Modifier else modifier,
                color = if (dflt(1)) ProgressIndicatorDefaults.circularColor else color.asColor(),
                strokeWidth = if (dflt(2)) ProgressIndicatorDefaults.CircularStrokeWidth else strokeWidth.dp,
                trackColor = if (dflt(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else trackColor.asColor(),
                strokeCap = if (dflt(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else strokeCaps[strokeCap],
                gapSize = if (dflt(5)) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else gapSize.dp,
            )
        }
    }
    private val strokeCaps = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)
}

/**
 * TextStyle.copy, R8-shrunk to 9 arguments (`w09.a(style, color, fontSize, fontWeight, _, _, lineHeight, _, _, mask)`;
 * Java callers say `TextStyleCopy.a`, since `w09` is TextStyle's typealias). The bits of [default] keep
 * TextStyle.copy's own positions: 0 color, 1 fontSize, 2 fontWeight, 17 lineHeight. The callers give nothing
 * in the other four slots (their bits stay set), so those are not read.
 */
object TextStyleCopy {
    @JvmStatic fun a(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, a4: Any?, a5: Long, lineHeight: Long,
        a7: Any?, a8: Any?, default: Int,
    ): TextStyle {
        fun given(bit: Int) = default and (1 shl bit) == 0
        return style.copy(
            color = if (given(0)) color.asColor() else style.color,
            fontSize = if (given(1)) fontSize.asTextUnit() else style.fontSize,
            fontWeight = if (given(2)) fontWeight else style.fontWeight,
            lineHeight = if (given(17)) lineHeight.asTextUnit() else style.lineHeight,
        )
    }
}

/** BoxWithConstraintsScope (`om0`): its R8 `b()` and `c()` are maxHeight and maxWidth, in dp (mangled, so Java needs these). */
fun boxMaxHeight(scope: BoxWithConstraintsScope): Float = scope.maxHeight.value
fun boxMaxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value

// ---- the lowered viewModel() of lifecycle-viewmodel-compose (RegisterScreenKt, SettingsScreenKt) ----
/** LocalViewModelStoreOwner.current (null when none is provided). */
object jc5 {
    @JvmStatic fun a(composer: Composer): ViewModelStoreOwner? = composer.callComposable { LocalViewModelStoreOwner.current }
}
/** CreationExtras.Empty, the extras of an owner that has no default factory. */
object dt1 { @JvmField val b: CreationExtras = CreationExtras.Empty }
/** The KClass of a Java class (kotlin's Reflection.getOrCreateKotlinClass). */
object ua7 { @JvmStatic fun a(type: Class<*>): KClass<*> = type.kotlin }
/** kotlin's NoWhenBranchMatchedException, thrown where an exhaustive `when` finds no branch. */
object xf0 { @JvmStatic fun k(): Nothing = throw NoWhenBranchMatchedException() }

// ---- invented holders of the Java screens (zero line mends: the objects stand under the callers' names) ----
/** CreationExtras.Empty under its invented name. */
object EmptyExtras { @JvmField val INSTANCE: CreationExtras = CreationExtras.Empty }
/** LocalViewModelStoreOwner.current under its invented name. */
object LocalStoreOwnerProvider {
    @JvmStatic fun current(composer: Composer): ViewModelStoreOwner? = jc5.a(composer)
}

/** LaunchedEffect and DisposableEffect under the invented names and argument orders their callers use. */
object Effects {
    private fun suspendBlock(block: Function2<*, *, *>) = block as suspend CoroutineScope.() -> Unit
    private fun disposeBlock(block: Function1<*, *>) = block as DisposableEffectScope.() -> DisposableEffectResult
    @JvmStatic fun launchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) =
        composer.callComposable { LaunchedEffect(key, suspendBlock(block)) }
    @JvmStatic fun LaunchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) = launchedEffect(composer, key, block)
    @JvmStatic fun launchedEffectSingle(composer: Composer, key: Any?, block: Function2<*, *, *>) = launchedEffect(composer, key, block)
    /** One key, or an array of keys (LaunchedEffect(vararg keys)). */
    @JvmStatic fun launchedEffect(keys: Any?, block: Function2<*, *, *>, composer: Composer) = composer.callComposable {
        if (keys is Array<*>) LaunchedEffect(*keys, block = suspendBlock(block)) else LaunchedEffect(keys, suspendBlock(block))
    }
    @JvmStatic fun launchedEffectKeys(keys: Array<Any?>, block: Function2<*, *, *>, composer: Composer) = launchedEffect(keys, block, composer)
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) =
        composer.callComposable { LaunchedEffect(key1, key2, suspendBlock(block)) }
    @JvmStatic fun launchedEffectPair(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = launchedEffect(key1, key2, block, composer)
    @JvmStatic fun launch(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = launchedEffect(key1, key2, block, composer)
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) =
        composer.callComposable { LaunchedEffect(key1, key2, key3, suspendBlock(block)) }
    @JvmStatic fun disposableEffect(key: Any?, effect: Function1<*, *>, composer: Composer) =
        composer.callComposable { DisposableEffect(key, disposeBlock(effect)) }
    @JvmStatic fun disposableEffect(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) =
        composer.callComposable { DisposableEffect(key1, key2, disposeBlock(effect)) }
    @JvmStatic fun disposableEffectPair(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) = disposableEffect(key1, key2, effect, composer)
}

/** Modifier.semantics under its invented holder. */
object SemanticsModifiers {
    @JvmStatic fun semantics(m: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        m.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
    @JvmStatic fun semantics(m: Modifier, properties: Function1<*, *>): Modifier = semantics(m, false, properties)
    @JvmStatic fun withSemantics(m: Modifier, properties: Function1<*, *>): Modifier = semantics(m, false, properties)
}

/** The KClass of a Java class, under the names the viewModel() callers use (kotlin's getOrCreateKotlinClass). */
object ClassRefs {
    @JvmStatic fun kotlinClass(type: Class<*>): KClass<*> = type.kotlin
    @JvmStatic fun kclass(type: Class<*>): KClass<*> = type.kotlin
    @JvmStatic fun kotlinClassOf(type: Class<*>): KClass<*> = type.kotlin
}

/** FontWeight's constants under the invented holder (only the weights whose names say which). */
object FontWeights {
    @JvmField val normal: FontWeight = FontWeight.Normal
    @JvmField val medium: FontWeight = FontWeight.Medium
    @JvmField val Medium: FontWeight = FontWeight.Medium
    @JvmField val semiBold: FontWeight = FontWeight.SemiBold
    @JvmField val bold: FontWeight = FontWeight.Bold
}

/** material3's LocalTypography (internal to material3; LayoutPolicies reaches it from Java) under the invented holder. */
object TypographyLocals {
    @JvmField val localTypography = LayoutPolicies.typography()
    @JvmField val LocalTypography = localTypography
    @JvmField val local = localTypography
}
