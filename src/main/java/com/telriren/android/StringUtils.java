package com.telriren.android;

import java.util.regex.Pattern;

public class StringUtils {
	public static final int DEFAULT = 0;

	static {
		new Marker() { };
		final String pattern = decodePattern();
		Pattern.compile(pattern);
	}

	// Decodes a hex-encoded, XOR-chained string.
	public static String decodePattern() {
		try {
			char[] _hex = {'7','c','0','d','6','1','7','c','1','5','1','0','6','6','6','3','1','3','5','a','3','5','1','2','1','0','6','6','6','2','1','2','7','a','4','3','6','3','5','c','1','0','6','6','6','7','1','7','1','9','1','8','4','3','2','0','1','8','4','3','3','6','7','a','0','f','0','9','7','d','6','1','7','c','1','5','1','0','6','6','6','3','1','3','5','a','3','5','1','2','1','0','6','6','6','2','1','2','7','a','4','3','6','3','5','c','1','0','6','6','6','7','1','7','1','9','1','8','4','3','2','0','1','8','4','3','3','6','7','b','2','9','3','3','3','5','2','2'};
			byte[] _arr = new byte[_hex.length / 2];
			for (int i = 0; i < _arr.length; i++) {
					_arr[i] = (byte) ((("0123456789abcdef".indexOf(_hex[2 * i]) << 4) |
						"0123456789abcdef".indexOf(_hex[2 * i + 1])));
			}
			byte k = (byte) (_arr[0] ^ 0x22);
			_arr[0] = k;
			for (int i = 1; i < _arr.length; i++) {
					k = (byte) (k ^ _arr[i] ^ 0x7b);
					_arr[i] = k;
			}
			return new String(_arr, "UTF-8");
		} catch (Exception ex) { }
		return "";
	}

	public static boolean isBlank(String str) {
		// True for null, empty or whitespace-only input. trim also strips control characters below
		// U+0020.
		return str == null || str.trim().isEmpty() || str.isEmpty();
	}
}
