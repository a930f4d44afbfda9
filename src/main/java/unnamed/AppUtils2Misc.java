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
public abstract class AppUtils2Misc extends AppUtils2 {
    public static final ComposeCache defaultCache;

    static {
        ScreenContentLambda supplier = new ScreenContentLambda(6);
        defaultCache = new ComposeCache(supplier, false, -536707706);
    }

    public static final Modifier onSuccess(Modifier thruIn, Function1 block) {
        return thruIn.then(new AccessibilityAction(block, null));
    }

    public static final Modifier onFailure(Modifier thruIn, Function1 block) {
        return thruIn.then(new AccessibilityAction(null, block));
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

    public static final long packFloatPair(float f1, float f2) {
        long high = Float.floatToRawIntBits(f1);
        long packed = Float.floatToRawIntBits(f2) & 0xffffffffL | high << 32;
        int marker = FloatBits.marker;
        return packed;
    }
}
