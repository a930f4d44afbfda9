#!/usr/bin/env python3
"""Mends lowered Java composables to the real androidx Compose runtime, in the fewest lines.

Usage: python3 tools/mend_compose_java.py FILE.java...
Java has no typealias and cannot call Kotlin extensions as members, so each line that names the
composer under an invented/obfuscated name (wg3, UiComposer, ...) or calls one of its R8/invented
members is rewritten to the real type and member (see src/main/java/unnamed/ComposeRuntimeJoins.kt for the
same mapping as Kotlin extensions). Only lines that change are touched; comments are left alone.
Also mended: declared types of library values under R8/invented names (wu5/ThemeSpec -> Modifier,
xq6 -> CompositionLocalMap, pc1/qt7/xj5 -> MeasurePolicy, k56 -> MutableState, wg1 -> ComposableLambda,
...: see TYPES), `scope.d = restart` -> `scope.updateScope(restart)`, `Unit.a` -> `Unit.INSTANCE`,
`new jw4(w, fill)` -> `new LayoutWeightElement(w, fill)`, BoxScope `a(m, align)`/`b(m)` -> align/matchParentSize,
and locals that only hold the composer's empty-slot marker are declared Object. Static helpers under
invented names (bf0.T, ge8.d, SizeModifiers, TextKt.Text ...) need no mend: they exist in unnamed/.
Idempotent: running it twice changes nothing more.
"""
import re
import sys

COMPOSER_TYPES = ["wg3", "UiComposer", "CompositionComposer", "ComposerHandle", "ComposeContext",
                  "CompositionRecorder", "SlotComposer", "GroupComposer", "NodeComposer", "Composer"]
# Other library types under obfuscated names: name -> (real simple name, import)
TYPES = {t: ("Composer", "androidx.compose.runtime.Composer") for t in COMPOSER_TYPES}
TYPES.update({
    "t97": ("ScopeUpdateScope", "androidx.compose.runtime.ScopeUpdateScope"),
    "RestartScope": ("ScopeUpdateScope", "androidx.compose.runtime.ScopeUpdateScope"),
    "ReceiverHolder": ("ScopeUpdateScope", "androidx.compose.runtime.ScopeUpdateScope"),
    "ObservedState": ("State", "androidx.compose.runtime.State"),   # collectAsState's result
    "wu5": ("Modifier", "androidx.compose.ui.Modifier"),
    "UiModifier": ("Modifier", "androidx.compose.ui.Modifier"),
    "xq6": ("CompositionLocalMap", "androidx.compose.runtime.CompositionLocalMap"),
    "LocalValuesMap": ("CompositionLocalMap", "androidx.compose.runtime.CompositionLocalMap"),
    "LocalValueMap": ("CompositionLocalMap", "androidx.compose.runtime.CompositionLocalMap"),
    "pc1": ("MeasurePolicy", "androidx.compose.ui.layout.MeasurePolicy"),
    "LayoutPolicy": ("MeasurePolicy", "androidx.compose.ui.layout.MeasurePolicy"),
    "mj1": ("Function0", "kotlin.jvm.functions.Function0"),
    "NodeFactory": ("Function0", "kotlin.jvm.functions.Function0"),
    "un": ("Function2", "kotlin.jvm.functions.Function2"),
    "gh": ("Function1", "kotlin.jvm.functions.Function1"),
    "ThemeSpec": ("Modifier", "androidx.compose.ui.Modifier"),
    "Modifier2": ("Modifier", "androidx.compose.ui.Modifier"),
    "CoroutineContextMap": ("CompositionLocalMap", "androidx.compose.runtime.CompositionLocalMap"),
    "k56": ("MutableState", "androidx.compose.runtime.MutableState"),
    "dq7": ("RoundedCornerShape", "androidx.compose.foundation.shape.RoundedCornerShape"),
    "iz3": ("Shape", "androidx.compose.ui.graphics.Shape"),
    "xh0": ("Alignment.Horizontal", "androidx.compose.ui.Alignment"),
    "yh0": ("Alignment.Vertical", "androidx.compose.ui.Alignment"),
    "zh0": ("Alignment", "androidx.compose.ui.Alignment"),
    "py": ("Arrangement.Vertical", "androidx.compose.foundation.layout.Arrangement"),
    "oy": ("Arrangement.Horizontal", "androidx.compose.foundation.layout.Arrangement"),
    "qt7": ("MeasurePolicy", "androidx.compose.ui.layout.MeasurePolicy"),
    "xj5": ("MeasurePolicy", "androidx.compose.ui.layout.MeasurePolicy"),
    "k23": ("Modifier", "androidx.compose.ui.Modifier"),
    "i46": ("MutableInteractionSource", "androidx.compose.foundation.interaction.MutableInteractionSource"),
})
for t in ["ComposeScope", "ModifierCompanion", "BaseThemeSpec", "FillModifier", "SizeModifier", "ModifierRoot", "BaseModifier", "EmptyModifier"]:
    TYPES[t] = ("Modifier", "androidx.compose.ui.Modifier")
