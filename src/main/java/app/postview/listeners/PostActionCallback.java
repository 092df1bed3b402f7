/*
 * Lets a post report user actions and server outcomes to its host: media taps and actions,
 * blocking, deletion, poll results, text actions and selection, and opening a form URL.
 */
package app.postview.listeners;

import android.view.View;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.PollResultEntity;

public interface PostActionCallback {
    void onMediaAction(MediaEntity media, int position);

    void onMediaBlocked(MediaEntity media, int position);

    void onMediaClick(View view, MediaEntity media, int position);

    void onPollResult(PollResultEntity pollResultEntity, boolean updated);

    void onPostDeleted(MediaEntity media, int position, boolean deleted);

    void onTextAction(String text);

    void onTextSelected(String text);

    void openFormUrl(String url);
}
