package unnamed

import kotlinx.coroutines.flow.Flow

// The bridge methods' names for things the app has under other names.

/** The app language's repository (getDeviceInfo reads the chosen locale from it). */
typealias AppLocaleRepository = LocaleRepository

fun LocaleRepository.localeFlow(): Flow<AppLocale> = getLocaleFlow()

/** Gives the address relative share links are resolved against. */
typealias BaseUrlProvider = () -> Any?

/** This device's id as the page is told it: the app's Android ID on this device. */
fun Combine.deviceId(): String? = getAdditionalInfo()

/** The signed-in user's access token. */
fun CredentialStore.readToken(): String? = getAccessToken()
