/*
 * Declares an abstract base that combines a binary field-writer contract with host, lifecycle,
 * caching and source-tree hooks, all sharing one untyped holder field. The constructor used
 * decides what holder is, and each concrete helper casts holder to the one type it needs:
 * ArrayList for addChildSource, ConcurrentHashMap for lookupOrCreate, TripleCache for
 * loadCachedList and ConsentHolder for flushPending. Calling a helper on an instance built with
 * another holder type fails at the cast. The encoding primitives are abstract, and the companion
 * supplies varint size and zigzag arithmetic that subclasses can use to size fields.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.Surface
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level

abstract class AbstractWriter : WriterHost, LifecycleListener {
    @JvmField
    var holder: Any? = null

    // The kind selects which backing object the holder starts with.
    constructor(kind: Int) {
        // Kind 1 suits loadCachedList, kind 6 holds a mutable state starting at false, and kind 10
        // suits lookupOrCreate. Any other kind, 0 included, gives the ArrayList that
        // addChildSource appends to. Kind 3 gives a bare object that none of the helper casts
        // accept.
        when (kind) {
            1 -> {
                @Suppress("UNUSED_VARIABLE")
                val emptyCache: TripleCache = TripleCaches.EMPTY
                holder = TripleCache()
            }
            3 -> holder = Any()
            6 -> holder = StateHolders.mutableOf(false)
            10 -> holder = ConcurrentHashMap<Any?, Any?>()
            else -> holder = ArrayList<Any?>()
        }
    }

    /**
     * flushPending works only on an instance built this way, or with a ConsentHolder passed as a
     * plain value.
     */
    constructor(holder: ConsentHolder) {
        Checks.notNull(holder)
        this.holder = holder
    }

    constructor(value: Any?) {
        holder = value
    }

    /**
     * Leaves holder null, so every helper that casts holder fails until holder is assigned.
     */
    constructor()

    override fun timeSource(): TimeSource {
        throw NullPointerException()
    }

    override fun settingsProvider(): SettingsProvider {
        throw NullPointerException()
    }

    override fun errorMonitor(): ErrorMonitor {
        throw NullPointerException()
    }

    override fun pendingQueue(): PendingQueue {
        throw NullPointerException()
    }

    override fun context(): Context {
        throw NullPointerException()
    }

    abstract fun isLoggable(level: Level): Boolean

    open fun logInternalError(
        e: RuntimeException,
        sink: LogSink
    ) {
        // Writes through android.util.Log with a fixed tag and the exception attached; sink is not
        // used.
        Log.e("AbstractAndroidBackend", "Internal logging error", e)
    }

    @Throws(IOException::class)
    abstract fun writeInt64(tag: Int, value: Long)

    /**
     * This and the other optional operations throw UnsupportedOperationException unless a subclass
     * overrides them.
     */
    open fun writeInt64Value(tag: Int, value: Long) {
        throw UnsupportedOperationException()
    }

    open fun writeBitmap(
        bitmap: Bitmap,
        options: Sink,
        settings: BitmapOptions
    ) {
        throw UnsupportedOperationException()
    }

    open fun registerObserver(sink: MediaSession) {
        throw UnsupportedOperationException()
    }

    open fun createSurface(): Surface {
        throw UnsupportedOperationException()
    }

    open fun onBool(sink: Sink, value: Boolean) {
        // 默认不处理
    }

    abstract fun accept(value: Any?)

    abstract fun start()
    abstract fun onUpdate(update: Update)
    abstract fun release()
    abstract fun onStart()
    abstract fun stop()
    abstract fun reset()

    open fun writeToSink(sink: Sink) {
        throw UnsupportedOperationException()
    }

    /**
     * spaceLeft is read as the remaining room. For example, 4 means four bytes were never written,
     * -2 means two bytes overran, and exactly 0 logs nothing.
     */
    open fun verifyWrittenLength() {
        if (spaceLeft() > 0) {
            Logger2.error("Did not write as much data as expected.")
        } else if (spaceLeft() < 0) {
            Logger2.error("Wrote more data than expected.")
        }
    }

    /**
     * Depth-first search for e2 among leaf children, compared by identity. An entry with no
     * children matches at once and records index i. A child that is neither LeafSource nor
     * SourceEntry is reported and ends the search with false. Every level on the path back up
     * records another SourceInfo with index 0, so a leaf found two levels down appends two
     * entries.
     */
    open fun containsSource(i: Int, e: SourceEntry, e2: Any?): Boolean {
        val children = e.children
        if (children == null) {
            addChildSource(i, e, null)
            return true
        } else {
            var i1 = 0
            val size: Int = children.size
            while (i1 < size) {
                val child = children.get(i1)
                if (child !is LeafSource) {
                    if (child !is SourceEntry) {
                        ComposeErrors.reportUnexpected(child, "Unexpected child source info ")
                        return false
                    } else if (containsSource(i, child, e2)) {
                        addChildSource(0, e, child)
                        return true
                    }
                } else if (child === e2) {
                    addChildSource(0, e, child)
                    return true
                }
                i1++
            }
            return false
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun addChildSource(i: Int, e: SourceEntry, source: Any?) {
        val value = SourceInfo(i, null, null)
        (holder as ArrayList<Any?>).add(value)
    }

    open fun flushPending() {
        val pending = (holder as ConsentHolder).pending
        ConsentHolder.checkInitialized(pending)
        pending.flushPending()
    }

    // Returns the cached value for the key, creating and registering a new one on first use.
    @Suppress("UNCHECKED_CAST")
    open fun lookupOrCreate(
        key: CacheKey,
        factory: IFactory
    ): Any? {
        // holder must be the ConcurrentHashMap from kind 10; a non-null get is returned with no
        // further work.
        val cache = holder as ConcurrentHashMap<Any?, Any?>
        val obj = cache.get(key)
        if (obj != null) {
            return obj
        }
        val newObj = newInstance()
        // putIfAbsent settles races between threads. Only the caller whose insert wins runs the
        // factory pass and returns its own object. A caller that loses returns the stored object,
        // and its newInstance result is dropped without the pass.
        val putResult = cache.putIfAbsent(key, newObj)
        if (putResult == null) {
            val count = factory.size()
            for (i in 0 until count) {
                // Only indices whose hmmYesInternal result equals the Sentinels.MATCH object are
                // processed.
                if (Sentinels.MATCH == factory.hmmYesInternal(i)) {
                    factory.processAt(i)
                }
            }
            return newObj
        }
        return putResult
    }

    open fun loadCachedList(e: CacheEntry, i: Int, l: Long): List<*> {
        // holder must be the TripleCache from kind 1. Entries are keyed by i alone, so once a list
        // for i is stored, later calls return it whatever l they pass.
        val map = holder as TripleCache
        val cached = map.get(i) as List<*>?
        if (cached != null) {
            return cached
        }
        val cnl = e.childrenAt(i)
        val size = cnl.size
        val node = ArrayList<Any?>(size)
        for (i1 in 0 until size) {
            // Each child must be a Msg. Children are resolved with l in order, so the list has one
            // entry per child, and an empty list is still cached.
            node.add((cnl.get(i1) as Msg).resolve(l))
        }
        map.set(i, node)
        return node
    }

    open fun addIfMatches(i: Int, node: Any?, e: SourceEntry, source: Any?) {
        // Compared with equals. Any other node adds nothing, and source is never read.
        if (node == ComposeConstants.MARKER) {
            addChildSource(i, e, null)
        }
    }

    abstract fun writeNested(nested: NestedMessage)

    abstract fun spaceLeft(): Int

    abstract fun newInstance(): Any?

    @Throws(IOException::class)
    abstract fun writeByte(value: Byte)

    @Throws(IOException::class)
    abstract fun writeRawInt(value: Int)

    @Throws(IOException::class)
    abstract fun writeIntField(fieldNumber: Int, value: Int)

    @Throws(IOException::class)
    abstract fun writeString(fieldNumber: Int, value: String)

    @Throws(IOException::class)
    abstract fun writeBytes(fieldNumber: Int, value: ByteSequence)

    @Throws(IOException::class)
    abstract fun writeBool(fieldNumber: Int, value: Boolean)

    @Throws(IOException::class)
    abstract fun writeRawLong(value: Long)

    @Throws(IOException::class)
    abstract fun writeRawBytes(value: ByteArray, offset: Int, length: Int)

    @Throws(IOException::class)
    abstract fun writeIntNoTag(value: Int)

    @Throws(IOException::class)
    abstract fun writeInt32Field(fieldNumber: Int, value: Int)

    @Throws(IOException::class)
    abstract fun writeUInt64Field(fieldNumber: Int, value: Long)

    @Throws(IOException::class)
    abstract fun writeLongNoTag(value: Long)

    @Throws(IOException::class)
    abstract fun writeVarintNoTag(value: Int)

    @Throws(IOException::class)
    abstract fun writeUInt32Field(fieldNumber: Int, value: Int)

    abstract fun log(data: LogSink)

    @Throws(IOException::class)
    abstract fun writeTag(fieldNumber: Int, wireType: Int)

    abstract fun send(payload: Payload)

    abstract fun subscribe(subscription: Subscription)

    abstract fun tag(): String

    abstract fun current(): Any?

    abstract fun count(): Int

    abstract fun snapshot(): Any?

    abstract fun listenerFor(subscription: Subscription): Function1<*, *>

    companion object {
        // Size of the field tag plus the length-prefixed bytes.
        @JvmStatic
        fun computeBytesSize(fieldNumber: Int, bytes: ByteSequence): Int {
            // Shifting left by 3 leaves room for the wire type bits, which are zero here, so the
            // tag size depends only on the field number.
            val tagSize = computeVarint32Size(fieldNumber shl 3)
            val size = bytes.size()
            return SizeMath.lengthDelimited(size, size, tagSize)
        }

        // Number of bytes a 64-bit value takes as a varint.
        @JvmStatic
        fun computeVarint64Size(n: Long): Int {
            // Nine per leading zero turns the bit length into ceil(bits/7) with a floor of one.
            // For example, 0 gives (640-576)>>>6 = 1, while any negative value has no leading
            // zeros and gives 640>>>6 = 10.
            return (640 - n.countLeadingZeroBits() * 9) ushr 6
        }

        // Number of bytes a 32-bit value takes as a varint.
        @JvmStatic
        fun computeVarint32Size(n: Int): Int {
            // Same scheme for 32 bits. 127 has 25 leading zeros, so (352-225)>>>6 = 1; 128 has 24,
            // so (352-216)>>>6 = 2; every negative value gives 5.
            return (352 - n.countLeadingZeroBits() * 9) ushr 6
        }

        @JvmStatic
        fun zigZag64(n: Long): Long {
            // The arithmetic shift turns the sign into a mask of all ones or all zeros, so small
            // magnitudes of either sign map to small unsigned values: -1 gives 1, 1 gives 2, and
            // -2 gives 3.
            val a = n shr 63
            return a xor (n shl 1)
        }

        @JvmStatic
        fun zigZag32(n: Int): Int {
            // 32-bit form of the same mapping; Int.MIN_VALUE shifts to 0 and maps to -1, that is,
            // all bits set.
            val a = n shr 31
            return a xor (n shl 1)
        }
    }
}
