package unnamed

import android.content.Context

/**
 * The login screen's quick (device) login button: DispatchTask2's case 10, moved here (ScreenLambda is its
 * one caller). [capture0] is the page's analytics context, [capture1] the view model.
 */
class DeviceLoginAction(
  @JvmField val capture0: Any?,
  @JvmField val capture1: Any?,
  @JvmField val capture2: Any?,
  @JvmField val capture3: Any?,
  @JvmField val caseIndex: Int,
) : Function0<Any?> {
  override fun invoke(): Any? {
        val tracker = capture0 as AnalyticsPageViewContext
        val viewModel = capture1 as SignInViewModel
        val context = capture2 as Context
        val source = capture3 as String
        // The click is reported before login starts, so it is recorded even if login fails.
        tracker.tracker.onEvent("page_click", RouteConstants.LOGIN.withElement(TrackElement.QUICK_LOGIN))
        viewModel.requestSignIn(LoginMethod.DeviceLogin, context, LoginButtonStyle.Button, source)
        return Unit
  }
}
