package com.telriren.android;

public abstract class StringDecoder {

	/**
	 * Decodes one fixed hex pair XOR 0x2f, so every call returns the same one-character string.
	 */
	public static String decodeOne(int output) {
		try {
			char[] chars = new char[2];
			chars[0] = '1';
			chars[1] = 'f';
			byte[] bytes = new byte[1];
			bytes[0] = ((byte)("0123456789abcdef".indexOf(chars[0]) << 4 | "0123456789abcdef".indexOf(chars[1])));
			bytes[0] = ((byte)(bytes[0] ^ 0x2f));
			return new String(bytes, "UTF-8");
		}
		catch(Exception e) {
			return "";
		}
	}
}
