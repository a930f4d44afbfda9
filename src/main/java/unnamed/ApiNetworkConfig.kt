package unnamed

typealias ApiNetworkConfig = LitoNetworkConfig

typealias NetworkConfig = LitoNetworkConfig

/** The API addresses of the configured environment. */
val LitoNetworkConfig.endpoint: ApiBase
    get() = when (environment) {
        Environment.Dev -> ApiBase.Dev
        Environment.Test -> ApiBase.Test
        Environment.Production -> ApiBase.Production
    }
