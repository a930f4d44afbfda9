package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup

// mixed Kotlin files (issue 15, helper mixkt): joins and the least types that DispatchLambda3 names.

/**
 * DispatchLambda3 kinds 4 and 5: an AnimatedContent transition spec (navigation's transitionSpec and
 * popTransitionSpec take this shape) giving `EnterTransition.None togetherWith ExitTransition.None`.
 */
typealias FactoryScope = AnimatedContentTransitionScope<*>

typealias PairedDefaults = ContentTransform

val FirstDefault: EnterTransition get() = EnterTransition.None

val SecondDefault: ExitTransition get() = ExitTransition.None

/**
 * kotlin's empty set under an R8 name: DispatchAction2 resets a selection Set to it, SerializerProvider3 returns
 * it for an empty bit set, DispatchLambda3 kind 20 pairs a conversation page with it.
 */
object PhotoIdle : Set<Nothing> by emptySet() {
    override fun equals(other: Any?): Boolean = emptySet<Nothing>() == other

    override fun hashCode(): Int = emptySet<Nothing>().hashCode()

    override fun toString(): String = emptySet<Nothing>().toString()
}

/** DispatchLambda3 kind 11: ToggleState's one flag. */
fun ToggleState.setActive(active: Boolean) {
    enabled = active
}

/**
 * SemanticsPropertiesKt under an invented name. DispatchLambda3 kind 28 is foundation's
 * `Modifier.selectableGroup()` block; the else kind is `dialog()` inlined by R8 (the material3 dialogs'
 * `Box(Modifier.semantics { dialog() }) { currentContent() }`, ComposeContentLambda kind 4), with R8's read of
 * the file's `$$delegatedProperties` (package-private) kept for its class initialisation.
 */
object PropertyHelpers {
    fun applyDefault(receiver: SemanticsPropertyReceiver) = receiver.selectableGroup()

    val delegatedProperties: Array<*>
        get() = Class.forName("androidx.compose.ui.semantics.SemanticsPropertiesKt")
            .getDeclaredField("\$\$delegatedProperties").apply { isAccessible = true }.get(null) as Array<*>
}

typealias PropertyKeys = SemanticsProperties

val SemanticsProperties.marker get() = SemanticsProperties.IsDialog

/** SwitchLambda3 kind 27's Float key (`traversalIndex = 1f`): TraversalIndex is SemanticsProperties' one Float key. */
val SemanticsProperties.valueKey get() = SemanticsProperties.TraversalIndex

/**
 * DispatchLambda3 under its R8 name: ComposeContentLambda kind 4 builds nz4(29), the dialog semantics of its else
 * kind, and MultiActionCases maps login entries with nz4(14), nz4(15), nz4(16), its kinds 14-16.
 */
typealias nz4 = DispatchLambda3

/** The argument types of DispatchLambda3's empty callbacks (kinds 0, 1, 3): no file names a member or builds them. */
interface LayoutEvent

interface InputValue

interface ChangeEvent

/** DispatchLambda3's second constructor's unused parameter: no file calls that constructor. */
interface DispatchOwner
