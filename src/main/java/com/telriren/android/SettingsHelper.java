package com.telriren.android;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import java.util.HashSet;

/**
 * Reads device settings by key from the settings tables and passes found values to the native
 * helper, which later answers lookups from what it holds.
 */
public class SettingsHelper {

	public static final String[] PROJECTION;
	public static final Uri[] SETTINGS_URIS;
	public static final String[] SECURE_KEYS;
	public static final String[] KEYS_1;
	public static final String[] KEYS_2;
	public static final String[] KEYS_3;
	public static final String[] KEYS_4;
	public static final String[] NAMES;
	/**
	 * Load-once flags, read and set only inside the synchronized getters.
	 */
	public static boolean defaultLoaded;
	public static boolean namedLoaded;

	static {
		PROJECTION = new String[]{SettingsHelper.decodeWithKey("143b383c", 120), SettingsHelper.decodeWithKey("0c766c7871", 45)};
		Uri[] uriArray = new Uri[3];
		// Array order is lookup precedence: a key found in Secure is not queried in System or
		// Global.
		uriArray[0] = Settings.Secure.CONTENT_URI;
		uriArray[1] = Settings.System.CONTENT_URI;
		uriArray[2] = Settings.Global.CONTENT_URI;
		SETTINGS_URIS = uriArray;

		String[] secureKeys = new String[3];
		secureKeys[0] = SettingsHelper.decodeWithKey("1d7360465d70717a77666c777056567978", 61);
		secureKeys[1] = SettingsHelper.decodeWithKey("1d6b784e697364", 37);
		secureKeys[2] = SettingsHelper.decodeWithKey("1d26351235243e29", 104);
		SECURE_KEYS = secureKeys;

		String[] keys1 = new String[1];
		keys1[0] = SettingsHelper.decodeWithKey("1d5043766a555359747e484948", 30);
		KEYS_1 = keys1;

		String[] keys2 = new String[1];
		keys2[0] = SettingsHelper.decodeWithKey("1d283b1f083d37353901013b29323733080d2223", 102);
		KEYS_2 = keys2;

		String[] keys3 = new String[2];
		keys3[0] = SettingsHelper.decodeWithKey("1d5a497c695a50525e5a747f5051", 20);
		keys3[1] = SettingsHelper.decodeWithKey("1d64774257646e6c60644a416e6f5a5c686f697367617170", 42);
		KEYS_3 = keys3;

		String[] keys4 = new String[2];
		keys4[0] = SettingsHelper.decodeWithKey("19667069727d7c", 57);
		keys4[1] = SettingsHelper.decodeWithKey("3811262f2e243f2423161a3a2e3b2e28", 115);
		KEYS_4 = keys4;

		String[] names = new String[4];
		names[0] = SettingsHelper.decodeWithKey("171a14102c2b1b141a0d051e19", 84);
		names[1] = SettingsHelper.decodeWithKey("1b53506b6c5d5955585f57", 26);
		names[2] = SettingsHelper.decodeWithKey("090a0b0d1a112b270a0114150600110c1a", 86);
		names[3] = SettingsHelper.decodeWithKey("1e1113170409083b26170e15113b2218010c171b", 92);
		NAMES = names;
		SettingsHelper.defaultLoaded = false;
		SettingsHelper.namedLoaded = false;
	}

	// Queries every settings table for each key and hands the first non-empty value to the native side.
	public static void collectSettings(ContentResolver resolver, String[] keys) {
		if(resolver == null) {
			return;
		}

		// Keys already sent; each key goes to the native side once, from the first table with a
		// non-empty value. Missing keys are retried in the next table.
		HashSet seen = new HashSet();
		for(Uri uri : SettingsHelper.SETTINGS_URIS) {
			for(String key : keys) {
				if(seen.contains(key) || uri == null || TextUtils.isEmpty(key)) {
					continue;
				}

				Cursor cursor;
				try {
					cursor = resolver.query(uri, SettingsHelper.PROJECTION, SettingsHelper.decodeWithKey("143d3e3a772f2f2d", 126), new String[]{key}, null);
				}
				catch(Throwable e) {
					continue;
				}

				if(cursor == null) {
					continue;
				}

				boolean found = false;
				try {
					int valueIndex = cursor.getColumnIndex(SettingsHelper.decodeWithKey("0c011b0f06", 90));
					if(valueIndex >= 0) {
						while(cursor.moveToNext()) {
							String value = cursor.getString(valueIndex);
							if(TextUtils.isEmpty(value)) {
								continue;
							}

							if(!TextUtils.isEmpty(key) && value != null) {
								HelperJNI.₲₵₵₵¢₵₲¢¢₵(48, new Object[]{key, value});
							}

							found = true;
							break;
						}
					}
				}
				catch(Throwable e) {
					// A read failure counts as not found, so later tables are still tried.
					found = false;
				}

				try {
					cursor.close();
				}
				catch(Throwable e) {
					// If close throws the key is not marked seen, so a later table may send it
					// again.
					continue;
				}

				if(found) {
					seen.add(key);
				}
			}
		}
	}

