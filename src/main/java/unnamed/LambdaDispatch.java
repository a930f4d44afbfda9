/*
 * Packs the arguments of one of five composable render calls into shared fields and replays that
 * call when invoked with a Composer. Each constructor fixes dispatchIndex to a value from 0 to 4,
 * and its parameter types pick the overload. invoke switches on that index and casts the fields
 * back, so a constructor's slot choices and its case must change together.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LambdaDispatch implements Function2 {
    /**
     * Set only by the constructors: 0 calls BitmapWrapperViews, 1 SelectionListViews, 2
     * PreviewViews, 3 ContextUtils and 4 OptionListViews.
     */
    public final int dispatchIndex;
    /**
     * The Object slots hold different types per index, for example secondArg is a Function1 for 0,
     * a String for 1 and a TriFunction for 2, so read them only through the matching case.
     */
    public final Object firstArg;
    public final Object thirdArg;
    public final Object secondArg;
    public final boolean enabled;
    public final Object fourthArg;

    /**
     * Index 0: bitmap in firstArg, Function0 in thirdArg, Function1 in secondArg, Modifier in
     * fourthArg.
     */
    public LambdaDispatch(BitmapWrapper bitmapWrapper, Function0 function0, Function1 function1, boolean enabled, Modifier themeSpec, int i) {
        this.dispatchIndex = 0;
        this.firstArg = bitmapWrapper;
        this.thirdArg = function0;
        this.secondArg = function1;
        this.enabled = enabled;
        this.fourthArg = themeSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.dispatchIndex) {
            case 0:
                BitmapWrapper bitmapWrapper = (BitmapWrapper) this.firstArg;
                Function0 function0 = (Function0) this.thirdArg;
                Function1 function1 = (Function1) this.secondArg;
                Modifier themeSpec = (Modifier) this.fourthArg;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                BitmapWrapperViews.render(bitmapWrapper, function0, function1, enabled, themeSpec, composer, ComposeFlags.update(24577));
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                List list = (List) this.firstArg;
                String str = (String) this.secondArg;
                Function0 function02 = (Function0) this.thirdArg;
                Function0 function03 = (Function0) this.fourthArg;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                SelectionListViews.render(list, str, enabled, function02, function03, composer2, ComposeFlags.update(1));
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                PreviewLoader loader = (PreviewLoader) this.firstArg;
                Modifier styleConfig = (Modifier) this.fourthArg;
                Function2 content = (Function2) this.thirdArg;
                TriFunction paddingValues = (TriFunction) this.secondArg;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                PreviewViews.render(loader, styleConfig, content, paddingValues, enabled, composer3, ComposeFlags.update(24585));
                unit = Unit.INSTANCE;
                return unit;
            case 3:
                RecommendationResult message = (RecommendationResult) this.firstArg;
                Function0 visibility = (Function0) this.thirdArg;
                Function1 styleConfig2 = (Function1) this.secondArg;
                Modifier title = (Modifier) this.fourthArg;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                ContextUtils.render(message, visibility, styleConfig2, title, enabled, composer4, ComposeFlags.update(9));
                unit = Unit.INSTANCE;
                return unit;
            // Reached for index 4, the only value above 3 that a constructor sets.
            default:
                List items = (List) this.firstArg;
                // For index 4 the String sits in thirdArg and the Function1 in secondArg, unlike
                // index 1, which keeps its String in secondArg.
                String str2 = (String) this.thirdArg;
                Function1 function12 = (Function1) this.secondArg;
                Modifier subtitle = (Modifier) this.fourthArg;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                OptionListViews.render(items, str2, enabled, function12, subtitle, composer5, ComposeFlags.update(24577));
                unit = Unit.INSTANCE;
                return unit;
        }
    }

    /**
     * Index 2: loader in firstArg, Modifier in fourthArg, content Function2 in thirdArg,
     * TriFunction in secondArg.
     */
    public LambdaDispatch(PreviewLoader previewLoader, Modifier themeSpec, Function2 function2, TriFunction triFunction, boolean enabled, int i) {
        this.dispatchIndex = 2;
        this.firstArg = previewLoader;
        this.fourthArg = themeSpec;
        this.thirdArg = function2;
        this.secondArg = triFunction;
        this.enabled = enabled;
    }

    /**
     * Index 3: result in firstArg, Function0 in thirdArg, Function1 in secondArg, Modifier in
     * fourthArg.
     */
    public LambdaDispatch(RecommendationResult recommendationResult, Function0 function0, Function1 function1, Modifier themeSpec, boolean enabled, int i) {
        this.dispatchIndex = 3;
        this.firstArg = recommendationResult;
        this.thirdArg = function0;
        this.secondArg = function1;
        this.fourthArg = themeSpec;
        this.enabled = enabled;
    }

    /**
     * Index 1: list and String in firstArg and secondArg, and the two Function0 values in thirdArg
     * then fourthArg. It differs from the index 4 constructor only in the types of its last
     * parameters.
     */
    public LambdaDispatch(List list, String str, boolean enabled, Function0 function0, Function0 function02, int i) {
        this.dispatchIndex = 1;
        this.firstArg = list;
        this.secondArg = str;
        this.enabled = enabled;
        this.thirdArg = function0;
        this.fourthArg = function02;
    }

    /**
     * Index 4: Function1 in secondArg, String in thirdArg, Modifier in fourthArg.
     */
    public LambdaDispatch(List list, String str, boolean enabled, Function1 function1, Modifier title, int i) {
        this.dispatchIndex = 4;
        this.firstArg = list;
        this.thirdArg = str;
        this.enabled = enabled;
        this.secondArg = function1;
        this.fourthArg = title;
    }
}
