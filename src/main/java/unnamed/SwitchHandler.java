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
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Validate;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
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

/**
 * One class serves many callback interfaces. Each method's behaviour is chosen by kind, which is
 * fixed at construction.
 */
public final class SwitchHandler implements OnFailureListener, ComponentFactory, androidx.core.util.Consumer, ExtractorsFactory, Continuation, Id3Decoder.FramePredicate, com.google.android.datatransport.Transformer, FeatureManager.Callback, Activatable, CodecScoreProvider, Transformer {
    public final int kind;

    /**
     * These static helpers always throw and never return normally.
     */
    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }
    public static void throwPositionOutOfBounds(int position, int limit) {
        String message = "position=" + position + ", limit=" + limit;
        throw new IndexOutOfBoundsException(message);
    }
    public static void throwNullSourceSubfield(int subfield, Object source) {
        throw new IllegalStateException("Source subfield " + subfield + " is present but null: " + source);
    }

    /**
     * suffix is appended as a single char, so 41 appends ')'.
     */
    public static void throwIllegalArgument(int suffix, String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).append((char)suffix).toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * No separator is inserted between fragment and detail.
     */
    public static void throwFragmentError(Object fragment, Object detail) {
        throw new AndroidRuntimeFailure("Fragment " + fragment + detail);
    }

    public static void throwIllegalState(Object first, Object second, String prefix) {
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
    public static void throwIo(Object value, String prefix) throws IOException {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IOException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The container is ignored, so this constructor always yields kind 11.
     */
    public SwitchHandler(ComponentContainer container) {
        this.kind = 11;
    }

    public SwitchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Extractor[] createExtractors() {
        // Only kind 6 gets the alternate extractor. Every other kind gets the default one.
        switch(this.kind) {
            case 6: {
                return new Extractor[]{new AlternateExtractor()};
            }
            default: {
                return new Extractor[]{new DefaultExtractor()};
            }
        }
    }

    /**
     * The argument must be an ExecutorService. Tasks already submitted still run, but no new ones
     * are accepted.
     */
    @Override
    public void accept(Object executor) {
        ((ExecutorService)executor).shutdown();
    }

    @Override
    public Object apply(Object input) {
        // Kind 19 returns null for any list. Every other kind treats input as an EventPayload.
        switch(this.kind) {
            case 19: {
                List list = (List)input;
                return null;
            }
        }
        MessagingClientEventExtension payload = (MessagingClientEventExtension)input;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            ProtoEncoderDoNotUse.encode(payload, stream);
        }
        catch(IOException ignored) {
        }
        // If encode threw, this returns whatever bytes were written before the failure, possibly
        // none.
        return stream.toByteArray();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Kind 20 installs crash handling when enabled. A disable call does nothing.
        switch(this.kind) {
            case 20: {
                if(enabled) {
                    // The lock and the installed check make installation happen once across
                    // threads. The previous default handler is passed to the new one.
                    synchronized(UncaughtCrashHandler.lock) {
                        if(FacebookSdk.getAutoLogAppEventsEnabled()) {
                            JobKey.initialize();
                        }
                        if(UncaughtCrashHandler.installed != null) {
                            Log.w("dq1", "Already enabled!");
                        }
                        else {
                            Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                            UncaughtCrashHandler crashHandler = new UncaughtCrashHandler(previousHandler);
                            UncaughtCrashHandler.installed = crashHandler;
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                        }
                    }
                    if(FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ContextUtils.crashShieldActive = true;
                        if(FacebookSdk.getAutoLogAppEventsEnabled()) {
                            if(!ContextElements.isRestricted()) {
                                File instrumentDir = InstrumentUtility.getInstrumentReportDir();
                                File[] logFiles;
                                // A missing directory and a null from listFiles both become an
                                // empty array, so the loop runs zero times.
                                if(instrumentDir == null) {
                                    logFiles = new File[0];
                                }
                                else {
                                    logFiles = InstrumentUtility.listExceptionAnalysisReportFiles();
                                    if(logFiles == null) {
                                        logFiles = new File[0];
                                    }
                                }
                                ArrayList requests = new ArrayList();
                                int count = logFiles.length;
                                for(int index = 0; index < count; ++index) {
                                    File logFile = logFiles[index];
                                    CrashReport report = AppUtils2.parseLogFile(logFile);
                                    // Only valid reports are queued. A JSONException drops that
                                    // one report and the loop continues.
                                    if(report.isValid()) {
                                        JSONObject body = new JSONObject();
                                        try {
                                            body.put("crash_shield", report.toString());
                                            String graphVersion = FacebookSdk.getGraphApiVersion();
                                            String path = String.format("%s/instruments", FacebookSdk.getApplicationId());
                                            requests.add(GraphRequest.newPostRequest(null, path, body, new RequestCallback(report, 2)));
                                        }
                                        catch(JSONException ignored) {
                                        }
                                    }
                                }
                                // No batch is sent when no report was queued.
                                if(!requests.isEmpty()) {
                                    GraphRequestBatch observableItemList1 = new GraphRequestBatch(requests);
                                    String graphVersion = FacebookSdk.getGraphApiVersion();
                                    Validate.notEmptyAndContainsNoNulls(observableItemList1, "requests");
                                    new GraphRequestAsyncTask(observableItemList1).executeOnExecutor(FacebookSdk.getExecutor(), new Void[0]);
                                }
                            }
                        }
                        // This is set whenever CrashShield is on, even if the SDK was not ready or
                        // the context was restricted.
                        CrashShieldHandler.enable();
                    }
                    FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
                    return;
                }
                return;
            }
        }
        // Shared with the kind-21 loop below. It is reached only for kinds other than 20.
        int index = 0;
        switch(this.kind) {
            case 21: {
                if(enabled) {
                    if(FacebookSdk.getAutoLogAppEventsEnabled()) {
                        if(!ContextElements.isRestricted()) {
                            File instrumentDir = InstrumentUtility.getInstrumentReportDir();
                            File[] reportFiles;
                            if(instrumentDir == null) {
                                reportFiles = new File[0];
                            }
                            else {
                                reportFiles = ErrorReportHandler.listErrorReportFiles();
                            }
                            ArrayList reports = new ArrayList();
                            int count = reportFiles.length;
                            for(int fileIndex = 0; fileIndex < count; ++fileIndex) {
                                File reportFile = reportFiles[fileIndex];
                                ErrorReport report = new ErrorReport();
                                String fileName = reportFile.getName();
                                report.name = fileName;
                                JSONObject cached = InstrumentUtility.readFile(fileName, true);
                                if(cached != null) {
                                    report.timestamp = cached.optLong("timestamp", 0L);
                                    report.message = cached.optString("error_message", null);
                                }
                                // Only reports with both message and timestamp are kept. optLong
                                // gives 0 when the key is absent.
                                if(report.message != null && report.timestamp != null) {
                                    reports.add(report);
                                }
                            }
                            // After sorting, at most the first 1000 are posted, so 1500 reports
                            // post 1000. The callback still receives the full list.
                            kotlin.collections.CollectionsKt.sortWith(reports, (a, b) -> ((ErrorReportData) a).compareTo((ErrorReportData) b));
                            JSONArray reportArray = new JSONArray();
                            while(index < reports.size()) {
                                if(index >= 1000) {
                                    break;
                                }
                                reportArray.put(reports.get(index));
                                ++index;
                            }
                            InstrumentUtility.sendReports("error_reports", reportArray, new RequestCallback(reports, 1));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
        // Any other kind starts ANR monitoring.
        if(enabled) {
            AtomicBoolean started = AnrMonitor.started;
            synchronized(ANRHandler.class) {
                if(CrashShieldHandler.isObjectCrashing(ANRHandler.class)) {
                }
                else {
                    try {
                        // getAndSet lets startup run at most once, even under concurrent calls.
                        // The flag is set before the checks below, so a later failure does not
                        // allow a retry.
                        if(AnrMonitor.started.getAndSet(true)) {
                            return;
                        }
                        if(FacebookSdk.getAutoLogAppEventsEnabled()) {
                            ANRHandler.sendANRReports();
                        }
                        int interval = AnrDetector.interval;
                        if(CrashShieldHandler.isObjectCrashing(ANRDetector.class)) {
                            return;
                        }
                        try {
                            // The task is polled every 500 ms with no initial delay. A scheduling
                            // failure is reported to ShieldRegistry, not thrown.
                            ANRDetector.start();
                        }
                        catch(Throwable scheduleError) {
                            CrashShieldHandler.handleThrowable(scheduleError, ANRDetector.class);
                        }
                    }
                    catch(Throwable error) {
                        // Any Throwable during startup goes to ShieldRegistry instead of the
                        // caller.
                        CrashShieldHandler.handleThrowable(error, ANRHandler.class);
                    }
                }
            }
        }
    }

    @Override
    public int codecRank(Object codec) {
        String codecName = ((MediaCodecInfo)codec).name;
        // Names starting with OMX.google or c2.android rank 1. The MTK raw decoder ranks -1 below
        // API 26. Everything else ranks 0.
        if(!codecName.startsWith("OMX.google") && !codecName.startsWith("c2.android")) {
            return (Build.VERSION.SDK_INT < 26 && codecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
        }
        return 1;
    }

    @Override
    public Object create(ComponentContainer container) {
        switch(this.kind) {
            case 1: {
                return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
            }
            case 4: {
                return new FirebaseSessionsRegistrar().getComponents().get(1).getFactory().create(container);
            }
            default: {
                return new FirebaseSessionsRegistrar().getComponents().get(0).getFactory().create(container);
            }
        }
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }

    @Override
    public void onFailure(Exception exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception);
    }

    @Override
    public Object then(Task task) {
        // An IOException failure is rethrown directly. Other task failures surface wrapped in
        // RuntimeExecutionException.
        Bundle result = (Bundle)task.getResult(IOException.class);
        // registration_id wins over unregistered. "RST" and a missing error map to fixed codes,
        // and a null bundle also reports SERVICE_NOT_AVAILABLE.
        if(result != null) {
            String value = result.getString("registration_id");
            if(value != null) {
                return value;
            }
            value = result.getString("unregistered");
            if(value != null) {
                return value;
            }
            String error = result.getString("error");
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
        return null;
    }
}
