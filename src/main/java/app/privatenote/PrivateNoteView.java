/*
 * A BaseView that is also told whether a private note was recorded.
 */
package app.privatenote;

import app.mvp.BaseView;

public interface PrivateNoteView extends BaseView {
    void setRecorded(boolean z);
}
