package unnamed

/** RemoteAppConfigRepository's remote data source; the repository reads none of its members. */
class RemoteDataSource
