/*
 * Composable body with two behaviours chosen by index. Index 0 emits one layout node: its modifier
 * carries a no-op block, a position callback bound to the WindowWatcher, and an alpha of 1 or 0
 * depending on whether the watcher can calculate a position. The lambda held in lazyContent is
 * then run as that node's content. Any other index provides ContentLocals.enabled as true and
 * composes an index-0 instance with the same watcher and content inside it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3 extends LambdaBase implements Function2 {
    public final int index;
    public final WindowWatcher state;
    /**
     * Holds the Function2 run as the node's content; case 0 reads it on every composition.
     */
    public final MutableState lazyContent;

    public ContentLambda3(WindowWatcher watcher, MutableState content, int index) {
        this.index = index;
        this.state = watcher;
        this.lazyContent = content;
        // Arity 2 matches invoke's composer and changed-flags arguments.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.index;
        MutableState content = this.lazyContent;
        WindowWatcher watcher = this.state;
        switch (index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                // When the low two bits of the flags equal 2, render is false and shouldExecute
                // may allow skipping; a skipped call ends with skipToGroupEnd.
                boolean render = (flags & 3) != 2;
                if (composer.shouldExecute(render, flags & 1)) {
                    // Each rememberedValue read in this branch takes the next remembered slot, so
                    // these three reads must keep their order on every composition.
                    Object remembered = composer.rememberedValue();
                    Object empty = ComposeConstants.empty;
                    if (remembered == empty) {
                        remembered = EmptyRunnable.noOpBlock;
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 function = (Function1) remembered;
                    Modifier blockModifier = ModifierBlocks.withBlock(ComposeScope.base, false, function);
                    boolean changed = composer.changedInstance(watcher);
                    Object callback = composer.rememberedValue();
                    // A new PositionCallback is remembered whenever the watcher instance changes,
                    // so the callback never keeps an old watcher.
                    if (changed || callback == empty) {
                        callback = new PositionCallback(watcher, 1);
                        composer.updateRememberedValue(callback);
                    }
                    Modifier positioned = Combine.withCallback(blockModifier, (Function1) callback);
                    // Alpha 0 keeps the node in layout but invisible until the watcher can
                    // calculate a position.
                    Modifier faded = AppCoreUtils.withAlpha(positioned, watcher.getCanCalculatePosition() ? 1.0f : 0.0f);
                    LocalKey localKey = ContentLocals.primary;
                    Function2 body = (Function2) content.getValue();
                    Object policy = composer.rememberedValue();
                    if (policy == empty) {
                        policy = MeasurePolicies.defaultPolicy;
                        composer.updateRememberedValue(policy);
                    }
                    MeasurePolicy measurePolicy = (MeasurePolicy) policy;
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = UtilityHelpers2.composedModifier(composer, faded);
                    ComposeUiNode.Q.getClass();
                    Function0 factory = ComposeUiNodeCompanion.nodeFactory;
                    composer.startReusableNode();
                    // On first insertion a node is created from the factory; on recomposition the
                    // existing node is reused.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // Measure policy, locals, key hash, the initNode effect and then the modifier
                    // are applied to the node in this order.
                    UtilityHelpers.updateIfChanged(composer, measurePolicy, ComposeUiNodeCompanion.setMeasurePolicy);
                    UtilityHelpers.updateIfChanged(composer, localMap, ComposeUiNodeCompanion.setLocalMap);
                    UtilityHelpers.updateIfChanged(composer, keyHash, ComposeUiNodeCompanion.setKeyHash);
                    UtilityHelpers.recordUnitEffect(composer, ComposeUiNodeCompanion.initNode);
                    UtilityHelpers.updateIfChanged(composer, modifier, ComposeUiNodeCompanion.setModifier);
                    // The content runs before endNode, so whatever it emits becomes a child of
                    // this node.
                    body.invoke(composer, 0);
                    composer.endNode();
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                boolean render = (flags & 3) != 2;
                if (composer.shouldExecute(render, flags & 1)) {
                    // Each call wraps a new index-0 instance that carries the same watcher and
                    // content.
                    EmptyObjectArrays.provideContent(ContentLocals.enabled.provide(Boolean.TRUE), ArrayUtils.composableLambda(1022273628, new ContentLambda3(watcher, content, 0), composer), composer, 56);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
