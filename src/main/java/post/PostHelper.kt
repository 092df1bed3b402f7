/*
 * Post-text and like helper used by post views. collectSpans hands its arguments straight to
 * GarnoToFragment.applySpans. formatPost is pure string work: <br>, <BR> and <br /> all become new
 * lines, &amp; is decoded last so "&amp;lt;" becomes the text "&lt;" rather than "<", and
 * "a\n\n\n\nb" becomes "a\n\nb" before the result is trimmed. handleLikes builds a JSON body from
 * the stored session and sends it asynchronously, with the reply handled by LikeResultCallback.
 */
package post

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import androidx.fragment.app.BaseCallback
import app.analytics.UserSession
import app.garnoto.GarnoToFragment
import app.mvp.BaseView
import app.network.DataApiClient
import app.postview.listeners.PostActionCallback
import au.com.dortelio.entity.MediaEntity
import com.google.gson.JsonObject
import io.Call
import io.Response

/**
 * Text and like handling shared by the post views: marker styling of the post text, the cleaning
 * of text written on the web portal, and liking a post.
 */
class PostHelper {

    /**
     * Styles the marked parts of sb (type 1 ~text~, type 2 *text*, other types _text_) and adds
     * each span to spans, so the caller can strip the markers afterwards.
     */
    fun collectSpans(context: Context, type: Int, sb: SpannableStringBuilder, spans: ArrayList<CharacterStyle>) =
        GarnoToFragment.applySpans(context, type, sb, spans)

    /**
     * Post text as written on the web portal: line-break tags become new lines and the common HTML
     * entities their characters, and runs of blank lines shrink to one.
     */
    fun formatPost(post: String): String =
        post.replace(Regex("(?i)<br\\s*/?>"), "\n")
            .replace("&nbsp;", " ")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&amp;", "&")
            .replace(Regex("\n{3,}"), "\n\n")
            .trim()

    /**
     * Likes the post for the signed-in user (the service toggles an earlier like). The post as
     * the service returns it goes to callback.onMediaAction with position, which also ends the
     * loading; a failure only ends the loading.
     */
    fun handleLikes(media: MediaEntity, position: Int, view: BaseView, callback: PostActionCallback) {
        // Loading is shown before the request; every path through LikeResultCallback ends it.
        view.showLoading()
        // The field names are those the service expects, so their spelling and case must stay as
        // written; the object is sent nested under "activity".
        val activity = JsonObject()
        activity.addProperty("Token", UserSession.getToken())
        activity.addProperty("UserId", UserSession.getUserId())
        activity.addProperty("PostId", media.id)
        activity.addProperty("UserType", UserSession.getUserType())
        activity.addProperty("CentreId", UserSession.getCentreId())
        activity.addProperty("Username", UserSession.getUsername())
        val body = JsonObject()
        body.add("activity", activity)
        // The call is queued asynchronously, and position is captured now to be passed back
        // unchanged with the reply.
        DataApiClient().dataApi.likeMediaActivity(body).enqueue(LikeResultCallback(view, callback, position))
    }

    private class LikeResultCallback(
        private val view: BaseView,
        private val callback: PostActionCallback,
        private val position: Int
    ) : BaseCallback<MediaEntity>() {
        override fun onResponse(call: Call<MediaEntity>, response: Response<MediaEntity>) {
            val media = response.body
            // A missing body or one with an empty id is treated like a failed like.
            if (media != null && media.id.isNotEmpty()) {
                callback.onMediaAction(media, position)
            } else {
                view.hideLoading()
            }
        }

        /**
         * A network or parsing failure shows nothing to the user and leaves the post as it was.
         */
        override fun onFailure(call: Call<MediaEntity>, t: Throwable) {
            view.hideLoading()
        }
    }
}