TYPES["s92"] = ("Density", "androidx.compose.ui.unit.Density")   # its members: static ComposeUiJoinsKt.m(density, ...)
TYPES["om6"] = ("Painter", "androidx.compose.ui.graphics.painter.Painter")
TYPES["PaddingSpec"] = ("PaddingValues", "androidx.compose.foundation.layout.PaddingValues")
TYPES["ComposeUiNode"] = ("ComposeUiNode", "androidx.compose.ui.node.ComposeUiNode")   # named unimported; Q is its Companion
TYPES["e98"] = ("Shape", "androidx.compose.ui.graphics.Shape")
TYPES["qj6"] = ("Orientation", "androidx.compose.foundation.gestures.Orientation")
# Real library types that lowered files name without importing them (no R8 name to map).
for t, imp in [("Placeable", "androidx.compose.ui.layout.Placeable"), ("Measurable", "androidx.compose.ui.layout.Measurable"),
               ("MeasureScope", "androidx.compose.ui.layout.MeasureScope"), ("MeasureResult", "androidx.compose.ui.layout.MeasureResult"),
               ("Snapshot", "androidx.compose.runtime.snapshots.Snapshot"), ("LayoutNode", "androidx.compose.ui.node.LayoutNode"),
               ("Constraints", "androidx.compose.ui.unit.Constraints")]:
    TYPES[t] = (t, imp)
