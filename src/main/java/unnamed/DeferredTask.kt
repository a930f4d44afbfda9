/*
 * Runs one deferred action chosen by kind, casting the four constructor values to the types that
 * kind expects; a wrong pairing of kind and arguments fails with a ClassCastException when run is
 * called. The actions forward camera capture results, schedule an event on a named transport
 * backend, register a callback, run reflective product and purchase queries behind a dynamic
 * proxy, run a traced block that reports its outcome, reschedule work, release a texture view
 * surface, write session metadata files and run an event prediction. The secondary constructor
 * always selects kind 6.
 */
package unnamed

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Trace
import android.util.Log
import android.view.Surface

import androidx.work.impl.WorkDatabase

import com.telriren.android.u20b2u20b2u20b2u20b5u20b2ua2u20b5ua2u20b2ua2u20b5u20b2u20b2u20b5u20b5ua2
import com.telriren.android.u20b2u20b2u20b5u20b5u20b5ua2ua2ua2
import com.telriren.android.u20b2u20b5u20b2ua2ua2u20b5u20b5ua2u20b2u20b2ua2u20b5u20b5ua2
import com.telriren.android.u20b2ua2ua2u20b2u20b5u20b2u20b5

import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONObject

// Runs one of several deferred actions, selected by kind.
class DeferredTask(
    val target: Any?,
    val callback: Any?,
    val extra: Any?,
    val extraArg: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Builds a kind 6 task: label becomes the trace section name, block the work, and state and
     * completer the receivers of its outcome.
     */
    constructor(
        tracer: TraceOwner?,
        label: String?,
        block: (() -> Any?)?,
        state: StateLiveData?,
        completer: Completer?,
    ) : this(label, block, state, completer, 6)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 10 each have their own branch; every other value, negative ones included,
        // reaches the else branch.
        when (kind) {
            // Kinds 0 and 1 only forward to the wrapped capture callback, on whatever thread runs
            // this task.
            0 -> {
                val adapter = target as CaptureCallbackAdapter
                val cameraCaptureSession = callback as CameraCaptureSession
                val captureRequest = extra as CaptureRequest
                val totalCaptureResult = extraArg as TotalCaptureResult
                adapter.callback.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult)
            }
            1 -> {
                val adapter = target as CaptureCallbackAdapter
                val cameraCaptureSession = callback as CameraCaptureSession
                val captureRequest = extra as CaptureRequest
                val captureFailure = extraArg as CaptureFailure
                adapter.callback.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure)
            }
            2 -> {
                val scheduler = target as EventScheduler
                val transportTarget = callback as TransportTarget
                val backendName = transportTarget.backendName
                val scheduleCallback = extra as ScheduleCallback
                val event = extraArg as EventPayload
                val logger = EventScheduler.LOGGER
                // A missing backend is reported to scheduleCallback as an IllegalArgumentException
                // naming the backend; otherwise the event is decorated and queued through the
                // scheduler's guard, and null signals success. Any exception in between, including
                // a failed cast to DecoratingBackend, is logged and passed to the callback instead
                // of being thrown.
                try {
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        scheduleCallback.onScheduled(IllegalArgumentException(message))
                    } else {
                        val decoratedEvent = (backend as DecoratingBackend).decorate(event)
                        scheduler.guard.runGuarded(PendingAction(scheduler, transportTarget, decoratedEvent, 1))
                        scheduleCallback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    scheduleCallback.onScheduled(e)
                }
            }
            // Registers with the host the token, the executor and the result callback, in that
            // order.
            3 -> {
                (target as CallbackHost).addCallback(callback as CallbackToken, extra as Executor, extraArg as ResultCallback)
            }
            4 -> {
                val runner = target as PurchaseQueryRunner
                val action = callback as Runnable
                val productType = extra as ProductType
                val products = extraArg as ArrayList<*>
                // The query is skipped entirely once CrashGuard has recorded this class as
                // crashing, and any Throwable here is handed to CrashGuard rather than thrown.
                if (!CrashGuard.crashingClasses.contains(PurchaseQueryRunner::class.java)) {
                    try {
                        val args = arrayOfNulls<Any>(2)
                        val interfaces = arrayOf<Class<*>>(runner.listenerClass)
                        // A dynamic proxy implements the runner's listener interface and routes
                        // its calls to a ProxyListener holding the action; it is the second
                        // argument of the reflective query, after the params built from
                        // productType and products.
                        val proxy =
                            Proxy.newProxyInstance(
                                interfaces[0].classLoader,
                                interfaces,
                                ProxyListener(
                                    runner,
                                    action,
                                    1,
                                ),
                            )
                        args[0] = runner.paramsFactory.create(productType, products)
                        args[1] = proxy
                        val clientClass = runner.clientClass
                        val queryMethod = runner.queryMethod
                        ReflectionHelper.invokeMethod(clientClass, runner.clientInstance(), queryMethod, *args)
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(PurchaseQueryRunner::class.java, th)
                    }
                }
            }
            5 -> {
                val runner = target as ProductQueryRunner
                val action = callback as Runnable
                val productType = extra as ProductType
                val products = extraArg as ArrayList<*>
                if (!CrashGuard.crashingClasses.contains(ProductQueryRunner::class.java)) {
                    try {
                        val interfaces = arrayOf<Class<*>>(runner.listenerClass)
                        val proxy =
                            Proxy.newProxyInstance(
                                interfaces[0].classLoader,
                                interfaces,
                                ProxyListener(
                                    runner,
                                    arrayOf<Any?>(action),
                                    2,
                                ),
                            )
                        // Unlike kind 4, the params may be null, in which case the query is not
                        // sent and the proxy goes unused.
                        val params = runner.buildParams(productType, products)
                        if (params != null) {
                            val clientClass = runner.clientClass
                            val queryMethod = runner.queryMethod
                            ReflectionHelper.invokeMethod(clientClass, runner.clientInstance(), queryMethod, params, proxy)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(ProductQueryRunner::class.java, th)
                    }
                }
            }
            6 -> {
                val name = target as String
                val block = callback as () -> Any?
                val state = extra as StateLiveData
                val completer = extraArg as Completer
                // Tracing is checked once, so the section is ended in finally exactly when it was
                // begun, even if posting the state or completing throws.
                val tracing = TraceHelper.isEnabled()
                try {
                    if (tracing) {
                        Trace.beginSection(TraceHelper.sectionName(name))
                    }
                    try {
                        // Success posts SUCCESS to the state before setting the completer; a
                        // Throwable from the block posts a FailureState wrapping it and fails the
                        // completer with that same throwable instead of rethrowing it.
                        block.invoke()
                        val success = OperationStates.SUCCESS
                        state.post(success)
                        completer.set(success)
                    } catch (th: Throwable) {
                        state.post(FailureState(th))
                        completer.setException(th)
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection()
                    }
                }
            }
            7 -> {
                val list = target as List<WorkScheduler>
                val workId = callback as WorkId
                val configuration = extra as WorkConfiguration
                val database = extraArg as WorkDatabase
                // Every scheduler first cancels the work spec id, and only after all have done so
                // is the same list passed to WorkSchedulers.schedule with the configuration and
                // database.
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    next.cancel(workId.workSpecId)
                }
                WorkSchedulers.schedule(configuration, database, list)
            }
            8 -> {
                val view: TextureViewImpl = target as TextureViewImpl
                val surface: Surface = callback as Surface
                val releaseFuture = extra as SurfaceReleaseFuture
                val request = extraArg as SurfaceRequest
                CameraLog.debug("TextureViewImpl", "Safe to release surface.")
                // The release listener is cleared right after firing, so a later task for the same
                // view sees null and does not fire it again.
                val listener = view.surfaceReleaseListener
                if (listener != null) {
                    listener.fire()
                    view.surfaceReleaseListener = null
                }
                surface.release()
                // Fields are cleared only while they still hold these exact instances (identity
                // check), so a newer future or request stored on the view since this task was
                // created is kept.
                if (view.pendingFuture === releaseFuture) {
                    view.pendingFuture = null
                }
                if (view.pendingRequest === request) {
                    view.pendingRequest = null
                }
            }
            9 -> {
                val metadata = target as SessionMetadata
                val str = callback as String
                val keys = extra as Map<*, *>
                val rollouts = extraArg as List<*>
                val store =
                    metadata.store as MetadataFileStore
                val userIdReference = metadata.userId as AtomicMarkableReference<*>
                // The user id is written only when the reference holds a non-null value; its mark
                // is not read.
                if (userIdReference.reference as String? != null) {
                    store.writeUserId(str, userIdReference.reference as String?)
                }
                // Keys and rollouts are each written only when non-empty, so an empty map or list
                // makes no write call for this session here.
                if (!keys.isEmpty()) {
                    store.writeKeys(str, keys, false)
                }
                if (!rollouts.isEmpty()) {
                    val file =
                        store.fileStore.getSessionFile(str, "rollouts-state")
                    if (rollouts.isEmpty()) {
                        MetadataFileStore.deleteWithReason(file, "Rollout state is empty for session: $str")
                    } else {
                        var bufferedWriter: BufferedWriter? = null
                        try {
                            // Rollouts are serialized to JSON and written to the session's
                            // rollouts-state file; if serializing or writing fails, a warning is
                            // logged and the file is deleted, and the writer is passed to
                            // closeOrLog in finally even when it was never opened.
                            val json = MetadataFileStore.rolloutsToJson(rollouts)
                            bufferedWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataFileStore.CHARSET))
                            bufferedWriter.write(json)
                            bufferedWriter.flush()
                        } catch (e: Exception) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e)
                            MetadataFileStore.deleteFile(file)
                        } finally {
                            MiscUtils.closeOrLog(
                                bufferedWriter,
                                "Failed to close rollouts state file.",
                            )
                        }
                    }
                }
            }
            10 -> {
                val viewData = target as JSONObject
                val buttonText = callback as String
                val predictor = extra as EventPredictor
                val pathId = extraArg as String
                // Skipped once CrashGuard has flagged EventPredictor; inside, ordinary exceptions
                // from prediction are swallowed, while other Throwables reach CrashGuard.
                if (!CrashGuard.crashingClasses.contains(EventPredictor::class.java)) {
                    try {
                        try {
                            // The app name is lowercased with the default locale and used both for
                            // feature extraction and for building the text passed with the
                            // features.
                            val appName = AppInfo.nameOf(SdkContext.applicationContext()).lowercase(Locale.getDefault())
                            val features = FeatureExtractor.extractFeatures(appName, viewData)
                            val text = FeatureExtractor.buildText(buttonText, predictor.viewText, appName)
                            if (features != null) {
                                // Only the first prediction is used: it is always recorded in
                                // PredictionHistory under pathId, and handled further only when it
                                // is not "other". A null feature set or null prediction result
                                // ends the task silently.
                                val predictions = ModelRunner.predict(2, arrayOf(features), arrayOf(text))
                                if (predictions != null) {
                                    val predictedEvent = predictions[0]
                                    PredictionHistory.add(pathId, predictedEvent)
                                    if (predictedEvent != "other") {
                                        MiscUtils.handlePrediction(predictedEvent, buttonText, features)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A failed prediction is ignored.
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(EventPredictor::class.java, th)
                    }
                }
            }
            else -> {
                (target as u20b2u20b2u20b5u20b5u20b5ua2ua2ua2).`₲₵₵₵¢₵₲¢¢₵`(
                    callback as u20b2u20b5u20b2ua2ua2u20b5u20b5ua2u20b2u20b2ua2u20b5u20b5ua2,
                    extra as u20b2u20b2u20b2u20b5u20b2ua2u20b5ua2u20b2ua2u20b5u20b2u20b2u20b5u20b5ua2,
                    extraArg as u20b2ua2ua2u20b2u20b5u20b2u20b5,
                )
            }
        }
    }
}
