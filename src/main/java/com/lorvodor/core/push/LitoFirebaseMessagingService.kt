/*
 * Receives FCM messages and token refreshes. An incoming message is logged and then dropped if the
 * app is in the foreground on an unlocked device, or if it lacks a title or body. Otherwise it is
 * shown as a notification with an optional downloaded sender avatar and a tap intent that opens
 * the app, carrying a validated deep link when one exists. A new token is handed to
 * FcmTokenRegistrationWorker together with the current session id, as unique work that replaces
 * any pending registration.
 */
package com.lorvodor.core.push

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import unnamed.RemoteMessage
import com.zalriren.lito.R
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.CoreDiagnostics
import unnamed.DeepLinkValidator
import unnamed.InjectedMessagingService
import unnamed.Logging
import unnamed.NotificationChannelHelper
import unnamed.NotificationContent
import unnamed.PushPayload
import unnamed.SessionStateManager

class LitoFirebaseMessagingService : InjectedMessagingService() {

    /**
     * Used only for the avatar download in loadSenderAvatar.
     */
    @Inject
    lateinit var avatarClient: OkHttpClient

    @Inject
    lateinit var authSessionManager: SessionStateManager

    override fun onMessageReceived(message: RemoteMessage) {
        val messageId = message.messageId
        val payload = PushPayload(
            title = message.notification?.title,
            body = message.notification?.body,
            data = message.data,
        )
        val from = message.from
        val sentTime = message.sentTime
        val ttl = message.ttl
        val hasNotification = message.notification != null
        val dataKeys = message.data.keys
        // Only the first router candidate, unvalidated, goes into the log line. The validated link
        // is chosen in buildContentIntent.
        val router = payload.routerCandidates().firstOrNull()
        val receivedMessage = "FCM message received: messageId=$messageId, from=$from, " +
            "sentTime=$sentTime, ttl=$ttl, " +
            "hasNotification=$hasNotification, dataKeys=$dataKeys, " +
            "router=$router " +
            "notificationTitle=${payload.title}, notificationBody=${payload.body}, " +
            "data=${payload.data}"
        // A minLogLevel of Int.MAX_VALUE turns logging off. Otherwise a line is written when its
        // level is at least the minimum: with a minimum of Log.INFO (4), this DEBUG (3) line is
        // skipped.
        if (CoreDiagnostics.minLogLevel != Int.MAX_VALUE && Log.DEBUG >= CoreDiagnostics.minLogLevel) {
            Logging.createLogger(TAG).d(receivedMessage)
        }

        // Messages arriving while the app is visible and unlocked are not shown as notifications.
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The foreground check runs only when the device is unlocked, so a locked device still
        // gets the notification even if the process is in the foreground.
        if (!keyguardManager.isKeyguardLocked) {
            val processInfo = ActivityManager.RunningAppProcessInfo()
            // Fills processInfo with this process's own importance.
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val skipMessage = "Skip foreground FCM notification: messageId=$messageId"
                if (CoreDiagnostics.minLogLevel != Int.MAX_VALUE && Log.DEBUG >= CoreDiagnostics.minLogLevel) {
                    Logging.createLogger(TAG).d(skipMessage)
                }
                return
            }
        }

        // Notification fields win over the data keys "title" and "body", and both a title and a
        // body are needed. For example, a data title "Hi" with a notification body "Yo" gives
        // content ("Hi", "Yo").
        val title = PushPayload.textOrNull(payload.title) ?: PushPayload.textOrNull(payload.data["title"])
        val notificationContent = if (title != null) {
            val body = PushPayload.textOrNull(payload.body) ?: PushPayload.textOrNull(payload.data["body"])
            if (body != null) NotificationContent(title, body) else null
        } else {
            null
        }
        if (notificationContent == null) {
            // The flags are recomputed here only to explain the skip in the log.
            val skipMessage = "Skip FCM notification: messageId=$messageId, hasTitle=${PushPayload.textOrNull(payload.title) != null || PushPayload.textOrNull(payload.data["title"]) != null}, hasBody=${PushPayload.textOrNull(payload.body) != null || PushPayload.textOrNull(payload.data["body"]) != null}"
            if (CoreDiagnostics.minLogLevel != Int.MAX_VALUE && Log.WARN >= CoreDiagnostics.minLogLevel) {
                Logging.createLogger(TAG).w(skipMessage)
            }
            return
        }

