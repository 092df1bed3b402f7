/*
 * Keeps a message's text in step with an edit field: each text change writes the field's full
 * current text into the view's message entity.
 */
package app.messageview;

import android.text.Editable;
import android.text.TextWatcher;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.messageview.MessageView;

import ui.KotlinIntrinsics;

public final class MessageTextWatcher implements TextWatcher {

    public MessageTextWatcher(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        MediaEntity mediaEntity = this.messageView.media;
        if (mediaEntity != null) {
            // A null sequence is stored as the string "null". An unset message throws on the first
            // change.
            mediaEntity.setData(String.valueOf(charSequence));
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mMedia");
            throw null;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    public final MessageView messageView;
}
