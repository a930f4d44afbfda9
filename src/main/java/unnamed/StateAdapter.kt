/*
 * A modifier element that binds an AdapterState to a StateNode. It sets the state on a newly
 * created node and rebinds it on reuse. Two elements are equal exactly when their states are
 * equal.
 */
package unnamed

internal class StateAdapter(
    private val state: AdapterState,
    debugInspectorInfo: DebugInspectorInfo
) : ModifierNodeElement<StateNode>() {

    // equals/hashCode 以 state 为唯一标识
    override fun equals(other: Any?): Boolean {
        val otherAdapter = other as? StateAdapter ?: return false
        return state == otherAdapter.state
    }

    override fun hashCode(): Int = state.hashCode()

    // 创建新节点时，将当前的 state 绑定进去
    override fun create(): StateNode =
        StateNode().also { it.state = state }

    // 节点复用时更新 state 引用
    override fun update(node: StateNode) {
        node.state = state
    }
}
