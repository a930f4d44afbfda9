/*
 * Pointer input handler whose kind picks one of seven behaviours, each exposed as a shared
 * constant. Kinds 1 and 4 return Unit at once, kind 3 runs a CollectOnMainLambda through the scope
 * cast to ScopedDispatcher, and the others call PipelineRunner.run with a different function
 * object and a trailing argument of 7.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;

public final class PointerHandler implements PointerInputEventHandler {

   public static final PointerHandler FIFTH_HANDLER = new PointerHandler(5);
   public static final PointerHandler FOURTH_HANDLER = new PointerHandler(4);
   public static final PointerHandler NOOP_HANDLER = new PointerHandler(0);
   public static final PointerHandler SECOND_HANDLER = new PointerHandler(2);
   public static final PointerHandler SIXTH_HANDLER = new PointerHandler(6);
   public static final PointerHandler THIRD_HANDLER = new PointerHandler(3);
   public static final PointerHandler UNIT_HANDLER = new PointerHandler(1);
   /**
    * The constants use kinds 0 to 6; any other value reaches the default branch.
    */
   public final int kind;

   public PointerHandler(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(PointerInputScope scope, Continuation continuation) {
      switch (this.kind) {
      // Each suspending branch passes COROUTINE_SUSPENDED straight back so the pointer coroutine
      // can suspend, and turns any other result into Unit.
      case 0: {
         Object result = PipelineRunner.run(scope, null, null, new SwitchedFunction1(4), continuation, 7);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      }
      case 1:
         return Unit.INSTANCE;
      case 2: {
         Object result = PipelineRunner.run(scope, null, null, new DispatchFunction13(7), continuation, 7);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      }
      case 3: {
         CollectOnMainLambda lambda = new CollectOnMainLambda(2, (Continuation) null);
         // The cast requires the scope to be a ScopedDispatcher; other scopes throw
         // ClassCastException.
         Object result = ((ScopedDispatcher) scope).runScoped(lambda, continuation);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      }
      case 4:
         return Unit.INSTANCE;
      case 5: {
         Object result = PipelineRunner.run(scope, null, null, new DispatchFunction(17), continuation, 7);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      }
      // Covers kind 6 and any unknown kind.
      default: {
         Object result = PipelineRunner.run(scope, null, null, new BufferHolder(23), continuation, 7);
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         }

         return Unit.INSTANCE;
      }
      }
   }
}
