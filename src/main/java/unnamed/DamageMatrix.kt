package unnamed

typealias DamageMatrix = DownloadException
