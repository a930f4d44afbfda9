/*
 * Each instance pairs an id with two untyped values, and invoke runs the branch for that id after
 * casting the values to the types it expects. A value of the wrong type fails with
 * ClassCastException. The branches handle back-stack pops, UI item providers, JSON alias checks,
 * HTTP/2 settings and small callback forwards. Branch 5 builds a branch 6 task through the
 * secondary constructor and schedules it on the connection. Ids 0 to 28 have their own branches,
 * and any other id falls through to else.
 */
package unnamed

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

/** Runs one of several small callbacks, selected by [id], on the two captured values. */
class DispatchTask(
  val id: Int,
  val first: Any?,
  val second: Any?,
) : () -> Any? {
  /**
   * The id is fixed at 6, and the arguments swap places so the settings holder lands in first and
   * the connection in second, as branch 6 casts them.
   */
  constructor(connection: Http2Connection, peerSettings: ValueHolder) : this(6, peerSettings, connection)

  @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
  override fun invoke(): Any? {
    return when (id) {
      0 -> {
        (first as ValueHolder).value = StateFactory.create(second as StateSource, DefaultPolicy.INSTANCE)
        Unit
      }
      1 -> {
        val actions = first as ItemActions
        val entry = second as ItemEntry
        actions.open(entry.id, entry.extra, entry.key, true)
        Unit
      }
      2 -> {
        val registry = first as CallbackRegistry
        val callback = second as RegistryCallback
        (registry.callbacks as LinkedHashSet<Any?>).remove(callback)
        Unit
      }
      3 -> {
        val navigator = first as Navigator
        val route = second as SheetRoute
        // The pop happens only while this route is still on top, so a late call leaves other
        // screens alone.
        if (navigator.backStack.current() == route) {
          navigator.pop()
        }
        Unit
      }
      4 -> {
        val connection = first as Http2Connection
        val stream = second as Http2Stream
        try {
          connection.listener.onStream(stream)
        } catch (e: IOException) {
          // Only an IOException from the listener is logged and closes the stream; other exception
          // types propagate.
          Platform.get().j(4, "Http2Connection.Listener failure for " + connection.connectionName, e)
          try {
            stream.close(ErrorCode.PROTOCOL_ERROR, e)
          } catch (ignored: IOException) {
          }
        }
        Unit
      }
      5 -> {
        val runnable = first as Http2Connection.ReaderRunnable
        val settings = second as Settings
        val newPeerSettings = ValueHolder(0)
        val connection = runnable.`this$0`
        var streamsToUpdate: Array<Http2Stream>? = null
        val delta: Long
        // Both locks are taken writer first, then connection, and the writer lock is held until
        // writer.g has run.
        synchronized(connection.writer) {
          synchronized(connection) {
            val previous = connection.peerSettings
            val merged = Settings()
            // Settings has 10 slots, and bit i of set marks slot i present. Previous values are
            // copied first and incoming ones overwrite them: if previous holds slots 4 and 7 and
            // the incoming settings hold 7, the merge keeps the old 4 and the new 7.
            for (i in 0 until 10) {
              if ((1 shl i) and previous.set != 0) {
                merged.set(i, previous.values[i])
              }
            }
            for (i in 0 until 10) {
              if ((1 shl i) and settings.set != 0) {
                merged.set(i, settings.values[i])
              }
            }
            newPeerSettings.value = merged
            // If a() goes from 100 to 150, delta is 50, and each open stream's e later grows by
            // 50.
            delta = merged.a().toLong() - previous.a()
            // The streams are copied into an array so they can be updated after the connection
            // lock is released.
            if (delta != 0L && connection.streams.isNotEmpty()) {
              streamsToUpdate = connection.streams.values.toTypedArray()
            }
            connection.peerSettings = newPeerSettings.value as Settings
            connection.j.execute(
              connection.connectionName + " onSettings",
              block = DispatchTask(connection, newPeerSettings) as () -> Unit,
            )
          }
          // On IOException the connection closes with PROTOCOL_ERROR as both codes.
          try {
            connection.writer.g(newPeerSettings.value as Settings)
          } catch (e: IOException) {
            val code = ErrorCode.PROTOCOL_ERROR
            connection.close(code, code, e)
          }
        }
        // Each stream is updated under its own monitor, with the connection and writer locks
        // already released.
        val streams = streamsToUpdate
        if (streams != null) {
          for (stream in streams) {
            synchronized(stream) {
              stream.e += delta
              // Only a positive delta wakes threads waiting on the stream; zero or negative deltas
              // wake none.
              if (delta > 0L) {
                (stream as Object).notifyAll()
              }
            }
          }
        }
        Unit
      }
      6 -> {
        val connection = second as Http2Connection
        val peerSettings = first as ValueHolder
        connection.listener.onSettings(connection, peerSettings.value as Settings)
        Unit
      }
      7 -> {
        (first as (Any?) -> Any?).invoke((second as WrappedArgument).argument)
        Unit
      }
      8 -> {
        val descriptor = first as TypeDescriptor
        val json = second as JsonFormat
        // The LinkedHashMap keeps aliases in the order they are declared.
        val names = LinkedHashMap<String, Int>()
        val configuration = json.configuration
        JsonNaming.resolveStrategy(json, descriptor)
        val count = descriptor.elementCount()
        for (index in 0 until count) {
          // singleOrNull gives null both when the element has no JsonAliases and when it has more
          // than one, so such elements add no aliases.
          val aliases = descriptor.elementAnnotations(index).filterIsInstance<JsonAliases>().singleOrNull()
          if (aliases != null) {
            val aliasNames = aliases.names
            if (aliasNames != null) {
              for (name in aliasNames) {
                val entity = if (descriptor.kind() == TypeKind.ENUM) "enum value" else "property"
                // An alias repeated anywhere throws, even within the same element. If element 0
                // and element 2 both list "id", the message names both elements.
                if (names.containsKey(name)) {
                  val message = "The suggested name '" + name + "' for " + entity + " " + descriptor.elementName(index) +
                    " is already one of the names for " + entity + " " +
                    descriptor.elementName(names.getValue(name)) + " in " + descriptor
                  throw JsonFormatException(JsonErrors.message(-1, message, null, null, null))
                }
                names[name] = index
              }
            }
          }
        }
        // When no alias was found, the shared empty map is returned instead of the builder.
        if (names.isEmpty()) emptyMap<String, Int>() else names
      }
      9 -> {
        (first as (Any?) -> Any?).invoke(second as ActionOption)
        Unit
      }
      10 -> {
        val content = first as ComputedState
        val gridState = second as GridScrollState
        val value = content.value as GridContent
        val keyIndexMap = RangeKeyIndexMap(gridState.position.nearestRange.value as IntRange, value)
        GridItemProvider(gridState, value, keyIndexMap)
      }
      11 -> {
        val content = first as ComputedState
        val listState = second as ListScrollState
        val value = content.value as ListContent
        val keyIndexMap = RangeKeyIndexMap((listState.position.nearestRange as NearestRangeState).value as IntRange, value)
        ListItemProvider(listState, value, keyIndexMap)
      }
      12 -> {
        val spec = first as LayoutSpec
        val placement = second as LayoutPlacement
        LayoutResult(spec, emptyMap<Any?, Any?>(), placement)
      }
      13 -> {
        val state = first as PagedListState
        val itemCount = second as Int?
        val lastItem = state.layoutInfo().visibleItems.lastOrNull() as VisibleItem?
        val lastIndex = lastItem?.index
        // The last visible index is clamped to itemCount - 1: with itemCount 5 and index 7 the
        // result is 4. With no visible items the result is null, and a null itemCount leaves the
        // index as it is.
        if (itemCount != null) {
          if (lastIndex != null) {
            val maxIndex = itemCount - 1
            if (lastIndex > maxIndex) maxIndex else lastIndex
          } else {
            null
          }
        } else {
          lastIndex
        }
      }
      14 -> {
        val screenModel = first as UploadScreenModel
        val taskId = (second as UploadTask).id
        screenModel.uploadCoordinator.retry(taskId)
        Unit
      }
      15 -> {
        (first as (Any?) -> Any?).invoke(second as ListEntry)
        Unit
      }
      16 -> {
        val action = first as Function0<*>
        val dialogState = second as DialogState
        action.invoke()
        // The action runs before the dialog is dismissed.
        dialogState.dismiss()
        Unit
      }
      17 -> {
        (first as (Any?) -> Any?).invoke((second as OptionEntry).value)
        Unit
      }
      18 -> {
        (first as (Any?) -> Any?).invoke((second as ChoiceEntry).value)
        Unit
      }
      19 -> {
        val action = first as Function0<*>
        val onResult = second as (Any?) -> Any?
        action.invoke()
        onResult.invoke(false)
        Unit
      }
      20 -> {
        val navigator = first as Navigator
        val route = second as EntryRoute
        val backStack = navigator.backStack
        // With back stack [A, route, list] the result is true. With one entry, dropLast(1) is
        // empty and the result is false.
        backStack.current() is ListRoute && backStack.entries().dropLast(1).lastOrNull() == route
      }
      21 -> {
        val sheetState = first as BottomSheetState
        val scope = second as CoroutineScope
        // The sheet is only expanded if confirmValueChange accepts PartiallyExpanded, yet the
        // branch returns true either way.
        if ((sheetState.dragState.confirmValueChange as (Any?) -> Any?).invoke(BottomSheetValue.PartiallyExpanded) as Boolean) {
          scope.launch { sheetState.partialExpand() }
        }
        true
      }
      22 -> {
        val navigator = first as Navigator
        val item = second as FeedItem
        val author = item.author
        val content = item.content
        navigator.navigate(
          DetailRoute(
            item.id,
            author.id,
            author.name,
            author.avatarUrl,
            content?.text ?: "",
            content?.media ?: emptyList(),
            true,
          )
        )
        Unit
      }
      23 -> {
        val navigator = first as Navigator
        val route = second as DetailRoute
        if (navigator.backStack.current() == route) {
          navigator.pop()
        }
        Unit
      }
      24 -> {
        val navigator = first as Navigator
        val route = second as MemberRoute
        val backStack = navigator.backStack
        if (backStack.current() == route) {
          navigator.pop()
          // After the first pop, the new top is checked for a detail screen that belongs to the
          // same owner.
          val detail = backStack.current() as? DetailRoute
          // Also leave the detail screen that belongs to the same member.
          if (detail != null && detail.ownerId == route.ownerId) {
            navigator.pop()
          }
        }
        Unit
      }
      25 -> {
        val map = first as Map<*, *>
        val onEmpty = second as Function0<*>
        if (map.isEmpty()) {
          onEmpty.invoke()
        }
        Unit
      }
      26 -> {
        val analytics = first as PageAnalytics
        val user = second as UserCard
        analytics.tracker.track("page_click", EventParams.of(user).withElement(ClickElement.SAY_HI))
        Unit
      }
      27 -> {
        (first as (Any?) -> Any?).invoke(second as UserCard)
        Unit
      }
      28 -> {
        val tracker = first as TaskTracker
        val callback = second as CompletionCallback
        // The callback runs only if the counter reads zero at this moment, and a later drop to
        // zero does not trigger it.
        if ((tracker.activeCount as AtomicCounter).get() == 0) {
          callback.invoke()
        }
        Unit
      }
      else -> {
        // Any id outside 0 to 28, negative ids included, builds a STRUCTURE descriptor with no
        // type arguments, using a BuilderAction with id 28.
        val serialName = first as String
        val owner = second as DescriptorOwner
        SerialSupport.buildDescriptor(serialName, ContainerKind.STRUCTURE, emptyArray<TypeDescriptor>(), BuilderAction(owner, 28))
      }
    }
  }
}
