/*
 * Routes a four-argument call to one of six behaviours chosen by switchId, casting the target and
 * the arguments to that branch's types. The behaviours are resolving a typeface through a font
 * cache, creating an SQLite cursor and applying a pinch zoom with pan. The others are rendering a
 * list item, switching a route on a registration result, and passing a transform gesture to a held
 * callback.
 */
package unnamed

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import java.util.Objects

class LambdaDispatcher4(
    val target: Any,
    val switchId: Int,
) : ComposableContent {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (switchId) {
            0 -> {
                val family = p1 as FontFamilySpec
                val weight = p2 as FontWeightSpec
                val style = p3 as FontStyleSpec
                val synthesis = p4 as FontSynthesisSpec
                val cache = this.target as FontCache
                val resolver = cache.resolver as FontResolver
                val result = resolver.resolve(family, weight, style.value, synthesis.value)
                // A result that is not a FontResult is wrapped in a TypefaceTracker chained to the
                // cache's previous tracker, and that tracker becomes the new lastTracker.
                if (result !is FontResult) {
                    val tracker = TypefaceTracker(result, cache.lastTracker).also { cache.lastTracker = it }
                    return tracker.typeface as Typeface
                }
                return result.value as Typeface
            }
            1 -> {
                val cursorHolder = this.target as CursorHolder
                val database = p1 as SQLiteDatabase
                val driver = p2 as SQLiteCursorDriver
                val editTable = p3 as String
                val query = p4 as SQLiteQuery

                // The query is bound to the holder before the cursor is built. requireNonNull
                // throws NullPointerException on a null query.
                cursorHolder.bindTo(QueryProgram(Objects.requireNonNull(query)))
                return SQLiteCursor(driver, editTable, query)
            }
            2 -> {
                val tracker = this.target as ProgressTracker
                val centroid = p1 as PackedOffset
                val zoom = p2 as Float
                val pan = p3 as PackedOffset

                val panValue = pan.packedValue
                val centroidValue = centroid.packedValue
                val scale = tracker.scale
                // The zoom multiplies the current scale and is clamped to 1..4. For example, scale
                // 3 with zoom 2 gives a new scale of 4 and a scaleRatio of 4/3.
                val newScale = RangeUtils.clamp(scale.get() * zoom, 1.0f, 4.0f)
                val scaleRatio = newScale / scale.get()
                val size = tracker.size
                // Halves each 32-bit half of size and packs both back as float bits, upper half to
                // upper, to get the centre.
                val halfWidthBits = java.lang.Float.floatToRawIntBits((size shr 32).toInt() / 2.0f).toLong()
                // centroid measured from the middle of the packed size
                val pivot = PackedOffset.minus(centroidValue, java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt() / 2.0f).toLong() and 0xffffffffL or (halfWidthBits shl 32))
                tracker.scale.set(newScale)
                // The offset is scaled about the pivot by scaleRatio, which keeps the point under
                // the centroid in place. The pan is then added, and the result goes through
                // adjustOffset before it is stored.
                tracker.setOffset(tracker.adjustOffset(PackedOffset.plus(PackedOffset.plus(pivot, PackedOffset.times(scaleRatio, PackedOffset.minus(tracker.offset(), pivot))), panValue)))
                return Unit
            }
            3 -> {
                val holder = this.target as PulseHolder
                val scope = p1 as ListItemScope
                val composer = p3 as UiComposer
                var dirty = p4 as Int
                // If the caller left the scope bits unset, they are filled with 4 when the scope
                // instance changed and 2 when it did not.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changedInstance(scope)) 4 else 2)
                }
                // When dirty masked with 0x83 equals 130, the second argument is false and
                // rendering may be skipped.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x83) != 130)) {
                    holder.render(scope, composer, dirty and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val controller = this.target as RouteController
                val booleanValue = p1 as Boolean
                val status = p2 as RegisterStatus
                val primary = p3 as String
                val secondary = p4 as String

                val router = controller.router
                // A true flag switches to MediaKindUnknown unless that is already the fallback
                // route. A false flag shows a RouteChange built from the strings and status,
                // unless the fallback route already is one.
                if (booleanValue) {
                    val current = router.fallbackRoute
                    val fallback = MediaKindUnknown
                    if (current != fallback) {
                        controller.switchRoute(fallback)
                    }
                } else if (router.fallbackRoute !is RouteChange) {
                    controller.showRoute(RouteChange(primary, secondary, status, 1))
                }
                return Unit
            }
        }
        // Any other switchId passes all four arguments to whichever callback the holder stores at
        // call time.
        val holder: ValueHolder = this.target as MutableValueHolder
        val centroid = p1 as PackedOffset
        val zoom = p2 as Float
        val pan = p3 as PackedOffset
        val rotation = p4 as Float
        (holder.value as ComposableContent).invoke(centroid, zoom, pan, rotation)
        return Unit
    }
}
