/*
 * Composes content inside a clickable layout node. The incoming modifier is chained with the
 * shape, the colour and elevation values, a shadow value, the interaction source, the click
 * handler and the enabled flag. The measure policy, local values, key hash and final modifier are
 * then written into a node that is created or reused. The composer's skip path is taken when the
 * changed bits allow it.
 */
package unnamed

class PlaybackBarContent(
    val modifier: wu5,
    val shape: e98,
    val color: Long,
    val elevation: Float,
    val enabled: Boolean,
    val interactionSource: i46,
    val onClick: k8,
    val content: wg1,
) : Function2<wg3, Int, Unit> {
    override fun invoke(composer: wg3, changed: Int) {
        // The second argument is false only when the low two bits of changed equal 2; for example,
        // changed = 6 gives 6 and 3 = 2, so false.
        if (composer.X(changed and 1, (changed and 3) != 2)) {
            km4.a
            val sizedModifier = modifier.d(st5.b)
            val surfaceColor = qp8.d(color, elevation, composer)
            // The value read from the composer is cast to s92, and its f0 result for 0.0f becomes
            // the last argument of the surface modifier.
            val shadowPx = (composer.j(oj1.h) as s92).f0(0.0f)
            val surfaceModifier = qp8.c(sizedModifier, shape, surfaceColor, null, shadowPx)
            val indication = bp7.a()
            val clickableModifier = pv1.w(lw.M(16, surfaceModifier, interactionSource, indication, null, onClick, enabled))
            val measurePolicy = zl0.c(pz2.h, true)
            val keyHash = dg6.M(composer)
            val localMap = composer.l()
            val materializedModifier = o21.Y(composer, clickableModifier)
            val constructor = fi1.b
            // Create the layout node when inserting, otherwise reuse the existing one
            composer.j0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.s0()
            }
            bf0.T(composer, measurePolicy, fi1.f)
            bf0.T(composer, localMap, fi1.e)
            val setKeyHash = fi1.g
            // Store the composite key hash when it is new or has changed
            if (composer.S || composer.S() != keyHash) {
                ap1.r(keyHash, composer, keyHash, setKeyHash)
            }
            bf0.T(composer, materializedModifier, fi1.d)
            // Content is composed last, after the node's policy, locals, key hash and modifier
            // have been set.
            l53.r(0, content, composer, true)
        } else {
            composer.a0()
        }
    }
}
