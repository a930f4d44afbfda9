/*
 * Defers a callback on one stored UserInfo as a no-argument function: case 0 passes the whole
 * object, and any other index passes its getMid() value instead; both return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackRunnable implements Function0 {
  /**
   * Fixed at construction; only zero is distinguished, so every other value takes the mid branch.
   */
  public final int caseIndex;
  public final Function1 callback;
  public final UserInfo payload;

  public CallbackRunnable(Function1 function1, UserInfo userInfo, int index) {
    this.caseIndex = index;
    this.callback = function1;
    this.payload = userInfo;
  }

  @Override
  public final Object invoke() {
    int index = this.caseIndex;
    UserInfo userInfo = this.payload;
    Function1 callback = this.callback;
    switch (index) {
      case 0:
        callback.invoke(userInfo);
        return Unit.INSTANCE;
      default:
        callback.invoke(userInfo.getMid());
        return Unit.INSTANCE;
    }
  }
}
