package unnamed

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * After a sign-in (each signed-in user the login state names), the device's FCM token registers for that user through
 * the view model's PushDeviceRepository, as FcmTokenRegistrationWorker does for a new token. A failure (no token yet,
 * a refused request) is logged; cancellation still propagates.
 */
internal suspend fun AppStateStore.registerPushTokenAfterLogin(loginState: Pair<LoginState, Long?>) {
    val userId = loginState.second?.takeIf { loginState.first == LoginState.LoggedIn } ?: return
    try {
        pushDeviceRepository.register(userId, FirebaseMessaging.getInstance().token.await()).getOrThrow()
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        if (LogConfig.minPriority != Int.MAX_VALUE && 6 >= LogConfig.minPriority) {
            logger("LitoAppViewModel").e("Failed to register the push token after login.", error)
        }
    }
}