TYPES["w09"] = ("TextStyle", "androidx.compose.ui.text.TextStyle")
TYPES["wk2"] = ("ProvidableCompositionLocal", "androidx.compose.runtime.ProvidableCompositionLocal")
TYPES["ec1"] = ("ColorScheme", "androidx.compose.material3.ColorScheme")
TYPES["ml6"] = ("PaddingValues", "androidx.compose.foundation.layout.PaddingValues")
TYPES["wa3"] = ("FontWeight", "androidx.compose.ui.text.font.FontWeight")
TYPES["da9"] = ("Typography", "androidx.compose.material3.Typography")
TYPES["ak8"] = ("State", "androidx.compose.runtime.State")
TYPES["pp0"] = ("ButtonColors", "androidx.compose.material3.ButtonColors")
TYPES["mm0"] = ("BoxScope", "androidx.compose.foundation.layout.BoxScope")
TYPES["st7"] = ("RowScope", "androidx.compose.foundation.layout.RowScope")
TYPES["ef3"] = ("Function3", "kotlin.jvm.functions.Function3")
TYPES["wg1"] = ("ComposableLambda", "androidx.compose.runtime.internal.ComposableLambda")
TYPES["BiasAlign"] = ("Alignment", "androidx.compose.ui.Alignment")
TYPES["HorizontalAlign"] = ("Alignment.Horizontal", "androidx.compose.ui.Alignment")
TYPES["VerticalAlign"] = ("Alignment.Vertical", "androidx.compose.ui.Alignment")
TYPES["om0"] = ("BoxWithConstraintsScope", "androidx.compose.foundation.layout.BoxWithConstraintsScope")
TYPES["jw4"] = ("LayoutWeightElement", "androidx.compose.foundation.layout.LayoutWeightElement")
TYPES["dv4"] = ("LayoutDirection", "androidx.compose.ui.unit.LayoutDirection")
TYPES["LayoutDir"] = TYPES["dv4"]
TYPES["lp1"] = ("CoroutineScope", "kotlinx.coroutines.CoroutineScope")
TYPES["fp9"] = ("ViewModelStoreOwner", "androidx.lifecycle.ViewModelStoreOwner")
TYPES["mv3"] = ("ViewModelProvider.Factory", "androidx.lifecycle.ViewModelProvider")
TYPES["et1"] = ("CreationExtras", "androidx.lifecycle.viewmodel.CreationExtras")
TYPES["fu3"] = ("HasDefaultViewModelProviderFactory", "androidx.lifecycle.HasDefaultViewModelProviderFactory")
# the same viewModel() types under invented names
TYPES["StoreOwner"] = TYPES["fp9"]
TYPES["ExtrasBundle"] = TYPES["et1"]
TYPES["CreationKey"] = TYPES["mv3"]
TYPES["DefaultFactoryOwner"] = TYPES["fu3"]
TYPES["DefaultViewModelOwner"] = TYPES["fu3"]
# layout and text types under invented names
for t in ["ColumnPolicy", "BoxPolicy", "RowPolicy", "RowColumnMeasurePolicy", "MeasurePolicyRef", "PadMeasurePolicy",
          "BoxLayoutPolicy", "RowLayoutPolicy", "LayoutMeasurePolicy", "ColumnMeasurePolicy"]:
    TYPES[t] = ("MeasurePolicy", "androidx.compose.ui.layout.MeasurePolicy")
TYPES["NodeConstructor"] = ("Function0", "kotlin.jvm.functions.Function0")
# shapes under invented names: every value they hold is a RoundedCornerShape (DpFactory, CornerShapes, RoundedShapes)
for t in ["CornerShape", "RoundedShape"]:
    TYPES[t] = ("RoundedCornerShape", "androidx.compose.foundation.shape.RoundedCornerShape")
TYPES["WeightElement"] = TYPES["jw4"]
TYPES["VerticalArrangement"] = TYPES["py"]
TYPES["TextStyleFactory"] = TYPES["w09"]
TYPES["FontWeights"] = TYPES["wa3"]   # the type; its constants stand in the FontWeights object
# A local that only holds the composer's empty-slot marker is declared Object.
SENTINEL_DECL = re.compile(r"^(\s*(?:final\s+)?)[\w.]+(\s+\w+\s*=\s*(?:ComposeConstants\.(?:EMPTY|Empty|empty)|ComposerDefaults\.(?:empty|Empty)"
                           r"|ComposerMarkers\.empty|RememberMarkers\.EMPTY|RememberMarker\.EMPTY|ComposeSentinels\.EMPTY|mi1\.a|Composers\.EMPTY)\s*;)")
# Setter/factory holder types of the inlined Layout() update block.
for t in ["NodeSetter", "SetterBlock", "NodeUpdater"]:
    TYPES[t] = ("Function2", "kotlin.jvm.functions.Function2")
for t in ["ComposeUiSetter"]:
    TYPES[t] = ("Function0", "kotlin.jvm.functions.Function0")
for t in ["NodeHook", "NodeLambda", "NodeUpdate", "HashApplier", "NodeAssertion", "NodeAction", "NodeCheck", "NodeCallback", "EmptyRunnable"]:
    TYPES[t] = ("Function1", "kotlin.jvm.functions.Function1")
