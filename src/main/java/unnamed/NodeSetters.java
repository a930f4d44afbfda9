package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The real ComposeUiNode factory and setters (a @PublishedApi internal companion that Kotlin cannot
 * name, Java can) under the names the lowered layouts give them.
 */
public class NodeSetters {
    public static final Function0 CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();
    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_LOCAL_MAP = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    /** The node check that older Layout()s reconcile after the key hash; 1.9.4's Layout has none. */
    public static final Function1 RECONCILE = node -> Unit.INSTANCE;

    public static final Function0 constructor = CONSTRUCTOR, factory = CONSTRUCTOR, create = CONSTRUCTOR,
            Constructor = CONSTRUCTOR, nodeFactory = CONSTRUCTOR, nodeConstructor = CONSTRUCTOR;
    public static final Function2 setMeasurePolicy = SET_MEASURE_POLICY, measurePolicySetter = SET_MEASURE_POLICY,
            setPolicy = SET_MEASURE_POLICY, SetMeasurePolicy = SET_MEASURE_POLICY;
    public static final Function2 setLocalMap = SET_LOCAL_MAP, setLocals = SET_LOCAL_MAP, localMapSetter = SET_LOCAL_MAP, localsSetter = SET_LOCAL_MAP,
            SetCompositionLocals = SET_LOCAL_MAP, SET_COMPOSITION_LOCAL_MAP = SET_LOCAL_MAP, SetDensity = SET_LOCAL_MAP;
    public static final Function2 setKeyHash = SET_KEY_HASH, keyHashSetter = SET_KEY_HASH,
            setCompositeKeyHash = SET_KEY_HASH, SET_COMPOSITE_KEY_HASH = SET_KEY_HASH, SetCompositeKeyHash = SET_KEY_HASH;
    public static final Function2 setModifier = SET_MODIFIER, modifierSetter = SET_MODIFIER, SetModifier = SET_MODIFIER;
    public static final Function1 reconcile = RECONCILE, reuseHandler = RECONCILE, onAttach = RECONCILE,
            applyKeyHash = RECONCILE, keyHashCheck = RECONCILE, initNode = RECONCILE, unitEffect = RECONCILE,
            applyEffect = RECONCILE, RunNodeEffect = RECONCILE, nodeCheck = RECONCILE, reuseHook = RECONCILE,
            applyUpdate = RECONCILE, applyOnDeactivatedNodeAssertion = RECONCILE, APPLY_COMPOSITE_KEY_HASH = RECONCILE,
            SET_RESOLVED_COMPOSITION_LOCALS = RECONCILE, SetResolvedLocals = RECONCILE, SetInitBlock = RECONCILE;
}
