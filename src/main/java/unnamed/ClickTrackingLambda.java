/*
 * Handles an avatar click by logging a "page_click" event through the page-view context's tracker,
 * then passing the clicked value to the onSelect callback. The constructor used sets variant, and
 * variant picks the route that is tracked and the shape of the callback arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClickTrackingLambda implements Function1 {
    /**
     * Variant 0 comes from the (Function2, context) constructor and 1 from the (context,
     * Function2) constructor. Argument order is the only thing that tells the two apart.
     */
    public final int variant;
    public final Function2 onSelect;
    public final AnalyticsPageViewContext tracker;

    public ClickTrackingLambda(AnalyticsPageViewContext analyticsPageViewContext, Function2 function2) {
        this.variant = 1;
        this.tracker = analyticsPageViewContext;
        this.onSelect = function2;
    }

    public ClickTrackingLambda(Function2 function2, AnalyticsPageViewContext analyticsPageViewContext) {
        this.variant = 0;
        this.onSelect = function2;
        this.tracker = analyticsPageViewContext;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 0 expects a UserInfo and passes it with false. Any other variant expects a String,
        // wraps it in a one-element list and passes index 0. Tracking always runs before the
        // callback.
        switch (this.variant) {
            case 0:
                UserInfo userInfo = (UserInfo) obj;
                this.tracker.getTracker().onEvent("page_click", RouteConstants.FEED_DETAIL.withElement(PageElement.USER_AVATAR));
                this.onSelect.invoke(userInfo, Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                this.tracker.getTracker().onEvent("page_click", RouteConstants.PROFILE.withElement(PageElement.USER_AVATAR));
                this.onSelect.invoke(kotlin.collections.CollectionsKt.listOf(str), 0);
                return Unit.INSTANCE;
        }
    }
}
