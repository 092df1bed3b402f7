/*
 * Receives the server reply to a poll vote and reports it to a PostActionCallback. When the
 * reply's result equals "poll_updated", it builds a PollResultEntity from the stored vote and the
 * session's user id and name, and passes it with updated true. Any other result passes null and
 * false.
 */
package app.postview.listeners;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.PollResultEntity;

import app.analytics.UserSession;
import io.reactivex.functions.Consumer;
import ui.KotlinIntrinsics;

public final class PollVoteConsumer implements Consumer {
    public final String vote;
    public final PostActionCallback callback;

    @Override // rx.Consumer
    public final void accept(Object result) {
        // The cast assumes the subscribed stream emits BaseEntity; any other type throws
        // ClassCastException here.
        BaseEntity baseEntity = (BaseEntity) result;
        String str = this.vote;
        KotlinIntrinsics.checkNotNullParameter(str, "$vote");
        PostActionCallback postActionCallback = this.callback;
        KotlinIntrinsics.checkNotNullParameter(postActionCallback, "$callback");
        PollResultEntity pollResultEntity;
        boolean updated;
        if (KotlinIntrinsics.areEqual(baseEntity.getResult(), "poll_updated")) {
            pollResultEntity = new PollResultEntity("", str, UserSession.getUserId(), UserSession.getUsername());
            updated = true;
        } else {
            pollResultEntity = null;
            updated = false;
        }
        postActionCallback.onPollResult(pollResultEntity, updated);
    }

    public PollVoteConsumer(String str, PostActionCallback postActionCallback) {
        this.vote = str;
        this.callback = postActionCallback;
    }
}
