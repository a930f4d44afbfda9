/*
 * Bundles many unrelated deferred actions into one callable object. The kind fixed at construction
 * selects a branch of invoke, which casts first and second to the types that branch needs and then
 * acts on them. Nothing checks kind against the captured values, so a mismatched pair fails at a
 * cast only when invoke runs. Kinds 3, 12, 13, 19, 20, 23 and 24, and any unlisted kind, return a
 * computed value; all the others return Unit. Several branches update shared state through
 * compare-and-set retry loops, and kind 8 also holds a lock while it bumps the session version.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.graphics.ImageDecoder
import android.hardware.camera2.CameraManager
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Runs one of several deferred actions, chosen by kind, on the two captured values.
@OptIn(InternalSerializationApi::class)
class RunnableTask(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Fixes kind 28, which runs second only while first's lifecycle is at least RESUMED.
     */
    constructor(first: LifecycleOwnerRef, second: () -> Any?) : this(28, first, second)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (first as ItemRemover).invoke(second as RemovableItem)
                return Unit
            }
            1 -> {
                (first as ResultHolder).value = (second as () -> Any?).invoke()
                return Unit
            }
            2 -> {
                (first as ReceiverChannel).deliver(second)
                return Unit
            }
            3 -> {
                // Decodes an animated drawable from the decoder's source and returns it. use
                // closes the wrapped source once decoding finishes or throws.
                val decoder = first as AnimatedDrawableDecoder
                val sampled = second as BooleanHolder
                return FrameDelaySources.wrap(decoder.source, decoder.frameDelayEnabled).use { source ->
                    // Without a platform source the whole stream is copied into a direct buffer.
                    val imageSource = DecoderSources.toPlatformSourceOrNull(source, decoder.options, true)
                        ?: ImageDecoder.createSource(source.openBuffered().use { buffered ->
                            buffered.request(Long.MAX_VALUE)
                            // request(Long.MAX_VALUE) pulls the whole source into memory first, so
                            // the size equals the full byte count. read is looped because each
                            // call may copy only part of the data. flip then resets the position
                            // to 0 and sets the limit at the bytes written.
                            val buffer = ByteBuffer.allocateDirect(buffered.buffer.size.toInt())
                            while (!buffered.buffer.exhausted()) {
                                buffered.buffer.read(buffer)
                            }
                            (buffer as Buffer).flip()
                            buffer
                        })
                    ImageDecoder.decodeDrawable(imageSource, HeaderDecodedListener(decoder, sampled, 0))
                }
            }
            4 -> {
                (first as (PointerOffset) -> Any?).invoke(second as PointerOffset)
                return Unit
            }
            5 -> {
                (first as (EventPayload) -> Any?).invoke(second as EventPayload)
                return Unit
            }
            6 -> {
                // Kind 6 releases audio focus that was taken with an AudioFocusRequest; kind 7
                // below uses the listener-based call instead.
                AudioFocusHandle.abandonRequest(first as AudioManager, second as AudioFocusRequest)
                return Unit
            }
            7 -> {
                (first as AudioManager).abandonAudioFocus(second as AudioFocusListener)
                return Unit
            }
            8 -> {
                val rawId = first as Long
                val session = second as AuthSession
                // A non-positive id, such as 0 or -1, is treated as no signed-in user and stored
                // as null.
                val id: Long? = if (rawId <= 0L) null else rawId
                // Reward state is reset only when the id differs from the one already published. A
                // failure while saving the cleared reward is captured and at most logged, so the
                // rest of the switch still runs.
                if (session.userId.value != id) {
                    session.needsReload = true
                    session.pendingReward = null
                    val error = runCatching {
                        session.rewardStore().save(null)
                        Unit
                    }.exceptionOrNull()
                    // 6 is the error log level.
                    if (error != null && LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                        Logs.tag("AuthSession").e("Clear registration reward state failed", error)
                    }
                }
                // The id is published and the caches are cleared on every call, even when the id
                // is unchanged.
                session.userId.publish(id)
                UserDataCache.clear()
                UserPrefsCache.clear()
                // Clearing the session cache, bumping the version and setting the login state all
                // happen under one lock on UserSessionCache. Code that synchronizes on that same
                // object therefore sees either all three changes or none.
                synchronized(UserSessionCache) {
                    UserSessionCache.clear()
                    val version = session.sessionVersion
                    var current: Any?
                    do {
                        // Retries until compareAndSet succeeds, so a concurrent writer cannot
                        // cause a lost increment: starting from version 4, the result is 5 even if
                        // the first attempt races.
                        current = version.value
                    } while (!version.compareAndSet(current, (current as Number).toLong() + 1L))
                    session.loginState.value = LoginState.LoggedIn
                }
                return Unit
            }
            9 -> {
                (first as ChannelHolder2).callback = second as () -> Unit
                return Unit
            }
            10 -> {
                val node = first as OutlineNode
                val scope = second as EventSession
                // Rebuilds the outline from the node's shape using the current drawn size and
                // layout direction, with scope passed as the last argument.
                node.outline = node.shape.createOutline(scope.drawState.size(), scope.layoutDirection, scope)
                return Unit
            }
            11 -> {
                val value = first as EditorValue
                val state = second as StateHolder
                // The state is written only when the selection ranges or the composition differ,
                // so an equal value leaves the existing state object in place.
                if (!AnnotatedTextHelper.rangesEqual(value.selection, (state.value as EditorValue).selection) ||
                    value.composition != (state.value as EditorValue).composition
                ) {
                    state.value = value
                }
                return Unit
            }
            12 -> {
                val textOverride = first as TextOverride?
                var text = second as AnnotatedText?
                if (textOverride != null) {
                    val transforms = textOverride.transforms
                    var current = textOverride.current
                    // Each transform runs in list order on one helper seeded with the stored
                    // current value, and the helper's result replaces that value. With no
                    // transforms, current stays as it was.
                    if (!transforms.isEmpty()) {
                        val helper = ContextHolderHelper(current)
                        val size = transforms.size
                        var index = 0
                        while (index < size) {
                            (transforms[index] as (ContextHolderHelper) -> Any?).invoke(helper)
                            index++
                        }
                        current = helper.result
                    }
                    textOverride.current = current
                    // Returns the override's value when it is non-null, otherwise the original
                    // text. A null textOverride returns second unchanged.
                    if (current != null) {
                        text = current
                    }
                }
                return text
            }
            13 -> {
                val scope = first as TaskScope
                val action = second as LoadAction
                Launchers.launch(scope, null, null, ReloadBlock(action, null, 0), 3)
                return true
            }
            14 -> {
                (first as (Frame) -> Any?).invoke(second as Frame)
                return Unit
            }
            15 -> {
                (first as CameraManager).unregisterAvailabilityCallback(second as CameraCallback)
                return Unit
            }
            16 -> {
                val source = first as CameraCallbackSource
                val callback = second as CameraCallbackImpl
                source.cameraManager.unregisterAvailabilityCallback(callback)
                return Unit
            }
            17 -> {
                (first as CameraManager).unregisterAvailabilityCallback(second as CameraCallbackImpl)
                return Unit
            }
            18 -> {
                val action = first as () -> Any?
                if (((second as ProgressHolder).progress.value as Number).toFloat() == 0f) {
                    action.invoke()
                }
                return Unit
            }
            19 -> {
                val key = first as EntryKey
                val value = second as EntryValue
                return kotlin.collections.a.c(Pair(key, value))
            }
            20 -> {
                val inspector = first as CompositionInspector
                val target = second
                val composition = inspector.composition
                val table = composition.slotTable
                var location: SlotLocation? = null
                // Finds the first group whose key, or slot, holds the target.
                val reader = table.openReader()
                try {
                    var group = 0
                    search@ while (group < table.groupCount) {
                        // Groups are scanned in index order, and within a group the object key is
                        // checked before the slots. Matching is by identity, either directly or
                        // through a WrappedValue, and the first hit ends the search.
                        if (reader.hasObjectKey(group)) {
                            val key = reader.objectKey(group)
                            if (key === target || (key as? WrappedValue)?.value === target) {
                                location = SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val slotStart = GroupTables.dataAnchor(groups, group)
                        val next = group + 1
                        // A group's slots run from its own data anchor up to the next group's
                        // start, or up to the table's slot count for the last group. For example,
                        // if a group starts at slot 10 and the next at 13, slots 0, 1 and 2 are
                        // checked.
                        val slotCount = (if (next < reader.groupCount) groups[next * 5 + 4] else reader.slotCount) - slotStart
                        for (slot in 0 until slotCount) {
                            val value = reader.slotAt(group, slot)
                            if (value === target || (value as? WrappedValue)?.value === target) {
                                location = SlotLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    // The reader is closed in finally so it is released even when a lookup throws;
                    // the path lookup below opens a second reader the same way.
                    reader.close()
                }
                // With no match, the result carries EmptyItems instead of a path.
                val entries: List<*> = if (location != null) {
                    val pathReader = table.openReader()
                    val path = try {
                        SlotPaths.collect(pathReader, location.group, location.slot)
                    } finally {
                        pathReader.close()
                    }
                    kotlin.collections.CollectionsKt.d0(path, composition.parentPath())
                } else {
                    EmptyItems
                }
                return InspectionResult(entries, composition.context)
            }
            21 -> {
                (first as (Any?) -> Any?).invoke((second as ImageCaptureHolder).image)
                return Unit
            }
            22 -> {
                (first as (Any?) -> Any?).invoke((second as ResultHolder).value)
                return Unit
            }
            23 -> {
                val context = first as Context
                val services = second as AppServices
                // The client is built on the application context, with pending purchases enabled
                // for one-time products and automatic service reconnection. build only creates the
                // client; nothing in this branch starts a connection.
                val builder = BillingClient.newBuilder(context.applicationContext)
                builder.setListener(PurchaseUpdateRelay(services, 15))
                val pendingBuilder = PendingPurchasesParams.newBuilder()
                pendingBuilder.enableOneTimeProducts()
                builder.enablePendingPurchases(pendingBuilder.build())
                builder.enableAutoServiceReconnection()
                return builder.build()
            }
            24 -> {
                val mapper = first as CoordinateMapper
                val anchor = second as () -> Any?
                val packed = Globals.round(mapper.map(anchor.invoke() as IntArrayHelper))
                return PackedPosition(packed)
            }
            25 -> {
                val owner = first as ChannelOwner
                val event = second as ResultEvent
                owner.onResult.invoke(event)
                return Unit
            }
            26 -> {
                val owner = first as ScreenOwner
                val action = second as ScreenAction
                // The compare-and-set loop re-reads the state on each retry and copies in the new
                // action. Typed otherText survives only when the action is Other, so picking any
                // other action clears it.
                val state = owner.state
                var current: Any?
                var otherText: String?
                do {
                    current = state.value
                    otherText = (current as AccountState).otherText
                } while (!state.compareAndSet(
                        current,
                        (current as AccountState).copy(
                            action = action,
                            otherText = if (action == ScreenAction.Other) otherText else null
                        )
                    )
                )
                return Unit
            }
            27 -> {
                val owner = first as ScreenOwner
                val text = ((second as StateHolder).value as EditorValue).annotated.text
                val state = owner.state
                // Submission starts only when the state is submittable and an action is chosen.
                // The action is read once before the loop; each retry marks isSubmitting and
                // stores the normalized text only for Other.
                if ((state.value as AccountState).isSubmittable()) {
                    val action = (state.value as AccountState).action
                    if (action != null) {
                        var current: Any?
                        do {
                            current = state.value
                        } while (!state.compareAndSet(
                                current,
                                (current as AccountState).copy(
                                    isSubmitting = true,
                                    otherText = if (action == ScreenAction.Other) AppSetting.normalize(text) else null
                                )
                            )
                        )
                    }
                }
                return Unit
            }
            28 -> {
                val owner = first as LifecycleOwnerRef
                val action = second as () -> Any?
                if ((owner.lifecycle as GlobalsAppState).currentState >= LifecycleStage.RESUMED) {
                    action.invoke()
                }
                return Unit
            }
            else -> {
                val holder = first as GenericHolder
                val serialName = second as String
                // A descriptor already held by holder is returned as is. Otherwise a new
                // EnumDescriptor is built from the names of the enum constants, each added as a
                // required element, and returned.
                var descriptor: PluginGeneratedSerialDescriptor? = holder.descriptor as EnumDescriptor?
                if (descriptor == null) {
                    val values = holder.values as Array<Enum<*>>
                    descriptor = EnumDescriptor(serialName, values.size)
                    for (value in values) {
                        descriptor.addElement(value.name, false)
                    }
                }
                return descriptor
            }
        }
    }
}
