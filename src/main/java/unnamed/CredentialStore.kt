package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

private val Context.credentialDataStore: DataStore<Preferences> by preferencesDataStore("credentials")

/**
 * The signed-in user's credentials and registration flags, kept in a preferences DataStore. Each
 * field is the key of one value; readString and writeString read and write it.
 */
class CredentialStore(context: Context) {
    @JvmField val prefs: DataStore<Preferences> = context.applicationContext.credentialDataStore

    @JvmField val accessToken = stringPreferencesKey("access_token")
    @JvmField val refreshToken = stringPreferencesKey("refresh_token")
    @JvmField val sessionSecret = stringPreferencesKey("session_secret")
    @JvmField val tencentUserSigInfo = stringPreferencesKey("tencent_user_sig_info")
    @JvmField val imAutoLoginBlocked = stringPreferencesKey("im_auto_login_blocked")
    @JvmField val memberId = stringPreferencesKey("member_id")
    @JvmField val registerCompleted = stringPreferencesKey("register_completed")
    @JvmField val registerStatus = stringPreferencesKey("register_status")
    @JvmField val registrationRewardFinishedMemberId = stringPreferencesKey("registration_reward_finished_member_id")

    fun readString(key: Preferences.Key<String>): String? = runBlocking { prefs.data.first()[key] }

    fun writeString(key: Preferences.Key<String>, value: String) {
        runBlocking { prefs.edit { it[key] = value } }
    }

    fun saveAccessToken(token: String) = writeString(accessToken, token)

    fun saveRefreshToken(token: String) = writeString(refreshToken, token)

    fun saveSessionSecret(secret: String) = writeString(sessionSecret, secret)

    fun getAccessToken(): String? = readString(accessToken)

    fun getSessionSecret(): String? = readString(sessionSecret)

    fun getMemberId(): String? = readString(memberId)

    /** Removes every stored credential and registration key (an ended session). */
    fun clear() {
        runBlocking { prefs.edit { it.clear() } }
    }

    /** The stored session as one snapshot. */
    fun load(): ApiSessionSnapshot = ApiSessionSnapshot(
        hasAccessToken = !getAccessToken().isNullOrBlank(),
        memberId = getMemberId()?.toLongOrNull(),
        registerCompleted = readString(registerCompleted).toBoolean(),
        registerStatus = readString(registerStatus)?.toIntOrNull()?.let(RegisterStatus::fromCode) ?: RegisterStatus.Unspecified,
    )

    companion object {
        @JvmStatic
        fun readString(store: CredentialStore, key: Preferences.Key<String>): String? = store.readString(key)

        @JvmStatic
        fun writeString(store: CredentialStore, key: Preferences.Key<String>, value: String) =
            store.writeString(key, value)
    }
}
