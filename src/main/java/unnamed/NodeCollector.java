package unnamed;

import kotlinx.serialization.json.JsonElement;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * In mode 0 appends the visited node to the list kept in the holder and skips its
 * subtree; in any other mode stores the received element in the holder.
 */
public final class NodeCollector implements Function1 {
   public final int mode;
   public final ChannelHolder holder;

   public NodeCollector(ChannelHolder holder, int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object node) {
      ChannelHolder holder = this.holder;
      if (this.mode != 0) {
         JsonElement decoded = (JsonElement) node;
         // Overwrites any previous value, so only the last element is kept.
         holder.value = decoded;
         return Unit.INSTANCE;
      } else {
         Node send = ((NodeWrapper) ((ValueProvider3) node)).node;
         // The list is created on the first visited node and reused afterwards. In this mode the
         // holder must hold a List or null.
         List nodes = (List) holder.value;
         if (nodes != null) {
            nodes.add(send);
         } else {
            nodes = ArrayUtils.mutableListOf(new Node[]{send});
         }

         holder.value = nodes;
         // Tells the traversal to skip this node's children and continue with the rest.
         return TraversalAction.SkipSubtreeAndContinueTraversal;
      }
   }
}
