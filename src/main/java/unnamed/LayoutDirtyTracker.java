/*
 * Keeps pending-work flags for one LayoutNode and a cache of integer values keyed by ValueKey.
 * propagateValue walks CaptureNodes from a starting node up to the owner's root, changing a packed
 * offset at each step, then merges the rounded result into valueCache. markDirty pushes
 * invalidation up through the parents. updateTarget and hasTarget decide which node, this one or
 * one up the parent chain, holds the pending work. refresh clears the cache, runs an
 * InvocationLambda over each child, then copies in the root's child map.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

import java.util.HashMap;
import java.util.Map;

public final class LayoutDirtyTracker {
    /**
     * Mode 0 reads a CaptureNode's own painter, scale, children and indexOf. Any other value goes
     * through the node's lookahead coordinator instead.
     */
    public final int mode;
    public final LayoutNode owner;
    public final HashMap valueCache;
    public LayoutNode lastTarget;
    public boolean drawPending;
    public boolean layoutPending;
    public boolean placePending;
    public boolean positionPending;
    public boolean sizePending;
    /**
     * valid is true after construction and after markDirty, and false after refresh.
     */
    public boolean valid;

    public final void propagateValue(ValueKey key, int i, CaptureNode captureNode) {
        // The value is packed into both halves of an offset
        float start = i;
        // The int value goes into both 32-bit halves as float bits. For example, 5 becomes the
        // pair (5.0f, 5.0f), so either half can be read at the end.
        long jA = (((long) Float.floatToRawIntBits(start)) << 32) | (Float.floatToRawIntBits(start) & 4294967295L);
        while (true) {
            switch (this.mode) {
                case 0: {
                    ModifierHolder modifierHolder = captureNode.painter;
                    if (modifierHolder != null) {
                        ModifierData modifierData = (ModifierData) modifierHolder;
                        float[] values = modifierData.getValues();
                        if (!modifierData.isFixed) {
                            jA = FloatPacker.pack(jA, values);
                        }
                    }
                    jA = CoroutineUtils2.packSize(jA, captureNode.scale);
                    break;
                }
                default: {
                    LookaheadCoordinator lookaheadCoordinator = captureNode.lookaheadCoordinator();
                    long j = lookaheadCoordinator.position;
                    long high = Float.floatToRawIntBits((int) (j >> 32));
                    jA = OffsetMath.plus((Float.floatToRawIntBits((int) (j & 4294967295L)) & 4294967295L) | (high << 32), jA);
                    break;
                }
            }
            // The walk advances before checking for the root, so the starting node's step is
            // applied but the root's is not.
            captureNode = captureNode.next;
            if (captureNode.equals(this.owner.getRoot())) {
                break;
            }
            // When a node on the way has its own entry for key, the running value resets to that
            // node's index, packed into both halves again. Later nodes then transform from that
            // value.
            if (getChildMap(captureNode).containsKey(key)) {
                float value = lookupIndex(captureNode, key);
                jA = (((long) Float.floatToRawIntBits(value)) << 32) | (Float.floatToRawIntBits(value) & 4294967295L);
            }
        }
        // A FloatValueKey reads the low half and other keys read the high half, then the value is
        // rounded. For example, 12.6f gives 13.
        int iRound = Math.round(key instanceof FloatValueKey ? Float.intBitsToFloat((int) (4294967295L & jA)) : Float.intBitsToFloat((int) (jA >> 32)));
        HashMap map = this.valueCache;
        // A key already cached is combined with the new value through its merger, with the old
        // value passed first. Otherwise the new value is stored as is.
        if (map.containsKey(key)) {
            int intValue = ((Number) MapUtils.getValue(key, map)).intValue();
            FloatValueKey floatValueKey = KeyRegistry.defaultValue;
            iRound = ((Number) key.merger.invoke(Integer.valueOf(intValue), Integer.valueOf(iRound))).intValue();
        }
        map.put(key, Integer.valueOf(iRound));
    }

    public final Map getChildMap(CaptureNode captureNode) {
        switch (this.mode) {
            case 0:
                return captureNode.getChildren().getMap();
            default:
                LookaheadCoordinator lookaheadCoordinatorLookaheadCoordinator = captureNode.lookaheadCoordinator();
                return lookaheadCoordinatorLookaheadCoordinator.getChildren().getMap();
        }
    }

    public final int lookupIndex(CaptureNode captureNode, ValueKey valueKey) {
        switch (this.mode) {
            case 0:
                return captureNode.indexOf(valueKey);
            default:
                LookaheadDelegate lookaheadDelegateLookaheadCoordinator = captureNode.lookaheadCoordinator();
                return lookaheadDelegateLookaheadCoordinator.indexOf(valueKey);
        }
    }

    public final boolean isDirty() {
        // positionPending is not part of this check. Only markDirty reads it.
        return this.layoutPending || this.sizePending || this.placePending || this.drawPending;
    }

    public final boolean hasTarget() {
        updateTarget();
        return this.lastTarget != null;
    }

    /**
     * With no parent, markDirty only sets valid. Otherwise layoutPending invalidates the parent's
     * measure, and failing that, pending size or position requests the parent's layout.
     * placePending invalidates this node's measure, and drawPending requests this node's layout.
     * It then recurses, so every ancestor tracker is marked in turn.
     */
    public final void markDirty() {
        this.valid = true;
        LayoutNode layoutNode = this.owner;
        LayoutNode parent = layoutNode.getParent();
        if (parent == null) {
            return;
        }
        if (this.layoutPending) {
            parent.invalidateMeasure();
        } else if (this.sizePending || this.positionPending) {
            parent.requestLayout();
        }
        if (this.placePending) {
            layoutNode.invalidateMeasure();
        }
        if (this.drawPending) {
            layoutNode.requestLayout();
        }
        parent.getLayoutDirtyTracker().markDirty();
    }

    public final void refresh() {
        HashMap map = this.valueCache;
        map.clear();
        InvocationLambda invocationLambda = new InvocationLambda(this, 0);
        LayoutNode layoutNode = this.owner;
        layoutNode.forEachChild(invocationLambda);
        map.putAll(getChildMap(layoutNode.getRoot()));
        this.valid = false;
    }

    /**
     * A dirty node targets itself. Otherwise it takes the parent's lastTarget when that node is
     * dirty. Failing that, if its previous target is now clean, it updates that target's parent
     * tracker and adopts that parent's lastTarget, or null. If the previous target is null or
     * still dirty, lastTarget stays unchanged, and a clean node with no parent also keeps it.
     */
    public final void updateTarget() {
        boolean zIsDirty = isDirty();
        LayoutNode target = this.owner;
        if (!zIsDirty) {
            LayoutNode parent = target.getParent();
            if (parent == null) {
                return;
            }
            target = parent.getLayoutDirtyTracker().lastTarget;
            if (target == null || !target.getLayoutDirtyTracker().isDirty()) {
                LayoutNode layoutNode3 = this.lastTarget;
                if (layoutNode3 == null || layoutNode3.getLayoutDirtyTracker().isDirty()) {
                    return;
                }
                LayoutNode parent2 = layoutNode3.getParent();
                if (parent2 != null) {
                    LayoutDirtyTracker layoutDirtyTracker = parent2.getLayoutDirtyTracker();
                    if (layoutDirtyTracker != null) {
                        layoutDirtyTracker.updateTarget();
                    }
                }
                LayoutNode parent3 = layoutNode3.getParent();
                if (parent3 != null) {
                    LayoutDirtyTracker layoutDirtyTracker = parent3.getLayoutDirtyTracker();
                    if (layoutDirtyTracker != null) {
                        target = layoutDirtyTracker.lastTarget;
                    } else {
                        target = null;
                    }
                } else {
                    target = null;
                }
            }
        }
        this.lastTarget = target;
    }

    public LayoutDirtyTracker(LayoutNode layoutNode, int i) {
        this.mode = i;
        this.owner = layoutNode;
        // A new tracker starts valid, with an empty cache and every pending flag false.
        this.valid = true;
        this.valueCache = new HashMap();
    }
}
