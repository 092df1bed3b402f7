package app.config;

import android.view.View;

import androidx.savedstate.ObjectHelper;

import java.util.Objects;

import app.casual.InjuryCallback;
import app.injury2.ModeHandler;
import flowable.FlowableBuffer;
import flowable.FlowableFilter;
import flowable.FlowableObserveOn;
import rx.Flowable;
import rx.Scheduler;
import rxandroid.AndroidSchedulers;
import subjects.BehaviorSubject;
import subjects.SerializedSubject;
import subjects.Subject;
import subscribers.ConsumerSubscriber;

/**
 * Click listener that records each click time into a stream and lets the consumer decide whether
 * to pass it on.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public View lastView;
    public final View.OnClickListener delegate;
    public final Subject<Long> clickSubject;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;

        Long valueOf = 0L;
        Objects.requireNonNull(valueOf, "defaultValue is null");
        // Seeded with 0 so the first real click already has a previous value to pair with.
        BehaviorSubject behaviorSubject = new BehaviorSubject<>(valueOf);
        Subject subject = behaviorSubject;
        // Serialized so clicks from several threads can emit safely.
        this.clickSubject = !(subject instanceof SerializedSubject) ? new SerializedSubject<>(behaviorSubject) : subject;

        // Click times are observed on the main thread, paired as consecutive values
        // (count 2, skip 1) and filtered before reaching the consumer.
        Flowable flowable = this.clickSubject.toFlowable(3);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        int bufferSize = Flowable.BUFFER_SIZE;
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        FlowableObserveOn observeOn = new FlowableObserveOn<>(flowable, mainThread, bufferSize);
        ObjectHelper.verifyPositive(2, "count");
        ObjectHelper.verifyPositive(1, "skip");
        FlowableBuffer buffer = new FlowableBuffer<>(observeOn);
        ModeHandler filter = new ModeHandler(2);
        Flowable filtered = new FlowableFilter<>(buffer, filter);
        InjuryCallback consumer = new InjuryCallback(5, this);
        filtered.subscribe(new ConsumerSubscriber<>(consumer));
    }

    @Override
    public final void onClick(View view) {
        // Stored so the consumer can forward the view that was clicked last.
        this.lastView = view;
        clickSubject.onNext(System.currentTimeMillis());
    }
}
