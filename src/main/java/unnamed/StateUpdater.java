/*
 * Function1 whose kind, fixed at construction, picks one of 26 behaviours around a single
 * MutableState. Most cases store the argument in the state, and some treat the state as a callback
 * and invoke it. Cases 7 and 8 report a finished load or failure to the qc4 held there, and case
 * 20 draws bars from a float array held there. Any kind above 24 or below 0 falls to the default,
 * which passes a String to a Function1 stored in the state; every case except 9 and 11 returns
 * Unit.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateUpdater implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateUpdater(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only cases 7 and 8 use this marker, writing it after the result.
        yr6 finishedMarker = yr6.a;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0: {
                // Cases that call getClass reject a null argument with NullPointerException before
                // touching the state; cases 2, 6, 13, 23 and 24 store whatever they receive, null
                // included.
                d09 value = (d09) obj;
                value.getClass();
                mutableState.setValue(value);
                return Unit.INSTANCE;
            }
            case 1: {
                cv4 update = (cv4) obj;
                update.getClass();
                mutableState.setValue(update);
                return Unit.INSTANCE;
            }
            case 2:
                mutableState.setValue((Long) obj);
                return Unit.INSTANCE;
            case 3: {
                cv4 update2 = (cv4) obj;
                update2.getClass();
                mutableState.setValue(update2);
                return Unit.INSTANCE;
            }
            case 4: {
                cv4 update3 = (cv4) obj;
                update3.getClass();
                mutableState.setValue(update3);
                return Unit.INSTANCE;
            }
            case 5: {
                cv4 update4 = (cv4) obj;
                update4.getClass();
                mutableState.setValue(update4);
                return Unit.INSTANCE;
            }
            case 6:
                mutableState.setValue((cv4) obj);
                return Unit.INSTANCE;
            case 7: {
                List items = (List) obj;
                items.getClass();
                // The state must already hold a qc4: c(false) runs first, then d receives the cd4
                // wrapping the items, and only then is the marker written.
                qc4 loader = (qc4) mutableState.getValue();
                loader.getClass();
                loader.c(false);
                loader.d(new cd4(items));
                loader.d.setValue(finishedMarker);
                return Unit.INSTANCE;
            }
            case 8: {
                Exception e = (Exception) obj;
                e.getClass();
                qc4 fail = (qc4) mutableState.getValue();
                fail.getClass();
                fail.c(false);
                // Same sequence as case 7, with the exception wrapped in zc4.
                fail.d(new zc4(e));
                fail.d.setValue(finishedMarker);
                return Unit.INSTANCE;
            }
            case 9: {
                Float f = (Float) obj;
                f.getClass();
                // The state holds a Function1 from Float to a Number; its result is unboxed and
                // returned as a Float rather than Unit.
                return ((Number) ((Function1) mutableState.getValue()).invoke(f)).floatValue();
            }
            case 10: {
                tf6 offset = (tf6) obj;
                RoundedCornerShape shape = ys8.a;
                ((Function0) mutableState.getValue()).invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                ad2 source = (ad2) obj;
                // Returns a new s9 around the same state, with 18 as its second argument.
                return new s9(mutableState, 18);
            }
            case 12: {
                tf6 offset2 = (tf6) obj;
                ((Function1) mutableState.getValue()).invoke(offset2);
                return Unit.INSTANCE;
            }
            case 13:
                mutableState.setValue((cv4) obj);
                return Unit.INSTANCE;
            case 14: {
                p00 success = (p00) obj;
                success.getClass();
                // Any non-null p00 sets the state to TRUE; case 21 does the same.
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 15: {
                n00 failure = (n00) obj;
                failure.getClass();
                ((Function0) mutableState.getValue()).invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                vx5 selection = (vx5) obj;
                selection.getClass();
                mutableState.setValue(selection);
                return Unit.INSTANCE;
            }
            case 17: {
                cv4 update6 = (cv4) obj;
                update6.getClass();
                mutableState.setValue(update6);
                return Unit.INSTANCE;
            }
            case 18: {
                cv4 update7 = (cv4) obj;
                update7.getClass();
                mutableState.setValue(update7);
                return Unit.INSTANCE;
            }
            case 19: {
                cv4 update8 = (cv4) obj;
                update8.getClass();
                mutableState.setValue(update8);
                return Unit.INSTANCE;
            }
            case 20: {
                vi2 drawScope = (vi2) obj;
                drawScope.getClass();
                // The state must hold at least 26 floats, one bar height each, or
                // ArrayIndexOutOfBoundsException is thrown. barWidth and every height pass through
                // f0 before use.
                float barWidth = drawScope.f0(1.5f);
                // the low 32 bits of the packed size hold the height
                float centerY = Float.intBitsToFloat((int) (drawScope.e() & 4294967295L)) / 2.0f;
                float[] barsHeights = (float[]) mutableState.getValue();
                for (int i2 = 0; i2 < 26; i2++) {
                    float barHeight = drawScope.f0(barsHeights[i2]);
                    // Bars are spread so the first center is at barWidth/2 and the 26th at width -
                    // barWidth/2. With width 101 and barWidth 1, bar i sits at 100*i/25 + 0.5 = 4i
                    // + 0.5, running from 0.5 to 100.5.
                    float barX = (Float.intBitsToFloat((int) (drawScope.e() >> 32)) - barWidth) * i2 / 25.0f + barWidth / 2.0f;
                    long color = wb1.c;
                    float halfHeight = barHeight / 2.0f;
                    long xBits = Float.floatToRawIntBits(barX);
                    // Each point packs x into the high 32 bits and y into the low 32 bits; the two
                    // points share x and lie halfHeight above and below centerY.
                    long top = Float.floatToRawIntBits(centerY - halfHeight) & 4294967295L | xBits << 32;
                    long xBits2 = Float.floatToRawIntBits(barX);
                    drawScope.H(color, top, Float.floatToRawIntBits(halfHeight + centerY) & 4294967295L | xBits2 << 32, barWidth);
                }
                return Unit.INSTANCE;
            }
            case 21: {
                p00 success2 = (p00) obj;
                success2.getClass();
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 22: {
                n00 failure2 = (n00) obj;
                failure2.getClass();
                ((Function1) mutableState.getValue()).invoke("CAPTURE_FAILED");
                return Unit.INSTANCE;
            }
            case 23: {
                Boolean bool = (Boolean) obj;
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            }
            case 24: {
                Boolean bool2 = (Boolean) obj;
                mutableState.setValue(bool2);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for every kind not listed, including 25 and up and all negatives.
                String text = (String) obj;
                text.getClass();
                ((Function1) mutableState.getValue()).invoke(text);
                return Unit.INSTANCE;
            }
        }
    }
}
