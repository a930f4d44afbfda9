package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The local date that IdleRecommendViewModel keys its daily recommendation by (IdleRecommendationStore takes it as
 * `localDate`, strict "yyyy-MM-dd"); a change of date resets the view model's daily state.
 */
class MessageCenterService {
    fun getLoginReference(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    companion object {
        @JvmStatic val instance = MessageCenterService()
    }
}
