/*
 * Supports a box-style layout. Two maps built at class load hold one BoxMeasurePolicy for each of
 * nine BiasPosition alignments, one map per enabled flag. resolveOverride serves policies from
 * these maps. RenderLayout emits a layout node that measures with defaultProvider. measureAndPlace
 * positions a child at the alignment named in its parent data, or at a fallback alignment if it
 * has none, passing sizes packed into longs.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ThemeColorDefaults {

    /**
     * The enabled and disabled maps are built once in the static block below, and resolveOverride
     * reads from them.
     */
    public static final ControlHashMap enabledOverrides;
    public static final ControlHashMap disabledOverrides;
    public static final ThemeProvider defaultProvider;

    static {
        enabledOverrides = createOverrideMap(true);
        disabledOverrides = createOverrideMap(false);
        defaultProvider = ThemeProvider.DEFAULT;
    }

    public static final void RenderLayout(Modifier modifier, Composer composer, int changed) {
        int i;
        composer.startRestartGroup(-211209833);
        // When the caller has not reported the modifier's state, it is compared with the previous
        // run and marked 4 if changed or 2 if not.
        if ((changed & 6) == 0) {
            int flags;
            if (composer.changed(modifier)) {
                flags = 4;
            } else {
                flags = 2;
            }
            i = flags | changed;
        } else {
            i = changed;
        }

        // Run the body unless the group can be skipped
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Get context hash
            int contextHash = Long.hashCode(composer.getCompositeKeyHashCode());

            // Create composed modifier
            Modifier composedModifier = UtilityHelpers2.composedModifier(composer, modifier);

            // Get composition local map
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();

            // Create layout node
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNodeCompanion.Constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            // Set node properties
            Function2 setter1 = ComposeUiNodeCompanion.SetMeasurePolicy;
            // defaultProvider is a constant, so after the first composition this update finds the
            // same policy and does nothing.
            UtilityHelpers.updateIfChanged(composer, defaultProvider, setter1);

            UtilityHelpers.updateIfChanged(composer, compositionLocals, ComposeUiNodeCompanion.SetCompositionLocals);

            UtilityHelpers.recordUnitEffect(composer, ComposeUiNodeCompanion.RunNodeEffect);

            UtilityHelpers.updateIfChanged(composer, composedModifier, ComposeUiNodeCompanion.SetModifier);

            UtilityHelpers.updateIfChanged(composer, contextHash, ComposeUiNodeCompanion.SetCompositeKeyHash);

            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        // Register the block used for recomposition
        ReceiverHolder scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LayoutRenderer(modifier, changed));
        }
    }

    public static final ControlHashMap createOverrideMap(boolean enabled) {
        // Initial capacity 9 matches the nine alignment keys stored below.
        ControlHashMap map = new ControlHashMap(9);

        BiasPosition key1 = ConfigOptions.topStart;
        map.set(key1, new BoxMeasurePolicy(key1, enabled));

        BiasPosition key2 = ConfigOptions.topCenter;
        map.set(key2, new BoxMeasurePolicy(key2, enabled));

        BiasPosition key3 = ConfigOptions.topEnd;
        map.set(key3, new BoxMeasurePolicy(key3, enabled));

        BiasPosition key4 = ConfigOptions.centerStart;
        map.set(key4, new BoxMeasurePolicy(key4, enabled));

        BiasPosition key5 = ConfigOptions.center;
        map.set(key5, new BoxMeasurePolicy(key5, enabled));

        BiasPosition key6 = ConfigOptions.centerEnd;
        map.set(key6, new BoxMeasurePolicy(key6, enabled));

        BiasPosition key7 = ConfigOptions.bottomStart;
        map.set(key7, new BoxMeasurePolicy(key7, enabled));

        BiasPosition key8 = ConfigOptions.bottomCenter;
        map.set(key8, new BoxMeasurePolicy(key8, enabled));

        BiasPosition key9 = ConfigOptions.bottomEnd;
        map.set(key9, new BoxMeasurePolicy(key9, enabled));

        return map;
    }

    public static final MeasurePolicy resolveOverride(OverrideKey key, boolean enabled) {
        MeasurePolicy existingBox = (MeasurePolicy) (enabled ? enabledOverrides : disabledOverrides).get(key);
        // Keys outside the nine cached alignments get a fresh BoxMeasurePolicy on every call;
        // nothing is added to the maps.
        return existingBox == null ? new BoxMeasurePolicy(key, enabled) : existingBox;
    }

    public static final void measureAndPlace(
            PlaceableScope scope,
            Placeable targetPlaceable,
            Measurable modifier,
            LayoutDirection direction,
            int contentWidth,
            int contentHeight,
            OverrideKey fallbackKey
    ) {
        // Get override data from layout modifier
        Object parentData = modifier.getParentData();
        OverrideData overrideData  = null;
        if (parentData instanceof OverrideData) {
            overrideData = (OverrideData) parentData;
        }

        // Use override key if present, fallback otherwise
        OverrideKey keyToUse = (overrideData == null || (overrideData .overrideKey == null)) ? fallbackKey : overrideData.overrideKey;

        // Place the target at the position given by the key
        PlaceableScope.placeAt(scope, targetPlaceable, keyToUse.measure(
                (long) targetPlaceable.width << 32 | targetPlaceable.height & 4294967295L,
                (long) contentWidth << 32 | contentHeight & 4294967295L,
                direction
        ));
    }
}