	// Decodes a hex string whose bytes are XOR-chained with the given key.
	public static String decodeWithKey(String encoded, int key) {
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] bytes = new byte[length];
			int i = 0;
			while(i < length) {
				bytes[i] = ((byte)("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
				++i;
			}

			byte current = (byte)(bytes[0] ^ 122);
			bytes[0] = current;
			byte mask = (byte)(key ^ 76);
			for(i = 1; i < bytes.length; ++i) {
				current = (byte)(current ^ bytes[i] ^ mask);
				bytes[i] = current;
			}

			return new String(bytes, "UTF-8");
		}
		catch(Exception ignored) {
			return "";
		}
	}

	/**
	 * The first call with a context loads all NAMES once; the flag is set even if nothing was
	 * found. Every other call only reads the native store, returning null when it has no string.
	 */
	public static synchronized String getNamedSetting(Context context, String key) {
		if(TextUtils.isEmpty(key)) {
			return null;
		}

		if(!SettingsHelper.namedLoaded && context != null) {
			SettingsHelper.collectSettings(context.getContentResolver(), SettingsHelper.NAMES);
			SettingsHelper.namedLoaded = true;
			Object loaded = TextUtils.isEmpty(key) ? null : HelperJNI.₲₵₵₵¢₵₲¢¢₵(49, new Object[]{key});
			return (String)(loaded != null ? ((String)loaded) : null);
		}

		Object cached = TextUtils.isEmpty(key) ? null : HelperJNI.₲₵₵₵¢₵₲¢¢₵(49, new Object[]{key});
		return (String)(cached != null ? ((String)cached) : null);
	}

	public static synchronized String getDefaultSetting(Context context) {
		Object result;
		// Loads a single key once per process; without a context only the native store is read.
		if(!SettingsHelper.defaultLoaded && context != null) {
			SettingsHelper.collectSettings(context.getContentResolver(), new String[]{SettingsHelper.decodeWithKey("1b14110d061d16202d16", 87)});
			SettingsHelper.defaultLoaded = true;

			String loadedKey = SettingsHelper.decodeWithKey("1b696c707b606b5d506b", 42);
			result = TextUtils.isEmpty(loadedKey) ? null : HelperJNI.₲₵₵₵¢₵₲¢¢₵(49, new Object[]{loadedKey});
			return (String)(result != null ? ((String)result) : null);
		}

		String cachedKey = SettingsHelper.decodeWithKey("1b16130f041f14222f14", 85);
		result = TextUtils.isEmpty(cachedKey) ? null : HelperJNI.₲₵₵₵¢₵₲¢¢₵(49, new Object[]{cachedKey});
		return (String)(result != null ? ((String)result) : null);
	}

	/**
	 * Returns the native result only when key exactly matches an entry of keys; a null holder,
	 * null keys, empty key or no match gives null. A null entry in keys throws.
	 */
	public static Object findSetting(String[] keys, String key, ServiceHolder holder) {
		if(holder == null) {
			return null;
		}

		if(!TextUtils.isEmpty(key) && keys != null && !TextUtils.isEmpty(key)) {
			for(int i = 0; i < keys.length; ++i) {
				if(keys[i].equals(key)) {
					Object result = HelperJNI.₲₵₵₵¢₵₲¢¢₵(43, new Object[]{key, holder, ServiceHolder.class, SettingsHelper.decodeWithKey("13011e1f0208", 74)});
					if(result != null) {
						return result;
					}

					return null;
				}
			}
		}

		return null;
	}
}
