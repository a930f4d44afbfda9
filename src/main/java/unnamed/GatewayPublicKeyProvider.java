/*
 * Supplies the gateway's RSA public key from three tiers: an in-memory volatile cache, a record
 * persisted in the TokenStore under the endpoint URL, and finally an HTTPS fetch. getPublicKey
 * checks the memory cache without locking, then under the lock re-checks, tries loadStoredKey and
 * only then calls fetchKey and cacheKey to persist the result. Expiry is compared with the clock
 * in milliseconds, and fetched keys live for the response's max-age capped at one day, or 30
 * minutes when no max-age is sent. parsePublicKey checks the key id, the PEM framing, the RSA type
 * and the modulus size.
 */
package unnamed;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class GatewayPublicKeyProvider implements GatewayProvider {
	public static final Regex keyIdPattern = new Regex("");
	public final HttpUrl endpoint;
	public final OkHttpClient client;
	public final Json jsonParser;
	public final TokenStore keyStore;
	public final Function0 clock;
	public final Object lock;
	/**
	 * Volatile so that the lock-free read in getPublicKey sees a key published by another thread.
	 */
	public volatile CachedGatewayPublicKey cachedKey;

	public GatewayPublicKeyProvider(HttpUrl endpoint, OkHttpClient client, Json jsonParser, TokenStore keyStore) {
		this.endpoint = endpoint;
		this.client = client;
		this.jsonParser = jsonParser;
		this.keyStore = keyStore;
		this.clock = SystemClockFunction.INSTANCE;
		this.lock = new Object();
		// Construction fails for any endpoint that is not HTTPS, so no request can go out over
		// plain HTTP.
		if (!this.endpoint.isHttps()) {
			Logger2.error("Gateway public key endpoint must use HTTPS");
			throw null;
		}
	}

	public final GatewayPublicKey getPublicKey() {
		long now = ((Number) this.clock.invoke()).longValue();
		CachedGatewayPublicKey cachedKey = this.cachedKey;
		// A key counts as fresh only while now is strictly before its expiry; at exactly
		// expiresAtMillis it is stale.
		boolean validCachedKey = cachedKey != null && now < cachedKey.getExpiresAtMillis();
		if (validCachedKey)
			return cachedKey.getValue();
		synchronized (this.lock) {
			// The clock and the cache are read again under the lock because another thread may
			// have refreshed the key while this one waited.
			now = ((Number) this.clock.invoke()).longValue();
			CachedGatewayPublicKey fresh = this.cachedKey;
			if (fresh == null || now >= fresh.getExpiresAtMillis()) {
				fresh = this.loadStoredKey(now);
				if (fresh == null) {
					fresh = this.fetchKey();
					// Only a freshly fetched key is written back to storage; a key that came from
					// storage is already there.
					this.cacheKey(fresh);
				}
			}

			this.cachedKey = fresh;
			return fresh.getValue();
		}
	}

	public final CachedGatewayPublicKey loadStoredKey(long now) {
		String url = this.endpoint.toString();
		// The store read runs on the IO dispatcher but blocks this thread, which in getPublicKey
		// is holding the lock.
		KeyRecord keyRecord = CoroutineRunner.runBlocking(Dispatchers.getIO(), new LoadKeyTask(this.keyStore, url, null));
		if (keyRecord == null) {
			return null;
		}
		String publicKeyPem = keyRecord.publicKeyPem;
		long expiresAtMillis = keyRecord.expiresAtMillis;
		String kid = keyRecord.kid;
		if (now >= expiresAtMillis) {
			// An expired record is handed to keyStore.saveKey with the URL and kid and reported as
			// absent, so the caller falls through to a network fetch.
			this.keyStore.saveKey(url, kid);
			return null;
		}
		GatewayPublicKey key;
		try {
			key = parsePublicKey(kid, publicKeyPem);
		} catch (Exception e) {
			// A record whose key fails to parse takes the same path as an expired one.
			this.keyStore.saveKey(url, kid);
			return null;
		}
		return new CachedGatewayPublicKey(key, publicKeyPem, expiresAtMillis);
	}

	public final CachedGatewayPublicKey fetchKey() {
		try {
			Request.Builder builder = new Request.Builder();
			builder.url(this.endpoint);
			builder.header("Accept", "application/json");
			builder.get();
			Request request = builder.build();

			String body;
			int maxAgeSeconds;
			try {
				Response keyResponse = this.client.newCall(request).execute();
				try {
					// Any status other than 200, including other 2xx codes, fails the fetch.
					if (keyResponse.code() != 200) {
						throw new GatewayKeyException("Gateway public key request failed with HTTP " + keyResponse.code(), null);
					}

					body = keyResponse.body().string();
					// OkHttp reports -1 here when the response has no max-age directive.
					maxAgeSeconds = keyResponse.cacheControl().maxAgeSeconds();
				} catch (Throwable e) {
					// closeFinally closes the response on the failure path too, adding a close
					// error as suppressed to the one already thrown.
					kotlin.io.CloseableKt.closeFinally(keyResponse, e);
					throw e;
				}
				kotlin.io.CloseableKt.closeFinally(keyResponse, null);
			} catch (GatewayKeyException e) {
				throw e;
			} catch (Exception e) {
				throw new GatewayKeyException("Unable to fetch gateway public key", e);
			}

			JsonObject root;
			try {
				root = JsonElementKt.getJsonObject(this.jsonParser.parseToJsonElement(body));
			} catch (Exception e) {
				throw new GatewayKeyException("Gateway public key response is not valid JSON", e);
			}

			Object element = root.get("code");
			JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
			// The JSON code must be a number equal to 200; a string "200" is rejected because
			// string primitives are skipped.
			Integer code = primitive != null && !primitive.isString() ? JsonElementKt.getIntOrNull(primitive) : null;
			if (code == null || code != 200) {
				throw new GatewayKeyException("Gateway public key response code must be 200", null);
			}

			element = root.get("data");
			JsonObject data = element instanceof JsonObject ? (JsonObject) element : null;
			if (data == null) {
				throw new GatewayKeyException("Gateway public key response is missing data", null);
			}

			Object keyIdValue = data.get("active_kid");
			JsonPrimitive activeKidPrimitive = keyIdValue instanceof JsonPrimitive ? (JsonPrimitive) keyIdValue : null;
			// active_kid must be a JSON string; a number or JSON null gives null here and fails
			// below.
			String keyId = activeKidPrimitive != null && activeKidPrimitive.isString() ? JsonElementKt.getContentOrNull(activeKidPrimitive) : null;
			if (keyId == null) {
				throw new GatewayKeyException("Gateway active_kid is missing", null);
			}

			keyIdValue = data.get("public_key_pem");
			JsonPrimitive publicKeyPrimitive = keyIdValue instanceof JsonPrimitive ? (JsonPrimitive) keyIdValue : null;
			String publicKeyValue = publicKeyPrimitive != null && publicKeyPrimitive.isString() ? JsonElementKt.getContentOrNull(publicKeyPrimitive) : null;
			if (publicKeyValue != null) {
				// A blank key string counts as missing and falls through to the missing-key error.
				String keyPem = StringsKt.isBlank(publicKeyValue) ? null : publicKeyValue;
				if (keyPem != null) {
					GatewayPublicKey value;
					try {
						value = parsePublicKey(keyId, keyPem);
					} catch (Exception e) {
						throw new GatewayKeyException("Gateway public key response is invalid", e);
					}

					// Example: max-age=600 gives 600 s, max-age=200000 is capped at 86400 s, and
					// no max-age (-1) gives 1800 s; max-age=0 makes the key expire at the moment
					// it is fetched.
					int ttlSeconds = maxAgeSeconds < 0 ? 1800 : RangesKt.coerceAtMost(maxAgeSeconds, 86400);
					long expiresAt = ((Number) this.clock.invoke()).longValue();
					// The seconds are widened to long before multiplying by 1000, so the product
					// is computed in long arithmetic.
					return new CachedGatewayPublicKey(value, keyPem, (long) ttlSeconds * 1000L + expiresAt);
				}
			}

			throw new GatewayKeyException("Gateway public_key_pem is missing", null);
		} catch (Throwable t) {
			// Every throwable is rethrown as-is through sneakyThrow, which lets checked exceptions
			// leave a method that declares none.
			throw sneakyThrow(t);
		}
	}

	public final void cacheKey(CachedGatewayPublicKey publicKey) {
		// The record is keyed by the endpoint URL string, the same key loadStoredKey reads with.
		KeyRecord record = new KeyRecord(this.endpoint.toString(), publicKey.getValue().getKid(), publicKey.getPublicKeyPem(), publicKey.getExpiresAtMillis());
		CoroutineRunner.runBlocking(Dispatchers.getIO(), new StoreKeyTask(this.keyStore, record, null, 24));
	}

	public static GatewayPublicKey parsePublicKey(String kid, String pem) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
		// A kid that fails the pattern is logged and yields null before the PEM is examined.
		if (!keyIdPattern.matches(kid)) {
			Logger2.error("Gateway active_kid is invalid");
			return null;
		} else {
			SecureRandom random = CryptoUtils.RANDOM;
			// The trimmed text must start and end with the PUBLIC KEY markers, matched
			// case-sensitively; an "RSA PUBLIC KEY" header fails here.
			if (!StringsKt.startsWith(StringsKt.trim((CharSequence) pem).toString(), "-----BEGIN PUBLIC KEY-----", false)
					|| !StringsKt.endsWith(StringsKt.trim((CharSequence) pem).toString(), "-----END PUBLIC KEY-----", false)) {
				Logger2.error("RSA public key is not PKIX PEM");
				return null;
			} else {
				// Both markers are stripped and every whitespace character, including the line
				// breaks inside the body, is dropped before Base64 decoding.
				String base64Key = StringsKt.removeSuffix(StringsKt.removePrefix(StringsKt.trim((CharSequence) pem).toString(), "-----BEGIN PUBLIC KEY-----"), "-----END PUBLIC KEY-----");
				StringBuilder stringBuilder = new StringBuilder();
				int i = 0;

				for (int length = base64Key.length(); i < length; ++i) {
					char c = base64Key.charAt(i);
					if (!CharsKt.isWhitespace(c)) {
						stringBuilder.append(c);
					}
				}

				byte[] encoded = CryptoUtils.decodeBase64(stringBuilder.toString());
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
				// X509EncodedKeySpec takes the DER SubjectPublicKeyInfo structure that a PKIX PEM
				// body carries.
				PublicKey rsaKey = keyFactory.generatePublic(new X509EncodedKeySpec(encoded));
				RSAPublicKey rsaPublicKey = rsaKey instanceof RSAPublicKey ? (RSAPublicKey) rsaKey : null;
				if (rsaPublicKey != null) {
					// A modulus under 3072 bits, such as a 2048-bit key, is logged and rejected
					// with null.
					if (rsaPublicKey.getModulus().bitLength() >= 3072) {
						return new GatewayPublicKey(kid, rsaPublicKey);
					}

					Logger2.error("RSA public key modulus must be at least 3072 bits");
				} else {
					Logger2.error("Public key is not RSA");
				}

				return null;
			}
		}
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T lets the compiler accept a checked throwable that is not
		// declared.
		throw (T) thrown;
	}
}
