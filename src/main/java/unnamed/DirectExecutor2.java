/*
 * Singleton Executor that runs each task synchronously on the caller's thread; getClass makes a
 * null task throw NullPointerException.
 */
package unnamed;

import java.util.concurrent.Executor;

public enum DirectExecutor2 implements Executor {
   
   INSTANCE;

   @Override
   public void execute(Runnable runnable) {
      runnable.getClass();
      runnable.run();
   }

   @Override
   public String toString() {
      return "DirectExecutor";
   }
}
