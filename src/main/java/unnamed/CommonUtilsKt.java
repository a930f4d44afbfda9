/*
 * Static helpers for several areas share this holder: arithmetic modulo 2^255 − 19 on ten-limb
 * long arrays, Compose screens for empty and error states, a birth-date sheet, an image editor and
 * a feedback web page, caption extraction from SEI units, camera flash checks, and small
 * utilities. The field methods chain: product or square yields 19 limbs, reduceDegree folds them
 * to 10, reduceCoefficients carries them back into range, and contract fully reduces and
 * serializes. The four limb tables are read only by contract. The composables open a restart
 * group, track per-parameter change bits, skip when nothing changed and register restart lambdas.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.EdgeEffect;

import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;

import com.zalriren.lito.R;

import java.nio.BufferUnderflowException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommonUtilsKt {
   public static final ComposeCache composableLambda1;
   public static final ComposeCache composableLambda2;
   public static final ComposeCache composableLambda3;
   public static final ComposeCache composableLambda4;
   /**
    * Shared zero-length array that toDescriptorArray hands back for null or empty input, so no new
    * empty array is allocated per call.
    */
   public static final SerialDescriptor[] emptyDescriptors;
   public static final TwoWayConverter vectorConverter1;
   public static final TwoWayConverter vectorConverter2;
   public static final TwoWayConverter vectorConverter3;
   public static final TwoWayConverter vectorConverter4;
   public static final TwoWayConverter vectorConverter5;
   public static final TwoWayConverter vectorConverter6;
   public static final TwoWayConverter vectorConverter7;
   public static final TwoWayConverter vectorConverter8;
   public static final TwoWayConverter vectorConverter9;
   // Byte offset of each limb inside the 32-byte encoding.
   public static final int[] limbByteOffsets;
   // Left shift applied to each limb before it is written out.
   public static final int[] limbBitShifts;
   // Masks for even (26-bit) and odd (25-bit) limbs.
   public static final int[] limbMasks;
   // Bit widths of even and odd limbs.
   public static final int[] limbWidths;

   static {
      composableLambda1 = new ComposeCache(new ComposableContent(8), false, 199668729);
      composableLambda2 = new ComposeCache(new ComposableSlot(4), false, 1883244269);
      composableLambda3 = new ComposeCache(new ComposableContent(9), false, -1760205016);
      new ComposeCache(new ComposableContent(10), false, -638578380);
      composableLambda4 = new ComposeCache(new ComposableSlot(5), false, 1767693523);
      emptyDescriptors = new SerialDescriptor[0];
      vectorConverter1 = new TwoWayConverter(new BufferHolder(25), new TypeConverter(12));
      vectorConverter2 = new TwoWayConverter(new BufferHolder(26), new BufferHolder(27));
      vectorConverter3 = new TwoWayConverter(new BufferHolder(28), new BufferHolder(29));
      vectorConverter4 = new TwoWayConverter(new TypeConverter(0), new TypeConverter(1));
      vectorConverter5 = new TwoWayConverter(new TypeConverter(2), new TypeConverter(3));
      vectorConverter6 = new TwoWayConverter(new TypeConverter(4), new TypeConverter(5));
      vectorConverter7 = new TwoWayConverter(new TypeConverter(6), new TypeConverter(7));
      vectorConverter8 = new TwoWayConverter(new TypeConverter(8), new TypeConverter(9));
      vectorConverter9 = new TwoWayConverter(new TypeConverter(10), new TypeConverter(11));
      // The bit position of limb k is the sum of the widths of the limbs before it, split into a
      // byte offset and a shift. Limb 1 starts at bit 26, which is byte 3 plus 2 bits; limb 2
      // starts at bit 51, byte 6 plus 3; limb 5 starts at bit 128, byte 16 with shift 0.
      limbByteOffsets = new int[]{0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
      limbBitShifts = new int[]{0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
      // 67108863 is 2^26 − 1 and 33554431 is 2^25 − 1. Index 0 serves even limbs and index 1 odd
      // limbs, which contract selects with j & 1.
      limbMasks = new int[]{67108863, 33554431};
      limbWidths = new int[]{26, 25};
   }

   /**
    * Parses strictly, because leniency is switched off, with a US-locale SimpleDateFormat. Any
    * throwable from building the format or parsing becomes a ResultFailure and then null, so
    * callers can chain fallback patterns as BirthDatePickerSheet does.
    */
   public static final Date parseDateOrNull(String text, String pattern) {
      Object result;
      try {
         ResultCompanion companion = ResultBox.companion;
         DateFormat format = new SimpleDateFormat(pattern, Locale.US);
         format.setLenient(false);
         result = format.parse(text);
      } catch (Throwable e) {
         ResultCompanion companion = ResultBox.companion;
         result = new ResultFailure(e);
      }
      return (Date) (result instanceof ResultFailure ? null : result);
   }

   /**
    * Builds a list lazily. A null holder becomes the element itself, a second element promotes
    * both into an ArrayList of capacity 4, and later elements append in place. Example: null + a
    * gives a; a + b gives [a, b]; [a, b] + c appends to that same list. A lone element that is
    * itself an ArrayList is treated as the list and receives the next element.
    */
   public static final Object addToList(Object existing, Object element) {
      if (existing == null) {
         return element;
      } else if (existing instanceof ArrayList) {
         ((ArrayList) existing).add(element);
         return existing;
      } else {
         ArrayList list = new ArrayList(4);
         list.add(existing);
         list.add(element);
         return list;
      }
   }

   /**
    * Returns true only when the device has StillCaptureFlashStopRepeatingQuirk and the batch holds
    * a request whose template type is 2 and a request whose CONTROL_AE_MODE is 2 or 3. These may
    * be two different requests, because the two flags are collected separately over the whole
    * list. Without the quirk the list is never read.
    */
   public static final boolean isStillCaptureWithFlash(ArrayList configs) {
      if (DeviceQuirksLoader.instance().getQuirk(StillCaptureFlashStopRepeatingQuirk.class) != null) {
         int size = configs.size();
         int hasStillCapture = 0;
         int hasFlashMode = 0;
         int index = 0;
         while (index < size) {
            Object item = configs.get(index);
            index++;
            CaptureRequestInfo info = (CaptureRequestInfo) item;
            CaptureTemplate template = info.template;
            if (template != null && template.type == 2) {
               hasStillCapture = 1;
            }
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
            Integer aeMode = (Integer) info.parameters.get(key);
            // A missing AE mode counts as neither accepted value, so that request leaves the flash
            // flag untouched.
            if ((aeMode == null || aeMode.intValue() != 2) && (aeMode == null || aeMode.intValue() != 3)) {
               continue;
            }
            hasFlashMode = 1;
         }
         if (hasStillCapture != 0 && hasFlashMode != 0) {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns false at once if the list from ThrowableChain already contains a CollectedFailure, so
    * a failure is not wrapped a second time. The return value otherwise reports whether an
    * unhandled report with at least one item was found.
    */
   public static final boolean attachCollectedFailure(Throwable error, Function0 resultProvider) {
      List causes = ThrowableChain.instance.causes(error);
      int size = causes.size();
      boolean attached = false;
      for (int i = 0; i < size; i++) {
         if (causes.get(i) instanceof CollectedFailure) {
            return false;
         }
      }
      Throwable suppressed;
      // The labelled blocks route three outcomes. A null report breaks out of check and leaves
      // attached false. A throwable from the provider or from the item scan breaks out of collect
      // and becomes the suppressed exception. Falling through builds a CollectedFailure only when
      // attached was set.
      collect: {
         ReportResult result;
         check: {
            boolean handled;
            try {
               result = (ReportResult) resultProvider.invoke();
               if (result == null) {
                  break check;
               }
               handled = result.handled;
            } catch (Throwable t) {
               suppressed = t;
               break collect;
            }
            List items = result.items;
            try {
               // A handled report only has its items touched: calling getClass on a null item
               // throws, and that throwable is kept as suppressed. An unhandled report with items
               // is the one case that gets attached.
               if (handled) {
                  int count = items.size();
                  for (int i = 0; i < count; i++) {
                     ((ReportItem) items.get(i)).getClass();
                  }
               } else if (!items.isEmpty()) {
                  attached = true;
               }
            } catch (Throwable t) {
               suppressed = t;
               break collect;
            }
         }
         try {
            if (attached) {
               // Reaching here with attached true implies the report was non-null, because a null
               // report leaves check before attached can change.
               suppressed = new CollectedFailure(Objects.requireNonNull(result));
            } else {
               suppressed = null;
            }
         } catch (Throwable t) {
            suppressed = t;
         }
      }
      // Whatever was gathered, the new CollectedFailure or an exception raised while gathering it,
      // is added to the original error as suppressed instead of being thrown. The caller's
      // throwable therefore stays the primary one.
      if (suppressed != null) {
         ThrowableHelper.addSuppressed(error, suppressed);
      }
      return attached;
   }

   /**
    * Checks cancellation first, so a cancelled job throws before anything is dispatched. A
    * continuation that does not intercept to a DispatchedCall gets Unit back at once, without
    * suspending.
    */
   public static final Object yieldNow(CoroutineContinuation continuation) {
      CoroutineContext context = continuation.getContext();
      JobChecks.ensureActive(context);
      InterceptedContinuation intercepted = Intercepts.intercepted(continuation);
      DispatchedCall dispatched;
      if (intercepted instanceof DispatchedCall) {
         dispatched = (DispatchedCall) intercepted;
      } else {
         dispatched = null;
      }
      Object result;
      Object value;
      if (dispatched != null) {
         TaskDispatcher dispatcher = dispatched.dispatcher;
         // When the dispatcher needs a dispatch, the continuation is queued through dispatchYield
         // with Unit as its resume state and resume mode 1, and the caller suspends.
         if (DispatchHelpers.safeIsDispatchNeeded(dispatcher, context)) {
            Unit unit = (Unit) (dispatched.state = Unit.INSTANCE);
            dispatched.resumeMode = 1;
            dispatcher.dispatchYield(context, dispatched);
            value = unit;
            result = SuspendMarker.COROUTINE_SUSPENDED;
         } else {
            // Otherwise the dispatcher is still offered the yield, with a YieldMarker added to the
            // context. The marker's dispatcherWasUnconfined flag is read after the call, so that
            // flag is how the dispatcher reports back.
            YieldMarker marker = new YieldMarker(YieldMarker.KEY);
            CoroutineContext yieldContext = context.plus(marker);
            value = Unit.INSTANCE;
            dispatched.state = value;
            dispatched.resumeMode = 1;
            dispatcher.dispatchYield(yieldContext, dispatched);
            // The dispatcher was unconfined: run the continuation on the current event loop.
            if (marker.dispatcherWasUnconfined) {
               // Only a non-empty unconfined queue on the current event loop leads to draining
               // here. With no queue, or an empty one, the call returns Unit without suspending.
               LoopState loop = LoopHolder.current();
               TaskQueue queue = loop.unconfinedQueue;
               if (queue != null ? !queue.isEmpty() : false) {
                  // Once useCount has reached 2^32, the continuation is handed to the loop's
                  // unconfined dispatch and the caller suspends instead of running it inline.
                  if (loop.useCount >= 4294967296L) {
                     dispatched.state = value;
                     dispatched.resumeMode = 1;
                     loop.dispatchUnconfined(dispatched);
                     result = SuspendMarker.COROUTINE_SUSPENDED;
                  } else {
                     // The use count is raised before running and lowered afterwards so the loop's
                     // count stays balanced. The inner while drains queued events until
                     // processUnconfinedEvent reports that none are left. An exception from run
                     // goes to handleFatalException; if that handler throws, the count is lowered
                     // before rethrowing.
                     loop.incrementUseCount(true);
                     try {
                        dispatched.run();
                        while (loop.processUnconfinedEvent()) {}
                     } catch (Throwable t) {
                        try {
                           dispatched.handleFatalException(t);
                        } catch (Throwable fatal) {
                           loop.decrementUseCount(true);
                           throw fatal;
                        }
                     }
                     loop.decrementUseCount(true);
                     result = Unit.INSTANCE;
                     value = result;
                  }
               } else {
                  result = Unit.INSTANCE;
                  value = result;
               }
            } else {
               // The marker was not flagged, so the dispatcher kept the task queued and the caller
               // suspends.
               result = SuspendMarker.COROUTINE_SUSPENDED;
            }
         }
      } else {
         result = Unit.INSTANCE;
         value = result;
      }
      if (result == SuspendMarker.COROUTINE_SUSPENDED) {
         return result;
      }
      return value;
   }

   /**
    * Maps index 0, 1 and 2 to 1, 2 and 3 by scanning the candidates for value − 1 == index. Any
    * other index, whether negative or 3 and above, falls back to 1.
    */
   public static int fromIndex(int index) {
      int[] values = new int[]{1, 2, 3};
      for (int i = 0; i < 3; i++) {
         int value = values[i];
         int ordinal = value - 1;
         if (value == 0) {
            throw null;
         }
         if (ordinal == index) {
            return value;
         }
      }
      return 1;
   }

   /**
    * Links input and holder to each other before calling the converter, so convert can complete
    * the holder through input.holder. The tag holds the converter class until convert returns,
    * then holds its return value. The holder is returned whether or not convert throws.
    */
   public static ConversionHolder createFuture(Converter converter) {
      ConversionInput input = new ConversionInput();
      input.buffer = new PayloadBuffer();
      ConversionHolder holder = new ConversionHolder(input);
      input.holder = holder;
      input.tag = converter.getClass();
      try {
         input.tag = converter.convert(input);
         return holder;
      } catch (Exception e) {
         ConversionError failure = new ConversionError(e);
         AtomicUpdater updater = NodeOwner.updater;
         FutureState state = holder.state;
         // On an exception, the failure is stored only if the state slot is still null, meaning
         // convert had not already completed it. Only a caller whose compare-and-set succeeds goes
         // on to call complete.
         if (updater.compareAndSetItem(state, null, failure)) {
            NodeOwner.complete(state);
         }
         return holder;
      }
   }

   // Carries overflow between the 26/25-bit limbs and folds limb 10 back into limb 0.
   public static void reduceCoefficients(long[] output) {
      // Needs at least 11 slots. Slot 10 is zeroed first because the last loop step (i = 8) adds
      // the carry out of limb 9 into it.
      output[10] = 0L;
      int i = 0;
      // Steps two limbs at a time. An even limb keeps 26 bits and passes value / 2^26 to the odd
      // limb, which keeps 25 bits and passes value / 2^25 onward. Example: limb 0 = 3·2^26 + 5
      // becomes 5, and 3 is added to limb 1. Division truncates toward zero, so a negative limb
      // stays negative with magnitude below 2^width.
      while (i < 10) {
         long value = output[i];
         long over = value / 67108864L;
         output[i] = value - (over << 26);
         int next = i + 1;
         long nextValue = output[next] + over;
         output[next] = nextValue;
         long nextOver = nextValue / 33554432L;
         output[next] = nextValue - (nextOver << 25);
         i += 2;
         output[i] += nextOver;
      }
      long first = output[0];
      long extra = output[10];
      // Adds 19 times the overflow in slot 10 as (extra << 4) + (extra << 1) + extra, since 2^255
      // ≡ 19 modulo 2^255 − 19. Example: extra = 2 adds 32 + 4 + 2 = 38.
      long reduced = (output[0] = (output[0] = first + (extra << 4)) + (extra << 1)) + extra;
      output[0] = reduced;
      output[10] = 0L;
      // The fold can push limb 0 past 26 bits again, so one more carry into limb 1 follows.
      long carry = reduced / 67108864L;
      output[0] = reduced - (carry << 26);
      output[1] += carry;
   }

   /**
    * Computes in · in2 in the field: the 19-limb product is folded to 10 limbs and then carried.
    * Because the work happens in a separate scratch array, output may be the same array as in or
    * in2. Only the first 10 limbs are copied out.
    */
   public static void multiply(long[] output, long[] in, long[] in2) {
      long[] product = new long[19];
      product(product, in, in2);
      reduceDegree(product);
      reduceCoefficients(product);
      System.arraycopy(product, 0, output, 0, 10);
   }

   // Folds limbs 10..18 into limbs 0..8 (multiplying by 19).
   public static void reduceDegree(long[] output) {
      // Each line adds 19·h to limb k as (h << 4) + (h << 1) + h, where h is limb k + 10. Limb k +
      // 10 weighs exactly 2^255 times limb k, so the factor is 19 for every pair. Limb 9 is
      // untouched, and slots 10–18 keep their values; reduceCoefficients zeroes slot 10 before
      // reusing it.
      long value8 = output[8];
      long high18 = output[18];
      output[8] = (output[8] = (output[8] = value8 + (high18 << 4)) + (high18 << 1)) + high18;
      long value7 = output[7];
      long high17 = output[17];
      output[7] = (output[7] = (output[7] = value7 + (high17 << 4)) + (high17 << 1)) + high17;
      long value6 = output[6];
      long high16 = output[16];
      output[6] = (output[6] = (output[6] = value6 + (high16 << 4)) + (high16 << 1)) + high16;
      long value5 = output[5];
      long high15 = output[15];
      output[5] = (output[5] = (output[5] = value5 + (high15 << 4)) + (high15 << 1)) + high15;
      long value4 = output[4];
      long high14 = output[14];
      output[4] = (output[4] = (output[4] = value4 + (high14 << 4)) + (high14 << 1)) + high14;
      long value3 = output[3];
      long high13 = output[13];
      output[3] = (output[3] = (output[3] = value3 + (high13 << 4)) + (high13 << 1)) + high13;
      long value2 = output[2];
      long high12 = output[12];
      output[2] = (output[2] = (output[2] = value2 + (high12 << 4)) + (high12 << 1)) + high12;
      long value1 = output[1];
      long high11 = output[11];
      output[1] = (output[1] = (output[1] = value1 + (high11 << 4)) + (high11 << 1)) + high11;
      long value0 = output[0];
      long high10 = output[10];
      output[0] = (output[0] = (output[0] = value0 + (high10 << 4)) + (high10 << 1)) + high10;
   }

   /**
    * Gives the same result as multiply(output, in, in), with symmetric cross terms merged. A
    * product a_i·a_j with i ≠ j appears once and is doubled, and it is doubled again when i and j
    * are both odd. Example: slot 4 = 2·a0·a4 + 4·a1·a3 + a2·a2, and slot 18 = 2·a9·a9.
    */
   public static void square(long[] output, long[] in) {
      long a0 = in[0];
      long twoA0 = a0 * 2L;
      long a1 = in[1];
      long a2 = in[2];
      long a3 = in[3];
      long a4 = in[4];
      long a5 = in[5];
      long a6 = in[6];
      long a7 = in[7];
      long a8 = in[8];
      long a9 = in[9];
      long[] squared = {a0 * a0, twoA0 * a1, (a0 * a2 + a1 * a1) * 2L, (a0 * a3 + a1 * a2) * 2L,
            twoA0 * a4 + (a1 * 4L * a3 + a2 * a2), (a0 * a5 + (a1 * a4 + a2 * a3)) * 2L,
            (a1 * 2L * a5 + (a0 * a6 + (a2 * a4 + a3 * a3))) * 2L, (a0 * a7 + (a1 * a6 + (a2 * a5 + a3 * a4))) * 2L,
            ((a3 * a5 + a1 * a7) * 2L + (a0 * a8 + a2 * a6)) * 2L + a4 * a4,
            (a0 * a9 + (a1 * a8 + (a2 * a7 + (a3 * a6 + a4 * a5)))) * 2L,
            ((a1 * a9 + a3 * a7) * 2L + (a2 * a8 + (a4 * a6 + a5 * a5))) * 2L,
            (a2 * a9 + (a3 * a8 + (a4 * a7 + a5 * a6))) * 2L, ((a3 * a9 + a5 * a7) * 2L + a4 * a8) * 2L + a6 * a6,
            (a4 * a9 + (a5 * a8 + a6 * a7)) * 2L, (a5 * 2L * a9 + (a6 * a8 + a7 * a7)) * 2L,
            (a6 * a9 + a7 * a8) * 2L, a7 * 4L * a9 + a8 * a8, a8 * 2L * a9, 2L * a9 * a9};
      reduceDegree(squared);
      reduceCoefficients(squared);
      System.arraycopy(squared, 0, output, 0, 10);
   }

   // Schoolbook product of two 10-limb elements into 19 unreduced limbs.
   public static void product(long[] output, long[] in, long[] in2) {
      output[0] = in[0] * in2[0];
      long x0 = in[0];
      long x0y1 = in2[1] * x0;
      long firstX1 = in[1];
      long y0 = in2[0];
      output[1] = firstX1 * y0 + x0y1;
      long x1 = in[1];
      long y1 = in2[1];
      long sum2 = in2[2] * x0 + x1 * 2L * y1;
      output[2] = in[2] * y0 + sum2;
      long y2 = in2[2];
      long x2 = in[2];
      long sum3 = in2[3] * x0 + (x2 * y1 + x1 * y2);
      output[3] = in[3] * y0 + sum3;
      long y3 = in2[3];
      long x3 = in[3];
      long sum4 = in2[4] * x0 + ((x3 * y1 + x1 * y3) * 2L + x2 * y2);
      output[4] = in[4] * y0 + sum4;
      long y4 = in2[4];
      long x4 = in[4];
      long sum5 = in2[5] * x0 + (x4 * y1 + (x1 * y4 + (x3 * y2 + x2 * y3)));
      output[5] = in[5] * y0 + sum5;
      long y5 = in2[5];
      long x5 = in[5];
      long sum6 = in2[6] * x0 + (x4 * y2 + (x2 * y4 + (x5 * y1 + (x1 * y5 + x3 * y3)) * 2L));
      output[6] = in[6] * y0 + sum6;
      long y6 = in2[6];
      long x6 = in[6];
      long sum7 = in2[7] * x0 + (x6 * y1 + (x1 * y6 + (x5 * y2 + (x2 * y5 + (x4 * y3 + x3 * y4)))));
      output[7] = in[7] * y0 + sum7;
      long y7 = in2[7];
      long x7 = in[7];
      long sum8 = in2[8] * x0
            + (x6 * y2 + (x2 * y6 + ((x7 * y1 + (x1 * y7 + (x5 * y3 + x3 * y5))) * 2L + x4 * y4)));
      output[8] = in[8] * y0 + sum8;
      long y8 = in2[8];
      long x8 = in[8];
      long sum9 = x0 * in2[9] + (x8 * y1
            + (x1 * y8 + (x7 * y2 + (x2 * y7 + (x6 * y3 + (x3 * y6 + (x5 * y4 + x4 * y5)))))));
      output[9] = in[9] * y0 + sum9;
      long y9 = in2[9];
      long x9 = in[9];
      output[10] = x8 * y2 + (x2 * y8
            + (x6 * y4 + (x4 * y6 + (y1 * x9 + (x1 * y9 + (x7 * y3 + (x3 * y7 + x5 * y5)))) * 2L)));
      output[11] = y2 * x9 + (x2 * y9 + (x8 * y3 + (x3 * y8 + (x7 * y4 + (x4 * y7 + (x6 * y5 + x5 * y6))))));
      output[12] = x8 * y4 + (x4 * y8 + ((y3 * x9 + (x3 * y9 + (x7 * y5 + x5 * y7))) * 2L + x6 * y6));
      output[13] = y4 * x9 + (x4 * y9 + (x8 * y5 + (x5 * y8 + (x7 * y6 + x6 * y7))));
      output[14] = x8 * y6 + (x6 * y8 + (y5 * x9 + (x5 * y9 + x7 * y7)) * 2L);
      output[15] = y6 * x9 + (x6 * y9 + (x8 * y7 + x7 * y8));
      output[16] = (y7 * x9 + x7 * y9) * 2L + x8 * y8;
      output[17] = y8 * x9 + x8 * y9;
      output[18] = x9 * 2L * y9;
   }

   /**
    * Subtracts limb by limb with no borrowing, so limbs may turn negative; contract's borrow
    * passes bring such limbs back to non-negative. Output may be the same array as either input.
    */
   public static void subtract(long[] output, long[] in, long[] in2) {
      for (int i = 0; i < 10; i++) {
         output[i] = in[i] - in2[i];
      }
   }

   // Fully reduces the element and serializes it into 32 little-endian bytes.
   public static byte[] contract(long[] input) {
      // Works on a copy of the first ten limbs, so the caller's array is left untouched.
      long[] limbs = Arrays.copyOf(input, 10);
      int pass = 0;
      int[] widths;
      int limbIndex;
      // Runs two borrow passes. For a negative limb below 2^31 in magnitude, (value >> 31 & value)
      // >> width is floor(value / 2^width). Adding borrow << width lifts the limb into [0,
      // 2^width) and the next limb pays the borrow. Example: limb 0 = −5 gives borrow 1, limb 0
      // becomes 2^26 − 5, and limb 1 drops by 1.
      while (true) {
         widths = CommonUtilsKt.limbWidths;
         limbIndex = 2;
         if (pass >= 2) {
            break;
         }
         int j = 0;
         while (j < 9) {
            long value = limbs[j];
            int width = widths[j & 1];
            int borrow = -(int) ((value >> 31 & value) >> width);
            limbs[j] = value + (borrow << width);
            j++;
            limbs[j] -= (long) borrow;
         }
         // Limb 9's borrow wraps into limb 0 multiplied by 19, since 2^255 ≡ 19. The second pass
         // clears any negativity that this wrap brings back.
         long top = limbs[9];
         int topBorrow = -(int) ((top >> 31 & top) >> 25);
         limbs[9] = top + (topBorrow << 25);
         limbs[0] -= topBorrow * 19L;
         pass++;
      }
      // One more borrow on limb 0, because the last wrap can leave it negative again.
      long first = limbs[0];
      int firstBorrow = -(int) ((first >> 31 & first) >> 26);
      limbs[0] = first + (firstBorrow << 26);
      limbs[1] -= (long) firstBorrow;
      int carryPass = 0;
      int[] masks;
      // Two carry passes mask each limb to its width and push the excess up one limb. Limb 9's
      // excess is then folded into limb 0 times 19, as in the borrow passes.
      while (true) {
         masks = CommonUtilsKt.limbMasks;
         if (carryPass >= 2) {
            break;
         }
         int j = 0;
         while (j < 9) {
            long value = limbs[j];
            int parity = j & 1;
            int width = widths[parity];
            limbs[j] = value & masks[parity];
            j++;
            limbs[j] += (long) (int) (value >> width);
         }
         carryPass++;
      }
      long last = limbs[9];
      limbs[9] = last & 0x1ffffffL;
      // Constant-time check whether the value is still >= 2^255 - 19.
      int mask = ~((int) (limbs[0] = (int) (last >> 25) * 19L + limbs[0]) - 67108845 >> 31);
      // The mask starts as all ones when limb 0 is at least 2^26 − 19 (67108845). Each later limb
      // clears the mask unless it equals its full mask; ~(limb ^ mask) is AND-folded until bit 31
      // holds the AND of all 32 bits. If the mask survives, p is subtracted; otherwise every
      // subtraction is of 0, so the same steps run either way.
      for (int k = 1; k < 10; k++) {
         int equal = ~((int) limbs[k] ^ masks[k & 1]);
         int fold16 = equal & equal << 16;
         int fold8 = fold16 & fold16 << 8;
         int fold4 = fold8 & fold8 << 4;
         int fold2 = fold4 & fold4 << 2;
         mask &= (fold2 & fold2 << 1) >> 31;
      }
      // 0x3ffffed is 2^26 − 19, the low limb of p. The other limbs of p are 2^26 − 1 or 2^25 − 1,
      // so subtracting p from a value equal to it leaves zeros.
      limbs[0] -= (long) (0x3ffffed & mask);
      long second = limbs[1];
      long oddMask = 0x1ffffff & mask;
      limbs[1] = second - oddMask;
      for (; limbIndex < 10; limbIndex += 2) {
         limbs[limbIndex] -= (long) (0x3ffffff & mask);
         limbs[limbIndex + 1] -= oddMask;
      }
      // Each limb is shifted to its bit position within its starting byte, then OR-ed
      // little-endian into four bytes. Neighbouring limbs share a boundary byte, which the OR
      // merges. Limb 9 starts at bit 230 and ends at bit 254, so the top bit of byte 31 stays 0.
      for (int k = 0; k < 10; k++) {
         limbs[k] <<= limbBitShifts[k];
      }
      byte[] result = new byte[32];
      for (int k = 0; k < 10; k++) {
         int offset = limbByteOffsets[k];
         long current = result[offset];
         long limb = limbs[k];
         result[offset] = (byte) (int) (current | limb & 0xffL);
         int offset1 = offset + 1;
         result[offset1] = (byte) (int) (result[offset1] | limb >> 8 & 0xffL);
         int offset2 = offset + 2;
         result[offset2] = (byte) (int) (result[offset2] | limb >> 16 & 0xffL);
         int offset3 = offset + 3;
         result[offset3] = (byte) (int) (result[offset3] | limb >> 24 & 0xffL);
      }
      return result;
   }

   /**
    * Adds limb by limb without carrying, so limbs may grow past their widths until a later
    * multiply, square or contract reduces them.
    */
   public static void sum(long[] output, long[] in, long[] in2) {
      for (int i = 0; i < 10; i++) {
         output[i] = in[i] + in2[i];
      }
   }

   /**
    * Renders a centred placeholder: a full-size box holding a column that is full width and at
    * least 220 tall, with a 160 image, a 14 sp emphasized message, an optional 12 sp description
    * and an optional rounded button. The defaults argument has one bit per parameter to default: 1
    * message, 2 modifier, 4 description, 8 showButton, 0x10 buttonText, 0x20 onButtonClick and
    * 0x40 imageRes.
    */
   public static final void EmptyContent(String message, Modifier modifier, String description, boolean showButton,
         String buttonText, Function0 onButtonClick, int imageRes, Composer composer, int changed, int defaults) {
      composer.startRestartGroup(203868509);
      int dirty;
      // Each parameter owns a 3-bit slot in changed and dirty: message in 0xe, modifier in 0x70,
      // and so on. When the caller left a slot empty, the composer is asked whether the value
      // changed; 4 in the slot records changed and 2 records unchanged. A defaulted parameter is
      // marked with both bits (for example 0x30), which also counts as unchanged.
      if ((changed & 6) == 0) {
         dirty = ((defaults & 1) == 0 && composer.changed(message) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      int modifierDefault = defaults & 2;
      Modifier currentModifier;
      if (modifierDefault != 0) {
         dirty |= 0x30;
         currentModifier = modifier;
      } else if ((changed & 0x30) == 0) {
         currentModifier = modifier;
         dirty |= composer.changed(modifier) ? 32 : 16;
      } else {
         currentModifier = modifier;
      }
      int descriptionDefault = defaults & 4;
      String currentDescription;
      if (descriptionDefault != 0) {
         dirty |= 0x180;
         currentDescription = description;
      } else if ((changed & 0x180) == 0) {
         currentDescription = description;
         dirty |= composer.changed(description) ? 256 : 128;
      } else {
         currentDescription = description;
      }
      int showButtonDefault = defaults & 8;
      if (showButtonDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0xc00) == 0) {
         dirty |= composer.changed(showButton) ? 2048 : 1024;
      }
      int buttonTextDefault = defaults & 0x10;
      if (buttonTextDefault != 0) {
         dirty |= 0x6000;
      } else if ((changed & 0x6000) == 0) {
         dirty |= composer.changed(buttonText) ? 16384 : 8192;
      }
      int onClickDefault = defaults & 0x20;
      Function0 currentOnClick;
      if (onClickDefault != 0) {
         dirty |= 0x30000;
         currentOnClick = onButtonClick;
      } else if ((0x30000 & changed) == 0) {
         currentOnClick = onButtonClick;
         dirty |= composer.changedInstance(onButtonClick) ? 131072 : 65536;
      } else {
         currentOnClick = onButtonClick;
      }
      if ((0x180000 & changed) == 0) {
         int imageBits;
         if ((defaults & 0x40) == 0 && composer.changed(imageRes)) {
            imageBits = 1048576;
         } else {
            imageBits = 524288;
         }
         dirty |= imageBits;
      }
      String finalButtonText;
      String finalMessage;
      // The body is skipped only when dirty masked with 0x92493 equals 0x92492 (599186), that is,
      // when every slot shows its unchanged bit and bit 0 is clear.
      if (composer.shouldExecute((dirty & 0x92493) != 599186, dirty & 1)) {
         composer.startDefaults();
         Modifier base = BaseModifier.INSTANCE;
         String currentButtonText;
         // With bit 0 of changed set and defaults still valid, the group skips to its end and the
         // arguments are used as passed. Slots of defaulted message or image are cleared from
         // dirty.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            if ((defaults & 1) != 0) {
               dirty &= ~0xe;
            }
            finalMessage = message;
            dirty = (defaults & 0x40) != 0 ? dirty & ~0x380000 : dirty;
            currentButtonText = buttonText;
         } else {
            // Otherwise each defaulted parameter gets its value: the common_no_content string, the
            // base modifier, an empty description, no button, the label "Refresh", a remembered
            // DefaultActions created once and reused, and the empty-content image. Clearing the
            // message and image slots (~0xe, ~0x380000) keeps stale change bits from being passed
            // on to Text and painterResource.
            if ((defaults & 1) != 0) {
               finalMessage = ExceptionHelper.getString(R.string.common_no_content, null);
               dirty &= ~0xe;
            } else {
               finalMessage = message;
            }
            if (modifierDefault != 0) {
               currentModifier = base;
            }
            if (descriptionDefault != 0) {
               currentDescription = "";
            }
            if (showButtonDefault != 0) {
               showButton = false;
            }
            if (buttonTextDefault != 0) {
               currentButtonText = "Refresh";
            } else {
               currentButtonText = buttonText;
            }
            if (onClickDefault != 0) {
               Object remembered = composer.rememberedValue();
               if (remembered == ComposeConstants.empty) {
                  remembered = new DefaultActions(29);
                  composer.updateRememberedValue(remembered);
               }
               currentOnClick = (Function0) remembered;
            }
            if ((defaults & 0x40) != 0) {
               dirty &= ~0x380000;
               imageRes = R.mipmap.image_empty_content;
            }
         }
         composer.endDefaults();
         // Emits the box node and then the column node. Each startReusableNode is matched by one
         // endNode at the end, inner node first. Measure policy, locals, key hash and modifier are
         // set on each new or reused node before its children.
         Modifier boxModifier = currentModifier.then(SizeKt.fillMaxSize);
         PadMeasurePolicy boxPolicy = ColumnMeasurePolicy.measurePolicy(Alignments.center, false);
         int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalScope localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposeUiSetter.materialize(composer, boxModifier);
         Function0 factory = ComposeUiNodeCompanion.nodeFactory;
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }
         Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
         NodeUpdater.set(composer, boxPolicy, setMeasurePolicy);
         Function2 setLocalMap = ComposeUiNodeCompanion.setLocalMap;
         NodeUpdater.set(composer, localMap, setLocalMap);
         Integer keyHashValue = keyHash;
         Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
         NodeUpdater.set(composer, keyHashValue, setKeyHash);
         Function1 onAttach = ComposeUiNodeCompanion.onAttach;
         NodeUpdater.apply(composer, onAttach);
         Function2 setModifier = ComposeUiNodeCompanion.setModifier;
         NodeUpdater.set(composer, materialized, setModifier);
         Modifier columnModifier = SizeKt.withMinimum(SizeKt.fillMaxWidth(base, 1.0F), 220.0F, 0.0F, 2);
         Alignment.Horizontal centerHorizontally = Alignments.centerHorizontally;
         ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.center, centerHorizontally, composer, 54);
         int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalScope columnLocalMap = composer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposeUiSetter.materialize(composer, columnModifier);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }
         NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
         NodeUpdater.set(composer, columnLocalMap, setLocalMap);
         NodeKeyHelper.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, onAttach);
         NodeUpdater.set(composer, columnMaterialized, setModifier);
         // dirty >> 18 & 0xe moves the imageRes slot (bits 19–21) into the first-parameter slot
         // that painterResource reads.
         ImageViews.Image(PainterResources.painterResource(imageRes, dirty >> 18 & 0xe, composer), null,
               SizeKt.size(base, 160.0F), null, null, 0.0F, null, composer, 440, 120);
         LengthUtils.spacer(composer, SizeKt.height(base, 12.0F));
         CompositionLocalKey typographyLocal = TypographyLocals.localTypography;
         TextStyle messageStyle = TextStyle.copy(((Typography) composer.consume(typographyLocal)).primaryStyle, 0L, 0L,
               FontWeights.emphasized, null, 0L, 0L, null, null, 16777211);
         long messageSize = LengthUtils.sp(14);
         // dirty & 0xe passes the message slot on as Text's first-parameter change state.
         TextKt.Text(finalMessage, null, AppColors.textPrimary, messageSize, null, 0L, null, new TextAlignment(3), 0L, 2,
               false, 0, 0, messageStyle, composer, dirty & 0xe | 0x6000, 384, 125930);
         // An empty description skips the spacer and text. Each branch has its own replace-group
         // key, which keeps the group structure aligned when the description appears or
         // disappears; the button below follows the same scheme.
         if (currentDescription.length() > 0) {
            composer.startReplaceGroup(131515252);
            LengthUtils.spacer(composer, SizeKt.height(base, 8.0F));
            TextStyle descriptionStyle = ((Typography) composer.consume(typographyLocal)).secondaryStyle;
            TextKt.Text(currentDescription, null, AppColors.textSecondary, LengthUtils.sp(12), null, 0L, null,
                  new TextAlignment(3), 0L, 2, false, 0, 0, descriptionStyle, composer, dirty >> 6 & 0xe | 0x6000, 384,
                  125930);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(131896769);
            composer.endReplaceGroup();
         }
         finalButtonText = currentButtonText;
         if (showButton) {
            composer.startReplaceGroup(131953809);
            LengthUtils.spacer(composer, SizeKt.height(base, 20.0F));
            RoundedShape shape = RoundedShapes.rounded(28.0F);
            Modifier buttonModifier = SizeKt.height(LengthUtils.padding(base, 12.0F, 0.0F, 2), 40.0F);
            PaddingSpec contentPadding = ButtonColorDefaults.contentPadding;
            CompositionLocalKey colorsLocal = ColorLocals.localColors;
            // The button is 40 tall with 12 horizontal padding and a 28 corner radius, coloured
            // from the theme's primary and onPrimary. dirty >> 15 & 0xe moves the onButtonClick
            // slot (bits 16–18) into the first-parameter slot. The label is a remembered lambda
            // wrapping the resolved button text.
            HwButton.Button(currentOnClick, buttonModifier, false, shape,
                  ButtonColorDefaults.buttonColors(((ColorPalette) composer.consume(colorsLocal)).primary,
                        ((ColorPalette) composer.consume(colorsLocal)).onPrimary, 0L, 0L, composer, 12),
                  null, null, null, null,
                  SaveableUtils.rememberLambda(-1978974241, new LabelContent(finalButtonText, 2), composer), composer,
                  dirty >> 15 & 0xe | 0x30000030, 484);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(132830241);
            composer.endReplaceGroup();
         }
         composer.endNode();
         composer.endNode();
      } else {
         composer.skipToGroupEnd();
         finalMessage = message;
         finalButtonText = buttonText;
      }
      // The restart lambda captures the values used in this pass together with the original
      // changed and defaults, so recomposition from this scope resolves the defaults the same way.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new EmptyContentRestart(finalMessage, currentModifier, currentDescription, showButton,
               finalButtonText, currentOnClick, imageRes, changed, defaults);
      }
   }

   /**
    * Shows EmptyContent set up for network errors. Only message (bit 1) and buttonText (bit 0x10)
    * consult the defaults mask. When defaults are computed, modifier, description, showButton and
    * image are set to the base modifier, "", true and the network-error image, whatever was passed
    * in.
    */
   public static final void NetworkErrorContent(String message, Modifier modifier, String description,
         boolean showButton, String buttonText, Function0 onButtonClick, int imageRes, Composer composer, int changed,
         int defaults) {
      composer.startRestartGroup(1829752429);
      int dirty = changed | ((defaults & 1) == 0 && composer.changed(message) ? 4 : 2);
      // 0xdb0 marks the modifier, description and showButton slots as unchanged without asking the
      // composer, and 0x80000 does the same for the image slot.
      int withFixedDefaults = dirty | 0xdb0;
      int buttonTextDefault = defaults & 0x10;
      int dirtyWithText;
      String currentButtonText;
      if (buttonTextDefault != 0) {
         dirtyWithText = dirty | 0x6db0;
         currentButtonText = buttonText;
      } else {
         currentButtonText = buttonText;
         dirtyWithText = withFixedDefaults | (composer.changed(buttonText) ? 16384 : 8192);
      }
      int fullDirty = dirtyWithText | (composer.changedInstance(onButtonClick) ? 131072 : 65536) | 0x80000;
      Modifier currentModifier;
      String finalMessage;
      String finalDescription;
      if (composer.shouldExecute((0x92493 & fullDirty) != 599186, fullDirty & 1)) {
         composer.startDefaults();
         int passedDirty;
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            finalDescription = description;
            finalMessage = message;
            passedDirty = ((defaults & 1) != 0 ? fullDirty & ~0xe : fullDirty) & ~0x380000;
            currentModifier = modifier;
         } else {
            if ((defaults & 1) != 0) {
               message = ExceptionHelper.getString(R.string.common_network, null);
               fullDirty &= ~0xe;
            }
            currentButtonText = buttonTextDefault != 0 ? "Refresh" : currentButtonText;
            passedDirty = fullDirty & ~0x380000;
            Modifier base = BaseModifier.INSTANCE;
            imageRes = R.mipmap.image_network_error;
            finalMessage = message;
            currentModifier = base;
            finalDescription = "";
            showButton = true;
         }
         composer.endDefaults();
         // Passing defaults 0 makes EmptyContent treat every argument as explicit. The & 0x3ffffe
         // drops bit 0 and every bit above the image slot.
         EmptyContent(finalMessage, currentModifier, finalDescription, showButton, currentButtonText, onButtonClick,
               imageRes, composer, passedDirty & 0x3ffffe, 0);
      } else {
         composer.skipToGroupEnd();
         finalMessage = message;
         currentModifier = modifier;
         finalDescription = description;
      }
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new NetworkErrorRestart(finalMessage, currentModifier, finalDescription, showButton,
               currentButtonText, onButtonClick, imageRes, changed, defaults);
      }
   }

   /**
    * Opens a modal bottom sheet with year, month and day pickers seeded from dateText. yearsAgo
    * defaults to 18 (defaults bit 2) and matters only when dateText is blank or matches neither
    * accepted format.
    */
   public static final void BirthDatePickerSheet(String dateText, int yearsAgo, Function0 onDismiss, Function1 onConfirm,
         Composer composer, int changed, int defaults) {
      composer.startRestartGroup(-941406672);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changed(dateText) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      int yearsDefault = defaults & 2;
      if (yearsDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x30) == 0) {
         dirty |= composer.changed(yearsAgo) ? 32 : 16;
      }
      if ((changed & 0x180) == 0) {
         dirty |= composer.changedInstance(onDismiss) ? 256 : 128;
      }
      if ((changed & 0xc00) == 0) {
         dirty |= composer.changedInstance(onConfirm) ? 2048 : 1024;
      }
      if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
         if (yearsDefault != 0) {
            yearsAgo = 18;
         }
         BottomSheetState sheetState = SheetStates.rememberState(null, composer, 6, 2);
         // The seed date is recomputed only when dateText or yearsAgo is reported changed (slot
         // value 4 or 32), or when nothing has been remembered yet.
         int inputsChanged = ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
         Object rememberedDate = composer.rememberedValue();
         Object empty = ComposeConstants.empty;
         if (inputsChanged != 0 || rememberedDate == empty) {
            DateParts parsed;
            if (!StringsKt.isBlank(dateText)) {
               // Tries yyyy-MM-dd first, then MMM dd, yyyy, both in US locale. Calendar months are
               // zero-based, hence the + 1.
               Date date = parseDateOrNull(dateText, "yyyy-MM-dd");
               if (date == null && (date = parseDateOrNull(dateText, "MMM dd, yyyy")) == null) {
                  parsed = null;
               } else {
                  Calendar calendar = Calendar.getInstance(Locale.US);
                  calendar.setTime(date);
                  parsed = new DateParts(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
               }
            } else {
               parsed = null;
            }
            // Fall back to today minus the requested number of years.
            if (parsed == null) {
               Calendar calendar = Calendar.getInstance(Locale.US);
               // A negative yearsAgo is treated as 0, so the fallback is today. yearsAgo 18 gives
               // today's month and day, 18 years back.
               calendar.add(1, -(yearsAgo < 0 ? 0 : yearsAgo));
               rememberedDate = new DateParts(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
            } else {
               rememberedDate = parsed;
            }
            composer.updateRememberedValue(rememberedDate);
         }
         DateParts initialDate = (DateParts) rememberedDate;
         // Year, month and day each live in their own MutableIntValue keyed on the seed. A new
         // seed resets all three, while user edits survive recompositions that keep the same seed.
         boolean yearKeyChanged = composer.changed(initialDate);
         Object rememberedYear = composer.rememberedValue();
         if (yearKeyChanged || rememberedYear == empty) {
            int year = initialDate.year;
            rememberedYear = new MutableIntValue(year);
            composer.updateRememberedValue(rememberedYear);
         }
         MutableIntValue yearState = (MutableIntValue) rememberedYear;
         boolean monthKeyChanged = composer.changed(initialDate);
         Object rememberedMonth = composer.rememberedValue();
         if (monthKeyChanged || rememberedMonth == empty) {
            int month = initialDate.month;
            rememberedMonth = new MutableIntValue(month);
            composer.updateRememberedValue(rememberedMonth);
         }
         MutableIntValue monthState = (MutableIntValue) rememberedMonth;
         boolean dayKeyChanged = composer.changed(initialDate);
         Object rememberedDay = composer.rememberedValue();
         if (dayKeyChanged || rememberedDay == empty) {
            int day = initialDate.day;
            rememberedDay = new MutableIntValue(day);
            composer.updateRememberedValue(rememberedDay);
         }
         MutableIntValue dayState = (MutableIntValue) rememberedDay;
         Object rememberedYears = composer.rememberedValue();
         if (rememberedYears == empty) {
            int currentYear = Calendar.getInstance(Locale.US).get(1);
            // downTo(current, current − 100) lists 101 years, newest first; reversing puts them in
            // ascending order. The list is remembered with no key, so it is built once while this
            // call stays in the composition.
            rememberedYears = CollectionsKt.reversed(CollectionsKt.toList(IntRanges.downTo(currentYear, currentYear - 100)));
            composer.updateRememberedValue(rememberedYears);
         }
         List years = (List) rememberedYears;
         Object rememberedMonths = composer.rememberedValue();
         if (rememberedMonths == empty) {
            rememberedMonths = CollectionsKt.toList(new IntRange(1, 12));
            composer.updateRememberedValue(rememberedMonths);
         }
         List months = (List) rememberedMonths;
         int selectedYear = yearState.getIntValue();
         int selectedMonth = monthState.getIntValue();
         boolean yearChanged = composer.changed(selectedYear);
         boolean selectionChanged = composer.changed(selectedMonth) | yearChanged;
         Object rememberedMaxDay = composer.rememberedValue();
         // Days in the selected month come from getActualMaximum on the first day of that month:
         // month 2 of a leap year gives 29, month 4 gives 30. Setting the day to 1 keeps a stale
         // day such as 31 from rolling the calendar into the next month.
         if (selectionChanged || rememberedMaxDay == empty) {
            int year = yearState.getIntValue();
            int month = monthState.getIntValue();
            Calendar calendar = Calendar.getInstance(Locale.US);
            calendar.set(1, year);
            calendar.set(2, month - 1);
            calendar.set(5, 1);
            rememberedMaxDay = calendar.getActualMaximum(5);
            composer.updateRememberedValue(rememberedMaxDay);
         }
         int maxDay = ((Number) rememberedMaxDay).intValue();
         int day = dayState.getIntValue();
         // The day shown is clamped at once. The launched DayClampEffect receives dayState and
         // maxDay and restarts whenever maxDay changes.
         int selectedDay = day > maxDay ? maxDay : day;
         int yearForDays = yearState.getIntValue();
         int monthForDays = monthState.getIntValue();
         boolean daysChanged = composer.changed(yearForDays) | composer.changed(monthForDays);
         Object rememberedDays = composer.rememberedValue();
         if (daysChanged || rememberedDays == empty) {
            rememberedDays = CollectionsKt.toList(new IntRange(1, maxDay));
            composer.updateRememberedValue(rememberedDays);
         }
         List days = (List) rememberedDays;
         Integer maxDayKey = maxDay;
         boolean clampChanged = composer.changed(dayState) | composer.changed(maxDay);
         Object rememberedClamp = composer.rememberedValue();
         if (clampChanged || rememberedClamp == empty) {
            rememberedClamp = new DayClampEffect(maxDay, dayState, null);
            composer.updateRememberedValue(rememberedClamp);
         }
         Effects.LaunchedEffect(composer, maxDayKey, (Function2) rememberedClamp);
         // The sheet has a transparent container and a black scrim at 45% alpha. dirty >> 6 & 0xe
         // passes onDismiss's slot on as the sheet's first-parameter state.
         ModalSheets.ModalBottomSheet(onDismiss, null, sheetState, 0.0F, false,
               RoundedShapes.roundedCorners(24.0F, 24.0F, 0.0F, 12), ColorValues.transparent, 0L,
               ColorValues.copyWithAlpha(0.45F, ColorValues.black), null, null, null,
               SaveableUtils.rememberLambda(539384407, new DatePickerSheetContent(onDismiss, onConfirm, yearState,
                     monthState, dayState, years, months, days, selectedDay), composer),
               composer, dirty >> 6 & 0xe | 0x30186000, 3078, 6538);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new DatePickerRestart(dateText, yearsAgo, onDismiss, onConfirm, changed, defaults));
      }
   }

   /**
    * Holds all editor state in values remembered once, with no keys: crop rect, canvas and image
    * sizes, gesture data, a ratio label starting at "Free", scale 1, rotation 0, a lock flag from
    * config.initialLocked, and an exporting flag. Children get current values plus remembered
    * setter objects, so their edits write back into these states and recompose this function.
    */
   public static final void ImageEditorScreen(EditorImage image, EditorConfig config, Function1 onResult,
         Function0 onBack, Composer composer, int changed) {
      composer.startRestartGroup(-2035352207);
      int dirty = changed | (composer.changed(image) ? 4 : 2) | (composer.changed(config) ? 32 : 16)
            | (composer.changedInstance(onResult) ? 256 : 128) | (composer.changedInstance(onBack) ? 2048 : 1024);
      if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
         Object rememberedRect = composer.rememberedValue();
         Object empty = ComposeConstants.empty;
         if (rememberedRect == empty) {
            rememberedRect = StateFactory.mutableStateOf(EditRect.empty);
            composer.updateRememberedValue(rememberedRect);
         }
         MutableValue rectState = (MutableValue) rememberedRect;
         Object rememberedCanvasSize = composer.rememberedValue();
         if (rememberedCanvasSize == empty) {
            rememberedCanvasSize = StateFactory.mutableStateOf(new PackedPair(0L));
            composer.updateRememberedValue(rememberedCanvasSize);
         }
         MutableValue canvasSizeState = (MutableValue) rememberedCanvasSize;
         Object rememberedImageSize = composer.rememberedValue();
         if (rememberedImageSize == empty) {
            rememberedImageSize = StateFactory.mutableStateOf(new PackedPair(0L));
            composer.updateRememberedValue(rememberedImageSize);
         }
         MutableValue imageSizeState = (MutableValue) rememberedImageSize;
         Object rememberedGestureActive = composer.rememberedValue();
         if (rememberedGestureActive == empty) {
            rememberedGestureActive = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(rememberedGestureActive);
         }
         MutableValue gestureActiveState = (MutableValue) rememberedGestureActive;
         Object rememberedGestureInfo = composer.rememberedValue();
         if (rememberedGestureInfo == empty) {
            rememberedGestureInfo = StateFactory.mutableStateOf(null);
            composer.updateRememberedValue(rememberedGestureInfo);
         }
         MutableValue gestureInfoState = (MutableValue) rememberedGestureInfo;
         Object rememberedGestureOffset = composer.rememberedValue();
         if (rememberedGestureOffset == empty) {
            rememberedGestureOffset = StateFactory.mutableStateOf(new PackedOffset(0L));
            composer.updateRememberedValue(rememberedGestureOffset);
         }
         MutableValue gestureOffsetState = (MutableValue) rememberedGestureOffset;
         Object rememberedRatioLabel = composer.rememberedValue();
         if (rememberedRatioLabel == empty) {
            rememberedRatioLabel = StateFactory.mutableStateOf("Free");
            composer.updateRememberedValue(rememberedRatioLabel);
         }
         MutableValue ratioLabelState = (MutableValue) rememberedRatioLabel;
         Object rememberedScale = composer.rememberedValue();
         if (rememberedScale == empty) {
            rememberedScale = new MutableFloatValue(1.0F);
            composer.updateRememberedValue(rememberedScale);
         }
         MutableFloatValue scaleState = (MutableFloatValue) rememberedScale;
         Object rememberedRotation = composer.rememberedValue();
         if (rememberedRotation == empty) {
            rememberedRotation = new MutableFloatValue(0.0F);
            composer.updateRememberedValue(rememberedRotation);
         }
         MutableFloatValue rotationState = (MutableFloatValue) rememberedRotation;
         Object rememberedLocked = composer.rememberedValue();
         if (rememberedLocked == empty) {
            rememberedLocked = StateFactory.mutableStateOf(config.initialLocked);
            composer.updateRememberedValue(rememberedLocked);
         }
         MutableValue lockedState = (MutableValue) rememberedLocked;
         Object rememberedExporting = composer.rememberedValue();
         if (rememberedExporting == empty) {
            rememberedExporting = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(rememberedExporting);
         }
         MutableValue exportingState = (MutableValue) rememberedExporting;
         // While exportingState is true, an ExportEffect runs with the current rect, image size,
         // lock, scale and rotation. The empty replace group in the other branch keeps the group
         // structure stable.
         if ((Boolean) exportingState.getValue()) {
            composer.startReplaceGroup(1171558564);
            EditRect rect = (EditRect) rectState.getValue();
            // The image size is kept as a long with the width's float bits in the high 32 bits and
            // the height's in the low 32. Unpacking and repacking here yields the same long.
            float width = Float.intBitsToFloat((int) (((PackedPair) imageSizeState.getValue()).packedValue >> 32));
            float height = Float.intBitsToFloat((int) (((PackedPair) imageSizeState.getValue()).packedValue & 0xffffffffL));
            EditorExport.ExportEffect(image, rect,
                  (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL,
                  (Boolean) lockedState.getValue(), scaleState.getFloatValue(), rotationState.getFloatValue(), onResult,
                  composer, dirty & 0xe | dirty << 12 & 0x380000);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(1171878577);
            composer.endReplaceGroup();
         }
         Modifier rootModifier = Backgrounds.background(SizeKt.fillMaxSize,
               ((ColorPalette) composer.consume(ColorLocals.localColors)).background, RectangleShapes.rectangle);
         ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
         int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalScope localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposeUiSetter.materialize(composer, rootModifier);
         Function0 factory = ComposeUiNodeCompanion.nodeFactory;
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }
         Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
         NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
         Function2 setLocalMap = ComposeUiNodeCompanion.setLocalMap;
         NodeUpdater.set(composer, localMap, setLocalMap);
         Integer keyHashValue = keyHash;
         Function2 setKeyHash = ComposeUiNodeCompanion.setCompositeKeyHash;
         NodeUpdater.update(composer, keyHashValue, setKeyHash);
         Function1 onAttach = ComposeUiNodeCompanion.onAttach;
         NodeUpdater.apply(composer, onAttach);
         Function2 setModifier = ComposeUiNodeCompanion.setModifier;
         NodeUpdater.set(composer, materialized, setModifier);
         Object rememberedExport = composer.rememberedValue();
         if (rememberedExport == empty) {
            // The remembered StateActions is given exportingState, the flag that the export branch
            // above reads.
            rememberedExport = new StateActions(exportingState, 14);
            composer.updateRememberedValue(rememberedExport);
         }
         EditorTopBar.TopBar(onBack, (Function0) rememberedExport, composer, 0xe & dirty >> 9 | 0x30);
         // Weight 1 with fill gives the canvas box all height left over after the top bar and the
         // control panel.
         WeightElement weight = new WeightElement(1.0F, true);
         PadMeasurePolicy boxPolicy = ColumnMeasurePolicy.measurePolicy(Alignments.topStart, false);
         int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalScope boxLocalMap = composer.getCurrentCompositionLocalMap();
         Modifier boxMaterialized = ComposeUiSetter.materialize(composer, weight);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }
         NodeUpdater.set(composer, boxPolicy, setMeasurePolicy);
         NodeUpdater.set(composer, boxLocalMap, setLocalMap);
         NodeUpdater.update(composer, boxKeyHash, setKeyHash);
         NodeUpdater.apply(composer, onAttach);
         NodeUpdater.set(composer, boxMaterialized, setModifier);
         float scale = scaleState.getFloatValue();
         float rotation = rotationState.getFloatValue();
         EditRect currentRect = (EditRect) rectState.getValue();
         long imageSize = ((PackedPair) imageSizeState.getValue()).packedValue;
         boolean gestureActive = (Boolean) gestureActiveState.getValue();
         GestureInfo gestureInfo = (GestureInfo) gestureInfoState.getValue();
         long gestureOffset = ((PackedOffset) gestureOffsetState.getValue()).packedValue;
         boolean locked = (Boolean) lockedState.getValue();
         Object rememberedCanvasSizeSetter = composer.rememberedValue();
         if (rememberedCanvasSizeSetter == empty) {
            rememberedCanvasSizeSetter = new StateUpdaters(canvasSizeState, 24);
            composer.updateRememberedValue(rememberedCanvasSizeSetter);
         }
         Function1 onCanvasSize = (Function1) rememberedCanvasSizeSetter;
         Object rememberedRectSetter = composer.rememberedValue();
         if (rememberedRectSetter == empty) {
            rememberedRectSetter = new StateUpdaters(rectState, 25);
            composer.updateRememberedValue(rememberedRectSetter);
         }
         Function1 onRectChange = (Function1) rememberedRectSetter;
         Object rememberedImageSizeSetter = composer.rememberedValue();
         if (rememberedImageSizeSetter == empty) {
            rememberedImageSizeSetter = new StateUpdaters(imageSizeState, 26);
            composer.updateRememberedValue(rememberedImageSizeSetter);
         }
         Function1 onImageSize = (Function1) rememberedImageSizeSetter;
         Object rememberedGestureHandler = composer.rememberedValue();
         if (rememberedGestureHandler == empty) {
            // One GestureStateHandler writes all three gesture states together, so EditorCanvas
            // sees the active flag, info and offset from a single callback.
            rememberedGestureHandler = new GestureStateHandler(gestureActiveState, gestureInfoState, gestureOffsetState);
            composer.updateRememberedValue(rememberedGestureHandler);
         }
         ExceptionHelper.EditorCanvas(image, scale, rotation, currentRect, imageSize, gestureActive, gestureInfo,
               gestureOffset, locked, onCanvasSize, onRectChange, onImageSize, (TransformCallback) rememberedGestureHandler,
               null, composer, dirty & 0xe | 0x30000000);
         composer.endNode();
         boolean lockedNow = (Boolean) lockedState.getValue();
         String ratioLabel = (String) ratioLabelState.getValue();
         float currentScale = scaleState.getFloatValue();
         float currentRotation = rotationState.getFloatValue();
         Object rememberedRatioSelect = composer.rememberedValue();
         // Ratio selection and lock toggling share RatioSelectionHandlers, told apart by the final
         // argument 0 or 1. Both receive the lock, label, rect and image-size states.
         if (rememberedRatioSelect == empty) {
            RatioSelectionHandlers handler = new RatioSelectionHandlers(lockedState, ratioLabelState, rectState,
                  imageSizeState, 0);
            composer.updateRememberedValue(handler);
            rememberedRatioSelect = handler;
         }
         Function1 onRatioSelected = (Function1) rememberedRatioSelect;
         Object rememberedLockToggle = composer.rememberedValue();
         if (rememberedLockToggle == empty) {
            RatioSelectionHandlers handler = new RatioSelectionHandlers(lockedState, ratioLabelState, rectState,
                  imageSizeState, 1);
            composer.updateRememberedValue(handler);
            rememberedLockToggle = handler;
         }
         Function1 onLockChanged = (Function1) rememberedLockToggle;
         Object rememberedScaleSetter = composer.rememberedValue();
         if (rememberedScaleSetter == empty) {
            rememberedScaleSetter = new FloatStateSetters(scaleState, 0);
            composer.updateRememberedValue(rememberedScaleSetter);
         }
         Function1 onScaleChange = (Function1) rememberedScaleSetter;
         Object rememberedRotationSetter = composer.rememberedValue();
         if (rememberedRotationSetter == empty) {
            rememberedRotationSetter = new FloatStateSetters(rotationState, 1);
            composer.updateRememberedValue(rememberedRotationSetter);
         }
         EditorControls.ControlPanel(lockedNow, ratioLabel, currentScale, currentRotation, config, onRatioSelected,
               onLockChanged, onScaleChange, (Function1) rememberedRotationSetter, composer,
               0xe000 & dirty << 9 | 0x6db0000);
         // Closes the root column; the weighted box was closed right after the canvas.
         composer.endNode();
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new RestartLambdas(image, config, onResult, onBack, changed, 6));
      }
   }

   /**
    * Logs a page view, then opens the feedback web page full screen and immersive. Mode ordinal 0
    * sets page to "feedback" and ordinal 1 to "report", and only FeedbackMode.Report adds
    * targetId. A null source sends null as "from".
    */
   public static final void FeedbackWebPage(String title, FeedbackMode mode, long targetId, PageSource source,
         AppNavigator navigator, Function2 onEvent, Modifier modifier, String trackingSource, Composer composer,
         int changed) {
      composer.startRestartGroup(315660197);
      // Mode and source enter change tracking by ordinal, with −1 for a null source. The modifier
      // slot is fixed as unchanged (0x180000) without asking the composer.
      int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(mode.ordinal()) ? 32 : 16)
            | (composer.changed(targetId) ? 256 : 128)
            | (composer.changed(source == null ? -1 : source.ordinal()) ? 2048 : 1024)
            | (composer.changedInstance(navigator) ? 16384 : 8192) | (composer.changedInstance(onEvent) ? 131072 : 65536)
            | 0x180000 | (composer.changed(trackingSource) ? 8388608 : 4194304);
      Modifier currentModifier;
      if (composer.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
         PageTracking.TrackPage(PageSource.FEEDBACK, trackingSource, composer, dirty >> 18 & 0x70 | 6, 0);
         Long boxedTargetId = targetId;
         PairSpreadBuilder params = new PairSpreadBuilder(7);
         int ordinal = mode.ordinal();
         String page;
         if (ordinal != 0) {
            if (ordinal != 1) {
               WhenHelpers.noBranchMatched();
               return;
            }
            page = "report";
         } else {
            page = "feedback";
         }
         // The URL takes the six fixed pairs in this order, followed by the spread of zero or one
         // targetId pair.
         params.add(new Pair<>("page", page));
         params.add(new Pair<>("wvContainer", "fullScreen"));
         params.add(new Pair<>("wvStatusBarColor", "transparent"));
         params.add(new Pair<>("wvLayout", "immersive"));
         params.add(new Pair<>("wvNavMode", "backOnly"));
         String from = source != null ? source.value : null;
         params.add(new Pair<>("from", from));
         params.addSpread(mode == FeedbackMode.Report ? new Pair[]{new Pair<>("targetId", boxedTargetId)} : new Pair[0]);
         ArrayList items = params.items;
         String url = WebUrls.buildUrl("feedback/index.html", (Pair[]) items.toArray(new Pair[items.size()]));
         int shifted = dirty >> 9;
         WebPages.WebPage(url, navigator, onEvent, null, title, null, composer,
               shifted & 0x380 | (shifted & 0x70 | 0x40) | 0xc00 | dirty << 15 & 0x70000, 80);
         currentModifier = BaseModifier.INSTANCE;
      } else {
         composer.skipToGroupEnd();
         currentModifier = modifier;
      }
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new FeedbackPageRestart(title, mode, targetId, source, navigator, onEvent, currentModifier,
               trackingSource, changed);
      }
   }

   // Lets the edge effect absorb a fling only when the fling distance fits inside the stretch.
   public static float absorbFlingVelocity(EdgeEffect effect, float velocity, float containerSize,
         DensityProvider density) {
      // Fling distance follows the spline model. coefficient = density · 386.0878 · 160 · 0.84 and
      // base = inflexion · coefficient. distance = base · exp(decelerationRate /
      // decelerationMinusOne · ln(0.35·|v| / base)). A velocity of 0 gives ln 0 = −∞, so the
      // exponential is 0 and the distance is 0.
      float inflexion = FlingConstants.inflexion;
      double physicalCoefficient = density.getDensity() * 386.0878F * 160.0F * 0.84F;
      double scaledVelocity = Math.abs(velocity) * 0.35F;
      double flingFriction = FlingConstants.inflexion * physicalCoefficient;
      double log = Math.log(scaledVelocity / flingFriction);
      float flingDistance = (float) (Math.exp(FlingConstants.decelerationRate / FlingConstants.decelerationMinusOne * log)
            * flingFriction);
      int sdk = Build.VERSION.SDK_INT;
      // On API 31 and above the limit is the current stretch distance times the container size;
      // below 31 it is 0, so only a zero-distance fling qualifies. Before 31 the effect absorbs
      // only when finished, yet the velocity is reported as consumed either way. Returning 0 means
      // nothing was consumed.
      if (flingDistance <= (sdk >= 31 ? EdgeEffects.getDistance(effect) : 0.0F) * containerSize) {
         int intVelocity = NumberUtils.roundToInt(velocity);
         if (sdk >= 31) {
            effect.onAbsorb(intVelocity);
            return velocity;
         }
         if (effect.isFinished()) {
            effect.onAbsorb(intVelocity);
         }
         return velocity;
      }
      return 0.0F;
   }

   /**
    * Uses the descriptor's own name set when it supplies one. Otherwise it collects every element
    * name by index into a HashSet, which merges duplicate names and keeps no order.
    */
   public static final Set elementNamesSet(SerialDescriptor descriptor) {
      if (descriptor instanceof SerialDescriptorMarker) {
         return ((SerialDescriptorMarker) descriptor).getElementNames();
      }
      HashSet names = new HashSet(descriptor.elementsCount());
      int count = descriptor.elementsCount();
      for (int i = 0; i < count; i++) {
         names.add(descriptor.getElementName(i));
      }
      return names;
   }

   /**
    * Throws IllegalStateException with the message "<canonical name> must be set". For local or
    * anonymous classes getCanonicalName returns null, so the message then starts with "null".
    */
   public static void requireSet(Class type, Object value) {
      if (value == null) {
         throw new IllegalStateException(type.getCanonicalName() + " must be set");
      }
   }

   public static void checkProvidedNotNull(Object value) {
      if (value != null) {
         return;
      }
      SwitchHandler.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Null and empty lists both map to the shared emptyDescriptors array, so empty results share
    * one instance and null is never returned. A non-empty list is copied into a new array.
    */
   public static final SerialDescriptor[] toDescriptorArray(List descriptors) {
      if (descriptors == null || descriptors.isEmpty()) {
         descriptors = null;
      }
      if (descriptors != null) {
         SerialDescriptor[] array = (SerialDescriptor[]) descriptors.toArray(new SerialDescriptor[0]);
         if (array != null) {
            return array;
         }
      }
      return emptyDescriptors;
   }

   /**
    * Always sets the colour to black. The defaults bits override arguments: 2 forces blend mode 3,
    * 4 drops the mask filter, and 8 picks style 0 instead of 1. The filter is set on nativePaint
    * cast to android.graphics.Paint, so that field must hold one.
    */
   public static void applyPaintDefaults(PaintWrapper paint, int blendMode, BlurMaskFilter maskFilter, int defaults) {
      long black = ColorValues.black;
      int finalBlendMode = (defaults & 2) != 0 ? 3 : blendMode;
      BlurMaskFilter finalFilter = (defaults & 4) != 0 ? null : maskFilter;
      int style = (defaults & 8) != 0 ? 0 : 1;
      paint.setColor(black);
      paint.setBlendMode(finalBlendMode);
      paint.setStyle(style);
      ((Paint) paint.nativePaint).setMaskFilter(finalFilter);
   }

   // Walks the SEI payloads of a NAL unit and forwards CEA-608/708 caption payloads.
   public static void consumeSei(long presentationTimeUs, ParsableBytes data, SampleOutput[] outputs) {
      while (true) {
         int remaining = data.bytesLeft();
         int userIdentifierValid = 1;
         // A single trailing byte cannot hold a type and a size, so the loop stops once at most
         // one byte remains.
         if (remaining <= 1) {
            return;
         }
         int payloadType = 0;
         int typeByte;
         // Type and size each use 0xFF continuation: every 255 byte adds 255 and another byte
         // follows. Example: bytes 255, 255, 4 give 514. Running out of bytes in the middle of a
         // value sets it to −1.
         do {
            if (data.bytesLeft() == 0) {
               payloadType = -1;
               break;
            }
            typeByte = data.readUnsignedByte();
            payloadType += typeByte;
         } while (typeByte == 255);
         int payloadSize = 0;
         int sizeByte;
         do {
            if (data.bytesLeft() == 0) {
               payloadSize = -1;
               break;
            }
            sizeByte = data.readUnsignedByte();
            payloadSize += sizeByte;
         } while (sizeByte == 255);
         // The end of the payload is worked out before any payload reads, so setPosition resumes
         // there however much the caption code consumed. A size of −1, or one larger than what is
         // left, moves to the limit, which ends the loop.
         int nextPayloadPosition = data.position + payloadSize;
         if (payloadSize != -1 && payloadSize <= data.bytesLeft()) {
            // Only type-4 payloads of at least 8 bytes are examined. The header is read as country
            // code, provider code, a 4-byte user identifier for provider 49 only, and a user data
            // type code, with one byte skipped for provider 47. The payload counts as captions
            // only for the exact country, provider, type and (for provider 49) identifier values
            // tested here.
            if (payloadType == 4 && payloadSize >= 8) {
               int countryCode = data.readUnsignedByte();
               int providerCode = data.readUnsignedShort();
               int userIdentifier = providerCode == 49 ? data.readInt() : 0;
               int userDataTypeCode = data.readUnsignedByte();
               if (providerCode == 47) {
                  data.skipBytes(1);
               }
               int isCaption;
               if (countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3) {
                  isCaption = 1;
               } else {
                  isCaption = 0;
               }
               if (providerCode == 49) {
                  if (userIdentifier != 1195456820) {
                     userIdentifierValid = 0;
                  }
                  isCaption &= userIdentifierValid;
               }
               if (isCaption != 0) {
                  consumeCcData(presentationTimeUs, data, outputs);
               }
            }
         } else {
            Logging.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
            nextPayloadPosition = data.limit;
         }
         data.setPosition(nextPayloadPosition);
      }
   }

   /**
    * Reads a flags byte. Only when bit 0x40 is set does it skip one byte and emit a sample of
    * (flags & 0x1f) · 3 bytes; flags 0x45 gives 5 triplets, 15 bytes. The position is reset to
    * start for every output, so each output reads the same bytes.
    */
   public static void consumeCcData(long presentationTimeUs, ParsableBytes data, SampleOutput[] outputs) {
      int flags = data.readUnsignedByte();
      if ((flags & 0x40) != 0) {
         data.skipBytes(1);
         int sampleLength = (flags & 0x1f) * 3;
         int start = data.position;
         for (SampleOutput output : outputs) {
            data.setPosition(start);
            output.sampleData(sampleLength, data);
            DebugChecks.checkState(presentationTimeUs != -9223372036854775807L);
            output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null);
         }
      }
   }

   /**
    * Reads the credential fields from the identity library's bundle keys; only the id and the id
    * token are required. Any exception, including requireNonNull on a missing id or token, is
    * rethrown wrapped in IdTokenParsingException. From API 33 the picture URI is read through
    * ProfileUris, and older versions use the untyped getParcelable.
    */
   public static IdTokenCredential parseIdTokenCredential(Bundle bundle) throws IdTokenParsingException {
      try {
         String id = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID");
         String idToken = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
         String displayName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME");
         String familyName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME");
         String givenName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME");
         Uri profilePictureUri = Build.VERSION.SDK_INT >= 33 ? (Uri) ProfileUris.fromBundle(bundle)
               : (Uri) bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI");
         String phoneNumber = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER");
         return new IdTokenCredential(Objects.requireNonNull(id), Objects.requireNonNull(idToken), displayName,
               familyName, givenName, profilePictureUri, phoneNumber);
      } catch (Exception e) {
         throw new IdTokenParsingException(e);
      }
   }

   /**
    * Produces a one-field object holding the current epoch milliseconds under "init". If put
    * throws JSONException, the result is "{}".
    */
   public static String createInitJson() {
      JSONObject object = new JSONObject();
      try {
         object.put("init", System.currentTimeMillis());
      } catch (JSONException e) {
         NoOpLogger logger = NoOpLogger.INSTANCE;
      }
      String json = object.toString();
      return json;
   }

   public static final Object getOrNull(KeyedStore store, StoreKey key) {
      Object value = store.values.get(key);
      return value == null ? null : value;
   }

   /**
    * Returns the SHA-1 digest of the package's signing certificate only when exactly one signature
    * is reported. No signatures, several signatures, or no digest after two attempts all give
    * null. getPackageInfo is called with flag 64.
    */
   public static byte[] getSignatureSha1(Context context, String packageName) {
      PackageInfo info = PackageWrappers.of(context).getPackageInfo(64, packageName);
      Signature[] signatures = info.signatures;
      if (signatures != null && signatures.length == 1) {
         int attempt = 0;
         MessageDigest digest;
         while (true) {
            if (attempt >= 2) {
               digest = null;
               break;
            }
            try {
               digest = MessageDigest.getInstance("SHA1");
               if (digest != null) {
                  break;
               }
            } catch (NoSuchAlgorithmException e) {
               // try again on the next attempt
            }
            attempt++;
         }
         if (digest == null) {
            return null;
         }
         return digest.digest(info.signatures[0].toByteArray());
      }
      return null;
   }

   /**
    * Extracts the 5-bit slice of hash starting at bit shift, a value from 0 to 31. Example: hash
    * 416 (13 << 5) with shift 5 gives 13. The mask keeps the result non-negative even though >>
    * sign-extends negative hashes.
    */
   public static final int indexSegment(int hash, int shift) {
      return hash >> shift & 0x1f;
   }

   /**
    * Looks the node up through NodeLookup.requireNode and asks it to measure again.
    */
   public static final void invalidateMeasurement(LayoutNodeRef node) {
      NodeLookup.requireNode(node).invalidateMeasure();
   }

   /**
    * Reads FLASH_INFO_AVAILABLE, and a BufferUnderflowException counts as no flash. Devices with
    * FlashAvailabilityBufferUnderflowQuirk log this at debug level, other devices at error level
    * with the exception. A missing key is logged as a warning; all of these cases return false.
    */
   public static boolean isFlashAvailable(CameraInfoSource camera) {
      Boolean available;
      try {
         CharacteristicsSource characteristics = camera.characteristics;
         CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
         available = (Boolean) ((CameraCharacteristicsWrapper) characteristics).get(key);
      } catch (BufferUnderflowException e) {
         if (DeviceQuirksLoader.instance().getQuirk(FlashAvailabilityBufferUnderflowQuirk.class) != null) {
            if (DebugChecks.isDebugLoggable("CXCP")) {
               Log.d("CXCP",
                     "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: "
                     + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT
                     + "].");
            }
         } else if (DebugChecks.isErrorLoggable()) {
            Log.e("CXCP",
                  "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: "
                  + Build.MANUFACTURER + ", Model: " + Build.MODEL + ", API Level: " + Build.VERSION.SDK_INT
                  + "]. Flash is not available.", e);
         }
         available = Boolean.FALSE;
      }
      if (available == null && DebugChecks.isWarnLoggable()) {
         Log.w("CXCP", "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.");
      }
      return available != null ? available.booleanValue() : false;
   }

   /**
    * Accepts only a ClassReference classifier. Anything else is passed to ErrorReports.failWith
    * with a message prefix, and null is returned if that call comes back.
    */
   public static final ClassReference classifierOf(TypeReference type) {
      ClassReference classifier = type.getClassifier();
      if (classifier instanceof ClassReference) {
         return classifier;
      }
      ErrorReports.failWith(classifier, "Only KClass supported as classifier, got ");
      return null;
   }

   /**
    * Builds a completer linked to its future and runs the store, name, block, status live data and
    * completer on the executor as one AsyncTaskRunner; status starts as IN_PROGRESS. The
    * completer's tag starts as AsyncWorkTag.class and becomes Unit once execute returns. If
    * execute throws, the future fails with that exception instead of letting it escape.
    */
   public static final OperationResult runAsync(TaskStore store, String name, Executor executor, Function0 block) {
      StatusLiveData status = new StatusLiveData(OperationResult.IN_PROGRESS);
      FutureCompleter completer = new FutureCompleter();
      completer.cancellation = new CancellationState();
      CompleterFuture future = new CompleterFuture(completer);
      completer.future = future;
      completer.tag = AsyncWorkTag.class;
      try {
         executor.execute(new AsyncTaskRunner(store, name, block, status, completer));
         Unit unit = Unit.INSTANCE;
         if (unit != null) {
            completer.tag = unit;
         }
      } catch (Exception e) {
         future.setException(e);
      }
      OperationResult result = new OperationResult();
      result.future = future;
      return result;
   }

   public static final void navigateToPreview(AppNavigator navigator, List items, int index) {
      // An empty list is ignored, so no preview route is built without items. The index is not
      // range-checked here.
      if (items.isEmpty()) {
         return;
      }
      AppNavigator.navigate(navigator, new PreviewRoute(index, items), null, 6);
   }

   public static final void navigateToDetail(AppNavigator navigator, List items, int index, long startId, long endId,
         String title, String subtitle) {
      // Navigates unconditionally. Note the argument order into DetailRoute: items, startId, endId
      // and only then index.
      AppNavigator.navigate(navigator, new DetailRoute(items, startId, endId, index, title, subtitle), null, 6);
   }

   public static final String serializerNotFoundMessage(ClassReference type) {
      String name = type.getSimpleName();
      // Falls back to a placeholder when the class has no simple name, as with anonymous classes.
      return TextConcat.join("Serializer for class '", name == null ? "<local class name not available>" : name,
            "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n");
   }

   // Packs four 15-bit values into one long with the sign bit set as a marker.
   public static long packCoordinates(int first, int second, int third, int fourth) {
      // Bit layout: first in bits 0–14, second in 15–29, third in 30–44, fourth in 45–59, and bit
      // 63 set, leaving bits 60–62 zero. Each value is cut to its low 15 bits, so 32768 packs as
      // 0. Example: first 1, second 2 gives 0x8000000000010001.
      return (long) (second & 0x7fff) << 15 | first & 0x7fff | (long) (third & 0x7fff) << 30
            | (long) (fourth & 0x7fff) << 45 | 0x8000000000000000L;
   }
}
