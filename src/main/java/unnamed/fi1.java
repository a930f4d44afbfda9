package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode.Companion's factory and setters under their R8 names (fields), and as getters (methods). */
public final class fi1 {
    public static final Function0 b = NodeSetters.CONSTRUCTOR;
    public static final Function2 f = NodeSetters.SET_MEASURE_POLICY;
    public static final Function2 e = NodeSetters.SET_LOCAL_MAP;
    public static final Function2 g = NodeSetters.SET_KEY_HASH;
    public static final Function2 d = NodeSetters.SET_MODIFIER;
    public static final Function1 h = NodeSetters.RECONCILE;

    public static Function0 b() { return NodeSetters.CONSTRUCTOR; }
    public static Function2 d() { return NodeSetters.SET_MEASURE_POLICY; }
    public static Function2 f() { return NodeSetters.SET_LOCAL_MAP; }
    public static Function2 c() { return NodeSetters.SET_KEY_HASH; }
    public static Function2 e() { return NodeSetters.SET_MODIFIER; }
    public static Function1 a() { return NodeSetters.RECONCILE; }
}
