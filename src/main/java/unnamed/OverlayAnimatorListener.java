/*
 * Animator listener that sets the layout's w field to null and its j flag to false when an
 * animation ends or is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayAnimatorListener extends AnimatorListenerAdapter {
   public final ActionBarOverlayLayout layout;

   public OverlayAnimatorListener(ActionBarOverlayLayout layout) {
      this.layout = layout;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      ActionBarOverlayLayout layout = this.layout;
      layout.w = null;
      layout.j = false;
   }

   /**
    * End performs the same reset as cancel, so either outcome leaves the layout in the same state.
    */
   @Override
   public final void onAnimationEnd(Animator animator) {
      ActionBarOverlayLayout layout = this.layout;
      layout.w = null;
      layout.j = false;
   }
}
