package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** The clipped frame an AnimViewHolder puts each new AnimView in. */
public final class AnimContainer extends FrameLayout {
    public AnimContainer(Context context) {
        super(context);
    }
}
