package unnamed

// The home tab key under the name LogConfig.mediaKindIndex gives it (tab index 0).
typealias MediaKindImage = HomeNavKey
