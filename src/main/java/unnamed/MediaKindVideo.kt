package unnamed

// The moments tab key under the name LogConfig.mediaKindIndex gives it (tab index 1).
typealias MediaKindVideo = MomentsNavKey
