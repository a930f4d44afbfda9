/*
 * Composable content for the create-moment form. On each executed pass it reads the current
 * CreateMomentUiState and hands it, the modifier and three callbacks to
 * InstrumentHelpers.CreateMomentContentField. Two callbacks are bound to the ImagePreloadManager's
 * onContentChanged and removeImage; the third is built from the index and both scroll states. All
 * three are kept in the composition and rebuilt only when their inputs change. The rememberedValue
 * calls must keep the same order on every pass, since each read takes the next stored slot.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImageListContent implements TriFunction {
    public final int index;

    public final MutableState uiState;
    public final ImagePreloadManager manager;
    public final ListScrollState firstState;
    public final ListScrollState secondState;

    public ImageListContent(ImagePreloadManager manager, int index, ListScrollState firstState, ListScrollState secondState, MutableState uiState) {
        this.manager = manager;
        this.index = index;
        this.firstState = firstState;
        this.secondState = secondState;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        modifier.getClass();
        // The modifier's change code is computed only when the caller left it unknown: 4 means
        // changed and 2 means same.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(modifier) ? 4 : 2;
        }
        // Bits 0, 1 and 4 are masked. The body is skipped only for the value 18: modifier reported
        // same, bit 4 set and bit 0 clear.
        if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            CreateMomentUiState createMomentUiState = (CreateMomentUiState) this.uiState.getValue();
            final ImagePreloadManager imagePreloadManager = this.manager;
            boolean managerChanged = composer.changedInstance(imagePreloadManager);
            Object contentChanged = composer.rememberedValue();
            Object alignment = ComposeConstants.EMPTY;
            // Rebuilt when the manager instance differs or nothing is stored yet, so the bound
            // callback always targets the current manager.
            if (managerChanged || contentChanged == alignment) {
                contentChanged = new ReceiverDispatchFunction(1, imagePreloadManager, ImagePreloadManager.class, "onContentChanged", "onContentChanged(Ljava/lang/String;)V", 0, 3);
                composer.updateRememberedValue(contentChanged);
            }
            Function1 function1 = (Function1) (LambdaHolder) contentChanged;
            int index = this.index;
            boolean indexChanged = composer.changed(index);
            ListScrollState firstState = this.firstState;
            boolean statesChanged = indexChanged | composer.changedInstance(firstState);
            ListScrollState secondState = this.secondState;
            boolean anyChanged = statesChanged | composer.changedInstance(secondState);
            Object selectAction = composer.rememberedValue();
            // The selection action captures the index and both states, so a change to any of them
            // replaces it.
            if (anyChanged || selectAction == alignment) {
                selectAction = new IndexedAction(firstState, index, 0, secondState);
                composer.updateRememberedValue(selectAction);
            }
            Function0 onSelect = (Function0) selectAction;
            boolean managerChanged2 = composer.changedInstance(imagePreloadManager);
            Object removeImage = composer.rememberedValue();
            if (managerChanged2 || removeImage == alignment) {
                removeImage = new ReceiverDispatchFunction(1, imagePreloadManager, ImagePreloadManager.class, "removeImage", "removeImage(Ljava/lang/String;)V", 0, 4);
                composer.updateRememberedValue(removeImage);
            }
            // Shifting by 12 moves the modifier's bits 1-3 to bits 13-15, the slot of the fifth
            // argument. For example, 4 (changed) becomes 16384 (0x4000), inside the 0xE000 mask.
            InstrumentHelpers.CreateMomentContentField(createMomentUiState, function1, onSelect, (Function1) (LambdaHolder) removeImage, modifier, composer, (intValue << 12) & 57344);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
