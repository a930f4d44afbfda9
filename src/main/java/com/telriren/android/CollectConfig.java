package com.telriren.android;

/**
 * The collection settings a provider config carries: its options and its metadata.
 */
public final class CollectConfig {
    public static final class Options {
    }

    public static final class Metadata {
    }
}
