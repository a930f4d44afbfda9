/*
 * Builds a JSON object string holding the GL renderer, vendor and version, and returns it through
 * FlagSource.get(). It makes an EGL context current without a surface, reads the three GLES20
 * strings, stores them under keys from decodeHexString and releases the context. Any Throwable
 * along the way gives an empty string instead of an exception.
 */
package com.telriren.android;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import org.json.JSONObject;

public final class GlInfoProvider implements FlagSource {
  public final int[] flags = new int[]{
          233
  };

  // Decodes a hex string whose bytes are XOR-chained with the given key.
  public static String decodeHexString(String hex, int key) {
    try {
      // Each byte takes two hex characters, so an odd-length input drops its last character.
      int len = hex.length() / 2;
      char[] hexChars = hex.toCharArray();
      byte[] bytes = new byte[len];
      for (int i = 0; i < len; i++) {
        bytes[i] = (byte)(("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]));
      }
      byte mask = (byte) (key ^ 0x34);
      // The first byte is XORed only with a fixed constant. Each later byte is XORed with the
      // decoded byte before it and with a mask derived from key, so decoding has to run strictly
      // in order.
      byte current = (byte) (bytes[0] ^ 0x29);
      bytes[0] = current;
      for (int i = 1; i < len; i++) {
        current = (byte) (current ^ bytes[i] ^ mask);
        bytes[i] = current;
      }
      return new String(bytes, "");
    }
    catch (Exception e) {
      return "";
    }
  }

  @Override
  public final Object get() {
    String glString = "";
    try {
      EglContextHolder h = new EglContextHolder();
      EGLSurface surface = EGL14.EGL_NO_SURFACE;
      // EGL_NO_SURFACE is passed as both the draw and read surface. The glGetString calls below
      // need only a current context, not a drawable.
      if (!EGL14.eglMakeCurrent(h.eglDisplay, surface, surface, h.eglContext)) {
        throw new RuntimeException(decodeHexString("", 61));
      }
      String renderer = GLES20.glGetString(GLES20.GL_RENDERER);
      String vendor = GLES20.glGetString(GLES20.GL_VENDOR);
      String version = GLES20.glGetString(GLES20.GL_VERSION);
      JSONObject json = new JSONObject();
      json.put(decodeHexString("", 20), renderer);
      json.put(decodeHexString("", 32), vendor);
      json.put(decodeHexString("", 119), version);
      glString = json.toString();
      h.release();
    } catch (Throwable ignored) {}
    return glString;
  }

  @Override
  public final int[] getFlags() {
    return flags;
  }
}
