package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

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
public final class SwitchHandler implements OnFailureListener, ComponentFactory, ResourceCloser, ExtractorSource, Continuation, FrameFilter, ValueMapper, FeatureCallback, Activatable, ItemConsumer, CodecScoreProvider, Transformer {
    public final int kind;

    /**
     * These static helpers always throw and never return normally.
     */
    public static void throwUnknownField(int index) {
        throw new UnknownFieldError(StringConcat.appendInt(index, "An unknown field for index "));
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
    public SwitchHandler(DependencyContainer container) {
        this.kind = 11;
    }

    public SwitchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public qx2Array createExtractors() {
        // Only kind 6 gets the alternate extractor. Every other kind gets the default one.
        switch(this.kind) {
            case 6: {
                return new ContainerExtractor[]{new AlternateExtractor()};
            }
            default: {
                return new ContainerExtractor[]{new DefaultExtractor()};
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
        EventPayload payload = (EventPayload)input;
        PayloadEncoder encoder = Encoders.encoder;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            encoder.encode(payload, stream);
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
    public void onEnabledChanged(boolean enabled) {
        // Kind 20 installs crash handling when enabled. A disable call does nothing.
        switch(this.kind) {
            case 20: {
                if(enabled) {
                    // The lock and the installed check make installation happen once across
                    // threads. The previous default handler is passed to the new one.
                    synchronized(UncaughtCrashHandler.lock) {
                        if(SdkGate.isReady()) {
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
                    if(FeatureFlags.isEnabled(FeatureKind.CrashShield)) {
                        ContextUtils.crashShieldActive = true;
                        if(SdkGate.isReady()) {
                            if(!ContextElements.isRestricted()) {
                                File instrumentDir = InstrumentHelpers.getInstrumentDir();
                                File[] logFiles;
                                // A missing directory and a null from listFiles both become an
                                // empty array, so the loop runs zero times.
                                if(instrumentDir == null) {
                                    logFiles = new File[0];
                                }
                                else {
                                    logFiles = instrumentDir.listFiles(new LogFileFilter(8));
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
                                            String graphVersion = GraphRequestContext.graphVersion;
                                            String path = String.format("%s/instruments", SdkSettings.getApplicationId());
                                            requests.add(CoroutineScopeProvider.newPostRequest(null, path, body, new RequestCallback(report, 2)));
                                        }
                                        catch(JSONException ignored) {
                                        }
                                    }
                                }
                                // No batch is sent when no report was queued.
                                if(!requests.isEmpty()) {
                                    ObservableItemList observableItemList1 = new ObservableItemList(requests);
                                    String graphVersion = GraphRequestContext.graphVersion;
                                    CoroutineScopeProvider.prepareBatch(observableItemList1);
                                    new BatchUploadTask(observableItemList1).executeOnExecutor(SdkSettings.getExecutor(), new Void[0]);
                                }
                            }
                        }
                        // This is set whenever CrashShield is on, even if the SDK was not ready or
                        // the context was restricted.
                        ShieldRegistry.enabled = true;
                    }
                    FeatureFlags.isEnabled(FeatureKind.ThreadCheck);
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
                    if(SdkGate.isReady()) {
                        if(!ContextElements.isRestricted()) {
                            File instrumentDir = InstrumentHelpers.getInstrumentDir();
                            File[] reportFiles;
                            if(instrumentDir == null) {
                                reportFiles = new File[0];
                            }
                            else {
                                reportFiles = instrumentDir.listFiles(new LogFileFilter(5));
                            }
                            ArrayList reports = new ArrayList();
                            int count = reportFiles.length;
                            for(int fileIndex = 0; fileIndex < count; ++fileIndex) {
                                File reportFile = reportFiles[fileIndex];
                                ErrorReport report = new ErrorReport();
                                String fileName = reportFile.getName();
                                report.name = fileName;
                                JSONObject cached = InstrumentHelpers.readCachedJson(fileName);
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
                            CollectionUtils.sortWith(reports, new ReportComparator(14));
                            JSONArray reportArray = new JSONArray();
                            while(index < reports.size()) {
                                if(index >= 1000) {
                                    break;
                                }
                                reportArray.put(reports.get(index));
                                ++index;
                            }
                            InstrumentHelpers.postInstrumentData("error_reports", reportArray, new RequestCallback(reports, 1));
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
            synchronized(AnrMonitor.class) {
                if(ShieldRegistry.disabledClasses.contains(AnrMonitor.class)) {
                }
                else {
                    try {
                        // getAndSet lets startup run at most once, even under concurrent calls.
                        // The flag is set before the checks below, so a later failure does not
                        // allow a retry.
                        if(AnrMonitor.started.getAndSet(true)) {
                            return;
                        }
                        if(SdkGate.isReady()) {
                            AnrMonitor.runInitialCheck();
                        }
                        int interval = AnrDetector.interval;
                        if(ShieldRegistry.disabledClasses.contains(AnrDetector.class)) {
                            return;
                        }
                        try {
                            // The task is polled every 500 ms with no initial delay. A scheduling
                            // failure is reported to ShieldRegistry, not thrown.
                            AnrDetector.scheduler.scheduleWithFixedDelay(AnrDetector.task, 0L, 500L, TimeUnit.MILLISECONDS);
                        }
                        catch(Throwable scheduleError) {
                            ShieldRegistry.handleThrowable(AnrDetector.class, scheduleError);
                        }
                    }
                    catch(Throwable error) {
                        // Any Throwable during startup goes to ShieldRegistry instead of the
                        // caller.
                        ShieldRegistry.handleThrowable(AnrMonitor.class, error);
                    }
                }
            }
        }
    }

    @Override
    public int codecRank(Object codec) {
        String codecName = ((CodecInfo)codec).name;
        // Names starting with OMX.google or c2.android rank 1. The MTK raw decoder ranks -1 below
        // API 26. Everything else ranks 0.
        if(!codecName.startsWith("OMX.google") && !codecName.startsWith("c2.android")) {
            return (Build.VERSION.SDK_INT < 26 && codecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
        }
        return 1;
    }

    @Override
    public Object getComponents(DependencyContainer container) {
        switch(this.kind) {
            case 1: {
                return FirebaseInstallationsRegistrar.a(container);
            }
            case 4: {
                return FirebaseSessionsRegistrar.b(container);
            }
            default: {
                return FirebaseSessionsRegistrar.a(container);
            }
        }
    }

    @Override
    public boolean supportsParams(int majorVersion, int id0, int id1, int id2, int id3) {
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
