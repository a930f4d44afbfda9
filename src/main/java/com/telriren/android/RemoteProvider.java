package com.telriren.android;

/**
 * Supplies one LoaderEntry; failure is signalled through ProviderException.
 */
public interface RemoteProvider {

	LoaderEntry fetch() throws ProviderException;
}
