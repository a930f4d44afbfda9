/*
 * Packs several small two-argument callbacks into one class. The integer kind picks a branch, and
 * first and second hold the values that branch casts and uses. Every branch except kind 3 casts p1
 * to wg3 and p2 to Int, then passes bits of that Int to X. If X returns false, the branch only
 * calls a0. Kinds 0, 1, 7 and any unmatched kind share one sequence on the wg3: compute a policy,
 * a key hash, l() and a modifier, call j0, then k or s0, then three bf0.T calls with an optional
 * ap1.r among them, before handing off to their content.
 */
package unnamed

/** Composable content lambdas, selected by [kind]. */
class ContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Unit> {

    /** Takes the two captured values in reverse order. */
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) : this(kind, first, second)

    /**
     * Casts are unchecked per branch. A p1 that is not a wg3, a p2 that is not an Int, or a first
     * or second of the wrong type for the chosen kind fails with an exception.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as wg3
                val flags = p2 as Int
                // X gets the lowest bit of flags and whether the low two bits differ from binary
                // 10. For flags = 2 that is (0, false), for flags = 3 it is (1, true), and for
                // flags = 0 it is (0, true).
                if (composer.X(flags and 0x01, flags and 0x03 != 0x02)) {
                    val propertyName = first as String
                    val schemaTitle = composer.f(propertyName)
                    var schemaDescription = composer.S()
                    // A new ad lambda is built and stored through p0 only when f(propertyName)
                    // returns true or S() returns the marker mi1.a. Otherwise the value S()
                    // returned is reused.
                    if (schemaTitle || schemaDescription === mi1.a) {
                        schemaDescription = ad(propertyName, 2)
                        composer.p0(schemaDescription)
                    }
                    val schemaDetail = k38.b(tu5.b, false, schemaDescription as Function1<Any?, Unit>)
                    val content = second as wg1
                    val measurePolicy = zl0.c(pz2.h, false)
                    val compositeKeyHash = dg6.M(composer)
                    val scope = composer.l()
                    val fullModifier = o21.Y(composer, schemaDetail)
                    val ctor = fi1.b
                    composer.j0()
                    // The S property read here picks between k(ctor) and s0. The same property
                    // also forces the ap1.r call below regardless of the hash.
                    if (composer.S) {
                        composer.k(ctor)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, measurePolicy, fi1.f)
                    bf0.T(composer, scope, fi1.e)
                    val setCompositeKeyHash = fi1.g
                    // ap1.r runs when S is true, or when S() no longer equals the key hash taken
                    // before j0. Otherwise it is skipped.
                    if (composer.S || composer.S() != compositeKeyHash) {
                        ap1.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    bf0.T(composer, fullModifier, fi1.d)
                    // Kind 0 and the fallback branch end with l53.r on the wg1 content. Kinds 1
                    // and 7 call their content directly and then call q(true).
                    l53.r(0, content, composer, true)
                } else {
                    composer.a0()
                }
                Unit
            }
            // Same sequence as kind 0, but the placement comes from pt7.a instead of zl0.c, and
            // the modifier base comes from yk4.E applied to ge8.a(...) and first.
            1 -> {
                val composer = p1 as wg3
                val flags = p2 as Int
                if (composer.X(flags and 0x01, flags and 0x03 != 0x02)) {
                    val tagPadding = yk4.E(ge8.a(tu5.b, qp0.c, qp0.d), first as il6)
                    val menuAlignment = ah4.e
                    val menuFontWeight = pz2.r
                    val menuFocusRequester = second as ef3
                    val menuPlacementProvider = pt7.a(menuAlignment, menuFontWeight, composer, 54)
                    val compositeKeyHash = dg6.M(composer)
                    val scope = composer.l()
                    val fullModifier = o21.Y(composer, tagPadding)
                    val ctor = fi1.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(ctor)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, menuPlacementProvider, fi1.f)
                    bf0.T(composer, scope, fi1.e)
                    val setCompositeKeyHash = fi1.g
                    if (composer.S || composer.S() != compositeKeyHash) {
                        ap1.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    bf0.T(composer, fullModifier, fi1.d)
                    menuFocusRequester.a(st7.a, composer, 0x06)
                    composer.q(true)
                } else {
                    composer.a0()
                }
                Unit
            }
            2 -> {
                val composer = p1 as wg3
                val flags = p2 as Int
                if (composer.X(flags and 0x01, flags and 0x03 != 0x02)) {
                    // Kind 2 does no setup of its own: it passes first's j field and second's wg1
                    // straight to a09.a.
                    a09.a((first as da9).j, second as wg1, composer, 0)
                } else {
                    composer.a0()
                }
                Unit
            }
            3 -> {
                // This is the only branch that never reads p1, so p1 may be anything, including
                // null. p2 must still be an Int and becomes the second argument of first.
                val targetPage = p2 as Int
                (first as Function2<vx5, Int, Any?>).invoke(second as vx5, targetPage)
                Unit
            }
            4 -> {
                val composer = p1 as wg3
                val flags = p2 as Int
                if (composer.X(flags and 0x01, flags and 0x03 != 0x02)) {
                    val loadingDots = pn4.C("indicator")
                    val dotSpacing = composer.f(first)
                    var visibilityCheck = composer.S()
                    // Same caching rule as kind 0, keyed on first: a new x41 wrapping first is
                    // stored only when f(first) is true or S() returns mi1.a.
                    if (dotSpacing || visibilityCheck === mi1.a) {
                        visibilityCheck = x41(first as ak8, 2)
                        composer.p0(visibilityCheck)
                    }
                    zl0.a(go4.t(
                        sz1.B(loadingDots, visibilityCheck as Function1<Any?, Unit>),
                        (second as s76).c,
                        k98.a(z76.f, composer)), composer, 0)
                } else {
                    composer.a0()
                }
                Unit
            }
            5 -> {
                val composer = p1 as wg3
                val flags = p2 as Int
                if (composer.X(flags and 0x01, flags and 0x03 != 0x02)) {
                    zl0.a(nh4.a(
                        jw.x(pn4.C("indicatorRipple"), first as e98),
                        second as qi5,
                        bp7.a()), composer, 0)
                } else {
                    composer.a0()
                }
                Unit
            }
            6 -> {
                val composer = p1 as wg3
                val flags = p2 as Int
                if (composer.X(flags and 0x01, flags and 0x03 != 0x02)) {
                    val selectedSize = ((second as ak8).getValue() as oa6).a
                    val expression = first as String
                    val elementCursor = selectedSize.a
                    val itemCount = selectedSize.c
                    // Visits the first c entries of the array a taken from the value in second.
                    // When c is 0, no la6.d call happens. Each entry is cast to z96.
                    for (elementIndex in 0 until itemCount) {
                        val namedArg = elementCursor[elementIndex] as z96
                        val argExpression = namedArg.d
                        val themeContext = namedArg.a
                        val localVar = namedArg.b
                        val rowCritical = namedArg.c
                        val argOffset = namedArg.e
                        val parenToken = namedArg.f
                        // The g0 and q(false) pair runs once per element before that element's
                        // la6.d call, always with the same constant.
                        composer.g0(-1318162655)
                        composer.q(false)
                        la6.d(expression, themeContext, localVar, rowCritical, argOffset, argExpression, parenToken, composer, 805306374)
                    }
                } else {
                    composer.a0()
                }
                Unit
            }
            7 -> {
                val composer = p1 as wg3
                val flags = p2 as Int
                if (composer.X(flags and 0x01, flags and 0x03 != 0x02)) {
                    val content = second as wg1
                    val info = first as gy7
                    val measurePolicy = zl0.c(pz2.h, false)
                    val compositeKeyHash = dg6.M(composer)
                    val scope = composer.l()
                    // Kind 7 passes tu5.b to o21.Y unchanged. first reaches the content as its gy7
                    // argument instead of shaping the modifier.
                    val fullModifier = o21.Y(composer, tu5.b)
                    val ctor = fi1.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(ctor)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, measurePolicy, fi1.f)
                    bf0.T(composer, scope, fi1.e)
                    val setCompositeKeyHash = fi1.g
                    if (composer.S || composer.S() != compositeKeyHash) {
                        ap1.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    bf0.T(composer, fullModifier, fi1.d)
                    content.a(info, composer, 0x06)
                    composer.q(true)
                } else {
                    composer.a0()
                }
                Unit
            }
            8 -> {
                val composer = p1 as wg3
                val flags = p2 as Int
                if (composer.X(flags and 0x01, flags and 0x03 != 0x02)) {
                    val content = first as ef3
                    val key = second as zf8
                    content.a(key, composer, 0)
                } else {
                    composer.a0()
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 8 lands here, so an unexpected kind behaves like this
                // branch rather than failing.
                val composer = p1 as wg3
                val flags = p2 as Int
                if (composer.X(flags and 0x01, flags and 0x03 != 0x02)) {
                    val pagerState = first as k56<Any?>
                    var pagerOffset = composer.S()
                    // The se5 lambda is created only when S() returns mi1.a. Its condition does
                    // not look at first, so a later call with a different k56 does not rebuild it.
                    if (pagerOffset === mi1.a) {
                        pagerOffset = se5(pagerState, 13)
                        composer.p0(pagerOffset)
                    }
                    val layoutOrientation = sz1.J(tu5.b, pagerOffset as Function1<Any?, Unit>)
                    val content = second as wg1
                    val measurePolicy = zl0.c(pz2.h, false)
                    val compositeKeyHash = dg6.M(composer)
                    val scope = composer.l()
                    val fullModifier = o21.Y(composer, layoutOrientation)
                    val ctor = fi1.b
                    composer.j0()
                    if (composer.S) {
                        composer.k(ctor)
                    } else {
                        composer.s0()
                    }
                    bf0.T(composer, measurePolicy, fi1.f)
                    bf0.T(composer, scope, fi1.e)
                    val setCompositeKeyHash = fi1.g
                    if (composer.S || composer.S() != compositeKeyHash) {
                        ap1.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    bf0.T(composer, fullModifier, fi1.d)
                    l53.r(0, content, composer, true)
                } else {
                    composer.a0()
                }
                Unit
            }
        }
    }
}
