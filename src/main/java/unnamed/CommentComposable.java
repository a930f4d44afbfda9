/*
 * Composable body for one comment row, called by the composer through Function2.invoke with the
 * Composer and its change flags. When the stored item is null it emits only a fixed-height spacer.
 * Otherwise it reads the view state and the three boolean toggles from the shared MutableState
 * fields. It then remembers eight callbacks, each keyed on exactly the inputs it captures, and
 * hands the plain values and the callbacks to ScopeFactory.render. The callbacks capture the same
 * MutableState instances that are read here, so both sides work on one shared state.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the inputs of one composition in final fields. Composing with a different item, id, draft
 * or listener needs a new instance, while the four MutableState fields can change their values in
 * place.
 */
public final class CommentComposable implements Function2 {
    /**
     * May be null; invoke then draws the placeholder instead of the comment.
     */
    public final MomentItem comment;
    public final long commentId;
    public final boolean enabled;
    public final MomentsViewModel viewModel;
    /**
     * Current draft text. It is a remember key of the callback built from viewModel and draft, so
     * a new draft string yields a new callback rather than one holding an older string.
     */
    public final String draft;
    public final Navigator listener;
    public final MutableState showReplies;
    public final MutableState showDraft;
    public final MutableState showMenu;
    public final CoroutineScope2 scrollState;
    public final MutableState commentState;

