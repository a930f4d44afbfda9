/*
 * Lazily fetches a component from a ViewModelHolder kept in MainActivity's ViewModelStore, then
 * caches it. On first use, get builds a ViewModelProvider, fetches the holder and stores its
 * component in a volatile field. Later calls return that cached value without locking.
 */
package unnamed;

import com.zalriren.lito.MainActivity;

public final class LazyViewModelHolder implements ComponentManager {
   public final MainActivity activity;
   public final MainActivity hostActivity;
   /**
    * volatile so that the unlocked first read in get sees a fully published value.
    */
   public volatile RetainedComponent cached;
   public final Object lock = new Object();

   public LazyViewModelHolder(MainActivity activity) {
      super();
      this.activity = activity;
      this.hostActivity = activity;
   }

   /**
    * Builds a provider from the owner's store and default creation extras, with a factory bound to
    * factoryOwner. get passes the same activity for both.
    */
   public static ViewModelProvider create(MainActivity owner, MainActivity factoryOwner) {
      Object companion = ViewModelProvider.Companion;
      ComponentViewModelFactory factory = new ComponentViewModelFactory(factoryOwner, 0);
      ViewModelStore store = owner.getViewModelStore();
      CreationExtras extras = owner.getDefaultViewModelCreationExtras();
      return new ViewModelProvider(store, factory, extras);
   }

   @Override
   public final Object get() {
      // double-checked locking around the lazily created component
      if (this.cached == null) {
         Object lock = this.lock;
         synchronized(lock) {
            // The second check inside the lock stops a thread that waited on the lock from
            // building the provider again.
            if (this.cached == null) {
               this.cached = ((ViewModelHolder)create(this.activity, this.hostActivity).get(ClassRefs.kotlinClass(ViewModelHolder.class))).component;
            }
         }
      }

      return this.cached;
   }
}
