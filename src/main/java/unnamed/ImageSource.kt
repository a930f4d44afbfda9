package unnamed

/**
 * Where a media file comes from: a LocalFile already on the device, or a RemoteSource to fetch by
 * its url. MediaFileResolver resolves either to a file.
 */
sealed interface ImageSource
