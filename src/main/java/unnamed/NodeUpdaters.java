package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode's factory and setters under another holder's names (see {@link NodeSetters}). */
public final class NodeUpdaters {
    public static final Function0 nodeFactory = NodeSetters.CONSTRUCTOR, Constructor = NodeSetters.CONSTRUCTOR;
    public static final Function2 measurePolicySetter = NodeSetters.SET_MEASURE_POLICY, SetMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
    public static final Function2 localMapSetter = NodeSetters.SET_LOCAL_MAP, SetCompositionLocals = NodeSetters.SET_LOCAL_MAP;
    public static final Function2 keyHashSetter = NodeSetters.SET_KEY_HASH, SetCompositeKeyHash = NodeSetters.SET_KEY_HASH;
    public static final Function2 modifierSetter = NodeSetters.SET_MODIFIER, SetModifier = NodeSetters.SET_MODIFIER;
    public static final Function1 SetInitBlock = NodeSetters.RECONCILE;
}
