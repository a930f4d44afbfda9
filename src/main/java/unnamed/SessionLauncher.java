/*
 * Compose restart lambda: when the composer restarts the group, it calls SessionMode.sessionMode
 * again with the same captured arguments. Only the composer is used; the second lambda argument is
 * ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SessionLauncher implements Function2 {
	public final float width;
	public final Function1 onChange;
	public final Modifier theme;
	public final boolean enabled;
	public final ScopeSpec scope;
	public final StateHolder2 state;
	public final CallbackSet callbacks;
	public final int flags;
	public SessionLauncher(float width, Function1 onChange, Modifier theme, boolean enabled, ScopeSpec scope, StateHolder2 state, CallbackSet callbacks, int flags) {
		this.width = width;
		this.onChange = onChange;
		this.theme = theme;
		this.enabled = enabled;
		this.scope = scope;
		this.state = state;
		this.callbacks = callbacks;
		this.flags = flags;
	}
	@Override
	public Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		// The stored flags are ORed with 1 and passed through changedFlags before the call,
		// instead of being forwarded unchanged.
		int flags = KeyUtils.changedFlags(this.flags | 1);
		SessionMode.sessionMode(width, onChange, theme, enabled, scope, state, callbacks, composer, flags);
		return Unit.INSTANCE;
	}
}
