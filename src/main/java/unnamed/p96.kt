/*
 * Implements one two-argument function class whose kind field picks among four composable bodies.
 * Each body takes a composer as p1 and a change mask as p2 and reads its inputs from the three
 * captured fields. Every branch first passes the mask's low bits to composer.X, and when that
 * returns false it calls composer.a0 instead of emitting anything. Kind 0 keeps a remembered x41
 * keyed on the captured ak8 and hands it with the other captures to zl0.a, and kind 1 forwards the
 * captures to la6.c. Kinds 2 and 3 emit a layout node whose modifier depends on the captures, then
 * run the captured content.
 */
package unnamed

import java.util.WeakHashMap

/**
 * Each kind casts the captured fields to different types, so the supplied values must match the
 * branch chosen by kind. Any kind other than 0, 1 or 2 runs the last branch.
 */
class p96(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                val target = captured1 as ak8
                // Example: changed = 2 passes 0 and false, while changed = 3 passes 1 and true.
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    val modifier = pn4.C("indicator")
                    val targetChanged = composer.f(target)
                    var remembered = composer.S()
                    // A new x41 is built and handed to composer.p0 only when composer.f(target) is
                    // true or composer.S() returned mi1.a. Otherwise the value from composer.S()
                    // is reused.
                    if (targetChanged || remembered === mi1.a) {
                        remembered = x41(target, 3)
                        composer.p0(remembered)
                    }
                    zl0.a(
                        go4.t(sz1.B(modifier, remembered as Function1<*, *>), (captured2 as l96).c, captured3 as e98),
                        composer,
                        0,
                    )
                } else {
                    composer.a0()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    la6.c(null, captured1 as String, captured2 as y96, captured3 as Function1<*, *>, composer, 0)
                } else {
                    composer.a0()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                val state = captured1 as ma6
                val sides = mx1.i
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    val insets: qv9
                    // Insets fall back to la6.a when state.b holds na6.Hidden and state.a.e() is
                    // false. Otherwise captured2 chooses among three layout names, and any other
                    // string also gives la6.a.
                    if (state.b.value == na6.Hidden && !state.a.e()) {
                        // Each branch opens composer.g0 with its own key and closes it with
                        // composer.q(false), and the outer else closes its own g0 at the end, so
                        // the calls stay paired on every path.
                        composer.g0(-1636784822)
                        composer.q(false)
                        insets = la6.a
                    } else {
                        composer.g0(-1636686025)
                        val layoutType = captured2 as String
                        // NavigationBar and NavigationRail both combine the same two values from
                        // ar1.v with zb9 and apply b25 twice with different flag values.
                        // NavigationDrawer applies b25 once, with 9, to the result of fj2.a.
                        if (layoutType == "NavigationBar") {
                            composer.g0(-1715358946)
                            val insetsByView: WeakHashMap<*, *> = ww9.w
                            val first = ar1.v(composer).g
                            val second = ar1.v(composer).b
                            val combined = zb9(first, second)
                            val barSides = mx1.m
                            val limited = b25(combined, 0xf or 0x20)
                            insets = b25(limited, 32)
                            composer.q(false)
                        } else if (layoutType == "NavigationRail") {
                            composer.g0(-1715350915)
                            val insetsByView: WeakHashMap<*, *> = ww9.w
                            val first = ar1.v(composer).g
                            val second = ar1.v(composer).b
                            val combined = zb9(first, second)
                            val railSides = mx1.n
                            val limited = b25(combined, 0x30 or 9)
                            insets = b25(limited, 9)
                            composer.q(false)
                        } else if (layoutType == "NavigationDrawer") {
                            composer.g0(-1715343185)
                            val base = fj2.a(composer)
                            val limited = b25(base, 9)
                            composer.q(false)
                            insets = limited
                        } else {
                            composer.g0(-1715340960)
                            composer.q(false)
                            insets = la6.a
                        }
                        composer.q(false)
                    }
                    val modifier = z7a.S(tu5.b, insets)
                    val content = captured3 as wg1
                    val measurePolicy = zl0.c(pz2.h, false)
                    val keyHash = dg6.M(composer)
                    val localMap = composer.l()
                    val materialized = o21.Y(composer, modifier)
                    val factory = fi1.b
                    // Emit the layout node, then apply its measure policy, locals and modifier.
                    composer.j0()
                    // When composer.S is true, composer.k is given the fi1.b factory; otherwise
                    // composer.s0 runs instead.
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, measurePolicy, fi1.f)
                    bf0.T(composer, localMap, fi1.e)
                    val setKeyHash = fi1.g
                    // ap1.r with fi1.g runs only when composer.S is true or composer.S() no longer
                    // equals the keyHash from dg6.M.
                    if (composer.S || composer.S() != keyHash) {
                        ap1.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    bf0.T(composer, materialized, fi1.d)
                    // Kind 2 passes true to l53.r along with the content, whereas kind 3 calls
                    // content.a itself and then composer.q(true).
                    l53.r(0, content, composer, true)
                } else {
                    composer.a0()
                }
                return Unit
            }
            else -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    val source = captured1 as f79
                    // Kind 3 builds its modifier by wrapping captured1 with z42 (argument 5) and
                    // then li1. Its content receives captured3 with the value 6.
                    val wrapped = z42(source, 5)
                    val modifier = li1(wrapped)
                    val content = captured2 as wg1
                    val contentArg = captured3 as k49
                    val measurePolicy = zl0.c(pz2.h, false)
                    val keyHash = dg6.M(composer)
                    val localMap = composer.l()
                    val materialized = o21.Y(composer, modifier)
                    val factory = fi1.b
                    // Emit the layout node, then apply its measure policy, locals and modifier.
                    composer.j0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, measurePolicy, fi1.f)
                    bf0.T(composer, localMap, fi1.e)
                    val setKeyHash = fi1.g
                    if (composer.S || composer.S() != keyHash) {
                        ap1.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    bf0.T(composer, materialized, fi1.d)
                    content.a(contentArg, composer, 6)
                    composer.q(true)
                } else {
                    composer.a0()
                }
                return Unit
            }
        }
    }
}
