package unnamed

import android.app.Activity
import android.database.Cursor
import android.graphics.BitmapShader
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.work.impl.WorkDatabase
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.android.installreferrer.api.InstallReferrerClient
import com.zalriren.lito.R
import org.json.JSONException
import org.json.JSONObject
import sun.misc.Unsafe
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.text.StringsKt

/**
 * Abstract holder whose five abstract members take a FutureState or waiter and either answer with
 * a Boolean or link a waiter to a following waiter or thread; every concrete helper sits in the
 * companion object and needs no instance.
 */
abstract class AppUtils3
{

    // The three validate methods share one shape, a future plus an expected and an update value of
    // the same kind (any object, listener or waiter), answered with a Boolean whose meaning each
    // implementation defines.
    abstract fun validateObjects(future: FutureState, expected: Any?, update: Any?): Boolean

    abstract fun validateNodes(future: FutureState, expected: FutureListener?, update: FutureListener?): Boolean

    abstract fun validateTransition(future: FutureState, expected: FutureWaiter?, update: FutureWaiter?): Boolean

    // onSessionEvent and onThreadEvent return nothing and receive a waiter plus either the
    // following waiter or a thread, each of which may be null.
    abstract fun onSessionEvent(waiter: FutureWaiter, next: FutureWaiter?)

    abstract fun onThreadEvent(waiter: FutureWaiter, thread: Thread?)

    companion object {
        // Built once when the companion loads; the integer argument is passed unchanged to
        // ComposableLambdaHolder.
        @JvmField
        val defaultComposableLambda: ComposableLambdaHolder =
            ComposableLambdaHolder(ComposableContentLambda(13), false, 1202816387)

        // Sixteen entries looked up by index; the values run from 1 to 8 and never decrease, so
        // neighbouring indices can share a count.
        @JvmField
        val channelCounts: IntArray = intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)

        // Sixteen entries indexed like channelCounts; -1 marks indices with no rate, so a caller
        // receiving -1 has no frequency for that index. The -1.toInt() entries are plain -1.
        @JvmField
        val sampleRates: IntArray = intArrayOf(-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100,
            -1.toInt(), -1.toInt(), 12000, 24000, 48000, -1.toInt(), -1.toInt())

        // Twenty-nine ascending values looked up by index; any index of 29 or more throws
        // ArrayIndexOutOfBoundsException.
        @JvmField
        val bitrateTable: IntArray = intArrayOf(64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680)

        // The expressions evaluate to 8000, 16000, 32000, 64000, 128000, 22050, 44100, 88200,
        // 176400 and 352800, followed by 12000 doubled five times: 12000, 24000, 48000, 96000,
        // 192000, 384000.
        @JvmField
        val frequencyTable: IntArray = intArrayOf(
            8000, 16000,
            32000, 64000,
            128000, 220500 / 10,
            441000 / 10,
            882000 / 10,
            1764000 / 10,
            3528000 / 10,
            12000,
            12000 * 2,
            12000 * 4,
            12000 * 8,
            12000 * 16,
            12000 * 32,
        )

        // Four widths in the shape readBits expects: a value with k leading one-bits (k from 0 to
        // 3) is read with widths[k] bits on top of the sum of 1 shl widths[i] for i below k. With
        // 5, 8, 10, 12 the ranges are 0-31, 32-287, 288-1311 and 1312-5407.
        @JvmField
        val indexSteps1: IntArray = intArrayOf(5, 8, 10, 12)

        // With widths 6, 9, 12, 15 the four ranges are 0-63, 64-575, 576-4671 and 4672-37439.
        @JvmField
        val indexSteps2: IntArray =
            intArrayOf(6, 9, 12, 15)

        // With widths 2, 4, 6, 8 the four ranges are 0-3, 4-19, 20-83 and 84-339.
        @JvmField
        val indexSteps3: IntArray =
            intArrayOf(2, 4, 6, 8)

        // With widths 9, 11, 13, 16 the four ranges are 0-511, 512-2559, 2560-10751 and
        // 10752-76287.
        @JvmField
        val indexSteps4: IntArray =
            intArrayOf(9, 11, 13, 16)

        // Same widths as indexSteps1 but a separate array, so writing into one leaves the other
        // unchanged.
        @JvmField
        val indexSteps5: IntArray =
            intArrayOf(5, 8, 10, 12)

        // One shared DefaultInstance, created when the companion loads.
        @JvmField
        val defaultInstance: DefaultInstance = DefaultInstance()

        @JvmField
        val clientTelemetryType: ApiFeature =
            ApiFeature("CLIENT_TELEMETRY", 1L)

        @JvmField
        val clientNotificationTelemetryType: ApiFeature =
            ApiFeature("CLIENT_NOTIFICATION_TELEMETRY", 1L)

        // Both features are built with the same second argument 1L; the array lists them in this
        // order, so iteration sees CLIENT_TELEMETRY first.
        @JvmField
        val telemetryTypes: Array<ApiFeature> =
            arrayOf(clientTelemetryType, clientNotificationTelemetryType)

        /** Cached check icon, built on first use. */
        @JvmField
        var cachedCheckIcon: VectorImage? = null

        // Accepts orientation and location entries unconditionally, timestamp entries only when
        // both times fit an unsigned 32-bit field, and MdtaEntry only with type indicator 1 or 23;
        // every other MuxerMetadata subtype, and any entry failing its check, yields false.
        @JvmStatic
        fun isSupportedTrack(
            sampleEntry: MuxerMetadata
        ): Boolean {
            if (sampleEntry is OrientationMetadata || sampleEntry is LocationMetadata) {
                return true
            }

            if (sampleEntry is TimestampMetadata) {
                // 0xFFFFFFFFL is 4294967295, and both times must pass: a creationTime of
                // 4294967296 fails even when modificationTime is small. Negative values pass
                // because only an upper bound is checked.
                if (sampleEntry.creationTime <= 0xFFFFFFFFL && sampleEntry.modificationTime <= 0xFFFFFFFFL) {
                    return true
                }
            }

            if (sampleEntry is MdtaEntry) {
                val typeIndicator = sampleEntry.typeIndicator
                if (typeIndicator == 1 || typeIndicator == 23) {
                    return true
                }
            }

            return false
        }

        // Builds the child context from the scope and the given context, chooses the coroutine
        // object by start mode, and calls start before returning it.
        @JvmStatic
        fun asyncCoroutine(scope: CoroutineScopeHandle, context: CoroutineContext?, op: CoroutineStartMode, function: Function2<*, *, *>): LaunchedCoroutine {
            val newContext = CoroutineContexts.newContext(scope, context)
            // LAZY needs the block kept inside the coroutine for a later start; every other mode
            // hands the block straight to start.
            val coroutine: LaunchedCoroutine = if (op == CoroutineStartMode.LAZY)
                LazyLaunchedCoroutine(newContext, function) else
                LaunchedCoroutine(newContext, true)
            // The coroutine is passed both as the object being started and as the receiver given
            // to the block.
            coroutine.start(op, coroutine, function)
            return coroutine
        }

        // Bit 1 of the mask selects the default context, bit 2 the default start mode.
        @JvmStatic
        fun asyncCoroutineWithDefaults(scope: CoroutineScopeHandle, context: CoroutineContext?, op: CoroutineStartMode?, function: Function2<*, *, *>, mask: Int): LaunchedCoroutine {
            // When bit 2 of mask is clear, op must be non-null or op!! throws
            // NullPointerException; mask 1 with a null op fails, while mask 3 ignores both context
            // and op.
            return asyncCoroutine(
                scope,
                if ((mask and 1) != 0) EmptyCoroutineContext else context,
                if ((mask and 2) != 0) CoroutineStartMode.DEFAULT else op!!,
                function
            )
        }