# ConfigOptions is an R8 holder of many things; its members whose use shows their meaning (Alignment's constants in
# Box/Column/Row policies, the density and layout-direction locals that are consumed and cast)
CONFIG_OPTIONS = {"topStart": "TopStart", "topCenter": "TopCenter", "topEnd": "TopEnd", "centerStart": "CenterStart",
                  "center": "Center", "centerEnd": "CenterEnd", "bottomStart": "BottomStart", "bottomCenter": "BottomCenter",
                  "bottomEnd": "BottomEnd", "horizontalStart": "Start", "horizontalCenter": "CenterHorizontally",
                  "centerHorizontally": "CenterHorizontally", "verticalCenter": "CenterVertically"}
# Static expressions under obfuscated names.
TYPOGRAPHY = {"g": "getTitleLarge()", "j": "getBodyLarge()", "k": "getBodyMedium()", "o": "getLabelSmall()"}
EXPRS = {
    # material3 ColorScheme colours under their R8 field names (Kotlin extensions in ComposeJoins.kt)
    r"\((\(ColorScheme\)[^()]*(?:\([^()]*\))?)\)\.([ap])\b(?!\()":
        lambda m: "ComposeJoinsKt.get" + m.group(2).upper() + "(" + m.group(1) + ")",
    r"\bnew ml6\(": "PaddingModifierKt.paddingValues(",   # PaddingValues(start, top, end, bottom)
    r"\bnew PaddingSpec\(": "PaddingModifierKt.paddingValues(",
    # the key hash set, then the node check reconciled (hash, composer, setter, composer, check): xt0.r
    r"\bNodeHelpers\.(?:updateKeyHash|setKeyHashAndApply|applyHash)\(": "xt0.r(",
    # material3 Typography's styles under their R8 field names, read off a cast
    r"(\(\(Typography\)[^()]*(?:\([^()]*\))?\))\.([gjko])\b(?!\()":
        lambda m: m.group(1) + "." + TYPOGRAPHY[m.group(2)],
    r"\bUnit\.a\b": "Unit.INSTANCE",   # kotlin.Unit's instance under its R8 name
    r"\bnew jw4\(": "new LayoutWeightElement(",   # RowScope/ColumnScope weight element
    r"\bnew WeightElement\(": "new LayoutWeightElement(",
    r"\)\.d\((new LayoutWeightElement\()": r").then(\1",   # Modifier.then(weight) on a call's result
    r"\bmm0\.a\.a\(": "mm0.a.align(",               # BoxScope.align(modifier, alignment)
    r"\bmm0\.a\.b\(": "mm0.a.matchParentSize(",
    r"\b(?:dv4|LayoutDir)\.(Ltr|Rtl)\b": r"LayoutDirection.\1",   # LayoutDirection's constants
    r"\bqj6\.(Vertical|Horizontal)\b": r"Orientation.\1",   # Orientation's constants
    r"\bAndroidCompositionLocals_androidKt\.b\b(?!\()": "AndroidCompositionLocals_androidKt.getLocalContext()",   # LocalContext
    # currentRecomposeScope() names two things; the declared type tells which: the scope an early return sets its
    # update block on (endRestartGroup), or the local map of an inlined Layout
    r"(\bScopeUpdateScope\s+\w+\s*=\s*[\w$]+)\.currentRecomposeScope\(\)": r"\1.endRestartGroup()",
    r"(\bCompositionLocalMap\s+\w+\s*=\s*[\w$]+)\.currentRecomposeScope\(\)": r"\1.getCurrentCompositionLocalMap()",
    r"\bw09\.a\(": "TextStyleCopy.a(",            # TextStyle.copy (w09 is TextStyle's typealias: Java needs the helper)
    # Updater.set / Updater.reconcile and Composer.materializeModifier (group 439770924) under the mixed
    # UtilityHelpers/UtilityHelpers2 holders (out on their other cases; set and updateNode are defined nowhere)
    r"\bUtilityHelpers\.(?:updateIfChanged|updateNode|set)\(": "NodeUpdater.set(",
    r"\bUtilityHelpers\.recordUnitEffect\(": "NodeUpdater.reconcile(",
    r"\bUtilityHelpers\.rememberEffect\(": "Effects.LaunchedEffect(",   # (composer, key, suspend block)
    r"\bUtilityHelpers\.clip\(": "ModifierEffects.clip(",               # Modifier.clip(shape)
    r"\bUtilityHelpers2\.(?:composedModifier|materialize)\(": "ComposedModifiers.materializeModifier(",
    # LaunchedEffect and painterResource under other holders' names (members defined nowhere)
    r"\bAppUtils\.rememberEffect\(": "Effects.LaunchedEffect(",              # (composer, key, suspend block)
    r"\bAppUtils\.rememberEffect2\(": "Effects.launchedEffect(",             # (key1, key2, suspend block, composer)
    r"\bAppUtils\.rememberEffectArray\(": "Effects.launchedEffectKeys(",     # (keys, suspend block, composer)
    r"\bSection\.painter(?:Resource)?\(": "PainterResources.painterResource(",   # (id, changed, composer)
    r"\bnew FillModifier\(": "new LayoutWeightElement(",                     # (weight, fill)
    r"\bComposeUiNode\.Q\b": "ComposeUiNode.Companion",
    r"\b(?:TextViews|TextUi)\.(?:text|Text)\(": "TextComposables.text(",   # material3 Text, the 18 arguments of a09.b
    r"\bKeyEventUtils\.color\(": "androidx.compose.ui.graphics.ColorKt.Color(",   # Color(argb: Long), a packed long for Java
    # FontWeight's constants under an invented FontFamily holder (passed in Text's fontWeight slot)
    r"\bFontFamily\.Medium\b": "FontWeights.Medium", r"\bFontFamily\.DemiBold\b": "FontWeights.semiBold",
    r"\bFontFamily\.Normal\b": "FontWeights.normal",
    r"\bConfigOptions\.(" + "|".join(CONFIG_OPTIONS) + r")\b(?!\()":
        lambda m: "androidx.compose.ui.Alignment.Companion.get" + CONFIG_OPTIONS[m.group(1)] + "()",
    r"\bConfigOptions\.density\b(?!\()": "androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity()",
    r"\bConfigOptions\.layoutDirection\b(?!\()": "androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection()",
    # Box's measure policy (alignment, propagateMinConstraints) under its holders' names: LayoutPolicies.box
    r"\b(?:BoxMeasurePolicies\.boxMeasurePolicy|BoxLayouts?\.(?:measurePolicy|boxPolicy)|ColumnMeasurePolicy\.measurePolicy"
    r"|(?:RenderLayout|LayoutPolicies)\.resolveOverride|ThemeColorDefaults\.(?:resolveOverride|boxMeasurePolicy))\(": "LayoutPolicies.box(",
    r"\bSection\.rememberScrollState\(": "ew.c0(",          # rememberScrollState (composer)
    r"\bSection\.verticalScroll\(": "ew.k0(",              # verticalScroll(state, enabled) with its $default mask
    r"\bBiasAlignment\.(Center|CenterHorizontally|CenterVertically|TopStart|TopCenter|TopEnd|CenterStart|CenterEnd|BottomStart|BottomCenter|BottomEnd|Start|End|Top|Bottom)\b(?!\()":
        r"androidx.compose.ui.Alignment.Companion.get\1()",   # Alignment's constants
    r"\bDecorationModifier\.instance\.decorateWithDefault\(": "androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.matchParentSize(",
    r"\bDecorationModifier\.instance\.decorate\(": "androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(",
    r"\bContextUtils\.launchEffect1Key\(": "Effects.LaunchedEffect(",            # (composer, key, suspend block)
    r"\bContextUtils\.launchEffect[23]Keys\(": "Effects.launchedEffect(",        # (keys..., suspend block, composer)
    r"\bContextUtils\.launchEffectKeys\(": "Effects.launchedEffectKeys(",       # (Object[] keys, suspend block, composer)
    r"\bContextUtils\.clip\(": "ModifierEffects.clip(",
    # StateFlow.collectAsState and viewModelScope under other holders' names (CoroutineJoins.kt)
    r"\b(?:ScopeFactory|FlowStates)\.collectAsState\(": "CoroutineScopeProvider.collectState(",   # (flow, context, composer, changed, default)
    r"\bScopeFactory\.(scopeOf|viewModelScope)\(": r"CoroutineScopeProvider.\1(",
}
TYPES["tu5"] = ("Modifier.Companion", "androidx.compose.ui.Modifier")

