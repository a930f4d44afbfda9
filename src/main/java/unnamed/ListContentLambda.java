/*
 * Composes a column body from a CommentsState in one of three forms: a loading placeholder, a
 * network error card or the list itself. The placeholder shows only on a first load. It is a
 * spinner for the Following category with no cursor, and otherwise a FeedLayout skeleton whose
 * content is a ToggleHandler. An empty list with an error shows NetworkErrorCard wired to onEmpty.
 * Every other case renders FeedLayout with listState and a ListHandler that receives the item,
 * header, footer, scroll and state callbacks. Both handlers are remembered in the Composer and
 * rebuilt when any captured input changes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements ScopedContent {
    public final Function1 onHeaderClick;
    public final Long cursor;
    public final Function0 onEmpty;
    public final Map extras;
    public final Long pageKey;
    public final Function1 onFooterClick;
    public final Function1 onScroll;
    public final ScopedContent delegate;
    public final Function0 onRetry;
    public final FeedLoader listState;
    public final Function1 onItemClick;
    public final Function1 onItemBind;
    public final Function1 onItemLongClick;
    public final MomentCategory filter;
    public final Function1 onStateChange;
    public final boolean showHeader;
    public final CommentsState source;
    public final Function0 onRefresh;
    public final Function1 onItemUnbind;
    public final Function2 renderer;

    public ListContentLambda(CommentsState commentsState, MomentCategory momentCategory, Long l, Function0 function0, Function0 function02, Function0 function03, FeedLoader state, Long l2, boolean z, Map map, Function1 onItemClick, Function1 onItemLongClick, Function1 function13, Function1 onItemUnbind, Function2 function23, ScopedContent scopedContent, Function1 onHeaderClick, Function1 onFooterClick, Function1 onScroll, Function1 onStateChange) {
        this.source = commentsState;
        this.filter = momentCategory;
        this.cursor = l;
        this.onRetry = function0;
        this.onRefresh = function02;
        this.onEmpty = function03;
        this.listState = state;
        this.pageKey = l2;
        this.showHeader = z;
        this.extras = map;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onItemBind = function13;
        this.onItemUnbind = onItemUnbind;
        this.renderer = function23;
        this.delegate = scopedContent;
        this.onHeaderClick = onHeaderClick;
        this.onFooterClick = onFooterClick;
        this.onScroll = onScroll;
        this.onStateChange = onStateChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // Record whether the column scope changed when the caller left it unknown
        if ((changed & 6) == 0) {
            // 4 records the scope as changed and 2 as unchanged, filling the two bits that the 6
            // mask tested.
            changed |= composer.changed(columnScope) ? 4 : 2;
        }
        // 0x13 keeps bits 0, 1 and 4, and only the value 18 (bits 1 and 4 set, force bit 0 clear)
        // lets shouldExecute skip. For example, a scope recorded unchanged gives 2 in the low
        // bits, and 16 must also be set.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            CommentsState source = this.source;
            boolean loading = source.loading;
            String errorMessage = source.errorMessage;
            List items = source.items;
            Object empty = ComposerCompanion.Empty;
            // The placeholder needs all four conditions: loading, not yet loaded, no items and no
            // error. A reload with items already shown, or a load that has already failed, goes to
            // the else branch instead.
            if (loading && !source.isLoaded && items.isEmpty() && errorMessage == null) {
                composer.startReplaceableGroup(-1118524920);
                final MomentCategory momentCategory = this.filter;
                final Long l = this.cursor;
                // Following with no cursor gets a horizontally centred spinner instead of the
                // skeleton.
                if (momentCategory == MomentCategory.Following && l == null) {
                    composer.startReplaceableGroup(-1118496431);
                    ProgressIndicator.CircularProgressIndicator(columnScope.align(ModifierCompanion.Default, BiasAlignment.CenterHorizontally), 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 62);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceableGroup(-1118342640);
                    // z records whether the category is Recommend; the ToggleHandler gets it along
                    // with the cursor and the retry and refresh callbacks.
                    final boolean z = momentCategory == MomentCategory.Recommend;
                    final Modifier c = SizeKt.FillMax;
                    // Non-short-circuit | keeps every changed call running, so the Composer's slot
                    // order does not depend on which input changed first.
                    final boolean changed2 = composer.changed(z) | composer.changed(l);
                    final Function0 function0 = this.onRetry;
                    final boolean changed3 = changed2 | composer.changed(function0);
                    final Function0 function02 = this.onRefresh;
                    boolean changed4 = changed3 | composer.changed(function02);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed4 || rememberedValue2 == empty) {
                        rememberedValue2 = new ToggleHandler(z, l, function0, function02);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // The skeleton FeedLayout gets no list state; only the real list below
                    // receives listState.
                    FeedLayout.render(c, null, null, false, null, null, null, false, null, (Function1) rememberedValue2, composer, 6, 510);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                Function0 onEmpty = this.onEmpty;
                // The error card replaces the list only when there are no items; if items exist,
                // an error still leaves the list visible. The card's action is onEmpty.
                if (items.isEmpty() && errorMessage != null) {
                    composer.startReplaceableGroup(-1116717775);
                    CommonUtilsKt.NetworkErrorCard(null, null, null, false, null, onEmpty, 0, composer, 0, 95);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceableGroup(-1116534999);
                    final Modifier c2 = SizeKt.FillMax;
                    final ValueElement paddingValues = PaddingModifierKt.paddingValues(8.0f, 24.0f, 5);
                    final ItemConfig itemConfig = new ItemConfig(16.0f, true, new IconProvider(26));
                    // The state, the extras map and the delegate are compared by identity with
                    // changedInstance; the other inputs use changed, which compares by equality.
                    boolean changed5 = composer.changedInstance(source);
                    final Long l2 = this.pageKey;
                    boolean changed6 = changed5 | composer.changed(l2);
                    final boolean z2 = this.showHeader;
                    boolean changed7 = changed6 | composer.changed(z2);
                    final Map map = this.extras;
                    boolean changed8 = changed7 | composer.changedInstance(map);
                    final Function1 onItemClick = this.onItemClick;
                    boolean changed9 = changed8 | composer.changed(onItemClick);
                    final Function1 onItemLongClick = this.onItemLongClick;
                    boolean changed10 = changed9 | composer.changed(onItemLongClick);
                    final Function1 onItemBind = this.onItemBind;
                    boolean changed11 = changed10 | composer.changed(onItemBind);
                    final Function1 onItemUnbind = this.onItemUnbind;
                    boolean changed12 = changed11 | composer.changed(onItemUnbind);
                    final Function2 renderer = this.renderer;
                    boolean changed13 = changed12 | composer.changed(renderer);
                    final ScopedContent delegate = this.delegate;
                    boolean changed14 = changed13 | composer.changedInstance(delegate);
                    final Function1 onHeaderClick = this.onHeaderClick;
                    boolean changed15 = changed14 | composer.changed(onHeaderClick);
                    final Function1 onFooterClick = this.onFooterClick;
                    boolean changed16 = changed15 | composer.changed(onFooterClick);
                    final Function1 onScroll = this.onScroll;
                    boolean changed17 = changed16 | composer.changed(onScroll);
                    final Function1 onStateChange = this.onStateChange;
                    // onEmpty is checked too because the ListHandler captures it, even though it
                    // is read outside this chain.
                    boolean changed18 = changed17 | composer.changed(onStateChange) | composer.changed(onEmpty);
                    Object rememberedValue3 = composer.rememberedValue();
                    // Any change among the fifteen captured inputs, or an empty slot on first
                    // composition, builds a new ListHandler.
                    if (changed18 || rememberedValue3 == empty) {
                        rememberedValue3 = new ListHandler(source, onEmpty, l2, z2, map, onItemClick, onItemLongClick, onItemBind, onItemUnbind, renderer, delegate, onHeaderClick, onFooterClick, onScroll, onStateChange);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    // This is the only FeedLayout call that receives listState, together with the
                    // padding and item configuration built above.
                    FeedLayout.render(c2, this.listState, paddingValues, false, itemConfig, null, null, false, null, (Function1) rememberedValue3, composer, 24966, 488);
                    composer.endReplaceGroup();
                }
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
