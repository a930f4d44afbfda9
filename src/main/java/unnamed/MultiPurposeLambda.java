/*
 * Two-argument function whose behavior is chosen by kind, with the owner and extra objects
 * captured at construction. Kind 0 applies an entry update, kind 1 renders scoped content, kind 2
 * composes content only while a visibility flag is active, and any other kind draws a layer node
 * while its state reads are observed.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiPurposeLambda extends LambdaBase implements Function2 {
   public final int kind;
   public final Object capturedOwner;
   public final Object capturedExtra;

   /**
    * This constructor always selects kind 1 and ignores flags.
    */
   public MultiPurposeLambda(ScopedValue value, Function2 content, int flags) {
      super(2);
      this.kind = 1;
      this.capturedOwner = value;
      this.capturedExtra = content;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int kind = this.kind;
      Object extra = this.capturedExtra;
      Object owner = this.capturedOwner;
      switch (kind) {
         case 0: {
            int index = ((Number) first).intValue();
            EntryNode node = (EntryNode) second;
            ItemUpdater updater = (ItemUpdater) extra;
            // Nodes whose key is already in the tracker's key set are ignored. Otherwise the
            // updater applies the node at the index and emits Unit through changes.
            if (!((EntryTracker) owner).keys.contains(node.key)) {
               updater.update(index, node);
               updater.changes.emit(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer) first;
            ((Number) second).intValue();
            SerializationHelper.renderContent((ScopedValue) owner, (Function2) extra, composer, ChangedFlags.update(1));
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer) first;
            int changed = ((Number) second).intValue();
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               Boolean value = (Boolean) ((VisibilityState) owner).active.getValue();
               boolean active = value;
               Function2 content = (Function2) extra;
               // The active flag is stored in the group and compared with its value from the last
               // composition, so activeChanged tells whether it flipped.
               composer.recordGroupData(value);
               boolean activeChanged = composer.changed(active);
               if (active) {
                  content.invoke(composer, 0);
               } else {
                  if (composer.pendingNodes != 0) {
                     ComposerErrors.fail("No nodes can be emitted before calling deactivateToEndGroup");
                  }
                  // While inactive and not inserting, an unchanged flag just skips the group's
                  // content. A flag that has just turned off deactivates the rest of the group.
                  if (!composer.getInserting()) {
                     if (!activeChanged) {
                        composer.skipGroupContent();
                     } else {
                        // Deactivate the rest of the current group.
                        GroupReader reader = composer.reader;
                        int start = reader.currentGroup;
                        int end = reader.currentEnd;
                        ChangeRecorder recorder = composer.recorder;
                        recorder.flushPending(false);
                        recorder.changeList.operations.push(GroupOperations.DEACTIVATE);
                        // Pending invalidations that fall between start and end are removed, and
                        // then the reader skips to the group's end.
                        RangeUtils.removeRange(start, end, composer.invalidations);
                        composer.reader.skipToEnd();
                     }
                  }
               }
               // Reuse mode ends once the reader's parent is the group that reuse started from.
               if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
                  composer.reusingGroup = -1;
                  composer.reusing = false;
               }
               composer.endReplaceGroup();
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            DrawCanvas canvas = (DrawCanvas) first;
            GraphicsLayerRef layer = (GraphicsLayerRef) second;
            LayerNode node = (LayerNode) owner;
            LayoutNodeRef layoutNode = node.layoutNode;
            // Only an attached layout node draws: canvas and layer are stored, the draw action
            // runs with its reads observed against this node, and redrawPending clears. A detached
            // node sets redrawPending instead.
            if (layoutNode.isAttached()) {
               node.canvas = canvas;
               node.graphicsLayer = layer;
               SnapshotObserverRef snapshotObserver = ((CaptureSource) OwnerLookup.requireOwner(layoutNode)).getSnapshotObserver();
               CommitCallback onCommit = LayerNode.ON_COMMIT;
               ReadCallbacks readCallbacks = ReadCallbacks.DEFAULT;
               DrawAction action = (DrawAction) extra;
               snapshotObserver.observer.observeReads(node, readCallbacks, action);
               node.redrawPending = false;
            } else {
               node.redrawPending = true;
            }
            return Unit.INSTANCE;
         }
      }
   }

   public MultiPurposeLambda(int kind, Object owner, Object extra) {
      super(2);
      this.kind = kind;
      this.capturedOwner = owner;
      this.capturedExtra = extra;
   }
}
