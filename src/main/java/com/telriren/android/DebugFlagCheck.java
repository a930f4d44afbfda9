package com.telriren.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * Checks whether a package carries the system application flags.
 */
public final class DebugFlagCheck extends CachedSupplier {
	public final int[] flags = {207};

	public DebugFlagCheck(Context context) {
		super(context);
	}

	// Decodes a hex-encoded, XOR-chained string.
	public static String decodeName() {
		try {
			char[] _hex = {'3','c','5','8','4','b','7','e','6','b','5','8','5','2','5','0','5','c','5','8','7','6','7','d','5','2','5','3'};
			byte[] _arr = new byte[_hex.length / 2];
			for (int i = 0; i < _arr.length; i++) {
					_arr[i] = (byte) ((("0123456789abcdef".indexOf(_hex[2 * i]) << 4) |
						"0123456789abcdef".indexOf(_hex[2 * i + 1])));
			}
			byte k = (byte) (_arr[0] ^ 0x5b);
			_arr[0] = k;
			for (int i = 1; i < _arr.length; i++) {
					k = (byte) (k ^ _arr[i] ^ 0x5a);
					_arr[i] = k;
			}
			return new String(_arr, "UTF-8");
		} catch (Exception ex) { }
		return "";
	}

	@Override
	public final Object get() {
		Context appContext = context;
		boolean debug;

		try {
			String packageName = decodeName();
			PackageInfo pi = (PackageInfo) ContextHolder.getPackageInfo(ContextHolder.target, packageName,
					new PackageReader(appContext));

			ApplicationInfo ai = pi != null ? pi.applicationInfo : null;

			int flags = ai != null ? ai.flags : 0;
			debug = ((flags & ApplicationInfo.FLAG_SYSTEM) == 1) ||
						((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1);
		} catch (Throwable ex) {
			// The failure is reported, then treated as a negative result instead of being passed
			// on to the caller.
			CrashReporter.report(ex).toString();
			debug = false;
		}
		return debug;
	}

	@Override
	public final int[] getFlags() {
		return flags;
	}
}
