/*
 * Thread factory that delegates to the platform default factory, wrapping each runnable in
 * RunnableWrapper with kind 3 first and giving every thread the same fixed name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
   public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
   public final String threadName;

   public NamedThreadFactory2(String threadName) {
      this.threadName = threadName;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      RunnableWrapper wrapper = new RunnableWrapper(3, runnable);
      Thread thread = this.defaultFactory.newThread(wrapper);
      thread.setName(this.threadName);
      return thread;
   }
}
