package com.telriren.android;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Reads a value from a content provider through a reflectively obtained context.
 */
public final class ProviderCheck extends Sink {

	public ProviderCheck(Context context, TaskListener listener) {
		super(context, listener);
	}

	// Decodes a hex-encoded, XOR-chained string keyed by k.
	public static String decode(String query, int k) {
		try {
			byte[] _arr = new byte[query.length() / 2];
			char[] _hex = query.toCharArray();
			for (int i = 0; i < _arr.length; i++) {
					_arr[i] = (byte) ((("0123456789abcdef".indexOf(_hex[2 * i]) << 4) |
						"0123456789abcdef".indexOf(_hex[2 * i + 1])));
			}
			// The chain key mixes k with a fixed byte. For example, k = 61 (0x3d) gives 0x5b ^
			// 0x3d = 0x66.
			byte k2 = (byte) (0x5b ^ k);
			byte prev = (byte) (_arr[0] ^ 0x35);
			_arr[0] = prev;
			for (int i = 1; i < _arr.length; i++) {
					prev = (byte) (prev ^ _arr[i] ^ k2);
					_arr[i] = prev;
			}
			return new String(_arr, "UTF-8");
		} catch (Exception e) { }
		return "";
	}

	@Override
	public final void run(ThreadPoolExecutor executor) {
		helper.report(this);
	}

	@Override
	public final String getTag() {
		return null;
	}

	@Override
	public final boolean isEnabled() {
		Context context = null;
		try {
			// Static no-argument method, invoked with a null receiver. Any reflection failure
			// leaves context null.
			Class<?> c = Class.forName(decode("54696c707b606b2c2977663809447" + "17b79797b6b4b5a7c716263", 61));
			Method m = c.getMethod(decode("560c1d1a0d11002f2b1a061f10180f071" + "c1b", 65));
			m.setAccessible(true);
			context = (Context) m.invoke(null);
		} catch (final Throwable e) { }

		if (context == null) {
			return false;
		}
		Uri uri = Uri.parse(decode("56767b606b7160346f7a3676783939727669" + "752132706f6e72313b656f717d776d6d753e", 33));
		// The query is outside any try, so an exception thrown by the resolver reaches the caller.
		Cursor cursor = context.getContentResolver().query(uri, null, null,
				new String[] { decode("462c2f2a35372c3b2b", 113) }, null);
		boolean result = false;
		if (cursor != null && cursor.moveToFirst()) {
			try {
				final int index = cursor.getColumnIndex(decode("437" + "06a7e77", 60));
				// getColumnIndex returns -1 when the column is absent, and the result then stays
				// false.
				if (index >= 0) {
					final String res = cursor.getString(index);
					result = decode("05", 92).equals(res);
				}
			} catch (final Throwable ignored) {
				// Ignored
			}
			cursor.close();
		}
		return result;
	}

	@Override
	public final String getName() {
		return decode("7825213e22", 118);
	}
}
