/*
 * Sends the "install" analytics event and records it in a no-backup atomic file, so that later
 * calls can resume or skip it. uploadInstallEvent holds the mutex throughout. It returns early
 * when there is no current referrer or the stored event is already reported. Otherwise it reuses
 * the stored event or builds and stores a new one, uploads it, and then rewrites it with reported
 * = true. writeStoredEvent reads every commit back and fails if the stored record differs.
 */
package unnamed

import android.content.Context
import androidx.core.util.AtomicFile
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class InstallEventReporter(
    val context: Context,
    private val eventUploader: EventUploader,
    private val config: SensitiveKeys,
    private val referrerProvider: InstallReferrerProvider
) {
    private val installEventFile = AtomicFile(
        File(context.noBackupFilesDir, "install_event.json")
    )
    val initializer = Mutex()
    private val installReferrerReader = InstallReferrerReader(context)

    /**
     * Returns null only when the file does not exist; a FileNotFoundException while the file
     * exists is rethrown, and decoding errors propagate to the caller.
     */
    fun readStoredEvent(): InstallEventRecord? = try {
        val bytes = installEventFile.readAllBytes()
        val raw = bytes.toString(Charsets.UTF_8)
        Json.decodeFromString(InstallEventRecord.serializer(), raw)
    } catch (e: FileNotFoundException) {
        if (installEventFile.file.exists()) {
            throw e
        }
        null
    }

    fun writeStoredEvent(ik: InstallEventRecord) {
        val s = installEventFile.openForWrite()
        try {
            val raw = Json.encodeToString(InstallEventRecord.serializer(), ik)
            val bytes = raw.toByteArray(Charsets.UTF_8)
            s.write(bytes)
            // Forces the written bytes to storage before the write is committed.
            s.fd.sync()
            installEventFile.commitWrite(s)
            // The read-back decodes the committed file and compares it with data-class equality,
            // so any field that did not round-trip raises the error below.
            val persisted = readStoredEvent()
            if (persisted != ik) {
                throw IllegalStateException(
                    "Failed to persist install event state"
                )
            }
        } catch (t: Exception) {
            // Any failure, including a read-back mismatch, aborts the pending write and is
            // rethrown, so uploadInstallEvent stops before uploading or marking anything.
            installEventFile.abortWrite(s)
            throw t
        }
    }

    suspend fun uploadInstallEvent() {
        // Serializes callers so two concurrent calls cannot both create and upload separate
        // install events.
        initializer.withLock {
            // Nothing is stored or sent without a referrer; a later call can still go ahead.
            if (referrerProvider.currentReferrer() == null) {
                return
            }
            val storedEvent = readStoredEvent()
            if (storedEvent != null && storedEvent.reported) {
                return
            }
            val targetEvent = when {
                storedEvent != null -> {
                    val updated = addAppVersion(storedEvent)
                    // addAppVersion returns the same instance when it changes nothing, so the file
                    // is rewritten only when a patch was applied.
                    if (updated !== storedEvent) {
                        writeStoredEvent(updated)
                    }
                    updated
                }

                else -> {
                    val event = EventAndLogEvent(
                        logId = UUID.randomUUID().toString(),
                        eventName = "install",
                        clientTs = System.currentTimeMillis().toString(),
                        currentUid = "0",
                        properties = JsonElements.fromMap(JsonElements.INSTANCE,
                            withContext(Dispatchers.IO) {
                                AppUtils.collectInstallMetadata(config, installReferrerReader)
                            }
                        )
                    )
                    val persistedEvent = InstallEventRecord(
                        event = event,
                        reported = false
                    )
                    // Stored unreported before uploading, so if the upload fails, the next call
                    // resends this same logId instead of creating another event.
                    writeStoredEvent(persistedEvent)
                    persistedEvent
                }
            }
            // getOrThrow propagates an upload failure, which leaves reported false for a retry.
            eventUploader.syncItems(listOf(targetEvent.event)).getOrThrow()
            writeStoredEvent(targetEvent.copy(reported = true))
            val message = "Install event upload succeeded. event=${
                Json.encodeToString(EventAndLogEvent.serializer(), targetEvent.event)
            }"
            // 4 is the info log level
            if (LogSettings.minLevel != Int.MAX_VALUE && 4 >= LogSettings.minLevel) {
                createLogger("InstallAnalyticsReporter").info(message)
            }
        }
    }

    companion object {
        /** Copies a string "install_version" property to "app_version" on install events that lack one. */
        fun addAppVersion(ik: InstallEventRecord): InstallEventRecord {
            val event = ik.event
            val properties = event.properties
            if (event.eventName != "install" || properties.containsKey("app_version")) {
                return ik
            }
            // Example: {"install_version":"3.2"} gains "app_version":"3.2"; a numeric 3, a blank
            // "" or a missing key leaves the record unchanged.
            val installVersion = properties["install_version"] as? JsonPrimitive
            if (installVersion == null || !installVersion.isString || installVersion.content.isBlank()) {
                return ik
            }
            return ik.copy(
                event = event.copy(
                    properties = JsonObject(properties + ("app_version" to installVersion))
                )
            )
        }
    }
}
