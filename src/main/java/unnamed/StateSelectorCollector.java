/*
 * One coroutine body, selected by kind, that reads the current EditProfileUiState from state and
 * passes one of its fields to onChange: 0 sends nickname, 1 selectedInterests, 2 country, and any
 * other value albums. invoke builds a fresh copy through create with the same kind, state and
 * callback, then runs it at once. invokeSuspend finishes in one step without suspending and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateSelectorCollector extends SuspendLambda implements Function2 {
    /**
     * Fixed at construction and copied into every instance that create builds, so one class serves
     * all four fields.
     */
    public final int kind;
    public final Function1 onChange;
    public final StateHolder state;

    public StateSelectorCollector(Function1 onChange, StateHolder stateHolder, Continuation2 continuation2, int i) {
        super(2, continuation2);
        this.kind = i;
        this.onChange = onChange;
        this.state = stateHolder;
    }

    /**
     * The scope argument obj is not kept; only the continuation changes between copies.
     */
    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        int i = this.kind;
        StateHolder stateHolder = this.state;
        Function1 onChange = this.onChange;
        switch (i) {
            case 0:
                return new StateSelectorCollector(onChange, stateHolder, continuation2, 0);
            case 1:
                return new StateSelectorCollector(onChange, stateHolder, continuation2, 1);
            case 2:
                return new StateSelectorCollector(onChange, stateHolder, continuation2, 2);
            default:
                return new StateSelectorCollector(onChange, stateHolder, continuation2, 3);
        }
    }

    /**
     * All four cases do the same thing: they create a new instance for this call and start it with
     * Unit as its input.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation2 continuation2 = (Continuation2) obj2;
        switch (i) {
            case 0:
                return ((StateSelectorCollector) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StateSelectorCollector) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((StateSelectorCollector) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateSelectorCollector) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        StateHolder stateHolder = this.state;
        Function1 onChange = this.onChange;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value is a failed Result, before any state is read.
                kotlin.ResultKt.throwOnFailure(obj);
                Dp cornerRadius = ProfileComposables.cornerRadius;
                // The value is read when the body runs, not when the collector is created, and it
                // is cast to EditProfileUiState, which throws for any other state type.
                onChange.invoke(((EditProfileUiState) stateHolder.getValue()).nickname);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Dp cornerRadius2 = ProfileComposables.cornerRadius;
                onChange.invoke(((EditProfileUiState) stateHolder.getValue()).selectedInterests);
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Dp cornerRadius3 = ProfileComposables.cornerRadius;
                onChange.invoke(((EditProfileUiState) stateHolder.getValue()).country);
                return Unit.INSTANCE;
            default:
                // Any kind outside 0..2 lands here and sends albums.
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                Dp cornerRadius4 = ProfileComposables.cornerRadius;
                onChange.invoke(((EditProfileUiState) stateHolder.getValue()).albums);
                return Unit.INSTANCE;
        }
    }
}