        try {
            // The avatar is fetched synchronously before the notification is built. On any failure
            // it comes back null, and the notification keeps the default icon.
            val avatarBitmap = loadSenderAvatar(payload.data)
            val channelId = NotificationChannelHelper.ensureChannel(this)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The counter starts at 0, so the first id is 1. Giving each notification its own id
            // keeps it from replacing the previous one.
            val notificationId = notificationIdCounter.incrementAndGet()
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_fcm_notify)
                .setContentTitle(notificationContent.title)
                .setContentText(notificationContent.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notificationContent.body))
                .setAutoCancel(true) // tap to dismiss
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(buildContentIntent(payload))
                .apply {
                    if (avatarBitmap != null) {
                        setLargeIcon(avatarBitmap)
                    }
                }
                .build()
                .let { notification ->
                    notificationManager.notify(notificationId, notification)
                    val postedMessage = "FCM notification posted: messageId=$messageId, " +
                        "notificationId=$notificationId, channelId=$channelId"
                    if (CoreDiagnostics.minLogLevel != Int.MAX_VALUE && Log.INFO >= CoreDiagnostics.minLogLevel) {
                        Logging.createLogger(TAG).i(postedMessage)
                    }
                }
        } catch (e: Throwable) {
            val failedMessage = "Display FCM notification failed: messageId=$messageId"
            if (CoreDiagnostics.minLogLevel != Int.MAX_VALUE && Log.ERROR >= CoreDiagnostics.minLogLevel) {
                Logging.createLogger(TAG).e(failedMessage, e)
            }
        }
    }

    override fun onNewToken(token: String) {
        // runBlocking holds this callback's thread until the session is restored. A logged-out
        // user or a null session id means no registration is scheduled.
        val memberId = runBlocking {
            authSessionManager.awaitRestored()
            authSessionManager.getUserIdIfLoggedIn()?.let { authSessionManager.getSessionIdIfUserMatches(it) }
        } ?: return

        // The worker runs only with a network connection, and the session id travels as "memberId"
        // for its stale-session checks.
        val workRequest = OneTimeWorkRequestBuilder<FcmTokenRegistrationWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(workDataOf("memberId" to memberId))
            .build()

        try {
            // REPLACE under one fixed name cancels any pending registration, so only the newest
            // token and session are registered. The wait for the enqueue result is capped at 5
            // seconds, and a timeout lands in the catch below.
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork(
                    "fcm-token-registration",
                    ExistingWorkPolicy.REPLACE,
                    workRequest,
                ).result.get(5, TimeUnit.SECONDS)
        } catch (e: Throwable) {
            // Restores the interrupt flag that the blocking get cleared.
            if (e is InterruptedException) {
                Thread.currentThread().interrupt()
            }
            if (CoreDiagnostics.minLogLevel != Int.MAX_VALUE && Log.ERROR >= CoreDiagnostics.minLogLevel) {
                Logging.createLogger(TAG).e("Enqueue FCM token registration failed", e)
            }
        }
    }

    private fun buildContentIntent(payload: PushPayload): PendingIntent {
        // Falls back to a generic launcher intent when the package has no launch intent.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Add deep link if available
        val deepLink = payload.routerCandidates()
            .map { Uri.parse(it) }
            .firstOrNull { DeepLinkValidator.resolve(it) != null }
        if (deepLink != null) {
            launchIntent.action = Intent.ACTION_VIEW
            launchIntent.data = deepLink
            launchIntent.putExtra("router", deepLink.toString())
        }

        launchIntent.putExtra("analytics_source", "push_notification")

        val clickMessage = "FCM click intent created: router=${payload.routerCandidates().firstOrNull()}, " +
            "action=${launchIntent.action}, deepLink=${launchIntent.data}"
        if (CoreDiagnostics.minLogLevel != Int.MAX_VALUE && Log.INFO >= CoreDiagnostics.minLogLevel) {
            Logging.createLogger(TAG).i(clickMessage)
        }
        // PendingIntents with the same request code and an equal intent (action, data, component)
        // are shared, so FLAG_UPDATE_CURRENT lets the newest extras win. FLAG_IMMUTABLE keeps the
        // sender from altering the intent.
        return PendingIntent.getActivity(
            this,
            1001,
            launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun loadSenderAvatar(data: Map<String, String>): Bitmap? {
        // A missing or blank URL returns null without any request.
        val imageUrl = data["imageUrl"]?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return try {
            val request = Request.Builder().url(imageUrl).build()
            val call = avatarClient.newCall(request)
            // Caps the whole call, including reading the body, at 3 seconds.
            call.timeout().timeout(3, TimeUnit.SECONDS)
            val bytes = call.execute().use { response ->
                if (!response.isSuccessful) error("Avatar download failed: HTTP ${response.code}")
                val body = response.body ?: error("Avatar response has no body")
                // contentLength is -1 when the size is unknown, which passes this check.
                // request(MAX + 1) then returns true only if more bytes than the limit arrive:
                // 1,048,577 bytes are rejected and 1,048,576 are accepted.
                if (body.contentLength() > MAX_AVATAR_BYTES) error("Avatar exceeds size limit")
                val source = body.source()
                if (source.request(MAX_AVATAR_BYTES + 1L)) error("Avatar exceeds size limit")
                source.readByteArray()
            }
            // A bounds-only decode reads the dimensions without allocating pixels. Data that is
            // not an image leaves them non-positive.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) error("Invalid avatar image")
            val options = BitmapFactory.Options().apply {
                inSampleSize = 1
                // Doubles the sample size until both sides fit in 256. For example, 1000x600 goes
                // 1, 2, 4, ending at 250x150.
                while (bounds.outWidth / inSampleSize > 256 || bounds.outHeight / inSampleSize > 256) {
                    inSampleSize *= 2
                }
            }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                ?: error("Avatar decoding failed")
        } catch (e: Throwable) {
            if (CoreDiagnostics.minLogLevel != Int.MAX_VALUE && Log.ERROR >= CoreDiagnostics.minLogLevel) {
                Logging.createLogger(TAG).e("Load FCM sender avatar failed; keep default icon", e)
            }
            null
        }
    }

    companion object {
        private const val TAG = "LitoFcmService"
        /**
         * The 1 MiB limit on the avatar's downloaded bytes.
         */
        private const val MAX_AVATAR_BYTES = 1_048_576L
        /**
         * A single counter in the companion, so every instance in the process draws from one id
         * sequence.
         */
        private val notificationIdCounter = AtomicInteger(0)
    }
}
