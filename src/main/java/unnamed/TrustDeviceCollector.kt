package unnamed

typealias TrustDeviceCollector = TrustDeviceClient
