@file:Suppress("ClassName", "FunctionName", "unused")
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * androidx Density under its R8 name (s92.java is the library's copy and stays out): the runtime's
 * LocalDensity value is cast to it. Dp travel as floats, Sp/TextUnit and sizes as packed longs.
 * Java callers reach these as static DensityJoinsKt.name(density, ...).
 */
typealias s92 = Density
fun Density.a(): Float = density
fun Density.Y(): Float = fontScale
fun Density.f0(dp: Float): Float = Dp(dp).toPx()
fun Density.t0(dp: Float): Int = Dp(dp).roundToPx()
fun Density.T(px: Float): Float = px.toDp().value
fun Density.P(px: Int): Float = px.toDp().value
fun Density.p(dp: Float): Long = Dp(dp).toSp().rawPacked()
fun Density.K(px: Float): Long = px.toSp().rawPacked()
fun Density.y(sp: Long): Float = sp.asTextUnit().toDp().value
fun Density.A0(sp: Long): Float = sp.asTextUnit().toPx()
fun Density.q(size: Long): Long =
    if (size == UNSPECIFIED_PACKED) size else pack(T(size.unpackFirst()), T(size.unpackSecond()))
fun Density.y0(size: Long): Long =
    if (size == UNSPECIFIED_PACKED) size else pack(f0(size.unpackFirst()), f0(size.unpackSecond()))

private const val UNSPECIFIED_PACKED = 9205357640488583168L
private fun Long.unpackFirst(): Float = Float.fromBits((this shr 32).toInt())
private fun Long.unpackSecond(): Float = Float.fromBits((this and 0xFFFFFFFFL).toInt())
private fun pack(a: Float, b: Float): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
private fun TextUnit.rawPacked(): Long = if (isSp) packSp(value) else packTextUnit(value, 0x2_0000_0000L)
