package com.telriren.android;

import java.util.LinkedHashMap;

/** Digests already computed, by key. */
public final class CacheStore extends LinkedHashMap<Object, Object> {
}
