/*
 * Receives actions on one message; MessageOptionsMenuListener calls onEdit and onBlock with the
 * message.
 */
package app.messageview;

import au.com.dortelio.entity.MediaEntity;

public interface MessageActionCallback {
    void onBlock(MediaEntity mediaEntity);

    void onDeleteDismissed();

    void onEdit(MediaEntity mediaEntity);

    void onPin();
}
