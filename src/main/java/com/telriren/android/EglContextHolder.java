package com.telriren.android;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

import unnamed.Logger2;

/**
 * Owns one EGL display and context. It prefers an ES 3 context and falls back to ES 2. release()
 * frees both.
 */
public final class EglContextHolder {
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String decode(String hexString, int key) {
        try {
            int len = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            byte[] data = new byte[len];
            String xorKey = "0123456789abcdef";

            for (int i = 0; i < len; i++) {
                data[i] = (byte)((xorKey.indexOf(chars[2 * i]) << 4) | xorKey.indexOf(chars[2 * i + 1]));
            }

            byte k = (byte)(key ^ 12);
            byte encoded = data[0];
            data[0] = (byte)(encoded ^ 0x1b);
            for (int i = 1; i < len; i++) {
                encoded = data[i];
                data[i] = (byte)(data[i - 1] ^ encoded ^ k);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public EglContextHolder() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            Logger2.fail(decode("5e6b62052864777e6d6c74303a7f783d3c6c", 101));
            throw null;
        }
        
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            Logger2.fail(decode("6e05111d10175b4a0551591c0f4a7b1c15631b0a5a13041d021306", 18));
            throw null;
        }
        
        int[] version = new int[2];
        // On success the major version goes to version[0] and the minor to version[1].
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            eglDisplay = null;
            Logger2.fail(decode("6e66727e737438296632347a7a60607570786e6238187f760078", 113));
            throw null;
        }

        // Success is judged by eglGetError, not by the returned handle. On any error eglContext
        // stays EGL_NO_CONTEXT, which triggers the ES 2 path below.
        EGLConfig config = chooseConfig(3);
        if (config != null) {
            EGLContext ctx3 = EGL14.eglCreateContext(eglDisplay, config, EGL14.EGL_NO_CONTEXT, new int[]{
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 3,
                    EGL14.EGL_NONE
            }, 0);
            int err = EGL14.eglGetError();
            if (err == EGL14.EGL_SUCCESS) {
                eglContext = ctx3;
            }
        }

        EGLContext ctx = eglContext;
        // This fallback has no further retry. A missing config fails, and a creation error throws
        // with the EGL code in hex, e.g. 0x3005 gives "3005".
        if (ctx == EGL14.EGL_NO_CONTEXT) {
            config = chooseConfig(2);
            if (config == null) {
                Logger2.fail(decode("4e3c0804090e42531c484108000d43464654011b1a1204090e4262050c082b060f0809", 11));
                throw null;
            }

            ctx = EGL14.eglCreateContext(eglDisplay, config, EGL14.EGL_NO_CONTEXT, new int[]{
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            }, 0);
            int err = EGL14.eglGetError();
            if (err == EGL14.EGL_SUCCESS) {
                eglContext = ctx;
            } else {
                throw new RuntimeException(decode("7e353c180620332226111b362d262a3b792d52353c5b7220372a2a7f2d277f", 59) + Integer.toHexString(err));
            }
        }

        int[] queryResult = new int[1];
        EGL14.eglQueryContext(eglDisplay, ctx, EGL14.EGL_CONTEXT_CLIENT_VERSION, queryResult, 0);
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            EGLDisplay display = EGL14.EGL_NO_DISPLAY;
        } finally {
            super.finalize();
        }
    }

    public final EGLConfig chooseConfig(int version) {
        // The ES 3 request also sets the ES 2 bit, so the chosen config must render both.
        int renderableType = (version >= 3) ? (EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT) : EGL14.EGL_OPENGL_ES2_BIT;
        // Asks for 8 bits per RGBA channel. EGL stops reading at the first EGL_NONE, so the
        // entries after it are ignored.
        int[] attribs = new int[]{
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, renderableType,
                EGL14.EGL_NONE, 0,
                EGL14.EGL_NONE
        };

        // Only the first matching config is kept. If the call succeeds with no match, configs[0]
        // stays null, so null always means no usable config.
        EGLConfig[] configs = new EGLConfig[1];
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, configs.length, new int[1], 0)) {
            return null;
        }
        return configs[0];
    }

    /**
     * The context is unbound before it is destroyed. The fields are reset afterwards, so a second
     * call does nothing.
     */
    public final void release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGLSurface surface = EGL14.EGL_NO_SURFACE;
            EGL14.eglMakeCurrent(eglDisplay, surface, surface, EGL14.EGL_NO_CONTEXT);
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
            }
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
    }
}
