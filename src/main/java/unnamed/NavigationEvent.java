/*
 * Immutable record of an edge index, a progress value, touch coordinates and a frame time,
 * compared and hashed by all five fields. equals requires the exact NavigationEvent class and
 * compares the floats with ==. toString lists the fields in the order touchX, touchY, progress,
 * swipeEdge, frameTimeMillis.
 */
package unnamed;

public final class NavigationEvent {
    public final int swipeEdge;
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final long frameTimeMillis;

    public NavigationEvent(int i, float f2, float f3, float f4, long j) {
        super();
        this.swipeEdge = i;
        this.progress = f2;
        this.touchX = f3;
        this.touchY = f4;
        this.frameTimeMillis = j;
    }
    public final boolean equals(Object object) {
        boolean z;
        if (this == object) {
            z = true;
        } else {
            z = false;
            if (object != null) {
                if (NavigationEvent.class == object.getClass()) {
                    NavigationEvent navigationEvent = (NavigationEvent)object;
                    // Because floats are compared with ==, a NaN field makes an event unequal to
                    // any other instance, even one built from the same values.
                    if (this.touchX == navigationEvent.touchX && this.touchY == navigationEvent.touchY
                            && this.progress == navigationEvent.progress) {
                        if (this.swipeEdge != navigationEvent.swipeEdge) {
                            z = false;
                        } else {
                            z = this.frameTimeMillis == navigationEvent.frameTimeMillis;
                        }
                    }
                }
            }
        }
        return z;
    }
    public final int hashCode() {
        // Starts from touchX's hash times 31, then folds in touchY, progress and swipeEdge through
        // HashCombiner, passing 31 each time. Long.hashCode of the frame time is added last; for
        // 1000 ms it is 1000.
        int i = Float.hashCode(this.touchX) * 31;
        int touchYHash = HashCombiner.combine(this.touchY, i, 31);
        int progressHash = HashCombiner.combine(this.progress, touchYHash, 31);
        int swipeEdgeHash = HashCombiner.combineObject(this.swipeEdge, progressHash, 31);
        return Long.hashCode(this.frameTimeMillis) + swipeEdgeHash;
    }
    public final String toString() {
        String stringBuilder = "NavigationEvent(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
        return stringBuilder;
    }
}
