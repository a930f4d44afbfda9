package com.telriren.android;

/**
 * The loader state handed to the SDK's stores and providers; its callers here only require one.
 */
public class LoaderContext {
}