# composer member -> real member; None = special handling
SIMPLE = {
    "h0": "startRestartGroup", "v": "endRestartGroup", "endScope": "endRestartGroup",
    "a0": "skipToGroupEnd", "skipGroup": "skipToGroupEnd",
    "g0": "startReplaceGroup", "beginGroup": "startRestartGroup", "startGroup": "startReplaceGroup",
    "u": "endReplaceGroup", "endGroup": "endReplaceGroup", "t": "endNode",
    "e0": "startMovableGroup", "startDataGroup": "startMovableGroup", "J": "joinKey",
    "S": "rememberedValue", "nextSlot": "rememberedValue",
    "p0": "updateRememberedValue", "recordSlot": "updateRememberedValue",
    "f": "changed", "c": "changed", "d": "changed", "e": "changed", "g": "changed",
    "changedBoolean": "changed", "changedInt": "changed", "changedLong": "changed", "changedFloat": "changed",
    "changedObject": "changed", "changedValue": "changed", "changedBool": "changed", "changedFlag": "changed",
    "h": "changedInstance",
    "j": "consume", "readLocal": "consume", "consumeLocal": "consume",
    "j0": "startReusableNode", "k": "createNode", "s0": "useNode",
    "l": "getCurrentCompositionLocalMap", "B": "getCurrentCompositionLocalMap",
    "currentLocalMap": "getCurrentCompositionLocalMap", "currentLocals": "getCurrentCompositionLocalMap",
    "compositionLocalMap": "getCurrentCompositionLocalMap", "currentCompositionLocals": "getCurrentCompositionLocalMap",
    "currentCompositionLocalMap": "getCurrentCompositionLocalMap",
    "currentCompositionLocalScope": "getCurrentCompositionLocalMap",
    "c0": "startDefaults", "r": "endDefaults",
    "D": "getDefaultsInvalid", "isDefaultsInvalid": "getDefaultsInvalid", "defaultsInvalid": "getDefaultsInvalid",
    "F": "getInserting", "isInserting": "getInserting", "C": "getRecomposeScope",
}
SWAPPED = {"X", "shouldExecute", "shouldCompose", "shouldRender"}   # (int flags, boolean changed) -> (boolean, int)
ENDS = {"q", "end", "endGroup", "endReplaceGroup", "endReplaceableGroup"}                                                 # end(isNode)
FIELDS = {"S": "getInserting()", "inserting": "getInserting()"}
HASH_FIELDS = {"T", "compoundKeyHash", "compositeKeyHash", "compoundKey"}
SCOPE_FIELDS = {"d", "block", "updateBlock", "updateScope", "restartBlock"}


