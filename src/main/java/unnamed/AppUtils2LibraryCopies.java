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

/** Moved unchanged from AppUtils2 (R8 merged them there): see build/excluded.txt for what this file waits on. */
public abstract class AppUtils2LibraryCopies extends AppUtils2 {
    public static final DirectExecutor directExecutor = new DirectExecutor(1);

    public static final FloatSequence copyArray(FloatSequence floatSequence) {
        FloatSequence copy = floatSequence.newInstance();
        int size = copy.size();
        for (int i = 0; i < size; i++) {
            copy.set(i, floatSequence.get(i));
        }
        return copy;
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
                result$iv.add(buildItem(entry, decorators, seenKeys, holders, $composer, $changed & 112));
                i++;
            }
        } else {
            result$iv = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(backStack, 10));
            Iterator iterator = backStack.iterator();
            while (iterator.hasNext()) {
                result$iv.add(buildItem((NavEntry) iterator.next(), decorators, seenKeys, holders, $composer, $changed & 112));
            }
        }
        $composer.endReplaceGroup();
        applyEffects(result$iv, decorators, seenKeys, holders, $composer, $changed & 112);
        return result$iv;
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

    public static final NamedDescriptor createNamedDescriptor(String name, SerialNameMarker original) {
        if (!StringsKt.isBlank(name)) {
            SerialNameCheck.check(name);
            return new NamedDescriptor(name, original);
        } else {
            Logger2.reportInvalidArgument("Blank serial names are prohibited");
            return null;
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
}
