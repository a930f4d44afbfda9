/*
 * Packs twelve unrelated callbacks into one function object: a constructor stores up to five
 * captured values in untyped fields plus a kind, and invoke casts them back and runs the branch
 * chosen by kind. The two typed constructors fix kind to 2 or 3; every other kind comes through
 * the explicit-kind constructors. Each branch expects its own field types and its own p1 type, so
 * a kind paired with the wrong values fails on a cast. Any kind outside 0 to 10 runs the drawing
 * branch at the end.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import java.util.concurrent.Executor

class SwitchLambda2 : (Any?) -> Any? {
    /**
     * kind picks the branch in invoke; the other five fields hold that branch's captured values,
     * whose types differ per kind.
     */
    val kind: Int
    val owner: Any?
    val state: Any?
    val label: Any?
    val holder: Any?
    val context: Any?
    constructor(
        context: k56<Any?>,
        owner: MessageCallback,
        state: eo,
        holder: k56<Any?>,
        label: String,
        ) {
        // Fixes kind 2, the layer animation branch, matching the field types it casts to.
        this.kind = 2
        this.context=context
        this.owner=owner
        this.state=state
        this.holder=holder
        this.label=label
    }
    constructor(
        owner: Any?,
        state: Any?,
        label: Any?,
        holder: Any?,
        context: Any?,
        kind: Int,
        ) {
        this.kind = kind
        this.owner=owner
        this.state=state
        this.label=label
        this.holder=holder
        this.context=context
    }
    constructor(
        owner: Activity,
        state: TaskCenterViewModel,
        context: k56<Any?>,
        label: Dismissable,
        holder: k56<Any?>
    ){
        // Fixes kind 3, the EffectDisposer branch.
        this.kind = 3
        this.owner=owner
        this.state=state
        this.context=context
        this.label=label
        this.holder=holder
    }
    constructor(
        owner: Any?,
        state: Collection<*>,
        label: Any?,
        context: k56<Any?>,
        holder: k56<Any?>,
        kind:Int){
        this.kind = kind
        this.owner=owner
        this.state=state
        this.label=label
        this.context=context
        this.holder=holder
    }
    override fun invoke(p1: Any?): Any? {
        val res=when(this.kind){

            0-> {
                val k=owner as k9
                val q=state as q9
                val s=label as String
                val b1=holder as b9
                val k1=context as k56<Any?>
                k.a=q.c(s,b1,zo1(k1,1))
                s9(k,0)
            }
            // Copies the captured values into p1; when mk1.a is null, e, f and g are set to null
            // rather than left as they were.
            1->{
                var pz=owner as pz8
                var mk1=state as mk
                var me=label as me4
                var sz=holder as sz5
                var function=context as Function1<*, *>
                var j=p1 as j05
                var a1=mk1.a
                var h=pz
                var i=me
                var c=sz
                var d=function
                var e=a1?.p
                var f=a1?.q
                var g=if (a1!=null) {
                    fk9.w(a1, oj1.t) as jo9
                }else null
                j.h=h
                j.i=i
                j.c=c
                j.d=d
                j.e=e
                j.f=f
                j.g=g
                Unit
            }
            // Sets the layer's alpha to 1 while visible holds true and 0 otherwise; position and
            // scale change only once root coordinates exist.
            2->{
                val visible=context as k56<Any?>
                val callback=owner as MessageCallback
                val animator=state as eo
                val targetBounds=holder as k56<Any?>
                val key=label as String
                val layer=p1 as go7
                layer.c(if (visible.value as Boolean) 1.0f else 0.0f)
                val coordinates = callback.rootCoordinates
                if (coordinates != null) {
                    val progress = (animator.d() as Number).toFloat()
                    val overrideBounds = targetBounds.value as ia7?
                    val layerWidth = java.lang.Float.intBitsToFloat((layer.q shr 32).toInt())
                    // With override bounds the layer moves from above the top centre using
                    // bounds.b() and rescales; without them it runs the two-sweep path below.
                    if (overrideBounds != null) {
                        val bounds = callback.boundsOf(key)
                        // Missing bounds for key hide the layer and return Unit early, skipping
                        // position and scale.
                        if (bounds == null) {
                            layer.c(0.0f)
                            return Unit
                        }
                        // packed Offset: half the root width, half a layer width above the top edge
                        val start = (java.lang.Float.floatToRawIntBits((coordinates.l() shr 32).toInt() / 2.0f).toLong() shl 32) or
                                (java.lang.Float.floatToRawIntBits(-layerWidth / 2.0f).toLong() and 0xffffffffL)
                        val position = tf6.f(start, tf6.g(progress, tf6.e(bounds.b(), start)))
                        val x = java.lang.Float.intBitsToFloat((position shr 32).toInt())
                        val halfWidth = layerWidth / 2.0f
                        layer.z(x - halfWidth)
                        layer.B(java.lang.Float.intBitsToFloat((position and 0xffffffffL).toInt()) - halfWidth)
                        // Scale moves linearly from 1 at progress 0 to (bounds.c - bounds.a) /
                        // layerWidth at progress 1; a width of 20 on a 40 layer gives 0.75 at
                        // progress 0.5 and 0.5 at the end.
                        val scale = ((bounds.c - bounds.a) / layerWidth - 1.0f) * progress + 1.0f
                        layer.m(scale)
                        layer.o(scale)
                        if (progress >= 1.0f) {
                            layer.c(0.0f)
                        }
                    } else {
                        // The first sweep spans progress 0 to 0.45 and the second 0.55 to 1;
                        // between them the two values stay at 1 and 0, so the layer rests.
                        val firstSweepProgress = (progress / 0.45f).coerceIn(0.0f, 1.0f)
                        val secondSweepProgress = ((progress - 0.55f) / 0.45f).coerceIn(0.0f, 1.0f)
                        val halfHeight = (coordinates.l() and 0xffffffffL).toInt() / 2.0f
                        // Centres the layer horizontally at (rootWidth - layerWidth) / 2.
                        layer.z(((coordinates.l() shr 32).toInt() - layerWidth) / 2.0f)
                        // y runs from -layerWidth/2 at progress 0 to half the root height at 0.55,
                        // then to rootHeight + layerWidth/2 at 1, before the half-width shift
                        // below.
                        val y = if (progress <= 0.55f) {
                            (layerWidth / 2.0f + halfHeight) * firstSweepProgress + -layerWidth / 2.0f
                        } else {
                            (layerWidth / 2.0f + (coordinates.l() and 0xffffffffL).toInt() - halfHeight) * secondSweepProgress + halfHeight
                        }
                        layer.B(y - layerWidth / 2.0f)
                        // Scale starts at 0.3, is 1.0 between progress 0.45 and 0.55, and falls to
                        // 0.15 at progress 1.
                        val scale = firstSweepProgress * 0.7f + 0.3f - secondSweepProgress * 0.85f
                        layer.m(scale)
                        layer.o(scale)
                    }
                }
                Unit
            }
            3->{
                var j=owner as Activity
                var k=state as TaskCenterViewModel
                var k1=context as k56<Any?>
                var gw=label as Dismissable
                var k2=holder as k56<Any?>
                EffectDisposer(j,k,k1,gw,k2)
            }
            4->{
                // Same as kind 3 but with an untyped owner and two sets; the constructor accepts
                // any Collection, so a state that is not a Set fails here.
                var k=state as Set<*>
                var k1=label as Set<*>
                var k2=context as k56<Any?>
                var k3=holder as k56<Any?>
                EffectDisposer(owner,k,k1,k2,k3)
            }
            // Membership is checked in the owner set, while removal and addition apply to the
            // list. A new id is added only below maxCount; at the limit the list stays and, if g
            // exists, a message with the limit is shown. With maxCount 9 and nine ids selected, a
            // tenth leaves the list unchanged.
            5->{
                var tag=owner as Set<Long>
                var ak =state as List<Long>
                var g=label as EventHandler?
                var ak1=context as k56<Any?>
                var k=holder as k56<Any?>
                val attachmentId=p1 as Long
                if (tag.contains(attachmentId)) {
                    ak= ak.minus(attachmentId)
                } else if (ak.size < (ak1.value as SelectionConfig).maxCount) {
                    ak = ak.plus(attachmentId)
                }else if (g != null) {
                    EventHandler.showMessage(g, "最多只能选择" + (ak1.value as SelectionConfig).maxCount + "个")
                }
                // k.value is written on every call, even when the list did not change.
                k.value = ak
                Unit
            }
            6->{
                val cancellationSignal=owner as CancellationSignal
                val context =state as Context
                val data=label as ai3
                val executor =holder as Executor
                val channel =this.context as it1
                val executionResponse=p1 as gq6
                // HiddenActivity is started with the flow pending intent only while
                // cu1.a(cancellationSignal) returns false.
                if (!cu1.a(cancellationSignal)) {
                    val intent = Intent(context, HiddenActivity::class.java)
                    tt1.a(data.i, intent, "BEGIN_SIGN_IN")
                    intent.putExtra(
                        "EXTRA_FLOW_PENDING_INTENT",
                        executionResponse.a
                    )
                    // If startActivity throws, the exception is dropped and yt1(channel, 8) runs
                    // on the executor, again only when cu1.a is still false.
                    try {
                        context.startActivity(intent)
                    } catch (ignored: Exception) {
                        if (!cu1.a(cancellationSignal)) {
                            executor.execute(yt1(channel, 8))
                        }
                    }
                }
                Unit
            }
            7->{
                val key=owner as Callback
                val state=state as Callback
                val label=label as lp1
                val holder=holder as PhotoConfig
                val lightState=context as k56<Any?>
                val source=p1 as EventSource
                PhotoHelper.update(key,state,label, holder)
                // The event source is stored only after PhotoHelper.update returns; if update
                // throws, lightState keeps its old value.
                lightState.value = source
                Unit
            }
            8->{
                val target=owner as eq
                val function=state as Function0<*>
                val function1=label as Function0<*>
                val function2=holder as Function0<*>
                val handleResult=context as k56<Any?>
                val hitOffset=p1 as tf6
                val hit = TextHitTester.hitTest(handleResult.value as d09, target, hitOffset.a)
                // Each hit kind runs exactly one of the three captured callbacks; a null hit does
                // nothing.
                when (hit) {
                    null -> {}
                    HitTarget.ATTACHMENT -> function.invoke()
                    HitTarget.VIDEO -> function1.invoke()
                    HitTarget.IMAGE -> function2.invoke()
                }
                Unit
            }
            // Returns a Boolean that is true only when y16.g(state.g) yields a change; with no
            // change, nothing is updated.
            9->{
                val state =owner as y16
                val previousChange=this.state as qa7
                val layoutHolder=label as na7
                val scrollController=holder as v08
                val v=context as ma7
                val newPosition=p1 as Float
                val change = y16.g(state.g)
                if (change != null) {
                    val tracker = state.e
                    val time = change.b
                    val position = change.a
                    (tracker.b as lm9).a(java.lang.Float.intBitsToFloat((position shr 32).toInt()), time)
                    (tracker.c as lm9).a(java.lang.Float.intBitsToFloat((position and 0xffffffffL).toInt()), time)
                    // The change is merged into previousChange first, and layoutHolder.a is then
                    // recomputed from the merged value.
                    val merged = (previousChange.a as u16).a(change)
                    previousChange.a = merged
                    layoutHolder.a = scrollController.i(scrollController.e(merged.a))
                    v.a=!o0b.D(layoutHolder.a - newPosition)
                }
                change != null
            }
            10->{
                val chunkState=owner as ChunkState
                val p2=state as UiEvent
                val p3=label as Function1<*, *>
                val p4=holder as Function1<*, *>
                val p5=context as Function1<*, *>
                val p6=p1 as cz4
                val chunks=chunkState.items
                val itemKeys = ChunkKeyLambdas(11)
                val total = chunks.size
                val key = IndexKeyLambdas(17, itemKeys, chunks)
                val contentType = ContentTypeLambdas(12, chunks)
                val itemContent = ChunkItemContent(chunks, p2, p3, p4, p5, chunkState)
                // Emits one item per chunk, with key and content-type lambdas built over the same
                // chunk list, then a footer driven by chunkState.loadState.
                p6.M0(total, key, contentType, wg1(itemContent, true, 802480018))
                go4.L(p6, chunkState.loadState, false, null, ChunkListContent.footer, 6)
                Unit
            }else->{
                // Draws a vertical line at the character offset held in the high 32 bits of
                // value.b, and only when the animator's alpha is not 0.
                val animator=owner as hv1
                var drawableTarget=state as a67
                val value=label as pz8
                var target=holder as i05
                var ime=context as yn0?
                val drawScope=p1 as wv4

                drawScope.b()

                val canvasScope=drawScope.a

                val alpha =animator.c.g()

                if(alpha!=0f){
                    val offset = (value.b shr 32).toInt()
                    drawableTarget.a(offset)
                    val metrics=target.d()
                    // Without metrics the bounds are all zero, so the line sits at the lower clamp
                    // and spans y 0 to 0.
                    val charBounds=if (metrics != null) metrics.a.c(offset) else ia7(0.0f, 0.0f, 0.0f, 0.0f)
                    // Stroke width is the floor of drawScope.f0(2f), raised to at least 1.
                    var indicatorRadius =drawScope.f0(2f).let { Math.floor(it.toDouble()).toFloat() }
                    if (indicatorRadius < 1f) {
                        indicatorRadius = 1f
                    }

                    val indicatorPadding = (indicatorRadius / 2f)
                    // x is held within [pad, canvasWidth - pad], and the lower bound wins on a
                    // canvas narrower than two pads. With x 10.7 the centre becomes 10.5 for width
                    // 3 and 11 for width 2.
                    var clampedIndicatorX = charBounds.a + indicatorPadding
                    val maxX: Float = java.lang.Float.intBitsToFloat((canvasScope.e() shr 32).toInt()) - indicatorPadding
                    if (clampedIndicatorX > maxX) {
                        clampedIndicatorX = maxX
                    }
                    if (clampedIndicatorX < indicatorPadding) {
                        clampedIndicatorX = indicatorPadding
                    }

                    // odd widths sit on a half pixel, even widths on a whole one
                    val indicatorCenterX: Float = if (indicatorRadius.toInt() % 2 == 1) Math.floor(clampedIndicatorX.toDouble()).toFloat() + 0.5f else Math.rint(clampedIndicatorX.toDouble()).toFloat()

                    val startY = charBounds.b
                    // Start and end are packed Offsets sharing the same x, spanning charBounds.b
                    // to charBounds.d.
                    val startOffset = (java.lang.Float.floatToRawIntBits(indicatorCenterX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(startY).toLong() and 0xFFFFFFFFL)

                    val endY = charBounds.d
                    val endOffset = (java.lang.Float.floatToRawIntBits(indicatorCenterX).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(endY).toLong() and 0xFFFFFFFFL)
                    val canvas = canvasScope.a.c
                    var paint = canvasScope.d
                    // The paint is created once and cached in canvasScope.d, so later draws reuse
                    // it.
                    if (paint == null) {
                        paint = go4.j().also { it.p(1) }
                        canvasScope.d = paint
                    }
                    val nativePaint = paint.c as Paint
                    // When present, ime receives alpha, the canvas size and the paint; otherwise
                    // alpha is written only if it differs from the paint's alpha/255.
                    if (ime != null) {
                        ime.a(alpha, canvasScope.e(), paint)
                    } else if (nativePaint.getAlpha() / 255.0f != alpha) {
                        paint.g(alpha)
                    }
                    // Each remaining property is written only when its current value differs, so
                    // an unchanged reused paint is left as it is.
                    if (paint.e != null) {
                        paint.j(null)
                    }
                    if (paint.b != 3) {
                        paint.h(3)
                    }
                    if (nativePaint.getStrokeWidth() != indicatorRadius) {
                        paint.o(indicatorRadius)
                    }
                    if (nativePaint.getStrokeMiter() != 4.0f) {
                        nativePaint.setStrokeMiter(4.0f)
                    }
                    if (paint.c() != 0) {
                        paint.m(0)
                    }
                    if (paint.d() != 0) {
                        paint.n(0)
                    }
                    if (!nativePaint.isFilterBitmap()) {
                        paint.k(1)
                    }
                    canvas.e(
                        startOffset,
                        endOffset,
                        paint
                    )
                }
                Unit
            }
        }
        return res

    }
}