    public CommentComposable(MomentItem comment, long commentId, boolean enabled, MomentsViewModel viewModel, String draft,
                             Navigator listener, MutableState showReplies, MutableState showDraft, MutableState showMenu, CoroutineScope2 scrollState,
                             MutableState commentState) {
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
        Composer composer = (Composer) o;
        int changed = (Integer) o1;
        // Runs the body unless the low two bits of changed equal 2, the case where the caller
        // reports nothing changed. For example, changed = 2 gives false and lets the composer
        // skip, while changed = 0 gives true and the body runs. When skipping is chosen,
        // skipToGroupEnd below keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            MomentItem comment = this.comment;
            if (comment == null) {
                // Fixed-height placeholder while no item is available.
                composer.startReplaceGroup(710995902);
                yk4.i(composer, ge8.f(vga.I0(ge8.d(tu5.b, 1.0F), vga.g), 50.0F));
                composer.endReplaceGroup();
            } else {
                // The two branches open groups with different keys, so the composer never reuses
                // slots from the placeholder branch for the comment branch, or the reverse.
                composer.startReplaceGroup(438586298);
                MutableState commentState = this.commentState;
                // All four states are read with getValue during composition, which subscribes this
                // scope, so a later write to any of them recomposes it.
                MomentsViewState momentsViewState = (MomentsViewState) commentState.getValue();
                MutableState showReplies = this.showReplies;
                boolean booleanValue = (Boolean) showReplies.getValue();
                MutableState showDraft = this.showDraft;
                boolean booleanValue2 = (Boolean) showDraft.getValue();
                MutableState showMenu = this.showMenu;
                boolean booleanValue3 = (Boolean) showMenu.getValue();
                MomentsViewModel momentsViewModel = this.viewModel;
                // Pattern for every callback below: rememberedValue reads the next slot in order,
                // so the slots must be read in the same sequence on every composition. A new
                // object is stored only on first composition (the slot still equals empty) or when
                // one of its captured inputs changed.
                boolean draftUpdaterChanged = composer.changedInstance(momentsViewModel);
                Object rememberedValue = composer.rememberedValue();
                Object empty = mi1.a;
                if (draftUpdaterChanged || rememberedValue == empty) {
                    // Function object bound to viewModel and labelled with updateCommentDraft's
                    // name and its String-taking signature; it is then used as a Function1.
                    rememberedValue = new o0(1, momentsViewModel, MomentsViewModel.class, "updateCommentDraft", "updateCommentDraft(Ljava/lang/String;)V", 0, 22);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 function1 = (Function1) (us4) rememberedValue;
                boolean viewModelChanged = composer.changedInstance(momentsViewModel);
                String draft = this.draft;
                // Uses | rather than || so that composer.changed(draft) is called every time.
                // changed also records the compared value in the next slot, and skipping that call
                // would misalign every slot read after it.
                boolean submitChanged = viewModelChanged | composer.changed(draft);
                Object rememberedValue2 = composer.rememberedValue();
                if (submitChanged || rememberedValue2 == empty) {
                    rememberedValue2 = new qw5(momentsViewModel, draft, 3);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function0 function0 = (Function0) rememberedValue2;
                boolean openInputChanged = composer.changedInstance(momentsViewModel);
                Object rememberedValue3 = composer.rememberedValue();
                if (openInputChanged || rememberedValue3 == empty) {
                    rememberedValue3 = new w64(0, momentsViewModel, MomentsViewModel.class, "openCommentInput", "openCommentInput()V", 0, 21);
                    composer.updateRememberedValue(rememberedValue3);
                }
                Function0 openCommentInput = (Function0) (us4) rememberedValue3;
                Navigator listener = this.listener;
                // Rebuilt when either listener or the item instance changes, since the s93 object
                // captures both.
                boolean navigationChanged = composer.changedInstance(listener) | composer.changedInstance(comment);
                Object rememberedValue4 = composer.rememberedValue();
                if (navigationChanged || rememberedValue4 == empty) {
                    rememberedValue4 = new s93(22, listener, comment);
                    composer.updateRememberedValue(rememberedValue4);
                }
                Function0 dispatchTask = (Function0) rememberedValue4;
                boolean togglesChanged = composer.changed(showReplies) | composer.changed(showDraft) | composer.changed(showMenu);
                CoroutineScope2 scrollState = this.scrollState;
                boolean scopeChanged = togglesChanged | composer.changedInstance(scrollState) | composer.changedInstance(momentsViewModel);
                long commentId = this.commentId;
                // The yw5 callback captures six inputs and the key covers all of them. For
                // example, a new commentId alone makes h true and replaces the callback.
                boolean h = scopeChanged | composer.changed(commentId);
                Object obj = composer.rememberedValue();
                if (h || obj == empty) {
                    obj = new yw5(scrollState, showReplies, showDraft, showMenu, momentsViewModel, commentId);
                    composer.updateRememberedValue(obj);
                }
                Function1 function12 = (Function1) (us4) obj;
                boolean draftToggleChanged = composer.changed(showDraft);
                Object rememberedValue5 = composer.rememberedValue();
                if (draftToggleChanged || rememberedValue5 == empty) {
                    // showDraft and showMenu each get their own rw5 object, told apart only by the
                    // int argument. Each is keyed on the state object it holds.
                    rememberedValue5 = new rw5(showDraft, 2);
                    composer.updateRememberedValue(rememberedValue5);
                }
                Function0 refreshRequest = (Function0) rememberedValue5;
                boolean menuToggleChanged = composer.changed(showMenu);
                Object rememberedValue6 = composer.rememberedValue();
                if (menuToggleChanged || rememberedValue6 == empty) {
                    rememberedValue6 = new rw5(showMenu, 3);
                    composer.updateRememberedValue(rememberedValue6);
                }
                Function0 refreshRequest2 = (Function0) rememberedValue6;
                // Keyed on commentState, viewModel and the item, the three inputs that z40
                // captures.
                boolean stateChanged = composer.changed(commentState) | composer.changedInstance(momentsViewModel) | composer.changedInstance(comment);
                Object rememberedValue7 = composer.rememberedValue();
                if (stateChanged || rememberedValue7 == empty) {
                    rememberedValue7 = new z40(momentsViewModel, comment, commentState, 27);
                    composer.updateRememberedValue(rememberedValue7);
                }
                Function0 commentAction = (Function0) rememberedValue7;
                // Receives the unwrapped state values rather than the MutableState objects, so
                // render works with the values read in this composition.
                ScopeFactory.render(commentId, momentsViewState, this.enabled, booleanValue, booleanValue2, booleanValue3, function1,
                        function0, openCommentInput, dispatchTask, function12, refreshRequest, refreshRequest2, commentAction, true, false,
                        composer, 0, 221184, 0);
                composer.endReplaceGroup();
            }
        } else {
            // Unit is returned from both branches to satisfy the Function2 contract.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
