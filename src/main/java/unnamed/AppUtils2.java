package unnamed;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView.ImplementationMode;
import androidx.camera.view.PreviewView.ScaleType;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.Editable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.internal.Platform;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.PrinterSet;
import com.zalriren.lito.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AppUtils2 implements com.google.crypto.tink.Mac {
    public static LogConfiguration logPrinter;
    public static Printer logConfiguration;
    public static boolean isInitialized;
    public static final ComposeCache defaultCache;

    static {
        ScreenContentLambda supplier = new ScreenContentLambda(6);
        defaultCache = new ComposeCache(supplier, false, -536707706);
    }

    public static final DirectExecutor directExecutor = new DirectExecutor(1);

    public static final byte[] PROFILE_MAGIC = new byte[] {'p', 'r', 'o', '\u0000'};

    public static final byte[] METADATA_MAGIC = new byte[] {'p', 'r', 'm', '\u0000'};

    public static long[] concatLongArrays(long[]... arrays) {
        // Get the size of the total array
        long length = 0;
        for (long[] array : arrays) {
            length += array.length;
        }
        int result = (int) length;
        NodeUtils.checkArgument(length,
                "the total number of elements (%s) in the arrays must fit in an int", length == result);

        // Create target array and copy content
        long[] array = new long[result];

        int i = 0;
        for (long[] currentArray : arrays) {
            System.arraycopy(currentArray, 0, array, i, currentArray.length);
            i += currentArray.length;
        }

        return array;
    }

    public static final FloatSequence copyArray(FloatSequence floatSequence) {
        FloatSequence copy = floatSequence.newInstance();
        int size = copy.size();
        for (int i = 0; i < size; i++) {
            copy.set(i, floatSequence.get(i));
        }
        return copy;
    }

    public static byte[] serializeProfile(ProfileEntry[] lines, byte[] version)
            throws IOException {
        // Key header + class indexes + hot method region + method flag bitmap per dex file.
        int expectedSizeBytes = 0;
        for (ProfileEntry line : lines) {
            String key = makeProfileKey(version, line.apkName, line.dexName);
            int keySize = 2 + 2 + 4 + 4 + 4 + key.getBytes(StandardCharsets.UTF_8).length;
            expectedSizeBytes += keySize;
            // All class indexes.
            expectedSizeBytes += line.classSetSize * 2;
            expectedSizeBytes += line.hotMethodRegionSize;

            int byteMapSize = line.numMethodIds * 2;
            byteMapSize = (byteMapSize + Byte.SIZE - 1) & ~(Byte.SIZE - 1);
            expectedSizeBytes += byteMapSize / Byte.SIZE;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(expectedSizeBytes);
        if (Arrays.equals(version, InstrumentHelpers.INTERLEAVED_COMPRESSED_VERSION)) {
            for (ProfileEntry line : lines) {
                String profileKey = makeProfileKey(version, line.apkName, line.dexName);
                writeKeyHeader(baos, line, profileKey);
                writeHotClasses(baos, line);
            }
        } else {
            for (ProfileEntry line : lines) {
                String profileKey = makeProfileKey(version, line.apkName, line.dexName);
                writeKeyHeader(baos, line, profileKey);
            }
            for (ProfileEntry line : lines) {
                writeHotClasses(baos, line);
            }
        }
        if (baos.size() != expectedSizeBytes) {
            throw new IllegalStateException(
                    "The bytes saved do not match expectation. "
                            + "actual="
                            + baos.size()
                            + " expected="
                            + expectedSizeBytes);
        }
        return baos.toByteArray();
    }

    public static final Failure2 wrapThrowable(Throwable th) {
        return new Failure2(th);
    }

    public static final NavEntry buildItem(NavEntry navEntry, List list, Set set, Set set2, Composer composer, int i) {
        composer.startReplaceGroup(-1239021605);
        MutableState latestDecorators = SerializationHelper.rememberLatest(list, composer);
        final Object key = navEntry.getKey();
        composer.startMovableGroup(-993800456, key);
        NavEntry withDecorators =
                new NavEntry(
                        navEntry,
                        SaveableUtils.rememberComposableLambda(-1349345695, new EntryContentLambda(set2, key, set, latestDecorators, list, navEntry), composer));
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        return withDecorators;
    }

    public static final Object collectWith(FlowHolder flowHolder, Function2 function2, Continuation continuation2) {
        SuspendTransform transform = new SuspendTransform(function2, (Continuation) null, 1);
        return flowHolder.collect(transform, continuation2);
    }

    public static String makeProfileKey(byte[] version, String packageKey, String dexName) {
        String separator =
                Arrays.equals(version, InstrumentHelpers.CLASS_LIST_VERSION)
                        || Arrays.equals(version, InstrumentHelpers.METHOD_LIST_VERSION) ? ":" : "!";
        if (packageKey.length() > 0) {
            if (dexName.equals("classes.dex")) {
                return packageKey;
            }
            if (dexName.contains("!") || dexName.contains(":")) {
                if ("!".equals(separator)) {
                    dexName = dexName.replace(":", "!");
                } else if (":".equals(separator)) {
                    dexName = dexName.replace("!", ":");
                }
            } else if (!dexName.endsWith(".apk")) {
                dexName = packageKey + separator + dexName;
            }
        } else if ("!".equals(separator)) {
            dexName = dexName.replace(":", "!");
        } else if (":".equals(separator)) {
            dexName = dexName.replace("!", ":");
        }
        return dexName;
    }

    public static int longHash(long j) {
        return (int) (j ^ (j >>> 32));
    }

    public static void initLogger(LogConfiguration logPrinter, Printer... logConfigs) {
        if (isInitialized)
            Platform.get().warn("XLog is already initialized, do not initialize again");
        isInitialized = true;
        AppUtils2.logPrinter = logPrinter;
        PrinterSet channel = new PrinterSet(logConfigs);
        XLog.init(logPrinter, channel);
        logConfiguration = channel;
    }

    public static final Function1 rememberCallback(MediaKind kind, int i, String value, Function1 block, Composer $composer) {
        kind.getClass();
        block.getClass();
        boolean invalid = $composer.changed(kind);
        invalid |= $composer.changed(i);
        invalid |= $composer.changed(block);
        invalid |= $composer.changed(value);
        Object it = $composer.rememberedValue();
        if (invalid || it == ComposeConstants.EMPTY) {
            Object value$iv = new MediaKindCallback(kind, i, block, value);
            $composer.updateRememberedValue(value$iv);
            it = value$iv;
        }
        return (Function1) it;
    }

    public static final CrashReport parseLogFile(File file) {
        CrashReport result = new CrashReport();
        file.getClass();
        String str = file.getName();
        str.getClass();
        result.fileName = str;
        result.type = StringsKt.startsWith(str, "crash_log_", false) ? ReportType2.CrashReport
                : StringsKt.startsWith(str, "shield_log_", false) ? ReportType2.CrashShield
                : StringsKt.startsWith(str, "thread_check_log_", false) ? ReportType2.ThreadCheck
                : StringsKt.startsWith(str, "analysis_log_", false) ? ReportType2.Analysis
                : StringsKt.startsWith(str, "anr_log_", false) ? ReportType2.AnrReport : ReportType2.Unknown;
        JSONObject jsonObject = InstrumentHelpers.readCachedJson(str);
        if (jsonObject != null) {
            result.timestamp = jsonObject.optLong("timestamp", 0);
            result.appVersion = jsonObject.optString("app_version", null);
            result.reason = jsonObject.optString("reason", null);
            result.callstack = jsonObject.optString("callstack", null);
            result.featureNames = jsonObject.optJSONArray("feature_names");
        }
        return result;
    }

    public static final Modifier onSuccess(Modifier thruIn, Function1 block) {
        return thruIn.then(new AccessibilityAction(block, null));
    }

    public static final Modifier onFailure(Modifier thruIn, Function1 block) {
        return thruIn.then(new AccessibilityAction(null, block));
    }

    public static final Object resolveContextElement(CompositionLocalMap coroutineContextMap, ContextKey key) {
        key.getClass();
        Object it = coroutineContextMap.get(key);
        if (it == null) it = key.defaultFactory();

        return ((ContextElementFactory) it).create(coroutineContextMap);
    }

    public static Task raceTasks(Task task1, Task task2) {
        CancellationTokenSource ourTokenSource = new CancellationTokenSource();
        TaskCompletionSource completionSource = new TaskCompletionSource<>(ourTokenSource.getToken());

        AtomicBoolean taskCompleted = new AtomicBoolean(false);

        RaceContinuation onWinningTaskContinuation =
                new RaceContinuation(completionSource, taskCompleted, ourTokenSource, 0);

        task1.continueWithTask(directExecutor, onWinningTaskContinuation);
        task2.continueWithTask(directExecutor, onWinningTaskContinuation);

        return completionSource.getTask();
    }

    public static int[] readDeltaIndexes(ByteArrayInputStream bais, int numElements)
            throws IOException {
        int diff = 0;
        int[] array = new int[numElements];
        for (int i = 0; i < numElements; i++) {
            diff = (int) ComposeHelpers.readLittleEndianLong(bais, 2) + diff;
            array[i] = diff;
        }
        return array;
    }

    public static ProfileEntry[] readMetadata(FileInputStream fis, byte[] expectedVersion, byte[] ver, ProfileEntry[] lines)
            throws IOException {

        if (Arrays.equals(expectedVersion, InstrumentHelpers.METADATA_V1)) {
            if (!Arrays.equals(InstrumentHelpers.SECTIONED_VERSION, ver)) {
                if (Arrays.equals(expectedVersion, InstrumentHelpers.METADATA_V1)) {
                    int numDex = (int) ComposeHelpers.readLittleEndianLong(fis, 1);
                    long uncompressedSize = ComposeHelpers.readLittleEndianLong(fis, 4);
                    byte[] uncompressedData = ComposeHelpers.inflateStream(fis, (int) ComposeHelpers.readLittleEndianLong(fis, 4), (int) uncompressedSize);
                    if (fis.read() > 0) {
                        Logger2.reportInvalidState("Content found after the end of file");
                        return null;
                    }
                    try (ByteArrayInputStream bais = new ByteArrayInputStream(uncompressedData)) {
                        return readV1Metadata(bais, numDex, lines);
                    }
                } else {
                    Logger2.reportInvalidState("Unsupported meta version");
                    return null;
                }
            } else {
                Logger2.reportInvalidState("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher");
                return null;
            }
        }
        if (Arrays.equals(expectedVersion, InstrumentHelpers.METADATA_V2)) {
            int numDex = (int) ComposeHelpers.readLittleEndianLong(fis, 2);
            long uncompressedSize = ComposeHelpers.readLittleEndianLong(fis, 4);
            byte[] uncompressedData = ComposeHelpers.inflateStream(fis, (int) ComposeHelpers.readLittleEndianLong(fis, 4), (int) uncompressedSize);
            if (fis.read() > 0) {
                Logger2.reportInvalidState("Content found after the end of file");
                return null;
            }
            try (ByteArrayInputStream bais = new ByteArrayInputStream(uncompressedData)) {
                return readV2Metadata(bais, ver, numDex, lines);
            }
        }

        Logger2.reportInvalidState("Unsupported meta version");
        return null;
    }

    public static ProfileEntry[] readV1Metadata(ByteArrayInputStream bais, int numDex, ProfileEntry[] lines)
            throws IOException {
        if (bais.available() == 0) {
            return new ProfileEntry[0];
        }
        if (numDex != lines.length) {
            Logger2.reportInvalidState("Mismatched number of dex files found in metadata");
            return null;
        }
        String[] dexNames = new String[numDex];
        int[] classSetSizes = new int[numDex];
        for (int i = 0; i < numDex; i++) {
            int nameLen = (int) ComposeHelpers.readLittleEndianLong(bais, 2);
            classSetSizes[i] = (int) ComposeHelpers.readLittleEndianLong(bais, 2);
            dexNames[i] = new String(ComposeHelpers.readFully(bais, nameLen), StandardCharsets.UTF_8);
        }
        for (int i = 0; i < numDex; i++) {
            ProfileEntry line = lines[i];
            if (!line.dexName.equals(dexNames[i])) {
                Logger2.reportInvalidState("Order of dexfiles in metadata did not match baseline");
                return null;
            }
            line.classSetSize = classSetSizes[i];
            line.classes = readDeltaIndexes(bais, line.classSetSize);
        }
        return lines;
    }

    public static ProfileEntry[] readV2Metadata(ByteArrayInputStream bais, byte[] version, int numDex, ProfileEntry[] lines)
            throws IOException {
        if (bais.available() == 0) {
            return new ProfileEntry[0];
        }
        if (numDex != lines.length) {
            Logger2.reportInvalidState("Mismatched number of dex files found in metadata");
            return null;
        }
        for (int i = 0; i < numDex; i++) {
            ComposeHelpers.readLittleEndianLong(bais, 2);
            int nameLen = (int) ComposeHelpers.readLittleEndianLong(bais, 2);
            String dexName = new String(ComposeHelpers.readFully(bais, nameLen), StandardCharsets.UTF_8);
            long typeIdCount = ComposeHelpers.readLittleEndianLong(bais, 4);
            int classSetSize = (int) ComposeHelpers.readLittleEndianLong(bais, 2);
            ProfileEntry matchingEntry = null;
            if (lines.length > 0) {
                int index = dexName.indexOf("!");
                if (index < 0) {
                    index = dexName.indexOf(":");
                }
                String endHalf;
                if (index > 0) {
                    endHalf = dexName.substring(index + 1);
                } else {
                    endHalf = dexName;
                }
                for (int k = 0; k < lines.length; k++) {
                    if (lines[k].dexName.equals(endHalf)) {
                        matchingEntry = lines[k];
                        break;
                    }
                }
            }
            if (matchingEntry == null) {
                Logger2.reportInvalidState("Missing profile key: " + dexName);
                return null;
            }
            matchingEntry.typeIdCount = typeIdCount;
            int[] deltaIndexes = readDeltaIndexes(bais, classSetSize);
            if (Arrays.equals(version, InstrumentHelpers.CLASS_LIST_VERSION)) {
                matchingEntry.classSetSize = classSetSize;
                matchingEntry.classes = deltaIndexes;
            }
        }
        return lines;
    }

    public static ProfileEntry[] readVersionedProfile(FileInputStream fis, byte[] version, String packageName)
            throws IOException {

        if (Arrays.equals(version, InstrumentHelpers.GROUPED_COMPRESSED_VERSION)) {
            int numDex = (int) ComposeHelpers.readLittleEndianLong(fis, 1);
            long uncompressedSize = ComposeHelpers.readLittleEndianLong(fis, 4);
            byte[] uncompressedData = ComposeHelpers.inflateStream(fis, (int) ComposeHelpers.readLittleEndianLong(fis, 4), (int) uncompressedSize);
            if (fis.read() > 0) {
                Logger2.reportInvalidState("Content found after the end of file");
                return null;
            }
            try (ByteArrayInputStream bais = new ByteArrayInputStream(uncompressedData)) {
                return parseProfileLines(bais, packageName, numDex);
            }
        }
        Logger2.reportInvalidState("Unsupported version");
        return null;
    }

    public static ProfileEntry[] parseProfileLines(ByteArrayInputStream data, String packageName, int numDex)
            throws IOException {
        if (data.available() == 0) {
            return new ProfileEntry[0];
        }
        ProfileEntry[] allProfileLines = new ProfileEntry[numDex];
        for (int i = 0; i < numDex; i++) {
            int nameLen = (int) ComposeHelpers.readLittleEndianLong(data, 2);
            int classSetSize = (int) ComposeHelpers.readLittleEndianLong(data, 2);
            long hotMethodRegionSize = ComposeHelpers.readLittleEndianLong(data, 4);
            long dexChecksum = ComposeHelpers.readLittleEndianLong(data, 4);
            long numMethodIds = ComposeHelpers.readLittleEndianLong(data, 4);
            String dexName = new String(ComposeHelpers.readFully(data, nameLen), StandardCharsets.UTF_8);
            allProfileLines[i] = new ProfileEntry(packageName, dexName, dexChecksum, classSetSize, (int) hotMethodRegionSize, (int) numMethodIds, new int[classSetSize], new TreeMap<>());
        }

        for (int i = 0; i < numDex; i++) {
            ProfileEntry prof = allProfileLines[i];
            int endMethodRegionCursor = data.available() - prof.hotMethodRegionSize;
            int numMethodIds = prof.numMethodIds;
            TreeMap methods = prof.methods;
            int offset = 0;
            while (data.available() > endMethodRegionCursor) {
                offset += (int) ComposeHelpers.readLittleEndianLong(data, 2);
                methods.put(offset, 1);
                int numClasses = (int) ComposeHelpers.readLittleEndianLong(data, 2);
                for (int j = 0; j < numClasses; j++) {
                    ComposeHelpers.readLittleEndianLong(data, 2);
                    int typeIndicesLength = (int) ComposeHelpers.readLittleEndianLong(data, 1);
                    if (typeIndicesLength == 6 || typeIndicesLength == 7) {
                        continue;
                    }
                    for (int m = 0; m < typeIndicesLength; m++) {
                        ComposeHelpers.readLittleEndianLong(data, 1);
                        int numDexes = (int) ComposeHelpers.readLittleEndianLong(data, 1);
                        for (int l = 0; l < numDexes; l++) {
                            ComposeHelpers.readLittleEndianLong(data, 2);
                        }
                    }
                }
            }
            if (data.available() != endMethodRegionCursor) {
                Logger2.reportInvalidState("Read too much data during profile line parse");
                return null;
            }
            prof.classes = readDeltaIndexes(data, prof.classSetSize);
            byte[] flagMap = ComposeHelpers.readFully(data, ((numMethodIds * 2 + 7) & ~7) / Byte.SIZE);
            BitSet flagMapSet = BitSet.valueOf(flagMap);
            for (int k = 0; k < numMethodIds; k++) {
                int flags = 0;
                if (flagMapSet.get(k)) {
                    flags |= 0x2;
                }
                if (flagMapSet.get(k + numMethodIds)) {
                    flags |= 0x4;
                }
                if (flags != 0) {
                    Integer mapFlags = (Integer) methods.get(k);
                    methods.put(k, flags | (mapFlags == null ? 0 : mapFlags));
                }
            }
        }
        return allProfileLines;
    }

    public static final ArrayList composeAll(List backStack, List decorators, Composer $composer, int $changed) {
        Object it = $composer.rememberedValue();
        if (it == ComposeConstants.EMPTY) {
            Object value$iv = new LinkedHashSet<>();
            $composer.updateRememberedValue(value$iv);
            it = value$iv;
        }
        Set seenKeys = (Set) it;
        Object it2 = $composer.rememberedValue();
        if (it2 == ComposeConstants.EMPTY) {
            Object value$iv = new LinkedHashSet<>();
            $composer.updateRememberedValue(value$iv);
            it2 = value$iv;
        }
        Set holders = (Set) it2;
        $composer.startReplaceGroup(110758886);
        ArrayList result$iv;
        if (backStack instanceof RandomAccess) {
            result$iv = new ArrayList<>(backStack.size());
            int i = 0;
            int size = backStack.size();
            while (i < size) {
                NavEntry entry = (NavEntry) backStack.get(i);
                result$iv.add(AppUtils2.buildItem(entry, decorators, seenKeys, holders, $composer, $changed & 112));
                i++;
            }
        } else {
            result$iv = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(backStack, 10));
            Iterator iterator = backStack.iterator();
            while (iterator.hasNext()) {
                result$iv.add(AppUtils2.buildItem((NavEntry) iterator.next(), decorators, seenKeys, holders, $composer, $changed & 112));
            }
        }
        $composer.endReplaceGroup();
        applyEffects(result$iv, decorators, seenKeys, holders, $composer, $changed & 112);
        return result$iv;
    }

    public static final int binarySearch(SortedIndex m, int value) {
        int[] keys = m.keys;
        int i = 0;
        int pos = value + 1;
        int i2 = 0;
        int i3 = m.values.length - 1;
        while (true) {
            if (i2 > i3) {
                i = -i2 - 1;
                break;
            }
            int mid = (i2 + i3) >>> 1;
            int midVal = keys[mid];
            if (midVal < pos) {
                i2 = mid + 1;
            } else if (midVal <= pos) {
                i = mid;
                break;
            } else {
                i3 = mid - 1;
            }
        }
        if (i >= 0) {
            return i;
        }
        return ~i;
    }

    public static boolean isSurrogatePairAt(Editable text, int index) {
        return index > 0
                && index < text.length()
                && Character.isHighSurrogate(text.charAt(index - 1))
                && Character.isLowSurrogate(text.charAt(index));
    }

    public static final String getStringRes(int id, Composer $composer) {
        Resources res = (Resources) $composer.consume(AndroidCompositionLocals_androidKt.getLocalResources());
        return res.getString(id);
    }

    public static final String getFormattedString(int id, Object[] args, Composer $composer) {
        Resources res = (Resources) $composer.consume(AndroidCompositionLocals_androidKt.getLocalResources());
        return res.getString(id, Arrays.copyOf(args, args.length));
    }

    public static Logger.Builder logger(String tag) {
        return createLogger(tag);
    }

    public static Logger.Builder createLogger(String prefix) {
        Logger.Builder logger = new Logger.Builder();
        if (isInitialized) {
            logger.tag(prefix);
            return logger;
        }
        Logger2.reportInvalidState("Do you forget to initialize XLog?");
        return null;
    }

    public static final void cameraPreview(OpenCameraRequest request, File file, Function0 function0, Function1 function1, Function0 function02, Composer $composer, int $changed) {
        $composer.startRestartGroup(-618487251);
        int $dirty = $changed;
        $dirty |= $composer.changed(request) ? 4 : 2;
        $dirty |= $composer.changed(file) ? 32 : 16;
        $dirty |= $composer.changed(function0) ? 256 : 128;
        $dirty |= $composer.changed(function1) ? 2048 : 1024;
        $dirty |= $composer.changed(function02) ? 16384 : 8192;
        if ($composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            LifecycleOwnerRef owner = (LifecycleOwnerRef) $composer.consume(LocalLifecycleOwner.current);

            boolean cameraExecutorKey = $composer.changed(context);
            Object it = $composer.rememberedValue();
            if (cameraExecutorKey || it == ComposeConstants.EMPTY) {
                it = Section.createExecutor(context);
                $composer.updateRememberedValue(it);
            }
            Executor cameraExecutor = (Executor) it;
            cameraExecutor.getClass();
            Object it2 = $composer.rememberedValue();
            if (it2 == ComposeConstants.EMPTY) {
                it2 = SerializationHelper.mutableStateOf(request.lensFacing == ImageSourceFront.FRONT ? 0 : 1);
                $composer.updateRememberedValue(it2);
            }
            MutableState lensFacing = (MutableState) it2;

            Object it3 = $composer.rememberedValue();
            if (it3 == ComposeConstants.EMPTY) {
                it3 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(it3);
            }
            MutableState torchEnabled = (MutableState) it3;

            Object it4 = $composer.rememberedValue();
            if (it4 == ComposeConstants.EMPTY) {
                it4 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(it4);
            }
            MutableState showFlip = (MutableState) it4;

            Object it5 = $composer.rememberedValue();
            if (it5 == ComposeConstants.EMPTY) {
                it5 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(it5);
            }
            MutableState showCheck = (MutableState) it5;

            Object it6 = $composer.rememberedValue();
            if (it6 == ComposeConstants.EMPTY) {
                it6 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(it6);
            }
            MutableState ready = (MutableState) it6;

            Object it7 = $composer.rememberedValue();
            if (it7 == ComposeConstants.EMPTY) {
                it7 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(it7);
            }
            MutableState busy = (MutableState) it7;

            Object it8 = $composer.rememberedValue();
            if (it8 == ComposeConstants.EMPTY) {
                CameraConfigBuilder builder = new CameraConfigBuilder(0);
                CameraOption key = CameraKeys.targetOption;
                Integer optionValue = 1;
                builder.options.put(key, optionValue);
                it8 = builder.build();
                $composer.updateRememberedValue(it8);
            }
            CameraConfig config = (CameraConfig) it8;
            config.getClass();

            boolean ownerChanged = $composer.changed(owner);
            Object it10 = $composer.rememberedValue();
            if (ownerChanged || it10 == ComposeConstants.EMPTY) {
                it10 = new AtomicBoolean(true);
                $composer.updateRememberedValue(it10);
            }
            AtomicBoolean destroyed = (AtomicBoolean) it10;

            MutableState currentOnCaptured = SerializationHelper.rememberLatest(function1, $composer);
            int $changed$iv2 = ($dirty >> 12) & 0xe;
            MutableState currentOnDismiss = SerializationHelper.rememberLatest(function02, $composer);

            boolean changed = $composer.changed(currentOnDismiss) | $composer.changed(owner) | $composer.changed(destroyed);
            Object it11 = $composer.rememberedValue();
            if (changed || it11 == ComposeConstants.EMPTY) {
                it11 = new MultiActionFunction(owner, currentOnDismiss, destroyed, 17);
                $composer.updateRememberedValue(it11);
            }
            UtilityHelpers.disposableEffect(owner, (Function1) it11, $composer);

            DialogHelpers.dialog(function02, new ComboOptions(false, false, false, false, 229),
                    SaveableUtils.rememberComposableLambda(-79188450,
                            new BlockLambda(request, function02, torchEnabled, ready, showFlip, showCheck, lensFacing, file, currentOnCaptured, config, context, busy, cameraExecutor, destroyed, function0),
                            $composer),
                    $composer, $changed$iv2 | 0x1b0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new UpdateScopeLambda(request, file, function0, function1, function02, $changed, 9));
        }
    }

    public static final void throwIfFailed(Object obj) {
        try {
            if (obj instanceof Failure2) {
                throw ((Failure2) obj).exception;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final boolean getBooleanState(MutableState mutableState) {
        return (Boolean) mutableState.getValue();
    }

    public static boolean writeVersioned(ByteArrayOutputStream baos, byte[] version, ProfileEntry[] lines) {
        try {
            if (Arrays.equals(version, InstrumentHelpers.SECTIONED_VERSION)) {
                ArrayList<ProfileSection> sections = new ArrayList<>(3);
                ArrayList<byte[]> data = new ArrayList<>(3);

                ProfileSection keySection;
                try (ByteArrayOutputStream keySink = new ByteArrayOutputStream()) {
                    ComposeHelpers.writeShortLE(keySink, lines.length);

                    int expectedSize = 2;
                    for (int i = 0; i < lines.length; i++) {
                        ProfileEntry line = lines[i];
                        ComposeHelpers.writeLittleEndian(keySink, line.dexChecksum, 4);
                        ComposeHelpers.writeLittleEndian(keySink, line.typeIdCount, 4);
                        ComposeHelpers.writeLittleEndian(keySink, line.numMethodIds, 4);
                        String key = makeProfileKey(version, line.apkName, line.dexName);
                        expectedSize += 4 + 4 + 4 + 2;
                        Charset charset = StandardCharsets.UTF_8;
                        int length = key.getBytes(charset).length;
                        ComposeHelpers.writeShortLE(keySink, length);
                        expectedSize += length;
                        keySink.write(key.getBytes(charset));
                    }

                    byte[] byteArray = keySink.toByteArray();

                    if (expectedSize != byteArray.length) {
                        throw new IllegalStateException(
                                "Expected size " + expectedSize + ", does not match actual size " + byteArray.length);
                    }
                    keySection = new ProfileSection(1, false, byteArray);
                }
                sections.add(keySection);

                ProfileSection dexSection;
                try (ByteArrayOutputStream dexSink = new ByteArrayOutputStream()) {
                    int dexSize = 0;
                    for (int i = 0; i < lines.length; i++) {
                        ProfileEntry line = lines[i];
                        ComposeHelpers.writeShortLE(dexSink, i);
                        dexSize += 2 + 2;
                        ComposeHelpers.writeShortLE(dexSink, line.classSetSize);
                        dexSize += line.classSetSize * 2;
                        int currentIndex = 0;
                        for (int element : line.classes) {
                            ComposeHelpers.writeShortLE(dexSink, element - currentIndex);
                            currentIndex = element;
                        }
                    }
                    byte[] byteArray = dexSink.toByteArray();

                    if (dexSize != byteArray.length) {
                        throw new IllegalStateException(
                                "Expected size " + dexSize + ", does not match actual size " + byteArray.length);
                    }
                    dexSection = new ProfileSection(3, true, byteArray);
                }
                sections.add(dexSection);

                ProfileSection classSection;
                try (ByteArrayOutputStream classSink = new ByteArrayOutputStream()) {
                    int classSize = 0;
                    for (int i = 0; i < lines.length; i++) {
                        ProfileEntry line = lines[i];
                        int fileFlags = 0;
                        for (Map.Entry entry : (Set<Map.Entry>) line.methods.entrySet()) {
                            fileFlags |= (Integer) entry.getValue();
                        }

                        byte[] classes;
                        try (ByteArrayOutputStream baos2 = new ByteArrayOutputStream()) {
                            writeMethodFlagBitmap(baos2, fileFlags, line);
                            classes = baos2.toByteArray();
                        }

                        byte[] methodFlags;
                        try (ByteArrayOutputStream baos3 = new ByteArrayOutputStream()) {
                            writeHotMethods(baos3, line);
                            methodFlags = baos3.toByteArray();
                        }

                        ComposeHelpers.writeShortLE(classSink, i);
                        int inlineCacheSize = classes.length + 2 + methodFlags.length;
                        classSize += 2 + 4;
                        ComposeHelpers.writeLittleEndian(classSink, inlineCacheSize, 4);
                        ComposeHelpers.writeShortLE(classSink, fileFlags);
                        classSink.write(classes);
                        classSink.write(methodFlags);
                        classSize += inlineCacheSize;
                    }

                    byte[] byteArray = classSink.toByteArray();

                    if (classSize != byteArray.length) {
                        throw new IllegalStateException(
                                "Expected size " + classSize + ", does not match actual size " + byteArray.length);
                    }
                    classSection = new ProfileSection(4, true, byteArray);
                }

                sections.add(classSection);

                // Assemble and write output
                long offset = 4 + 8 + (4 + 4 + 4 + 4) * sections.size();
                ComposeHelpers.writeLittleEndian(baos, sections.size(), 4);

                for (int i = 0; i < sections.size(); i++) {
                    ProfileSection section = sections.get(i);

                    long sectionId;
                    switch (section.type) {
                        case 1:
                            {
                                sectionId = 0L;
                                break;
                            }
                        case 2:
                            {
                                sectionId = 1L;
                                break;
                            }
                        case 3:
                            {
                                sectionId = 2L;
                                break;
                            }
                        case 4:
                            {
                                sectionId = 3L;
                                break;
                            }
                        case 5:
                            {
                                sectionId = 4L;
                                break;
                            }
                        default:
                            {
                                throw null;
                            }
                    }

                    ComposeHelpers.writeLittleEndian(baos, sectionId, 4);
                    ComposeHelpers.writeLittleEndian(baos, offset, 4);

                    byte[] raw = section.data;
                    int length;

                    if (section.compressed) {
                        long rawSize = raw.length;
                        byte[] compressed = ComposeHelpers.deflate(raw);
                        data.add(compressed);
                        ComposeHelpers.writeLittleEndian(baos, compressed.length, 4);
                        ComposeHelpers.writeLittleEndian(baos, rawSize, 4);
                        length = compressed.length;
                    } else {
                        data.add(raw);
                        ComposeHelpers.writeLittleEndian(baos, raw.length, 4);
                        ComposeHelpers.writeLittleEndian(baos, 0L, 4);
                        length = raw.length;
                    }
                    offset += length;
                }

                for (int i = 0; i < data.size(); i++) {
                    baos.write(data.get(i));
                }
            } else if (Arrays.equals(version, InstrumentHelpers.GROUPED_COMPRESSED_VERSION)) {

                byte[] data = serializeProfile(lines, InstrumentHelpers.GROUPED_COMPRESSED_VERSION);
                int numDex = lines.length;
                int uncompressedSize = data.length;

                ComposeHelpers.writeLittleEndian(baos, numDex, 1);
                ComposeHelpers.writeLittleEndian(baos, uncompressedSize, 4);
                byte[] compressedData = ComposeHelpers.deflate(data);
                int compressedSize = compressedData.length;
                ComposeHelpers.writeLittleEndian(baos, compressedSize, 4);
                baos.write(compressedData);
            } else if (Arrays.equals(version, InstrumentHelpers.METHOD_LIST_VERSION)) {
                int numDexFiles = lines.length;
                ComposeHelpers.writeLittleEndian(baos, numDexFiles, 1);
                for (ProfileEntry line : lines) {
                    int methodListSize = line.methods.size() * (2 + 2);
                    String key = makeProfileKey(InstrumentHelpers.METHOD_LIST_VERSION, line.apkName, line.dexName);
                    Charset charset = StandardCharsets.UTF_8;
                    int keySize = key.getBytes(charset).length;

                    // Header: profile key size + class count + method list size + dex checksum
                    ComposeHelpers.writeShortLE(baos, keySize);
                    ComposeHelpers.writeShortLE(baos, line.classes.length);
                    ComposeHelpers.writeLittleEndian(baos, methodListSize, 4);
                    ComposeHelpers.writeLittleEndian(baos, line.dexChecksum, 4);

                    baos.write(key.getBytes(charset));

                    // Method indexes, each followed by zero flags
                    for (Integer methodIndex : (Set<Integer>) line.methods.keySet()) {
                        ComposeHelpers.writeShortLE(baos, methodIndex);
                        ComposeHelpers.writeShortLE(baos, 0);
                    }

                    // Class indexes
                    for (int classIndex : line.classes) {
                        ComposeHelpers.writeShortLE(baos, classIndex);
                    }
                }
            } else if (Arrays.equals(version, InstrumentHelpers.INTERLEAVED_COMPRESSED_VERSION)) {
                byte[] data = serializeProfile(lines, InstrumentHelpers.INTERLEAVED_COMPRESSED_VERSION);

                int numDex = lines.length;
                int uncompressedSize = data.length;

                ComposeHelpers.writeLittleEndian(baos, numDex, 1);
                ComposeHelpers.writeLittleEndian(baos, uncompressedSize, 4);
                byte[] compressedData = ComposeHelpers.deflate(data);
                int compressedSize = compressedData.length;
                ComposeHelpers.writeLittleEndian(baos, compressedSize, 4);
                baos.write(compressedData);
            } else if (Arrays.equals(version, InstrumentHelpers.CLASS_LIST_VERSION)) {
                ComposeHelpers.writeShortLE(baos, lines.length);
                for (ProfileEntry line : lines) {
                    TreeMap methods = line.methods;
                    String key = makeProfileKey(InstrumentHelpers.CLASS_LIST_VERSION, line.apkName, line.dexName);
                    Charset charset = StandardCharsets.UTF_8;
                    int keySize = key.getBytes(charset).length;

                    // Header: profile key size + method count + class count + dex checksum
                    ComposeHelpers.writeShortLE(baos, keySize);
                    ComposeHelpers.writeShortLE(baos, methods.size());
                    ComposeHelpers.writeShortLE(baos, line.classes.length);
                    ComposeHelpers.writeLittleEndian(baos, line.dexChecksum, 4);

                    // Actual data profile key
                    baos.write(key.getBytes(charset));

                    // Method indexes
                    for (Integer methodIndex : (Set<Integer>) methods.keySet()) {
                        ComposeHelpers.writeShortLE(baos, methodIndex);
                    }

                    // Class indexes
                    for (int classIndex : line.classes) {
                        ComposeHelpers.writeShortLE(baos, classIndex);
                    }
                }
            } else {
                return false;
            }

            return true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final void imageAnalysisView(int i, CameraConfig cameraConfig, Function1 onReady, Function1 onBitmap, Function1 onAnalyze, Composer $composer, int $changed) {
        $composer.startRestartGroup(2034042037);
        int $dirty = $changed;
        $dirty |= $composer.changed(i) ? 4 : 2;
        $dirty |= $composer.changed(cameraConfig) ? 32 : 16;
        $dirty |= $composer.changed(onAnalyze) ? 16384 : 8192;
        if ($composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            LifecycleOwnerRef lifecycleOwner = (LifecycleOwnerRef) $composer.consume(LocalLifecycleOwner.current);

            boolean contextChanged = $composer.changed(context);
            Object it = $composer.rememberedValue();
            if (contextChanged || it == ComposeConstants.EMPTY) {
                PreviewView previewView2 = new PreviewView(context);
                it = previewView2;
                previewView2.setImplementationMode(ImplementationMode.COMPATIBLE);
                previewView2.setScaleType(ScaleType.FILL_CENTER);
                $composer.updateRememberedValue(it);
            }
            PreviewView previewView = (PreviewView) it;

            MutableState onReadyState = SerializationHelper.rememberLatest(onReady, $composer);
            MutableState onBitmapState = SerializationHelper.rememberLatest(onBitmap, $composer);
            MutableState onAnalyzeState = SerializationHelper.rememberLatest(onAnalyze, $composer);

            boolean viewChanged = $composer.changed(previewView);
            Object factory = $composer.rememberedValue();
            if (viewChanged || factory == ComposeConstants.EMPTY) {
                factory = new ViewBinder(previewView, 13);
                $composer.updateRememberedValue(factory);
            }
            AppHelpers.androidView((Function1) factory, SizeKt.fillMaxSize, null, $composer, 48);

            Object[] objArr = new Object[]{lifecycleOwner, previewView, i, cameraConfig};

            boolean bindChanged = $composer.changed(onReadyState) | $composer.changed(onAnalyzeState) | $composer.changed(previewView)
                    | $composer.changed(cameraConfig) | $composer.changed(context) | ($dirty & 0xe) == 4
                    | $composer.changed(onBitmapState) | $composer.changed(lifecycleOwner);
            Object value$iv = $composer.rememberedValue();
            if (bindChanged || value$iv == ComposeConstants.EMPTY) {
                BinderLambda binderLambda = new BinderLambda(previewView, context, onReadyState, onAnalyzeState, cameraConfig, i, lifecycleOwner, onBitmapState);
                $composer.updateRememberedValue(binderLambda);
                value$iv = binderLambda;
            }
            UtilityHelpers.disposableEffectKeys(objArr, (Function1) value$iv, $composer);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RestartBlock(i, cameraConfig, onReady, onBitmap, onAnalyze, $changed));
        }
    }

    public static final CoroutineContextMap buildContextMap(ContextBinding[] bindings, CompositionLocalMap parent, CompositionLocalMap previous) {
        CompositionLocalMap empty = CoroutineContextMap.EMPTY;
        ContextMapBuilder builder = new ContextMapBuilder(empty);
        builder.source = empty;
        for (ContextBinding binding : bindings) {
            ContextKey key = binding.key;
            // Only bindings that may override, or keys not yet present in the parent, are added.
            if (binding.canOverride || !parent.containsKey(key)) {
                builder.put(key, key.update(binding, (ContextElementFactory) previous.get(key)));
            }
        }
        return builder.build();
    }

    public static final void greetingGiftImage(String giftId, String imageUrl, GreetingGift gift, Function0 onFinished, Modifier modifier, int playCount, Composer wg4, int i) {
        giftId.getClass();
        imageUrl.getClass();
        onFinished.getClass();
        wg4.startRestartGroup(854105342);
        int changed = i | (wg4.changed(giftId) ? 4 : 2) | (wg4.changed(imageUrl) ? 32 : 16) | (wg4.changed(gift) ? 256 : 128)
                | (wg4.changed(onFinished) ? 2048 : 1024) | (wg4.changed(modifier) ? 16384 : 8192)
                | (wg4.changed(playCount) ? 131072 : 65536);
        if (wg4.shouldExecute((changed & 0x12493) != 74898, changed & 1)) {
            Object it = wg4.rememberedValue();
            if (it == ComposeConstants.EMPTY) {
                it = AnimatableFactory.create(0.0F);
                wg4.updateRememberedValue(it);
            }
            FloatAnimatable imageAnim = (FloatAnimatable) it;
            Object it1 = wg4.rememberedValue();
            if (it1 == ComposeConstants.EMPTY) {
                it1 = AnimatableFactory.create(0.0F);
                wg4.updateRememberedValue(it1);
            }
            FloatAnimatable overlayAnim = (FloatAnimatable) it1;
            MutableState currentOnFinished = SerializationHelper.rememberLatest(onFinished, wg4);
            MutableState currentPlayCount = SerializationHelper.rememberLatest(playCount, wg4);
            Object it2 = wg4.rememberedValue();
            if (it2 == ComposeConstants.EMPTY) {
                it2 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                wg4.updateRememberedValue(it2);
            }
            MutableState loadedState = (MutableState) it2;
            Object it3 = wg4.rememberedValue();
            if (it3 == ComposeConstants.EMPTY) {
                it3 = SerializationHelper.mutableStateOf(null);
                wg4.updateRememberedValue(it3);
            }
            MutableState boundsState = (MutableState) it3;
            Object it4 = wg4.rememberedValue();
            if (it4 == ComposeConstants.EMPTY) {
                it4 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                wg4.updateRememberedValue(it4);
            }
            MutableState activeState = (MutableState) it4;
            Unit unit = Unit.INSTANCE;
            boolean effectChanged = wg4.changed(gift) | wg4.changed(currentPlayCount) | wg4.changed(currentOnFinished);
            int giftIdBits = changed & 0xe;
            boolean effectChanged2 = effectChanged | giftIdBits == 4 | wg4.changed(imageAnim) | wg4.changed(overlayAnim);
            Object it5 = wg4.rememberedValue();
            if (effectChanged2 || it5 == ComposeConstants.EMPTY) {
                it5 = new GiftEffect(currentOnFinished, boundsState, gift, giftId, activeState, imageAnim, overlayAnim, currentPlayCount, loadedState, null);
                wg4.updateRememberedValue(it5);
            }
            UtilityHelpers.rememberEffect(wg4, unit, (Function2) it5);
            boolean giftChanged = wg4.changed(gift);
            Object it6 = wg4.rememberedValue();
            if (giftChanged || it6 == ComposeConstants.EMPTY) {
                it6 = new GiftLayoutCallback(gift, 0);
                wg4.updateRememberedValue(it6);
            }
            Modifier boxModifier = ChipDefaults2.onLayout(modifier, (Function1) it6);
            MeasurePolicy boxPolicy = ThemeColorDefaults.boxMeasurePolicy(Section.defaultAlignment, false);
            int keyHash = Long.hashCode(wg4.getCompositeKeyHashCode());
            CompositionLocalMap locals = wg4.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(wg4, boxModifier);
            Function0 nodeFactory = ComposeUiNodeCompanion.nodeFactory;
            wg4.startReusableNode();
            if (wg4.getInserting()) {
                wg4.createNode(nodeFactory);
            } else {
                wg4.useNode();
            }
            NodeUpdater.updateIfChanged(wg4, boxPolicy, ComposeUiNodeCompanion.setMeasurePolicy);
            NodeUpdater.updateIfChanged(wg4, locals, ComposeUiNodeCompanion.setLocalMap);
            NodeUpdater.updateIfChanged(wg4, keyHash, ComposeUiNodeCompanion.setKeyHash);
            NodeUpdater.runHook(wg4, ComposeUiNodeCompanion.reuseHook);
            NodeUpdater.updateIfChanged(wg4, materialized, ComposeUiNodeCompanion.setModifier);
            Modifier scope = ComposeScope.empty;
            Modifier imageSize = SizeKt.size(scope, 120.0F);
            boolean drawChanged = wg4.changed(gift) | wg4.changed(imageAnim) | giftIdBits == 4;
            Object it8 = wg4.rememberedValue();
            if (drawChanged || it8 == ComposeConstants.EMPTY) {
                RememberState drawCallback = new RememberState(activeState, gift, imageAnim, boundsState, giftId);
                wg4.updateRememberedValue(drawCallback);
                it8 = drawCallback;
            }
            Modifier imageModifier = TagModifiers.testTag(ChipDefaults2.drawWith(imageSize, (Function1) it8), "chat-greeting-gift-image");
            Object it9 = wg4.rememberedValue();
            if (it9 == ComposeConstants.EMPTY) {
                it9 = new GiftStateSetter(loadedState, 5);
                wg4.updateRememberedValue(it9);
            }
            Function1 onLoaded = (Function1) it9;
            boolean finishedChanged = wg4.changed(currentOnFinished);
            Object it10 = wg4.rememberedValue();
            if (finishedChanged || it10 == ComposeConstants.EMPTY) {
                it10 = new GiftStateSetter(currentOnFinished, 6);
                wg4.updateRememberedValue(it10);
            }
            Function1 onError = (Function1) it10;
            RemoteImage.load(imageUrl, imageModifier, IconDefaults.DEFAULT, null, onLoaded, onError, wg4, changed >> 3 & 0xe | 0x30c30);
            Modifier overlay = BoxScopeHolder.INSTANCE.matchParentSize(scope);
            boolean overlayChanged = wg4.changed(gift) | giftIdBits == 4 | wg4.changed(overlayAnim);
            Object it11 = wg4.rememberedValue();
            if (overlayChanged || it11 == ComposeConstants.EMPTY) {
                it11 = new PermissionBlock(boundsState, gift, giftId, overlayAnim);
                wg4.updateRememberedValue(it11);
            }
            DrawLayer.canvas(overlay, (Function1) it11, wg4, 0);
            wg4.endNode();
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new GreetingGiftBlock(giftId, imageUrl, gift, onFinished, modifier, playCount, i));
        }
    }

    public static void writeHotClasses(ByteArrayOutputStream baos, ProfileEntry line) throws IOException {
        writeHotMethods(baos, line);

        int numMethodIds = line.numMethodIds;
        int previousIndex = 0;
        for (int classIndex : line.classes) {
            ComposeHelpers.writeShortLE(baos, classIndex - previousIndex);
            previousIndex = classIndex;
        }
        int bitmapSize = (numMethodIds * 2 + 7) & ~7;
        byte[] bitmap = new byte[bitmapSize / Byte.SIZE];
        for (Map.Entry zip : (Set<Map.Entry>) line.methods.entrySet()) {
            int methodIndex = (Integer) zip.getKey();
            int flags = (Integer) zip.getValue();
            if ((flags & 0x2) != 0) {
                bitmap[methodIndex / Byte.SIZE] |= 1 << (methodIndex % Byte.SIZE);
            }
            if ((flags & 0x4) != 0) {
                int bitIndex = methodIndex + numMethodIds;
                bitmap[bitIndex / Byte.SIZE] |= 1 << (bitIndex % Byte.SIZE);
            }
        }

        baos.write(bitmap);
    }

    public static final void labeledCard(String title, String description, boolean pending, Modifier modifier, String state, String icon, boolean selected, Modifier options, Composer wg4, int i) {
        title.getClass();
        description.getClass();
        wg4.startRestartGroup(-2103473632);
        int changed = i;
        if ((i & 6) == 0) {
            changed |= wg4.changed(title) ? 4 : 2;
        }
        if ((i & 0x30) == 0) {
            changed |= wg4.changed(description) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            changed |= wg4.changed(pending) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            changed |= wg4.changed(modifier) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            changed |= wg4.changed(state) ? 16384 : 8192;
        }
        if ((i & 0x30000) == 0) {
            changed |= wg4.changed(icon) ? 131072 : 65536;
        }
        if ((i & 0x180000) == 0) {
            changed |= wg4.changed(selected) ? 1048576 : 524288;
        }
        if ((i & 0xc00000) == 0) {
            changed |= wg4.changed(options) ? 8388608 : 4194304;
        }

        if (wg4.shouldExecute((changed & 0x492493) != 4793490, changed & 1)) {
            Modifier modifier$iv = SizeKt.sizeRange(modifier, 0.0f, 220.0f, 1);
            ComposeCache content$iv = SaveableUtils.rememberComposableLambda(-823318748, new LabeledCardContent(description, title, pending, icon, options, selected), wg4);
            int shifted = changed >> 6;
            ComposeLabelSpec.labeledSurface(pending, 0L, state, modifier$iv, content$iv, wg4, shifted & 0xe | 0x30030 | shifted & 0x380);
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LabeledCardBlock(title, description, pending, modifier, state, icon, selected, options, i));
        }
    }

    public static void writeKeyHeader(ByteArrayOutputStream baos, ProfileEntry line, String key) throws IOException {
        Charset charset = StandardCharsets.UTF_8;

        // Header: profile key size + class count + hot method region size + dex checksum +
        // number of method ids
        ComposeHelpers.writeShortLE(baos, key.getBytes(charset).length);
        ComposeHelpers.writeShortLE(baos, line.classSetSize);
        ComposeHelpers.writeLittleEndian(baos, line.hotMethodRegionSize, 4);
        ComposeHelpers.writeLittleEndian(baos, line.dexChecksum, 4);
        ComposeHelpers.writeLittleEndian(baos, line.numMethodIds, 4);

        // Actual data profile key
        baos.write(key.getBytes(charset));
    }

    public static final void bottomSheet(PanelState panels, Modifier modifier, ListState manager, ImageSource style, TabKey alignment, ModifierKey contentAlignment, MeasureUnit measurePolicy, boolean measureActivityWindow, DispatchFlag measureController, Function1 function1, Composer wg4, int i, int i1) {
        wg4.startRestartGroup(-2072102870);
        int dirty = (wg4.changed(panels) ? 4 : 2) | i;
        int modifierDefault = i1 & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((i & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= wg4.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int managerBits;
        ListState manager2;
        if ((i1 & 4) == 0) {
            manager2 = manager;
            if (wg4.changed(manager)) {
                managerBits = 256;
            } else {
                managerBits = 128;
            }
        } else {
            manager2 = manager;
            managerBits = 128;
        }
        int dirty2 = dirty | managerBits;
        int styleDefault = i1 & 8;
        ImageSource style2;
        if (styleDefault != 0) {
            dirty2 |= 0xc00;
            style2 = style;
        } else if ((i & 0xc00) == 0) {
            style2 = style;
            dirty2 |= wg4.changed(style) ? 2048 : 1024;
        } else {
            style2 = style;
        }
        int dirty3 = dirty2 | 0x6000;
        TabKey alignment2;
        if ((i & 0x30000) == 0) {
            int alignmentBits;
            if ((i1 & 0x20) == 0) {
                alignment2 = alignment;
                if (wg4.changed(alignment)) {
                    alignmentBits = 131072;
                } else {
                    alignmentBits = 65536;
                }
            } else {
                alignment2 = alignment;
                alignmentBits = 65536;
            }
            dirty3 |= alignmentBits;
        } else {
            alignment2 = alignment;
        }
        int contentAlignmentDefault = i1 & 0x40;
        ModifierKey contentAlignment2;
        if (contentAlignmentDefault != 0) {
            dirty3 |= 0x180000;
            contentAlignment2 = contentAlignment;
        } else if ((0x180000 & i) == 0) {
            contentAlignment2 = contentAlignment;
            dirty3 |= wg4.changed(contentAlignment) ? 1048576 : 524288;
        } else {
            contentAlignment2 = contentAlignment;
        }
        int modifierDirty = dirty3 | 0x16400000;
        int actionDirty;
        if (wg4.changed(function1)) {
            actionDirty = 4;
        } else {
            actionDirty = 2;
        }
        int one = 1;
        boolean activityWindow = measureActivityWindow;
        DispatchFlag measureController2;
        MeasureUnit measurePolicy2;
        if (wg4.shouldExecute((modifierDirty & 0x12492493) != 306783378 || (actionDirty & 3) != 2, modifierDirty & 1)) {
            wg4.startDefaults();
            int dirtyAfterDefaults;
            if ((i & 1) != 0 && !wg4.getDefaultsInvalid()) {
                wg4.skipToGroupEnd();
                if ((i1 & 4) != 0) {
                    modifierDirty &= ~0x380;
                }
                measurePolicy2 = measurePolicy;
                measureController2 = measureController;
                dirtyAfterDefaults = ((i1 & 0x20) != 0 ? modifierDirty & ~0x70000 : modifierDirty) & 0x8e3fffff;
            } else {
                modifier2 = modifierDefault != 0 ? ComposeScope.empty : modifier2;
                if ((i1 & 4) != 0) {
                    manager2 = ListStateFactory.remember(wg4);
                    modifierDirty &= ~0x380;
                }
                style2 = styleDefault != 0 ? new EdgeInsets(0.0F, 0.0F, 0.0F, 0.0F) : style2;
                if ((i1 & 0x20) != 0) {
                    alignment2 = Arrangements.defaultVertical;
                    modifierDirty &= ~0x70000;
                }
                contentAlignment2 = contentAlignmentDefault != 0 ? Arrangements.defaultHorizontal : contentAlignment2;
                DecaySpec decaySpec = DecayFactory.remember(wg4);
                boolean decayChanged = wg4.changed(decaySpec);
                Object it = wg4.rememberedValue();
                if (decayChanged || it == ComposeConstants.EMPTY) {
                    it = new FlingSpec(decaySpec);
                    wg4.updateRememberedValue(it);
                }
                FlingSpec flingSpec = (FlingSpec) it;
                measureController2 = OverscrollFactory.remember(wg4);
                measurePolicy2 = flingSpec;
                dirtyAfterDefaults = modifierDirty & 0x8e3fffff;
                activityWindow = true;
            }
            wg4.endDefaults();
            int keyBits = dirtyAfterDefaults & 0xe | dirtyAfterDefaults >> 15 & 0x70;
            int stateChanged = ((keyBits & 0xe ^ 6) > 4 && wg4.changed(panels) || (keyBits & 6) == 4 ? 1 : 0)
                    | (((keyBits & 0x70 ^ 0x30) <= 32 || !wg4.changed(contentAlignment2)) && (keyBits & 0x30) != 32 ? 0 : one);

            Object previousState = wg4.rememberedValue();
            if (stateChanged != 0 || previousState == ComposeConstants.EMPTY) {
                previousState = new RememberedState(new PanelStateHolder(22, panels, contentAlignment2));
                wg4.updateRememberedValue(previousState);
            }
            RememberedState currentUiState = (RememberedState) previousState;
            int shifted = dirtyAfterDefaults >> 3;
            InstrumentHelpers.lazyList(modifier2, manager2, currentUiState, style2, measurePolicy2, activityWindow, measureController2, alignment2, contentAlignment2, function1, wg4,
                    shifted & 0x70 | (shifted & 0xe | 0x30000) | dirtyAfterDefaults & 0x1c00 | 0xc06000 | dirtyAfterDefaults << 12 & 0x70000000,
                    actionDirty << 3 & 0x70 | dirtyAfterDefaults >> 18 & 0xe);
        } else {
            wg4.skipToGroupEnd();
            measureController2 = measureController;
            measurePolicy2 = measurePolicy;
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BottomSheetBlock(panels, modifier2, manager2, style2, alignment2, contentAlignment2, measurePolicy2, activityWindow, measureController2, function1, i, i1));
        }
    }

    public static void writeMethodFlagBitmap(ByteArrayOutputStream baos, int fileFlags, ProfileEntry line) throws IOException {
        int numMethodIds = line.numMethodIds;
        byte[] classSet = new byte[((Integer.bitCount(fileFlags & ~0x1) * numMethodIds + 7) & ~7) / Byte.SIZE];
        for (Map.Entry zip : (Set<Map.Entry>) line.methods.entrySet()) {
            int methodIndex = (Integer) zip.getKey();
            int flags = (Integer) zip.getValue();

            int setFlagIndex = 0;
            for (int bitmask = 1; bitmask <= 0x4; bitmask <<= 1) {
                // Skip HOT flags, these are written separately with the method indexes
                if (bitmask == 0x1) {
                    continue;
                }

                if ((bitmask & fileFlags) != 0) {
                    if ((bitmask & flags) == bitmask) {
                        int bitIndex = setFlagIndex * numMethodIds + methodIndex;
                        classSet[bitIndex / Byte.SIZE] |= 1 << (bitIndex % Byte.SIZE);
                    }
                    setFlagIndex += 1;
                }
            }
        }

        baos.write(classSet);
    }

    public static final void bootstrapView(int drawableRes, int textRes, Modifier modifier, Function0 action, Composer wg4, int i) {
        wg4.startRestartGroup(-407416152);
        int changed = i | (wg4.changed(drawableRes) ? 4 : 2) | (wg4.changed(textRes) ? 32 : 16) | 0x180 | (wg4.changed(action) ? 2048 : 1024);
        Modifier modifier2;
        if (wg4.shouldExecute((changed & 0x493) != 1170, changed & 1)) {
            Alignment.Horizontal centerHorizontally = UiConstants.centerHorizontally;
            ColumnPolicy pc = ComposeContentBox.columnMeasurePolicy(Arrangements.defaultVertical, centerHorizontally, wg4, 48);

            int currentWindowId = Long.hashCode(wg4.getCompositeKeyHashCode());
            CompositionLocalMap xq = wg4.getCurrentCompositionLocalMap();
            Modifier scope = ComposeScope.empty;
            Modifier columnModifier = ModifierMaterializer.materialize(wg4, scope);

            Function0 en = ComposeUiNodeCompanion.nodeFactory;
            wg4.startReusableNode();
            if (wg4.getInserting()) {
                wg4.createNode(en);
            } else {
                wg4.useNode();
            }

            SetterAction setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            NodeUpdater.updateIfChanged(wg4, pc, setMeasurePolicy);

            SetterAction setLocalMap = ComposeUiNodeCompanion.setLocalMap;
            NodeUpdater.updateIfChanged(wg4, xq, setLocalMap);

            Integer keyHash = currentWindowId;
            SetterAction setKeyHash = ComposeUiNodeCompanion.setKeyHash;
            NodeUpdater.updateIfChanged(wg4, keyHash, setKeyHash);

            Function1 reuseHook = ComposeUiNodeCompanion.reuseHook;
            NodeUpdater.runHook(wg4, reuseHook);

            SetterAction setModifier = ComposeUiNodeCompanion.setModifier;
            NodeUpdater.updateIfChanged(wg4, columnModifier, setModifier);

            Modifier wu = UtilityHelpers.clip(SizeKt.size(scope, 52.0f), ComposeTextDefaults.roundShape);

            ColorDefaults[] wbs = new ColorDefaults[2];
            long gradientStart = ComposeColors.gradientStart;
            wbs[0] = new ColorDefaults(gradientStart);
            long white = ColorDefaults.white;
            wbs[1] = new ColorDefaults(white);

            Modifier iconBox = NodeUtils.clickable(PaddingKt.background(wu, ComposeLambda3.gradient(ComposeConstants2.listOf(wbs), 0.0f, 14), null, 6), false, null, new ComposeParams(0), action, 11);

            MeasurePolicy xj = ThemeColorDefaults.boxMeasurePolicy(UiConstants.center, false);
            int currentWindowId$iv = Long.hashCode(wg4.getCompositeKeyHashCode());

            CompositionLocalMap xq$iv = wg4.getCurrentCompositionLocalMap();
            Modifier wu2 = ModifierMaterializer.materialize(wg4, iconBox);

            wg4.startReusableNode();
            if (wg4.getInserting()) {
                wg4.createNode(en);
            } else {
                wg4.useNode();
            }

            NodeUpdater.updateIfChanged(wg4, xj, setMeasurePolicy);

            NodeUpdater.updateIfChanged(wg4, xq$iv, setLocalMap);

            TextDefaults2.updateKeyHash(currentWindowId$iv, wg4, setKeyHash, wg4, reuseHook);

            NodeUpdater.updateIfChanged(wg4, wu2, setModifier);

            Painter icon$iv = Section.painterResource(drawableRes, changed & 0xe, wg4);
            long tint = ColorDefaults.tint;

            GuiComposer.icon(icon$iv, null, SizeKt.size(scope, 22.0f), tint, wg4, 3512, 0);

            wg4.endNode();

            SpacerKt.spacer(wg4, SizeKt.heightOf(scope, 10.0f));
            String res$iv = getStringRes(textRes, wg4);

            long labelColor = ComposeColors.labelColor;
            TextStyleFactory fontStack$iv = ((TextStyleHolder) wg4.consume(TextStyleLocal.current)).labelStyle;

            TextKt.text(res$iv, null, labelColor, SpacerKt.sp(12), FontFamily.standard, 0L, null, new TextAlignCenter(3), 0L, 0, false, 0, 0, fontStack$iv, wg4, 1597440, 0, 129962);

            wg4.endNode();
            modifier2 = scope;
        } else {
            wg4.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenContentLambda2(drawableRes, textRes, modifier2, action, i));
        }
    }

    public static void writeHotMethods(ByteArrayOutputStream baos, ProfileEntry line) throws IOException {
        int currentMethodIndex = 0;

        for (Map.Entry flagsEntry : (Set<Map.Entry>) line.methods.entrySet()) {
            int methodIndex = (Integer) flagsEntry.getKey();
            int flags = (Integer) flagsEntry.getValue();

            if ((flags & 0x1) == 0) {
                // Skip methods that are not hot
                continue;
            }

            // Method index delta
            ComposeHelpers.writeShortLE(baos, methodIndex - currentMethodIndex);
            // Always written as 0
            ComposeHelpers.writeShortLE(baos, 0);

            currentMethodIndex = methodIndex;
        }
    }

    public static final void playerScreen(CommentsState playerState, MomentCategory privacyLevel, Long videoWidth, Long videoHeight, boolean autoPlay, boolean muted, FeedLoader lifecycleOwner, Function0 onLoad, Function0 onPause, Function0 onProgress, Function1 onSelect, Function1 onResume, Function1 onSeek, Function2 onExit, Function0 posterUrl, EffectHandler scaleMode, Function1 playerConfirmAction, Function1 abrEnabled, Function1 codecPreference, Modifier modifier, Map cache, Function1 controller, Function1 qualityTracker, Composer wg4, int $changed) {
        playerState.getClass();
        privacyLevel.getClass();
        lifecycleOwner.getClass();
        onLoad.getClass();
        onPause.getClass();
        onProgress.getClass();
        onSelect.getClass();
        onResume.getClass();
        onSeek.getClass();
        onExit.getClass();
        posterUrl.getClass();
        scaleMode.getClass();
        playerConfirmAction.getClass();
        abrEnabled.getClass();
        codecPreference.getClass();
        wg4.startRestartGroup(-1018328907);
        int $dirty = $changed | (wg4.changed(playerState) ? 4 : 2) | (wg4.changed(privacyLevel.ordinal()) ? 32 : 16)
                | (wg4.changed(videoWidth) ? 256 : 128) | (wg4.changed(videoHeight) ? 2048 : 1024);
        $dirty |= wg4.changed(autoPlay) ? 16384 : 8192;
        $dirty |= wg4.changed(muted) ? 131072 : 65536;
        $dirty |= wg4.changed(lifecycleOwner) ? 1048576 : 524288;
        $dirty |= wg4.changed(onLoad) ? 8388608 : 4194304;
        $dirty |= (wg4.changed(onPause) ? 67108864 : 33554432) | (wg4.changed(onProgress) ? 536870912 : 268435456);
        int $dirty$1 = 0x30000000 | (wg4.changed(onSelect) ? 4 : 2) | (wg4.changed(onResume) ? 32 : 16)
                | (wg4.changed(onSeek) ? 256 : 128) | (wg4.changed(onExit) ? 2048 : 1024)
                | (wg4.changed(posterUrl) ? 16384 : 8192) | (wg4.changed(scaleMode) ? 131072 : 65536)
                | (wg4.changed(playerConfirmAction) ? 1048576 : 524288) | (wg4.changed(abrEnabled) ? 8388608 : 4194304)
                | (wg4.changed(codecPreference) ? 67108864 : 33554432);
        int $dirty$2 = (wg4.changed(cache) ? 4 : 2) | (wg4.changed(controller) ? 32 : 16) | (wg4.changed(qualityTracker) ? 256 : 128);
        if (wg4.shouldExecute(($dirty & 0x12492493) != 306783378 || ($dirty$1 & 0x12492493) != 306783378 || ($dirty$2 & 0x93) != 146, $dirty & 1)) {
            wg4.startDefaults();
            if (($changed & 1) != 0 && !wg4.getDefaultsInvalid()) {
                wg4.skipToGroupEnd();
            }
            wg4.endDefaults();
            boolean refreshing = playerState.refreshing;
            boolean outsideTapChanged = wg4.changed(cache) | ($dirty & 0x1c00000) == 8388608;
            Object spec$iv$iv = wg4.rememberedValue();
            if (outsideTapChanged || spec$iv$iv == ComposeConstants.EMPTY) {
                spec$iv$iv = new ScopeBlock(25, cache, onLoad);
                wg4.updateRememberedValue(spec$iv$iv);
            }
            Function0 onOutsideTap = (Function0) spec$iv$iv;
            boolean canLoadMore = muted && playerState.hasMore;
            Integer itemCount = playerState.items.size();
            ComposeCache content$iv = SaveableUtils.rememberComposableLambda(1093924107,
                    new FeedListContent(playerState, privacyLevel, videoWidth, onLoad, onPause, posterUrl, lifecycleOwner, videoHeight, autoPlay, cache, abrEnabled, playerConfirmAction, onSelect,
                            onResume, onExit, scaleMode, codecPreference, onSeek, controller, qualityTracker), wg4);
            int $changed$iv = $dirty >> 18;
            PaddingKt.pagedContainer(lifecycleOwner, refreshing, onOutsideTap, onProgress, modifier, canLoadMore, itemCount, 5, content$iv, wg4,
                    $changed$iv & 0x1c00 | ($changed$iv & 0xe | 0x6c00000) | 0x6000, 0);
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PlayerScreenBlock(playerState, privacyLevel, videoWidth, videoHeight, autoPlay, muted, lifecycleOwner, onLoad, onPause, onProgress, onSelect, onResume, onSeek, onExit, posterUrl, scaleMode, playerConfirmAction, abrEnabled, codecPreference, modifier, cache, controller, qualityTracker, $changed));
        }
    }

    public static com.google.crypto.tink.Mac createCmacPrimitive(CmacKeyTemplate keyTemplate) {
        CmacKeyMaterial keyMaterial = keyTemplate.material;
        CmacKeyWrapper wrapper = new CmacKeyWrapper(((ByteArrayWrapper) keyMaterial.delegate).copyBytes());

        // Try with Conscrypt
        try {
            final Provider conscryptProvider = NodeUtils.conscryptProvider();
            if (conscryptProvider == null) {
                throw new GeneralSecurityException("Conscrypt not available");
            }
            Mac.getInstance("AESCMAC", conscryptProvider);
            byte[] keyBytes = ((ByteArrayWrapper) keyMaterial.delegate).copyBytes();
            CmacKeyBuilder config = new CmacKeyBuilder();
            if (!FipsUtils.isModuleAvailable(1)) {
                ErrorReporter.report("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
                throw null;
            }
            config.keySpec = new SecretKeySpec(keyBytes, "AES");
            config.provider = conscryptProvider;
            return new ConscryptMac(wrapper, config);
        } catch (GeneralSecurityException ignored) {
            return wrapper;
        }
    }

    public static final UserInfoNavKey createTextState(MomentItem momentItem) {
        MomentSource source = momentItem.source;
        UserInfoNavKey userInfoNavKey = new UserInfoNavKey(source.id, UserInfo.copy(InstrumentHelpers2.toUserInfo(source), 0L, null, null, null, null, null, null, null, null, false, null, null, 0L, 0L, momentItem.subtitle, null, null, false, false, false, false, 535822335), momentItem.origin, 8);
        return userInfoNavKey;
    }

    public static final void xorBuffers(ByteBuffer output, ByteBuffer x, ByteBuffer y, int len) {
        if (len >= 0
                && x.remaining() >= len
                && y.remaining() >= len
                && output.remaining() >= len) {
            // insert xored bytes to `output`
            for (int i = 0; i < len; i++) {
                output.put((byte) (x.get() ^ y.get()));
            }
            return;
        }
        Logger2.reportInvalidArgument(
                "That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
    }

    public static final void titleText(int i, int i1, Composer wg4, Modifier modifier, String value) {
        wg4.startRestartGroup(1918607592);
        int changed = i1 | (wg4.changed(i) ? 4 : 2) | (wg4.changed(modifier) ? 32 : 16) | (wg4.changed(value) ? 256 : 128);
        if (wg4.shouldExecute((changed & 0x93) != 146, changed & 1)) {
            if (value != null && value.length() != 0) {
                wg4.startReplaceGroup(-185628344);
                Painter placeholder = Section.painterResource(i, changed & 0xe, wg4);
                LogLabelKt.asyncImage(value, null, UtilityHelpers.clip(SizeKt.size(modifier, 24.0f), ComposeTextDefaults.roundShape), null, placeholder, null, null, null, IconDefaults.DEFAULT, wg4,
                        changed >> 6 & 0xe | 0x8030, 6, 31720);
                wg4.endReplaceGroup();
            } else {
                wg4.startReplaceGroup(-185851637);
                AppHelpers.image(Section.painterResource(i, changed & 0xe, wg4), null, SizeKt.size(modifier, 24.0f), null, IconDefaults.SMALL, 0.0f, null, wg4, 24632, 104);
                wg4.endReplaceGroup();
            }
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TitleTextBlock(i, modifier, value, i1));
        }
    }

    public static final void filterChips(List rows, Function0 action, Function1 controller, Composer wg4, int i) {
        rows.getClass();
        action.getClass();
        controller.getClass();
        wg4.startRestartGroup(1810374403);
        int changed = i | (wg4.changed(rows) ? 4 : 2) | (wg4.changed(action) ? 32 : 16) | (wg4.changed(controller) ? 256 : 128);
        if (wg4.shouldExecute((changed & 0x93) != 146, changed & 1)) {
            if (!rows.isEmpty()) {
                wg4.startReplaceGroup(959713122);
                ChipDefaults2.modalSheet(action, null, SheetStates.rememberSheetState(null, wg4, 6, 2), 0.0f, false,
                        ComposeTextDefaults.roundedCorners(24.0f, 24.0f, 0.0f, 12), ColorDefaults.white, 0L,
                        ColorDefaults.withAlpha(0.45f, ColorDefaults.black), null, null, null,
                        SaveableUtils.rememberComposableLambda(-1772128639, new ChipListContent(10, action, rows, controller, false), wg4), wg4,
                        changed >> 3 & 0xe | 0x30186000, 3078, 6538);
                wg4.endReplaceGroup();
            } else {
                wg4.startReplaceGroup(961340095);
                wg4.endReplaceGroup();
            }
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FilterChipsBlock(rows, action, controller, i, 13));
        }
    }

    public static final byte[] xorBytes(byte[] x, int offset, byte[] y, int len) {
        if (len >= 0
                && x.length - len >= offset
                && y.length - len >= 0) {
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                result[i] = (byte) (x[i + offset] ^ y[i]);
            }
            return result;
        }
        Logger2.reportInvalidArgument(
                "That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        return null;
    }

    public static final void applyEffects(ArrayList entries, List decorators, Set seenKeys, Set holders, Composer wg4, int i) {
        wg4.startRestartGroup(-720826424);
        int changed = i;
        if ((i & 6) == 0) {
            changed |= wg4.changed(entries) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            changed |= wg4.changed(decorators) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changed |= wg4.changed(seenKeys) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            changed |= wg4.changed(holders) ? 2048 : 1024;
        }
        if (wg4.shouldExecute((changed & 0x493) != 1170, changed & 1)) {
            MutableState latestEntries = SerializationHelper.rememberLatest(entries, wg4);
            MutableState latestDecorators = SerializationHelper.rememberLatest(decorators, wg4);
            int size = entries.size();
            for (int index = 0; index < size; index++) {
                Object item = ((NavEntry) entries.get(index)).getKey();
                seenKeys.add(item);
                List stack = CollectionsKt.p0(entries);
                boolean changed3 = wg4.changed(latestEntries) | wg4.changed(item) | wg4.changed(seenKeys) | wg4.changed(holders) | wg4.changed(latestDecorators);
                Object nextSlot = wg4.rememberedValue();
                if (changed3 || nextSlot == ComposeConstants.EMPTY) {
                    RememberState rememberState = new RememberState(item, seenKeys, holders, latestEntries, latestDecorators, 4);
                    wg4.updateRememberedValue(rememberState);
                    nextSlot = rememberState;
                }
                UtilityHelpers.rememberCallback2(item, stack, (Function1) nextSlot, wg4);
            }
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RestartBlock(entries, decorators, seenKeys, holders, i, 2));
        }
    }

    public static final byte[] xorEqualLength(byte[] x, byte[] y) {
        if (x.length != y.length) {
            Logger2.reportInvalidArgument("The lengths of x and y should match.");
            return null;
        }
        return xorBytes(x, 0, y, x.length);
    }

    public static final NamedDescriptor createNamedDescriptor(String name, SerialNameMarker original) {
        if (!StringsKt.isBlank(name)) {
            SerialNameCheck.check(name);
            return new NamedDescriptor(name, original);
        } else {
            Logger2.reportInvalidArgument("Blank serial names are prohibited");
            return null;
        }
    }

    public static byte[] concatBytes(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            // Check for maximum array size.
            if (length > Integer.MAX_VALUE - part.length) {
                ErrorReporter.report("exceeded size limit");
                return null;
            }
            length += part.length;
        }

        byte[] flattened = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, flattened, pos, part.length);
            pos += part.length;
        }

        return flattened;
    }

    public static final void cameraPermissionGate(Function0 action, Function1 type, MediaUiKind manager, Composer wg4, int i) {
        wg4.startRestartGroup(51708111);
        int changed = i;
        if ((i & 6) == 0) {
            changed |= wg4.changed(action) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            changed |= wg4.changed(type) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changed |= wg4.changed(manager) ? 256 : 128;
        }
        if (wg4.shouldExecute((changed & 0x93) != 146, changed & 1)) {
            Context context$iv = (Context) wg4.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String deniedMessage = getStringRes(R.string.web_camera_permission_denied, wg4);
            boolean resultChanged = (changed & 0xe) == 4 | (changed & 0x380) == 256 | wg4.changed(deniedMessage) | (changed & 0x70) == 32;
            Object it$iv = wg4.rememberedValue();
            if (resultChanged || it$iv == ComposeConstants.EMPTY) {
                it$iv = new PermissionBlock(action, manager, deniedMessage, type);
                wg4.updateRememberedValue(it$iv);
            }
            Function1 onResult = (Function1) it$iv;
            Object holder = wg4.rememberedValue();
            if (holder == ComposeConstants.EMPTY) {
                holder = new PermissionHolder();
                wg4.updateRememberedValue(holder);
            }
            PermissionLauncher launcher = UtilityHelpers.rememberLauncher((PermissionHolder) holder, onResult, wg4);
            Unit unit = Unit.INSTANCE;
            boolean effectChanged = wg4.changed(context$iv) | wg4.changed(onResult) | wg4.changed(launcher);
            Object p$iv = wg4.rememberedValue();
            if (effectChanged || p$iv == ComposeConstants.EMPTY) {
                PermissionEffect permissionEffect = new PermissionEffect(context$iv, onResult, launcher, null, 19);
                wg4.updateRememberedValue(permissionEffect);
                p$iv = permissionEffect;
            }
            UtilityHelpers.rememberEffect(wg4, unit, (Function2) p$iv);
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PermissionGateBlock(action, type, manager, i, 22));
        }
    }

    public static final ElementRecord parseDescriptor(String fieldName, SerialDescriptorMarker fieldDescriptor) {
        fieldDescriptor.getClass();
        if (!StringsKt.isBlank(fieldName)) {
            if (!fieldName.equals(fieldDescriptor.serialName())) {
                if (fieldDescriptor.kind() instanceof SerialNameMarker) {
                    SerialNameCheck.check(fieldName);
                }
                return new ElementRecord(fieldName, fieldDescriptor);
            }
            String message = "The name of the wrapped descriptor (" + fieldName + ") cannot be the same as the name of the original descriptor (" + fieldDescriptor.serialName() + ')';
            throw new IllegalArgumentException(message.toString());
        } else {
            Logger2.reportInvalidArgument("Blank serial names are prohibited");
            return null;
        }
    }

    public static final long packFloatPair(float f1, float f2) {
        long high = Float.floatToRawIntBits(f1);
        long packed = Float.floatToRawIntBits(f2) & 0xffffffffL | high << 32;
        int marker = FloatBits.marker;
        return packed;
    }

    public static final long packFloatPairRaw(float f1, float f2) {
        long high = Float.floatToRawIntBits(f1);
        return Float.floatToRawIntBits(f2) & 0xffffffffL | high << 32;
    }

    public static final void uploadItem(WebCameraUiState uiState, Function1 onSelectFile, Function1 onCaptured, Function2 onCancel, Function1 onReset, MediaUiKind mediaKind, Composer wg4, int i) {
        onSelectFile.getClass();
        onCaptured.getClass();
        onCancel.getClass();
        onReset.getClass();
        wg4.startRestartGroup(-448971565);
        int changed = i | (wg4.changed(uiState) ? 4 : 2) | (wg4.changed(onSelectFile) ? 32 : 16)
                | (wg4.changed(onCaptured) ? 256 : 128) | (wg4.changed(onCancel) ? 2048 : 1024)
                | (wg4.changed(onReset) ? 16384 : 8192) | (wg4.changed(mediaKind) ? 131072 : 65536);
        if (wg4.shouldExecute((0x12493 & changed) != 74898, changed & 1)) {
            wg4.startDefaults();
            if ((i & 1) != 0 && !wg4.getDefaultsInvalid()) {
                wg4.skipToGroupEnd();
            }
            wg4.endDefaults();
            if (uiState == null) {
                ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope(new UploadItemBlock(uiState, onSelectFile, onCaptured, onCancel, onReset, mediaKind, i, 0));
                    return;
                }
                return;
            }
            File selectedFile = uiState.capturedFile;
            long id = uiState.id;
            wg4.startMovableGroup(-1964933002, id);
            int ordinal = uiState.stage.ordinal();
            if (ordinal != 0) {
                Float fraction = null;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        wg4.startReplaceGroup(-1964932047);
                        wg4.endReplaceGroup();
                        Unreachable.fail();
                        return;
                    }
                    wg4.startReplaceGroup(-782407919);
                    UploadProgress progress = uiState.progress;
                    String key = IdFormatter.format(id, "camera-");
                    String statusLabel = progress != null ? progress.status.label : "preparing";
                    String fileName = selectedFile != null ? selectedFile.getName() : null;
                    if (progress != null) {
                        if (progress.status != UploadStatus.UPLOADING || progress.totalBytes <= 0L) {
                            progress = null;
                        }
                        if (progress != null) {
                            fraction = (float) progress.sentBytes / progress.totalBytes;
                        }
                    }
                    UploadItemModel model = new UploadItemModel(key, statusLabel, fileName, fraction, null, 1);
                    boolean resetChanged = wg4.changed(uiState) | (changed & 0xe000) == 16384;
                    Object it = wg4.rememberedValue();
                    if (resetChanged || it == ComposeConstants.EMPTY) {
                        it = new UploadCallback(onReset, uiState, 3);
                        wg4.updateRememberedValue(it);
                    }
                    UploadCards.uploadRow(model, (Function0) it, true, wg4, 384, 0);
                    wg4.endReplaceGroup();
                } else {
                    wg4.startReplaceGroup(-783075876);
                    if (selectedFile == null) {
                        wg4.startReplaceGroup(-783000329);
                        Long effectKey = id;
                        boolean cancelChanged = wg4.changed(uiState) | (changed & 0x1c00) == 2048;
                        Object it = wg4.rememberedValue();
                        if (cancelChanged || it == ComposeConstants.EMPTY) {
                            it = new UploadFileBlock(onCancel, uiState, null, 16);
                            wg4.updateRememberedValue(it);
                        }
                        UtilityHelpers.rememberEffect(wg4, effectKey, (Function2) it);
                        wg4.endReplaceGroup();
                    } else {
                        wg4.startReplaceGroup(-782866812);
                        OpenCameraRequest request = uiState.request;
                        boolean capturedChanged = (changed & 0x380) == 256 | wg4.changed(uiState);
                        Object it = wg4.rememberedValue();
                        if (capturedChanged || it == ComposeConstants.EMPTY) {
                            it = new UploadCallback(onCaptured, uiState, 1);
                            wg4.updateRememberedValue(it);
                        }
                        Function0 onConfirm = (Function0) it;
                        boolean cancelChanged = (changed & 0x1c00) == 2048 | wg4.changed(uiState);
                        Object it1 = wg4.rememberedValue();
                        if (cancelChanged || it1 == ComposeConstants.EMPTY) {
                            it1 = new UploadFileCallback(onCancel, uiState, 1);
                            wg4.updateRememberedValue(it1);
                        }
                        Function1 onRetake = (Function1) it1;
                        boolean resetChanged = wg4.changed(uiState) | (changed & 0xe000) == 16384;
                        Object it2 = wg4.rememberedValue();
                        if (resetChanged || it2 == ComposeConstants.EMPTY) {
                            it2 = new UploadCallback(onReset, uiState, 2);
                            wg4.updateRememberedValue(it2);
                        }
                        cameraPreview(request, selectedFile, onConfirm, onRetake, (Function0) it2, wg4, 0);
                        wg4.endReplaceGroup();
                    }
                    wg4.endReplaceGroup();
                }
            } else {
                wg4.startReplaceGroup(-1964931640);
                boolean selectChanged = wg4.changed(uiState) | (changed & 0x70) == 32;
                Object it = wg4.rememberedValue();
                if (selectChanged || it == ComposeConstants.EMPTY) {
                    it = new UploadCallback(onSelectFile, uiState, 0);
                    wg4.updateRememberedValue(it);
                }
                Function0 onGranted = (Function0) it;
                boolean cancelChanged = wg4.changed(uiState) | (changed & 0x1c00) == 2048;
                Object it1 = wg4.rememberedValue();
                if (cancelChanged || it1 == ComposeConstants.EMPTY) {
                    it1 = new UploadFileCallback(onCancel, uiState, 0);
                    wg4.updateRememberedValue(it1);
                }
                cameraPermissionGate(onGranted, (Function1) it1, mediaKind, wg4, changed >> 9 & 0x380);
                wg4.endReplaceGroup();
            }
            wg4.endReplaceGroup();
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new UploadItemBlock(uiState, onSelectFile, onCaptured, onCancel, onReset, mediaKind, i, 1));
        }
    }

    public static final CrashReport createAnrReport(String reason, String callstack) {
        CrashReport hl = new CrashReport();

        hl.type = ReportType2.AnrReport;

        Context context = AppContextHolder.get();

        String packageName = context.getPackageName();
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Version stays unknown
        }
        hl.appVersion = versionName;

        hl.reason = reason;

        hl.callstack = callstack;

        hl.timestamp = System.currentTimeMillis() / 1000L;
        Long time = hl.timestamp;

        String value = new StringBuffer("anr_log_")
                .append(String.valueOf(time))
                .append(".json")
                .toString();

        value.getClass();

        hl.fileName = value;
        return hl;
    }

    public static final CrashReport createCrashReport(Throwable t, ReportType2 type2) {
        CrashReport hl = new CrashReport();

        hl.type = type2;

        Context context = AppContextHolder.get();

        String packageName = context.getPackageName();
        String version = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                version = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Version stays unknown
        }
        hl.appVersion = version;

        String lastReason;
        if (t == null) {
            lastReason = null;
        } else if (t.getCause() == null) {
            lastReason = t.toString();
        } else {
            lastReason = String.valueOf(t.getCause());
        }

        hl.reason = lastReason;

        String value = null;
        if (t != null) {
            Throwable start = t;

            JSONArray callstack = new JSONArray();
            Throwable lastException = null;

            // Stops when an exception is its own cause
            while (start != null && start != lastException) {
                StackTraceElement[] stackTrace = start.getStackTrace();
                stackTrace.getClass();
                for (StackTraceElement element : stackTrace) {
                    callstack.put(element.toString());
                }

                Throwable cause = start.getCause();
                lastException = start;
                start = cause;
            }

            value = callstack.toString();
        }
        hl.callstack = value;

        hl.timestamp = System.currentTimeMillis() / 1000L;
        Long time = hl.timestamp;

        StringBuffer sb = new StringBuffer();

        // File prefix by report type ordinal
        int ordinal = type2.ordinal();
        String fileType = ordinal != 1
                ? ordinal != 2
                ? ordinal != 3 ? ordinal != 4 ? ordinal != 5 ? "Unknown" : "thread_check_log_" : "shield_log_"
                : "crash_log_" : "anr_log_" : "analysis_log_";

        String fileName = sb
                .append(fileType)
                .append(String.valueOf(time))
                .append(".json")
                .toString();
        fileName.getClass();

        hl.fileName = fileName;
        return hl;
    }

    public static final SerialDescriptorImpl2 buildDescriptor(String serialName, SerialDescriptorMarker[] typeParameters, Function1 builder) {
        if (!StringsKt.isBlank(serialName)) {
            ElementRegistry elementRegistry = new ElementRegistry(serialName);
            builder.invoke(elementRegistry);
            return new SerialDescriptorImpl2(serialName, PluginKind.CLASS, elementRegistry.elementNames.size(), ArrayUtils2.toList(typeParameters), elementRegistry);
        } else {
            Logger2.reportInvalidArgument("Blank serial names are prohibited");
            return null;
        }
    }

    public static SerialDescriptorImpl2 buildSimpleDescriptor(String name, SerialDescriptorMarker[] typeParameters) {
        if (!StringsKt.isBlank(name)) {
            ElementRegistry elementRegistry = new ElementRegistry(name);
            SerialDescriptorImpl2 descriptorImpl = new SerialDescriptorImpl2(name, PluginKind.CLASS, elementRegistry.elementNames.size(), ArrayUtils2.toList(typeParameters), elementRegistry);
            return descriptorImpl;
        } else {
            Logger2.reportInvalidArgument("Blank serial names are prohibited");
            return null;
        }
    }

    public static final SerialDescriptorImpl2 buildDescriptorWithKind(String serialName, InstrumentHelpers kind, SerialDescriptorMarker[] typeParameters, Function1 builder) {
        if (!StringsKt.isBlank(serialName)) {
            if (!kind.equals(PluginKind.CLASS)) {
                final ElementRegistry elementRegistry = new ElementRegistry(serialName);
                builder.invoke(elementRegistry);
                return new SerialDescriptorImpl2(serialName, kind, elementRegistry.elementNames.size(), ArrayUtils2.toList(typeParameters), elementRegistry);
            } else {
                Logger2.reportInvalidArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                return null;
            }
        } else {
            Logger2.reportInvalidArgument("Blank serial names are prohibited");
            return null;
        }
    }

    public static SerialDescriptorImpl2 buildDescriptorNoBuilder(String serialName, InstrumentHelpers kind, SerialDescriptorMarker[] typeParameters) {
        if (!StringsKt.isBlank(serialName)) {
            if (!kind.equals(PluginKind.CLASS)) {
                ElementRegistry elementRegistry = new ElementRegistry(serialName);
                SerialDescriptorImpl2 descriptor = new SerialDescriptorImpl2(serialName, kind, elementRegistry.elementNames.size(), ArrayUtils2.toList(typeParameters), elementRegistry);
                return descriptor;
            } else {
                Logger2.reportInvalidArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                return null;
            }
        } else {
            Logger2.reportInvalidArgument("Blank serial names are prohibited");
            return null;
        }
    }

    public static final Object collectBlocking(UpstreamFlow flowHolder, Function2 function2, Continuation continuation2) {
        int defaultCapacity = ChannelCapacity.DEFAULT;
        SuspendMarker collector = new SuspendMarker(function2, (Continuation) null, 1);
        Object result = InstrumentHelpers.buffered(
                new ChannelFlow(collector, flowHolder, EmptyCoroutineContext.INSTANCE, -2, BufferOverflowPolicy.SUSPEND), 0)
                .collect(NoOpCallback.INSTANCE, continuation2);
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = Unit.INSTANCE;
        }

        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public abstract void swapNodes(NodeRef node1, NodeRef node2);

    public abstract void assignOwner(NodeRef node, Thread founder);

    public abstract boolean compareAndSetState(NodeOwner owner, LinkedEntry expected, LinkedEntry updated);

    public abstract boolean compareAndSetItem(NodeOwner owner, Object expected, Object updated);

    public abstract boolean compareAndSetNext(NodeOwner owner, NodeRef expected, NodeRef next);

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
