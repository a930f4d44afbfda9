// Stand-in for Firebase Authentication (not served): what a sign-in gives back.
package com.google.firebase.auth

import android.net.Uri

class AuthResult(val credential: AuthCredential?, val user: FirebaseUser?)

open class AuthCredential(val provider: String)

class OAuthCredential(provider: String, val idToken: String?) : AuthCredential(provider)

class FirebaseUser(
    val uid: String,
    val displayName: String?,
    val email: String?,
    val photoUrl: Uri?,
    val providerData: List<UserInfo>,
)

class UserInfo(
    val providerId: String,
    val uid: String,
    val displayName: String?,
    val email: String?,
    val photoUrl: Uri?,
)

/** A failure of the provider's web flow; errorCode names it (for example ERROR_WEB_CONTEXT_CANCELED). */
class FirebaseAuthWebException(val errorCode: String, message: String) : Exception(message)
