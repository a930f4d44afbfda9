/*
 * Keeps endpoint key records, each an endpoint, kid, public key PEM and expiry in millis, in a
 * key-value store resolved from the application context. Records live either under fixed key names
 * or under per-endpoint names from keysFor. The extension helpers read, write, clear or probe
 * those keys on a MutableFlowCollector. A read returns a KeyRecord only when the stored endpoint
 * matches the requested one and kid, PEM and expiry are all present, with kid and PEM nonblank.
 */
package unnamed

import android.content.Context
import java.security.MessageDigest

class TokenStore(context: Context) {
  @JvmField
  val prefs: KeyValueStore =
    KeyStoreDelegates.keyStore.getValue(context.applicationContext, KeyStoreDelegates.properties[0])

  fun saveKey(
    endpoint: String,
    kid: String?,
  ) {
    // saveKey hands a KeySaveTask to CoroutineRunner.runWithContext on the IO dispatcher. The
    // result is cast to Boolean and then discarded, so a non-Boolean result would throw
    // ClassCastException.
    CoroutineRunner.runWithContext(Dispatchers3.io(), KeySaveTask(this, endpoint, kid, null)) as Boolean
  }

  companion object {
    @JvmField val ENDPOINT_KEY = EmptyObjectArrays.stringKey("endpoint")

    @JvmField val KID_KEY = EmptyObjectArrays.stringKey("kid")

    @JvmField val PUBLIC_KEY_PEM_KEY = EmptyObjectArrays.stringKey("public_key_pem")

    @JvmField val EXPIRES_AT_KEY = EmptyObjectArrays.longKey("expires_at_millis")

    @JvmField
    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    // Per-endpoint keys carry the SHA-256 hex of the endpoint as suffix
    @JvmStatic
    fun keysFor(endpoint: String): KeySet {
      val digest =
        MessageDigest.getInstance("SHA-256")
          .digest(endpoint.toByteArray(Charsets.UTF_8))
      // Each byte yields two lowercase hex digits, high nibble first. Masking with 0xff avoids
      // sign extension, so byte -1 gives ff, and SHA-256's 32 bytes make a 64-character suffix.
      val builder = StringBuilder(digest.size * 2)
      for (byte in digest) {
        builder.append(HEX_DIGITS[(byte.toInt() and 0xff) ushr 4])
        builder.append(HEX_DIGITS[byte.toInt() and 0xf])
      }
      val hash = builder.toString()
      return KeySet(
        EmptyObjectArrays.stringKey("endpoint_$hash"),
        EmptyObjectArrays.stringKey("kid_$hash"),
        EmptyObjectArrays.stringKey("public_key_pem_$hash"),
        EmptyObjectArrays.longKey("expires_at_millis_$hash"),
      )
    }

    @JvmStatic
    fun MutableFlowCollector.readRecordWith(
      endpoint: String,
      keys: KeySet,
    ): KeyRecord? {
      // An absent or different stored endpoint yields null before any other key is read.
      if (get(keys.endpoint) != endpoint) return null
      val kid = get(keys.kid) as String?
      val pem = get(keys.publicKeyPem) as String?
      val expires = get(keys.expiresAt) as Long?
      if (kid.isNullOrBlank() || pem.isNullOrBlank() || expires == null) return null
      return KeyRecord(endpoint, kid, pem, expires)
    }

    @JvmStatic
    fun MutableFlowCollector.writeRecord(
      keys: KeySet,
      record: KeyRecord,
    ) {
      set(keys.endpoint, record.endpoint)
      set(keys.kid, record.kid)
      set(keys.publicKeyPem, record.publicKeyPem)
      set(keys.expiresAt, record.expiresAtMillis)
    }

    @JvmStatic
    fun MutableFlowCollector.clearKeys() {
      // Only the fixed, unsuffixed keys are removed; per-endpoint keys from keysFor stay in place.
      remove(ENDPOINT_KEY)
      remove(KID_KEY)
      remove(PUBLIC_KEY_PEM_KEY)
      remove(EXPIRES_AT_KEY)
    }

    @JvmStatic
    fun MutableFlowCollector.readEndpoint(endpoint: String): KeyRecord? {
      if (get(ENDPOINT_KEY) != endpoint) return null
      val kid = get(KID_KEY) as String?
      val pem = get(PUBLIC_KEY_PEM_KEY) as String?
      val expires = get(EXPIRES_AT_KEY) as Long?
      if (kid.isNullOrBlank() || pem.isNullOrBlank() || expires == null) return null
      return KeyRecord(endpoint, kid, pem, expires)
    }

    @JvmStatic
    fun MutableFlowCollector.hasAnyKey(keys: KeySet): Boolean =
      get(keys.endpoint) != null ||
        get(keys.kid) != null ||
        get(keys.publicKeyPem) != null ||
        get(keys.expiresAt) != null
  }
}
