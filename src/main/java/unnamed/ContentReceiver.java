/*
 * Pastes clipboard-style content into a TextView's editable text. The first non-null item replaces
 * the current selection, and each later item is appended after a newline at the cursor. Content
 * whose source is 2 is handed back untouched; everything else is consumed and null is returned.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiver {
    public static androidx.core.view.ContentInfoCompat onReceive(View view, androidx.core.view.ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + String.valueOf(payload));
        }
        androidx.core.view.ContentInfoCompat content = payload;
        // Returning the payload leaves it for the caller to handle.
        if (content.getSource() == 2) {
            return payload;
        }
        ClipData clip = content.getClip();
        int flags = content.getFlags();
        // The view must be a TextView whose text is Editable; any other view fails on these casts.
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        int i = 0;
        for (int index = 0; index < clip.getItemCount(); index++) {
            ClipData.Item item = clip.getItemAt(index);
            CharSequence sequence;
            // Flag bit 1 asks for plain text without styling.
            if ((flags & 1) != 0) {
                sequence = item.coerceToText(context);
                if (sequence instanceof Spanned) {
                    sequence = sequence.toString();
                }
            } else {
                sequence = item.coerceToStyledText(context);
            }
            if (sequence != null) {
                // i stays 0 until something has been inserted, so a null first item does not use
                // up the selection replace.
                if (i == 0) {
                    int selectionStart = Selection.getSelectionStart(text);
                    int selectionEnd = Selection.getSelectionEnd(text);
                    // The bounds are ordered and clamped. A selection from 7 back to 3 gives start
                    // 3 and end 7, and -1 for no selection gives 0 and 0.
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Collapsing the selection to its end first leaves the cursor after the
                    // inserted text once replace runs.
                    Selection.setSelection(text, end);
                    text.replace(start, end, sequence);
                    i = 1;
                } else {
                    // Later items go at the cursor, which the previous insert left after its own
                    // text.
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), sequence);
                }
            }
        }
        return null;
    }
}
