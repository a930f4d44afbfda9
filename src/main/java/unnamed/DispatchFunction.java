/*
 * Packs twenty small callbacks into one Function1 class. Each instance carries an opcode, and
 * invoke switches on it to cast its single argument to the type that case expects and pass it to
 * one static handler. Opcodes 0 to 19 have shared singleton instances, CASE_0 to CASE_19. Any
 * other opcode falls to the default branch and returns Boolean.TRUE; this includes the 20 set by
 * the FunctionOwner constructor. Most handlers act only when their node is attached, asking it to
 * refresh, remeasure, relayout or invalidate, and then return Unit. A few return a value read from
 * the argument instead.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction extends Expr1 implements Function1 {
    /**
     * These instances are shared and stateless. CASE_n is built with arity 1 and opcode n, so
     * CASE_7, for example, dispatches to reboot9.
     */
    public static final DispatchFunction CASE_0 = new DispatchFunction(1, 0);
    public static final DispatchFunction CASE_1 = new DispatchFunction(1, 1);
    public static final DispatchFunction CASE_2 = new DispatchFunction(1, 2);
    public static final DispatchFunction CASE_3 = new DispatchFunction(1, 3);
    public static final DispatchFunction CASE_4 = new DispatchFunction(1, 4);
    public static final DispatchFunction CASE_5 = new DispatchFunction(1, 5);
    public static final DispatchFunction CASE_6 = new DispatchFunction(1, 6);
    public static final DispatchFunction CASE_7 = new DispatchFunction(1, 7);
    public static final DispatchFunction CASE_8 = new DispatchFunction(1, 8);
    public static final DispatchFunction CASE_9 = new DispatchFunction(1, 9);
    public static final DispatchFunction CASE_10 = new DispatchFunction(1, 10);
    public static final DispatchFunction CASE_11 = new DispatchFunction(1, 11);
    public static final DispatchFunction CASE_12 = new DispatchFunction(1, 12);
    public static final DispatchFunction CASE_13 = new DispatchFunction(1, 13);
    public static final DispatchFunction CASE_14 = new DispatchFunction(1, 14);
    public static final DispatchFunction CASE_15 = new DispatchFunction(1, 15);
    public static final DispatchFunction CASE_16 = new DispatchFunction(1, 16);
    public static final DispatchFunction CASE_17 = new DispatchFunction(1, 17);
    public static final DispatchFunction CASE_18 = new DispatchFunction(1, 18);
    public static final DispatchFunction CASE_19 = new DispatchFunction(1, 19);
    /**
     * Selects the invoke branch. It is fixed at construction and never reassigned.
     */
    public final int opcode;

    /**
     * The owner argument is not stored. Opcode 20 has no case, so invoke on such an instance
     * ignores its argument and returns Boolean.TRUE.
     */
    public DispatchFunction(FunctionOwner owner) {
        super(1);
        this.opcode = 20;
    }

    public DispatchFunction(int arity, int opcode) {
        super(arity);
        this.opcode = opcode;
    }

    /**
     * The argument must have the type that its opcode's case casts to, or the cast throws
     * ClassCastException. For example, CASE_15 expects a List and CASE_16 an IntValue.
     */
    @Override
    public final Object invoke(Object param1) {
        switch (this.opcode) {
            case 0: {
                return reboot2((CaptureNode) param1);
            }
            case 1: {
                return reboot3((CaptureNode) param1);
            }
            case 2: {
                return reboot4((ObserverNode) param1);
            }
            case 3: {
                return reboot5((LayoutElement) param1);
            }
            case 4: {
                return reboot6((LayoutElement) param1);
            }
            case 5: {
                return reboot7((LayoutElement) param1);
            }
            case 6: {
                return reboot8((LayoutElement) param1);
            }
            case 7: {
                return reboot9((LayoutElement) param1);
            }
            case 8: {
                return reboot10((LayoutElement) param1);
            }
            case 9: {
                return reboot11((LayoutElement) param1);
            }
            case 10: {
                return reboot12((NodeSnapshot) param1);
            }
            case 11: {
                return reboot13((WindowWatcher) param1);
            }
            case 12: {
                return reboot14((PlaceableScope) param1);
            }
            case 13: {
                return reboot15((CaptureTarget) param1);
            }
            case 14: {
                return reboot16((CaptureTarget) param1);
            }
            case 15: {
                return reboot17((List) param1);
            }
            case 16: {
                return reboot18((IntValue) param1);
            }
            case 17: {
                return reboot19((List) param1);
            }
            case 18: {
                return reboot20((IntValue) param1);
            }
            case 19: {
                return reboot21((NamedElement) param1);
            }
            default: {
                return Boolean.TRUE;
            }
        }
    }

    /**
     * Fires the callback only when one is set. The callback is cast to DefaultNodeCallback, so a
     * callback of any other NodeCallback type fails with ClassCastException.
     */
    private static final Unit reboot2(CaptureNode node) {
        NodeCallback callback = node.callback;
        if (callback != null) {
            ((DefaultNodeCallback) callback).fire();
        }

        return Unit.INSTANCE;
    }

    /**
     * Refreshes an attached node with the flag true. Any Throwable from the attachment check or
     * from the refresh is first passed to the node's layout through reportError; the layout is
     * read before the try.
     */
    private static final Unit reboot3(CaptureNode node) {
        LayoutElement layout = node.layout;

        try {
            if (node.isAttached()) {
                node.refresh(true);
            }

            return Unit.INSTANCE;
        } catch (Throwable error) {
            layout.reportError(error);
            throw null;
        }
    }

    /**
     * Invalidates the node's target only while the node is attached. A detached node is left
     * alone, and the call still returns Unit.
     */
    private static final Unit reboot4(ObserverNode node) {
        if (node.isAttached()) {
            node.target.invalidate();
        }

        return Unit.INSTANCE;
    }

    /**
     * Has the same body as reboot6: an attached element is asked to remeasure with the flag false.
     */
    private static final Unit reboot5(LayoutElement element) {
        if (element.isAttached()) {
            element.requestRemeasure(false);
        }

        return Unit.INSTANCE;
    }

    private static final Unit reboot6(LayoutElement element) {
        if (element.isAttached()) {
            element.requestRemeasure(false);
        }

        return Unit.INSTANCE;
    }

    /**
     * Asks an attached element to relayout with false, as reboot8 does.
     */
    private static final Unit reboot7(LayoutElement element) {
        if (element.isAttached()) {
            element.requestRelayout(false);
        }

        return Unit.INSTANCE;
    }

    private static final Unit reboot8(LayoutElement element) {
        if (element.isAttached()) {
            element.requestRelayout(false);
        }

        return Unit.INSTANCE;
    }

    /**
     * Goes through the static helper on LayoutElement, passing the element, false and 7, rather
     * than the instance method that reboot5 calls.
     */
    private static final Unit reboot9(LayoutElement element) {
        if (element.isAttached()) {
            LayoutElement.requestRemeasureDefault(element, false, 7);
        }

        return Unit.INSTANCE;
    }

    /**
     * The relayout counterpart of reboot9: it calls the static helper with the element, false and
     * 7.
     */
    private static final Unit reboot10(LayoutElement element) {
        if (element.isAttached()) {
            LayoutElement.requestRelayoutDefault(element, false, 7);
        }

        return Unit.INSTANCE;
    }

    /**
     * Invalidates the element's layers, but only while the element is attached.
     */
    private static final Unit reboot11(LayoutElement element) {
        if (element.isAttached()) {
            element.invalidateLayers();
        }

        return Unit.INSTANCE;
    }

    /**
     * reboot12, reboot14, reboot17 and reboot19 ignore their argument and only return Unit.
     */
    private static final Unit reboot12(NodeSnapshot snapshot) {
        return Unit.INSTANCE;
    }

    /**
     * Refreshes the watcher's state only while it is attached to a window.
     */
    private static final Unit reboot13(WindowWatcher watcher) {
        if (watcher.isAttachedToWindow()) {
            watcher.refreshState();
        }

        return Unit.INSTANCE;
    }

    private static final Unit reboot14(PlaceableScope scope) {
        return Unit.INSTANCE;
    }

    /**
     * Returns the target's key unchanged, as an Object, unlike the handlers that return Unit.
     */
    private static final Object reboot15(CaptureTarget target) {
        return target.key;
    }

    /**
     * Reads the target's holder at call time rather than keeping the value.
     */
    private static final Object reboot16(CaptureTarget target) {
        return target.holder.get();
    }

    private static final Unit reboot17(List list) {
        return Unit.INSTANCE;
    }

    private static final Unit reboot18(IntValue holder) {
        int value = holder.value;
        return Unit.INSTANCE;
    }

    private static final Unit reboot19(List list) {
        return Unit.INSTANCE;
    }

    private static final Unit reboot20(IntValue holder) {
        int value = holder.value;
        return Unit.INSTANCE;
    }

    /**
     * Uses the runtime class, so a subclass instance yields the subclass's simple name.
     */
    private static final CharSequence reboot21(NamedElement element) {
        return element.getClass().getSimpleName();
    }

}
