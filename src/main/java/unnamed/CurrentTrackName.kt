package unnamed

import kotlinx.coroutines.flow.first

/** The name of the current locale, the language track sent with each request. */
suspend fun DeviceLocaleRepository.currentTrackName(): String = getLocaleFlow().first().name
