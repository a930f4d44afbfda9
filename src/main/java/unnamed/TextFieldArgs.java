/*
 * Captures every argument of one GeneralUtils.ChatInputBar call so the call can run again later as
 * a two-argument function. invoke takes a Composer and an Integer, then calls ChatInputBar with
 * the stored values, the given composer and a changed mask derived from the stored flags. All
 * fields are final, so each replay passes exactly the values given at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldArgs implements Function2 {

	public final String tag;
	public final Function1 onValueChange;
	public final Function0 onFocus;
	public final boolean enabled;
	public final boolean readOnly;
	public final Function1 onImeAction;
	public final boolean singleLine;
	public final Function1 onKeyEvent;
	public final boolean focusable;
	public final Function0 onClick;
	public final Function0 onLongClick;
	public final Function0 onDismiss;
	public final List items;
	public final Function1 onSelect;
	public final Modifier modifierState;
	public final int minLines;
	public final int maxLines;
	public final boolean expanded;
	public final boolean wrapped;
	public final float weight;
	public final boolean checked;
	public final Function1 onToggle;
	public final Function0 onStart;
	public final Function0 onEnd;
	public final Function0 onCancel;
	public final boolean visible;
	public final boolean hasContent;
	/**
	 * Changed-flags mask captured with the original call; invoke derives the mask for each replay
	 * from it.
	 */
	private final int flags;

	public TextFieldArgs(String tag, Function1 onValueChange, Function0 onFocus, boolean enabled, boolean readOnly, Function1 onImeAction, boolean singleLine, Function1 onKeyEvent, boolean focusable, Function0 onClick, Function0 onLongClick, Function0 onDismiss, List items, Function1 onSelect, Modifier modifierState, int minLines, int maxLines, boolean expanded, boolean wrapped, float weight, boolean checked, Function1 onToggle, Function0 onStart, Function0 onEnd, Function0 onCancel, boolean visible, boolean hasContent, int flags) {
		this.tag = tag;
		this.onValueChange = onValueChange;
		this.onFocus = onFocus;
		this.enabled = enabled;
		this.readOnly = readOnly;
		this.onImeAction = onImeAction;
		this.singleLine = singleLine;
		this.onKeyEvent = onKeyEvent;
		this.focusable = focusable;
		this.onClick = onClick;
		this.onLongClick = onLongClick;
		this.onDismiss = onDismiss;
		this.items = items;
		this.onSelect = onSelect;
		this.modifierState = modifierState;
		this.minLines = minLines;
		this.maxLines = maxLines;
		this.expanded = expanded;
		this.wrapped = wrapped;
		this.weight = weight;
		this.checked = checked;
		this.onToggle = onToggle;
		this.onStart = onStart;
		this.onEnd = onEnd;
		this.onCancel = onCancel;
		this.visible = visible;
		this.hasContent = hasContent;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composer, Object num) {
		Composer uiComposer = (Composer)composer;
		((Integer)num).intValue();
		// Bit 0 is set on the stored flags before KeyUtils.updateChangedFlags processes them; for
		// example, stored flags of 6 become 7 before that call.
		int changed2 = KeyUtils.updateChangedFlags(flags | 1);
		// The arguments pass in constructor order, with the composer and the mask appended last.
		GeneralUtils.ChatInputBar(tag, onValueChange, onFocus, enabled, readOnly, onImeAction, singleLine, onKeyEvent, focusable, onClick, onLongClick, onDismiss, items, onSelect, modifierState, minLines, maxLines, expanded, wrapped, weight, checked, onToggle, onStart, onEnd, onCancel, visible, hasContent, uiComposer, changed2);
		return Unit.INSTANCE;
	}

}
