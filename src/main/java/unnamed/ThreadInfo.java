/*
 * Value type for a thread's name, importance and list of frames, with equals, hashCode and
 * toString built from all three fields.
 */
package unnamed;

import java.util.List;

public final class ThreadInfo extends ThreadRecord {
    public final List frames;
    public final int importance;
    public final String name;

    public ThreadInfo(String string, List list3, int i2) {
        super();
        this.name = string;
        this.importance = i2;
        this.frames = list3;
    }
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ThreadRecord) {
            ThreadInfo threadInfo = (ThreadInfo)(ThreadRecord)object;
            String name = threadInfo.name;
            // Frames are compared with List.equals, so the same frames in a different order are
            // not equal.
            if (this.name.equals(name) && this.importance == threadInfo.importance && this.frames.equals(threadInfo.frames)) {
                return true;
            }
        }
        return false;
    }
    public final int hashCode() {
        // Computes ((h(name) ^ 1000003) * 1000003 ^ importance) * 1000003 ^ h(frames), with int
        // overflow wrapping; an importance of 0 leaves the middle step as (h(name) ^ 1000003) *
        // 1000003.
        return ((this.name.hashCode() ^ 1000003) * 1000003 ^ this.importance) * 1000003 ^ this.frames.hashCode();
    }
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Thread{name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", importance=");
        stringBuilder.append(this.importance);
        stringBuilder.append(", frames=");
        stringBuilder.append(this.frames);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
