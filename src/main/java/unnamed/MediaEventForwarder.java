/*
 * Listens to events from one child media source and re-dispatches them in the parent's
 * coordinates. resolveEventPair shifts the window index by windowOffset and rewrites the period id
 * so that its uid pairs the child timeline uid with the original period uid. Each callback posts a
 * runnable to the dispatcher's handler, so listeners are called on that handler's thread rather
 * than the caller's. Events for periods that do not appear in mediaInfo.mediaPeriodIds are
 * dropped.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class MediaEventForwarder implements MediaSourceEventListener, BaseListener {
    public final EventDispatcher dispatcher;
    public final MediaInfo mediaInfo;

    public MediaEventForwarder(EventDispatcher dispatcher, MediaInfo mediaInfo) {
        this.dispatcher = dispatcher;
        this.mediaInfo = mediaInfo;
    }

    /**
     * Returns (shifted window index, rewritten period id), or null to drop the event. For example,
     * window 2 with windowOffset 3 becomes 5.
     */
    public final Pair resolveEventPair(int windowIndex, MediaPeriodId mediaPeriodId) {
        MediaPeriodId resolvedId = null;
        MediaInfo mediaInfo = this.mediaInfo;
        // A null period id skips the lookup and is forwarded as null, so window-level events
        // always pass through.
        if (mediaPeriodId != null) {
            int index = 0;
            while (true) {
                if (index >= mediaInfo.mediaPeriodIds.size()) {
                    break;
                }
                // Periods are matched only on windowSequenceNumber, and the first match wins.
                if (((MediaPeriodId) mediaInfo.mediaPeriodIds.get(index)).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    Object periodUid = mediaPeriodId.periodUid;
                    Object timelineUid = mediaInfo.timelineUid;
                    int sdkInt = Util.SDK_INT;
                    // The combined uid lets the parent tell apart equal period uids that come from
                    // different child timelines.
                    resolvedId = mediaPeriodId.withTimelineUid(Pair.create(timelineUid, periodUid));
                    break;
                }
                index++;
            }
            // A period this source does not know returns null, and every callback then skips
            // dispatch.
            if (resolvedId == null) {
                return null;
            }
        }
        return Pair.create(Integer.valueOf(windowIndex + mediaInfo.windowOffset), resolvedId);
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        Pair resolveEventPair = resolveEventPair(windowIndex, mediaPeriodId);
        if (resolveEventPair != null) {
            HandlerWrapper handlerWrapper = (HandlerWrapper) this.dispatcher.handler;
            // The discard event carries only the load data, wrapped in an EventRunnable with the
            // int 22.
            handlerWrapper.post(new EventRunnable(this, resolveEventPair, mediaLoadData, 22));
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair resolveEventPair = resolveEventPair(windowIndex, mediaPeriodId);
        if (resolveEventPair != null) {
            HandlerWrapper handlerWrapper = (HandlerWrapper) this.dispatcher.handler;
            // Started and completed loads share LoadRunnable and are told apart by the last
            // argument, 0 here and 1 in onLoadCompleted.
            handlerWrapper.post(new LoadRunnable(this, resolveEventPair, loadEventInfo, mediaLoadData, 0));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Pair resolveEventPair = resolveEventPair(windowIndex, mediaPeriodId);
        if (resolveEventPair != null) {
            HandlerWrapper handlerWrapper = (HandlerWrapper) this.dispatcher.handler;
            handlerWrapper.post(new LoadRunnable(this, resolveEventPair, loadEventInfo, mediaLoadData, 1));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Pair resolveEventPair = resolveEventPair(windowIndex, mediaPeriodId);
        if (resolveEventPair != null) {
            HandlerWrapper handlerWrapper = (HandlerWrapper) this.dispatcher.handler;
            // The IOException and the cancel flag are handed on unchanged with the event.
            handlerWrapper.post(new LoadErrorRunnable(this, resolveEventPair, loadEventInfo, mediaLoadData, error, wasCanceled));
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int extra) {
        Pair resolveEventPair = resolveEventPair(windowIndex, mediaPeriodId);
        if (resolveEventPair != null) {
            HandlerWrapper handlerWrapper = (HandlerWrapper) this.dispatcher.handler;
            // The extra int is handed on unchanged to LoadCanceledRunnable.
            handlerWrapper.post(new LoadCanceledRunnable(this, resolveEventPair, loadEventInfo, mediaLoadData, extra));
        }
    }
}
