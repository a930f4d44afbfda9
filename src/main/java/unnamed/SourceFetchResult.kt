/*
 * FetchResult holding a source, an optional MIME type and its data source.
 */
package unnamed

data class SourceFetchResult(
    val source: Source,
    val mimeType: String?,
    val dataSource: DataSource
) : FetchResult
