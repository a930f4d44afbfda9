package unnamed

/**
 * Preloads RemoteAppConfigRepository's gateway key and official accounts (AppBackgroundCoroutine 2).
 * Moved out of StartupTaskCoroutine.kt: it reads the repository's config store and logs under its tag.
 */
suspend fun preloadRepository(appConfigRepository: RemoteAppConfigRepository) {
    // A failed key preload is only logged and does not stop the official accounts load.
    runCatching {
        appConfigRepository.configStore.getPublicKey()
    }.onFailure { error ->
        if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
            AppLog.tag("RemoteAppConfigRepository").e(
                "Failed to preload gateway RSA public key.",
                error
            )
        }
    }
    val result = appConfigRepository.loadOfficialAccounts { }
    RemoteAppConfigRepository.logFailure(result, "Failed to preload official accounts.")
}
