/*
 * Wraps a click listener so each click becomes a timestamp pushed into a serialized
 * BehaviorSubject. The subject feeds a main-thread Flowable that pairs each timestamp with the one
 * before it, filters the pairs and hands the survivors to a consumer built with this listener.
 * onClick stores the clicked view in lastView before emitting, so the consumer can read it. The
 * subject starts at 0, so the first click is paired with 0.
 */
package app.config;

import android.view.View;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.Objects;

import app.casual.InjuryCallback;
import app.injury2.ModeHandler;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Overwritten on every click just before the timestamp is emitted.
     */
    public View lastView;
    public final View.OnClickListener delegate;
    public final Subject<Long> clickSubject;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;

        Long valueOf = 0L;
        Objects.requireNonNull(valueOf, "defaultValue is null");
        BehaviorSubject behaviorSubject = BehaviorSubject.createDefault(valueOf);
        Subject subject = behaviorSubject;
        // Serializing the subject lets onNext be called from any thread without breaking the
        // subject's contract.
        this.clickSubject = subject.toSerialized();

        // Click times are observed on the main thread, paired as consecutive values
        // (count 2, skip 1) and filtered before reaching the consumer.
        Flowable flowable = this.clickSubject.toFlowable(BackpressureStrategy.DROP);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Values are delivered on the Android main thread.
        Flowable observeOn = flowable.observeOn(mainThread, false, bufferSize);
        ObjectHelper.verifyPositive(2, "count");
        ObjectHelper.verifyPositive(1, "skip");
        // buffer(2, 1) yields overlapping pairs: timestamps t0, t1, t2 give [t0, t1] and [t1, t2].
        Flowable buffer = observeOn.buffer(2, 1);
        ModeHandler filter = new ModeHandler(2);
        Flowable filtered = buffer.filter(filter);
        InjuryCallback consumer = new InjuryCallback(5, this);
        // The subscription is made in the constructor and its result is not kept, so the pipeline
        // lives as long as the subject does.
        filtered.subscribe(consumer);
    }

    @Override
    public final void onClick(View view) {
        this.lastView = view;
        clickSubject.onNext(System.currentTimeMillis());
    }
}
