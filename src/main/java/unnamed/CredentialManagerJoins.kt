package unnamed

import android.content.Context
import android.os.Bundle
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

// androidx.credentials and Google ID (googleid) under the names GoogleAuthProvider gives them.

/** The OAuth web client id Google sign-in asks tokens for: a setting of the Google project (placeholder). */
const val GOOGLE_SERVER_CLIENT_ID = "000000000000-placeholder.apps.googleusercontent.com"

object rg5 {
    @JvmStatic
    fun r(context: Context): CredentialManager = CredentialManager.create(context)
}

typealias eb1 = CredentialManager
suspend fun CredentialManager.k(context: Context, request: GetCredentialRequest): GetCredentialResponse =
    getCredential(context, request)

typealias fi3 = GetCredentialRequest
fun GetCredentialRequest.a(): List<CredentialOption> = credentialOptions

/** GetCredentialRequest.Builder; the int names the merged class's kind and is not used. */
class qs9(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val builder = GetCredentialRequest.Builder()
    fun a(option: CredentialOption): qs9 = apply { builder.addCredentialOption(option) }
    fun c(): GetCredentialRequest = builder.build()
}

/** GetGoogleIdOption.Builder. */
class oh0 {
    private val builder = GetGoogleIdOption.Builder()
    fun d(filterByAuthorizedAccounts: Boolean) = apply { builder.setFilterByAuthorizedAccounts(filterByAuthorizedAccounts) }
    fun f() = apply { builder.setServerClientId(GOOGLE_SERVER_CLIENT_ID) }
    fun c(autoSelectEnabled: Boolean) = apply { builder.setAutoSelectEnabled(autoSelectEnabled) }
    fun e(nonce: String) = apply { builder.setNonce(nonce) }
    fun b(): GetGoogleIdOption = builder.build()
}

/** GetSignInWithGoogleOption.Builder. */
class x93 {
    private val builder = GetSignInWithGoogleOption.Builder(GOOGLE_SERVER_CLIENT_ID)
    fun b(nonce: String) = apply { builder.setNonce(nonce) }
    fun a(): GetSignInWithGoogleOption = builder.build()
}

typealias hi3 = GetCredentialResponse
fun GetCredentialResponse.a(): Credential = credential

typealias iv1 = CustomCredential
fun CustomCredential.a(): Bundle = data
fun CustomCredential.b(): String = type

object q67 {
    @JvmStatic
    fun n(data: Bundle): GoogleIdTokenCredential = GoogleIdTokenCredential.createFrom(data)
}
fun GoogleIdTokenCredential.b(): String? = uniqueId
fun GoogleIdTokenCredential.c(): String? = familyName
fun GoogleIdTokenCredential.d(): String? = givenName
fun GoogleIdTokenCredential.e(): String? = email
fun GoogleIdTokenCredential.f(): String? = phoneNumber
fun GoogleIdTokenCredential.g(): String? = displayName
fun GoogleIdTokenCredential.h(): String = id
fun GoogleIdTokenCredential.i() = profilePictureUri
fun GoogleIdTokenCredential.j(): String = idToken

typealias qp3 = GoogleIdTokenParsingException
typealias yh3 = GetCredentialCancellationException
typealias ei3 = GetCredentialProviderConfigurationException
fun androidx.credentials.exceptions.GetCredentialException.a(): String = type
typealias ci3 = androidx.credentials.exceptions.GetCredentialException
