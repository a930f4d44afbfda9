/*
 * Compose host view that keeps its content lambda in observable state, so setContent changes what
 * Content renders. setContent stores the lambda and sets hasContent, and
 * getShouldCreateCompositionOnAttachedToWindow reports false until that happens. Content reads the
 * current lambda inside a restart group and hands the scope a way to run again.
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.Composer;

import com.zalriren.lito.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentView extends ComposeViewBase {
   public boolean hasContent;
   public final MutableState2 contentLambda = SerializationHelper.stateOf(null);

   public ComposeContentView(MainActivity activity) {
      super(activity);
   }

   public static void getShouldCreateCompositionOnAttachedToWindow$annotations() {
   }

   @Override
   public final void Content(int changed, Composer composer) {
      composer.startRestartGroup(420213850);
      // Bit 4 marks this view as changed since the last composition and bit 2 as unchanged. With
      // changed of 0 and no change, dirty is 2, so (dirty & 3) is 2 and shouldExecute is told the
      // parameters did not change.
      int dirty = (composer.changed(this) ? 4 : 2) | changed;

      if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         Function2 content = (Function2) this.contentLambda.getValue();
         if (content == null) {
            // A null lambda still opens a group under its own key, so the single endReplaceGroup
            // below closes either branch.
            composer.startReplaceableGroup(-1238823553);
         } else {
            composer.startReplaceableGroup(98585282);
            content.invoke(composer, 0);
         }

         composer.endReplaceGroup();
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The scope gets a RecomposeAction built from this view and the original changed flags.
         scope.updateScope(new RecomposeAction(this, changed, 4));
      }
   }

   @Override
   public CharSequence getAccessibilityClassName() {
      return ComposeContentView.class.getName();
   }

   @Override
   public boolean getShouldCreateCompositionOnAttachedToWindow() {
      return this.hasContent;
   }

   public final void setContent(Function2<? super Composer, ? super Integer, Unit> content) {
      this.hasContent = true;
      this.contentLambda.setValue(content);
      // Composes right away only when attached or given a view context; otherwise only the lambda
      // and the flag are stored.
      if (this.isAttachedToWindow() || this.getComposeViewContext$ui() != null) {
         this.createComposition();
      }
   }
}
