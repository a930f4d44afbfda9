/*
 * Captures every argument of one ComposeHelpers.MessageList call and repeats that call when it is
 * invoked with a Composer and a changed value. The sixteen fields are stored once in the
 * constructor and never changed, so each invocation passes the same values through. Only the three
 * int bitmasks are adjusted on the way, each passed through KeyUtils.updateChangedFlags, and the
 * result is always Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SetupLambda implements Function2 {
    public final AnimatedPager session;
    public final Modifier request;
    public final Navigator navigator;
    public final ThemeState theme;
    public final int flags;
    public final ContentKey2 scope;
    public final PagerState pager;
    public final boolean enabled;
    public final Function1 onSelect;
    public final NestedScrollConnection2 provider;
    public final ListState listState;
    public final FlingBehavior clock;
    public final ComposeCache density;
    /**
     * changedFlags, previousFlags and defaultFlags become the three int arguments after the
     * Composer in the MessageList call.
     */
    public final int changedFlags;
    public final int previousFlags;
    public final int defaultFlags;

    public SetupLambda(AnimatedPager session, Modifier request, Navigator navigator, ThemeState theme, int flags, ContentKey2 scope, PagerState pager, boolean enabled, Function1 onSelect, NestedScrollConnection2 provider, ListState listState, FlingBehavior clock, ComposeCache density, int changedFlags, int previousFlags, int defaultFlags) {
        this.session = session;
        this.request = request;
        this.navigator = navigator;
        this.theme = theme;
        this.flags = flags;
        this.scope = scope;
        this.pager = pager;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.provider = provider;
        this.listState = listState;
        this.clock = clock;
        this.density = density;
        this.changedFlags = changedFlags;
        this.previousFlags = previousFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The lowest bit is set on changedFlags before conversion but not on previousFlags;
        // defaultFlags is passed through without either step.
        int updatedChanged = KeyUtils.updateChangedFlags(this.changedFlags | 1);
        int updatedPrevious = KeyUtils.updateChangedFlags(this.previousFlags);
        ComposeHelpers.MessageList(this.session, this.request, this.navigator, this.theme, this.flags, this.scope, this.pager, this.enabled, this.onSelect, this.provider, this.listState, this.clock, this.density, composer, updatedChanged, updatedPrevious, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
