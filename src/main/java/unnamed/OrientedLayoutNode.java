/*
 * Lays out a single child that may be larger than the node along one scroll axis, vertical or
 * horizontal by the vertical flag. measure lets the child grow without limit along that axis and
 * clamps the node to the incoming constraints. It then publishes the overflow and sizes into the
 * shared measureState, clamping its offset, and places the child through PlacementAction.
 * applySemantics exposes the same scroll range under the key for the chosen axis. The intrinsic
 * methods likewise pass Integer.MAX_VALUE along the horizontal or vertical side to match the axis.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function1;

public final class OrientedLayoutNode extends ModifierNode implements MeasureModifier, SemanticsNode {

    public ImageUploader2 measureState;

    public boolean vertical;

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        SemanticsUtils.ensureSemantics(receiver);
        // One range object serves either axis; only the key it is stored under depends on
        // vertical.
        SemanticsProperty range = new SemanticsProperty(new SemanticsAction(this, 0), new SemanticsAction(this, 1), false);
        if (this.vertical) {
            SemanticsKey key = SemanticsKeys.VERTICAL;
            LabelAccessibilitySchema schema = SemanticsUtils.keys[13];
            receiver.set(key, range);
            return;
        }

        SemanticsKey key = SemanticsKeys.HORIZONTAL;
        LabelAccessibilitySchema schema = SemanticsUtils.keys[12];
        receiver.set(key, range);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        int size;
        // A vertical node passes the given height straight through, while a horizontal one asks
        // with an unbounded height.
        if (this.vertical) {
            size = height;
        } else {
            size = Integer.MAX_VALUE;
        }

        return measurable.minIntrinsicWidth(size);
    }

    @Override
    public final MeasureResult measure(Density3 scope, Measurable measurable, long constraints) {
        ViewModelHelpers.checkConstraints(constraints, this.vertical ? Orientation.Vertical : Orientation.Horizontal);
        // Along the scroll axis the child gets Integer.MAX_VALUE as its maximum, while the cross
        // axis keeps the incoming maximum and both minimums drop to 0.
        int maxHeight = this.vertical ? Integer.MAX_VALUE : Constraints.getMaxHeight(constraints);
        Placeable placeable = measurable.measure(Constraints.copy(0, this.vertical ? Constraints.getMaxWidth(constraints) : Integer.MAX_VALUE, 0, maxHeight, 5, constraints));

        // Clamp the measured size to the incoming constraints
        int width = placeable.width;
        int constraintWidth = Constraints.getMaxWidth(constraints);
        if (width > constraintWidth) {
            width = constraintWidth;
        }
        int height = placeable.height;
        int constraintHeight = Constraints.getMaxHeight(constraints);
        if (height > constraintHeight) {
            height = constraintHeight;
        }

        // Amount of content that does not fit along the scroll axis
        int overflow = placeable.height - height;
        int horizontalOverflow = placeable.width - width;
        if (!this.vertical) {
            overflow = horizontalOverflow;
        }

        ImageUploader2 state = this.measureState;
        PhotoConfig maxOffsetState = state.maxOffset;
        PhotoConfig offsetState = state.offset;
        // The new maximum is published first, so the clamp below compares the offset with this
        // pass's overflow, not an older one.
        maxOffsetState.setValue(overflow);
        Snapshot snapshot = SnapshotKt.current();
        Function1 readObserver;
        if (snapshot != null) {
            readObserver = snapshot.getReadObserver();
        } else {
            readObserver = null;
        }

        // The offset is read and written inside an entered snapshot, with its read observer
        // restored on leave, so the clamp happens even when the content shrinks between passes.
        // For example, an offset of 700 with overflow 500 becomes 500.
        Snapshot previous = SnapshotKt.enter(snapshot);
        try {
            if (offsetState.getValue() > overflow) {
                offsetState.setValue(overflow);
            }
        } finally {
            SnapshotKt.leave(snapshot, previous, readObserver);
        }

        ImageUploader2 sizeState = this.measureState;
        // mainAxisSize gets the node's own clamped length along the scroll axis, while
        // crossAxisSize gets the child's full unclamped length along that same axis.
        int mainAxisSize = this.vertical ? height : width;
        sizeState.mainAxisSize.setValue(mainAxisSize);
        ImageUploader2 contentState = this.measureState;
        int contentSize = this.vertical ? placeable.height : placeable.width;
        contentState.crossAxisSize.setValue(contentSize);
        // The node reports the clamped size, and PlacementAction receives the overflow and the
        // child to place.
        return Density3.layout(scope, width, height, new PlacementAction(this, overflow, 2, placeable));
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        int size;
        if (this.vertical) {
            size = Integer.MAX_VALUE;
        } else {
            size = width;
        }

        return measurable.maxIntrinsicHeight(size);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int width) {
        int size;
        if (this.vertical) {
            size = Integer.MAX_VALUE;
        } else {
            size = width;
        }

        return measurable.minIntrinsicHeight(size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int height) {
        int size;
        if (this.vertical) {
            size = height;
        } else {
            size = Integer.MAX_VALUE;
        }

        return measurable.maxIntrinsicWidth(size);
    }


}