def args_span(s, i):
    """s[i] == '('; returns (end index after ')', [args])."""
    depth, start, out = 0, i + 1, []
    j = i
    while j < len(s):
        ch = s[j]
        if ch in "([{":
            depth += 1
        elif ch in ")]}":
            depth -= 1
            if depth == 0:
                out.append(s[start:j])
                return j + 1, [a for a in out if a.strip() or len(out) > 1]
        elif ch == "," and depth == 1:
            out.append(s[start:j]); start = j + 1
        elif ch == '"':
            j += 1
            while s[j] != '"':
                j += 2 if s[j] == "\\" else 1
        j += 1
    return None, None


def mend_calls(code, var):
    out, pos = [], 0
    pat = re.compile(r"(?<![\w$])" + re.escape(var) + r"\.(\w+)\b(\s*\()?")   # names may start with $
    for m in pat.finditer(code):
        if m.start() < pos:
            continue
        name, call = m.group(1), m.group(2)
        if not call:
            if name in FIELDS:
                out.append(code[pos:m.start()] + f"{var}.{FIELDS[name]}"); pos = m.end()
            elif name in HASH_FIELDS:
                pre = code[max(0, m.start() - 14):m.start()]
                real = "getCompositeKeyHashCode()" if "hashCode(" in pre else "getCompoundKeyHash()"
                out.append(code[pos:m.start()] + f"{var}.{real}"); pos = m.end()
            continue
        lp = m.end() - 1
        end, args = args_span(code, lp)
        if end is None:
            continue
        if name in SWAPPED and len(args) == 2 and re.search(r"[!=]=|\btrue\b|\bfalse\b|&&|\|\|", args[0]):
            continue   # already (boolean, int): the real order
        if name in SWAPPED and len(args) == 2 and re.fullmatch(r"\(?\s*[\w$]+\s*&\s*1\s*\)?", args[1].strip()) \
                and not re.search(r"&", args[0]):
            continue   # (flag, changed & 1): a plain boolean first, the real order too
        if name in SWAPPED and len(args) == 2:
            new = f"{var}.shouldExecute({mend_calls(args[1].strip(), var)}, {mend_calls(args[0].strip(), var)})"
        elif name in ENDS and len(args) == 1:
            a = args[0].strip()
            new = f"{var}.endNode()" if a == "true" else f"{var}.endReplaceGroup()" if a == "false" \
                else f"ComposeRuntimeJoinsKt.end({var}, {a})"
        elif name in SIMPLE and not (name == "S" and args) and not (name == "k" and len(args) != 1):
            new = f"{var}.{SIMPLE[name]}(" + ",".join(mend_calls(a, var) for a in args) + ")"
        else:
            continue
        out.append(code[pos:m.start()] + new); pos = end
    out.append(code[pos:])
    return "".join(out)