        // Fans one tracked event out to up to five consumers in a fixed order: the event queue,
        // on-device processing, attribution triggers, privacy processing and the activate-app
        // flag. Every stage except the triggers checks CrashGuard's blocked set first and reports
        // any Throwable to CrashGuard.handle, so a failing guarded consumer does not stop the
        // stages after it.
        @JvmStatic
        fun dispatchAppEvent(event: TrackedEvent, appId: AppIdPair) {
            // The queue hand-off is skipped entirely once EventQueue is in the blocked set; the
            // code 3 is passed to QueuedEventTask unchanged.
            if (!CrashGuard.blocked.contains(EventQueue::class.java)) {
                try {
                    EventQueue.executor.execute(QueuedEventTask(3, appId, event))
                } catch (e: Throwable) {
                    CrashGuard.handle(EventQueue::class.java, e)
                }
            }
            // On-device processing needs both the feature flag and isAvailable, and both the
            // processor class and the processor instance are checked against the blocked set.
            if (FeatureFlags.isEnabled(FeatureFlag.OnDevicePostInstallEventProcessing)) {
                if (OnDeviceEventProcessor.isAvailable()) {
                    val applicationId = appId.applicationId
                    val blocked = CrashGuard.blocked
                    if (!blocked.contains(OnDeviceEventProcessor::class.java)) {
                        try {
                            // The instance is read inside the outer try, so a failure while
                            // obtaining it is reported against the class rather than the instance.
                            val processor = OnDeviceEventProcessor.instance
                            if (!blocked.contains(processor)) {
                                var skip: Boolean
                                try {
                                    // implicit events are only sent when they are in the allowed list
                                    val isAllowedImplicit = event.isImplicit && OnDeviceEventProcessor.allowedImplicitEvents.contains(event.name)
                                    skip = event.isImplicit && !isAllowedImplicit
                                } catch (e: Throwable) {
                                    CrashGuard.handle(processor, e)
                                    // A failed allow-list check counts as a skip, so the event is
                                    // not sent when the check throws.
                                    skip = true
                                }
                                if (!skip) {
                                    // Sending runs on the SDK executor rather than the calling
                                    // thread; the 1 is passed to OnDeviceSendTask unchanged.
                                    SdkCore.executor().execute(OnDeviceSendTask(applicationId, event, 1))
                                }
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handle(OnDeviceEventProcessor::class.java, e)
                        }
                    }
                }
            }
            // Trigger processing has no CrashGuard wrapper, so an exception from processEvent
            // propagates to the caller and the privacy and activate-app stages below do not run
            // for that event.
            if (FeatureFlags.isEnabled(FeatureFlag.GPSARATriggers)) {
                AttributionTriggers.instance.processEvent(appId.applicationId, event)
            }
            if (FeatureFlags.isEnabled(FeatureFlag.GPSPACAProcessing)) {
                val processor = PrivacyEventProcessor.instance
                val applicationId = appId.applicationId
                if (!CrashGuard.blocked.contains(processor)) {
                    try {
                        // Initialization happens on the first event that reaches this stage, and
                        // isEnabled is read only after it.
                        if (!PrivacyEventProcessor.isInitialized) {
                            PrivacyEventProcessor.initialize()
                        }
                        if (PrivacyEventProcessor.isEnabled) {
                            var eventName: String? = null
                            try {
                                // A missing JSON payload or a JSONException leaves eventName null,
                                // and processEvent is still called with that null; only the
                                // JSONException is logged.
                                val params: JSONObject? = event.json
                                if (params != null) {
                                    eventName = params.getString("_eventName")
                                }
                            } catch (e: JSONException) {
                                Log.w(PrivacyEventProcessor.logTag, "Failed to get event name from event.")
                            }
                            processor.processEvent(applicationId, eventName)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(processor, e)
                    }
                }
            }
            // Only explicit events reach the activate-app bookkeeping.
            if (!event.isImplicit) {
                var autologAppEventsEnabled = false

                if (!CrashGuard.blocked.contains(AppEventsState::class.java)) {
                    try {
                        autologAppEventsEnabled = AppEventsState.activateAppLogged
                    } catch (e: Throwable) {
                        CrashGuard.handle(AppEventsState::class.java, e)
                    }
                }
                // The first explicit fb_mobile_activate_app event sets activateAppLogged to true;
                // once it is true, this block does nothing for later events.
                if (!autologAppEventsEnabled) {
                    if (event.name == "fb_mobile_activate_app") {
                        if (!CrashGuard.blocked.contains(AppEventsState::class.java)) {
                            try {
                                AppEventsState.activateAppLogged = true
                            } catch (e: Throwable) {
                                CrashGuard.handle(AppEventsState::class.java, e)
                            }
                        }
                    } else {
                        val store: PendingEventStore = PendingEvents.store
                        synchronized(SdkCore.lock) {
                        }
                    }
                }
            }
        }

        // Scans every key and keeps the largest value when z is true or the smallest when z is
        // false, ignoring NaN readings; f is returned only when no key yields a number. Example
        // with readings 3, NaN, 7: z true gives 7, z false gives 3, and all NaN gives f.
        @JvmStatic
        fun pickBestFloat(source: FloatValueSource, z: Boolean, keys: Array<FloatKey>, f: Float): Float {
            var result = Float.NaN
            for (key in keys) {
                val thisValue = source.valueFor(key, Float.NaN)
                // When z is false the test replaces result whenever thisValue is not greater, so
                // among equal minima the last key wins; when z is true a tie keeps the earlier
                // key.
                if (!java.lang.Float.isNaN(thisValue) && (java.lang.Float.isNaN(result) || (z == (thisValue > result)))) {
                    result = thisValue
                }
            }
            return if (java.lang.Float.isNaN(result)) {
                f
            } else {
                result
            }
        }

        // Reads a unary prefix of up to three one-bits, then a field whose width depends on that
        // prefix, offset by the sizes of all shorter ranges so each code maps to a distinct value.
        // Example with widths 5, 8, 10, 12: bits 1, 0 followed by 8 bits holding 10 give 32 + 10 =
        // 42. widths needs at least four entries.
        @JvmStatic
        fun readBits(bits: ParsableBits, widths: IntArray): Int {
            var prefix = 0
            var totalBits = 0
            // The loop stops at a zero bit, which is consumed, or after three ones, where no
            // terminating zero is read.
            while (prefix < 3) {
                if (bits.readBit()) {
                    prefix++
                } else {
                    break
                }
            }
            for (i in 0 until prefix) {
                // Each skipped range adds 2^width; with widths 5 and 8 and a prefix of 2 the base
                // is 32 + 256 = 288.
                totalBits += 1 shl widths[i]
            }

            totalBits += bits.readBits(widths[prefix])
            return totalBits
        }

        @JvmStatic
        fun readTableInfo(connection: DbConnection, tableName: String): TableInfoData {
            val columnsStatement = connection.prepare("PRAGMA table_info(`$tableName`)")
            val columns: Map<*, *> = try {
                // A result with no rows, as SQLite returns for a missing table, yields the shared
                // empty map instead of a built one.
                if (!columnsStatement.step()) {
                    EmptyMapHolder.instance
                } else {
                    val nameColumn = StatementColumns.indexOf(columnsStatement, "name")
                    val typeColumn = StatementColumns.indexOf(columnsStatement, "type")
                    val notNullColumn = StatementColumns.indexOf(columnsStatement, "notnull")
                    val primaryKeyColumn = StatementColumns.indexOf(columnsStatement, "pk")
                    val defaultValueColumn = StatementColumns.indexOf(columnsStatement, "dflt_value")
                    val builder = MapBuilderImpl()
                    do {
                        val name = columnsStatement.getText(nameColumn)
                        val type = columnsStatement.getText(typeColumn)
                        val notNull = columnsStatement.getLong(notNullColumn) != 0L
                        // pk holds the column's 1-based position in the primary key and 0 for
                        // columns outside it.
                        val primaryKeyPosition = columnsStatement.getLong(primaryKeyColumn).toInt()
                        // isNull is checked first, so a column without a default keeps null
                        // instead of reading text.
                        val defaultValue = if (columnsStatement.isNull(defaultValueColumn)) null else columnsStatement.getText(defaultValueColumn)
                        builder.put(name, ColumnInfo(primaryKeyPosition, 2, name, type, defaultValue, notNull))
                    } while (columnsStatement.step())
                    builder.build()
                }
            } catch (e: Throwable) {
                ResourceAndImageHelpers.closeFinally(columnsStatement, e)
                throw e
            }
            ResourceAndImageHelpers.closeFinally(columnsStatement, null)

            val foreignKeysStatement = connection.prepare("PRAGMA foreign_key_list(`$tableName`)")
            val foreignKeys: SetBuilderImpl = try {
                val idColumn = StatementColumns.indexOf(foreignKeysStatement, "id")
                val seqColumn = StatementColumns.indexOf(foreignKeysStatement, "seq")
                val tableColumn = StatementColumns.indexOf(foreignKeysStatement, "table")
                val onDeleteColumn = StatementColumns.indexOf(foreignKeysStatement, "on_delete")
                val onUpdateColumn = StatementColumns.indexOf(foreignKeysStatement, "on_update")
                // readForeignKeyColumns walks the whole result first, so reset rewinds the
                // statement for a second pass that builds the constraint entries.
                val columnMappings: Iterable<*> = TableInfoReader.readForeignKeyColumns(foreignKeysStatement)
                foreignKeysStatement.reset()
                val builder = SetBuilderImpl()
                while (foreignKeysStatement.step()) {
                    // A multi-column foreign key yields one row per column with seq 0, 1 and so
                    // on; only the seq 0 row creates an entry, and its from and to lists are
                    // gathered from columnMappings by id. Example: a two-column key with id 0
                    // produces one ForeignKeyInfo with two from and two to columns.
                    if (foreignKeysStatement.getLong(seqColumn) != 0L) {
                        continue
                    }
                    val id = foreignKeysStatement.getLong(idColumn).toInt()
                    val fromColumns = ArrayList<Any?>()
                    val toColumns = ArrayList<Any?>()
                    val matching = ArrayList<Any?>()
                    for (item in columnMappings) {
                        if ((item as ForeignKeyColumn).id == id) {
                            matching.add(item)
                        }
                    }
                    val size = matching.size
                    var index = 0
                    while (index < size) {
                        val column = matching[index] as ForeignKeyColumn
                        index++
                        fromColumns.add(column.from)
                        toColumns.add(column.to)
                    }
                    builder.add(
                        ForeignKeyInfo(
                            foreignKeysStatement.getText(tableColumn),
                            foreignKeysStatement.getText(onDeleteColumn),
                            foreignKeysStatement.getText(onUpdateColumn),
                            fromColumns,
                            toColumns
                        )
                    )
                }
                SetBuilders.build(builder)
            } catch (e: Throwable) {
                ResourceAndImageHelpers.closeFinally(foreignKeysStatement, e)
                throw e
            }
            ResourceAndImageHelpers.closeFinally(foreignKeysStatement, null)

            val indicesStatement = connection.prepare("PRAGMA index_list(`$tableName`)")
            val indices: SetBuilderImpl? = try {
                val nameColumn = StatementColumns.indexOf(indicesStatement, "name")
                val originColumn = StatementColumns.indexOf(indicesStatement, "origin")
                val uniqueColumn = StatementColumns.indexOf(indicesStatement, "unique")
                // If the result lacks any of these three columns, indices are reported as null
                // (unknown) rather than as an empty set.
                if (nameColumn == -1 || originColumn == -1 || uniqueColumn == -1) {
                    null
                } else {
                    val builder = SetBuilderImpl()
                    // an index that cannot be read makes the whole index set unknown
                    var incomplete = false
                    while (indicesStatement.step()) {
                        // Only indices with origin c, those made by CREATE INDEX, are read;
                        // indices SQLite creates for UNIQUE or PRIMARY KEY constraints are
                        // skipped.
                        if ("c" != indicesStatement.getText(originColumn)) {
                            continue
                        }
                        // readIndex runs on the same connection while this statement is still
                        // stepping; the unique flag is true only when the column equals 1.
                        val index = TableInfoReader.readIndex(
                            connection,
                            indicesStatement.getText(nameColumn),
                            indicesStatement.getLong(uniqueColumn) == 1L
                        )
                        if (index == null) {
                            incomplete = true
                            break
                        }
                        builder.add(index)
                    }
                    if (incomplete) null else SetBuilders.build(builder)
                }
            } catch (e: Throwable) {
                ResourceAndImageHelpers.closeFinally(indicesStatement, e)
                throw e
            }
            ResourceAndImageHelpers.closeFinally(indicesStatement, null)
            return TableInfoData(tableName, columns, foreignKeys, indices)
        }

        // Wraps a plain block in a suspend lambda and runs it through runWithContext with
        // EmptyCoroutineContext. Adding an empty context returns the caller's context itself, so
        // the block starts undispatched in a ScopedCoroutine on the current thread.
        @JvmStatic
        fun runBlockInContext(block: Function0<*>, continuation: SuspendContinuation): Any? {
            return runWithContext(EmptyCoroutineContext, SuspendBlockLambda(block, null, 0), continuation)
        }

        // Registers an ActivityLayoutTracker for the activity under its hashCode and attaches it
        // as a global layout listener on the root view. A repeat call reuses the stored tracker,
        // and isTracking.getAndSet(true) lets registration and the first process call happen only
        // once until stopTrackingActivity clears the flag.
        @JvmStatic
        fun startTrackingActivity(activity: Activity) {
            val hashCode = activity.hashCode()
            val blocked = CrashGuard.blocked.contains(ActivityLayoutTracker::class.java)
            var trackers: HashMap<Any?, Any?>? = null
            if (!blocked) {
                try {
                    trackers = ActivityLayoutTracker.trackers
                } catch (e: Throwable) {
                    CrashGuard.handle(ActivityLayoutTracker::class.java, e)
                }
            }
            val key: Int = hashCode
            // Entries are keyed by hash code, so two activities with equal hashCode share one
            // tracker.
            var tracker = trackers!!.get(key)
            if (tracker == null) {
                tracker = ActivityLayoutTracker(activity)
                trackers.put(key, tracker)
            }
            val layoutTracker = tracker as ActivityLayoutTracker
            val guarded = CrashGuard.blocked
            if (!guarded.contains(ActivityLayoutTracker::class.java)) {
                try {
                    if (!guarded.contains(layoutTracker)) {
                        try {
                            if (!layoutTracker.isTracking.getAndSet(true)) {
                                // activityRef.get() may return null; when no root view is found,
                                // isTracking stays true and no listener is added.
                                val view: View? = ViewHelpers.rootViewOf(layoutTracker.activityRef.get() as Activity?)
                                if (view != null) {
                                    val observer: ViewTreeObserver = view.viewTreeObserver
                                    // A dead ViewTreeObserver cannot take listeners, so both
                                    // registration and the immediate process call are skipped
                                    // then.
                                    if (observer.isAlive) {
                                        observer.addOnGlobalLayoutListener(layoutTracker)
                                        // process runs once right after registration, so the
                                        // current layout is handled without waiting for the next
                                        // layout pass.
                                        layoutTracker.process()
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handle(layoutTracker, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashGuard.handle(ActivityLayoutTracker::class.java, e)
                }
            }
        }

        // Reverses startTrackingActivity: removes the tracker stored under the activity's hashCode
        // and, only if it was tracking, detaches it from the root view's observer. An activity
        // that was never started finds no entry and nothing else happens.
        @JvmStatic
        fun stopTrackingActivity(activity: Activity) {
            val hashCode = activity.hashCode()
            val blocked = CrashGuard.blocked.contains(ActivityLayoutTracker::class.java)
            var trackers: HashMap<Any?, Any?>? = null
            if (!blocked) {
                try {
                    trackers = ActivityLayoutTracker.trackers
                } catch (e: Throwable) {
                    CrashGuard.handle(ActivityLayoutTracker::class.java, e)
                }
            }
            val layoutTracker = trackers!!.remove(hashCode) as ActivityLayoutTracker?
            if (layoutTracker != null) {
                val guarded = CrashGuard.blocked
                if (!guarded.contains(ActivityLayoutTracker::class.java)) {
                    try {
                        if (!guarded.contains(layoutTracker)) {
                            try {
                                // getAndSet(false) makes sure only a tracker that was started gets
                                // its listener removed, and a repeated stop finds the flag already
                                // false.
                                if (layoutTracker.isTracking.getAndSet(false)) {
                                    val view: View? = ViewHelpers.rootViewOf(layoutTracker.activityRef.get() as Activity?)
                                    if (view != null) {
                                        val observer: ViewTreeObserver = view.viewTreeObserver
                                        if (observer.isAlive) {
                                            observer.removeOnGlobalLayoutListener(layoutTracker)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handle(layoutTracker, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handle(ActivityLayoutTracker::class.java, e)
                    }
                }
            }
        }

        // Wraps the two values in a Kotlin Pair without checks.
        @JvmStatic
        fun pairOf(first: Any?, second: Any?): Pair<Any?, Any?> {
            return Pair(first, second)
        }

        // Maps a credential error type string to its error class, keeping the message. The
        // interrupted and unknown types share GeneralCredentialError and differ only in the
        // integer passed (0 or 1). Types not listed go through the DOM-exception check and
        // otherwise become CustomCredentialError carrying the raw type string.
        @JvmStatic
        fun createCredentialError(sequence: CharSequence?, type: String): GetCredentialError {
            when (type) {
                "android.credentials.GetCredentialException.TYPE_UNKNOWN" -> return GeneralCredentialError(sequence, 1)
                "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" -> return CredentialUnsupportedError(sequence)
                "android.credentials.GetCredentialException.TYPE_INTERRUPTED" -> return GeneralCredentialError(sequence, 0)
                "android.credentials.GetCredentialException.TYPE_USER_CANCELED" -> return CredentialCancelledError(sequence)
                "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" -> return NoCredentialError(sequence)
                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" -> return ProviderConfigurationError(sequence)
            }
            // DOM-exception types are matched by kotlin.text.c.t against the fixed type constant;
            // DomErrorFactory builds the specific error, and a FrameworkClassParseError from it
            // falls back to CustomCredentialError carrying the message text.
            if (kotlin.text.c.t(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                // The message becomes a String here because DomErrorFactory and the fallback take
                // text, while the branches above keep the CharSequence.
                val message: String? = if (sequence != null) {
                    sequence.toString()
                } else {
                    null
                }
                try {
                    if (!kotlin.text.c.t(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                        throw FrameworkClassParseError()
                    }
                    return DomErrorFactory.create(type, message)
                } catch (e: FrameworkClassParseError) {
                    return CustomCredentialError(message, type)
                }
            }
            return CustomCredentialError(sequence, type)
        }

        // Returns a remembered click action that shows a toast for two notice types and null for
        // every other type, including a null one. The switch map value 1 selects im_chat_toast6
        // and 2 selects im_chat_toast7. The replace group opened first is closed on both return
        // paths.
        @JvmStatic
        fun rememberChatToastAction(noticeType: ChatNoticeType?, composer: UiComposer): Function0<*>? {
            composer.startReplaceGroup(-1572386624)
            val mapped = if (noticeType == null) {
                -1
            } else {
                ChatNoticeMappings.`$SwitchMap$unnamed$ChatNoticeType`[noticeType.ordinal]
            }
            val messageRes: Int
            if (mapped != 1) {
                if (mapped != 2) {
                    composer.end(false)
                    return null
                }
                messageRes = R.string.im_chat_toast7
            } else {
                messageRes = R.string.im_chat_toast6
            }
            val message = ResourceStrings.stringRes(messageRes, composer)
            val toastHost = composer.readLocal(ToastLocals.localToastHost) as ToastHost
            // The action is rebuilt only when the toast host or the resolved message changes, so
            // recompositions with the same inputs return the same instance.
            val changed = composer.changedObject(toastHost) or composer.changedObject(message)
            var remembered = composer.rememberedValue()
            if (changed || remembered === ComposerEmpty.marker) {
                remembered = ShowToastAction(toastHost, message, 1)
                composer.updateRememberedValue(remembered)
            }
            val action = remembered as Function0<*>
            composer.end(false)
            return action
        }

        // Runs block in the caller's context combined with context and returns its result or
        // COROUTINE_SUSPENDED. An unchanged context runs undispatched in a ScopedCoroutine; a
        // different ContinuationInterceptor dispatches through DispatchingCoroutine; any other
        // difference runs undispatched with thread-context elements switched around the call.
        @JvmStatic
        fun runWithContext(context: CoroutineContext, block: Function2<*, *, *>, continuation: ContinuationBase): Any? {
            val oldContext = continuation.context
            // When the fold over the incoming elements gives false, the contexts are joined with
            // plus; when it gives true, mergeContexts combines them. For an empty incoming context
            // the fold returns its initial false.
            val newContext: CoroutineContext = if (!(context.fold<Any?>(false, ContextFoldLambda(9)) as Boolean)) {
                oldContext.plus(context)
            } else {
                CoroutineContexts.mergeContexts(oldContext, context, false)
            }
            CoreHelpers.ensureActive(newContext)
            val result: Any?
            if (newContext === oldContext) {
                val scoped = ScopedCoroutine(continuation, newContext)
                result = CoreHelpers.startUndispatched(scoped, true, scoped, block)
            } else {
                val interceptorKey = ContinuationInterceptor.Key
                // Interceptors are compared as context elements; a different interceptor needs
                // dispatching, while other element changes can stay on the current thread.
                if (newContext.get(interceptorKey) != oldContext.get(interceptorKey)) {
                    val dispatched = DispatchingCoroutine(continuation, newContext)
                    RuntimeHelpers.startCancellable(block, dispatched, dispatched)
                    var unsafe: Unsafe
                    var offset: Long
                    // 0 = undecided, 1 = suspended, 2 = already resumed
                    do {
                        unsafe = UnsafeAccess.unsafe
                        offset = DispatchingCoroutine.decisionOffset
                        // The decision field is read volatile and claimed by compare-and-swap from
                        // 0 to 1. If the swap wins, the caller gets COROUTINE_SUSPENDED and the
                        // result arrives later through the continuation. A value of 2 means the
                        // block already finished, so its state is unboxed here and a FailedResult
                        // rethrows its cause; 1 reports an illegal state.
                        val decision = unsafe.getIntVolatile(dispatched, offset)
                        if (decision != 0) {
                            if (decision == 2) {
                                val value = StateUnboxing.unbox(dispatched.stateValue())
                                if (value is FailedResult) {
                                    throw value.cause
                                }
                                return value
                            }
                            Failures.illegalState("Already suspended")
                            return null
                        }
                    } while (!unsafe.compareAndSwapInt(dispatched, offset, 0, 1))
                    result = SuspensionMarker.COROUTINE_SUSPENDED
                } else {
                    val undispatched = UndispatchedCoroutine(continuation, newContext)
                    val savedContext = undispatched.savedContext
                    // Thread-context elements are installed before the block and restored in
                    // finally, so the calling thread gets its previous values back even if the
                    // block throws.
                    val previous = ThreadContexts.update(savedContext, null)
                    result = try {
                        CoreHelpers.startUndispatched(undispatched, true, undispatched, block)
                    } finally {
                        ThreadContexts.restore(savedContext, previous)
                    }
                }
            }
            return result
        }

        // Rewrites a work spec in up to two steps. A spec carrying the remote package and class
        // arguments but no remote worker name is redirected to RemoteListenableDelegatingWorker.
        // Then, below API 26, a spec needing battery-not-low or storage-not-low is wrapped in
        // ConstraintTrackingWorker. Each wrapper stores the previous worker class name in its
        // input data.
        @JvmStatic
        fun addRemoteWorkerArgs(listOfIds: List<*>, oldData: WorkSpecRecord): WorkSpecRecord {
            val oldMultiProcessKey = oldData.input.hasKey(
                "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME"
            )
            val oldDelegatedPackageKey = oldData.input.hasKey(
                "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME"
            )
            val oldDelegatedClassKey = oldData.input.hasKey(
                "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME"
            )

            // multi-process case
            var spec =
                if (!oldMultiProcessKey && oldDelegatedPackageKey && oldDelegatedClassKey) {
                    // Existing inputs are copied first and the old worker class is added under the
                    // remote worker name key. A spec that already has that key fails the test
                    // above and is returned unchanged.
                    val workerClassName = oldData.workerClassName
                    val builder = DataBuilder()
                    builder.putAll(oldData.input.values)
                    builder.values.put(
                        "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                        workerClassName,
                    )

                    WorkSpecRecord.copy(
                        oldData,
                        null,
                        0,
                        "androidx.work.multiprocess.RemoteListenableDelegatingWorker",
                        builder.build(),
                        0,
                        0L,
                        0,
                        0,
                        0L,
                        0,
                        16777195,
                    )
                } else oldData

            // Below API 26 these two constraints trigger the ConstraintTrackingWorker wrapper, and
            // a spec already using that worker is left alone so it is not wrapped twice. Because
            // this step runs after the remote step, a remote spec ends up with
            // ConstraintTrackingWorker outside the delegating worker.
            if (Build.VERSION.SDK_INT < 26) {
                val constraints = spec.constraints
                val workerClassName = spec.workerClassName
                if (workerClassName != ConstraintTrackingWorker::class.java.name &&
                    (constraints.batteryNotLow || constraints.storageNotLow)
                ) {
                    val builder = DataBuilder()
                    builder.putAll(spec.input.values)
                    builder.values.put(
                        "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME",
                        workerClassName,
                    )
                    val mergedData = builder.build()

                    spec = WorkSpecRecord.copy(
                        spec,
                        null,
                        0,
                        ConstraintTrackingWorker::class.java.name,
                        mergedData,
                        0,
                        0L,
                        0,
                        0,
                        0L,
                        0,
                        16777195,
                    )
                }
            }
            return spec
        }

        // Builds a language list from the default locale followed by en-US. Examples: a fr_FR
        // default gives "fr-FR, en-US", a de default with no country gives "de, en-US", and an
        // en_US default gives just "en-US".
        @JvmStatic
        fun buildAcceptLanguage(): String {
            val locale = Locale.getDefault()
            val builder = StringBuilder()
            val language: String? = locale.language
            if (language != null) {
                builder.append(language)
                val country: String? = locale.country
                // An empty country is left out, so no trailing hyphen appears.
                if (!country.isNullOrEmpty()) {
                    builder.append("-")
                    builder.append(country)
                }
            }
            val usLocale = Locale.US
            if (locale != usLocale) {
                // The separator is added only when something precedes it; a locale with empty
                // language and country yields just "en-US".
                if (builder.length > 0) {
                    builder.append(", ")
                }
                val usLanguage: String? = usLocale.language
                if (usLanguage != null) {
                    builder.append(usLanguage)
                    val country: String? = usLocale.country
                    if (country != null) {
                        builder.append("-")
                        builder.append(country)
                    }
                }
            }
            return builder.toString()
        }

        // Throws IllegalArgumentException unless params has exactly n entries, with a message such
        // as "add operation requires 2 parameters found 3".
        @JvmStatic
        fun checkParamCount(operator: String, params: List<*>, n: Int){
            if (params.size != n) {
                throw IllegalArgumentException(
                    "$operator operation requires $n parameters found ${params.size}",
                )
            }
        }

        // Lower-bound variant: exactly n passes and n - 1 throws.
        @JvmStatic
        fun checkMinParamCount(operator: String, params: List<*>, n: Int) {
            if (params.size < n) {
                val size = params.size
                throw IllegalArgumentException(
                    "$operator operation requires at least $n parameters found $size",
                )
            }
        }

        // Upper-bound variant, taking n before an ArrayList: exactly n passes and n + 1 throws.
        @JvmStatic
        fun checkMaxParamCount(operator: String, n: Int, params: ArrayList<*>) {
            if (params.size > n) {
                val size = params.size
                throw IllegalArgumentException(
                    "$operator operation requires at most $n parameters found $size",
                )
            }
        }

        // True for non-negative numbers with no fractional part: 3.0 passes, while 3.5, -1.0 and
        // NaN fail, and a null value returns false. Positive infinity passes, because floor
        // returns it unchanged.
        @JvmStatic
        fun isWholeNumber(value: ScriptValue?): Boolean {
            if (value == null) {
                return false
            }
            val number = value.toNumber()
            return !number.isNaN() && number >= 0.0 && number.equals(Math.floor(number))
        }

        /**
         * Parse a command string to a command Type
         *
         * @param command the command to be parsed
         * @return the [OpCommand] if it's a valid command type
         */
        @JvmStatic
        fun parseCommand(command: String?): OpCommand? {
            // Non-empty text is parsed as a decimal id; Integer.parseInt throws
            // NumberFormatException for text such as "x1" before any lookup. An id missing from
            // byId, or null or empty input, reaches Failures.illegalArgument with the raw command
            // in the message.
            val result: OpCommand? = if (command != null && !command.isEmpty()) {
                val commandIndex = Integer.parseInt(command)
                OpCommand.byId.get(commandIndex) as OpCommand?
            } else {
                null
            }
            if (result != null) {
                return result
            }
            Failures.illegalArgument(StringConcat.concat("Unsupported commandId ", command))
            return null
        }

        // Values of different runtime classes are never equal, so a number 1 and a string "1"
        // differ. Undefined and null match their own class; numbers compare by value, with NaN
        // unequal to everything including NaN; strings and booleans compare by their converted
        // values; every other type compares by identity.
        @JvmStatic
        fun isEqualValue(value: ScriptValue, other: ScriptValue): Boolean {
            if (value.javaClass != other.javaClass) return false
            when {
                value is ScriptUndefined || value is ScriptNull -> return true
                value is ScriptNumber -> {
                    if (java.lang.Double.isNaN(value.toNumber()) || java.lang.Double.isNaN(other.toNumber())) return false
                    return value.toNumber().equals(other.toNumber())
                }

                value is ScriptString -> return value.toText() == other.toText()
                value is ScriptBoolean -> return value.toBool() == other.toBool()
                else -> return value === other
            }
        }

        // Wraps a double into a 32-bit int: truncate toward zero, take the remainder modulo 2^32
        // (4294967296), then keep the low 32 bits. NaN, infinities and zero give 0. Examples:
        // 4294967297.9 gives 1, 3000000000.0 gives -1294967296, and -1.5 gives -1.
        @JvmStatic
        fun toInt32(d: Double): Int {
            if (!java.lang.Double.isNaN(d) && !java.lang.Double.isInfinite(d) && d != 0.0) {
                // The sign is applied before the remainder, so negative inputs keep a negative
                // remainder and toInt maps it into range; -4294967297.0 gives -1.
                return ((if (d > 0.0) 1 else -1) * Math.floor(Math.abs(d)) % 4.294967296E09).toLong().toInt()
            }
            return 0
        }

        // Drops the fractional part toward zero: 2.7 gives 2.0 and -2.7 gives -2.0. NaN becomes
        // 0.0, while infinities and both signed zeros are returned unchanged.
        @JvmStatic
        fun truncateTowardZero(x: Double): Double {
            if (java.lang.Double.isNaN(x)) {
                return 0.0
            }
            if (!java.lang.Double.isInfinite(x) && x != 0.0) {
                return (if (x > 0.0) 1 else -1) * Math.floor(Math.abs(x))
            }
            return x
        }

        // Draws a full-width clickable row with a 12-unit rounded checkbox and a text label; a tap
        // anywhere in the row calls onToggle. checked sets the box colours and whether the check
        // icon is drawn; the caller owns that state, and this function only reads it.
        @JvmStatic
        fun DeactivateConfirmCheck(checked: Boolean, onToggle: Function0<*>, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(374920463)
            // checked contributes 4 when the composer sees it changed and 2 otherwise, while
            // onToggle's bits come only from the caller's changed value.
            val dirty = changed or (if (composer.changedBoolean(checked)) 4 else 2)
            // The 0x13 mask keeps bit 0 and the unchanged bits of both parameters; a result of 18
            // (2 + 16) means both are reported unchanged with bit 0 clear, which allows the body
            // to be skipped.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val root = ModifierRoot.instance
                val fullWidth = SizeModifiers.fillWidth(root, 1.0f)
                val remembered = composer.rememberedValue()
                // The interaction source is created on first composition and read back from the
                // slot afterwards, so the same source lasts across recompositions.
                val interactionSource = (if (remembered === ComposerEmpty.marker) InlineHelpers.rememberInteractionSource(composer) else remembered) as InteractionSource
                val rowModifier = InteractionHelpers.clickableWithSource(28, fullWidth, interactionSource, null, null, onToggle, false)
                val centerVertically = UiConstants.centerVertically
                val rowPolicy = RowLayouts.measurePolicy(Arrangements.start, centerVertically, composer, 48)
                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val localMap = composer.currentLocalMap()
                val materialized = SharedHelpers.materialize(composer, rowModifier)
                val factory = UiNodeSetters.nodeFactory
                // A node is created while inserting and reused otherwise; the setters then run in
                // the same order used for the box node below: measure policy, local map, key hash,
                // init, modifier.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                Updaters.set(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = UiNodeSetters.setLocalMap
                Updaters.set(composer, localMap, setLocalMap)
                val setKeyHash = UiNodeSetters.setKeyHash
                Updaters.set(composer, keyHash, setKeyHash)
                val initializeNode = UiNodeSetters.initializeNode
                Updaters.init(composer, initializeNode)
                val setModifier = UiNodeSetters.setModifier
                Updaters.set(composer, materialized, setModifier)
                // The box modifier is built from the inside out: 3 units of top padding, size 12,
                // clip and border with 4-unit rounded corners, then a fill. When checked, border
                // and fill use the accent colour; otherwise the border uses primaryText and the
                // fill is emptyColor.
                val boxModifier = BackgroundModifiers.background(
                    BorderModifiers.border(
                        ViewHelpers.clip(
                            SizeModifiers.size(Spacing.paddingEach(root, 0.0f, 3.0f, 0.0f, 0.0f, 13), 12.0f),
                            CornerShapes.rounded(4.0f)
                        ),
                        1.0f,
                        if (checked) AppColors.accent else AppColors.primaryText,
                        CornerShapes.rounded(4.0f)
                    ),
                    if (checked) AppColors.accent else StandardColors.emptyColor,
                    Shapes.rectangle
                )
                val boxPolicy = BoxLayouts.measurePolicy(UiConstants.boxAlignment, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val boxLocalMap = composer.currentLocalMap()
                val boxMaterialized = SharedHelpers.materialize(composer, boxModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(composer, boxPolicy, setMeasurePolicy)
                Updaters.set(composer, boxLocalMap, setLocalMap)
                InlineHelpers.updateKeyHash(boxKeyHash, composer, setKeyHash, composer, initializeNode)
                Updaters.set(composer, boxMaterialized, setModifier)
                // Each branch opens a replace group with its own key, so the slot table keeps
                // separate groups for the icon and for its absence.
                if (checked) {
                    composer.startReplaceGroup(956160980)
                    IconViews.Icon(getCheckIcon(), null, SizeModifiers.size(root, 9.0f), StandardColors.baseColor, composer, 3504, 0)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(956384893)
                    composer.end(false)
                }
                // Closes the box node; the text that follows becomes the row's second child, and
                // the final end(true) closes the row.
                composer.end(true)
                TextViews.Text(
                    ResourceStrings.stringRes(R.string.deactivate_confirm_text5, composer),
                    Spacing.paddingEach(root, 6.0f, 0.0f, 0.0f, 0.0f, 14),
                    AppColors.primaryText, Spacing.sp(12),
                    null, 0L, null, null, Spacing.sp(16), 0, false, 0, 0, null, composer, 24624, 48, 260072
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restarter captures the original changed value, not dirty, so a restart from
                // this scope repeats the comparisons.
                scope.updateBlock = DeactivateCheckRowRestarter(checked, onToggle, changed, 0)
            }
        }

        // Converts a script value into plain Kotlin data: undefined to null, the empty value to
        // "", objects to a HashMap through mapToHashMap, arrays to an ArrayList, and anything else
        // to a Double when toNumber is not NaN or to its text otherwise. Objects and arrays
        // recurse through this function, so nesting depth follows the script data.
        @JvmStatic
        fun unwrapValue(value: ScriptValue): Any? {
            if (ScriptValue.undefinedValue.equals(value)) {
                return null
            }
            if (ScriptValue.emptyValue.equals(value)) {
                return ""
            }
            if (value is ScriptObject) {
                return mapToHashMap(value)
            }
            if (value is ScriptArray) {
                // Elements that unwrap to null are dropped, so [1, undefined, 3] becomes [1.0,
                // 3.0] and later elements move to lower indexes.
                val list = ArrayList<Any?>()
                var index = 0
                while (index < value.length()) {
                    if (index >= value.length()) {
                        val length = index.toString().length
                        IndexErrors.outOfBounds(InlineHelpers.appendAndBuild(StringBuilder(length + 21), "Out of bounds index: ", index))
                        return null
                    }
                    val next = index + 1
                    val element = unwrapValue(value.elementAt(index))
                    if (element != null) {
                        list.add(element)
                    }
                    index = next
                }
                return list
            }
            // The number branch is tried before the text branch, so any value whose toNumber is
            // not NaN comes back as a Double, whatever its script type.
            if (!value.toNumber().isNaN()) {
                return value.toNumber()
            }
            return value.toText()
        }

        // Shows the deactivation dialog frame with its intro title, resolving the view model from
        // the local ViewModelStoreOwner when defaults apply and recording the page view. The
        // content receives the collected UI state, onDeactivate and a remembered confirmation flag
        // that starts false.
        @JvmStatic
        fun DeactivateDialog(
            onDismiss: Function0<*>,
            onDeactivate: Function0<*>,
            modifier: UiModifier?,
            passwordRequest: String?,
            viewModel: DeactivateViewModel?,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-406219731)
            // onDismiss and onDeactivate add their changed (4, 32) or unchanged (2, 16) bits,
            // passwordRequest adds 2048 or 1024, and the modifier and view model groups get the
            // fixed bits 0x180 and 0x2000.
            val dirty = changed or (if (composer.changedInstance(onDismiss)) 4 else 2) or
                    (if (composer.changedInstance(onDeactivate)) 32 else 16) or 0x180 or
                    (if (composer.changedObject(passwordRequest)) 2048 else 1024) or 0x2000
            val currentViewModel: DeactivateViewModel?
            val currentModifier: UiModifier?
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.startDefaults()
                val contentDirty: Int
                // Bit 0 of changed together with still-valid defaults reuses the caller's modifier
                // and viewModel. Otherwise the defaults are computed: modifier becomes
                // ModifierRoot and viewModel is obtained from the store owner, even when a
                // viewModel was passed in.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    // Bits 0xe000, the view model's group, are cleared from the dirty value handed
                    // to the content.
                    contentDirty = dirty and 0xe000.inv()
                    currentModifier = modifier
                    currentViewModel = viewModel
                } else {
                    val owner = LocalModelStoreOwner.current(composer)
                    // Without a ViewModelStoreOwner the function reports through
                    // Failures.illegalState and returns before endDefaults, so no dialog is drawn.
                    if (owner == null) {
                        Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return
                    }
                    val factory = ModelFactories.create(owner, composer)
                    // Creation extras come from the owner when it provides defaults and are
                    // otherwise the shared empty instance.
                    val extras = if (owner is HasDefaultModelExtras) owner.getDefaultViewModelCreationExtras() else EmptyModelExtras.instance
                    currentViewModel = ModelProviders.obtain(
                        ClassRefs.kotlinClassOf(DeactivateViewModel::class.java), owner, null, factory, extras, composer
                    ) as DeactivateViewModel
                    contentDirty = dirty and 0xe000.inv()
                    currentModifier = ModifierRoot.instance
                }
                composer.endDefaults()
                val uiState = FlowStates.collectAsState(currentViewModel!!.uiState, null, composer, 0, 7)
                PageTracker.TrackPage(TrackedPage.CANCEL_ACCOUNT, passwordRequest, composer, contentDirty shr 6 and 0x70 or 6, 0)
                var remembered = composer.rememberedValue()
                // The confirmation flag is created once for this slot and keeps its value across
                // recompositions.
                if (remembered === ComposerEmpty.marker) {
                    remembered = StateFactory.mutableStateOf(false)
                    composer.updateRememberedValue(remembered)
                }
                val confirmed = remembered as MutableStateHolder
                MiscHelpers.DeactivateDialogFrame(
                    ResourceStrings.stringRes(R.string.deactivate_intro_text1, composer),
                    onDismiss,
                    currentModifier,
                    ComposableLambdas.remember(1861427502, DeactivateDialogContent(uiState, onDeactivate, confirmed, 0), composer),
                    composer,
                    contentDirty shl 3 and 0x70 or 0xd80
                )
            } else {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentViewModel = viewModel
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restarter receives the resolved modifier and view model, so a restart reuses
                // them instead of obtaining the view model again.
                scope.updateBlock = DeactivateDialogRestarter(
                    onDismiss,
                    onDeactivate,
                    currentModifier,
                    passwordRequest,
                    currentViewModel,
                    changed,
                    0,
                )
            }
        }

        // Copies each property of a script object into a HashMap keyed by property name,
        // unwrapping values through unwrapValue and dropping those that unwrap to null. Keys are
        // copied into a list first, so the loop walks a fixed snapshot of names, and a key that is
        // not a String throws ClassCastException.
        @JvmStatic
        fun mapToHashMap(scriptObject: ScriptObject): HashMap<Any?, Any?> {
            val map = HashMap<Any?, Any?>()
            val properties = scriptObject.properties
            val keys = ArrayList<Any?>(properties.keys)
            val size = keys.size
            var index = 0
            while (index < size) {
                val key = keys[index] as String
                index++
                val value = unwrapValue(scriptObject.property(key))
                if (value != null) {
                    map.put(key, value)
                }
            }
            return map
        }

        // Wraps the converted Android bitmap in a shader that uses the same tile mode,
        // toAndroidTileMode(0), on both axes.
        @JvmStatic
        fun createImageShader(imageSource: ComposeBitmap): BitmapShader {
            return BitmapShader(
                BitmapConversions.toAndroidBitmap(imageSource),
                InteractionHelpers.toAndroidTileMode(0),
                InteractionHelpers.toAndroidTileMode(0),
            )
        }

        // Adds one to the scope's runtime.counter and stores it, with a ceiling of 1000000. At
        // 1000000 the next call computes 1000001, reports "Instructions allowed exceeded" and
        // leaves the stored value unchanged. If the stored value converts to NaN, toInt32 turns
        // NaN + 1 into 0, so counting restarts at 0.
        @JvmStatic
        fun incrementRuntimeCounter(scope: ScriptScope) {
            val counter = toInt32(scope.lookup("runtime.counter").toNumber() + 1.0)
            if (counter > 1000000) {
                Failures.illegalState("Instructions allowed exceeded")
            } else {
                scope.assign(
                    "runtime.counter", ScriptNumber(counter.toDouble())
                )
            }
        }

        // Keeps one PinnableItemState per key and pinned-items list, updates its index on every
        // pass, links it to the nearest enclosing pinnable parent, registers disposal with
        // DisposableEffect and provides the state to content through localContainer. The state
        // lasts across recompositions with the same key and is replaced when key or pinnedItems
        // change.
        @JvmStatic
        fun observeValue(
            key: Any?,
            index: Int,
            pinnedItems: PinnedItemList,
            content: ComposableLambdaHolder,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(872548579)
            // For each parameter, non-zero caller bits are kept; otherwise the composer compares
            // the value, giving 4, 32, 256 or 2048 when changed and 2, 16, 128 or 1024 when
            // unchanged.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(key)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(pinnedItems)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
            }
            // 0x493 keeps bit 0 and one unchanged bit per parameter; 1170 (0x492) means all four
            // are unchanged and nothing forces execution.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                val inputsChanged = composer.changedObject(key) or composer.changedObject(pinnedItems)
                var remembered = composer.rememberedValue()
                val empty = ComposerEmpty.marker
                if (inputsChanged || remembered === empty) {
                    remembered = PinnableItemState(key, pinnedItems)
                    composer.updateRememberedValue(remembered)
                }
                val itemState = remembered as PinnableItemState
                // index is written on every composition, even when the remembered state is reused,
                // so a moved item reports its current position.
                itemState.index = index
                val parentState = itemState.parentState
                val localContainer = PinnableLocals.localContainer
                val parent = composer.readLocal(localContainer) as PinnableItemState?
                val snapshot = Snapshots.current()
                val observer = if (snapshot != null) {
                    snapshot.readObserver()
                } else {
                    null
                }
                // The parent comparison and update run outside snapshot observation, so reading
                // parentState here does not subscribe this composition to it; the finally block
                // restores the previous observer even if the update throws.
                val previous = Snapshots.makeCurrentNonObservable(snapshot)
                try {
                    if (parent !== parentState.getValue() as PinnableItemState?) {
                        parentState.setValue(parent)
                        // Only a pinned item moves its pin: the handle on the old parent is
                        // released, the new parent is pinned, and parentHandle then points at the
                        // new parent, which may be null.
                        if (itemState.pinsCount > 0) {
                            val handle = itemState.parentHandle
                            if (handle != null) {
                                handle.release()
                            }
                            if (parent != null) {
                                parent.pin()
                            }
                            itemState.parentHandle = parent
                        }
                    }
                } finally {
                    Snapshots.restoreNonObservable(snapshot, previous, observer)
                }
                val stateChanged = composer.changedObject(itemState)
                var disposeRemembered = composer.rememberedValue()
                if (stateChanged || disposeRemembered === empty) {
                    disposeRemembered = DisposeLambda(itemState, 8)
                    composer.updateRememberedValue(disposeRemembered)
                }
                ViewHelpers.DisposableEffect(itemState, disposeRemembered as Function1<*, *>, composer)
                LocalsProvider.provide(localContainer.provides(itemState), content, composer, dirty shr 6 and 0x70 or 8)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ObserveValueRestarter(key, index, pinnedItems, content, changed, 2)
            }
        }

        // Loads model into an AsyncImage inside a clickable box and overlays an icon with a
        // failure message when the load state is an error; a tap in that state retries. Load state
        // and retry count are remembered per model and reset when model changes. The defaults bits
        // 0x10 and 0x20 replace onClick and onState with null.
        @JvmStatic
        fun ErrorImageContent(
            model: Any?,
            contentDescription: String?,
            modifier: UiModifier,
            contentScale: ContentScaling,
            onClick: Function0<*>?,
            onState: Function1<*, *>?,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(1604611283)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(model)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedObject(contentDescription)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedObject(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedObject(contentScale)) 2048 else 1024)
            }
            val clickDefault = defaults and 0x10
            var clickAction = onClick
            // A defaulted parameter sets both of its bits (0x6000 or 0x30000) instead of being
            // compared.
            if (clickDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 16384 else 8192)
            }
            val stateDefault = defaults and 0x20
            var stateCallback = onState
            if (stateDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onState)) 131072 else 65536)
            }
            // 0x12493 keeps bit 0 and one unchanged bit for each of the six parameters; 74898
            // (0x12492) means all six are unchanged.
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                if (clickDefault != 0) {
                    clickAction = null
                }
                if (stateDefault != 0) {
                    stateCallback = null
                }
                val empty = ComposerEmpty.marker
                var stateRemembered = composer.rememberedValue()
                // Both remembered values depend on model, so a new model starts again from
                // ImageLoadEmpty and a retry count of 0.
                if (composer.changedObject(model) || stateRemembered === empty) {
                    stateRemembered = StateFactory.mutableStateOf(ImageLoadEmpty.instance)
                    composer.updateRememberedValue(stateRemembered)
                }
                val loadState = stateRemembered as MutableStateHolder
                var retryRemembered = composer.rememberedValue()
                if (composer.changedObject(model) || retryRemembered === empty) {
                    retryRemembered = IntStateHolder(0)
                    composer.updateRememberedValue(retryRemembered)
                }
                val retryCounter = retryRemembered as IntStateHolder
                val isError = (loadState.getValue() as ImageLoadState) is ImageLoadError
                val failedText = ResourceStrings.stringRes(R.string.common_image_load_failed_tap, composer)
                val backgroundModifier = BackgroundModifiers.background(
                    modifier,
                    if (isError) AppColors.errorBackground else StandardColors.emptyColor,
                    Shapes.rectangle
                )
                // The box is clickable whenever it shows the error, even without onClick, and its
                // accessibility label is the failure text only in that state.
                val clickable = isError || clickAction != null
                val label = if (isError) failedText else null
                val role = SemanticRole(0)
                // A value of 16384 in the onClick group marks onClick as changed; that, or a
                // change in the error flag, load state or counter, rebuilds the click action.
                val clickChanged = ((0xe000 and dirty) == 16384) or
                        (composer.changedBoolean(isError) or composer.changedObject(loadState) or composer.changedObject(retryCounter))
                var clickRemembered = composer.rememberedValue()
                if (clickChanged || clickRemembered === empty) {
                    clickRemembered = RetryClickAction(isError, clickAction, loadState, retryCounter, 0)
                    composer.updateRememberedValue(clickRemembered)
                }
                val clickModifier = InteractionHelpers.clickableWithLabel(
                    backgroundModifier, clickable, label, role, clickRemembered as Function0<*>, 8
                )
                val boxPolicy = BoxLayouts.measurePolicy(UiConstants.boxAlignment, false)
                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val localMap = composer.currentLocalMap()
                val materialized = SharedHelpers.materialize(composer, clickModifier)
                val factory = UiNodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                Updaters.set(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = UiNodeSetters.setLocalMap
                Updaters.set(composer, localMap, setLocalMap)
                val setKeyHash = UiNodeSetters.setKeyHash
                Updaters.set(composer, keyHash, setKeyHash)
                val initializeNode = UiNodeSetters.initializeNode
                Updaters.init(composer, initializeNode)
                val setModifier = UiNodeSetters.setModifier
                Updaters.set(composer, materialized, setModifier)
                // keyed on the retry count so a retry reloads the image
                composer.startMovableGroup(-1897007536, composer.joinKey(model, retryCounter.intValue()))
                val fillSize = SizeModifiers.fillSize
                // 131072 marks onState as changed; the callback that writes load results into
                // loadState is rebuilt then or when loadState itself changes.
                val callbackChanged = composer.changedObject(loadState) or ((0x70000 and dirty) == 131072)
                var callbackRemembered = composer.rememberedValue()
                if (callbackChanged || callbackRemembered === empty) {
                    callbackRemembered = ImageStateCallback(stateCallback, loadState, 1)
                    composer.updateRememberedValue(callbackRemembered)
                }
                CoreHelpers.AsyncImage(
                    model,
                    contentDescription,
                    fillSize,
                    callbackRemembered as Function1<*, *>,
                    contentScale,
                    composer,
                    (dirty and 0xe) or 0x180 or (dirty and 0x70) or ((dirty shl 9) and 0x380000),
                    1960
                )
                // The movable group closes before the overlay, so only the image is keyed by the
                // retry count.
                composer.end(false)
                // The overlay column is added after the image in the same box, so it is drawn over
                // the image when shown.
                if (isError) {
                    composer.startReplaceGroup(1322769345)
                    val root = ModifierRoot.instance
                    val columnModifier = Spacing.paddingAll(SizeModifiers.fillWidth(root, 1.0f), 16.0f)
                    val centerHorizontally = UiConstants.centerHorizontally
                    val columnPolicy = ColumnLayouts.measurePolicy(
                        SpacedArrangement(12.0f, true, SharedLambda(26)), centerHorizontally, composer, 54
                    )
                    val columnKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val columnLocalMap = composer.currentLocalMap()
                    val columnMaterialized = SharedHelpers.materialize(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, columnPolicy, setMeasurePolicy)
                    Updaters.set(composer, columnLocalMap, setLocalMap)
                    InlineHelpers.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, initializeNode)
                    Updaters.set(composer, columnMaterialized, setModifier)
                    ResourceAndImageHelpers.Image(
                        PainterResources.painterResource(R.drawable.icon_image_load_failed, 0, composer),
                        null, SizeModifiers.size(root, 40.0f), null, null, 0.0f, null,
                        composer, 440, 120
                    )
                    val textColor = AppColors.secondaryText
                    val fontSize = Spacing.sp(14)
                    val lineHeight = Spacing.sp(20)
                    TextViews.Text(
                        failedText, null, textColor, fontSize, null, 0L, null, TextAlignment(3), lineHeight,
                        0, false, 0, 0, null, composer, 24576, 48, 259050
                    )
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1323475029)
                    composer.end(false)
                }
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ErrorImageRestarter(
                    model,
                    contentDescription,
                    modifier,
                    contentScale,
                    clickAction,
                    stateCallback,
                    changed,
                    defaults
                )
            }
        }

        // Renders five warning lines in a padded, rounded column, each preceded by a small accent
        // dot. Only the second line varies: phone users get deactivate_confirm_text06, others
        // deactivate_confirm_text02.
        @JvmStatic
        fun DeactivateWarningList(
            isPhoneUser: Boolean,
            modifier: UiModifier,
            composer: UiComposer,
            changed: Int
        ) {
            composer.startRestartGroup(1243011891)

            val dirty = changed or (if (composer.changedBoolean(isPhoneUser)) 4 else 2)
            // As in DeactivateConfirmCheck, 18 means bit 0 is clear and both isPhoneUser and
            // modifier are reported unchanged; modifier's bits come only from changed.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val text = ListHelpers.listOf(
                    arrayOf(
                        ResourceStrings.stringRes(R.string.deactivate_confirm_text01, composer),
                        ResourceStrings.stringRes(
                            if (isPhoneUser) {
                                R.string.deactivate_confirm_text06
                            } else {
                                R.string.deactivate_confirm_text02
                            }, composer,
                        ),
                        ResourceStrings.stringRes(R.string.deactivate_confirm_text03, composer),
                        ResourceStrings.stringRes(R.string.deactivate_confirm_text04, composer),
                        ResourceStrings.stringRes(R.string.deactivate_confirm_text05, composer),
                    )
                )
                val warningList = Spacing.paddingSymmetric(
                    BackgroundModifiers.background(
                        SizeModifiers.fillWidth(modifier, 1.0f),
                        StandardColors.baseColor,
                        DeactivateShapes.card,
                    ),
                    12.0f,
                    16.0f,
                )

                val columnPolicy = ColumnLayouts.measurePolicy(
                    SpacedArrangement(12.0f, true, SharedLambda(26)),
                    UiConstants.startHorizontally,
                    composer,
                    6
                )

                val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                val localMap = composer.currentLocalMap()

                val materialized = SharedHelpers.materialize(composer, warningList)
                val factory = UiNodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(composer, columnPolicy, UiNodeSetters.setMeasurePolicy)
                Updaters.set(composer, localMap, UiNodeSetters.setLocalMap)
                Updaters.set(composer, keyHash, UiNodeSetters.setKeyHash)
                Updaters.init(composer, UiNodeSetters.initializeNode)
                Updaters.set(composer, materialized, UiNodeSetters.setModifier)

                // One replace group wraps the loop, so all row groups sit inside a single slot
                // group; this list always has five entries.
                composer.startReplaceGroup(-2066068534)
                for (entry in text) {
                    val line = entry as String
                    val columnAlign = UiConstants.centerVertically

                    val rowPolicy = RowLayouts.measurePolicy(
                        Arrangements.start,
                        columnAlign,
                        composer,
                        48
                    )
                    val rowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val rowLocalMap = composer.currentLocalMap()
                    val root = ModifierRoot.instance
                    val rowMaterialized = SharedHelpers.materialize(composer, root)
                    val rowFactory = UiNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, rowPolicy, UiNodeSetters.setMeasurePolicy)
                    Updaters.set(composer, rowLocalMap, UiNodeSetters.setLocalMap)
                    Updaters.set(composer, rowKeyHash, UiNodeSetters.setKeyHash)
                    Updaters.init(composer, UiNodeSetters.initializeNode)
                    Updaters.set(composer, rowMaterialized, UiNodeSetters.setModifier)
                    // The dot is 6 units across with 6 units of top padding, filled with the
                    // accent colour in a circle shape.
                    BoxLayouts.Box(
                        BackgroundModifiers.background(
                            SizeModifiers.size(Spacing.paddingEach(root, 0.0f, 6.0f, 0.0f, 0.0f, 13), 6.0f),
                            AppColors.accent,
                            CornerShapes.circle
                        ),
                        composer,
                        0
                    )

                    TextViews.Text(
                        line,
                        Spacing.paddingEach(root, 8.0f, 0.0f, 0.0f, 0.0f, 14),
                        AppColors.secondaryText,
                        Spacing.sp(13),
                        null,
                        0L,
                        null,
                        null,
                        Spacing.sp(17),
                        0,
                        false, 0, 0, null, composer,
                        24624, 48, 260072
                    )
                    composer.end(true)
                }
                composer.end(false)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restarter gets the original changed value along with modifier and
                // isPhoneUser.
                scope.updateBlock = DeactivateWarningListRestarter(
                    changed, 0, modifier, isPhoneUser
                )
            }
        }

        // Writes purchase-logging settings into the bundle and operational parameters through
        // putParam and returns the updated pair. is_implicit_purchase_logging_enabled and
        // is_autolog_app_events_enabled are written as "1" or "0". When skipContentId is false,
        // the bundle has no fb_content_id and fb_iap_product_id is a String, the product id is
        // copied into fb_content_id and android_dynamic_ads_content_id is set to client_manual.
        @JvmStatic
        fun addPurchaseParameters(bundle: Bundle?, params: OperationalParams?, skipContentId: Boolean): Pair<Bundle?, OperationalParams?> {
            val implicitLoggingEnabled = PurchaseLoggingSettings.isImplicitLoggingEnabled()
            val disabled = "0"
            val implicitFlag = if (implicitLoggingEnabled) "1" else "0"
            var pair = SharedHelpers.putParam("is_implicit_purchase_logging_enabled", implicitFlag, bundle, params)
            val productId = SharedHelpers.getParam("fb_iap_product_id", bundle, params)
            val productIdText: String? = if (productId is String) {
                productId
            } else {
                null
            }
            // The existing content id is looked up only in bundle, not in params, and a null
            // bundle counts as having none. Example: product id "sku1" with no content id yields
            // fb_content_id = "sku1".
            if (!skipContentId && (if (bundle != null) bundle.getString("fb_content_id") else null) == null && productIdText != null) {
                val withContentId = SharedHelpers.putParam("fb_content_id", productIdText, bundle, params)
                pair = SharedHelpers.putParam(
                    "android_dynamic_ads_content_id", "client_manual",
                    withContentId.first as Bundle?, withContentId.second as OperationalParams?
                )
            }
            // Each putParam call returns a new pair, and the next call starts from that pair, so
            // earlier writes carry forward.
            val currentBundle = pair.first as Bundle?
            val currentParams = pair.second as OperationalParams?
            val result = SharedHelpers.putParam(
                "is_autolog_app_events_enabled",
                if (UserSettings.isAutoLogEnabled()) "1" else disabled,
                currentBundle,
                currentParams
            )
            return Pair(result.first as Bundle?, result.second as OperationalParams?)
        }

        // Same construction as asyncCoroutine but produces an AsyncCoroutine; LAZY selects
        // LazyAsyncCoroutine, which keeps the block until started.
        @JvmStatic
        fun startCoroutineAsync(scope: CoroutineScopeHandle, context: CoroutineContext?, op: CoroutineStartMode, function: Function2<*, *, *>): AsyncCoroutine {
            val newContext = CoroutineContexts.newContext(scope, context)
            val coroutine: AsyncCoroutine = if (op == CoroutineStartMode.LAZY)
                LazyAsyncCoroutine(newContext, function) else
                AsyncCoroutine(newContext, true)
            coroutine.start(op, coroutine, function)
            return coroutine
        }

        // Bit 1 of the mask selects the default context, bit 2 the default start mode.
        @JvmStatic
        fun startCoroutineAsyncWithDefaults(scope: CoroutineScopeHandle, context: CoroutineContext?, op: CoroutineStartMode?, function: Function2<*, *, *>, mask: Int): AsyncCoroutine {
            // As in asyncCoroutineWithDefaults, op must be non-null whenever bit 2 of mask is
            // clear.
            return startCoroutineAsync(
                scope,
                if ((mask and 1) != 0) EmptyCoroutineContext else context,
                if ((mask and 2) != 0) CoroutineStartMode.DEFAULT else op!!,
                function
            )
        }

        // Rejects an enqueue when stored workers with content URI triggers plus those in this
        // continuation would exceed 8. Requests are counted from nodes taken off a stack that
        // starts with the given continuation, and the database is queried only when at least one
        // new request has such triggers.
        @JvmStatic
        fun checkContentUriWorkerLimit(
            database: WorkDatabase,
            configuration: WorkConfiguration,
            continuation: WorkContinuationNode,
        ) {
            val stack = ListHelpers.mutableListOf(arrayOf(continuation))
            var alreadyEnqueuedCount = 0
            var contentUriEnqueueCount = 0
            while (!stack.isEmpty()) {
                val requests = (ListMutations.removeLast(stack) as WorkContinuationNode).work
                var count: Int
                if (requests.isEmpty()) {
                    count = 0
                } else {
                    val iterator = requests.iterator()
                    count = 0
                    while (iterator.hasNext()) {
                        // ++count < 0 catches overflow of the counter and reports it through
                        // throwCountOverflow.
                        if (!((iterator.next() as WorkRequestItem).spec.constraints.contentUriTriggers as Collection<*>).isEmpty() && ++count < 0) {
                            ListHelpers.throwCountOverflow()
                        }
                    }
                }
                contentUriEnqueueCount += count
            }
            if (contentUriEnqueueCount != 0) {
                // The query counts rows with non-empty content_uri_triggers whose state is not 2,
                // 3 or 5; assertNotSuspendingTransaction runs before it.
                val dao = database.B()
                val query = QueryStatement.acquire(
                    0,
                    "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
                )
                val db = dao.db
                db.assertNotSuspendingTransaction()
                val cursor: Cursor = RuntimeHelpers.query(db, query)
                try {
                    // An empty cursor leaves the stored count at 0.
                    if (cursor.moveToFirst()) {
                        alreadyEnqueuedCount = cursor.getInt(0)
                    }
                } finally {
                    // The cursor and the acquired query are both released in finally, even if
                    // reading the count throws.
                    cursor.close()
                    query.release()
                }
                // Example: 6 stored plus 3 new gives 9, over the limit of 8, and the message
                // reports both counts; 5 plus 3 gives 8 and passes.
                if (alreadyEnqueuedCount + contentUriEnqueueCount > 8) {
                    Failures.illegalArgument(
                        MessageBuilders.concat(
                            "Too many workers with contentUriTriggers are enqueued:\n" +
                                    "contentUriTrigger workers limit: 8;\n" +
                                    "already enqueued count: ",
                            alreadyEnqueuedCount,
                            ";\ncurrent enqueue operation count: ",
                            contentUriEnqueueCount,
                            ".\nTo address this issue you can: \n" +
                                    "1. enqueue less workers or batch some of workers with content uri" +
                                    " triggers together;\n" +
                                    "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                                    "Please beware that workers with content uri triggers immediately occupy slots in " +
                                    "JobScheduler so no updates to content uris are missed."
                        )
                    )
                    return
                }
            }
        }

        // Resolves table names to tracker ids and returns a flow that observes those tables and
        // maps each emission through block. Names are matched in lowercase with Locale.ROOT, and a
        // name that has shadow tables expands to all of them.
        @JvmStatic
        fun createFlowForTables(
            database: RoomDb,
            tableNames: Array<String>,
            block: Function1<*, *>,
        ): MappedTableFlow {
            val tracker = database.invalidationTracker()

            // The names are copied first, so later changes to the caller's array do not affect
            // resolution.
            val inputs = Arrays.copyOf(tableNames, tableNames.size)
            MiscHelpers.ensureOwner(tracker.owner)
            val mapping = tracker.mapping
            val currentInProgressTables = SetBuilderImpl()
            for (tableName in inputs) {
                val shadowTables = mapping.shadowTables
                val shadowTable = shadowTables.get(tableName.lowercase(
                    Locale.ROOT
                )) as Set<*>?
                if (shadowTable != null) {
                    currentInProgressTables.addAll(shadowTable)
                } else {
                    currentInProgressTables.add(tableName)
                }
            }
            // Collecting into a set removes duplicates, so a table named twice is observed once.
            val resolvedTables = (SetBuilders.build(
                currentInProgressTables
            ) as Collection<String>).toTypedArray()
            val size = resolvedTables.size
            val tableIds = IntArray(size)
            var i = 0
            var pair: Pair<Array<String>, IntArray>?
            while (true) {
                if (i >= size) {
                    pair = Pair(resolvedTables, tableIds)
                    break
                }
                val tableName = resolvedTables[i]
                val ids = mapping.tableIds
                // A resolved name missing from tableIds is reported as "There is no table with
                // name ..."; ids line up index for index with names.
                val tableId = ids.get(tableName.lowercase(
                    Locale.ROOT
                )) as Int?
                if (tableId == null) {
                    Failures.illegalArgument("There is no table with name " + tableName)
                    pair = null
                    break
                }
                tableIds[i] = tableId
                i++
            }
            val names = pair!!.first
            val ids = pair.second
            val observer = TableChangeObserver(mapping, ids, names, null)
            val callback = ObserverCallbackLambda(observer, 6)
            val sync = TrackerSyncLambda(tracker, null, 11)
            // On start the flow runs TrackerSyncLambda and the observer callback; on completion it
            // runs TrackerStopLambda; the buffer with -1 sits between this and the mapping by
            // block.
            val started = OnStartFlow(sync, callback)
            val stop = TrackerStopLambda(tracker, null, 0)
            val buffered = FlowOperators.buffer(OnCompletionFlow(started, stop), -1)
            return MappedTableFlow(buffered, database, block, 1)
        }

        // Measures every measurable of the item at index with the given constraints and caches the
        // list by index only, so a later call for the same index returns the earlier measurements.
        @JvmStatic
        fun buildLazyListItem(
            subcomposer: ItemSubcomposer,
            index: Int,
            constraints: Long,
            keyProvider: ItemKeyProvider,
            offset: Long,
            alignment: VerticalAlign,
            layoutDirection: LayoutDirectionValue,
            span: Int,
            cache: IntObjectCache,
        ): MeasuredLazyItem {
            val key = keyProvider.keyAt(index)
            var placeables = cache.get(index) as List<*>?
            if (placeables == null) {
                val measurables = subcomposer.measurablesAt(index)
                val size = measurables.size
                val measured = ArrayList<Any?>(size)
                for (i in 0 until size) {
                    measured.add((measurables.get(i) as MeasurableItem).measure(constraints))
                }
                cache.put(index, measured)
                placeables = measured
            }
            // The key comes from keyProvider on every call; only measurement is cached.
            return MeasuredLazyItem(index, span, placeables, offset, key, alignment, layoutDirection)
        }

        // Encodes the offset as eight big-endian bytes under the key auxiliary.tracks.offset.
        // Example: 258 (0x0102) becomes 00 00 00 00 00 00 01 02, and -1 becomes eight 0xFF bytes.
        @JvmStatic
        fun createOffsetTrackBox(offset: Long): MdtaEntry {
            var value = offset

            val bytes = ByteArray(8)
            for (i in 7 downTo 0) {
                bytes[i] = (0xffL and value).toInt().toByte()
                value = value shr 8
            }

            return MdtaEntry(
                "auxiliary.tracks.offset",
                bytes,
                0,
                78
            )
        }

        // Builds a 24 by 24 check-mark vector on the first call and returns the cached instance
        // afterwards. The path starts at (9, 16.17), goes to (4.83, 12), steps by (-1.42, 1.41),
        // then to (9, 19) and (21, 7), steps back by (-1.41, -1.41) and closes the outline.
        @JvmStatic
        fun getCheckIcon(): VectorImage {
            cachedCheckIcon?.let { return it }

            val builder = VectorImageBuilder("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidFill(StandardColors.iconColor)
            val path = ArrayList<Any?>(32)
            path.add(PathMoveTo(9.0f, 16.17f))
            path.add(PathLineTo(4.83f, 12.0f))
            path.add(PathRelativeLineTo(-1.42f, 1.41f))
            path.add(PathLineTo(9.0f, 19.0f))
            path.add(PathLineTo(21.0f, 7.0f))
            path.add(PathRelativeLineTo(-1.41f, -1.41f))
            path.add(PathClose.instance)
            VectorImageBuilder.addPath(builder, path, fill)
            val icon = builder.build()

            cachedCheckIcon = icon
            return icon
        }

        @JvmStatic
        fun collectChildValues(scopeNode: LayoutScopeNode): ArrayList<Any?> {
            // The cast requires a LayoutNodeHolder; any other LayoutScopeNode throws
            // ClassCastException.
            val node = (scopeNode as LayoutNodeHolder).layoutNode()
            // Activity is decided once for the parent, so every child uses activeMeasurable when
            // the parent is active and measurable otherwise.
            val active = isActiveNode(node)
            val children = node.children() as ChildList
            val vector = children.vector as ChildVector
            val result = ArrayList<Any?>(vector.size)
            val size = vector.size
            for (i in 0 until size) {
                val child = children.get(i) as LayoutNodeImpl
                result.add(if (active) child.activeMeasurable() else child.measurable())
            }
            return result
        }

        // Frame size in bytes; 14-bit packed streams are scaled to their 16-bit size.
        @JvmStatic
        fun parseFrameLength(frame: ByteArray): Int {
            var invert = false
            val d = frame[0].toInt()
            val c: Int
            if (d != -2) {
                if (d != -1) {
                    if (d != 31) {
                        // The pieces are 2 bits moved to positions 12-13, 8 bits to 4-11 and 4
                        // bits to 0-3, a 14-bit value from 0 to 16383 before the +1.
                        c = (((frame[7].toInt() and 0xf0) shr 4) or
                                ((frame[5].toInt() and 3) shl 12) or ((frame[6].toInt() and 0xff) shl 4)) + 1
                    } else {
                        c = (((frame[8].toInt() and 0x3c) shr 2) or
                                ((frame[6].toInt() and 3) shl 12) or ((frame[7].toInt() and 0xff) shl 4)) + 1
                        invert = true
                    }
                } else {
                    c = (((frame[9].toInt() and 0x3c) shr 2) or
                            ((frame[7].toInt() and 3) shl 12) or ((frame[6].toInt() and 0xff) shl 4)) + 1
                    invert = true
                }
            } else {
                c = (((frame[6].toInt() and 0xf0) shr 4) or
                        ((frame[4].toInt() and 3) shl 12) or ((frame[7].toInt() and 0xff) shl 4)) + 1
            }
            // Integer arithmetic multiplies first: 1400 * 16 / 14 = 1600, while 15 * 16 / 14 = 17
            // after truncation.
            return if (invert) c * 16 / 14 else c
        }

        // Returns 1 while AppEventsState is not in CrashGuard's blocked set and 0 once it is; the
        // check runs while holding AppEventsState.lock().
        @JvmStatic
        fun isAppEventEnabled(): Int {
            synchronized(AppEventsState.lock()) {
                return if (!CrashGuard.blocked.contains(AppEventsState::class.java)) 1 else 0
            }
        }

        // Groups stream sync words into frame type ids; 0 when the word is unknown.
        @JvmStatic
        fun classifyDeviceCode(syncWord: Int): Int = when (syncWord) {
            // Group 1 has four words and groups 2 to 4 have two each; any word outside these ten
            // returns 0.
            2147385345, -25230976, 536864768, -14745368 -> 1
            1683496997, 622876772 -> 2
            1078008818, -233094848 -> 3
            1908687592, -398277519 -> 4
            else -> 0
        }

        // Starts an install-referrer connection only while the is_referrer_updated preference is
        // false, then returns the install_referrer string from the same preferences file, or null
        // when none is stored. startConnection returns without waiting for the result, so the read
        // at the end does not see anything the listener receives during this call.
        @JvmStatic
        fun fetchInstallReferrer(): String? {
            var referrerCallback: SharedLambda? = null
            if (!CrashGuard.blocked.contains(AppEventsState::class.java)) {
                try {
                    referrerCallback = AppEventsState.referrerCallback
                } catch (e: Throwable) {
                    CrashGuard.handle(AppEventsState::class.java, e)
                }
            }
            referrerCallback!!

            if (!SdkCore.appContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getBoolean("is_referrer_updated", false)
            ) {
                val referrerClient =
                    InstallReferrerClient.newBuilder(SdkCore.appContext()).build()
                val listener = ReferrerStateListener(referrerClient, referrerCallback)
                // Exceptions from startConnection are swallowed, so the stored value, or null, is
                // still returned.
                try {
                    referrerClient.startConnection(listener)
                } catch (e: Exception) {
                    // Do nothing
                }
            }
            return SdkCore.appContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                .getString("install_referrer", null)
        }

        // Byte-swaps little-endian streams and repacks 14-bit words into a contiguous bit stream.
        @JvmStatic
        fun prepareBitReader(frame: ByteArray): ParsableBits {
            // Frames whose first byte is 127, 100, 64 or 113 are wrapped as they are. Others are
            // copied; copies starting with -2, -1, 37, -14 or -24 have each byte pair swapped, and
            // a copy whose first byte is then 31 has its 16-bit words repacked to their low 14
            // bits. The caller's array is not written in any of these paths.
            val d = frame[0].toInt()
            if (d != 127
                && d != 100
                && d != 64
                && d != 113
            ) {
                val swappedMp3 = Arrays.copyOf(frame, frame.size)
                val first = swappedMp3[0].toInt()
                if (first == -2
                    || first == -1
                    || first == 37
                    || first == -14
                    || first == -24
                ) {
                    var i = 0
                    // Swapping goes in pairs up to size - 1, so an odd-length frame keeps its last
                    // byte in place. Example: leading bytes -1, 31 become 31, -1.
                    while (i < swappedMp3.size - 1) {
                        val temp = swappedMp3[i]
                        swappedMp3[i] = swappedMp3[i + 1]
                        swappedMp3[i + 1] = temp
                        i += 2
                    }
                }
                val bitArray = ParsableBits(swappedMp3.size, swappedMp3)
                // Repacking reads and writes the same array: the second reader consumes 16 bits
                // per word while bitArray writes 14, so the write position stays behind the read
                // position.
                if (swappedMp3[0].toInt() == 31) {
                    val bitsReader = ParsableBits(swappedMp3.size, swappedMp3)
                    while (bitsReader.bitsLeft() >= 16) {
                        bitsReader.skipBits(2)
                        // skipBits(2) drops the top two bits of each word, leaving the next 14 as
                        // the payload.
                        val frameSize = bitsReader.readBits(14) and 0x3FFF
                        // The first write fills the rest of the current output byte; with
                        // bitOffset 3, writeValue is 5 and 9 bits remain for the following bytes.
                        val writeValue = Math.min(8 - bitArray.bitOffset, 14)
                        val bitOffset = bitArray.bitOffset
                        val shift = 8 - bitOffset - writeValue
                        val buffer = bitArray.data
                        val byteOffset = bitArray.byteOffset
                        // The mask clears the writeValue bits at the write position while keeping
                        // the bits before and after them; the payload's top bits are ORed in next.
                        buffer[byteOffset] = (((65280 shr bitOffset) or ((1 shl shift) - 1)) and buffer[byteOffset].toInt()).toByte()
                        val masked = buffer[byteOffset]
                        var remainingBitsToRead = 14 - writeValue
                        buffer[byteOffset] = (masked.toInt() or ((frameSize ushr remainingBitsToRead) shl shift)).toByte()
                        var writeBufferIndex = byteOffset + 1
                        var target: ByteArray
                        while (true) {
                            target = bitArray.data
                            // Whole bytes are written while more than 8 bits remain; the last 1 to
                            // 8 bits go into the top of the next byte, whose lower bits are kept.
                            if (remainingBitsToRead <= 8) {
                                break
                            }
                            target[writeBufferIndex] = (frameSize ushr (remainingBitsToRead - 8)).toByte()
                            remainingBitsToRead -= 8
                            writeBufferIndex++
                        }
                        val nextWrite = 8 - remainingBitsToRead
                        target[writeBufferIndex] = (target[writeBufferIndex].toInt() and ((1 shl nextWrite) - 1)).toByte()
                        target[writeBufferIndex] = (((frameSize and ((1 shl remainingBitsToRead) - 1)) shl nextWrite) or target[writeBufferIndex].toInt()).toByte()
                        bitArray.skipBits(14)
                        bitArray.assertValidOffset()
                    }
                }
                // The reader is rewound to the start of the copy, and byteLimit is the full copy
                // length rather than the repacked length.
                val length = swappedMp3.size
                bitArray.data = swappedMp3
                bitArray.byteOffset = 0
                bitArray.bitOffset = 0
                bitArray.byteLimit = length
                return bitArray
            } else {
                return ParsableBits(frame.size, frame)
            }
        }

        // Returns true when the lowercased Build.HARDWARE string passes any of six checks for
        // qcom, exynos, tensor, kirin, mt68 or dimensity, and false for a null string. The tensor
        // check uses StringsKt.C while the others use kotlin.text.c.t. Locale.ROOT keeps the
        // lowercasing independent of the device language.
        @JvmStatic
        fun isSocHardware(): Boolean {
            val hardware: String? = Build.HARDWARE
            if (hardware != null) {
                val lowerCase = hardware.lowercase(Locale.ROOT)
                if (kotlin.text.c.t(lowerCase, "qcom", false)
                    || kotlin.text.c.t(lowerCase, "exynos", false)
                    || StringsKt.C(lowerCase, "tensor", false)
                    || kotlin.text.c.t(lowerCase, "kirin", false)
                    || kotlin.text.c.t(lowerCase, "mt68", false)
                    || kotlin.text.c.t(lowerCase, "dimensity", false)
                ) {
                    return true
                }
            }
            return false
        }

        // Creates the shared single-thread executor on the first call and schedules
        // DailyTaskRunnable on it at a fixed rate, starting at once and repeating every 86400
        // seconds (one day). A later call finds the executor set and returns before scheduling, so
        // the task is registered once. If CrashGuard blocks AppEventsState, the executor is never
        // stored and the null check reports "Required value was null."
        @JvmStatic
        fun scheduleDailyTask() {
            synchronized(AppEventsState.lock()) {
                if (AppEventsState.currentExecutor() != null) {
                    return
                }
                val scheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(1)
                if (!CrashGuard.blocked.contains(AppEventsState::class.java)) {
                    try {
                        AppEventsState.executor = scheduledThreadPoolExecutor
                    } catch (e: Throwable) {
                        CrashGuard.handle(AppEventsState::class.java, e)
                    }
                }
            }
            // Scheduling happens outside the lock, and the executor is read back from
            // AppEventsState rather than taken from the local variable.
            val command = DailyTaskRunnable(9)
            val scheduledThreadPoolExecutor = AppEventsState.currentExecutor()
            if (scheduledThreadPoolExecutor != null) {
                scheduledThreadPoolExecutor.scheduleAtFixedRate(
                    command,
                    0L,
                    86400L,
                    TimeUnit.SECONDS,
                )
                return
            }
            Failures.illegalState("Required value was null.")
        }

        // Maps the layout state ordinal to a Boolean: 1 and 3 give true, 0 and 2 give false, 4
        // defers to the parent node, and any other ordinal reports a no-branch error. Example: an
        // ordinal-4 node whose parent has ordinal 1 is active; an ordinal-4 node with no parent
        // reports "no parent for idle node".
        @JvmStatic
        fun isActiveNode(node: LayoutNodeImpl): Boolean {
            val ordinal = node.layoutDelegate.layoutState.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        return false
                    }
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            val parent = node.parent()
                            if (parent != null) {
                                return isActiveNode(parent)
                            }
                            Failures.illegalArgument("no parent for idle node")
                            return false
                        }
                        WhenErrors.noBranchMatched()
                        return false
                    }
                }
                return true
            }
            return false
        }
    }
}
