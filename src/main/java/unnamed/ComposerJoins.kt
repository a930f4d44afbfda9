@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "unused")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.ScopeUpdateScope

// The real androidx Composer under the names the lowered code gives it.
typealias Composer = androidx.compose.runtime.Composer
typealias wg3 = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias CompositionComposer = androidx.compose.runtime.Composer
typealias ComposerHandle = androidx.compose.runtime.Composer
typealias ComposeContext = androidx.compose.runtime.Composer
typealias CompositionRecorder = androidx.compose.runtime.Composer
typealias SlotComposer = androidx.compose.runtime.Composer
typealias GroupComposer = androidx.compose.runtime.Composer
typealias NodeComposer = androidx.compose.runtime.Composer
typealias t97 = ScopeUpdateScope

// R8 member names (wg3).
fun Composer.h0(key: Int): Composer = startRestartGroup(key)
fun Composer.v(): ScopeUpdateScope? = endRestartGroup()
/** R8 order is (flags, parametersChanged); the real member is shouldExecute(parametersChanged, flags). */
fun Composer.X(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
fun Composer.a0() = skipToGroupEnd()
fun Composer.g0(key: Int) = startReplaceGroup(key)
fun Composer.u() = endReplaceGroup()
fun Composer.t() = endNode()
/** ComposerImpl.end(isNode): a node group ends with endNode, any other group with endReplaceGroup. */
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.endGroup() = endReplaceGroup()
fun Composer.endNode(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/** The invented order (flags, parametersChanged) of shouldExecute(parametersChanged, flags). */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
fun Composer.e0(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)
fun Composer.J(left: Any?, right: Any?): Any = joinKey(left, right)
fun Composer.S(): Any? = rememberedValue()
fun Composer.p0(value: Any?) = updateRememberedValue(value)
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.c(value: Float): Boolean = changed(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.e(value: Long): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)
fun Composer.j0() = startReusableNode()
fun <T> Composer.k(factory: () -> T) = createNode(factory)
fun Composer.s0() = useNode()
fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.B(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.c0() = startDefaults()
fun Composer.r() = endDefaults()
fun Composer.D(): Boolean = defaultsInvalid
fun Composer.F(): Boolean = inserting
fun Composer.C(): RecomposeScope? = recomposeScope
val Composer.S: Boolean get() = inserting
val Composer.T: Long get() = compositeKeyHashCode

// Invented member names.
fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)
fun Composer.changedInt(value: Int): Boolean = changed(value)
fun Composer.changedLong(value: Long): Boolean = changed(value)
fun Composer.changedFloat(value: Float): Boolean = changed(value)
fun Composer.changedObject(value: Any?): Boolean = changed(value)
fun Composer.changedValue(value: Any?): Boolean = changed(value)
fun Composer.isInserting(): Boolean = inserting
fun Composer.isDefaultsInvalid(): Boolean = defaultsInvalid
fun Composer.defaultsInvalid(): Boolean = defaultsInvalid
fun Composer.getDefaultsInvalid(): Boolean = defaultsInvalid
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.compositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentCompositionLocals(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun <T> Composer.readLocal(local: CompositionLocal<T>): T = consume(local)

// The restart block of a ScopeUpdateScope, set under the names the lowered code gives it.
private fun ScopeUpdateScope.restartWith(value: Any?) {
    if (value != null) updateScope(value as (androidx.compose.runtime.Composer, Int) -> Unit)
}
var ScopeUpdateScope.d: Any?
    get() = null
    set(value) = restartWith(value)
var ScopeUpdateScope.block: Any?
    get() = null
    set(value) = restartWith(value)
var ScopeUpdateScope.updateBlock: Any?
    get() = null
    set(value) = restartWith(value)
var ScopeUpdateScope.restartBlock: Any?
    get() = null
    set(value) = restartWith(value)
var ScopeUpdateScope.updateScope: Any?
    get() = null
    set(value) = restartWith(value)
fun ScopeUpdateScope.e(block: Any?) = restartWith(block)
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.endReplaceGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.endReplaceableGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/** apply(value, block): run block on the current node with value (R8 name b). */
fun Composer.b(value: Any?, block: Function2<*, *, *>) = apply(value, block as Any?.(Any?) -> Unit)

// The lazy layout's measure scope, which subcomposes an item's content on demand.
typealias ItemSubcomposer = androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
fun androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope.measurablesAt(index: Int): List<androidx.compose.ui.layout.Measurable> =
    compose(index)
