/*
 * An adapter whose behavior depends on which constructor built it. Each constructor sets kind and
 * a delegate, and every method reads delegate through a cast to the one type it needs:
 * StreamConfigurationMap for the camera queries, RunnableAction for refresh failures, Tolerance
 * for get, a MessageFactory array for supports and createFor, and Dispatcher or ParcelableValue
 * for accept. Calling a method on an instance built for another role throws ClassCastException.
 * kind is read only by accept, which uses it to choose between a direct parcel send and a
 * callback-based transaction.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.util.Size;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;
import java.util.Map;

public class MultiRoleAdapter implements ClassValidator, ItemProvider , Closeable22, Cancellable, ConfigDefaults, Measurable, MessageFactory, OnFailureListener, ResultHandler2, Disposable {
    public final int kind;
    public Object delegate;

    /**
     * Encodes n with ByteEncoder, wraps the bytes with ByteArrayWrapper and builds an instance of
     * kind 9.
     */
    public static MultiRoleAdapter fromCode(int n) {
        return new MultiRoleAdapter(ByteArrayWrapper.fromBytes(ByteEncoder.encode(n)), 9);
    }



    public MultiRoleAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Leaves delegate null, so the camera queries below return null or 0 instead of throwing.
     */
    public MultiRoleAdapter(int kind_) {
        this.kind = kind_;
    }

    /**
     * Returns null when there is no delegate; otherwise it returns the platform map's answer for
     * format i unchanged.
     */
    public Size[] getOutputSizes(int i) {
        Size[] szs;
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.delegate;
        if (streamConfigurationMap != null) {
            szs = streamConfigurationMap.getOutputSizes(i);
        } else {
            szs = null;
        }
        return szs;
    }

    public long getOutputMinFrameDuration(int i, Size size) {

        // Throws NullPointerException for a null size even when delegate is null and the result
        // would otherwise be 0.
        size.getClass();
        long j = 0;
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.delegate;
        if (streamConfigurationMap != null) {
            j = streamConfigurationMap.getOutputMinFrameDuration(i, size);
        }
        return j;
    }

    public Integer[] getOutputFormats() {
        Integer[] numArr = null;
        int[] iArr = null;
        // NullPointerException and IllegalArgumentException from the platform call are logged and
        // give a null result rather than propagating.
        try {
            StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.delegate;
            if (streamConfigurationMap != null) {
                iArr = streamConfigurationMap.getOutputFormats();
            }
        } catch (NullPointerException e) {
            NodeUtils.warn("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e);
        } catch (IllegalArgumentException e2) {
            NodeUtils.warn("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e2);
        }
        // Boxes each format in order; for example {1, 2} becomes Integer[]{1, 2}. A null array
        // stays null.
        if (iArr != null) {
            Integer[] numArr2 = new Integer[iArr.length];
            int length = iArr.length;
            int i = 0;
            while (i < length) {
                numArr2[i] = Integer.valueOf(iArr[i]);
                i++;
            }
            numArr = numArr2;
        }
        return numArr;
    }

    public Size[] getHighResolutionOutputSizes(int format) {
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.delegate;
        if (streamConfigurationMap != null) {
            return streamConfigurationMap.getHighResolutionOutputSizes(format);
        }
        return null;
    }

    /**
     * Builds the token-refresh role (kind 12). ensureActive runs before context is read and again
     * before tokenSource is read.
     */
    public MultiRoleAdapter(TokenProvider tokenProvider) {

        this.kind = 12;
        tokenProvider.ensureActive();

        Context app = tokenProvider.context;
        TokenRefresher tokenRefresher = new TokenRefresher();

        TokenRefresher.logger.info("Initializing TokenRefresher");
        HandlerThread handlerThread = new HandlerThread("TokenRefresher", 10);
        // The thread is started before getLooper, which returns null for a thread that is not
        // alive; the handler therefore runs refreshes on this background looper.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        LooperHandler handler = new LooperHandler(looper);
        Looper.getMainLooper();
        tokenRefresher.handler = handler;

        tokenProvider.ensureActive();
        String tokenSource = tokenProvider.tokenSource;
        tokenRefresher.refreshRunnable = new RunnableAction(tokenRefresher, tokenSource);

        this.delegate = tokenRefresher;

        // The application context must be an Application or the cast throws. The tracker is
        // registered with it before a Callback tied to this adapter is added.
        Application application = (Application)app.getApplicationContext();
        LifecycleTracker.register(application);
        LifecycleTracker.callbacks.add(new Callback(this, 1));
    }

    /**
     * Only sdkInitializer is kept, as delegate; config and timer are not stored.
     */
    public MultiRoleAdapter(Config config, SdkInitializer sdkInitializer, Timer timer) {
        this.kind = 6;
        this.delegate = sdkInitializer;
    }

    /**
     * Ignores moduleSpecifier and returns the Tolerance delegate, which is only present in
     * instances built by the float constructor.
     */
    @Override
    public Sample get(int moduleSpecifier) {
        return (Tolerance) this.delegate;
    }

    public MultiRoleAdapter(float fromLevel, float toLevel) {
        this.kind = 4;
        // Stores a Tolerance over the two levels with a fixed third argument of 0.01f.
        this.delegate = new Tolerance(fromLevel, toLevel, 0.01f);
    }

    @Override
    public void onFailure(Exception exception) {
        // Any exception other than RefreshFailure is ignored, with no logging and no rescheduling.
        if (exception instanceof RefreshFailure) {
            Logger logger = TokenRefresher.logger;
            logger.info("Failure to refresh token; scheduling refresh after failure");
            // Here delegate must be a RunnableAction whose state is the TokenRefresher being
            // rescheduled.
            RunnableAction runnableAction = (RunnableAction) this.delegate;
            TokenRefresher refresher = (TokenRefresher) runnableAction.state;

            // Double the retry delay along the 30..480 second ladder, keep 960, otherwise restart at 30
            int delay = (int) refresher.retryDelaySeconds;
            long nextDelay;

            // Worked steps: 30 becomes 60, 120 becomes 240, 480 becomes 960, 960 stays 960, and 45
            // or 0 restarts at 30. The long is cast to int before the comparisons.
            if (delay != 30) {
                if (delay != 60) {
                    if (delay != 120) {
                        if (delay != 240) {
                            if (delay != 480) {
                                if (delay != 960) {
                                    nextDelay = 30L;
                                } else {
                                    nextDelay = 960L;
                                }
                            } else {
                                nextDelay = refresher.retryDelaySeconds * 2;
                            }
                        } else {
                            nextDelay = refresher.retryDelaySeconds * 2;
                        }
                    } else {
                        nextDelay = refresher.retryDelaySeconds * 2;
                    }
                } else {
                    nextDelay = refresher.retryDelaySeconds * 2;
                }
            } else {
                nextDelay = refresher.retryDelaySeconds * 2;
            }
            refresher.retryDelaySeconds = nextDelay;
            long now = System.currentTimeMillis();

            // expiresAt is the wall-clock time plus the new delay in milliseconds. For a 240 s
            // delay it lies 240000 ms ahead, and refreshRunnable is posted with that same 240000
            // ms delay.
            refresher.expiresAt = refresher.retryDelaySeconds * ((long) 1000) + now;
            long expiresAt = refresher.expiresAt;
            logger.info(StringHelpers.concat(expiresAt, "Scheduling refresh for "));

            LooperHandler looperHandler = refresher.handler;
            Runnable refreshRunnable = refresher.refreshRunnable;
            looperHandler.postDelayed(refreshRunnable, refresher.retryDelaySeconds * ((long) 1000));
        }
    }

    @Override
    public boolean supports(Class cls) {
        // Only the first two factories are checked, so the delegate array needs at least two
        // entries. Either one matching gives true.
        for (int i = 0; i < 2; i++) {
            if (((MessageFactory[]) this.delegate)[i].supports(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ResultHandler createFor(Class cls) {
        // The first supporting factory in order 0, 1 creates the handler. If neither supports the
        // class, Errors.fail is called, and null comes back only if it returns.
        for (int i = 0; i < 2; i++) {
            MessageFactory factory = ((MessageFactory[]) this.delegate)[i];
            if (factory.supports(cls)) {
                return factory.createFor(cls);
            }
        }
        Errors.fail("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }


    /**
     * Forwards cancellation to the CancelTarget delegate.
     */
    @Override
    public void onCancel() {
        ((CancelTarget) this.delegate).cancel();
    }

    @Override
    public void accept(Object unwrappedDecorator, Object accessibilityService) {
        try {
            int i = this.kind;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) accessibilityService;
            // Kind 8 sends the ParcelableValue directly; every other kind sends a ResultCallback
            // instead.
            switch (i) {
                case 8: {
                    RemoteServiceBase readWriteBuffer = (BinderSession) ((ServiceHolder) unwrappedDecorator).getService();
                    ParcelableValue parcelableValue = (ParcelableValue) this.delegate;
                    Parcel obtain = Parcel.obtain();
                    obtain.writeInterfaceToken(readWriteBuffer.descriptor);
                    int parcelFlags = ParcelSupport.flags;
                    // Writes 0 for a null value, or 1 followed by the value's parcel form, so the
                    // reader can tell the two cases apart.
                    if (parcelableValue == null) {
                        obtain.writeInt(0);
                    } else {
                        obtain.writeInt(1);
                        parcelableValue.writeToParcel(obtain, 0);
                    }
                    try {
                        readWriteBuffer.binder.transact(1, obtain, null, 1);
                    } finally {
                        // The parcel is recycled even when transact throws. The task is completed
                        // with null only after a transact that does not throw.
                        obtain.recycle();
                    }
                    taskCompletionSource.setResult(null);
                    return;
                }
                default: {
                    RemoteServiceBase readWriteParcel2 = (ServiceBinder) ((ServiceProvider2) unwrappedDecorator).getService();
                    // The task is not completed here; it goes into the ResultCallback that is
                    // written into transaction 27.
                    ResultCallback resultCallback = new ResultCallback((Dispatcher) this.delegate, taskCompletionSource);
                    Parcel data = readWriteParcel2.newParcel();
                    ParcelWriter.writeCallback(data, resultCallback);
                    readWriteParcel2.transact(data, 27);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a checked RemoteException, is rethrown unchanged without
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards every argument unchanged to the Sink delegate's record.
     */
    @Override
    public void log(String componentName, int transform, Throwable throwable, byte[] resultBytes, Map headers) {
        ((Sink) this.delegate).record(componentName, transform, throwable, resultBytes, headers);
    }


    @Override
    public Iterator iterate(q99 regex, CharSequence input) {
        // Builds a MatchIterator over input, using the delegate as its Input and 1 as its last
        // argument.
        Input graphItemInputText = (Input) this.delegate;
        return new MatchIterator(regex, input,graphItemInputText,1);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets accept write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
