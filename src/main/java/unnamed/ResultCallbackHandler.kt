/*
 * Routes a single response callback to one of three handlers chosen by kind, casting the four
 * untyped constructor values to whatever that handler needs. Kind 0 sorts permission entries from
 * the response's data array into granted, declined and expired sets, and marks the call as
 * succeeded. Kind 1 forwards the response to ResponseProcessor behind a guard that skips the call
 * once that class is listed as failed. Any other kind finishes a device login: it reports errors,
 * reads id, permissions and name, and either completes the login or first shows a confirmation
 * dialog.
 */
package unnamed

import android.app.AlertDialog
import android.util.Log
import com.zalriren.lito.R
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What first through fourth must be depends on kind. A value of the wrong type fails with a
 * ClassCastException only when the response arrives.
 */
class ResultCallbackHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : GraphCallback {

    override fun handleResult(response: ApiResponse) {
        when (kind) {
            0 -> {
                val permissionsCallSucceeded = first as AtomicBoolean
                val permissions = second as HashSet<String>
                val declinedPermissions = third as HashSet<String>
                val expiredPermissions = fourth as HashSet<String>
                // A response with no JSON body or no data array returns here and leaves the
                // success flag untouched.
                val jsonObject = response.jsonObject ?: return
                val jsonArray = jsonObject.optJSONArray("data") ?: return

                permissionsCallSucceeded.set(true)

                for (i in 0 until jsonArray.length()) {
                    val dataObject = jsonArray.optJSONObject(i) ?: continue
                    val permission = dataObject.optString("permission")
                    var status = dataObject.optString("status")
                    // Entries missing either field are skipped. Status is lowercased with a fixed
                    // locale so matching does not depend on the device language; for example,
                    // "Granted" lands in permissions.
                    if (!isNullOrEmptyString(permission) && !isNullOrEmptyString(status)) {
                        status = status.lowercase(Locale.US)
                        when (status) {
                            "granted" -> permissions.add(permission)
                            "declined" -> declinedPermissions.add(permission)
                            "expired" -> expiredPermissions.add(permission)
                            else -> Log.w("AccessTokenManager", "Unexpected status: $status")
                        }
                    }
                }
            }
            1 -> {
                val task = first as RequestTask
                val request = second as ApiRequest
                val httpClient = third as RequestClient
                val createGraphObject = fourth as GraphObjectFactory
                // Once ResponseProcessor is listed as failed, later responses are dropped.
                // Otherwise any throwable from it goes to CrashGuard instead of propagating out of
                // the callback.
                if (CrashGuard.failedClasses.contains(ResponseProcessor::class.java)) return
                try {
                    ResponseProcessor.process(task, request, response, httpClient, createGraphObject)
                } catch (throwable: Throwable) {
                    CrashGuard.handleThrowable(ResponseProcessor::class.java, throwable)
                }
            }
            else -> {
                val login = first as DeviceLoginDialog
                val str = second as String
                val expires = third as Date
                val dataAccessExpirationTime = fourth as Date
                // After the login has completed, this path does nothing with later responses.
                if (login.completed.get()) {
                    return
                }

                val facebookRequestError = response.error
                if (facebookRequestError != null) {
                    // Falls back to a plain LoginException when the error carries no exception.
                    login.onError(facebookRequestError.exception ?: LoginException())
                } else {
                    val string: String
                    val permissions: PermissionLists
                    val string2: String
                    try {
                        // A missing body is read as an empty object. getString then throws, and
                        // the error reaches onError like any other missing field.
                        val jSONObject = response.graphObject ?: JSONObject()
                        string = jSONObject.getString("id")
                        permissions = AppUtils.parsePermissions(jSONObject)
                        string2 = jSONObject.getString("name")
                    } catch (e: JSONException) {
                        login.onError(LoginException(e))
                        return
                    }
                    // When a request state is present, its user code's advertisement is cleaned up
                    // before completing the login or asking for confirmation.
                    val requestState = login.currentRequestState
                    if (requestState != null) {
                        DeviceRequests.cleanUpAdvertisement(requestState.userCode)
                    }
                    val appSettings = AppSettingsManager.getAppSettingsWithoutQuery(SdkConfig.getApplicationId())
                    // Confirmation is offered at most once per dialog object. isRetry is set
                    // before the dialog is shown, so a later pass through here completes the login
                    // directly.
                    if (appSettings?.smartLoginOptions?.contains(LoginConfirmOption.RequireConfirm) == true &&
                        !login.isRetry
                    ) {
                        login.isRetry = true
                        val title =
                            login.getResources().getString(R.string.com_facebook_smart_login_confirmation_title)
                        val continueAsFormat =
                            login.getResources().getString(R.string.com_facebook_smart_login_confirmation_continue_as)
                        val cancelLabel =
                            login.getResources().getString(R.string.com_facebook_smart_login_confirmation_cancel)
                        // The user's name fills the continue-as format string.
                        val continueAsLabel = String.format(continueAsFormat, string2)
                        val builder = AlertDialog.Builder(login.getContext())
                        // The continue action is on the negative button and cancel is on the
                        // positive one. The continue listener carries every value completeLogin
                        // needs.
                        builder.setMessage(title).setCancelable(true)
                            .setNegativeButton(
                                continueAsLabel,
                                ContinueAsClickListener(
                                    login,
                                    string,
                                    permissions,
                                    str,
                                    expires,
                                    dataAccessExpirationTime,
                                ),
                            )
                            .setPositiveButton(cancelLabel, CancelConfirmClickListener(login))
                        builder.create().show()
                    } else {
                        login.completeLogin(
                            string,
                            permissions,
                            str,
                            expires,
                            dataAccessExpirationTime,
                        )
                    }
                }
            }
        }
    }

}
