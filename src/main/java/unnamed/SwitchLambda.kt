/*
 * Implements many unrelated one-argument callbacks in a single function object: each construction
 * fixes three captured values and a kind number, and invoke casts those values and the argument to
 * the types that kind expects. The secondary constructors pick the kind and the order in which
 * captured values are stored, and invoke reads them back in that order. Kinds cover Compose-style
 * placement, drawing and text-state updates, scroll and animation feedback, lifecycle and listener
 * registration, sign-in activity launches, menu building, preference bookkeeping and navigation
 * with analytics. Most kinds return Unit, while some return a disposer, a Boolean, null or the
 * passed-through argument.
 */
package unnamed

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CancellationSignal
import android.view.textclassifier.TextClassification
import android.webkit.WebView
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import java.util.concurrent.CancellationException
import kotlin.math.abs

/**
 * Single-argument callback whose behaviour is selected by [kind];
 * [first], [second] and [third] hold the captured values.
 */
class SwitchLambda(
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val kind: Int,
) : (Any?) -> Any? {

  /**
   * Builds a kind 17 callback, storing accountId, currentName and accountsKey in that order
   * because kind 17 reads them from first, second and third.
   */
  constructor(
    store: RecentAccountStore,
    accountId: String,
    currentName: String,
    accountsKey: PrefKey,
  ) : this(accountId, currentName, accountsKey, 17)

  /**
   * Builds a kind 6 callback, storing node, job and scope as first, second and third to match the
   * casts in kind 6.
   */
  constructor(
    node: ScrollNode,
    config: ScrollConfig,
    job: CancellableJob,
    scope: ScrollScopeHolder,
  ) : this(node, job, scope, 6)

  /**
   * Builds a kind 11 callback, storing last, consumer and velocity as first, second and third to
   * match the casts in kind 11.
   */
  constructor(
    last: FloatHolder,
    consumer: ScrollConsumer,
    velocity: FloatHolder,
    continuation: ContinuationRef,
  ) : this(last, consumer, velocity, 11)

  /**
   * Reorders the arguments so valueState is first, textState second and onTextChange third, which
   * is the layout kind 3 casts against.
   */
  constructor(
    onTextChange: Function1<*, *>,
    valueState: MutableValueState,
    textState: MutableValueState,
  ) : this(valueState, textState, onTextChange, 3)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(arg: Any?): Any? {
    // Dispatches on kind, and every branch casts first, second, third and arg without checks, so a
    // mismatched construction fails with a ClassCastException at call time.
    when (kind) {
      0 -> {
        val sender = first as MessageSender
        val item = second as PendingItem
        val onSubmit = third as (String) -> Any?
        val text = arg as String
        // Only the sender's current request may submit: the request is completed before onSubmit
        // runs, and onSubmit receives the text with surrounding whitespace trimmed.
        if (sender.isActiveFor(item.id)) {
          sender.completeRequest(item.id)
          onSubmit(text.trim())
        }
        return Unit
      }
      1 -> {
        val host = first as ListenerOwner
        val context = second as Context
        val state = third as MutableValueState
        arg as DisposableScope
        // Registers a listener and returns a disposer built from the same host and listener, so
        // the caller can remove the registration later.
        val listener = ObserverLambda(0, context, state)
        host.addListener(listener)
        return DisposeLambda(0, host, listener)
      }
      2 -> {
        val badge = first as LayoutPiece
        val density: DensityScope = second as MeasureContext
        val anchor = third as LayoutPiece
        val scope = arg as PlacementContext
        // A badge wider than the threshold gets larger gaps (12 and 6 instead of 6 and 6), which
        // are converted to pixels through the measure context.
        val wide = badge.width > density.roundToPx(SpacingTokens.badgeThreshold)
        val endGap = if (wide) 12.0f else 6.0f
        val topGap = if (wide) 14.0f else 6.0f
        // The anchor is placed at the origin first, and the badge is then positioned relative to
        // the anchor's measured width.
        PlacementContext.place(scope, anchor, 0, 0)
        // x is the anchor width minus the end gap, capped so the badge's right edge stays within
        // the upper bound. If boundFor yields positive infinity, toInt saturates to Int.MAX_VALUE
        // and the cap never wins. For example, an anchor 100 px wide with an 18 px gap puts the
        // badge at 82.
        val x = minOf(
          anchor.width - density.roundToPx(endGap),
          scope.boundFor(StyleToken.UPPER_LIMIT, Float.POSITIVE_INFINITY).toInt() - badge.width,
        )
        // The badge is lifted by its own height, then pushed down by the top gap. maxOf keeps the
        // result at or below the lower bound, and a negative-infinity bound saturates to
        // Int.MIN_VALUE, so it then has no effect.
        val offsetY = -badge.height
        PlacementContext.place(
          scope,
          badge,
          x,
          maxOf(
            density.roundToPx(topGap) + offsetY,
            scope.boundFor(StyleToken.LOWER_LIMIT, Float.NEGATIVE_INFINITY).toInt(),
          ),
        )
        return Unit
      }
      3 -> {
        val onTextChange = third as (String) -> Any?
        val valueState = first as MutableValueState
        val textState = second as MutableValueState
        val value = arg as EditorValue
        valueState.value = value
        // Compares the previous text with the new one before textState is overwritten. Reversing
        // these two steps would always report the text as unchanged.
        val unchanged = (textState.value as String?) == value.annotated.text
        val annotated = value.annotated
        textState.value = annotated.text
        // onTextChange fires only when the text itself differs, so selection-only edits update
        // valueState without notifying.
        if (!unchanged) {
          onTextChange(annotated.text)
        }
        return Unit
      }
      4 -> {
        val label = first as String
        val scope = second as TaskScope
        val target = third as ActionTarget
        val receiver = arg as SemanticsReceiver
        // Installs a labeled semantics action whose work is done by an ActionLambda of kind 13
        // over the captured scope and target.
        val action = ActionLambda(13, scope, target)
        receiver.set(SemanticsKeys.actionKey, LabeledAction(label, action))
        return Unit
      }
      5 -> {
        val text = first as RichText
        val layoutState: ValueState = second as MutableValueState
        val dialogState = third as MutableValueState
        val position = arg as PointerPosition
        // Does nothing until a layout result has been stored in layoutState.
        val layout = layoutState.value as LayoutResult?
        if (layout != null) {
          val offset = position.position
          val index = layout.paragraphs.offsetAt(offset)
          val tapped: Boolean
          // Empty text cannot be tapped. Otherwise the character offset is clamped to 0..length-1,
          // so a tap past the end of "abc" (offset 3) checks the annotation on character 2.
          if (text.text.length == 0) {
            tapped = false
          } else {
            val clamped = RangeUtils.clamp(index, 0, text.text.length - 1)
            // A tap counts only if a "bio_guidelines" annotation covers that single character, and
            // the only effect is to set dialogState to true.
            tapped = !text.annotationsAt(clamped, clamped + 1, "bio_guidelines").isEmpty()
          }
          if (tapped) {
            dialogState.value = true
          }
        }
        return Unit
      }
      6 -> {
        val node = first as ScrollNode
        val job = second as CancellableJob
        val scope = third as ScrollScopeHolder
        val delta = arg as Float
        // The delta is flipped for reverse scrolling and the consumed amount is flipped back, so
        // both values share the same sign convention before they are compared.
        val sign = if (node.isForward) 1.0f else -1.0f
        val scaled = sign * delta
        val logic = node.scrollLogic
        val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
        val scopeLogic = scope.logic
        // Dispatches the converted offset through the scope's nested scroll dispatcher and turns
        // the consumed offset back into a float along the scroll axis.
        val consumed = logic.offsetToFloat(
          logic.reverseIfNeeded(scopeLogic.dispatchScroll(scopeLogic.nestedScope, offset, 1)),
        ) * sign
        // The job is cancelled whenever less than the full delta was consumed. For example, a
        // delta of 10 with only 4 consumed cancels the animation, with both numbers in the
        // message.
        if (abs(consumed) < abs(delta)) {
          job.cancel(
            ExceptionFactory.cancellationException(
              "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")",
              null,
            ),
          )
        }
        return Unit
      }
      7 -> {
        val unspecified = UnspecifiedForeground.INSTANCE
        val state = first as EditorState
        val value = second as EditorValue
        val offsetMapper = third as OffsetMapper
        val scope = arg as DrawingScope
        // Nothing is drawn until a text layout exists.
        val holder = state.currentLayout()
        if (holder != null) {
          val canvas = scope.drawContext().canvas()
          val selection = (state.selectionRangeState.value as PackedRange).packed
          val highlight = (state.highlightRangeState.value as PackedRange).packed
          val layout = holder.result
          val paragraphs = layout.paragraphs
          val input = layout.input
          val paint = state.highlightPaint
          val selectionColor = state.selectionColor
          // Only one range is painted, in priority order: a non-collapsed selectionRangeState
          // first, then highlightRangeState, then the editor value's own selection.
          if (!PackedRange.isCollapsed(selection)) {
            paint.setColor(selectionColor)
            val start = offsetMapper.map(PackedRange.rangeMin(selection))
            val end = offsetMapper.map(PackedRange.rangeMax(selection))
            // Offsets are mapped through offsetMapper first, and a range that maps to an empty
            // span draws no path.
            if (start != end) {
              canvas.drawPath(layout.pathForRange(start, end), paint)
            }
          } else if (!PackedRange.isCollapsed(highlight)) {
            val styleColor = input.style.color()
            var color: ColorValue? = ColorValue(styleColor)
            // 16 marks an unspecified colour
            if (styleColor == 16L) {
              color = null
            }
            val base = if (color != null) color.packed else ColorValue.BLACK
            // The highlight uses the text colour, or black when the style colour is unspecified,
            // with its alpha scaled to 20 percent. For example, a fully opaque colour gets alpha
            // 0.2.
            paint.setColor(ColorValue.withAlpha(ColorValue.alpha(base) * 0.2f, base))
            val start = offsetMapper.map(PackedRange.rangeMin(highlight))
            val end = offsetMapper.map(PackedRange.rangeMax(highlight))
            if (start != end) {
              canvas.drawPath(layout.pathForRange(start, end), paint)
            }
          } else if (!PackedRange.isCollapsed(value.selection)) {
            paint.setColor(selectionColor)
            val range = value.selection
            val start = offsetMapper.map(PackedRange.rangeMin(range))
            val end = offsetMapper.map(PackedRange.rangeMax(range))
            if (start != end) {
              canvas.drawPath(layout.pathForRange(start, end), paint)
            }
          }

          // Clipping applies only when the layout overflows visually and the overflow mode is not
          // 3.
          val clip = layout.hasVisualOverflow() && input.overflow != 3
          if (clip) {
            // Size is packed as width in the high and height in the low 32 bits
            val size = layout.size
            // Rebuilds a packed float size from the integer size: the width's float bits go in the
            // high 32 bits and the height's float bits in the low 32 bits, masked so a sign bit
            // cannot spill into the width.
            val width = (size shr 32).toInt().toFloat().toRawBits().toLong()
            val bounds = RectFactory.fromOffsetAndSize(
              0L,
              ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (width shl 32),
            )
            // Saves the canvas before clipping, so the restore in the finally block undoes exactly
            // this clip.
            canvas.save()
            DrawCanvas.clipRect(canvas, bounds)
          }

          val spanStyle = input.style.spanStyle
          val decorationValue = spanStyle.decoration
          val foreground = spanStyle.foreground
          // A missing decoration, shadow or draw style falls back to the NONE or fill singletons,
          // so the paint calls always receive non-null values.
          val decoration = decorationValue ?: TextDecor.NONE
          val shadowValue = spanStyle.shadow
          val shadow = shadowValue ?: ShadowValue.NONE
          val drawStyleValue = spanStyle.drawStyle
          val drawStyle = drawStyleValue ?: FillStyle.INSTANCE
          try {
            // A brush foreground is painted with the foreground alpha, or 1.0 when the foreground
            // is the unspecified singleton. A plain colour falls back to black in the same case.
            val brush = foreground.brush()
            if (brush != null) {
              ParagraphSet.paintWithBrush(
                paragraphs,
                canvas,
                brush,
                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                shadow,
                decoration,
                drawStyle,
              )
            } else {
              val color = if (foreground !== unspecified) foreground.color() else ColorValue.BLACK
              ParagraphSet.paintWithColor(paragraphs, canvas, color, shadow, decoration, drawStyle)
            }
          } finally {
            // Restores in finally, so the canvas save and restore stay balanced even if painting
            // throws.
            if (clip) {
              canvas.restore()
            }
          }
        }
        return Unit
      }
      8 -> {
        // Forwards a finished deferred into result: a CancellationException cancels it, any other
        // error completes it exceptionally, and success completes it with the mapper applied to
        // the completed value.
        val deferred = first as DeferredValue
        val result = second as CompletableResult
        val mapper = third as ResultMapper
        val error = arg as Throwable?
        if (error != null) {
          if (error is CancellationException) {
            result.cancel(error)
          } else {
            result.completeExceptionally(error)
          }
        } else {
          // getCompleted is reached only when the error is null, so it runs only on successful
          // completion.
          result.complete(mapper.invoke(deferred.getCompleted()))
        }
        return Unit
      }
      9 -> {
        val signal = first as CancellationSignal?
        val context = second as Context
        val controller = third as BeginSignInController
        val result = arg as SignInResult
        // Starts HiddenActivity with the controller's result receiver and the flow's pending
        // intent, but only if the cancellation signal has not fired.
        if (!CancellationCheck.isCancelled(signal)) {
          val intent = Intent(context, HiddenActivity::class.java)
          HiddenIntentHelper.attachResultReceiver(controller.resultReceiver, intent, "BEGIN_SIGN_IN")
          intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.pendingIntent)
          try {
            context.startActivity(intent)
          } catch (e: Exception) {
            // The signal is checked again after a failed start, so an error is posted to the
            // controller's executor only if the flow was not cancelled in the meantime.
            if (!CancellationCheck.isCancelled(signal)) {
              controller.executor().execute(ErrorRunnable(controller, 19))
            }
          }
        }
        return Unit
      }
      10 -> {
        val signal = first as CancellationSignal?
        val context = second as Context
        val controller = third as SignInIntentController
        val pendingIntent = arg as PendingIntent
        // Same launch sequence as kind 9, but tagged "SIGN_IN_INTENT", taking the pending intent
        // directly as the argument and posting a kind 20 error runnable.
        if (!CancellationCheck.isCancelled(signal)) {
          val intent = Intent(context, HiddenActivity::class.java)
          HiddenIntentHelper.attachResultReceiver(controller.resultReceiver, intent, "SIGN_IN_INTENT")
          intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent)
          try {
            context.startActivity(intent)
          } catch (e: Exception) {
            if (!CancellationCheck.isCancelled(signal)) {
              controller.executor().execute(ErrorRunnable(controller, 20))
            }
          }
        }
        return Unit
      }
      11 -> {
        val last = first as FloatHolder
        val consumer = second as ScrollConsumer
        val velocity = third as FloatHolder
        val frame = arg as AnimationFrame
        // dragged is the animation's movement since the previous frame, measured against last,
        // which is then advanced to the current value so the next frame measures only new
        // movement.
        val dragged = (frame.valueState.value as Number).toFloat() - last.value
        val consumed = consumer.scrollBy(dragged)
        last.value = (frame.valueState.value as Number).toFloat()
        // Stores the current velocity, converted from the animation's vector form, so the caller
        // can read it after the animation ends.
        velocity.value = (frame.typeConverter.fromVector.invoke(frame.velocityVector) as Number).toFloat()
        // Cancels once the consumer falls short by more than half a unit. For example, with last
        // at 100 and a new value of 110, dragged is 10, and consuming only 9 leaves 1 > 0.5, which
        // stops the animation.
        if (abs(dragged - consumed) > 0.5f) {
          frame.cancelAnimation()
        }
        return Unit
      }
      12 -> {
        val spec = first as MenuSpec
        val context = second as Context?
        val controller = third as MenuController
        val builder = arg as MenuBuilder
        val entries = spec.entries
        val size = entries.size
        for (index in 0 until size) {
          val entry = entries[index] as MenuEntry
          // Custom entries always become items, and they get an icon only when iconId is non-zero.
          if (entry is CustomMenuEntry) {
            val label = LabelLambda(entry, 5)
            val icon: ComposableContent? = if (entry.iconId == 0) {
              null
            } else {
              ComposableContent(IconLambda(entry, 0), true, -1930700965)
            }
            MenuBuilder.addItem(builder, label, icon, ActionLambda(25, entry, controller), 6)
          } else if (entry is ClassificationMenuEntry) {
            // Classification entries are added only on API 28 or later and only when a context is
            // present. Otherwise they are silently skipped.
            if (Build.VERSION.SDK_INT >= 28) {
              if (context != null) {
                val actionIndex = entry.actionIndex
                val classification: TextClassification = entry.classification
                // A negative actionIndex means the classification itself supplies the label, icon
                // and click handling. Otherwise the RemoteAction at that index is used.
                if (actionIndex < 0) {
                  val label = TextLambda(classification, 3)
                  val drawable: Drawable? = classification.icon
                  val icon: ComposableContent? = if (drawable != null) {
                    ComposableContent(IconLambda(drawable, 3), true, -1123224187)
                  } else {
                    null
                  }
                  MenuBuilder.addItem(builder, label, icon, ClickLambda(20, context, classification), 6)
                } else {
                  val action: RemoteAction = classification.actions[actionIndex]
                  val primary = actionIndex == 0
                  val label = TextLambda(action, 4)
                  // The primary action (index 0) always gets an icon, and other actions get one
                  // only if the action asks for it.
                  val icon: ComposableContent? = if (!primary && !action.shouldShowIcon()) {
                    null
                  } else {
                    ComposableContent(IconLambda(action, 4), true, -1261173016)
                  }
                  MenuBuilder.addItem(builder, label, icon, SendLambda(action, 10), 6)
                }
              }
            }
          } else if (entry is SeparatorEntry) {
            // Separator entries add the shared separator instance directly to the builder's item
            // list. Entries of any other type are ignored.
            builder.items.add(MenuSeparator.INSTANCE)
          }
        }
        return Unit
      }
      13 -> {
        val registry = first as RequestRegistry
        val info = second as RequestInfo
        val handle = third as RequestHandle
        arg as Throwable?
        registry.pending.remove(RequestKey(info.id), handle)
        registry.refresh()
        return Unit
      }
      14 -> {
        val lookahead: LookaheadInfo = first as MeasureContext
        val node = second as AnchoredNode
        val placeable = third as LayoutPiece
        val scope = arg as PlacementContext
        val lookingAhead = lookahead.isLookingAhead()
        val dragState = node.dragState
        // During lookahead the content is placed at the anchor position of the target state, and
        // otherwise at the current drag offset, which requireOffset expects to be initialised.
        val offset = if (lookingAhead) {
          dragState.anchors().positionOf((node.dragState.targetState as DerivedValue).value)
        } else {
          dragState.requireOffset()
        }
        val orientation = node.orientation
        // The offset moves the content on one axis only: x for horizontal drags and y for vertical
        // ones.
        val x = if (orientation == DragOrientation.Horizontal) offset else 0.0f
        val y = if (orientation != DragOrientation.Vertical) 0.0f else offset
        // motionPlacement is switched on only for this placement call and reset immediately after.
        scope.motionPlacement = true
        PlacementContext.placeRelative(scope, placeable, MathUtils.roundToInt(x), MathUtils.roundToInt(y))
        scope.motionPlacement = false
        return Unit
      }
      15 -> {
        val navigator = first as SheetNavigator
        val dialog = second as DialogController
        val handledState = third as MutableValueState
        val destination = arg as Destination
        // handledState makes this one-shot: the flag is set before navigating, so later calls do
        // not navigate or dismiss again.
        if (!(handledState.value as Boolean)) {
          handledState.value = true
          SheetNavigator.navigate(navigator, destination, null, null, 6)
          dialog.dismiss()
        }
        return Unit
      }
      16 -> {
        val manager = second as PurchaseManager
        val keptKeys = third as LinkedHashSet<*>
        val entry = arg as Map.Entry<*, *>
        val key = entry.key as String
        val value = entry.value as PendingPurchaseEntry
        // An entry matches only when its owner is the captured first value, it belongs to the
        // current account, it is still PENDING and its key is not in keptKeys.
        var matches = true
        if (value.owner !== first ||
          value.purchase.accountId != manager.currentAccount().id() ||
          value.purchase.state != PurchaseState.PENDING ||
          keptKeys.contains(key)
        ) {
          matches = false
        }
        // For a match, the associated request's callback, if any, is told the purchase was
        // cancelled. The returned Boolean reports the match either way.
        if (matches) {
          val request = manager.findRequest(value.purchase)
          if (request != null) {
            val callback = request.callback
            if (callback != null) {
              callback.onEvent("cancelled", "pending_purchase_removed", "purchase")
            }
          }
        }
        return matches
      }
      17 -> {
        val accountId = first as String
        val currentName = second as String
        val accountsKey = third as PrefKey
        val prefs = arg as MutablePrefs
        val zero: Long = 0L
        val countKey = RecentAccountStore.COUNT_KEY
        val currentKey = RecentAccountStore.CURRENT_KEY
        var oldestKeyName = ""
        // If this account is already current, the only work is refreshing it when its stored key
        // name differs from currentName. The count and current key are left untouched.
        if ((PrefsUtil.getOrDefault(prefs, currentKey, "") as String) == accountId) {
          val storedKey = RecentAccountStore.keyForAccount(prefs, accountId)
          if (storedKey != null && storedKey.name != currentName) {
            RecentAccountStore.clearAccount(prefs, accountId)
            val stored = PrefsUtil.getOrDefault(prefs, accountsKey, HashSet<Any?>()) as Collection<*>
            val updated = HashSet<Any?>(stored)
            updated.add(accountId)
            prefs.set(accountsKey, updated)
          }
        } else {
          // Otherwise the account is recorded as new, evicting an old value first when the count
          // is about to reach 30.
          var count = PrefsUtil.getOrDefault(prefs, countKey, zero) as Long
          // At 30 entries the lowest stored value is evicted first
          if (count + 1L == 30L) {
            val countBefore = PrefsUtil.getOrDefault(prefs, countKey, zero) as Long
            var oldestSet: Set<*> = HashSet<Any?>()
            var oldest: String? = null
            // Searches every Set-valued preference for the lexicographically smallest string,
            // remembering which key's set holds it.
            for (mapEntry in prefs.asMap().entries) {
              val entryValue = mapEntry.value
              if (entryValue is Set<*>) {
                for (item in entryValue) {
                  val candidate = item as String
                  if (oldest != null && oldest.compareTo(candidate) <= 0) {
                    continue
                  }
                  oldestKeyName = (mapEntry.key as PrefKey).name
                  oldest = candidate
                  oldestSet = entryValue
                }
              }
            }
            // Writes a copy of that set without the smallest value back under the owning key's
            // name, and decrements the count.
            val trimmed = HashSet<Any?>(oldestSet)
            trimmed.remove(oldest)
            prefs.set(PrefKey(oldestKeyName), trimmed)
            count = countBefore - 1L
            prefs.set(countKey, count)
          }
          // Adds the account to the accounts set, bumps the count and marks the account as
          // current. The callback always returns null.
          val stored = PrefsUtil.getOrDefault(prefs, accountsKey, HashSet<Any?>()) as Collection<*>
          val updated = HashSet<Any?>(stored)
          updated.add(accountId)
          prefs.set(accountsKey, updated)
          prefs.set(countKey, count + 1L)
          prefs.set(currentKey, accountId)
        }
        return null
      }
      18 -> {
        val applier = first as SettingsApplier
        val source = second as SettingsSource
        val context = third as Context
        val result = arg as Void?
        applier.applyWith(source, ContextInfo.from(context))
        return result
      }
      19 -> {
        val owner = first as LifecycleOwnerRef
        val scope = second as ResumePauseScope
        val effect = third as Function1<*, *>
        arg as DisposableScope
        // Registers a lifecycle observer sharing a fresh ResultRef with the effect, and returns a
        // disposer that holds the owner, observer and ref. The two kinds differ only in the scope
        // type and the variant numbers passed along.
        val resultRef = ResultRef(0)
        val observer = LifecycleEffectObserver(scope, resultRef, effect, 0)
        owner.lifecycle.addObserver(observer)
        return EffectDisposer(owner, observer, resultRef, 3)
      }
      20 -> {
        val owner = first as LifecycleOwnerRef
        val scope = second as StartStopScope
        val effect = third as Function1<*, *>
        arg as DisposableScope
        val resultRef = ResultRef(0)
        val observer = LifecycleEffectObserver(scope, resultRef, effect, 1)
        owner.lifecycle.addObserver(observer)
        return EffectDisposer(owner, observer, resultRef, 4)
      }
      21 -> {
        val owner = first as LifecycleOwnerRef
        val callbacks = second as LifecycleCallbacks
        val state = third as MutableValueState
        arg as DisposableScope
        // Observes the owner's lifecycle with the given callbacks and state, and returns a
        // disposer tied to the same owner and observer.
        val observer = ObserverLambda(3, callbacks, state)
        owner.lifecycle.addObserver(observer)
        return DisposeLambda(8, owner, observer)
      }
      22 -> {
        val theme = first as WebTheme
        val content = second as WebContent
        val controller = third as WebController
        val view = arg as WebView
        // The background colour depends on the theme's dark flag, and the content setup is posted
        // to run later through the view's message queue rather than inline.
        view.setBackgroundColor(if (!theme.isDark) -1 else 0)
        view.post(PostLambda(view, content, controller, 20))
        return Unit
      }
      23 -> {
        val expected = first as Pair<*, *>?
        val controller = second as WebController
        val requestId = third as String
        val confirmed = arg as Boolean
        if (expected != null) {
          val pending = controller.pendingConfirmation
          // Acts only if the controller still holds this exact pending pair under the same request
          // id. It clears the pending pair before running the action, so a stale or repeated
          // answer does nothing.
          if (pending === expected && pending != null && pending.first == requestId) {
            controller.pendingConfirmation = null
            if (confirmed) {
              (pending.second as () -> Any?).invoke()
            }
          }
        }
        return Unit
      }
      24 -> {
        val onGranted = first as () -> Any?
        val model = second as ScreenModel
        val panelState = third as MutableValueState
        val granted = arg as Boolean
        // On denial, the panel state is replaced by a modified copy. On grant, onGranted runs
        // first.
        if (granted) {
          onGranted()
        } else {
          val current = panelState.value as PanelState
          panelState.value = PanelState.copy(current, 0, false, 0, 3)
        }
        val uiState = model.uiState
        if ((uiState.value as ScreenState).isActive()) {
          // While the screen is active, a newly granted permission on an unsynced screen triggers
          // a refresh. Every other case writes the grant result into the state.
          if (granted && !(uiState.value as ScreenState).isSynced) {
            model.refresh()
          } else {
            while (true) {
              val current = uiState.value
              val updated = ScreenState.copy(
                current as ScreenState, null, null, null, null, null, null, null, 0L, granted,
                false, false, 0.0, null, null, false, false, false, false, 0, false, null, false,
                null, null, false, 0, 0, false, false, 0, 0, null, null, null, null, null, null,
                null, false, null, null, null, -66561, 32767,
              )
              // compareAndSet retries the copy until no concurrent writer has replaced the state
              // between the read and the write.
              if (uiState.compareAndSet(current, updated)) {
                break
              }
            }
          }
        }
        return Unit
      }
      25 -> {
        val target = first as ChatTarget
        val registry = second as CallbackRegistry
        val navigator = third as AppNavigator
        val callback = arg as () -> Unit
        val participants = listOf(ChatParticipant(target.id, target.title))
        val route = ChatRoute(participants)
        val key = route.requestKey
        // Registers the callback under the route's request key before navigating, so the
        // destination can find it under that key.
        registry.callbacks.put(key, callback)
        AppNavigator.navigate(navigator, route, null, 6)
        return Unit
      }
      26 -> {
        val analytics = first as Analytics
        val viewModel = second as SessionListViewModel
        val session = third as SessionItem
        val profile = arg as UserProfile
        // The avatar click is always tracked, whether or not a chat is opened.
        analytics.tracker.track("page_click", PageName.IM_SESSION_LIST.withElement(ClickElement.USER_AVATAR))
        val userId = session.userId
        if (userId != null) {
          val currentId = viewModel.currentUserId()
          // Opens the chat only when the session's user matches the current user and the profile
          // is unrestricted or a customer-service account.
          if (currentId != null && userId == currentId &&
            (!profile.isRestricted || profile.accountType == AccountType.ACCOUNT_TYPE_CUSTOMER_SERVICE)
          ) {
            Coroutines.launch(
              ViewModelScopes.scopeOf(viewModel),
              null,
              null,
              OpenChatTask(profile, viewModel, null, 10),
              3,
            )
          }
        }
        return Unit
      }
      27 -> {
        val viewModel = first as SessionListViewModel
        val listState = second as SessionListState
        val session = third as SessionItem
        arg as DisposableScope
        return EffectDisposer(viewModel, listState, session, 7)
      }
      28 -> {
        val scope = first as TaskScope
        val animator = second as SheetAnimator
        val onDone = third as () -> Any?
        val target = arg as Float
        // Launches the sheet animation toward target and runs the completion callback with the
        // animator and onDone once the launched job finishes.
        Coroutines.launch(scope, null, null, AnimateToTask(animator, target, null), 3)
          .invokeOnCompletion(CompletionLambda(animator, onDone, 1))
        return Unit
      }
      else -> {
        // Every kind not handled above, including any negative value, ends up here: it tracks an
        // avatar click for the screen and navigates to the profile route.
        val analytics = first as Analytics
        val screen = second as ScreenInfo
        val navigator = third as AppNavigator
        val route = arg as ProfileRoute
        val tracker = analytics.tracker
        tracker.track("page_click", PageNameResolver.forScreen(screen).withElement(ClickElement.USER_AVATAR))
        AppNavigator.navigate(navigator, route, null, 6)
        return Unit
      }
    }
  }
}
