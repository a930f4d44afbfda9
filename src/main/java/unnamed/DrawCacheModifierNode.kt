/*
 * Chooses between a primary and an alternate EffectProvider according to useAlternate and keeps
 * the chosen provider's effect node attached as a child. It also creates a single
 * ScrollHandlerNode that receives the same settings. updateParams and onKeyChanged change the
 * shared fields, reattach the effect node when the selection or key changes, and forward the
 * result to the existing connection. ensureCache builds that connection the first time it runs.
 * reversed comes from layout direction, orientation and isFlipped, and each of these paths
 * recomputes it before passing it on.
 */
package unnamed

class DrawCacheModifierNode : BaseNode(), ObservingNode, LoginCallback {

    override fun shouldAutoInvalidate(): Boolean = false
    var cacheKey: CacheKey? = null
    var params: ScrollTarget? = null
    var orientation: Orientation? = null
    var useAlternate = false

    var alternateDelegate: EffectProvider? = null
    var primaryDelegate: EffectProvider? = null

    var clipToBounds = false
    var isFlipped = false
    var reversed = false
    /**
     * Effect node currently attached for the selected delegate; it is null when none is attached,
     * and it is cleared before every re-selection so that ensureAttached chooses again.
     */
    var attachedNode: AttachableNode? = null

    var connection: ScrollHandlerNode? = null
    var density: Density2? = null
    var callbacks: CallbackSet? = null
    var scope: LayoutScope? = null

    override fun ensureCache() {
        reversed = computeReversed()
        ensureAttached()

        // The connection is built once; after that, changes reach it only through its updateParams
        // and it is never rebuilt.
        if (connection == null) {
            val connection = ScrollHandlerNode(
                if (useAlternate) alternateDelegate else primaryDelegate,
                scope,
                density,
                callbacks,
                orientation,
                params,
                clipToBounds,
                reversed,
            )

            attachNode(connection)
            this.connection = connection
        }
    }

    override fun onDetach() {
        attachedNode?.let { detachNode(it) }
    }

    override fun onInvalidate() {
        val newReversed = computeReversed()

        // Nothing is forwarded unless the derived value actually changed. updateParams then pushes
        // all current fields, and primaryDelegate is passed back unchanged, so no delegate change
        // is detected and no reattachment happens.
        if (reversed != newReversed) {
            reversed = newReversed

            updateParams(
                selectedDelegate = primaryDelegate,
                scope = scope,
                callbacks = callbacks,
                orientation = orientation,
                params = params,
                useAlternate = useAlternate,
                clip = clipToBounds,
                density = density,
                isFlipped = isFlipped,
            )
        }
    }

    fun ensureAttached() {

        val node = attachedNode

        // With no stored node, the selected delegate's effect node is attached only if it exists
        // and is not already attached. A stored node that has become detached is reattached as it
        // is.
        if (node == null) {
            if (useAlternate) {
                launchWith(NodeAction(this, 27))
            }

            val delegate = if (useAlternate) {
                alternateDelegate
            } else {
                primaryDelegate
            }

            val effectNode = delegate?.effectNode

            if (effectNode != null && !effectNode.node.isAttached) {
                attachNode(effectNode)
                attachedNode = effectNode
            }
        } else if (!(node as EffectNode).node.isAttached) {
            attachNode(node)
        }
    }

    fun computeReversed(): Boolean {
        // Before attachment the direction is taken as Ltr. With isFlipped false, the result is
        // true in Ltr and false in Rtl for a horizontal or null orientation. With Vertical
        // orientation, Rtl is ignored and the result is always !isFlipped.
        val layoutDirection = if (isAttached) {
            getCoordinatorOf(
                node = this,
            ).layoutDirection
        } else LayoutDirection.Ltr

        return if (layoutDirection == LayoutDirection.Rtl && orientation != Orientation.Vertical) isFlipped else !isFlipped
    }

    fun updateParams(selectedDelegate: EffectProvider?, scope: LayoutScope?, density: Density2?, callbacks: CallbackSet?, orientation: Orientation?, params: ScrollTarget?, useAlternate: Boolean, clip: Boolean, isFlipped: Boolean) {

        this.params = params
        this.orientation = orientation

        val alternateChanged = this.useAlternate != useAlternate

        if (alternateChanged) {
            this.useAlternate = useAlternate
        }

        val primaryChanged = if (primaryDelegate != selectedDelegate) {
            primaryDelegate = selectedDelegate
            true
        } else false

        // Reattaches when the alternate flag toggles, or when the primary delegate changed while
        // the primary is in use. A primary change while the alternate is selected only stores the
        // new delegate.
        if (alternateChanged || primaryChanged && !useAlternate) {
            attachedNode?.let { detachNode(it) }
            attachedNode = null
            ensureAttached()
        }

        this.clipToBounds = clip
        this.isFlipped = isFlipped
        this.density = density
        this.callbacks = callbacks
        this.scope = scope

        // Recomputed after the new isFlipped is stored, so the connection receives a value
        // consistent with the new flags.
        val newReversed = computeReversed()
        reversed = newReversed

        connection?.updateParams(
            delegate = if (this.useAlternate) alternateDelegate else primaryDelegate,
            scope = scope,
            density = density,
            callbacks = callbacks,
            orientation = orientation,
            params = params,
            clipToBounds = clip,
            reversed = newReversed,
        )
    }

    override fun onKeyChanged() {

        val newlyContainedKey = localValueOf(CacheElementKey.key) as CacheKey?

        if (newlyContainedKey != cacheKey) {
            // A new key clears alternateDelegate. So if useAlternate is set, ensureAttached finds
            // no effect node here, and the connection is updated with a null delegate.
            cacheKey = newlyContainedKey
            alternateDelegate = null

            attachedNode?.let { detachNode(it) }
            attachedNode = null

            ensureAttached()

            connection?.updateParams(
                delegate = if (useAlternate) alternateDelegate else primaryDelegate,
                scope = scope,
                density = density,
                callbacks = callbacks,
                orientation = orientation,
                params = params,
                clipToBounds = clipToBounds,
                reversed = reversed,
            )
        }
    }
}
