/*
 * Captures every argument of a DialogContentKt.DialogContent call so the dialog can be drawn again
 * later. invoke receives the Composer and a Number, unboxes and discards the number, and replays
 * the call with the stored four texts, three callbacks, weight and two booleans. The stored flags
 * are passed along as well.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
  public final String title;
  public final String subtitle;
  public final String message;
  public final String actionLabel;

  public final Function0 onConfirm;

  public final Function0 onDismiss;

  public final float weight;

  public final Function0 onCancel;

  public final boolean dismissible;
  public final boolean dismissOnOutsideTap;
  /**
   * Flags from the original call. invoke sets bit 0 and passes the result through b11.U, while
   * defaultFlags is handed across unchanged.
   */
  public final int changedFlags;
  public final int defaultFlags;

  public DialogContentLambda(
      String str,
      String str2,
      String str3,
      String str4,
      Function0 function0,
      Function0 function02,
      float f,
      Function0 function03,
      boolean z,
      boolean z2,
      int i,
      int i2) {
    this.title = str;
    this.subtitle = str2;
    this.message = str3;
    this.actionLabel = str4;
    this.onConfirm = function0;
    this.onDismiss = function02;
    this.weight = f;
    this.onCancel = function03;
    this.dismissible = z;
    this.dismissOnOutsideTap = z2;
    this.changedFlags = i;
    this.defaultFlags = i2;
  }

  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    DialogContentKt.DialogContent(
        this.title,
        this.subtitle,
        this.message,
        this.actionLabel,
        this.onConfirm,
        this.onDismiss,
        this.weight,
        this.onCancel,
        this.dismissible,
        this.dismissOnOutsideTap,
        composer,
        b11.U(this.changedFlags | 1),
        this.defaultFlags);
    return Unit.INSTANCE;
  }
}
