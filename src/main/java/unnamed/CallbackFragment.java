/*
 * Hosts LifecycleCallback objects keyed by tag in a CallbackStore and relays the fragment's
 * lifecycle to them. Each of start, resume, stop and destroy records a stage number in
 * store.state, then calls the matching method on every stored callback in map order. Saved-state
 * handling is delegated to the store, with restore done in onCreate.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class CallbackFragment extends BaseFragment implements CallbackHost {
   public static final WeakHashMap instances = new WeakHashMap();
   public final CallbackStore callbacks = new CallbackStore(14, false);

   @Override
   public final void onResume() {
      called = true;
      CallbackStore store = this.callbacks;
      // store.state holds the latest stage: 2 after start, 3 after resume, 4 after stop, 5 after
      // destroy.
      store.state = 3;
      Iterator iterator = ((Map)store.map).values().iterator();

      while(iterator.hasNext()) {
         ((LifecycleCallback)iterator.next()).onResume();
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) {
      this.callbacks.saveState(bundle);
   }

   @Override
   public final void onStart() {
      called = true;
      CallbackStore store = this.callbacks;
      store.state = 2;
      Iterator iterator = ((Map)store.map).values().iterator();

      while(iterator.hasNext()) {
         ((LifecycleCallback)iterator.next()).onStart();
      }

   }

   @Override
   public final void onStop() {
      called = true;
      CallbackStore store = this.callbacks;
      store.state = 4;
      Iterator iterator = ((Map)store.map).values().iterator();

      while(iterator.hasNext()) {
         ((LifecycleCallback)iterator.next()).onStop();
      }

   }

   @Override
   public final void addCallback(String tag, LifecycleCallback callback) {
      // Registration goes through the store, which owns any handling of an already-used tag.
      this.callbacks.register(tag, callback);
   }

   @Override
   public final LifecycleCallback getCallback(Class type, String tag) {
      // Class.cast passes null through, so an unknown tag gives null. A callback of another type
      // throws ClassCastException.
      return (LifecycleCallback)type.cast(((Map)this.callbacks.map).get(tag));
   }

   @Override
   public final void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
      super.dump(prefix, descriptor, writer, args);
      Iterator iterator = ((Map)this.callbacks.map).values().iterator();

      while(iterator.hasNext()) {
         ((LifecycleCallback)iterator.next()).dump(prefix, descriptor, writer, args);
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The base class runs first, then every stored callback gets the same request code, result
      // code and intent.
      super.onActivityResult(requestCode, resultCode, data);

      for(LifecycleCallback callback : (Collection<LifecycleCallback>)((Map)this.callbacks.map).values()) {
         callback.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // State is restored only after super.onCreate has run.
      this.callbacks.restoreState(bundle);
   }

   @Override
   public final void onDestroy() {
      called = true;
      CallbackStore store = this.callbacks;
      store.state = 5;
      Iterator iterator = ((Map)store.map).values().iterator();

      while(iterator.hasNext()) {
         ((LifecycleCallback)iterator.next()).onDestroy();
      }

   }
}
