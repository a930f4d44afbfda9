/*
 * Creates an HttpLinkHandler only for parsed URIs whose scheme is http or https, and returns null
 * for any other scheme. The client, context and factory providers are lazy and shared by every
 * handler it creates. The checker held in singleton is built once, on the first create, from that
 * call's context.
 */
package unnamed

import android.content.Context

class HttpLinkHandlerFactory(
    httpClientProvider: () -> Any?,
) : Factory {
    private val httpClientProvider: Lazy<Any?> = lazy(httpClientProvider)

    private val contextProvider: Lazy<Any?> = lazy(DefaultValueLambda(19))

    private val singleton: LogTag = LogTag(25, false).also {
        it.initializer = DefaultConnectivityChecker
        it.value = Placeholder.UNINITIALIZED
    }

    private val factory: Lazy<Any?> = lazy(DefaultValueLambda(20))

    override fun create(data: Any, options: ImageLoaderOptions, imageLoader: Scope): LinkHandler? {
        val uri = data as ParsedUri
        if (uri.scheme != "http" && uri.scheme != "https") return null
        val url = uri.uriString
        val diskCache = lazy(ImageLoaderLambda(imageLoader, 9))
        val context = options.context
        // Created once from the first context that asks for it.
        var checker = singleton.value
        // Double-checked locking: the read outside the lock skips locking once the value exists,
        // the second read inside the lock stops two threads from both running the initializer, and
        // clearing initializer afterwards releases it.
        if (checker === Placeholder.UNINITIALIZED) {
            synchronized(singleton) {
                checker = singleton.value
                if (checker === Placeholder.UNINITIALIZED) {
                    @Suppress("UNCHECKED_CAST")
                    val initializer = singleton.initializer as (Context) -> Any?
                    checker = initializer(context)
                    singleton.value = checker
                    singleton.initializer = null
                }
            }
        }
        return HttpLinkHandler(url, options, httpClientProvider, diskCache, contextProvider, lazyOf(checker), factory)
    }
}
