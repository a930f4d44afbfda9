package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Where EncryptingInterceptor saves the tokens a response hands out. */
class TokenRefreshStore(
    val sessionStore: CredentialStore,
    val json: Json,
) {
    companion object {
        /** The non-blank string under name, else null. */
        @JvmStatic
        fun readStringField(obj: JsonObject?, name: String): String? =
            (obj?.get(name) as? JsonPrimitive)?.takeIf { it.isString }?.content?.takeIf { it.isNotBlank() }
    }
}
