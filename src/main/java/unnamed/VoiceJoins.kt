package unnamed

// The voice-playback cluster's names, joined to what the tree has.

/** The voice payload of an IM custom message (url and duration), read by the playback code. */
typealias VoiceMessageData = ImCustomMessageVoiceData
