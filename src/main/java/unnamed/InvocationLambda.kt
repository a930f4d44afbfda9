/*
 * A one-argument callable that switches on id to run one of thirty small behaviours against a
 * captured object and the call's argument. Each branch casts both values to the types it expects,
 * so an id paired with the wrong captured object fails with a ClassCastException. The branches
 * cover propagating values along a coordinator chain, writing inset rulers, clamping colour
 * components, tree traversal, URL pair encoding, drawing with a path and closing sessions. Most
 * return Unit; the rest return a computed value.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal

import java.net.URLEncoder
import java.util.Objects

import org.json.JSONObject

internal class InvocationLambda(private val captured: Any?, private val id: Int) : Lambda(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val input: Any? = p1
        val selfLabel: String = "(this)"
        // Branches 2 and 19 both use index as a loop counter, and it starts at zero on every call.
        var index: Int = 0
        // Branch 25 leaves this null when its node has no source.
        var currentValue: if7? = null
        var result: Any? = null
        when (id) {
            0 -> {
                val owner = input as xb
                val tracker = captured as LayoutDirtyTracker
                // An owner whose o() is Int.MAX_VALUE is skipped entirely and nothing is
                // propagated.
                if (owner.o() != Int.MAX_VALUE) {
                    if (owner.c().b) {
                        owner.F()
                    }
                    for (entry in owner.c().i.entries) {
                        tracker.propagateValue(entry.key, entry.value.toInt(), owner.f())
                    }

                    // Walks from the owner's f() up through each q link until it reaches the
                    // tracker owner's f(), propagating every key of each coordinator's child map.
                    // The !! throws if the chain ends before it gets there.
                    var coordinator: dd6 = owner.f().q!!
                    while (coordinator != tracker.owner.f()) {
                        for (line in tracker.getChildMap(coordinator).keys) {
                            tracker.propagateValue(line, tracker.lookupIndex(coordinator, line), coordinator)
                        }
                        coordinator = coordinator.q!!
                    }
                }
                return Unit
            }
            1 -> {
                return (input as n93).a1((captured as n83).a)
            }
            2 -> {
                val scope = input as fg5
                val layoutOwner: LayoutOwner = (captured as zg).p
                // Rulers are written only when h.g() is positive; otherwise the scope is left
                // untouched.
                if (layoutOwner.getInsetsListener().h.g() > 0) {
                    val rulerSource = ax9.a
                    val packedSize = scope.b().l()
                    val insetsByType = layoutOwner.getInsetsListener().g
                    // packedSize holds the width in its high 32 bits and the height in its low 32
                    // bits. For example, 0x00000064000000C8 gives width 100 and height 200.
                    val width = (packedSize shr 32).toInt()
                    val height = (packedSize and 0xffffffffL).toInt()
                    for (insetsType in ax9.b) {
                        val insets = insetsByType.g(insetsType)!! as ox9
                        ax9.a(scope, (insetsType as zw9).c, insets.h, width, height)
                        // The f/j and g/k ruler pairs are written only while the insets' b state
                        // is true; c/h and d/i are always written.
                        if (insets.b.getValue() as Boolean) {
                            ax9.a(scope, insets.f, insets.j, width, height)
                            ax9.a(scope, insets.g, insets.k, width, height)
                        }
                        ax9.a(scope, (insetsType as zw9).d, insets.i, width, height)
                    }
                    val rectStates = layoutOwner.getInsetsListener().i
                    if (rectStates.i()) {
                        val rectRulers = layoutOwner.getInsetsListener().j
                        val content = rectStates.a
                        val count = rectStates.b
                        // Each rect state is paired with the ruler set at the same index in
                        // rectRulers, so the two lists must stay aligned in order and length.
                        while (index < count) {
                            val state: StateHolder = content[index] as k56<Any?>
                            val rulers = rectRulers.get(index) as zi4
                            val value = state.getValue() as Rect
                            scope.c(rulers.b(), value.left.toFloat())
                            scope.c(rulers.d(), value.top.toFloat())
                            scope.c(rulers.c(), value.right.toFloat())
                            scope.c(rulers.a(), value.bottom.toFloat())
                            index += 1
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val node = input as n38
                return (captured as rl4).a(node.f)
            }
            4 -> {
                return KeyUtils.C(input as n38, captured as Resources)
            }
            5 -> {
                val item = input as s92
                (captured as uv4).Y(item)
                return Unit
            }
            6 -> {
                // Returns the result of equals between the argument and the captured value, boxed
                // as Any.
                return (input == captured) as Any
            }
            7 -> {
                val nodeResult = input as NodeResult
                val binding = captured as ActionBinding
                // The dispatch lambda is launched only while binding.n is true; otherwise the
                // result is dropped.
                if (binding.n) {
                    AppUtils3.C(binding.H0(), null, null, (DispatchLambda(binding, nodeResult, null, 12)), 3)
                }
                return Unit
            }
            8 -> {
                // Clamps b to [0, 1], c and d to [-0.5, 0.5] and a to [0, 1] before building the
                // colour. For example, b=1.2 and c=-0.7 become 1.0 and -0.5. The colour is then
                // converted with the captured ColorSpace2.
                val vector = input as xp
                var first = vector.b
                if (first < 0.0f) {
                    first = 0.0f
                }
                if (first > 1.0f) {
                    first = 1.0f
                }
                var second = vector.c
                if (second < -0.5f) {
                    second = -0.5f
                }
                if (second > 0.5f) {
                    second = 0.5f
                }
                var third = vector.d
                if (third < -0.5f) {
                    third = -0.5f
                }
                if (third > 0.5f) {
                    third = 0.5f
                }
                var alpha = vector.a
                if (alpha < 0.0f) {
                    alpha = 0.0f
                }
                if (alpha > 1.0f) {
                    alpha = 1.0f
                }
                val converted = ColorDefaults.b(
                    KeyEventUtils.c(
                        first,
                        second,
                        third,
                        alpha,
                        jc1.x
                    ), captured as ColorSpace2
                )
                return ColorDefaults(converted)
            }
            9 -> {
                // Only a non-null throwable cancels the signal; a null argument does nothing.
                if ((input as Throwable?) != null) {
                    (captured as CancellationSignal).cancel()
                }
                return Unit
            }
            10 -> {
                val disposeScope = input as ad2
                val target = captured as dd2
                return DisposeAction(
                    target,
                    7
                )
            }
            11 -> {
                // True when the argument differs from the current value of d.
                return (input != (captured as f79).d.getValue()) as Any
            }
            12 -> {
                (input as go7).c(((captured as StateHolder).getValue() as Number).toFloat())
                return Unit
            }
            13 -> {
                val chained: ChainedNode = input as ChainedNode
                val action: u79
                // A node whose n flag is false has its subtree skipped. Otherwise its second child
                // is visited by a new visitor with the same id, and that child's descendants are
                // walked only if the visit returns ContinueTraversal. Both child links are then
                // cleared.
                if (!chained.node.n) {
                    action = u79.SkipSubtreeAndContinueTraversal
                } else {
                    val child: ChainedNode? = chained.secondChild
                    if (child != null) {
                        val handler = captured as WindowInsetsHandler
                        val visitor = InvocationLambda(
                            handler,
                            13
                        )
                        if (visitor.invoke(child) == u79.ContinueTraversal) {
                            Globals.p0(child, visitor)
                        }
                    }
                    chained.secondChild = null
                    chained.firstChild = null
                    action = u79.ContinueTraversal
                }
                return action
            }
            14 -> {
                // compareAndSet on the shared flag lets only the first caller send Unit; later
                // calls do nothing while the flag stays true.
                if (to3.b.compareAndSet(false, true)) {
                    (captured as EffectChannel).h(Unit)
                }
                return Unit
            }
            15 -> {
                val key = input as String
                // opt gives null for a missing key, and the branch then returns null. Otherwise
                // the key and value are URL-encoded as UTF-8; for example, key "a b" with value 1
                // gives "a+b=1".
                val value = (captured as JSONObject).opt(key)
                if (value != null) {
                    try {
                        val encode =
                            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(
                                value.toString(),
                                "UTF-8"
                            )
                        result = encode
                    } catch (e: Exception) {
                        // a pair that cannot be encoded is left out (null)
                    }
                }
                return result
            }
            16 -> {
                val drawScope = input as vi2
                val layer = captured as bs3
                val path = layer.l
                // When n and w are set and a path exists, i() is called on the canvas and the path
                // is applied before drawing. The finally block passes the saved size to
                // ExceptionHelper.t even if drawing throws. In every other case the layer draws
                // directly.
                if (layer.n && layer.w && path != null) {
                    val drawContext: SeekCallbacks = drawScope.j0()
                    val previousSize = drawContext.z()
                    drawContext.u().i()
                    try {
                        ((drawContext.a as LogSink).b as SeekCallbacks).u().f(path, 1)
                        layer.c(drawScope)
                    } finally {
                        ExceptionHelper.t(drawContext, previousSize)
                    }
                } else {
                    layer.c(drawScope)
                }
                return Unit
            }
            17 -> {
                val drawScope = input as vi2
                val owner = captured as es3
                val canvas = drawScope.j0().u()
                val callback = owner.d
                // When the owner has no callback, nothing is drawn.
                if (callback != null) {
                    callback.invoke(
                        canvas,
                        drawScope.j0().b as bs3
                    )
                }
                return Unit
            }
            18 -> {
                val node = input as VNode
                val group = captured as VGroup
                // The tint is taken from the node before the listener, if any, is told about it.
                group.updateTintFrom(node)
                val listener = group.i
                if (listener != null) {
                    listener.invoke(node)
                }
                return Unit
            }
            19 -> {
                val session = input as he6
                val connection = session.b
                // The connection is closed and the field cleared, so a session seen again is not
                // closed twice.
                if (connection != null) {
                    connection.closeConnection()
                    session.b = null
                }
                val registry = captured as ij4
                val sessions = registry.d
                val content = sessions.a
                val size = sessions.c
                // A linear search for the session. index becomes -1 when it is absent, and removal
                // is then skipped.
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    if ((content[index] as lr9) == session) {
                        break
                    }
                    index += 1
                }
                if (index >= 0) {
                    sessions.l(index)
                }
                // registry.b runs whenever the list ends up empty, including when it was already
                // empty and nothing was removed.
                if (sessions.c == 0) {
                    registry.b.invoke()
                }
                return Unit
            }
            20 -> {
                val value = input as if7
                val holder = captured as av4
                // The value is written to the observable state first and to the plain field q
                // second.
                holder.o.a.setValue(value)
                holder.q = value
                return Unit
            }
            21 -> {
                (captured as y35).cancel(false)
                return Unit
            }
            22 -> {
                val context = captured as Context
                // requireNonNull throws when no MeasurementManager is returned for the context.
                val manager = MeasurementManager.get(context)
                return ck5(
                    Objects.requireNonNull(manager)
                )
            }
            23 -> {
                val item = input as uu5
                (captured as p56).b(item)
                return true
            }
            24 -> {
                // Returns the argument's string form, or "(this)" when the argument is the
                // captured object itself.
                return (if ((input !== (captured as t46))) "$input" else selfLabel) as Any
            }
            25 -> {
                val newValue = input as if7
                val node = captured as ih6
                val source = node.p
                if (source != null) {
                    // The previous value is read from p before T0 receives both values, and v
                    // keeps that previous value.
                    currentValue = source.a.getValue() as if7
                }
                node.v = currentValue
                node.T0(newValue, currentValue)
                return Unit
            }
            26 -> {
                // Follows the same rule as branch 24, for a v46.
                return (if ((input !== (captured as v46))) "$input" else selfLabel) as Any
            }
            27 -> {
                return (if ((input !== (captured as DirtyVector))) "$input" else selfLabel) as Any
            }
            28 -> {
                v38.g(input as x38, (captured as ep7).a)
                return Unit
            }
            else -> {
                // Every id above 28 lands here.
                v38.c(input as x38, captured as String)
                return Unit
            }
        }

    }


}
