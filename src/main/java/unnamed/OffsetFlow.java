/*
 * Flow that forwards collection to an upstream flow through a FlowCollectorAdapter, with the
 * constructor's kind choosing the adapter code. Every branch passes the same continuation through
 * and replaces the result of a finished collect with Unit.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class OffsetFlow implements Flow {

   /**
    * Maps to adapter codes as 0 to 0, 1 to 1, 2 to 2, 3 to 4, 4 to 8, 5 to 10, 6 to 13, 7 to 14, 8
    * to 18, 9 to 19, 10 to 20, and any other value to 24.
    */
   public final int kind;
   public final Flow upstream;

   /**
    * kind is not checked; values outside 0 to 10 go to the default branch.
    */
   public OffsetFlow(Flow upstream, int kind) {
      this.kind = kind;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      int kind = this.kind;
      Flow upstream = this.upstream;
      switch (kind) {
      case 0: {
         // Upstream values go to the adapter, which wraps the downstream collector, rather than
         // straight to the collector.
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 0), continuation);
         // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends; any other result
         // means collection is done and becomes Unit.
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      case 1: {
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 1), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      case 2: {
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 2), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      case 3: {
         // Kind 3 uses adapter code 4, not 3; from here on the codes no longer equal the kind.
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 4), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      case 4: {
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 8), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      case 5: {
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 10), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      case 6: {
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 13), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      case 7: {
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 14), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      case 8: {
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 18), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      case 9: {
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 19), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      case 10: {
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 20), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      // Covers every kind above 10 and any negative kind.
      default: {
         Object result = upstream.collect(new FlowCollectorAdapter(collector, 24), continuation);
         if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
         }

         return result;
      }
      }
   }
}
