/*
 * Supplies a pager's items to a lazy layout. The item count comes from the interval content, and
 * keys come from the key index, with the interval content as the fallback. Each item is emitted in
 * a restartable composition group that wraps its content in a pinnable item tied to the owner's
 * pinned items.
 */
package unnamed




class LazyItemProvider(
    val owner: AnimatedPager,
    state: PagerIntervalContent,
    val slotTable: ItemKeyIndex
) : ItemProvider {
    val state: IntervalContent = state

    override fun getItemCount(): Int = state.intervals().size

    override fun getItem(index: Int): Any {
        // A key stored in slotTable wins, and when it returns null the interval content computes
        // the key for that index.
        return slotTable.getKey(index) ?: state.keyFor(index)
    }

    override fun bindItem(index: Int, key: Any, composer: UiComposer, changed: Int) {
        composer.startRestartGroup(-1201380429)
        // For each of index, key and this, sets the changed bit (4, 32, 256) or the unchanged bit
        // (2, 16, 128), merged with the caller's flags.
        val dirty = (if (composer.changedInt(index)) 4 else 2) or changed or
            (if (composer.changedValue(key)) 32 else 16) or
            (if (composer.changedInstance(this)) 256 else 128)
        // When dirty masked with 0x93 equals 146 (all three unchanged, low bit clear), the second
        // argument is false and the group may be skipped.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            pinnableItem(
                key,
                index,
                owner.pinnedItems,
                rememberLambda(1142237095, ItemContent(this, index, 5), composer),
                composer,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70)
            )
        } else {
            composer.skipToGroupEnd()
        }
        // lets the item be recomposed on its own
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = RestartBlock(this, index, key, changed, 14)
        }
    }

    override fun indexOfItem(key: Any): Int {
        return slotTable.getIndex(key)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProvider) return false
        // Equality and hash rest on state alone, and owner and slotTable play no part in them.
        return state == other.state
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }
}
