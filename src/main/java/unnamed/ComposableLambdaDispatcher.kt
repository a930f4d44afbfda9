/*
 * A single two-argument function whose behaviour is picked by the integer kind given at
 * construction. Each invoke casts its untyped arguments to the types that kind expects, so a
 * mismatched argument throws ClassCastException. Kinds 0 to 7 emit small pieces of UI (icons, a
 * text label, a box holding a progress indicator) into a UiComposer, or skip them when the
 * composer reports nothing to redo. The remaining kinds fold coroutine contexts, fail a pending
 * update acknowledgement, build saveable lists from scroll or entry state, pick item keys, build
 * animation specs, or forward to content functions. Any kind outside 0 to 28 takes the else
 * branch. Kind is the only state, and it is fixed for the instance's life.
 */
package unnamed

import com.zalriren.lito.R
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Implements Function2 directly, so one instance can be handed wherever a two-argument lambda is
 * expected.
 */
class ComposableLambdaDispatcher(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded, so this behaves exactly like the primary constructor.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Result depends only on kind and the two arguments; UI kinds return Unit, others return the
     * computed value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as UiComposer
            val intValue = p2 as Int
            val modifier = EmptyModifier.INSTANCE
            // Passes bit 0 of the flags and whether their low two bits differ from 2; for example
            // 3 gives (1, true) and 2 gives (0, false).
            if (composer.shouldExecute(1 and intValue, (intValue and 3) != 2)) {
                TintedIcon.draw(DataStoreFactory.painterResource(R.drawable.icon_arrow_right, 0, composer), null, SizeModifiers.size(modifier, 16.0F), Palette.arrowIconTint, composer, 3512, 0)
            } else {
                composer.skipToGroupEnd()
            }
            kotlin.Unit
        }
        1 -> {
            val composer = p1 as UiComposer
            val intValue = p2 as Int
            val modifier = EmptyModifier.INSTANCE
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                // The box fills the full width and is 56 high, with the progress indicator padded
                // by 4 inside it.
                val boxModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 56.0F)
                val policy = BoxLayouts.measurePolicy(Alignments.contentAlignment, false)
                // The composer's long key hash is folded to an Int before it is stored on the
                // node.
                val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = UiNodeSetters.nodeFactory
                // A fresh node is created only while inserting; otherwise the node already in the
                // slot is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The setters run after the node exists, so they apply policy, locals, key hash
                // and modifier to whichever node was created or reused.
                UtilityHelpers.set(composer, policy, UiNodeSetters.setPolicy)
                UtilityHelpers.set(composer, locals, UiNodeSetters.setLocals)
                UtilityHelpers.set(composer, hashCode, UiNodeSetters.setKeyHash)
                UtilityHelpers.update(composer, UiNodeSetters.attachNode)
                UtilityHelpers.set(composer, materialized, UiNodeSetters.setModifier)
                ProgressIndicators.circular(PaddingModifiers.padding(modifier, 4.0F), AppColors.loadingIndicator, 0.0F, 0L, 0, 0.0F, composer, 6, 60)
                // Closes the node group opened by startReusableNode; the indicator emitted before
                // it becomes that node's child.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            kotlin.Unit
        }
        2 -> {
            val composer = p1 as UiComposer
            val intValue = p2 as Int
            val modifier = EmptyModifier.INSTANCE
            if (composer.shouldExecute(1 and intValue, (intValue and 3) != 2)) {
                TintedIcon.draw(DataStoreFactory.painterResource(R.drawable.icon_notification, 0, composer), null, SizeModifiers.size(modifier, 22.0F), AppColors.notificationIcon, composer, 440, 0)
            } else {
                composer.skipToGroupEnd()
            }
            kotlin.Unit
        }
        3 -> {
            val composer = p1 as UiComposer
            val intValue = p2 as Int
            if (composer.shouldExecute(1 and intValue, (intValue and 3) != 2)) {
                TextViews.text(CommonUtils.stringResource(R.string.me_main_button3, composer), 0L, 0L, null, 0, composer, 0, 30)
            } else {
                composer.skipToGroupEnd()
            }
            kotlin.Unit
        }
        4 -> {
            val composer = p1 as UiComposer
            val intValue = p2 as Int
            val modifier = EmptyModifier.INSTANCE
            if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                val policy = BoxLayouts.measurePolicy(Alignments.contentAlignment, false)
                val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals = composer.currentLocals()
                // Unlike kind 1, the empty modifier is materialized, so this box has no fixed
                // size.
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = UiNodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                UtilityHelpers.set(composer, policy, UiNodeSetters.setPolicy)
                UtilityHelpers.set(composer, locals, UiNodeSetters.setLocals)
                UtilityHelpers.set(composer, hashCode, UiNodeSetters.setKeyHash)
                UtilityHelpers.update(composer, UiNodeSetters.attachNode)
                UtilityHelpers.set(composer, materialized, UiNodeSetters.setModifier)
                PainterImage.draw(DataStoreFactory.painterResource(R.drawable.ic_user_info_add_friend, 0, composer), null, SizeModifiers.size(modifier, 20.0F), null, null, 0.0F, null, composer, 0x1b8, 0x78)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            kotlin.Unit
        }
        5 -> {
            val composer = p1 as UiComposer
            val intValue = p2 as Int
            val modifier = EmptyModifier.INSTANCE
            if (composer.shouldExecute(1 and intValue, (intValue and 3) != 2)) {
                PainterImage.draw(DataStoreFactory.painterResource(R.drawable.ic_user_info_back, 0, composer), "Back", SizeModifiers.size(modifier, 32.0F), null, null, 0.0F, null, composer, 440, 120)
            } else {
                composer.skipToGroupEnd()
            }
            kotlin.Unit
        }
        6 -> {
            val composer = p1 as UiComposer
            val intValue = p2 as Int
            val modifier = EmptyModifier.INSTANCE
            if (composer.shouldExecute(1 and intValue, (intValue and 3) != 2)) {
                val painter = DataStoreFactory.painterResource(R.drawable.icon_arrow_left_white, 0, composer)
                val description = CommonUtils.stringResource(R.string.common_cancel, composer)
                val tint = Palette.lightIconTint
                TintedIcon.draw(painter, description, SizeModifiers.size(modifier, 16.0F), tint, composer, 3464, 0)
            } else {
                composer.skipToGroupEnd()
            }
            kotlin.Unit
        }
        7 -> {
            val composer = p1 as UiComposer
            val intValue = p2 as Int
            val modifier = EmptyModifier.INSTANCE
            if (composer.shouldExecute(1 and intValue, (intValue and 3) != 2)) {
                val painter = DataStoreFactory.painterResource(R.drawable.web_camera_switch, 0, composer)
                val description = CommonUtils.stringResource(R.string.web_camera_switch, composer)
                val tint = Palette.lightIconTint
                TintedIcon.draw(painter, description, SizeModifiers.size(modifier, 24.0F), tint, composer, 3464, 0)
            } else {
                composer.skipToGroupEnd()
            }
            kotlin.Unit
        }
        8 -> { // Folds one element into a context, keeping the interceptor outermost
            val context = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Removing the element's own key first means an existing element with that key is
            // replaced rather than kept twice.
            val context2 = context.minusKey(element.key)
            // If nothing else was in the context, the element alone is the result.
            if (context2 === EmptyCoroutineContext) {
                element
            } else {
                val interceptor = context2[ContinuationInterceptor]
                if (interceptor == null) kotlin.coroutines.c(element, context2)
                else {
                    // The interceptor is stripped out so it can be passed first, with the element
                    // and whatever else remains nested in the second argument.
                    val context3 = context2.minusKey(ContinuationInterceptor)
                    if (context3 === EmptyCoroutineContext) kotlin.coroutines.c(interceptor, element)
                    else kotlin.coroutines.c(interceptor, kotlin.coroutines.c(element, context3))
                }
            }
        }
        // Returns the first argument unchanged and ignores the second.
        9 -> p1 as Boolean
        // Kinds 10 and 11 do the same thing: add the element to the context with plus.
        10 -> (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
        11 -> (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
        12 -> {
            val message = p1 as UpdateMessage
            val e = p2 as Throwable?
            val throwable = e ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            message.ack.completeExceptionally(throwable)
            kotlin.Unit
        }
        13 -> {
            val entry = p2 as SaveableEntry
            // The offset fraction is clamped to the range -0.5 to 0.5, so 0.8 is saved as 0.5 and
            // -0.7 as -0.5.
            val values = arrayOf<Any?>(entry.primaryValue(), RangeUtils.coerceIn(entry.offsetFraction(), -0.5F, 0.5F), entry.secondaryValue())
            ListUtils.listOf(values)
        }
        14 -> {
            val composer = p1 as UiComposer
            // These forwarding kinds ignore the second argument and always pass the changed flags
            // built from 1.
            SectionContent.content(KeyUtils.changedFlags(1), composer)
            kotlin.Unit
        }
        15 -> {
            val composer = p1 as UiComposer
            DataStoreFactory.content(KeyUtils.changedFlags(1), composer)
            kotlin.Unit
        }
        16 -> {
            val item = p2 as PhotoItem
            // Falls back to the path when the item has no stable key.
            item.stableKey ?: item.path
        }
        17 -> {
            val composer = p1 as UiComposer
            ProfileSetupFragment.content(KeyUtils.changedFlags(1), composer)
            kotlin.Unit
        }
        // Uses equals, so two distinct but equal objects give true.
        18 -> p1 == p2
        19 -> kotlin.Unit
        20 -> {
            val composer = p1 as UiComposer
            OverlayContent.content(KeyUtils.changedFlags(1), composer)
            kotlin.Unit
        }
        // Each call builds a new GridSpan from 1L.
        21 -> GridSpan(1L)
        22 -> {
            val state = p2 as ListScrollState
            // Saves the list position as the current index and offset values, in that order.
            val integers = arrayOf(state.position.index.currentValue(), state.position.offset.currentValue())
            ListUtils.listOf(integers)
        }
        23 -> {
            val state = p2 as GridScrollState
            val integers = arrayOf(state.firstVisibleIndex(), state.firstVisibleOffset())
            ListUtils.listOf(integers)
        }
        24 -> {
            val map = (p2 as StateRegistry).saveAll()
            // An empty saved map becomes null rather than an empty map.
            map.ifEmpty { null }
        }
        25 -> {
            val composer = p1 as UiComposer
            // The fixed key brackets the style read in its own group, which end(false) closes
            // before the style is returned.
            composer.startReplaceGroup(-820612612)
            val style = StyleDefaults.current(composer)
            composer.end(false)
            style
        }
        26 -> {
            val intValue = p1 as Int
            val s = p2 as String?
            if (s == null) LabelFormatter.format(intValue, null) else LabelFormatter.format(intValue, s)
        }
        27 -> {
            // Enter is a fade-in on a spring; exit scales toward 0.7 around the centre pivot,
            // wrapped in TransitionSpecData and ExitAnimation.
            val enter = FadeAnimations.fadeIn(AnimSpecs.spring(1.0f, 1600.0f, null, 4))
            val scaleSpring = AnimSpecs.spring(0.0f, 400.0f, null, 5)
            val origin = PivotOrigins.center
            val none = ExitAnimation.NONE
            val scale = ScaleSpec(0.7f, origin, scaleSpring)
            val data = TransitionSpecData(null, scale, null, 119)
            val exit = ExitAnimation(data)
            ContentSwap(enter, exit)
        }
        28 -> {
            val state = p2 as FadeState
            // Visible only when progress is exactly 1.0; for example, 0.99 gives Hidden.
            if ((state.animation.progress.value as Number).toFloat() == 1.0f) VisibilityMode.Visible else VisibilityMode.Hidden
        }
        else -> {
            // Any unlisted kind lands here and forwards to UtilityHelpers.content with the
            // composer.
            val composer = p1 as UiComposer
            UtilityHelpers.content(KeyUtils.changedFlags(1), composer)
            kotlin.Unit
        }
    }
}
