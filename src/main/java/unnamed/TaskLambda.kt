/*
 * Packs many small callbacks into one class: the label fixed at construction picks the behaviour,
 * while first and second hold the two captured values and value is the runtime argument. Each
 * branch casts these three to the types it needs. The branches cover removing listeners on
 * completion, database reads and inserts that prepare a statement and close it when done, drag and
 * input forwarding, drawing content followed by an overlay, bridging completion results into other
 * completion types, and building lazy list or JSON content. Each branch returns Unit except where
 * it hands back a query result, inserted row ids, a disposer, a flag or a null after a failure.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * Shared one-argument callback; [label] selects the behaviour, [first] and [second] are the captured values.
 */
class TaskLambda(
    @JvmField val label: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {
    /**
     * The label must match the types stored in first and second. A mismatched combination fails
     * with a ClassCastException when the branch casts them. Labels outside 0 to 28 fall through to
     * the lifecycle branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (label) {
            // The incoming Throwable is only type-checked. The entry is removed whether or not a
            // failure occurred.
            0 -> {
                val listeners = first as ListenerSet
                val entry = second as PendingEntry?
                value as Throwable?
                listeners.remove(entry)
                return Unit
            }

            // The transformed state is copied with payload and active taken from the captured
            // selection, so the selection overrides whatever transform set for those two fields.
            1 -> {
                val transform = first as (Any?) -> Any?
                val selection = second as SelectionInfo
                val state = value as ScreenState
                val updated = transform(state) as ScreenState?
                val active = selection.active
                // The trailing number is the bit mask of arguments left at their defaults.
                return ScreenState.copyDefault(
                    updated, 0L, null, null, null, null, null, null, null, selection.payload, active, null, null,
                    0L, 0L, false, null, null, false, false, false, false, 536867839
                )
            }

            // Maps each log_id to its client_ts. Every argument must be a String, since a
            // non-string element fails the cast.
            2 -> {
                val sql = first as String
                val arguments = second as List<*>
                val connection = value as DbConnection
                val statement = connection.prepare(sql)
                val map = try {
                    val iterator = arguments.iterator()
                    // Statement parameters are 1-based, so the first argument binds to index 1.
                    var index = 1
                    while (iterator.hasNext()) {
                        statement.bindText(index, iterator.next() as String)
                        index++
                    }
                    val logIdIndex = DbColumns.indexOrThrow(statement, "log_id")
                    val clientTsIndex = DbColumns.indexOrThrow(statement, "client_ts")
                    val result = LinkedHashMap<String, Long>()
                    while (statement.step()) {
                        val logId = statement.getText(logIdIndex)
                        if (statement.isNull(clientTsIndex)) {
                            // A NULL client_ts aborts the whole read instead of being skipped; the
                            // finally block still closes the statement.
                            throw IllegalStateException("The column(s) of the map value object of type '[@MapColumn(\"client_ts\")] Long' are NULL but the map's value type argument expect it to be NON-NULL")
                        }
                        val clientTs = statement.getLong(clientTsIndex)
                        // When a log_id appears more than once, the first row wins: rows (a,10)
                        // then (a,20) give {a=10}.
                        if (!result.containsKey(logId)) {
                            result[logId] = clientTs
                        }
                    }
                    result
                } finally {
                    statement.close()
                }
                return map
            }

            // Returns one entry per event, in order: the last-insert row id for each inserted
            // event, an empty list when the list itself is null, and -1 for null entries.
            3 -> {
                val dao = first as OutboxDao
                val events = second as List<*>?
                val connection = value as DbConnection
                val binder = dao.binder
                val ids: Any = if (events == null) {
                    emptyList<Long>()
                } else {
                    // One prepared statement is reused for all events. reset after each step
                    // readies it for the next binding.
                    buildList {
                        val statement = connection.prepare("INSERT OR IGNORE INTO `analytics_outbox` (`log_id`,`event_name`,`client_ts`,`current_uid`,`properties_json`,`state`,`attempt_count`,`next_attempt_at`,`claim_token`,`lease_until`,`created_at`,`last_error`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
                        try {
                            for (event in events) {
                                if (event != null) {
                                    binder.bind(statement, event)
                                    statement.step()
                                    statement.reset()
                                    add(DbIds.lastInsertRowId(connection))
                                    continue
                                }
                                // Null entries are reported as not inserted.
                                add(-1L)
                            }
                        } catch (e: Throwable) {
                            // On any failure the statement is closed together with the error, and
                            // the error is rethrown, so no partial id list is returned.
                            Closeables.closeFinally(statement, e)
                            throw e
                        }
                        Closeables.closeFinally(statement, null)
                    }
                }
                return ids
            }

            // Negates the drag vector when the node is reversed, then keeps only the half for the
            // node's axis.
            4 -> {
                val node = first as DragNode
                val scope = second as DragScopeImpl
                val packed = (value as PackedVector).packed
                val scaled = if (node.isReversed()) {
                    VectorMath.times(-1.0f, packed)
                } else {
                    VectorMath.times(1.0f, packed)
                }
                // The packed value keeps x in the high and y in the low 32 bits.
                val delta = Float.fromBits(
                    (if (node.orientation == DragAxis.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()
                )
                DragScopeImpl.dispatch(scope, node.converter.convert(delta))
                return Unit
            }

            // Both pending handles are cleared after use, so a second call finds nulls and does
            // nothing.
            5 -> {
                val state = first as LoaderState
                val request = second as LoaderRequest
                value as DisposeEvent?
                val job = state.pendingJob
                job?.dispose()
                state.pendingJob = null
                val pending = request.pendingResult
                pending?.complete(Unit)
                request.pendingResult = null
                return Unit
            }

            // Registers the binding's observer and returns a disposer for it. When the owner has
            // no observer list, the target is wrapped in an entry that is added both to the
            // target's own entries and to the fallback source's current observers.
            6 -> {
                val owner = first as ObserverOwner
                val binding = second as ObserverBinding
                value as EffectScope?
                val observers = owner.observers
                if (observers != null) {
                    ObserverList.add(observers, binding.observer)
                } else {
                    val source = owner.fallbackSource
                    if (source == null) {
                        // If neither an observer list nor a fallback source exists, this branch
                        // fails and returns null instead of a disposer.
                        Logger2.fail("Unreachable")
                        return null
                    }
                    val target = binding.target
                    val observer = TargetObserver(null, target)
                    val entry = TargetEntry(target, observer)
                    target.entries.add(entry)
                    ObserverList.add(source.current().observers, entry)
                }
                return EffectDisposer(1, owner, binding)
            }

            // onChange fires only when the new value differs from the captured one by equals; null
            // to null does not fire.
            7 -> {
                val current = first as SelectedValue?
                val onChange = second as (Any?) -> Any?
                val next = value as SelectedValue?
                if (current != next) {
                    onChange(next)
                }
                return Unit
            }

            // Starts the handling in the captured scope and returns at once, without waiting for
            // the launched task.
            8 -> {
                val scope = first as CoroutineScope2
                val sink = second as EventSink?
                val event = value as InputEvent?
                Launcher.launchDefault(scope, null, null, ScopedTask(event, sink, null, 9), 3)
                return Unit
            }

            9 -> {
                val path = first as ShapePath
                val brush = second as PaintBrush
                val drawer = value as ContentDrawer
                // Content is drawn first so the path appears on top of it.
                drawer.drawContent()
                DrawHelpers.drawPathWith(drawer, path, brush, 0.0f, null, null, 0, 60)
                return Unit
            }

            10 -> {
                val shape = first as OutlineShape
                val brush = second as PaintBrush
                val drawer = value as ContentDrawer
                drawer.drawContent()
                // Same as the previous branch, except the path comes from the shape's outline.
                DrawHelpers.drawPathWith(drawer, shape.outline, brush, 0.0f, null, null, 0, 60)
                return Unit
            }

            11 -> {
                val holder = first as CallbackHolder
                val callback = second as PendingCallback?
                value as Throwable?
                (holder.registry as CallbackRegistry).unregister(callback)
                return Unit
            }

            // The flag accumulates whether any handler so far has handled the input; once true it
            // stays true. With the flag false and handled true, the flag becomes true and false is
            // returned. A later call with handled false keeps the flag true and again returns
            // false.
            12 -> {
                val input = first as KeyInput?
                val flag = second as FlagHolder
                val handled = (value as InputHandler).onKeyInput(input)
                val any: Boolean
                if (!flag.value && !handled) {
                    any = false
                } else {
                    any = true
                }
                flag.value = any
                return !any
            }

            // Same accumulation as the key branch, applied to pointer input.
            13 -> {
                val input = first as PointerInput?
                val flag = second as FlagHolder
                val handled = (value as InputHandler).onPointerInput(input)
                val any: Boolean
                if (!flag.value && !handled) {
                    any = false
                } else {
                    any = true
                }
                flag.value = any
                return !any
            }

            14 -> {
                val indicator = first as FocusIndicator
                val brush = second as PaintBrush
                val drawer = value as ContentDrawer
                drawer.drawContent()
                // The overlay rectangle is drawn only while focused or hovered. Both state values
                // must hold Booleans for the casts to succeed.
                if (indicator.focusedState.value as Boolean || indicator.hoveredState.value as Boolean) {
                    DrawHelpers.drawRectWith(drawer, brush, 0L, 0L, 0.0f, null, null, 0, 126)
                }
                return Unit
            }

            // Copies the deferred's outcome into the sink. A cancellation stays a cancellation,
            // any other error completes the sink exceptionally, and no error forwards the
            // completed value.
            15 -> {
                val deferred = first as DeferredValue
                val sink = second as ResultSink
                val error = value as Throwable?
                if (error != null) {
                    // CancellationException is checked before the general case, so a cancelled
                    // source is not reported as an ordinary failure.
                    if (error is CancellationException) {
                        (sink as CompletableValue).cancel(error)
                    } else {
                        (sink as CompletableValueImpl).completeExceptionally(error)
                    }
                } else {
                    val completed = deferred.getCompleted()
                    (sink as CompletableValueImpl).complete(completed)
                }
                return Unit
            }

            // Same outcome mapping as the previous branch, but into a future completer:
            // setCancelled, setException or set.
            16 -> {
                val completer = first as FutureCompleter
                val deferred: CompletableValue = second as CompletableValueImpl
                val error = value as Throwable?
                if (error != null) {
                    if (error is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(error)
                    }
                } else {
                    completer.set(deferred.completedValue())
                }
                return Unit
            }

            // The callback does not run on the calling thread; it is posted to the loader's
            // executor together with the result.
            17 -> {
                val loader = first as BackgroundLoader
                val callback = second as LoadCallback?
                val result = value as LoadResult
                loader.executor().execute(CallbackRunnable(callback, result, 0))
                return Unit
            }

            // Differs from the background branch only in the loader type and the runnable kind.
            18 -> {
                val loader = first as ForegroundLoader
                val callback = second as LoadCallback?
                val result = value as LoadResult
                loader.executor().execute(CallbackRunnable(callback, result, 3))
                return Unit
            }

            // Registers one lazy item per element, with keys and content types derived from the
            // captured list. The row content calls itemContent for each item.
            19 -> {
                val items = first as List<*>
                val itemContent = second as (Any?) -> Any?
                val builder = value as LazyListBuilder
                val keyFactory = IndexLambda(14)
                val size = items.size
                val key = KeyLambda(3, keyFactory, items)
                val contentType = ContentTypeLambda(1, items)
                val content = RowContent(items, itemContent, 0)
                builder.items(size, key, contentType, ComposableBlock(content, true, 802480018))
                return Unit
            }

            // Finds tasks in a group whose destination path starts with the prefix, ordered by
            // updated_at, then created_at, then id to break ties.
            20 -> {
                val group = first as String
                val pathPrefix = second as String
                val connection = value as DbConnection
                val statement = connection.prepare("\n        SELECT * FROM download_tasks\n        WHERE download_group = ? AND substr(destination_path, 1, length(?)) = ?\n        ORDER BY updated_at, created_at, id\n        ")
                val tasks = try {
                    // The prefix is bound twice, once for its length and once for the comparison.
                    // The substr test is a plain prefix match, so "/a" matches both "/a/b" and
                    // "/ab".
                    statement.bindText(1, group)
                    statement.bindText(2, pathPrefix)
                    statement.bindText(3, pathPrefix)
                    val idIndex = DbColumns.indexOrThrow(statement, "id")
                    val dedupeKeyIndex = DbColumns.indexOrThrow(statement, "dedupe_key")
                    val fingerprintIndex = DbColumns.indexOrThrow(statement, "request_fingerprint")
                    val urlIndex = DbColumns.indexOrThrow(statement, "url")
                    val destinationIndex = DbColumns.indexOrThrow(statement, "destination_path")
                    val tempPathIndex = DbColumns.indexOrThrow(statement, "temp_path")
                    val priorityIndex = DbColumns.indexOrThrow(statement, "priority")
                    val statusIndex = DbColumns.indexOrThrow(statement, "status")
                    val downloadedIndex = DbColumns.indexOrThrow(statement, "downloaded_bytes")
                    val totalIndex = DbColumns.indexOrThrow(statement, "total_bytes")
                    val etagIndex = DbColumns.indexOrThrow(statement, "etag")
                    val lastModifiedIndex = DbColumns.indexOrThrow(statement, "last_modified")
                    val retryIndex = DbColumns.indexOrThrow(statement, "retry_count")
                    val errorCodeIndex = DbColumns.indexOrThrow(statement, "last_error_code")
                    val errorMessageIndex = DbColumns.indexOrThrow(statement, "last_error_message")
                    val resumableIndex = DbColumns.indexOrThrow(statement, "last_error_resumable")
                    val createdIndex = DbColumns.indexOrThrow(statement, "created_at")
                    val updatedIndex = DbColumns.indexOrThrow(statement, "updated_at")
                    val finalSizeIndex = DbColumns.indexOrThrow(statement, "final_size")
                    val shaIndex = DbColumns.indexOrThrow(statement, "expected_sha256")
                    val headersIndex = DbColumns.indexOrThrow(statement, "headers_json")
                    val groupIndex = DbColumns.indexOrThrow(statement, "download_group")
                    val list = ArrayList<DownloadTask>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val dedupeKey = statement.getText(dedupeKeyIndex)
                        val fingerprint = statement.getText(fingerprintIndex)
                        val url = statement.getText(urlIndex)
                        val destinationPath = statement.getText(destinationIndex)
                        val tempPath = statement.getText(tempPathIndex)
                        val priority = statement.getText(priorityIndex)
                        val status = statement.getText(statusIndex)
                        val downloadedBytes = statement.getLong(downloadedIndex)
                        val totalBytes: Long? = if (statement.isNull(totalIndex)) null else statement.getLong(totalIndex)
                        val etag: String? = if (statement.isNull(etagIndex)) null else statement.getText(etagIndex)
                        val lastModified: String?
                        if (statement.isNull(lastModifiedIndex)) {
                            lastModified = null
                        } else {
                            lastModified = statement.getText(lastModifiedIndex)
                        }
                        // retry_count is read as a long and narrowed to Int.
                        val retryCount = statement.getLong(retryIndex).toInt()
                        val errorCode: String? = if (statement.isNull(errorCodeIndex)) null else statement.getText(errorCodeIndex)
                        val errorMessage: String? = if (statement.isNull(errorMessageIndex)) null else statement.getText(errorMessageIndex)
                        val resumableFlag: Int?
                        if (statement.isNull(resumableIndex)) {
                            resumableFlag = null
                        } else {
                            resumableFlag = statement.getLong(resumableIndex).toInt()
                        }
                        // A nonzero flag maps to true, 0 to false, and NULL stays null.
                        val resumable: Boolean? = if (resumableFlag != null) resumableFlag != 0 else null
                        val createdAt = statement.getLong(createdIndex)
                        val updatedAt = statement.getLong(updatedIndex)
                        val finalSize: Long? = if (statement.isNull(finalSizeIndex)) null else statement.getLong(finalSizeIndex)
                        val expectedSha256: String? = if (statement.isNull(shaIndex)) null else statement.getText(shaIndex)
                        val headersJson = statement.getText(headersIndex)
                        val downloadGroup = statement.getText(groupIndex)
                        list.add(
                            DownloadTask(
                                id, dedupeKey, fingerprint, url, destinationPath, tempPath, priority, status,
                                downloadedBytes, totalBytes, etag, lastModified, retryCount, errorCode, errorMessage,
                                resumable, createdAt, updatedAt, finalSize, expectedSha256, headersJson, downloadGroup
                            )
                        )
                    }
                    list
                } finally {
                    statement.close()
                }
                return tasks
            }

            // Inserts one task and returns its row id, or -1 when the task is null.
            21 -> {
                val dao = first as DownloadTaskDao
                val task = second as DownloadTask?
                val connection = value as DbConnection
                val binder = dao.binder
                var rowId = -1L
                if (task != null) {
                    val statement = connection.prepare("INSERT OR IGNORE INTO `download_tasks` (`id`,`dedupe_key`,`request_fingerprint`,`url`,`destination_path`,`temp_path`,`priority`,`status`,`downloaded_bytes`,`total_bytes`,`etag`,`last_modified`,`retry_count`,`last_error_code`,`last_error_message`,`last_error_resumable`,`created_at`,`updated_at`,`final_size`,`expected_sha256`,`headers_json`,`download_group`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
                    try {
                        binder.bind(statement, task)
                        statement.step()
                    } catch (e: Throwable) {
                        Closeables.closeFinally(statement, e)
                        throw e
                    }
                    Closeables.closeFinally(statement, null)
                    // The row id is read from the connection after the statement has been closed.
                    rowId = DbIds.lastInsertRowId(connection)
                }
                return rowId
            }

            // Computes the axis delta the same way as branch 4, then routes it by handler kind.
            22 -> {
                val handler = first as DragHandler
                val node = second as DraggableNode
                val packed = (value as PackedVector).packed
                val scaled = if (node.reverseDirection) {
                    VectorMath.times(-1.0f, packed)
                } else {
                    VectorMath.times(1.0f, packed)
                }
                val orientation = node.orientation
                val noOpScope = DragDefaults.noOp
                val delta = Float.fromBits(
                    (if (orientation == DragAxis.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()
                )
                when (handler.kind) {
                    // Kind 0 converts the delta to pixels and drags through the state's scope. Any
                    // other kind passes the raw delta to a scroll consumer.
                    0 -> {
                        val state = handler.target as DragStateImpl
                        DragScope2.dragBy(state.scope as DragScope2, state.toPixels(delta))
                    }

                    else -> {
                        (handler.target as ScrollConsumer).consume(delta)
                    }
                }
                return Unit
            }

            23 -> {
                val entries = first as List<*>
                val onAdd = second as () -> Any?
                val builder = value as LazyListBuilder
                // The add button is placed before the entries only while there are fewer than 9: 8
                // entries give the button plus 8 rows, while 9 entries give only the rows.
                if (entries.size < 9) {
                    val addContent = AddButtonContent(2, onAdd)
                    LazyListBuilder.itemDefault(builder, null, ComposableBlock(addContent, true, -922786670), 3)
                }
                val size = entries.size
                val contentType = ContentTypeLambda(2, entries)
                val rowContent = GridRowContent(entries)
                builder.items(size, null, contentType, ComposableBlock(rowContent, true, 2039820996))
                return Unit
            }

            // Both gradients cover the same rectangle after the content. The second is drawn last,
            // so it lies on top of the first.
            24 -> {
                val firstBrush = first as GradientBrush
                val secondBrush = second as GradientBrush
                val drawer = value as ContentDrawer
                drawer.drawContent()
                DrawHelpers.drawRectWith(drawer, firstBrush, 0L, 0L, 0.0f, null, null, 6, 62)
                DrawHelpers.drawRectWith(drawer, secondBrush, 0L, 0L, 0.0f, null, null, 6, 62)
                return Unit
            }

            25 -> {
                val holder = first as SubscriptionHolder
                val subscription = second as Subscription?
                value as Throwable?
                holder.subscribers.remove(subscription)
                return Unit
            }

            26 -> {
                val isEnabled = first as EnabledCheck
                val onText = second as TextHandler
                val text = value as String?
                val result: Unit
                // Text is forwarded only when the check returns true; a disabled state drops it
                // silently.
                if (!(isEnabled.invoke() as Boolean)) {
                    result = Unit
                } else {
                    onText.invoke(text)
                    result = Unit
                }
                return result
            }

            27 -> {
                // Same removal pattern as branch 0, for a pending request.
                val listeners = first as ListenerSet
                val request = second as PendingRequest?
                value as Throwable?
                listeners.remove(request)
                return Unit
            }

            // Builds one JSON object per product id, in list order, and skips ids with no details
            // in the map.
            28 -> {
                val productIds = first as List<*>
                val detailsById = second as LinkedHashMap<*, *>
                val builder = value as JsonListBuilder
                for (element in productIds) {
                    val productKey = element as String
                    val details = detailsById[productKey] as ProductDetails? ?: continue
                    // A LinkedHashMap keeps the keys in insertion order: productId, displayName,
                    // then the optional description, displayPrice, then the optional currencyCode.
                    val fields = LinkedHashMap<String, JsonValue>()
                    JsonPut.putString(details.productId, "productId", fields) as JsonValue?
                    JsonPut.putString(details.displayName, "displayName", fields) as JsonValue?
                    // Blank optional texts are left out.
                    var description = details.description
                    // A null description is also left out, not written as a JSON null.
                    if (description != null) {
                        if (description.isBlank()) {
                            description = null
                        }
                        if (description != null) {
                            JsonPut.putString(description, "description", fields) as JsonValue?
                        }
                    }
                    JsonPut.putString(details.displayPrice, "displayPrice", fields) as JsonValue?
                    var currencyCode = details.currencyCode
                    if (currencyCode != null) {
                        if (currencyCode.isBlank()) {
                            currencyCode = null
                        }
                        if (currencyCode != null) {
                            JsonPut.putString(currencyCode, "currencyCode", fields) as JsonValue?
                        }
                    }
                    val product = JsonMap(fields)
                    builder.items.add(product)
                }
                return Unit
            }

            else -> {
                // Used for every label not matched above. It adds a lifecycle observer built from
                // the host and callback, and returns a disposer holding the same hook.
                val host = first as LifecycleHost
                val callback = second as EventCallback?
                value as EffectScope
                val hook = LifecycleHook(2, host, callback)
                host.lifecycle.addObserver(hook)
                return EffectDisposer(2, host, hook)
            }
        }
    }
}
