/*
 * A composable body that takes a modifier, a composer and change flags, and emits a centered,
 * padded column for choosing interests. The interest groups are converted into display items and
 * passed to a scrolling section together with a remembered toggle handler. Below the section it
 * shows a count line of the form "(selected/max) text", a retry button while responseState holds
 * an error, and a submit button. The submit button is enabled only when the data is loaded, no
 * submit is in progress and the selection differs from the initial one. Each handler is kept in a
 * composer slot and rebuilt only when one of the inputs it captures changes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

import com.zalriren.lito.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RegisterInterestPanel implements TriFunction {

    public final List interests;
    public final Set selected;
    public final MutableState interestState;
    public final List options;
    /**
     * Holds an InterestState; the body reads its maxSelections, errorMessage, isLoaded and
     * isSubmitting fields on every run.
     */
    public final MutableState responseState;
    public final EventHandler navigator;
    public final InterestViewModel viewModel;
    public final List initialInterests;
    public final Function1 onToggle;
    public final Map labels;
    public final Function0 onSubmit;

    public RegisterInterestPanel(List interests, Set selected, MutableState interestState, List options, MutableState responseState, EventHandler navigator, InterestViewModel viewModel, List initialInterests, Function1 onToggle, Map labels, Function0 onSubmit) {
        this.interests = interests;
        this.selected = selected;
        this.interestState = interestState;
        this.options = options;
        this.responseState = responseState;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.initialInterests = initialInterests;
        this.onToggle = onToggle;
        this.labels = labels;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object changed) {
        int i;
        Modifier modifier1 = (Modifier) modifier;
        Composer composer1 = (Composer) composer;
        // The flags arrive boxed, and unboxing a null value here would throw.
        i = (Integer) changed;

        // Null check on the modifier
        modifier1.getClass();

        // Set change flag for the modifier
        if ((i & 6) == 0) {
            // When the caller has not already reported the modifier's state, it is compared with
            // the previous run: 4 marks it as changed and 2 as unchanged.
            i |= composer1.changed(modifier1) ? 4 : 2;
        }

        // Run the body unless the group can be skipped
        if (composer1.shouldExecute((i & 0x13) != 0x12, i & 1)) {
            // Setup layout machinery
            ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(FileUtils.secondaryCache, ConfigOptions.centerHorizontally, composer1, 0x30);

            // Get composition hash
            int compositionHash = Long.hashCode(composer1.getCompositeKeyHashCode());

            // Capture CompositionLocals
            CompositionLocalMap locals = composer1.getCurrentCompositionLocalMap();

            // Apply modifier chain
            float padding = 15.0f;
            // Fills the maximum width first, then adds the symmetric padding values 15f and 0f.
            Modifier paddedModifier = LengthUtils.paddingSymmetric(modifier1.then(SizeKt.FillWholeMaxWidth), padding, 0.0f, 2);
            Modifier finalModifier = UtilityHelpers2.composedModifier(composer1, paddedModifier);

            // Start layout node
            ComposeUiNode.Companion.getClass();
            Function0 node = ComposeUiNodeCompanion.Constructor;
            // A new node is created only while the composer is inserting, that is on the first
            // composition of this spot; later runs reuse the existing node. The property updates
            // that follow apply to whichever node this selects.
            composer1.startReusableNode();
            if (composer1.getInserting()) {
                composer1.createNode(node);
            } else {
                composer1.useNode();
            }

            // Update node properties
            Function2 measureStage = ComposeUiNodeCompanion.SetMeasurePolicy;
            // Each updateIfChanged writes a property into the current node only when its value
            // differs from the one stored last time, so an unchanged policy, locals, hash or
            // modifier costs no work.
            UtilityHelpers.updateIfChanged(composer1, columnPolicy, measureStage);

            UtilityHelpers.updateIfChanged(composer1, locals, ComposeUiNodeCompanion.SetCompositionLocals);

            UtilityHelpers.updateIfChanged(composer1, compositionHash, ComposeUiNodeCompanion.SetCompositeKeyHash);

            UtilityHelpers.recordUnitEffect(composer1, ComposeUiNodeCompanion.RunNodeEffect);

            UtilityHelpers.updateIfChanged(composer1, finalModifier, ComposeUiNodeCompanion.SetModifier);

            // Transform interests
            List transformedInterests = new ArrayList(CollectionUtils2.collectionSizeOrDefault(interests, 10));
            // Groups keep their order and each tag keeps its order within its group. For example,
            // a group with three tags becomes one InterestGroupItem holding three InterestTagItem
            // entries made from each tag's id and label.
            for (ItemGroup interestGroup : (Iterable<ItemGroup>) interests) {
                String category = interestGroup.header.title;
                String categoryIcon = interestGroup.header.icon;
                List tags = new ArrayList(CollectionUtils2.collectionSizeOrDefault(interestGroup.tags, 10));
                for (InterestTag tag : (Iterable<InterestTag>) interestGroup.tags) {
                    tags.add(new InterestTagItem(tag.id, tag.label));
                }
                transformedInterests.add(new InterestGroupItem(category, tags, categoryIcon));
            }

            // Create layout modifier chain
            Modifier sectionModifier = new FillModifier(1.0f, true);
            // The scroll state is remembered in the composer, so the scroll position survives
            // recompositions.
            Modifier sectionWithRow = Section.verticalScroll(sectionModifier, Section.rememberScrollState(composer1), false, 14);
            Modifier finalSectionModifier = sectionWithRow;

            // Calculate remembered values
            boolean toggleChanged = composer1.changed(interestState)
                    | composer1.changedInstance(selected)
                    | composer1.changedInstance(options)
                    | composer1.changed(responseState)
                    | composer1.changed(navigator);
            Object toggleHandler = composer1.rememberedValue();
            Object composerEmpty = ComposeConstants.EMPTY;
            // A new SwitchLambda2 is made on the first composition, when the slot is still EMPTY,
            // or when any captured input has changed. Otherwise the stored instance is reused, so
            // InterestSection keeps receiving the same handler object.
            if (toggleChanged || toggleHandler == composerEmpty) {
                toggleHandler = new SwitchLambda2(
                        selected,
                        options,
                        navigator,
                        responseState,
                        interestState,
                        5
                );
                composer1.updateRememberedValue(toggleHandler);
            }

            // Interest selection section
            ComposeHelpers.InterestSection(transformedInterests, selected, (Function1) toggleHandler, finalSectionModifier, composer1, 0, 0);

            // For example, 3 selected items and maxSelections 5 give "3/5", and the text shown
            // becomes "(3/5) " followed by the localized string.
            String selectedCount = selected.size() + "/" + ((InterestState) responseState.getValue()).maxSelections;
            String localizedString = StringResources.stringResource(R.string.register_interest_text3, composer1);
            String formattedString = "(" + selectedCount + ") " + localizedString;
            // This accent color is also passed as the first argument to buttonColors below, so the
            // count text and the button share it.
            long textStyle = Colors.accent;
            TextKt.Text(
                    formattedString,
                    null,
                    textStyle,
                    LengthUtils.sp(12),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer1,
                    0x00006000,
                    0,
                    0x0003FFEA
            );

            // Add spacing
            float spacingHeight = 14.0f;
            // Puts a 14f gap between the count text and the retry button or submit button below
            // it.
            LengthUtils.spacer(composer1, SizeKt.height(ComposeScope.INSTANCE, spacingHeight));

            // Handle error and loading state
            String errorMessage = ((InterestState) responseState.getValue()).errorMessage;
            if (errorMessage != null) {
                // The two branches open replace groups with different keys, so the composer can
                // tell which branch was emitted last time. The empty else group keeps the slot
                // structure matched when there is no error.
                composer1.startReplaceGroup(1017118116);
                boolean shouldLoad = composer1.changedInstance(viewModel);
                Object loadHandler = composer1.rememberedValue();
                if (shouldLoad || loadHandler == composerEmpty) {
                    int paramArity = 0;
                    String methodName = "loadInterestsConfig";
                    String methodDescriptor = "loadInterestsConfig()V";
                    int methodModifiers = 0;
                    // A function reference to viewModel.loadInterestsConfig. It is rebuilt only
                    // when the viewModel instance changes, and the retry TextButton calls it on
                    // click.
                    loadHandler = new DispatchFunctionRef(paramArity, viewModel, InterestViewModel.class, methodName, methodDescriptor, methodModifiers, 16);
                    composer1.updateRememberedValue(loadHandler);
                }
                GeneralUtils.TextButton((Function0) loadHandler, null, false, null, null, null, InterestPanelContent.retryContent, composer1, 0x30000000, 0x1FE);
                composer1.endReplaceGroup();
            } else {
                composer1.startReplaceGroup(1017306472);
                composer1.endReplaceGroup();
            }

            // Calculate button state
            boolean buttonEnabled = ((InterestState) responseState.getValue()).isLoaded;
            boolean notLoading = !((InterestState) responseState.getValue()).isSubmitting;
            // The selection only counts as edited when selected is not equal to the result of
            // CollectionsKt.t0 applied to initialInterests.
            boolean changedFromInitial = !selected.equals(CollectionsKt.t0(initialInterests));
            // For example, loaded=true, submitting=false and edited=true enable the button; any
            // single false value disables it.
            boolean finalEnabled = buttonEnabled && notLoading && changedFromInitial;

            // Create button modifier
            float horizontalPadding = 7.0f;
            float verticalPadding = 30.0f;
            // Full width with the padding values 7f, 0f, 7f and 30f, and then a fixed 50f height
            // on the next line.
            Modifier buttonModifier = LengthUtils.paddingSides(
                    SizeKt.fillMaxWidth(ComposeScope.INSTANCE, 1.0f),
                    horizontalPadding,
                    0.0f,
                    horizontalPadding,
                    verticalPadding,
                    2
            );
            Modifier sizedModifier = SizeKt.height(buttonModifier, 50.0f);

            // Create button shape and colors
            CornerShape buttonShape = CornerShapes.rounded(44.0f);
            PaddingValues padding1 = ButtonDefaults.ContentPadding;
            long containerColor = ColorDefaults.TRANSPARENT;
            // The argument order is the accent, transparent, the palette's disabledContainer, then
            // transparent again.
            ButtonColors buttonColors = ButtonDefaults.buttonColors(
                    textStyle,
                    containerColor,
                    ColorPalette.disabledContainer,
                    containerColor,
                    composer1,
                    0
            );

            // Zero content padding
            PaddingValues padding2 = new PaddingValues(0.0f, 0.0f, 0.0f, 0.0f);

            // Handle button click
            boolean changed1 = composer1.changed(responseState)
                    | composer1.changedInstance(viewModel)
                    | composer1.changedInstance(options)
                    | composer1.changed(onToggle)
                    | composer1.changedInstance(labels)
                    | composer1.changed(onSubmit);
            Object clickHandler = composer1.rememberedValue();
            if (changed1 || clickHandler == composerEmpty) {
                clickHandler = new LambdaWrapper(
                        viewModel,
                        options,
                        onToggle,
                        onSubmit,
                        responseState,
                        labels
                );
                composer1.updateRememberedValue(clickHandler);
            }

            // Create button
            GeneralUtils.AnimatedFieldContent((Function0) clickHandler, sizedModifier, finalEnabled, buttonShape, buttonColors, null, null, padding2, null, InterestPanelContent.submitContent, composer1, 0x30C00030, 0x160);

            // Closes the column node opened by startReusableNode. Everything emitted since then,
            // from the section through to the button, becomes its children.
            composer1.endNode();
        } else {
            // Nothing changed: skip the group
            composer1.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
