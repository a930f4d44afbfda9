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

/** The session getUserInfo checks the page's user against: the session state manager. */
typealias SessionState2 = SessionStateManager

/** Reads the signed-in user's info (getUserInfo's source). */
typealias FormCallbackAdapter = suspend () -> Result<UserInfo>

/** getUserInfo's language source: the app language's repository. */
typealias FlowSource = LocaleRepository

fun LocaleRepository.flow(): Flow<AppLocale> = getLocaleFlow()

/** A locale's language code as the page is told it: its tag. */
val AppLocale.languageCode: String
    get() = tag

/** The signed-in user's id as a number; no user (null) is 0, as the session manager counts it. */
fun Long?.toLong(): Long = this ?: 0L

/** A page's request to open a new in-app web view: the bridge's openWebview command. */
typealias OpenWebviewCommand = OpenWebview

/** The requested web view options, as JSON text. */
val OpenWebview.payload: String?
    get() = optionsJson

/** The commands the bridge hands to the web page's host (openWebview is one). */
interface OpenWebviewAction

/** The web camera's state as MediaUploadViewModel holds it. */
typealias WebCameraState = WebCameraUiState

/** The web camera's phase as MediaUploadViewModel reads it. */
typealias WebCameraPhase = CameraPhase

/** The camera-open request a web camera state carries. */
typealias CameraRequest = OpenCameraRequest
