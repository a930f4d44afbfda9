/*
 * Click action for sign-in buttons. kind 0 requests Google sign-in, 1 requests Facebook sign-in,
 * and any other value retries with the method the view model's state names as the login failure
 * guide target. Every request goes to requestSignIn with the stored context, the Button style and
 * the source string.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginButtonAction implements Function0 {
  public final Context context;

  public final SignInViewModel viewModel;
  public final String source;
  /**
   * Any value other than 0 or 1 takes the retry branch.
   */
  public final int kind;

  public LoginButtonAction(SignInViewModel signInViewModel, Context context, String str, int i) {
    this.kind = i;

    this.viewModel = signInViewModel;
    this.context = context;
    this.source = str;
  }

  /**
   * @noinspection unchecked
   */
  public final Object invoke() {
    Context context;
    SignInViewModel viewModel;
    switch (this.kind) {
      case 0:
        viewModel = this.viewModel;
        context = this.context;
        // Throws NullPointerException for a null context before the view model is called.
        context.getClass();
        viewModel.requestSignIn(
            LoginMethod.GoogleLogin,
            context,
            LoginButtonStyle.Button,
            this.source);
        return Unit.INSTANCE;
      case 1:
        viewModel = this.viewModel;
        context = this.context;
        context.getClass();
        viewModel.requestSignIn(
            LoginMethod.FacebookLogin,
            context,
            LoginButtonStyle.Button,
            this.source);
        return Unit.INSTANCE;
      default:
        viewModel = this.viewModel;
        context = this.context;
        context.getClass();
        LoginMethod loginMethod = viewModel.getState().getValue()
            .getLoginFailureGuideTarget();
        // Does nothing when the current state has no guide target. Otherwise the error is cleared
        // first and sign-in is requested again with that method.
        if (loginMethod != null) {
          viewModel.clearError();
          viewModel.requestSignIn(
              loginMethod,
              context,
              LoginButtonStyle.Button,
              this.source);
        }

        return Unit.INSTANCE;
    }
  }
}
