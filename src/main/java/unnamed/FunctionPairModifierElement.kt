/*
 * Carries an optional create function and an optional update function into a modifier node. create
 * builds a FunctionPairModifierNode that holds both functions, and update copies them onto an
 * existing node, which must be a FunctionPairModifierNode or the cast fails. equals compares the
 * two functions by reference, so elements built from distinct function instances are never equal.
 */
package unnamed

internal class FunctionPairModifierElement(
   val createAction: ((Any?) -> Any?)?,
   val updateAction: ((Any?) -> Any?)?
) : ModifierNodeElement<ModifierNode>() {
   public override fun create(): ModifierNode {
      val node: FunctionPairModifierNode = FunctionPairModifierNode()
      node.createAction = this.createAction
      node.updateAction = this.updateAction
      return node
   }

   public override fun equals(other: Any?): Boolean {
      val result: Boolean
      if (this === other) {
         result = true
      } else if (other !is FunctionPairModifierElement) {
         result = false
      } else if (this.createAction !== other.createAction) {
         result = false
      } else {
         result = this.updateAction === other.updateAction
      }
      return result
   }

   public override fun hashCode(): Int {
      var updateHash: Int = 0
      val createHash: Int
      if (this.createAction != null) {
         createHash = this.createAction.hashCode()
      } else {
         createHash = 0
      }

      // Uses the usual multiply-by-31 combination, and a null function counts as 0. For example, a
      // createHash of 2 and an updateHash of 5 give 2*31+5 = 67.
      val scaled: Int = createHash * 31
      if (this.updateAction != null) {
         updateHash = this.updateAction.hashCode()
      }

      return scaled + updateHash
   }

   public override fun update(node: ModifierNode) {
      val pairNode: FunctionPairModifierNode = node as FunctionPairModifierNode
      pairNode.createAction = this.createAction
      pairNode.updateAction = this.updateAction
   }
}
