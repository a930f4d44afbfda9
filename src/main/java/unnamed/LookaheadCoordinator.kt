/*
 * Keeps a layout node's lookahead result, position and copied alignment lines, and places the node
 * in the lookahead pass. setLookaheadResult stores the result and refreshes the alignment-line
 * cache. H0 throws until a result is set, so setLookaheadResult must run before h0, N0, placeAt or
 * placeLookahead. Placement records the position first and then, unless j is set, calls d() on the
 * result. distanceTo follows the chain of layoutNode.q coordinators and combines their positions.
 */
package unnamed

abstract class LookaheadCoordinator(val layoutNode: dd6) :
    ig5(), tj5 {
    @JvmField
    var alignmentLines: LinkedHashMap<Any?, Any?>? = null

    @JvmField
    val lookaheadDelegate = lg5(this)
    final override fun B0(): cv4 = lookaheadDelegate
    final override fun B(): Any? = layoutNode.B()

    @JvmField
    var lookaheadResult: yj5? = null

    fun setLookaheadResult(lookaheadResult: yj5?) {
        // For example, b() = 3 and a() = 5 pack to 0x0000000300000005; a negative a() keeps only
        // its low 32 bits because of the mask.
        if (lookaheadResult != null) {
            // Packs both sizes of the result into one long value.
            i0((lookaheadResult.b().toLong() shl 32) or (lookaheadResult.a().toLong() and 0xffffffffL))
        } else {
            // A null result stores 0, the same value as two zero sizes.
            i0(0L)
        }
        if (this.lookaheadResult != lookaheadResult && lookaheadResult != null) {
            val cachedLines = alignmentLines
            // The cache is refreshed only when the result changes, one side has entries and the
            // maps differ, so two empty maps skip the work.
            if ((cachedLines != null && !cachedLines.isEmpty() || !lookaheadResult.c().isEmpty()) &&
                lookaheadResult.c() != alignmentLines
            ) {
                layoutNode.o.G.q!!.r.f()
                // The map is created once and then reused; clearing it before copying makes it
                // mirror the result's lines exactly, with no stale keys.
                val lines = alignmentLines ?: LinkedHashMap<Any?, Any?>().also { alignmentLines = it }
                lines.clear()
                lines += lookaheadResult.c()
            }
        }
        this.lookaheadResult = lookaheadResult
    }

    final override fun H0(): yj5 = checkNotNull(lookaheadResult) {
        "LookaheadDelegate has not been measured yet when measureResult is " +
                "requested." +
                ""
    }

    final override fun z0(): ig5? = layoutNode.p?.X0()

    final override fun I0(): ig5? = layoutNode.q?.X0()

    final override fun C0(): Boolean = lookaheadResult != null

    final override fun F0(): uv4 = layoutNode.o

    @JvmField
    val cache = p46()

    @JvmField
    var position = 0L

    final override fun h0(position: Long, zIndex: Float, layerBlock: Function1<*, Unit?>?) {
        // placeAt runs before the early return, so the position is recorded even when lookahead
        // placement is skipped.
        placeAt(position)
        if (j) return
        placeLookahead()
    }

    final override fun N0() {
        // Places again at the stored position, with zIndex 0 and no layer block.
        h0(position, 0f, null)
    }

    open fun placeLookahead() {
        H0().d()
    }

    fun placeAt(position: Long) {
        // Work on the parent node runs only when the position changes; an equal position skips it.
        if (!tl4.a(this.position, position)) {
            this.position = position
            layoutNode.o.G.q?.w0()
            ig5.L0(layoutNode)
        }
        if (!k) {
            w0(H0())
        }
    }

    /**
     * other must lie on the chain reached through layoutNode.q; if the chain ends before reaching
     * it, the !! calls throw.
     */
    fun distanceTo(other: LookaheadCoordinator, includeFixedPositionOffsets: Boolean): Long {
        var distance = 0L
        var current = this
        while (current != other) {
            // A position is left out only when both current.i and includeFixedPositionOffsets are
            // true.
            if (!current.i || !includeFixedPositionOffsets) {
                distance = tl4.c(distance, current.position)
            }
            current = current.layoutNode.q!!.X0()!!
        }
        return distance
    }

    final override val layoutDirection: dv4
        get() = layoutNode.o.z

    final override fun a(): Float {
        return layoutNode.a()
    }

    final override fun Y(): Float {
        return layoutNode.Y()
    }

    final override fun b0(): Boolean {
        return true
    }

    final override fun J0(): Long = position
}
