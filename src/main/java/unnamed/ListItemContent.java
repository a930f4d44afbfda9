/*
 * Composable content for a text-field row. It builds a modifier chain from minimum height, line
 * limits, scroll handling, the caller's modifiers and a text style, then lays out
 * TextFieldLayoutContent with that chain. It reads the field's minimum height and the scroller's
 * orientation from state. It compares the current selection with the one the scroller saw last to
 * find which end moved, then writes the new selection back into the scroller.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListItemContent implements Function2 {
    public final TextFieldState state;
    public final TextStyleFactory closestLink;
    public final int minLines;
    public final int maxLines;
    public final ScrollerPosition lineSpacing;
    public final TextFieldValue textState;
    public final VisualTransformation density;
    public final Modifier startLabel;
    public final Modifier startValue;
    public final Modifier endLabel;
    public final Modifier endValue;
    public final EventDispatcher dataManager;
    public final TextLayoutState chipProvider;
    public final boolean isRevealChecks;
    public final Function1 onClickAction;
    public final OffsetMapping onIdChanged;
    public final Density cardRenderComponent;

    public ListItemContent(TextFieldState state, TextStyleFactory closestLink, int minLines, int maxLines, ScrollerPosition lineSpacing, TextFieldValue textState, VisualTransformation density, Modifier startLabel, Modifier startValue, Modifier endLabel, Modifier endValue, EventDispatcher dataManager, TextLayoutState chipProvider, boolean isRevealChecks, Function1 onClickAction, OffsetMapping onIdChanged, Density cardRenderComponent) {
        this.state = state;
        this.closestLink = closestLink;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.lineSpacing = lineSpacing;
        this.textState = textState;
        this.density = density;
        this.startLabel = startLabel;
        this.startValue = startValue;
        this.endLabel = endLabel;
        this.endValue = endValue;
        this.dataManager = dataManager;
        this.chipProvider = chipProvider;
        this.isRevealChecks = isRevealChecks;
        this.onClickAction = onClickAction;
        this.onIdChanged = onIdChanged;
        this.cardRenderComponent = cardRenderComponent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // shouldExecute decides from the changed bits whether the body runs; when it returns
        // false, the group is skipped with skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            TextFieldState state = this.state;
            float carouselItemHeight = ((DpValue) state.minHeight.getValue()).value;
            Modifier height = SizeKt.heightIn(ModifierCompanion.INSTANCE, carouselItemHeight, 0.0f, 2);
            int range = this.minLines;
            int maxIndex = this.maxLines;
            ComposeHelpers.validateMinMaxLines(range, maxIndex);
            TextStyleFactory menuLayoutManager = this.closestLink;
            Modifier modifier2 = height;
            // The pair 1 and Integer.MAX_VALUE is the no-limit default, so the extra modifier is
            // added only when either bound differs; for example, minLines 2 with maxLines
            // MAX_VALUE adds it.
            if (range != 1 || maxIndex != Integer.MAX_VALUE) {
                modifier2 = modifier2.then(new LinesConstraintModifier(menuLayoutManager, range, maxIndex));
            }
            boolean changed = composer.changedInstance(state);
            Object indexAt = composer.rememberedValue();
            // The StateAction is remembered and rebuilt only when a different state instance
            // arrives or no value is stored yet; remember calls are positional, so their order
            // here must not change.
            if (changed || indexAt == ComposeConstants.empty) {
                indexAt = new StateAction(state, 15);
                composer.updateRememberedValue(indexAt);
            }
            Function0 onClickAction = (Function0) indexAt;
            ScrollerPosition rowTextFieldValue = this.lineSpacing;
            ScrollOrientation value = (ScrollOrientation) rowTextFieldValue.orientationState.getValue();
            TextFieldValue rowTextState = this.textState;
            long j = rowTextState.selection;
            int i = TextLayoutConstants.defaultIndex;
            // Pick the selection end that moved since the last pass; if neither moved, use the helper's value.
            int startLabel = (int) (j >> 32);
            long j2 = rowTextFieldValue.previousSelection;
            // Selection packs the start in the high 32 bits and the end in the low 32; with start
            // 5, end 9 and a previous start 5, end 7, the starts match, the ends differ, and 9 is
            // used.
            if (startLabel == ((int) (j2 >> 32))) {
                startLabel = (int) (j & 4294967295L);
                if (startLabel == ((int) (j2 & 4294967295L))) {
                    startLabel = TextLayoutConstants.selectionMax(j);
                }
            }
            // Saving the selection now makes the next pass compare against this one instead of an
            // older value.
            rowTextFieldValue.previousSelection = rowTextState.selection;
            AnnotatedText rowTextValue = rowTextState.text;
            // The visual transformation is applied to the raw text, and the scroll modifiers
            // receive the transformed result.
            TransformedText textLayoutResult = DataStoreFactory.transform(this.density, rowTextValue);
            Density fillGradient = this.cardRenderComponent;
            int ordinal = value.ordinal();
            Modifier click;
            // Ordinal 0 selects the vertical scroll modifier and 1 the horizontal one; any other
            // ordinal reports an unmatched branch and returns null without laying anything out.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    Assertions.noWhenBranchMatched();
                    return null;
                }
                click = new HorizontalScrollModifier(rowTextFieldValue, startLabel, textLayoutResult, onClickAction);
            } else {
                click = new VerticalScrollModifier(rowTextFieldValue, startLabel, textLayoutResult, onClickAction);
            }
            // The order of the then() calls sets the chain: height and lines, the scroll modifier,
            // the two start modifiers, the text style modifier, the two end modifiers, and finally
            // the event dispatcher.
            Modifier materialized = AppUtils.minSizeModifier(modifier2).then(click);
            Modifier widget = this.startLabel;
            Modifier then = materialized.then(widget);
            Modifier widget2 = this.startValue;
            Modifier then2 = then.then(widget2).then(new TextStyleModifier(menuLayoutManager)).then(this.endLabel).then(this.endValue);
            EventDispatcher eventDispatcherGradient = this.dataManager;
            Modifier modifier3 = MediaUtils.attach(then2, eventDispatcherGradient);
            // The inner content receives maxLines and the onClickAction field, not the remembered
            // StateAction built above.
            Function2 content = ArrayUtils.composableLambda(1412697320, new TextFieldLayoutContent(this.chipProvider, state, this.isRevealChecks, this.onClickAction, rowTextState, this.onIdChanged, fillGradient, maxIndex, 0), composer);
            TypeEnumProvider.layout(modifier3, content, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
