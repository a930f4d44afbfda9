package unnamed

import javax.inject.Provider

/**
 * What BackgroundWorkerFactory is built over (its `source`): the client log worker's three
 * providers (case 1), fetched each time a worker is made.
 */
class ClientLogWorkerProviders(
    @JvmField val logFileProvider: Provider<ClientLogFileProvider>,
    @JvmField val uploadApiProvider: Provider<UploadApi>,
    @JvmField val sessionStateProvider: Provider<SessionStateManager>,
)

/** BackgroundWorkerFactory's source for the download and install workers (cases 2 and 3): one provider. */
class SingleProviderHolder(@JvmField val provider: Provider<*>)
