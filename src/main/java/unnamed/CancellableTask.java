/*
 * Wraps an ec3 state; running a calls a on the state's b1.a and then passes the state to cd.x.
 */
package unnamed;

public final class CancellableTask extends dc3 {

      public final ec3 state;

      public CancellableTask(ec3 state) {
         super();
         this.state = state;
      }

      @Override
      public final void a() {
         ec3 current = this.state;
         current.b1.a.a();
         cd.x(current);
      }
   }
