/*
 * Exposes a public lock object; construction also builds two MutableStateFlow instances, the
 * second seeded with 0L and wrapped read-only.
 */
package unnamed;

public final class ClockHolder {

      public final Object lock = new Object();

      public ClockHolder() {
         kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(ob1.g());
         kotlinx.coroutines.flow.FlowKt.asStateFlow(kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0L));
      }
   }
