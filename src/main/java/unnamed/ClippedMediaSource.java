/*
 * Wraps a child media source and exposes its timeline cut down to a start and end position, with
 * Long.MIN_VALUE standing for an open end. Timeline changes flow through onTimelineChanged into
 * refreshClippedTimeline, which builds a ClippedTimeline and publishes it, or records the clipping
 * error and hands it to every tracked ClippedPeriod. createPeriod wraps each child period in a
 * ClippedPeriod carrying the current absolute window and tracks it in mediaPeriods. releasePeriod
 * untracks it and, once none remain, recomputes the window from the last wrapped timeline.
 */
package unnamed;

import java.util.ArrayList;

public final class ClippedMediaSource extends ChildSourceWrapper {
    public final ArrayList mediaPeriods;
    public final boolean allowUnseekableMedia;
    public final long startUs;
    public final long endUs;
    public final TimelineWindow window;
    /**
     * Absolute bounds, the first window's positionInPeriodUs plus the configured offsets; new
     * ClippedPeriods receive these values.
     */
    public long windowStartUs;
    public long windowEndUs;
    public ClippingException clippingError;
    public ClippedTimeline clippingTimeline;

    public ClippedMediaSource(ClippingBuilder builder) {
        super(builder.mediaSource);
        this.startUs = builder.startPositionUs;
        this.endUs = builder.endPositionUs;
        this.allowUnseekableMedia = builder.allowUnseekableMedia;
        this.mediaPeriods = new ArrayList();
        this.window = new TimelineWindow();
    }

    public final void refreshClippedTimeline(MediaTimeline timeline) {
        int i = 0;
        TimelineWindow window = this.window;
        timeline.getWindow(0, window);
        long positionUs = window.positionInPeriodUs;
        ClippedTimeline currentTimeline = this.clippingTimeline;
        long endOffsetUs = this.endUs;
        long unsetUs = Long.MIN_VALUE;
        ArrayList periods = this.mediaPeriods;
        long startOffsetUs;
        // While periods are live the absolute window stays fixed and the offsets are rederived:
        // with windowStartUs 1,500,000 and a new positionInPeriodUs of 1,200,000, startOffsetUs
        // becomes 300,000.
        if (currentTimeline != null && !periods.isEmpty()) {
            // Keep the existing clipping window relative to the new timeline
            startOffsetUs = this.windowStartUs - positionUs;
            if (endOffsetUs == Long.MIN_VALUE) {
                endOffsetUs = Long.MIN_VALUE;
            } else {
                endOffsetUs = this.windowEndUs - positionUs;
            }
        } else {
            // With no clipped timeline or no live periods, the configured offsets win:
            // positionInPeriodUs 1,000,000 and startUs 500,000 give windowStartUs 1,500,000, and
            // any tracked period gets the new bounds.
            startOffsetUs = this.startUs;
            this.windowStartUs = positionUs + startOffsetUs;
            this.windowEndUs = endOffsetUs != Long.MIN_VALUE ? positionUs + endOffsetUs : unsetUs;
            int size = periods.size();
            for (int i7 = 0; i7 < size; i7++) {
                ClippedPeriod mediaPeriod = (ClippedPeriod) periods.get(i7);
                long windowStartUs = this.windowStartUs;
                long windowEndUs = this.windowEndUs;
                mediaPeriod.startUs = windowStartUs;
                mediaPeriod.endUs = windowEndUs;
            }
        }
        ClippedTimeline clipped;
        try {
            clipped = this.clippingTimeline = new ClippedTimeline(timeline, startOffsetUs, endOffsetUs);
        } catch (ClippingException error) {
            this.clippingError = error;
            for (; i < periods.size(); i++) {
                ((ClippedPeriod) periods.get(i)).error = this.clippingError;
            }
            return;
        }
        publishTimeline(clipped);
    }

    @Override
    public final PlaybackPeriod createPeriod(PeriodId periodId, FileBackedStore allocator, long startPositionUs) {
        PlaybackPeriod period = mediaSource.createPeriod(periodId, allocator, startPositionUs);
        long windowStartUs = this.windowStartUs;
        long windowEndUs = this.windowEndUs;
        boolean allowUnseekableMedia = this.allowUnseekableMedia;
        ClippedPeriod clippedPeriod = new ClippedPeriod(period, allowUnseekableMedia, windowStartUs, windowEndUs, 0);
        this.mediaPeriods.add(clippedPeriod);
        return clippedPeriod;
    }

    @Override
    public final void maybeThrowSourceError() {
        try {
            ClippingException error = this.clippingError;
            if (error != null) {
                // A recorded clipping error is thrown before the child source is asked for its own
                // error.
                throw error;
            }
            super.maybeThrowSourceError();
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns, so this throw is not reached; it only gives the
            // catch block an ending that needs no return value.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void releasePeriod(PlaybackPeriod mediaPeriod) {
        ArrayList list = this.mediaPeriods;
        // remove returns false for a period this source is not tracking, and that false is what
        // Checks.require receives.
        Checks.require(list.remove(mediaPeriod));
        PlaybackPeriod period = ((ClippedPeriod) mediaPeriod).period;
        mediaSource.releasePeriod(period);
        // With the last period gone, the window is recomputed from the configured offsets against
        // the timeline the last ClippedTimeline wrapped.
        if (list.isEmpty()) {
            WrappedTimeline currentTimeline = this.clippingTimeline;
            refreshClippedTimeline(currentTimeline.timeline);
        }
    }

    @Override
    public final void releaseSource() {
        super.releaseSource();
        // Clearing both makes the next refresh start from the configured offsets and lets
        // onTimelineChanged act again.
        this.clippingError = null;
        this.clippingTimeline = null;
    }

    @Override
    public final void onTimelineChanged(MediaTimeline timeline) {
        // Once an error is recorded, later timelines are ignored until releaseSource clears it.
        if (this.clippingError != null) {
            return;
        }
        refreshClippedTimeline(timeline);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
