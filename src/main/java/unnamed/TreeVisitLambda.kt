/*
 * Visits tree nodes in two modes: mode 0 pushes node's ownValue onto each child, notifying only on
 * change, and skips its subtree; others copy the visited ownValue into node.
 */
package unnamed

class TreeVisitLambda(val node: AnimatorStrings, val selectorValue: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        val visited = input as TreeNode
        return when (selectorValue) {
            0 -> {
                val child = visited as AnimatorStrings
                val current = node.ownValue
                if (child.appliedValue != current) {
                    child.appliedValue = current
                    child.onValueApplied()
                }
                TraversalAction.SkipSubtreeAndContinueTraversal
            }
            else -> {
                node.appliedValue = (visited as AnimatorStrings).ownValue
                false
            }
        }
    }
}
