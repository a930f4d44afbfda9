/*
 * Holds one composable body per value of kind; invoke reads p1 as the composer, reads p2 as the
 * change bits and casts state to whatever type that branch needs. Branches 0 to 4 follow one fixed
 * sequence: build a modifier and a measure policy, read the hash from dg6.M and the map from
 * composer.l(), call j0, then call k(factory) or s0 depending on composer.S. They then write the
 * policy, map and materialized modifier through bf0.T, emit the branch's child content and end
 * with q(true). Branch 5 hands one built value to zl0.a, and every other kind passes state as a
 * String to a09.b.
 */
package unnamed

/**
 * kind is fixed per instance, and state must match the cast used by that kind's branch or the as
 * cast throws ClassCastException; for example, kind 0 needs a ShowcaseState and kind 5 needs a
 * qi5.
 */
class ComposeContentLambda(val state: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val rowScope = st7.a
        // empty is the value that cached slots are compared against, and modifierCompanion is the
        // starting modifier in branches 1 to 4 and for the 8.0F item after the header in branch 0.
        val empty = mi1.a
        val modifierCompanion = tu5.b
        when (kind) {
            0 -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                val showcase = state as ShowcaseState
                // The test takes the low bit of changed and whether its low two bits differ from
                // 2: changed = 3 gives 1 and true, while changed = 2 gives 0 and false. The body
                // is built only when X returns true; otherwise the branch calls a0 and emits
                // nothing.
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    val sized = ge8.q(z7a.q0(ge8.b, showcase.windowInsets), h96.f, 0.0F, 2)
                    val padded = oh5.J(yk4.H(sized, 0.0F, 4.0F, 1))
                    // A new k61(19) is built and passed to p0 only when S() returns the same
                    // object as empty; any other returned object is used as the block as it is.
                    var semanticsBlock = composer.S()
                    if (semanticsBlock === empty) {
                        semanticsBlock = k61(19)
                        composer.p0(semanticsBlock)
                    }
                    val modifier = k38.b(padded, false, semanticsBlock as Function1<Any?, Any?>)
                    val alignment = pz2.u
                    val measurePolicy = nc1.a(ry(4.0F, true, vz1(26)), alignment, composer, 54)
                    val compositeKeyHash = dg6.M(composer)
                    val localMap = composer.l()
                    val materialized = o21.Y(composer, modifier)
                    val factory = fi1.b
                    // j0 comes before the k/s0 choice and the bf0.T writes, and q(true) at the end
                    // of the branch is the matching last call; composer.S picks k(factory) when
                    // set and s0 when not.
                    composer.j0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, measurePolicy, fi1.f)
                    bf0.T(composer, localMap, fi1.e)
                    val setCompositeKeyHash = fi1.g
                    // ap1.r runs when composer.S is set or when S() returns something not equal to
                    // the hash from dg6.M, so a pass with S clear and the same hash skips it.
                    if (composer.S || composer.S() != compositeKeyHash) {
                        ap1.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    bf0.T(composer, materialized, fi1.d)
                    val header = showcase.header
                    val columnScope = qc1.a
                    // Each path calls g0 with its own constant key and then q(false), so both make
                    // the same calls around it; only the non-null path emits the header and the
                    // 8.0F item under it, and content follows in either case.
                    if (header != null) {
                        composer.g0(-548298554)
                        header.a(columnScope, composer, 6)
                        yk4.i(composer, ge8.f(modifierCompanion, 8.0F))
                        composer.q(false)
                    } else {
                        composer.g0(-548182273)
                        composer.q(false)
                    }
                    showcase.content.a(columnScope, composer, 6)
                    composer.q(true)
                } else {
                    composer.a0()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                // Branch 1 needs an ItemState whose windowInsets is a qv9 and whose content is a
                // wg1, and it lays content out with the row scope and spacing x76.b.
                val item = state as ItemState
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    val modifier = oh5.J(
                        ge8.b(z7a.q0(ge8.d(modifierCompanion, 1.0F), item.windowInsets as qv9), 0.0F, x76.a, 1),
                    )
                    val spacing = x76.b
                    val arrangement = ry(spacing, true, vz1(26))
                    val alignment = pz2.r
                    val content = item.content as wg1
                    val measurePolicy = pt7.a(arrangement, alignment, composer, 54)
                    val compositeKeyHash = dg6.M(composer)
                    val localMap = composer.l()
                    val materialized = o21.Y(composer, modifier)
                    val factory = fi1.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, measurePolicy, fi1.f)
                    bf0.T(composer, localMap, fi1.e)
                    val setCompositeKeyHash = fi1.g
                    if (composer.S || composer.S() != compositeKeyHash) {
                        ap1.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    bf0.T(composer, materialized, fi1.d)
                    content.a(rowScope, composer, 6)
                    composer.q(true)
                } else {
                    composer.a0()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                val item = state as ItemState
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    // Branch 2 passes z76.b to ge8.b where branch 1 passes x76.a, and uses wi(11)
                    // as the policy with no arrangement or alignment; content here is a plain
                    // Function2 called with the composer and 0.
                    val modifier = oh5.J(ge8.b(z7a.q0(modifierCompanion, item.windowInsets as qv9), 0.0F, z76.b, 1))
                    val content = item.content as Function2<Any?, Any?, Any?>
                    val measurePolicy = wi(11)
                    val compositeKeyHash = dg6.M(composer)
                    val localMap = composer.l()
                    val materialized = o21.Y(composer, modifier)
                    val factory = fi1.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, measurePolicy, fi1.f)
                    bf0.T(composer, localMap, fi1.e)
                    val setCompositeKeyHash = fi1.g
                    if (composer.S || composer.S() != compositeKeyHash) {
                        ap1.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    bf0.T(composer, materialized, fi1.d)
                    content.invoke(composer, 0)
                    composer.q(true)
                } else {
                    composer.a0()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    val arrangement = ah4.b
                    val alignment = pz2.r
                    // Branch 3 takes its content from field f of a qd8 and uses modifierCompanion
                    // unchanged as the modifier, with arrangement ah4.b.
                    val content = (state as qd8).f
                    val measurePolicy = pt7.a(arrangement, alignment, composer, 54)
                    val compositeKeyHash = dg6.M(composer)
                    val localMap = composer.l()
                    val materialized = o21.Y(composer, modifierCompanion)
                    val factory = fi1.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, measurePolicy, fi1.f)
                    bf0.T(composer, localMap, fi1.e)
                    val setCompositeKeyHash = fi1.g
                    if (composer.S || composer.S() != compositeKeyHash) {
                        ap1.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    bf0.T(composer, materialized, fi1.d)
                    content.a(rowScope, composer, 6)
                    composer.q(true)
                } else {
                    composer.a0()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    var semanticsBlock = composer.S()
                    if (semanticsBlock === empty) {
                        semanticsBlock = nz4(29)
                        composer.p0(semanticsBlock)
                    }
                    val modifier = k38.b(modifierCompanion, false, semanticsBlock as Function1<Any?, Any?>)
                    // The value is read through getValue right before invoking, so the content
                    // used is whatever state holds at that point in this call.
                    val contentState: ak8 = state as k56<Any?>
                    val measurePolicy = zl0.c(pz2.h, false)
                    val compositeKeyHash = dg6.M(composer)
                    val localMap = composer.l()
                    val materialized = o21.Y(composer, modifier)
                    val factory = fi1.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, measurePolicy, fi1.f)
                    bf0.T(composer, localMap, fi1.e)
                    val setCompositeKeyHash = fi1.g
                    if (composer.S || composer.S() != compositeKeyHash) {
                        ap1.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    bf0.T(composer, materialized, fi1.d)
                    (contentState.getValue() as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    composer.q(true)
                } else {
                    composer.a0()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    // Branch 5 has no node sequence of its own: the value built from the
                    // "indicatorRipple" key, k98.a(z76.f) and state as qi5 goes straight to zl0.a
                    // with 0.
                    zl0.a(
                        nh4.a(jw.x(pn4.C("indicatorRipple"), k98.a(z76.f, composer)), state as qi5, bp7.a()),
                        composer,
                        0,
                    )
                } else {
                    composer.a0()
                }
                return Unit
            }
            else -> {
                val composer = p1 as wg3
                val changed = (p2 as Number).toInt()
                if (composer.X(changed and 1, (changed and 3) != 2)) {
                    // Any kind other than 0 to 5, such as 6 or -1, lands here and needs state to
                    // be a String; the remaining arguments are null, zero or false, with 262142
                    // last.
                    a09.b(
                        state as String, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                        262142,
                    )
                } else {
                    composer.a0()
                }
                return Unit
            }
        }
    }
}
