/*
 * When invoked, logs a page_click event with the SAY_HI action, choosing the route from the page
 * index captured at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageClickTracker implements Function0 {
   public final int pageIndex;
   public final AnalyticsPageViewContext tracker;

   public PageClickTracker(AnalyticsPageViewContext tracker, int pageIndex) {
      this.pageIndex = pageIndex;
      this.tracker = tracker;
   }

   @Override
   public final Object invoke() {
      int pageIndex = this.pageIndex;
      AnalyticsPageViewContext context = this.tracker;
      // Index 0 logs HOME_LIST and 1 logs FEED_DETAIL. Every other value, negatives included, logs
      // PROFILE. Each path returns Unit.
      switch(pageIndex) {
      case 0:
         context.getTracker().onEvent("page_click", RouteConstants.HOME_LIST.withAction(PageAction.SAY_HI));
         return Unit.INSTANCE;
      case 1:
         context.getTracker().onEvent("page_click", RouteConstants.FEED_DETAIL.withAction(PageAction.SAY_HI));
         return Unit.INSTANCE;
      default:
         context.getTracker().onEvent("page_click", RouteConstants.PROFILE.withAction(PageAction.SAY_HI));
         return Unit.INSTANCE;
      }
   }
}
