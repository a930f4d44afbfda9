// Stand-in for Firebase Authentication (not served): the calls the app's Google browser sign-in
// makes. A provider sign-in completes at once for the stand-in's Google account and hands back an
// OAuth credential whose ID token names that account and carries the nonce the app sent; no
// browser, no network, no key.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    /** The signed-in user, null when signed out. */
    var currentUser: FirebaseUser? = null
        private set

    /** A provider flow left pending by an earlier launch; the stand-in never leaves one. */
    val pendingAuthResult: Task<AuthResult>? get() = null

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> {
        val account = StandInAccount
        val info = UserInfo(provider.providerId, account.uid, account.displayName, account.email, account.photoUrl)
        val user = FirebaseUser(account.uid, account.displayName, account.email, account.photoUrl, listOf(info))
        currentUser = user
        val nonce = provider.customParameters["nonce"].orEmpty()
        val idToken = "standin.${provider.providerId}.${account.uid}.$nonce"
        return Tasks.forResult(AuthResult(OAuthCredential(provider.providerId, idToken), user))
    }

    fun signOut() {
        currentUser = null
    }

    /** The account the stand-in signs in. */
    object StandInAccount {
        var uid: String = "standin-google-user"
        var displayName: String? = "Stand-in User"
        var email: String? = "standin-user@localhost"
        var photoUrl: Uri? = null
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
