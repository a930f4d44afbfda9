/*
 * Forwards window insets to the view's own dispatch and returns what the view reports.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {

	public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
		int previousApi = InsetsSupport.LEVEL;
		return view.dispatchApplyWindowInsets(insets);
	}

}
