/*
 * Iterates a trie-backed hash map builder and supports remove during iteration. A removal may
 * reshape the trie, so the iterator rebuilds its node path from the new root down to the next key
 * and then resyncs its modification count.
 */
package unnamed

/**
 * 支持遍历与移除的 Map 迭代器
 */
internal open class MutableHashIterator(
    map: HashMapBuilder,
    path: Array<out NodeIterator>
) : HashIterator(map.root, path) {
    private val map: HashMapBuilder = map
    private var last: Any? = null
    private var canRemove = false
    private var expectedModCount = map.modCount

    private fun insert(hash: Int, node: TrieNode, value: Any?, shift: Int) {
        // Each level uses 5 more hash bits. Shift 2 gives bitCount 10, while shift 7 gives 35,
        // which is past 30, so that node is scanned two slots at a time until the key is found.
        val bitCount = shift * 5
        if (bitCount > 30) {
            nodes[shift].init(node.buffer, node.buffer.size, 0)
            while (nodes[shift].buffer[nodes[shift].index] != value) {
                nodes[shift].index += 2
            }
            _index = shift
            return
        }

        val position = 1 shl AppUtil.extractBits(hash, bitCount)
        if (node.hasBit(position)) {
            val itemIndex = node.indexOf(position)
            nodes[shift].init(node.buffer, Integer.bitCount(node.bitmap) * 2, itemIndex)
            _index = shift
        } else {
            val childIndex = node.childIndex(position)
            val child = node.child(childIndex)
            nodes[shift].init(node.buffer, Integer.bitCount(node.bitmap) * 2, childIndex)
            this.insert(hash, child, value, shift + 1)
        }
    }

    override fun next(): Any? {
        if (map.modCount != expectedModCount) throwConcurrentModification()
        if (!hasNext) throwNoSuchElement()

        // Remembers the key at the current position before super.next advances past it.
        last = nodes[_index].buffer[nodes[_index].index]
        canRemove = true

        return super.next()
    }

    override fun remove() {
        if (!canRemove) throwIllegalState()
        if (hasNext) {
            if (!hasNext) throwNoSuchElement()
            val lastKey = nodes[_index].buffer[nodes[_index].index]
            map.remove(last)
            // Removing last can reshape nodes, so the path is recomputed from the root to the key
            // that was next.
            insert(lastKey.hashCode(), map.root, lastKey, 0)
        } else {
            map.remove(last)
        }

        last = null
        canRemove = false
        expectedModCount = map.modCount
    }
}
