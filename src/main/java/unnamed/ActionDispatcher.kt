/*
 * Implements one single-argument function whose behavior is picked by caseId. The case casts
 * captured, the one value it closes over, and the argument p1 to the types it expects, then
 * returns its result. The cases include text formatting for collections, maps and edit commands,
 * builder copies for screen state updates, dispose handles, predicates, capability listing, job
 * completion and error handlers. The largest case draws a shape's border and keeps a reusable
 * path, bitmap and canvas on the captured allocation. There is no shared state beyond captured,
 * and a mismatched captured or p1 type fails its cast with ClassCastException.
 */
package unnamed

import android.util.Log

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.zalriren.lito.R

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.math.ceil
import kotlin.math.min

/**
 * captured must have the type that the case chosen by caseId casts it to. Any caseId outside 0 to
 * 28 falls through to the else branch, which treats captured as a RechargeViewModel.
 */
class ActionDispatcher(
    val captured: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Sets caseId to 25, so invoke prints each later command and marks the one identical to
     * command.
     */
    constructor(command: EditCommand, registry: ScreenRegistry) : this(command, 25)

    /**
     * Invokes the lambda.
     *
     * @param p1 the value of the first parameter of the lambda.
     * @return the result of the lambda.
     */
    override fun invoke(p1: Any?): Any? {
        // Each branch's last expression is the result. Side-effect-only branches end in Unit.
        return when (caseId) {
            0 -> {
                // An element that is the collection itself prints as a placeholder rather than
                // rendering the whole collection inside itself.
                if (p1 === captured as BaseCollection) "(this Collection)" else p1.toString()
            }

            1 -> {
                val directive = captured as Directive
                val request = p1 as IDirective
                // Hands the request to the directive together with its most recent route. last()
                // throws NoSuchElementException when routes is empty.
                directive.handle(request, directive.routes.last())
                Unit
            }

            2 -> {
                val map = captured as BaseMap
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val keyText = if (key === map) "(this Map)" else key.toString()
                val value = entry.value
                // Key and value are each compared by identity with the map. An entry whose key is
                // the map and whose value is 1 prints "(this Map)=1". A null key or value prints
                // "null".
                keyText + "=" + (if (value !== map) value.toString() else "(this Map)")
            }

            3 -> {
                val update = captured as TitleUpdate
                val builder = p1 as Builder
                // Cases 3 to 7 each copy the builder, replacing a different set of fields from the
                // update and passing defaults for the rest. The trailing integer differs per case
                // along with which arguments are supplied. Here only title and subtitle come from
                // the update.
                Builder.copyDefault(
                    builder, 0L, null, update.title, update.subtitle, null, null, null, null, null, false, null, null,
                    0L, 0L, false, null, null, false, false, false, false, 536870887
                )
            }

            4 -> {
                val update = captured as MessageUpdate
                val builder = p1 as Builder
                val message = update.message
                val loading = update.loading
                // Takes message, content and loading from the update.
                Builder.copyDefault(
                    builder, 0L, null, null, null, null, null, null, message, update.content, loading, null, null,
                    0L, 0L, false, null, null, false, false, false, false, 536867327
                )
            }

            5 -> {
                val update = captured as ItemsUpdate
                val builder = p1 as Builder
                val items = update.items
                val loading = update.loading
                // Takes content, loading and the item list from the update. The message slot stays
                // null.
                Builder.copyDefault(
                    builder, 0L, null, null, null, null, null, null, null, update.content, loading, items, null,
                    0L, 0L, false, null, null, false, false, false, false, 536863743
                )
            }

            6 -> {
                val update = captured as ActionsUpdate
                val builder = p1 as Builder
                // Takes header and both actions from the update. The loading argument is a fixed
                // false.
                Builder.copyDefault(
                    builder, 0L, update.header, null, null, update.primaryAction, update.secondaryAction, null, null,
                    null, false, null, null, 0L, 0L, false, null, null, false, false, false, false, 536870715
                )
            }

            7 -> {
                val update = captured as ContentUpdate
                val builder = p1 as Builder
                val loading = update.loading
                // Takes only content and loading.
                Builder.copyDefault(
                    builder, 0L, null, null, null, null, null, null, null, update.content, loading, null, null,
                    0L, 0L, false, null, null, false, false, false, false, 536867839
                )
            }

            8 -> {
                val internalState = captured as InternalState
                // scope may be null. The callback receives it along with the value currently
                // provided for the composition local, read through internalState.
                val scope = p1 as CallbackScope?
                internalState.callback.invoke(
                    scope,
                    ComposeUtils.currentValueOf(internalState, AndroidCompositionLocals_androidKt.b)
                )
                Unit
            }

            9 -> {
                // Publishes a cursor handle at the node's current position, with a middle anchor,
                // under the selection handle key of the receiver.
                val handleNode = captured as KeyEventPassThroughModifierNode
                (p1 as Subscribeable).set(
                    SelectionSemantics.handleInfoKey,
                    HandleInfo(HandleKind.Cursor, handleNode.position(), HandleAnchor.Middle, true)
                )
                Unit
            }

            10 -> {
                val node = captured as Node
                p1 as EffectScope
                // p1 is only type-checked. Cases 10, 13 and 14 each wrap their captured object in
                // a DisposeHandle and differ only in the tag (4, 5, 6).
                DisposeHandle(node, 4)
            }

            11 -> {
                val showFreeTrialDialog = captured as ShowFreeTrialDialog
                val destination = p1 as Destination
                // Only the restricted destination is gated on a signed-in session. Every other
                // destination passes.
                if (destination == Destinations.restricted) {
                    val status = showFreeTrialDialog.session.status()
                    status == SignedIn
                } else {
                    true
                }
            }

            12 -> {
                // Matches two buttons by id alone, so different instances with the same id are
                // treated as the same button.
                val button = captured as ActionButton
                (p1 as ActionButton).id == button.id
            }

            13 -> {
                val observer = captured as SessionObserver
                p1 as EffectScope?
                DisposeHandle(observer, 5)
            }

            14 -> {
                val registration = captured as ListenerRegistration
                p1 as EffectScope?
                DisposeHandle(registration, 6)
            }

            15 -> {
                val allocation = captured as AllocationWrapper
                val scope = p1 as DrawCacheScope
                val borderWidth = allocation.borderWidth
                val result: DrawOutcome?
                if (scope.density() * borderWidth >= 0.0f && SizeMath.minDimension(scope.cacheParams.size()) > 0.0f) {
                    // A zero width is treated as a one-pixel hairline. Any other width is scaled
                    // by density and rounded up, so 1.5 at density 2 gives ceil(3.0) = 3.
                    val requestedWidth = if (DpMath.isEqual(allocation.borderWidth, 0.0f)) {
                        1.0f
                    } else {
                        ceil(scope.density() * allocation.borderWidth)
                    }
                    // The stroke is capped at half the shorter side, rounded up. For a 100x10 size
                    // and a requested 8, the result is min(8, ceil(5)) = 5.
                    val strokeWidth = min(requestedWidth, ceil(SizeMath.minDimension(scope.cacheParams.size()) / 2.0f))
                    // Half the stroke is the offset that keeps a centered stroke inside the
                    // bounds. It is packed with the same value for x and y.
                    val halfStroke = strokeWidth / 2.0f
                    // Two floats packed into one long: x in the high 32 bits, y in the low 32 bits.
                    val strokeOffset = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // Subtracts the full stroke from each side, so 100x10 with stroke 5 becomes
                    // 95x5. Together with strokeOffset this gives the rectangle the stroke is
                    // centered on.
                    val insetWidth = Float.fromBits((scope.cacheParams.size() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((scope.cacheParams.size() and 0xffffffffL).toInt()) - strokeWidth
                    val insetSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubledStroke = strokeWidth * 2.0f
                    // A stroke covering more than the shorter side is oversized. With a shorter
                    // side of 11, the cap gives ceil(5.5) = 6, and 12 > 11, so the shape is drawn
                    // without an inner cutout.
                    val isOversized = doubledStroke > SizeMath.minDimension(scope.cacheParams.size())
                    // The outline depends on size, layout direction and density (the scope). The
                    // branches below handle its path, rounded and rectangular forms.
                    val outline = allocation.shape.createOutline(
                        scope.cacheParams.size(),
                        scope.cacheParams.layoutDirection,
                        scope
                    )
                    if (outline is PathOutline) {
                        val brush = allocation.brush
                        val outlinePath = outline.path
                        if (isOversized) {
                            // An oversized generic path is handed straight to the draw with the
                            // outline and brush, with no offscreen bitmap.
                            result = scope.onDrawWithContent(PathDraw(10, outline, brush))
                        } else {
                            val config: Int
                            val tint: TintFilter?
                            if (brush is ImageBitmapFilter) {
                                val color = ColorValues.copyWithAlpha(1.0f, brush.color)
                                tint = TintFilter(5, color)
                                config = 1
                            } else {
                                config = 0
                                tint = null
                            }
                            val bounds = outlinePath.bounds()
                            val top = bounds.top
                            val left = bounds.left
                            // The cache and its path are created lazily on the allocation and
                            // reused across invocations. reset clears the previous contents before
                            // the path is rebuilt.
                            var cache = allocation.borderCache
                            if (cache == null) {
                                cache = BorderCache()
                                allocation.borderCache = cache
                            }
                            var borderPath = cache.borderPath
                            if (borderPath == null) {
                                borderPath = PathFactory.newPath()
                                cache.borderPath = borderPath
                            }
                            borderPath.reset()
                            GraphicsPath.addRect(borderPath, bounds)
                            // The path becomes the outline's bounding rectangle combined with the
                            // outline using operation 0.
                            borderPath.combine(borderPath, outlinePath, 0)
                            val bitmapHolder = BitmapHolder(0)
                            // The bitmap size rounds the bounds up on each axis, so bounds 10.2
                            // wide give 11 pixels.
                            val bitmapSize = (ceil(bounds.right - left).toInt().toLong() shl 32) or
                                (ceil(bounds.bottom - top).toInt().toLong() and 0xffffffffL)
                            val offscreen = allocation.borderCache!!
                            var image = offscreen.imageBitmap
                            var canvas = offscreen.canvas
                            val currentConfig = if (image != null) BitmapConfig(image.config()) else null
                            // A cached image with config value 0 counts as matching any request.
                            // Otherwise the stored config must equal the requested one. An image
                            // with config 1 and a request for 0 fails, forcing a new bitmap.
                            val configMatches = if (currentConfig == null || currentConfig.value != 0) {
                                val storedConfig = if (image != null) BitmapConfig(image.config()) else null
                                storedConfig != null && config == storedConfig.value
                            } else {
                                true
                            }
                            // A new bitmap is made only when there is none, there is no canvas,
                            // the cache size exceeds the bitmap, or the config differs. Otherwise
                            // the existing, possibly larger, bitmap is reused.
                            if (image == null || canvas == null ||
                                Float.fromBits((scope.cacheParams.size() shr 32).toInt()) > image.bitmap.width ||
                                Float.fromBits((scope.cacheParams.size() and 0xffffffffL).toInt()) > image.bitmap.height ||
                                !configMatches
                            ) {
                                image = ImageBitmaps.create(
                                    (bitmapSize shr 32).toInt(),
                                    (bitmapSize and 0xffffffffL).toInt(),
                                    config
                                )
                                offscreen.imageBitmap = image
                                canvas = Canvases.forImage(image)
                                offscreen.canvas = canvas
                            }
                            // The offscreen draw scope is also created once and kept in the cache.
                            var drawScope = offscreen.drawScope
                            if (drawScope == null) {
                                drawScope = OffscreenDrawScope()
                                offscreen.drawScope = drawScope
                            }
                            val drawContext = drawScope.drawContext
                            val params = drawScope.drawParams
                            val targetSize = SizeConversions.toSize(bitmapSize)
                            val layoutDirection = scope.cacheParams.layoutDirection
                            // The scope's density, direction, canvas and size are saved and
                            // swapped for the offscreen ones. They are put back after drawing so
                            // the scope stays reusable.
                            val previousDensity = params.density
                            val previousLayoutDirection = params.layoutDirection
                            val previousCanvas = params.canvas
                            val previousSize = params.size
                            params.density = scope
                            params.layoutDirection = layoutDirection
                            params.canvas = canvas
                            params.size = targetSize
                            canvas.save()
                            // The whole bitmap is cleared before the outline is drawn into it.
                            DrawingScope.drawRectDefault(drawScope, ColorValues.black, 0L, targetSize, 0.0f, null, null, 0, 58)
                            // Shifts drawing so the bounds' top-left lands at the bitmap origin.
                            // The finally block reverses it even if drawing throws.
                            val translateX = -left
                            val translateY = -top
                            (drawContext.transform as DrawTransform).translate(translateX, translateY)
                            try {
                                // Strokes the outline at twice the border width. Because the
                                // stroke is centered on the path, its inner half equals the border
                                // width.
                                DrawingScope.drawPathDefault(
                                    drawScope, outline.path, brush, 0.0f,
                                    StrokeStyle(doubledStroke, 0.0f, 0, 0, 30), null, 0, 52
                                )
                                // The scale factor (size + 1) / size grows the drawing by one
                                // pixel per axis around the center. A width of 50 gives 1.02.
                                val scaleX = (Float.fromBits((drawScope.size() shr 32).toInt()) + 1.0f) /
                                    Float.fromBits((drawScope.size() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + 1.0f) /
                                    Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                                val center = drawScope.center()
                                val savedSize = drawContext.size()
                                drawContext.canvas().save()
                                try {
                                    (drawContext.transform as DrawTransform).scale(scaleX, scaleY, center)
                                    DrawingScope.drawPathDefault(drawScope, borderPath, brush, 0.0f, null, null, 0, 28)
                                } finally {
                                    // The canvas and size are restored in finally, so a failing
                                    // draw cannot leave the scale applied.
                                    drawContext.canvas().restore()
                                    drawContext.setSize(savedSize)
                                }
                            } finally {
                                (drawContext.transform as DrawTransform).translate(-translateX, -translateY)
                            }
                            canvas.restore()
                            params.density = previousDensity
                            params.layoutDirection = previousLayoutDirection
                            params.canvas = previousCanvas
                            params.size = previousSize
                            // Asks the platform bitmap to prepare for drawing before it is passed
                            // to the draw through the holder.
                            image.bitmap.prepareToDraw()
                            bitmapHolder.value = image
                            result = scope.onDrawWithContent(BitmapDraw(bounds, bitmapHolder, bitmapSize, tint, 2))
                        }
                    } else if (outline is RoundedOutline) {
                        val brush = allocation.brush
                        val roundRect = outline.roundRect
                        // When all corners share one radius, the top-left radius stands for every
                        // corner. The round-rect draw takes the precomputed offset, inset size and
                        // stroke.
                        if (RoundRects.isSimple(roundRect)) {
                            val cornerRadius = roundRect.topLeftRadius
                            val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                            result = scope.onDrawWithContent(
                                RoundRectDraw(
                                    isOversized, brush, cornerRadius, halfStroke, strokeWidth,
                                    strokeOffset, insetSize, stroke
                                )
                            )
                        } else {
                            // For differing corners, the border is the outer rounded rectangle,
                            // reusing the cached path.
                            var cache = allocation.borderCache
                            if (cache == null) {
                                cache = BorderCache()
                                allocation.borderCache = cache
                            }
                            var borderPath = cache.borderPath
                            if (borderPath == null) {
                                borderPath = PathFactory.newPath()
                                cache.borderPath = borderPath
                            }
                            borderPath.reset()
                            GraphicsPath.addRoundRect(borderPath, roundRect)
                            // When not oversized, an inner rounded rectangle is combined in with
                            // operation 0. For 100x40 with stroke 4 it spans (4,4) to (96,36), and
                            // each radius is shrunk by the stroke.
                            if (!isOversized) {
                                val innerPath = PathFactory.newPath()
                                val innerRight = roundRect.right - roundRect.left - strokeWidth
                                val innerBottom = roundRect.bottom - roundRect.top - strokeWidth
                                val topLeft = ComposeUtils.shrinkCornerRadius(strokeWidth, roundRect.topLeftRadius)
                                val topRight = ComposeUtils.shrinkCornerRadius(strokeWidth, roundRect.topRightRadius)
                                val bottomLeft = ComposeUtils.shrinkCornerRadius(strokeWidth, roundRect.bottomLeftRadius)
                                val bottomRight = ComposeUtils.shrinkCornerRadius(strokeWidth, roundRect.bottomRightRadius)
                                GraphicsPath.addRoundRect(
                                    innerPath,
                                    RoundRectShape(
                                        strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeft, topRight, bottomRight, bottomLeft
                                    )
                                )
                                borderPath.combine(borderPath, innerPath, 0)
                            }
                            result = scope.onDrawWithContent(PathDraw(9, borderPath, brush))
                        }
                    } else if (outline is RectangularOutline) {
                        val brush = allocation.brush
                        // Oversized rectangles are filled over the whole size from the origin.
                        // Otherwise the stroke runs inset by half its width, so 100x10 with stroke
                        // 4 starts at (2,2) with size 96x6.
                        val topLeft = if (isOversized) 0L else strokeOffset
                        val rectSize = if (isOversized) scope.cacheParams.size() else insetSize
                        val style: PaintStyle = if (isOversized) DrawStyles.fill else StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                        result = scope.onDrawWithContent(RectDraw(brush, topLeft, rectSize, style, 1))
                    } else {
                        // Any other outline type reaches the unmatched-branch error and yields
                        // null.
                        WhenErrors.unmatched()
                        result = null
                    }
                } else {
                    result = scope.onDrawWithContent(ContentOnlyDraw(18))
                }
                result
            }

            16 -> {
                val fcpRules = captured as FcpRules
                val sink = p1 as CapabilitySink
                // Order is fixed: the query name, request handler keys, event handler keys, then
                // the two subscription names. Concatenation keeps duplicates, so a key in both
                // maps is added twice.
                val names = listOf("getCapabilities") + fcpRules.requestHandlers.keys +
                    fcpRules.eventHandlers.keys +
                    listOf("bridge.event.subscribe", "bridge.event.unsubscribe")
                for (name in names) {
                    sink.add(Capability.of(name))
                }
                Unit
            }

            17 -> {
                // Identity comparison, not equals.
                val token = captured as OwnerToken
                (p1 as TokenHolder).owner === token
            }

            18 -> {
                val receiver = captured as Subscribeable
                val node = p1 as SourceNode
                val semanticsNode = node as SemanticsConfigNode
                // Marks the node applied, lets it write into the receiver, then invalidates it.
                // The result is always false.
                semanticsNode.applied = true
                semanticsNode.applySemantics.invoke(receiver)
                NodeInvalidation.invalidate(semanticsNode)
                false
            }

            19 -> {
                val tryJobList = captured as TryJobList
                val error = p1 as Throwable?
                if (error != null) {
                    if (error is CancellationException) {
                        tryJobList.cancel()
                    } else {
                        tryJobList.fail(error)
                    }
                } else {
                    tryJobList.complete(null)
                }
                Unit
            }

            20 -> {
                val pendingCall = captured as PendingCall
                p1 as ResUpgradeItem
                // p1 is only type-checked, and the case returns whatever the pending call returns.
                pendingCall.call()
            }

            21 -> {
                val connection = captured as ConnectionState
                val resource = connection.resource
                val error = p1 as Throwable?
                if (error != null) {
                    connection.outcome.completeWith(FailureResult(error))
                }
                if (resource.isInitialized()) {
                    (resource.value as ChooseChatAvatarDialog).close()
                }
                Unit
            }

            22 -> {
                val asyncResult = captured as AsyncResult
                val error = p1 as Throwable?
                asyncResult.owner.handleError(error, false)
                Unit
            }

            23 -> {
                val editor = captured as CacheEditor
                p1 as IOException?
                editor.hasErrors = true
                Unit
            }

            24 -> {
                val dialogFramework = captured as DialogFramework
                val change = p1 as TouchChange
                // Passes only the vertical component of the position delta, the low 32 bits, then
                // consumes the change.
                dialogFramework.invoke(
                    change,
                    Float.fromBits((TouchMath.positionDelta(change, false) and 0xffffffffL).toInt())
                )
                change.consume()
                Unit
            }

            25 -> {
                val oldCmd = captured as EditCommand
                p1 as EditCommand?
                val arrow = if (oldCmd === p1) " > " else "   "

                // Text commands print only the text length and cursor position. For an unknown
                // type, p1!! throws NullPointerException when p1 is null.
                val command = when (p1) {
                    is CommitTextCommand ->
                        "CommitTextCommand(text.length=${p1.content.text.length}, newCursorPosition=${p1.newCursorPosition})"

                    is SetComposingTextCommand ->
                        "SetComposingTextCommand(text.length=${p1.content.text.length}, newCursorPosition=${p1.newCursorPosition})"

                    is ComposingRegionEdit -> p1.toString()
                    is SurroundingTextDeletion -> p1.toString()
                    is CodePointSurroundingDeletion -> p1.toString()
                    is SelectionEdit -> p1.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: " + (p1!!::class.simpleName ?: "{anonymous EditCommand}")
                }

                arrow + command
            }

            26 -> {
                val host = captured as ToastHost?
                val error = p1 as Exception
                if (host != null) {
                    // Falls back to a string resource when the exception has no message. Nothing
                    // is shown when the host is null.
                    val message = error.message ?: ResourceStrings.get(R.string.register_avatar_toast1, null)
                    ToastHost.showMessage(host, message)
                }
                Unit
            }

            27 -> {
                val registry = captured as ScreenRegistry
                // Definitions are looked up by the runtime class of p1, so p1 must not be null.
                val definition = registry.definitions[p1!!::class] as? ScreenDefinition
                registry.entries[p1]
                if (definition != null) {
                    ActionButton(
                        p1,
                        definition.routeOf.invoke(p1),
                        definition.argumentsOf.invoke(p1) as Map<*, *>,
                        definition.options
                    )
                } else {
                    // An unregistered screen is reported with its value prefixed and produces null
                    // instead of a button.
                    Diagnostics.report(Texts.withPrefix(p1, "Unknown screen "))
                    null
                }
            }

            28 -> {
                val store = captured as SessionStore
                val error = p1 as DataCorruptionError
                // On corrupted stored data, logs a warning and returns a fresh SessionData built
                // from the generator with a null argument.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", error)
                SessionData(store.detailsGenerator.generate(null), null, null)
            }

            else -> {
                // Logs whether a first-recharge offer is present. If one is, the offer is cleared
                // before returning EntryEffect(1).
                val viewModel = captured as RechargeViewModel
                p1 as EntryScope
                viewModel.logger.record(
                    "entry",
                    "foreground",
                    "source=first_recharge offerPresent=" + (viewModel.firstRechargeOffer != null)
                )
                if (viewModel.firstRechargeOffer != null) {
                    viewModel.updateOffer(null)
                }
                EntryEffect(1)
            }
        }
    }
}
