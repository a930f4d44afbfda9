/*
 * Holds one ID3 chapter frame, tagged "CHAP" through the Id3Frame constructor, with an element ID,
 * start and end times, start and end offsets, and nested frames. Equality compares every field,
 * and sub-frames are compared element by element.
 */
package unnamed;

import java.util.Arrays;

public final class ChapterFrame extends Id3Frame {
    public final String elementId;
    public final int startTime;
    public final int endTime;
    public final long startOffset;
    public final long endOffset;
    /**
     * Compared with Arrays.equals in equals, so two chapters holding distinct arrays of equal
     * frames are still equal.
     */
    public final Id3Frame[] subFrames;

    public ChapterFrame(String elementId, int startTime, int endTime, long startOffset, long endOffset, Id3Frame[] subFrames) {
        super("CHAP");
        this.elementId = elementId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.subFrames = subFrames;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(other == null || ChapterFrame.class != other.getClass()) {
            return false;
        }
        ChapterFrame chapterFrame = (ChapterFrame)other;
        if(this.startTime != chapterFrame.startTime || this.endTime != chapterFrame.endTime || this.startOffset != chapterFrame.startOffset || this.endOffset != chapterFrame.endOffset || !this.elementId.equals(chapterFrame.elementId) || !Arrays.equals(this.subFrames, chapterFrame.subFrames)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 0x1F. Each offset is cast to int, so only its low
        // 32 bits count, and subFrames is left out, which still gives equal chapters equal hashes.
        return ((((((0x20F + this.startTime) * 0x1F + this.endTime) * 0x1F) + ((int)this.startOffset)) * 0x1F + ((int)this.endOffset)) * 0x1F) + this.elementId.hashCode();
    }
}
