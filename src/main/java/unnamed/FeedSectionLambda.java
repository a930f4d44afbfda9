/*
 * Compose lambda for a profile screen section, with two shapes chosen by the constructor and
 * stored in kind. Kind 0 calls e1b.c with the stored scope and a FeedSectionContent built from the
 * profile state and callbacks. Kind 1 reads the current ProfileState from a State and composes
 * FollowCardContent, wiring the view model's refresh, loadNextPage and onActionClick as remembered
 * references. Both branches keep helper objects in the Composer's remembered slots, rebuilding
 * them only when the slot is empty or an input changed. Both call skipToGroupEnd when composer.X
 * returns false.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedSectionLambda implements Function3 {

  /**
   * The Object fields change type with kind. state is a ProfileState or an lp1, onItemClick a
   * Function1 or a ProfileTheme, onAction a Function1 or a MutableState, and viewState a Function0
   * or a ProfileViewModel2. invoke casts each one back by branch.
   */
  public final Object state;

  public final Object onItemClick;
  public final Object onAction;
  public final hm6 scope;
  public final Function0 onLoadMore;

  public final Function0 onRetry;
  public final Object viewState;

  public final Function1 onRefresh;
  public final int kind;

  public FeedSectionLambda(
      hm6 pagerState,
      ProfileState state,
      Function0 function0,
      Function0 function01,
      Function0 function02,
      Function1 function1,
      Function1 function12,
      Function1 function13) {
    // Watch the argument order: function01 becomes onRetry, and function02 is kept in viewState,
    // which branch 0 later passes to FeedSectionContent as a Function0.
    this.kind = 0;

    this.scope = pagerState;
    this.state = state;
    this.onLoadMore = function0;
    this.onRefresh = function1;
    this.onItemClick = function12;
    this.onAction = function13;
    this.onRetry = function01;
    this.viewState = function02;
  }

  public FeedSectionLambda(
      n32 pagerState,
      lp1 state,
      ProfileViewModel2 viewState,
      ProfileTheme onItemClick,
      Function1 function1,
      Function0 function0,
      Function0 function01,
      MutableState uiState) {
    this.kind = 1;

    this.scope = pagerState;
    this.state = state;
    this.viewState = viewState;
    this.onItemClick = onItemClick;
    this.onRefresh = function1;
    this.onLoadMore = function0;
    this.onRetry = function01;
    this.onAction = uiState;
  }

  /**
   * @noinspection unchecked
   */
  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    int kind = this.kind;
    boolean z = false;
    // A remembered slot equal to mi1.a means nothing is stored yet, so the helper must be built
    // and stored.
    Object empty = mi1.a;
    Object onAction = this.onAction;
    Object onItemClick = this.onItemClick;
    Object viewState = this.viewState;
    Object state = this.state;
    switch (kind) {
      case 0:
        ProfileState profile = (ProfileState)state;
        Function1 function = (Function1)onItemClick;
        Function1 function1 = (Function1)onAction;
        Function0 function2 = (Function0)viewState;
        lm0 boxScope = (lm0)obj;
        Composer composer = (Composer)obj2;
        int flags = ((Number)obj3).intValue();
        // Throws NullPointerException for a null box scope before anything is composed.
        boxScope.getClass();
        // The second argument is false only when flags & 0x11 equals exactly 16. For example,
        // flags 16 gives false, while 17 or 0 give true.
        if (composer.X(
            flags & 1, (flags & 0x11) != 16 ? true : z
        )) {
          Modifier fillModifier = ge8.c;
          // ClosureSwitch(10) has no inputs, so it is built on the first pass and read back from
          // the slot afterwards.
          obj = composer.rememberedValue();
          if (obj == empty) {
            obj = new ClosureSwitch(10);
            composer.updateRememberedValue(obj);
          }

          Function1 function3 = (Function1)obj;
          hm6 scope = this.scope;
          Function0 onLoadMore = this.onLoadMore;
          Function0 onRetry = this.onRetry;
          Function1 onRefresh = this.onRefresh;
          e1b.c(
              scope, fillModifier, null, null, 0, null, null, false, function3, null,
              null, null, e66.q0(
                  1723099273,
                  new FeedSectionContent(scope, profile, onLoadMore, onRetry, function2, onRefresh, function, function1), composer
              ), composer, 48, 24582, 15356
          );
        } else {
          composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
      default:
        lp1 coroutineScope = (lp1)state;
        ProfileViewModel2 viewModel = (ProfileViewModel2)viewState;
        ProfileTheme theme = (ProfileTheme)onItemClick;
        State uiState = (State)onAction;
        Modifier modifier = (Modifier)obj;
        Composer composer1 = (Composer)obj2;
        int i2 = ((Number)obj3).intValue();
        // A null modifier throws NullPointerException here.
        modifier.getClass();
        // When bits 1–2 of the incoming flags are empty, the modifier's change state is filled in:
        // 4 if composer.changed reports a change, else 2. For example, i2 = 0 with an unchanged
        // modifier gives i = 2.
        int i = (i2 & 6) == 0
            ? (composer1.changed(modifier) ? 4 : 2) | i2
            : i2;
        // The second argument is false only when i & 0x13 equals 18. For example, i = 2 gives true
        // and i = 18 gives false.
        if (composer1.X(
            i & 1, (i & 0x13) != 18 ? true : z
        )) {
          ProfileState profileState = (ProfileState)uiState.getValue();
          boolean scopeChanged = composer1.changedInstance(coroutineScope);
          hm6 scope = this.scope;
          boolean z2 = scopeChanged | composer1.changed(scope);
          // Each rememberedValue call reads the next slot in turn, so these five remember blocks
          // must keep their order and count on every pass, or cached objects would be read from
          // the wrong slot.
          obj = composer1.rememberedValue();
          // Rebuilt when either the coroutine scope instance or scope changes.
          if (z2 || obj == empty) {
            obj = new ScopeCapture(1, coroutineScope, scope);
            composer1.updateRememberedValue(obj);
          }

          Function1 function = (Function1)obj;
          boolean changed = composer1.changedInstance(viewModel);
          obj = composer1.rememberedValue();
          // Each view-model reference is rebuilt only when a different ProfileViewModel2 instance
          // arrives. Each one carries the name and JVM signature of the method it refers to.
          if (changed || obj == empty) {
            obj = new DispatchingLambda(
                0, viewModel, ProfileViewModel2.class, "refresh", "refresh()V",
                0, 18
            );
            composer1.updateRememberedValue(obj);
          }

          Function0 refreshAction = (Function0)(us4)obj;
          changed = composer1.changedInstance(viewModel);
          obj = composer1.rememberedValue();
          if (changed || obj == empty) {
            DispatchingLambda lambdaHolder = new DispatchingLambda(
                0, viewModel, ProfileViewModel2.class, "loadNextPage", "loadNextPage()V",
                0, 19
            );
            composer1.updateRememberedValue(lambdaHolder);
            obj = lambdaHolder;
          }

          Function0 lambdaHolder = (Function0)(us4)obj;
          changed = composer1.changedInstance(viewModel);
          obj = composer1.rememberedValue();
          if (changed || obj == empty) {
            FormCallbackAdapter formCallbackAdapter = new FormCallbackAdapter(
                1, viewModel, ProfileViewModel2.class, "onActionClick",
                "onActionClick(Lcom/lorvodor/core/bean/user/RelationInfo;)V", 0, 6
            );
            composer1.updateRememberedValue(formCallbackAdapter);
            obj = formCallbackAdapter;
          }

          Function1 formCallbackAdapter = (Function1)(us4)obj;
          changed = composer1.changedInstance(theme);
          Function1 function1 = this.onRefresh;
          changed |= composer1.changed(function1);
          obj = composer1.rememberedValue();
          // Depends on both theme and onRefresh, so a change in either replaces the callback.
          if (changed || obj == empty) {
            obj = new ProfileCallback(theme, function1, 2);
            composer1.updateRememberedValue(obj);
          }

          // Only i & 0xe is forwarded as the flags, carrying the modifier change state worked out
          // above.
          FollowCardContentKt.FollowCardContent(
              profileState, scope, function, refreshAction, lambdaHolder, formCallbackAdapter, (Function1)obj,
              function1, this.onLoadMore, this.onRetry, modifier, composer1, 0, i & 0xe
          );
        } else {
          composer1.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
  }
}
