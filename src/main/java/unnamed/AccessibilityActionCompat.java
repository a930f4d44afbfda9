/*
 * Wraps an Android accessibility action: each instance pairs an int action id with a platform
 * AccessibilityNodeInfo.AccessibilityAction, and builds one from the id and label when none is
 * passed. A static initializer creates instances for a fixed list of actions when the class loads
 * and keeps eight of them in public constants. For entries that depend on the SDK level, it passes
 * the platform's own action object only on levels that pass the check. Equality and hashing go
 * only through the platform action, while toString reports a symbolic name looked up from the id
 * and falls back to the platform label.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    /**
     * Set once in the static initializer. The four direction-named scroll constants hold the
     * platform's own action objects, and the other four hold actions built from a power-of-two id.
     */
    public static final AccessibilityActionCompat ACCESSIBILITY_FOCUS;
    public static final AccessibilityActionCompat CLEAR_ACCESSIBILITY_FOCUS;
    public static final AccessibilityActionCompat SCROLL_BACKWARD;
    public static final AccessibilityActionCompat SCROLL_DOWN;
    public static final AccessibilityActionCompat SCROLL_FORWARD;
    public static final AccessibilityActionCompat SCROLL_LEFT;
    public static final AccessibilityActionCompat SCROLL_RIGHT;
    public static final AccessibilityActionCompat SCROLL_UP;
    /**
     * Used only by toString to look up a symbolic name; equals and hashCode ignore it.
     */
    public final int actionId;
    /**
     * Never null after construction: it is either the object passed in or a new
     * AccessibilityAction built from the id and label.
     */
    public final Object platformAction;

    /**
     * Form for custom actions: with no platform action given, the delegated constructor builds one
     * from actionId and label.
     */
    public AccessibilityActionCompat(int actionId, String label) {
        this(null, actionId, label, null);
    }

    /**
     * A non-null platformAction is stored as given, so the label argument has no effect on it; a
     * null one causes a new AccessibilityAction to be made from actionId and label.
     */
    public AccessibilityActionCompat(Object platformAction, int actionId, CharSequence label, Class cls) {
        this.actionId = actionId;
        if (platformAction == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        } else {
            this.platformAction = platformAction;
        }
    }

    static {
        // These ids double each time from 1 to 2097152, one bit each; with a null platformAction,
        // each gets a freshly built AccessibilityAction with that id and a null label.
        new AccessibilityActionCompat(null, 1, null, null);
        new AccessibilityActionCompat(null, 2, null, null);
        new AccessibilityActionCompat(null, 4, null, null);
        new AccessibilityActionCompat(null, 8, null, null);
        new AccessibilityActionCompat(null, 16, null, null);
        new AccessibilityActionCompat(null, 32, null, null);
        ACCESSIBILITY_FOCUS = new AccessibilityActionCompat(null, 64, null, null);
        CLEAR_ACCESSIBILITY_FOCUS = new AccessibilityActionCompat(null, 128, null, null);
        new AccessibilityActionCompat(null, 256, null, ActionScrollHandler.class);
        new AccessibilityActionCompat(null, 512, null, ActionScrollHandler.class);
        new AccessibilityActionCompat(null, 1024, null, ActionPageHandler.class);
        new AccessibilityActionCompat(null, 2048, null, ActionPageHandler.class);
        SCROLL_FORWARD = new AccessibilityActionCompat(null, 4096, null, null);
        SCROLL_BACKWARD = new AccessibilityActionCompat(null, 8192, null, null);
        new AccessibilityActionCompat(null, 16384, null, null);
        new AccessibilityActionCompat(null, 32768, null, null);
        new AccessibilityActionCompat(null, 65536, null, null);
        new AccessibilityActionCompat(null, 131072, null, ActionDropHandler.class);
        new AccessibilityActionCompat(null, 262144, null, null);
        new AccessibilityActionCompat(null, 524288, null, null);
        new AccessibilityActionCompat(null, 1048576, null, null);
        new AccessibilityActionCompat(null, 2097152, null, ActionTooltipHandler.class);
        // From here the platform supplies the action object and the id is the matching
        // android.R.id resource, so platformAction is the platform's static instance rather than a
        // new one.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, ActionScrollInDirectionHandler.class);
        SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null);
        SCROLL_LEFT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null);
        SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null);
        SCROLL_RIGHT = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null);
        // Read once so every version check below compares against the same SDK level.
        int i = Build.VERSION.SDK_INT;
        // Below level 29 the argument is null, so the constructor builds a plain
        // AccessibilityAction from the resource id. On a level 28 device, for example, the page-up
        // entry gets a new object instead of ACTION_PAGE_UP.
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null);
        new AccessibilityActionCompat(i >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, ActionProgressHandler.class);
        new AccessibilityActionCompat(i >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, ActionMoveWindowHandler.class);
        new AccessibilityActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null);
        new AccessibilityActionCompat(i >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null);
        new AccessibilityActionCompat(i >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null);
        new AccessibilityActionCompat(i >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null);
        new AccessibilityActionCompat(i >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null);
        // At level 34 and above the action object comes from
        // ActionSuggestionProvider.scrollInDirection(); below that, one is built from the resource
        // id.
        new AccessibilityActionCompat(i >= 34 ? ActionSuggestionProvider.scrollInDirection() : null, android.R.id.accessibilityActionScrollInDirection, null, null);
        SdkExtensionVersions sdkExtensionVersions = SdkExtensionVersions.INSTANCE;
        // needs platform version 36.1 or later
        new AccessibilityActionCompat(i >= 36 && (i < 36 ? i * 100000 : Build.VERSION.SDK_INT_FULL) >= 3600001 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_EXTENDED_SELECTION : null, 16908383, null, null);
    }

    /**
     * Two instances are equal when their platform actions are equal, whatever their actionId
     * values; a null platformAction matches only another null.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object otherAction = ((AccessibilityActionCompat) obj).platformAction;
        Object action = this.platformAction;
        if (action == null) {
            if (otherAction != null) {
                return false;
            }
            return true;
        } else if (!action.equals(otherAction)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals by hashing only the platform action, with 0 standing for null.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        Object action = this.platformAction;
        if (action != null) {
            return action.hashCode();
        }
        return 0;
    }

    /**
     * Produces "AccessibilityActionCompat: " followed by the symbolic name for actionId. An
     * unknown id whose action has the label "Archive" yields "AccessibilityActionCompat: Archive",
     * and with no label the text keeps ACTION_UNKNOWN.
     */
    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        String name = AccessibilityActionNames.symbolicName(this.actionId);
        if (name.equals("ACTION_UNKNOWN")) {
            Object action = this.platformAction;
            // The cast requires platformAction to be an AccessibilityAction, which always holds
            // when the constructor built it itself; an object of another type would throw
            // ClassCastException here.
            if (((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
                name = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
            }
        }
        sb.append(name);
        return sb.toString();
    }
}
