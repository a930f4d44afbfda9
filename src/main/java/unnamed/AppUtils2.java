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

    public static final byte[] PROFILE_MAGIC = new byte[] {'p', 'r', 'o', '\u0000'};

    public static final byte[] METADATA_MAGIC = new byte[] {'p', 'r', 'm', '\u0000'};

    public static long[] concatLongArrays(long[]... arrays) {
        // Get the size of the total array
        long length = 0;
        for (long[] array : arrays) {
            length += array.length;
        }
        int result = (int) length;
        com.google.common.base.Preconditions.checkArgument(length == result,
                "the total number of elements (%s) in the arrays must fit in an int", length);

        // Create target array and copy content
        long[] array = new long[result];

        int i = 0;
        for (long[] currentArray : arrays) {
            System.arraycopy(currentArray, 0, array, i, currentArray.length);
            i += currentArray.length;
        }

        return array;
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

    public static final Object wrapThrowable(Throwable th) {
        return kotlin.ResultKt.createFailure(th);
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
        JSONObject jsonObject = com.facebook.internal.instrument.InstrumentUtility.readFile(str, true);
        if (jsonObject != null) {
            result.timestamp = jsonObject.optLong("timestamp", 0);
            result.appVersion = jsonObject.optString("app_version", null);
            result.reason = jsonObject.optString("reason", null);
            result.callstack = jsonObject.optString("callstack", null);
            result.featureNames = jsonObject.optJSONArray("feature_names");
        }
        return result;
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

    public static final void throwIfFailed(Object obj) {
        try {
            kotlin.ResultKt.throwOnFailure(obj);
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

    public static final byte[] xorEqualLength(byte[] x, byte[] y) {
        if (x.length != y.length) {
            Logger2.reportInvalidArgument("The lengths of x and y should match.");
            return null;
        }
        return xorBytes(x, 0, y, x.length);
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

    public static final long packFloatPairRaw(float f1, float f2) {
        long high = Float.floatToRawIntBits(f1);
        return Float.floatToRawIntBits(f2) & 0xffffffffL | high << 32;
    }

    public static final CrashReport createAnrReport(String reason, String callstack) {
        CrashReport hl = new CrashReport();

        hl.type = ReportType2.AnrReport;

        Context context = com.facebook.FacebookSdk.getApplicationContext();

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

        Context context = com.facebook.FacebookSdk.getApplicationContext();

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

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
