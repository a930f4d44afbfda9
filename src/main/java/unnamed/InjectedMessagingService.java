/*
 * Hilt base for a Firebase messaging service that creates the service component lazily and injects
 * dependencies once, before the Firebase base class starts. generatedComponent builds the
 * ServiceComponentManager on first use under a lock. onCreate uses that component to fill two
 * fields on the concrete subclass, then calls super.onCreate.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.lorvodor.core.push.LitoFirebaseMessagingService;

import okhttp3.OkHttpClient;

public abstract class InjectedMessagingService extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile, so the unlocked first check sees a manager that another thread has fully built.
     */
    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // creating a manager.
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Service
    public final void onCreate() {
        // injected prevents a second injection if onCreate runs again on the same instance.
        if (!this.injected) {
            this.injected = true;
            EntryPoint entryPoint = (EntryPoint) generatedComponent();
            // The cast requires this instance to be the concrete messaging service subclass; any
            // other subclass throws ClassCastException.
            LitoFirebaseMessagingService litoFirebaseMessagingService = (LitoFirebaseMessagingService) this;
            AppComponent appComponentImpl = ((DelegatingListener) entryPoint).delegate;
            litoFirebaseMessagingService.authSessionManager = (SessionStateManager) appComponentImpl.sessionProvider.get();
            litoFirebaseMessagingService.avatarClient = (OkHttpClient) appComponentImpl.okHttpProvider.get();
        }
        // super.onCreate runs after injection, so both fields are set before the base service does
        // its own setup.
        super.onCreate();
    }
}
