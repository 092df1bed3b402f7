/*
 * Pastes received clip content into a TextView's editable text, except payloads from source 2,
 * which are passed back untouched. Each clip item is turned into plain or styled text according to
 * the payload flags, and items with no text are skipped. The first item replaces the current
 * selection, and each later item is added on a new line at the selection end. The method then
 * reports the whole payload as consumed.
 */
package app.receive;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class ContentReceiver implements OnReceiveContentListener {
    
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        // A payload is logged only when the ReceiveContent tag is loggable at debug level.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        
        // Returning the payload unchanged leaves content from source 2 to the default handling
        // instead of inserting it here.
        if (payload.getSource() == 2) {
            return payload;
        }
        
        ContentInfoCompat helper = payload;
        ClipData clip = helper.getClip();
        int flags = helper.getFlags();
        // The view must be a TextView whose text is Editable, or these casts fail.
        Editable editable = (Editable) ((TextView) view).getText();
        Context context = view.getContext();
        boolean isFirst = false;
        
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence text;
            // Flag 1 asks for plain text, so any styling is dropped
            if ((flags & 1) != 0) {
                text = item.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = item.coerceToStyledText(context);
            }
            if (text == null) {
                continue;
            }
            if (!isFirst) {
                isFirst = true;
                int selStart = Selection.getSelectionStart(editable);
                int selEnd = Selection.getSelectionEnd(editable);
                // Selection ends are ordered and clamped at 0. For example, start 5 and end 2
                // replace the range 2 to 5, and a missing selection reported as -1 on both ends
                // inserts at 0.
                int minSel = Math.max(0, Math.min(selStart, selEnd));
                int maxSel = Math.max(0, Math.max(selStart, selEnd));
                Selection.setSelection(editable, maxSel);
                editable.replace(minSel, maxSel, text);
            } else {
                // Each later item is written as a newline followed by its text at the current
                // selection end.
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), text);
            }
        }
        // Returning null reports the whole payload as consumed, including items that gave null
        // text and were skipped.
        return null;
    }
}
