package unnamed

// The message tab key under the name LogConfig.mediaKindIndex gives it (tab index 2).
typealias MediaKindAudio = MessageNavKey
