/*
 * Builds a single-key request from the track's language and passes it to languageApi.fetch.
 */
package unnamed

suspend fun RetryingExecutor.fetchLanguageConfig(params: Track): LanguageConfigResponse? {
    val request = mapOf("language" to params.language)
    return languageApi.fetch(request)
}
