package unnamed

/** A voice message's content under the name VoiceSerializer gives it. */
typealias CustomVoiceMessageData = ImCustomMessageVoiceData
