/*
 * Serves many single-method callbacks from one class, with kind choosing the behavior in methods
 * that have more than one branch. These cover Firebase component factories, media extractor and
 * codec-ranking hooks, executor shutdown, message payload encoding, Facebook feature callbacks,
 * and Firebase messaging and settings results. Each static helper builds a message and throws, so
 * none returns normally. Methods without a switch act the same for every kind.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import kotlinx.serialization.UnknownFieldException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchHandler implements OnFailureListener, ComponentFactory, androidx.core.util.Consumer, ExtractorsFactory, Continuation, Id3Decoder.FramePredicate, com.google.android.datatransport.Transformer, FeatureManager.Callback, Activatable, CodecScoreProvider, Transformer {
    /**
     * Set once by a constructor; the ComponentContainer constructor fixes it at 11, which create
     * sends to its default branch.
     */
    public final int kind;

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }
    public static void throwPositionOutOfBounds(int position, int limit) {
        // Example: position 5 with limit 3 gives the message "position=5, limit=3".
        String message = "position=" + position + ", limit=" + limit;
        throw new IndexOutOfBoundsException(message);
    }
    public static void throwNullSourceSubfield(int subfield, Object source) {
        throw new IllegalStateException("Source subfield " + subfield + " is present but null: " + source);
    }

    public static void throwIllegalArgument(int suffix, String prefix, Object value) {
        // The suffix int is appended as one char, not as digits: prefix "id=", value 7 and suffix
        // '!' give "id=7!".
        String message = new StringBuilder(prefix).append(value).append((char)suffix).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwFragmentError(Object fragment, Object detail) {
        // No separator is added between the fragment and the detail text.
        throw new AndroidRuntimeFailure("Fragment " + fragment + detail);
    }

    public static void throwIllegalState(Object first, Object second, String prefix) {
        // The text order is prefix, first, then second, with nothing between them.
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalArgumentWithValue(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }
    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }
    public static void throwWrapped(Throwable cause) {
        throw new RuntimeException(cause);
    }
    /**
     * The only helper that throws a checked exception, so callers must declare or catch
     * IOException.
     */
    public static void throwIo(Object value, String prefix) throws IOException {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IOException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The container argument is not used.
     */
    public SwitchHandler(ComponentContainer container) {
        this.kind = 11;
    }

    public SwitchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Extractor[] createExtractors() {
        switch(this.kind) {
            case 6: {
                // Kind 6 gets AlternateExtractor and every other kind gets DefaultExtractor, with
                // one fresh extractor per call.
                return new Extractor[]{new AlternateExtractor()};
            }
            default: {
                return new Extractor[]{new DefaultExtractor()};
            }
        }
    }

    /**
     * Shutting down stops the executor from accepting new tasks but does not wait for running ones
     * to finish.
     */
    @Override
    public void accept(Object executor) {
        ((ExecutorService)executor).shutdown();
    }

    @Override
    public Object apply(Object input) {
        switch(this.kind) {
            case 19: {
                List list = (List)input;
                return null;
            }
        }
        // Every kind other than 19 treats the input as a messaging event and serializes it to
        // bytes; an IOException is ignored, and the bytes written so far are returned.
        MessagingClientEventExtension payload = (MessagingClientEventExtension)input;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            ProtoEncoderDoNotUse.encode(payload, stream);
        }
        catch(IOException ignored) {
        }
        return stream.toByteArray();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Nothing happens for any kind when enabled is false.
        switch(this.kind) {
            case 20: {
                if(enabled) {
                    // Kind 20 turns on crash reporting, then turns on exception analysis and crash
                    // shielding only if the CrashShield feature is enabled.
                    CrashHandler.Companion.enable();
                    if(FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ExceptionAnalyzer.enable();
                        CrashShieldHandler.enable();
                    }
                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
                    return;
                }
                return;
            }
        }
        switch(this.kind) {
            case 21: {
                if(enabled) {
                    // Kind 21 sends stored error reports only when automatic app event logging is
                    // on and data processing is not restricted.
                    if(FacebookSdk.getAutoLogAppEventsEnabled()) {
                        if(!Utility.isDataProcessingRestricted()) {
                            ErrorReportHandler.sendErrorReports();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
        // Every kind other than 20 and 21 enables ANR reporting.
        if(enabled) {
            ANRHandler.enable();
        }
    }

    @Override
    public int codecRank(Object codec) {
        String codecName = ((MediaCodecInfo)codec).name;
        // Example: "c2.android.aac.decoder" ranks 1; "OMX.MTK.AUDIO.DECODER.RAW" ranks -1 below
        // API 26 and 0 from API 26 on, like any other vendor codec.
        if(!codecName.startsWith("OMX.google") && !codecName.startsWith("c2.android")) {
            return (Build.VERSION.SDK_INT < 26 && codecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
        }
        return 1;
    }

    @Override
    public Object create(ComponentContainer container) {
        switch(this.kind) {
            case 1: {
                // Each call builds a new registrar and takes a component's factory by its list
                // position; kind 1 uses installations component 0.
                return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
            }
            case 4: {
                // Kind 4 uses sessions component 1; every other kind, 11 included, uses sessions
                // component 0.
                return new FirebaseSessionsRegistrar().getComponents().get(1).getFactory().create(container);
            }
            default: {
                return new FirebaseSessionsRegistrar().getComponents().get(0).getFactory().create(container);
            }
        }
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Returns false for every frame, whatever the version and ID values.
        return false;
    }

    @Override
    public void onFailure(Exception exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    @Override
    public Object then(Task task) {
        // getResult rethrows an IOException the task failed with; other failures surface as the
        // Tasks API's runtime exception.
        Bundle result = (Bundle)task.getResult(IOException.class);
        if(result != null) {
            // A registration ID takes precedence over an unregistered value, and either one is
            // returned as the result string.
            String value = result.getString("registration_id");
            if(value != null) {
                return value;
            }
            value = result.getString("unregistered");
            if(value != null) {
                return value;
            }
            String error = result.getString("error");
            // Example: error "RST" reports INSTANCE_ID_RESET, a missing error logs the whole
            // bundle and reports SERVICE_NOT_AVAILABLE, and any other error text is reported as
            // is.
            if("RST".equals(error)) {
                Logger2.fail("INSTANCE_ID_RESET");
            }
            else if(error == null) {
                Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                Logger2.fail("SERVICE_NOT_AVAILABLE");
            }
            else {
                Logger2.fail(error);
            }
        }
        else {
            Logger2.fail("SERVICE_NOT_AVAILABLE");
        }
        // Reached after any Logger2.fail call, but only if that call returns.
        return null;
    }
}