def mend(path):
    src = open(path).read()
    lines = src.split("\n")
    names = "|".join(map(re.escape, TYPES))
    decl = re.compile(r"\b(" + "|".join(COMPOSER_TYPES) + r")\s+(\$?\w+)\s*[=;,)]")
    comp_vars = {m.group(2) for m in decl.finditer(src)}
    box_vars = {m.group(2) for m in re.finditer(r"\b(mm0|BoxScope)\s+(\w+)\s*[=;,)]", src)}
    bwc_vars = {m.group(2) for m in re.finditer(r"\b(om0|BoxWithConstraintsScope)\s+(\w+)\s*[=;,)]", src)}
    lambda_vars = {m.group(2) for m in re.finditer(r"\b(wg1|ComposeCache|ComposableLambda)\s+(\w+)\s*[=;,)]", src)}
    mod_vars = {m.group(2) for m in re.finditer(r"\b(wu5|UiModifier|Modifier)\s+(\w+)\s*[=;,)]", src)}
    scope_vars = {m.group(2) for m in re.finditer(r"\b(t97|ScopeUpdateScope|RestartScope|ReceiverHolder)\s+(\w+)\s*[=;,)]", src)}
    scope_vars |= {m.group(1) for m in re.finditer(r"(\w+)\s*=\s*\w+\.(?:v|endRestartGroup|endScope)\(\)", src)}
    imports, changed = set(), 0
    implements_ef3 = re.search(r"\bimplements\s+ef3\b", src) is not None   # R8's Function3: invoke is a()
    if "new jw4(" in src or "new FillModifier(" in src:
        imports.add("androidx.compose.foundation.layout.LayoutWeightElement")
    # declared types, method return types, casts, varargs, arrays and type arguments (`? super UiComposer>`)
    type_pat = re.compile(r"(?<![\w.])(" + names + r")(?=\s+\$?[\w$]+\s*[=;,)(]|\s*\)\s*\(?\w|\s*\.\.\.|\[\]|\s*[,>])")
    for i, line in enumerate(lines):
        st = line.strip()
        if st.startswith(("//", "*", "/*", "import ", "package ")):
            continue
        new = line
        for t in TYPES:
            if re.search(r"(?<![\w.])" + re.escape(t) + r"\b", new):
                nn = type_pat.sub(lambda m: TYPES[m.group(1)][0], new)
                nn = re.sub(r"\binstanceof\s+(" + names + r")\b", lambda m: "instanceof " + TYPES[m.group(1)][0], nn)
                if nn != new:
                    new = nn
        if implements_ef3:
            new = re.sub(r"\bimplements(\s+)ef3\b", r"implements\1Function3", new)
            new = re.sub(r"^(\s*(?:@Override\s+)?public (?:final )?Object )a(\(Object \w+, Object \w+, Object \w+\))", r"\1invoke\2", new)
            if "Function3" in new:
                imports.add("kotlin.jvm.functions.Function3")
        if not new.lstrip().startswith("Object "):
            new = SENTINEL_DECL.sub(lambda m: m.group(1) + "Object" + m.group(2), new)
        for p, r in EXPRS.items():
            if r is not None:
                new = re.sub(p, r, new)
        for v in comp_vars:
            if v + "." in new:
                new = mend_calls(new, v)
        for v in box_vars:
            new = re.sub(r"\b" + re.escape(v) + r"\.a\(", v + ".align(", new)
            new = re.sub(r"\b" + re.escape(v) + r"\.b\(", v + ".matchParentSize(", new)
        for v in bwc_vars:   # BoxWithConstraintsScope: a = BoxScope.align, b()/c() = maxHeight/maxWidth in dp
            new = re.sub(r"\b" + re.escape(v) + r"\.a\(", v + ".align(", new)
            new = re.sub(r"\b" + re.escape(v) + r"\.b\(\)", "ComposeJoinsKt.boxMaxHeight(" + v + ")", new)
            new = re.sub(r"\b" + re.escape(v) + r"\.c\(\)", "ComposeJoinsKt.boxMaxWidth(" + v + ")", new)
        for v in lambda_vars:
            new = re.sub(r"\b" + re.escape(v) + r"\.a\(", v + ".invoke(", new)
        for v in mod_vars:
            new = re.sub(r"\b" + re.escape(v) + r"\.d\(", v + ".then(", new)
        for v in scope_vars:
            new = re.sub(r"\b" + re.escape(v) + r"\.(?:" + "|".join(SCOPE_FIELDS) + r")\s*=\s*(.+?);",
                         lambda m: f"{v}.updateScope({m.group(1)});", new)
        if new != line:
            lines[i] = new; changed += 1
            for t, (real, imp) in TYPES.items():
                if real.split(".")[0] in new:
                    imports.add(imp)
            if "ScopeUpdateScope" in new or ".updateScope(" in new:
                pass
    text = "\n".join(lines)
    for v in scope_vars:   # an update block assigned over several lines
        text, n = re.subn(r"(?<![\w$])" + re.escape(v) + r"\.(?:" + "|".join(SCOPE_FIELDS) + r")\s*=\s*([^;]+?);",
                          lambda m: f"{v}.updateScope({m.group(1)});", text, flags=re.S)
        changed += n
    code = re.sub(r"//[^\n]*|/\*.*?\*/", "", text, flags=re.S)
    for t, (real, imp) in TYPES.items():   # real names that the file already uses unimported
        simple = real.split(".")[0]
        if re.search(r"(?<![\w.])" + simple + r"\b", code) and not re.search(r"\b(class|interface) " + simple + r"\b", code):
            imports.add(imp)
    have = set(re.findall(r"^import\s+([\w.]+);", text, re.M))
    add = sorted(i for i in imports if i not in have and re.search(r"\b" + i.rsplit(".", 1)[1] + r"\b", text))
    if add:
        m = re.search(r"^package .*;\n", text, re.M)
        ins = "\n" + "".join(f"import {a};\n" for a in add)
        text = text[:m.end()] + ins + text[m.end():] if m else ins + text
    if text != src:
        open(path, "w").write(text)
    print(f"{path}: {changed} lines mended, {len(add)} imports added")


if __name__ == "__main__":
    for p in sys.argv[1:]:
        mend(p)
