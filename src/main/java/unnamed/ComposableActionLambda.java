/*
 * Compose content lambda whose two shapes are chosen by the constructor that built it. Kind 0
 * renders KeyEventUtils.ActionButton with the enabled flag and a Function0 callback. Kind 1 calls
 * b11.f with the enabled flag, an int and a Modifier. invoke takes the Composer and a Number,
 * unboxes and drops the number, and replays the stored call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableActionLambda implements Function2 {
  public final boolean enabled;

  public final Object callback;

  public final int primaryValue;

  public final int secondaryValue;

  /**
   * Selects the branch in invoke: 0 from the Function0 constructor, 1 from the Modifier
   * constructor. callback holds that Function0 or Modifier to match.
   */
  public final int kind;

  public ComposableActionLambda(boolean z, Function0 function0, int i, int i2) {
    this.kind = 0;

    this.enabled = z;
    this.callback = function0;
    this.primaryValue = i;
    this.secondaryValue = i2;
  }

  /**
   * @noinspection unchecked
   */
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on in primaryValue before it goes to b11.U; secondaryValue passes
        // through unchanged.
        KeyEventUtils.ActionButton(
            this.enabled,
            (Function0) this.callback,
            composer,
            b11.U(this.primaryValue | 1),
            this.secondaryValue);
        return Unit.INSTANCE;
      default:
        Composer composer2 = (Composer) obj;
        ((Number) obj2).intValue();
        // Here the roles swap: primaryValue goes raw as the second argument, while secondaryValue
        // gets bit 0 forced before b11.U.
        b11.f(
            this.enabled,
            this.primaryValue,
            (Modifier) this.callback,
            composer2,
            b11.U(this.secondaryValue | 1));
        return Unit.INSTANCE;
    }
  }

  public ComposableActionLambda(int i, int i2, Modifier modifier, boolean z) {
    this.kind = 1;

    this.enabled = z;
    this.primaryValue = i;
    this.callback = modifier;
    this.secondaryValue = i2;
  }
}
