package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Row content for one comment. It holds every value the row captures, so invoke(composer, changed)
 * can rebuild each callback only when one of its own inputs differs.
 */
public final class CommentComposable implements Function2 {
    public final MomentItem comment;
    public final long commentId;
    public final boolean enabled;
    public final MomentsViewModel viewModel;
    public final String draft;
    public final Navigator listener;
    public final k56 showReplies;
    public final k56 showDraft;
    public final k56 showMenu;
    public final CoroutineScope2 scrollState;
    public final k56 commentState;

    public CommentComposable(MomentItem comment, long commentId, boolean enabled, MomentsViewModel viewModel, String draft,
                             Navigator listener, k56 showReplies, k56 showDraft, k56 showMenu, CoroutineScope2 scrollState,
                             k56 commentState) {
        this.comment = comment;
        this.commentId = commentId;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.draft = draft;
        this.listener = listener;
        this.showReplies = showReplies;
        this.showDraft = showDraft;
        this.showMenu = showMenu;
        this.scrollState = scrollState;
        this.commentState = commentState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        wg3 composer = (wg3) o;
        int changed = (Integer) o1;
        // When the low two bits of changed are 10 (value 2), the second argument is false; any
        // other pattern makes it true.
        if (composer.X(changed & 1, (changed & 3) != 2)) {
            MomentItem comment = this.comment;
            // A null comment renders only the placeholder, and no callbacks are built.
            if (comment == null) {
                // Fixed-height placeholder while no item is available.
                composer.g0(710995902);
                yk4.i(composer, ge8.f(vga.I0(ge8.d(tu5.b, 1.0F), vga.g), 50.0F));
                composer.q(false);
            } else {
                composer.g0(438586298);
                k56 commentState = this.commentState;
                // The holders are read here, so the row receives their current values. The three
                // Boolean holders must be non-null, or unboxing throws NullPointerException.
                MomentsViewState momentsViewState = (MomentsViewState) commentState.getValue();
                k56 showReplies = this.showReplies;
                boolean booleanValue = (Boolean) showReplies.getValue();
                k56 showDraft = this.showDraft;
                boolean booleanValue2 = (Boolean) showDraft.getValue();
                k56 showMenu = this.showMenu;
                boolean booleanValue3 = (Boolean) showMenu.getValue();
                MomentsViewModel momentsViewModel = this.viewModel;
                boolean draftUpdaterChanged = composer.h(momentsViewModel);
                Object rememberedValue = composer.S();
                pz2 empty = mi1.a;
                if (draftUpdaterChanged || rememberedValue == empty) {
                    // The name and descriptor strings denote MomentsViewModel.updateCommentDraft,
                    // which takes a String and returns void; keep them in step with that method.
                    // Rebuilt only for a different view model.
                    rememberedValue = new o0(1, momentsViewModel, MomentsViewModel.class, "updateCommentDraft", "updateCommentDraft(Ljava/lang/String;)V", 0, 22);
                    composer.p0(rememberedValue);
                }
                Function1 function1 = (Function1) (us4) rememberedValue;
                boolean viewModelChanged = composer.h(momentsViewModel);
                String draft = this.draft;
                // qw5 captures draft, so new draft text rebuilds it and the submit action never
                // keeps an older draft.
                boolean submitChanged = viewModelChanged | composer.f(draft);
                Object rememberedValue2 = composer.S();
                if (submitChanged || rememberedValue2 == empty) {
                    rememberedValue2 = new qw5(momentsViewModel, draft, 3);
                    composer.p0(rememberedValue2);
                }
                Function0 function0 = (Function0) rememberedValue2;
                boolean openInputChanged = composer.h(momentsViewModel);
                Object rememberedValue3 = composer.S();
                if (openInputChanged || rememberedValue3 == empty) {
                    // Descriptor ()V: openCommentInput takes no arguments and returns void.
                    rememberedValue3 = new w64(0, momentsViewModel, MomentsViewModel.class, "openCommentInput", "openCommentInput()V", 0, 21);
                    composer.p0(rememberedValue3);
                }
                Function0 openCommentInput = (Function0) (us4) rememberedValue3;
                Navigator listener = this.listener;
                boolean navigationChanged = composer.h(listener) | composer.h(comment);
                Object rememberedValue4 = composer.S();
                if (navigationChanged || rememberedValue4 == empty) {
                    rememberedValue4 = new s93(22, listener, comment);
                    composer.p0(rememberedValue4);
                }
                Function0 dispatchTask = (Function0) rememberedValue4;
                boolean togglesChanged = composer.f(showReplies) | composer.f(showDraft) | composer.f(showMenu);
                CoroutineScope2 scrollState = this.scrollState;
                // The key covers all six values that yw5 captures; commentId is a long and is
                // compared with composer.e.
                boolean scopeChanged = togglesChanged | composer.h(scrollState) | composer.h(momentsViewModel);
                long commentId = this.commentId;
                boolean h = scopeChanged | composer.e(commentId);
                Object obj = composer.S();
                if (h || obj == empty) {
                    obj = new yw5(scrollState, showReplies, showDraft, showMenu, momentsViewModel, commentId);
                    composer.p0(obj);
                }
                Function1 function12 = (Function1) (us4) obj;
                boolean draftToggleChanged = composer.f(showDraft);
                Object rememberedValue5 = composer.S();
                if (draftToggleChanged || rememberedValue5 == empty) {
                    rememberedValue5 = new rw5(showDraft, 2);
                    composer.p0(rememberedValue5);
                }
                Function0 refreshRequest = (Function0) rememberedValue5;
                boolean menuToggleChanged = composer.f(showMenu);
                Object rememberedValue6 = composer.S();
                if (menuToggleChanged || rememberedValue6 == empty) {
                    rememberedValue6 = new rw5(showMenu, 3);
                    composer.p0(rememberedValue6);
                }
                Function0 refreshRequest2 = (Function0) rememberedValue6;
                // z40 is rebuilt when the state holder, the view model or the comment differs.
                boolean stateChanged = composer.f(commentState) | composer.h(momentsViewModel) | composer.h(comment);
                Object rememberedValue7 = composer.S();
                if (stateChanged || rememberedValue7 == empty) {
                    rememberedValue7 = new z40(momentsViewModel, comment, commentState, 27);
                    composer.p0(rememberedValue7);
                }
                Function0 commentAction = (Function0) rememberedValue7;
                ScopeFactory.render(commentId, momentsViewState, this.enabled, booleanValue, booleanValue2, booleanValue3, function1,
                        function0, openCommentInput, dispatchTask, function12, refreshRequest, refreshRequest2, commentAction, true, false,
                        composer, 0, 221184, 0);
                composer.q(false);
            }
        } else {
            composer.a0();
        }
        return Unit.INSTANCE;
    }
}
