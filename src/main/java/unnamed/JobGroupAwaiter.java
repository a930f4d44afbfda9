/*
 * Suspends until every job in the group completes, using a tz0 continuation. Each job is started
 * and given a zd0 node registered through lw.C, and all nodes then share one ae0 disposer.
 * notCompletedCount starts at jobs.length and is changed atomically through the static field
 * updater.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class JobGroupAwaiter {
   public static final AtomicIntegerFieldUpdater notCompletedUpdater = AtomicIntegerFieldUpdater.newUpdater(JobGroupAwaiter.class, "notCompletedCount$volatile");
   public final w62[] jobs;
   private volatile int notCompletedCount$volatile;

   public JobGroupAwaiter(w62[] jobs) {
      this.jobs = jobs;
      this.notCompletedCount$volatile = jobs.length;
   }

   public final Object awaitAll(ContinuationImpl continuation) {
      tz0 cont = new tz0(1, lo4.b(continuation));
      cont.t();
      w62[] jobs = this.jobs;
      int length = jobs.length;
      zd0[] nodes = new zd0[length];
      int i = 0;
      for (int index = 0; index < length; index++) {
         xp4 job = jobs[index];
         job.start();
         zd0 node = new zd0(this, cont);
         // Keeps the handle returned by lw.C on the node so the disposer can later unregister it.
         node.f = lw.C(job, true, node);
         nodes[index] = node;
      }

      ae0 disposer = new ae0(nodes);

      for (; i < length; i++) {
         zd0 node = nodes[i];
         node.getClass();
         // Each node receives the disposer by a volatile write, so a node completing on another
         // thread sees it.
         qz.a.putObjectVolatile(node, zd0.h, disposer);
      }

      // If the continuation's state is no longer a pd6, the disposer runs at once; otherwise it is
      // handed to cont.w.
      if (!(cont.s() instanceof pd6)) {
         disposer.a();
      } else {
         cont.w(disposer);
      }

      Object result = cont.r();
      mp1 suspended = mp1.COROUTINE_SUSPENDED;
      return result;
   }
}
