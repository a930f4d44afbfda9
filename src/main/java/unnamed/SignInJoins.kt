package unnamed

// The daily sign-in's names as SignInClaimFetcher and SignInLoadCoroutine use them.

/** The panel's status enum (serial name com.lorvodor.core.bean.task.SignInPanelStatus). */
typealias SignInPanelStatus = RewardStatus

/** SignInLoadCoroutine logs its rejections here. */
typealias LogTag = Logger2

val SignInPanel.rewards: List<SignInRewardItem> get() = rewardItems
val SignInPanel.current: String get() = currentProgress
val SignInPanel.total: String get() = totalProgress
val SignInRewardItem.index: Int get() = rewardIndex
/** The reward's amount, a decimal string. */
val SignInRewardView.value: String get() = quantity
val SignInRewardView.rewardCount: String get() = quantity

/** The panel request carries no fields of its own. */
val HeaderDefaults.DEFAULT: Map<String, String> get() = default

fun SignInHelper.validateBusinessDay(businessDay: String) = SignInHelper.validateBusinessDay(businessDay)
fun String.validateBusinessDay() = SignInHelper.validateBusinessDay(this)
fun SignInHelper.parseDecimalInt64(value: String): Long = SignInHelper.parseDecimalInt64(value)
fun String.toLongValue(): Long = SignInHelper.parseDecimalInt64(this)
