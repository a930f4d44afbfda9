/*
 * One Function2 class serves two unrelated lambdas, chosen by kind. With kind 1 it is a composable
 * body that forwards its captured list, flag, callbacks and bounds supplier to
 * RecommendationComponents.recommendationList. With kind 0 it is a drag handler: given a pointer
 * change and a drag offset, it either moves the Rect in gestureState inside the Size in bounds, or
 * resizes the edge or corner chosen by the direction in endState, then reports the result through
 * onUpdate. All drag state lives in the MutableState objects passed in, so each call builds on the
 * Rect written by the previous one.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.PointerInputChange;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GestureStateUpdater implements Function2 {
    /**
     * Set to 0 by the drag-handler constructor and 1 by the composable constructor; invoke
     * switches on it.
     */
    public final int kind;
    /**
     * These Object fields hold different types per kind: MutableState objects for kind 0, and the
     * list and Function0 callbacks for kind 1.
     */
    public final Object startState;
    public final boolean constrained;
    public final Object endState;
    public final Object gestureState;
    public final Function1 onUpdate;
    public final Object bounds;

    /**
     * Kind 0: startState holds a Boolean enable flag, endState a nullable GestureDirection,
     * gestureState the current Rect, and bounds the container Size. constrained turns every resize
     * into a square.
     */
    public GestureStateUpdater(boolean constrained, Function1 onUpdate, MutableState startState, MutableState endState, MutableState gestureState, MutableState bounds) {
        this.kind = 0;
        this.constrained = constrained;
        this.onUpdate = onUpdate;
        this.startState = startState;
        this.endState = endState;
        this.gestureState = gestureState;
        this.bounds = bounds;
    }

    /**
     * Kind 1: the items, the flag, both actions, onUpdate and the bounds supplier are stored in
     * the shared fields and passed on unchanged by invoke.
     */
    public GestureStateUpdater(List items, boolean constrained, Function0 primaryAction, Function0 secondaryAction, Function1 onUpdate, Function0 gestureBounds, int modifier) {
        this.kind = 1;
        this.startState = items;
        this.constrained = constrained;
        this.endState = primaryAction;
        this.gestureState = secondaryAction;
        this.onUpdate = onUpdate;
        this.bounds = gestureBounds;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int currentKind = this.kind;
        Object bound = this.bounds;
        Object gStateField = this.gestureState;
        Object endStateField = this.endState;
        Object startStateField = this.startState;
        switch (currentKind) {
            case 1:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // p2 is the Compose changed-flags integer. It is only null-checked here, and the
                // flags passed on are derived by KeyUtils.updateChangedFlags from the constant 1.
                int key = KeyUtils.updateChangedFlags(1);
                RecommendationComponents.recommendationList(
                        (List) startStateField,
                        this.constrained,
                        (Function0) endStateField,
                        (Function0) gStateField,
                        this.onUpdate,
                        ComposeScope.instance,
                        (Function0) bound,
                        composer,
                        key
                );
                return Unit.INSTANCE;
            default:
                Unit unitVal = null;
                MutableState startState = (MutableState) startStateField;
                MutableState endState = (MutableState) endStateField;
                MutableState gestureState = (MutableState) gStateField;
                MutableState bounds = (MutableState) bound;
                // p1 is the pointer change, which is only null-checked; p2 is the offset added to
                // the rectangle.
                PointerInputChange listener = (PointerInputChange) p1;
                Offset offset = (Offset) p2;
                listener.getClass();
                // When the flag is false, the drag is ignored and no state changes.
                Boolean isEnabledBool = (Boolean) startState.getValue();
                if (isEnabledBool) {
                    GestureDirection directionState = (GestureDirection) endState.getValue();
                    if (directionState == null) {
                        // move the whole rectangle, keeping it inside the bounds
                        float startX = ((Rect) gestureState.getValue()).getLeft();
                        long offsetPacked = offset.getPackedValue();
                        // Compose packs an Offset or Size as two float bit patterns: x or width in
                        // the high 32 bits, y or height in the low 32 bits.
                        float xAxisDelta = Float.intBitsToFloat((int) (offsetPacked >> 32));
                        float endX = startX + xAxisDelta;
                        if (endX < 0.0f) {
                            endX = 0.0f;
                        }
                        long boundPacked = ((Size) bounds.getValue()).getPackedValue();
                        float boundsWidth = Float.intBitsToFloat((int) (boundPacked >> 32));
                        Rect currState1 = (Rect) gestureState.getValue();
                        float currWidth = currState1.getRight() - currState1.getLeft();
                        float maxEndX = boundsWidth - currWidth;
                        // The lower clamp runs first, so the upper clamp wins when the rectangle
                        // is wider than the bounds. Example: left 50, width 200, bounds width 400
                        // and dx 180 give 230, which is clamped to 200.
                        if (endX > maxEndX) {
                            endX = maxEndX;
                        }

                        float startY = ((Rect) gestureState.getValue()).getTop();
                        long offsetPacked2 = offset.getPackedValue();
                        float yAxisDelta = Float.intBitsToFloat((int) (offsetPacked2 & 0xFFFFFFFFL));
                        float endY = startY + yAxisDelta;
                        if (endY < 0.0f) {
                            endY = 0.0f;
                        }
                        long boundPackedY = ((Size) bounds.getValue()).getPackedValue();
                        float boundsHeightY = Float.intBitsToFloat((int) (boundPackedY & 0xFFFFFFFFL));
                        Rect currState2 = (Rect) gestureState.getValue();
                        float currHeightY = currState2.getBottom() - currState2.getTop();
                        float maxEndY = boundsHeightY - currHeightY;
                        if (endY > maxEndY) {
                            endY = maxEndY;
                        }

                        // Packs the new position and the unchanged size the same way Offset and
                        // Size are packed. GestureUtils.combine builds the value stored in
                        // gestureState, which is read back as a Rect for onUpdate.
                        int endXBits = Float.floatToRawIntBits(endX);
                        long combinedPos = (((long) endXBits) << 32) | (Float.floatToRawIntBits(endY) & 0xFFFFFFFFL);

                        Rect currState3 = (Rect) gestureState.getValue();
                        // Width and height are carried over unchanged, so a move never resizes the
                        // rectangle.
                        float widthDiff = currState3.getRight() - currState3.getLeft();
                        Rect currState4 = (Rect) gestureState.getValue();
                        float heightDiff = currState4.getBottom() - currState4.getTop();
                        int widthBits = Float.floatToRawIntBits(widthDiff);
                        long combinedWH = (((long) widthBits) << 32) | (Float.floatToRawIntBits(heightDiff) & 0xFFFFFFFFL);

                        gestureState.setValue(GestureUtils.combine(combinedPos, combinedWH));
                        onUpdate.invoke((Rect) gestureState.getValue());
                    } else {
                        // resize by the dragged edge or corner, keeping at least 100 on each side
                        Rect gState = (Rect) gestureState.getValue();
                        GestureDirection gDirection = (GestureDirection) endState.getValue();
                        gDirection.getClass();
                        long offsetPacked = offset.getPackedValue();
                        long boundPacked = ((Size) bounds.getValue()).getPackedValue();
                        gState.getClass();
                        float bottom = gState.getBottom();
                        float top = gState.getTop();
                        float left = gState.getLeft();
                        float right = gState.getRight();
                        float newLeft = left;
                        float newTop = top;
                        float newRight = right;
                        float newBottom = bottom;
                        // Ordinals 0 to 3 move two edges at once: left and top, right and top,
                        // left and bottom, or right and bottom. Ordinals 4 and 5 move only the top
                        // or the bottom, and 6 and 7 only the left or the right. Each moved edge
                        // is first kept 100 away from its opposite edge.
                        int ord = gDirection.ordinal();
                        float cNew, dNew, bNew;
                        switch (ord) {
                            case 0:
                                newLeft = left + Float.intBitsToFloat((int) (offsetPacked >> 32));
                                // Example: left 100, right 400 and dx 350 give 450, which is
                                // clamped to 300, leaving a width of 100.
                                if (newLeft > newRight - 100.0f) {
                                    newLeft = newRight - 100.0f;
                                }
                                float movedTop = top + Float.intBitsToFloat((int) (offsetPacked & 0xFFFFFFFFL));
                                if (movedTop > newBottom - 100.0f) {
                                    movedTop = newBottom - 100.0f;
                                }
                                gState = new Rect(newLeft, movedTop, right, bottom);
                                break;
                            case 1:
                                newRight = right + Float.intBitsToFloat((int) (offsetPacked >> 32));
                                if (newRight < newLeft + 100.0f) {
                                    newRight = newLeft + 100.0f;
                                }
                                // Moves the top edge by dy and keeps it at least 100 above the
                                // unchanged bottom.
                                float bNew2 = top + Float.intBitsToFloat((int) (offsetPacked & 0xFFFFFFFFL));
                                if (bNew2 > newBottom - 100.0f) {
                                    bNew2 = newBottom - 100.0f;
                                }
                                gState = new Rect(newLeft, bNew2, newRight, bottom);
                                break;
                            case 2:
                                newLeft = left + Float.intBitsToFloat((int) (offsetPacked >> 32));
                                if (newLeft > newRight - 100.0f) {
                                    newLeft = newRight - 100.0f;
                                }
                                float bField = bottom + Float.intBitsToFloat((int) (offsetPacked & 0xFFFFFFFFL));
                                if (bField < top + 100.0f) {
                                    bField = top + 100.0f;
                                }
                                gState = new Rect(newLeft, newTop, newRight, bField);
                                break;
                            case 3:
                                newRight = right + Float.intBitsToFloat((int) (offsetPacked >> 32));
                                if (newRight < left + 100.0f) {
                                    newRight = left + 100.0f;
                                }
                                cNew = bottom + Float.intBitsToFloat((int) (offsetPacked & 0xFFFFFFFFL));
                                if (cNew < top + 100.0f) {
                                    cNew = top + 100.0f;
                                }
                                gState = new Rect(newLeft, top, newRight, cNew);
                                break;
                            case 4:
                                newTop = top + Float.intBitsToFloat((int) (offsetPacked & 0xFFFFFFFFL));
                                if (newTop > newBottom - 100.0f) {
                                    newTop = newBottom - 100.0f;
                                }
                                gState = new Rect(left, newTop, right, bottom);
                                break;
                            case 5:
                                bottom = bottom + Float.intBitsToFloat((int) (offsetPacked & 0xFFFFFFFFL));
                                if (bottom < top + 100.0f) {
                                    bottom = top + 100.0f;
                                }
                                gState = new Rect(left, top, right, bottom);
                                break;
                            case 6:
                                newLeft = left + Float.intBitsToFloat((int) (offsetPacked >> 32));
                                if (newLeft > right - 100.0f) {
                                    newLeft = right - 100.0f;
                                }
                                gState = new Rect(newLeft, top, right, bottom);
                                break;
                            case 7:
                                dNew = right + Float.intBitsToFloat((int) (offsetPacked >> 32));
                                if (dNew < left + 100.0f) {
                                    dNew = left + 100.0f;
                                }
                                gState = new Rect(left, top, dNew, bottom);
                                break;
                            default:
                                ErrorLogger.reportUnreachable();
                                return unitVal;
                        }
                        // Clamps to the container after the minimum-size step: left and top stay
                        // at 0 or more, and right and bottom stay within the bounds width and
                        // height. Near the container's edges, a side can therefore end up shorter
                        // than 100.
                        cNew = gState.getLeft();
                        if (cNew < 0.0f) {
                            cNew = 0.0f;
                        }
                        dNew = gState.getTop();
                        if (dNew < 0.0f) {
                            dNew = 0.0f;
                        }
                        float bNew2 = Float.intBitsToFloat((int) (boundPacked >> 32));
                        float cNew2 = gState.getRight();
                        if (cNew2 > bNew2) {
                            cNew2 = bNew2;
                        }
                        bNew = Float.intBitsToFloat((int) (boundPacked & 0xFFFFFFFFL));
                        float dNew2 = gState.getBottom();
                        if (dNew2 > bNew) {
                            dNew2 = bNew;
                        }
                        // From here, cNew, bNew3, cNew2 and dNew2 are the clamped left, top, right
                        // and bottom.
                        float bNew3 = dNew;
                        gState = new Rect(cNew, bNew3, cNew2, dNew2);
                        if (constrained) {
                            // keep the rectangle a square around its previous center
                            float centerX = Float.intBitsToFloat((int) (GestureUtils.center(((Rect) gestureState.getValue())) >> 32));
                            float centerY = Float.intBitsToFloat((int) (GestureUtils.center(((Rect) gestureState.getValue())) & 0xFFFFFFFFL));
                            GestureDirection startStateDir = (GestureDirection) endState.getValue();
                            startStateDir.getClass();
                            float cWidth = Float.intBitsToFloat((int) (GestureUtils.center(gState) >> 32));
                            float cHeight = Float.intBitsToFloat((int) (GestureUtils.center(gState) & 0xFFFFFFFFL));
                            // Measures the clamped left and top against the new rectangle's
                            // center. Example: a clamped rect (300, 80, 400, 400) moved by
                            // direction 0 gives 50 and 160, so dim is 160. Around a previous
                            // center of (350, 240) that yields the square (190, 80, 510, 400).
                            float aDelta = Math.abs(cNew - cWidth);
                            float bDelta = Math.abs(bNew3 - cHeight);
                            float dim;
                            int direction = startStateDir.ordinal();
                            switch (direction) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    dim = Math.max(aDelta, bDelta);
                                    break;
                                case 4:
                                case 5:
                                    dim = (dNew2 - bNew3) / 2.0f;
                                    break;
                                case 6:
                                case 7:
                                    dim = (cNew2 - cNew) / 2.0f;
                                    break;
                                default:
                                    ErrorLogger.reportUnreachable();
                                    return unitVal;
                            }
                            // The square is not clamped to the bounds again.
                            Rect ns = new Rect(centerX - dim, centerY - dim, centerX + dim, centerY + dim);
                            gestureState.setValue(ns);
                        } else {
                            gestureState.setValue(gState);
                        }
                        // onUpdate receives whatever was just stored, whether square or not.
                        onUpdate.invoke((Rect) gestureState.getValue());
                    }
                    return Unit.INSTANCE;
                }
                // Enabled and disabled drags both return Unit; only an unexpected direction
                // ordinal returns null.
                return Unit.INSTANCE;
        }
    }
}
