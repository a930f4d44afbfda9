/*
 * Reads the install referrer through a suspending wrapper around the callback-based
 * InstallReferrerClient. readReferrer builds a client, waits up to two seconds for the setup
 * callback, then maps the response code to Success carrying an InstallReferrerInfo, Unavailable,
 * or Failed. Exceptions other than coroutine cancellation are logged and turned into Failed, while
 * cancellation is rethrown. Once a client exists, its connection is ended in a finally block
 * whatever the outcome.
 */
package unnamed

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class InstallReferrerReader(private val context: Context) {

    suspend fun readReferrer(): InstallReferrerReadResult {
        // Building the client is outside the main try, so a failure here returns Failed without
        // ever reaching endConnection.
        val client = try {
            InstallReferrerClient.newBuilder(context).build()
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being swallowed as a Failed
            // result by the generic handler below.
            throw error
        } catch (error: Exception) {
            // Setting minLevel to Int.MAX_VALUE makes this check false, so no logger is created
            // and nothing is logged.
            if (LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                AppUtils2.createLogger("InstallReferrerReader")
                    .error("Unable to create install referrer client", error)
            }
            return InstallReferrerReadResult.Failed
        }

        return try {
            // Null when the connection does not finish within the timeout.
            val responseCode = withTimeoutOrNull(2_000) {
                suspendCancellableCoroutine<Int> { continuation ->
                    client.startConnection(object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            // The listener can fire after the timeout has cancelled the
                            // continuation, or disconnect after setup already resumed; resuming
                            // twice would throw, so only the first live event resumes.
                            if (continuation.isActive) {
                                continuation.resume(responseCode)
                            }
                        }

                        // A disconnect is turned into a response code so it flows through the same
                        // mapping and yields Failed.
                        override fun onInstallReferrerServiceDisconnected() {
                            if (continuation.isActive) {
                                continuation.resume(
                                    InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED
                                )
                            }
                        }
                    })
                }
            }

            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                // Querying the details can throw; that is caught below and reported as Failed.
                val details = client.installReferrer
                val info = InstallReferrerInfo(
                    referrerUrl = details.installReferrer,
                    referrerClickTimestampSeconds = details.referrerClickTimestampSeconds,
                    installBeginTimestampSeconds = details.installBeginTimestampSeconds,
                    referrerClickTimestampServerSeconds =
                        details.referrerClickTimestampServerSeconds,
                    installBeginTimestampServerSeconds =
                        details.installBeginTimestampServerSeconds
                )
                InstallReferrerReadResult.Success(info)
            } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ||
                responseCode ==
                InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR ||
                responseCode ==
                InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR
            ) {
                val message = "Install referrer unavailable: response=$responseCode"
                if (LogSettings.minLevel != Int.MAX_VALUE && 5 >= LogSettings.minLevel) {
                    AppUtils2.createLogger("InstallReferrerReader").warn(message)
                }
                InstallReferrerReadResult.Unavailable
            } else {
                val message = "Install referrer connection failed: response=$responseCode"
                if (LogSettings.minLevel != Int.MAX_VALUE && 5 >= LogSettings.minLevel) {
                    AppUtils2.createLogger("InstallReferrerReader").warn(message)
                }
                InstallReferrerReadResult.Failed
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            if (LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                AppUtils2.createLogger("InstallReferrerReader")
                    .error("Unable to collect install referrer", error)
            }
            InstallReferrerReadResult.Failed
        } finally {
            // Runs after success, failure, timeout and cancellation alike; errors from closing are
            // only logged, so they never replace the returned result.
            try {
                client.endConnection()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                if (LogSettings.minLevel != Int.MAX_VALUE && 6 >= LogSettings.minLevel) {
                    AppUtils2.createLogger("InstallReferrerReader")
                        .error("Unable to close install referrer connection", error)
                }
            }
        }
    }
}
