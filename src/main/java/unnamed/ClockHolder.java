package unnamed;

public final class ClockHolder {

      public final Object lock = new Object();

      public ClockHolder() {
         // Both calls run only for their effects; their results are not kept.
         ek8.a(ob1.g());
         o21.j(ek8.a(0L));
      }
   }
