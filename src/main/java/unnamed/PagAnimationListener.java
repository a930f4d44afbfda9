/*
 * Relays the start and end of a PAG animation to the holder's handler as TaskRunnable2 tasks with
 * codes 0 and 1; cancel, repeat and update do nothing beyond a null check.
 */
package unnamed;

import org.libpag.PAGView;

public final class PagAnimationListener implements PAGView.PAGViewListener {
   public final PagViewHolder holder;

   public PagAnimationListener(PagViewHolder holder) {
      this.holder = holder;
   }

   public void onAnimationStart(PAGView view) {
      // getClass fails fast with NullPointerException if view is null.
      view.getClass();
      this.holder.handler.post(new TaskRunnable2(this.holder, 0));
   }

   public void onAnimationEnd(PAGView view) {
      view.getClass();
      this.holder.handler.post(new TaskRunnable2(this.holder, 1));
   }

   public void onAnimationCancel(PAGView view) {
      view.getClass();
   }

   public void onAnimationRepeat(PAGView view) {
      view.getClass();
   }

   public void onAnimationUpdate(PAGView view) {
      view.getClass();
   }
}
