package unnamed

internal class KeyBitmapScanner(
    private val bitmap: SlotSetWrapper,
    private val result: SlotSetIterator,
) {
    suspend fun SequenceScope<Any?>.scan() {
        val words = bitmap.set.metadata
        // Each long packs 8 one-byte slot tags; the last scanned word contributes only 7.
        val lastIdx = words.size - 2
        // The final word is never read. With 3 words, only words 0 and 1 are scanned, covering 15
        // slots. With fewer than 2 words the loop does not run.
        for (wordIdx in 0..lastIdx) {
            var word = words[wordIdx]
            // Skip words in which every tag marks an empty slot.
            if (word and (word.inv() shl 7) and 0x8080808080808080uL.toLong() != 0x8080808080808080uL.toLong()) {
                val bytesInGroup = if (wordIdx == lastIdx) 7 else 8
                for (offset in 0 until bytesInGroup) {
                    if ((word and 0xFFL) < 0x80L) {  // tag below 0x80: slot holds an element
                        // With word 2 and offset 3, the index is 2*8+3 = 19.
                        val index = (wordIdx shl 3) + offset
                        // The index is set before the yield, so the consumer sees the index of the
                        // element it receives.
                        result.current = index
                        yield(bitmap.set.elements[index])
                    }
                    word = word shr 8
                }
            }
        }
    }
}
