/*
 * Holds twelve values and maps them onto an ox8 node: f() creates a node with all of them copied,
 * and h(node) updates an existing node in place. h compares each value with the node's and writes
 * changed ones back. When text, other values or callbacks changed, it refreshes the node's T0()
 * cache. When node.n is true, it calls g77.E, node.s() and node.F() according to what changed.
 * equals and hashCode compare the three function fields by identity.
 */
package unnamed

class lx8(
    val b: eq,
    val c: w09,
    val d: z93,
    val e: ((Any) -> Unit)?,
    val f: Int,
    val g: Boolean,
    val h: Int,
    val i: Int,
    val j: List<Any>?,
    val k: ((Any) -> Unit)?,
    val l: w80?,
    val m: ((Any) -> Unit)?,
) : av5<ox8>() {

    /**
     * Data fields use ==, while e, k and m use ===, so equivalent lambdas held as different
     * instances make the objects unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is lx8) return false
        return b == other.b &&
                c == other.c &&
                j == other.j &&
                l == other.l &&
                d == other.d &&
                e === other.e &&
                m === other.m &&
                f == other.f &&
                g == other.g &&
                h == other.h &&
                i == other.i &&
                k === other.k
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the order b, c, d, e, f, g, h, i, j, k, m. l is
        // left out, which still keeps equal objects hashing equally because equals checks it.
        val cHashCode: Int = b.hashCode() * 31
        val hashCode: Int = (d.hashCode() + HashCombiner.combineWith(
            c,
            cHashCode,
            31
        )) * 31
        val hashCode2: Int =
            (hashCode + (if (e != null) e.hashCode() else 0)) * 31
        val hashCode3: Int = ((HashCombiner.combineWithBoolean(
            HashAndFormat.combineWithInt(f, hashCode2, 31),
            31,
            g
        ) + h) * 31 + i) * 31
        val hashCode4: Int = (hashCode3 + (j?.hashCode() ?: 0)) * 31
        // k's term is multiplied by 29791, which is 31 cubed, and m is then added with no further
        // multiplier.
        return ((hashCode4 + (if (k != null) k.hashCode() else 0)) * 29791) +
                (m?.hashCode() ?: 0)
    }

    /**
     * Copies each constructor value into the matching node slot, o through z in declaration order.
     */
    override fun f(): ox8 = ox8().also { node ->
        node.o = b
        node.p = c
        node.q = d
        node.r = e
        node.s = f
        node.t = g
        node.u = h
        node.v = i
        node.w = j
        node.x = k
        node.y = l
        node.z = m
    }

    override fun h(node: ox8) {
        val previousStyle = node.p
        // True only when c is a different instance and c.a.b reports the previous a as not
        // matching; an identical instance skips that check.
        val styleLayoutChanged = if (c === previousStyle) (false) else (!c.a.b(previousStyle.a))
        val sameB = node.o.b == b.b
        val sameA = node.o.a == b.a
        // Text counts as changed if either b.a or b.b differs; only a b.b difference also clears
        // node.D.
        val textChanged = !(sameB && sameA)
        if (textChanged) {
            node.o = b
        }
        if (!sameB) {
            node.D = null
        }
        // Starts as true when node.p.c(c) is false; any differing j, i, h, g, d, f or l also sets
        // it, and each such value is written to the node when found.
        var layoutChanged = !node.p.c(c)
        node.p = c
        if (node.w != j) {
            node.w = j
            layoutChanged = true
        }
        if (node.v != i) {
            node.v = i
            layoutChanged = true
        }
        if (node.u != h) {
            node.u = h
            layoutChanged = true
        }
        if (node.t != g) {
            node.t = g
            layoutChanged = true
        }
        if (node.q != d) {
            node.q = d
            layoutChanged = true
        }
        if (node.s != f) {
            node.s = f
            layoutChanged = true
        }
        if (node.y != l) {
            node.y = l
            layoutChanged = true
        }
        var callbacksChanged = false
        // Callbacks are compared by identity, so passing a new lambda instance each time counts as
        // a change.
        if (node.r !== e) {
            node.r = e
            callbacksChanged = true
        }
        if (node.x !== k) {
            node.x = k
            callbacksChanged = true
        }
        val anyCallbackChanged = if (node.z === m) callbacksChanged else {
            node.z = m
            true
        }
        // On any change, the T0() cache is refilled from the node's updated values. Its other
        // fields are reset: m, o and r to null, p and q to -1. s is shifted left two bits with bit
        // 1 set, e.g. s 1 becomes 6.
        if (textChanged || layoutChanged || anyCallbackChanged) {
            val cache = node.T0()
            cache.a = node.o
            cache.f(node.p)
            cache.b = node.q
            cache.c = node.s
            cache.d = node.t
            cache.e = node.u
            cache.f = node.v
            cache.g = node.w
            cache.h = node.y
            cache.s = cache.s shl 2 or 2L
            cache.m = null
            cache.o = null
            cache.q = -1
            cache.p = -1
            cache.r = null
        }
        // The node calls happen only when node.n is true; the cache above is updated regardless.
        if (node.n) {
            if (textChanged || (styleLayoutChanged && node.C != null)) {
                // Runs on a text change, or on a style change when node.C is not null.
                g77.E(node)
            }
            if (textChanged || layoutChanged || anyCallbackChanged) {
                node.s()
                node.F()
            }
            if (styleLayoutChanged) {
                // node.F() can run twice in one update when both conditions hold.
                node.F()
            }
        }
    }
}
