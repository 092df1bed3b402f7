/*
 * Handles the keyboard's send action on an EditText: when the required check passes, the trimmed
 * text goes to PostView.submitVote as other, and the action is consumed either way, while other
 * actions return false.
 */
package app.postview.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.config.UiUtils
import au.com.dortelio.ui.view.postview.PostView

class PostViewEditorActionListener(val postView: PostView) :
        TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEND -> {
                if (UiUtils.validateRequired(v as EditText)) {

                    postView.submitVote(other = v.text.trim().toString())
                }
                return true
            }
        }
        return false
    }
}
